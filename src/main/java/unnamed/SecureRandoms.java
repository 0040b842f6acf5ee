/*
 * Produces random bytes and hex strings. Each request builds a fresh generator: the platform's
 * strong SecureRandom, or SHA1PRNG if none is available, is used as the entropy source for a
 * Bouncy Castle AES-256 CTR DRBG. If building the DRBG fails, the plain SecureRandom is used
 * instead. An empty result means no generator could be obtained.
 */
package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.prng.SP800SecureRandomBuilder;

public abstract class SecureRandoms  {
    /**
     * Cleared after the first DRBG build failure, so later failures skip that branch.
     */
    public static boolean warnOnce = true;

    public static SecureRandom createSecureRandom() {
        SecureRandom secRand = null;

        try {
            secRand = SecureRandom.getInstanceStrong();
        } catch (NoSuchAlgorithmException ignored) {
        }

        try {
            if (secRand == null) {
                // If this lookup throws, the catch below leaves secRand null, and randomBytes then
                // returns an empty array.
                secRand = SecureRandom.getInstance("SHA1PRNG");
            }

            BlockCipher cipher = new AESEngine();
            byte[] seed = new byte[32];
            // These 32 bytes from the base generator become the DRBG's nonce. The base generator
            // also supplies 384 bits of entropy, with prediction resistance requested.
            secRand.nextBytes(seed);
            secRand = (new SP800SecureRandomBuilder(secRand, true))
                    .setEntropyBitsRequired(384)
                    .buildCTR(cipher, 256, seed, false);
        } catch (NoSuchAlgorithmException ignored) {
        } catch (Throwable e) {
            if (warnOnce) {
                e.getMessage();
                warnOnce = false;
            }

            // Falls back to the undecorated SecureRandom, or null, when the DRBG could not be
            // built.
            return secRand;
        }

        return secRand;
    }

    public static byte[] randomBytes(int requestedBytes) {
        SecureRandom secRand = createSecureRandom();
        if (secRand == null) {
            return new byte[0];
        } else {
            byte[] rand;
            try {
                // A negative count throws NegativeArraySizeException, which is not caught here.
                rand = new byte[requestedBytes];
                secRand.nextBytes(rand);
            } catch (NullPointerException e) {
                e.getMessage();
                rand = new byte[0];
            }

            return rand;
        }
    }

    public static String randomString(int str) {
        byte[] bytes = randomBytes(str);
        // Lower-case hex, two digits per byte.
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // %02x on a byte formats its unsigned value, so -1 becomes "ff" and 16 bytes give 32
            // characters.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
