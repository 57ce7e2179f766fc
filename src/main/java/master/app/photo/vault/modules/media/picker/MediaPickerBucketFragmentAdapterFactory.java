/*
 * Returns a new MediaPickerBucketAdapter each time it is invoked. The shared INSTANCE is passed to
 * LazyKt.lazy, so each fragment builds its adapter once, on first use.
 */
package master.app.photo.vault.modules.media.picker;

import kotlin.jvm.functions.Function0;

import mediapicker.MediaPickerBucketAdapter;

import kotlin.jvm.internal.Lambda;

public final class MediaPickerBucketFragmentAdapterFactory extends Lambda implements Function0 {
    public static final MediaPickerBucketFragmentAdapterFactory INSTANCE = new MediaPickerBucketFragmentAdapterFactory();

    public MediaPickerBucketFragmentAdapterFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new MediaPickerBucketAdapter();
    }
}
