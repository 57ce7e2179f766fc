/*
 * Receives the BiometricPrompt results for the fragment's long-press unlock. Only a successful
 * authentication has an effect: it calls the fragment's openVaultScreen. Failures and errors are
 * accepted and ignored, so the calculator stays as it was and the user can keep typing.
 */
package app.vault.calculator;

import androidx.biometric.BiometricPrompt;
import kotlin.jvm.internal.Intrinsics;

public final class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {
    public final CalculatorFragment fragment;

    public BiometricAuthCallback(CalculatorFragment calculatorFragment) {
        this.fragment = calculatorFragment;
    }

    @Override
    public void onAuthenticationFailed() {
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        Intrinsics.checkNotNullParameter(errString, "errString");
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        this.fragment.openVaultScreen();
    }
}
