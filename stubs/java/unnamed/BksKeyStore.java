// Stand-in for a secure-network library's key store loader (library not served), written from its
// caller in grs/h/g/a.java: reads a BKS trust store from a stream.
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;

public class BksKeyStore {
    public final KeyStore keyStore;

    /** The stream is read and closed; the store has no password. */
    public BksKeyStore(InputStream stream) throws IOException, NoSuchAlgorithmException {
        try {
            keyStore = KeyStore.getInstance("BKS");
            keyStore.load(stream, null);
        } catch (NoSuchAlgorithmException e) {
            throw e;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        } finally {
            stream.close();
        }
    }
}
