/*
 * Holds the suspended state of loadFolderInfo between resumptions. On resume it stores the
 * incoming value and calls loadFolderInfo again with itself, so the method can continue from
 * label.
 */
package mediafolder;

import master.app.photo.vault.modules.media.folder.FolderSettingFragment;

// Continuation state of FolderSettingFragment.loadFolderInfo.
@va.e_2(
        c = "master.app.photo.vault.modules.media.folder.FolderSettingFragment",
        f = "FolderSettingFragment.kt",
        l = {116},
        m = "loadFolderInfo"
)
public final class LoadFolderInfoContinuation extends va.c_2 {
    public int label;

    public Object result;

    // Slots for values kept across the suspension.
    public Object stateA;

    public Object stateB;

    public final FolderSettingFragment fragment;

    public LoadFolderInfoContinuation(FolderSettingFragment fragment, ta.e_2<? super LoadFolderInfoContinuation> continuation) {

        super((ta.e_2) continuation);

        this.fragment = fragment;
    }

    @Override
    public final Object r(Object result) {
        this.result = result;
        // Sets the sign bit of label and leaves the low bits that hold the state unchanged; for
        // example, label 1 becomes Integer.MIN_VALUE | 1.
        this.label |= Integer.MIN_VALUE;

        return FolderSettingFragment.loadFolderInfo(this.fragment, this);
    }
}
