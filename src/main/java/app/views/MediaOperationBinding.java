/*
 * Holds the album operation bar's root and its four buttons, so album code can reach each button
 * through a field instead of looking it up. The constructor takes views that were already found;
 * nothing here inflates or checks them.
 */
package app.views;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of the album's operation bar (root_media_operation in fragment_viewable_media_album):
 * delete, export, move and share.
 */
public final class MediaOperationBinding {
    private final ConstraintLayout root;
    public final AppCompatImageView btnDelete;
    public final AppCompatImageView btnExport;
    public final AppCompatImageView btnMove;
    public final AppCompatImageView btnShare;

    public MediaOperationBinding(ConstraintLayout root, AppCompatImageView btnDelete, AppCompatImageView btnExport,
            AppCompatImageView btnMove, AppCompatImageView btnShare) {
        this.root = root;
        this.btnDelete = btnDelete;
        this.btnExport = btnExport;
        this.btnMove = btnMove;
        this.btnShare = btnShare;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
