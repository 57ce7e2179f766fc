package mediafolder;

import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import master.app.photo.vault.calculator.R;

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

        // A blank name gets a toast. The check uses the normalized text, while the coroutine
        // receives the name as typed.
        if (StringsKt.isBlank(StringsKt.trim((CharSequence) name).toString())) {
            Toast.makeText(this.fragment.requireContext(), R.string.folder_name_can_not_be_null, Toast.LENGTH_SHORT).show();
        } else {
            MediaBaseFolderFragment fragment = this.fragment;

            kb.d_2.f(
                    d.b_2.c(fragment),
                    null, 0, new CreateFolderCoroutine(name, fragment, null), 3, null);
        }
        return Unit.INSTANCE;
    }
}
