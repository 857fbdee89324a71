// Stand-in for media3's SequenceableLoader under the name the code uses (a loader reported to a media.LoadingCallback).
package media;

public interface LoadSource {
}
