/*
 * Caches the overlay-enabled flag, overlay color, surface color and display density from the
 * context at construction. a(backgroundColor, elevation) blends overlay color b into the
 * background only when a is set and d0.a_2.c(backgroundColor, 0xff) equals c, then passes the
 * result and the original alpha to d0.a_2.c; otherwise the color comes back unchanged.
 */
package u7;

import android.content.Context;
import android.graphics.Color;

import b8.b_2;

import d.f_2;

import master.app.photo.vault.calculator.R;

/** Blends the elevation overlay color onto surface-colored backgrounds. */
public class ElevationOverlayProvider {
    public final boolean a;
    public final int b;
    public final int c;
    public final float d_5;

    public ElevationOverlayProvider(Context context) {
        this.a = b_2.b(context, R.attr.elevationOverlayEnabled, false);
        this.b = f_2.k(context, R.attr.elevationOverlayColor, 0);
        this.c = f_2.k(context, R.attr.colorSurface, 0);
        this.d_5 = context.getResources().getDisplayMetrics().density;
    }

    public int a(int backgroundColor, float elevation) {
        if (a && d0.a_2.c(backgroundColor, 0xff) == c) {
            float overlayAlpha;
            if (d_5 <= 0f || elevation <= 0f) {
                overlayAlpha = 0f;
            } else {
                float dp = elevation / d_5;
                // Example: elevation 8 px at density 2 gives 4 dp, 4.5 × ln(5) ≈ 7.24, plus 2 is
                // 9.24, so alpha ≈ 0.092; zero density or zero elevation gives alpha 0.
                float alphaFraction =
                        ((4.5f * (float) Math.log1p(dp)) + 2f) / 100f;
                overlayAlpha = Math.min(alphaFraction, 1f);
            }
            int backgroundAlpha = Color.alpha(backgroundColor);
            int compositeColor = f_2.o(d0.a_2.c(backgroundColor, 0xff), b, overlayAlpha);
            backgroundColor = d0.a_2.c(compositeColor, backgroundAlpha);
        }
        return backgroundColor;
    }
}
