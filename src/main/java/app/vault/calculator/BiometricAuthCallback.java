package app.vault.calculator;

import androidx.biometric.BiometricPrompt;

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
        w2.e_2.j(errString, "errString");
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        w2.e_2.j(result, "result");
        this.fragment.openVaultScreen();
    }
}
