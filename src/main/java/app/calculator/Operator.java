/*
 * The four arithmetic operations the calculator can apply.
 */
package app.calculator;

public enum Operator {
    DIVIDE, MULTIPLY, MINUS, PLUS
}
