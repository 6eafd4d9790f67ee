package com.calvato.ods.athos;

/**
 * Single value union: one field per data type, where for a given value kind only the matching field
 * is expected to hold data.
 */
public final class TS_Union {
	/**
	 * longVal and enumVal are 32-bit Java ints; 64-bit values go in longlongVal.
	 */
	public int longVal;
	public short shortVal;
	public float floatVal;
	public double doubleVal;
	public String stringVal;
	public Blob blobVal;
	public boolean booleanVal;
	public byte byteVal;
	public int enumVal;
	/**
	 * Dates are held as strings, single in dateVal and as a sequence in dateSeq.
	 */
	public String dateVal;
	public T_LONGLONG longlongVal;
	public T_COMPLEX complexVal;
	public T_DCOMPLEX dcomplexVal;
	/**
	 * One byte string per value; bytestrSeq holds an array of them.
	 */
	public byte[] bytestrVal;
	public T_ExternalReference extRefVal;
	/**
	 * The fields ending in Seq hold a sequence value.
	 */
	public int[] longSeq;
	public short[] shortSeq;
	public float[] floatSeq;
	public double[] doubleSeq;
	public String[] stringSeq;
	public boolean[] booleanSeq;
	public byte[] byteSeq;
	public T_LONGLONG[] longlongSeq;
	public String[] dateSeq;
	public T_COMPLEX[] complexSeq;
	public T_DCOMPLEX[] dcomplexSeq;
	public byte[][] bytestrSeq;
	public T_ExternalReference[] extRefSeq;
}
