package app.startup;

/**
 * The single listener instance handed to the ads initialization in VaultApplication.onCreate.
 */
public final class InitializationListener implements u5.c_2 {

    public static final InitializationListener INSTANCE = new InitializationListener();

    @Override
    public final void a(u5.b_2 status) {
        // Only touches VaultApplication so that its class is initialized.
        int i = VaultApplication.DEFAULT;

    }
}
