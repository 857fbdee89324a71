// Stand-in for WorkManager's future cancellation state under an odd name (WorkManager internals are not rebuilt).
package y5;

public final class a_2 {
}
