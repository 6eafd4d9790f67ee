package com.calvato.fwk.util;

import com.calvato.fwk.FwkDescription;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;

/**
 * Internal class used to contain all section information.
 * 
 */
public class IniFileSection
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
		descriptor.setBuild(IniFileSection.version);
		descriptor.setDescription("Initialization File Section Entry");
		descriptor.setTitleName("");
		descriptor.setName(IniFileSection.class.getName());
		descriptor.setCreationDate("$Date: 2005/01/04 08:10:21 $", null);
	}

	/**
	 * Return this class's description.
	 * 
	 * @return the description of this class
	 */
	public static FwkDescriptionInterface getDescriptor()
	{
		return IniFileSection.descriptor;
	}

	/**
	 * Ordered list of IniFileSectionEntry objects.
	 */
	protected ArrayList sectionEntryList;

	/**
	 * Hashtable for fast entry access.
	 */
	protected Hashtable sectionEntryHash;

	/**
	 * Name of this section...
	 */
	protected String sectionName = null;

	/**
	 * Create a new IniFileSection, preparing its contained section entry array
	 * list.
	 */
	public IniFileSection()
	{
		sectionEntryList = new ArrayList();
		sectionEntryHash = new Hashtable();
	}

	/**
	 * Return the maximum section entry name length for this section (does not
	 * include comments).
	 * 
	 * @return maximum section entry name length
	 */
	public int getMaximumSectionEntryNameLength()
	{
		// Only ENTRY names count; comment lines do not widen the alignment used by write.
		IniFileSectionEntry sectionEntry;
		String sectionEntryName;
		int maxLength = 0;

		for (int i = 0; i < sectionEntryList.size(); i++)
		{
			sectionEntry = (IniFileSectionEntry) sectionEntryList.get(i);
			if (sectionEntry.getType() == IniFile.ENTRY)
			{
				sectionEntryName = sectionEntry.getName();
				if (sectionEntryName != null)
				{
					int nameLength = sectionEntryName.length();
					if (maxLength < nameLength)
						maxLength = nameLength;
				}
			}
		}
		return maxLength;
	}

	/**
	 * Return the sectionEntry object currently stored for a given section entry
	 * name. Value might be <code>null</code>.
	 * 
	 * @param name name of the section to retrieve
	 * @return section entry object currently stored.
	 */
	public IniFileSectionEntry getSectionEntry(String name)
	{
		return (IniFileSectionEntry) sectionEntryHash.get(name);
	}

	/**
	 * Return the sectionEntry object currently stored for a given section entry
	 * position. Value might be <code>null</code>.
	 * 
	 * @param sectionEntryPosition position of the section to retrieve
	 * @return section entry object currently stored.
	 */
	public IniFileSectionEntry getSectionEntry(int sectionEntryPosition)
	{
		if (sectionEntryPosition >= 0 && sectionEntryPosition < sectionEntryList.size())
			return (IniFileSectionEntry) sectionEntryList.get(sectionEntryPosition);
		else
			return null;
	}

	/**
	 * Return the number of sectionEntry strings currently stored.
	 * 
	 * @return number of section entries
	 */
	public int getSectionEntryCount()
	{
		return sectionEntryList.size();
	}

	/**
	 * Return the position for a given section entry name.
	 * 
	 * @param name of the section to retrieve
	 * @return the position of the given section in addition order. Note that
	 *         this may change between runs!
	 */
	public int getSectionEntryPosition(String name)
	{
		IniFileSectionEntry sectionEntry;
		int sectionEntryPosition = -1;

		if ((name != null) && name.length() > 0)
		{
			sectionEntry = (IniFileSectionEntry) sectionEntryHash.get(name);
			if (sectionEntry != null)
				sectionEntryPosition = sectionEntryList.indexOf(sectionEntry);
		}
		return sectionEntryPosition;
	}

	/**
	 * Return the position for a given sectionEntry object.
	 * 
	 * @param sectionEntry object to get position for.
	 * @return the position of the given sectionEntry. Note, that this may
	 *         change between runs!
	 */
	public int getSectionEntryPosition(IniFileSectionEntry sectionEntry)
	{
		int sectionEntryPosition = -1;

		if (sectionEntry != null)
			sectionEntryPosition = getSectionEntryPosition(sectionEntry.getName());

		return sectionEntryPosition;
	}

	/**
	 * Return the section name for this section.
	 * 
	 * @return the section name of this section.
	 */
	public String getSectionName()
	{
		return sectionName;
	}

	/**
	 * Remove the section entry with the given name.
	 * 
	 * @param name of the section entry to remove.
	 */
	public void removeSectionEntry(String name)
	{
		int sectionEntryPosition = getSectionEntryPosition(name);
		if (sectionEntryPosition != -1)
		{
			sectionEntryList.remove(sectionEntryPosition);
			sectionEntryHash.remove(name);
		}
	}

	/**
	 * Remove the given sectionEntryPosition.
	 * 
	 * @param sectionEntryPosition of the section entry to remove.
	 */
	public void removeSectionEntry(int sectionEntryPosition)
	{
		if (sectionEntryPosition >= 0 && sectionEntryPosition < sectionEntryList.size())
		{
			IniFileSectionEntry sectionEntry = (IniFileSectionEntry) sectionEntryList.get(sectionEntryPosition);
			sectionEntryList.remove(sectionEntryPosition);
			String sectionName = sectionEntry.getName();
			if (sectionName != null)
				sectionEntryHash.remove(sectionName);
		}
	}

	/**
	 * Remove the given sectionEntry from this section.
	 * 
	 * @param sectionEntry the section entry to remove.
	 */
	public void removeSectionEntry(IniFileSectionEntry sectionEntry)
	{
		// Entries without a name (comments) have no hash key, so this finds nothing for them.
		removeSectionEntry(sectionEntry.getName());
	}

	/**
	 * Rename a section entry.
	 * 
	 * @param oldName of the section to rename
	 * @param newName name of the section.to set
	 */
	public void renameSectionEntry(String oldName, String newName)
	{
		// The hash is moved to newName as well, so lookups by newName find the entry.
		IniFileSectionEntry sectionEntry = (IniFileSectionEntry) sectionEntryHash.remove(oldName);
		if (sectionEntry != null) {
			sectionEntry.setName(newName);
			sectionEntryHash.put(newName, sectionEntry);
		}
	}

	/**
	 * Add a new comment entry to this section.
	 * 
	 * @param comment to set
	 * @return the new section entry
	 */
	public IniFileSectionEntry setSectionComment(String comment)
	{
		IniFileSectionEntry sectionEntry = new IniFileSectionEntry();

		if (comment != null && comment.length() > 0)
		{
			sectionEntry.setComment(comment);
			sectionEntry.setType(IniFile.COMMENT);
		}
		else
			sectionEntry.setType(IniFile.EMPTY);
		// Any comment added before the section has a name becomes HEADER, whatever its text.
		if (sectionName == null)
			sectionEntry.setType(IniFile.HEADER);
		setSectionEntry(sectionEntry);
		return sectionEntry;
	}

	/**
	 * Set the sectionEntry object currently stored for a given section entry
	 * name.
	 * 
	 * @param name of the section to set
	 * @param value of the entry to set
	 * @return the section entry, or <code>null</code> for an empty name
	 */
	public IniFileSectionEntry setSectionEntry(String name, String value)
	{
		IniFileSectionEntry sectionEntry = null;
		if ((name != null) && name.length() > 0)
		{
			// An existing name keeps its list position and only gets a new value.
			sectionEntry = (IniFileSectionEntry) sectionEntryHash.get(name);
			if (sectionEntry == null)
			{
				sectionEntry = new IniFileSectionEntry();
				sectionEntry.setName(name);
				sectionEntry.setValue(value);
				sectionEntryHash.put(name, sectionEntry);
				sectionEntryList.add(sectionEntry);
			}
			else
				sectionEntry.setValue(value);
		}
		return sectionEntry;
	}

	/**
	 * Set the given sectionEntry object.
	 * 
	 * @param sectionEntry the entry to set
	 */
	public void setSectionEntry(IniFileSectionEntry sectionEntry)
	{
		if (sectionEntry != null)
		{
			String name = sectionEntry.getName();
			IniFileSectionEntry oldSectionEntry = null;
			if (name != null)
			{
				oldSectionEntry = (IniFileSectionEntry) sectionEntryHash.get(name);
			}
			if (oldSectionEntry == null)
				sectionEntryList.add(sectionEntry);
			else
			{
				// Replacing an entry with the same name keeps its list slot instead of appending.
				int sectionEntryPosition = sectionEntryList.indexOf(oldSectionEntry);
				if (sectionEntryPosition != -1)
					sectionEntryList.set(sectionEntryPosition, sectionEntry);
				else
					sectionEntryList.add(sectionEntry);
			}
			if (name != null)
				sectionEntryHash.put(name, sectionEntry);
		}
	}

	/**
	 * Set sectionName for this object.
	 * 
	 * @param sectionName - of this section
	 */
	public void setSectionName(String sectionName)
	{
		this.sectionName = sectionName;
	}

	/**
	 * Sort section entries in alphabetical order. First, collect all sectionEntries
	 * that are of type ENTRY, sort them, then put entries into that order.
	 * Note that COMMENTs are kept at their positions.
	 * 
	 * @param ascending determine sort order - <em>true</em> is ascending
	 */
	public void sortSectionEntries(boolean ascending)
	{
		ArrayList nameList = new ArrayList();
		ArrayList indexList = new ArrayList();
		IniFileSectionEntry sectionEntry;

		for (int i = 0; i < sectionEntryList.size(); i++)
		{
			sectionEntry = (IniFileSectionEntry) sectionEntryList.get(i);
			// Only ENTRY items are reordered; every other item stays at its index. Example: [b,
			// ;c, a] becomes [a, ;c, b].
			if (sectionEntry.getType() == IniFile.ENTRY)
			{
				nameList.add(sectionEntry.getName());
				indexList.add(new Integer(i));
			}
		}
		String[] nameArray = (String[]) nameList.toArray(new String[0]);
		Arrays.sort(nameArray);

		// now change the order of the entries...
		int entryPosition;
		int nameCount = nameList.size();
		for (int i = 0; i < nameCount; i++)
		{
			if (ascending)
				entryPosition = ((Integer) indexList.get(i)).intValue();
			else
				entryPosition = ((Integer) indexList.get(nameCount - i - 1)).intValue();
			// Looking up by name assumes unique ENTRY names; a duplicate name would put one object
			// in two slots.
			sectionEntry = (IniFileSectionEntry) sectionEntryHash.get(nameArray[i]);
			sectionEntryList.set(entryPosition, sectionEntry);
		}
	}
}
