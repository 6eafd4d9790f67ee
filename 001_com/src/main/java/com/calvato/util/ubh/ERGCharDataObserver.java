/*
 * Reads one signal stored as signed 8-bit values, on top of the block mapping in ERGDataObserver.
 * Each read locks on the shared ubh object, reopens the file if it was released, and lets seek map
 * the block holding the index. It then reads the byte at the returned position and closes the file
 * again once the last index has been read. The bulk getters repeat that single read for each
 * index, taking the lock once per value.
 */
package com.calvato.util.ubh;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * ERGCharDataObserver. <br><br>
 * Reads signed 8-bit values of one signal.
 */
public class ERGCharDataObserver extends ERGDataObserver
{
	/** Version information as CVS/RCS revision number.
	 * @serial */ public static final String version = "$Revision: 1.6 $";

	/** Returns version information. */
	public String getVersion() { return version; }


	/* Constructor. */
	public ERGCharDataObserver(UBHInterface ubh, int signal, String fileSpec) throws FileNotFoundException, IOException
	{
		super(ubh, signal, fileSpec);
	}

	/**
	 * The mapped block is used directly, because one element is one byte, so seek's position is
	 * already a byte offset into the block.
	 */
	protected void       createBuffer()     { buffer = mappedByteBuffer; }
	public int           getDataSizeInByte(){ return 1;                   }
	/**
	 * Widens the signed byte, so a stored 0xFF reads as -1.0.
	 */
	public double        getValueAt(int index)throws RuntimeException{ return getNativeValueAt(index); }

	protected byte getNativeValueAt(int index)throws RuntimeException
	{
		byte ret;

		synchronized(ubh) {

			try{

				int pos;

				initializeFile();

				pos = seek( index );
				ret = ((ByteBuffer)buffer).get(pos);

			}catch( Throwable t ){
				throw new RuntimeException(t.getClass().getName()+": "+fileSpec+" "+t.getMessage(), t );
			}

			// releaseFile sets mappedByteBuffer to null, which forces the next seek to map a block
			// again, even if the index falls in the same block.
			if( index == getCount()-1 ) releaseFile();  // release after reading the last value

		}

		return ret;
	}



	public void setValueAt(int index, double v)throws RuntimeException
	{
		synchronized(ubh) {

			initializeFile();

			try{

				int pos;

				pos = seek( index );
				((ByteBuffer)this.buffer).put(pos, (byte)Math.round(v));
			
			}catch( Throwable t ){
				throw new RuntimeException(t.getClass().getName()+" "+t.getMessage(), t );
			}
			
		}
	}

	public Class  getNativeDatatype()
	{
		return Byte.TYPE;
	}
	
	public Object getNativeValues()
	{
		byte[] ret = new byte[getCount()];
		int size = ret.length;
		for(int i=0; i<size; i++) ret[i] = getNativeValueAt(i);
		return ret;
	}
	
	
	public Object getNativeValues(int lower, int upper)
	{
		// Bounds are inclusive, so lower 3 and upper 5 give 3 values; the file is closed only if
		// upper is the last index.
		byte[] ret = new byte[upper-lower+1];
		int size = ret.length;
		for(int i=0; i<size; i++) ret[i] = getNativeValueAt(lower+i);
		return ret;
	}

	
}
