package album.tasks;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ItemPhotoBinding;

/**
 * MediaViewHolder is a ViewHolder for media items (photos) in a RecyclerView.
 * Binds the layout using ViewBinding for direct view access.
 *
 * @param binding The ViewBinding for the photo item layout.
 */
public final class MediaViewHolder extends RecyclerView.ViewHolder {
    /**
     * Adapters read child views through this field on every bind. The holder's item view is the
     * binding's root.
     */
    public final ItemPhotoBinding binding;
    public MediaViewHolder(ItemPhotoBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
