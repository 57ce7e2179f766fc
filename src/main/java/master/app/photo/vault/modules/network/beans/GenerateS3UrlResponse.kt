/*
 * Gson target for a reply with a code and message plus four URLs: an upload and a download URL for
 * both the original file and its thumbnail.
 */
package master.app.photo.vault.modules.network.beans

import com.google.gson.annotations.SerializedName

data class GenerateS3UrlResponse(
    @SerializedName("code") val code:Int,
    @SerializedName("message")val message:String,
    @SerializedName("original_upload_url")val originalUploadUrl:String,
    @SerializedName("original_download_url")val originalDownloadUrl:String,
    @SerializedName("thumbnail_upload_url")val thumbnailUploadUrl:String,
    @SerializedName("thumbnail_download_url")val thumbnailDownloadUrl:String)
