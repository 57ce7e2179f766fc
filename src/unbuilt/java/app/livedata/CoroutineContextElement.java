/*
 * Defines a coroutine context element that holds no data of its own and is identified by its
 * singleton KEY. Folding, lookup, key removal and combining all use the shared default
 * implementations, so the element acts only as a marker found by KEY.
 */
package app.livedata;

import app.func.Function2;
import coroutines.CoroutineContext;
import markers.DefaultConstructorMarker;

public final class CoroutineContextElement implements CoroutineContext.Element {
    /**
     * Lookups compare against this one instance, and Key defines no equals, so callers must use
     * KEY rather than a new Key.
     */
    public static final CoroutineContextElement.Key KEY = new CoroutineContextElement.Key(null);

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public CoroutineContext.Key<CoroutineContextElement> getKey() {
        return KEY;
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    public static final class Key implements CoroutineContext.Key<CoroutineContextElement> {
        public Key(DefaultConstructorMarker marker) {}
    }
}
