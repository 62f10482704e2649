package vpn;

import vpn.engine.VpnSession;

/** The running VPN: the engine's session and its process. */
public final class VpnHolder {
    public static VpnSession session;
    public static Process process;

    private VpnHolder() {
    }
}
