/*
 * Bundles many unrelated callbacks into one object. Each interface method casts target to the type
 * it needs, and methods that serve several cases switch on kind to pick the branch. The branches
 * cover player parameter and surface updates, settings value changes, housekeeping on the events
 * and log_event_dropped tables, opening a saved user profile, decoding a messaging registration
 * bundle and reacting to task completion. A runner works only for the methods that match the
 * target it was built with; any other call fails its cast.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.view.Surface;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ScheduledFuture;

import app.dialog.DialogCallback;
import app.dialog.DialogListener;
import app.dialog.WelcomeDialog;
import app.model.UserProfile;
import app.playlist.PlaylistLoadCallback;
import app.ui.callbacks.LoadTask;
import app.loader.ActivationTask;
import app.ui.TaskRunnable;
import app.util.PlayerUtils;
import cyrorio.player.R;
import cyrorio.player.activity.SettingAutomationActivity;
import cyrorio.player.activity.SettingUIActivity;
import cyrorio.player.activity.UsersListActivity;
import cyrorio.player.activity.ui.VibeUIActivity;
import cyrorio.player.bypass.material.Toasty;
import cyrorio.player.bypass.utils.NetworkUtils;

public final class MultiTaskRunner implements DialogCallback, DialogListener, k4.z_2, k4.d1, y1.h_2, k4.b1_2, m7.b_2, l2.v_2, m5.f_2, Continuation, OnCompleteListener {

    /**
     * Chooses the branch in accept, onValueChanged, d, g and onComplete; the other methods do not
     * read it.
     */
    public final int kind;
    /**
     * Each branch casts this to the type it needs, so a runner must be built with a target that
     * matches its kind, or the cast throws ClassCastException.
     */
    public final Object target;

    public MultiTaskRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds a kind 29 runner with owner as target; 29 matches no case label, so every switch
     * takes its default branch.
     */
    public MultiTaskRunner(o4.y0_2 owner, o4.w0_2 source) {
        this.kind = 29;
        this.target = owner;
    }

    @Override
    public void accept(Object o) {
        switch (kind) {

            // Kind 11 applies the stored playback parameters; every other kind treats target as a
            // Surface and passes it to j.
            case 11:

                v1.o0_2 playbackParameters =
                        (v1.o0_2) target;

                ((k4.i1_2) o).setPlaybackParameters(playbackParameters);
                break;

            default:

                Surface surface = (Surface) target;

                ((k4.i1_2) o).j(surface);
                break;
        }
    }

    @Override
    public void onReload() {
        VibeUIActivity activity = (VibeUIActivity) target;

        // The pager is moved back to its first page before recreate rebuilds the activity.
        activity.pager.setCurrentItem(0);
        activity.recreate();
    }

    @Override
    public void onValueChanged(int value) {
        // Kind 0 sets the automation interval in hours, and any other kind sets the UI blur
        // radius. Both show a success toast and refresh their label.
        switch (kind) {

            case 0: {

                SettingAutomationActivity activity =
                        (SettingAutomationActivity) target;

                Toasty.makeText(activity, "Changed hours (" + value + ")", Toasty.SUCCESS);

                activity.hours = value;

                // For value 6 the label reads "6 Hours"; it is built from activity.hours, which
                // was assigned just before.
                StringBuilder builder = new StringBuilder();
                builder.append(activity.hours);
                builder.append(" Hours");
                String text = builder.toString();

                activity.hoursText.setText(text);
                return;
            }

            default: {

                SettingUIActivity activity =
                        (SettingUIActivity) target;

                Toasty.makeText(activity, "Changed radius (" + value + ")", Toasty.SUCCESS);

                activity.blurRadius = value;
                activity.blurRadiusView.setText(String.valueOf(value));
                return;
            }
        }
    }

    @Override
    public void f(k4.r playback, int state) throws RemoteException {
        playback.h(state, (v1.q0_2) target);
    }

    @Override
    public Object d(k4.a0_2 playback, k4.s_2 state, int i) {
        switch (kind) {

            case 10:

                r8.l0_2 resolver = (r8.l0_2) target;

                return playback.l(state, resolver);

            default:

                k4.b1_2 actionHandler = (k4.b1_2) target;

                v8.u_2 result = v8.u_2.v;

                // The handler call and k4.e1_2.k0 run only when playback.j() is false; either way
                // the same v8.u_2.v value is returned.
                if (!playback.j()) {

                    actionHandler.c(
                            playback.t,
                            state
                    );

                    k4.e1_2.k0(
                            playback,
                            state,
                            i,
                            new k4.p1_2(0)
                    );
                }

                return v8.u_2.v;
        }
    }

    @Override
    public Object g() {
        switch (kind) {

            // Kind 15 reads every row of log_event_dropped inside a transaction. l7.h_2.G turns
            // the cursor into the h7.a_2 result, using a ba.e0_2 callback built from t, the empty
            // map and the fresh w5.n_2.
            case 15: {

                l7.h_2 t =
                        (l7.h_2) (l7.c_2) target;

                w5.n_2 runner =
                        new w5.n_2();

                runner.u = null;
                runner.v = new ArrayList();
                runner.w = null;
                runner.x = "";

                HashMap writer =
                        new HashMap();

                SQLiteDatabase db =
                        t.a();

                db.beginTransaction();

                try {

                    h7.a_2 counts =
                            (h7.a_2) l7.h_2.G(
                                    db.rawQuery(
                                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                                            new String[0]
                                    ),
                                    new ba.e0_2(t, writer, runner, 9)
                            );

                    // Marking success before returning lets endTransaction in the finally block
                    // commit. If G throws, the transaction ends without that mark and is rolled
                    // back.
                    db.setTransactionSuccessful();

                    return counts;

                } finally {
                    db.endTransaction();
                }
            }

            case 16: {

                l7.h_2 t =
                        (l7.h_2) (l7.d_2) target;

                // The cutoff is t.v.f() minus t.x.d. For example, 10000 - 3000 gives 7000, so a
                // row stamped 6999 is removed and one stamped 7000 stays.
                long retentionMs =
                        t.v.f() -
                                t.x.d;

                SQLiteDatabase db =
                        t.a();

                db.beginTransaction();

                try {

                    String[] arr =
                            new String[]{
                                    String.valueOf(retentionMs)
                            };

                    Cursor cursor =
                            db.rawQuery(
                                    "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                                    arr
                            );

                    // Counting runs before the delete, inside the same transaction, so t.z reports
                    // MESSAGE_TOO_OLD per transport_name for the same rows the delete removes. The
                    // cursor is closed in finally even if t.z throws.
                    try {

                        while (cursor.moveToNext()) {

                            int count =
                                    cursor.getInt(0);

                            String string =
                                    cursor.getString(1);

                            t.z(
                                    count,
                                    h7.c_2.MESSAGE_TOO_OLD,
                                    string
                            );
                        }

                    } finally {
                        cursor.close();
                    }

                    int deleted =
                            db.delete(
                                    "events",
                                    "timestamp_ms < ?",
                                    arr
                            );

                    db.setTransactionSuccessful();

                    // Returns the number of deleted rows, boxed as an Integer.
                    return deleted;

                } finally {
                    db.endTransaction();
                }
            }

            case 17: {

                k7.f_2 wrapper =
                        (k7.f_2) target;

                l7.h_2 t =
                        (l7.h_2) (l7.c_2) wrapper.i;

                SQLiteDatabase db =
                        t.a();

                db.beginTransaction();

                try {

                    // Clearing log_event_dropped and stamping last_metrics_upload_ms with t.v.f()
                    // share one transaction, so both commit together or neither does.
                    db.compileStatement(
                                    "DELETE FROM log_event_dropped"
                            )
                            .execute();

                    db.compileStatement(
                                    "UPDATE global_log_event_state SET last_metrics_upload_ms=" +
                                            t.v.f()
                            )
                            .execute();

                    db.setTransactionSuccessful();

                } finally {
                    db.endTransaction();
                }

                return null;
            }

            default: {

                w5.n_2 runner =
                        (w5.n_2) target;

                Iterable<e7.i_2> it =
                        (Iterable<e7.i_2>)
                                ((l7.h_2) (l7.d_2)
                                        runner.v).m(
                                        new k4.q0_2(
                                                19
                                        )
                                );

                // Each entry returned by m goes to applyEntry on runner.w with 1 and false; an
                // empty result does nothing.
                for (e7.i_2 event : it) {
                    ((PlayerApiClient)
                            runner.w).applyEntry(
                            event,
                            1,
                            false
                    );
                }

                return null;
            }
        }
    }

    public void onSuccess(m5.h_2 result) {
        m5.f_2 containerHolder =
                (m5.f_2) target;

        // Posting to the main looper runs TaskRunnable kind 3 on the main thread, whatever thread
        // calls onSuccess.
        new Handler(
                Looper.getMainLooper()
        ).post(
                new TaskRunnable(3, containerHolder, result)
        );
    }

    @Override
    public int a(Object o) {
        v1.p_2 track =
                (v1.p_2) target;

        l2.n_2 candidate =
                (l2.n_2) o;

        String id =
                candidate.b;

        // Parsed as (id matches neither track.n nor l2.w_2.b(track)) or either check fails. So the
        // candidate scores 1 only when its id matches one of the two and both c(track, false) and
        // d(track) return true.
        if (!id.equals(track.n) &&
                !id.equals(l2.w_2.b(track)) ||
                !candidate.c(track, false) ||
                !candidate.d(track)) {
            return 0;
        }

        return 1;
    }

    @Override
    public void c(k4.i1_2 renderer, k4.s_2 state) {
        y1.h_2 action =
                (y1.h_2) target;

        // Hands the renderer to the stored y1.h_2; state is not used.
        action.accept(renderer);
    }

    public void openListItem(int position) {
        UsersListActivity activity =
                (UsersListActivity) target;

        // Positions outside 0..size-1 fall through to the out-of-bounds toast. For a list of 3,
        // position 3 or -1 shows it.
        if (position >= 0 &&
                position < activity.items.size()) {

            // "xui" and "stream" profiles are activated against their server with user and
            // password. "playlist" profiles load from their server URL. Any other type does
            // nothing.
            if (((UserProfile) activity.items
                    .get(position)).type
                    .equals("xui") ||
                    ((UserProfile) activity.items
                            .get(position)).type
                            .equals("stream")) {

                UserProfile item =
                        (UserProfile) activity.items
                                .get(position);

                // Without a connection the user gets an error toast, and no dialog or task is
                // created.
                if (!NetworkUtils
                        .isConnected(activity)) {

                    Toasty.makeText(
                            activity,
                            activity.getString(
                                    R.string.err_internet_not_connected
                            ),
                            Toasty.ERROR
                    );

                    return;
                }

                WelcomeDialog dialog =
                        new WelcomeDialog(
                                activity,
                                item.name
                        );

                PlayerApiClient runner =
                        new PlayerApiClient(
                                activity,
                                dialog,
                                item,
                                0
                        );

                // The request body comes from PlayerUtils.buildCredentialsBody, and the
                // PlayerApiClient built from the WelcomeDialog and profile is handed to the task
                // with it.
                new ActivationTask(
                        runner,
                        item.server,
                        PlayerUtils.buildCredentialsBody(
                                item.user,
                                item.password
                        )
                ).start();

                return;
            }

            if (((UserProfile) activity.items
                    .get(position)).type
                    .equals("playlist")) {

                String username =
                        ((UserProfile) activity.items
                                .get(position)).name;

                String server =
                        ((UserProfile) activity.items
                                .get(position)).server;

                if (!NetworkUtils
                        .isConnected(activity)) {

                    Toasty.makeText(
                            activity,
                            activity.getString(
                                    R.string.err_internet_not_connected
                            ),
                            Toasty.ERROR
                    );

                    return;
                }

                WelcomeDialog dialog =
                        new WelcomeDialog(
                                activity,
                                username
                        );

                PlaylistLoadCallback forwarder =
                        new PlaylistLoadCallback(
                                false,
                                activity,
                                dialog,
                                username
                        );

                // The LoadTask starts with the profile's server and the callback that holds the
                // dialog and username.
                new LoadTask(
                        activity,
                        Boolean.FALSE,
                        server,
                        forwarder
                ).start();
            }

            return;
        }

        Toasty.makeText(
                activity,
                "Position out of bounds: " +
                        position,
                Toasty.ERROR
        );
    }

    @Override
    public Object then(Task task) throws Exception {
        // getResult(IOException.class) rethrows an IOException the task failed with, so it reaches
        // the caller unwrapped.
        BaseBundle baseBundle =
                (Bundle) task.getResult(
                        IOException.class
                );

        if (baseBundle == null) {
            throw new IOException(
                    "SERVICE_NOT_AVAILABLE"
            );
        }

        String string =
                baseBundle.getString(
                        "registration_id"
                );

        // Keys are checked in order: registration_id wins over unregistered, which wins over
        // error. A bundle with several keys returns the first one present.
        if (string != null) {
            return string;
        }

        String string2 =
                baseBundle.getString(
                        "unregistered"
                );

        if (string2 != null) {
            return string2;
        }

        String string3 =
                baseBundle.getString(
                        "error"
                );

        // An error of "RST" becomes INSTANCE_ID_RESET; any other error text becomes the exception
        // message as it stands.
        if ("RST".equals(string3)) {
            throw new IOException(
                    "INSTANCE_ID_RESET"
            );
        }

        if (string3 != null) {
            throw new IOException(
                    string3
            );
        }

        // A bundle with none of the three keys is logged with a stack trace and treated as the
        // service being unavailable.
        Log.w(
                "FirebaseMessaging",
                "Unexpected response: " +
                        baseBundle,
                new Throwable()
        );

        throw new IOException(
                "SERVICE_NOT_AVAILABLE"
        );
    }

    @Override
    public void onComplete(Task task) {
        switch (kind) {

            // Kind 25 passes the Intent to ma.d0_2.a. Kind 26 completes holder.b with null;
            // trySetResult leaves an already completed source unchanged. Any other kind cancels
            // the ScheduledFuture.
            case 25:

                ma.d0_2.a(
                        (Intent) target
                );
                return;

            case 26: {

                ma.f0_2 holder =
                        (ma.f0_2) target;

                holder.b.trySetResult(null);

                return;
            }

            default:

                ((ScheduledFuture) target)
                        .cancel(false);
                return;
        }
    }
}
