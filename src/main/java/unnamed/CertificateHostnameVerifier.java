/*
 * Accepts a TLS host only when CertificateChecker.verifyHostname returns for the first peer
 * certificate, the leaf of the chain. An SSLException from reading the peer chain or from that
 * check rejects the host.
 */
package unnamed;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public final class CertificateHostnameVerifier implements HostnameVerifier {
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        try {
            Certificate[] certs = session.getPeerCertificates();
            X509Certificate cert = (X509Certificate) certs[0];
            cert.getSubjectDN().getName();
            CertificateChecker.verifyHostname(hostname, cert);
            return true;
        } catch (SSLException e) {
            e.getMessage();
            return false;
        }
    }
}
