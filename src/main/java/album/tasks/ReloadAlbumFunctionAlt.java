/*
 * When invoked, this action calls exitSelectionMode on the fragment and returns Unit, which is
 * exactly what ReloadAlbumFunction does.
 */
package album.tasks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ReloadAlbumFunctionAlt extends Lambda implements Function0 {
    public final ViewableMediaAlbumBaseFragment fragment;

    public ReloadAlbumFunctionAlt(ViewableMediaAlbumBaseFragment albumBaseFragment) {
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
