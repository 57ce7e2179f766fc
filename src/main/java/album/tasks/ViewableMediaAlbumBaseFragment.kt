/*
 * Base screen for one media album: it shows the album's items in a three-column grid, opens a
 * full-screen pager over them, and lets the user select items to move or export. onCreate sets up
 * the screen transitions, the back-press chain, the grid adapter and, below Android Q, the
 * write-permission helper. onCreateView then binds every view by id, wires the listeners, observes
 * the album's media and folder rows in the database, and may postpone the enter transition until
 * the header image loads. Material container transforms swap views in place: the add menu back
 * into the fab, the operation bar back into the fab, and the dragged image back into its grid
 * thumbnail. binding exists only between onCreateView and onDestroyView, so every method that
 * reads it with !! must run while the view exists.
 */
package album.tasks

import android.Manifest
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.transition.MaterialArcMotion
import com.google.android.material.transition.MaterialContainerTransform
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.launch
import app.ads.AdImpressionManager
import app.binding.CaptureMenuBindingBase
import app.binding.FragmentViewerBinding
import app.dialog.AlertDialog
import app.dialog.DialogHostFragment
import app.fingerprint.FingerprintAuthHelper
import app.fingerprint.doThingsWithDelay
import app.fingerprint.exists
import app.folder.dao.Folder
import app.folder.dao.VaultDatabaseHolder
import app.folder.dao.updateMedia
import logging.AppLogger
import app.startup.SyncFragmentBase
import app.startup.VaultDataStores
import app.util.AppUtilsKt.scheduleStorageSync
import app.vault.image.loadEncryptedFile
import app.views.MediaOperationBinding
import album.tasks.AnimationUtils.createFadeAnimation
import master.app.photo.vault.calculator.R
import master.app.photo.vault.database.Media
import master.app.photo.vault.widget.DisableTouchView
import master.app.photo.vault.widget.DraggableViewGroup
import master.app.photo.vault.widget.ScaledImageViewContainer

abstract class ViewableMediaAlbumBaseFragment : SyncFragmentBase() {

    companion object {
        /** Export once the write permission is there (the Java helpers' entry). */
        @JvmStatic
        fun onPermissionGranted(fragment: ViewableMediaAlbumBaseFragment) = fragment.exportMedia()
    }

    /**
     * Non-null only from onCreateView until onDestroyView sets it back to null; callbacks that may
     * fire after the view is gone read it with ?. or ?: return instead of !!.
     */
    @JvmField var binding: FragmentViewerBinding? = null
    /**
     * Read once, on first access, from the "data" parcelable argument; because of the !!, a
     * fragment created without that argument fails as soon as onCreate touches args.
     */
    val args: ViewableMediaAlbumArguments by lazy { requireArguments().getParcelable<ViewableMediaAlbumArguments>("data")!! }

    /**
     * The ad callback refreshes only adapter position 0, the same single row that onResume removes
     * when the ad header is switched off.
     */
    val impressionManager = AdImpressionManager(
        onAdLoaded = {
            val adapter = photoAlbumAdapter
            AppLogger.log("MediaAlbumAdapter", "notify ad loaded.")
            adapter.notifyItemChanged(0)
        }
    )

    /**
     * Kept in step with the adapter's own selectionMode flag; the back handler checks this one
     * before anything else.
     */
    @JvmField var selectionMode = false
    /**
     * Created on first use, which happens when setupViewPager attaches it to the pager.
     */
    val pagerAdapter: PhotoViewerAdapter by lazy { PhotoViewerAdapter() }

    /**
     * Page the pager starts on in setupViewPager; hideAnimatedImage sets it to -1 once the viewer
     * has closed.
     */
    var currentIndex = 0
    /**
     * Set together with postponeEnterTransition when the screen is entered through a shared header
     * element.
     */
    @JvmField var waitingForTransition = false
    /**
     * Takes precedence over args.folderName in albumTitle.
     */
    var folderTitle : String? = null
    /**
     * Created in onCreate, before onCreateView attaches it to the grid, so the grid, the ad
     * callback and the selection helpers all share one instance.
     */
    lateinit var photoAlbumAdapter: MediaAlbumAdapter
    @JvmField var permissionRequestHelper: FingerprintAuthHelper? = null
    /**
     * Set for the whole run of the add-menu transition, so a second close cannot start
     * on top of a running one.
     */
    var animating = false
    /**
     * Grid thumbnail that the full-screen viewer was opened from; hideAnimatedImage morphs back
     * into it and then clears it.
     */
    @JvmField var hiddenItemView : View? = null

    /**
     * Read at the end of onCreateView; true makes it postpone the enter transition there.
     */
    abstract fun shouldPostponeEnterTransition() : Boolean

    /**
     * Falls back in order: the title set on the fragment, then the folder name from the arguments,
     * then empty text.
     */
    fun albumTitle(): String {
        return folderTitle ?: args.folderName ?: ""
    }

    abstract fun setupAlbumContent()

    open fun openVideo(holder: MediaViewHolder, position: Int, item: Media) {
        // hook for subclass, default no-op
    }

    abstract fun onAlbumUpdated()

    abstract fun onAddMediaClicked()

    /** Take a photo into this album; only albums with the camera entry do anything. */
    open fun launchCamera() {}

    /** Open this album's settings screen (the toolbar menu's action). */
    open fun openFolderSettings() {}

    /**
     * Reverses the add menu: the popup morphs back into the fab over 350 ms while the cover view
     * fades out.
     */
    fun closeAddMenu() {
        if (animating) {
            return
        }
        val binding = binding!!
        binding.coverView.fadeOut()
        val transition = MaterialContainerTransform()
        transition.startView = binding.popMenuPhoto.root
        transition.endView = binding.fab

        // A transparent scrim keeps the rest of the screen unshaded during the morph.
        transition.scrimColor = Color.TRANSPARENT
        transition.setDuration(350)
        // Only the fab is a target, so other views that change in the same layout pass are not
        // animated by this transform.
        transition.addTarget(binding.fab)
        transition.setInterpolator(FastOutSlowInInterpolator())
        transition.addListener(object : TransitionListenerAdapter() {
            override fun onTransitionStart(transition: Transition) {
                animating = true
            }

            override fun onTransitionEnd(transition: Transition) {
                animating = false
            }
            override fun onTransitionCancel(transition: Transition) {
                animating = false
            }
        })
        // beginDelayedTransition must come before the visibility changes below: it records the
        // current state now and animates to whatever the next layout pass shows.
        TransitionManager.beginDelayedTransition(binding.root, transition)
        binding.fab.setVisibility(View.VISIBLE)
        binding.popMenuPhoto.root.setVisibility(View.INVISIBLE)
    }

    /**
     * Closes the full-screen viewer by morphing the dragged image back into its grid thumbnail
     * while the viewer background fades out over the same 300 ms.
     */
    fun hideAnimatedImage() {
        // Returns quietly when the view is already gone, since a drag release can call this as
        // well as a back press.
        val binding = binding ?: return
        // The pager is hidden first so that only the animated copy is seen shrinking.
        binding.viewPager.setVisibility(View.INVISIBLE)
        val draggedView = binding.animatedImageView
        // Precondition: the thumbnail the viewer was opened from must have been stored in
        // hiddenItemView before closing.
        val targetView = hiddenItemView!!

        val transition = MaterialContainerTransform()
        transition.startView = draggedView
        transition.endView = targetView
        transition.scrimColor = Color.TRANSPARENT
        transition.setDuration(300)
        transition.setInterpolator(FastOutSlowInInterpolator())
        transition.addTarget(targetView)
        transition.addListener(object : TransitionListenerAdapter() {
            override fun onTransitionEnd(transition: Transition) {
                // The binding is read again because the view may have been destroyed during the
                // 300 ms; if it has been, nothing is reset.
                this@ViewableMediaAlbumBaseFragment.binding?.let { binding ->
                    binding.viewPager.setVisibility(View.VISIBLE)
                    binding.fragmentViewerView.setVisibility(View.INVISIBLE)
                    binding.animatedImageView.setVisibility(View.VISIBLE)
                    val imageContainer = binding.animatedImageContainer
                    imageContainer.offsetX = 0F
                    imageContainer.offsetY = 0F
                    imageContainer.focusX = 0F
                    imageContainer.focusY = 0F
                    imageContainer.scale = 1F
                    imageContainer.requestLayout()
                    // -1 marks that no page is open.
                    currentIndex = -1
                    hiddenItemView = null
                }
            }
        })
        val backgroundView = binding.viewerBgView
        // The fade starts from the current alpha, which onDragging will have set to 0.7, so there
        // is no jump at the start.
        val fadeOut: Animation = AlphaAnimation(backgroundView.alpha, 0F)
        fadeOut.duration = 300
        // The listener restores alpha to 1 when the fade ends, so the background is fully opaque
        // the next time it is made visible, while it stays INVISIBLE for now.
        fadeOut.setAnimationListener(AlphaResetListener(backgroundView))
        backgroundView.setAnimation(fadeOut)
        backgroundView.setVisibility(View.INVISIBLE)

        TransitionManager.beginDelayedTransition(binding.root, transition)
        draggedView.setVisibility(View.INVISIBLE)
        targetView.setVisibility(View.VISIBLE)
    }

    /**
     * AlphaAnimation only changes how the view is drawn, not its alpha property, so a view whose
     * alpha was lowered beforehand needs this reset to show at full opacity next time.
     */
    class AlphaResetListener(private val view: View) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
        }

        override fun onAnimationEnd(animation: Animation) {
            view.alpha = 1F
        }

        override fun onAnimationRepeat(animation: Animation) {
        }
    }

    /**
     * Puts the screen back into browsing: the adapter is cleared and redrawn, the title and back
     * arrow are restored, the operation bar morphs back into the fab along an arc over 450 ms, and
     * the header image fades in while the default header fades out.
     */
    fun exitSelectionMode() {
        selectionMode = false
        val adapter = photoAlbumAdapter
        adapter.selectionMode = false
        // The selection is cleared before the full refresh, so every checked cell redraws
        // unchecked.
        adapter.selectedPositions.clear()
        adapter.notifyDataSetChanged()
        val binding = binding!!
        binding.toolBarLayout.title = albumTitle()
        binding.toolbar.setNavigationIcon(R.mipmap.ic_back)
        // The back arrow gets listener code 5 here, while onCreateView installs the same arrow
        // with code 2.
        binding.toolbar.setNavigationOnClickListener(ViewableAlbumClickListener(this,5))

        val transitionRoot = binding.viewGroupOperators
        val operationView = binding.rootMediaOperation.root
        val fab = binding.fab
        val transition = MaterialContainerTransform()
        transition.startView = operationView
        transition.endView = fab
        transition.setPathMotion(MaterialArcMotion())
        transition.scrimColor = Color.TRANSPARENT
        transition.setDuration(450)
        transition.setInterpolator(FastOutSlowInInterpolator())
        transition.addTarget(fab)
        transition.addListener(EmptyTransitionListenerAlt())

        // The root is the operators group, so only changes inside it take part in this transform.
        TransitionManager.beginDelayedTransition(transitionRoot, transition)
        operationView.setVisibility(View.GONE)
        fab.setVisibility(View.VISIBLE)

        val coverImage = binding.toolbarImage
        // Both fades run for 450 ms to match the container transform.
        val coverShowAnim = createFadeAnimation(0F, 1F, 450L)
        coverShowAnim.interpolator = LinearInterpolator()
        coverImage.setAnimation(coverShowAnim)
        binding.toolbarImage.setVisibility(View.VISIBLE)

        val defaultHeader = binding.defaultHeader
        val headerHiddenAnim = createFadeAnimation(1F, 0F, 450L)
        headerHiddenAnim.interpolator = LinearInterpolator()
        defaultHeader.setAnimation(headerHiddenAnim)
        binding.defaultHeader.setVisibility(View.INVISIBLE)
    }

    /**
     * Transitions, back handling, the adapter and the permission helper are all set up before any
     * view exists, so onCreateView can rely on photoAlbumAdapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only an entry with a shared-element name gets the 250 ms container transform for the
        // header image.
        if (args.transitionName != null) {
            sharedElementEnterTransition = MaterialContainerTransform().apply {
                scrimColor = Color.TRANSPARENT
                setDuration(250)
                setInterpolator(FastOutSlowInInterpolator())
            }
        }
        // Enter and exit use the forward motion, while reenter and return use the backward one.
        enterTransition = newForwardTransition()
        reenterTransition = newBackwardTransition()
        AppLogger.log("ViewableMediaAlbumBaseFragment", "args " + args.folderCategory + " " + args.folderName)
        exitTransition = newForwardTransition()
        returnTransition = newBackwardTransition()
        // Registered against the fragment's lifecycle, so the callback is active only while the
        // fragment is started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back closes one layer at a time, in this order: selection mode, then the open
                // viewer, then the add menu, and only then leaves the screen.
                if (selectionMode) {
                    exitSelectionMode()
                } else if (binding!!.fragmentViewerView.visibility == View.VISIBLE) {
                    hideAnimatedImage()
                } else if (binding!!.popMenuPhoto.root.visibility == View.VISIBLE) {
                    closeAddMenu()
                } else {
                    findNavController().navigateUp()
                }
            }
        })

        if (args.transitionName != null) {
            // onCreateView passes the resume on to FolderStartTransitionAction as the image-loaded
            // callback, or to startTransitionFailsafe.
            waitingForTransition = true
            postponeEnterTransition()
        }
        // Whether the ad header is shown is decided once, here, from shouldShowAlbumAd; onResume
        // can later only remove it.
        val albumAdapter = MediaAlbumAdapter(impressionManager, shouldShowAlbumAd())
        albumAdapter.fragment = this
        photoAlbumAdapter = albumAdapter
        // Runs in the fragment's lifecycle scope, so it is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch {
            trackDownloadProgress(this@ViewableMediaAlbumBaseFragment)
        }
        // Only below Android Q does export ask for the external write permission first. On newer
        // versions permissionRequestHelper stays null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // The three lambdas are, in order: a dialog asking the user to grant the permission, a
            // dialog for a failed request, and a direct export. FingerprintAuthHelper decides
            // which one runs.
            permissionRequestHelper = FingerprintAuthHelper(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                {
                    AlertDialog(
                        requireContext(),
                        getString(R.string.permission_needed),
                        getString(R.string.write_permission_needed_desc),
                        false, null,
                        getString(R.string.go_grant),
                        ReloadAlbumFunction(this@ViewableMediaAlbumBaseFragment),
                        PermissionRequestFunction(this@ViewableMediaAlbumBaseFragment), 16
                    ).show()
                },
                {
                    AlertDialog(
                        requireContext(),
                        getString(R.string.get_permission_failed),
                        getString(R.string.write_permission_failed_desc), false, null,
                        getString(R.string.go_grant), null,
                        ReloadAlbumFunctionAlt(this@ViewableMediaAlbumBaseFragment), 16
                    ).show()
                },
                {
                    exportMedia()
                }
            )
        }
    }

    private fun exportMedia() {
        // The selection is read here, before the coroutine starts; the progress dialog is only
        // built, with its title and body in its arguments, and handed to exportSelectedMedia to
        // show.
        val selected = photoAlbumAdapter.getSelectedMedia()
        val title = getString(R.string.exporting)
        val content = getString(R.string.please_wait)
        val contentDialog = DialogHostFragment()
        contentDialog.arguments = bundleOf(
            "title" to title,
            "content" to content
        )

        lifecycleScope.launch {
            exportSelectedMedia(contentDialog, this@ViewableMediaAlbumBaseFragment, selected)
        }
    }

    /**
     * Each item is written with its new folderId one at a time, and a single storage sync is
     * scheduled after the loop; an empty list still schedules the sync.
     */
    suspend fun moveMediaToFolder(mediaList: List<Media>, folderId: String) {
        for (media in mediaList) {
            media.folderId = folderId
            updateMedia(media)
        }
        scheduleStorageSync()
    }

    suspend fun moveSelectedToFolder(folder: Folder) {
        binding!!.progressBar.setVisibility(View.VISIBLE)
        // The selection must be read before exitSelectionMode clears it. The snackbar count comes
        // from this list: moving 3 items into "Trips" fills the format with 3 and "Trips".
        val selected = photoAlbumAdapter.getSelectedMedia()
        exitSelectionMode()
        // The move runs through doThingsWithDelay with 500 ms, and the progress bar stays visible
        // until it returns.
        doThingsWithDelay(500L) {
            moveMediaToFolder(selected, folder.folderId)
        }
        // binding is read again after the suspension, which requires the view to still exist at
        // that point.
        binding!!.progressBar.setVisibility(View.GONE)
        val operators = binding!!.viewGroupOperators
        val message = getString(R.string.item_move_to_folder).format(Locale.getDefault(), selected.size, folder.folderName)
        Snackbar.make(operators, message, Snackbar.LENGTH_SHORT).show()
    }

    suspend fun createFolder(folderName: String): Folder {
        // The new folder gets a random UUID as its id and the album's category; it is inserted and
        // the same object is returned, so the caller can move items into it at once.
        val folder = Folder(UUID.randomUUID().toString(), folderName, 0, null, 0, args.folderCategory, 0, false, 4)
        VaultDatabaseHolder.instance.getFolderDao().insertFolders(folder)
        return folder
    }

    /**
     * Four checks, each logging its reason and returning false: the media_ad switch, the remote
     * AD_ALBUM_ENABLE flag, a valid NATIVE_AD_ID, and a non-empty folder. For example, an album
     * opened with folderMediaCount 0 gets no ad even when every remote setting allows it.
     */
    fun shouldShowAlbumAd(): Boolean {
        if (!AppLogger.isEnabled("media_ad")) {
            AppLogger.log("media_ad", "[shouldShowAlbumAd] universal ad not enable, return")
            return false
        }
        val isAlbumAdEnable = VaultDataStores.getFirebaseRemoteConfig().getBoolean("AD_ALBUM_ENABLE")
        if (!isAlbumAdEnable) {
            AppLogger.log("media_ad", "[shouldShowAlbumAd] isAlbumAdEnable $isAlbumAdEnable, return")
            return false
        }
        val nativeAdId = VaultDataStores.getFirebaseRemoteConfig().getString("NATIVE_AD_ID")
        if (!AppLogger.isValidAdId(nativeAdId)) {
            AppLogger.log("media_ad", "[shouldShowAlbumAd] invalid ad id $nativeAdId, return")
            return false
        }
        if (args.folderMediaCount == 0) {
            AppLogger.log("media_ad", "[shouldShowAlbumAd] folderMediaCount is 0, return")
            return false
        }
        return true
    }

    /**
     * The binding is built by hand from the layout, then the toolbar, grid, listeners, database
     * observers and pager are wired to it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_viewable_media_album, container, false)
        // Every view of the layout is required; a missing one fails with its resource name.
        fun missingView(parent: View, id: Int) =
            NullPointerException("Missing required view with ID: ".plus(parent.resources.getResourceName(id)))
        val animatedImageContainer = root.findViewById<ScaledImageViewContainer>(R.id.animated_image_container)
            ?: throw missingView(root, R.id.animated_image_container)
        val animatedImageView = root.findViewById<ImageView>(R.id.animated_image_view)
            ?: throw missingView(root, R.id.animated_image_view)
        val appBarLayout = root.findViewById<AppBarLayout>(R.id.app_bar_layout)
            ?: throw missingView(root, R.id.app_bar_layout)
        val coverView = root.findViewById<DisableTouchView>(R.id.cover_view)
            ?: throw missingView(root, R.id.cover_view)
        val defaultHeader = root.findViewById<FrameLayout>(R.id.default_header)
            ?: throw missingView(root, R.id.default_header)
        val dragDelegateView = root.findViewById<DraggableViewGroup>(R.id.drag_delegate_view)
            ?: throw missingView(root, R.id.drag_delegate_view)
        val fab = root.findViewById<FloatingActionButton>(R.id.fab)
            ?: throw missingView(root, R.id.fab)
        val fragmentAlbumView = root.findViewById<CoordinatorLayout>(R.id.fragment_album_view)
            ?: throw missingView(root, R.id.fragment_album_view)
        val fragmentViewerView = root.findViewById<ConstraintLayout>(R.id.fragment_viewer_view)
            ?: throw missingView(root, R.id.fragment_viewer_view)
        // The root is cast to FrameLayout and passed to the binding twice: as its root and as one
        // more field.
        val rootLayout = root as FrameLayout
        val popMenu = root.findViewById<View>(R.id.pop_menu_photo)
            ?: throw missingView(root, R.id.pop_menu_photo)
        val popMenuBinding = CaptureMenuBindingBase.bind(popMenu)
        val progressBar = root.findViewById<ProgressBar>(R.id.progress_bar)
            ?: throw missingView(root, R.id.progress_bar)
        val recyclerView = root.findViewById<RecyclerView>(R.id.recyclerView)
            ?: throw missingView(root, R.id.recyclerView)
        val albumOperationLayout = root.findViewById<View>(R.id.root_media_operation)
            ?: throw missingView(root, R.id.root_media_operation)
        val btnDelete = albumOperationLayout.findViewById<AppCompatImageView>(R.id.btn_delete)
            ?: throw missingView(albumOperationLayout, R.id.btn_delete)
        val btnExport = albumOperationLayout.findViewById<AppCompatImageView>(R.id.btn_export)
            ?: throw missingView(albumOperationLayout, R.id.btn_export)
        val btnMove = albumOperationLayout.findViewById<AppCompatImageView>(R.id.btn_move)
            ?: throw missingView(albumOperationLayout, R.id.btn_move)
        val btnShare = albumOperationLayout.findViewById<AppCompatImageView>(R.id.btn_share)
            ?: throw missingView(albumOperationLayout, R.id.btn_share)
        // The operation bar's root is cast to ConstraintLayout; a layout with any other root type
        // fails here with ClassCastException.
        val mediaOperation = MediaOperationBinding(albumOperationLayout as ConstraintLayout, btnDelete, btnExport, btnMove, btnShare)
        val scrim = root.findViewById<ConstraintLayout>(R.id.scrim)
            ?: throw missingView(root, R.id.scrim)
        val textPhotoCount = root.findViewById<TextView>(R.id.text_photo_count)
            ?: throw missingView(root, R.id.text_photo_count)
        val toolbarLayout = root.findViewById<CollapsingToolbarLayout>(R.id.tool_bar_layout)
            ?: throw missingView(root, R.id.tool_bar_layout)
        val toolbar = root.findViewById<Toolbar>(R.id.toolbar)
            ?: throw missingView(root, R.id.toolbar)
        val toolbarImage = root.findViewById<ImageView>(R.id.toolbarImage)
            ?: throw missingView(root, R.id.toolbarImage)
        val viewOperators = root.findViewById<ConstraintLayout>(R.id.view_group_operators)
            ?: throw missingView(root, R.id.view_group_operators)
        val viewPager = root.findViewById<ViewPager2>(R.id.view_pager)
            ?: throw missingView(root, R.id.view_pager)
        val viewerBgView = root.findViewById<View>(R.id.viewer_bg_view)
            ?: throw missingView(root, R.id.viewer_bg_view)
        binding = FragmentViewerBinding(rootLayout, animatedImageContainer, animatedImageView, appBarLayout, coverView,
            defaultHeader, dragDelegateView, fab, fragmentAlbumView, fragmentViewerView, rootLayout, popMenuBinding, progressBar,
            recyclerView, mediaOperation,
            scrim, textPhotoCount, toolbarLayout, toolbar, toolbarImage, viewOperators, viewPager, viewerBgView)
        val binding = binding!!

        binding.toolbar.setNavigationIcon(R.mipmap.ic_back)
        // The toolbar listeners each carry their own code: 2 for the back arrow here, and 0 for
        // the menu observer.
        binding.toolbar.setNavigationOnClickListener(ViewableAlbumClickListener(this,2))
        binding.toolbar.setOnMenuItemClickListener(AlbumObserver(this, 0))
        binding.recyclerView.adapter = photoAlbumAdapter
        // Three columns, with AlbumSpanSizeLookup deciding how many columns each item spans.
        val layoutManager = GridLayoutManager(requireContext(), 3)
        layoutManager.spanSizeLookup = AlbumSpanSizeLookup(this)
        binding.recyclerView.layoutManager = layoutManager

        // A fixed size lets RecyclerView skip measuring itself again when only its items change.
        binding.recyclerView.setHasFixedSize(true)

        photoAlbumAdapter.onItemClickListener = OnItemClickFunction(this)
        photoAlbumAdapter.onItemLongClickListener = OnItemLongClickFunction(this)
        AppLogger.log("player", "setup folder info. " + albumTitle() + "  " + args.transitionName)
        binding.toolBarLayout.title = albumTitle()
        // The header image takes the entry's transition name. The first source that exists among
        // cover, local thumbnail and remote thumbnail is loaded, with zoomInAction as the load
        // callback.
        if (args.transitionName != null) {
            binding.toolbarImage.transitionName = args.transitionName
            AppLogger.log("player", "do sharedElementTransition")
            val zoomInAction = FolderStartTransitionAction(this)
            if (args.folderCoverPath.exists()) {
                binding.defaultHeader.setVisibility(View.INVISIBLE)
                binding.toolbarImage.loadEncryptedFile(args.folderCoverPath, onLoaded = zoomInAction)
            } else if (args.folderThumbnailPath.exists()) {
                binding.defaultHeader.setVisibility(View.INVISIBLE)
                binding.toolbarImage.loadEncryptedFile(args.folderThumbnailPath, onLoaded = zoomInAction)
            } else if (args.remoteThumbnailPath != null) {
                binding.defaultHeader.setVisibility(View.INVISIBLE)
                binding.toolbarImage.loadEncryptedFile(args.remoteThumbnailPath, onLoaded = zoomInAction)
                lifecycleScope.launch {
                    startTransitionFailsafe(this@ViewableMediaAlbumBaseFragment, zoomInAction)
                }
            } else {
                lifecycleScope.launch {
                    startTransitionFailsafe(this@ViewableMediaAlbumBaseFragment, zoomInAction)
                }
            }
        }

        binding.fab.setOnClickListener(ViewableAlbumClickListener(this,0))
        binding.popMenuPhoto.run {
            albumItem.root.setOnClickListener(ViewableAlbumClickListener(this@ViewableMediaAlbumBaseFragment,3))
            cameraItem.root.setOnClickListener(ViewableAlbumClickListener(this@ViewableMediaAlbumBaseFragment,4))
        }

        val vaultDatabase = VaultDatabaseHolder.instance

        // Both observers are bound to the view's lifecycle, so they are removed when the view is
        // destroyed and added again on the next onCreateView.
        vaultDatabase
            .getMediaDao()
            .observeMediaInFolder(args.folderId)
            .observe(
                viewLifecycleOwner, AlbumObserver(this, 1))
        vaultDatabase
            .getFolderDao()
            .observeFolder(args.folderId)
            .observe(viewLifecycleOwner, AlbumObserver(this, 2))

        // Setup ViewPager2
        setupViewPager(binding)

        binding.rootMediaOperation.run {
            btnDelete.setOnClickListener(ViewableAlbumClickListener(this@ViewableMediaAlbumBaseFragment,6))
            btnMove.setOnClickListener(ViewableAlbumClickListener(this@ViewableMediaAlbumBaseFragment,7))
            btnExport.setOnClickListener(ViewableAlbumClickListener(this@ViewableMediaAlbumBaseFragment,8))
            btnShare.setOnClickListener(ViewableAlbumClickListener(this@ViewableMediaAlbumBaseFragment,9))
        }
        // Drag events from the delegate view go to onDragging.
        binding.dragDelegateView.setDragHandler(::onDragging)
        if (shouldPostponeEnterTransition()) {
            // A screen that waits on a thumbnail postpones its enter transition. Resuming it is left
            // to the subclass.
            postponeEnterTransition()
        }
        // Ad impressions are resumed only when the ad is allowed.
        if (shouldShowAlbumAd()) {
            impressionManager.onResume()
        }
        return binding.root
    }

    // Shrinks the dragged image with the vertical distance and fades the viewer background.
    private fun onDragging(startX: Float, startY: Float, currentX: Float, currentY: Float, released: Boolean) {
        val binding = binding!!
        val height: Int = binding.root.height
        // The first drag event swaps the pager for the animated copy.
        if (binding.animatedImageView.visibility != View.VISIBLE) {
            binding.animatedImageView.setVisibility(View.VISIBLE)
            binding.viewPager.setVisibility(View.INVISIBLE)
        }
        // Scale drops with the vertical drag distance as a fraction of the root height, at most by
        // 0.3. With a 2000 px root, a 300 px drag gives 1 - 0.15 = 0.85, and an 800 px drag gives
        // 1 - 0.3 = 0.7. Horizontal movement does not shrink the image.
        val scale = 1 - Math.min(0.3F, Math.abs(currentY - startY) / height)
        // Since scale is at least 0.7, 2 * scale is at least 1.4, so the min always yields 0.7.
        binding.viewerBgView.setAlpha(Math.min(2 * scale, 0.7F))
        val imageContainer = binding.animatedImageContainer
        imageContainer.offsetX = currentX
        imageContainer.offsetY = currentY
        imageContainer.focusX = startX
        imageContainer.focusY = startY
        imageContainer.scale = scale
        imageContainer.requestLayout()
        // A release finishes with the same close animation as a back press.
        if (released) {
            hideAnimatedImage()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLogger.log("ViewableMediaAlbumBaseFragment", "onDestroy")
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // After this, every method that reads binding with !! throws until the next onCreateView.
        binding = null
    }

    /**
     * The title shows selected over total: 2 selected of 15 items puts "2/15" into
     * media_selected_count. The navigation icon becomes a close icon with listener code 1.
     */
    fun updateSelectionTitle() {
        val binding = binding!!
        binding.toolBarLayout.title = getString(R.string.media_selected_count).format(Locale.getDefault(),
            photoAlbumAdapter.selectedPositions.size.toString() + "/" + photoAlbumAdapter.mediaList.size
        )
        binding.toolbar.setNavigationIcon(R.drawable.ic_close)
        binding.toolbar.setNavigationOnClickListener(ViewableAlbumClickListener(this,1))
    }
    override fun onPause() {
        super.onPause()
        AppLogger.log("ViewableMediaAlbumBaseFragment", "onPause")
    }

    override fun onResume() {
        super.onResume()
        AppLogger.log("ViewableMediaAlbumBaseFragment", "onResume")
        // Refresh ad view existence depending on ad availability toggle
        if (!shouldShowAlbumAd()) {
            val adapter = photoAlbumAdapter
            if (adapter.showAdHeader) {
                adapter.showAdHeader = false
                adapter.notifyItemRangeRemoved(0, 1)
            }
        }
    }

    private fun setupViewPager(binding: FragmentViewerBinding) {
        AppLogger.log("ViewableMediaAlbumBaseFragment", "[setupViewPager]")
        binding.viewPager.setAdapter(pagerAdapter)
        AppLogger.log("ViewableMediaAlbumBaseFragment", "current index: $currentIndex ${pagerAdapter.itemCount}")
        // Jumps straight to currentIndex without a smooth scroll, then registers
        // AlbumPageChangeCallback for later page changes.
        binding.viewPager.setCurrentItem(currentIndex, false)
        binding.viewPager.registerOnPageChangeCallback(AlbumPageChangeCallback(this))
    }
}
