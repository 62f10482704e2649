/*
 * Callable whose result comes from one of two static calls chosen by mode. Mode 0 casts the target
 * to k_2 and returns k_2.a of it; any other value casts it to TrackerClient and returns
 * TrackerClient.a of it.
 */
package net.calsato;

import com.p2pengine.core.p2p.k_2;
import com.p2pengine.core.tracking.TrackerClient;

import java.util.concurrent.Callable;

public final class TrackerCallTask implements Callable {
    public final Object target;
    @Override
    public final Object call() {
        switch (this.mode) {
            case 0:
                return k_2.a((com.p2pengine.core.p2p.k_2) target);
            default:
                return TrackerClient.a((TrackerClient) target);
        }
    }

    public final int mode;

    public TrackerCallTask(final int mode, final Object instance) {
        super();
        this.mode = mode;
        this.target = instance;
    }
}
