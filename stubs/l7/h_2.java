// Stand-in for TransportRuntime's SQLite event store under an odd name, reached only by library branches of MultiTaskRunner and DeferredTask.
package l7;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class h_2 implements c_2, d_2 {
    public Clock v;
    public Config x;

    public SQLiteDatabase a() {
        throw new IllegalStateException("No event store here");
    }

    /** tryWithCursor: the cursor is closed and nothing is read. */
    public static Object G(Cursor cursor, Object function) {
        cursor.close();
        return null;
    }

    public void z(int count, h7.c_2 reason, String logSource) {
    }

    public Object m(Object function) {
        return new java.util.ArrayList();
    }

    /** runCriticalSection. */
    public Object A(m7.b_2 section) {
        // Runs the section with no database transaction, where TransportRuntime's store wraps it
        // in one.
        return section.g();
    }

    public interface Clock {
        long f();
    }

    public static class Config {
        public long d;
    }
}
