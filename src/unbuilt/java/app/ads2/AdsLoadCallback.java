/*
 * On receiving adapter statuses, sets the initializer's d_5 to false and e to true. It then builds
 * one InitStatus from the list and passes it to every listener in c_2.a().a, and clears that list
 * afterwards.
 */
package app.ads2;

import initialization.InitListener;
import initialization.InitStatus;

import java.util.List;

public final class AdsLoadCallback extends InitCallbackStub {
    public final com.google.android.gms.internal.ads.c_2 initializer;

    public AdsLoadCallback(com.google.android.gms.internal.ads.c_2 inter) {
        this.initializer = inter;
    }

    @Override 
    public final void onAdapterStatuses(List<AdapterStatusInfo> list) {
        com.google.android.gms.internal.ads.c_2 inter = this.initializer;
        inter.d_5 = false;
        inter.e = true;
        InitStatus status = com.google.android.gms.internal.ads.c_2.e(list);
        List listeners = com.google.android.gms.internal.ads.c_2.a().a;
        // The size is read once before the loop, and the list is cleared only after every listener
        // has run.
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            ((InitListener) listeners.get(i)).onComplete(status);
        }
        com.google.android.gms.internal.ads.c_2.a().a.clear();
    }
}
