/*
 * Encrypts data so that only the holder of the matching RSA private key can read it. Each call
 * makes a random AES key and IV, AES-encrypts the data with them, and RSA-encrypts the key and IV
 * with a built-in public key. encrypt parses the public key and makes the random material, then
 * encryptWithKey assembles the output. Every failure ends in a null result rather than an
 * exception.
 */
package com.yandex.metrica.impl.cache;

import android.util.Base64;

import com.yandex.metrica.impl.CommonUtils;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class HybridEncryptor {

    private final String aesTransformation;
    private final String rsaTransformation;

    public HybridEncryptor() {
        // AES in CBC mode with PKCS7 padding for the data, and RSA with PKCS#1 padding for the 32
        // bytes of key and IV.
        this("AES/CBC/PKCS7Padding", "RSA/ECB/PKCS1Padding");
    }

    HybridEncryptor(String aesTransformation, String rsaTransformation) {
        this.aesTransformation = aesTransformation;
        this.rsaTransformation = rsaTransformation;
    }

    public byte[] encrypt(byte[] input) {

        byte[] result;
        try {
            // The public key is Base64 text of an X.509 SubjectPublicKeyInfo structure and is
            // parsed again on every call.
            PublicKey publicKey = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(
                            Base64.decode("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDhmH/m2qrRjxDHP794CeaZ"
                                                  + "pENQNYydf8pqyXJilo6XxK+n+pvo27VxWfB3Z1yHrtKow+eZXKLQzrQ8wZMf"
                                                  + "RgADrYCQJ20y2hGZEUCN1tGSM+xqVKMeCtVi3NvQa54Cx7mT5ECVsH5DKEs/"
                                                  + "aeScDHP56FzcgEbtOSwyRZ8dsEM0wwIDAQAB", Base64.DEFAULT)));

            SecureRandom rnd = new SecureRandom();
            // 16 random bytes make an AES-128 key, and the IV is 16 bytes to match the AES block
            // size.
            byte[] key = new byte[16];
            byte[] iv = new byte[16];
            rnd.nextBytes(key);
            rnd.nextBytes(iv);
            result = encryptWithKey(input, key, iv, publicKey);

        } catch (InvalidKeySpecException e) {
            result = null;
        } catch (NoSuchAlgorithmException e) {
            result = null;
        }
        return result;
    }

    byte[] encryptWithKey(byte[] input, byte[] key, byte[] iv, PublicKey publicKey) {
        ByteArrayOutputStream buffer = null;
        ByteArrayOutputStream keyAndIv = null;
        byte[] result = null;
        try {
            // Key and IV are joined, key first, and encrypted as one RSA block, so a single
            // decryption recovers both.
            keyAndIv = new ByteArrayOutputStream(key.length + iv.length);
            keyAndIv.write(key);
            keyAndIv.write(iv);
            byte[] keyAndIvData = keyAndIv.toByteArray();
            keyAndIv.close();

            Cipher rsa = Cipher.getInstance(rsaTransformation);
            rsa.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] encryptedKeyAndIv = rsa.doFinal(keyAndIvData);

            // The output is the RSA block followed directly by the AES ciphertext; the RSA block
            // is as long as the key's modulus, which is where a reader splits the two parts.
            buffer = new ByteArrayOutputStream(input.length);
            buffer.write(encryptedKeyAndIv);

            AesEncryptor aesEncryptor = new AesEncryptor(aesTransformation, key, iv);
            buffer.write(aesEncryptor.encrypt(input));
            result = buffer.toByteArray();

        } catch (Exception e) {
            result = null;
        } finally {
            CommonUtils.closeQuietly(buffer);
        }
        return result;
    }

}
