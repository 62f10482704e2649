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
                Fragment fragment0 = this.fragment;
                SharedPreferences prefs0 = this.prefs;
                SharedPreferences.Editor autostartVPNEditor = prefs0.edit();
                autostartVPNEditor.putBoolean("autostartVPN", isChecked);
                autostartVPNEditor.apply();
                if (isChecked) {
                    final SettingsFragment fragment = (SettingsFragment) fragment0;
                    fragment.startVpn();
                }
                break;
            case 1:
                Fragment fragment1 = this.fragment;
                SharedPreferences prefs1 = this.prefs;
                final SettingsFragment fragment1_2 = (SettingsFragment) fragment1;
                fragment1_2.useAlternativeVpn = isChecked;
                SharedPreferences.Editor useAlternativeVPNEditor = prefs1.edit();
                useAlternativeVPNEditor.putBoolean("useAlternativeVPN", isChecked);
                useAlternativeVPNEditor.apply();
                try {
                    VpnHolder.session.stop();
                    VpnHolder.process.destroy();
                    fragment1_2.vpnRunning = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new Thread(new BackgroundTask(1, (Object) this)).start();
                break;
            case 2:
                Fragment fragment2 = this.fragment;
                SharedPreferences prefs2 = this.prefs;
                final SettingsFragment fragment2_2 = (SettingsFragment) fragment2;
                fragment2_2.secondaryVpnOption = isChecked;
                SharedPreferences.Editor optionEditor = prefs2.edit();
                optionEditor.putBoolean("", isChecked);
                optionEditor.apply();
                try {
                    VpnHolder.session.stop();
                    VpnHolder.process.destroy();
                    fragment2_2.vpnRunning = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new Thread(new BackgroundTask(2, (Object) this)).start();
                break;
            default:
                SharedPreferences prefs3 = this.prefs;
                SharedPreferences.Editor preferenceEditor = prefs3.edit();
                preferenceEditor.putBoolean(StringDecoder.decode(new byte[]{}), isChecked);
                preferenceEditor.apply();
                break;
        }
    }

}
