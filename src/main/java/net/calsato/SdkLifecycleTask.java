/*
 * Runnable that, when run, passes the held k_2 instance to k_2$a.a when mode is 0 and to k_2$b.a
 * for any other mode value.
 */
package net.calsato;

import com.p2pengine.core.p2p.k_2;
import com.p2pengine.core.p2p.k_2$a;
import com.p2pengine.core.p2p.k_2$b;

public final class SdkLifecycleTask implements Runnable
{
    public final k_2 target;
    @Override public final void run() {
        switch (mode) {
            case 0: k_2$a.a(this.target); break;
            default: k_2$b.a(this.target);
        }
    }
    public final int mode;
    public SdkLifecycleTask(final k_2 instance, final int mode) {
        super();
        this.mode = mode;
        this.target = instance;
    }
}
