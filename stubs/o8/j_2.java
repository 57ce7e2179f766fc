// Stand-in under the name the decompiled restore code calls: the file copy (storage.MediaFiles.copyFile).
package o8;

import java.io.File;

import storage.MediaFiles;

public final class j_2 {
    private j_2() {
    }

    public static void n(File source, File target) {
        MediaFiles.copyFile(source, target);
    }
}
