/*
 * Fieldless bus event; subscribers act on receiving its type alone.
 */
package com.sylevex.me.bus.event;

/**
 * Bus Event
 */
public class StopAllMusicEvent {

  public StopAllMusicEvent() {}
}
