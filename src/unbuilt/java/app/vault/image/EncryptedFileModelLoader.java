package app.vault.image;

import p2.n_2;

/*
 * Loads {@link EncryptedFile} models through {@link EncryptedFileFetcher}.
 */
public final class EncryptedFileModelLoader implements n_2 {


    @Override
    public n_2.a_2 a(Object o, int width, int height, j2.e_2 options) {
        EncryptedFile encryptedFile = (EncryptedFile) o;
        w2.e_2.j(encryptedFile, "encryptedFile");
        w2.e_2.j(options, "options");
        return new n_2.a_2(new e3.b_2(encryptedFile), new EncryptedFileFetcher(encryptedFile));
    }

    @Override
    public boolean b(Object o) {
        EncryptedFile model = (EncryptedFile) o;
        w2.e_2.j(model, "model");
        return true;
    }
}
