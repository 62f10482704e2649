/*
 * Builds the profiles screen from four picture views, four edit buttons and an add button, each
 * given a ProfileClickListener with its own mode. The pictures and the add button also get focus
 * listeners. Names and pictures live in preferences under profileName and profileImage plus the
 * profile number, and the chosen profile lives under activeProfile. Slots 2 to 4 appear only once
 * their name key exists. showProfileDialog saves a name on OK and redraws that profile, and
 * attaches a ProfileDialogDismissListener for when the dialog closes.
 */
package live.onlyp.hypersonic;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import codec.StringDecoder;
import live.onlyp.snwxpw.R;

/** Up to four profiles, each with a name and a picture; the chosen one is the active profile. */
public class ProfilesFragment extends Fragment {
    public View profileSlot2;
    public View profileSlot3;
    public View profileSlot4;
    public TextView profileCaption1;
    public TextView profileCaption2;
    public TextView profileCaption3;
    public TextView profileCaption4;
    public TextView profileCaption5;
    // the pictures of profiles 1..4, at their numbers
    public final ImageView[] profileImages = new ImageView[5];
    public FocusFeedback focusFeedback;
    public SharedPreferences prefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profiles, container, false);
        prefs = requireContext().getSharedPreferences(StringDecoder.decode(new byte[]{}), Context.MODE_PRIVATE);
        focusFeedback = new FocusFeedback(requireContext());
        profileSlot2 = view.findViewById(R.id.profile_slot2);
        profileSlot3 = view.findViewById(R.id.profile_slot3);
        profileSlot4 = view.findViewById(R.id.profile_slot4);
        profileCaption1 = view.findViewById(R.id.profile_caption1);
        profileCaption2 = view.findViewById(R.id.profile_caption2);
        profileCaption3 = view.findViewById(R.id.profile_caption3);
        profileCaption4 = view.findViewById(R.id.profile_caption4);
        profileCaption5 = view.findViewById(R.id.profile_caption5);
        int[] images = {R.id.profile_image1, R.id.profile_image2, R.id.profile_image3, R.id.profile_image4};
        int[] edits = {R.id.profile_edit1, R.id.profile_edit2, R.id.profile_edit3, R.id.profile_edit4};
        // ProfileClickListener selects profile 1 in its last mode, 2..4 in modes 0..2
        int[] selectModes = {8, 0, 1, 2};
        for (int i = 0; i < 4; i++) {
            profileImages[i + 1] = view.findViewById(images[i]);
            profileImages[i + 1].setOnClickListener(new ProfileClickListener(this, selectModes[i]));
            // Focus listeners get 0 to 3 for the pictures and 4 for the add button.
            profileImages[i + 1].setOnFocusChangeListener(new ProfileFocusListener(this, i));
            // Edit buttons get modes 4 to 7 for profiles 1 to 4; for example the third, with i =
            // 2, gets mode 6.
            view.findViewById(edits[i]).setOnClickListener(new ProfileClickListener(this, 4 + i));
            showProfile(i + 1);
        }
        View add = view.findViewById(R.id.profile_add);
        add.setOnClickListener(new ProfileClickListener(this, 3));
        add.setOnFocusChangeListener(new ProfileFocusListener(this, 4));
        return view;
    }

    private View slot(int number) {
        // Profile 1 has no slot view, so it is always shown. Any other number outside 2 to 4 also
        // gives null.
        return number == 2 ? profileSlot2 : number == 3 ? profileSlot3 : number == 4 ? profileSlot4 : null;
    }

    /** Shows the profile's name and picture, and its slot if the profile exists. */
    private void showProfile(int number) {
        // Any number other than 1 to 3 falls through to profileCaption4.
        TextView caption = number == 1 ? profileCaption1 : number == 2 ? profileCaption2 : number == 3 ? profileCaption3 : profileCaption4;
        // An unnamed profile shows the profile_default_name text with its number filled in.
        caption.setText(prefs.getString("profileName" + number, getString(R.string.profile_default_name, number)));
        // A missing key gives index 0, the first drawable. A stored index must lie between 0 and 3
        // to fit IMAGES.
        profileImages[number].setImageResource(ProfileImageAdapter.IMAGES[prefs.getInt("profileImage" + number, 0)]);
        if (slot(number) != null) {
            // Visibility depends on whether a name was ever saved, not on its text, so even an
            // empty saved name keeps the slot shown.
            slot(number).setVisibility(prefs.contains("profileName" + number) ? View.VISIBLE : View.GONE);
        }
    }

    /** Makes the profile the active one and goes back to the main screen. */
    public void selectProfile(int number) {
        // apply updates the in-memory value at once and writes to disk in the background.
        prefs.edit().putInt("activeProfile", number).apply();
        // Popping returns to what lay under this fragment before it was added to the back stack.
        getParentFragmentManager().popBackStack();
    }

    /** Asks the profile's name; then the picture picker follows. Slot 0 (no slot free) does nothing. */
    public void showProfileDialog(int number, boolean isNew) {
        if (number == 0) {
            return;
        }
        EditText name = new EditText(requireContext());
        // A new profile starts with an empty box even if an old name is stored under its number.
        name.setText(isNew ? "" : prefs.getString("profileName" + number, ""));
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.profile_name)
                .setView(name)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The name is saved only on OK. The dismiss listener runs however the dialog
                    // closes, OK included.
                    prefs.edit().putString("profileName" + number, name.getText().toString()).apply();
                    showProfile(number);
                })
                .setOnDismissListener(new ProfileDialogDismissListener(this, number, isNew))
                .show();
    }
}
