/*
 * Holds the viewer row's binding: its root ConstraintLayout becomes the item view, and its content
 * field is the PhotoView that PhotoViewerAdapter fills.
 */
package album.tasks;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.AdBannerBinding;

public final class PhotoViewerViewHolder extends RecyclerView.ViewHolder {

    public final AdBannerBinding binding;

    public PhotoViewerViewHolder(AdBannerBinding binding) {
        super((ConstraintLayout)binding.root);
        this.binding = binding;
    }
}
