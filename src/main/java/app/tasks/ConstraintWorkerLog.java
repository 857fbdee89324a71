package app.tasks;

import androidx.work.t_2;

import checks.Checks;

public abstract class ConstraintWorkerLog {
    public static final String TAG;

    static {
        // Resolved once at class load. A null tag fails class initialization.
        final String tag = t_2.f("ConstraintTrkngWrkr");
        Checks.checkNotNull(tag, "tagWithPrefix(\"ConstraintTrkngWrkr\")");
        TAG = tag;
    }
}
