/*
 * Holds seven Object fields whose use depends on the constructor. The Context constructor fills
 * them with calendar style objects read from the theme's materialCalendarStyle and makes a
 * coloured Paint. The creator constructor stores the ads creators that AdBuilderTask casts back
 * out by field. logNoAdsFallback reports a fallback event, and createAdLoader runs an
 * AdapterApiTask.
 */
package app.ads2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.os.Bundle;

import master.app.photo.vault.calculator.R;
import styles.StyleableIds;
import theme.ThemeAttributes;
import theme.ThemeColors;

public final class AdStyleConfig {
    public final Object dayStyle;
    public final Object todayStyle;
    public final Object selectedDayStyle;
    public final Object yearStyle;
    public final Object invalidDayStyle;
    public final Object selectedYearStyle;
    public final Object todayYearStyle;
    /**
     * Not final: the Context constructor sets it to a Paint, the creator constructor leaves it
     * null, and AdBuilderTask later replaces it with an error reporter.
     */
    public Object textPaint;

    /**
     * Each style is built from the resource id at a fixed styleable index. getResourceId yields 0
     * when the index has no value.
     */
    public AdStyleConfig(Context context) {
        TypedArray array = context.obtainStyledAttributes(ThemeAttributes.resolveStyle(context, R.attr.materialCalendarStyle,
                com.google.android.material.datepicker.f_2.class.getCanonicalName()), StyleableIds.materialCalendar);
        dayStyle = com.google.android.material.datepicker.b_2.a(context, array.getResourceId(3, 0));
        todayStyle = com.google.android.material.datepicker.b_2.a(context, array.getResourceId(1, 0));
        selectedDayStyle = com.google.android.material.datepicker.b_2.a(context, array.getResourceId(2, 0));
        yearStyle = com.google.android.material.datepicker.b_2.a(context, array.getResourceId(4, 0));
        // The default colour of this ColorStateList becomes the Paint colour below.
        ColorStateList list = ThemeColors.getColorStateList(context, array, 6);
        invalidDayStyle = com.google.android.material.datepicker.b_2.a(context, array.getResourceId(8, 0));
        selectedYearStyle = com.google.android.material.datepicker.b_2.a(context, array.getResourceId(7, 0));
        todayYearStyle = com.google.android.material.datepicker.b_2.a(context, array.getResourceId(9, 0));
        Paint paint = new Paint();
        textPaint = paint;
        paint.setColor(list.getDefaultColor());
        // Comes after the last read, because a TypedArray must not be read once recycled.
        array.recycle();
    }

    /**
     * Builds a Bundle with action no_ads_fallback and the given flow, then hands it to the shared
     * reporter with the singleton's version and the gmob-apps tag.
     */
    public static void logNoAdsFallback(Context context, String str) {
        Bundle bundle = new Bundle();
        bundle.putString("action", "no_ads_fallback");
        bundle.putString("flow", str);
        AdsSingletons singletons = AdsSingletons.INSTANCE;
        singletons.reporter.report(context, singletons.versionInfo.version, "gmob-apps", bundle);
    }

    /**
     * Each field takes one creator despite its style name. dayStyle gets the ad manager creator,
     * selectedDayStyle the ad loader builder creator and invalidDayStyle the view delegate
     * factory. AdBuilderTask's casts depend on this mapping.
     */
    public AdStyleConfig(AdManagerCreator adManagerCreator, AdLoaderBuilderCreator adLoaderBuilderCreator, SettingManagerCreator settingManagerCreator,
                         ViewDelegateCreatorFactory viewDelegateCreatorFactory, w2.e_2 utility, RewardedCreator rewardedCreator,
                         NativeAdViewHolderCreator viewHolderCreator) {
        this.dayStyle = adManagerCreator;
        this.selectedDayStyle = adLoaderBuilderCreator;
        this.yearStyle = settingManagerCreator;
        this.invalidDayStyle = viewDelegateCreatorFactory;
        this.selectedYearStyle = utility;
        this.todayYearStyle = rewardedCreator;
        this.todayStyle = viewHolderCreator;
    }

    /**
     * Runs a new AdapterApiTask through execute with the context and false, and casts the result
     * to AdapterHandle.
     */
    public AdapterHandle createAdLoader(Context context, AdapterCreator adRequest) {
        return (AdapterHandle) new AdapterApiTask(context, adRequest).execute(context, false);
    }
}
