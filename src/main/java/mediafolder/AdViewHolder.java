/*
 * Holds the ad row of the folder grid, keeping the frame that the ad view is rendered into.
 */
package mediafolder;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding2.AdBannerBinding;

public final class AdViewHolder extends RecyclerView.ViewHolder {
    public final FrameLayout adRoom;

    public AdViewHolder(AdBannerBinding binding) {
        super((FrameLayout) binding.root);

        adRoom = (FrameLayout) binding.adRoom;
    }
}
