/*
 * Suspension state for CloudViewModel's loadMembershipLocal, as its DebugMetadata names. The saved
 * fields carry values across suspension points, and label records which point was reached. On
 * resumption it stores the result and calls CloudViewModel.refreshQuota again, passing itself as
 * the continuation.
 */
package app.vault.cloud;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "master.app.photo.vault.modules.cloud.CloudViewModel", f = "CloudViewModel.kt", l = {42, 43, 45}, m = "loadMembershipLocal")
public final class LoadMembershipLocalContinuation extends ContinuationImpl {
    public Object savedFirst;
    public int savedInt;
    public Object savedSecond;
    public int label;
    public final CloudViewModel viewModel;

    public LoadMembershipLocalContinuation(CloudViewModel cloudViewModel, Continuation<? super LoadMembershipLocalContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = cloudViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.savedSecond = obj;
        // The sign bit marks label as resuming before control goes back into refreshQuota with
        // this object.
        this.label |= Integer.MIN_VALUE;
        return CloudViewModel.refreshQuota(this.viewModel, this);
    }
}
