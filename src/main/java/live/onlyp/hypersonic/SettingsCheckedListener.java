/*
 * Saves a settings switch to SharedPreferences and reacts according to the mode given at
 * construction. Mode 0 stores "autostartVPN" and starts the VPN when the switch is turned on.
 * Modes 1 and 2 copy the value into a SettingsFragment field, store it, try to stop the running
 * VPN session and process, then start a BackgroundTask on a new thread. Any other mode only stores
 * the value. Modes 0 to 2 cast the fragment to SettingsFragment, so they throw ClassCastException
 * for any other fragment.
 */
package live.onlyp.hypersonic;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import codec.StringDecoder;
import vpn.VpnHolder;

public final class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final Fragment fragment;
    public final SharedPreferences prefs;
    public final int mode;

    public SettingsCheckedListener(Fragment fragment, SharedPreferences prefs, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.prefs = prefs;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.mode) {
            case 0:
                SharedPreferences.Editor autostartVPNEditor = prefs.edit();
                autostartVPNEditor.putBoolean("autostartVPN", isChecked);
                autostartVPNEditor.apply();
                // Turning the switch off only saves the preference and leaves a running VPN alone.
                if (isChecked) {
                    ((SettingsFragment) fragment).startVpn();
                }
                break;
            case 1:
                final SettingsFragment settings = (SettingsFragment) fragment;
                settings.useAlternativeVpn = isChecked;
                SharedPreferences.Editor useAlternativeVPNEditor = prefs.edit();
                useAlternativeVPNEditor.putBoolean("useAlternativeVPN", isChecked);
                useAlternativeVPNEditor.apply();
                // Any exception from stopping the session or destroying the process is only
                // printed. In that case vpnRunning keeps its old value, and the background task
                // below is still started.
                try {
                    VpnHolder.session.stop();
                    VpnHolder.process.destroy();
                    settings.vpnRunning = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The restart work runs off the UI thread. The task gets this listener and a mode
                // that matches the switch.
                new Thread(new BackgroundTask(1, this)).start();
                break;
            case 2:
                final SettingsFragment secondarySettings = (SettingsFragment) fragment;
                secondarySettings.secondaryVpnOption = isChecked;
                SharedPreferences.Editor optionEditor = prefs.edit();
                optionEditor.putBoolean("", isChecked);
                optionEditor.apply();
                try {
                    VpnHolder.session.stop();
                    VpnHolder.process.destroy();
                    secondarySettings.vpnRunning = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new Thread(new BackgroundTask(2, this)).start();
                break;
            default:
                SharedPreferences.Editor preferenceEditor = prefs.edit();
                // apply() writes the preference asynchronously, so a read right after it sees the
                // new value in memory before it reaches disk.
                preferenceEditor.putBoolean(StringDecoder.decode(new byte[]{}), isChecked);
                preferenceEditor.apply();
                break;
        }
    }

}
