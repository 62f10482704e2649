package com.p2pengine.core.p2p;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the P2P engine's segment synthesizer: notes, in {@link #calls}, which member was called. */
public class Synthesizer {
    public final List<String> calls = new ArrayList<>();

    public static void a(Synthesizer synthesizer) {
        synthesizer.calls.add("a");
    }

    public static void b(Synthesizer synthesizer) {
        synthesizer.calls.add("b");
    }
}
