/*
 * Contract for a lock keyed by an owner object, whose lock call also takes a continuation.
 */
package lock;

import qa.m_2;

import ta.e_2;

public interface Mutex {
    void unlock(Object owner);

    Object lock(Object owner, e_2<? super m_2> continuation);
}
