/*
 * Long-click handler for a CalculatorBindingImpl host: it always sends -2 to
 * viewModel.onButtonLongClick and returns that result, or returns false when no viewModel is
 * bound. The action argument is ignored.
 */
package app.vault.menu;

public final class MenuLongClickListener implements android.view.View.OnLongClickListener {
    public final MenuLongClickHost host;

    public MenuLongClickListener(MenuLongClickHost host, int action) {
        this.host = host;
    }

    public interface MenuLongClickHost {
    }

    @Override
    public boolean onLongClick(android.view.View view) {
        // viewModel
        calculator.ButtonClickListener viewModel = ((app.binding2.CalculatorBindingImpl) (host)).viewModel;
        // viewModel != null
        return (viewModel != null) ? viewModel.onButtonLongClick(-2) : false;
    }
}
