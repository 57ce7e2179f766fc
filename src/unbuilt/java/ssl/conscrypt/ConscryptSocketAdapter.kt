/*
 * Adapts Conscrypt-backed SSL sockets: it detects them, reads the negotiated application protocol
 * and sets session tickets, hostname and the protocol list.
 */
package ssl.conscrypt

import app.http.Protocol
import javax.net.ssl.SSLSocket
import okhttp3.internal.platform.a_2
import org.conscrypt.Conscrypt
import platform.PlatformSupport

object ConscryptSocketAdapter : SocketAdapter {

    override fun isSupported() = a_2.e

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return if (isSocketSupported(sslSocket)) {
            Conscrypt.getApplicationProtocol(sslSocket)
        } else {
            null
        }
    }

    override fun isSocketSupported(sslSocket: SSLSocket?): Boolean {
        return Conscrypt.isConscrypt(sslSocket)
    }

    override fun configureSocket(
        sslSocket: SSLSocket,
        hostName: String?,
        protocols: List<Protocol>
    ) {
        if (isSocketSupported(sslSocket)) {
            // Tickets and hostname are set only when a host is given; the protocol list is set for
            // every supported socket.
            if (hostName != null) {
                Conscrypt.setUseSessionTickets(sslSocket, true)
                Conscrypt.setHostname(sslSocket, hostName)
            }
            Conscrypt.setApplicationProtocols(
                sslSocket,
                PlatformSupport.protocolNames(protocols).toTypedArray()
            )
        }
    }
}
