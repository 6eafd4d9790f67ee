package com.calvato.ods.athos;

/**
 * Complex number of two doubles: real part r, imaginary part i.
 */
public final class T_DCOMPLEX {
	/**
	 * Double-precision form of T_COMPLEX; fields are public and unchecked.
	 */
	public double r;
	public double i;
}
