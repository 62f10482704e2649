package live.onlyp.hypersonic;

import live.onlyp.snwxpw.R;

/** Shows on the login screen what a verification outcome (modes 2..6) means. */
public final class LoginStatusRunnable implements Runnable {
    public final LoginActivity activity;
    public final int mode;

    public LoginStatusRunnable(LoginActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        activity.statusView.setText(activity.getResources().getStringArray(R.array.login_statuses)[mode - 2]);
    }
}
