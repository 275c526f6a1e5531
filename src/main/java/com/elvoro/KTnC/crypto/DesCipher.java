/*
 * Encrypts UTF-8 text to Base64 and back under a JCE algorithm named by the caller. Each call
 * makes a fresh Cipher from the stored name and key, so calls share no cipher state, and every
 * failure surfaces as CipherException.
 */
package com.elvoro.KTnC.crypto;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 对称加解密：明文为UTF-8文本，密文为Base64文本
 */
public final class DesCipher {
	private final String algorithm;
	private final SecretKeySpec key;

	public DesCipher(String algorithm, String key) throws CipherException {
		this.algorithm = algorithm;
		// 密钥补齐（或截断）到算法要求的长度
		int keyLength = "DESede".equalsIgnoreCase(algorithm) ? DESedeKeySpec.DES_EDE_KEY_LEN : DESKeySpec.DES_KEY_LEN;
		// Arrays.copyOf pads with zero bytes or cuts: a 21-byte key grows to 24 for DESede, and
		// any other algorithm name gets 8.
		this.key = new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), keyLength), algorithm);
		// The result is discarded; this only makes a bad algorithm or key fail here rather than on
		// first use.
		cipher(Cipher.ENCRYPT_MODE);
	}

	private Cipher cipher(int mode) throws CipherException {
		try {
			Cipher cipher = Cipher.getInstance(algorithm);
			cipher.init(mode, key);
			return cipher;
		} catch (GeneralSecurityException e) {
			throw new CipherException(e);
		}
	}

	public String encrypt(String plainText) throws CipherException {
		try {
			byte[] data = cipher(Cipher.ENCRYPT_MODE).doFinal(plainText.getBytes(StandardCharsets.UTF_8));
			return Base64.getEncoder().encodeToString(data);
		} catch (GeneralSecurityException e) {
			throw new CipherException(e);
		}
	}

	public String decrypt(String cipherText) throws CipherException {
		try {
			// Base64 decoding throws IllegalArgumentException on malformed text, hence the second
			// catch type.
			byte[] data = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(cipherText));
			return new String(data, StandardCharsets.UTF_8);
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			throw new CipherException(e);
		}
	}
}
