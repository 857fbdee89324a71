package app.ui.callbacks;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import lookup.IpLookupTask;
import cyrorio.player.R;
import cyrorio.player.activity.OpenVPNActivity;
import cyrorio.player.bypass.material.Toasty;
import app.util.PlayerUtils;

public final class VpnClickListener implements View.OnClickListener {
    public final int action;
    public final OpenVPNActivity activity;

    public VpnClickListener(OpenVPNActivity openVPNActivity, int action) {
        this.action = action;
        this.activity = openVPNActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        OpenVPNActivity openVPNActivity = this.activity;
        switch (this.action) {
            case 0:
                openVPNActivity.findViewById(R.id.ll_browse).setVisibility(View.VISIBLE);
                openVPNActivity.findViewById(R.id.ll_url).setVisibility(View.GONE);
                return;
            case 1:
                openVPNActivity.findViewById(R.id.ll_browse).setVisibility(View.GONE);
                openVPNActivity.findViewById(R.id.ll_url).setVisibility(View.VISIBLE);
                return;
            case 2:
                openVPNActivity.userNameInput.setError(null);
                openVPNActivity.passwordInput.setError(null);
                String userName = openVPNActivity.userNameInput.getText().toString();
                String password = openVPNActivity.passwordInput.getText().toString();
                String configUrl = openVPNActivity.urlInput.getText().toString();
                View focusView = null;
                boolean hasError = false;
                if (TextUtils.isEmpty(password)) {
                    openVPNActivity.passwordInput.setError(PlayerUtils.highlightText(openVPNActivity.getString(R.string.err_cannot_empty)));
                    hasError = true;
                } else if (password.endsWith(" ")) {
                    openVPNActivity.passwordInput.setError(PlayerUtils.highlightText(openVPNActivity.getString(R.string.err_pass_end_space)));
                    hasError = true;
                }
                if (TextUtils.isEmpty(userName)) {
                    openVPNActivity.userNameInput.setError(PlayerUtils.highlightText(openVPNActivity.getString(R.string.err_cannot_empty)));
                    hasError = true;
                }
                if (hasError) {
                    if (openVPNActivity.passwordInput.getError() != null) {
                        focusView = openVPNActivity.passwordInput;
                    } else if (openVPNActivity.userNameInput.getError() != null) {
                        focusView = openVPNActivity.userNameInput;
                    }
                }
                // The URL is required only while its input is visible; it takes the focus when no
                // other field is in error.
                if (openVPNActivity.urlInput.isShown() && TextUtils.isEmpty(configUrl)) {
                    openVPNActivity.urlInput.setError(PlayerUtils.highlightText(openVPNActivity.getString(R.string.err_cannot_empty)));
                    // For example, an empty password with an empty URL keeps focus on the password
                    // field. An empty URL alone puts focus on the URL field.
                    focusView = openVPNActivity.passwordInput.getError() != null ? openVPNActivity.passwordInput : focusView != null ? focusView : openVPNActivity.urlInput;
                    hasError = true;
                }
                // With no error, the shown URL input decides the source: a background lookup
                // through IpLookupTask, or else the configText already held by the activity.
                if (!hasError || focusView == null) {
                    if (openVPNActivity.urlInput.isShown()) {
                        new Thread(new IpLookupTask(openVPNActivity, configUrl, userName, password, 1)).start();
                        return;
                    } else if (!openVPNActivity.configText.isEmpty()) {
                        openVPNActivity.connectVpn(openVPNActivity.configText, userName, password);
                        return;
                    } else {
                        // This is reached when the browse section is in use but configText is
                        // empty.
                        Toasty.makeText(openVPNActivity, Boolean.TRUE, "Failed to fetch VPN configuration.", Toasty.ERROR);
                        return;
                    }
                }
                focusView.requestFocus();
                return;
            default:
                // The browse label is styled as focused before the chooser opens.
                openVPNActivity.browseLabel.setBackgroundResource(R.drawable.focused_btn_primary);
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("*/*");
                // The chooser accepts any type but lists OpenVPN profiles and plain text as the
                // preferred MIME types. OPENABLE limits it to content that can be opened as a
                // stream.
                intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"application/x-openvpn-profile", "text/plain"});
                intent.addCategory("android.intent.category.OPENABLE");
                openVPNActivity.filePickerLauncher.launch(Intent.createChooser(intent, "Select VPN Configuration File"));
                return;
        }
    }
}
