/*
 * Encrypts and decrypts strings with a caller-supplied key. The IV travels inside the output, so
 * the only state the two sides share is the key.
 */
package app.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * AES in CBC mode with PKCS7 padding, the mode the encryptor's key is made for. encrypt returns
 * Base64 of the cipher's IV followed by the cipher text; decrypt takes that form back. Any
 * failure (no key, text not in that form, wrong key) is thrown as IllegalStateException.
 */
public final class StringCipher {
	private static final String TRANSFORMATION = "AES/CBC/PKCS7Padding";
	private static final int IV_LENGTH = 16;

	public String encrypt(String plaintext, SecretKey key) {
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			// No IV is passed, so the provider generates a fresh one for each call; it is fetched
			// next so it can lead the output.
			cipher.init(Cipher.ENCRYPT_MODE, key);
			byte[] iv = cipher.getIV();
			byte[] encrypted = cipher.doFinal(plaintext.getBytes(StandardCharsets.UTF_8));
			byte[] out = new byte[iv.length + encrypted.length];
			System.arraycopy(iv, 0, out, 0, iv.length);
			System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
			return Base64.encodeToString(out, Base64.NO_WRAP);
		} catch (Exception e) {
			throw new IllegalStateException("Encryption failed", e);
		}
	}

	public String decrypt(String cipherText, SecretKey key) {
		try {
			byte[] data = Base64.decode(cipherText, Base64.NO_WRAP);
			// At least one byte must follow the 16-byte IV. E.g. "hello" pads to 16 bytes, giving
			// 32 bytes in all and 44 Base64 characters.
			if (data.length <= IV_LENGTH) {
				throw new IllegalArgumentException("Cipher text too short");
			}
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			// The first 16 bytes are the IV; the rest is cipher text.
			cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(data, 0, IV_LENGTH));
			byte[] plain = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
			return new String(plain, StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new IllegalStateException("Decryption failed", e);
		}
	}
}
