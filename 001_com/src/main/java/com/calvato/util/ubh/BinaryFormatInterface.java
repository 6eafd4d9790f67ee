package com.calvato.util.ubh;

import com.calvato.interfaces.fwk.FwkInterface;

/**
 * BinaryFormatInterface. <br><br>
 * Access to the binary layout description of a data file.
 */
public interface BinaryFormatInterface extends FwkInterface
{
	/* Returns the platform the file is created on. */
	public String  getCreatedOnPlatform();
	
	/* Returns TRUE (1)/FALSE (0) if byte swap is needed. */
	public int     getByteSwapIsNeeded();
	
	/* Returns the byte order. MSB or LSB */	
	public String  getByteOrder();

	/* Returns the word order. MSW or LSW */	
	public String  getWordOrder();

	/* Returns the header size of the global header.
	 */
	public int     getHeaderGlobalSize();
	
	/* Returns the header size of the signal header.
	 */
	public int     getHeaderSignalSize();

	/* Returns the header size of the frame header.
	 */
	public int     getHeaderFrameSize();
	
	/* Returns the size of a block of values for each signal.
	 * Default is 1.
	 */
	public int     getBlocking();
	
	/* Returns the number of blocks per signal in the file.
	 */
	public int     getBlockCount();

	/* Returns the number of signals in the file.
	 */
	public int     getSignalCount();

	/* Returns the number of data signals in the file.
	 */
	public int     getDataSignalCount();

	/* Returns the signal type. Can be Analog or XY
	 */
	public String  getSignalType();
	
}
