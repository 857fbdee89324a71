// Stand-in for a WorkManager internal under an odd name (WorkManager internals are not rebuilt).
package o5;

public class p_2 {
    public y5.j K;
}
