/*
 * Handles clicks for three different controls in one class; the type passed to the constructor
 * picks the branch, and first and second are cast to whatever that branch expects. Type 0 finds
 * the artwork at the clicked row's position in the gallery activity and shows it full screen in a
 * dialog that it keeps in the static DialogHelper.dialog. Type 1 passes a channel choice to a
 * callback and then closes that shared dialog. Every other type toggles a YouTube player between
 * play and pause and swaps the button icon to match.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.controls.PlaybackControls;
import app.dialog.ChannelClickCallback;
import app.dialog.DialogActionListener;
import app.dialog.DialogHelper;
import app.dialog.ProgressCallback;
import app.dialog.DialogWindow;
import app.image.ImageLoader;
import app.model.ArtworkItem;
import androidx.recyclerview.widget.RecyclerView;
import app.video.VideoPlayerControl;
import playerimpl.YouTubePlayerListeners;
import cyrorio.player.R;
import cyrorio.player.activity.GalleryActivity;
import cyrorio.player.bypass.material.ImageHelperView;
import cyrorio.player.bypass.utils.HostSettings;
import callbacks.ScreenCallback;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; onClick switches on it every time, so one instance always runs the
     * same branch.
     */
    public final int type;
    /**
     * Untyped so that one class serves every branch; a wrong pairing of type and objects throws
     * ClassCastException only when the click happens.
     */
    public final Object first, second;

    public ActionClickListener(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                // Shows the selected artwork full screen in a dialog
                ListAdapter adapter = (ListAdapter) this.first;
                RecyclerView.ViewHolder holder = (PosterViewHolder) this.second;
                ScreenCallback handler = (ScreenCallback) adapter.host;
                // This position indexes activity.items, so the adapter's rows and the activity's
                // list must stay in the same order.
                int position = holder.getAdapterPosition();
                GalleryActivity activity = (GalleryActivity) handler.target;
                String imagePath = ((ArtworkItem) activity.items.get(position)).path;
                // When the activity is finishing or the path is empty, nothing is shown and no
                // dialog is created.
                if (!activity.isFinishing() && !imagePath.isEmpty()) {
                    if (DialogHelper.dialog != null) {
                        DialogHelper.dialog = null;
                    }
                    (DialogHelper.dialog = new Dialog(activity)).requestWindowFeature(1);
                    DialogHelper.dialog.setContentView(R.layout.dialog_wallpaper);
                    ImageHelperView wallpaper = (ImageHelperView) DialogHelper.dialog.findViewById(R.id.iv_wallpaper);
                    ProgressBar progressBar = (ProgressBar) DialogHelper.dialog.findViewById(R.id.pb);
                    // The item path is appended to the original-size image base, so "/abc.jpg"
                    // becomes ".../t/p/original/abc.jpg". The result passes through
                    // HostSettings.url before loading, and the progress bar goes to the load
                    // callback.
                    ImageLoader.getInstance().load(HostSettings.url("https://image.tmdb.org/t/p/original".concat(imagePath)))
                            .into(wallpaper, new ProgressCallback(progressBar, 1));
                    // The back icon and the dialog's root layout both get DialogActionListener,
                    // with codes 22 and 23.
                    DialogHelper.dialog.findViewById(R.id.iv_back_wallpaper).setOnClickListener(new DialogActionListener(22));
                    DialogHelper.dialog.findViewById(R.id.rl_root_dialog).setOnClickListener(new DialogActionListener(23));
                    DialogWindow.setDialogBackground(DialogHelper.dialog, android.R.color.transparent);
                    // Set before show() so that the animation style is already in place when the
                    // dialog opens.
                    DialogHelper.dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
                    DialogHelper.dialog.show();
                    // Done after show(); -1 is MATCH_PARENT, so the window fills the screen in
                    // both dimensions. getWindow() can return null, which is why it is checked.
                    Window window = DialogHelper.dialog.getWindow();
                    if (window != null) {
                        window.setLayout(-1, -1);
                    }
                }
                break;
            }
            case 1:
                ((ChannelClickCallback) this.first).onChannelClick(((ChannelListAdapter) this.second).tvBox);
                DialogHelper.dismissDialog();
                break;
            default:
                // Any type other than 0 and 1 arrives here, so first must be PlaybackControls and
                // second the ImageView of the toggle button.
                PlaybackControls controller = (PlaybackControls) this.first;
                ImageView playPauseButton = (ImageView) this.second;
                VideoPlayerControl listener = controller.player;
                // State 4 means the video is currently playing
                if (controller.playback.state == 4) {
                    // The icon shows the action the button will do next: pausing shows play, and
                    // resuming shows pause.
                    playPauseButton.setImageResource(R.drawable.ic_play);
                    ((YouTubePlayerListeners) listener).sendCommand(((YouTubePlayerListeners) listener).handler, "pauseVideo");
                } else {
                    playPauseButton.setImageResource(R.drawable.ic_pause);
                    ((YouTubePlayerListeners) listener).sendCommand(((YouTubePlayerListeners) listener).handler, "playVideo");
                }
                break;
        }
    }
}
