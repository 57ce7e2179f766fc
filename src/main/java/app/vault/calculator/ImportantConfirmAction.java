/*
 * A no-argument callback that returns Unit and does nothing else; its shared INSTANCE is the
 * important dialog's confirm action.
 */
package app.vault.calculator;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ImportantConfirmAction extends Lambda implements Function0 {
    public static final ImportantConfirmAction INSTANCE = new ImportantConfirmAction();

    public ImportantConfirmAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
