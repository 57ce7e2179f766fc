/*
 * Shows trashed media in a RecyclerView, one item_trash row per entry of mediaList.
 * onCreateViewHolder inflates the row and wraps its image, black cover and check views in a Holder
 * inside a TrashViewHolder. onBindViewHolder loads the encrypted thumbnail into the image view and
 * shows the cover and check only for positions listed in selectedPositions. Each row's click goes
 * to an IndexClickListener built from this adapter and the row position. selectedPositions is
 * public, and TrashClickListener reads it to decide whether anything is selected.
 */
package trash;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

import app.ui.click.IndexClickListener;

import androidx.viewbinding.ViewBindings;

import app.folder.dao.MediaTypes;

import app.vault.image.EncryptedImageLoader;

import java.util.ArrayList;

import master.app.photo.vault.calculator.R;
import master.app.photo.vault.database.Media;

import kotlin.Unit;

import app.tracker.Holder;

import kotlin.jvm.internal.Intrinsics;

public final class TrashAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Hears a selection toggle (IndexClickListener passes the toggled position).
     */
    public interface OnSelectionChanged extends Function1<Integer, Unit> {
        void onChanged();

        /**
         * The toggled position is dropped, so implementers only learn that the selection changed
         * and must read selectedPositions to see which rows are selected.
         */
        @Override
        default Unit invoke(Integer position) {
            onChanged();
            return Unit.INSTANCE;
        }
    }

    /**
     * Nothing in this class assigns it, so it stays null until other code sets it.
     */
    public Function1<? super Integer, Unit> onSelectionChanged;
    public final ArrayList<Media> mediaList = new ArrayList<>();
    /**
     * Holds indexes into mediaList, not Media objects, so they only match the right items while
     * mediaList keeps its order; binding tests each row with a linear contains().
     */
    public final ArrayList<Integer> selectedPositions = new ArrayList<>();

    @Override
    public int getItemCount() {
        return this.mediaList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trash, parent, false);
        // missingId follows the lookup in progress, so the exception names the first view that was
        // missing; for example, if image is found but image_black_cover is not, the message names
        // image_black_cover.
        int missingId = R.id.image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.image);
        if (imageView != null) {
            missingId = R.id.image_black_cover;
            View imageBlackCover = ViewBindings.findChildViewById(inflate, R.id.image_black_cover);
            if (imageBlackCover != null) {
                missingId = R.id.image_check;
                AppCompatImageView photoChecked = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.image_check);
                if (photoChecked != null) {
                    // The Holder keeps root, image, cover and check in that order;
                    // onBindViewHolder reads them back as second, third and fourth.
                    return new TrashViewHolder(new Holder((ConstraintLayout) inflate, imageView, imageBlackCover, photoChecked));
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TrashViewHolder trashHolder = (TrashViewHolder) holder;
        Intrinsics.checkNotNullParameter(trashHolder, "holder");
        Media media = this.mediaList.get(position);
        Intrinsics.checkNotNullExpressionValue(media, "mediaList[position]");
        // Videos and other media go through different loaders; the trailing arguments are passed
        // as given.
        if (MediaTypes.isVideo(media)) {
            ImageView imageView = (ImageView) trashHolder.binding.second;
            Intrinsics.checkNotNullExpressionValue(imageView, "holder.binding.image");
            EncryptedImageLoader.loadEncryptedVideoDefault(imageView, media, false, null, 6);
        } else {
            ImageView imageView = (ImageView) trashHolder.binding.second;
            Intrinsics.checkNotNullExpressionValue(imageView, "holder.binding.image");
            EncryptedImageLoader.loadEncryptedMediaDefault(imageView, media, false, true, null, 10);
        }
        // A new listener is made on every bind, so it always carries the position this row is
        // bound to now.
        trashHolder.itemView.setOnClickListener(new IndexClickListener(this, position));
        // The cover and check are always shown or hidden together; GONE also removes them from
        // layout.
        if (this.selectedPositions.contains(position)) {
            ((View) trashHolder.binding.third).setVisibility(View.VISIBLE);
            ((AppCompatImageView) trashHolder.binding.fourth).setVisibility(View.VISIBLE);
        } else {
            ((View) trashHolder.binding.third).setVisibility(View.GONE);
            ((AppCompatImageView) trashHolder.binding.fourth).setVisibility(View.GONE);
        }
    }
}
