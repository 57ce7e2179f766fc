package app.vault.calculator;

import cb.j_2;

import app.func.a_2;
import qa.m_2;

public final class ImportantDismissAction extends j_2 implements a_2 {
    public static final ImportantDismissAction INSTANCE = new ImportantDismissAction();

    public ImportantDismissAction() {
        super(0);
    }

    @Override
    public Object d() {
        return m_2.a;
    }
}
