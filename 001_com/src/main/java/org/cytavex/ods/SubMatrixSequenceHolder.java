/*
 * Carries a SubMatrix array as an in/out or out parameter, and delegates reading, writing and the
 * type code to SubMatrixSequenceHelper.
 */
package org.cytavex.ods;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder class for : SubMatrixSequence
 * 
 */
public final class SubMatrixSequenceHolder implements Streamable
{

	// Attributes
	public SubMatrix[] value = null;

	// Constructors
	public SubMatrixSequenceHolder()
	{
	}

	/**
	 * Keeps the given array itself, not a copy, so later changes to that array show through the
	 * holder.
	 */
	public SubMatrixSequenceHolder(final SubMatrix[] initialValue)
	{
		this.value = initialValue;
	} // ctor

	// Read and write
	public void _read(final org.omg.CORBA.portable.InputStream _input)
	{
		// Replaces the held array with one read from the stream.
		this.value = SubMatrixSequenceHelper.read(_input);
	} // _read

	public void _write(final org.omg.CORBA.portable.OutputStream _output)
	{
		// Writes the current array, which may still be null after the no-argument constructor.
		SubMatrixSequenceHelper.write(_output, this.value);
	} // _write

	/**
	 * Returns the sequence type code from the helper.
	 */
	public TypeCode _type()
	{
		return SubMatrixSequenceHelper.type();
	} // _type

} // class SubMatrixSequenceHolder
