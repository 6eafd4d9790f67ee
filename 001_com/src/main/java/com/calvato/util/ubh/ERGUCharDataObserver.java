package com.calvato.util.ubh;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * ERGUCharDataObserver. <br><br>
 * Caution: returns unsigned 8-bit values as an integer value in a short.
 * This allows to obtain unsigned values from the 8-bit signed values.
 */
public class ERGUCharDataObserver extends ERGDataObserver
{
	/** Version information as CVS/RCS revision number.
	 * @serial */ public static final String version = "$Revision: 1.6 $";

	/** Returns version information. */
	public String getVersion() { return version; }


	/* Constructor. */
	public ERGUCharDataObserver(UBHInterface ubh, int signal, String fileSpec) throws FileNotFoundException, IOException
	{
		super(ubh, signal, fileSpec);
	}

	public int           getDataSizeInByte(){ return 1;                   }
	public double        getValueAt(int index)throws RuntimeException{ return getNativeValueAt(index); }

	public short getNativeValueAt(int index)throws RuntimeException 
	{
		int   ch1;
		short ret;

		synchronized(ubh) {

			try{

				int pos;

				initializeFile();

				pos = seek( index );
				// The byte is sign-extended into ch1, so stored 0xFF arrives as -1.
				ch1 = ((ByteBuffer)buffer).get(pos);
				
				// Calculate unsigned value.
				if( ch1 <0 ){
					// Adding 256 maps -128..-1 onto 128..255, so -1 becomes 255 and the result
					// always lies in 0..255.
					ch1 =  255+ch1 +1;
				}

			}catch( Throwable t ){
				throw new RuntimeException(t.getClass().getName()+": "+fileSpec+" "+t.getMessage(), t );
			}

			// A short is returned because 0..255 does not fit in a signed byte.
			ret = (short)ch1;
			
			// Reading the last index closes the file, so a sequential read leaves no handle open.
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
	

	protected void       createBuffer()
	{
		buffer = mappedByteBuffer;
	}

	
	
	public Class getNativeDatatype()
	{
		return Short.TYPE;
	}
	
	public Object getNativeValues()
	{
		short[] ret = new short[getCount()];
		int size = ret.length;
		for(int i=0; i<size; i++) ret[i] = getNativeValueAt(i);
		return ret;
	}
	
	
	public Object getNativeValues(int lower, int upper)
	{
		// Both bounds are inclusive; lower 0 and upper 2 give three values.
		short[] ret = new short[upper-lower+1];
		
		int size = ret.length;
		for(int i=0; i<size; i++) ret[i] = getNativeValueAt(lower+i);
		
		return ret;
	}
	
}
