/*
 * Continuation state for MediaPickerFragment.doFakeLoading. It holds the fragment, two saved
 * longs, the resume result and the label. r stores the result, sets the label's sign bit and calls
 * doFakeLoading again with this object.
 */
package mediapicker;

import master.app.photo.vault.modules.media.picker.MediaPickerFragment;

@va.e_2(c = "master.app.photo.vault.modules.media.picker.MediaPickerFragment", f = "MediaPickerFragment.kt", l = {193}, m = "doFakeLoading")
public final class DoFakeLoadingContinuation extends va.c_2 {
    public long J$0;
    public final MediaPickerFragment this$0;
    public Object result;
    public int label;
    public long startTime;

    public DoFakeLoadingContinuation(MediaPickerFragment mediaPickerFragment, ta.e_2<? super DoFakeLoadingContinuation> continuation) {
        super((ta.e_2) continuation);
        this.this$0 = mediaPickerFragment;
    }

    @Override
    public final Object r(Object result) {
        this.result = result;
        // The high bit tells doFakeLoading that this call resumes a suspended run stored in this
        // object.
        label |= Integer.MIN_VALUE;
        return MediaPickerFragment.doFakeLoading(this$0, 0L, this);
    }
}
