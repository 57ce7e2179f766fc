package app.vault.calculator;

import cb.j_2;

import app.func.a_2;
import qa.m_2;

public final class SetupConfirmAction extends j_2 implements a_2 {
    public static final SetupConfirmAction INSTANCE = new SetupConfirmAction();

    public SetupConfirmAction() {
        super(0);
    }

    @Override
    public Object d() {
        return m_2.a;
    }
}
