package app.ui.callbacks;

import cyrorio.player.R;
import cyrorio.player.activity.OpenVPNActivity;
import cyrorio.player.bypass.material.Toasty;

public final class VpnToastRunnable implements Runnable {
    public final OpenVPNActivity activity;
    public final int type;

    /**
     * type is fixed at construction, so one instance always shows the same toast.
     */
    public VpnToastRunnable(OpenVPNActivity openVPNActivity, int i) {
        this.type = i;
        this.activity = openVPNActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        OpenVPNActivity openVPNActivity = this.activity;
        switch (i) {
            case 0:
                Toasty.makeText(openVPNActivity, openVPNActivity.getString(R.string.added_success), Toasty.SUCCESS);
                return;
            default:
                Toasty.makeText(openVPNActivity, openVPNActivity.getString(R.string.err_file_invalid), Toasty.ERROR);
                return;
        }
    }
}
