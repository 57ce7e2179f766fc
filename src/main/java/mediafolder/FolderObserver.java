/*
 * Serves the folder screen in two roles. As a LiveData observer it receives the folder list,
 * copies it into the adapter and redraws the grid. As an activity result callback it hides the
 * progress bar and, on RESULT_OK, passes the sign-in result to a coroutine. Both roles act only
 * through the fragment given at construction and launch their work in its lifecycle scope.
 */
package mediafolder;

import android.app.Activity;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import app.binding.ImageFolderScreenBindingBase;
import app.folder.dao.FolderWithMedia;

import java.util.List;

import app.startup.VaultDataStores;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class FolderObserver implements Observer, ActivityResultCallback<ActivityResult> {
    public final MediaBaseFolderFragment fragment;

    @Override
    public void onActivityResult(ActivityResult result) {
        MediaBaseFolderFragment fragment = this.fragment;

        ImageFolderScreenBindingBase binding = fragment.binding;

        // The progress bar is hidden on every result, including a cancel; only RESULT_OK goes on.
        binding.progressBar.setVisibility(View.GONE);
        if (result.getResultCode() == Activity.RESULT_OK) {
            BuildersKt.launch(
                    LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new SignInResultCoroutine(fragment, result, null));
        }
    }

    @Override
    public void onChanged(Object value) {
        MediaBaseFolderFragment fragment = this.fragment;
        // Unchecked cast: the observed value is taken to be the folder list.
        List<FolderWithMedia> folders = (List) value;

        // Recording the media count runs as its own coroutine and does not hold up the list update
        // below.
        BuildersKt.launch(
                LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new RecordTotalMediaCountCoroutine(fragment, folders, null));

        FolderAdapter adapter = fragment.getAdapter();

        // Clear followed by addAll replaces the contents in place, since folderList is final.
        // notifyDataSetChanged then rebinds every row.
        adapter.folderList.clear();
        adapter.folderList.addAll(folders);

        adapter.currentFolders = folders;

        adapter.notifyDataSetChanged();

        // The folder of the pending return transition is gone.
        if (fragment.backTransitionName != null && fragment.position > folders.size() - 1) {
            // Without this the postponed transition would wait for a row that is never bound. For
            // example, position 4 with 4 folders (indexes 0 to 3) resumes here.
            fragment.startPostponedEnterTransition();
        }

        // The static flag is set before the launch, so the import fix starts at most once while
        // the flag stays true, and only after a non-empty list arrives.
        if (!VaultDataStores.isMediaImported && !folders.isEmpty()) {
            VaultDataStores.isMediaImported = true;
            BuildersKt.launch(
                    LifecycleOwnerKt.getLifecycleScope(fragment),
                    EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FixImportIssueCoroutine(null));
        }
    }

    public FolderObserver(MediaBaseFolderFragment fragment, int type) {
        this.fragment = fragment;
    }
}
