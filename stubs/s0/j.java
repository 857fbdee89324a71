// Stand-in: s0.j is androidx.core's DifferentialMotionFlingTarget (not in core 1.8) under the name the code uses; reached only by a library branch of app.media.InstallerHelper.
package s0;

public interface j {

    /** startDifferentialMotionFling. */
    boolean b(float velocity);

    /** stopDifferentialMotionFling. */
    void j();

    /** getScaledScroll. */
    float f();
}
