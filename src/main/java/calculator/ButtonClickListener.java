/*
 * One callback per key press, each carrying only the pressed key's integer code.
 */
package calculator;

/**
 * The calculator keys' handler: the binding hands each key's code to it (0-9 digits, -9 to -1 the
 * function keys).
 */
public interface ButtonClickListener {
    void onButtonClick(int code);

    boolean onButtonLongClick(int code);
}
