// Bridge: v1.u0_2 is media3's Player under the name the code uses: l0 isCommandAvailable, m0 setTrackSelectionParameters, z0 getTrackSelectionParameters.
package v1;

public interface u0_2 {
    boolean l0(int command);

    void m0(j1_2 parameters);

    j1_2 z0();
}
