/*
 * Shows the settings screen for one folder. onCreate starts loading the folder record on the
 * lifecycle scope. onCreateView inflates the layout, builds the binding and routes the back,
 * delete and name-row clicks to a shared FolderSettingClickListener. The folder id comes from
 * navigation arguments parsed lazily from the fragment's bundle through ArgumentsProvider. The
 * loaded record is kept in folderInfo, and the follow-up work in LoadFolderInfoLambda waits until
 * the lifecycle reaches STARTED, which comes after onCreateView.
 */
package master.app.photo.vault.modules.media.folder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgsLazy
import androidx.viewbinding.ViewBindings
import app.binding.FolderSettingBinding
import app.folder.dao.FolderWithMedia
import app.folder.dao.VaultDatabaseHolder
import logging.AppLogger
import app.startup.SyncFragmentBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import master.app.photo.vault.calculator.R
import mediafolder.FolderSettingClickListener
import mediafolder.FolderSettingFragmentArgs
import mediafolder.LoadFolderInfoLambda

class FolderSettingFragment : SyncFragmentBase() {
    /**
     * Non-null only from the end of onCreateView until onDestroyView; code running outside that
     * span must handle null.
     */
    @JvmField
    var binding: FolderSettingBinding? = null
    /**
     * Parsed on first access from the fragment's bundle; reading it while the fragment has no
     * arguments throws from ArgumentsProvider.
     */
    val args: FolderSettingFragmentArgs by NavArgsLazy(FolderSettingFragmentArgs::class, ArgumentsProvider(this))
    /**
     * Null until getFolderWithMedia returns, then replaced on every loadFolderInfo call.
     */
    @JvmField
    var folderInfo: FolderWithMedia? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // lifecycleScope starts on the main thread and runs loadFolderInfo up to its first
        // suspension before initSharedAxisTransitions; the job is cancelled when the fragment is destroyed.
        lifecycleScope.launch {
            loadFolderInfo(this@FolderSettingFragment)
        }
        initSharedAxisTransitions()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_folder_settings, container, false)
        // Looks up a child view of the layout, failing with the id's resource name when it is missing
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        val actionBar = findRequiredView<ConstraintLayout>(R.id.action_bar)
        val btnBack = findRequiredView<AppCompatImageView>(R.id.btn_back)
        val btnDelete = findRequiredView<AppCompatTextView>(R.id.btn_delete)
        val imageFolder = findRequiredView<AppCompatImageView>(R.id.image_folder)
        val labelAlbumCover = findRequiredView<TextView>(R.id.label_album_cover)
        val labelName = findRequiredView<TextView>(R.id.label_name)
        val rootAlbum = findRequiredView<ConstraintLayout>(R.id.root_album)
        val rootName = findRequiredView<ConstraintLayout>(R.id.root_name)
        val textName = findRequiredView<TextView>(R.id.text_name)
        val textTitle = findRequiredView<TextView>(R.id.text_title)
        val type = findRequiredView<TextView>(R.id.type)
        val binding = FolderSettingBinding(
            rootView as ConstraintLayout, actionBar, btnBack, btnDelete, imageFolder, labelAlbumCover,
            labelName, rootAlbum, rootName, textName, textTitle, type
        ).apply {
            // The integer tells the shared listener which control was clicked: 0 for back, 1 for
            // delete, 2 for the name row.
            btnBack.setOnClickListener(FolderSettingClickListener(this@FolderSettingFragment, 0))
            btnDelete.setOnClickListener(FolderSettingClickListener(this@FolderSettingFragment, 1))
            rootName.setOnClickListener(FolderSettingClickListener(this@FolderSettingFragment, 2))
        }
        // The default folders cannot be deleted
        if(args.folderId == "default_video_folder" || args.folderId == "default_photo_folder"){
            btnDelete.visibility = View.GONE

        }
        // Assigned only after the listeners and the delete-button visibility are set, so the field
        // never holds a half-prepared binding.
        this@FolderSettingFragment.binding = binding
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        AppLogger.e("FolderSettingFragment", "onResume")
    }

    override fun onPause() {
        super.onPause()
        AppLogger.e("FolderSettingFragment", "onPause")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the destroyed view hierarchy is not held while the fragment
        // instance lives on, for example on the back stack.
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLogger.e("FolderSettingFragment", "onDestroy")
    }

    /** Reloads the folder and refills the title and cover (after a rename). */
    suspend fun loadFolderInfo() = loadFolderInfo(this)

    /**
     * Fetches the folder with its media through the DAO, which suspends. It then queues
     * LoadFolderInfoLambda on the lifecycle scope with launchWhenStarted, which suspends that
     * block while the fragment is below STARTED and cancels it on destroy.
     */
    private suspend fun loadFolderInfo(fragment: FolderSettingFragment) {
        AppLogger.e("FolderSettingFragment", "loadFolderInfo ${fragment.args.folderId}")
        val folderDao = VaultDatabaseHolder.instance.folderDao
        val folderId = fragment.args.folderId
        fragment.folderInfo = folderDao.getFolderWithMedia(folderId)
        fragment.lifecycleScope.launchWhenStarted(LoadFolderInfoLambda(fragment, null) as suspend CoroutineScope.() -> Unit)

    }

    companion object {
        const val defaultValue = 0
    }


}
