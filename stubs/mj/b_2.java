// Stand-in for RxJava's error helpers under an odd name: r reports an error, w rethrows only fatal errors.
package mj;

public final class b_2 {
    public static void r(Throwable error) {
        error.printStackTrace();
    }

    public static void w(Throwable error) {
        if (error instanceof VirtualMachineError) {
            throw (VirtualMachineError) error;
        }
        if (error instanceof ThreadDeath) {
            throw (ThreadDeath) error;
        }
        if (error instanceof LinkageError) {
            throw (LinkageError) error;
        }
    }
}
