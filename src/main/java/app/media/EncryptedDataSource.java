/*
 * Serves a local file whose bytes are deciphered through DecryptingInputStream, called as v, then
 * read, then close. v opens the file named by the spec's URI and runs initCipherAt to move the
 * file and cipher to the spec's offset. It then sets bytesRemaining, which read counts down. read
 * adds each transfer to the g_2 listener's total, and the listener's d is called on open and c on
 * close. The opened flag makes a repeated v before close return the current count without
 * reopening.
 */
package app.media;

import a2.e0_2;
import a2.h_2;
import a2.o_2;

import android.net.Uri;

import androidx.datastore.preferences.protobuf.l_2;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import w2.g_2;

public final class EncryptedDataSource implements h_2 {

	public Uri uri;
	public o_2 dataSpec;
	public DecryptingInputStream inputStream;
	/**
	 * A value of -1 means the length is unknown, so read goes on until the stream ends instead of
	 * counting down.
	 */
	public long bytesRemaining;
	public boolean opened;

	public final Cipher cipher;
	public final SecretKeySpec keySpec;
	public final IvParameterSpec ivSpec;
	public final e0_2 transferListener;

	public EncryptedDataSource(Cipher cipher, SecretKeySpec secretKeySpec, IvParameterSpec ivSpec, e0_2 transferListener) {

		this.cipher           = cipher;
		this.keySpec          = secretKeySpec;
		this.ivSpec           = ivSpec;
		this.transferListener = transferListener;
	}

	@Override
	public Uri getUri() {

		return uri;
	}

	@Override
	public void h(e0_2 transferListener) {
		// No method implementation
	}

	@Override
	public Map u() {

		return Collections.emptyMap();
	}

	@Override
	public long v(o_2 dataSpec) throws l_2 {

		this.dataSpec = dataSpec;

		// A repeat call while open only records the new spec.
		if(opened) return bytesRemaining;

		uri = dataSpec.a;

		try {
			File file = new File(uri.getPath());
			FileInputStream stream = new FileInputStream(file);
			inputStream = new DecryptingInputStream(stream, cipher, keySpec, ivSpec);

			// Init cypher and make it ready to start encrypting
			initCipherAt(dataSpec);

			if(dataSpec.f != -1L) {
				bytesRemaining = dataSpec.f;
			} else {

				bytesRemaining = inputStream.available();
				// An available count of Integer.MAX_VALUE is taken as unknown length and stored as
				// -1.
				if (bytesRemaining == Integer.MAX_VALUE) bytesRemaining = -1L;
			}
		} catch (IOException e) { throw new l_2(e); }

		opened = true;

		if(transferListener != null)
			((g_2) transferListener).d(dataSpec, true);

		return bytesRemaining;
	}

	@Override
	public int read(byte[] buffer, int offset, int length) throws l_2 {

		if(length == 0) return 0;
		if(bytesRemaining == 0) return -1;

		// Example: 100 bytes remaining and a request of 4096 reads at most 100.
		int bytesToRead = (int) (bytesRemaining == -1L
			? length : Math.min(bytesRemaining, length));

		int bytesRead;

		try {
			bytesRead = inputStream.read(buffer, offset, bytesToRead);
		} catch (IOException e) { throw new l_2(e); }

		// End of stream while a known count remains is an EOFException; with unknown length it is
		// a normal end.
		if(bytesRead == -1) {

			if(bytesRemaining != -1L) {
				throw new l_2(new EOFException());
			} else return -1;
		}

		if(bytesRemaining != -1L)
			bytesRemaining = bytesRemaining - bytesRead;

		if(transferListener != null) {

			g_2 meter = (g_2) transferListener;

			synchronized (meter) {
				// The lock guards the meter's shared total i, which grows only when the spec's h
				// does not have bit value 8 set.
				if((dataSpec.h & 8) != 8)
					meter.i += (long) bytesRead;
			}
		}

		return bytesRead;
	}

	/**
	 * Needs inputStream set first. The skip outside the try sends its IOException on to v, while
	 * exceptions from the cipher steps are caught and dropped.
	 */
	public void initCipherAt(o_2 dataDpec) throws IOException {

		DecryptingInputStream stretchedIS = inputStream;
		long skipPosition = dataDpec.e;

		Cipher cipher = stretchedIS.cipher;
		stretchedIS.file.skip(skipPosition);

		try {
			long skipAmount    = skipPosition;
			Cipher cipherSkip  = cipher;

			// Advance the counter to the block holding the position, then consume the bytes before it
			int cacheOffset = (int) (skipAmount % 16);
			// Example: offset 35 gives cacheOffset 3 and block 2, so the counter becomes IV + 2
			// and 3 bytes are run through the cipher.
			long blockNumber = (skipAmount - cacheOffset) / 16;
			byte[] newIvBytes = new BigInteger(1, stretchedIS.ivSpec.getIV()).add(BigInteger.valueOf(blockNumber)).toByteArray();

			IvParameterSpec newIvSpec;

			// The sum can be shorter than 16 bytes when its leading bytes are zero, or 17 bytes
			// with a sign byte or after passing 128 bits; taking the last 16 keeps the low block.
			if(newIvBytes.length < 16) {
				// Left-pad the counter to a full block
				byte[] paddedIv = new byte[16];
				System.arraycopy(newIvBytes, 0, paddedIv, 16 - newIvBytes.length, newIvBytes.length);
				newIvSpec = new IvParameterSpec(paddedIv);
			} else newIvSpec = new IvParameterSpec(newIvBytes, newIvBytes.length - 16, 16);

			cipherSkip.init(Cipher.ENCRYPT_MODE, stretchedIS.keySpec, newIvSpec);

			// Running cacheOffset zero bytes through update moves the cipher to the right place
			// inside the block; the output lands in the same buffer and is then zeroed.
			byte[] buffer  = new byte[cacheOffset];
			cipherSkip.update(buffer, 0, buffer.length, buffer);
			Arrays.fill(buffer, (byte) 0);
		} catch (Exception e)  {/* ignore */}
	}

	@Override
	public void close() throws l_2 {

		e0_2 transferListener = this.transferListener;
		uri = null;

		try {
			if(inputStream != null)
				inputStream.close();
		} catch (IOException e) {
			throw new l_2(e);
		} finally {

			inputStream = null;
			// Runs even when close throws, so the stream is dropped and the listener is told once.
			if(opened) {

				opened = false;
				if(transferListener != null)
					((g_2) transferListener).c(dataSpec, true);
			}
		}
	}
}
