package app.vault.image;

import java.io.InputStream;

import p2.n_2;
import p2.o_2;
import p2.r_2;

public final class EncryptedFileModelLoaderFactory implements o_2<EncryptedFile, InputStream> {
    @Override
    public n_2<EncryptedFile, InputStream> b(r_2 multiFactory) {
        w2.e_2.j(multiFactory, "multiFactory");
        return new EncryptedFileModelLoader();
    }
}
