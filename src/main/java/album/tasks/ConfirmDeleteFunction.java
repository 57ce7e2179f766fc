/*
 * This is the no-argument action passed to the deletion dialog. It starts DoDeletionCoroutine in
 * the fragment's lifecycle scope and returns Unit at once, without waiting for the deletion to
 * finish.
 */
package album.tasks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import java.util.Objects;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ConfirmDeleteFunction extends Lambda implements Function0 {
    public final ViewableMediaAlbumBaseFragment fragment;

    public ConfirmDeleteFunction(ViewableMediaAlbumBaseFragment albumBaseFragment) {
        super(0);
        this.fragment = albumBaseFragment;
    }

    @Override
    public Object invoke() {
        ViewableMediaAlbumBaseFragment albumBaseFragment = this.fragment;
        Objects.requireNonNull(albumBaseFragment);
        // The lifecycle scope cancels the deletion job if the fragment's lifecycle is destroyed
        // before the job completes.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(albumBaseFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DoDeletionCoroutine(albumBaseFragment, null));
        return Unit.INSTANCE;
    }
}
