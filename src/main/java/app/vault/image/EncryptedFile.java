/*
 * Holds one path string, either a local file path or an http URL, and makes equals, hashCode and
 * toString follow that path, so two instances with the same path act as the same key.
 */
package app.vault.image;

import kotlin.jvm.internal.Intrinsics;

public final class EncryptedFile {
    public String path;

    public EncryptedFile(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof EncryptedFile) {
            return Intrinsics.areEqual(((EncryptedFile) other).path, this.path);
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
