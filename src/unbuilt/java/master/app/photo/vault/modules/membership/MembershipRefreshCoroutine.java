/*
 * A coroutine body that refreshes the membership view model of a MembershipFragment. invoke builds
 * a fresh copy bound to the same fragment through create and runs its invokeSuspend straight away
 * with Unit. The refresh therefore happens synchronously inside the call.
 * MembershipUpgradeCoroutine launches this coroutine on its non-zero result path.
 */
package master.app.photo.vault.modules.membership;

import app.func.Function2;

import coroutines.Continuation;
import coroutines.internal.DebugMetadata;
import coroutines.internal.SuspendLambda;
import coroutines.scope.CoroutineScope;

import runtime.Unit;
import runtime.result.ResultKt;

@DebugMetadata(c = "master.app.photo.vault.modules.membership.MembershipFragment$onCreate$1$1$1", f = "MembershipFragment.kt", l = {}, m = "invokeSuspend")
public final class MembershipRefreshCoroutine extends SuspendLambda implements Function2 {
    public final MembershipFragment fragment;

    public MembershipRefreshCoroutine(MembershipFragment fragment, Continuation<? super MembershipRefreshCoroutine> continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        MembershipRefreshCoroutine coroutine = (MembershipRefreshCoroutine) create(coroutineScope, (Continuation<?>) ((Continuation) completion));
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The value argument is ignored; only the fragment is carried over to the new instance.
        return (Continuation) new MembershipRefreshCoroutine(this.fragment, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if the result carries a failure; the Unit passed from invoke always gets
        // through.
        ResultKt.throwOnFailure($result);
        ResultKt.getViewModel(this.fragment).refresh();
        return Unit.INSTANCE;
    }
}
