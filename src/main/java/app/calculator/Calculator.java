/*
 * Models a four-function calculator as a state machine. Digit presses fill the digits list that
 * currentValue turns into a DecimalNumber. Operator presses store that value as the left or right
 * operand, and with a right operand they run compute so its result becomes the next left operand.
 * The public fields are the shared state that every key-press method reads and resets.
 */
package app.calculator;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import app.util.AppUtilsKt;
import numeric.decimal.DecimalNumber;

public final class Calculator {

    /**
     * Digits in the order they were typed, most significant first; an entry of -1 is tolerated as
     * a negative placeholder.
     */
    public final ArrayList<Integer> digits = new ArrayList<>();
    public CalculatorState state = CalculatorState.INIT;
    public DecimalNumber leftOperand;
    public DecimalNumber rightOperand;
    public DecimalNumber result;
    public Operator operator;
    public boolean negated;


    // debugging ------------------------------------------------------------------------------------------------------

    public DecimalNumber currentValue() {
        // The digit list is passed reversed, so the constructor receives the last typed digit
        // first, with exponent zero and the sign taken from negated.
        return new DecimalNumber(CollectionsKt.reversed(digits), 0, negated);
    }

    public void logState() {
        Log.d("calculator", "[" +
                state +
                ")] " +
                describe(leftOperand) +
                " <" +
                (operator == null ? "_" : operator.toString()) +
                "> " +
                describe(rightOperand) +
                " = " +
                describe(result) +
                "  >>" +
                currentValue() +
                ']');
    }


    // computation ----------------------------------------------------------------------------------------------------

    public void compute() {

        // calculate according to the operator

        final Operator operator = this.operator;
        // With no operator pending there is nothing to compute and result keeps its previous
        // value; a missing operand counts as zero.
        if (operator == null) return;
        if (leftOperand == null) leftOperand = AppUtilsKt.fromInt(0);
        if (rightOperand == null) rightOperand = AppUtilsKt.fromInt(0);

        Log.d("calculator", "operator ---> " + leftOperand + ' ' + operator + ' ' + rightOperand);

        switch (operator) {
            case PLUS:
                // PLUS splits on sign: operands with matching signs go to AppUtilsKt.add, and
                // mixed signs go to AppUtilsKt.subtract.
                if (leftOperand.negative == rightOperand.negative)
                    result = AppUtilsKt.add(leftOperand, rightOperand);
                else
                    result = AppUtilsKt.subtract(leftOperand, rightOperand);
                break;

            case MINUS:
                result = leftOperand.minus(rightOperand);
                break;

            case MULTIPLY:
                result = leftOperand.multiply(rightOperand);
                break;

            case DIVIDE:
                result = leftOperand.divide(rightOperand);
                break;
        }
    }

    public String digitsAsString() {
        StringBuilder builder = new StringBuilder();
        for (Integer digit : digits) builder.append(digit);
        return builder.toString();
    }

    @SuppressWarnings("SameParameterValue")
    public String formatDigits(List<Integer> digits, int exponent, int maxLen, String prefix) {
        StringBuilder resultString = new StringBuilder(prefix);

        // calculate how many significant digits we can preserve

        String exponentString = "e" + exponent;
        // The exponent suffix takes up part of maxLen, while the decimal point is not counted; for
        // example, digits 1,2,3,4,5,6 with exponent 5 and maxLen 6 leave 4 significant digits.
        int significantDigits = maxLen - exponentString.length();

        // generate result string and round-up where needed

        int digitPosition = 0;
        // Tracing that example: it appends 1, the point, 2 and 3, then at position 3 the next
        // digit 5 rounds 4 up to 5, giving "1.235e5". A 9 is never rounded, and no carry happens.
        // If maxLen leaves no room, every digit is appended.
        for (Integer boxedDigit : digits) {

            int digit = boxedDigit;

            // add decimal separator after first digit

            if (digitPosition == 1) resultString.append('.');

            // determine if we reached the max amount of digits and need to round-up:

            boolean isFinished = significantDigits - digitPosition - 1 == 0;

            // round-up to the next digit if the current last digit's next neighbor is 5 or
            // greater ... but unless the current last digit is already highest value:

            if (isFinished && digitPosition < digits.size() - 1 && digits.get(digitPosition + 1) > 4 && digit != 9) digit++;

            // append the digit:

            resultString.append(String.valueOf(digit));

            // stop appending digits when we reach the max length

            if (isFinished) break;

            digitPosition += 1;
        }

        // done:

        resultString.append(exponentString);
        return resultString.toString();
    }

    public String describe(DecimalNumber number) {
        return number != null ? number.toString() : "_";
    }

    public void clearDigits() {
        negated = false;
        digits.clear();
    }

    public void reset() {
        state = CalculatorState.INIT;
        operator = null;
        negated = false;
        digits.clear();
        result = null;
        leftOperand = null;
        rightOperand = null;
        logState();
    }

    public void pressDigit(int digit) {

        // manage state

        switch (state) {
            case INIT:
                // Starting fresh from INIT wipes any previous result and operands before the first
                // digit is taken.
                reset();
                state = CalculatorState.LEFT_INPUT;
                break;

            // The first digit after an operator starts the right operand on an empty digit list.
            // The state switches even if the early returns below drop this digit.
            case OPERATOR_INPUT:
                state = CalculatorState.RIGHT_INPUT;
                clearDigits();
                result = null;
                break;
        }

        // ignore leading zeroes

        if (digits.isEmpty() && digit == 0) return;

        // don't exceed max 9 digits + (space for negative 'place holder')

        if ((digits.size() - (digits.contains(-1) ? 1 : 0)) >= 9) return;

        // append digit

        digits.add(digit);
        // A leading zero is skipped, so the value stays zero. At most nine real digits are kept,
        // with one -1 entry not counted.
        logState();
    }

    public boolean isPasscodeCandidate() {
        // True only while typing the left operand with exactly four non-negated digits and no -1
        // entry.
        return state == CalculatorState.LEFT_INPUT &&
                !negated &&
                !digits.contains(-1) &&
                digits.size() == 4;
    }

    public void pressOperator(Operator operator) {
        // manage operands

        switch (state) {
            // After a reset result is null, so the left operand stays null and compute later
            // treats it as zero.
            case INIT:
                leftOperand = result;
                rightOperand = null;
                break;

            case LEFT_INPUT:
                leftOperand = currentValue();
                break;

            // A second operator after a right operand evaluates the pending operation first, so 2
            // + 3 × uses 5 as the new left operand.
            case RIGHT_INPUT:
                rightOperand = currentValue();
                compute();
                leftOperand = result;
                rightOperand = null;
                break;
        }

        // manage state

        this.operator = operator;
        // In OPERATOR_INPUT no operand changes, so pressing another operator only replaces the
        // pending one.
        state = CalculatorState.OPERATOR_INPUT;
        logState();
    }
}
