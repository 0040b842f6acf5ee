/*
 * Turns a base64 text public key into an RSAPublicKey. The text is decoded by AppContextProvider,
 * parsed as an X.509 encoded key spec and built by the RSA KeyFactory.
 */
package unnamed;

import com.meizu.cloud.pushinternal.DebugLogger;

import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public abstract class RsaKeyUtils {

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Returns null after logging when RSA is unavailable or the bytes are not a valid key spec.
     * Any other exception, such as one from decoding, propagates to the caller.
     */
    public static RSAPublicKey loadPublicKey(String publicKey) {
        try {
            byte[] buffer = AppContextProvider.Companion.decodeBase64(publicKey);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
            // The cast holds because an RSA KeyFactory produces RSA public keys.
            return (RSAPublicKey) keyFactory.generatePublic(keySpec);
        } catch (NoSuchAlgorithmException e) {
            DebugLogger.e("RSAUtils", "loadPublicKey NoSuchAlgorithmException " + e.getMessage());
            return null;
        } catch (InvalidKeySpecException e) {
            DebugLogger.e("RSAUtils", "loadPublicKey InvalidKeySpecException " + e.getMessage());
            return null;
        }
    }
}
