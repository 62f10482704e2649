/*
 * Launches whatever activity the package's launch intent names and renders its visible view tree
 * as text, one line per shown TextView. The test then expects the login form's two field hints and
 * its button label in that text, and prints the text for inspection.
 */
package live.onlyp.hypersonic;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as its launcher does and prints what the screen shows (the README's start command). */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {
    /**
     * Walks the tree depth first. An invisible view returns empty and its whole subtree is
     * skipped. A TextView adds "ClassName: text", or its hint in brackets when the text is empty;
     * for example, an empty field hinted "Password" adds "...: [Password]". A view with neither
     * text nor hint adds nothing.
     */
    static String describe(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint() != null ? "[" + text.getHint() + "]" : null;
            if (shown != null) {
                out.append(view.getClass().getSimpleName()).append(": ").append(shown).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(describe(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    @Test
    public void launcherShowsTheLoginForm() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class is resolved from the launch intent, so the test follows the manifest's
        // launcher entry; asSubclass throws if that class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing the launch intent gives the activity the same intent a launcher would send.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        String screen = describe(activity.getWindow().getDecorView());
        System.out.println(screen);
        // The rendered screen is the failure message, so a failing run shows what was actually
        // displayed.
        assertTrue(screen, screen.contains("[User name]") && screen.contains("[Password]") && screen.contains("Log in"));
    }
}
