// Stand-in for media3's TransferListener under an odd name (a type in app.media.EncryptedDataSource, which casts it to w2.g_2).
package a2;

/**
 * Empty here; media3's TransferListener declares transfer start, progress and end callbacks.
 */
public interface e0_2 {
}
