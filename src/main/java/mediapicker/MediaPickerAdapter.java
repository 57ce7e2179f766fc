/*
 * RecyclerView adapter that shows local media items, each with a checked or unchecked marker.
 * items holds the media array and selectedPositions holds the indices picked; getItemCount reports
 * zero until items is set. Each bound view loads its image from the item's content URI and gets an
 * IndexClickListener carrying this adapter and the position. getSelectedItems maps the selected
 * indices back to media items.
 */
package mediapicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.MergedViewBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.click.IndexClickListener;

import com.google.android.material.card.MaterialCardView;

import app.vault.image.EncryptedImageLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

import master.app.photo.vault.calculator.R;
import master.app.photo.vault.modules.media.picker.LocalMediaData;

public final class MediaPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Function1 onSelectionChanged;

    /**
     * Each entry is used directly as an index into items by getSelectedItems, so each must lie
     * within the current array's bounds.
     */
    public final HashSet<Integer> selectedPositions = new HashSet<>();
    public LocalMediaData[] items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MediaItemViewHolder mediaItemHolder = (MediaItemViewHolder) holder;
        Intrinsics.checkNotNullParameter(mediaItemHolder, "holder");
        LocalMediaData[] mediaItems = this.items;
        // getItemCount() returns 0 while items is null, so binding only happens once items is set.
        Intrinsics.checkNotNull(mediaItems);
        LocalMediaData localMediaData = mediaItems[position];
        AppCompatImageView appCompatImageView = (AppCompatImageView) mediaItemHolder.binding.first;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "holder.binding.imageContent");
        EncryptedImageLoader.loadUriDefault(appCompatImageView, LocalMediaImporter.contentUriOf(localMediaData), 0, 2);
        ((ImageView) mediaItemHolder.binding.second).setImageResource(this.selectedPositions.contains(Integer.valueOf(position)) ? R.mipmap.ic_item_checked : R.mipmap.ic_item_unchecked);
        // A new listener is attached on each bind, capturing this position in place of the one a
        // recycled view held before.
        mediaItemHolder.itemView.setOnClickListener(new IndexClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picker_photo, parent, false);
        // missingId records which child is being looked up, so the exception names the first view
        // that is absent.
        int missingId = R.id.image_content;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(v, R.id.image_content);
        if (appCompatImageView != null) {
            missingId = R.id.image_selected_status;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(v, R.id.image_selected_status);
            if (imageView != null) {
                MergedViewBinding itemBinding = new MergedViewBinding((MaterialCardView) v, appCompatImageView, imageView);
                return new MediaItemViewHolder(itemBinding);
            }
        }
        // Either child view being absent means the inflated layout doesn't match this binding, so
        // creation fails with a NullPointerException naming that ID.
        String resourceName = v.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public int getItemCount() {
        LocalMediaData[] mediaItems = this.items;
        if (mediaItems != null) {
            return mediaItems.length;
        }
        return 0;
    }

    public final ArrayList<LocalMediaData> getSelectedItems() {
        ArrayList<LocalMediaData> arrayList = new ArrayList<>();
        LocalMediaData[] mediaItems = this.items;
        if (mediaItems != null) {
            // HashSet iteration order is unspecified, so the list is not in position order; an
            // empty selection or null items gives an empty list.
            Iterator<Integer> it = this.selectedPositions.iterator();
            while (it.hasNext()) {
                arrayList.add(mediaItems[it.next().intValue()]);
            }
        }
        return arrayList;
    }
}
