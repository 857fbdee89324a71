package app.ui.callbacks;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import lookup.IpLookupTask;
import cyrorio.player.R;
import cyrorio.player.activity.OpenVPNActivity;
import cyrorio.player.bypass.material.Toasty;
import app.util.PlayerUtils;

/**
 * Shared click handler for OpenVPNActivity. action 0 shows the browse row, 1 shows the URL row, 2
 * validates the inputs and connects, and any other value opens a file picker.
 */
public final class VpnClickListener implements View.OnClickListener {
    public final int action;
    public final OpenVPNActivity activity;

    public VpnClickListener(OpenVPNActivity openVPNActivity, int i) {
        this.action = i;
        this.activity = openVPNActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        OpenVPNActivity openVPNActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = OpenVPNActivity.NO_FLAGS;
                // 0 is View.VISIBLE and 8 is View.GONE, so only one of the two rows is shown at a
                // time.
                openVPNActivity.findViewById(R.id.ll_browse).setVisibility(0);
                openVPNActivity.findViewById(R.id.ll_url).setVisibility(8);
                return;
            case 1:
                int i3 = OpenVPNActivity.NO_FLAGS;
                openVPNActivity.findViewById(R.id.ll_browse).setVisibility(8);
                openVPNActivity.findViewById(R.id.ll_url).setVisibility(0);
                return;
            case 2:
                OpenVPNActivity openVPNActivity2 = this.activity;
                openVPNActivity2.userNameInput.setError(null);
                openVPNActivity2.passwordInput.setError(null);
                String obj = openVPNActivity2.userNameInput.getText().toString();
                String obj2 = openVPNActivity2.passwordInput.getText().toString();
                String obj3 = openVPNActivity2.urlInput.getText().toString();
                View view2 = null;
                boolean z = false;
                if (TextUtils.isEmpty(obj2)) {
                    openVPNActivity2.passwordInput.setError(PlayerUtils.highlightText(openVPNActivity2.getString(R.string.err_cannot_empty)));
                    z = true;
                } else if (obj2.endsWith(" ")) {
                    openVPNActivity2.passwordInput.setError(PlayerUtils.highlightText(openVPNActivity2.getString(R.string.err_pass_end_space)));
                    z = true;
                }
                if (TextUtils.isEmpty(obj)) {
                    openVPNActivity2.userNameInput.setError(PlayerUtils.highlightText(openVPNActivity2.getString(R.string.err_cannot_empty)));
                    z = true;
                }
                // Focus goes to the first field in error, with the password checked before the
                // user name.
                if (z) {
                    if (openVPNActivity2.passwordInput.getError() != null) {
                        view2 = openVPNActivity2.passwordInput;
                    } else if (openVPNActivity2.userNameInput.getError() != null) {
                        view2 = openVPNActivity2.userNameInput;
                    }
                }
                // The URL is required only while its input is visible; it takes the focus when no
                // other field is in error.
                if (openVPNActivity2.urlInput.isShown() && TextUtils.isEmpty(obj3)) {
                    openVPNActivity2.urlInput.setError(PlayerUtils.highlightText(openVPNActivity2.getString(R.string.err_cannot_empty)));
                    view2 = openVPNActivity2.passwordInput.getError() != null ? openVPNActivity2.passwordInput : view2 != null ? view2 : openVPNActivity2.urlInput;
                    z = true;
                }
                // With no focus target, the URL row decides the source. If it is visible, the
                // config is fetched from the URL on a new thread, off the main thread. Otherwise
                // the configText loaded from a file is used, and an empty configText only shows a
                // toast.
                if (!z || view2 == null) {
                    if (openVPNActivity2.urlInput.isShown()) {
                        new Thread(new IpLookupTask(openVPNActivity2, obj3, obj, obj2, 1)).start();
                        return;
                    } else if (!openVPNActivity2.configText.isEmpty()) {
                        openVPNActivity2.connectVpn(openVPNActivity2.configText, obj, obj2);
                        return;
                    } else {
                        Toasty.makeText(openVPNActivity2, (Boolean) true, "Failed to fetch VPN configuration.", 0);
                        return;
                    }
                }
                view2.requestFocus();
                return;
            default:
                openVPNActivity.browseLabel.setBackgroundResource(R.drawable.focused_btn_primary);
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("*/*");
                intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"application/x-openvpn-profile", "text/plain"});
                intent.addCategory("android.intent.category.OPENABLE");
                // The chosen file comes back through filePickerLauncher.
                openVPNActivity.filePickerLauncher.launch(Intent.createChooser(intent, "Select VPN Configuration File"));
                return;
        }
    }
}
