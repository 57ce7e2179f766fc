package trash

import android.view.View
import androidx.navigation.fragment.findNavController
import master.app.photo.vault.modules.settings.trash.TrashFragment

suspend fun emptyTrashCoroutine(frag: TrashFragment) {
    // The spinner covers emptyRecycle; afterwards the screen navigates back.
    frag.binding!!.progressBar.setVisibility(View.VISIBLE)
    frag.emptyRecycle()
    frag.binding!!.progressBar.setVisibility(View.GONE)
    frag.findNavController().navigateUp()
}
