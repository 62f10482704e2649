package live.onlyp.hypersonic;

import android.content.Context;
import android.media.AudioManager;

/** The click sound played when a control takes the focus. */
public class FocusFeedback {
    private final AudioManager audioManager;

    public FocusFeedback(Context context) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void perform() {
        audioManager.playSoundEffect(AudioManager.FX_FOCUS_NAVIGATION_DOWN);
    }
}
