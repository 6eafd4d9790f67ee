package com.calvato.fwk.util;

import com.calvato.fwk.FwkDescription;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;

/**
 * Internal class used to contain a single section entry.
 * 
 */
public class IniFileSectionEntry
{
	/**
	 * RCS version number:
	 */
	public static final String version = "$Revision: 1.3 $";

	/**
	 * Returns this class's specific RCS version number.
	 * 
	 * @return version number.
	 */
	public String getVersion()
	{
		return version;
	}

	/**
	 * Descriptor for this class. This descriptor is shared between all class
	 * instances.
	 */
	protected static final FwkDescriptionInterface descriptor = new FwkDescription();

	static
	{
		descriptor.setAuthor("Pat Sample");
		descriptor.setBuild(IniFileSectionEntry.version);
		descriptor.setDescription("Initialization File Section Entry");
		descriptor.setTitleName("");
		descriptor.setName(IniFileSectionEntry.class.getName());
		descriptor.setCreationDate("$Date: 2005/01/04 08:10:21 $", null);
	}

	/**
	 * Return this class's description.
	 * 
	 * @return the description of this class
	 */
	public static FwkDescriptionInterface getDescriptor()
	{
		return IniFileSectionEntry.descriptor;
	}

	/**
	 * One of IniFile.EMPTY, COMMENT, HEADER or ENTRY; starts as EMPTY.
	 */
	protected int type;

	protected String name = null;
	protected String value = null;
	protected String comment = null;

	/**
	 * Create a new IniFileSectionEntry.
	 */
	public IniFileSectionEntry()
	{
		type = IniFile.EMPTY;
	}

	/**
	 * Return this section entry's comment.
	 * 
	 * @return the comment
	 */
	public String getComment()
	{
		return comment;
	}

	/**
	 * Return this section entry's name.
	 * 
	 * @return the name
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Return this section entry's type.
	 * 
	 * @return the type
	 */
	public int getType()
	{
		return type;
	}

	/**
	 * Return this section entry's value.
	 * 
	 * @return the value
	 */
	public String getValue()
	{
		return value;
	}

	/**
	 * Set this section entry's comment.
	 * 
	 * @param comment the comment to set.
	 */
	public void setComment(String comment)
	{
		this.comment = comment;
	}

	/**
	 * Set this section entry's name.
	 * 
	 * @param name the name to set.
	 */
	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * Set this section entry's value.
	 * 
	 * @param value the value to set.
	 */
	public void setValue(String value)
	{
		this.value = value;
	}

	/**
	 * Set this section entry's type.
	 * 
	 * @param type the type to set.
	 */
	public void setType(int type)
	{
		this.type = type;
	}
}
