// Stand-in: i.q_2 is an appcompat class (AppCompatDelegate's statics) under the name the code uses; which setting m() stands for is not shown by the code, so it changes nothing.
package i;

public final class q_2 {

    private q_2() {
    }

    public static void m() {
    }
}
