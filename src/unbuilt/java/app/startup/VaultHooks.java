package app.startup;

import android.content.Context;
import android.content.Intent;

import app.func.l_2;

import qa.Unit;

import ta.Continuation;

public final class VaultHooks {
    /**
     * No defaults are set; both fields stay null until something assigns them.
     */
    public static l_2<? super Context, ? extends Intent> intentFactory;
    public static l_2<? super Continuation<? super Unit>, ? extends Object> asyncFactory;

}
