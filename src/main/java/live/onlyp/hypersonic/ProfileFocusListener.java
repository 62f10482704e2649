/*
 * Animates a profile tile when focus enters or leaves it. On gain the tile scales in, the matching
 * caption fades in, and host.focusFeedback.perform() runs. On loss the tile scales out and the
 * caption fades out, with no feedback. Modes 0 to 3 drive profileCaption1 to profileCaption4 with
 * the fade_in_02 and fade_out_02 animations. Any other mode drives profileCaption5 with the plain
 * fade_in and fade_out animations. All four animations are loaded from resources again on every
 * focus change, so the host fragment must be attached at that time.
 */
package live.onlyp.hypersonic;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import live.onlyp.snwxpw.R;

public final class ProfileFocusListener implements View.OnFocusChangeListener {

    /**
     * Fixed when the listener is built, so each tile gets its own instance, and the mode alone
     * decides which caption reacts.
     */
    public final int mode;
    public final ProfilesFragment host;

    public ProfileFocusListener(ProfilesFragment host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (this.mode) {
            case 0:
                // requireContext() throws IllegalStateException if the fragment has been detached
                // before the focus event arrives. Fresh Animation objects are created on each call
                // rather than being shared between tiles.
                final Animation scaleInProfileSmall0 = AnimationUtils.loadAnimation(host.requireContext(), R.anim.scale_in_profile);
                final Animation scaleOutProfileSmall0 = AnimationUtils.loadAnimation(host.requireContext(), R.anim.scale_out_profile);
                final Animation fadeIn0 = AnimationUtils.loadAnimation(host.requireContext(), R.anim.fade_in_02);
                final Animation fadeOut0 = AnimationUtils.loadAnimation(host.requireContext(), R.anim.fade_out_02);

                // hasFocus is true when the tile has just gained focus and false when it has just
                // lost it. Each event runs exactly one of the two animation pairs.
                if (hasFocus) {
                    view.startAnimation(scaleInProfileSmall0);
                    host.profileCaption1.startAnimation(fadeIn0);
                    // Feedback runs only on gain. Moving from one tile to the next therefore fires
                    // it once, for the tile that is arriving, and not again for the one that is
                    // left.
                    host.focusFeedback.perform();
                } else {
                    // The scale-out animation plays on the tile itself. The fade-out plays on the
                    // separate caption view held by the host.
                    view.startAnimation(scaleOutProfileSmall0);
                    host.profileCaption1.startAnimation(fadeOut0);
                }
                break;
            // Same steps as mode 0, but the caption that fades is profileCaption2.
            case 1:
                final Animation scaleInProfileSmall1 = AnimationUtils.loadAnimation(host.requireContext(), R.anim.scale_in_profile);
                final Animation scaleOutProfileSmall1 = AnimationUtils.loadAnimation(host.requireContext(), R.anim.scale_out_profile);
                final Animation fadeIn1 = AnimationUtils.loadAnimation(host.requireContext(), R.anim.fade_in_02);
                final Animation fadeOut1 = AnimationUtils.loadAnimation(host.requireContext(), R.anim.fade_out_02);

                if (hasFocus) {
                    view.startAnimation(scaleInProfileSmall1);
                    host.profileCaption2.startAnimation(fadeIn1);
                    host.focusFeedback.perform();
                } else {
                    view.startAnimation(scaleOutProfileSmall1);
                    host.profileCaption2.startAnimation(fadeOut1);
                }
                break;
            // Same steps as mode 0, but the caption that fades is profileCaption3.
            case 2:
                final Animation scaleInProfileSmall2 = AnimationUtils.loadAnimation(host.requireContext(), R.anim.scale_in_profile);
                final Animation scaleOutProfileSmall2 = AnimationUtils.loadAnimation(host.requireContext(), R.anim.scale_out_profile);
                final Animation fadeIn2 = AnimationUtils.loadAnimation(host.requireContext(), R.anim.fade_in_02);
                final Animation fadeOut2 = AnimationUtils.loadAnimation(host.requireContext(), R.anim.fade_out_02);

                if (hasFocus) {
                    view.startAnimation(scaleInProfileSmall2);
                    host.profileCaption3.startAnimation(fadeIn2);
                    host.focusFeedback.perform();
                } else {
                    view.startAnimation(scaleOutProfileSmall2);
                    host.profileCaption3.startAnimation(fadeOut2);
                }
                break;
            // Same steps as mode 0, but the caption that fades is profileCaption4.
            case 3:
                final Animation scaleInProfileSmall3 = AnimationUtils.loadAnimation(host.requireContext(), R.anim.scale_in_profile);
                final Animation scaleOutProfileSmall3 = AnimationUtils.loadAnimation(host.requireContext(), R.anim.scale_out_profile);
                final Animation fadeIn3 = AnimationUtils.loadAnimation(host.requireContext(), R.anim.fade_in_02);
                final Animation fadeOut3 = AnimationUtils.loadAnimation(host.requireContext(), R.anim.fade_out_02);

                if (hasFocus) {
                    view.startAnimation(scaleInProfileSmall3);
                    host.profileCaption4.startAnimation(fadeIn3);
                    host.focusFeedback.perform();
                } else {
                    view.startAnimation(scaleOutProfileSmall3);
                    host.profileCaption4.startAnimation(fadeOut3);
                }
                break;
            // Reached by any mode outside 0 to 3. It drives profileCaption5 and uses the fade_in
            // and fade_out resources instead of the _02 variants, so this tile's caption can fade
            // differently from the other four.
            default:
                final Animation scaleInProfile = AnimationUtils.loadAnimation(host.requireContext(), R.anim.scale_in_profile);
                final Animation scaleOutProfile = AnimationUtils.loadAnimation(host.requireContext(), R.anim.scale_out_profile);
                final Animation fadeIn4 = AnimationUtils.loadAnimation(host.requireContext(), R.anim.fade_in);
                final Animation fadeOut4 = AnimationUtils.loadAnimation(host.requireContext(), R.anim.fade_out);

                if (hasFocus) {
                    view.startAnimation(scaleInProfile);
                    host.profileCaption5.startAnimation(fadeIn4);
                    // The same feedback call as the other tiles, so every tile gives an identical
                    // response when it gains focus.
                    host.focusFeedback.perform();
                } else {
                    view.startAnimation(scaleOutProfile);
                    host.profileCaption5.startAnimation(fadeOut4);
                }
                break;
        }
    }

}
