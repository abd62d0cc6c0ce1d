/*
 * Tests AesEncryptor and HybridEncryptor by decrypting their output with the JCA Cipher: AES with
 * a fixed key and IV, and a hybrid layout of an RSA block holding key and IV followed by AES
 * ciphertext.
 */
package com.yandex.metrica.impl.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncryptionTest {

    private final byte[] input = "some report data".getBytes();
    private final byte[] key = "0123456789abcdef".getBytes();
    private final byte[] iv = "fedcba9876543210".getBytes();

    /**
     * Reverses AES with the same transformation, key and IV, to prove the output decrypts to the
     * input.
     */
    private static byte[] aesDecrypt(byte[] data, byte[] key, byte[] iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }

    @Test
    public void aesIsRepeatableAndDecryptsBack() throws Exception {
        AesEncryptor encryptor = new AesEncryptor("AES/CBC/PKCS7Padding", key, iv);
        byte[] encrypted = encryptor.encrypt(input);
        // A fixed key and IV make CBC encryption deterministic, so two runs match byte for byte.
        assertArrayEquals(encrypted, encryptor.encrypt(input));
        assertArrayEquals(input, aesDecrypt(encrypted, key, iv));
    }

    @Test
    public void hybridGivesRsaBlockThenAesCiphertext() throws Exception {
        HybridEncryptor encryptor = new HybridEncryptor();
        byte[] first = encryptor.encrypt(input);
        // 128 bytes of RSA block plus 32 of AES ciphertext: the 16-byte input gains a full block
        // of PKCS7 padding.
        assertEquals(128 + 32, first.length);
        // Two calls give different bytes, so the key or IV is not fixed across calls.
        assertFalse(Arrays.equals(first, encryptor.encrypt(input)));

        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        byte[] output = encryptor.encryptWithKey(input, key, iv, pair.getPublic());
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        // The RSA block decrypts to the 16-byte key followed by the 16-byte IV.
        byte[] keyAndIv = rsa.doFinal(output, 0, 128);
        assertArrayEquals(key, Arrays.copyOfRange(keyAndIv, 0, 16));
        assertArrayEquals(iv, Arrays.copyOfRange(keyAndIv, 16, 32));
        assertArrayEquals(input, aesDecrypt(Arrays.copyOfRange(output, 128, output.length), key, iv));

        // When the AES transformation can't be obtained, encryptWithKey returns null instead of
        // throwing.
        assertNull(new HybridEncryptor("AES/NONE/Nothing", "RSA/ECB/PKCS1Padding")
                .encryptWithKey(input, key, iv, pair.getPublic()));
    }
}
