package com.calvato.util.ubh;

import com.calvato.fwk.FwkColumnDataObserver;
import com.calvato.fwk.FwkContainer;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;

/**
 * ERGDataObserver. <br><br>
 * Reads the values of one signal through memory-mapped blocks of the file.
 */
public abstract class ERGDataObserver extends FwkColumnDataObserver
{
	/** Version information as CVS/RCS revision number.
	 * @serial */ public static final String version = "$Revision: 1.6 $";

	/** Returns version information. */
	public String getVersion() { return version; }


	UBHInterface          ubh;
	int                   signal;

	protected RandomAccessFile file;
	protected FileChannel      fileChannel;
	protected MappedByteBuffer mappedByteBuffer;
	protected Buffer           buffer;
	/** Number of the block held by mappedByteBuffer. */
	protected int              block = -1;

	protected String      fileSpec;


	/**
	 * A negative count means the value has not been fetched yet; getCount() loads it from ubh once
	 * and caches it.
	 */
	int                   count = -1;


	protected void finalize() throws Throwable
	{
		super.finalize();
		// Closes the file if the object is collected while still open.
		release();
	}


	/* Constructor. */
	public ERGDataObserver(UBHInterface ubh, int signal, String fileSpec) throws FileNotFoundException, IOException
	{
		super();

		this.ubh      = ubh;
		this.signal   = signal;

		this.fileSpec = fileSpec;
		// The file is opened once here so a missing or unreadable path fails at construction time
		// instead of on the first read.
		file          = new RandomAccessFile( fileSpec, "r" );

		fileChannel   = file.getChannel();

		// Start with a closed file; it is opened again when values are accessed.
		releaseFile();
	}



	/** Releases the file and the observer. */
	public void release()
	{
		releaseFile();
		super.release();
	}



	public void releaseFile()
	{
		// Close errors are ignored so the fields are always cleared and the next access reopens
		// the file.
		try{
			if( fileChannel != null ) fileChannel.close();
			if( file        != null ) file.close();
		}catch( Throwable t){
		}
		file             = null;
		fileChannel      = null;
		// Dropping the mapping reference lets the collector unmap it; a mapped buffer is not freed
		// by closing the channel.
		mappedByteBuffer = null;
		buffer           = null;


		// Reclaim the memory held by the released mapping.
		Runtime    runtime = Runtime.getRuntime();
		long freeMem1 = runtime.freeMemory();

		// Finalization and a collection are forced so the unreferenced mapping is reclaimed now
		// and not at some later collection.
		runtime.runFinalization();
		runtime.gc();
		Thread.yield();

		long freeMem2 = runtime.freeMemory();

		if( FwkContainer.getDebugLevel() > 0 ) 
			System.out.println( getClass().getName()+".release(): Reclaiming memory: " +freeMem1+ " --> " +freeMem2+ " bytes free. Delta: "+(freeMem2-freeMem1) );
	}



	public void        setFlagAt(int index, short f)
	{
		if( flags == null ) {
			flags = new short[ getCount() ];
			// Flags are created lazily at full signal length, with 15 as the value for every index
			// not set explicitly.
			Arrays.fill(flags, 0, getCount(), (short)15);
		}
		super.setFlagAt(index, f);
	}
	public int         getCount()
	{
		if( count<0 ) count = ubh.getCountPerSignal();
		return count;
	}

	
	public void initializeFile()
	{
		synchronized(ubh) {
			// Reopens the file after releaseFile(); mappedByteBuffer is null at that point, so the
			// next seek() maps a fresh block.
			if( file == null ) {
				try{
					// Lazy opening of the file.
					file     = new RandomAccessFile( fileSpec, "r" );
					fileChannel   = file.getChannel();
				}catch( Throwable t){
					t.printStackTrace();
					throw new RuntimeException(t.getClass().getName()+": "+fileSpec+" "+t.getMessage(), t );
				}
			}
		}
	}

	abstract public int           getDataSizeInByte(); 
	abstract protected void       createBuffer();
	
	/* Maps the block containing the index if needed and returns the position within that block. */
	protected int seek(int index)throws Exception
	{
		int pos;

		// Position inside the current block; with Blocking 100, index 250 is position 50.
		pos = index % ubh.getBlocking();

		// A new block is mapped when the index lies in another block or when nothing is mapped, so
		// reading indices in order maps each block once.
		if( index / ubh.getBlocking() != block || mappedByteBuffer == null ) {
			block = index / ubh.getBlocking();
			// The mapping is read-only, so setValueAt() fails with an exception when it writes
			// into it.
			mappedByteBuffer = fileChannel.map(FileChannel.MapMode.READ_ONLY, ubh.getBlockOffset(signal, getDataSizeInByte(),index), ubh.getBlocking()*getDataSizeInByte() );
			// Values are decoded in the byte order of the running machine, not by the ByteOrder
			// property of the format.
			mappedByteBuffer.order(ByteOrder.nativeOrder());
			createBuffer();
		}

		return pos;
	}
	
	

	/** Application Entry Method. */
	public static void main(String[] args)
	{	
		FwkContainer.initialize(args);

	}
}
