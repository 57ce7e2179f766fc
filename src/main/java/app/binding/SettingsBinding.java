/*
 * Concrete settings-screen binding. The constructor maps 21 slots, hands them to
 * SettingsBaseBinding, adopts the three included rows and ends with invalidateAll(). Each setter
 * stores its variable, sets one bit and requests a rebind, and executeBindings() uses those bits
 * to decide which views to touch. Premium drives the visibility of the header and the premium card
 * group, the two strings go to their TextViews, and a full pass also fills the rows' icons and
 * labels. The rows' own passes run last, and pending state covers this binding and all three rows.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.databinding.adapters.TextViewBindingAdapter;
import master.app.photo.vault.calculator.R;
import master.app.photo.vault.widget.VaultProgressBar;
import androidx.appcompat.content.res.AppCompatResources;

public class SettingsBinding extends SettingsBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // The three item_settings rows sit inside the view in slot 1 and take slots 6, 7 and 8,
        // which the constructor turns into itemReset, itemTrash and itemPrivacy respectively.
        sIncludes.setIncludes(
                1,
                new String[]{"item_settings", "item_settings", "item_settings"},
                new int[]{6, 7, 8},
                new int[]{R.layout.item_settings, R.layout.item_settings, R.layout.item_settings});
        sViewsWithIds = new SparseIntArray();
        // Id-mapped views take slots 9 to 20; slots 0 to 5 are the views this class binds, and the
        // constructor clears their tags.
        sViewsWithIds.put(R.id.action_bar, 9);
        sViewsWithIds.put(R.id.text_title, 10);
        sViewsWithIds.put(R.id.scroll_view, 11);
        sViewsWithIds.put(R.id.image_portrait, 12);
        sViewsWithIds.put(R.id.image_crown, 13);
        sViewsWithIds.put(R.id.text_join, 14);
        sViewsWithIds.put(R.id.text_join_desc, 15);
        sViewsWithIds.put(R.id.btn_get_premium, 16);
        sViewsWithIds.put(R.id.container_fingerprint, 17);
        sViewsWithIds.put(R.id.label_enable_backup, 18);
        sViewsWithIds.put(R.id.switchEnableFingerprint, 19);
        sViewsWithIds.put(R.id.progress_bar, 20);
    }

    /**
     * The -1 is replaced by 64 when invalidateAll() runs at the end of the constructor.
     */
    public long mDirtyFlags = -1L;

    public SettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private SettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 covers the three rows, matching cases 0 to 2 in onFieldChange().
        super(
                bindingComponent,
                root,
                3,
                (ConstraintLayout) bindings[9],
                (TextView) bindings[16],
                (AppCompatTextView) bindings[2],
                (LinearLayoutCompat) bindings[17],
                (ImageView) bindings[13],
                (ImageView) bindings[12],
                (MaterialCardView) bindings[3],
                (ItemSettingsBinding) bindings[8],
                (ItemSettingsBinding) bindings[6],
                (ItemSettingsBinding) bindings[7],
                (TextView) bindings[18],
                (VaultProgressBar) bindings[20],
                (ScrollView) bindings[11],
                (SwitchMaterial) bindings[19],
                (TextView) bindings[14],
                (TextView) bindings[15],
                (TextView) bindings[5],
                (TextView) bindings[4],
                (TextView) bindings[10]);
        this.textHeader.setTag(null);
        this.cardPremium.setTag(null);
        // The later methods call all three rows directly, so the layout has to supply each of
        // them.
        if (this.itemPrivacy != null) {
            setContainedBinding(this.itemPrivacy);
        }

        if (this.itemReset != null) {
            setContainedBinding(this.itemReset);
        }

        if (this.itemTrash != null) {
            setContainedBinding(this.itemTrash);
        }

        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        this.textDescription.setTag(null);
        this.buttonPremium.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // The variables are read once into locals, so every view in this pass sees the same
        // values.
        Boolean premiumValue = this.premium;
        String buttonLabelText = this.buttonLabel;
        String joinDescriptionText = this.joinDescription;

        int premiumVisible = 0;
        // Mask 72 is bit 8 (setPremium) or bit 64 (full pass).
        long dirtyFlagResult = dirtyFlags & 72L;
        int freeFeaturesVisible;
        if (dirtyFlagResult != 0L) {
            boolean isPremium;
            if (premiumValue == null) {
                isPremium = false;
            } else {
                isPremium = premiumValue;
            }
            if (dirtyFlagResult != 0L) {
                if (isPremium) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }

            // 4 is View.INVISIBLE and 0 is View.VISIBLE. With premium true the header becomes
            // invisible and the card, description and button visible; with false or null it is the
            // reverse.
            int headerVisible = isPremium ? 4 : 0;
            boolean notPremium = !isPremium;
            if ((dirtyFlags & 72L) != 0L) {
                if (notPremium) {
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 512L;
                }
            }

            freeFeaturesVisible = notPremium ? 4 : 0;
            premiumVisible = headerVisible;
        } else {
            // Without bit 8 or 64 the visibility values are not applied, so this 0 is never used.
            freeFeaturesVisible = 0;
        }

        // For example, setPremium(true) alone sets bit 8. Since 8 & 72 is nonzero, the four
        // visibilities are applied, while 8 & 96 and 8 & 80 are zero and both texts stay as they
        // are.
        if ((dirtyFlags & 72L) != 0L) {
            this.textHeader.setVisibility(premiumVisible);
            this.cardPremium.setVisibility(freeFeaturesVisible);
            this.textDescription.setVisibility(freeFeaturesVisible);
            this.buttonPremium.setVisibility(freeFeaturesVisible);
        }

        // Bit 64 comes only from invalidateAll(), so icons and labels for the three rows are set once per full
        // pass.
        if ((dirtyFlags & 64L) != 0L) {
            this.itemPrivacy.setImage(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.information_outline));
            this.itemPrivacy.setText(getRoot().getResources().getString(R.string.privacy_policy));
            this.itemReset.setImage(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.lock_reset));
            this.itemReset.setText(getRoot().getResources().getString(R.string.reset_lock));
            this.itemTrash.setImage(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.delete_outline));
            this.itemTrash.setText(getRoot().getResources().getString(R.string.trash_folder));
        }

        // Mask 96 is bit 32 from setJoinDescription() or bit 64 from a full pass.
        if ((dirtyFlags & 96L) != 0L) {
            TextViewBindingAdapter.setText(this.textDescription, joinDescriptionText);
        }

        // Mask 80 is bit 16 from setButtonLabel() or bit 64.
        if ((dirtyFlags & 80L) != 0L) {
            TextViewBindingAdapter.setText(this.buttonPremium, buttonLabelText);
        }

        // The included rows' executeBindings() runs on every pass, whatever bits were set here.
        executeBindingsOn(this.itemReset);
        executeBindingsOn(this.itemTrash);
        executeBindingsOn(this.itemPrivacy);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Bits 1, 2 and 4 mark a change in the rows on local fields 0 to 2, for field id 0 only.
        // No mask in executeBindings() reads them, so they only keep hasPendingBindings() true
        // until the next pass.
        switch (localFieldId) {
            case 0: {
                ItemSettingsBinding item = (ItemSettingsBinding) object;
                if (fieldId == 0) {
                    changed = true;
                    synchronized (this) {
                        this.mDirtyFlags |= 1L;
                    }
                }
                break;
            }
            case 1: {
                ItemSettingsBinding item = (ItemSettingsBinding) object;
                if (fieldId == 0) {
                    changed = true;
                    synchronized (this) {
                        this.mDirtyFlags |= 2L;
                    }
                }
                break;
            }
            case 2: {
                ItemSettingsBinding item = (ItemSettingsBinding) object;
                if (fieldId == 0) {
                    changed = true;
                    synchronized (this) {
                        this.mDirtyFlags |= 4L;
                    }
                }
            }
        }

        return changed;
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked first, then each row in turn; any nonzero flag or pending row
        // returns true.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.itemReset.hasPendingBindings()) {
            return true;
        } else if (this.itemTrash.hasPendingBindings()) {
            return true;
        } else if (this.itemPrivacy.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR, drops earlier bits, but bit 64 is in every mask
            // executeBindings() reads, so a full pass redoes all the views anyway.
            this.mDirtyFlags = 64L;
        }

        // The rows are invalidated before requestRebind(), so the one scheduled pass covers them.
        this.itemReset.invalidateAll();
        this.itemTrash.invalidateAll();
        this.itemPrivacy.invalidateAll();
        this.requestRebind();
    }

    @Override
    public void setJoinDescription(String freeFeaturesDesc) {
        this.joinDescription = freeFeaturesDesc;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }

        // The ids given to notifyPropertyChanged() here and in the other setters are the same ones
        // setVariable() dispatches on: 1, 7 and 11.
        this.notifyPropertyChanged(1);
        this.requestRebind();
    }

    @Override
    public void setButtonLabel(String versionText) {
        this.buttonLabel = versionText;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(7);
        this.requestRebind();
    }

    @Override
    public void setPremium(Boolean premiumValue) {
        this.premium = premiumValue;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(11);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A recognised id returns true even for a null value, and a value of the wrong type throws
        // ClassCastException at the cast.
        if (variableId == 1) {
            setJoinDescription((String) variable);
        } else if (variableId == 7) {
            setButtonLabel((String) variable);
        } else if (variableId == 11) {
            setPremium((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }
}
