package mediafolder;

import android.widget.Toast;

import master.app.photo.vault.calculator.R;

public final class NewAlbumFolderCallback extends cb.j_2

        implements bb.l_2 {
    public final MediaBaseFolderFragment fragment;

    public NewAlbumFolderCallback(MediaBaseFolderFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object a(Object value) {
        String name = (String) value;

        // A blank name gets a toast. The check uses the normalized text, while the coroutine
        // receives the name as typed.
        if (kb.i_2.r(kb.m_2.R(name).toString())) {
            Toast.makeText(this.fragment.j0(), R.string.folder_name_can_not_be_null, Toast.LENGTH_SHORT).show();
        } else {
            MediaBaseFolderFragment fragment = this.fragment;

            kb.d_2.f(
                    d.b_2.c(fragment),
                    null, 0, new CreateFolderCoroutine(name, fragment, null), 3, null);
        }
        return qa.m_2.a;
    }
}
