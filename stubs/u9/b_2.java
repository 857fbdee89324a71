// Stand-in for a javax.inject Provider under an odd name, used by app.media.InstallerHelper.createDependencies.
package u9;

public interface b_2 {
    Object get();
}
