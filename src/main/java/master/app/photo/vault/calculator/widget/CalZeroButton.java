package master.app.photo.vault.calculator.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Calculator key whose right padding is half its measured width. For example, a width of 400 px
 * gives 200 px of right padding.
 */
public final class CalZeroButton extends CalButton {

    public CalZeroButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // keeps the label within the left half of the wide button
        int rightPadding = getMeasuredWidth() / 2;
        setPadding(0,0,rightPadding,0);
    }
}
