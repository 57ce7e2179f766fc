/*
 * Runs one media backup pass for the vault. It loads account credentials from preferences, reports
 * unsynced rows to the server and fetches thumbnails. Then, if storage capacity, the user's backup
 * settings and the pending work allow, it downloads original files and uploads local ones. sync is
 * the entry point and sets this order, and loadCredential must succeed first because the upload
 * path reads account, token and canUploadOriginal. syncToLocal merges a server listing into the
 * local table, while downloadFile and uploadFileToS3 are the transfer helpers the phases share.
 * Progress goes out through MediaSyncStatus as falling counts, and the private IO scope is tied to
 * job, which sync cancels on most of its exits.
 */
package app.sync.folder

import android.graphics.Bitmap
import android.text.TextUtils
import app.fingerprint.FileUtils
import app.fingerprint.boolPrefs
import app.fingerprint.exists
import app.fingerprint.getPrefs
import app.fingerprint.safeCoroutinesBlock
import app.fingerprint.safeSuspendBlock
import app.folder.dao.MediaTypes
import app.folder.dao.VaultDatabaseHolder
import logging.AppLogger
import storage.MediaFiles
import app.media.MediaSaveKt.encryptToFile
import app.media.MediaSaveKt.decryptToFile
import app.startup.PreferenceKeys
import app.startup.VaultDataStores
import sync.MediaSyncStatus
import sync.SyncStatus
import com.bumptech.glide.Glide
import com.google.gson.Gson
import crashlytics.NetworkUtils
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.StringWriter
import java.util.UUID
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import master.app.photo.vault.database.Media
import master.app.photo.vault.modules.network.beans.MediaBean
import master.app.photo.vault.modules.network.beans.MediaData
import master.app.photo.vault.modules.network.beans.MediaSubInfoBean
import master.app.photo.vault.modules.network.beans.MediaSync
import master.app.photo.vault.modules.network.netApi

private const val TAG = "MediaSyncWork"

class MediaSyncWork {
    /**
     * Built by prepareData. It stays null when no device id is stored, and sync then skips the
     * network step.
     */
    private var mediaSync: MediaSync? = null
    /**
     * Set by loadCredential and read by uploadMediaS3, so reading it before loadCredential
     * succeeds throws UninitializedPropertyAccessException.
     */
    internal lateinit var account: String
    internal lateinit var token: String
    /**
     * Mirrors the ACCEPT_HD preference, which defaults to false. While it is false, photos are
     * uploaded as a scaled JPEG copy rather than the original file.
     */
    private var canUploadOriginal = false

    /**
     * Coroutines launched from download progress callbacks run in scope, so cancelling job in sync
     * also cancels any of them still running.
     */
    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.IO + job)

    /**
     * One id per instance, used only in download log lines. The MediaSync built in prepareData
     * gets its own fresh id instead.
     */
    private val sessionId = UUID.randomUUID().toString()

    private suspend fun getPendingSyncCount(): Int {
        val uploadList = MediaTypes.getMediaToUpload()

        val downloadList = VaultDatabaseHolder.instance.mediaDao.getMediaToDownload()

        // Counts media awaiting download plus the upload list, so zero means both lists are empty.
        return uploadList.size + downloadList.size
    }

    /**
     * Reads account and token from preferences itself rather than from the fields, so it works
     * before loadCredential. Missing credentials, a non-zero response code, or used space at or
     * above the maximum give false; currentUsed 5 with maxCapacity 5 fails. A thrown exception is
     * only logged and the result is true, so a network error does not stop the pass here.
     */
    private suspend fun isCapacityEnough(): Boolean {
        val myAccount = getPrefs(PreferenceKeys.ACCOUNT) ?: return false
        val myToken = getPrefs(PreferenceKeys.TOKEN) ?: return false
        try {
            val response = netApi.getMembershipStatus(myAccount, myToken)
            if (response.code != 0) {
                return false
            }
            if (response.currentUsed >= response.maxCapacity) {
                return false
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, "[isCapacityEnough]", e)
        }
        return true
    }

    /**
     * True means stop. That happens when backup is off (default off), or when Wifi-only is on
     * (default on) and the device is not on Wifi. Both loops call this before each file, so a
     * settings change takes effect between files.
     */
    private suspend fun isUserPauseSync(): Boolean {
        val enableSync = boolPrefs(PreferenceKeys.ENABLE_BACKUP, false)

        val onlyWifi = boolPrefs(PreferenceKeys.BACKUP_ONLY_WIFI, true)

        if (!enableSync) {
            return true
        }

        if (onlyWifi && !NetworkUtils.isWifi()) {
            return true
        }

        return false
    }

    /**
     * Returns false if account or token is absent. In that case account may already be assigned
     * while token stays uninitialised, so callers must stop on false.
     */
    private suspend fun loadCredential(): Boolean {
        account = getPrefs(PreferenceKeys.ACCOUNT) ?: return false
        token = getPrefs(PreferenceKeys.TOKEN) ?: return false
        canUploadOriginal = boolPrefs(PreferenceKeys.ACCEPT_HD, false)

        return true
    }

    /**
     * Maps every row the dao reports as unsynced to a MediaSubInfoBean with a 0/1 deleted flag.
     * Any deletedStatus other than DELETE_STATUS_NOT counts as deleted. Without a stored device id
     * it returns before assigning mediaSync, which is left as it was.
     */
    private suspend fun prepareData() {
        val unSyncedList = VaultDatabaseHolder.instance.mediaDao.getUnsyncedMedia()
        val subInfos = unSyncedList.map { it ->
            val isDeleted = if (it.deletedStatus != Media.DELETE_STATUS_NOT) {
                1
            } else {
                0
            }
            MediaSubInfoBean(it.mediaId, it.folderId, isDeleted)
        }

        val deviceId = getPrefs(PreferenceKeys.DEVICE_ID) ?: return
        val sessionId = UUID.randomUUID().toString()
        mediaSync = MediaSync(deviceId, sessionId, subInfos.toMutableList())
    }

    /**
     * The network step and the thumbnail fetch run before the capacity, pause and pending checks.
     * So they happen even when backup is switched off or storage is full.
     */
    suspend fun sync() {
        AppLogger.e(TAG, "==========MediaSyncWork start sync==========")

        if (!loadCredential()) {
            AppLogger.e(TAG, "==========MediaSyncWork loadCredential Failed==========")
            job.cancel()
            return
        }

        prepareData()

        AppLogger.e(TAG, "[networkSync]<--------------")
        mediaSync?.let {
            AppLogger.e(TAG, "[networkSync] network sync")
            // The second lambda receives any error from the network step and only logs it.
            safeCoroutinesBlock(
                { networkSyncCoroutine(it) },
                { e -> AppLogger.error(TAG, "[networkSync]", e) }
            )
        }

        // Thumbnails for rows awaiting download are fetched before the gates below, so previews
        // exist even when a later gate ends the pass.
        downloadAllThumbnails()

        // Unlike the other early exits, this one returns without cancelling job.
        if (!isCapacityEnough()) {
            AppLogger.e(TAG, "testCanSync failed.")
            return
        }
        if (isUserPauseSync()) {
            job.cancel()
            return
        }

        // An empty pass ends here without posting any status, Idle included.
        if (getPendingSyncCount() <= 0) {
            job.cancel()
            return
        }

        // Downloads run before uploads. Each phase is wrapped on its own, so a failure in one
        // still lets the other run and Idle is still posted.
        safeSuspendBlock(TAG) { downloadAllMedia() }
        safeSuspendBlock(TAG) { uploadAllMedia() }
        MediaSyncStatus.updateSyncStatus(SyncStatus.Idle)
        job.cancel()
    }

    /**
     * Loads all local rows once into a map by mediaId. Remote entries that match a row update it
     * in place, unknown ones are inserted, and deleteList ids are marked removed. The map is built
     * before any insert, so rows inserted here are not seen by the delete loop. An unknown id
     * listed twice in syncList is passed to insertMedia twice.
     */
    internal suspend fun syncToLocal(syncList: List<MediaBean>, deleteList: List<String>) {
        AppLogger.e(TAG, "[syncToLocal] start sync media. ${syncList.size}  delete ${deleteList.size}")
        val mediaDao = VaultDatabaseHolder.instance.mediaDao


        val localIdMap = HashMap<String, Media>();
        val localList = mediaDao.getAllMediaRows()
        localList.forEach {
            localIdMap[it.mediaId] = it
        }

        val insertList = syncList.filter {
            val local = localIdMap[it.mediaId]
            if (local != null) {
                AppLogger.e(TAG, "[updateMedia] ${local.mediaId}")
                // For a dirty row only the flag is cleared. The server's deleted state and folder
                // are not applied to it.
                if (local.dirty) {
                    AppLogger.e(TAG, "[updateMedia] local is dirty. just mark it as not dirty")
                    local.dirty = false
                    mediaDao.updateMedia(local)
                } else {
                    var update = false
                    // A server entry for a locally deleted row restores it. Only REMOVED rows,
                    // whose files the delete loop erased, are reset to a not-started download so
                    // the original is fetched again.
                    if (local.deletedStatus != Media.DELETE_STATUS_NOT) {
                        update = true
                        AppLogger.e(TAG, "[updateMedia] local file restored.")
                        if (local.deletedStatus == Media.DELETE_STATUS_REMOVED) {
                            local.downloadStatus = Media.FILE_DOWNLOAD_STATUS_NOT_START
                        }
                        local.deletedStatus = Media.DELETE_STATUS_NOT
                    }
                    if (local.folderId != it.folderId) {
                        update = true
                        AppLogger.e(TAG, "[updateMedia] folder changed <${local.folderId}> -> <${it.folderId}>")
                        local.folderId = it.folderId
                    }
                    if (update) {
                        mediaDao.updateMedia(local)
                    }
                }
                // Remote entries that match a known local row are fully handled here and dropped.
                // Only unknown ids reach the insert loop.
                return@filter false
            }
            return@filter true
        }

        insertList.forEach {
            // data is a JSON string whose fields supply the URLs, bucket, ratio, duration and mime
            // type. New rows start with upload marked finished and download not started.
            val mediaData = Gson().fromJson(it.data, MediaData::class.java)
            val media = Media(
                it.mediaId,
                it.mediaName,
                it.folderId,
                it.mediaSize,
                it.mediaCategory,
                it.mediaCreatedTimestamp,
                it.deletedStatus,
                it.md5,
                mediaData.remoteURL,
                mediaData.thumbnailRemoteURL,
                mediaData.bucketName,
                mediaData.ratio,
                mediaData.duration,
                mediaData.mimeType,
                Media.FILE_UPLOAD_STATUS_SYNC_FINISHED,
                Media.FILE_DOWNLOAD_STATUS_NOT_START,
                false
            )
            mediaDao.insertMedia(media)
        }

        // Ids with no known local row are skipped. A matched row is kept with deletedStatus 2
        // rather than removed, and its files are deleted best-effort with failures ignored. The
        // row is written only if something changed.
        deleteList.forEach {
            val media = localIdMap[it]
            if (media == null) {
                AppLogger.e(TAG, "[deleteMedia] delete media never exist.")
                return@forEach
            }

            AppLogger.e(TAG, "[deleteMedia] delete media ${media.mediaId}")
            var update = false;
            if (media.dirty) {
                media.dirty = false;
                update = true
            }
            if (media.deletedStatus == Media.DELETE_STATUS_NOT) {
                media.deletedStatus = Media.DELETE_STATUS_REMOVED
                update = true
                media.localPath?.let {
                    try {
                        val file = File(it)
                        if (file.exists()) {
                            file.delete()
                        }
                    } catch (e: Exception) {

                    }
                }
                media.thumbnailPath?.let {
                    try {
                        val file = File(it)
                        if (file.exists()) {
                            file.delete()
                        }
                    } catch (e: Exception) {

                    }
                }
            }
            if (update) {
                mediaDao.updateMedia(media)
            }
        }
    }

    /**
     * Capacity is checked here too, so any caller gets the same gate as sync.
     */
    internal suspend fun uploadAllMedia() {
        if (!isCapacityEnough()) {
            AppLogger.e(TAG, "[uploadMedia] capacity is not enough, bye bye.")
            return
        }

        val uploadList = MediaTypes.getMediaToUpload()
        var remaining = uploadList.size
        if (remaining <= 0) {
            return
        }
        MediaSyncStatus.updateSyncStatus(SyncStatus.Uploading(remaining))

        for (media in uploadList) {
            if (isUserPauseSync()) {
                AppLogger.e(TAG, "[uploadMedia] user pause the sync, byebye.")
                return
            }
            // uploadMediaS3 returns no result, so failed files still count down; 3 files post
            // Uploading(3), then 2, 1 and 0. A pause returns mid-loop and leaves the last posted
            // count in place.
            uploadMediaS3(media)
            remaining--
            MediaSyncStatus.updateSyncStatus(SyncStatus.Uploading(remaining))
        }
    }

    /**
     * Downloads into a random name in the cache dir and checks the MD5 when one is given. Only
     * then is the file copied to target, so a failed or mismatched download is never copied.
     * Requires appContext to be set, or the !! throws.
     */
    suspend fun downloadFile(url: String, target: String, md5: String?, progressFunc: ((Float) -> Unit)?): Boolean {
        AppLogger.e(TAG, "[downloadFile]<$url> -> <$target>")
        val tempFile = File(VaultDataStores.appContext!!.cacheDir, UUID.randomUUID().toString())

        try {
            downloadFileCoroutine(url, tempFile, progressFunc)
        } catch (e: Exception) {
            AppLogger.error(TAG, "[downloadFile] <$url>", e)
            tempFile.delete()
            return false
        }
        // A refused download leaves no temp file, and nothing is copied.
        if (!tempFile.exists()) {
            return false
        }

        AppLogger.e(TAG, "[downloadFile] download finished.")

        // A null md5 skips the check, as thumbnails do. A null result from FileUtils.md5 never
        // equals a given md5, so it counts as a mismatch.
        if (md5 != null) {
            val downloadMd5 = FileUtils.md5(tempFile)
            if (downloadMd5 != md5) {
                tempFile.delete()
                return false
            }
        }

        AppLogger.e(TAG, "[downloadFile]target file: $target")
        MediaFiles.copyFile(tempFile, File(target))
        tempFile.delete()

        return true
    }

    /**
     * Returns quietly when the row has no local path or remote URL, leaving downloadStatus
     * unchanged.
     */
    private suspend fun downloadMedia(media: Media) {
        AppLogger.e(TAG, "[downloadMedia] >>>try to download origin media ${media.mediaId}" + "   [$sessionId]")
        val target = media.localPath ?: return
        val remote = media.remoteURL ?: return

        val result = downloadFile(remote, target, media.md5) {
            AppLogger.e("download_progress", "[downloadMedia]: [$sessionId] ${media.mediaId} <$it> ")
            // Each progress value starts its own coroutine in scope. These are not awaited and may
            // finish in any order, and cancelling job stops any that are left.
            scope.launch {
                downloadMediaCoroutine(media, it)
            }
        }
        if (result) {
            // Status becomes ORIGIN only after a verified copy; a failed download leaves the row
            // untouched.
            media.downloadStatus = Media.FILE_DOWNLOAD_STATUS_ORIGIN
            VaultDatabaseHolder.instance.mediaDao.updateMedia(media)
        }
    }

    /**
     * Skips when the thumbnail file already exists, so repeated calls do not download again, and
     * downloadStatus is then left as it is. Thumbnails are not MD5-checked.
     */
    private suspend fun downloadThumbnailMedia(media: Media) {
        AppLogger.e(TAG, "[downloadThumbnailMedia] >>>try to download thumbnail media ${media.mediaId}")
        val target = media.thumbnailPath ?: return
        if (target.exists()) {
            return
        }
        val remote = media.thumbnailRemoteURL ?: return
        val result = downloadFile(remote, target, null, null)

        if (result) {
            // THUMBNAIL is an intermediate status that downloadMedia later raises to ORIGIN on
            // success.
            media.downloadStatus = Media.FILE_DOWNLOAD_STATUS_THUMBNAIL
            VaultDatabaseHolder.instance.mediaDao.updateMedia(media)
        }

        AppLogger.e(TAG, "[downloadThumbnailMedia] <<<download thumbnail media finish${media.mediaId}")
    }

    /**
     * The list is copied into a mutable list and handed to reorderDownloadCoroutine on the IO
     * dispatcher before the loop walks it. A pause breaks out of the loop, and the last posted
     * count stays.
     */
    internal suspend fun downloadAllMedia() {
        val downloadList = VaultDatabaseHolder.instance.mediaDao.getMediaToDownload().toMutableList()
        var remaining = downloadList.size
        AppLogger.e(TAG, "[downloadMedia] download origin count-> ${downloadList.size}")
        if (remaining <= 0) {
            return
        }

        MediaSyncStatus.updateSyncStatus(SyncStatus.Downloading(remaining))

        withContext(Dispatchers.IO) {
            reorderDownloadCoroutine(downloadList)
        }

        for (media in downloadList) {
            if (isUserPauseSync()) {
                AppLogger.e(TAG, "[downloadMedia] user pause, bye bye")
                break
            }
            // The check reads this list's own copy of the row. downloadAllThumbnails loads fresh
            // rows and does not update that copy, so every not-started row triggers a full
            // re-query, with existing thumbnails skipped.
            if (media.downloadStatus == Media.FILE_DOWNLOAD_STATUS_NOT_START) {
                downloadAllThumbnails()
            }
            downloadMedia(media)
            remaining--
            MediaSyncStatus.updateSyncStatus(SyncStatus.Downloading(remaining))
        }
    }

    /**
     * Queries the download list afresh on each call and tries each row in turn.
     */
    private suspend fun downloadAllThumbnails() {
        val downloadList = VaultDatabaseHolder.instance.mediaDao.getMediaToDownload()
        AppLogger.e(TAG, "[downloadThumbnailMedia] download thumbnail count-> ${downloadList.size}")
        downloadList.forEach {
            downloadThumbnailMedia(it)
        }
    }

    /**
     * uploadS3FileCoroutine takes the file path first and the URL second, and runs on the IO
     * dispatcher.
     */
    private suspend fun uploadFileToS3(url: String, target: String): Boolean {
        return withContext(Dispatchers.IO) {
            uploadS3FileCoroutine(target, url)
        }
    }

    /**
     * Uploads a JPEG copy of the photo, scaled to 800x800, to the given url instead of the original file.
     */
    private suspend fun uploadDownSizeOriginFile(url: String, media: Media): Boolean {
        AppLogger.e(TAG, "[uploadDownSizeOriginFile] try to upload-> ${media.mediaId}")
        // uploadMediaS3 checked that this path exists and is readable before calling.
        val originPath = media.localPath!!
        val decryptedCacheFile = File(VaultDataStores.appContext!!.cacheDir, UUID.randomUUID().toString())
        val downSizeFile = File(VaultDataStores.appContext!!.cacheDir, media.mediaId)  // local name, can be modified!
        // The output name is taken from mediaId, so it is accepted only when its canonical parent
        // is exactly the cache dir. An id holding separators or .. that leads elsewhere fails the
        // upload.
        if (!isDirectChildOf(VaultDataStores.appContext!!.cacheDir, downSizeFile)) {
            AppLogger.e(TAG, "[uploadDownSizeOriginFile] invalid media id for file name.")
            return false
        }

        var resultBitmap: Bitmap? = null
        try {
            // The stored original is decrypted to a cache file first, so that Glide can read it.
            // get() blocks the current thread until decoding finishes.
            decryptToFile(FileInputStream(originPath), decryptedCacheFile)
            val bitmap = Glide.with(VaultDataStores.appContext!!).asBitmap()
                .load(decryptedCacheFile)
                .submit(800, 800)
                .get()
            // A null bitmap returns false, and the finally block still deletes both cache files.
            resultBitmap = bitmap ?: return false
            AppLogger.e(TAG, "the bitmap size is ${bitmap.width} ${bitmap.height}")
            // Compressed in memory to JPEG quality 70, then encrypted straight into downSizeFile,
            // so the upload carries an encrypted scaled copy.
            ByteArrayOutputStream().use { os ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, os)

                ByteArrayInputStream(os.toByteArray()).use { downSizeInput ->
                    encryptToFile(downSizeInput, downSizeFile)
                }
            }
            // The MD5 of the encrypted scaled file replaces media.md5, so the record created later
            // describes the uploaded copy rather than the original.
            val md5 = FileUtils.md5(downSizeFile) ?: return false
            media.md5 = md5
            AppLogger.e(TAG, "uploadDownSizeOriginFile origin size: ${File(originPath).length()}  downsize: ${downSizeFile.length()}")
            return uploadFileToS3(url, downSizeFile.absolutePath)
        } catch (e: IOException) {
            AppLogger.error(TAG, "uploadDownSizeOriginFile", e)
        } catch (e: ExecutionException) {
            AppLogger.error(TAG, "uploadDownSizeOriginFile", e)
        } finally {
            // Runs on every exit, including success and the early returns inside try, and deletes
            // both cache files.
            resultBitmap?.recycle()
            decryptedCacheFile.delete()
            downSizeFile.delete()
        }

        return false
    }

    /**
     * Compares canonical forms, so .. segments and symlinks are resolved first. An IOException
     * while resolving counts as not a child.
     */
    private fun isDirectChildOf(dir: File, file: File): Boolean {
        return try {
            file.canonicalFile.parentFile == dir.canonicalFile
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Order is: presigned URLs, thumbnail, then the original or a scaled copy, then the remote
     * record. Any failure after the qualify check returns without changing the row. Missing or
     * unreadable files are instead saved as ERROR with dirty cleared.
     */
    private suspend fun uploadMediaS3(media: Media) {
        AppLogger.e(TAG, "[uploadMediaS3] <$canUploadOriginal> start upload " + media.mediaId)
        var qualify = true;

        val thumbnailPath = media.thumbnailPath
        val localPath = media.localPath
        if (thumbnailPath == null
            || localPath == null
            || !File(thumbnailPath).exists()
            || !File(thumbnailPath).canRead()
            || !File(localPath).exists()
            || !File(localPath).canRead()
        ) {
            qualify = false
        }

        if (!qualify) {
            AppLogger.e(TAG, "[uploadMediaS3] media upload not qualify.")
            media.uploadStatus = Media.FILE_UPLOAD_STATUS_ERROR
            media.dirty = false
            VaultDatabaseHolder.instance.mediaDao.updateMedia(media)
            return
        }

        // A non-zero code returns without touching the row, so it keeps its state for a later
        // pass.
        val urlDto = netApi.generateMediaS3Url(account, token, media.mediaId)
        if (urlDto.code != 0) {
            AppLogger.e(TAG, "[uploadMediaS3] generate media s3 url failed.")
            return
        }
        AppLogger.e(TAG, "[uploadMediaS3] <originalUploadUrl> ${urlDto.originalUploadUrl}")
        AppLogger.e(TAG, "[uploadMediaS3] <originalDownloadUrl> ${urlDto.originalDownloadUrl}")
        AppLogger.e(TAG, "[uploadMediaS3] <thumbnailUploadUrl> ${urlDto.thumbnailUploadUrl}")
        AppLogger.e(TAG, "[uploadMediaS3] <thumbnailDownloadUrl> ${urlDto.thumbnailDownloadUrl}")

        // The thumbnail goes up first, and a failure stops before the original is sent.
        val thumbnailResult = uploadFileToS3(urlDto.thumbnailUploadUrl, thumbnailPath!!)
        if (!thumbnailResult) {
            AppLogger.e(TAG, "[uploadMediaS3] upload thumbnail s3 file failed.")
            return
        }

        /**
         * non-photo media is always uploaded in original size,
         * a photo only when original size upload is accepted
         */
        if (media.mediaCategory != "photo" || canUploadOriginal) {
            // origin size file
            val originMd5 = FileUtils.md5(File(media.localPath!!))
            // A null MD5 ends the upload before the original is sent.
            originMd5 ?: return
            val originResult = uploadFileToS3(urlDto.originalUploadUrl, media.localPath!!)
            if (!originResult) {
                AppLogger.e(TAG, "[uploadMediaS3] upload original size s3 file failed.")
                return
            }
            // md5 is updated only after the original uploads successfully.
            media.md5 = originMd5
        } else if (media.mediaCategory == "photo") {
            // photo down size file
            val uploadDownSizeResult = uploadDownSizeOriginFile(urlDto.originalUploadUrl, media)
            if (!uploadDownSizeResult) {
                AppLogger.e(TAG, "[uploadMediaS3] upload down size s3 file failed.")
                return
            }
        }

        val thumbDownloadUrl = urlDto.thumbnailDownloadUrl
        val originDownloadUrl = urlDto.originalDownloadUrl
        AppLogger.e(TAG, "[createMedia] media ${media.mediaId} $thumbDownloadUrl $originDownloadUrl")
        // The record is created when at least one download URL is non-empty. With both empty the
        // outcome is only logged.
        if (TextUtils.isEmpty(thumbDownloadUrl) && TextUtils.isEmpty(originDownloadUrl)) {
            AppLogger.e(TAG, "[createMedia] media upload failed, $thumbDownloadUrl $originDownloadUrl")
        } else {
            val mediaData = MediaData(
                originDownloadUrl,
                thumbDownloadUrl,
                media.bucketName,
                media.ratio,
                media.duration,
                media.mimeType
            )
            // MediaData is serialised into the JSON string that becomes the bean's data field, the
            // same format syncToLocal parses with fromJson.
            val gson = Gson()
            val writer = StringWriter()
            val jsonWriter = gson.newJsonWriter(writer)
            gson.toJson(mediaData, MediaData::class.java, jsonWriter)

            val data = writer.toString()

            // A null media name is sent as an empty string. deletedStatus and md5 are taken from
            // the row as they stand after the uploads.
            val mediaBean = MediaBean(
                media.mediaId,
                media.mediaName ?: "",
                media.folderId,
                media.mediaSize,
                media.mediaCategory,
                media.mediaCreatedTimestamp,
                media.deletedStatus,
                media.md5,
                data
            )

            // createMediaCoroutine gets the bean, the row and both download URLs, and the second
            // lambda only logs any error it raises.
            safeCoroutinesBlock(
                { createMediaCoroutine(mediaBean, media, thumbDownloadUrl, originDownloadUrl) },
                { e -> AppLogger.error(TAG, "[createMedia]", e) }
            )
        }

        AppLogger.e(TAG, "[uploadMediaS3] finished " + media.mediaId)
    }
}
