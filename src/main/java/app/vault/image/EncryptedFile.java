package app.vault.image;

public final class EncryptedFile {
    public String path;

    public EncryptedFile(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof EncryptedFile) {
            return w2.e_2.d(((EncryptedFile) other).path, this.path);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.path.hashCode();
    }

    @Override
    public String toString() {
        return path;
    }
}
