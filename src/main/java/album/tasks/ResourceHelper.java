package album.tasks;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceHelper {

    /**
     * Runs the null check on value with valueExpression as its message, then loads string resId
     * and checks it with resultExpression as the message.
     */
    public static String resourceString(String value, String valueExpression, ViewableMediaAlbumBaseFragment fragment, int resId, String resultExpression) {
        Intrinsics.checkNotNullExpressionValue(value, valueExpression);
        String result = fragment.getResources().getString(resId);
        Intrinsics.checkNotNullExpressionValue(result, resultExpression);
        return result;
    }
}
