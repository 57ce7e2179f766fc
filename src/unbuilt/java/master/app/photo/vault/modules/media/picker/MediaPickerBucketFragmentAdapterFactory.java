package master.app.photo.vault.modules.media.picker;

import app.func.Function0;

import mediapicker.MediaPickerBucketAdapter;

import runtime.lambdas.Lambda;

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
