/*
 * Holds the suspended state of doMove for the fragment: the source and target arguments, the last
 * resumed result and the label. On resumption, it stores the result, sets the top bit of label and
 * calls doMove again with itself, passing null for both the source and the target.
 */
package album.tasks;

import ta.Continuation;
import coroutines.internal.ContinuationImpl;
import coroutines.internal.DebugMetadata;

/* compiled from: ViewableMediaAlbumBaseFragment.kt */
@DebugMetadata(c = "master.app.photo.vault.modules.media.album.ViewableMediaAlbumBaseFragment", f = "ViewableMediaAlbumBaseFragment.kt", l = {637}, m = "doMove")
public final class DoMoveContinuation extends ContinuationImpl {
    public Object sourceArg;
    public Object targetArg;
    public Object result;
    public int label;
    public final ViewableMediaAlbumBaseFragment fragment;

    public DoMoveContinuation(ViewableMediaAlbumBaseFragment albumBaseFragment, Continuation<? super DoMoveContinuation> continuation) {
        super((Continuation) continuation);
        this.fragment = albumBaseFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE keeps the low bits intact, so a label of 0 becomes
        // -2147483648.
        this.label |= Integer.MIN_VALUE;
        return ViewableMediaAlbumBaseFragment.doMove(this.fragment, null, null, this);
    }
}
