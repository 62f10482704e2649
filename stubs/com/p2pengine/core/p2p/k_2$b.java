package com.p2pengine.core.p2p;

/** Stand-in for the P2P engine's stop step: notes the call on the engine. */
public final class k_2$b {
    public static void a(k_2 engine) {
        engine.calls.add("k_2$b.a");
    }
}
