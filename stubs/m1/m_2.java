// Stand-in under the name the decompiled code calls: androidx.transition.TransitionManager.beginDelayedTransition.
package m1;

import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionManager;

public final class m_2 {
    private m_2() {
    }

    public static void a(ViewGroup sceneRoot, Transition transition) {
        TransitionManager.beginDelayedTransition(sceneRoot, transition);
    }
}
