/*
 * Glide model loader that turns each EncryptedFile into a load keyed on that EncryptedFile and
 * served by a new EncryptedFileFetcher.
 */
package app.vault.image;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;
import kotlin.jvm.internal.Intrinsics;

/*
 * Loads {@link EncryptedFile} models through {@link EncryptedFileFetcher}.
 */
public final class EncryptedFileModelLoader implements ModelLoader<EncryptedFile, InputStream> {


    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(EncryptedFile encryptedFile, int width, int height, Options options) {
        Intrinsics.checkNotNullParameter(encryptedFile, "encryptedFile");
        Intrinsics.checkNotNullParameter(options, "options");
        // ObjectKey compares through EncryptedFile.equals and hashCode, so the cache key is the
        // path alone; width, height and options do not change it.
        return new ModelLoader.LoadData<>(new ObjectKey(encryptedFile), new EncryptedFileFetcher(encryptedFile));
    }

    @Override
    public boolean handles(EncryptedFile model) {
        Intrinsics.checkNotNullParameter(model, "model");
        // Claims every EncryptedFile, so no model is passed on to another loader.
        return true;
    }
}
