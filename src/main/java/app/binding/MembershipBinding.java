/*
 * Binds the membership purchase screen: three SKU rows for monthly, yearly and buy-out plans, five
 * feature description rows, a subscribe block bound by hand into a Holder, and a
 * MembershipViewModel presenter. The constructor maps sixteen slots, adopts all eight included
 * bindings, creates three click callbacks and ends with invalidateAll(). On each pass
 * executeBindings() reads the presenter's paymentPlan LiveData to mark one SKU row selected. It
 * sets static texts, icons and listeners only on a full pass, then runs every child binding. A
 * click on a SKU row comes back through _internalCallbackOnClick() and writes the chosen plan into
 * paymentPlan, which this binding observes as local field 3.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.lang.ref.ReferenceQueue;

import listener.ClickCallbackListener;
import master.app.photo.vault.calculator.R;
import master.app.photo.vault.widget.VaultProgressBar;
import androidx.appcompat.content.res.AppCompatResources;
import app.tracker.Holder;
import androidx.viewbinding.ViewBindings;
import app.membership.sku.MembershipViewModel;

public class MembershipBinding extends FragmentMembershipBinding implements ClickCallbackListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // All eight includes sit inside the view in slot 1: three item_sku rows in slots 3 to 5
        // and five item_membership_description rows in slots 6 to 10.
        sIncludes.setIncludes(
                1,
                new String[]{"item_sku", "item_sku", "item_sku", "item_membership_description", "item_membership_description", "item_membership_description", "item_membership_description", "item_membership_description"},
                new int[]{3, 4, 5, 6, 7, 8, 9, 10},
                new int[]{
                        R.layout.item_sku, R.layout.item_sku, R.layout.item_sku,
                        R.layout.item_membership_description, R.layout.item_membership_description, R.layout.item_membership_description, R.layout.item_membership_description, R.layout.item_membership_description
                });
        sViewsWithIds = new SparseIntArray();
        // Views found by id take slots 2 and 11 to 15, and slot 0 is the root, giving 16 slots in
        // all.
        sViewsWithIds.put(R.id.layout_subcribe, 2);
        sViewsWithIds.put(R.id.root_gold, 11);
        sViewsWithIds.put(R.id.label_join_membership, 12);
        sViewsWithIds.put(R.id.label_membership_description, 13);
        sViewsWithIds.put(R.id.toolbar, 14);
        sViewsWithIds.put(R.id.progress_bar, 15);
    }

    /**
     * The -1 only lasts until invalidateAll() at the end of the constructor replaces it with 32.
     */
    public long mDirtyFlags = -1L;
    /**
     * Each callback carries a source id of 1, 2 or 3, which _internalCallbackOnClick() turns into
     * a plan value.
     */
    public final View.OnClickListener monthlyCallback;
    public final View.OnClickListener buyoutCallback;
    public final View.OnClickListener yearlyCallback;
    /**
     * Unlike the SKU rows, the feature rows are not registered as local fields, so a change inside
     * them sets no bit in mDirtyFlags.
     */
    public final ItemMembershipBinding itemFreeFeature;
    public final ItemMembershipBinding itemSpace;
    public final ItemMembershipBinding itemQuality;
    public final ItemMembershipBinding itemVideo;
    public final ItemMembershipBinding itemNoAd;

    public MembershipBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private MembershipBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 4 covers the three SKU rows plus the paymentPlan LiveData,
        // which is slot 3 of mLocalFieldObservers in executeBindings().
        super(
                bindingComponent,
                root,
                4,
                (android.widget.TextView) bindings[12],
                (android.widget.TextView) bindings[13],
                bindHolder((View) bindings[2]),
                (VaultProgressBar) bindings[15],
                (ConstraintLayout) bindings[11],
                (ItemSkuBinding) bindings[5],
                (ItemSkuBinding) bindings[3],
                (ItemSkuBinding) bindings[4],
                (Toolbar) bindings[14]);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        ((LinearLayoutCompat) bindings[1]).setTag(null);
        // Each included binding gets mContainingBinding set to this binding. A null slot is skipped
        // here, but executeBindings(), hasPendingBindings(), invalidateAll() and setLifecycleOwner()
        // call every child without a check.
        this.itemFreeFeature = (ItemMembershipBinding) bindings[6];
        if (this.itemFreeFeature != null) {
            setContainedBinding(this.itemFreeFeature);
        }
        this.itemSpace = (ItemMembershipBinding) bindings[7];
        if (this.itemSpace != null) {
            setContainedBinding(this.itemSpace);
        }
        this.itemQuality = (ItemMembershipBinding) bindings[8];
        if (this.itemQuality != null) {
            setContainedBinding(this.itemQuality);
        }
        this.itemVideo = (ItemMembershipBinding) bindings[9];
        if (this.itemVideo != null) {
            setContainedBinding(this.itemVideo);
        }
        this.itemNoAd = (ItemMembershipBinding) bindings[10];
        if (this.itemNoAd != null) {
            setContainedBinding(this.itemNoAd);
        }
        // The three SKU bindings come from the superclass constructor and are adopted here, after
        // the feature rows.
        if (this.skuLifetime != null) {
            setContainedBinding(this.skuLifetime);
        }
        if (this.skuMonthly != null) {
            setContainedBinding(this.skuMonthly);
        }
        if (this.skuYearly != null) {
            setContainedBinding(this.skuYearly);
        }
        root.setTag(R.id.dataBinding, this);
        this.yearlyCallback = new ClickCallbackListener(this, 2);
        this.buyoutCallback = new ClickCallbackListener(this, 3);
        this.monthlyCallback = new ClickCallbackListener(this, 1);
        // invalidateAll() runs last, so the full-pass bit it sets finds all five feature rows and the three
        // callbacks already assigned.
        this.invalidateAll();
    }

    // Binds the subscribe layout; a missing child view is reported by its resource name
    private static Holder bindHolder(View root) {
        // A null slot yields a null Holder instead of an exception.
        if (root == null) {
            return null;
        }
        // id always holds the view currently being looked up, so a failed lookup names the first
        // missing view. For example, with btn_check_out present and text_price missing, the
        // message carries text_price's resource name.
        View holderRoot = root;
        int id = R.id.btn_check_out;
        TextView buttonCheckOut = (TextView) ViewBindings.findChildViewById(holderRoot, R.id.btn_check_out);
        if (buttonCheckOut != null) {
            id = R.id.text_price;
            TextView textPrice = (TextView) ViewBindings.findChildViewById(holderRoot, R.id.text_price);
            if (textPrice != null) {
                id = R.id.text_price_discount;
                TextView textPriceDiscount = (TextView) ViewBindings.findChildViewById(holderRoot, R.id.text_price_discount);
                if (textPriceDiscount != null) {
                    // The root is cast to FrameLayout, so the subscribe layout's root must be one.
                    return new Holder((FrameLayout) holderRoot, buttonCheckOut, textPrice, textPriceDiscount);
                }
            }
        }
        String name = holderRoot.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change arriving during this pass
        // leaves fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        MembershipViewModel vm = this.presenter;
        boolean isPlanBuyOut = false;
        // Mask 56 is bit 8 (paymentPlan changed), bit 16 (setPresenter) and bit 32 (full pass);
        // any of them recomputes the selection.
        long planDirtyFlags = dirtyFlags & 56L;
        boolean isPlanYearly;
        boolean isPlanMonthly;
        if (planDirtyFlags != 0L) {
            Integer paymentPlanValue = null;
            LiveData paymentPlan = null;
            // With no presenter, paymentPlan stays null, so the registration on field 3 is dropped
            // and plan falls back to 0.
            if (vm != null) {
                paymentPlan = vm.paymentPlan;
            }

            // Observe the payment plan LiveData as local field 3
            updateLiveDataRegistration(3, paymentPlan);

            if (paymentPlan != null) {
                paymentPlanValue = (Integer) paymentPlan.getValue();
            }

            // A missing LiveData and a null value both leave plan at 0, which selects the monthly
            // row.
            int plan = 0;
            if (paymentPlanValue != null) {
                plan = paymentPlanValue;
            }

            // For plans 0, 1 and 2 exactly one flag is true. Plan 1, for example, gives yearly
            // true and the other two false, while any other value, such as 5, leaves all three
            // rows unselected.
            isPlanYearly = (plan == 1);
            isPlanBuyOut = (plan == 2);
            isPlanMonthly = (plan == 0);
        } else {
            // These values are read only when planDirtyFlags is nonzero, so the defaults here are
            // never applied.
            isPlanMonthly = false;
            isPlanYearly = false;
        }

        // Bit 32 comes only from invalidateAll(), so text, icons and click listeners are set once per full
        // pass and not on plan changes.
        if ((dirtyFlags & 32L) != 0L) {
            // Strings and drawables are resolved again from the root view's resources and context
            // on every full pass.
            this.itemFreeFeature.setPrimaryText(getRoot().getResources().getString(R.string.membership_feature_free_desc));
            this.itemFreeFeature.setImage(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.crown));
            this.itemFreeFeature.setSecondaryText(getRoot().getResources().getString(R.string.membership_feature_free_title));
            this.itemSpace.setPrimaryText(getRoot().getResources().getString(R.string.membership_space_desc));
            this.itemSpace.setImage(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.cloud));
            this.itemSpace.setSecondaryText(getRoot().getResources().getString(R.string.membership_space_title));
            this.itemQuality.setPrimaryText(getRoot().getResources().getString(R.string.membership_high_quality_desc));
            this.itemQuality.setImage(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.high_definition_box));
            this.itemQuality.setSecondaryText(getRoot().getResources().getString(R.string.membership_high_quality_title));
            this.itemVideo.setPrimaryText(getRoot().getResources().getString(R.string.membership_video_desc));
            this.itemVideo.setImage(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.video_check));
            this.itemVideo.setSecondaryText(getRoot().getResources().getString(R.string.membership_video_title));
            this.itemNoAd.setPrimaryText(getRoot().getResources().getString(R.string.membership_no_ad_desc));
            this.itemNoAd.setImage(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.block));
            this.itemNoAd.setSecondaryText(getRoot().getResources().getString(R.string.membership_no_ad_title));
            // skuLifetime gets the buy-out callback (source 3), skuMonthly source 1 and skuYearly
            // source 2.
            this.skuLifetime.setClickListener(this.buyoutCallback);
            this.skuLifetime.setSubtitle(getRoot().getResources().getString(R.string.purchase_buyout_subtitle));
            this.skuLifetime.setFooter(getRoot().getResources().getString(R.string.purchase_buyout));
            this.skuMonthly.setClickListener(this.monthlyCallback);
            this.skuMonthly.setSubtitle(getRoot().getResources().getString(R.string.subscription_monthly_subtitle));
            this.skuMonthly.setFooter(getRoot().getResources().getString(R.string.subscription_monthly));
            this.skuYearly.setClickListener(this.yearlyCallback);
            this.skuYearly.setSubtitle(getRoot().getResources().getString(R.string.subscription_yearly_subtitle));
            this.skuYearly.setFooter(getRoot().getResources().getString(R.string.subscription_yearly));
        }

        if (planDirtyFlags != 0L) {
            // The values are set before the executeBindingsOn() calls below, so each child can
            // pick them up in this same pass.
            this.skuLifetime.setSelected(isPlanBuyOut);
            this.skuMonthly.setSelected(isPlanMonthly);
            this.skuYearly.setSelected(isPlanYearly);
        }

        // The children's executeBindings() runs on every pass, whatever bits were set here.
        executeBindingsOn(this.skuMonthly);
        executeBindingsOn(this.skuYearly);
        executeBindingsOn(this.skuLifetime);
        executeBindingsOn(this.itemFreeFeature);
        executeBindingsOn(this.itemSpace);
        executeBindingsOn(this.itemQuality);
        executeBindingsOn(this.itemVideo);
        executeBindingsOn(this.itemNoAd);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Bits 1, 2 and 4 (the SKU rows on local fields 0 to 2) and bit 8 (paymentPlan) are set
        // only for field id 0; any other field id reports no change.
        switch (localFieldId) {
            case 0: {
                ItemSkuBinding item = (ItemSkuBinding) object;
                if (fieldId == 0) {
                    changed = true;
                    synchronized (this) {
                        this.mDirtyFlags |= 1L;
                    }
                } else {
                    changed = false;
                }
                break;
            }
            case 1: {
                ItemSkuBinding item = (ItemSkuBinding) object;
                if (fieldId == 0) {
                    changed = true;
                    synchronized (this) {
                        this.mDirtyFlags |= 2L;
                    }
                } else {
                    changed = false;
                }
                break;
            }
            case 2: {
                ItemSkuBinding item = (ItemSkuBinding) object;
                if (fieldId == 0) {
                    changed = true;
                    synchronized (this) {
                        this.mDirtyFlags |= 4L;
                    }
                } else {
                    changed = false;
                }
                break;
            }
            // Bit 8 is in mask 56, so a new paymentPlan value reselects rows on the next pass.
            // Bits 1, 2 and 4 fall in no mask that executeBindings() reads, although that method
            // still runs the children.
            case 3: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    changed = true;
                    synchronized (this) {
                        this.mDirtyFlags |= 8L;
                    }
                } else {
                    changed = false;
                }
            }
        }

        return changed;
    }

    @Override
    public boolean hasPendingBindings() {
        // The children are asked only when this binding's own flags are clear; the first child
        // with pending work ends the check.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.skuMonthly.hasPendingBindings()) {
            return true;
        } else if (this.skuYearly.hasPendingBindings()) {
            return true;
        } else if (this.skuLifetime.hasPendingBindings()) {
            return true;
        } else if (this.itemFreeFeature.hasPendingBindings()) {
            return true;
        } else if (this.itemSpace.hasPendingBindings()) {
            return true;
        } else if (this.itemQuality.hasPendingBindings()) {
            return true;
        } else if (this.itemVideo.hasPendingBindings()) {
            return true;
        } else if (this.itemNoAd.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 32 rather than OR-ing it drops earlier bits, but bit 32 is in mask 56, so
            // the selection is recomputed as well.
            this.mDirtyFlags = 32L;
        }

        // Every child is invalidated before requestRebind(), so the single scheduled pass finds
        // all of them pending.
        this.skuMonthly.invalidateAll();
        this.skuYearly.invalidateAll();
        this.skuLifetime.invalidateAll();
        this.itemFreeFeature.invalidateAll();
        this.itemSpace.invalidateAll();
        this.itemQuality.invalidateAll();
        this.itemVideo.invalidateAll();
        this.itemNoAd.invalidateAll();
        this.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed to each child so LiveData inside them is observed under the same
        // lifecycle; the observation of paymentPlan on field 3 uses it as well.
        super.setLifecycleOwner(lifecycleOwner);
        this.skuMonthly.setLifecycleOwner(lifecycleOwner);
        this.skuYearly.setLifecycleOwner(lifecycleOwner);
        this.skuLifetime.setLifecycleOwner(lifecycleOwner);
        this.itemFreeFeature.setLifecycleOwner(lifecycleOwner);
        this.itemSpace.setLifecycleOwner(lifecycleOwner);
        this.itemQuality.setLifecycleOwner(lifecycleOwner);
        this.itemVideo.setLifecycleOwner(lifecycleOwner);
        this.itemNoAd.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setPresenter(MembershipViewModel presenter) {
        // Bit 16 is in mask 56, so a new presenter makes the next pass re-read paymentPlan and
        // register it again on field 3.
        this.presenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }

        // Id 20 is the same variable id that setVariable() routes here.
        this.notifyPropertyChanged(20);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, so the caller knows the variable does not belong to this
        // layout.
        if (variableId == 20) {
            setPresenter((MembershipViewModel) variable);
            return true;
        }
        return false;
    }

    // A plan row was clicked: ids 1 monthly, 2 yearly and 3 buy-out select plans 0, 1 and 2
    @Override
    @SuppressWarnings("unchecked")
    public void _internalCallbackOnClick(int sourceId, View view) {
        // A click with no presenter is ignored; otherwise any source id other than 1 or 2 writes
        // plan 2.
        MembershipViewModel vm = this.presenter;
        if (vm != null) {
            ((MutableLiveData<Integer>) vm.paymentPlan).setValue(sourceId == 1 ? 0 : sourceId == 2 ? 1 : 2);
        }
    }
}
