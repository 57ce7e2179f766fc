/*
 * Feeds the folder grid. Each folder row shows the folder name, a cover loaded through the
 * encrypted image loader, and a sync badge worked out from the folder's media, while an optional
 * leading row hosts a native ad. Callers refill folderList and then notify the adapter. When
 * hasHeader is set, every adapter position is shifted down by one so it indexes folderList. The
 * fragment reference lets a bind resume a postponed return transition. Clicks go to a
 * MediaClickListener built from the adapter, the shifted index and the holder.
 */
package mediafolder;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.AdBannerBinding;
import app.ads.AdImpressionManager;
import app.ads.NativeAdWrapper;
import app.binding.SyncItemBinding;
import app.folder.dao.FolderWithMedia;
import app.folder.dao.MediaTypes;
import app.vault.image.EncryptedImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import master.app.photo.vault.calculator.R;
import master.app.photo.vault.database.Media;

import sync.SyncStatus;

/**
 * Grid adapter for the media folders, with an ad item at position 0 when {@code hasHeader} is set.
 */
public final class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * When true, position 0 is the ad row and each folder index is the position minus one.
     * FolderSpanSizeLookup reads it as well.
     */
    public boolean hasHeader;
    public final AdImpressionManager adImpressionManager;
    /**
     * Only picks between the idle and the active cloud icon when a folder still has unsynced
     * media; it starts as Idle.
     */
    public SyncStatus syncState;
    /**
     * Backing list for the folder rows. It is final, so callers refill it in place and then call a
     * notify method.
     */
    public final ArrayList<FolderWithMedia> folderList;
    /**
     * When false, the sync badge of every folder is set INVISIBLE, so it still keeps its space in
     * the cell.
     */
    public boolean showSyncStatus;
    public Function2<? super Integer, ? super SyncItemBinding, Unit> onItemClick;
    public MediaBaseFolderFragment fragment;
    /**
     * Realtime clock value at the first folder bind, or -1 until then; this class sets it only
     * once.
     */
    public long startTime;
    public List<FolderWithMedia> currentFolders;

    public FolderAdapter(AdImpressionManager adImpressionManager, boolean hasHeader) {
        this.adImpressionManager = adImpressionManager;
        this.hasHeader = hasHeader;
        this.folderList = new ArrayList<FolderWithMedia>();
        this.syncState = SyncStatus.Idle.INSTANCE;
        this.startTime = -1L;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FolderViewHolder) {
            FolderViewHolder folderHolder = (FolderViewHolder) holder;

            // Turns the adapter position into a folderList index; for example, position 3 with the
            // header shown is folder 2.
            if (this.hasHeader) {
                --position;
            }

            if (this.startTime == -1L) {
                this.startTime = SystemClock.elapsedRealtime();
            }

            SyncItemBinding binding = folderHolder.binding;

            FolderWithMedia folder = this.folderList.get(position);

            // The listener captures the shifted folder index, not the adapter position.
            folderHolder.itemView.setOnClickListener(new MediaClickListener(this, position, folderHolder));
            // Named per folder index; the fragment's backTransitionName is compared against this
            // name below.
            String transitionName = "shared_image_" + position;

            binding.imageView.setTransitionName(transitionName);

            // Resume the postponed return transition once its target folder is bound.
            MediaBaseFolderFragment currentFragment = this.fragment;
            // Objects.equals keeps a null fragment or a null name from matching. The fragment
            // field is read again, so the null check on the next line still guards the call.
            if (Objects.equals(currentFragment == null ? null : currentFragment.backTransitionName, transitionName)) {
                Fragment waitingFragment = this.fragment;
                if (waitingFragment != null) {
                    waitingFragment.startPostponedEnterTransition();
                }
            }

            binding.textPrimaryView.setText(folder.folder.folderName);

            Media coverMedia = folder.getCoverMedia();

            // Three cover cases: no cover media gives the default folder icon, a video cover uses
            // the video loader, and anything else uses the media loader. The booleans, null and
            // trailing ints are passed to the loaders as they are.
            if (coverMedia == null) {
                binding.imageView.setImageResource(R.mipmap.photo_folder_default);
            } else if (MediaTypes.isVideo(coverMedia)) {
                ImageView image = binding.imageView;

                EncryptedImageLoader.loadEncryptedVideoDefault(image, coverMedia, false, null, 6);
            } else {
                ImageView image = binding.imageView;

                EncryptedImageLoader.loadEncryptedMediaDefault(image, coverMedia, false, true, null, 10);
            }

            List<Media> mediaList = folder.getActiveMedia();

            // The badge shows only when the folder has active media and sync display is on.
            // Otherwise it is INVISIBLE rather than GONE, so the cell layout does not shift.
            if (!mediaList.isEmpty() && this.showSyncStatus) {
                binding.syncStatusView.setVisibility(View.VISIBLE);

                // Media that is not both uploaded and downloaded yet.
                ArrayList<Media> unsynced = new ArrayList<>();
                for (Media media : mediaList) {
                    if (!(media.getUploadStatus() == Media.FILE_UPLOAD_STATUS_SYNC_FINISHED && media.getDownloadStatus() == Media.FILE_DOWNLOAD_STATUS_ORIGIN)) {
                        unsynced.add(media);
                    }
                }

                // Icon choice: with everything synced it is the done icon; with some media
                // unsynced it is the outline cloud while Idle and the filled cloud in any other
                // state.
                if (unsynced.size() == 0) {
                    binding.syncStatusView.setImageResource(R.mipmap.ic_sync_done);
                } else if (Objects.equals(this.syncState, SyncStatus.Idle.INSTANCE)) {
                    binding.syncStatusView.setImageResource(R.drawable.cloud_sync_outline);
                } else {
                    binding.syncStatusView.setImageResource(R.drawable.cloud_sync);
                }
            } else {
                binding.syncStatusView.setVisibility(View.INVISIBLE);
            }

            // Evaluates pending bindings at once instead of on the next frame, so the row is
            // complete before layout.
            binding.executePendingBindings();
        } else if (holder instanceof AdViewHolder) {
            AdViewHolder adHolder = (AdViewHolder) holder;

            // Renders only into an empty frame, so rebinding a row that already shows an ad leaves
            // it as it is. A missing or invalid ad leaves the frame empty until refreshAd binds
            // the row again.
            if (adHolder.adRoom.getChildCount() <= 0) {
                NativeAdWrapper ad = this.adImpressionManager.getRegisteredAd();
                boolean adReady = ad != null && ad.isValid();

                if (adReady) {
                    this.adImpressionManager.renderAd(adHolder.adRoom);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 is a folder row. Any other type, which is 0 from getItemViewType, builds the
        // ad row.
        if (viewType == 1) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            SyncItemBinding binding =
                    DataBindingUtil.inflate(inflater, R.layout.item_media_folder, parent, false);

            return new FolderViewHolder(binding);
        } else {
            AdBannerBinding adBinding = AdBannerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new AdViewHolder(adBinding);
        }
    }

    @Override
    public int getItemCount() {
        // An empty folder list gives zero rows, which hides the ad row too. Otherwise the header
        // adds one row; for example, 5 folders with a header give 6 rows.
        return this.folderList.size() == 0 ? 0 : (this.hasHeader ? this.folderList.size() + 1 : this.folderList.size());
    }

    /**
     * The screen's ad has arrived: the ad row at position is bound again, so it renders the ad
     * (the album refreshes its header the same way).
     */
    public void refreshAd(int position) {
        // This only rebinds the row; whether an ad appears still depends on the empty-frame and
        // validity checks in onBindViewHolder.
        notifyItemChanged(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 with hasHeader is type 0. This must agree with onCreateViewHolder and
        // FolderSpanSizeLookup.
        return this.hasHeader && position == 0 ? 0 : 1;
    }
}
