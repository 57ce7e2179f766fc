/*
 * Phases of calculator input, from fresh start to typing the right operand.
 */
package app.calculator;

public enum CalculatorState {
    INIT,
    LEFT_INPUT,
    OPERATOR_INPUT,
    RIGHT_INPUT
}
