/*
 * Opens either the platform key store or a file-backed one in the app's files directory, returning
 * loaded KeyStore objects. The file store is a default-type KeyStore wrapped by FileStoreSpi
 * inside an outer KeyStore. Every call on the returned object, including load and store, passes
 * through that wrapper to the inner store. Nothing here writes the file; keys added to the file
 * store persist only if a caller later calls store with an output stream.
 */
package app.crypto;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Date;
import java.util.Enumeration;

/**
 * Opens the key stores the encryptor keeps its key in: the platform "AndroidKeyStore", or a key
 * store file in the app's private files directory. file and password are the ones the file store
 * is saved with.
 */
public final class KeyStoreProvider {
	public final File file;
	public final char[] password;

	public KeyStoreProvider(Context context) {
		// A fixed name in the private files directory, so every instance points at the same file.
		this.file = new File(context.getFilesDir(), "keystore");
		this.password = new char[0];
	}

	/**
	 * The file store, loaded from file when it exists and empty otherwise.
	 */
	public KeyStore getFileKeyStore() throws KeyStoreException, CertificateException, IOException, NoSuchAlgorithmException {
		KeyStore inner = KeyStore.getInstance(KeyStore.getDefaultType());
		// KeyStore's constructor is protected, hence the empty anonymous subclass; provider and
		// type are copied from the inner store so the outer one reports the same.
		KeyStore store = new KeyStore(new FileStoreSpi(inner), inner.getProvider(), inner.getType()) {
		};
		// The store is loaded on both branches, because a KeyStore that was never loaded throws
		// KeyStoreException on use.
		if (file.exists()) {
			try (FileInputStream in = new FileInputStream(file)) {
				store.load(in, password);
			}
		} else {
			store.load(null, password);
		}
		return store;
	}

	/**
	 * The platform store; null where the platform has none (the encryptor's null checks then fall
	 * back to the file store where it has one).
	 */
	public KeyStore getAndroidKeyStore() throws KeyStoreException, CertificateException, IOException, NoSuchAlgorithmException {
		KeyStore store;
		try {
			// getInstance throws KeyStoreException when no installed provider offers this type;
			// that case is reported as null.
			store = KeyStore.getInstance("AndroidKeyStore");
		} catch (KeyStoreException e) {
			return null;
		}
		// The platform store is loaded without a stream or password.
		store.load(null);
		return store;
	}

	/**
	 * Hands every call on to the file store. A secret key entry given with a null password is
	 * stored with a null password, as the platform's KeyStoreSpi does; the desktop JDK's refuses it.
	 */
	static final class FileStoreSpi extends KeyStoreSpi {
		/**
		 * The inner store is already a full KeyStore, so each engine method just calls its public
		 * counterpart.
		 */
		final KeyStore store;

		FileStoreSpi(KeyStore store) {
			this.store = store;
		}

		@Override
		public void engineSetEntry(String alias, KeyStore.Entry entry, KeyStore.ProtectionParameter protParam) throws KeyStoreException {
			if (entry instanceof KeyStore.SecretKeyEntry && protParam instanceof KeyStore.PasswordProtection) {
				// The chain is null because a secret key entry carries no certificates; other
				// entry kinds go through setEntry unchanged.
				store.setKeyEntry(alias, ((KeyStore.SecretKeyEntry) entry).getSecretKey(), ((KeyStore.PasswordProtection) protParam).getPassword(), null);
			} else {
				store.setEntry(alias, entry, protParam);
			}
		}

		@Override
		public Key engineGetKey(String alias, char[] password) throws NoSuchAlgorithmException, UnrecoverableKeyException {
			try {
				return store.getKey(alias, password);
			} catch (KeyStoreException e) {
				// getKey throws KeyStoreException only for an unloaded store. engineGetKey cannot
				// declare that exception, so it surfaces as an unchecked one.
				throw new IllegalStateException(e);
			}
		}

		@Override
		public Certificate[] engineGetCertificateChain(String alias) {
			try {
				return store.getCertificateChain(alias);
			} catch (KeyStoreException e) {
				throw new IllegalStateException(e);
			}
		}

		@Override
		public Certificate engineGetCertificate(String alias) {
			try {
				return store.getCertificate(alias);
			} catch (KeyStoreException e) {
				throw new IllegalStateException(e);
			}
		}

		@Override
		public Date engineGetCreationDate(String alias) {
			try {
				return store.getCreationDate(alias);
			} catch (KeyStoreException e) {
				throw new IllegalStateException(e);
			}
		}

		@Override
		public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
			store.setKeyEntry(alias, key, password, chain);
		}

		@Override
		public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
			store.setKeyEntry(alias, key, chain);
		}

		@Override
		public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
			store.setCertificateEntry(alias, cert);
		}

		@Override
		public void engineDeleteEntry(String alias) throws KeyStoreException {
			store.deleteEntry(alias);
		}

		@Override
		public Enumeration<String> engineAliases() {
			try {
				// Returns the aliases of the inner store, since that is where every entry lives.
				return store.aliases();
			} catch (KeyStoreException e) {
				throw new IllegalStateException(e);
			}
		}

		@Override
		public boolean engineContainsAlias(String alias) {
			try {
				return store.containsAlias(alias);
			} catch (KeyStoreException e) {
				throw new IllegalStateException(e);
			}
		}

		@Override
		public int engineSize() {
			try {
				return store.size();
			} catch (KeyStoreException e) {
				throw new IllegalStateException(e);
			}
		}

		@Override
		public boolean engineIsKeyEntry(String alias) {
			try {
				return store.isKeyEntry(alias);
			} catch (KeyStoreException e) {
				throw new IllegalStateException(e);
			}
		}

		@Override
		public boolean engineIsCertificateEntry(String alias) {
			try {
				return store.isCertificateEntry(alias);
			} catch (KeyStoreException e) {
				throw new IllegalStateException(e);
			}
		}

		@Override
		public String engineGetCertificateAlias(Certificate cert) {
			try {
				return store.getCertificateAlias(cert);
			} catch (KeyStoreException e) {
				throw new IllegalStateException(e);
			}
		}

		@Override
		public void engineStore(OutputStream stream, char[] password) throws IOException, NoSuchAlgorithmException, CertificateException {
			try {
				store.store(stream, password);
			} catch (KeyStoreException e) {
				// engineStore cannot declare KeyStoreException, so it is wrapped in IOException.
				throw new IOException(e);
			}
		}

		@Override
		public void engineLoad(InputStream stream, char[] password) throws IOException, NoSuchAlgorithmException, CertificateException {
			// The only place the inner store is loaded: loading the outer store reaches it through
			// here, keeping both in step.
			store.load(stream, password);
		}
	}
}
