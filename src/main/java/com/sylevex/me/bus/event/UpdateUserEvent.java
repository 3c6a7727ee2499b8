/*
 * Fieldless bus event; subscribers react to its type, not to any payload.
 */
package com.sylevex.me.bus.event;

/**
 * Bus Event
 */
public class UpdateUserEvent {

  public UpdateUserEvent() {}
}
