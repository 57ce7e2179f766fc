/*
 * A coroutine body that updates a MembershipFragment's screen for an upgrade result. Like
 * MembershipRefreshCoroutine, invoke creates a fresh copy carrying the same fragment and result
 * and runs invokeSuspend directly. A result of 0 shows the progress bar and hides the header. Any
 * other value hides the progress bar, launches a membership refresh in the fragment's lifecycle
 * scope and shows a success toast.
 */
package master.app.photo.vault.modules.membership;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import app.binding.FragmentMembershipBinding;
import app.func.Function2;
import app.startup.VaultDataStores;

import coroutines.Continuation;
import coroutines.builders.BuildersKt;
import coroutines.internal.DebugMetadata;
import coroutines.internal.SuspendLambda;
import coroutines.scope.CoroutineScope;

import ktx.LifecycleOwnerKt;

import runtime.Unit;
import runtime.checks.Intrinsics;
import runtime.result.ResultKt;

@DebugMetadata(c = "master.app.photo.vault.modules.membership.MembershipFragment$onCreate$1$1", f = "MembershipFragment.kt", l = {}, m = "invokeSuspend")
public final class MembershipUpgradeCoroutine extends SuspendLambda implements Function2 {
    // 0 selects the branch that shows the progress bar; every other value, negatives included,
    // takes the success branch.
    public final int result;
    public final MembershipFragment fragment;
    public MembershipUpgradeCoroutine(MembershipFragment fragment, int result, Continuation<? super MembershipUpgradeCoroutine> continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        MembershipUpgradeCoroutine coroutine = (MembershipUpgradeCoroutine) create(coroutineScope, (Continuation<?>) ((Continuation) completion));
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation) new MembershipUpgradeCoroutine(this.fragment, this.result, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        FragmentMembershipBinding binding = this.fragment.binding;
        // With no binding there is no view to update, so the coroutine ends without touching
        // anything.
        if (binding == null) {
            return Unit.INSTANCE;
        }
        int i = this.result;
        View progressBar = binding.progressBar;
        if (i == 0) {
            // 0 is View.VISIBLE. The header below is set to 8, View.GONE, so it also gives up its
            // layout space.
            progressBar.setVisibility(0);
            FragmentMembershipBinding binding2 = this.fragment.binding;
            Intrinsics.checkNotNull(binding2);
            ((FrameLayout) binding2.headerBinding.root).setVisibility(8);
        } else {
            // 4 is View.INVISIBLE, which hides the bar but keeps its space in the layout.
            progressBar.setVisibility(4);
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), null, 0, new MembershipRefreshCoroutine(this.fragment, null), 3, null);
            Context context = VaultDataStores.appContext;
            Intrinsics.checkNotNull(context);
            // Uses the stored app context, so the toast does not need the fragment to still be
            // attached; 0 is Toast.LENGTH_SHORT.
            Toast.makeText(context, master.app.photo.vault.calculator.R.string.upgrade_membership_success, 0).show();
        }
        return Unit.INSTANCE;
    }
}
