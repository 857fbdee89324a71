// Stand-in for media3's AudioRendererEventListener under the name the code uses (the listener an audio event dispatcher reports to).
package audio;

public interface ControllerRef {
}
