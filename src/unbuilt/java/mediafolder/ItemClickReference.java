package mediafolder;

import databinding.ItemMediaFolderBinding;

/**
 * Bound reference to the fragment's onItemClick, which takes a folder position and an item
 * binding.
 */
public final class ItemClickReference extends cb.i_2 implements bb.p_2 {
    public ItemClickReference(Object receiver) {
        super(2, receiver, MediaBaseFolderFragment.class,
                "onItemClick", "onItemClick(ILmaster/app/photo/vault/databinding/ItemMediaFolderBinding;)V", 0);
    }

    @Override
    public Object i(Object p1, Object p2) {
        // The position arrives boxed and is unboxed through Number.
        int position = ((Number) p1).intValue();
        ItemMediaFolderBinding binding = (ItemMediaFolderBinding) p2;

        ((MediaBaseFolderFragment) this.q).onItemClick(position, binding);
        return qa.m_2.a;
    }
}
