/*
 * Supplies a fragment's arguments bundle on demand for lazy navigation-argument parsing, throwing
 * IllegalStateException when the fragment has none.
 */
package master.app.photo.vault.modules.media.folder

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
