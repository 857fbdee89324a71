/*
 * Runs background jobs and acts as a broadcast-receiver registrar, a media loader factory and a
 * menu-item wrapper cache, all through the two untyped fields context and host. Which constructor
 * runs decides what those fields hold. The no-arg constructor puts a thread pool in context.
 * start() then posts TaskRunnable step 0 on a main-thread Handler kept in host, which calls
 * onPreExecute, runs doInBackground on the pool and posts the result back. A method meant for
 * another role casts a field holding another role's object and fails with ClassCastException.
 */
package app.util;

import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;

import callbacks.TaskBroadcastReceiver;

import i.AppCompatDelegateImpl;

import j6.ModelLoader;
import j6.ModelLoaderFactory;
import j6.MultiModelLoaderFactory;

import k6.QMediaStoreUriLoader;

import androidx.core.internal.view.SupportMenuItem;

import androidx.appcompat.view.menu.MenuItemWrapperICS;

import androidx.collection.SimpleArrayMap;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

public abstract class BaseTask implements ModelLoaderFactory {

    // Shared by the roles of this class: executor, receiver or context, and main-thread handler,
    // delegate, data class or menu item cache.
    public Object context, host;

    public BaseTask() {
        int cores = Runtime.getRuntime().availableProcessors();
        // The core size is half the cores but at least 2, and the maximum is all cores but at
        // least 4; with 8 cores that gives 4 and 8. Once 50 jobs are queued and every thread is
        // busy, CallerRunsPolicy runs the job on the submitting thread, which is the main thread
        // when submitted from TaskRunnable step 0.
        context = new ThreadPoolExecutor(
            Math.max(2, cores / 2), 
            Math.max(4, cores), 
            60L, 
            TimeUnit.SECONDS, 
            new LinkedBlockingQueue<Runnable>(50), 
            Executors.defaultThreadFactory(), 
            new ThreadPoolExecutor.CallerRunsPolicy()
        );
    }

    public BaseTask(AppCompatDelegateImpl receiver) {
        this.host = receiver;
    }

    public void start() {
        // The job is posted rather than run directly, so onPreExecute runs on a later main-loop
        // turn even when start is called on the main thread.
        getMainHandler().post(new TaskRunnable(this, 0));
    }

    public BaseTask(Context mContext, Class data) {
        this.context = mContext;
        this.host = data;
    }

    public BaseTask(Context context) {
        this.context = context;
    }

    public void registerReceiver() {
        // Unregistering first keeps repeated calls from registering the receiver twice.
        unregisterReceiver();
        IntentFilter filter = createIntentFilter();
        // An empty filter leaves no receiver registered, and context stays null.
        if (filter.countActions() == 0) return;
        if ((TaskBroadcastReceiver) context == null) context = new TaskBroadcastReceiver(this, 3);
        ((AppCompatDelegateImpl) host).mContext.registerReceiver((TaskBroadcastReceiver) context, filter);
    }

    public void unregisterReceiver() {
        TaskBroadcastReceiver receiver = (TaskBroadcastReceiver) context;
        if (receiver != null) {
            try {
                ((AppCompatDelegateImpl) host).mContext.unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignored) {
            }
            // Clearing context lets the next registerReceiver build a fresh receiver.
            context = null;
        }
    }

    public void shutdownExecutor() {
        ThreadPoolExecutor executor = (ThreadPoolExecutor) context;
        if (executor != null && !executor.isShutdown()) executor.shutdown();
    }

    public Handler getMainHandler() {
        // The Handler is created lazily on first use and is bound to the main looper whichever
        // thread asks.
        if ((Handler) host == null) {
            synchronized (BaseTask.class) {
                host = new Handler(Looper.getMainLooper());
            }
        }
        return (Handler) host;
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory multiFactory) {
        Class data = (Class) host;
        // Both the File and the Uri loaders are requested for the same data class held in host.
        return new QMediaStoreUriLoader((Context) context, multiFactory.build(File.class, data), multiFactory.build(Uri.class, data), data);
    }

    public MenuItem wrapMenuItem(MenuItem item) {
        if (item instanceof SupportMenuItem) {
            SupportMenuItem wrapper = (SupportMenuItem) item;
            // The cache is created on first use, so the same SupportMenuItem always maps back to
            // the same wrapper.
            if ((SimpleArrayMap) host == null) host = new SimpleArrayMap(0);
            MenuItem menuItem = (MenuItem) ((SimpleArrayMap) host).get(wrapper);
            if (menuItem == null) {
                menuItem = new MenuItemWrapperICS((Context) context, wrapper);
                ((SimpleArrayMap) host).put(wrapper, menuItem);
            }
            return menuItem;
        }
        // Items that are not SupportMenuItem are returned unwrapped and are not cached.
        return item;
    }

    public void onPreExecute() {
    }

    public int getRequestCode() {
        return 0;
    }

    public IntentFilter createIntentFilter() {
        return new IntentFilter();
    }

    /**
     * Runs on a pool thread, and its string is posted to the main thread by TaskRunnable.
     */
    public abstract String doInBackground() throws JSONException;

    public abstract void onPostExecute(Object result);

    public void onFinish() {
    }

    /**
     * Leaves both fields null, so only the lazily filled roles (main handler, menu cache) work
     * without further setup.
     */
    public BaseTask(int type) {
    }

}
