/*
 * Signed decimal arithmetic on a digit list plus a power-of-ten scale, built from a string or from
 * a digit list that may hold a decimal-point marker. Both constructors end in normalize, which
 * moves low-order zeros into the scale and caps the length at 32 digits. multiply and divide work
 * on the bare digit lists through mask-6 copies and then set sign and scale themselves; subtract
 * picks an AppUtilsKt helper by comparing signs.
 */
package numeric.decimal;

import app.util.AppUtilsKt;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Value is digits × 10^scale. Digits are stored least significant first, with a separate sign.
 * Mode 1 is numeric.
 */
public final class DecimalNumber {
    /**
     * Returns a copy of the digits rescaled to the targetScale by prepending (scale - targetScale) zeros. For [5]
     * with scale 2 and targetScale 0 this gives [0,0,5]. No padding is added when targetScale >= scale, nor to zero
     * (no digits), which would otherwise compare as longer than a small value.
     */
    public List<Integer> paddedDigits(int targetScale) {
        List<Integer> list = new ArrayList<>(this.digits);
        // An empty list means zero and is returned unpadded; copying first keeps callers from
        // changing this.digits.
        if (list.isEmpty()) return list;
        for (int i = 0; i < this.scale - targetScale; i++) {
            list.add(0, 0);
        }
        return list;
    }

    /**
     * Power of ten applied to digits, negative for fractional values: "1.25" gets -2.
     */
    public int scale;
    /**
     * Kept apart from the digits, so a zero can carry either sign.
     */
    public boolean negative;
    /**
     * Raw list of Integer; from a string each entry is 0 to 9, while the list constructor copies
     * every entry but -1 as given.
     */
    public List digits;
    /**
     * Selects the toString format; both constructors set it to 1.
     */
    public int mode;

    public DecimalNumber(String initValue) {
        this.mode = 1;
        Intrinsics.checkNotNullParameter(initValue, "initValue");
        this.digits = new ArrayList();
        // A dot at dotIndex leaves length - dotIndex - 1 digits after it, and each lowers the
        // scale by one.
        int dotIndex = StringsKt.indexOf(initValue, ".", 0, false);
        if (dotIndex > 0) {
            this.scale = -((initValue.length() - dotIndex) - 1);
        }
        int i = 0;
        while (i < initValue.length()) {
            char ch = initValue.charAt(i);
            i++;
            // A '-' anywhere sets the sign; the dot and any zeros before the first nonzero digit
            // are skipped, so "0.05" stores just [5] and, with scale -2, still means 0.05.
            if (ch == '-') {
                this.negative = true;
            } else if ((!this.digits.isEmpty() || ch != '0') && ch != '.') {
                int digit = Character.digit(ch, 10);
                // Any other character, such as '+' or a space, is rejected here.
                if (digit < 0) {
                    throw new IllegalArgumentException("Char " + ch + " is not a decimal digit");
                }
                // digits are stored least significant first
                this.digits.add(0, Integer.valueOf(digit));
            }
        }
        // Normalizing once all digits are in turns trailing zeros into scale. "120" becomes
        // [2,1] with scale 1, and "105" keeps its zero.
        normalize();
    }

    /**
     * The three passes run in this order: low zeros are stripped before the 32-digit cap is
     * measured, and high zeros are trimmed last.
     */
    public void normalize() {
        // move low-order zeros into the exponent
        while (this.digits.size() > 0 && ((Number) CollectionsKt.first(this.digits)).intValue() == 0) {
            List<Integer> list = this.digits;
            Intrinsics.checkNotNullParameter(list, "<this>");
            if (list.isEmpty()) {
                throw new NoSuchElementException("List is empty.");
            }
            list.remove(0);
            // [0,0,3] with scale 0 becomes [3] with scale 2; an all-zero list ends empty, with its
            // scale raised by its length.
            this.scale++;
        }
        // keep at most 32 significant digits
        if (this.digits.size() > 32) {
            // The lowest excess digits are set to 0, not removed, so length and scale stay and the
            // magnitude is truncated: with 33 digits only the lowest becomes 0.
            int excess = this.digits.size() - 32;
            for (int i = 0; i < excess; i++) {
                this.digits.set(i, 0);
            }
        }
        // drop leading zeros
        while (this.digits.size() > 1 && ((Number) CollectionsKt.last(this.digits)).intValue() == 0) {
            List<Integer> list = this.digits;
            Intrinsics.checkNotNullParameter(list, "<this>");
            if (list.isEmpty()) {
                throw new NoSuchElementException("List is empty.");
            }
            list.remove(CollectionsKt.getLastIndex(list));
        }
    }

    // subtract under the name the calculator calls
    public DecimalNumber minus(DecimalNumber decimalNumber) {
        return subtract(decimalNumber);
    }

    /**
     * Only the signs decide: unlike signs go to AppUtilsKt.add, like signs to AppUtilsKt.subtract,
     * each given both operands unchanged.
     */
    public DecimalNumber subtract(DecimalNumber decimalNumber) {
        return this.negative != decimalNumber.negative ? AppUtilsKt.add(this, decimalNumber) : AppUtilsKt.subtract(this, decimalNumber);
    }

    /**
     * Long division on the digit lists alone; the operands' scales are combined only when the
     * quotient is built.
     */
    public DecimalNumber divide(DecimalNumber decimalNumber) {
        ArrayList remainder = new ArrayList();
        // Mask 6 forces offset 0 and a positive sign, so the divisor is the integer formed by the
        // divisor's digits.
        DecimalNumber divisor = new DecimalNumber(decimalNumber.digits, 0, false, 6);
        ArrayList quotientDigits = new ArrayList();
        // Walks the dividend from its most significant digit down; remainder, like every digit
        // list here, holds its lowest digit first.
        int digitIndex = this.digits.size() - 1;
        int fractionDigits = 0;
        while (true) {
            // A remainder AppUtilsKt.isZero reports as zero is replaced by an empty list, so
            // bringing down the next digit leaves no zeros above it.
            if (AppUtilsKt.isZero(remainder)) {
                remainder = new ArrayList();
            }
            if (digitIndex < 0) {
                // past the last digit: go on with appended zeros for up to 32 fractional digits
                boolean more = false;
                if (!AppUtilsKt.isZero(remainder)) {
                    remainder.add(0, 0);
                    if (fractionDigits == 0) {
                        // marks the decimal point
                        quotientDigits.add(-1);
                    }
                    fractionDigits++;
                    more = fractionDigits <= 32;
                }
                if (!more) {
                    // quotientDigits is most significant first, so reversing it puts the -1 marker
                    // at the index equal to the count of fractional digits, which the list
                    // constructor turns into the scale: 1 / 4 builds [-1, 2, 5], reversed to [5,
                    // 2, -1], giving 25 with scale -2, that is 0.25.
                    DecimalNumber quotient = new DecimalNumber(CollectionsKt.asReversed(quotientDigits), 0, false, 6);
                    quotient.negative = this.negative != decimalNumber.negative;
                    // The dividend's scale minus the divisor's is added to the scale the marker
                    // produced.
                    quotient.scale = this.scale - decimalNumber.scale + quotient.scale;
                    quotient.normalize();
                    return quotient;
                }
            } else {
                // Prepending shifts the remainder up one place and puts the next dividend digit in
                // the units place.
                remainder.add(0, this.digits.get(digitIndex));
            }
            ArrayList rest = new ArrayList();
            int quotientDigit = 0;
            if (!AppUtilsKt.isZero(remainder)) {
                // All candidates 1 to 9 are tried with no early exit; each nonnegative difference
                // overwrites the last, so the largest fitting multiple wins.
                for (int candidate = 1; candidate < 10; candidate++) {
                    DecimalNumber difference = new DecimalNumber(remainder, 0, false, 6).subtract(divisor.multiply(new DecimalNumber(CollectionsKt.mutableListOf(new Integer[]{Integer.valueOf(candidate)}), 0, false, 6)));
                    if (!difference.negative) {
                        // With its trailing zeros back: a difference of 20 is kept as 20, not 2.
                        rest = (ArrayList) difference.paddedDigits(0);
                        quotientDigit = candidate;
                    }
                }
            }
            // A zero quotient digit leaves the remainder as it was, ready for the next digit.
            if (quotientDigit != 0) {
                remainder = rest;
            }
            digitIndex--;
            // Zeros before the first nonzero quotient digit are not stored; once the list holds
            // anything, the point marker included, zeros are kept.
            if (quotientDigits.size() != 0 || quotientDigit != 0) {
                quotientDigits.add(Integer.valueOf(quotientDigit));
            }
        }
    }

    public DecimalNumber multiply(DecimalNumber decimalNumber) {
        int size = this.digits.size();
        int otherSize = decimalNumber.digits.size();
        List<Integer> sum = new ArrayList<>();
        // Each digit of the other operand yields one row, shifted up by its position, carried by
        // AppUtilsKt.normalizeDigits and added into sum by AppUtilsKt.addDigits.
        for (int i = 0; i < otherSize; i++) {
            ArrayList row = new ArrayList();
            for (int shift = 0; shift < i; shift++) {
                row.add(0);
            }
            for (int j = 0; j < size; j++) {
                // Entries can reach 81 here, before the row is carried.
                row.add(Integer.valueOf(((Number) this.digits.get(j)).intValue() * ((Number) decimalNumber.digits.get(i)).intValue()));
            }
            AppUtilsKt.normalizeDigits(row);
            sum = AppUtilsKt.addDigits(sum, row);
        }
        DecimalNumber product = new DecimalNumber(sum, 0, false, 6);
        product.negative = this.negative != decimalNumber.negative;
        // product.scale already holds zeros that normalize moved out of sum, so the operands'
        // scales are added to it: 1.2 × 0.3 multiplies [2,1] by [3] into 36, and -1 + -1 gives
        // 0.36.
        product.scale = decimalNumber.scale + this.scale + product.scale;
        product.normalize();
        return product;
    }

    /**
     * The list is read lowest digit first, and every entry before a -1 is fractional: [5, 2, -1,
     * 3] stores [5, 2, 3] with scale -2, which is 3.25.
     */
    public DecimalNumber(List<Integer> value, int offset, boolean negative) {
        this.mode = 1;
        Intrinsics.checkNotNullParameter(value, "_value");
        this.digits = new ArrayList();
        this.negative = negative;
        Iterator<Integer> it = value.iterator();
        int index = 0;
        while (it.hasNext()) {
            int entry = it.next().intValue();
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // -1 marks the position of the decimal point
            if (entry == -1) {
                this.scale = -index;
            } else {
                this.digits.add(Integer.valueOf(entry));
            }
            index = nextIndex;
        }
        // The given offset is added after the marker's scale.
        this.scale += offset;
        normalize();
    }

    /**
     * Bit 2 of mask replaces offset with 0 and bit 4 replaces negative with false; each call in
     * this class passes 6, setting both.
     */
    public DecimalNumber(List value, int offset, boolean negative, int mask) {
        this(value, (mask & 2) != 0 ? 0 : offset, (mask & 4) != 0 ? false : negative);
    }

    @Override
    public String toString() {
        switch (this.mode) {
            case 1:
                // Prints the sign, the digits highest first, then the scale: negative [5, 2] with
                // scale -2 gives "-25 E-2".
                StringBuilder sb = new StringBuilder();
                if (this.negative) {
                    sb.append("-");
                }
                Iterator it = CollectionsKt.asReversed(this.digits).iterator();
                while (it.hasNext()) {
                    sb.append(((Number) it.next()).intValue());
                }
                sb.append(" E" + this.scale);
                String string = sb.toString();
                Intrinsics.checkNotNullExpressionValue(string, "ret.toString()");
                return string;
            // Any mode other than 1 falls back to Object.toString.
            default:
                return super.toString();
        }
    }
}
