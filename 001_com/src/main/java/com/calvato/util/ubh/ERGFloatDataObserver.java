/*
 * Reads one signal stored as 32-bit floating point values, through a FloatBuffer view of each
 * mapped block. A read locks on the shared ubh object, reopens the file if needed, and lets seek
 * map the block holding the index and return the position inside it. The file is closed after the
 * last index is read. The array getters call the single read once per index and collect the
 * results.
 */
package com.calvato.util.ubh;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.FloatBuffer;

/**
 * ERGFloatDataObserver. <br><br>
 * Reads 32-bit floating point values of one signal.
 */
public class ERGFloatDataObserver extends ERGDataObserver
{
	/** Version information as CVS/RCS revision number.
	 * @serial */ public static final String version = "$Revision: 1.6 $";

	/** Returns version information. */
	public String getVersion() { return version; }


	/* Constructor. */
	public ERGFloatDataObserver(UBHInterface ubh, int signal, String fileSpec) throws FileNotFoundException, IOException
	{
		super(ubh, signal, fileSpec);
	}

	public int                 getDataSizeInByte(){ return 4;                   }

	/**
	 * Every float converts to double exactly.
	 */
	public double        getValueAt(int index) {  return getNativeValueAt(index); }

	public float getNativeValueAt(int index) 
	{
		float ret;

		synchronized(ubh) {

			try{

				int pos;

				initializeFile();

				pos = seek( index );
				// pos counts floats within the block: with Blocking 64, index 130 is element 2 of
				// block 2.
				ret = ((FloatBuffer)buffer).get( pos );

			}catch( Throwable t ){
				throw new RuntimeException(t.getClass().getName()+": "+fileSpec+" "+t.getMessage(), t );
			}

			if( index == getCount()-1 ) releaseFile();  // release after reading the last value

		}

		return ret;
	}



	public void setValueAt(int index, double v)
	{
		synchronized(ubh) {

			try{
	
				int pos;
	
				initializeFile();

				pos = seek( index );
				((FloatBuffer)this.buffer).put(pos, (float)v);

			}catch( Throwable t ) {
				throw new RuntimeException(t.getClass().getName()+": "+t.getMessage() );
			}

		}
	}

	/**
	 * seek calls this whenever it maps a new block; the view's positions count 4-byte floats and
	 * follow the native order that seek set.
	 */
	protected void       createBuffer()
	{
		synchronized(ubh) {
			buffer = mappedByteBuffer.asFloatBuffer();
		}
	}
	
	public Class  getNativeDatatype()
	{
	  return Float.TYPE;
	}
	
	public Object getNativeValues()
	{
		float[] ret  = new float[getCount()];
		int     size = ret.length;
		
		for(int i=0; i<size; i++) ret[i] = getNativeValueAt(i);
		
		return ret;
	}
	
	
	public Object getNativeValues(int lower, int upper)
	{
		// Bounds are inclusive, so lower 0 and upper 9 give 10 values; the file closes only if
		// upper is the last index.
		float[] ret = new float[upper-lower+1];
		
		int     size = ret.length;
		for(int i=0; i<size; i++) ret[i] = getNativeValueAt(lower+i);
		
		return ret;
	}

	
}
