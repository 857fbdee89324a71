/*
 * Implements several unrelated callbacks on one class, and each method casts the single target
 * field to the type it needs, so only the methods matching the constructor argument work. Methods
 * taking a k_2 pass IOExceptions to v.B of an f2.e_2 target. e logs a profile installer result and
 * sets it on the receiver, and the no-argument scroll methods drive a NestedScrollView or a y2.j.
 * Other helpers build an f3_2 component, encrypt and decrypt strings, and draw random numbers. The
 * Context constructor finds or creates an AES key under a fixed alias and leaves it in target for
 * encrypt and decrypt.
 */
package app.media;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Log;

import androidx.core.widget.NestedScrollView;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.profileinstaller.ProfileInstaller;

import app.crypto.DeviceInfo;
import app.crypto.KeyStoreProvider;
import app.crypto.StringCipher;

import c2.l0_2;

import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.ConcurrentModificationException;
import java.util.Random;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import o.f3_2;

import s0.j;

import v1.p1_2;

import w2.i_2;
import w2.k_2;
import w2.n_2;

import y2.c0_2;

import y9.d_2;
import y9.e_2;

public final class InstallerHelper implements i_2, x4.b_2, j, c0_2 {

	/**
	 * Calling a method meant for another target type throws ClassCastException.
	 */
	public Object target;

	public InstallerHelper(Object target) {

		this.target = target;
	}

	@Override
	public void d() {

		Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
	}

	@Override
	public void a(p1_2 p) {
	}

	@Override
	public void q(k_2 dataSource, long dataEndOffsetUs, long directDownloadHealthChecksDisabledMs) {

		f2.e_2 track = (f2.e_2) target;
		boolean playable;

		// The flag c is read under the lock on x2.b_2.b; when it is false the target gets an
		// IOException wrapping ConcurrentModificationException instead of a call to a().
		synchronized (x2.b_2.b) {
			playable = x2.b_2.c;
		}

		if(!playable) {

			IOException reason = new IOException(new ConcurrentModificationException());
			track.v.B(reason);
			return;
		}

		track.a();
	}

	@Override
	public void g(k_2 dataSource, final long dataEndOffsetUs, long directDownloadHealthChecksDisabledMs, boolean enableCache) {
	}

	@Override
	public i4.d_2 p(k_2 dataSource, final long dataEndOffsetUs, long directDownloadHealthChecksDisabledMs, IOException reason, int errorCount) {

		((f2.e_2) target).v.B(reason);
		// The same n_2.y value is returned for every error count.
		return n_2.y;
	}

	@Override
	public void u(k_2 dataSource, final long dataEndOffsetUs, long directDownloadHealthChecksDisabledMs, int errorCount) {
	}

	@Override
	public void e(int resultCode, Object resultExtras) {

		String msg;

		// Unknown codes log an empty message.
		switch (resultCode) {
			case ProfileInstaller.RESULT_ALREADY_INSTALLED:
				msg = "RESULT_ALREADY_INSTALLED"; break;
			case ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND:
				msg = "RESULT_BASELINE_PROFILE_NOT_FOUND"; break;
			case ProfileInstaller.RESULT_DELETE_SKIP_FILE_SUCCESS:
				msg = "RESULT_DELETE_SKIP_FILE_SUCCESS"; break;
			case ProfileInstaller.RESULT_DESIRED_FORMAT_UNSUPPORTED:
				msg = "RESULT_DESIRED_FORMAT_UNSUPPORTED"; break;
			case ProfileInstaller.RESULT_INSTALL_SKIP_FILE_SUCCESS:
				msg = "RESULT_INSTALL_SKIP_FILE_SUCCESS"; break;
			case ProfileInstaller.RESULT_INSTALL_SUCCESS:
				msg = "RESULT_INSTALL_SUCCESS"; break;
			case ProfileInstaller.RESULT_IO_EXCEPTION:
				msg = "RESULT_IO_EXCEPTION"; break;
			case ProfileInstaller.RESULT_NOT_WRITABLE:
				msg = "RESULT_NOT_WRITABLE"; break;
			case ProfileInstaller.RESULT_PARSE_EXCEPTION:
				msg = "RESULT_PARSE_EXCEPTION"; break;
			case ProfileInstaller.RESULT_UNSUPPORTED_ART_VERSION:
				msg = "RESULT_UNSUPPORTED_ART_VERSION"; break;
			default:
				msg = "";
		}

		// Only these three codes log at error level, casting resultExtras to Throwable, so it must
		// be a Throwable or null for them; every code, known or not, is then set as the receiver's
		// result code.
		switch (resultCode) {
			case ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND:
			case ProfileInstaller.RESULT_IO_EXCEPTION:
			case ProfileInstaller.RESULT_PARSE_EXCEPTION:
				Log.e("ProfileInstaller", msg, (Throwable) resultExtras);
				break;
			default:
				Log.d("ProfileInstaller", msg);
		}

		((ProfileInstallReceiver) target).setResultCode(resultCode);
	}

	@Override
	public void c() {

		y2.j view = (y2.j) target;

		if(view.Z0 != null) {
			view.L0.v(view.Z0);
			view.c1 = true;
		}
	}

	@Override
	public void h() {

		y2.j view = (y2.j) target;

		if(view.Z0 != null) {
			view.m0(0, 1);
		}
	}

	@Override
	public void i() {

		l0_2 listener = ((y2.j) target).J;

		if(listener != null) {
			listener.a();
		}
	}

	/**
	 * Stops any running fling by aborting the view's scroller.
	 */
	@Override
	public void j() {

		((android.widget.OverScroller) scrollViewMember("mScroller")).abortAnimation();
	}

	@Override
	public float f() {

		return -(Float) scrollViewMember("getVerticalScrollFactorCompat");
	}

	@Override
	public boolean b(float axisValue) {

		// A zero value returns false and does nothing; otherwise any running scroll stops and the
		// value is truncated, e.g. 1500.7 flings at 1500.
		if(axisValue == 0f) return false;

		j();
		((NestedScrollView) target).fling((int) axisValue);
		return true;
	}

	// NestedScrollView's scroller (x) and scroll factor are private in core 1.8: read by reflection.
	private Object scrollViewMember(String name) {
		// Names starting with get are looked up as declared methods with no arguments and all
		// other names as declared fields; any reflection failure becomes IllegalStateException.
		try {
			if(name.startsWith("get")) {
				java.lang.reflect.Method method = NestedScrollView.class.getDeclaredMethod(name);
				method.setAccessible(true);
				return method.invoke(target);
			}
			java.lang.reflect.Field field = NestedScrollView.class.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(target);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public f3_2 createDependencies() {

		d_2 builderModule = (d_2) target;

		if(builderModule == null) {
			throw new IllegalStateException(d_2.class.getCanonicalName() + " must be set");
		} else {

			f3_2 component = new f3_2();
			// a, b and d to g are wrapped by u9.a_2.a, but c keeps the bare e_2 built with 1; d to
			// g take the same a, b and c and differ only in the final number.
			component.a = u9.a_2.a(new e_2(builderModule, 0));
			u9.b_2 sd = u9.a_2.a(new e_2(builderModule, 2));
			component.b = sd;
			e_2 retrofit = new e_2(builderModule, 1);
			component.c = retrofit;
			component.d = u9.a_2.a(new w9.b_2((u9.b_2) component.a, sd, retrofit, 3));
			component.e = u9.a_2.a(new w9.b_2((u9.b_2) component.a, (u9.b_2) component.b, (e_2) component.c, 2));
			component.f = u9.a_2.a(new w9.b_2((u9.b_2) component.a, (u9.b_2) component.b, (e_2) component.c, 0));
			component.g = u9.a_2.a(new w9.b_2((u9.b_2) component.a, (u9.b_2) component.b, (e_2) component.c, 1));
			return component;
		}
	}

	// Decrypt
	public String decrypt(String cipherText) {

		SecretKey key = (SecretKey) target;

		try {
			// On failure it decrypts the text "null", which is what encrypt returns when it fails;
			// an exception from this second call is not caught.
			return new StringCipher().decrypt(cipherText, key);
		} catch (Exception e) {
			return new StringCipher().decrypt("null", key);
		}
	}

	// Encrypt
	public String encrypt(String plaintext) {

		try {
			return new StringCipher().encrypt(plaintext, (SecretKey) target);
		} catch (Exception e) {
			return "null";
		}
	}

	// Random utils

	// Gaussian value scaled by 1/3, re-drawn until it lies strictly within (-1, 1)
	public double nextBoundedGaussian() {

		Random random = (Random) target;
		// Values beyond three standard deviations are rare, so a redraw seldom happens.
		double num = random.nextGaussian() / 3;

		if(num > -1 && num < 1) return num;
		else return nextBoundedGaussian();
	}

	public int randomInt(int min, int max, boolean betterRand) {

		Random random = (Random) target;

		if(betterRand) {

			// The absolute value lies in [0, 1), so scaling by the range size and truncating stays
			// within [min, max] and favours values near min; e.g. min 1, max 6 and a draw of 0.4
			// give (int)(2.4) + 1 = 3.
			int num = (int) (Math.abs(nextBoundedGaussian()) * (max - min + 1));
			return num + min;
		} else return random.nextInt((max - min)+1) + min;
	}

	// Encryptor
	public InstallerHelper(Context context) {

		// Use KeyStore to store keys
		// Generate key
		KeyStoreProvider storage = new KeyStoreProvider(context);
		boolean keysCreated;
		SecretKey secretKey = null;

		try {
			// Below 18 only the file store is checked, from 23 only the Android key store, and
			// from 18 to 22 the Android store first, then the file store.
			int sdkInt = DeviceInfo.sdkInt;

			if(sdkInt < 18) {
				KeyStore store = storage.getFileKeyStore();
				keysCreated = store != null && store.isKeyEntry("A9tD8lR1wI4jU2aX");
			} else if(sdkInt >= 23) {
				KeyStore store = storage.getAndroidKeyStore();
				keysCreated = store != null && store.isKeyEntry("A9tD8lR1wI4jU2aX");
			} else {
				KeyStore store = storage.getAndroidKeyStore();
				keysCreated = store != null && store.isKeyEntry("A9tD8lR1wI4jU2aX");

				// Fall back to the file based key store
				if(!keysCreated) {
					KeyStore fileStore = storage.getFileKeyStore();
					keysCreated = fileStore != null && fileStore.isKeyEntry("A9tD8lR1wI4jU2aX");
				}
			}
		} catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException e) {
			// A lookup error counts as no key, so a new key is made.
			keysCreated = false;
			mj.b_2.r(e);
		}

		if(!keysCreated) {
			// Below 23 a 256-bit AES key is made in software, put in the file store with no entry
			// password and written to storage.file under storage.password; from 23 the key is made
			// inside AndroidKeyStore for CBC with PKCS7 padding, where making it also stores it
			// under the alias.
			if(DeviceInfo.sdkInt < 23) {

				try {
					KeyGenerator keyGen = KeyGenerator.getInstance("AES");
					keyGen.init(256);
					SecretKey key = keyGen.generateKey();

					KeyStore.SecretKeyEntry secretKeyEntry = new KeyStore.SecretKeyEntry(key);
					KeyStore fileStore = storage.getFileKeyStore();
					fileStore.setEntry("A9tD8lR1wI4jU2aX", secretKeyEntry,
						new KeyStore.PasswordProtection(null));
					FileOutputStream fos = new FileOutputStream(storage.file);
					fileStore.store(fos, storage.password);

					secretKey = key;
				} catch (NoSuchAlgorithmException | CertificateException | KeyStoreException | IOException e) {
					mj.b_2.r(e);
				}
			} else {

				try {
					KeyGenerator keyGen = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");

					keyGen.init(new KeyGenParameterSpec.Builder("A9tD8lR1wI4jU2aX",
						KeyProperties.PURPOSE_ENCRYPT |
							KeyProperties.PURPOSE_DECRYPT)
						.setKeySize(256)
						.setBlockModes(KeyProperties.BLOCK_MODE_CBC)
						.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
						.build());

					secretKey = keyGen.generateKey();
				} catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
					mj.b_2.r(e);
				}
			}
			// If making the key failed, target is left null.
			target = secretKey;
		} else {

			// Reading uses the SDK split of creation, so from 18 to 22 the key is read from the
			// file store even when the Android store held the alias.
			if(DeviceInfo.sdkInt < 23) {
				try {
					secretKey = (SecretKey) storage.getFileKeyStore().getKey("A9tD8lR1wI4jU2aX", null);
				} catch (KeyStoreException | UnrecoverableEntryException | NoSuchAlgorithmException |
						 IOException | CertificateException e) {
					mj.b_2.r(e);
				}
			} else {
				try {
					secretKey = (SecretKey) storage.getAndroidKeyStore().getKey("A9tD8lR1wI4jU2aX", null);
				} catch (KeyStoreException |  UnrecoverableEntryException | NoSuchAlgorithmException |
						 IOException | CertificateException e) {
					mj.b_2.r(e);
				}
			}
			target = secretKey;
		}
	}

	/**
	 * Leaves target null until it is assigned.
	 */
	public InstallerHelper() {
	}
}
