/*
 * Abstract data binding for the membership screen. A concrete subclass implements setPresenter,
 * and inflate builds it through DataBindingUtil from the fragment_membership layout. It exposes
 * the three SKU rows as nested bindings, along with the header holder and the progress bar.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.membership.sku.MembershipViewModel;
import app.tracker.Holder;

import master.app.photo.vault.calculator.R;
import master.app.photo.vault.widget.VaultProgressBar;

/**
 * Base for the membership screen binding. The two labels, the gold root layout and the toolbar
 * are accepted but not kept as fields.
 */
public abstract class FragmentMembershipBinding extends ViewDataBinding {
    /**
     * Assigned in the static block rather than inline, so it is not a compile-time constant, and
     * Java callers read the field at run time.
     */
    public static final int NONE;

    public final DetailTextsBinding skuLifetime;

    public final Holder headerBinding;

    /**
     * Starts as null. It is not final, so it can be replaced after construction.
     */
    protected MembershipViewModel presenter;

    public final VaultProgressBar progressBar;

    public final DetailTextsBinding skuMonthly;

    public final DetailTextsBinding skuYearly;

    static {
        NONE = 0;
    }

    public FragmentMembershipBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView labelJoinMembership, TextView labelMembershipDescription, Holder headerBinding, VaultProgressBar progressBar,
            ConstraintLayout rootGold, DetailTextsBinding skuLifetime, DetailTextsBinding skuMonthly,
            DetailTextsBinding skuYearly, Toolbar toolbar) {
        // ViewDataBinding receives the binding component, root view and local field count
        // unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.headerBinding = headerBinding;
        this.progressBar = progressBar;
        this.skuLifetime = skuLifetime;
        this.skuMonthly = skuMonthly;
        this.skuYearly = skuYearly;
    }

    public abstract void setPresenter(MembershipViewModel presenter);

    // Pairs with setPresenter, so Kotlin's property syntax goes through the setter
    public MembershipViewModel getPresenter() {
        return presenter;
    }

    public static FragmentMembershipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The mapper registered in DataBinderMapperImpl decides which concrete class is returned.
        // When attachToParent is true, parent must be non-null, as LayoutInflater requires.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_membership, parent, attachToParent);
    }
}
