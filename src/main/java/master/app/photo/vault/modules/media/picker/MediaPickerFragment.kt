/*
 * Shows the media items passed in through navigation arguments as a three-column selectable grid,
 * with an import button and a toolbar titled after the first item's bucket. onCreateView builds
 * the Holder binding by hand and hands this fragment to the listener objects on the adapter,
 * toolbar and button. onResume and onPause keep a flag that isPaused exposes. doFakeLoading holds
 * a coroutine back while the interstitial state reports cooldown, for no longer than a duration
 * read from remote config. The permission helper built in onCreate carries three callbacks: two
 * dialogs, and one that deletes the selected items and pops back past the bucket screen.
 */
package master.app.photo.vault.modules.media.picker

import ads.interstitial.InterstitialState
import android.Manifest
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.AlertDialog
import app.fingerprint.FingerprintAuthHelper
import app.startup.SyncFragmentBase
import app.startup.VaultDataStores
import app.tracker.Holder
import kotlinx.coroutines.delay
import logging.AppLogger
import master.app.photo.vault.calculator.R
import mediapicker.CancelLoadOnClickAction
import mediapicker.OpenBucketAction
import app.dispatch.TaskDispatcher
import mediapicker.LocalMediaImporter
import mediapicker.MediaPickerAdapter
import mediapicker.MediaPickerClickListener
import mediapicker.MediaPickerFragmentArgs
import mediapicker.PopBackStackOnBackAction
import mediapicker.PopBackStackOnDoneAction
import mediapicker.SelectionChangedHandler
import mediapicker.DeleteRequestAction
import androidx.viewbinding.ViewBindings

class MediaPickerFragment : SyncFragmentBase() {
    val args by navArgs<MediaPickerFragmentArgs>()

    /**
     * Non-null only between onCreateView and onDestroyView. Its first to fourth slots hold the
     * root, the import button, the recycler view and the toolbar, and each use casts them back to
     * those types.
     */
    @JvmField var binding: Holder? = null
    /**
     * Created lazily once per fragment instance and kept across view recreations, so its items and
     * selection are not rebuilt when the view is.
     */
    val adapter by lazy { MediaPickerAdapter() }
    /**
     * Assigned only on Android R and above, so it stays null on older devices and callers must
     * allow for that.
     */
    @JvmField var storageLauncher: ActivityResultLauncher<IntentSenderRequest>? = null

    lateinit var permissionHelper: FingerprintAuthHelper
    private var isResumed = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_media_picker, container, false)
        // missingId is moved forward before each lookup, so if a view is absent the exception
        // names the first ID that failed.
        var missingId = R.id.btn_import
        val btnImport = ViewBindings.findChildViewById(view, R.id.btn_import) as TextView?
        if (btnImport != null) {
            missingId = R.id.recycler_view
            val recyclerView = ViewBindings.findChildViewById(view, R.id.recycler_view) as RecyclerView?
            if (recyclerView != null) {
                missingId = R.id.toolbar
                val toolbar = ViewBindings.findChildViewById(view, R.id.toolbar) as Toolbar?
                if (toolbar != null) {
                    binding = Holder(view as ConstraintLayout, btnImport, recyclerView, toolbar)
                    // args.data must not be empty, because the toolbar title reads element 0.
                    adapter.items = args.data
                    with(binding!!.third as RecyclerView) {
                        adapter = this@MediaPickerFragment.adapter
                        // Three columns per row.
                        layoutManager = GridLayoutManager(requireContext(), 3)
                        setHasFixedSize(true)
                    }

                    adapter.onSelectionChanged = SelectionChangedHandler(this)

                    (binding!!.fourth as Toolbar).apply {
                        setNavigationIcon(R.mipmap.ic_back_dark)
                        setNavigationOnClickListener(MediaPickerClickListener(this@MediaPickerFragment, 0))
                        title = args.data[0].bucketName
                    }
                    (binding!!.second as TextView).setOnClickListener(MediaPickerClickListener(this, 1))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // The results of intent-sender requests go to a TaskDispatcher that is
                        // bound to this fragment.
                        storageLauncher = registerForActivityResult(
                            ActivityResultContracts.StartIntentSenderForResult(),
                            TaskDispatcher<ActivityResult>(this)
                        )

                    }
                    return binding!!.first as View
                }
            }
        }
        // getResourceName turns the numeric ID into its full resource name for the exception
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy.
        binding = null
    }

    override fun onResume() {
        super.onResume();isResumed = true
    }

    override fun onPause() {
        super.onPause();isResumed = false
    }

    // The import job skips the interstitial while the picker is not in front.
    val isPaused get() = !isResumed

    fun showDeleteOriginalDialog() {
        // OpenBucketAction and DeleteRequestAction both receive this fragment.
        val dialog: Dialog = AlertDialog(
            requireContext(),
            getString(R.string.delete_the_original_file),
            getString(R.string.delete_the_original_file_desc),
            true,
            null, getString(R.string.delete),
            OpenBucketAction(this),
            DeleteRequestAction(this), 16
        )
        // The dialog cannot be cancelled by the back key or by touching outside it, so it can only
        // be closed through its actions.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    // Waits while an interstitial is still loading, up to the configured fake loading duration
    // counted from startTime.
    suspend fun doFakeLoading(startTime: Long) {
        AppLogger.e(
            "interstitial",
            "[doFakeLoading] try fake loading, used [${SystemClock.elapsedRealtime() - startTime}]"
        )
        // If no interstitial is in cooldown there is nothing to wait for, so the method returns at
        // once.
        if (!InterstitialState.INSTANCE.isInCooldown()) {
            AppLogger.e("interstitial", "[doFakeLoading] not loading, return")
            return
        }
        val fakeDelayDuration = VaultDataStores.getFirebaseRemoteConfig().getLong("PICKER_LOAD_FAKE_LOADING_DURATION")
        // A configured duration of zero turns the wait off entirely.
        if (fakeDelayDuration == 0L) {
            AppLogger.e("interstitial", "[doFakeLoading] fakeDelayDuration is 0, return")
            return
        }
        // The remaining time is the configured duration minus the time already spent since
        // startTime. For example, 3000 ms configured with 1200 ms already spent leaves 1800 ms. If
        // 3500 ms have been spent, the result is -500 and the method returns.
        var delayDurationLeft = fakeDelayDuration - (SystemClock.elapsedRealtime() - startTime)
        if (delayDurationLeft <= 0L) {
            AppLogger.e(
                "interstitial",
                "[doFakeLoading] delayDurationLeft[$delayDurationLeft] is less than 0 , return"
            )
            return
        }
        // Polls every 100 ms and stops when cooldown ends or the time runs out. Because the check
        // runs only after each delay, the total wait can overshoot the duration by up to one tick.
        while (delayDurationLeft > 0L &&
            InterstitialState.INSTANCE.isInCooldown()
        ) {
            delay(100L)
            delayDurationLeft = fakeDelayDuration - (SystemClock.elapsedRealtime() - startTime)
            AppLogger.e("interstitial", "[doFakeLoading] waiting.. [$delayDurationLeft] , return")
        }
        AppLogger.e(
            "interstitial",
            "[doFakeLoading] finish fake waiting[${SystemClock.elapsedRealtime() - startTime}]"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // initSharedAxisTransitions runs after super.onCreate and before the permission helper is built.
        super.onCreate(savedInstanceState);initSharedAxisTransitions()
        // The helper is built in onCreate, so its callbacks capture this fragment and use
        // requireContext only when they run.
        permissionHelper = FingerprintAuthHelper(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            {
                AlertDialog(
                    requireContext(),
                    getString(R.string.permission_needed),
                    getString(R.string.read_permission_needed_desc),
                    false,
                    getString(R.string.no_thanks),
                    getString(R.string.go_grant),
                    PopBackStackOnDoneAction(this),
                    CancelLoadOnClickAction(this)
                ).show()
            },
            {
                AlertDialog(
                    requireContext(),
                    getString(R.string.get_permission_failed),
                    getString(R.string.read_permission_failed_desc),
                    true,
                    null,
                    getString(R.string.sure),
                    null, PopBackStackOnBackAction(this)
                ).show()
            },
            {
                // Deletes each selected item through the content URI that LocalMediaImporter
                // builds for it. VaultDataStores.appContext must already be set, or the !! throws.
                this.adapter.selectedItems.forEach {
                    AppLogger.e(
                        "MediaPickerFragment",
                        "[deleteLocalMedia] ${it.id} ${
                            LocalMediaImporter.contentUriOf(
                                it
                            )
                        }"
                    )
                    VaultDataStores.appContext!!.contentResolver.delete(
                        LocalMediaImporter.contentUriOf(it), null, null
                    )
                }
                // Pops inclusively, removing the bucket fragment as well as this picker from the
                // back stack.
                findNavController().popBackStack(R.id.mediaPickerBucketFragment, true)
            }
        )
    }
}
