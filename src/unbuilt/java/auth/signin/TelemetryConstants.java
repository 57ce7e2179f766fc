/*
 * Holds one Feature named CLIENT_TELEMETRY, built once, both alone and as a one-element array.
 */
package auth.signin;

import f6.Feature;

public final class  TelemetryConstants {

    public static final Feature telemetryFeature;
    public static final Feature[] telemetryFeatures;

    static {
        Feature feature = new Feature("CLIENT_TELEMETRY", 1L);
        telemetryFeature = feature;
        telemetryFeatures = new Feature[]{feature};
    }
}
