/*
 * Holds one of twenty-nine typed array or nested-array payloads, tagged by a DataType
 * discriminator, as a CORBA IDL union value. Each branch has a getter and a one-argument setter
 * that stamps the branch's own constant. It also has a two-argument setter that first checks the
 * caller's tag against that constant through a private verify method. Getters throw BAD_OPERATION
 * before any setter or _default call, and whenever the current tag is not the one their branch
 * checks. Switching branches rewrites only the tag and the new field, so earlier payloads stay
 * referenced but cannot be read through the getters.
 */
package org.cytavex.ods;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.portable.IDLEntity;

public final class TS_UnionSeq implements IDLEntity
{
	/**
	 * One field per branch; only the field matching the discriminator can be read, while the
	 * others may still hold arrays from earlier sets.
	 */
	private String[] stringVal;
	private short[] shortVal;
	private float[] floatVal;
	private byte[] byteVal;
	private boolean[] booleanVal;
	private int[] longVal;
	private double[] doubleVal;
	private T_LONGLONG[] longlongVal;
	private T_COMPLEX[] complexVal;
	private T_DCOMPLEX[] dcomplexVal;
	private String[] dateVal;
	private byte[][] bytestrVal;
	private Blob[] blobVal;
	private String[][] stringSeq;
	private short[][] shortSeq;
	private float[][] floatSeq;
	private byte[][] byteSeq;
	private boolean[][] booleanSeq;
	private int[][] longSeq;
	private double[][] doubleSeq;
	private T_LONGLONG[][] longlongSeq;
	private T_COMPLEX[][] complexSeq;
	private T_DCOMPLEX[][] dcomplexSeq;
	private String[][] dateSeq;
	private byte[][][] bytestrSeq;
	private T_ExternalReference[] extRefVal;
	private T_ExternalReference[][] extRefSeq;
	private int[] enumVal;
	private int[][] enumSeq;
	/**
	 * Null until a setter or _default runs; getters test uninitialized first, so they never pass
	 * this null to a verify method.
	 */
	private DataType discriminator;
	/**
	 * Starts true so that every getter, discriminator() included, throws on a new instance; each
	 * setter and both _default forms clear it, and nothing sets it back to true.
	 */
	private boolean uninitialized = true;

	/**
	 * Builds an unset union; call a setter or _default before any getter.
	 */
	public TS_UnionSeq()
	{
	}

	/**
	 * Returns the tag from the last setter or _default call; for example, after shortVal(new
	 * short[]{1, 2}) it returns DataType.DT_SHORT.
	 */
	public DataType discriminator()
	{
		if (uninitialized)
			throw new BAD_OPERATION();
		return discriminator;
	}

	/**
	 * Checks initialisation before the tag, so an unset union fails here without comparing the
	 * null discriminator; on success it returns the stored array reference itself, not a copy.
	 */
	public String[] stringVal()
	{
		if (uninitialized)
			throw new BAD_OPERATION();
		verifystringVal(discriminator);
		return stringVal;
	}

	/**
	 * Needs no check because the tag is fixed to DT_STRING; the given reference, null included, is
	 * stored as is and later returned by stringVal().
	 */
	public void stringVal(String[] value)
	{
		discriminator = DataType.DT_STRING;
		stringVal = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	public void stringVal(DataType discriminator, String[] value)
	{
		// The check runs before any field is written, so a rejected tag such as DT_DATE leaves the
		// old tag, payload and initialisation state unchanged.
		verifystringVal(discriminator);
		this.discriminator = discriminator;
		stringVal = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	private void verifystringVal(DataType discriminator)
	{
		// Compares by reference with the constant; a null tag differs from it and so also throws
		// BAD_OPERATION.
		if (discriminator != DataType.DT_STRING)
			throw new BAD_OPERATION();
	}

	public short[] shortVal()
	{
		if (uninitialized)
			throw new BAD_OPERATION();
		// After shortVal(new short[]{5}) this returns that array; after a later floatVal(...) the
		// tag is DT_FLOAT, so this throws even though the short array is still held.
		verifyshortVal(discriminator);
		return shortVal;
	}

	public void shortVal(short[] value)
	{
		discriminator = DataType.DT_SHORT;
		shortVal = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	public void shortVal(DataType discriminator, short[] value)
	{
		verifyshortVal(discriminator);
		this.discriminator = discriminator;
		shortVal = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	private void verifyshortVal(DataType discriminator)
	{
		if (discriminator != DataType.DT_SHORT)
			throw new BAD_OPERATION();
	}

	public float[] floatVal()
	{
		if (uninitialized)
			throw new BAD_OPERATION();
		verifyfloatVal(discriminator);
		return floatVal;
	}

	public void floatVal(float[] value)
	{
		discriminator = DataType.DT_FLOAT;
		floatVal = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	public void floatVal(DataType discriminator, float[] value)
	{
		// For floatVal(DataType.DT_DOUBLE, arr) the verify step throws and the union keeps its
		// previous branch; only DT_FLOAT gets through.
		verifyfloatVal(discriminator);
		this.discriminator = discriminator;
		floatVal = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	private void verifyfloatVal(DataType discriminator)
	{
		if (discriminator != DataType.DT_FLOAT)
			throw new BAD_OPERATION();
	}

	/**
	 * byteVal and byteSeq are separate branches tagged DT_BYTE and DS_BYTE, so a union set through
	 * byteSeq fails this getter.
	 */
	public byte[] byteVal()
	{
		if (uninitialized)
			throw new BAD_OPERATION();
		verifybyteVal(discriminator);
		return byteVal;
	}

	public void byteVal(byte[] value)
	{
		discriminator = DataType.DT_BYTE;
		byteVal = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	public void byteVal(DataType discriminator, byte[] value)
	{
		verifybyteVal(discriminator);
		this.discriminator = discriminator;
		byteVal = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	private void verifybyteVal(DataType discriminator)
	{
		if (discriminator != DataType.DT_BYTE)
			throw new BAD_OPERATION();
	}

	public boolean[] booleanVal()
	{
		if (uninitialized)
			throw new BAD_OPERATION();
		verifybooleanVal(discriminator);
		return booleanVal;
	}

	public void booleanVal(boolean[] value)
	{
		// Calling this on a union that held another branch switches it to DT_BOOLEAN; the previous
		// branch's array is left in its field.
		discriminator = DataType.DT_BOOLEAN;
		booleanVal = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	public void booleanVal(DataType discriminator, boolean[] value)
	{
		verifybooleanVal(discriminator);
		this.discriminator = discriminator;
		booleanVal = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	private void verifybooleanVal(DataType discriminator)
	{
		if (discriminator != DataType.DT_BOOLEAN)
			throw new BAD_OPERATION();
	}

	/**
	 * The payload is int[] under DT_LONG; enumVal also stores int[], but under DT_ENUM, so an
	 * array set through enumVal cannot be read here.
	 */
	public int[] longVal()
	{
		if (uninitialized)
			throw new BAD_OPERATION();
		verifylongVal(discriminator);
		return longVal;
	}

	public void longVal(int[] value)
	{
		discriminator = DataType.DT_LONG;
		longVal = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	public void longVal(DataType discriminator, int[] value)
	{
		verifylongVal(discriminator);
		this.discriminator = discriminator;
		longVal = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	private void verifylongVal(DataType discriminator)
	{
		if (discriminator != DataType.DT_LONG)
			throw new BAD_OPERATION();
	}

	public double[] doubleVal()
	{
		if (uninitialized)
			throw new BAD_OPERATION();
		verifydoubleVal(discriminator);
		return doubleVal;
	}

	public void doubleVal(double[] value)
	{
		// An empty array is accepted; doubleVal() then returns that zero-length array, since only
		// the tag is checked and never the contents.
		discriminator = DataType.DT_DOUBLE;
		doubleVal = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	public void doubleVal(DataType discriminator, double[] value)
	{
		verifydoubleVal(discriminator);
		this.discriminator = discriminator;
		doubleVal = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	private void verifydoubleVal(DataType discriminator)
	{
		if (discriminator != DataType.DT_DOUBLE)
			throw new BAD_OPERATION();
	}

	public T_LONGLONG[] longlongVal()
	{
		if (uninitialized)
			throw new BAD_OPERATION();
		verifylonglongVal(discriminator);
		return longlongVal;
	}

	public void longlongVal(T_LONGLONG[] value)
	{
		discriminator = DataType.DT_LONGLONG;
		longlongVal = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	public void longlongVal(DataType discriminator, T_LONGLONG[] value)
	{
		// On success, the tag stored is the caller's argument, which the verify step has just
		// proven to be the DT_LONGLONG constant.
		verifylonglongVal(discriminator);
		this.discriminator = discriminator;
		longlongVal = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	private void verifylonglongVal(DataType discriminator)
	{
		if (discriminator != DataType.DT_LONGLONG)
			throw new BAD_OPERATION();
	}

	public T_COMPLEX[] complexVal()
	{
		if (uninitialized)
			throw new BAD_OPERATION();
		// Fails if the union was last set through complexSeq, because that branch is tagged
		// DS_COMPLEX rather than DT_COMPLEX.
		verifycomplexVal(discriminator);
		return complexVal;
	}

	public void complexVal(T_COMPLEX[] value)
	{
		discriminator = DataType.DT_COMPLEX;
		complexVal = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	public void complexVal(DataType discriminator, T_COMPLEX[] value)
	{
		verifycomplexVal(discriminator);
		this.discriminator = discriminator;
		complexVal = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	private void verifycomplexVal(DataType discriminator)
	{
		if (discriminator != DataType.DT_COMPLEX)
			throw new BAD_OPERATION();
	}

	public T_DCOMPLEX[] dcomplexVal()
	{
		if (uninitialized)
			throw new BAD_OPERATION();
		verifydcomplexVal(discriminator);
		return dcomplexVal;
	}

	public void dcomplexVal(T_DCOMPLEX[] value)
	{
		discriminator = DataType.DT_DCOMPLEX;
		dcomplexVal = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	public void dcomplexVal(DataType discriminator, T_DCOMPLEX[] value)
	{
		verifydcomplexVal(discriminator);
		this.discriminator = discriminator;
		dcomplexVal = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	private void verifydcomplexVal(DataType discriminator)
	{
		// DT_COMPLEX fails this test, so arrays set through complexVal and dcomplexVal cannot be
		// read through each other's getters.
		if (discriminator != DataType.DT_DCOMPLEX)
			throw new BAD_OPERATION();
	}

	public String[] dateVal()
	{
		if (uninitialized)
			throw new BAD_OPERATION();
		verifydateVal(discriminator);
		return dateVal;
	}

	public void dateVal(String[] value)
	{
		// Tagged DT_DATE rather than DT_STRING, so although both branches hold String[], a value
		// set here fails stringVal() and the reverse is also true.
		discriminator = DataType.DT_DATE;
		dateVal = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	public void dateVal(DataType discriminator, String[] value)
	{
		verifydateVal(discriminator);
		this.discriminator = discriminator;
		dateVal = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	private void verifydateVal(DataType discriminator)
	{
		if (discriminator != DataType.DT_DATE)
			throw new BAD_OPERATION();
	}

	/**
	 * Returns byte[][] under DT_BYTESTR; byteSeq returns the same Java type under DS_BYTE, and
	 * only the tag decides which of the two getters succeeds.
	 */
	public byte[][] bytestrVal()
	{
		if (uninitialized)
			throw new BAD_OPERATION();
		verifybytestrVal(discriminator);
		return bytestrVal;
	}

	public void bytestrVal(byte[][] value)
	{
		discriminator = DataType.DT_BYTESTR;
		bytestrVal = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	public void bytestrVal(DataType discriminator, byte[][] value)
	{
		verifybytestrVal(discriminator);
		this.discriminator = discriminator;
		bytestrVal = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	private void verifybytestrVal(DataType discriminator)
	{
		if (discriminator != DataType.DT_BYTESTR)
			throw new BAD_OPERATION();
	}

	public Blob[] blobVal()
	{
		if (uninitialized)
			throw new BAD_OPERATION();
		verifyblobVal(discriminator);
		return blobVal;
	}

	public void blobVal(Blob[] value)
	{
		// The Blob elements are stored by reference inside the given array; neither the array nor
		// its elements are copied here.
		discriminator = DataType.DT_BLOB;
		blobVal = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	public void blobVal(DataType discriminator, Blob[] value)
	{
		verifyblobVal(discriminator);
		this.discriminator = discriminator;
		blobVal = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	private void verifyblobVal(DataType discriminator)
	{
		if (discriminator != DataType.DT_BLOB)
			throw new BAD_OPERATION();
	}

	/**
	 * The Seq branches carry DS_ tags and nest one level deeper than the matching Val branch, so
	 * this returns String[][] where stringVal returns String[].
	 */
	public String[][] stringSeq()
	{
		if (uninitialized)
			throw new BAD_OPERATION();
		verifystringSeq(discriminator);
		return stringSeq;
	}

	public void stringSeq(String[][] value)
	{
		discriminator = DataType.DS_STRING;
		stringSeq = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	public void stringSeq(DataType discriminator, String[][] value)
	{
		// Only DS_STRING passes; passing DT_STRING here throws, even though it is the tag of the
		// related single-level branch.
		verifystringSeq(discriminator);
		this.discriminator = discriminator;
		stringSeq = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	private void verifystringSeq(DataType discriminator)
	{
		if (discriminator != DataType.DS_STRING)
			throw new BAD_OPERATION();
	}

	public short[][] shortSeq()
	{
		if (uninitialized)
			throw new BAD_OPERATION();
		verifyshortSeq(discriminator);
		return shortSeq;
	}

	public void shortSeq(short[][] value)
	{
		discriminator = DataType.DS_SHORT;
		shortSeq = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	public void shortSeq(DataType discriminator, short[][] value)
	{
		// Rejects every tag but DS_SHORT before touching state, so a failed call keeps the current
		// branch readable.
		verifyshortSeq(discriminator);
		this.discriminator = discriminator;
		shortSeq = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	private void verifyshortSeq(DataType discriminator)
	{
		if (discriminator != DataType.DS_SHORT)
			throw new BAD_OPERATION();
	}

	public float[][] floatSeq()
	{
		if (uninitialized)
			throw new BAD_OPERATION();
		verifyfloatSeq(discriminator);
		return floatSeq;
	}

	public void floatSeq(float[][] value)
	{
		// Inner arrays may differ in length or be null; nothing here inspects them.
		discriminator = DataType.DS_FLOAT;
		floatSeq = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	public void floatSeq(DataType discriminator, float[][] value)
	{
		verifyfloatSeq(discriminator);
		this.discriminator = discriminator;
		floatSeq = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	private void verifyfloatSeq(DataType discriminator)
	{
		if (discriminator != DataType.DS_FLOAT)
			throw new BAD_OPERATION();
	}

	public byte[][] byteSeq()
	{
		if (uninitialized)
			throw new BAD_OPERATION();
		// A union set by byteVal is tagged DT_BYTE, so this getter throws for it.
		verifybyteSeq(discriminator);
		return byteSeq;
	}

	public void byteSeq(byte[][] value)
	{
		discriminator = DataType.DS_BYTE;
		byteSeq = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	public void byteSeq(DataType discriminator, byte[][] value)
	{
		verifybyteSeq(discriminator);
		this.discriminator = discriminator;
		byteSeq = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	private void verifybyteSeq(DataType discriminator)
	{
		if (discriminator != DataType.DS_BYTE)
			throw new BAD_OPERATION();
	}

	public boolean[][] booleanSeq()
	{
		if (uninitialized)
			throw new BAD_OPERATION();
		verifybooleanSeq(discriminator);
		return booleanSeq;
	}

	public void booleanSeq(boolean[][] value)
	{
		// Stamps DS_BOOLEAN; a following booleanVal() call throws, because that getter checks for
		// DT_BOOLEAN.
		discriminator = DataType.DS_BOOLEAN;
		booleanSeq = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	public void booleanSeq(DataType discriminator, boolean[][] value)
	{
		verifybooleanSeq(discriminator);
		this.discriminator = discriminator;
		booleanSeq = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	private void verifybooleanSeq(DataType discriminator)
	{
		if (discriminator != DataType.DS_BOOLEAN)
			throw new BAD_OPERATION();
	}

	public int[][] longSeq()
	{
		if (uninitialized)
			throw new BAD_OPERATION();
		verifylongSeq(discriminator);
		return longSeq;
	}

	public void longSeq(int[][] value)
	{
		// int[][] under DS_LONG; enumSeq uses the same Java type under DS_ENUM, and only the tag
		// tells the two apart.
		discriminator = DataType.DS_LONG;
		longSeq = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	public void longSeq(DataType discriminator, int[][] value)
	{
		verifylongSeq(discriminator);
		this.discriminator = discriminator;
		longSeq = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	private void verifylongSeq(DataType discriminator)
	{
		if (discriminator != DataType.DS_LONG)
			throw new BAD_OPERATION();
	}

	public double[][] doubleSeq()
	{
		if (uninitialized)
			throw new BAD_OPERATION();
		// Same order as the other getters: uninitialized first, then the DS_DOUBLE check, then the
		// stored reference.
		verifydoubleSeq(discriminator);
		return doubleSeq;
	}

	public void doubleSeq(double[][] value)
	{
		discriminator = DataType.DS_DOUBLE;
		doubleSeq = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	public void doubleSeq(DataType discriminator, double[][] value)
	{
		verifydoubleSeq(discriminator);
		this.discriminator = discriminator;
		doubleSeq = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	private void verifydoubleSeq(DataType discriminator)
	{
		if (discriminator != DataType.DS_DOUBLE)
			throw new BAD_OPERATION();
	}

	public T_LONGLONG[][] longlongSeq()
	{
		if (uninitialized)
			throw new BAD_OPERATION();
		verifylonglongSeq(discriminator);
		return longlongSeq;
	}

	public void longlongSeq(T_LONGLONG[][] value)
	{
		// Replaces whatever branch was active; for example, after doubleSeq(...) a call here makes
		// doubleSeq() throw and longlongSeq() succeed.
		discriminator = DataType.DS_LONGLONG;
		longlongSeq = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	public void longlongSeq(DataType discriminator, T_LONGLONG[][] value)
	{
		verifylonglongSeq(discriminator);
		this.discriminator = discriminator;
		longlongSeq = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	private void verifylonglongSeq(DataType discriminator)
	{
		if (discriminator != DataType.DS_LONGLONG)
			throw new BAD_OPERATION();
	}

	public T_COMPLEX[][] complexSeq()
	{
		if (uninitialized)
			throw new BAD_OPERATION();
		// Throws for a union last set through complexVal, whose tag is DT_COMPLEX, not DS_COMPLEX.
		verifycomplexSeq(discriminator);
		return complexSeq;
	}

	public void complexSeq(T_COMPLEX[][] value)
	{
		discriminator = DataType.DS_COMPLEX;
		complexSeq = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	public void complexSeq(DataType discriminator, T_COMPLEX[][] value)
	{
		verifycomplexSeq(discriminator);
		this.discriminator = discriminator;
		complexSeq = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	private void verifycomplexSeq(DataType discriminator)
	{
		if (discriminator != DataType.DS_COMPLEX)
			throw new BAD_OPERATION();
	}

	public T_DCOMPLEX[][] dcomplexSeq()
	{
		if (uninitialized)
			throw new BAD_OPERATION();
		verifydcomplexSeq(discriminator);
		return dcomplexSeq;
	}

	public void dcomplexSeq(T_DCOMPLEX[][] value)
	{
		discriminator = DataType.DS_DCOMPLEX;
		dcomplexSeq = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	public void dcomplexSeq(DataType discriminator, T_DCOMPLEX[][] value)
	{
		verifydcomplexSeq(discriminator);
		this.discriminator = discriminator;
		dcomplexSeq = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	private void verifydcomplexSeq(DataType discriminator)
	{
		// A DT_DCOMPLEX tag fails here, which keeps the single-level and nested dcomplex branches
		// separate.
		if (discriminator != DataType.DS_DCOMPLEX)
			throw new BAD_OPERATION();
	}

	public String[][] dateSeq()
	{
		if (uninitialized)
			throw new BAD_OPERATION();
		verifydateSeq(discriminator);
		return dateSeq;
	}

	public void dateSeq(String[][] value)
	{
		// Tagged DS_DATE, so dateSeq and stringSeq, although both hold String[][], cannot be read
		// through each other's getters.
		discriminator = DataType.DS_DATE;
		dateSeq = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	public void dateSeq(DataType discriminator, String[][] value)
	{
		verifydateSeq(discriminator);
		this.discriminator = discriminator;
		dateSeq = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	private void verifydateSeq(DataType discriminator)
	{
		if (discriminator != DataType.DS_DATE)
			throw new BAD_OPERATION();
	}

	/**
	 * Three-level byte[][][] payload, returned by reference under DS_BYTESTR only.
	 */
	public byte[][][] bytestrSeq()
	{
		if (uninitialized)
			throw new BAD_OPERATION();
		verifybytestrSeq(discriminator);
		return bytestrSeq;
	}

	public void bytestrSeq(byte[][][] value)
	{
		discriminator = DataType.DS_BYTESTR;
		bytestrSeq = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	public void bytestrSeq(DataType discriminator, byte[][][] value)
	{
		verifybytestrSeq(discriminator);
		this.discriminator = discriminator;
		bytestrSeq = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	private void verifybytestrSeq(DataType discriminator)
	{
		if (discriminator != DataType.DS_BYTESTR)
			throw new BAD_OPERATION();
	}

	public T_ExternalReference[] extRefVal()
	{
		if (uninitialized)
			throw new BAD_OPERATION();
		verifyextRefVal(discriminator);
		return extRefVal;
	}

	public void extRefVal(T_ExternalReference[] value)
	{
		// The single-level external-reference branch uses DT_EXTERNALREFERENCE; extRefSeq uses
		// DS_EXTERNALREFERENCE.
		discriminator = DataType.DT_EXTERNALREFERENCE;
		extRefVal = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	public void extRefVal(DataType discriminator, T_ExternalReference[] value)
	{
		verifyextRefVal(discriminator);
		this.discriminator = discriminator;
		extRefVal = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	private void verifyextRefVal(DataType discriminator)
	{
		if (discriminator != DataType.DT_EXTERNALREFERENCE)
			throw new BAD_OPERATION();
	}

	public T_ExternalReference[][] extRefSeq()
	{
		if (uninitialized)
			throw new BAD_OPERATION();
		verifyextRefSeq(discriminator);
		return extRefSeq;
	}

	public void extRefSeq(T_ExternalReference[][] value)
	{
		discriminator = DataType.DS_EXTERNALREFERENCE;
		extRefSeq = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	public void extRefSeq(DataType discriminator, T_ExternalReference[][] value)
	{
		// A mismatched tag throws here, before this.discriminator, extRefSeq or uninitialized are
		// written.
		verifyextRefSeq(discriminator);
		this.discriminator = discriminator;
		extRefSeq = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	private void verifyextRefSeq(DataType discriminator)
	{
		if (discriminator != DataType.DS_EXTERNALREFERENCE)
			throw new BAD_OPERATION();
	}

	public int[] enumVal()
	{
		if (uninitialized)
			throw new BAD_OPERATION();
		verifyenumVal(discriminator);
		// Reached only when the tag is DT_ENUM; an int[] set through longVal fails the check
		// above.
		return enumVal;
	}

	public void enumVal(int[] value)
	{
		discriminator = DataType.DT_ENUM;
		enumVal = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	public void enumVal(DataType discriminator, int[] value)
	{
		verifyenumVal(discriminator);
		this.discriminator = discriminator;
		enumVal = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	private void verifyenumVal(DataType discriminator)
	{
		if (discriminator != DataType.DT_ENUM)
			throw new BAD_OPERATION();
	}

	public int[][] enumSeq()
	{
		if (uninitialized)
			throw new BAD_OPERATION();
		verifyenumSeq(discriminator);
		return enumSeq;
	}

	public void enumSeq(int[][] value)
	{
		// Stamps DS_ENUM; after this call, longSeq() throws even though it returns the same
		// int[][] type.
		discriminator = DataType.DS_ENUM;
		enumSeq = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	public void enumSeq(DataType discriminator, int[][] value)
	{
		verifyenumSeq(discriminator);
		this.discriminator = discriminator;
		enumSeq = value;
		uninitialized = false;
	}

	/**
	 * @throws org.omg.CORBA.BAD_OPERATION
	 */
	private void verifyenumSeq(DataType discriminator)
	{
		if (discriminator != DataType.DS_ENUM)
			throw new BAD_OPERATION();
	}

	/**
	 * Selects no payload branch: the tag becomes DT_UNKNOWN and the union counts as initialised,
	 * so discriminator() returns DT_UNKNOWN. No payload field is written.
	 */
	public void _default()
	{
		discriminator = DataType.DT_UNKNOWN;
		uninitialized = false;
	}

	public void _default(DataType discriminator)
	{
		// The check runs before storing, so a listed tag leaves the union unchanged; any tag that
		// verifyDefault does not list is stored as given.
		verifyDefault(discriminator);
		this.discriminator = discriminator;
		uninitialized = false;
	}

	/**
	 * Rejects discriminators that belong to an explicit branch of the union.
	 */
	private void verifyDefault(DataType _disc)
	{
		// Each listed case falls through to the one throw. Values 0, 9 and 25, and any value
		// outside 1 to 31, skip it, so _default accepts them. Calling value() on a null tag throws
		// NullPointerException, not BAD_OPERATION.
		switch (_disc.value())
		{
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
		case 26:
		case 27:
		case 28:
		case 29:
		case 30:
		case 31:
			throw new BAD_OPERATION();
		}
	}
}
