/*
 * Turns clicks on views of a CalculatorBindingImpl into calls on its ButtonClickListener. Each
 * listener instance carries a fixed action number, and onClick maps that number to a button code
 * passed to viewModel.onButtonClick. The host is cast to CalculatorBindingImpl on every click, so
 * any other MenuClickHost fails with ClassCastException when clicked, not when the listener is
 * built. The viewModel is read on each click, so a click while none is bound has no effect.
 */
package app.vault.menu;

public final class MenuClickListener implements android.view.View.OnClickListener {
    /**
     * Stored under the marker interface type, but onClick uses it only as a CalculatorBindingImpl.
     */
    public final MenuClickHost host;
    /**
     * Picks the case in onClick; action 3 and any value outside 1..20 match no case and do
     * nothing.
     */
    public final int action;

    public MenuClickListener(MenuClickHost host, int action) {
        this.host = host;
        this.action = action;
    }

    /**
     * Has no methods; it serves only as the constructor's parameter type.
     */
    public interface MenuClickHost {
    }

    @Override
    public void onClick(android.view.View view) {
        // Set by every case except action 20, which passes 0 directly.
        int code;
        app.binding2.CalculatorBindingImpl binding = ((app.binding2.CalculatorBindingImpl) (host));
        // Action to code: 8→9, 7→8, 6→7, 12→6, 11→5, 10→4, 16→3, 15→2, 14→1, 20→0, and 1→-1, 2→-2,
        // 4→-3, 5→-4, 9→-5, 13→-6, 17→-7, 18→-8, 19→-9. Every code from -9 to 9 comes from exactly
        // one action.
        switch (action) {
            // Action 1 gives -1; action numbers and codes do not line up, see the mapping above.
            case 1 : {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                calculator.ButtonClickListener viewModel = binding.viewModel;



                // Read from the binding on each click and not cached, so the call goes to whatever
                // viewModel the binding holds at that moment.
                viewModelJavaLangObjectNull = (viewModel) != null;
                // With no viewModel the click is dropped; nothing is queued or retried.
                if (viewModelJavaLangObjectNull) {





                    code = -1;
                    viewModel.onButtonClick(code);
                }
                break;
            }
            // Action 14 gives 1, the positive counterpart of action 1's -1.
            case 14 : {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                calculator.ButtonClickListener viewModel = binding.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != null;
                if (viewModelJavaLangObjectNull) {





                    code = 1;
                    viewModel.onButtonClick(code);
                }
                break;
            }
            // Action 2 gives -2.
            case 2 : {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                calculator.ButtonClickListener viewModel = binding.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != null;
                if (viewModelJavaLangObjectNull) {





                    code = -2;
                    viewModel.onButtonClick(code);
                }
                break;
            }
            // Action 10 gives 4; actions 10 to 12 give 4 to 6 in order.
            case 10 : {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                calculator.ButtonClickListener viewModel = binding.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != null;
                if (viewModelJavaLangObjectNull) {





                    code = 4;
                    viewModel.onButtonClick(code);
                }
                break;
            }
            // Action 15 gives 2; actions 14 to 16 give 1 to 3 in order.
            case 15 : {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                calculator.ButtonClickListener viewModel = binding.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != null;
                if (viewModelJavaLangObjectNull) {





                    code = 2;
                    viewModel.onButtonClick(code);
                }
                break;
            }
            // Action 16 gives 3.
            case 16 : {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                calculator.ButtonClickListener viewModel = binding.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != null;
                if (viewModelJavaLangObjectNull) {





                    code = 3;
                    viewModel.onButtonClick(code);
                }
                break;
            }
            // Action 4 gives -3; with no case for action 3, actions 4 and 5 give -3 and -4.
            case 4 : {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                calculator.ButtonClickListener viewModel = binding.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != null;
                if (viewModelJavaLangObjectNull) {





                    code = -3;
                    viewModel.onButtonClick(code);
                }
                break;
            }
            // Action 11 gives 5.
            case 11 : {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                calculator.ButtonClickListener viewModel = binding.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != null;
                if (viewModelJavaLangObjectNull) {





                    code = 5;
                    viewModel.onButtonClick(code);
                }
                break;
            }
            // Action 5 gives -4.
            case 5 : {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                calculator.ButtonClickListener viewModel = binding.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != null;
                if (viewModelJavaLangObjectNull) {





                    code = -4;
                    viewModel.onButtonClick(code);
                }
                break;
            }
            // Action 12 gives 6, the end of the 10 to 12 run.
            case 12 : {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                calculator.ButtonClickListener viewModel = binding.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != null;
                if (viewModelJavaLangObjectNull) {





                    code = 6;
                    viewModel.onButtonClick(code);
                }
                break;
            }
            // Action 6 gives 7; actions 6 to 8 give 7 to 9 in order.
            case 6 : {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                calculator.ButtonClickListener viewModel = binding.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != null;
                if (viewModelJavaLangObjectNull) {





                    code = 7;
                    viewModel.onButtonClick(code);
                }
                break;
            }
            // Action 9 gives -5.
            case 9 : {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                calculator.ButtonClickListener viewModel = binding.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != null;
                if (viewModelJavaLangObjectNull) {





                    code = -5;
                    viewModel.onButtonClick(code);
                }
                break;
            }
            // Action 7 gives 8.
            case 7 : {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                calculator.ButtonClickListener viewModel = binding.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != null;
                if (viewModelJavaLangObjectNull) {





                    code = 8;
                    viewModel.onButtonClick(code);
                }
                break;
            }
            // Action 13 gives -6.
            case 13 : {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                calculator.ButtonClickListener viewModel = binding.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != null;
                if (viewModelJavaLangObjectNull) {





                    code = -6;
                    viewModel.onButtonClick(code);
                }
                break;
            }
            // Action 17 gives -7; actions 17 to 19 give -7 to -9 in order.
            case 17 : {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                calculator.ButtonClickListener viewModel = binding.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != null;
                if (viewModelJavaLangObjectNull) {





                    code = -7;
                    viewModel.onButtonClick(code);
                }
                break;
            }
            // Action 18 gives -8.
            case 18 : {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                calculator.ButtonClickListener viewModel = binding.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != null;
                if (viewModelJavaLangObjectNull) {





                    code = -8;
                    viewModel.onButtonClick(code);
                }
                break;
            }
            // Action 19 gives -9, the lowest code.
            case 19 : {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                calculator.ButtonClickListener viewModel = binding.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != null;
                if (viewModelJavaLangObjectNull) {





                    code = -9;
                    viewModel.onButtonClick(code);
                }
                break;
            }
            // Action 8 gives 9, the highest code.
            case 8 : {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                calculator.ButtonClickListener viewModel = binding.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != null;
                if (viewModelJavaLangObjectNull) {





                    code = 9;
                    viewModel.onButtonClick(code);
                }
                break;
            }
            // Action 20 is the only case that passes a literal 0 instead of setting code.
            case 20 : {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                calculator.ButtonClickListener viewModel = binding.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != null;
                if (viewModelJavaLangObjectNull) {



                    viewModel.onButtonClick(0);
                }
                break;
            }
        }
    }
}
