/*
 * Shows one full-size image per row, each loaded from mediaList by EncryptedImageLoader into a
 * zoomable PhotoView. Each row inflates layout_photo_viewer and wraps it in an AdBannerBinding
 * whose content slot holds the PhotoView, then in a PhotoViewerViewHolder. There is a single view
 * type and no header, so adapter positions equal list indices.
 */
package album.tasks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding2.AdBannerBinding;
import app.vault.image.EncryptedImageLoader;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

import master.app.photo.vault.calculator.R;
import master.app.photo.vault.database.Media;

/**
 * Adapter for photo viewer displaying Media objects.
 */
public final class PhotoViewerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<Media> mediaList = new ArrayList<>();

    @Override
    public int getItemCount() {
        return this.mediaList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.layout_photo_viewer, parent, false);
        int id = R.id.photoView;
        PhotoView photoView = (PhotoView)ViewBindings.findChildViewById(view, id);
        // A layout without photoView fails as soon as the holder is created, with the resource
        // name of the missing id in the message.
        if (photoView == null) {
            String message = view.getResources().getResourceName(id);
            message = "Missing required view with ID: ".concat(message);
            throw new NullPointerException(message);
        } else {
            // The binding's content field holds the PhotoView, and onBindViewHolder casts it back
            // to PhotoView.
            AdBannerBinding binding = new AdBannerBinding((ConstraintLayout) view, photoView);
            return new PhotoViewerViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Holders of any other type are left untouched.
        if (holder instanceof PhotoViewerViewHolder) {
            PhotoViewerViewHolder viewerHolder = (PhotoViewerViewHolder)holder;
            PhotoView photoView = (PhotoView) viewerHolder.binding.content;
            Intrinsics.checkNotNullExpressionValue(photoView, "holder.binding.photoView");
            Object item = this.mediaList.get(position);
            Intrinsics.checkNotNullExpressionValue(item, "mediaList[position]");
            Media media = (Media)item;
            EncryptedImageLoader.loadEncryptedMediaDefault(photoView, media, false, false, null, 12);
        }
    }
}
