/*
 * Shows a grid of album media, optionally preceded by a single ad header row at adapter position
 * 0. When the header is shown, each media row sits one adapter position after its index in
 * mediaList. Selection, click callbacks and transition names all use the mediaList index. Binding
 * loads each thumbnail through EncryptedImageLoader, fills download progress from the shared
 * DownloadProgress state and records each progress view in progressViews by media id.
 * selectionMode and selectedPositions decide the check mark and dark cover drawn on each item.
 */
package album.tasks;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.ads.AdImpressionManager;
import app.ads.NativeAdWrapper;
import app.binding2.AdBannerBinding;
import app.folder.dao.MediaTypes;
import app.vault.image.EncryptedImageLoader;
import kotlin.jvm.functions.Function3;
import sync.DownloadProgress;
import logging.AppLogger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import databinding.ItemPhotoBinding;
import kotlin.jvm.internal.Intrinsics;

import master.app.photo.vault.calculator.R;
import master.app.photo.vault.database.Media;
import master.app.photo.vault.widget.DownloadProgressView;

public final class MediaAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Supplies the registered native ad and renders it into the header's frame.
     */
    public final AdImpressionManager adImpressionManager;
    /**
     * Backing list; index i is shown at adapter position i, or at i + 1 when showAdHeader is true.
     */
    public final ArrayList<Media> mediaList;
    /**
     * Receives the holder, the media index and the media on a tap; while it is null, taps do
     * nothing.
     */
    public Function3 onItemClickListener;
    /**
     * Takes the same arguments as onItemClickListener; its Boolean result decides whether the long
     * press is consumed.
     */
    public Function3 onItemLongClickListener;
    /**
     * RefreshVideoListAction reads this to start a VideoListFragment's postponed transition; it
     * may stay null.
     */
    public androidx.fragment.app.Fragment fragment;
    /**
     * Holds media indices, not adapter positions, in the order they were selected; toggleSelection
     * adds an index only when it is absent.
     */
    public final ArrayList<Integer> selectedPositions;
    /**
     * Maps media ids to weak references, so this map alone does not keep recycled or detached
     * progress views alive.
     */
    public final HashMap<String, WeakReference<DownloadProgressView>> progressViews;
    /**
     * When true, every media row shows a check mark, and selected rows also show a dark cover.
     */
    public boolean selectionMode;
    /**
     * Turns on the extra header row and the one-position shift of every media row.
     */
    public boolean showAdHeader;
    /**
     * SystemClock.elapsedRealtime of the first media bind; -1 means no media row has been bound
     * yet.
     */
    public long firstBindTime;

    public MediaAlbumAdapter(AdImpressionManager adImpressionManager, boolean showAdHeader) {
        super();
        Intrinsics.checkNotNullParameter(adImpressionManager, "adImpressionManager");
        this.adImpressionManager = adImpressionManager;
        this.showAdHeader = showAdHeader;
        this.mediaList = new ArrayList<>();
        this.selectedPositions = new ArrayList<>();
        this.progressViews = new HashMap<>();
        this.firstBindTime = -1;
    }

    @Override
    public int getItemCount() {
        // Example: 10 media with the header give 11 rows; an empty list with the header still
        // gives 1 row, the ad alone.
        return this.mediaList.size() + (this.showAdHeader ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // View type 0 is the ad header and 1 is a media item; with the header off, every position
        // is a media item.
        return (this.showAdHeader && position == 0) ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Ad rows use the banner layout; every other row inflates item_photo.
        if (viewType == 0) {
            AdBannerBinding adBinding = AdBannerBinding.inflate(inflater, parent, false);
            return new AdRoomViewHolder(adBinding);
        }
        View view = inflater.inflate(R.layout.item_photo, parent, false);
        // The required children are looked up one after another, and id is updated before each
        // lookup, so on failure id names the first view that is missing.
        int id = R.id.image;
        ImageView image = (ImageView)ViewBindings.findChildViewById(view, id);
        if (image != null) {
            id = R.id.image_black_cover;
            View blackCover = ViewBindings.findChildViewById(view, id);
            if (blackCover != null) {
                id = R.id.image_check;
                AppCompatImageView imageCheck = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
                if (imageCheck != null) {
                    id = R.id.progressView;
                    DownloadProgressView progressView = (DownloadProgressView)ViewBindings.findChildViewById(view, id);
                    if (progressView != null) {
                        id = R.id.text_duration;
                        TextView textDuration = (TextView)ViewBindings.findChildViewById(view, id);
                        if (textDuration != null) {
                            ItemPhotoBinding binding = new ItemPhotoBinding((ConstraintLayout)view, image, blackCover, imageCheck, progressView, textDuration);
                            return new MediaViewHolder(binding);
                        }
                    }
                }
            }
        }
        String message = view.getResources().getResourceName(id);
        message = "Missing required view with ID: ".concat(message);

        // A layout that lacks any of the five views fails here, when the holder is created, not
        // later during binding.
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MediaViewHolder mediaHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof MediaViewHolder) {
            mediaHolder = (MediaViewHolder)holder;
            if (this.showAdHeader) {
                // Turns the adapter position into a media index; from here on, position means the
                // index into mediaList.
                position--;
            }

            // Set only once: on the first media bind after construction.
            if (this.firstBindTime == -1) {
                this.firstBindTime = SystemClock.elapsedRealtime();
            }

            Object item = this.mediaList.get(position);
            Intrinsics.checkNotNullExpressionValue(item, "mediaList[position]");
            Media media = (Media)item;
            // Example: media index 3 gets the name photo_3, the string RefreshVideoListAction
            // compares against the fragment's pending name.
            String transitionName = Intrinsics.stringPlus("photo_", position);
            // Videos get a RefreshVideoListAction callback that carries this row's transition
            // name; photos are loaded without a callback.
            if (MediaTypes.isVideo(media)) {
                ImageView image = mediaHolder.binding.image;
                Intrinsics.checkNotNullExpressionValue(image, "holder.binding.image");
                EncryptedImageLoader.loadEncryptedVideoDefault(image, media, false, new RefreshVideoListAction(this, transitionName), 2);
            } else {
                ImageView image = mediaHolder.binding.image;
                Intrinsics.checkNotNullExpressionValue(image, "holder.binding.image");
                EncryptedImageLoader.loadEncryptedMediaDefault(image, media, false, true, null, 10);
            }

            mediaHolder.binding.image.setBackgroundColor(1056976655);
            mediaHolder.binding.image.setTransitionName(transitionName);
            // The listeners capture the media index and the media at bind time, so each rebind
            // replaces them.
            mediaHolder.itemView.setOnClickListener(new MediaClickListener(this, mediaHolder, position, media));
            mediaHolder.itemView.setOnLongClickListener(new MediaLongClickListener(this, mediaHolder, position, media));

            DownloadProgressView progressView = mediaHolder.binding.progressView;
            int downloadStatus = media.getDownloadStatus();
            // The progress view is visible for every download status except ORIGIN, where it is
            // INVISIBLE and keeps its layout space.
            progressView.setVisibility(downloadStatus != Media.FILE_DOWNLOAD_STATUS_ORIGIN ? View.VISIBLE : View.INVISIBLE);
            // The view tag and the progressViews key are both the media id; rebinding this view to
            // other media adds a new entry and leaves the earlier one in place.
            mediaHolder.binding.progressView.setTag(media.getMediaId());
            this.progressViews.put(media.getMediaId(), new WeakReference<>(mediaHolder.binding.progressView));
            // Only the media that DownloadProgress currently tracks shows its live progress; all
            // other media start at zero.
            if (Intrinsics.areEqual(DownloadProgress.mediaId, media.getMediaId())) {
                mediaHolder.binding.progressView.setProgress(DownloadProgress.progress);
            } else {
                mediaHolder.binding.progressView.setProgress(0.0F);
            }
            ItemPhotoBinding binding = mediaHolder.binding;

            // Outside selection mode the check mark is hidden, and the dark cover is updated only
            // inside selection mode.
            binding.imageCheck.setVisibility(this.selectionMode ? View.VISIBLE : View.INVISIBLE);
            if (this.selectionMode) {
                boolean selected = this.selectedPositions.contains(position);
                binding.imageCheck.setImageResource(selected ? R.mipmap.ic_image_check_a : R.mipmap.ic_image_check);
                binding.imageBlackCover.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            }

            if (MediaTypes.isVideo(media)) {
                // A duration is shown only for videos whose download status is ORIGIN.
                if (media.getDownloadStatus() == Media.FILE_DOWNLOAD_STATUS_ORIGIN) {
                    binding.textDuration.setVisibility(View.VISIBLE);
                    // Milliseconds are rounded to whole seconds, and a remainder of exactly 500
                    // rounds down: 61600 ms becomes 62 s and shows 1:02, while 60500 ms stays 60 s
                    // and shows 1:00.
                    long seconds = media.getDuration() / 1000;
                    if (media.getDuration() % 1000 > 500) {
                        seconds += 1;
                    }

                    Locale locale = Locale.getDefault();
                    Object[] args = { seconds / 60, seconds % 60 };
                    // Minutes are not capped at 59, so 3725 s shows as 62:05.
                    String duration = String.format(locale, "%d:%02d", Arrays.copyOf(args, 2));
                    Intrinsics.checkNotNullExpressionValue(duration, "format(locale, this, *args)");

                    binding.textDuration.setText(duration);
                } else {
                    binding.textDuration.setVisibility(View.GONE);
                }
            } else {
                binding.textDuration.setVisibility(View.GONE);
            }
        } else if (holder instanceof AdRoomViewHolder) {
            AdRoomViewHolder adHolder = (AdRoomViewHolder)holder;
            // The ad is rendered only when one is registered and still valid; otherwise the frame
            // keeps whatever it held.
            if (this.showAdHeader) {
                NativeAdWrapper ad = this.adImpressionManager.getRegisteredAd();
                if ((ad == null) ? false : ad.isValid()) {
                    AdImpressionManager manager = this.adImpressionManager;
                    FrameLayout adRoom = adHolder.adRoom;

                    manager.renderAd(adRoom);
                }
            }
        }
    }

    /**
     * Takes a media index, flips its membership in selectedPositions and redraws that row.
     */
    public final void toggleSelection(int position) {
        AppLogger.e("MediaAlbumAdapter", Intrinsics.stringPlus("check position ", position));
        // Selection is kept by media index; the ad header shifts the adapter position by one.
        int adapterPosition = this.showAdHeader ? (position + 1) : position;

        if (this.selectedPositions.contains(position)) {
            // Boxing the index to Integer makes ArrayList.remove delete by value; an int argument
            // would remove by list index instead.
            this.selectedPositions.remove(Integer.valueOf(position));
        } else {
            this.selectedPositions.add(Integer.valueOf(position));
        }

        // Example: with the header on, toggling media index 2 redraws adapter position 3.
        notifyItemChanged(adapterPosition);
    }

    /**
     * Builds a new list in selection order, not in mediaList order; every stored index must still
     * be in range for mediaList.
     */
    public final List<Media> getSelectedMedia() {
        ArrayList<Media> selected = new ArrayList<>();
        for (Integer position : this.selectedPositions) {
            int index = position;
            selected.add(this.mediaList.get(index));
        }

        return selected;
    }
}
