/*
 * Two-argument suspend lambda. Its body takes the receiver object, passes
 * PreferenceKeys.ENABLE_BACKUP and Boolean.TRUE to the receiver's d method, and completes with
 * Unit. Calling invoke makes a fresh instance through create, which stores the first argument as
 * receiver, then runs the body at once.
 */
package app.vault.cloud;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.startup.PreferenceKeys;

@DebugMetadata(c = "master.app.photo.vault.modules.cloud.CloudFragment$turnOnBackup$2", f = "CloudFragment.kt", l = {}, m = "invokeSuspend")
public final class TurnOnBackupLambda extends SuspendLambda implements Function2 {
    public Object receiver;

    public TurnOnBackupLambda(Continuation<? super TurnOnBackupLambda> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result is rethrown before the receiver is touched.
        ResultKt.throwOnFailure(obj);
        // The receiver must be a v0.a_2; any other object throws ClassCastException here.
        v0.a_2 mutablePreferences = (v0.a_2) this.receiver;
        PreferenceKeys preferenceKeys = PreferenceKeys.INSTANCE;
        mutablePreferences.d(PreferenceKeys.ENABLE_BACKUP, Boolean.TRUE);
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object mutablePreferences, Object continuation) {
        // Every invoke gets its own instance, so separate calls never share a receiver.
        return ((TurnOnBackupLambda) create(mutablePreferences, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // A new lambda per call; the continuation argument becomes its completion.
        TurnOnBackupLambda lambda = new TurnOnBackupLambda((Continuation) continuation);
        lambda.receiver = obj;
        return (Continuation<Unit>) (Continuation) lambda;
    }
}
