/*
 * Holds the suspended state of TrashFragment.emptyRecycle between suspension points. label records
 * where to resume and result holds the value it resumes with. On resume, r stores that value,
 * flags label and calls emptyRecycle again with this same object, which also carries the fragment.
 */
package trash;

import master.app.photo.vault.modules.settings.trash.TrashFragment;

@va.e_2(c = "master.app.photo.vault.modules.settings.trash.TrashFragment", f = "TrashFragment.kt", l = {94, 95}, m = "emptyRecycle")
public final class EmptyRecycleContinuation extends va.c_2 {
    public Object result;
    public int label;
    public final TrashFragment fragment;

    public EmptyRecycleContinuation(TrashFragment fragment, ta.e_2<? super EmptyRecycleContinuation> continuation) {
        super((ta.e_2) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object r(Object obj) {
        this.result = obj;
        // Sets the sign bit, which makes label negative; for example, 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return TrashFragment.emptyRecycle(this.fragment, this);
    }
}
