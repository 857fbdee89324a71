/*
 * Runs one of several UI or background actions, picked by the kind given at construction and
 * applied to the target cast to the type that branch expects. Most branches are self-reposting
 * progress steps. Each run reads a counter kept on the holder's activity, raises it, pushes it to
 * a progress bar and reposts the same instance to that activity's handler, so the activity's
 * counter is the only state carried between runs. One branch drains a task queue under the queue's
 * lock but runs each task outside it, with optional FINE logging and thread renaming. The rest are
 * single-shot UI actions: clicking a text field's end icon, refreshing a list view's drawable
 * state, showing the soft keyboard, or opening a toolbar's overflow menu.
 */
package app.events;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;

import java.util.logging.Level;
import java.util.logging.Logger;

import k.e_2;
import ki.a_2;
import ki.b_2;
import ki.c_2;
import o.q1_2;
import oh.h_2;

/**
 * Shared runnable; {@code kind} selects the action. Cases 0-23 step a progress bar
 * up to 50, one unit every 20 ms.
 */
public final class ProgressRunnable implements Runnable {
    /**
     * Set once at construction, so an instance always takes the same branch; a value with no
     * matching case falls to the toolbar branch.
     */
    public final int kind;
    /**
     * Cast again in every branch to the type that branch expects; pairing a kind with a target of
     * another type throws ClassCastException only when run() executes, not at construction.
     */
    public final Object target;

    /**
     * Target comes first and kind second; nothing is checked here, so a wrong pairing surfaces
     * only in run().
     */
    public ProgressRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every branch ends with a return or a throw, so no case falls through into the next one.
        switch (this.kind) {
            case 0: {
                ChristmasHolder christmasHolder = (ChristmasHolder) this.target;
                // The counter lives on the activity, not on this runnable, so each repost of the
                // same instance sees the earlier steps; from 0 it takes 50 runs, about 50 × 20 ms
                // = 1000 ms, to reach 50.
                int count = christmasHolder.activity.liveProgressCount;
                // At 50 or above nothing is reposted, which ends the chain; posting it again later
                // does nothing unless the counter has been lowered first.
                if (count < 50) {
                    int nextCount = count + 1;
                    christmasHolder.activity.liveProgressCount = nextCount;
                    // The bar only ever receives values 1 through 50 from this branch, one per
                    // run.
                    christmasHolder.activity.liveTvProgress.setProgress(nextCount);
                    // Reposting this same instance keeps kind and target for the next step; the
                    // handler runs it again after about 20 ms.
                    christmasHolder.activity.liveHandler.postDelayed(this, 20L);
                    return;
                }
                return;
            }
            case 1: {
                ChristmasHolder christmasHolder = (ChristmasHolder) this.target;
                // Same step as kind 0, but on the serials counter, bar and handler of that
                // activity.
                int count = christmasHolder.activity.serialsProgressCount;
                if (count < 50) {
                    int nextCount = count + 1;
                    christmasHolder.activity.serialsProgressCount = nextCount;
                    christmasHolder.activity.serialsProgress.setProgress(nextCount);
                    christmasHolder.activity.serialsHandler.postDelayed(this, 20L);
                    return;
                }
                return;
            }
            case 2: {
                ChristmasHolder christmasHolder = (ChristmasHolder) this.target;
                // Same step again, using the movie counter, bar and handler.
                int count = christmasHolder.activity.movieProgressCount;
                if (count < 50) {
                    int nextCount = count + 1;
                    christmasHolder.activity.movieProgressCount = nextCount;
                    christmasHolder.activity.movieProgress.setProgress(nextCount);
                    christmasHolder.activity.movieHandler.postDelayed(this, 20L);
                    return;
                }
                return;
            }
            case 3: {
                // Glossy kinds 3 to 5 use first, second and third counters instead; each counter
                // is paired only with its own bar and handler.
                GlossyHolder glossyHolder = (GlossyHolder) this.target;
                int count = glossyHolder.activity.firstProgressCount;
                if (count < 50) {
                    int nextCount = count + 1;
                    glossyHolder.activity.firstProgressCount = nextCount;
                    glossyHolder.activity.firstProgress.setProgress(nextCount);
                    glossyHolder.activity.firstHandler.postDelayed(this, 20L);
                    return;
                }
                return;
            }
            case 4: {
                GlossyHolder glossyHolder = (GlossyHolder) this.target;
                int count = glossyHolder.activity.secondProgressCount;
                if (count < 50) {
                    int nextCount = count + 1;
                    glossyHolder.activity.secondProgressCount = nextCount;
                    glossyHolder.activity.secondProgress.setProgress(nextCount);
                    glossyHolder.activity.secondHandler.postDelayed(this, 20L);
                    return;
                }
                return;
            }
            case 5: {
                GlossyHolder glossyHolder = (GlossyHolder) this.target;
                int count = glossyHolder.activity.thirdProgressCount;
                if (count < 50) {
                    int nextCount = count + 1;
                    glossyHolder.activity.thirdProgressCount = nextCount;
                    glossyHolder.activity.thirdProgress.setProgress(nextCount);
                    glossyHolder.activity.thirdHandler.postDelayed(this, 20L);
                    return;
                }
                return;
            }
            case 6: {
                // Kinds 6 to 8 repeat kinds 0 to 2 in the same live, serials, movie order, on the
                // Halloween activity.
                HalloweenHolder halloweenHolder = (HalloweenHolder) this.target;
                int count = halloweenHolder.activity.liveProgressCount;
                if (count < 50) {
                    int nextCount = count + 1;
                    halloweenHolder.activity.liveProgressCount = nextCount;
                    halloweenHolder.activity.liveTvProgress.setProgress(nextCount);
                    halloweenHolder.activity.liveHandler.postDelayed(this, 20L);
                    return;
                }
                return;
            }
            case 7: {
                HalloweenHolder halloweenHolder = (HalloweenHolder) this.target;
                int count = halloweenHolder.activity.serialsProgressCount;
                if (count < 50) {
                    int nextCount = count + 1;
                    halloweenHolder.activity.serialsProgressCount = nextCount;
                    halloweenHolder.activity.serialsProgress.setProgress(nextCount);
                    halloweenHolder.activity.serialsHandler.postDelayed(this, 20L);
                    return;
                }
                return;
            }
            case 8: {
                HalloweenHolder halloweenHolder = (HalloweenHolder) this.target;
                int count = halloweenHolder.activity.movieProgressCount;
                if (count < 50) {
                    int nextCount = count + 1;
                    halloweenHolder.activity.movieProgressCount = nextCount;
                    halloweenHolder.activity.movieProgress.setProgress(nextCount);
                    halloweenHolder.activity.movieHandler.postDelayed(this, 20L);
                    return;
                }
                return;
            }
            case 9: {
                // Kinds 9 to 11 follow the first, second, third pattern of kinds 3 to 5, on the
                // movie UI activity.
                MovieUiHolder movieUiHolder = (MovieUiHolder) this.target;
                int count = movieUiHolder.activity.firstProgressCount;
                if (count < 50) {
                    int nextCount = count + 1;
                    movieUiHolder.activity.firstProgressCount = nextCount;
                    movieUiHolder.activity.firstProgress.setProgress(nextCount);
                    movieUiHolder.activity.firstHandler.postDelayed(this, 20L);
                    return;
                }
                return;
            }
            case 10: {
                MovieUiHolder movieUiHolder = (MovieUiHolder) this.target;
                int count = movieUiHolder.activity.secondProgressCount;
                if (count < 50) {
                    int nextCount = count + 1;
                    movieUiHolder.activity.secondProgressCount = nextCount;
                    movieUiHolder.activity.secondProgress.setProgress(nextCount);
                    movieUiHolder.activity.secondHandler.postDelayed(this, 20L);
                    return;
                }
                return;
            }
            case 11: {
                MovieUiHolder movieUiHolder = (MovieUiHolder) this.target;
                int count = movieUiHolder.activity.thirdProgressCount;
                if (count < 50) {
                    int nextCount = count + 1;
                    movieUiHolder.activity.thirdProgressCount = nextCount;
                    movieUiHolder.activity.thirdProgress.setProgress(nextCount);
                    movieUiHolder.activity.thirdHandler.postDelayed(this, 20L);
                    return;
                }
                return;
            }
            case 12: {
                // Kinds 12 to 14 keep the live, serials, movie order of kinds 0 to 2.
                OneUiHolder oneUiHolder = (OneUiHolder) this.target;
                int count = oneUiHolder.activity.liveProgressCount;
                if (count < 50) {
                    int nextCount = count + 1;
                    oneUiHolder.activity.liveProgressCount = nextCount;
                    oneUiHolder.activity.liveTvProgress.setProgress(nextCount);
                    oneUiHolder.activity.liveHandler.postDelayed(this, 20L);
                    return;
                }
                return;
            }
            case 13: {
                OneUiHolder oneUiHolder = (OneUiHolder) this.target;
                int count = oneUiHolder.activity.serialsProgressCount;
                if (count < 50) {
                    int nextCount = count + 1;
                    oneUiHolder.activity.serialsProgressCount = nextCount;
                    oneUiHolder.activity.serialsProgress.setProgress(nextCount);
                    oneUiHolder.activity.serialsHandler.postDelayed(this, 20L);
                    return;
                }
                return;
            }
            case 14: {
                OneUiHolder oneUiHolder = (OneUiHolder) this.target;
                int count = oneUiHolder.activity.movieProgressCount;
                if (count < 50) {
                    int nextCount = count + 1;
                    oneUiHolder.activity.movieProgressCount = nextCount;
                    oneUiHolder.activity.movieProgress.setProgress(nextCount);
                    oneUiHolder.activity.movieHandler.postDelayed(this, 20L);
                    return;
                }
                return;
            }
            case 15: {
                // Ramadan kinds run in movie, live, serials order, unlike the live, serials, movie
                // order of kinds 0 to 2, 6 to 8, 12 to 14 and 21 to 23.
                RamadanHolder ramadanHolder = (RamadanHolder) this.target;
                int count = ramadanHolder.activity.movieProgressCount;
                if (count < 50) {
                    int nextCount = count + 1;
                    ramadanHolder.activity.movieProgressCount = nextCount;
                    ramadanHolder.activity.movieProgress.setProgress(nextCount);
                    ramadanHolder.activity.movieHandler.postDelayed(this, 20L);
                    return;
                }
                return;
            }
            case 16: {
                RamadanHolder ramadanHolder = (RamadanHolder) this.target;
                int count = ramadanHolder.activity.liveProgressCount;
                if (count < 50) {
                    int nextCount = count + 1;
                    ramadanHolder.activity.liveProgressCount = nextCount;
                    ramadanHolder.activity.liveTvProgress.setProgress(nextCount);
                    ramadanHolder.activity.liveHandler.postDelayed(this, 20L);
                    return;
                }
                return;
            }
            case 17: {
                RamadanHolder ramadanHolder = (RamadanHolder) this.target;
                int count = ramadanHolder.activity.serialsProgressCount;
                if (count < 50) {
                    int nextCount = count + 1;
                    ramadanHolder.activity.serialsProgressCount = nextCount;
                    ramadanHolder.activity.serialsProgress.setProgress(nextCount);
                    ramadanHolder.activity.serialsHandler.postDelayed(this, 20L);
                    return;
                }
                return;
            }
            case 18: {
                SportsHolder sportsHolder = (SportsHolder) this.target;
                // In the sports activity the int counters carry the plain names and the views
                // carry a Bar suffix, so this reads the count, not the progress bar.
                int count = sportsHolder.activity.movieProgress;
                if (count < 50) {
                    int nextCount = count + 1;
                    sportsHolder.activity.movieProgress = nextCount;
                    sportsHolder.activity.movieProgressBar.setProgress(nextCount);
                    sportsHolder.activity.movieHandler.postDelayed(this, 20L);
                    return;
                }
                return;
            }
            case 19: {
                SportsHolder sportsHolder = (SportsHolder) this.target;
                int count = sportsHolder.activity.liveProgress;
                if (count < 50) {
                    int nextCount = count + 1;
                    sportsHolder.activity.liveProgress = nextCount;
                    sportsHolder.activity.liveProgressBar.setProgress(nextCount);
                    sportsHolder.activity.liveHandler.postDelayed(this, 20L);
                    return;
                }
                return;
            }
            case 20: {
                SportsHolder sportsHolder = (SportsHolder) this.target;
                // Sports kinds run in movie, live, series order and use series rather than serials
                // fields.
                int count = sportsHolder.activity.seriesProgress;
                if (count < 50) {
                    int nextCount = count + 1;
                    sportsHolder.activity.seriesProgress = nextCount;
                    sportsHolder.activity.seriesProgressBar.setProgress(nextCount);
                    sportsHolder.activity.seriesHandler.postDelayed(this, 20L);
                    return;
                }
                return;
            }
            case 21: {
                // Kinds 21 to 23 repeat the live, serials, movie order on the Vui activity.
                VuiHolder vuiHolder = (VuiHolder) this.target;
                int count = vuiHolder.activity.liveProgressCount;
                if (count < 50) {
                    int nextCount = count + 1;
                    vuiHolder.activity.liveProgressCount = nextCount;
                    vuiHolder.activity.liveTvProgress.setProgress(nextCount);
                    vuiHolder.activity.liveHandler.postDelayed(this, 20L);
                    return;
                }
                return;
            }
            case 22: {
                VuiHolder vuiHolder = (VuiHolder) this.target;
                int count = vuiHolder.activity.serialsProgressCount;
                if (count < 50) {
                    int nextCount = count + 1;
                    vuiHolder.activity.serialsProgressCount = nextCount;
                    vuiHolder.activity.serialsProgress.setProgress(nextCount);
                    vuiHolder.activity.serialsHandler.postDelayed(this, 20L);
                    return;
                }
                return;
            }
            case 23: {
                VuiHolder vuiHolder = (VuiHolder) this.target;
                int count = vuiHolder.activity.movieProgressCount;
                if (count < 50) {
                    int nextCount = count + 1;
                    vuiHolder.activity.movieProgressCount = nextCount;
                    vuiHolder.activity.movieProgress.setProgress(nextCount);
                    vuiHolder.activity.movieHandler.postDelayed(this, 20L);
                    return;
                }
                return;
            }
            case 24: {
                e_2 drawable = (e_2) this.target;
                // Calls a(true) on the target first, then invalidateSelf so a redraw is requested
                // after that change.
                drawable.a(true);
                drawable.invalidateSelf();
                return;
            }
            case 25: {
                c_2 taskQueue = (c_2) this.target;
                a_2 queueTask;
                // The counter g is raised and the first task fetched under the queue's own lock,
                // as one step for other threads that lock it; a null task returns at once, before
                // the thread name is touched.
                synchronized (taskQueue) {
                    taskQueue.g++;
                    queueTask = taskQueue.b();
                }
                if (queueTask == null) {
                    return;
                }
                // The thread is captured once because the loop may run several tasks on it before
                // returning.
                Thread currentThread = Thread.currentThread();
                // The thread's own name is saved so finally can put it back.
                String name = currentThread.getName();
                try {
                    while (true) {
                        // While a task runs, its a field becomes the thread's name, so logs and
                        // thread dumps show it; the finally block restores the saved name on every
                        // exit path.
                        currentThread.setName(queueTask.a);
                        Logger logger = ((c_2) this.target).b;
                        b_2 taskKey = queueTask.c;
                        h_2.c(taskKey);
                        boolean isLoggable = logger.isLoggable(Level.FINE);
                        // Time is measured only when FINE logging is on; the -1 placeholder never
                        // enters arithmetic, because every elapsed time is computed under the same
                        // isLoggable check.
                        long nanoTime = isLoggable ? System.nanoTime() : -1L;
                        if (isLoggable) {
                            com.bumptech.glide.c_2.a(logger, queueTask, taskKey, "starting");
                        }
                        long run;
                        try {
                            // The task runs outside the lock so other threads can use the queue
                            // meanwhile; its long result is passed back to the queue below.
                            run = queueTask.a();
                        } catch (Throwable th) {
                            if (isLoggable) {
                                com.bumptech.glide.c_2.a(logger, queueTask, taskKey, "failed a run in " + com.bumptech.glide.c_2.n(System.nanoTime() - nanoTime));
                            }
                            // After the failure is logged the throwable is rethrown so the outer
                            // catch can report the task to the queue.
                            throw th;
                        }
                        if (isLoggable) {
                            com.bumptech.glide.c_2.a(logger, queueTask, taskKey, "finished run in " + com.bumptech.glide.c_2.n(System.nanoTime() - nanoTime));
                        }
                        c_2 currentQueue = (c_2) this.target;
                        // Reporting the finished task with its result and true, then fetching the
                        // next one, happens inside one lock, so no other thread sees the queue
                        // between the two calls.
                        synchronized (currentQueue) {
                            c_2.a(currentQueue, queueTask, run, true);
                            queueTask = currentQueue.b();
                        }
                        // A null task ends the loop with a normal return; otherwise the next task
                        // runs on the same thread without leaving the method.
                        if (queueTask == null) {
                            return;
                        }
                    }
                } catch (Throwable th) {
                    // Mark the task as finished without rescheduling before rethrowing.
                    c_2 currentQueue = (c_2) this.target;
                    synchronized (currentQueue) {
                        // The task is reported with -1 and false; this catch also receives a
                        // throwable raised inside the locked block above, and then queueTask still
                        // holds the last task assigned to it.
                        c_2.a(currentQueue, queueTask, -1L, false);
                    }
                    throw th;
                } finally {
                    // Runs after both the normal return and the rethrow, so the thread never keeps
                    // a task's name.
                    currentThread.setName(name);
                }
            }
            case 26: {
                // The end icon is looked up by its Material id on every run, so the layout must
                // contain that view when this runs.
                View view = ((TextInputLayout) this.target).findViewById(com.google.android.material.R.id.text_input_end_icon);
                view.performClick();
                // Jumping the drawables to their current state skips the pressed-state animation
                // that the programmatic click would otherwise leave playing.
                view.jumpDrawablesToCurrentState();
                return;
            }
            case 27: {
                q1_2 listView = (q1_2) this.target;
                // F is cleared before drawableStateChanged, so the recomputed drawable state no
                // longer reflects what F held.
                listView.F = null;
                listView.drawableStateChanged();
                return;
            }
            case 28: {
                SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) this.target;
                // The keyboard is requested only while z is set, and z is cleared right after, so
                // each setting of the flag yields one showSoftInput call; with z false this run
                // does nothing.
                if (searchAutoComplete.z) {
                    ((InputMethodManager) searchAutoComplete.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(searchAutoComplete, 0);
                    searchAutoComplete.z = false;
                    return;
                }
                return;
            }
            // Kinds 29 and above, and negative kinds, all show the toolbar's overflow menu.
            default:
                ((Toolbar) this.target).showOverflowMenu();
                return;
        }
    }
}
