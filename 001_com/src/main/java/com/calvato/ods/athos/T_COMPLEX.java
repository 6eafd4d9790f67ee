package com.calvato.ods.athos;

/**
 * Complex number of two floats: real part r, imaginary part i.
 */
public final class T_COMPLEX {
	/**
	 * Single precision; T_DCOMPLEX holds the double-precision form.
	 */
	public float r;
	public float i;
}
