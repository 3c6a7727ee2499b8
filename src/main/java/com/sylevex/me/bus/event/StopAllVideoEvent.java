/*
 * Fieldless bus event; receivers act on its type, since it carries no data.
 */
package com.sylevex.me.bus.event;

/**
 * Bus Event
 */
public class StopAllVideoEvent {

  public StopAllVideoEvent() {}
}
