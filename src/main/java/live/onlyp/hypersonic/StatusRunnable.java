package live.onlyp.hypersonic;

/**
 * Shows the info dialog for a verification outcome (modes 4..8, see VerifyResponseHandler) with
 * the panel's saved message and image; its button closes the screen.
 */
public final class StatusRunnable implements Runnable {
    public final MainActivity activity;
    public final int mode;

    public StatusRunnable(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        activity.infoDialog.setOnShowListener(new InfoDialogShowListener(activity, activity.infoView,
                activity.prefs.getString("infoImage", null), activity.prefs.getString("homeMessage", null)));
        activity.infoDialog.show();
    }
}
