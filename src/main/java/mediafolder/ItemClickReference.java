package mediafolder;

import app.binding.SyncItemBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Bound reference to the fragment's onItemClick, which takes a folder position and an item
 * binding.
 */
public final class ItemClickReference implements Function2<Integer, SyncItemBinding, Unit> {
    public final Object receiver;

    public ItemClickReference(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public Unit invoke(Integer p1, SyncItemBinding p2) {
        // The position arrives boxed and is unboxed through Number.
        int position = ((Number) p1).intValue();
        SyncItemBinding binding = (SyncItemBinding) p2;

        ((MediaBaseFolderFragment) this.receiver).onFolderSelected(position, binding);
        return Unit.INSTANCE;
    }
}
