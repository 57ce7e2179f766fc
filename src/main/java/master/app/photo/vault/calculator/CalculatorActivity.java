/*
 * Shows a CalculatorFragment as the whole content of the launch activity.
 */
package master.app.photo.vault.calculator;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.vault.calculator.CalculatorFragment;

/**
 * The launcher: the calculator that hides the vault.
 */
public class CalculatorActivity extends AppCompatActivity {
    public static int MODE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a first creation. After recreation the fragment manager has already restored the
        // previous fragment, and replacing it would throw away its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new CalculatorFragment())
                    .commit();
        }
    }
}
