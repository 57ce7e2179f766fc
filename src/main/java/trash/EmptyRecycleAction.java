package trash;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import master.app.photo.vault.modules.settings.trash.TrashFragment;

import kotlin.Unit;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Callback that the confirm dialog receives as onConfirm. It holds the fragment whose trash gets
 * emptied.
 */
public final class EmptyRecycleAction extends Lambda implements Function0 {

    // Declare the EmptyRecycleAction instance variables
    public final TrashFragment fragment;

    // Constructor for the EmptyRecycleAction class
    public EmptyRecycleAction(TrashFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    // Called by the confirmation dialog; launches the coroutine that empties the trash
    @Override
    public Object invoke() {
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EmptyTrashCoroutine(fragment, null));
        // The unit result is returned right after the coroutine is launched.
        return Unit.INSTANCE;
    }
}
