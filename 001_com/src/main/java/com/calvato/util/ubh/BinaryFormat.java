/*
 * Answers questions about the binary layout of a data file by reading named entries from a
 * property group; each getter falls back to a fixed default when its entry is absent. The group is
 * passed in once at construction and read again on every call, so later changes to it show up in
 * later answers, since no value is cached here.
 */
package com.calvato.util.ubh;

import com.calvato.fwk.Fwk;
import com.calvato.fwk.FwkContainer;
import com.calvato.interfaces.fwk.FwkPropertyGroupInterface;

/**
 * BinaryFormat. <br><br>
 * Describes the binary layout of a data file, backed by a property group.
 */
public class BinaryFormat extends Fwk implements BinaryFormatInterface
{
	/** Version information as CVS/RCS revision number.
	 * @serial */ public static final String version = "$Revision: 1.3 $";

	/** Returns version information. */
	public String getVersion() { return version; }

	/** FwkPropertyGroupInterface of BinaryFormat. */
	protected FwkPropertyGroupInterface propertyGroup;


	/* Constructor. */
	public BinaryFormat(FwkPropertyGroupInterface props)
	{
		this.propertyGroup = props;
	}

	public String  getCreatedOnPlatform()  { return propertyGroup.getProperty("CreatedOnPlatform", "UNIX");    }
	/**
	 * Used as a flag, 1 or 0; an absent entry gives 0.
	 */
	public int     getByteSwapIsNeeded()   { return propertyGroup.getProperty("ByteSwapIsNeeded", 0);         }
	public String  getByteOrder()          { return propertyGroup.getProperty("ByteOrder", "MSB");            }
	public String  getWordOrder()          { return propertyGroup.getProperty("WordOrder", "MSW");            }
	public int     getHeaderGlobalSize()   { return propertyGroup.getProperty("HeaderGlobalSize", 0);         }
	public int     getHeaderSignalSize()   { return propertyGroup.getProperty("HeaderSignalSize", 0);         }
	public int     getHeaderFrameSize()    { return propertyGroup.getProperty("HeaderFrameSize", 0);          }
	/**
	 * Blocking is the number of values per block of a signal; an absent entry gives 1, so each
	 * block holds one value.
	 */
	public int     getBlocking()           { return propertyGroup.getProperty("Blocking", 1);                 }
	public int     getBlockCount()         { return propertyGroup.getProperty("BlockCount", 0);               }
	public int     getSignalCount()        { return propertyGroup.getProperty("SignalCount", 0);              }
	/**
	 * The default comes from getSignalCount: a group with SignalCount 12 and no DataSignalCount
	 * answers 12, and a group with neither answers 0.
	 */
	public int     getDataSignalCount()    { return propertyGroup.getProperty("DataSignalCount", getSignalCount()); }
	public String  getSignalType()         { return propertyGroup.getProperty("SignalType", "Analog");        }
	

	/* Overrides toString() to return the property group in String format. */
	public String toString()
	{
		// Prints the stored group, without the defaults the getters would fill in.
		return propertyGroup.toString();
	}


	/** Application Entry Method. */
	public static void main(String[] args)
	{	
		// Only sets up the framework container from the arguments; no format object is built.
		FwkContainer.initialize(args);

	}
}
