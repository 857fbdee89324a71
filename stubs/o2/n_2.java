// Stand-in for media3's RtspHeaders under an odd name, reached only by the RTSP branch of app.ui.TaskRunnable (RTSP is not rebuilt): no header is read from the builder.
package o2;

public final class n_2 {
    public final r8.m0_2 a = new r8.m0_2();

    public n_2(Object builder) {
    }

    /** Header name as it is. */
    public static String a(String name) {
        return name;
    }

    /** First value of a header, or null. */
    public String b(String name) {
        r8.l0_2 values = a.d(a(name));
        return values.isEmpty() ? null : (String) values.get(0);
    }
}
