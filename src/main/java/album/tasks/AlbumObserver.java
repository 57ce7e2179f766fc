/*
 * Feeds LiveData updates and a toolbar menu click into the album fragment, with kind choosing the
 * behavior. For kind 1, onChanged takes a media list, copies it into both the pager adapter and
 * the grid adapter so the same index names the same item in each, and then writes the item count
 * into the header. For any other kind it takes a Folder and refreshes the titles. onMenuItemClick
 * ignores kind and opens the folder settings.
 */
package album.tasks;

import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import app.binding.FragmentViewerBinding;
import app.folder.dao.Folder;
import logging.AppLogger;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import master.app.photo.vault.calculator.R;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AlbumObserver implements Toolbar.OnMenuItemClickListener, Observer {
    /**
     * Selects the branch of onChanged: 1 means the incoming object is a media list, and any other
     * value means it is a Folder.
     */
    public final int kind;
    public final ViewableMediaAlbumBaseFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 1:
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");

                AppLogger.e("ViewableMediaAlbumBaseFragment", Intrinsics.stringPlus("[subscribeUI]<observe>", Integer.valueOf(list.size())));
                PhotoViewerAdapter viewerAdapter = fragment.getPagerAdapter();
                Objects.requireNonNull(viewerAdapter);
                // Clearing and then calling addAll replaces the pager's contents wholesale, so
                // notifyDataSetChanged has to rebind every page because no per-item change is
                // reported.
                viewerAdapter.mediaList.clear();
                viewerAdapter.mediaList.addAll(list);
                viewerAdapter.notifyDataSetChanged();

                MediaAlbumAdapter mediaAlbumAdapter = fragment.photoAlbumAdapter;
                if (mediaAlbumAdapter == null) {
                    // Throws when the grid adapter has not been assigned yet, so this observer
                    // must not fire before the fragment sets photoAlbumAdapter.
                    Intrinsics.throwUninitializedPropertyAccessException("photoAlbumAdapter");
                    throw null;
                }
                mediaAlbumAdapter.mediaList.clear();
                mediaAlbumAdapter.mediaList.addAll(list);
                mediaAlbumAdapter.notifyDataSetChanged();

                // Only the exact category "photo" picks the photo wording; any other value,
                // including null, gets the video wording.
                String countFormat = fragment.getString(Intrinsics.areEqual(fragment.getArgs().folderCategory, "photo") ? R.string.photo_count_in_total : R.string.video_count_in_total);
                Intrinsics.checkNotNullExpressionValue(countFormat, "if (args.folderCategory …ing.video_count_in_total)");

                FragmentViewerBinding countBinding = fragment.binding;
                Intrinsics.checkNotNull(countBinding);
                TextView textView = countBinding.textPhotoCount;
                // The list size is the only format argument, so a list of 5 items puts 5 into the
                // chosen format string.
                String format = String.format(countFormat, Arrays.copyOf(new Object[]{Integer.valueOf(list.size())}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "format(this, *args)");
                textView.setText(format);
                // Folder details load only when no transition name was passed in the arguments,
                // and they load in the fragment's lifecycle scope, which cancels the job if that
                // lifecycle is destroyed first.
                if (fragment.getArgs().transitionName == null) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadFolderInfoCoroutine(fragment, null));
                    return;
                }
                return;
            default:
                Folder folder = (Folder) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.setFolderTitle(folder.folderName);
                // While selecting, the toolbar title is left as it is, so the selection title
                // stays; setFolderTitle is still called with the new name either way.
                if (!fragment.selectionMode) {
                    FragmentViewerBinding titleBinding = fragment.binding;
                    Intrinsics.checkNotNull(titleBinding);
                    titleBinding.toolbar.setTitle(fragment.albumTitle());
                    return;
                }
                return;
        }
    }

    /**
     * Kind 0 is the toolbar's menu listener: its one action opens the folder settings.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        this.fragment.openFolderSettings();
        return true;
    }

    public AlbumObserver(ViewableMediaAlbumBaseFragment albumBaseFragment, int kind) {
        this.kind = kind;
        this.fragment = albumBaseFragment;
    }
}
