/*
 * Forwards a folder cell click to the adapter's onItemClick with the stored index and the holder's
 * binding.
 */
package mediafolder

import android.view.View
import master.app.photo.vault.modules.media.picker.LocalMediaData

class MediaClickListener private constructor(
    val kind: Int,
    private val target: Any,
    val index: Int,
    val payload: Any,
) : View.OnClickListener {

    // kind = 0: FolderAdapter.onItemClick
    constructor(adapter: FolderAdapter, index: Int, holder: FolderViewHolder) : this(0, adapter, index, holder)


    override fun onClick(view: View?) {
        // Kinds other than 0 do nothing; a null onItemClick makes the click a no-op.
        when (kind) {
            0 -> {
                val adapter = target as FolderAdapter
                val holder = payload as FolderViewHolder
                adapter.onItemClick?.invoke(index, holder.binding)
            }
        }
    }
}
