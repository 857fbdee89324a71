/*
 * Packs many unrelated one-shot actions into one Runnable: the int kind picks a branch of run(),
 * and first and second carry that branch's two arguments, cast to the types the branch expects.
 * Branches load an image into a list row, complete Task sources, cancel futures, clear stored sync
 * dates, classify the active network, swap a video output Surface, and parse an RTSP message. That
 * RTSP branch either handles the message as a reply to a pending request or answers it with a 405
 * response. Each call to run() executes one branch and returns, and any kind outside 0 to 26 falls
 * to the Surface-swap branch.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.SparseArray;
import android.view.Surface;
import android.widget.Toast;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.ui.PlayerView;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.ui.callbacks.MultiTaskRunner;
import app.util.BaseTask;
import app.media.InstallerHelper;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cyrorio.player.R;
import cyrorio.player.activity.DialogActivity;
import cyrorio.player.bypass.material.Toasty;
import callbacks.TaskBroadcastReceiver;
import callbacks.ScreenCallback;

/**
 * The fields are final, so one instance repeats the same action each time run() is called, acting
 * on whatever state first and second hold at that moment.
 */
public final class TaskRunnable implements Runnable {
    // Selects which action run() performs
    public final int kind;
    /**
     * first and second are untyped and are cast inside run() according to kind; a pairing that
     * does not match the branch fails with ClassCastException only when run() executes, not at
     * construction.
     */
    public final Object first;
    public final Object second;

    /**
     * kind is not range-checked: values outside 0 to 26 reach the default branch, which casts
     * first to z2.k_2 and second to SurfaceTexture.
     */
    public TaskRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Fixes kind at 26, so run() takes the branch that stores item on the object reached through
     * manager.v.u and then raises event 1017.
     */
    public TaskRunnable(w5.l_2 manager, v1.p_2 item, c2.h_2 service) {
        this.kind = 26;
        this.first = manager;
        this.second = item;
    }

    @Override
    public void run() {
        // Every case ends in return, so exactly one branch runs per call and no case falls through
        // into the next.
        switch (kind) {
            case 0: {
                final EpisodeAdapter adapter = (EpisodeAdapter) this.first;
                final EpisodeViewHolder holder = (EpisodeViewHolder) this.second;

                // categoryId is read as the image URL; a null or empty value skips Picasso
                // entirely and sets the placeholder at once.
                final String cover = adapter.categoryId;
                if (cover != null && !cover.isEmpty()) {
                    RequestCreator request = Picasso.get().load(cover);
                    request.resize(450, 300); // Set image size
                    // Picasso accepts centerCrop only after a target size is set, so resize must
                    // stay before it; with 450x300 the image is scaled to cover that box and the
                    // overflow is cropped away.
                    request.centerCrop();
                    // The same placeholder drawable goes to both placeholder and error, so the
                    // thumbnail looks the same whatever state the load is in.
                    request.placeholder(R.drawable.placeholder_horizontal);
                    request.error(R.drawable.placeholder_horizontal);
                    // With a null callback, success or failure of the load is not reported back;
                    // the error drawable covers the failure case.
                    request.into(holder.thumbnail, null);
                } else {
                    // If no image URL, show a placeholder
                    holder.thumbnail.setImageResource(R.drawable.placeholder_horizontal);
                }
                return;
            }
            case 1: {
                Toasty.showDialog((Activity) this.first, (Dialog) this.second);
                return;
            }
            case 2: {
                ((android.widget.ImageView) ((PlayerView) this.first).findViewById(androidx.media3.ui.R.id.exo_image)).setImageBitmap((Bitmap) this.second);
                return;
            }
            case 3: {
                ((m5.f_2) this.first).onSuccess((m5.h_2) this.second);
                return;
            }
            case 4: {
                ((ma.i_2) this.first).a((Intent) this.second);
                return;
            }
            case 5: {
                FirebaseMessaging instance = (FirebaseMessaging) this.first;
                final TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.second;

                try {
                    // Any exception while getting the value goes into the task through
                    // setException, so the failure reaches whoever waits on the task's result
                    // instead of escaping run().
                    final String registerTokenFromFirebase = instance.a();
                    taskCompletionSource.setResult(registerTokenFromFirebase);
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                }
                return;
            }
            case 6: {
                ma.m_2 action = (ma.m_2) this.first;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.second;

                try {
                    // Same pattern as kind 5: the value completes the task on success, and any
                    // exception fails it instead of being thrown from run().
                    String token = action.a();
                    taskCompletionSource.setResult(token);
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                }
                return;
            }
            case 7: {
                ne.e_2 holder = (ne.e_2) first;
                String url = (String) second;

                re.g_2 p = holder.a;
                // Every listener receives the same instance and url, in the order getListeners()
                // returns them.
                for (oe.b_2 listener : p.getListeners()) {
                    listener.e(p.getInstance(), url);
                }
                return;
            }
            case 8: {
                w5.s_2 listener = (w5.s_2) this.first;
                r8.l0_2 lines = (r8.l0_2) this.second;

                // client is reached by casting listener.v; sender, the pending-request map and the
                // status-line pattern are all read before the first line is examined.
                o2.m_2 client = (o2.m_2) listener.v;
                a5.m_2 sender = client.A;
                SparseArray pendingRequests = client.z;
                Pattern statusLinePattern = o2.y_2.b;
                // Parsing steps up to the CSeq lookup sit outside the try below, so a malformed
                // status line, a missing blank line or a non-numeric CSeq throws out of run()
                // instead of reaching the client's error path.
                if (statusLinePattern.matcher((CharSequence) lines.get(0)).matches()) {
                    // Response to a request sent earlier
                    Matcher matcher = statusLinePattern.matcher((CharSequence) lines.get(0));
                    Assertions.checkArgument(matcher.matches());
                    String statusGroup = matcher.group(1);
                    Objects.requireNonNull(statusGroup);
                    int statusCode = Integer.parseInt(statusGroup);
                    // The first empty line separates headers from body and must come after the
                    // status line: lines [status, "CSeq: 3", "", "v=0"] give emptyLineIndex 2,
                    // header lines ["CSeq: 3"] and body "v=0".
                    int emptyLineIndex = lines.indexOf("");
                    Assertions.checkArgument(emptyLineIndex > 0);
                    List headerLines = lines.subList(1, emptyLineIndex);
                    j8.a0_2 headersBuilder = new j8.a0_2(27);
                    headersBuilder.r(headerLines);
                    o2.n_2 headers = new o2.n_2(headersBuilder);
                    String lineSeparator = o2.y_2.h;
                    androidx.emoji2.text.s_2 joiner = new androidx.emoji2.text.s_2(lineSeparator, 4);
                    // Moving past the blank line makes the body start at the line after it rather
                    // than include it.
                    emptyLineIndex++;
                    String messageBody = joiner.d(lines.subList(emptyLineIndex, lines.size()));
                    String cseqHeader = headers.b("CSeq");
                    Objects.requireNonNull(cseqHeader);
                    int cseq = Integer.parseInt(cseqHeader);
                    j8.a0_2 errorListener = client.u;
                    // Replies are matched to sent requests by CSeq; an unknown CSeq gives null and
                    // the reply is dropped, and removing the entry means a repeated reply with the
                    // same CSeq is dropped too.
                    o2.z_2 request = (o2.z_2) pendingRequests.get(cseq);
                    if (request != null) {
                        pendingRequests.remove(cseq);
                        int method = request.b;
                        try {
                            // The nested inequalities route 200 to the success switch below, 401
                            // to authentication, 461 to the transport error, 301 or 302 to the
                            // redirect, and any other code to the generic error through o2.m_2.a.
                            if (statusCode != 200) {
                                if (statusCode != 401) {
                                    if (statusCode != 461) {
                                        if (statusCode != 301 && statusCode != 302) {
                                            o2.m_2.a(client,
                                                    new androidx.datastore.preferences.protobuf.l_2(o2.y_2.g(method)
                                                    + " " + statusCode));
                                            return;
                                        }
                                        // A value of -1 is left as it is; any other value is reset
                                        // to 0 before the request is sent again.
                                        if (client.I != -1) {
                                            client.I = 0;
                                        }
                                        String location = headers.b("Location");
                                        if (location == null) {
                                            errorListener.w("Redirection without new location.", null);
                                            return;
                                        }
                                        // The redirect target replaces client.B; credentials found
                                        // in the new URI replace client.D only when present,
                                        // otherwise the earlier ones stay.
                                        client.B = Uri.parse(location);
                                        w5.e_2 credentials = o2.y_2.d(client.B);
                                        if (credentials != null) {
                                            client.D = credentials;
                                        }
                                        Uri uri = client.B;
                                        String sessionId = client.E;
                                        // Sends request kind 2 to the new URI with the current
                                        // session id and an Accept: application/sdp header, the
                                        // same request the kind-4 success branch sends.
                                        sender.A(sender.h(2, sessionId,
                                                r8.i1_2.g(1, new Object[]{"Accept", "application/sdp"}, null), uri));
                                        return;
                                    }
                                    String message = o2.y_2.g(method) + " " + statusCode;
                                    // The Transport header comes from the original request, not
                                    // from the reply; a request of kind 10 whose transport lacks
                                    // "TCP" gets the separate o2.t_2 error, and every other 461
                                    // gets the generic one.
                                    String transport = request.c.b("Transport");
                                    Objects.requireNonNull(transport);
                                    o2.m_2.a(client,
                                            method == 10 && !transport.contains("TCP") ? new o2.t_2(message)
                                            : new androidx.datastore.preferences.protobuf.l_2(message));
                                    return;
                                }
                                // Authentication is tried only when credentials exist and K is
                                // still false; K is set right after sender.z(), so a further 401
                                // while K stays set falls through to the generic error.
                                if (client.D != null && !client.K) {
                                    r8.l0_2 authHeaders = headers.a.d(o2.n_2.a("WWW-Authenticate"));
                                    if (authHeaders.isEmpty()) {
                                        throw v1.l0_2.b("Missing WWW-Authenticate header in a 401 response.", null);
                                    }
                                    // Keeps the first challenge whose parsed a_4 is 2; if none
                                    // matches, client.H is left holding the last header parsed.
                                    for (int index = 0; index < authHeaders.size(); index++) {
                                        client.H = o2.y_2.e((String) authHeaders.get(index));
                                        if (client.H.a_4 == 2) {
                                            break;
                                        }
                                    }
                                    sender.z();
                                    client.K = true;
                                    return;
                                }
                                o2.m_2.a(client,
                                        new androidx.datastore.preferences.protobuf.l_2(o2.y_2.g(method) + " "
                                        + statusCode));
                                return;
                            }
                            // Success handling by request kind: kinds 1, 3, 7, 8, 9, 11 and 12
                            // need nothing more, and an unknown kind throws IllegalStateException,
                            // which the catch below does not take.
                            switch (method) {
                                case 1:
                                case 3:
                                case 7:
                                case 8:
                                case 9:
                                case 11:
                                case 12:
                                    return;
                                case 2:
                                    // The body is parsed by o2.e0_2.a and handed over with the
                                    // headers; if that parse throws v1.l0_2 or
                                    // IllegalArgumentException, the catch reports it as an error
                                    // on the client.
                                    listener.D(new l4.z_2(12, headers, o2.e0_2.a(messageBody)));
                                    return;
                                case 4: {
                                    // Nothing is sent when client.G is already set. An empty
                                    // Public list is treated as allowing every request, while a
                                    // non-empty list without 2 reports an error instead of sending
                                    // request kind 2.
                                    r8.l0_2 publicMethods = r8.l0_2.l(o2.y_2.b(headers.b("Public")));
                                    if (client.G != null) {
                                        return;
                                    }
                                    if (!publicMethods.isEmpty() && !publicMethods.contains(2)) {
                                        errorListener.w("DESCRIBE not supported.", null);
                                        return;
                                    }
                                    Uri uri = client.B;
                                    String sessionId = client.E;
                                    sender.A(sender.h(2, sessionId,
                                            r8.i1_2.g(1, new Object[]{"Accept", "application/sdp"}, null), uri));
                                    return;
                                }
                                case 5:
                                    listener.E();
                                    return;
                                case 6: {
                                    String range = headers.b("Range");
                                    // A missing Range header falls back to o2.a0_2.c, and a bad
                                    // RTP-Info value is not fatal: it falls back to the empty
                                    // r8.d1.y so the rest of the reply is still handled.
                                    o2.a0_2 timing = range == null ? o2.a0_2.c : o2.a0_2.a(range);
                                    r8.d1 trackTimings;
                                    try {
                                        String rtpInfo = headers.b("RTP-Info");
                                        if (rtpInfo == null) {
                                            trackTimings = r8.d1.y;
                                        } else {
                                            trackTimings = o2.b0_2.a(client.B, rtpInfo);
                                        }
                                    } catch (v1.l0_2 e) {
                                        trackTimings = r8.d1.y;
                                    }
                                    r8.l0_2 timings = r8.l0_2.l(trackTimings);
                                    int state = client.I;
                                    // checkState throws IllegalStateException, which the catch
                                    // does not handle, if client.I is anything other than 1 or 2
                                    // at this point.
                                    Assertions.checkState(state == 1 || state == 2);
                                    client.I = 2;
                                    // The repeating task is created only while client.G is null,
                                    // with half of client.F as its delay: F of 60 gives 30. Its w
                                    // flag keeps it from being posted twice.
                                    if (client.G == null) {
                                        long delayMs = client.F / 2L;
                                        o2.l_2 keepAlive = new o2.l_2(client, delayMs);
                                        client.G = keepAlive;
                                        if (!keepAlive.w) {
                                            keepAlive.w = true;
                                            keepAlive.u.postDelayed(keepAlive, delayMs);
                                        }
                                    }
                                    client.M = -9223372036854775807L;
                                    // timing.a is taken as milliseconds and converted to
                                    // microseconds for client.v.v, so 1500 becomes 1500000.
                                    client.v.v(Util.msToUs(timing.a), timings);
                                    return;
                                }
                                case 10: {
                                    String session = headers.b("Session");
                                    String transport = headers.b("Transport");
                                    // Both headers are required; their absence throws v1.l0_2,
                                    // which the catch turns into the generic error.
                                    if (session == null || transport == null) {
                                        throw v1.l0_2.b("Missing mandatory session or transport header", null);
                                    }
                                    af.f_2 sessionHeader = o2.y_2.c(session);
                                    // State -1 is rejected; otherwise the state moves to 1, and
                                    // the session id and F are stored before client.c() runs. F
                                    // later sets the repeating-task delay in the kind-6 branch.
                                    Assertions.checkState(client.I != -1);
                                    client.I = 1;
                                    client.E = (String) sessionHeader.w;
                                    client.F = sessionHeader.v;
                                    client.c();
                                    return;
                                }
                                default:
                                    throw new IllegalStateException();
                            }
                        } catch (v1.l0_2 | IllegalArgumentException e) {
                            o2.m_2.a(client, new androidx.datastore.preferences.protobuf.l_2(e));
                        }
                    }
                } else {
                    // Request from the server: answered with 405 Method Not Allowed
                    Matcher matcher = o2.y_2.a.matcher((CharSequence) lines.get(0));
                    Assertions.checkArgument(matcher.matches());
                    String methodName = matcher.group(1);
                    Objects.requireNonNull(methodName);
                    o2.y_2.a(methodName);
                    String uriString = matcher.group(2);
                    Objects.requireNonNull(uriString);
                    Uri.parse(uriString);
                    int emptyLineIndex = lines.indexOf("");
                    Assertions.checkArgument(emptyLineIndex > 0);
                    List headerLines = lines.subList(1, emptyLineIndex);
                    j8.a0_2 headersBuilder = new j8.a0_2(27);
                    headersBuilder.r(headerLines);
                    o2.n_2 headers = new o2.n_2(headersBuilder);
                    String lineSeparator = o2.y_2.h;
                    new androidx.emoji2.text.s_2(lineSeparator, 4).d(lines.subList(emptyLineIndex + 1, lines.size()));
                    String cseqHeader = headers.b("CSeq");
                    Objects.requireNonNull(cseqHeader);
                    int cseq = Integer.parseInt(cseqHeader);
                    o2.m_2 owner = (o2.m_2) sender.x;
                    // The reply carries the incoming CSeq, so the peer can match it to its
                    // request, together with owner.w and owner.E.
                    j8.a0_2 responseHeadersBuilder = new j8.a0_2(owner.w, owner.E, cseq);
                    a5.m_2 response = new a5.m_2(405, new o2.n_2(responseHeadersBuilder), "");
                    o2.n_2 responseHeaders = (o2.n_2) response.w;
                    int responseStatus = response.v;
                    // The reply must carry a CSeq header; this is checked before any output line
                    // is built.
                    Assertions.checkArgument(responseHeaders.b("CSeq") != null);
                    r8.i0_2 responseLines = new r8.i0_2(4);
                    String reason;
                    // Maps the status to its reason phrase; a status missing from this table
                    // throws IllegalArgumentException before anything is sent.
                    switch (responseStatus) {
                        case 200:
                            reason = "OK";
                            break;
                        case 301:
                            reason = "Move Permanently";
                            break;
                        case 302:
                            reason = "Move Temporarily";
                            break;
                        case 400:
                            reason = "Bad Request";
                            break;
                        case 401:
                            reason = "Unauthorized";
                            break;
                        case 404:
                            reason = "Not Found";
                            break;
                        case 405:
                            reason = "Method Not Allowed";
                            break;
                        case 454:
                            reason = "Session Not Found";
                            break;
                        case 455:
                            reason = "Method Not Valid In This State";
                            break;
                        case 456:
                            reason = "Header Field Not Valid";
                            break;
                        case 457:
                            reason = "Invalid Range";
                            break;
                        case 461:
                            reason = "Unsupported Transport";
                            break;
                        case 500:
                            reason = "Internal Server Error";
                            break;
                        case 505:
                            reason = "RTSP Version Not Supported";
                            break;
                        default:
                            throw new IllegalArgumentException();
                    }
                    // Output order is the status line, one "name: value" line per header value (a
                    // header with two values gives two lines), an empty line, then the body from
                    // response.x.
                    responseLines.a("RTSP/1.0 " + responseStatus + " " + reason);
                    r8.m0_2 headerMap = responseHeaders.a;
                    Iterator iterator = headerMap.x.keySet().i_3();
                    while (iterator.hasNext()) {
                        String name = (String) iterator.next();
                        r8.l0_2 values = headerMap.d(name);
                        for (int index = 0; index < values.size(); index++) {
                            // Locale.US keeps the formatted line independent of the device locale.
                            responseLines.a(String.format(Locale.US, "%s: %s", name, values.get(index)));
                        }
                    }
                    responseLines.a("");
                    responseLines.a((String) response.x);
                    r8.d1 message = responseLines.g();
                    // The finished lines go out through owner.C.c as one message.
                    owner.C.c(message);
                    // Keeps sender.v at least one above the CSeq just seen from the peer: v of 5
                    // and CSeq 9 give 10, while v of 12 and CSeq 9 keep 12.
                    sender.v = Math.max(sender.v, cseq + 1);
                }
                return;
            }
            case 9: {
                final o5.e_2 appWebView = (o5.e_2) this.first;
                appWebView.a((w5.j) this.second, false);
                return;
            }
            case 10: {
                o5.p_2 worker = (o5.p_2) this.first;
                Future future = (v8.w_2) this.second;
                // The future is cancelled with interruption only when worker.K.u is a y5.a_2; in
                // every other state nothing happens.
                if (worker.K.u instanceof y5.a_2) {
                    future.cancel(true);
                }
                return;
            }
            case 11: {
                Activity activity = (Activity) this.first;
                MultiTaskRunner manager = (MultiTaskRunner) this.second;

                new app.data.LogoutTask(activity, 1).execute();

                new InstallerHelper(activity);

                // In-memory preferences change as soon as apply() is called. The three dates are
                // therefore blank before onReload() runs.
                SharedPreferences sharedPref = activity.getSharedPreferences("APPLICATION_ID_sp_streambox5", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();

                // Each key is set to an empty string rather than removed, so later reads return ""
                // instead of any default passed to getString.
                editor.putString("date_tv", "");
                editor.apply();

                editor.putString("date_movies", "");
                editor.apply();

                editor.putString("date_series", "");
                editor.apply();

                manager.onReload();
                return;
            }
            case 12: {
                ((y1.h_2) this.first).accept(this.second);
                return;
            }
            case 13: {
                ((s2.t0_2) this.first).E((a3.f0_2) this.second);
                return;
            }
            case 14: {
                List<t5.b_2> callbacks = (List<t5.b_2>) this.first;
                u5.f_2 source = (u5.f_2) this.second;
                for (t5.b_2 callback : callbacks) {
                    // Every callback receives the same source.e, which is first stored in its d
                    // field and then passed with callback.e to its d method.
                    Object value = callback.d = source.e;
                    callback.d(callback.e, value);
                }
                return;
            }
            case 15: {
                final BaseTask task = (BaseTask) this.first;
                // second is passed through as the task result; onPostExecute runs on whichever
                // thread runs this runnable.
                task.onPostExecute(this.second);
                return;
            }
            case 16: {
                Context context = (Context) this.first;
                y1.g_2 player = (y1.g_2) this.second;
                // "audio" is the value of Context.AUDIO_SERVICE; the manager is stored in the
                // static w1.c_2.a_4 before player.e() is called.
                w1.c_2.a_4 = (AudioManager) context.getSystemService("audio");
                player.e();
                return;
            }
            case 17: {
                x5.p_2 worker = (x5.p_2) this.first;
                y5.j future = (y5.j) this.second;
                // If worker.u.u is a y5.a_2 the future is cancelled with interruption; otherwise
                // it is tied to the result of getForegroundInfoAsync() through future.j.
                if (!(worker.u.u instanceof y5.a_2)) {
                    future.j(worker.x.getForegroundInfoAsync());
                } else {
                    future.cancel(true);
                }
                return;
            }
            case 18: {
                final cyrorio.player.utils.helper.UpdateHelper state = (cyrorio.player.utils.helper.UpdateHelper) this.first;
                final Exception e = (Exception) this.second;
                // The dialog is dismissed only while it is showing; downloading is cleared whether
                // or not a dialog exists, and a null exception shows "Unknown error".
                if (state.dialog != null && ((Dialog) state.dialog).isShowing()) {
                    ((Dialog) state.dialog).dismiss();
                }
                state.downloading = false;
                String errorMessage = (e != null) ? e.getMessage() : "Unknown error";
                Toast.makeText(
                        (DialogActivity) state.activity,
                        "Download failed: " + errorMessage,
                        Toast.LENGTH_LONG
                ).show();
                return;
            }
            case 19: {
                h0.h0_2 state = (h0.h0_2) this.first;
                // The stored value is replaced by the function's result, and that same new value
                // is put into the notification.
                Object updated = state.f = ((c2.z_2) this.second).apply_2(state.f);
                y1.b_2 notification = new y1.b_2(state, updated, 1);
                y1.w_2 handler = (y1.w_2) state.c;
                // Posting is skipped once the handler's looper thread has ended, so an update made
                // after that is dropped.
                if (handler.a.getLooper().getThread().isAlive()) {
                    handler.c(notification);
                }
                return;
            }
            case 20: {
                y1.r observer = (y1.r) this.first;
                Context context = (Context) this.second;
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                // Each run registers a new TaskBroadcastReceiver of kind 8 for connectivity-change
                // broadcasts, tied to the same observer.
                context.registerReceiver(new TaskBroadcastReceiver(observer, 8), filter);
                return;
            }
            case 21: {
                TaskBroadcastReceiver receiver = (TaskBroadcastReceiver) this.first;
                Context context = (Context) this.second;
                y1.r observer = (y1.r) receiver.owner;
                // 8 is kept when the device is connected through a type not matched below; break
                // unknown ends with 0, and break resolved keeps whatever value was last set.
                int networkType = 8;
                // "connectivity" is Context.CONNECTIVITY_SERVICE; a null manager or a
                // SecurityException from getActiveNetworkInfo both end with 0.
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                resolved:
                {
                    unknown:
                    {
                        if (connectivityManager == null) {
                            break unknown;
                        }
                        NetworkInfo activeNetworkInfo;
                        try {
                            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                        } catch (SecurityException e) {
                            break unknown;
                        }
                        // No active or no connected network gives 1. ConnectivityManager types 1
                        // (Wi-Fi), 6 (WiMAX) and 9 (Ethernet) give 2, 5 and 7, and the mobile
                        // types 0, 4 and 5 go on to the subtype.
                        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                            networkType = 1;
                            break resolved;
                        }
                        int type = activeNetworkInfo.getType();
                        if (type == 1) {
                            networkType = 2;
                            break resolved;
                        }
                        if (type == 6) {
                            networkType = 5;
                            break resolved;
                        }
                        if (type == 9) {
                            networkType = 7;
                            break resolved;
                        }
                        if (type != 0 && type != 4 && type != 5) {
                            break resolved;
                        }
                        // Mobile connection: classify by subtype
                        switch (activeNetworkInfo.getSubtype()) {
                            // Subtypes follow TelephonyManager: 1 and 2 (GPRS, EDGE) give 3, 3 to
                            // 12 with 14, 15 and 17 give 4, 13 (LTE) gives 5, 18 (IWLAN) gives 2
                            // like Wi-Fi, 20 (NR) gives 9 from API 29 and 0 below it, and any
                            // other subtype such as 16 gives 6.
                            case 1:
                            case 2:
                                networkType = 3;
                                break resolved;
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 14:
                            case 15:
                            case 17:
                                networkType = 4;
                                break resolved;
                            case 13:
                                networkType = 5;
                                break resolved;
                            case 18:
                                networkType = 2;
                                break resolved;
                            case 20:
                                if (Build.VERSION.SDK_INT >= 29) {
                                    networkType = 9;
                                    break resolved;
                                }
                                break unknown;
                            default:
                                networkType = 6;
                                break resolved;
                        }
                    }
                    // Reached only through break unknown.
                    networkType = 0;
                }
                // On API 31 and above a result of 5 is not reported directly: a y1.p_2 callback is
                // registered with observer.a and unregistered at once, and only a RuntimeException
                // from that path reports 5 here.
                if (Build.VERSION.SDK_INT >= 31 && networkType == 5) {
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                        y1.p_2 callback = new y1.p_2(observer);
                        telephonyManager.registerTelephonyCallback(observer.a, callback);
                        telephonyManager.unregisterTelephonyCallback(callback);
                    } catch (RuntimeException e) {
                        observer.c(5);
                    }
                } else {
                    observer.c(networkType);
                }
                return;
            }
            case 22: {
                v8.p_2 source = (v8.d0_2) this.first;
                Future future = (v8.w_2) this.second;
                // Unlike kind 10, cancel(false) lets a computation that is already running finish;
                // cancellation happens only when source.u is a v8.a_2.
                if (source.u instanceof v8.a_2) {
                    future.cancel(false);
                }
                return;
            }
            case 23: {
                w5.e_2 holder = (w5.e_2) this.first;
                v1.p1_2 videoSize = (v1.p1_2) this.second;
                ((y2.c_2) holder.w).g.a(videoSize);
                return;
            }
            case 24: {
                w5.l_2 controllerView = (w5.l_2) this.first;
                v1.p1_2 videoSize = (v1.p1_2) this.second;

                c2.f0_2 player = (c2.f0_2) controllerView.v;
                c2.i0_2 mediaSourceFactory = player.u;
                // E0 is updated before event 25 is raised carrying the same size.
                mediaSourceFactory.E0 = videoSize;
                mediaSourceFactory.G.f(25, new c2.e0_2(videoSize));
                return;
            }
            case 25: {
                w5.l_2 controllerView = (w5.l_2) this.first;
                c2.g_2 counters = (c2.g_2) this.second;
                synchronized (counters) {}

                c2.f0_2 player = (c2.f0_2) controllerView.v;
                c2.i0_2 mediaSourceFactory = player.u;
                d2.f_2 listeners = mediaSourceFactory.M;
                d2.a_2 eventTime = listeners.S((s2.d0_2) listeners.x.z);
                ScreenCallback action = new ScreenCallback(eventTime, counters, 11);
                // Event 1020 is dispatched with the time from listeners.S and a ScreenCallback of
                // kind 11 wrapping counters; l0 is cleared only after that dispatch.
                listeners.W(eventTime, 1020, action);
                mediaSourceFactory.l0 = null;
                return;
            }
            case 26: {
                w5.l_2 controllerView = (w5.l_2) this.first;
                v1.p_2 requestData = (v1.p_2) this.second;

                c2.f0_2 player = (c2.f0_2) controllerView.v;
                c2.i0_2 newInstance = player.u;
                // Kind 26 sets l0 before dispatching event 1017, the reverse order from kind 25,
                // which clears l0 after dispatching 1020.
                newInstance.l0 = requestData;
                d2.f_2 listeners = newInstance.M;
                listeners.W(listeners.V(), 1017, new d2.b_2(11));
                return;
            }
            // Any kind not matched above, including negative values and values above 26, lands
            // here.
            default: {
                z2.k_2 renderer = (z2.k_2) this.first;
                SurfaceTexture texture = (SurfaceTexture) this.second;

                SurfaceTexture oldTexture = renderer.A;
                Surface oldSurface = renderer.B;
                // The old texture and surface are captured first so they can be released after
                // every listener has been switched to the new surface.
                Surface surface = new Surface(texture);
                renderer.A = texture;
                renderer.B = surface;
                // CopyOnWriteArrayList iteration runs over a snapshot, so listeners added or
                // removed during the loop cause no ConcurrentModificationException.
                for (c2.f0_2 listener : (CopyOnWriteArrayList<c2.f0_2>) renderer.u) {
                    listener.u.setVideoSurface(surface);
                }
                // Either old reference may be null on the first swap, so each is checked on its
                // own before release.
                if (oldTexture != null) {
                    oldTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                }
                return;
            }
        }
    }
}
