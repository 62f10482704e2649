/*
 * Handles a tap in the picture picker. It stores the tapped position under profileImage plus the
 * profile number, shows that drawable in the profile's image view, and dismisses the dialog.
 */
package live.onlyp.hypersonic;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

/** Stores the picked picture for the profile, shows it and closes the picker. */
public final class ProfileImageClickListener implements AdapterView.OnItemClickListener {
    public final ProfilesFragment owner;
    public final int number;
    public final AlertDialog dialog;

    public ProfileImageClickListener(ProfilesFragment owner, int number, AlertDialog dialog) {
        this.owner = owner;
        this.number = number;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is stored, not the drawable id, and ProfilesFragment maps it back through
        // IMAGES.
        owner.prefs.edit().putInt("profileImage" + number, position).apply();
        owner.profileImages[number].setImageResource(ProfileImageAdapter.IMAGES[position]);
        dialog.dismiss();
    }
}
