/*
 * View holder that keeps a Holder binding; the binding's first element must be a MaterialCardView
 * and becomes the item view.
 */
package mediapicker;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.tracker.Holder;

public final class BucketViewHolder extends RecyclerView.ViewHolder {
    public final Holder binding;

    public BucketViewHolder(Holder bind) {
        super((MaterialCardView) bind.first);
        binding = bind;
    }
}
