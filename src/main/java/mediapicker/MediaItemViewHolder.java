package mediapicker;

import androidx.fragment.app.k0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public final class MediaItemViewHolder extends RecyclerView.ViewHolder {
    public final k0_2 binding;

    public MediaItemViewHolder(k0_2 bind) {
        // The root view must be a MaterialCardView, or the cast fails.
        super((MaterialCardView) bind.q);
        binding = bind;
    }
}
