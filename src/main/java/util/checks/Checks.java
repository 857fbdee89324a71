/*
 * Holds shared static helper instances, created once when the class loads, and two argument
 * checks. checkNotNull throws NullPointerException with the given message on null. checkPositive
 * rejects zero and negatives, so checkPositive(0, "count") throws IllegalArgumentException with
 * "count > 0 required but it was 0".
 */
package util.checks;

import q3.f_2;

import q6.d_2;

public abstract class Checks {

    public static final f_2 SERIAL_EXECUTOR = new f_2(2);
    public static final MainLooperExecutor MAIN_EXECUTOR = new MainLooperExecutor(1);
    public static final q6.a_2 DEFAULT_CONVERTER = new q6.a_2(1);
    public static final d_2 DEFAULT_PARSER = new d_2(1);
    public static final q6.a_2 DEFAULT_FORMATTER = new q6.a_2(2);

    public static void checkNotNull(Object o, String s) {
        if (o == null) {
            throw new NullPointerException(s);
        }
    }

    public static void checkPositive(int value, String name) {
        if (value <= 0) {
            throw new IllegalArgumentException((new StringBuilder()).append(name).append(" > 0 required but it was ").append(value).toString());
        }
    }


}
