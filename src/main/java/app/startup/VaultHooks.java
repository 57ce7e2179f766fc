/*
 * Two mutable static function hooks: Context to Intent, and a function of a coroutine
 * Continuation; both are null until assigned.
 */
package app.startup;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class VaultHooks {
    public static Function1<? super Context, ? extends Intent> intentFactory;
    public static Function1<? super Continuation<? super Unit>, ? extends Object> asyncFactory;

}
