package mediafolder;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ItemMediaFolderBinding;

public final class FolderViewHolder extends RecyclerView.ViewHolder {
    public final ItemMediaFolderBinding binding;

    public FolderViewHolder(ItemMediaFolderBinding binding) {
        super(binding.e);

        // Kept so the adapter can bind folder fields straight from it.
        this.binding = binding;
    }
}
