package app.ads2;

public abstract class ViewDelegateBase extends TransactStub implements ViewDelegateCreator {
    // Assigned in a static block, so reading it runs the class initializer.
    public static final int INIT_TOKEN;

    static {
        INIT_TOKEN = 0;
    }

    /**
     * Protected, so only subclasses that supply the creator methods can be instantiated.
     */
    protected ViewDelegateBase() {
        super(null);
    }
}
