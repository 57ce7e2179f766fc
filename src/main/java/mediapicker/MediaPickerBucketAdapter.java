/*
 * Turns the two shared collections into rows. getItemCount is the length of bucketOrder, and each
 * row looks up its items in bucketData by the id at its position. Rows are inflated from
 * item_media_bucket into a Holder whose second, third and fourth slots hold the name text, the
 * cover image and the count text.
 */
package mediapicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.tracker.Holder;
import app.vault.image.EncryptedImageLoader;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import master.app.photo.vault.calculator.R;
import master.app.photo.vault.modules.media.picker.LocalMediaData;

import androidx.viewbinding.ViewBindings;

/**
 * The picker's bucket list: one row per device album (name, cover = its newest item, item count).
 * BucketDataLoader fills bucketData (bucket id to items) and bucketOrder (the ids in list order);
 * a row tap hands the row's position and the bucket's items to onItemClick.
 */
public final class MediaPickerBucketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final HashMap<Integer, ArrayList<LocalMediaData>> bucketData = new HashMap<>();
    public final List<Integer> bucketOrder = new ArrayList<>();
    public Function2<? super Integer, ? super LocalMediaData[], Unit> onItemClick;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_bucket, parent, false);
        // missingId follows the view being looked for, so the exception names the first of the
        // three that is absent.
        int missingId = R.id.text_bucket_name;
        TextView name = ViewBindings.findChildViewById(v, R.id.text_bucket_name);
        if (name != null) {
            missingId = R.id.image_bucket_cover;
            AppCompatImageView cover = ViewBindings.findChildViewById(v, R.id.image_bucket_cover);
            if (cover != null) {
                missingId = R.id.text_bucket_count;
                TextView count = ViewBindings.findChildViewById(v, R.id.text_bucket_count);
                if (count != null) {
                    return new BucketViewHolder(new Holder((MaterialCardView) v, name, cover, count));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder binding = ((BucketViewHolder) holder).binding;
        // bucketOrder decides which bucket a position shows, so it must hold at least position + 1
        // ids.
        ArrayList<LocalMediaData> items = bucketData.get(bucketOrder.get(position));
        // An id with no list, or with an empty one, leaves the row as it was.
        if (items == null || items.isEmpty()) {
            return;
        }
        ((TextView) binding.second).setText(items.get(0).getBucketName());
        ((TextView) binding.fourth).setText(String.valueOf(items.size()));
        // items.get(0) supplies both the name and the cover, and the count is the list size; for
        // example, a bucket of 3 items shows 3.
        EncryptedImageLoader.loadUriDefault((AppCompatImageView) binding.third, LocalMediaImporter.contentUriOf(items.get(0)), 0, 2);
        // The click uses the position captured at bind time and copies the list into a new array,
        // so the receiver gets a snapshot.
        holder.itemView.setOnClickListener(view -> {
            // With no callback set, the tap is ignored.
            if (onItemClick != null) {
                onItemClick.invoke(position, items.toArray(new LocalMediaData[0]));
            }
        });
    }

    @Override
    public int getItemCount() {
        return bucketOrder.size();
    }
}
