/*
 * Reads one signal stored as 64-bit integers, viewing each mapped block as ints and joining two
 * 32-bit words per value, high word first. A read locks on the shared ubh object, reopens the file
 * if needed, and lets seek map the block and give the value's position. It then combines the two
 * words at twice that position. The file is released after the last index, and the array getters
 * repeat the single read for each index.
 */
package com.calvato.util.ubh;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.DoubleBuffer;
import java.nio.IntBuffer;

/**
 * ERGLongDataObserver. <br><br>
 * Reads 64-bit integer values of one signal as two 32-bit words.
 */
public class ERGLongDataObserver extends ERGDataObserver
{
	/** Version information as CVS/RCS revision number.
	 * @serial */ public static final String version = "$Revision: 1.6 $";

	/** Returns version information. */
	public String getVersion() { return version; }


	/* Constructor. */
	public ERGLongDataObserver(UBHInterface ubh, int signal, String fileSpec) throws FileNotFoundException, IOException
	{
		super(ubh, signal, fileSpec);
	}

	/**
	 * Eight bytes per value, so mapping size and block offsets are computed as for longs even
	 * though the view holds ints.
	 */
	public int           getDataSizeInByte(){ return 8;                   }
	/**
	 * Values beyond 2^53 in magnitude lose low bits when widened to double.
	 */
	public double        getValueAt(int index){ return getNativeValueAt(index); }

	public long getNativeValueAt(int index) 
	{
		long ret;

		synchronized(ubh) {

			try{

				int  pos;
				long c1, c2;

				initializeFile();
				
				pos = seek( index );
				// pos counts longs; each long spans ints 2*pos, the high word, and 2*pos+1, the
				// low word.
				c1 = ((IntBuffer)buffer).get( 2*pos );
				// Masking keeps the low word from sign-extending: with words 1 and -1 the masked
				// result is 8589934591, where an unmasked OR would give -1.
				c2 = ((IntBuffer)buffer).get( 2*pos+1 ); c2 = c2 & 0x00000000ffffffffL;  // Remove sign.
				ret = c2 | ((c1<<32));
				
			}catch( Throwable t ){
				throw new RuntimeException(t.getClass().getName()+": "+fileSpec+" "+t.getMessage(), t );
			}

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
				((DoubleBuffer)this.buffer).put(pos, Math.round(v));

			}catch( Throwable t ){
				throw new RuntimeException(t.getClass().getName()+" "+t.getMessage(), t );
			}

		}
	}
	

	protected void       createBuffer()
	{
		// An int view lets the read take the two words separately; each word is decoded in the
		// native order that seek set.
		buffer = mappedByteBuffer.asIntBuffer();
	}

	
	public Class  getNativeDatatype()
	{
		return Long.TYPE;
	}
	
	public Object getNativeValues()
	{
		long[] ret  = new long[getCount()];
		int    size = ret.length;
		
		for(int i=0; i<size; i++) ret[i] = getNativeValueAt(i);
		
		return ret;
	}
	
	
	/**
	 * Bounds are inclusive; each element costs one locked read of two words.
	 */
	public Object getNativeValues(int lower, int upper)
	{
		long[] ret = new long[upper-lower+1];
		
		int size = ret.length;
		for(int i=0; i<size; i++) ret[i] = getNativeValueAt(lower+i);
		
		return ret;
	}

	
}
