/*
 * Two unrelated roles share one set of Object fields, and which one applies depends on the
 * constructor. With a Context, it gets an AndroidKeyStore AES key generator, creates "default_key"
 * (usable only after user authentication), and initializes an AES/CBC/PKCS7 cipher for encryption,
 * keeping the cipher in authLauncher. With a Fragment, it stores a permission string and three
 * Function0 callbacks and registers a permission-request launcher. authenticate() then runs the
 * granted callback, runs the rationale callback, or launches the request. Each field is cast to
 * the type of its role, so the methods of one role throw ClassCastException on an instance built
 * for the other.
 */
package app.fingerprint;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import app.startup.VaultDataStores;

import kotlin.jvm.functions.Function0;

import app.dispatch.TaskDispatcher;

import logging.AppLogger;

import kotlin.jvm.internal.Intrinsics;

@TargetApi(Build.VERSION_CODES.M)
public final class FingerprintAuthHelper {

    /**
     * The AuthenticationCallback in the key role; the permission string passed to the permission
     * checks and the launcher in the permission role.
     */
    public final Object callback;
    /**
     * The KeyStore in the key role; the Function0 that authenticate() runs when a rationale should
     * be shown in the permission role.
     */
    public Object keyStore;
    /**
     * The KeyGenerator in the key role; the deniedSupplier in the permission role.
     */
    public Object keyGenerator;
    public Object successCallback;
    /**
     * The initialized Cipher in the key role; the ActivityResultLauncher from registerLauncher()
     * in the permission role.
     */
    public Object authLauncher;
    public final Object host;
    public Object cancellationSignal;

    public FingerprintAuthHelper(Context context, FingerprintManager.AuthenticationCallback authenticationCallback) {
        this.host = context;
        this.callback = authenticationCallback;
        // keyStore and keyGenerator must be assigned before createKey and initCipher run, because
        // both cast these fields.
        try {
            this.keyStore = KeyStore.getInstance("AndroidKeyStore");
        } catch (KeyStoreException e) {
            throw new RuntimeException("Failed to get an instance of KeyStore", e);
        }
        try {
            this.keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Failed to get an instance of KeyGenerator", e);
        } catch (NoSuchProviderException e) {
            throw new RuntimeException("Failed to get an instance of KeyGenerator", e);
        }
        try {
            this.authLauncher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            AppLogger.e("fingerprint_helper", "try to init cipher");
            createKey("default_key", true);
            Cipher cipher = (Cipher) this.authLauncher;
            Intrinsics.checkNotNull(cipher);
            // initCipher's boolean is not checked, so if the key is missing or invalidated the
            // cipher stays uninitialized and construction still completes.
            initCipher(cipher, "default_key");

        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Failed to get an instance of Cipher", e);
        } catch (NoSuchPaddingException e) {
            throw new RuntimeException("Failed to get an instance of Cipher", e);
        }
    }


    public FingerprintAuthHelper(Fragment fragment, String permission, Function0 rationaleSupplier, Function0 deniedSupplier, Function0 grantedSupplier) {
        super();
        this.host = fragment;
        this.callback = permission;
        this.keyStore = rationaleSupplier;
        this.keyGenerator = deniedSupplier;
        this.successCallback = grantedSupplier;
        // AndroidX requires registerForActivityResult before the fragment is started, so this
        // constructor has to run early in the fragment's lifecycle.
        registerLauncher();
    }

    /**
     * Builds a CBC/PKCS7 encrypt-and-decrypt key under keyName that can be used only after user
     * authentication. Any checked exception is swallowed, so a failed generation shows up later
     * only as initCipher returning false for that alias.
     */
    public void createKey(String keyName, boolean invalidatedByEnrollment) {
        try {
            KeyStore store = (KeyStore) this.keyStore;
            Intrinsics.checkNotNull(store);
            store.load(null);
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(keyName, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setBlockModes(KeyProperties.BLOCK_MODE_CBC).setUserAuthenticationRequired(true).setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);
            Intrinsics.checkNotNullExpressionValue(builder, "Builder(keyName,\n       …ENCRYPTION_PADDING_PKCS7)");

            // setInvalidatedByBiometricEnrollment exists only from API 24; on API 23 the flag is
            // ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                builder.setInvalidatedByBiometricEnrollment(invalidatedByEnrollment);
            }

            KeyGenerator generator = (KeyGenerator) this.keyGenerator;
            Intrinsics.checkNotNull(generator);
            generator.init(builder.build());
            generator.generateKey();


        } catch (NoSuchAlgorithmException ignored) {
        } catch (InvalidAlgorithmParameterException ignored) {
        } catch (CertificateException ignored) {
        } catch (IOException ignored) {
        }
    }

    /**
     * Returns true once the key under keyName is loaded and the cipher is in ENCRYPT_MODE. It
     * returns false if the alias has no key or the key was permanently invalidated, for example by
     * a new fingerprint enrollment when the key was created with true. Every other keystore or key
     * failure is rethrown as a RuntimeException.
     */
    public boolean initCipher(Cipher cipher, String keyName) {
        try {
            KeyStore store = (KeyStore) this.keyStore;
            Intrinsics.checkNotNull(store);
            // load(null) must run before getKey; the key is then read with a null password.
            store.load(null);
            SecretKey key = (SecretKey) store.getKey(keyName, null);
            if (key == null) {
                AppLogger.e("fingerprint_helper", "key init failed.");
                return false;
            }
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return true;
        } catch (KeyPermanentlyInvalidatedException unused) {
            return false;
        } catch (KeyStoreException e) {
            throw new RuntimeException("Failed to init Cipher", e);
        } catch (CertificateException e) {
            throw new RuntimeException("Failed to init Cipher", e);
        } catch (UnrecoverableKeyException e) {
            throw new RuntimeException("Failed to init Cipher", e);
        } catch (IOException e) {
            throw new RuntimeException("Failed to init Cipher", e);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Failed to init Cipher", e);
        } catch (InvalidKeyException e) {
            throw new RuntimeException("Failed to init Cipher", e);
        }
    }


    public void registerLauncher() {
        Fragment fragment = (Fragment) this.host;
        // The permission result goes to a TaskDispatcher built on this helper.
        this.authLauncher = fragment.registerForActivityResult(new ActivityResultContracts.RequestPermission(), new TaskDispatcher(this));
    }

    /**
     * Requires registerLauncher() to have stored a launcher; if authLauncher is null, it throws an
     * uninitialized-property exception instead of launching.
     */
    public void requestPermission() {
        Object registered = this.authLauncher;
        if (registered == null) {
            Intrinsics.throwUninitializedPropertyAccessException("requestPermissionLauncher");
            throw null;
        }
        ActivityResultLauncher<String> launcher = (ActivityResultLauncher<String>) registered;
        launcher.launch((String) this.callback);
    }


    public boolean shouldShowRationale(String permission) {
        return ((Fragment) this.host).shouldShowRequestPermissionRationale(permission);
    }


    /**
     * The permission is checked against VaultDataStores.appContext, not the fragment. If it is
     * already granted, successCallback runs; otherwise, if the fragment says a rationale is due,
     * the Function0 in keyStore runs; only when neither applies is the system request launched.
     */
    public void authenticate() {
        String permission = (String) this.callback;
        Context context = VaultDataStores.appContext;
        Intrinsics.checkNotNull(context);
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            ((Function0) this.successCallback).invoke();
            return;
        }
        if (shouldShowRationale(permission)) {
            ((Function0) this.keyStore).invoke();
            return;
        }
        requestPermission();
    }
}
