package app.vault.calculator;

import cb.j_2;

import app.func.a_2;
import qa.m_2;

public final class ImportantConfirmAction extends j_2 implements a_2 {
    public static final ImportantConfirmAction INSTANCE = new ImportantConfirmAction();

    public ImportantConfirmAction() {
        super(0);
    }

    @Override
    public Object d() {
        return m_2.a;
    }
}
