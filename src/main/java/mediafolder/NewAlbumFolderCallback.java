/*
 * Receives the text entered in the new-album dialog. A name that is blank after trimming shows a
 * toast; any other name starts CreateFolderCoroutine in the fragment's lifecycle scope.
 */
package mediafolder;

import android.widget.Toast;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import master.app.photo.vault.calculator.R;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class NewAlbumFolderCallback extends Lambda

        implements Function1 {
    public final MediaBaseFolderFragment fragment;

    public NewAlbumFolderCallback(MediaBaseFolderFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object value) {
        String name = (String) value;

        // trim and then isBlank reject empty or whitespace-only input such as three spaces. The
        // coroutine receives the name as typed, not the trimmed form.
        if (StringsKt.isBlank(StringsKt.trim((CharSequence) name).toString())) {
            Toast.makeText(this.fragment.requireContext(), R.string.folder_name_can_not_be_null, Toast.LENGTH_SHORT).show();
        } else {
            MediaBaseFolderFragment fragment = this.fragment;

            BuildersKt.launch(
                    LifecycleOwnerKt.getLifecycleScope(fragment),
                    EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CreateFolderCoroutine(name, fragment, null));
        }
        return Unit.INSTANCE;
    }
}
