package app.ui.click;

import android.view.View;


import app.vault.calculator.CalculatorFragment;


/**
 * One listener class serves several screens. The constructor that is called fixes type, and
 * onClick casts target back to the class that type stands for, so type and target are always set
 * as a matching pair.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final Object target;
    public final int type;

    // 生成的构造函数处理不同的对象类型
    public ActionClickListener(CalculatorFragment target) {
        this.target = target;
        this.type = 3;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 3:
                CalculatorFragment calculatorFragment = (CalculatorFragment) this.target;
                int calculatorFragment_INITIAL_FLAG = CalculatorFragment.INITIAL_FLAG;
                // A pending passcode routes to the important dialog. Without one, password setup
                // starts instead.
                if (calculatorFragment.pendingPasscode != null) {
                    calculatorFragment.showImportantDialog();
                    return;
                } else {
                    calculatorFragment.showSetupPasswordDialog();
                    return;
                }
            default:
                return;
        }
    }
}
