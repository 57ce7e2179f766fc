/*
 * A no-argument action that takes the fragment out of selection mode and returns Unit; it does no
 * reloading of its own.
 */
package album.tasks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ReloadAlbumFunction extends Lambda implements Function0 {
    public final ViewableMediaAlbumBaseFragment fragment;

    public ReloadAlbumFunction(ViewableMediaAlbumBaseFragment albumBaseFragment) {
        super(0);
        this.fragment = albumBaseFragment;
    }

    @Override
    public Object invoke() {
        ViewableMediaAlbumBaseFragment albumBaseFragment = this.fragment;
        albumBaseFragment.exitSelectionMode();
        return Unit.INSTANCE;
    }
}
