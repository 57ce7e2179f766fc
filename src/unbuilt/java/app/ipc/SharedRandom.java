package app.ipc;

import java.util.Random;

/**
 * Shared random number generator.
 */
public final class SharedRandom {
    /**
     * One java.util.Random shared by every caller; its methods can be called from several threads,
     * at the cost of contention.
     */
    public static final Random random = new Random();
}
