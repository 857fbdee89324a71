// Stand-in for WorkManager's Logger under the name the code uses: f() is tagWithPrefix.
package androidx.work;

public final class t_2 {

    private t_2() {
    }

    /** tagWithPrefix: "WM-" and at most 20 characters of the tag. */
    public static String f(String tag) {
        return "WM-" + (tag.length() > 20 ? tag.substring(0, 20) : tag);
    }
}
