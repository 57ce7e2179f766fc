/*
 * Abstract data-binding base for a calculator screen. A subclass constructor passes the bound
 * views in, and this class keeps each button, the display and hint text and the help icon in final
 * fields. The one mutable field is viewModel, which holds the ButtonClickListener that a
 * subclass's setViewModel stores. The view fields never change after construction.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import calculator.ButtonClickListener;

import master.app.photo.vault.calculator.widget.CalButton;
import master.app.photo.vault.calculator.widget.CalZeroButton;

public abstract class CalculatorBinding extends ViewDataBinding {

    @NonNull
    public final CalZeroButton zeroButton;

    @NonNull
    public final CalButton oneButton;

    @NonNull
    public final CalButton twoButton;

    @NonNull
    public final CalButton threeButton;

    @NonNull
    public final CalButton fourButton;

    @NonNull
    public final CalButton fiveButton;

    @NonNull
    public final CalButton sixButton;

    @NonNull
    public final CalButton sevenButton;

    @NonNull
    public final CalButton eightButton;

    @NonNull
    public final CalButton nineButton;

    @NonNull
    public final CalButton clearButton;

    @NonNull
    public final CalButton signButton;

    @NonNull
    public final CalButton percentButton;

    @NonNull
    public final CalButton subtractButton;

    @NonNull
    public final CalButton decimalButton;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final ImageView questionIcon;

    @NonNull
    public final CalButton equalsButton;

    @NonNull
    public final TextView displayText;

    @NonNull
    public final CalButton multiplyButton;

    @NonNull
    public final CalButton addButton;

    @NonNull
    public final CalButton divideButton;

    /**
     * It is public and non-final because setViewModel assigns it; nothing in this class reads it.
     */
    public ButtonClickListener viewModel;

    /**
     * The parameter order differs from the field order, so a new view must be added at the
     * matching position in each subclass call. digitPad is accepted but not kept in any field.
     */
    public CalculatorBinding(Object _bindingComponent, View _root, int _localFieldCount, CalZeroButton zeroButton,
            CalButton oneButton, CalButton twoButton, CalButton threeButton, CalButton fourButton,
            CalButton fiveButton, CalButton sixButton, CalButton sevenButton, CalButton eightButton,
            CalButton nineButton, ImageView questionIcon, ConstraintLayout digitPad, TextView displayText,
            CalButton decimalButton, CalButton clearButton, CalButton divideButton, CalButton equalsButton,
            CalButton subtractButton, CalButton multiplyButton, CalButton signButton, CalButton percentButton,
            CalButton addButton, TextView hintText) {
        // The local field count is the number of observable fields ViewDataBinding tracks; the
        // calculator subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.zeroButton = zeroButton;
        this.oneButton = oneButton;
        this.twoButton = twoButton;
        this.threeButton = threeButton;
        this.fourButton = fourButton;
        this.fiveButton = fiveButton;
        this.sixButton = sixButton;
        this.sevenButton = sevenButton;
        this.eightButton = eightButton;
        this.nineButton = nineButton;
        this.questionIcon = questionIcon;
        this.displayText = displayText;
        this.decimalButton = decimalButton;
        this.clearButton = clearButton;
        this.divideButton = divideButton;
        this.equalsButton = equalsButton;
        this.subtractButton = subtractButton;
        this.multiplyButton = multiplyButton;
        this.signButton = signButton;
        this.percentButton = percentButton;
        this.addButton = addButton;
        this.hintText = hintText;
    }

    /**
     * Implementations store the listener in viewModel; the annotation allows null.
     */
    public abstract void setViewModel(@Nullable ButtonClickListener viewModel);
}
