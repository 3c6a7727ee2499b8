/*
 * Static shortcuts to EventBus's default instance, so every caller posts to and registers on one
 * shared bus.
 */
package com.sylevex.me.bus;

import org.greenrobot.eventbus.EventBus;

public class Bus {

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }

    public static void post(Object obj) {
        getInstance().post(obj);
    }

    public static void register(Object obj) {
        getInstance().register(obj);
    }

    public static void unregister(Object obj) {
        getInstance().unregister(obj);
    }
}
