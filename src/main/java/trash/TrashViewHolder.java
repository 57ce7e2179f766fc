/*
 * Wraps one row's Holder and uses its root view as the ViewHolder's item view.
 */
package trash;

import androidx.recyclerview.widget.RecyclerView;

import app.tracker.Holder;

public final class TrashViewHolder extends RecyclerView.ViewHolder {
    public final Holder binding;

    public TrashViewHolder(Holder binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
