/*
 * Abstract type combining BinderBase with ServiceInterface, with FIRST_TRANSACTION set to 0.
 */
package app.service;

public abstract class ServiceStub extends BinderBase implements ServiceInterface {
    public static final int FIRST_TRANSACTION = 0;
}
