/*
 * Abstract fragment showing a two-column grid of folders for one media type, where subclasses
 * supply the type, title, adapter and selection handling. onCreate decides once whether a folder
 * ad header is allowed, builds the adapter with that decision, registers two back-press callbacks
 * and the activity launcher, and starts background coroutines. onCreateView inflates the binding,
 * wires the grid and click listeners, and observes the DAO's folder LiveData for the media type.
 * The binding exists only between onCreateView and onDestroyView, while the adapter outlives the
 * view. onResume can later drop the ad header but never adds it back.
 */
package mediafolder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import android.content.Intent
import android.graphics.Color
import app.ads.AdImpressionManager
import app.ads.NativeAdDispatcher
import app.binding.ImageFolderScreenBindingBase
import app.binding.SyncItemBinding
import app.dialog.VaultRateDialog
import app.folder.dao.VaultDatabaseHolder
import app.startup.PreferenceKeys
import app.startup.VaultDataStores
import app.startup.VaultFragment
import logging.AppLogger
import album.tasks.AnimationUtils
import com.google.android.material.transition.MaterialContainerTransform
import com.google.android.material.transition.MaterialSharedAxis
import kotlinx.coroutines.launch
import signin.GoogleSignInHelper
import storage.AdStorage

abstract class MediaBaseFolderFragment : VaultFragment() {

    /**
     * Non-null only from onCreateView until onDestroyView; every binding!! use assumes a live
     * view.
     */
    @JvmField
    var binding: ImageFolderScreenBindingBase? = null
    /**
     * Assigned in onCreate before refreshFolders, onCreateView or onResume read it, and kept
     * across view recreation.
     */
    lateinit var mediaFolderAdapter: FolderAdapter
    val adapter: FolderAdapter get() = mediaFolderAdapter
    @JvmField
    var backTransitionName: String? = null
    /**
     * Registered in onCreate, because registerForActivityResult must be called before the fragment
     * reaches STARTED.
     */
    lateinit var launcher: ActivityResultLauncher<Intent>

    /**
     * Set by showFolderContent and never cleared here, so onCreateView re-shows the warn layout
     * (without the fade) after the view is recreated.
     */
    @JvmField
    var folderAdPending = false
    @JvmField
    var onShownCallback: (() -> Unit)? = null
    var onHiddenCallback: (() -> Unit)? = null

    // currently transition is running
    var transitionRunning = false


    /**
     * Reads the lateinit adapter when invoked, so this must not fire before onCreate assigns it.
     * Only position 0 is refreshed, and only when a header exists.
     */
    val adImpressionManager: AdImpressionManager = AdImpressionManager {
        val adapter = mediaFolderAdapter
        if (adapter.hasHeader) {
            adapter.refreshAd(0)
        }
    }
    /**
     * Starts at -1 and is only logged alongside backTransitionName in onCreateView.
     */
    @JvmField
    var position = -1

    /**
     * Must be "photo" or "video"; onCreateView throws IllegalArgumentException for any other
     * value, and most branches here compare against these exact strings.
     */
    abstract val mediaType: String

    protected abstract fun onFolderSelected(folderIndex: Int, view: SyncItemBinding)

    fun animateToFab() {
        // A second call while a transition is running is ignored. The listener below sets the flag
        // true in onTransitionStart and false in onTransitionEnd and onTransitionCancel.
        if (transitionRunning) return
        setTouchLocked(false)
        binding!!.coverView.fadeOut()
        val transition = MaterialContainerTransform().apply {
            startView = binding!!.imageFolderMenu.root
            endView = binding!!.fabButton
            duration = 350L
            addTarget(binding!!.fabButton)
            scrimColor = Color.TRANSPARENT
            interpolator = FastOutSlowInInterpolator()
            addListener(object : TransitionListenerAdapter() {
                override fun onTransitionStart(transition: Transition) {
                    transitionRunning = true
                }

                override fun onTransitionEnd(transition: Transition) {
                    transitionRunning = false

                }

                override fun onTransitionCancel(transition: Transition) {
                    transitionRunning = false
                }
            })
        }
        // beginDelayedTransition records the current layout, so only the visibility changes made
        // after it are animated; reordering them would skip the morph from menu to FAB.
        TransitionManager.beginDelayedTransition(binding!!.rootCoordinator, transition)
        binding!!.fabButton.visibility = View.VISIBLE
        // INVISIBLE rather than VISIBLE makes the next back press fall through in
        // backPressCallback instead of collapsing again.
        binding!!.imageFolderMenu.root.visibility = View.INVISIBLE

    }

    /**
     * Empty hook for subclasses.
     */
    protected open fun onFolderReset() {

    }

    /**
     * Added to the dispatcher after rateCallback, so it gets the first chance at a back press. It
     * collapses an open menu, or otherwise disables itself and re-dispatches so the next enabled
     * callback or the activity default handles the press.
     */
    private val backPressCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            AppLogger.log(
                "MediaBaseFolderFragment",
                "[onBackPressedCallback][handleOnBackPressed] => ${mediaType}"
            )
            if (binding!!.imageFolderMenu.root.visibility == View.VISIBLE) {
                animateToFab()
            } else {
                // Disabling first stops the re-dispatched back press from landing in this same
                // callback again.
                isEnabled = false
                requireActivity().onBackPressed()
            }


        }
    }

    /**
     * Starts disabled, so it only handles back once enabled elsewhere. It then shows the rate
     * dialog, stores the show time, and disables itself, so each enabling yields at most one
     * dialog.
     */
    val rateCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            AppLogger.log(
                "MediaBaseFolderFragment",
                "[rateCallback][handleOnBackPressed] => ${mediaType}"
            )
            VaultRateDialog(requireContext())
                .show()
            lifecycleScope.launch {
                VaultDataStores.dataStore2.edit {
                    it[PreferenceKeys.LAST_SHOW_RATE_TIMESTAMP] = System.currentTimeMillis()
                }
            }
            isEnabled = false
        }
    }


    /**
     * refresh
     */

    abstract fun refreshFolders()

    abstract fun updateSelection()


    abstract val title: String

    val signInHelper: Lazy<GoogleSignInHelper> = lazy { GoogleSignInHelper() }

    /**
     * Both calls make the warn layout visible and attach listeners of kinds 4 and 5. firstShow
     * only adds a 0→1 alpha fade over 500 ms.
     */
    fun showFolderContent(firstShow: Boolean) {
        onHiddenCallback?.invoke()
        folderAdPending = true
        if (firstShow) {
            //first show  enter
            binding!!.floatingWarnLayout.setAnimation(
                AnimationUtils.createFadeAnimation(
                    0f,
                    1f,
                    500
                ).apply {
                    interpolator = FastOutLinearInInterpolator()
                },
            )
        }
        binding!!.floatingWarnLayout.visibility = View.VISIBLE
        binding!!.infoCloseButton.setOnClickListener(PhotoFolderClickListener(this, 4))
        binding!!.floatingWarnLayout.setOnClickListener(PhotoFolderClickListener(this, 5))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val transition =
            MaterialSharedAxis(
                MaterialSharedAxis.Y,
                false
            )
        reenterTransition = transition
        // The ad decision is taken once here. If it is false, the adapter never gets a header,
        // even if the conditions later become true.
        mediaFolderAdapter = createAdapter(adImpressionManager, shouldShowFolderAd())
        // Runs before onCreateView, so binding is still null at this point.
        refreshFolders()

        lifecycleScope.launch {
            WatchStateCollector(this@MediaBaseFolderFragment).watchState(this)
        }

        // Register the rate callback
        requireActivity().onBackPressedDispatcher.addCallback(this, rateCallback)

        // Register the custom back button callback
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)

        // The rate check is launched only for non-video types.
        if (mediaType != "video") {
            lifecycleScope.launch {
                LoadNeedsRateCoroutine(this@MediaBaseFolderFragment).invoke()
            }
        }

        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FolderObserver(this, 1))

        if (mediaType == "photo") {
            // launchWhenStarted suspends the block until the lifecycle is at least STARTED, so it
            // does not run during onCreate itself.
            lifecycleScope.launchWhenStarted {
                setupWarnCoroutine("warn_info", this@MediaBaseFolderFragment)
            }
        }

        if(!VaultDataStores.isSetupDone){
            lifecycleScope.launchWhenStarted {
                SetupVipPromoInfoCoroutine(this@MediaBaseFolderFragment, "warn_info").invoke()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ImageFolderScreenBindingBase.inflate(inflater, container, false)
        this.binding = binding

        //@0 setup views component
        binding.titleText.text = this.title
        binding.recyclerView.adapter = mediaFolderAdapter
        // Two columns, with each position's span decided by FolderSpanSizeLookup.
        binding.recyclerView.layoutManager = GridLayoutManager(
            requireContext(),
            2
        ).apply { spanSizeLookup = FolderSpanSizeLookup(this@MediaBaseFolderFragment) }
        binding.recyclerView.setHasFixedSize(false)

        //@1 setup adapter clickListener
        mediaFolderAdapter.onItemClick = ItemClickReference(this@MediaBaseFolderFragment)
        mediaFolderAdapter.fragment = this

        //@2 setup fab menu
        binding.fabButton.setOnClickListener(PhotoFolderClickListener(this, 0))
        val fabMenu = binding.imageFolderMenu
        // Only video mode is switched explicitly; photo keeps the menu's default mode.
        if (mediaType == "video") {
            fabMenu.setVideoMode(true)
        }
        fabMenu.videoItem.root.setOnClickListener(PhotoFolderClickListener(this, 1))
        fabMenu.folderItem.root.setOnClickListener(PhotoFolderClickListener(this, 2))
        fabMenu.cameraItem.root.setOnClickListener(PhotoFolderClickListener(this, 3))


        if (mediaType == "photo") {
            lifecycleScope.launch {
                SetupUserCoroutine(this@MediaBaseFolderFragment)()
            }
        }


        AppLogger.log(
            "MediaBaseFolderFragment",
            "currentBackTransitionName: $backTransitionName index $position"
        )
        // The enter transition stays postponed until startPostponedEnterTransition is called.
        if (backTransitionName != null) {
            postponeEnterTransition()
        }

        // For an unknown type this throws before the view is returned, so view creation fails.
        val data = if (mediaType == "photo") {
            VaultDatabaseHolder.instance.folderDao.observeFoldersWithMedia("photo")
        } else if (mediaType == "video") {
            VaultDatabaseHolder.instance.folderDao.observeFoldersWithMedia("video")
        } else {
            throw IllegalArgumentException("unknown media type $mediaType")
        }
        // Tying the observer to viewLifecycleOwner stops it in onDestroyView, so a recreated view
        // does not stack a second observer.
        data.observe(viewLifecycleOwner, FolderObserver(this, 0))

        if (folderAdPending) {
            showFolderContent(false)
        }
        // Resumes the ad only when it is currently allowed; the matching pause happens in
        // onDestroyView.
        if (shouldShowFolderAd()) {
            adImpressionManager.onResume()
        }
        return binding.root
    }

    abstract fun createAdapter(
        adImpressionManager: AdImpressionManager,
        shouldShowFolderAd: Boolean
    ): FolderAdapter

    /**
     * Four gates in order: the universal "folder_ad" switch, the AD_FOLDER_ENABLE remote flag, a
     * valid NATIVE_AD_ID, and a non-zero stored count for the media type. The first gate that
     * fails returns false. For example, with ads enabled and a valid id but photo_count 0, a photo
     * fragment gets false.
     */
    private fun shouldShowFolderAd(): Boolean {
        val shouldShow = if (!AppLogger.isUniversalAdEnabled("folder_ad")) {
            AppLogger.log("folder_ad", "[shouldShowFolderAd] universal ad not enable, return")
            false
        } else {
            val isFolderAdEnable =
                VaultDataStores.firebaseRemoteConfig.getBoolean("AD_FOLDER_ENABLE")
            if (!isFolderAdEnable) {
                AppLogger.log(
                    "folder_ad",
                    "[shouldShowFolderAd] isFolderAdEnable $isFolderAdEnable, return"
                )
                false
            } else {
                val adUnitId =
                    VaultDataStores.firebaseRemoteConfig.getString("NATIVE_AD_ID")
                if (!AppLogger.isValidAdId(adUnitId)) {
                    AppLogger.log("folder_ad", "[shouldShowFolderAd] invalid ad id $adUnitId, return")
                    false
                } else {
                    //check now have foldered item
                    if(mediaType =="photo"){
                        // The stored value is cast to Number before toInt; any type other than
                        // photo checks video_count instead.
                        if((AdStorage.get(VaultDataStores.appContext!!, "photo_count", 0) as Number).toInt()==0){
                            AppLogger.log("folder_ad", "[shouldShowFolderAd] photo count is 0, return")
                            false
                        }else{
                            AppLogger.log("folder_ad", "[shouldShowFolderAd] folder ad can display now.")
                            true
                        }
                    }else{
                        if((AdStorage.get(VaultDataStores.appContext!!, "video_count", 0) as Number).toInt()==0){
                            AppLogger.log("folder_ad", "[shouldShowFolderAd] video count is 0, return")
                            false
                        }else{
                            AppLogger.log("folder_ad", "[shouldShowFolderAd] folder ad can display now.")
                            true
                        }
                    }

                }
            }
        }
        return shouldShow


    }

    override fun onDestroy() {
        super.onDestroy()
        AppLogger.log("MediaBaseFolderFragment", "onDestroy")
    }

    /**
     * Clears binding so the destroyed view is not retained, and pauses the native ad under the
     * manager's key while the adapter and manager survive.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
        AppLogger.log("AdImpressionManager", "[${adImpressionManager.adKey}] onPause")
        NativeAdDispatcher.pause(adImpressionManager.adKey)

    }

    override fun onPause() {
        super.onPause()
        AppLogger.log("MediaBaseFolderFragment", "onPause")
    }

    /**
     * Re-enables backPressCallback, which disables itself whenever it passes a back press on.
     */
    override fun onResume() {
        super.onResume()
        backPressCallback.isEnabled = true
        AppLogger.log("MediaBaseFolderFragment", "onResume")
        // The header is removed at position 0 and the adapter is notified of it; nothing here adds
        // the header back.
        if (!shouldShowFolderAd()) {
            val adapter = mediaFolderAdapter
            if (adapter.hasHeader) {
                adapter.hasHeader = false
                adapter.notifyItemRemoved(0)
            }
        }
    }

    companion object {
       const val DEFAULT_INDEX = 0
    }
}
