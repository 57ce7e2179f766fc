package album.tasks;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceHelper {

    /**
     * Runs the null check on resource with resourceSecondary as its message, then loads string res
     * and checks it with resourceThird as the message.
     */
    public static String resourceString(String resource, String resourceSecondary, ViewableMediaAlbumBaseFragment viewableMediaAlbumBaseFragment, int res, String resourceThird) {
        Intrinsics.checkNotNullExpressionValue(resource, resourceSecondary);
        String substring = viewableMediaAlbumBaseFragment.getResources().getString(res);
        Intrinsics.checkNotNullExpressionValue(substring, resourceThird);
        return substring;
    }
}
