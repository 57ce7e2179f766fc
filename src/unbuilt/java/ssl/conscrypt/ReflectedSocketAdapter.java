/*
 * Subclass of BaseSocketAdapter built from an SSL socket class, a socket factory class and a
 * parameter class; only the socket class is passed to the superclass.
 */
package ssl.conscrypt;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class ReflectedSocketAdapter extends BaseSocketAdapter {
    public ReflectedSocketAdapter(Class<? super SSLSocket> sslSocketClass, Class<? super SSLSocketFactory> sslSocketFactoryClass, Class<?> paramClass) throws NoSuchMethodException {
        super(sslSocketClass);
    }
}
