/*
 * Reads one signal stored as 64-bit floating point values, through a DoubleBuffer view of each
 * mapped block. A read locks on the shared ubh object, reopens the file if needed, and asks seek
 * for the element position inside the block holding the index. seek calls createBuffer each time
 * it maps a new block. Reading the last index releases the file, so a later read starts with a
 * fresh open and mapping.
 */
package com.calvato.util.ubh;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.DoubleBuffer;

/**
 * ERGDoubleDataObserver. <br><br>
 * Reads 64-bit floating point values of one signal.
 */
public class ERGDoubleDataObserver extends ERGDataObserver
{
	/** Version information as CVS/RCS revision number.
	 * @serial */ public static final String version = "$Revision: 1.6 $";

	/** Returns version information. */
	public String getVersion() { return version; }


	/* Constructor. */
	public ERGDoubleDataObserver(UBHInterface ubh, int signal, String fileSpec) throws FileNotFoundException, IOException
	{
		super(ubh, signal, fileSpec);
	}

	/**
	 * seek uses this size for the mapping length, blocking times 8 bytes, and for the block offset
	 * it asks ubh for.
	 */
	public int           getDataSizeInByte(){ return 8;                   }
	public double        getValueAt(int index)throws RuntimeException{ return getNativeValueAt(index); }

	protected double getNativeValueAt(int index)throws RuntimeException
	{
		double ret;

		synchronized(ubh) {

			try{

				int pos;

				initializeFile();

				pos = seek( index );
				// pos counts doubles, not bytes: with Blocking 100, index 250 is element 50 of
				// block 2.
				ret = ((DoubleBuffer)buffer).get(pos);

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
				((DoubleBuffer)this.buffer).put(pos, v);
			
			}catch( Throwable t ){
				throw new RuntimeException(t.getClass().getName()+" "+t.getMessage(), t );
			}

		}
	}

	protected void       createBuffer()
	{
		// seek sets the native byte order on the mapping before calling this, so the view decodes
		// values in that order.
		buffer = mappedByteBuffer.asDoubleBuffer();
	}

	public Class  getNativeDatatype()
	{
		return Double.TYPE;
	}
	
	public Object getNativeValues()
	{
		double[] ret  = new double[getCount()];
		int      size = ret.length;
		
		// Each call takes the lock separately, and reading index count-1 at the end closes the
		// file.
		for(int i=0; i<size; i++) ret[i] = getNativeValueAt(i);
		
		return ret;
	}
	
	
	public Object getNativeValues(int lower, int upper)
	{
		double[] ret = new double[upper-lower+1];
		
		int size = ret.length;
		for(int i=0; i<size; i++) ret[i] = getNativeValueAt(lower+i);
		
		return ret;
	}

	
}
