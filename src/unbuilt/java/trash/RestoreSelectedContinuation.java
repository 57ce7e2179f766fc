/*
 * Holds the suspended state of TrashFragment.restoreSelectedMedias, which can suspend at several
 * points. The fields media, list, item, iterator and trash keep its local values across each
 * suspension, so work can resume where it stopped. On resume, r stores the value, sets the sign
 * bit of label and calls restoreSelectedMedias again with this object.
 */
package trash;

import master.app.photo.vault.modules.settings.trash.TrashFragment;

@va.e_2(c = "master.app.photo.vault.modules.settings.trash.TrashFragment", f = "TrashFragment.kt", l = {134, 141, 147, 154, 155}, m = "restoreSelectedMedias")
public final class RestoreSelectedContinuation extends va.c_2 {
    public Object media;
    public Object list;
    public Object item;
    public Object iterator;
    public Object trash;
    public Object result;
    public int label;
    public final TrashFragment fragment;

    public RestoreSelectedContinuation(TrashFragment fragment, ta.e_2<? super RestoreSelectedContinuation> continuation) {
        super((ta.e_2) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object r(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return TrashFragment.restoreSelectedMedias(this.fragment, this);
    }
}
