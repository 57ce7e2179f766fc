/*
 * Declares the Retrofit calls to the vault server: membership and SKU lookups, user and device
 * registration, order, folder and media sync, and media upload, creation and download. Each method
 * takes a Continuation as its last parameter, which is how Kotlin suspend functions appear in
 * Java. Callers therefore run these methods from a coroutine and receive the converted response.
 * Most calls carry the account and the token as URL path segments, which Retrofit fills in from
 * the @Path arguments.
 */
package master.app.photo.vault.modules.network;

import master.app.photo.vault.modules.network.beans.CreateMediaResponse;
import master.app.photo.vault.modules.network.beans.Device;
import master.app.photo.vault.modules.network.beans.GenerateS3UrlResponse;
import master.app.photo.vault.modules.network.beans.MediaBean;
import master.app.photo.vault.modules.network.beans.MediaSync;
import master.app.photo.vault.modules.network.beans.OrderSync;
import master.app.photo.vault.modules.network.beans.SkuResponse;
import master.app.photo.vault.modules.network.beans.SyncMediaResponse;
import master.app.photo.vault.modules.network.beans.UploadMediaResponse;
import master.app.photo.vault.modules.network.beans.UserBean;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface VaultApi {
    @GET("/user/get_membership/{account}/{token}")
    Object getMembershipStatus(@Path("account") String str, @Path("token") String str2, Continuation<? super MembershipResponse> continuation);

    @POST("/user/register/{deviceId}")
    Object registerUser(@Path("deviceId") String deviceId, @Body UserBean userBean, Continuation<? super RegisterUserResponse> continuation);

    @POST("/device/register")
    Object registerDevice(@Body Device device, Continuation<? super BaseResponse> continuation);

    @POST("/membership/order_sync/{account}/{token}")
    Object syncOrder(@Path("account") String str, @Path("token") String str2, @Body OrderSync orderSync, Continuation<? super BaseResponse> continuation);

    @GET("/membership/get_sku/{locale}")
    Object getSku(@Path("locale") String str, Continuation<? super SkuResponse> continuation);

    @POST("/folder/sync/{account}/{token}")
    Object syncFolder(@Path("account") String account, @Path("token") String token, @Body FolderSync folderSync, Continuation<? super SyncFolderResponse> continuation);

    @POST("/media/sync/{account}/{token}")
    Object syncMedia(@Path("account") String account, @Path("token") String token, @Body MediaSync mediaSync, Continuation<? super SyncMediaResponse> continuation);

    @Streaming
    @GET
    Object downloadFile(@Url String url, Continuation<? super Response<ResponseBody>> continuation);

    /**
     * Sends one multipart part, and media_file_type is a path segment chosen by the caller rather
     * than read from the part.
     */
    @Multipart
    @POST("/media/upload/{media_file_type}/{account}/{token}")
    Object uploadMedia(@Path("account") String account, @Path("token") String token, @Path("media_file_type") String mediaFileType, @Part MultipartBody.Part part, Continuation<? super UploadMediaResponse> continuation);

    @POST("/media/create/{account}/{token}")
    Object createMedia(@Path("account") String account, @Path("token") String token, @Body MediaBean mediaBean, Continuation<? super CreateMediaResponse> continuation);

    /**
     * Shares the /media/create prefix with createMedia and differs only by the extra object_key
     * segment and by sending no body.
     */
    @POST("/media/create/{account}/{token}/{object_key}")
    Object generateMediaS3Url(@Path("account") String account, @Path("token") String token, @Path("object_key") String mediaId, Continuation<? super GenerateS3UrlResponse> continuation);
}
