/*
 * Handles a folder name the user entered. A name that is empty or only whitespace shows a short
 * toast. Any other name launches a NewAlbumCoroutine in the fragment's lifecycle scope. The call
 * always returns Unit.
 */
package album.tasks;

import android.widget.Toast;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class CreateFolderAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<String, kotlin.Unit> {
    public final ViewableMediaAlbumBaseFragment fragment;

    public CreateFolderAction(ViewableMediaAlbumBaseFragment viewableMediaAlbumFragment) {
        super(1);
        this.fragment = viewableMediaAlbumFragment;
    }

    @Override
    public kotlin.Unit invoke(String name) {
        Intrinsics.checkNotNullParameter(name, "it");

        // The name is trimmed only for this check; the coroutine receives the untrimmed string.
        if (StringsKt.isBlank(StringsKt.trim(name).toString())) {
            Toast.makeText(this.fragment.requireContext(), master.app.photo.vault.calculator.R.string.folder_name_can_not_be_null, Toast.LENGTH_SHORT).show();
        } else {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NewAlbumCoroutine(this.fragment, name, null));
        }

        return Unit.INSTANCE;
    }
}
