package com.sylevex.me.bus;

import org.greenrobot.eventbus.c;

/**
 * Every method goes through getInstance(), so they all share whatever instance it returns.
 */
public class Bus {

    public static c getInstance() {
        return c.a();
    }

    public static void post(Object obj) {
        getInstance().c(obj);
    }

    public static void register(Object obj) {
        getInstance().a(obj);
    }

    public static void unregister(Object obj) {
        getInstance().b(obj);
    }
}
