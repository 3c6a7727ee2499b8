/*
 * Fieldless bus event whose type alone is the signal to subscribers.
 */
package com.sylevex.me.bus.event;

/**
 * Bus Event
 */
public class UpdateLanguageEvent {

  public UpdateLanguageEvent() {}
}
