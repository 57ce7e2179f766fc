// Stand-in for the Google Mobile Ads SDK task that tells a listener initialisation is over.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class InitializationCompleteTask implements Runnable {
    public final MobileAdsSettingManager manager;
    public final OnInitializationCompleteListener listener;

    public InitializationCompleteTask(MobileAdsSettingManager manager, OnInitializationCompleteListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onInitializationComplete(new InitializationStatus(false));
    }
}
