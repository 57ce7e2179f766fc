/*
 * Holds state for a suspended onMoveToFolder call on the fragment: three saved values, a label and
 * the latest result. r records the value it is resumed with, marks label and calls onMoveToFolder
 * again, passing itself.
 */
package album.tasks;

@va.e_2(c = "master.app.photo.vault.modules.media.album.ViewableMediaAlbumBaseFragment", f = "ViewableMediaAlbumBaseFragment.kt", l = 595, m = "onMoveToFolder")
public final class OnMoveToFolderContinuation extends va.c_2 {
    public Object arg0;
    public Object arg1;
    public Object arg2;
    public int label;
    public Object result;
    public final ViewableMediaAlbumBaseFragment fragment;

    public OnMoveToFolderContinuation(ViewableMediaAlbumBaseFragment paramViewableMediaAlbumFragment, ta.e_2<? super OnMoveToFolderContinuation> paramContinuation) {
        super((ta.e_2)paramContinuation);
        this.fragment = paramViewableMediaAlbumFragment;
    }

    @Override
    public final Object r(Object paramObject) {
        this.result = paramObject;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of label
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return ViewableMediaAlbumBaseFragment.onMoveToFolder(this.fragment, null, this);
    }
}
