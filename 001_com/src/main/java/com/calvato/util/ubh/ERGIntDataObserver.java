/*
 * Reads one signal stored as 32-bit integers, through an IntBuffer view of each mapped block. A
 * read locks on the shared ubh object, reopens the file if it was released, and asks seek for the
 * position inside the block holding the index. Reading the last index closes the file again. The
 * bulk getters loop over the single read, so they inherit its locking and release.
 */
package com.calvato.util.ubh;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.IntBuffer;

/**
 * ERGIntDataObserver. <br><br>
 * Reads 32-bit integer values of one signal.
 */
public class ERGIntDataObserver extends ERGDataObserver
{
	/** Version information as CVS/RCS revision number.
	 * @serial */ public static final String version = "$Revision: 1.6 $";

	/** Returns version information. */
	public String getVersion() { return version; }


	/* Constructor. */
	public ERGIntDataObserver(UBHInterface ubh, int signal, String fileSpec) throws FileNotFoundException, IOException
	{
		super(ubh, signal, fileSpec);
	}

	public int           getDataSizeInByte(){ return 4;                   }
	/**
	 * Every int converts to double exactly.
	 */
	public double        getValueAt(int index){ return getNativeValueAt(index); }

	public int getNativeValueAt(int index) 
	{
		int ret;

		synchronized(ubh) {

			try{

				int pos;

				initializeFile();

				pos = seek( index );
				// pos counts ints within the block: with Blocking 10, index 37 is element 7 of
				// block 3.
				ret = ((IntBuffer)buffer).get( pos );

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

				// v is rounded to the nearest whole number before narrowing to int: 2.5 gives 3,
				// and -2.5 gives -2.
				pos = seek( index );
				((IntBuffer)this.buffer).put(pos, (int)Math.round(v));

			}catch( Throwable t ){
				throw new RuntimeException(t.getClass().getName()+" "+t.getMessage(), t );
			}

		}
	}
	

	protected void       createBuffer()
	{
		// Replaced whenever seek maps a new block; the view uses the native order set on the
		// mapping.
		buffer = mappedByteBuffer.asIntBuffer();
	}

	
	public Class  getNativeDatatype()
	{
		return Integer.TYPE;
	}
	
	public Object getNativeValues()
	{
		int[] ret  = new int[getCount()];
		int   size = ret.length;
		
		for(int i=0; i<size; i++) ret[i] = getNativeValueAt(i);
		
		return ret;
	}
	
	
	public Object getNativeValues(int lower, int upper)
	{
		// Bounds are inclusive, so upper must be at least lower for a non-empty result.
		int[] ret = new int[upper-lower+1];
		
		int size = ret.length;
		for(int i=0; i<size; i++) ret[i] = getNativeValueAt(lower+i);
		
		return ret;
	}

	
}
