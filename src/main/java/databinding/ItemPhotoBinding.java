/*
 * Keeps one grid cell's views in fields, so the code that binds a cell can reach each view without
 * looking it up again. The references come from outside: the class neither inflates nor checks
 * them, and getRoot returns the cell's container.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import master.app.photo.vault.widget.DownloadProgressView;

/**
 * View binding of item_photo (an album grid cell: thumbnail, selection cover and check, download
 * progress and video duration).
 */
public final class ItemPhotoBinding {
    /**
     * Private and reached through getRoot, while the child views are public final fields.
     */
    private final ConstraintLayout root;
    public final ImageView image;
    public final View imageBlackCover;
    public final AppCompatImageView imageCheck;
    public final DownloadProgressView progressView;
    public final TextView textDuration;

    public ItemPhotoBinding(ConstraintLayout root, ImageView image, View imageBlackCover,
            AppCompatImageView imageCheck, DownloadProgressView progressView, TextView textDuration) {
        this.root = root;
        this.image = image;
        this.imageBlackCover = imageBlackCover;
        this.imageCheck = imageCheck;
        this.progressView = progressView;
        this.textDuration = textDuration;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
