/*
 * Builds and updates the background for a MaterialButton. It wraps two shape drawables, one for
 * the alternate stroke and one for the main fill, in an InsetDrawable, and puts that inside a
 * RippleDrawable with a third shape as its mask. The getters find the shapes by walking this layer
 * tree, so they return null until buildBackground has run, and every setter that uses them does
 * nothing before then. The inset fields feed both the InsetDrawable and the padding changes made
 * in setInsets.
 */
package app.ui.button;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

import c8.a_2;
import d.f_2;

import java.util.WeakHashMap;

import l0.m_2;
import l0.o_2;

import master.app.photo.vault.calculator.R;

/**
 * A helper class for backgrounds of {@link MaterialButton}. The class provides functionality for
 * maintaining a shape appearance model, surface and background colors for MaterialButton, as well
 * as some functionality for handling button insets.
 */
public class ButtonBackgroundHelper {

    public final MaterialButton button;

    /**
     * This model is shared by every shape buildBackground creates, and setShapeAppearance pushes
     * later changes into each of them.
     */
    public ShapeAppearanceModel shapeAppearance;

    public boolean hasSurfaceColor = false;

    /**
     * The four inset fields are read only when buildBackground creates the InsetDrawable.
     * setInsets also uses the top and bottom values to shift padding.
     */
    public int insetTop;

    public int insetBottom;

    public int insetLeft;

    public int insetRight;

    public int cornerRadius;

    public int strokeWidth;

    public PorterDuff.Mode tintMode;

    public ColorStateList tintList;

    public ColorStateList strokeColor;

    public ColorStateList rippleColor;

    public Drawable rippleMask;

    /**
     * When false, setInsets rebuilds the whole background.
     */
    public boolean built = false;

    public boolean pressed;

    public boolean dirty = false;

    public int elevation;

    /**
     * Holds the RippleDrawable made in buildBackground. Every getter walks down from here, and it
     * stays null until the first build.
     */
    public LayerDrawable layerDrawable;

    public ButtonBackgroundHelper(MaterialButton button, ShapeAppearanceModel shapeAppearance) {
        this.button = button;
        this.shapeAppearance = shapeAppearance;
    }

    public void setShapeAppearance(ShapeAppearanceModel shapeAppearance) {
        this.shapeAppearance = shapeAppearance;
        // When nothing is built yet, each check is null and only the field is stored, so the next
        // buildBackground uses the new model.
        if (getMaterialShapeDrawable() != null) {
            MaterialShapeDrawable drawable = getMaterialShapeDrawable();
            drawable.p.a = shapeAppearance;
            drawable.invalidateSelf();
        }
        if (getAlternateShapeDrawable() != null) {
            MaterialShapeDrawable drawable = getAlternateShapeDrawable();
            drawable.p.a = shapeAppearance;
            drawable.invalidateSelf();
        }
        if (getInnerShapeDrawable() != null) {
            getInnerShapeDrawable().setShapeAppearanceModel(shapeAppearance);
        }
    }

    public final void setInsets(int top, int bottom) {
        View view = button;
        WeakHashMap<View, o_2> animators = m_2.a;
        // Padding is read before the insets change so the difference can be applied below.
        int paddingStart = view.getPaddingStart();
        int paddingTop = button.getPaddingTop();
        int paddingEnd = button.getPaddingEnd();
        int paddingBottom = button.getPaddingBottom();

        // The old values are kept so padding shifts only by the change. For example, a top padding
        // of 10 with an old inset of 4 and a new one of 6 becomes 10 + 6 - 4 = 12.
        int oldInsetTop = insetTop;
        int oldInsetBottom = insetBottom;
        insetBottom = bottom;
        insetTop = top;

        if (!built) {
            buildBackground();
        }

        // Start and end padding stay the same. Only top and bottom follow the inset change, so
        // content keeps its place relative to the inset background.
        button.setPaddingRelative(
                paddingStart,
                paddingTop + top - oldInsetTop,
                paddingEnd,
                paddingBottom + bottom - oldInsetBottom);
    }

    /**
     * In the RippleDrawable buildBackground makes, layer 1 is the ripple mask passed after the
     * inset content, so that mask is what this returns.
     */
    public Shapeable getInnerShapeDrawable() {
        // The mask is the third layer when there are more than two layers, otherwise the second.
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 1) {
            return (Shapeable) (layerDrawable.getNumberOfLayers() > 2
                    ? layerDrawable.getDrawable(2)
                    : layerDrawable.getDrawable(1));
        }
        return null;
    }

    public MaterialShapeDrawable getMaterialShapeDrawable() {
        return getShapeDrawable(false);
    }

    public final MaterialShapeDrawable getAlternateShapeDrawable() {
        return getShapeDrawable(true);
    }

    public final MaterialShapeDrawable getShapeDrawable(boolean forceAlternate) {
        // Layer 0 is the InsetDrawable, and inside it the inner LayerDrawable holds the alternate
        // shape at index 0 and the main shape at index 1. The casts depend on this exact
        // structure.
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 0) {
            return (MaterialShapeDrawable)
                    ((LayerDrawable) ((InsetDrawable) layerDrawable.getDrawable(0)).getDrawable()).getDrawable(!forceAlternate ? 1 : 0);
        }
        return null;
    }

    public final void buildBackground() {
        // The main shape carries the tint, the tint mode (only when set) and the configured
        // stroke.
        MaterialShapeDrawable innerShapeDrawable = new MaterialShapeDrawable(shapeAppearance);
        innerShapeDrawable.initializeElevationOverlay(button.getContext());
        innerShapeDrawable.setTintList(tintList);
        if (tintMode != null) {
            innerShapeDrawable.setTintMode(tintMode);
        }
        innerShapeDrawable.setStroke(strokeWidth, strokeColor);

        // This shape is transparent and only draws a stroke. Its color comes from f_2.l for
        // colorSurface when hasSurfaceColor is true, and is otherwise 0.
        MaterialShapeDrawable alternateInnerShapeDrawable =
                new MaterialShapeDrawable(shapeAppearance);
        alternateInnerShapeDrawable.setTint(Color.TRANSPARENT);
        int surfaceColor = hasSurfaceColor ? f_2.l(button, R.attr.colorSurface) : 0;
        alternateInnerShapeDrawable.setStroke(strokeWidth, surfaceColor);

        // The mask shares the same shape model so the ripple stays inside the button outline. Its
        // tint of -1 is opaque white.
        rippleMask = new MaterialShapeDrawable(shapeAppearance);
        rippleMask.setTint(-1);

        ColorStateList effectiveRippleColor = a_2.b(rippleColor);
        // The alternate shape comes first in the array, so the main shape is drawn over it.
        layerDrawable =
                new RippleDrawable(
                        effectiveRippleColor,
                        new InsetDrawable(
                                new LayerDrawable(new Drawable[] {
                                        alternateInnerShapeDrawable, innerShapeDrawable}),
                                insetLeft,
                                insetTop,
                                insetRight,
                                insetBottom),
                        rippleMask);
        // The background is stored in layerDrawable before this call, so the getter below can find
        // the main shape and give it the elevation.
        button.setInternalBackground(layerDrawable);

        MaterialShapeDrawable innerShape = getMaterialShapeDrawable();
        if (innerShape != null) {
            innerShape.p(elevation);
        }
    }

    /**
     * Does nothing before a build. The alternate stroke is updated only when the main shape
     * exists, and it uses the same surface-color rule as buildBackground.
     */
    public final void updateStroke() {
        MaterialShapeDrawable inner = getMaterialShapeDrawable();
        MaterialShapeDrawable alternateInner = getAlternateShapeDrawable();
        if (inner != null) {
            inner.setStroke(strokeWidth, strokeColor);
            if (alternateInner != null) {
                int surfaceColor = hasSurfaceColor ? f_2.l(button, R.attr.colorSurface) : 0;
                alternateInner.setStroke(strokeWidth, surfaceColor);
            }
        }
    }
}
