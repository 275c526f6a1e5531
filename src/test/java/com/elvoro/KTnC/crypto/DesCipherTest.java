/*
 * Checks that malformed Base64 and text encrypted under another key both fail decrypt with
 * CipherException.
 */
package com.elvoro.KTnC.crypto;

import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class DesCipherTest {
    @Test
    public void textItDidNotMakeIsRefused() throws CipherException {
        // This key is 21 UTF-8 bytes, so three zero bytes pad it to 24.
        DesCipher cipher = new DesCipher("DESede", "a key shorter than 24");
        assertThrows(CipherException.class, () -> cipher.decrypt("not base64!"));
        String other = new DesCipher("DESede", "another key").encrypt("secret");
        assertThrows(CipherException.class, () -> cipher.decrypt(other));
    }
}
