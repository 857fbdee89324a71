// Stand-in for ProfileInstaller's DiagnosticsCallback under an odd name, implemented by app.media.InstallerHelper.
package x4;

public interface b_2 {
    /** onDiagnosticReceived. */
    void d();

    /** onResultReceived. */
    void e(int resultCode, Object resultExtras);
}
