/*
 * Implements RC4 with one key schedule shared by every instance. getInstance builds the 256-byte
 * permutation once from an MD5 digest and caches it statically. Each instance then copies that
 * permutation into its own state. crypt XORs input with the keystream, so one call both encrypts
 * and decrypts. The stream position carries over between calls until reset().
 */
package com.baidu.education.push.sdk.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Rc4Cipher {
    /**
     * Key-scheduled permutation, built once under the class lock and only read afterwards; reset()
     * clones it so instances never share state.
     */
    private static byte[] sBox = null;
    private static int keyLength = 0;
    private byte[] state;
    private int indexI;
    private int indexJ;

    private Rc4Cipher() {
        reset();
    }

    /**
     * Returns null if MD5 is unavailable; sBox then stays null and the next call tries again.
     */
    public static synchronized Rc4Cipher getInstance() {
        int j = 0;

        if (sBox == null) {
            try {
                // The RC4 key is the MD5 digest of a fixed passphrase
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                md5.reset();
                md5.update("PUSH_MESSAGE_KEY".getBytes());
                byte[] newkey = md5.digest();
                keyLength = newkey.length;
                sBox = new byte[256];

                for (int i = 0; i < 256; i++)
                    sBox[i] = (byte) i;

                for (int i = 0; i < 256; i++) {
                    // The + binds before &, so the signed-byte sum is reduced mod 256, e.g. j=250,
                    // sBox[i]=3, key byte 5 gives 258 & 0xff = 2.
                    j = j + sBox[i] + newkey[i % keyLength] & 0xff;
                    sBox[i] ^= sBox[j];
                    sBox[j] ^= sBox[i];
                    sBox[i] ^= sBox[j];
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                return null;
            }
        }

        return new Rc4Cipher();
    }

    /**
     * Each byte consumes one keystream byte, so calls of 3 and then 4 bytes give the same output
     * as one 7-byte call; empty input leaves the state untouched.
     */
    public final byte[] crypt(byte[] data) {
        byte[] cryptData = new byte[data.length];

        for (int i = 0; i < data.length; i++) {
            indexI = indexI + 1 & 0xff;
            indexJ = indexJ + state[indexI] & 0xff;
            state[indexI] ^= state[indexJ];
            state[indexJ] ^= state[indexI];
            state[indexI] ^= state[indexJ];
            int t = state[indexI]
                    + state[indexJ] & 0xff;
            byte k = state[t];
            cryptData[i] = (byte) (k ^ data[i]);
        }

        return cryptData;
    }

    public final void reset() {
        state = sBox.clone();
        indexI = indexJ = 0;
    }

    public final byte[] encrypt(byte[] data) {
        return crypt(data);
    }

    public final byte[] decrypt(byte[] data) {
        return crypt(data);
    }
}
