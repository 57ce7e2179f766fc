/*
 * Wraps an inflated ad banner layout as a RecyclerView holder. Its root becomes the item view, and
 * its content frame is kept in adRoom so an ad can be rendered into it.
 */
package album.tasks;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding2.AdBannerBinding;
import kotlin.jvm.internal.Intrinsics;

public final class AdRoomViewHolder extends RecyclerView.ViewHolder {
    public final FrameLayout adRoom;
    public AdRoomViewHolder(AdBannerBinding binding) {
        super((FrameLayout)binding.root);
        FrameLayout adRoom = (FrameLayout)binding.content;
        Intrinsics.checkNotNullExpressionValue(adRoom, "binding.adRoom");
        this.adRoom = adRoom;
    }
}
