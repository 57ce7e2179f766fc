// Stand-in for the Google Mobile Ads SDK task that tells a listener initialisation is over.
package f2;

import com.google.android.gms.internal.ads.c_2;

public final class b0_2 implements Runnable {
    public final c_2 manager;
    public final u5.c_2 listener;

    public b0_2(c_2 manager, u5.c_2 listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(new u5.b_2(false));
    }
}
