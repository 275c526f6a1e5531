/*
 * Checked wrapper that carries the underlying crypto or decoding failure as its cause.
 */
package com.elvoro.KTnC.crypto;

public class CipherException extends Exception {
	public CipherException(Throwable cause) {
		super(cause);
	}
}
