package live.onlyp.hypersonic;

import android.content.SharedPreferences;

/** Starts the VPN off the UI thread: mode 0 from the saved settings, modes 1 and 2 for a settings switch's fragment. */
public final class BackgroundTask implements Runnable {
    public final int mode;
    public final Object target;

    public BackgroundTask(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        if (mode == 0) {
            SharedPreferences prefs = (SharedPreferences) target;
            SettingsFragment.launchVpn(prefs.getBoolean("useAlternativeVPN", false), prefs.getBoolean("", false));
        } else {
            ((SettingsFragment) ((SettingsCheckedListener) target).fragment).startVpn();
        }
    }
}
