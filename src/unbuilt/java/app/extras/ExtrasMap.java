/*
 * Implements ExtrasHolder with a public, mutable, unsynchronized HashMap from names to values.
 */
package app.extras;

import java.util.HashMap;

import holder.ExtrasHolder;

/**
 * Holds additional values keyed by name.
 */
@Deprecated
public final class ExtrasMap implements ExtrasHolder {
    public final HashMap<String, Object> entries = new HashMap<>();
}
