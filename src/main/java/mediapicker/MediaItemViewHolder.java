/*
 * View holder that keeps a MergedViewBinding; the binding's root must be a MaterialCardView, which
 * becomes the item view.
 */
package mediapicker;

import androidx.fragment.app.MergedViewBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public final class MediaItemViewHolder extends RecyclerView.ViewHolder {
    public final MergedViewBinding binding;

    public MediaItemViewHolder(MergedViewBinding bind) {
        super((MaterialCardView) bind.root);
        binding = bind;
    }
}
