package app.crypto;

import javax.crypto.Cipher;

/**
 * Cipher settings read by the encryptor. mode is only read, never used to pick a branch.
 */
public final class CipherConfig {
	public static int mode = Cipher.ENCRYPT_MODE;

	private CipherConfig() {
	}
}
