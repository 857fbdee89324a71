// Stand-in for media3's SystemClock as the code names it: the code reads the time from android.os.SystemClock itself and only casts to this type.
package common;

public class Timer implements TimerHolder {
}
