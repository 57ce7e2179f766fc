package album.tasks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import java.util.Objects;
import kotlin.Unit;

/**
 * Confirm callback for the delete dialog. Deletion starts only when the user confirms.
 */
public final class ConfirmDeleteFunction extends Lambda implements Function0 {
    public final ViewableMediaAlbumBaseFragment fragment;

    public ConfirmDeleteFunction(ViewableMediaAlbumBaseFragment albumBaseFragment) {
        super(0);
        this.fragment = albumBaseFragment;
    }

    @Override
    public Object invoke() {
        ViewableMediaAlbumBaseFragment albumBaseFragment = this.fragment;
        int companionField = ViewableMediaAlbumBaseFragment.COMPANION_FIELD;
        Objects.requireNonNull(albumBaseFragment);
        // Deletion runs in a coroutine scope taken from the fragment, so the dialog callback
        // returns at once.
        kb.d_2.f(d.b_2.c(albumBaseFragment), null, 0, new DoDeletionCoroutine(albumBaseFragment, null), 3, null);
        return Unit.INSTANCE;
    }
}
