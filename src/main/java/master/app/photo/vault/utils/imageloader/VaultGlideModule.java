/*
 * Configures the app-wide Glide instance. It caps the in-memory resource cache and lets Glide open
 * EncryptedFile models as InputStreams through EncryptedFileModelLoaderFactory, so EncryptedFile
 * objects can be passed straight to Glide load calls.
 */
package master.app.photo.vault.utils.imageloader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

import java.io.InputStream;

import app.vault.image.EncryptedFile;
import app.vault.image.EncryptedFileModelLoaderFactory;

import com.bumptech.glide.load.engine.cache.LruResourceCache;

import com.bumptech.glide.module.AppGlideModule;

public final class VaultGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 20 MiB
        builder.setMemoryCache(new LruResourceCache(20971520L));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // append puts this loader after any loaders already registered for the same model and data
        // types, so it has the lowest priority.
        registry.append(EncryptedFile.class, InputStream.class, new EncryptedFileModelLoaderFactory());
    }
}
