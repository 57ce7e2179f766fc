/*
 * Data-binding implementation for the calculator layout. The constructor resolves 24 view slots
 * with mapBindings, and sViewsWithIds supplies slots 20 to 23 from plain view ids. It hands the
 * views to the base constructor, clears their tags, creates one listener per button carrying this
 * host and an integer id, then calls invalidateAll. executeBindings consumes dirtyFlags and, on a
 * full invalidation, attaches those listeners. setViewModel and setVariable only store the view
 * model and schedule a rebind.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import calculator.ButtonClickListener;

import app.vault.menu.MenuClickListener;
import app.vault.menu.MenuLongClickListener;

/**
 * Passes itself as the host of every MenuClickListener and MenuLongClickListener it creates.
 */
public class CalculatorBindingImpl extends CalculatorBinding implements MenuClickListener.MenuClickHost, MenuLongClickListener.MenuLongClickHost {

    /**
     * Maps layout ids to binding slots for views that have ids but no binding tag. The display
     * text goes to slot 20, the digit pad to 21, the question icon to 22 and the hint text to 23,
     * matching the indices the private constructor reads.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(master.app.photo.vault.calculator.R.id.displayText, 20);
        sViewsWithIds.put(master.app.photo.vault.calculator.R.id.digitPad, 21);
        sViewsWithIds.put(master.app.photo.vault.calculator.R.id.btn_question, 22);
        sViewsWithIds.put(master.app.photo.vault.calculator.R.id.text_hint, 23);
    }

    /**
     * Starts with every bit set; invalidateAll() in the constructor replaces it with 0x2. Bit 0x1 marks a new
     * view model, 0x2 a full invalidation.
     */
    public long dirtyFlags = -1;

    /**
     * The listener fields are final and built once in the constructor, so each full invalidation
     * reattaches the same instances.
     */
    public final android.view.View.OnClickListener twoClickListener;

    public final android.view.View.OnClickListener addClickListener;

    public final android.view.View.OnClickListener subtractClickListener;

    public final android.view.View.OnClickListener fiveClickListener;

    public final android.view.View.OnClickListener decimalClickListener;

    public final android.view.View.OnClickListener nineClickListener;

    public final android.view.View.OnClickListener sevenClickListener;

    public final android.view.View.OnClickListener percentClickListener;

    public final android.view.View.OnClickListener signClickListener;

    public final android.view.View.OnClickListener zeroClickListener;

    public final android.view.View.OnClickListener threeClickListener;

    public final android.view.View.OnClickListener oneClickListener;

    public final android.view.View.OnClickListener sixClickListener;

    public final android.view.View.OnClickListener fourClickListener;

    public final android.view.View.OnClickListener multiplyClickListener;

    public final android.view.View.OnClickListener equalsClickListener;

    public final android.view.View.OnClickListener eightClickListener;

    public final android.view.View.OnClickListener divideClickListener;

    /**
     * The only long-click listener; its id 3 sits between sign's click id 2 and percent's id 4.
     */
    public final android.view.View.OnLongClickListener signLongClickListener;

    public final android.view.View.OnClickListener clearClickListener;

    public CalculatorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the slot count, one above the highest index (23) placed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }
    private CalculatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. For example, zeroButton
        // comes from slot 19, questionIcon from 22 and the unstored digitPad from 21.
        super(bindingComponent, root, 0
            , (master.app.photo.vault.calculator.widget.CalZeroButton) bindings[19]
            , (master.app.photo.vault.calculator.widget.CalButton) bindings[13]
            , (master.app.photo.vault.calculator.widget.CalButton) bindings[14]
            , (master.app.photo.vault.calculator.widget.CalButton) bindings[15]
            , (master.app.photo.vault.calculator.widget.CalButton) bindings[9]
            , (master.app.photo.vault.calculator.widget.CalButton) bindings[10]
            , (master.app.photo.vault.calculator.widget.CalButton) bindings[11]
            , (master.app.photo.vault.calculator.widget.CalButton) bindings[5]
            , (master.app.photo.vault.calculator.widget.CalButton) bindings[6]
            , (master.app.photo.vault.calculator.widget.CalButton) bindings[7]
            , (android.widget.ImageView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (master.app.photo.vault.calculator.widget.CalButton) bindings[18]
            , (master.app.photo.vault.calculator.widget.CalButton) bindings[1]
            , (master.app.photo.vault.calculator.widget.CalButton) bindings[4]
            , (master.app.photo.vault.calculator.widget.CalButton) bindings[17]
            , (master.app.photo.vault.calculator.widget.CalButton) bindings[12]
            , (master.app.photo.vault.calculator.widget.CalButton) bindings[8]
            , (master.app.photo.vault.calculator.widget.CalButton) bindings[2]
            , (master.app.photo.vault.calculator.widget.CalButton) bindings[3]
            , (master.app.photo.vault.calculator.widget.CalButton) bindings[16]
            , (android.widget.TextView) bindings[23]
            );
        // Clears the tags that mapBindings used to find each view in its slot. The root's slot-0
        // tag is cleared with the others.
        this.zeroButton.setTag(null);
        this.oneButton.setTag(null);
        this.twoButton.setTag(null);
        this.threeButton.setTag(null);
        this.fourButton.setTag(null);
        this.fiveButton.setTag(null);
        this.sixButton.setTag(null);
        this.sevenButton.setTag(null);
        this.eightButton.setTag(null);
        this.nineButton.setTag(null);
        this.decimalButton.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.clearButton.setTag(null);
        this.divideButton.setTag(null);
        this.equalsButton.setTag(null);
        this.subtractButton.setTag(null);
        this.multiplyButton.setTag(null);
        this.signButton.setTag(null);
        this.percentButton.setTag(null);
        this.addButton.setTag(null);
        // Tags the root with this binding so it can be found again from the view.
        root.setTag(master.app.photo.vault.calculator.R.id.dataBinding, this);
        // listeners
        this.addClickListener = new MenuClickListener(this, 17);
        this.twoClickListener = new MenuClickListener(this, 15);
        this.subtractClickListener = new MenuClickListener(this, 13);
        this.fiveClickListener = new MenuClickListener(this, 11);
        this.decimalClickListener = new MenuClickListener(this, 19);
        this.nineClickListener = new MenuClickListener(this, 8);
        this.sevenClickListener = new MenuClickListener(this, 6);
        this.percentClickListener = new MenuClickListener(this, 4);
        this.signClickListener = new MenuClickListener(this, 2);
        this.zeroClickListener = new MenuClickListener(this, 20);
        this.threeClickListener = new MenuClickListener(this, 16);
        this.oneClickListener = new MenuClickListener(this, 14);
        this.sixClickListener = new MenuClickListener(this, 12);
        this.fourClickListener = new MenuClickListener(this, 10);
        this.multiplyClickListener = new MenuClickListener(this, 9);
        this.equalsClickListener = new MenuClickListener(this, 18);
        this.eightClickListener = new MenuClickListener(this, 7);
        this.divideClickListener = new MenuClickListener(this, 5);
        this.signLongClickListener = new MenuLongClickListener(this, 3);
        this.clearClickListener = new MenuClickListener(this, 1);
        // Must come after the listener fields are assigned. It replaces the initial -1 with 0x2
        // and requests a rebind, whose executeBindings attaches these listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops a pending 0x1. Nothing is lost, because executeBindings
                // does all its work under 0x2.
                dirtyFlags = 0x2L;
        }
        // Called outside the lock, so the rebind request does not hold this binding's monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock because invalidateAll() and setViewModel write the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        // No observable fields are registered (the constructor passes a local field count of 0),
        // so there is no change to react to.
        return false;
    }
    @Override
    public void setViewModel(@Nullable ButtonClickListener viewModel) {
        // The field is written before the lock is taken; only dirtyFlags is guarded.
        this.viewModel = viewModel;
        synchronized(this) {
            // executeBindings() acts only on 0x2, so this bit is only cleared there.
            dirtyFlags |= 0x1L;
        }
        // notify the bound property, then schedule a rebind
        notifyPropertyChanged(14);
        // A rebind with only 0x1 set clears the flags in executeBindings and changes no view,
        // since the view model is not read there.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 14 is the only variable id this binding accepts, the same id notified in setViewModel. A
        // value of any other type throws ClassCastException at the cast.
        if (variableId == 14) {
            setViewModel((ButtonClickListener) variable);
            return true;
        }
        // False tells the caller that the id is not a variable of this layout.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step, so an invalidateAll or setViewModel
        // arriving mid-bind sets fresh bits for the next pass instead of being wiped. Example:
        // invalidateAll followed by setViewModel leaves 0x3. This pass reads 0x3, finds 0x2,
        // attaches every listener, and leaves dirtyFlags at 0.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // listeners are attached once, after a full invalidation
        if ((dirtyFlags & 0x2L) != 0) {
            // Ids follow layout order, with sign taking two (2 click, 3 long). Every button after
            // sign therefore has an id one above its slot: oneButton is slot 13, id 14; clearButton
            // is slot 1, id 1.
            this.zeroButton.setOnClickListener(this.zeroClickListener);
            this.oneButton.setOnClickListener(this.oneClickListener);
            this.twoButton.setOnClickListener(this.twoClickListener);
            this.threeButton.setOnClickListener(this.threeClickListener);
            this.fourButton.setOnClickListener(this.fourClickListener);
            this.fiveButton.setOnClickListener(this.fiveClickListener);
            this.sixButton.setOnClickListener(this.sixClickListener);
            this.sevenButton.setOnClickListener(this.sevenClickListener);
            this.eightButton.setOnClickListener(this.eightClickListener);
            this.nineButton.setOnClickListener(this.nineClickListener);
            this.decimalButton.setOnClickListener(this.decimalClickListener);
            this.clearButton.setOnClickListener(this.clearClickListener);
            this.divideButton.setOnClickListener(this.divideClickListener);
            this.equalsButton.setOnClickListener(this.equalsClickListener);
            this.subtractButton.setOnClickListener(this.subtractClickListener);
            this.multiplyButton.setOnClickListener(this.multiplyClickListener);
            // The sign button is the only view given both a click and a long-click listener.
            this.signButton.setOnClickListener(this.signClickListener);
            this.signButton.setOnLongClickListener(this.signLongClickListener);
            this.percentButton.setOnClickListener(this.percentClickListener);
            this.addButton.setOnClickListener(this.addClickListener);
        }
    }


}
