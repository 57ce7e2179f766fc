/*
 * Holds the suspended state of createFolderAndDoMove for the fragment: the folder argument, the
 * last resumed result and the label. On resumption, it stores the result, sets the top bit of
 * label and calls createFolderAndDoMove again with itself, passing null for the folder.
 */
package album.tasks;

import ta.Continuation;
import coroutines.internal.ContinuationImpl;
import coroutines.internal.DebugMetadata;

/* compiled from: ViewableMediaAlbumBaseFragment.kt */
@DebugMetadata(c = "master.app.photo.vault.modules.media.album.ViewableMediaAlbumBaseFragment", f = "ViewableMediaAlbumBaseFragment.kt", l = {587}, m = "createFolderAndDoMove")
public final class CreateFolderAndDoMoveContinuation extends ContinuationImpl {
    public Object folderArg;
    public Object result;
    public int label;
    public final ViewableMediaAlbumBaseFragment fragment;

    public CreateFolderAndDoMoveContinuation(ViewableMediaAlbumBaseFragment albumBaseFragment, Continuation<? super CreateFolderAndDoMoveContinuation> continuation) {
        super((Continuation) continuation);
        this.fragment = albumBaseFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets the sign bit and keeps the low bits, so a label of 1
        // becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return ViewableMediaAlbumBaseFragment.createFolderAndDoMove(this.fragment, null, this);
    }
}
