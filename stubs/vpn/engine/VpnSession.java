package vpn.engine;

import java.io.IOException;

/**
 * Stand-in for the VPN engine that the app starts (the real one is not available): a session
 * that starts and stops, and a process that runs until it is destroyed. It tunnels nothing.
 */
public final class VpnSession {
    public final boolean alternative;
    public final boolean secondaryOption;
    private boolean running = true;

    private VpnSession(boolean alternative, boolean secondaryOption) {
        this.alternative = alternative;
        this.secondaryOption = secondaryOption;
    }

    public static VpnSession start(boolean alternative, boolean secondaryOption) {
        return new VpnSession(alternative, secondaryOption);
    }

    /** The engine's worker process. */
    public Process launch() throws IOException {
        return new ProcessBuilder("sleep", "86400").start();
    }

    public boolean isRunning() {
        return running;
    }

    public void stop() {
        running = false;
    }
}
