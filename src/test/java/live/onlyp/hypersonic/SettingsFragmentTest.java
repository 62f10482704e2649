/*
 * Tests that the settings screen's switches store their preferences and replace the VPN session
 * held in VpnHolder's static fields. setUp clears those fields and tearDown destroys any leftover
 * process, because a test must not see or keep another test's VPN. Sessions and processes appear
 * asynchronously, so awaitNewSession polls for them instead of expecting them right after a click.
 * Each test builds MainActivity, reaches the settings fragment through its button and drains the
 * main looper before touching the switches. The second test checks that saved preferences alone
 * make LoginActivity start a running session.
 */
package live.onlyp.hypersonic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import codec.StringDecoder;
import live.onlyp.snwxpw.R;
import vpn.VpnHolder;
import vpn.engine.VpnSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Reset so that awaitNewSession(null) waits for a session started by this test instead of
        // returning one left in the static holder.
        VpnHolder.session = null;
        VpnHolder.process = null;
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Kills a VPN process the test started so it does not outlive the test; the field is null
        // when no VPN ran.
        if (VpnHolder.process != null) {
            VpnHolder.process.destroy();
        }
    }

    /**
     * Polls every 10 ms, at most 500 times (about 5 seconds), until the held session differs from
     * old and a process exists. On timeout it still returns the current session, which may equal
     * old or be null, so the caller's assertions report the failure.
     */
    private static VpnSession awaitNewSession(VpnSession old) throws InterruptedException {
        for (int i = 0; i < 500 && (VpnHolder.session == old || VpnHolder.process == null); i++) {
            Thread.sleep(10);
        }
        return VpnHolder.session;
    }

    private SettingsFragment open() {
        // setup() takes the activity through create, start and resume; the click queues a fragment
        // transaction that idle() runs, so main_content then holds the settings fragment.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.open_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    @Test
    public void switchesStoreTheirValuesAndRestartTheVpn() throws Exception {
        SettingsFragment settings = open();
        CompoundButton autostart = settings.requireView().findViewById(R.id.switch_autostart_vpn);
        CompoundButton alternative = settings.requireView().findViewById(R.id.switch_alternative_vpn);
        CompoundButton option = settings.requireView().findViewById(R.id.switch_vpn_option);
        CompoundButton other = settings.requireView().findViewById(R.id.switch_option);

        // nothing runs yet: the stop is skipped and a VPN is started with the new choice
        alternative.setChecked(true);
        // Passing null waits for the first session this test starts.
        VpnSession first = awaitNewSession(null);
        assertTrue(prefs.getBoolean("useAlternativeVPN", false));
        assertTrue(first.alternative);
        assertTrue(VpnHolder.process.isAlive());

        // Kept so the test can check that this process exits and that a different one replaces it.
        Process firstProcess = VpnHolder.process;
        alternative.setChecked(false);
        VpnSession second = awaitNewSession(first);
        assertFalse(prefs.getBoolean("useAlternativeVPN", true));
        // The old session must be stopped, and waitFor gives its process up to 5 seconds to
        // actually terminate.
        assertFalse(first.isRunning());
        assertTrue(firstProcess.waitFor(5, java.util.concurrent.TimeUnit.SECONDS));
        assertFalse(second.alternative);
        assertNotSame(firstProcess, VpnHolder.process);

        option.setChecked(true);
        VpnSession third = awaitNewSession(second);
        assertTrue(prefs.getBoolean("", false));
        // The third session carries the new choice, and the one it replaced is no longer running.
        assertTrue(third.secondaryOption);
        assertFalse(second.isRunning());
        option.setChecked(false);
        awaitNewSession(third);
        assertFalse(prefs.getBoolean("", true));

        // No session is awaited after this switch; only its stored value is checked, once on and
        // once off.
        other.setChecked(true);
        assertTrue(prefs.getBoolean(StringDecoder.decode(new byte[]{}), false));
        other.setChecked(false);
        assertFalse(prefs.getBoolean(StringDecoder.decode(new byte[]{}), true));

        VpnSession running = VpnHolder.session;
        // The replacement is checked right after setChecked returns, without polling, together
        // with the fragment's vpnRunning flag.
        autostart.setChecked(true);
        assertTrue(prefs.getBoolean("autostartVPN", false));
        assertNotSame(running, VpnHolder.session);
        assertTrue(settings.vpnRunning);
        autostart.setChecked(false);
        assertFalse(prefs.getBoolean("autostartVPN", true));
    }

    @Test
    public void savedAutostartStartsTheVpnWithTheApp() throws Exception {
        // commit() writes synchronously, so both values are stored before LoginActivity is built
        // and reads them.
        prefs.edit().putBoolean("autostartVPN", true).putBoolean("useAlternativeVPN", true).commit();
        Robolectric.buildActivity(LoginActivity.class).setup();
        // The session starts asynchronously, so the test polls from null rather than checking
        // right after setup.
        VpnSession session = awaitNewSession(null);
        assertNotNull(session);
        assertTrue(session.isRunning());
        assertTrue(session.alternative);
    }
}
