/*
 * Lists trashed media whose thumbnail file still exists in a four-column grid, and restores
 * selected items to folders or empties the bin. onCreate launches loadDeletedMedia, which fills
 * the adapter and then hides the progress bar. Selection changes reach updateRestoreButton through
 * the adapter callback, and that method toggles the restore icon and the empty button. The two
 * buttons pass codes 1 and 2 to TrashClickListener. restoreSelected copies each chosen item into a
 * new Media record, marks the old record removed, and creates per-category recycle folders when
 * the item's folder is gone.
 */
package master.app.photo.vault.modules.settings.trash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.startup.SyncFragmentBase
import app.binding.RecycleBinBaseBinding
import app.folder.dao.Folder
import app.folder.dao.VaultDatabaseHolder
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import master.app.photo.vault.calculator.R
import master.app.photo.vault.database.Media
import storage.MediaFiles
import trash.TrashAdapter
import trash.TrashClickListener
import trash.emptyRecycleCoroutine

class TrashFragment : SyncFragmentBase() {

    private var _binding: RecycleBinBaseBinding? = null
    /**
     * Throws outside the span from onCreateView to onDestroyView, so code that may run without a
     * view checks _binding first.
     */
    val binding get() = _binding!!

    /**
     * Lazy and held by the fragment, so the same adapter and its list survive view recreation; its
     * selection callback touches binding.
     */
    val adapter: TrashAdapter by lazy {
        TrashAdapter().apply {
            onSelectionChanged = object : TrashAdapter.OnSelectionChanged {
                override fun onChanged() {
                    updateRestoreButton()
                }
            }
        }
    }

    /**
     * Null until restoreSelected first needs them. After that each is reused for the rest of this
     * fragment instance, so all orphaned photos go into one folder, and the same holds for videos.
     */
    private var photoFolder: Folder? = null
    private var videoFolder: Folder? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = RecycleBinBaseBinding.inflate(inflater, container, false)

        binding.imageBack.setOnClickListener {
            requireActivity().onBackPressed()
        }

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)

        binding.recyclerView.setHasFixedSize(true)

        binding.imageEmpty.setOnClickListener {
            TrashClickListener(this, 1).onClick(it)
        }

        binding.imageRestore.setOnClickListener {
            TrashClickListener(this, 2).onClick(it)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this the binding getter throws, while the adapter and its data remain.
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initSharedAxisTransitions()
        // Runs in the fragment's scope rather than the view's, so the view may not exist yet or
        // may be gone when loading ends; hence the safe calls.
        lifecycleScope.launch {
            loadDeletedMedia()
            _binding?.progressBar?.visibility = View.GONE
        }
    }

    internal suspend fun emptyRecycleBin() {
        // The query runs in the caller's context, and only emptyRecycleCoroutine is moved to the
        // IO dispatcher. It receives every deleted record, including those hidden by
        // loadDeletedMedia's thumbnail filter.
        val mediaList = VaultDatabaseHolder.instance.getMediaDao().getDeletedMedia()
        withContext(Dispatchers.IO) {
            emptyRecycleCoroutine(mediaList)
        }
    }

    internal suspend fun loadDeletedMedia() {
        val mediaList = VaultDatabaseHolder.instance.getMediaDao().getDeletedMedia()
        // A null thumbnail path or a missing file hides the item here, but its database record is
        // left as it is.
        val filterList = mediaList.filter { media ->
            media.thumbnailPath?.let { File(it).exists() } ?: false
        }
        adapter.mediaList.clear()
        adapter.mediaList.addAll(filterList)
        // Selection holds list indexes, which a reload makes stale.
        adapter.selectedPositions.clear()
        adapter.notifyDataSetChanged()
        // May run before onCreateView, when binding would throw.
        _binding?.let { updateRestoreButton() }
    }

    internal suspend fun restoreSelected() {
        val selectedMediaList: ArrayList<Media> = ArrayList()
        // Builds the list from index positions before any record changes, so the indexes still
        // match mediaList.
        adapter.mediaList.forEachIndexed { index, media ->
            if (adapter.selectedPositions.contains(index)) {
                selectedMediaList.add(media)
            }
        }

        // Checked once per item. A folder inserted below is not in this list, but the cached
        // photoFolder or videoFolder covers it.
        val folderIds = VaultDatabaseHolder.instance.getFolderDao().getFolderList().map {
            it.folderId
        }

        selectedMediaList.forEach { media ->
            var folderId = media.folderId
            // Media whose folder no longer exists goes into a recycle folder for its category
            if (!folderIds.contains(folderId)) {
                // A missing folder with a category other than photo or video keeps its old
                // folderId.
                when {
                    media.mediaCategory == "photo" -> {
                        if (photoFolder == null) {
                            photoFolder = Folder(
                                UUID.randomUUID().toString(),
                                getString(R.string.recycle_photo_folder),
                                System.currentTimeMillis(), null, 0, "photo", 0, false
                            )
                            VaultDatabaseHolder.instance.getFolderDao()
                                .insertFolders(photoFolder!!)
                        }
                        folderId = photoFolder!!.folderId
                    }
                    media.mediaCategory == "video" -> {
                        if (videoFolder == null) {
                            videoFolder = Folder(
                                UUID.randomUUID().toString(),
                                getString(R.string.recycle_video_folder),
                                System.currentTimeMillis(), null, 0, "video", 0, false
                            )
                            VaultDatabaseHolder.instance.getFolderDao()
                                .insertFolders(videoFolder!!)
                        }
                        folderId = videoFolder!!.folderId
                    }
                }
            }

            // The copy comes first: an original that is only in the cloud fails it, and the item
            // stays in the bin instead of being lost.
            restoreMedia(media, folderId)
            media.deletedStatus = Media.DELETE_STATUS_REMOVED
            media.dirty = true

            VaultDatabaseHolder.instance.getMediaDao().updateMedia(media)
        }
    }

    /**
     * With nothing selected, the disabled restore drawable shows and the empty button is visible.
     * Once any item is selected, the empty button is hidden, so the two actions are never offered
     * together.
     */
    private fun updateRestoreButton() {
        if (adapter.selectedPositions.isEmpty()) {
            binding.imageRestore.setImageResource(R.drawable.file_restore_outline_disable)
            binding.imageEmpty.visibility = View.VISIBLE
        } else {
            binding.imageRestore.setImageResource(R.drawable.file_restore_outline)
            binding.imageEmpty.visibility = View.GONE
        }
    }

    private suspend fun restoreMedia(media: Media, folderId: String) {
        val localPath = media.localPath
        val thumbPath = media.thumbnailPath

        // The fresh id, current time and not-deleted status make this a new record. The
        // destination paths are then read from it with !!, which throws if it has none.
        val restoreMedia = Media(
            UUID.randomUUID().toString(),
            media.mediaName,
            folderId,
            media.mediaSize,
            media.mediaCategory,
            System.currentTimeMillis(),
            Media.DELETE_STATUS_NOT,
            media.md5,
            null,
            null,
            media.bucketName,
            media.ratio,
            media.duration,
            media.mimeType,
            Media.FILE_UPLOAD_STATUS_NOT_START,
            Media.FILE_DOWNLOAD_STATUS_ORIGIN,
            true
        )

        withContext(Dispatchers.IO) {
            // A null source path skips that copy, but the record is still inserted.
            if (localPath != null) {
                MediaFiles.copyFile(File(localPath), File(restoreMedia.localPath!!))
            }
            if (thumbPath != null) {
                MediaFiles.copyFile(File(thumbPath), File(restoreMedia.thumbnailPath!!))
            }
        }

        // Runs only after both copies return, so a throwing copy leaves no new record behind.
        VaultDatabaseHolder.instance.getMediaDao().insertMedia(restoreMedia)
    }

    companion object {
        const val FLAG = 0
    }
}
