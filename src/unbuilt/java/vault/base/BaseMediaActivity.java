package vault.base;

import cb.f_2;

import lb.h0_2;
import lb.j1_2;

/**
 * Abstract base that only adds two constructors to its superclass.
 */
public abstract class BaseMediaActivity extends j1_2 implements h0_2 {
    // The marker is unused; it only selects this constructor.
    public BaseMediaActivity(f_2 marker) {
    }

    /**
     * Behaves the same as the marker constructor.
     */
    public BaseMediaActivity() {
    }
}
