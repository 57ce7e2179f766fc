/*
 * Slot whose field a is -1 while free and otherwise holds an index taken from a j_2 pool; b holds
 * a continuation.
 */
package ob;

public final class l_2 extends pb.d_2 {
    public ta.e_2<? super qa.m_2> b;
    public long a = -1L;

    @Override
    public boolean a(Object pool) {
        j_2 slotPool = (j_2) pool;
        long index = this.a;
        // A slot that is already claimed refuses a second claim.
        if (index >= 0) {
            return false;
        }
        long nextIndex = slotPool.w;
        // The pool's x is lowered to this index whenever it is above it.
        if (nextIndex < slotPool.x) {
            slotPool.x = nextIndex;
        }
        this.a = nextIndex;
        return true;
    }

    @Override
    public ta.e_2[] b(Object pool) {
        j_2 slotPool = (j_2) pool;
        long index = this.a;
        // Resetting to -1 and clearing b frees the slot before the pool's t handles the old index.
        this.a = -1L;
        this.b = null;
        return slotPool.t(index);
    }
}
