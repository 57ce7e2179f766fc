/*
 * Suspension state for CloudFragment's turnOnBackup, as its DebugMetadata names. savedFirst holds
 * a value across a suspension point and label records the step reached. On resumption the result
 * goes into savedResult and CloudFragment.setupSwitchesAndSync is called again with this
 * continuation.
 */
package app.vault.cloud;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import master.app.photo.vault.modules.cloud.CloudFragment;

@DebugMetadata(c = "master.app.photo.vault.modules.cloud.CloudFragment", f = "CloudFragment.kt", l = {261, 262}, m = "turnOnBackup")
public final class TurnOnBackupContinuation extends ContinuationImpl {
    public Object savedFirst;
    public Object savedResult;
    public final CloudFragment fragment;
    public int label;

    public TurnOnBackupContinuation(CloudFragment cloudFragment, Continuation<? super TurnOnBackupContinuation> continuation) {
        super((Continuation) continuation);
        this.fragment = cloudFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.savedResult = obj;
        // The sign bit marks this continuation as resuming before control returns to
        // setupSwitchesAndSync.
        this.label |= Integer.MIN_VALUE;
        return CloudFragment.setupSwitchesAndSync(this.fragment, this);
    }
}
