/*
 * Receives two AddPlaylistActivity results, chosen by kind. Kind 0 gets a permission grant and
 * only shows a toast. Any other kind gets a picked document; when its file name contains ".m3u",
 * the URI is stored as the playlist url and the pick button is marked as successful.
 */
package app.ui.callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import cyrorio.player.R;
import cyrorio.player.activity.AddPlaylistActivity;
import cyrorio.player.bypass.material.Toasty;
import androidx.activity.result.ActivityResultCallback;

public final class PlaylistPickCallback implements ActivityResultCallback {

    public final int kind;
    public final AddPlaylistActivity activity;

    public PlaylistPickCallback(AddPlaylistActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object o) {

        AddPlaylistActivity activity = this.activity;

        switch (kind) {

            case 0: {

                Boolean granted = (Boolean) o;
                Context context = activity;

                // A null or false grant shows the err_cannot_use_features text; duration 0 is
                // Toast.LENGTH_SHORT.
                Toast.makeText(
                        context,
                        Boolean.TRUE.equals(granted) ? "Permission granted"
                                : activity.getResources().getString(R.string.err_cannot_use_features),
                        0
                ).show();

                break;
            }

            default: {

                androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) o;

                // -1 is Activity.RESULT_OK. A cancelled pick, a missing Intent or a null URI end
                // the callback without any message.
                if (result != null && result.getResultCode() == -1) {

                    Intent data = result.getData();

                    if (data != null) {

                        Uri uri = data.getData();
                        if (uri != null) {
                            try {
                                Context context = activity;

                                String fileName =
                                        com.bumptech.glide.d_2.t(context, uri);

                                // This is a substring test, so "list.m3u", "list.m3u8" and
                                // "a.m3u.txt" all pass. "list.txt" or a null name calls showError.
                                if (fileName != null && fileName.contains(".m3u")) {

                                    // The URI string, not the file name, becomes activity.url; the
                                    // name is only shown in nameText.
                                    activity.url = uri.toString();

                                    activity.nameText.setText(fileName);

                                    activity.pickButton.setBackgroundResource(
                                            R.drawable.focused_btn_success
                                    );

                                    Context ctx = activity;
                                    Toasty.makeText(
                                            ctx,
                                            activity.getString(R.string.added_success),
                                            Toasty.SUCCESS
                                    );

                                } else {
                                    activity.showError();
                                }

                            } catch (Exception ex) {
                                // Any exception from reading the name or updating the views is
                                // reported through the same showError.
                                activity.showError();
                            }
                        }
                    }
                }

                break;
            }
        }

    }
}
