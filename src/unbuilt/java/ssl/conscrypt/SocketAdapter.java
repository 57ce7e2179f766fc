/*
 * Contract for per-socket TLS setup: it reports whether it applies, configures the hostname and
 * protocols, and reads back the selected protocol.
 */
package ssl.conscrypt;

import java.util.List;

import javax.net.ssl.SSLSocket;

import app.http.Protocol;

public interface SocketAdapter {
    void configureSocket(SSLSocket sslSocket, String hostname, List<? extends Protocol> protocols);

    String getSelectedProtocol(SSLSocket sslSocket);

    boolean isSocketSupported(SSLSocket sslSocket);

    boolean isSupported();
}
