package mediapicker;

import master.app.photo.vault.modules.media.picker.MediaPickerFragment;

public final class PopBackStackOnDoneAction extends cb.j_2 implements bb.a_2 {
    /**
     * Holds the fragment it acts on; the action takes no input.
     */
    public final MediaPickerFragment this$0;

    @Override
    public Object d() {
        l8.z0_2.o(this$0).h();
        return qa.m_2.a;
    }

    public PopBackStackOnDoneAction(MediaPickerFragment mediaPickerFragment) {
        super(0);
        this$0 = mediaPickerFragment;
    }
}
