/*
 * Builds a dialog that lists folders as rows, each with a cover thumbnail and a name, plus a close
 * icon and a new-album button. onCreate inflates the frame and then inflates one row per folder
 * into the list container. Each row gets a PairClickListener that carries its folder. The close
 * and new-album buttons get MoveFolderButtonListener kinds 0 and 1, and kind 1 runs onNewAlbum
 * before dismissing.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import java.util.List;

import app.ui.click.PairClickListener;
import kotlin.Unit;
import app.folder.dao.FolderWithMedia;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.vault.image.EncryptedImageLoader;
import androidx.viewbinding.ViewBindings;

import master.app.photo.vault.calculator.R;
import master.app.photo.vault.database.Media;

public final class MoveItemDialog extends BaseDialog {
    /**
     * Read once in onCreate; later changes to the list do not add or remove rows.
     */
    public final List<FolderWithMedia> folders;
    /**
     * Stored for the caller; the rows built here receive the dialog and folder, not this function
     * directly.
     */
    public final Function1<FolderWithMedia, Unit> onFolderSelected;
    public final Function0<Unit> onNewAlbum;

    public MoveItemDialog(Context context, List<FolderWithMedia> folders, Function0<Unit> onNewAlbum, Function1<? super FolderWithMedia, Unit> onFolderSelected) {
        super(context);
        this.folders = folders;
        this.onNewAlbum = onNewAlbum;
        this.onFolderSelected = (Function1<FolderWithMedia, Unit>) onFolderSelected;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_move_item, null, false);
        // missingId tracks the ID about to be looked up, so the final throw names the first absent
        // frame view.
        int missingId = R.id.btn_close;
        ImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.btn_close);
        if (imageView != null) {
            missingId = R.id.btn_new_album;
            TextView textView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.btn_new_album);
            if (textView != null) {
                missingId = R.id.root_folder_list;
                LinearLayoutCompat linearLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.root_folder_list);
                if (linearLayout != null) {
                    missingId = R.id.text_title;
                    if (((TextView) ViewBindings.findChildViewById(view, R.id.text_title)) != null) {
                        // The root of this layout is a LinearLayout, unlike the ConstraintLayout
                        // roots of the other dialogs.
                        LinearLayout rootLayout = (LinearLayout) view;
                        // One row per folder; folders without a cover show the default image.
                        for (FolderWithMedia next : this.folders) {
                            // Inflated against the list so the row gets layout params from it, but
                            // left unattached. addView below attaches it after its views are
                            // filled.
                            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_move_folder, linearLayout, false);
                            // Row lookups use their own missingItemId. A row that lacks a view
                            // throws out of onCreate, so no later rows are built and the dialog
                            // gets no content.
                            int missingItemId = R.id.image_card;
                            if (((MaterialCardView) ViewBindings.findChildViewById(inflate, R.id.image_card)) != null) {
                                missingItemId = R.id.image_folder;
                                AppCompatImageView folderImage = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.image_folder);
                                if (folderImage != null) {
                                    missingItemId = R.id.text_folder_name;
                                    TextView folderName = (TextView) ViewBindings.findChildViewById(inflate, R.id.text_folder_name);
                                    if (folderName != null) {
                                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                        // getCoverMedia is read twice. The inner null check guards
                                        // the second read before its thumbnail path is passed to
                                        // the encrypted loader.
                                        if (next.getCoverMedia() != null) {
                                            Media coverMedia = next.getCoverMedia();
                                            EncryptedImageLoader.loadEncryptedFileDefault(folderImage, coverMedia == null ? null : coverMedia.getThumbnailPath(), 0.0f, null, 6);
                                        } else {
                                            folderImage.setImageResource(R.mipmap.image_default);
                                        }
                                        folderName.setText(next.folder.folderName);
                                        constraintLayout.setOnClickListener(new PairClickListener(this, next));
                                        linearLayout.addView(constraintLayout);
                                        // continue skips the row error below once the row is
                                        // built.
                                        continue;
                                    }
                                }
                            }
                            String itemResourceName = inflate.getResources().getResourceName(missingItemId);
                            throw new NullPointerException("Missing required view with ID: ".concat(itemResourceName));
                        }
                        // With an empty folder list the loop adds no rows, and these buttons are
                        // still wired.
                        imageView.setOnClickListener(new MoveFolderButtonListener(this, 0));
                        textView.setOnClickListener(new MoveFolderButtonListener(this, 1));
                        setContentView(rootLayout);
                        return;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
