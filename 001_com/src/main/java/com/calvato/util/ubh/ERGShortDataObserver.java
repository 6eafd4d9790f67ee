/*
 * Reads one signal stored as 16-bit integers, through a ShortBuffer view of each mapped block. A
 * read locks on the shared ubh object, reopens the file if it was released, and lets seek map the
 * block holding the index and return the position inside it. The file is closed after the last
 * index has been read. The array getters gather values by repeating that single read once per
 * index.
 */
package com.calvato.util.ubh;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ShortBuffer;

/**
 * ERGShortDataObserver. <br><br>
 * Reads 16-bit integer values of one signal.
 */
public class ERGShortDataObserver extends ERGDataObserver
{
	/** Version information as CVS/RCS revision number.
	 * @serial */ public static final String version = "$Revision: 1.6 $";

	/** Returns version information. */
	public String getVersion() { return version; }


	/* Constructor. */
	public ERGShortDataObserver(UBHInterface ubh, int signal, String fileSpec) throws FileNotFoundException, IOException
	{
		super(ubh, signal, fileSpec);
	}

	/**
	 * Two bytes per value; seek maps blocking times 2 bytes per block.
	 */
	public int           getDataSizeInByte(){ return 2;                   }
	public double        getValueAt(int index)throws RuntimeException{ return getNativeValueAt(index); }

	public short getNativeValueAt(int index)throws RuntimeException 
	{
		short ret;

		synchronized(ubh) {

			try{

				int pos;

				initializeFile();

				pos = seek( index );
				// pos counts shorts within the block: with Blocking 8, index 19 is element 3 of
				// block 2.
				ret = ((ShortBuffer)buffer).get(pos);
				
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

				// v is rounded, then cast to short, which keeps only the low 16 bits: 40000.0
				// becomes -25536.
				pos = seek( index );
				((ShortBuffer)this.buffer).put(pos, (short)Math.round(v));
			
			}catch( Throwable t ){
				throw new RuntimeException(t.getClass().getName()+" "+t.getMessage(), t );
			}

		}
	}
	

	protected void       createBuffer()
	{
		// Rebuilt whenever seek maps a new block, after the native order has been set on the
		// mapping.
		buffer = mappedByteBuffer.asShortBuffer();
	}
	

	
	public Class getNativeDatatype()
	{
		return Short.TYPE;
	}
	
	public Object getNativeValues()
	{
		short[] ret  = new short[getCount()];
		int     size = ret.length;
		
		for(int i=0; i<size; i++) ret[i] = getNativeValueAt(i);
		
		return ret;
	}
	
	
	public Object getNativeValues(int lower, int upper)
	{
		short[] ret = new short[upper-lower+1];
		
		int     size = ret.length;
		// Bounds are inclusive; the file closes only when upper is the last index.
		for(int i=0; i<size; i++) ret[i] = getNativeValueAt(lower+i);
		
		return ret;
	}

}
