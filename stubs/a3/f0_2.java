// Stand-in for media3's SeekMap under an odd name, reached only by a library branch of app.ui.TaskRunnable.
package a3;

public interface f0_2 extends androidx.media3.extractor.SeekMap {
}
