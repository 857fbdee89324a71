// Stand-in for a library settings value under the name the code uses, built by app.task.DispatchingCallback (kind 8): an int, a float and a flag.
package source;

public final class PeriodSettings {
    public final int count;
    public final float factor;
    public final boolean flag;

    public PeriodSettings(int count, float factor, boolean flag) {
        this.count = count;
        this.factor = factor;
        this.flag = flag;
    }
}
