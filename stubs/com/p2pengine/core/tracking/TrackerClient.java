package com.p2pengine.core.tracking;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the P2P engine's tracker client: contacts no tracker, notes the call in {@link #calls}. */
public class TrackerClient {
    public final List<String> calls = new ArrayList<>();

    public static Object a(TrackerClient client) {
        client.calls.add("a");
        return client.calls.size();
    }
}
