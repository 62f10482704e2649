package com.p2pengine.core.p2p;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the P2P streaming engine's peer manager (the engine is not available): it streams
 * nothing and only notes, in {@link #calls}, which of its members the app called.
 */
public class k_2 {
    public final List<String> calls = new ArrayList<>();

    public static Object a(k_2 engine) {
        engine.calls.add("a");
        return engine.calls.size();
    }

    public static void a(k_2 engine, int done, int total) {
        engine.calls.add("a " + done + "/" + total);
    }

    public static void b(k_2 engine, int done, int total) {
        engine.calls.add("b " + done + "/" + total);
    }
}
