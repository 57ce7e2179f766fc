/*
 * Forwards the adapter's item-click callback to onFolderSelected with the clicked folder index and
 * row binding.
 */
package mediafolder;

import app.binding.SyncItemBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemClickReference implements Function2<Integer, SyncItemBinding, Unit> {
    /**
     * Stored as Object and cast on every call; a receiver that is not a MediaBaseFolderFragment
     * throws ClassCastException.
     */
    public final Object receiver;

    public ItemClickReference(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public Unit invoke(Integer position, SyncItemBinding binding) {
        ((MediaBaseFolderFragment) this.receiver).onFolderSelected(position, binding);
        return Unit.INSTANCE;
    }
}
