package album.tasks;

import app.func.Function0;
import cb.Lambda;
import qa.Unit;

/**
 * Only leaves selection mode; it triggers no reload itself.
 */
public final class ReloadAlbumFunction extends Lambda implements Function0 {
    public final ViewableMediaAlbumBaseFragment fragment;

    public ReloadAlbumFunction(ViewableMediaAlbumBaseFragment albumBaseFragment) {
        super(0);
        this.fragment = albumBaseFragment;
    }

    @Override
    public Object invoke() {
        ViewableMediaAlbumBaseFragment albumBaseFragment = this.fragment;
        int companionField = ViewableMediaAlbumBaseFragment.COMPANION_FIELD;
        albumBaseFragment.exitSelectionMode();
        return Unit.INSTANCE;
    }
}
