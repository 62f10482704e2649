/*
 * Turns clicks on the profile screen into calls on the host fragment, chosen by the mode fixed at
 * construction. Modes 0 to 2 select profiles 2 to 4, and any other unlisted mode selects profile
 * 1. Mode 3 opens the profile dialog with true for the first hidden slot, and modes 4 to 7 open it
 * with false for slots 1 to 4.
 */
package live.onlyp.hypersonic;

import android.view.View;

public final class ProfileClickListener implements View.OnClickListener {

    public final int mode;
    public final ProfilesFragment host;

    public ProfileClickListener(ProfilesFragment host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0:
                host.selectProfile(2);
                break;
            case 1:
                host.selectProfile(3);
                break;
            case 2:
                host.selectProfile(4);
                break;
            case 3:
                // First hidden slot from 2 to 4, or 0 when all of them are shown
                int slotAfterThird = host.profileSlot4.getVisibility() != View.GONE ? 0 : 4;
                int slotAfterSecond = host.profileSlot3.getVisibility() != View.GONE ? slotAfterThird : 3;
                host.showProfileDialog(host.profileSlot2.getVisibility() != View.GONE ? slotAfterSecond : 2, true);
                break;
            case 4:
                host.showProfileDialog(1, false);
                break;
            case 5:
                host.showProfileDialog(2, false);
                break;
            case 6:
                host.showProfileDialog(3, false);
                break;
            case 7:
                host.showProfileDialog(4, false);
                break;
            default:
                host.selectProfile(1);
                break;
        }
    }

}
