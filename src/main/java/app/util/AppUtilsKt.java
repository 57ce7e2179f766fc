/*
 * Static helpers used across the app: digit-list arithmetic for DecimalNumber, bounded parsing of
 * system properties, ASCII case conversion, DES stream encryption, small geometry math and
 * scheduling of a WorkManager sync job. Digit lists are stored least significant digit first.
 * subtract and add align both operands with paddedDigits and then hand the lists to subtractDigits
 * or addDigits, and addDigits relies on normalizeDigits for carries. The two $default methods fill
 * masked bounds before delegating to getLongProperty, which reads through getSystemProperty.
 * desCrypt streams data through copyStream, which closes both streams, and rethrows any failure
 * through sneakyThrow.
 */
package app.util;

import android.content.Context;

import androidx.work.BackoffPolicy;




import logging.AppLogger;

import kotlin.text.CharsKt;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import master.app.photo.vault.sync.storage.StorageSyncWorker;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;


import app.startup.VaultDataStores;

import numeric.decimal.DecimalNumber;

public class AppUtilsKt {
    /**
     * The sign of the result comes from left.negative alone. The two magnitudes are compared, the
     * smaller is subtracted from the larger, and the sign flips when right is larger. Example:
     * [3,2] (23) minus [8] (8) has the longer left list, so comparison is 1 and subtractDigits
     * gives 15 with left's sign. Equal magnitudes return fromInt(0).
     */
    public static final DecimalNumber subtract(DecimalNumber left, DecimalNumber right) {
        boolean negative = left.negative;
        int minScale = Math.min(left.scale, right.scale);
        List<Integer> leftDigits = left.paddedDigits(minScale);
        List<Integer> rightDigits = right.paddedDigits(minScale);
        int sizeDiff = leftDigits.size() - rightDigits.size();
        // A longer list counts as the larger number, so this relies on neither list having zero
        // digits at its high end.
        int comparison = sizeDiff > 0 ? 1 : sizeDiff < 0 ? -1 : 0;
        if (comparison == 0) {
            // Same length: compare from the most significant digit down.
            int size = leftDigits.size();
            int index = 0;
            while (true) {
                if (index >= size) {
                    comparison = 0;
                    break;
                }
                int next = index + 1;
                // Indexing from the end of each list reads the most significant digits first,
                // because the last element is the highest digit.
                int diff = ((Number) leftDigits.get(leftDigits.size() - 1 - index)).intValue() - ((Number) rightDigits.get(rightDigits.size() - 1 - index)).intValue();
                if (diff != 0) {
                    comparison = diff > 0 ? 1 : -1;
                    break;
                } else {
                    index = next;
                }
            }
        }
        if (comparison > 0) {
            return new DecimalNumber(subtractDigits(leftDigits, rightDigits), minScale, negative);
        }
        return comparison < 0 ? new DecimalNumber(subtractDigits(rightDigits, leftDigits), minScale, !negative) : fromInt(0);
    }

    /**
     * Adds the two magnitudes and gives the result left's sign; right.negative is never read.
     */
    public static final DecimalNumber add(DecimalNumber left, DecimalNumber right) {
        int minScale = Math.min(left.scale, right.scale);
        return new DecimalNumber(addDigits(left.paddedDigits(minScale), right.paddedDigits(minScale)), minScale, left.negative);
    }

    public static final void scheduleStorageSync() {
        AppLogger.log("storage_sync_worker", "sync storage worker");
        // Uses exponential backoff with a zero initial delay; WorkManager raises any delay below
        // its minimum to that minimum.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(StorageSyncWorker.class).setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 0L, TimeUnit.SECONDS).build();
        // VaultDataStores.appContext must already be assigned before this runs.
        Context context = VaultDataStores.appContext;
        // APPEND_OR_REPLACE chains this request after any pending work named storage_sync, or
        // replaces that chain if it has already failed or been cancelled, so repeated calls queue
        // further runs instead of dropping them.
        WorkManager.getInstance(context).enqueueUniqueWork("storage_sync", ExistingWorkPolicy.APPEND_OR_REPLACE, request);
    }

    /**
     * Mask bit 4 resets minValue to 1 and bit 8 resets maxValue to Integer.MAX_VALUE; ignored is
     * never read. The final cast to int cannot lose bits, because getLongProperty either returns
     * the int default or range-checks the parsed value against these int bounds.
     */
    public static int getIntProperty$default(String name, int value, int minValue, int maxValue, int mask, Object ignored) {
        if ((mask & 4) != 0) {
            minValue = 1;
        }
        if ((mask & 8) != 0) {
            maxValue = Integer.MAX_VALUE;
        }
        return (int) getLongProperty(name, value, minValue, maxValue);
    }

    /**
     * Returns value unchanged when the property is absent or unreadable, and that default is not
     * range-checked. Otherwise it parses a base-10 long with an optional leading sign, and throws
     * IllegalStateException when the text does not parse or falls outside minValue..maxValue.
     */
    public static final long getLongProperty(String name, long value, long minValue, long maxValue) {
        String property = getSystemProperty(name);
        if (property != null) {
            Long parsed = null;
            CharsKt.checkRadix(10);
            int length = property.length();
            // An empty string leaves parsed null and so reaches the unrecognized-value exception.
            if (length != 0) {
                char firstChar = property.charAt(0);
                // Digits are accumulated as a negative number so that Long.MIN_VALUE fits.
                long limit = -9223372036854775807L;
                boolean negative = false;
                boolean valid = true;
                int index = 0;
                // Only a first char below '0' can be a sign. A lone sign or any other such char is
                // rejected, while a letter in first place is caught later by Character.digit.
                if (firstChar < '0') {
                    if (length == 1) {
                        valid = false;
                    } else if (firstChar == '-') {
                        negative = true;
                        limit = Long.MIN_VALUE;
                        index = 1;
                    } else if (firstChar == '+') {
                        index = 1;
                    } else {
                        valid = false;
                    }
                }
                if (valid) {
                    long accumulated = 0L;
                    long limitBeforeMultiply = -256204778801521550L;
                    while (index < length) {
                        int digit = Character.digit((int) property.charAt(index), 10);
                        if (digit < 0) {
                            valid = false;
                            break;
                        }
                        // When accumulated first falls below the starting threshold, that
                        // threshold is replaced once by limit / 10. Falling below limit / 10 means
                        // multiplying by 10 would pass the limit, and any later trip after the
                        // replacement fails at once.
                        if (accumulated < limitBeforeMultiply) {
                            if (limitBeforeMultiply != -256204778801521550L) {
                                valid = false;
                                break;
                            }
                            limitBeforeMultiply = limit / 10;
                            if (accumulated < limitBeforeMultiply) {
                                valid = false;
                                break;
                            }
                        }
                        long shifted = accumulated * 10;
                        // Checks that shifted - digit stays at or above limit without computing a
                        // value that could wrap.
                        if (shifted < limit + digit) {
                            valid = false;
                            break;
                        }
                        accumulated = shifted - digit;
                        index++;
                    }
                    if (valid) {
                        // Example: "-12" accumulates 0, -1, -12 and is kept negative, while "42"
                        // accumulates -4, -42 and is negated to 42.
                        parsed = Long.valueOf(negative ? accumulated : -accumulated);
                    }
                }
            }
            if (parsed == null) {
                throw new IllegalStateException(("System property '" + name + "' has unrecognized value '" + property + '\'').toString());
            }
            value = parsed.longValue();
            if (!(minValue <= value && value <= maxValue)) {
                throw new IllegalStateException(("System property '" + name + "' should be in range " + minValue + ".." + maxValue + ", but is '" + value + '\'').toString());
            }
        }
        return value;
    }

    public static long getLongProperty$default(String name, long value, long minValue, long maxValue, int mask, Object ignored) {
        if ((mask & 4) != 0) {
            minValue = 1;
        }
        if ((mask & 8) != 0) {
            maxValue = Long.MAX_VALUE;
        }
        return getLongProperty(name, value, minValue, maxValue);
    }

    /**
     * A SecurityManager that forbids the read yields null, which getLongProperty treats the same
     * as an absent property.
     */
    public static final String getSystemProperty(String name) {
        try {
            return System.getProperty(name);
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * A fraction of 0 gives start and 1 gives end, and values outside 0..1 extrapolate. Example:
     * start 0, end 8 and fraction 0.25 give 0.25*8 + 0.75*0 = 2.
     */
    public static float lerp(float start, float end, float fraction) {
        return (fraction * end) + ((1.0f - fraction) * start);
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * Subtracts position by position, then borrows in a single pass from the least to the most
     * significant digit. The caller must ensure left's magnitude is at least right's, as subtract
     * does. The result keeps left's length, so high-order zeros may remain. Example: [0,1] (10)
     * minus [9] gives [-9,1], and borrowing turns that into [1,0].
     */
    public static final List<Integer> subtractDigits(List<Integer> left, List<Integer> right) {
        if (left.size() < right.size()) {
            throw new IllegalArgumentException("[ERROR] minus left less than right [" + left.size() + "] < [" + right.size() + ']');
        }
        ArrayList digits = new ArrayList();
        int size = left.size();
        for (int index = 0; index < size; index++) {
            digits.add(Integer.valueOf((index < left.size() ? left.get(index).intValue() : 0) - (index < right.size() ? right.get(index).intValue() : 0)));
        }
        // Borrow from the next digit wherever a digit went negative.
        int resultSize = digits.size();
        for (int index = 0; index < resultSize; index++) {
            int next = index + 1;
            int digit = ((Number) digits.get(index)).intValue();
            if (digit < 0) {
                // One borrow always suffices: a digit here is between -10 and -1, so adding 10
                // brings it into 0..9.
                digits.set(index, Integer.valueOf(digit + 10));
                // A borrow off the top digit is dropped, which is why left must not be the smaller
                // value.
                if (next < digits.size()) {
                    digits.set(next, Integer.valueOf(((Number) digits.get(next)).intValue() - 1));
                }
            }
        }
        return digits;
    }

    /**
     * Returns the same instance when no 'A'..'Z' is present. Otherwise it copies the chars once,
     * starting at the first uppercase letter found, and shifts each ASCII uppercase letter up by
     * 32; non-ASCII letters are left as they are.
     */
    public static String toLowerAscii(String text) {
        int length = text.length();
        int index = 0;
        while (true) {
            if (index >= length) {
                return text;
            }
            char current = text.charAt(index);
            if (current >= 'A' && current <= 'Z') {
                char[] charArray = text.toCharArray();
                while (index < length) {
                    char c = charArray[index];
                    if (c >= 'A' && c <= 'Z') {
                        c = (char) (c + ' ');
                    }
                    charArray[index] = c;
                    index++;
                }
                return new String(charArray);
            }
            index++;
        }
    }

    public static String toUpperAscii(String text) {
        int length = text.length();
        int index = 0;
        while (true) {
            if (index >= length) {
                return text;
            }
            char current = text.charAt(index);
            // '{' is the char right after 'z', so this tests for 'a'..'z'.
            if ('a' <= current && current < '{') {
                char[] charArray = text.toCharArray();
                while (index < length) {
                    char c = charArray[index];
                    if ('a' <= c && c < '{') {
                        c = (char) (c - ' ');
                    }
                    charArray[index] = c;
                    index++;
                }
                return new String(charArray);
            }
            index++;
        }
    }

    // Mode 1 encrypts while reading the input, mode 2 decrypts while writing the output.
    public static void desCrypt(String key, int mode, InputStream inputStream, OutputStream outputStream) throws IOException {
        try {
            // getBytes uses the platform default charset; DESKeySpec uses only the first 8 bytes
            // and rejects keys shorter than that.
            DESKeySpec keySpec = new DESKeySpec(key.getBytes());
            SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
            // The transformation names only the algorithm, so the mode and padding are the
            // provider's defaults.
            Cipher cipher = Cipher.getInstance("DES");
            if (mode == 1) {
                cipher.init(Cipher.ENCRYPT_MODE, secretKey);
                copyStream(new CipherInputStream(inputStream, cipher), outputStream);
            } else {
                if (mode != 2) {
                    // Any other mode returns without reading, writing or closing either stream.
                    return;
                }
                cipher.init(Cipher.DECRYPT_MODE, secretKey);
                // Closing this CipherOutputStream inside copyStream writes the final decrypted
                // block, so the output is incomplete until that close.
                copyStream(inputStream, new CipherOutputStream(outputStream, cipher));
            }
        } catch (Throwable th) {
            // Checked exceptions, such as an invalid key, reach the caller unwrapped.
            throw sneakyThrow(th);
        }
    }

    /**
     * Copies in 4 KB chunks until read returns -1, flushes, and then closes the output and the
     * input even when the copy fails. The caller therefore hands over ownership of both streams.
     */
    public static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        try {
            byte[] buffer = new byte[4096];
            while (true) {
                int read = inputStream.read(buffer);
                if (-1 == read) {
                    break;
                } else {
                    outputStream.write(buffer, 0, read);
                }
            }
            outputStream.flush();
        } finally {
            outputStream.close();
            inputStream.close();
        }
    }

    /**
     * Built from the decimal string of value, so -5 becomes "-5".
     */
    public static final DecimalNumber fromInt(int value) {
        return new DecimalNumber(String.valueOf(value));
    }

    /**
     * An empty list counts as zero.
     */
    public static final boolean isZero(List<Integer> digits) {
        int size = digits.size();
        int index = 0;
        while (index < size) {
            int next = index + 1;
            if (digits.get(index).intValue() != 0) {
                return false;
            }
            index = next;
        }
        return true;
    }

    /**
     * A negative remainder is moved into range by adding the divisor; for example, -7 with divisor
     * 3 gives -1 and then 2.
     */
    public static final int floorMod(int dividend, int divisor) {
        int remainder = dividend % divisor;
        return remainder < 0 ? remainder + divisor : remainder;
    }

    // Carries every digit above 9 into the next position, appending a digit if needed.
    public static final void normalizeDigits(ArrayList<Integer> digits) {
        // The loop bound is the starting size. An append happens only at the last index and
        // returns at once, so the appended digit is never revisited, and only positive carries are
        // moved.
        int size = digits.size();
        for (int index = 0; index < size; index++) {
            int next = index + 1;
            int carry = digits.get(index).intValue() / 10;
            digits.set(index, Integer.valueOf(digits.get(index).intValue() % 10));
            if (carry > 0) {
                if (index == digits.size() - 1) {
                    digits.add(Integer.valueOf(carry));
                    return;
                } else {
                    digits.set(next, Integer.valueOf(digits.get(next).intValue() + carry));
                }
            }
        }
    }

    /**
     * Sums position by position, counting missing positions as zero, then normalizes the carries.
     * Example: [5,9] (95) plus [7] gives [12,9], and normalizing turns that into [2,0,1] (102).
     */
    public static final List<Integer> addDigits(List<Integer> left, List<Integer> right) {
        int maxSize = Math.max(left.size(), right.size());
        ArrayList digits = new ArrayList();
        for (int index = 0; index < maxSize; index++) {
            digits.add(Integer.valueOf((index < left.size() ? left.get(index).intValue() : 0) + (index < right.size() ? right.get(index).intValue() : 0)));
        }
        normalizeDigits(digits);
        return digits;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast checks nothing and the original throwable propagates. The
        // RuntimeException return type lets callers write throw sneakyThrow(th), and no value is
        // ever returned.
        throw (T) thrown;
    }
}
