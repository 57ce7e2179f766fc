/*
 * Suspension state for CloudViewModel's loadMembershipFromServer. The three saved slots hold
 * values across its suspension points. invokeSuspend puts the incoming result in savedThird, sets
 * label's sign bit and calls loadMembershipFromServer again, passing this continuation.
 */
package app.vault.cloud;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "master.app.photo.vault.modules.cloud.CloudViewModel", f = "CloudViewModel.kt", l = {49, 50, 51}, m = "loadMembershipFromServer")
public final class LoadMembershipRemoteContinuation extends ContinuationImpl {
    public Object savedFirst;
    public Object savedSecond;
    public Object savedThird;
    public int label;
    public final CloudViewModel viewModel;

    public LoadMembershipRemoteContinuation(CloudViewModel cloudViewModel, Continuation<? super LoadMembershipRemoteContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = cloudViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.savedThird = obj;
        // The sign bit shows that this continuation is resuming, not starting a new call.
        this.label |= Integer.MIN_VALUE;
        return CloudViewModel.loadMembershipFromServer(this.viewModel, this);
    }
}
