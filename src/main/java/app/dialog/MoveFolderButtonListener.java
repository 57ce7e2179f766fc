/*
 * Handles clicks on MoveItemDialog's close icon and new-album button, and the kind chosen at
 * construction picks the branch.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class MoveFolderButtonListener implements View.OnClickListener {
    public final MoveItemDialog dialog;
    public final int kind;

    // Kind 0 closes the dialog, any other kind starts a new album.
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Close only; no callback is run.
                Dialog shownDialog = this.dialog;
                Intrinsics.checkNotNullParameter(shownDialog, "this$0");
                shownDialog.dismiss();
                return;
            default:
                MoveItemDialog moveItemDialog = this.dialog;
                Intrinsics.checkNotNullParameter(moveItemDialog, "this$0");
                // onNewAlbum runs before dismiss, so it executes while the dialog still shows.
                // MoveItemDialog's constructor does not null-check it.
                moveItemDialog.onNewAlbum.invoke();
                moveItemDialog.dismiss();
                return;
        }
    }

    public MoveFolderButtonListener(MoveItemDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }
}
