/*
 * Robolectric test that opens ProfilesFragment from MainActivity with one stored profile, adds two
 * more through the name dialog and picture picker, opens the edit dialog, triggers the focus
 * animation and selects a profile. editText finds the text field inside a dialog's view tree, and
 * name fills it, confirms and returns the dialog shown next. Preference keys and profileImages use
 * the slot number, so slot 2 is profileName2, profileImage2 and profileImages[2].
 */
package live.onlyp.hypersonic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;

import codec.StringDecoder;
import live.onlyp.snwxpw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProfilesFragmentTest {
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // Depth-first over children in order, returning the first EditText found, or null when the
        // tree has none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Names the profile in the open name dialog, which then hands on to the picture picker. */
    private static Dialog name(String name) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(dialog.getWindow().getDecorView()).setText(name);
        // Clicking positive is what opens the picker. The idle lets that happen before
        // getLatestDialog is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void addPickSelectEditAndFocusProfiles() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(StringDecoder.decode(new byte[]{}), Context.MODE_PRIVATE);
        prefs.edit().putString("profileName1", "Dad").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.open_profiles).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ProfilesFragment profiles = (ProfilesFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
        // Only profileName1 is stored, so slot 2 starts hidden.
        assertEquals(View.GONE, profiles.profileSlot2.getVisibility());
        assertEquals("Dad", profiles.profileCaption1.getText().toString());

        activity.findViewById(R.id.profile_add).performClick();
        Dialog picker = name("Kids");
        assertEquals(View.VISIBLE, profiles.profileSlot2.getVisibility());
        assertEquals("Kids", profiles.profileCaption2.getText().toString());
        GridView grid = picker.findViewById(R.id.dialog_gv);
        // Grid position 2 is saved as profileImage2 = 2 and shown as profile_3, so picture indexes
        // start at 0 while drawable names start at 1.
        grid.performItemClick(null, 2, 2);
        assertEquals(2, prefs.getInt("profileImage2", 0));
        assertEquals(R.drawable.profile_3, shadowOf(profiles.profileImages[2].getDrawable()).getCreatedFromResId());
        assertEquals(false, picker.isShowing());

        activity.findViewById(R.id.profile_add).performClick();
        // Dismissing the picker without a choice still leaves the new third slot visible, while
        // slot 4 stays hidden.
        name("Guest").dismiss();
        assertEquals(View.VISIBLE, profiles.profileSlot3.getVisibility());
        assertEquals(View.GONE, profiles.profileSlot4.getVisibility());

        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.profile_edit1).performClick();
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(before, edit);
        assertEquals("Dad", editText(edit.getWindow().getDecorView()).getText().toString());
        edit.dismiss();
        ShadowDialog.getLatestDialog().dismiss();

        View image = profiles.profileImages[1];
        // The listener is called directly because focus is not moved here. Gaining focus starts
        // animations on the picture and on its caption.
        image.getOnFocusChangeListener().onFocusChange(image, true);
        assertNotNull(image.getAnimation());
        assertNotNull(profiles.profileCaption1.getAnimation());

        profiles.profileImages[2].performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The default of 1 is what the key reads if nothing is written, so 2 shows the click
        // stored the choice. Selecting a profile also removes the fragment.
        assertEquals(2, prefs.getInt("activeProfile", 1));
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.main_content));
    }
}
