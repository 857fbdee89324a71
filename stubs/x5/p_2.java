// Stand-in for a WorkManager internal under an odd name (WorkManager internals are not rebuilt).
package x5;

public class p_2 {
    public y5.j u;
    public Worker x;

    public interface Worker {
        Object getForegroundInfoAsync();
    }
}
