/*
 * Wraps a file stream so reads return bytes run through the given cipher, and exposes the file,
 * cipher, key and IV so a caller can skip the file and re-initialise the cipher.
 */
package app.media;

import java.io.FileInputStream;
import java.io.IOException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class DecryptingInputStream extends CipherInputStream {

	public final FileInputStream file;
	public final Cipher cipher;
	public final SecretKeySpec keySpec;
	public final IvParameterSpec ivSpec;

	public DecryptingInputStream(FileInputStream input, Cipher cipher, SecretKeySpec keySpec, IvParameterSpec ivSpec) {

		super(input, cipher);
		this.file     = input;
		this.cipher   = cipher;
		this.keySpec  = keySpec;
		this.ivSpec   = ivSpec;
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {

		return super.read(b, off, len);
	}

	@Override
	public int available() throws IOException {

		// Counts unread bytes of the raw file, not the cipher's buffered output.
		return file.available();
	}
}
