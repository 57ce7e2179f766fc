/*
 * RequestBuilder subclass whose overrides call the superclass and cast the returned builder to
 * EncryptedRequestBuilder, so chained calls keep this type. The load overloads for String, File
 * and Uri, and the N override, all delegate to P. Option methods such as h, i, n, o, r, s, v, w
 * and x delegate to the super method of the same name, and y delegates to z. Each cast holds only
 * while the super call returns an EncryptedRequestBuilder; any other builder would cause a
 * ClassCastException at that call.
 */
package app.vault.image;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;

import l2.k_2;

public class EncryptedRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

    public EncryptedRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);

    }


    @Override
    public RequestBuilder load(String imagePath) {
        // Calls P on this builder; this class does not override P, so the call reaches the
        // superclass P, as the other load overloads do.
        return ((EncryptedRequestBuilder) P(imagePath));
    }

    @Override
    public RequestBuilder<TranscodeType> load(File file) {
        return (EncryptedRequestBuilder<TranscodeType>) P(file);
    }


    @Override
    public RequestBuilder<TranscodeType>  load(Uri uri) {
        return ((EncryptedRequestBuilder<TranscodeType>) super.P(uri));
    }

    @Override
    public RequestBuilder N(Object model) {
        // N is sent to P, so any model type goes the same way as the typed load overloads.
        return ((EncryptedRequestBuilder<TranscodeType>) super.P(model));
    }

    @Override
    public b3.a_2 i(s2.k_2 transformation) {
        return ((EncryptedRequestBuilder<TranscodeType>) super.i(transformation));
    }

    @Override
    public  b3.a_2 n() {
        return ((EncryptedRequestBuilder<TranscodeType>) super.n());
    }

    @Override
    public b3.a_2 o() {
        return ((EncryptedRequestBuilder<TranscodeType>) super.o());
    }

    @Override
    public b3.a_2 p() {
        return ((EncryptedRequestBuilder<TranscodeType>) super.p());
    }

    @Override
    public  b3.a_2 x(boolean useAnimationPool) {
        return ((EncryptedRequestBuilder<TranscodeType>) super.x(useAnimationPool));
    }

    @Override
    public  b3.a_2 w(j2.c_2 downsampleStrategy) {
        return ((EncryptedRequestBuilder<TranscodeType>) super.w(downsampleStrategy));
    }

    @Override
    public  b3.a_2 C(boolean warnIfImmutable) {
        return ((EncryptedRequestBuilder<TranscodeType>) super.C(warnIfImmutable));
    }

    @Override
    public b3.a_2 g(Class decodeClass) {
        return ((EncryptedRequestBuilder<TranscodeType>) super.g(decodeClass));
    }

    @Override
    public b3.a_2 h(k_2 strategy) {
        return ((EncryptedRequestBuilder<TranscodeType>) super.h(strategy));
    }

    @Override
    public  b3.a_2 a(b3.a_2<?> other) {
        // a forwards to super.apply rather than super.a, so both names end up in apply.
        return ((EncryptedRequestBuilder<TranscodeType>) super.apply(other));
    }

    @Override
    public RequestBuilder apply(b3.a_2 options) {
        return ((EncryptedRequestBuilder<TranscodeType>) super.apply(options));
    }



    @Override
    public  b3.a_2 r(int overrideWidth, int overrideHeight) {
        return ((EncryptedRequestBuilder<TranscodeType>) super.r(overrideWidth, overrideHeight));
    }

    @Override
    public  b3.a_2 s(Priority priority) {
        return ((EncryptedRequestBuilder<TranscodeType>) super.s(priority));
    }

    @Override
    public  b3.a_2 y(j2.h_2 signature) {
        // y passes the signature to z with true instead of calling super.y.
        return ((EncryptedRequestBuilder<TranscodeType>) z(signature, true));
    }

    @Override
    public  b3.a_2 v(j2.d_2 option, Object value) {
        return ((EncryptedRequestBuilder<TranscodeType>) super.v(option, value));
    }


    public EncryptedRequestBuilder<TranscodeType> K(b3.g_2<TranscodeType> requestListener) {
        return ((EncryptedRequestBuilder<TranscodeType>) super.K(requestListener));
    }


    @Override
    public RequestBuilder D(b3.g_2 requestListener) {

        return ((EncryptedRequestBuilder<TranscodeType>) super.D(requestListener));
    }



    /**
     * Typed alias for apply that returns EncryptedRequestBuilder without a cast at the call site.
     */
    public EncryptedRequestBuilder<TranscodeType> applyOptions(b3.a_2<?> options) {
        return ((EncryptedRequestBuilder<TranscodeType>) super.apply(options));
    }

    /**
     * Typed alias for h.
     */
    public EncryptedRequestBuilder<TranscodeType> cacheStrategy(k_2 strategy){
        return ((EncryptedRequestBuilder<TranscodeType>) super.h(strategy));
    }

    @Override
    public EncryptedRequestBuilder<TranscodeType> clone() {
        return ((EncryptedRequestBuilder<TranscodeType>) super.clone());
    }

    @Override
    public b3.a_2 f_5() {
        // f_5 returns clone(), so it gets this class's typed copy.
        return clone();
    }

}
