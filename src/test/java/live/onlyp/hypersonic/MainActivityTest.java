/*
 * Robolectric tests of MainActivity with a home message stored in the shared preferences before
 * the activity is built. The first test clicks each navigation button, expecting
 * LivePlayerActivity to be started and each other button to place its fragment in main_content.
 * The second drives StatusRunnable directly, checking the info dialog's text, image and focused
 * button for two status codes, and that the button finishes the activity.
 */
package live.onlyp.hypersonic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.request.Request;

import codec.StringDecoder;
import live.onlyp.snwxpw.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private SharedPreferences prefs;
    private MainActivity activity;

    @Before
    public void setUp() {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences(StringDecoder.decode(new byte[]{}), Context.MODE_PRIVATE);
        // Written before buildActivity so the value is already there when the activity is created
        // and fills homeMessageView.
        prefs.edit().putString("homeMessage", "Welcome back").commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void showsTheHomeMessageAndOpensEveryScreen() {
        assertEquals("Welcome back", activity.homeMessageView.getText().toString());
        activity.findViewById(R.id.open_live).performClick();
        assertEquals(LivePlayerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        int[] buttons = {R.id.open_profiles, R.id.open_settings, R.id.open_user_page, R.id.open_update};
        Class<?>[] screens = {ProfilesFragment.class, SettingsFragment.class, UserPageFragment.class, UpdateFragment.class};
        // buttons and screens are paired by index. Each idle runs the pending fragment transaction
        // before main_content is checked.
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i], activity.getSupportFragmentManager().findFragmentById(R.id.main_content).getClass());
        }
    }

    @Test
    public void statusShowsTheInfoDialogWhoseButtonEndsTheScreen() {
        // With homeMessage removed, status 8 shows the fixed text below, and the image stays
        // hidden because no infoImage is set.
        prefs.edit().remove("homeMessage").commit();
        new StatusRunnable(activity, 8).run();
        shadowOf(Looper.getMainLooper()).idle();
        TextView infoText = activity.infoView.findViewById(R.id.infoText);
        View infoImage = activity.infoView.findViewById(R.id.infoImage);
        assertEquals("Entre em contato com seu fornecedor", infoText.getText().toString());
        assertEquals(View.GONE, infoImage.getVisibility());
        // The positive button takes focus when the dialog opens.
        assertTrue(activity.infoDialog.getButton(DialogInterface.BUTTON_POSITIVE).isFocused());
        activity.infoDialog.dismiss();

        // infoText was looked up before the first dismiss and is read again after status 4, so the
        // second run updates the same infoView instead of building another.
        prefs.edit().putString("homeMessage", "Renew at the shop").putString("infoImage", "http://127.0.0.1:9/renew.png").commit();
        new StatusRunnable(activity, 4).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Renew at the shop", infoText.getText().toString());
        assertEquals(View.VISIBLE, infoImage.getVisibility());
        // A Glide Request stored in the view's tag shows a load of infoImage was started into the
        // image view.
        assertTrue(infoImage.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) instanceof Request);

        activity.infoDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
