/*
 * Fills the info dialog's image and text once the dialog is on screen, and sends focus to its
 * positive button. The image is loaded with Glide only when a non-empty URL is given. The message
 * falls back to a fixed text when it is null, empty or the literal string "null".
 */
package live.onlyp.hypersonic;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import live.onlyp.snwxpw.R;

public final class InfoDialogShowListener implements DialogInterface.OnShowListener {

    public final MainActivity activity;
    public final View infoView;
    public final String imageUrl;
    public final String message;

    public InfoDialogShowListener(MainActivity activity, View infoView, String imageUrl, String message) {
        this.activity = activity;
        this.infoView = infoView;
        this.imageUrl = imageUrl;
        this.message = message;
    }

    @Override
    public void onShow(DialogInterface di) {
        final ImageView infoImage = infoView.findViewById(R.id.infoImage);
        final TextView infoText = infoView.findViewById(R.id.infoText);
        // With no URL the image view is set to GONE, so it takes no layout space and the text sits
        // alone in the dialog.
        if (imageUrl != null && !imageUrl.equals("")) {
            System.out.println("Renewal code: " + imageUrl);
            RequestManager requestManager = Glide.with(infoView);
            requestManager.load(imageUrl).into(infoImage);
            infoImage.setVisibility(View.VISIBLE);
        } else {
            infoImage.setVisibility(View.GONE);
        }
        if (message != null && !message.equals("") && !message.equals("null"))
            infoText.setText(message);
        else
            infoText.setText("Entre em contato com seu fornecedor");
        infoText.setVisibility(View.VISIBLE);
        // The dialog is read from the activity's infoDialog field rather than from the passed
        // DialogInterface, so that field must already point at this dialog when it is shown.
        activity.infoDialog.getButton(DialogInterface.BUTTON_POSITIVE).requestFocus();
    }

}
