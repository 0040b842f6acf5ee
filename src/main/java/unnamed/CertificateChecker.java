package unnamed;

import java.security.cert.X509Certificate;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * Host name checks against a server certificate.
 */
public final class CertificateChecker {
    private CertificateChecker() {
    }

    /**
     * Throws unless the certificate's subject alternative names cover the host name.
     */
    public static void verifyHostname(String hostname, X509Certificate certificate) throws SSLException {
        if (!OkHostnameVerifier.INSTANCE.verify(hostname, certificate)) {
            throw new SSLPeerUnverifiedException("hostname in certificate didn't match: " + hostname);
        }
    }
}
