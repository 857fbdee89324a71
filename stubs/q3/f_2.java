// Stand-in for a library executor under an odd name: runs each task on the calling thread (util.checks.Checks.SERIAL_EXECUTOR).
package q3;

import java.util.concurrent.Executor;

public final class f_2 implements Executor {
    public final int kind;

    public f_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
