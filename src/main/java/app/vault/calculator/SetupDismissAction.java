/*
 * A no-argument callback that only returns Unit; its shared INSTANCE is the setup-password
 * dialog's dismiss action.
 */
package app.vault.calculator;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class SetupDismissAction extends Lambda implements Function0 {
    public static final SetupDismissAction INSTANCE = new SetupDismissAction();

    public SetupDismissAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
