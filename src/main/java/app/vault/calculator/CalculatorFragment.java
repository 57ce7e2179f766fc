/*
 * A working calculator screen whose keys also serve as a passcode entry and a gate to
 * VaultActivity. Each button code from the data-binding listener mutates the shared Calculator
 * state machine. updateDisplay then renders either the digits being typed or the computed result,
 * and the operator buttons' stroke highlight is refreshed. Key -3 first checks the typed digits as
 * a passcode: in setup mode it records and confirms a new one, otherwise a match with
 * unlockPasscode opens the vault. A long press on -2 after a specific digit string shows a
 * biometric prompt instead. Coroutines on the lifecycle scope are started from onCreate and from
 * every onResume.
 */
package app.vault.calculator;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.core.widget.AutoSizeableTextView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

import calculator.ButtonClickListener;
import app.binding2.CalculatorBinding;
import app.calculator.Calculator;
import app.calculator.CalculatorState;
import app.calculator.Operator;
import app.dialog.AlertDialog;
import app.fingerprint.FingerprintAuthHelper;
import app.ui.click.ActionClickListener;
import logging.AppLogger;
import numeric.decimal.DecimalNumber;
import app.util.AppUtilsKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import master.app.photo.vault.calculator.widget.CalButton;
import master.app.photo.vault.modules.main.VaultActivity;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class CalculatorFragment extends Fragment {
    /**
     * The single state machine that every key press mutates; updateDisplay reads its digits,
     * negated flag, result and state.
     */
    public final Calculator calculator = new Calculator();
    /**
     * Non-null only between onCreateView and onDestroyView; updateDisplay asserts it is non-null,
     * so calling it outside that window throws.
     */
    public CalculatorBinding binding;
    /**
     * First entry of a new passcode during setup; null means nothing has been entered yet. The
     * second entry is compared against it, and it is formatted into the important dialog.
     */
    public String pendingPasscode;
    /**
     * Compared with the typed digits on key -3 when not in setup mode; while null it never matches
     * a digit string, so the vault cannot open that way.
     */
    public String unlockPasscode;
    /**
     * When true, key -3 runs the two-step record-and-confirm flow instead of comparing against
     * unlockPasscode.
     */
    public boolean awaitingConfirmation;
    /**
     * Only its cancellationSignal is used here, and it is cancelled in onDestroy.
     */
    public FingerprintAuthHelper fingerprintHelper;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppLogger.e("fingerprint_helper", "detectFingerprint.");
        // Launched on the lifecycle scope, so the coroutine is cancelled when the fragment is
        // destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DetectFingerprintContinuation(this, null));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment framework attaches the returned root
        // itself.
        CalculatorBinding calculatorBinding = DataBindingUtil.inflate(inflater, master.app.photo.vault.calculator.R.layout.fragment_calculator, container, false);
        // Codes used below: 0 to 9 are digits, -9 is the decimal point, -8 evaluates, -7 to -4 are
        // the operators, -3 is percent or passcode check, -2 toggles the sign and -1 clears.
        calculatorBinding.setViewModel(new ButtonClickListener() {
            @Override
            public boolean onButtonLongClick(int code) {
                CalculatorFragment calculatorFragment = CalculatorFragment.this;
                // Acts only on a long press of -2 while the typed digits spell this exact string;
                // otherwise it returns false so the press is reported as not handled.
                if (code != -2 || !Intrinsics.areEqual(calculatorFragment.calculator.digitsAsString(), "7934606"))
                    return false;

                Context context = calculatorFragment.requireContext();
                // The main executor delivers the callback on the UI thread, where openVaultScreen
                // can start an activity and finish this one.
                Executor executor = ContextCompat.getMainExecutor(context);
                BiometricAuthCallback callback = new BiometricAuthCallback(calculatorFragment);

                BiometricPrompt prompt = new BiometricPrompt(calculatorFragment, executor, callback);

                // Shows the system prompt. On success the callback opens the vault; failures and
                // errors change nothing.
                prompt.authenticate(new BiometricPrompt.PromptInfo.Builder()
                        .setTitle("Calculator+ Login")
                        .setSubtitle("Log in using your biometric credential")
                        .setAllowedAuthenticators(33023)
                        .build());
                return true;
            }

            @Override
            public void onButtonClick(int code) {
                CalculatorFragment calculatorFragment = CalculatorFragment.this;
                AppLogger.e("calculator", Intrinsics.stringPlus("onDigitClick -> ", code));
                switch (code) {
                    // -1 in digits is the decimal-point marker. It is added only when absent, so a
                    // number never holds two points.
                    case -9: {
                        Calculator calculator = calculatorFragment.calculator;
                        if (!calculator.digits.contains(-1)) {
                            calculator.pressDigit(-1);
                        }
                        break;
                    }
                    // Evaluation branches on the state ordinal. Ordinal 0 with an operator feeds
                    // the previous result back as the left operand and recomputes. Ordinal 1 turns
                    // the typed number into the result. Ordinal 2 reuses the left operand when no
                    // right operand exists, so "5 × =" computes with 5 and 5. Ordinal 3 takes the
                    // typed number as the right operand.
                    case -8: {
                        Calculator calculator = calculatorFragment.calculator;
                        int ordinal = calculator.state.ordinal();
                        if (ordinal == 0) {
                            if (calculator.operator != null) {
                                calculator.leftOperand = calculator.result;
                                calculator.compute();
                            }
                        } else if (ordinal == 1) {
                            calculator.result = calculator.currentValue();
                        } else if (ordinal == 2) {
                            if (calculator.rightOperand == null) {
                                calculator.rightOperand = calculator.leftOperand;
                            }
                            calculator.compute();
                        } else if (ordinal == 3) {
                            calculator.rightOperand = calculator.currentValue();
                            calculator.compute();
                        }
                        // Every branch ends in INIT with the digits cleared, so the result stays
                        // on screen and the next digit starts a new number.
                        calculator.state = CalculatorState.INIT;
                        calculator.clearDigits();
                        calculator.logState();
                        break;
                    }
                    case -7:
                        calculatorFragment.calculator.pressOperator(Operator.PLUS);
                        break;
                    case -6:
                        calculatorFragment.calculator.pressOperator(Operator.MINUS);
                        break;
                    case -5:
                        calculatorFragment.calculator.pressOperator(Operator.MULTIPLY);
                        break;
                    case -4:
                        calculatorFragment.calculator.pressOperator(Operator.DIVIDE);
                        break;
                    // Passcode handling runs first. Only the paths that do not break fall through
                    // to the percent logic below.
                    case -3: {
                        AppLogger.e("calculator", calculatorFragment.calculator.isPasscodeCandidate() + " checking passcode");
                        if (calculatorFragment.calculator.isPasscodeCandidate()) {
                            if (calculatorFragment.awaitingConfirmation) {
                                String existing = calculatorFragment.pendingPasscode;
                                // First setup entry: stored, shown back in the dialog, and the
                                // calculator is reset so the confirming entry starts empty.
                                if (existing == null) {
                                    calculatorFragment.pendingPasscode = calculatorFragment.calculator.digitsAsString();
                                    calculatorFragment.showImportantDialog();
                                    calculatorFragment.calculator.reset();
                                    break;
                                } else if (Intrinsics.areEqual(existing, calculatorFragment.calculator.digitsAsString())) {
                                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(calculatorFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SavePasscodeContinuation(calculatorFragment, null));
                                    break;
                                } else {
                                    // Mismatch: the input is cleared and the dialog is shown again
                                    // with the original pendingPasscode unchanged, so the user
                                    // repeats the first code.
                                    calculatorFragment.calculator.reset();
                                    calculatorFragment.showImportantDialog();
                                    break;
                                }
                            } else if (Intrinsics.areEqual(calculatorFragment.calculator.digitsAsString(), calculatorFragment.unlockPasscode)) {
                                calculatorFragment.openVaultScreen();
                                break;
                            }
                        }
                        // Percent is reached when the digits are not a candidate, or when they do
                        // not match outside setup mode. For example, typing 50 in ordinal 1 makes
                        // 0.5 the result and returns to INIT.
                        Calculator calculator = calculatorFragment.calculator;
                        int ordinal = calculator.state.ordinal();
                        if (ordinal == 0) {
                            DecimalNumber result = calculator.result;
                            if (result != null) {
                                calculator.result = result.divide(AppUtilsKt.fromInt(100));
                            }
                        } else if (ordinal == 1) {
                            DecimalNumber value = calculator.currentValue().divide(AppUtilsKt.fromInt(100));
                            calculator.result = value;
                            calculator.state = CalculatorState.INIT;
                        } else if (ordinal == 2) {
                            // With no left operand, zero is assumed, so the result becomes 0.
                            if (calculator.leftOperand == null) {
                                calculator.leftOperand = AppUtilsKt.fromInt(0);
                            }
                            DecimalNumber leftValue = calculator.leftOperand;
                            Intrinsics.checkNotNull(leftValue);
                            calculator.result = leftValue.divide(AppUtilsKt.fromInt(100));
                            calculator.state = CalculatorState.INIT;
                        }
                        calculator.logState();
                        break;
                    }
                    // Sign toggle. In ordinal 0 an existing result flips its sign in place; with
                    // no result, a new negative entry begins in LEFT_INPUT. In ordinal 2 the
                    // digits are cleared and the toggled sign starts the right operand.
                    case -2: {
                        Calculator calculator = calculatorFragment.calculator;
                        int ordinal = calculator.state.ordinal();
                        if (ordinal == 0) {
                            DecimalNumber result = calculator.result;
                            if (result != null) {
                                Intrinsics.checkNotNull(result);
                                result.negative = !result.negative;
                            } else {
                                calculator.state = CalculatorState.LEFT_INPUT;
                                calculator.negated = !calculator.negated;
                            }
                        } else if (ordinal == 1) {
                            calculator.negated = !calculator.negated;
                        } else if (ordinal == 2) {
                            calculator.clearDigits();
                            calculator.negated = !calculator.negated;
                            calculator.state = CalculatorState.RIGHT_INPUT;
                        } else if (ordinal == 3) {
                            calculator.negated = !calculator.negated;
                        }
                        calculator.logState();
                        break;
                    }
                    case -1: {
                        Calculator calculator = calculatorFragment.calculator;
                        int ordinal = calculator.state.ordinal();
                        // Ordinals 0 to 2 get a full reset. Ordinal 3 clears only the right-hand
                        // entry, returning to OPERATOR_INPUT with a right operand of zero.
                        if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
                            calculator.reset();
                        } else if (ordinal == 3) {
                            calculator.clearDigits();
                            calculator.state = CalculatorState.OPERATOR_INPUT;
                            calculator.rightOperand = AppUtilsKt.fromInt(0);
                        }
                        calculator.logState();
                        break;
                    }
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        calculatorFragment.calculator.pressDigit(code);
                        break;
                    default:
                        break;
                }

                // Runs after every code, including unknown ones that changed nothing.
                calculatorFragment.updateDisplay();

                Calculator calculator = calculatorFragment.calculator;
                CalculatorState state = calculator.state;
                // Highlights the button of the pending operator, chosen by its ordinal
                CalButton active = null;
                // A pending operator is highlighted only in OPERATOR_INPUT or RIGHT_INPUT, mapping
                // operator ordinals 3, 2, 1, 0 to add, subtract, multiply and divide.
                if (state == CalculatorState.OPERATOR_INPUT || state == CalculatorState.RIGHT_INPUT) {
                    Operator operator = calculator.operator;
                    if (operator != null) {
                        switch (operator.ordinal()) {
                            case 3:
                                active = calculatorFragment.binding.addButton;
                                break;
                            case 2:
                                active = calculatorFragment.binding.subtractButton;
                                break;
                            case 1:
                                active = calculatorFragment.binding.multiplyButton;
                                break;
                            case 0:
                                active = calculatorFragment.binding.divideButton;
                                break;
                            default:
                                break;
                        }
                    }
                }

                for (CalButton btn : new CalButton[]{
                        calculatorFragment.binding.divideButton,
                        calculatorFragment.binding.multiplyButton,
                        calculatorFragment.binding.subtractButton,
                        calculatorFragment.binding.addButton
                }) {
                    // The active button's stroke is left as it is; only the other operator buttons
                    // are cleared and redrawn.
                    if (!Intrinsics.areEqual(btn, active)) {
                        btn.strokeVisible = false;
                        btn.invalidate();
                    }
                }
                // The label follows the -1 behaviour: "AC" in INIT, otherwise "C".
                calculatorFragment.binding.clearButton.setText(
                        calculatorFragment.calculator.state == CalculatorState.INIT ? "AC" : "C"
                );
            }
        });
        // Only the four operator buttons can show a stroke, which the highlight loop above relies
        // on.
        calculatorBinding.divideButton.strokeEnabled = true;
        calculatorBinding.multiplyButton.strokeEnabled = true;
        calculatorBinding.subtractButton.strokeEnabled = true;
        calculatorBinding.addButton.strokeEnabled = true;
        calculatorBinding.questionIcon.setOnClickListener(new ActionClickListener(this));
        this.binding = calculatorBinding;
        // Called after binding is assigned, because updateDisplay reads this.binding rather than
        // the local variable.
        updateDisplay();
        View root = this.binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FingerprintAuthHelper fingerprintAuthHelper = this.fingerprintHelper;
        if (fingerprintAuthHelper != null) {
            AppLogger.e("fingerprint_helper", "stopListener");
            // With no signal yet, nothing is cancelled.
            CancellationSignal cancellationSignal = (CancellationSignal) fingerprintAuthHelper.cancellationSignal;
            if (cancellationSignal != null) {
                cancellationSignal.cancel();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views; any updateDisplay call after this fails its not-null check until the
        // next onCreateView.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only on first creation.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadPasswordContinuation(this, null));
    }

    /**
     * Renders calculator.result when it exists; otherwise renders the digits being typed.
     */
    public final void updateDisplay() {
        CalculatorBinding calculatorBinding = binding;
        Intrinsics.checkNotNull(calculatorBinding);
        TextView textView = calculatorBinding.displayText;

        String text = null;
        DecimalNumber decimalNumber = calculator.result;
        if (decimalNumber == null) {

            StringBuilder displayString = new StringBuilder();

            if (calculator.negated) {
                displayString.append('-');
            }

            // Typed input with -1 as the decimal marker: a leading point gets a "0", and commas
            // group the integer part. For example, digits [1,2,3,4,-1,5] give dotPos 4, a comma
            // after the 1 (4-0-1 = 3), and "1,234.5". After the point dotPos-index-1 is negative,
            // so no commas appear there.
            if (calculator.digits.isEmpty()) {

                displayString.append('0');

            } else {

                if (((Number) CollectionsKt.first(calculator.digits)).intValue() == -1) {

                    displayString.append('0');

                }

                int dotPos = calculator.digits.contains(-1) ?

                        calculator.digits.indexOf(-1) : calculator.digits.size();


                int index = 0;

                for (Object entry : calculator.digits) {

                    int nextIndex = index + 1;

                    if (index < 0) {

                        CollectionsKt.throwIndexOverflow();

                        throw null;

                    }

                    int digit = ((Number) entry).intValue();

                    if (digit == -1) {

                        displayString.append('.');

                    } else {

                        displayString.append(digit);

                        if ((dotPos - index - 1) % 3 == 0 && (dotPos - index - 1) > 0) {

                            displayString.append(',');

                        }

                    }


                    index = nextIndex;

                }

            }

            String displayValue = displayString.toString();

            Intrinsics.checkNotNullExpressionValue(displayValue, "displayString.toString()");

            text = displayValue;

        } else {

            int maxDigits = 9;

            // The result's digits are read least significant first; an empty list or a
            // most-significant digit of 0 is shown as "0".
            if (decimalNumber.digits.size() == 0) {

                text = "0";

            } else if (((Number) CollectionsKt.last(decimalNumber.digits)).intValue() == 0) {

                text = "0";

            } else {

                StringBuilder resultString = new StringBuilder();

                if (decimalNumber.negative) {

                    resultString.append('-');

                }

                // size + scale is the count of integer digits. For example, digits [5,2,1] with
                // scale -1 give dotPos 2 and "12.5".
                int dotPos = decimalNumber.digits.size() + decimalNumber.scale;

                if (dotPos < 0) {

                    dotPos = 0;

                }

                List digits = CollectionsKt.reversed(decimalNumber.digits);

                // The power of ten of the leading digit: [5] with scale -3 gives -3.
                int exponent = decimalNumber.scale + decimalNumber.digits.size() - 1;

                // Pure fractions: a leading-zero count up to 7 is written out, so [5] with scale
                // -3 (size+scale = -2) becomes "0.005". Larger counts go to formatDigits with the
                // exponent.
                if (dotPos == 0) {

                    int rawDotPos = decimalNumber.digits.size() + decimalNumber.scale;

                    int leadingZeros = Math.abs(rawDotPos);

                    if (leadingZeros > 7) {

                        String rounded = calculator.formatDigits(digits, exponent, maxDigits, String.valueOf(resultString));

                        resultString = new StringBuilder(rounded);

                    } else {

                        resultString.append("0.");

                        int position = 1;

                        for (int s = 0; s < leadingZeros; s++) {

                            resultString.append('0');

                            position++;

                        }

                        int idx = 0;

                        for (Object digitObj : digits) {

                            int nextIdx = idx + 1;

                            if (idx < 0) {

                                CollectionsKt.throwIndexOverflow();

                                throw null;

                            }

                            int rawDigit = ((Number) digitObj).intValue();

                            // position counts the "0" and each written digit; at position 8 the
                            // digit is rounded up when the next one is above 4. A 9 is left as is
                            // because no carry is propagated, and output stops there.
                            boolean isLastVisible = maxDigits - position - 1 == 0;

                            int finalDigit = rawDigit;

                            if (isLastVisible && idx < digits.size() - 1 && ((Number) digits.get(nextIdx)).intValue() > 4 && rawDigit != 9) {

                                finalDigit++;

                            }

                            resultString.append(finalDigit);

                            position++;

                            if (isLastVisible) break;

                            idx = nextIdx;

                        }

                    }

                } else if (dotPos <= 9) {

                    int loopIndex = 0;

                    int visibleCount = 0;

                    for (Object digitObj : digits) {

                        int nextLoopIndex = loopIndex + 1;

                        if (loopIndex < 0) {

                            CollectionsKt.throwIndexOverflow();

                            throw null;

                        }

                        int rawDigit = ((Number) digitObj).intValue();

                        if (loopIndex == dotPos) {

                            resultString.append('.');

                        }

                        boolean isLastDigit = maxDigits - visibleCount - 1 == 0;



                        int finalDigit = rawDigit;

                        if (isLastDigit && decimalNumber.scale < 0 && loopIndex < digits.size() - 1 && ((Number) digits.get(nextLoopIndex)).intValue() > 4 && rawDigit != 9) {

                            finalDigit++;

                        }

                        // Appending main digit

                        resultString.append(finalDigit);



                        // Thousands grouping

                        int absPosition = dotPos - loopIndex - 1;



                        if (absPosition % 3 == 0 && absPosition > 0) {

                            resultString.append(",");

                        }



                        visibleCount++;



                        if (isLastDigit) break;



                        loopIndex = nextLoopIndex;

                    }



                    // A positive scale adds trailing zeros with grouping: [5] with scale 3 gives
                    // dotPos 4 and "5,000".
                    int remainingZeros = decimalNumber.scale;



                    if (remainingZeros > 0) {

                        for (int zeroIndex = 0; zeroIndex < remainingZeros; zeroIndex++) {

                            int actualIdx = digits.size() + zeroIndex;



                            // Append zero

                            resultString.append('0');



                            int absPos = dotPos - actualIdx - 1;



                            if (absPos % 3 == 0 && absPos > 0) {

                                resultString.append(",");

                            }

                        }

                    }



                } else {



                    // More than 9 integer digits are handed to formatDigits with the exponent.
                    String formatted = calculator.formatDigits(digits, exponent, maxDigits, String.valueOf(resultString));

                    resultString = new StringBuilder(formatted);

                }



                String resultValue = resultString.toString();

                Intrinsics.checkNotNullExpressionValue(resultValue, "resultString.toString()");

                text = resultValue;

            }

        }

        textView.setText(text);
        CalculatorBinding sizingBinding = binding;
        Intrinsics.checkNotNull(sizingBinding);
        TextView sizingView = sizingBinding.displayText;
        // On O_MR1 and above the TextView method is called directly. Below that, auto-size is set
        // only if the view implements AutoSizeableTextView. It is reapplied after every update.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            sizingView.setAutoSizeTextTypeUniformWithConfiguration(32, 64, 2, 2);
        } else if (sizingView instanceof AutoSizeableTextView) {
            ((AutoSizeableTextView) sizingView).setAutoSizeTextTypeUniformWithConfiguration(32, 64, 2, 2);
        }
    }

    public final void showSetupPasswordDialog() {
        Context context = requireContext();
        String title = getString(master.app.photo.vault.calculator.R.string.setup_password);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.setup_password)");
        String message = getString(master.app.photo.vault.calculator.R.string.setup_password_desc);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.setup_password_desc)");
        String okText = getString(master.app.photo.vault.calculator.R.string.ok);
        Intrinsics.checkNotNullExpressionValue(okText, "getString(R.string.ok)");
        // Both actions return Unit with no side effect, so the buttons add nothing beyond what
        // AlertDialog does itself.
        new AlertDialog(context, title, message, false, null, okText, SetupConfirmAction.INSTANCE, SetupDismissAction.INSTANCE).show();
    }

    public final void showImportantDialog() {
        Context context = requireContext();
        String title = getString(master.app.photo.vault.calculator.R.string.important);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.important)");
        String template = getString(master.app.photo.vault.calculator.R.string.important_desc);
        Intrinsics.checkNotNullExpressionValue(template, "getString(R.string.important_desc)");
        Locale locale = Locale.getDefault();
        String passcode = this.pendingPasscode;
        // pendingPasscode fills two format arguments. String.format ignores extra arguments, and a
        // null passcode prints as "null".
        String format = String.format(locale, template, Arrays.copyOf(new Object[]{passcode, passcode}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "format(locale, this, *args)");
        String okText = getString(master.app.photo.vault.calculator.R.string.ok);
        Intrinsics.checkNotNullExpressionValue(okText, "getString(R.string.ok)");
        new AlertDialog(context, title, format, true, null, okText, ImportantConfirmAction.INSTANCE, ImportantDismissAction.INSTANCE).show();
    }

    public final void openVaultScreen() {
        Intent intent = new Intent(requireContext(), VaultActivity.class);
        // CLEAR_TOP together with finishing the host activity keeps the calculator off the back
        // stack. requireContext throws if the fragment is detached.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        requireActivity().finish();
    }
}
