/*
 * Launch screen that reads the "from" intent extra and either shows an error dialog (sniffing,
 * developer mode or maintenance), shows the upgrade dialog, or routes onward by the saved login
 * type. The three error cases each build a fresh Dialog in the static DialogHelper.dialog from the
 * shared dialog_app layout and hand their close and cancel buttons to DialogClickListener with a
 * case-specific pair of action codes. Routing posts a DialogActionTask to the main looper after
 * two seconds, or calls ThemeResolver.goHome at once. The upgrade dialog leads to
 * SelectPlayerActivity through startSelectPlayer and is shown again from onResume.
 */
package cyrorio.player.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.c_2;

import dialogs.DialogClickListener;
import app.dialog.DialogHelper;
import app.dispatch.AppCallbacks;
import app.media.InstallerHelper;
import app.ui.callbacks.DialogActionTask;

import helpers.PrefsHelper;

import java.util.Objects;

import cyrorio.player.R;
import cyrorio.player.bypass.ThemedActivity;

import app.theme.ThemeResolver;

public class DialogActivity extends ThemedActivity {
	
	/**
	 * Supplies activity_launcher to ThemedActivity; onCreate later looks up theme_bg in this
	 * layout.
	 */
	@Override
    public final int getLayoutId() {
        return R.layout.activity_launcher;
    }

    public static final int DEFAULT_FLAG =
            0;

    public static void startSelectPlayer(DialogActivity activity) {
        // CLEAR_TOP removes any activities above an existing SelectPlayerActivity in the task
        // instead of stacking a second copy, and finish() then drops this screen so back does not
        // return to it.
        Intent home = new Intent(activity, SelectPlayerActivity.class);
        home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        home.putExtra("from", "");
        activity.startActivity(home);
        activity.finish();
    }

    // Picks the next screen from the saved login type.
    public final void routeToNextScreen() {
    	new InstallerHelper(this);
			// All three login_type reads below use the default "none", so a missing value falls
			// through to the final else branch.
			SharedPreferences sharedPrefs = getSharedPreferences("APPLICATION_ID_sp_streambox5", Context.MODE_PRIVATE);
			sharedPrefs.edit();
			if (sharedPrefs.getString("login_type", "none").equals("single_stream")) {
			 // Action code 0 is used only for single_stream; every other delayed route uses code
			 // 1.
			 new Handler(Looper.getMainLooper()).postDelayed(new DialogActionTask(this, 0), 2000);
			} else {
				if (sharedPrefs.getString("login_type", "none").equals("one_ui") || sharedPrefs.getString("login_type", "none").equals("stream")) {
				    // first_open is read through PrefsHelper.checkBoolean with true as the
				    // fallback, so the first launch takes the delayed route even when autologin is
				    // off.
				    if (PrefsHelper.checkBoolean(sharedPrefs, "first_open", true, Boolean.TRUE)) {
	                 new Handler(Looper.getMainLooper()).postDelayed(new DialogActionTask(this, 1), 2000);
	             } else {
				        if (PrefsHelper.checkBoolean(sharedPrefs, "autologin", false, Boolean.FALSE)) {
	                        new Handler(Looper.getMainLooper()).postDelayed(new DialogActionTask(this, 1), 2000);
	                    } else {
		                 // Example: login_type "stream", first_open false, autologin false reaches
		                 // this call with no two-second delay.
		                 ThemeResolver.goHome(this);
	                    }
				    }
			    } else {
		            // Covers "none" and any unrecognised login_type.
		            new Handler(Looper.getMainLooper()).postDelayed(new DialogActionTask(this, 1), 2000);
				}
            }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new AppCallbacks(23));
        c_2.U(this);
        c_2.F(this);
        c_2.G(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeResolver.getBackgroundResource(this));
    	String from = getIntent().getStringExtra("from");
        // An intent without a "from" extra throws NullPointerException here instead of reaching
        // the default branch.
        Objects.requireNonNull(from);
        switch (from) {
            case "vpn": {
                // Returning early avoids attaching a new dialog window to an activity that is
                // already going away.
                if (isFinishing()) {
                return;
            }
            if (DialogHelper.dialog != null) {
                DialogHelper.dialog = null;
            }
                // Replaces the static reference, so DialogHelper and the click listeners see only
                // this newest dialog.
                DialogHelper.dialog = new Dialog(this);
                DialogHelper.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                DialogHelper.dialog.setContentView(R.layout.dialog_app);

                ImageView iv_dialog_icon = DialogHelper.dialog.findViewById(R.id.iv_dialog_icon);
                iv_dialog_icon.setImageResource(R.drawable.ic_error);

                TextView tv_dialog_title = DialogHelper.dialog.findViewById(R.id.tv_dialog_title);
                tv_dialog_title.setText(R.string.sniffing_detected);

                TextView tv_dialog_msg = DialogHelper.dialog.findViewById(R.id.tv_dialog_msg);
                tv_dialog_msg.setText(R.string.turn_off_all_sniffers_tools);
     
                TextView tv_dialog_title_sub = DialogHelper.dialog.findViewById(R.id.tv_dialog_title_sub);
                tv_dialog_title_sub.setVisibility(View.VISIBLE);
                tv_dialog_title_sub.setText(R.string.sniffing_detected);
     
                // Codes 2 and 3 select the close and cancel actions inside DialogClickListener for
                // this case.
                DialogHelper.dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new DialogClickListener(this,2));
     
                TextView tv_dialog_no = DialogHelper.dialog.findViewById(R.id.tv_dialog_no);
                tv_dialog_no.setText(R.string.cancel);
				tv_dialog_no.setOnClickListener(new DialogClickListener(this,3));
     
                TextView tv_dialog_yes = DialogHelper.dialog.findViewById(R.id.tv_dialog_yes);
     
                // Only the cancel button stays visible; the yes button and the bar beside it are
                // hidden.
                tv_dialog_yes.setVisibility(View.GONE);
     
                DialogHelper.dialog.findViewById(R.id.vw_dialog_bar).setVisibility(View.GONE);
     
                // A transparent window background lets the shape drawn by dialog_app show instead
                // of the default dialog frame.
                PrefsHelper.setWindowBackground(DialogHelper.dialog, android.R.color.transparent);
                DialogHelper.dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
                DialogHelper.dialog.show();
                Window window = DialogHelper.dialog.getWindow();
                // The width is set after show(), so the full-width, content-height layout applies
                // to the window that is actually displayed.
                if (window != null) window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
            }
						case "developer": {
                // Same guard and dialog setup as the sniffing case, with developer-mode texts.
                if (isFinishing()) {
                return;
            }
            if (DialogHelper.dialog != null) {
                DialogHelper.dialog = null;
            }
                DialogHelper.dialog = new Dialog(this);
                DialogHelper.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                DialogHelper.dialog.setContentView(R.layout.dialog_app);

                ImageView iv_dialog_icon = DialogHelper.dialog.findViewById(R.id.iv_dialog_icon);
                iv_dialog_icon.setImageResource(R.drawable.ic_error);

                TextView tv_dialog_title = DialogHelper.dialog.findViewById(R.id.tv_dialog_title);
                tv_dialog_title.setText(R.string.developer_mode);

                TextView tv_dialog_msg = DialogHelper.dialog.findViewById(R.id.tv_dialog_msg);
                tv_dialog_msg.setText(R.string.turn_off_developer_mode);
     
                TextView tv_dialog_title_sub = DialogHelper.dialog.findViewById(R.id.tv_dialog_title_sub);
                tv_dialog_title_sub.setVisibility(View.VISIBLE);
                tv_dialog_title_sub.setText(R.string.developer_mode);
     
                // Codes 0 and 1 are passed here, separate from the other two cases' codes.
                DialogHelper.dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new DialogClickListener(this,0));
     
                TextView tv_dialog_no = DialogHelper.dialog.findViewById(R.id.tv_dialog_no);
                // Unlike the other two cases, the cancel button reads "try again later".
                tv_dialog_no.setText(R.string.try_again_later);
				tv_dialog_no.setOnClickListener(new DialogClickListener(this,1));
     
                TextView tv_dialog_yes = DialogHelper.dialog.findViewById(R.id.tv_dialog_yes);
     
                tv_dialog_yes.setVisibility(View.GONE);
     
                DialogHelper.dialog.findViewById(R.id.vw_dialog_bar).setVisibility(View.GONE);
     
                PrefsHelper.setWindowBackground(DialogHelper.dialog, android.R.color.transparent);
                DialogHelper.dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
                DialogHelper.dialog.show();
                Window window = DialogHelper.dialog.getWindow();
                if (window != null) window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
            }
			case "maintenance": {
                if (isFinishing()) {
                return;
            }
            if (DialogHelper.dialog != null) {
                DialogHelper.dialog = null;
            }
                DialogHelper.dialog = new Dialog(this);
                DialogHelper.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                DialogHelper.dialog.setContentView(R.layout.dialog_app);

                ImageView iv_dialog_icon = DialogHelper.dialog.findViewById(R.id.iv_dialog_icon);
                iv_dialog_icon.setImageResource(R.drawable.ic_error);

                TextView tv_dialog_title = DialogHelper.dialog.findViewById(R.id.tv_dialog_title);
                tv_dialog_title.setText(R.string.maintenance);

                TextView tv_dialog_msg = DialogHelper.dialog.findViewById(R.id.tv_dialog_msg);
                tv_dialog_msg.setText(R.string.we_are_performing_scheduled);
     
                TextView tv_dialog_title_sub = DialogHelper.dialog.findViewById(R.id.tv_dialog_title_sub);
                tv_dialog_title_sub.setVisibility(View.VISIBLE);
                // The subtitle uses its own string here rather than repeating the title.
                tv_dialog_title_sub.setText(R.string.temporarily_down_for_maintenance);
     
                // Codes 5 and 6 are passed here.
                DialogHelper.dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new DialogClickListener(this,5));
     
                TextView tv_dialog_no = DialogHelper.dialog.findViewById(R.id.tv_dialog_no);
                tv_dialog_no.setText(R.string.cancel);
				tv_dialog_no.setOnClickListener(new DialogClickListener(this,6));
     
                TextView tv_dialog_yes = DialogHelper.dialog.findViewById(R.id.tv_dialog_yes);
     
                tv_dialog_yes.setVisibility(View.GONE);
     
                DialogHelper.dialog.findViewById(R.id.vw_dialog_bar).setVisibility(View.GONE);
     
                PrefsHelper.setWindowBackground(DialogHelper.dialog, android.R.color.transparent);
                DialogHelper.dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
                DialogHelper.dialog.show();
                Window window = DialogHelper.dialog.getWindow();
                if (window != null) window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
            }
						
		    	case "upgrade":
                // Clicking the dialog's action runs startSelectPlayer, which opens
                // SelectPlayerActivity and finishes this screen.
                DialogHelper.showUpgradeDialog(DialogActivity.this, view -> startSelectPlayer(DialogActivity.this));
                break;
        default:
            // Any other "from" value, including an empty one, goes through login-type routing
            // instead of a dialog.
            routeToNextScreen();
        break;
        }
        
    }

    @Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed on key-down and only finishes this activity; every other key, or any
		// action besides key-down, goes to the base handler.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
		}
			return super.onKeyDown(keyCode, event);
	}

@Override
	public final void onResume() {
		super.onResume();

		// Because onResume follows onCreate, a first launch with "upgrade" calls showUpgradeDialog
		// from both methods. Each later return to the foreground calls it again.
		final String from = getIntent().getStringExtra("from");
		if ("upgrade".equals(from)) {
			DialogHelper.showUpgradeDialog(this, v -> startSelectPlayer(this));
		}
	}

}
