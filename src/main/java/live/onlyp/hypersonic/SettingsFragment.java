/*
 * Shows four switches bound to the default preferences, sets each from its saved value, and gives
 * each a SettingsCheckedListener with its index as its mode. It caches the two VPN choices in
 * fields so startVpn can launch with them, and notes whether a session is already running.
 * launchVpn starts a VpnSession, launches its process and stores both in VpnHolder. launchVpn is
 * synchronized on the class, so two starts cannot interleave.
 */
package live.onlyp.hypersonic;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import java.io.IOException;

import codec.StringDecoder;
import live.onlyp.snwxpw.R;
import vpn.VpnHolder;
import vpn.engine.VpnSession;

/** The VPN settings: start with the app, the alternative VPN, its second option, and one more switch. */
public class SettingsFragment extends Fragment {
    public boolean useAlternativeVpn;
    public boolean secondaryVpnOption;
    public boolean vpnRunning;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(requireContext());
        useAlternativeVpn = prefs.getBoolean("useAlternativeVPN", false);
        secondaryVpnOption = prefs.getBoolean("", false);
        // The null check comes first, so a missing session reads as not running.
        vpnRunning = VpnHolder.session != null && VpnHolder.session.isRunning();
        int[] switches = {R.id.switch_autostart_vpn, R.id.switch_alternative_vpn, R.id.switch_vpn_option, R.id.switch_option};
        // Kept in the same order as switches, so index i in both arrays is the same setting and
        // the listener's mode.
        boolean[] saved = {prefs.getBoolean("autostartVPN", false), useAlternativeVpn, secondaryVpnOption,
                prefs.getBoolean(StringDecoder.decode(new byte[]{}), false)};
        for (int mode = 0; mode < switches.length; mode++) {
            CompoundButton button = view.findViewById(switches[mode]);
            button.setChecked(saved[mode]);
            button.setOnCheckedChangeListener(new SettingsCheckedListener(this, prefs, mode));
        }
        return view;
    }

    /** Starts the VPN engine as the two VPN settings choose. */
    public void startVpn() {
        launchVpn(useAlternativeVpn, secondaryVpnOption);
        // launchVpn catches the IOException itself, so this flag is set whether or not the process
        // started.
        vpnRunning = true;
    }

    static synchronized void launchVpn(boolean alternative, boolean secondaryOption) {
        VpnSession session = VpnSession.start(alternative, secondaryOption);
        try {
            // On IOException the trace is printed and process keeps its earlier value, while the
            // new session is still stored below.
            VpnHolder.process = session.launch();
        } catch (IOException e) {
            e.printStackTrace();
        }
        VpnHolder.session = session;
    }
}
