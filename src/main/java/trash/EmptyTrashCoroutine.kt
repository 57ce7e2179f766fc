/*
 * Empties the trash from TrashFragment while a progress bar is shown, then navigates back up from
 * the screen.
 */
package trash

import android.view.View
import androidx.navigation.fragment.findNavController
import master.app.photo.vault.modules.settings.trash.TrashFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun emptyTrashCoroutine(frag: TrashFragment) {
    // The spinner covers emptyRecycleBin; afterwards the screen navigates back.
    frag.binding.progressBar.setVisibility(View.VISIBLE)
    frag.emptyRecycleBin()
    frag.binding.progressBar.setVisibility(View.GONE)
    frag.findNavController().navigateUp()
}

/**
 * Wraps the suspend function as a coroutine block; the scope and Continuation arguments are
 * unused.
 */
class EmptyTrashCoroutine(private val frag: TrashFragment, unused: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = emptyTrashCoroutine(frag)
}
