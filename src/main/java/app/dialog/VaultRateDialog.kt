/*
 * Inflates dialog_rate and wires its two controls: the negative button dismisses the dialog, and
 * each rating the user makes launches rateCoroutine on the main thread.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.widget.RatingBar
import android.widget.TextView
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import master.app.photo.vault.calculator.R

/**
 * The rate prompt: picking stars hands the rating to rateCoroutine, which stores IS_RATED, thanks
 * the user (opening the store page for five stars) and dismisses the dialog.
 */
class VaultRateDialog(context: Context) : BaseDialog(context) {
    private val scope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_rate)
        findViewById<TextView>(R.id.btn_negative).setOnClickListener { dismiss() }
        findViewById<RatingBar>(R.id.rating_bar).setOnRatingBarChangeListener { _, rating, fromUser ->
            if (fromUser) {
                scope.launch { rateCoroutine(rating, this@VaultRateDialog) }
            }
        }
    }
}
