package cyrorio.player;

import keystore.AndroidKeyStore;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * The device's key store, as a device has it: before the app of each test and of the start runs,
 * Robolectric (through META-INF/services) installs a new stand-in "AndroidKeyStore" provider.
 */
public final class DeviceKeyStore implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        AndroidKeyStore.install();
    }
}
