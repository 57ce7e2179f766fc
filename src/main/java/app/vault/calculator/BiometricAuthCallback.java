package app.vault.calculator;

import androidx.biometric.BiometricPrompt;

public final class BiometricAuthCallback extends BiometricPrompt.a_2 {
    public final CalculatorFragment fragment;

    public BiometricAuthCallback(CalculatorFragment calculatorFragment) {
        this.fragment = calculatorFragment;
    }

    @Override
    public void b() {
    }

    @Override
    public void a(int errorCode, CharSequence errString) {
        w2.e_2.j(errString, "errString");
    }

    @Override
    public void c(BiometricPrompt.b_2 result) {
        w2.e_2.j(result, "result");
        this.fragment.openVaultScreen();
    }
}
