/*
 * RequestManager whose builders are EncryptedRequestBuilder: as() builds one directly, and h, f
 * and both load overloads cast their results to that type. r wraps any options that are not
 * EncryptedRequestOptions before passing them to super.r.
 */
package app.vault.image;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import y2.n_2;

public class EncryptedRequestManager extends RequestManager {


    public EncryptedRequestManager(Glide glide,
                            y2.i_2 lifecycle,
                            n_2 treeNode,
                            Context context) {
        super(glide, lifecycle, treeNode, context);
    }


    @Override
    public RequestBuilder h() {
        return ((EncryptedRequestBuilder) super.h());
    }


    @Override
    public RequestBuilder as(Class resourceClass) {
        // The superclass fields p and q are passed as the builder's glide and context arguments.
        return new EncryptedRequestBuilder(p, this, resourceClass, q);
    }


    @Override
    public RequestBuilder f() {
        return ((EncryptedRequestBuilder) super.f());
    }



    /**
     * Wraps request options that are not yet {@link EncryptedRequestOptions} before applying them.
     */
    @Override
    public void r(b3.h_2 options) {
        if (!(options instanceof EncryptedRequestOptions)) {
            // Foreign options are copied into a new EncryptedRequestOptions through applyOptions;
            // options already of that type pass through unchanged.
            options = new EncryptedRequestOptions().applyOptions(options);
        }
        super.r(options);
    }

    @Override
    public RequestBuilder load(Uri model) {
        // Gets a builder from h(), then calls P on it with the model.
        return (EncryptedRequestBuilder) ((EncryptedRequestBuilder) h()).P(model);
    }


    @Override
    public RequestBuilder load(String model) {
        return (EncryptedRequestBuilder) ((EncryptedRequestBuilder) h()).P(model);
    }

}
