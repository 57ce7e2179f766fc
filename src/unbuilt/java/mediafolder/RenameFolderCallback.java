package mediafolder;

import android.widget.Toast;

import app.folder.dao.FolderWithMedia;

import java.util.Objects;

import master.app.photo.vault.calculator.R;
import master.app.photo.vault.modules.media.folder.FolderSettingFragment;

public final class RenameFolderCallback extends cb.j_2

        implements bb.l_2 {
    public final FolderWithMedia folder;

    public final FolderSettingFragment fragment;

    public RenameFolderCallback(FolderWithMedia folder, FolderSettingFragment fragment) {
        super(1);
        this.folder = folder;
        this.fragment = fragment;
    }

    @Override
    public Object a(Object value) {
        String newName = (String) value;

        // The normalized name is the one compared and passed to the rename.
        String trim = kb.m_2.R(newName).toString();

        // If the name is unchanged, there is no toast and no rename coroutine.
        if (!Objects.equals(trim, this.folder.folder.name)) {
            if (kb.i_2.r(trim)) {
                // A rejected name shows a toast, and the folder keeps its old name.
                Toast.makeText(this.fragment.j0(), R.string.folder_name_can_not_be_null, Toast.LENGTH_SHORT).show();
            } else {
                // The coroutine receives the normalized name, not the raw input.
                kb.d_2.f(d.b_2.c(this.fragment), null, 0, new ChangeNameCoroutine(this.folder, trim, this.fragment, null), 3, null);
            }
        }
        return qa.m_2.a;
    }
}
