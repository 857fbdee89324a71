/*
 * Builds and shows the app's confirmation, choice, password and ad dialogs from one layout, and
 * keeps a single dialog alive through the static dialog field. Every public show method follows
 * the same path. create dismisses whatever is shared, inflates dialog_app and fills the icon,
 * title and message. addBelowMessage places any extra control, setButtons wires yes and makes no
 * close, and showShared stores the dialog and displays it. Yes handlers call dismissDialog before
 * their callback, so a callback that opens another dialog keeps it. create returns null for a
 * finishing or destroyed activity, and every caller stops there.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import ads.AdManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import app.config.AppConfig;
import app.task.DispatchingCallback;
import app.ui.callbacks.PlayerApiClient;
import app.ui.callbacks.SettingsClickListener;
import cyrorio.player.R;
import cyrorio.player.activity.DialogActivity;
import cyrorio.player.bypass.material.Toasty;
import cyrorio.player.bypass.utils.DeviceUtils;
import cyrorio.player.utils.helper.UpdateHelper;

/**
 * The app's dialogs. One dialog is shown at a time: it is kept in the static dialog field, which
 * other classes also fill and read, and a new dialog from here first dismisses the one there.
 * Every dialog uses the dialog_app layout (icon, title, message, yes and no buttons, close icon),
 * with a transparent window, the dialogAnimation style, full width and content height. Nothing is
 * shown for an activity that is finishing.
 */
public final class DialogHelper {

    /** The preferences file the app keeps its settings and data dates in. */
    public static final String PREFS_NAME = "APPLICATION_ID_sp_streambox5";

    /** Number of multi-screen layouts, one image each. */
    public static final int SCREEN_LAYOUTS = 5;

    /**
     * Public and also written by other classes, so whatever is stored here is dismissed by the
     * next create call or close listener, whoever showed it.
     */
    public static Dialog dialog;

    /**
     * Only static members; never instantiated.
     */
    private DialogHelper() {
    }

    /** Dismisses the shared dialog if it is showing and forgets it. */
    public static void dismissDialog() {
        Dialog current = dialog;
        // Cleared before dismissing, so the reference is dropped even when dismiss throws, and any
        // listener run by dismiss already sees no shared dialog.
        dialog = null;
        if (current != null && current.isShowing()) {
            // The exception is swallowed because the dialog is already forgotten and there is
            // nothing else to undo.
            try {
                current.dismiss();
            } catch (IllegalArgumentException ignored) {
                // The window was already gone with its activity.
            }
        }
    }

    /** Asks whether to download a section that has no data yet; yes tells listener. */
    public static void showNoDataDialog(Activity activity, CompletionListener listener) {
        Dialog d = create(activity, R.drawable.ic_file_download, activity.getString(R.string.download),
                "This section has no data yet. Download it now?");
        // A null dialog means the activity is finishing or destroyed; nothing is shown and
        // listener is never called, the same for every show method.
        if (d == null) return;
        setButtons(d, activity.getString(R.string.download), activity.getString(R.string.cancel), v -> {
            // Dismissing before calling listener matters: if listener opens a new dialog, that
            // dialog is stored in the field, and a dismissDialog call after it would close the new
            // dialog instead.
            dismissDialog();
            listener.onDone();
        });
        showShared(activity, d);
    }

    /**
     * Asks for the parental password before locked content opens. position is the list position
     * of that content; the check itself does not need it.
     */
    public static void showAdultUnlockDialog(Context context, int position, DialogCallback callback) {
        // The store here is a new PlayerApiClient built with 21, the same way ReportDialog builds
        // its client.
        showPasswordDialog(context, new PlayerApiClient(context, 21), callback);
    }

    /**
     * Asks for the parental password kept in store. A right password tells callback and closes
     * the dialog (SettingsClickListener kind 2); an empty or wrong one shows an error on the field.
     */
    public static void showPasswordDialog(Context context, PlayerApiClient store, DialogCallback callback) {
        Dialog d = create(context, R.drawable.ic_shield_keyhole, context.getString(R.string.parental_control),
                "Enter the parental control password");
        if (d == null) return;
        EditText password = new EditText(context);
        // The password variation masks the typed characters; single line keeps Enter from adding a
        // newline.
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        password.setSingleLine(true);
        addBelowMessage(d, password);
        // All checking happens in SettingsClickListener, which receives the field, store and
        // callback; this method only builds and shows the dialog.
        setButtons(d, "OK", context.getString(R.string.cancel),
                new SettingsClickListener(password, context, store, callback, 2));
        showShared(context, d);
        // Focus is asked for after showShared, when the field belongs to a shown window.
        password.requestFocus();
    }

    /** Asks before an item is deleted; yes runs onDelete. */
    public static void showDeleteDialog(Context context, Runnable onDelete) {
        Dialog d = create(context, R.drawable.ic_trash, "Delete", "Do you want to delete this item?");
        if (d == null) return;
        setButtons(d, "Delete", context.getString(R.string.cancel), v -> {
            dismissDialog();
            onDelete.run();
        });
        showShared(context, d);
    }

    /** Asks before leaving the app; yes closes every screen of the task. */
    public static void showExitDialog(Activity activity) {
        Dialog d = create(activity, R.drawable.ic_error, "Exit", "Do you want to exit the app?");
        if (d == null) return;
        setButtons(d, "Exit", activity.getString(R.string.cancel), v -> {
            dismissDialog();
            // finishAffinity finishes this activity and every activity below it in the task that
            // shares its affinity.
            activity.finishAffinity();
        });
        showShared(activity, d);
    }

    /**
     * Lets the user pick the list order of one page: type 1 live, 2 movies, 3 series. The choice
     * is saved under "filter_order_" plus the type; confirming tells listener to reload.
     */
    public static void showFilterDialog(Activity activity, int type, ItemSelectionListener listener) {
        Dialog d = create(activity, R.drawable.ic_grid_view, "Filter", "Order the list by");
        if (d == null) return;
        SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Each page type gets its own key, so type 2 reads and writes filter_order_2 and choosing
        // a movie order leaves the live and series orders alone.
        String key = "filter_order_" + type;
        // The saved number is the index in this array (0 Default, 1 A to Z, 2 Z to A), so
        // reordering the array changes what every stored value means.
        String[] orders = {"Default", "Name (A to Z)", "Name (Z to A)"};
        RadioGroup group = new RadioGroup(activity);
        for (int i = 0; i < orders.length; i++) {
            RadioButton button = new RadioButton(activity);
            // Generated ids are needed because RadioGroup.check and getCheckedRadioButtonId work
            // by view id; the tag holds the index that gets saved.
            button.setId(View.generateViewId());
            button.setText(orders[i]);
            button.setTag(i);
            group.addView(button);
            // With no saved key the default 0 checks Default; a stored value outside 0 to 2 leaves
            // no button checked.
            if (prefs.getInt(key, 0) == i) {
                group.check(button.getId());
            }
        }
        addBelowMessage(d, group);
        setButtons(d, "OK", activity.getString(R.string.cancel), v -> {
            // With nothing checked the id is -1 (View.NO_ID), findViewById returns null and the
            // order falls back to 0.
            View checked = group.findViewById(group.getCheckedRadioButtonId());
            int order = checked == null ? 0 : (Integer) checked.getTag();
            // apply writes to disk in the background but updates the in-memory preferences at
            // once, so the reload triggered right after already reads the new order.
            prefs.edit().putInt(key, order).apply();
            dismissDialog();
            listener.onRefresh();
        });
        showShared(activity, d);
    }

    /** Asks before logging out; yes tells callback, which does the logout. */
    public static void showLogoutDialog(Activity activity, ActionCallback callback) {
        Dialog d = create(activity, R.drawable.ic_user_octagon, activity.getString(R.string.logout),
                "Do you want to log out?");
        if (d == null) return;
        setButtons(d, activity.getString(R.string.logout), activity.getString(R.string.cancel), v -> {
            dismissDialog();
            callback.onLogout();
        });
        showShared(activity, d);
    }

    /**
     * The popup ad: a dialog holding a banner from AdManager. Shown only off TV boxes, online and
     * with ads on, once the banner has loaded an ad; the close icon closes it.
     */
    public static void showPopupAdsDialog(Activity activity) {
        if (activity.isFinishing() || DeviceUtils.isTvBox(activity)) return;
        // Boolean.TRUE.equals treats a null adsEnabled as off, so ads show only when the flag is
        // set to true.
        if (!Boolean.TRUE.equals(AppConfig.adsEnabled)) return;
        LinearLayout adContainer = new LinearLayout(activity);
        new AdManager(activity).showBannerAd(adContainer, Boolean.TRUE);
        // If showBannerAd put no child in the container, there is no ad to wait for and no dialog
        // ever appears.
        if (adContainer.getChildCount() == 0) return;
        ((AdView) adContainer.getChildAt(0)).setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (!activity.isFinishing()) showPopupAd(activity, adContainer);
            }
        });
    }

    private static void showPopupAd(Activity activity, LinearLayout adContainer) {
        // Icon 0 hides the icon, and the empty title and message are hidden below, so only the
        // close icon and the ad remain.
        Dialog d = create(activity, 0, "", "");
        if (d == null) return;
        // The ad goes in after the message view, which stays in the layout while gone, so the ad
        // takes its place.
        addBelowMessage(d, adContainer);
        d.findViewById(R.id.tv_dialog_title).setVisibility(View.GONE);
        d.findViewById(R.id.tv_dialog_msg).setVisibility(View.GONE);
        d.findViewById(R.id.tv_dialog_yes).setVisibility(View.GONE);
        d.findViewById(R.id.tv_dialog_no).setVisibility(View.GONE);
        d.findViewById(R.id.vw_dialog_bar).setVisibility(View.GONE);
        d.findViewById(R.id.iv_dialog_close).setOnClickListener(v -> dismissDialog());
        showShared(activity, d);
    }

    /**
     * Asks before a section's data is downloaded again; the message gives the date stored under
     * dateKey ("date_tv", "date_movies" or "date_series"). Yes tells callback.
     */
    public static void showReloadDataDialog(Activity activity, String dateKey, CompletionCallback callback) {
        // The empty default means a section with no stored date gets only the question; with a
        // stored date the message has two lines, the last-updated label and date, then the
        // question.
        String date = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(dateKey, "");
        String message = "Do you want to reload the data?";
        if (!date.isEmpty()) {
            message = activity.getString(R.string.last_updated) + " " + date + "\n" + message;
        }
        Dialog d = create(activity, R.drawable.ic_repeate, activity.getString(R.string.reload_data), message);
        if (d == null) return;
        setButtons(d, activity.getString(R.string.reload_data), activity.getString(R.string.cancel), v -> {
            dismissDialog();
            callback.onDone();
        });
        showShared(activity, d);
    }

    /**
     * Lets the user pick one of the multi-screen layouts, shown as their images; a tap tells
     * callback the layout number, 1 to 5, and closes the dialog.
     */
    public static void showScreenDialog(Activity activity, DispatchingCallback callback) {
        Dialog d = create(activity, R.drawable.ic_grid_view, activity.getString(R.string.multiple_screen),
                "Choose a screen layout");
        if (d == null) return;
        // Image i belongs to layout i + 1; the array must keep SCREEN_LAYOUTS entries or the loop
        // reads past its end.
        int[] images = {R.drawable.screen_one, R.drawable.screen_two, R.drawable.screen_three,
                R.drawable.screen_four, R.drawable.screen_five};
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < SCREEN_LAYOUTS; i++) {
            // Copied into a final local for the click lambda to capture; tapping the third image
            // passes 3.
            final int screen = i + 1;
            ImageView image = new ImageView(activity);
            image.setImageResource(images[i]);
            image.setFocusable(true);
            image.setContentDescription("Screen " + screen);
            image.setOnClickListener(v -> {
                dismissDialog();
                callback.onScreenSelected(screen);
            });
            // Width 0 with weight 1 shares the row equally among the five images.
            row.addView(image, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        addBelowMessage(d, row);
        d.findViewById(R.id.tv_dialog_yes).setVisibility(View.GONE);
        d.findViewById(R.id.vw_dialog_bar).setVisibility(View.GONE);
        // Only cancel stays usable here: the yes text is blanked, its view and bar are hidden, and
        // null attaches no yes listener.
        setButtons(d, "", activity.getString(R.string.cancel), null);
        showShared(activity, d);
    }

    /**
     * Offers the app update: download starts the UpdateHelper download of UpdateHelper.apkUrl;
     * later, the close icon and back hand over to later, which goes on without the update.
     */
    public static void showUpgradeDialog(DialogActivity activity, View.OnClickListener later) {
        Dialog d = create(activity, R.drawable.ic_file_download, "Update available",
                "A new version of the app is available. Download and install it now?");
        if (d == null) return;
        // setCancelable(false) makes back presses and outside taps do nothing, so the dialog can
        // only be left through the two buttons or the close icon.
        d.setCancelable(false);
        setButtons(d, activity.getString(R.string.download), "Later", v -> {
            dismissDialog();
            // apkUrl is a static field, read when download is tapped, not when the dialog is
            // built.
            new UpdateHelper(activity).download(UpdateHelper.apkUrl);
        });
        // Replaces the plain close listener that setButtons put on no, so Later also runs later;
        // the close icon below likewise overrides the listener from create.
        d.findViewById(R.id.tv_dialog_no).setOnClickListener(v -> {
            dismissDialog();
            later.onClick(v);
        });
        d.findViewById(R.id.iv_dialog_close).setOnClickListener(v -> {
            dismissDialog();
            later.onClick(v);
        });
        showShared(activity, d);
    }

    /**
     * A dialog_app dialog with icon (0 for none), title and message; null when the context is an
     * activity that is finishing.
     */
    private static Dialog create(Context context, int icon, String title, String message) {
        // A Context that is not an Activity, such as the one the password dialogs take, skips this
        // check and always gets a dialog.
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return null;
        }
        // Dismissing here, before the new dialog exists, keeps only one on screen; the null return
        // above leaves the current dialog showing.
        dismissDialog();
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.dialog_app);
        ImageView iconView = d.findViewById(R.id.iv_dialog_icon);
        if (icon != 0) {
            iconView.setImageResource(icon);
        } else {
            iconView.setVisibility(View.GONE);
        }
        ((TextView) d.findViewById(R.id.tv_dialog_title)).setText(title);
        ((TextView) d.findViewById(R.id.tv_dialog_msg)).setText(message);
        d.findViewById(R.id.tv_dialog_title_sub).setVisibility(View.GONE);
        // Default close action; showUpgradeDialog replaces it with one that also calls later.
        d.findViewById(R.id.iv_dialog_close).setOnClickListener(v -> dismissDialog());
        return d;
    }

    /** Labels the buttons; yes runs onYes (null leaves it as is), no closes the dialog. */
    private static void setButtons(Dialog d, String yes, String no, View.OnClickListener onYes) {
        TextView yesView = d.findViewById(R.id.tv_dialog_yes);
        yesView.setText(yes);
        if (onYes != null) {
            yesView.setOnClickListener(onYes);
        }
        TextView noView = d.findViewById(R.id.tv_dialog_no);
        noView.setText(no);
        // No always closes; a caller that needs more sets its own listener after setButtons, as
        // showUpgradeDialog does.
        noView.setOnClickListener(v -> dismissDialog());
    }

    /** Puts view right under the message, in the message's own layout. */
    private static void addBelowMessage(Dialog d, View view) {
        View message = d.findViewById(R.id.tv_dialog_msg);
        ViewGroup parent = (ViewGroup) message.getParent();
        // The view is inserted right after the message, so it sits between message and buttons;
        // for example, a message at index 2 puts the view at index 3.
        parent.addView(view, parent.indexOfChild(message) + 1);
    }

    /** Keeps d as the shared dialog and shows it full width. */
    private static void showShared(Context context, Dialog d) {
        // Stored before showing, so the next create or any close listener dismisses this dialog.
        dialog = d;
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // Set before showing, so the animation style already applies when the dialog first
            // appears.
            window.getAttributes().windowAnimations = R.style.dialogAnimation;
        }
        if (context instanceof Activity) {
            Toasty.showDialog((Activity) context, d);
        } else {
            d.show();
        }
        if (window != null) {
            // Sized after showing, because a dialog's window layout is reset while it is first
            // shown and a size set earlier can be lost.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
