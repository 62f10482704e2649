/*
 * When the previous dialog is dismissed, builds and shows a second dialog holding a grid of
 * profile images from ProfileImageAdapter. Taps on the grid go to a ProfileImageClickListener,
 * which is bound to the owner fragment, the slot number and the shown dialog. The title is a
 * decoded string, and the slot number is appended to it unless useDefaultTitle is set.
 */
package live.onlyp.hypersonic;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;

import codec.StringDecoder;
import live.onlyp.snwxpw.R;

public final class ProfileDialogDismissListener implements DialogInterface.OnDismissListener {

    public final ProfilesFragment owner;
    public final int number;
    public final boolean useDefaultTitle;

    public ProfileDialogDismissListener(ProfilesFragment owner, int number, boolean useDefaultTitle) {
        this.owner = owner;
        this.number = number;
        this.useDefaultTitle = useDefaultTitle;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // requireView() throws IllegalStateException if the owner fragment has no view when the
        // dismissal arrives.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(owner.requireView().getContext());
        dialogBuilder.setTitle(useDefaultTitle ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}) + number);
        LayoutInflater dialogInflater = owner.getLayoutInflater();
        final View customProfileDialog = dialogInflater.inflate(R.layout.dialog_selectprofileimage, null);
        final GridView grid = customProfileDialog.findViewById(R.id.dialog_gv);
        grid.setAdapter(new ProfileImageAdapter());
        dialogBuilder.setView(customProfileDialog);
        // The grid listener is attached after show() because it needs the AlertDialog instance
        // that show() returns.
        final AlertDialog alertDialog = dialogBuilder.show();
        grid.setOnItemClickListener(new ProfileImageClickListener(owner, number, alertDialog));
        // Placed after show(), because AlertDialog creates its button views only when the dialog
        // is shown.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setFocusable(true);
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setFocusable(true);
    }

}
