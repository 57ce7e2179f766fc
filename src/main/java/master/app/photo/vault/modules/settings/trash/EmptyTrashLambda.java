/*
 * Adapts a one-argument Kotlin function callback into a call to the empty-recycle action for the
 * held trash fragment, discarding the integer argument and returning Unit.
 */
package master.app.photo.vault.modules.settings.trash;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EmptyTrashLambda extends Lambda implements Function1 {
    public final TrashFragment fragment;

    public EmptyTrashLambda(TrashFragment trashFragment) {
        super(1);
        this.fragment = trashFragment;
    }

    @Override
    public Object invoke(Object obj) {
        ((Number) obj).intValue();
        // A new action object is built on every invocation, bound to the same fragment.
        new trash.EmptyRecycleAction(this.fragment).invoke();
        return Unit.INSTANCE;
    }
}
