/*
 * Abstract binding for the settings screen. It keeps the screen's views and three included
 * settings rows as public fields, and holds three bindable variables with getters. Their setters
 * are left to SettingsBinding, which also marks the binding dirty. inflate() builds the binding
 * registered for fragment_settings and returns it as this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import master.app.photo.vault.calculator.R;
import master.app.photo.vault.widget.VaultProgressBar;

public abstract class SettingsBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAG = 0;

    /**
     * SettingsBinding sets the visibility of cardPremium, textDescription, buttonPremium and
     * textHeader from the premium variable.
     */
    public final MaterialCardView cardPremium;

    public final TextView textDescription;

    /**
     * The rows come from item_settings includes, and SettingsBinding gives each an icon and a
     * label on every full pass.
     */
    public final ItemSettingsBinding itemPrivacy;

    public final ItemSettingsBinding itemReset;

    public final ItemSettingsBinding itemTrash;

    public final LinearLayoutCompat layoutContainer;

    public final VaultProgressBar progressBar;

    public final AppCompatTextView textHeader;

    public final TextView buttonGetPremium;

    public final TextView textJoin;

    public final TextView textJoinDesc;

    public final TextView buttonPremium;

    public final SwitchMaterial switchFingerprint;

    public final ImageView imagePortrait;

    // Views the settings screen also reads
    public final TextView textTitle;
    public final TextView labelEnableBackup;

    /**
     * These three variables may be null. SettingsBinding treats a null premium as false and passes
     * the strings to TextViewBindingAdapter as they are.
     */
    protected String joinDescription;
    protected Boolean premium;
    protected String buttonLabel;

    public SettingsBaseBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ConstraintLayout actionBar,
            TextView btnGetPremium,
            AppCompatTextView textHeader,
            LinearLayoutCompat containerFingerprint,
            ImageView imageCrown,
            ImageView imagePortrait,
            MaterialCardView itemGetPremium,
            ItemSettingsBinding settingsPrivacy,
            ItemSettingsBinding settingsReset,
            ItemSettingsBinding settingsTrash,
            TextView labelEnableBackup,
            VaultProgressBar progressBar,
            ScrollView scrollView,
            SwitchMaterial switchFingerprint,
            TextView textJoin,
            TextView textJoinDesc,
            TextView textDescription,
            TextView buttonPremium,
            TextView textTitle) {
        super(bindingComponent, root, localFieldCount);
        // Several parameters are stored under other names: btnGetPremium becomes buttonGetPremium,
        // containerFingerprint layoutContainer, itemGetPremium cardPremium, and settingsPrivacy,
        // settingsReset and settingsTrash the three item fields.
        this.buttonGetPremium = btnGetPremium;
        this.textHeader = textHeader;
        this.layoutContainer = containerFingerprint;
        this.imagePortrait = imagePortrait;
        this.cardPremium = itemGetPremium;
        this.itemPrivacy = settingsPrivacy;
        this.itemReset = settingsReset;
        this.itemTrash = settingsTrash;
        this.progressBar = progressBar;
        this.switchFingerprint = switchFingerprint;
        this.textJoin = textJoin;
        this.textJoinDesc = textJoinDesc;
        this.textDescription = textDescription;
        this.buttonPremium = buttonPremium;
        this.textTitle = textTitle;
        this.labelEnableBackup = labelEnableBackup;
    }

    // Getters pair with the setters below, so Kotlin's property syntax goes through the setters
    public String getJoinDescription() {
        return joinDescription;
    }

    public String getButtonLabel() {
        return buttonLabel;
    }

    /**
     * The boxed Boolean is returned as stored, so unboxing it directly while premium is unset
     * throws NullPointerException.
     */
    public Boolean isPremium() {
        return premium;
    }

    /**
     * Each implementation stores the value, sets its own dirty bit and requests a rebind, so
     * calling a setter is enough to update the views.
     */
    public abstract void setJoinDescription(String joinDescription);
    public abstract void setButtonLabel(String buttonLabel);
    public abstract void setPremium(Boolean premium);

    public static SettingsBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The generic result is cast to this type on return, so a layout bound to another class
        // throws ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_settings, parent, attachToParent);
    }
}
