package lock;

import app.func.l_2;

import cb.j_2;

import qa.m_2;

/**
 * Captures a mutex and an owner so that a later call unlocks for that same owner.
 */
public final class UnlockHandler extends j_2 implements l_2 {
    public final MutexImpl mutex;
    public final Object owner;

    public UnlockHandler(MutexImpl mutex, Object obj) {
        super(1);
        this.mutex = mutex;
        this.owner = obj;
    }

    // Releases the lock for the owner whatever the cause passed in
    @Override
    public Object a(Object obj) {
        this.mutex.unlock(this.owner);
        return m_2.a;
    }
}
