/*
 * Holds the device's API level, read once when the class loads.
 */
package app.crypto;

import android.os.Build;

/**
 * The device's API level, which picks the key store the encryptor uses.
 */
public final class DeviceInfo {
	public static int sdkInt = Build.VERSION.SDK_INT;

	private DeviceInfo() {
	}
}
