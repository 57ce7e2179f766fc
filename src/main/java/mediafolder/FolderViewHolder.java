/*
 * Holds a folder row inflated from the data-binding layout and keeps the binding, so the adapter
 * can fill the row's views.
 */
package mediafolder;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.SyncItemBinding;

public final class FolderViewHolder extends RecyclerView.ViewHolder {
    public final SyncItemBinding binding;

    public FolderViewHolder(SyncItemBinding binding) {
        super(binding.getRoot());

        this.binding = binding;
    }
}
