// Stand-in for the Remote Config listeners the app's inlined set-up hands its tasks: A continues
// after the defaults are stored, B hears that fetch-and-activate is over. Neither does more.
package f1;

import e7.l_2;

public final class j_2 implements l_2.Listener {
    public static final j_2 A = new j_2();
    public static final j_2 B = new j_2();

    @Override
    public void onComplete(l_2.Task task) {
    }
}
