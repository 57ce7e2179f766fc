/*
 * A no-argument callback that returns Unit and has no effect; its shared INSTANCE is passed as the
 * important dialog's dismiss action.
 */
package app.vault.calculator;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ImportantDismissAction extends Lambda implements Function0 {
    public static final ImportantDismissAction INSTANCE = new ImportantDismissAction();

    public ImportantDismissAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
