/*
 * Factory from which Glide builds EncryptedFileModelLoader; every build returns a new loader that
 * shares no state, and teardown has nothing to release.
 */
package app.vault.image;

import java.io.InputStream;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import kotlin.jvm.internal.Intrinsics;

public final class EncryptedFileModelLoaderFactory implements ModelLoaderFactory<EncryptedFile, InputStream> {
    @Override
    public ModelLoader<EncryptedFile, InputStream> build(MultiModelLoaderFactory multiFactory) {
        Intrinsics.checkNotNullParameter(multiFactory, "multiFactory");
        return new EncryptedFileModelLoader();
    }

    @Override
    public void teardown() {
    }
}
