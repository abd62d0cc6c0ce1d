/*
 * Encrypts one byte array with AES under a key and IV fixed at construction, building a fresh
 * Cipher on every encrypt call so that an instance keeps no cipher state between calls. The key
 * must be a valid AES length such as 16 bytes, and the transformation must accept an IV, as CBC
 * does; otherwise init throws.
 */
package com.yandex.metrica.impl.cache;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptor {
    
    private final String transformation;
    private final byte[] key;
    private final byte[] iv;
    
    public AesEncryptor(String transformation, byte[] key, byte[] iv) {
        this.transformation = transformation;
        this.key = key;
        this.iv = iv;
    }
    
    public byte[] encrypt(byte[] input) throws InvalidAlgorithmParameterException, InvalidKeyException, 
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException 
    {
        SecretKeySpec secret = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.ENCRYPT_MODE, secret, new IvParameterSpec(iv));
        // doFinal pads and encrypts the whole input in one step, and every checked exception
        // passes to the caller, which in this document is HybridEncryptor.
        return cipher.doFinal(input);
    }
}
