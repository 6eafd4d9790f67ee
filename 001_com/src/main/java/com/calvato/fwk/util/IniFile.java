package com.calvato.fwk.util;

import com.calvato.fwk.FwkDescription;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Class implementing an initialization file.
 * 
 */
public class IniFile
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
		descriptor.setBuild(IniFile.version);
		descriptor.setDescription("Initialization File Handler");
		descriptor.setTitleName("");
		descriptor.setName(IniFile.class.getName());
		descriptor.setCreationDate("$Date: 2005/01/04 08:10:21 $", null);
	}

	/**
	 * Return this class's description.
	 * 
	 * @return the description of this class
	 */
	public static FwkDescriptionInterface getDescriptor()
	{
		return IniFile.descriptor;
	}

	/**
	 * No type specified, yet.
	 */
	public static final int EMPTY = 0;

	/**
	 * Comment.
	 */
	public static final int COMMENT = 1;

	/**
	 * Header: Section Name.
	 */
	public static final int HEADER = 2;

	/**
	 * Ini file entry.
	 */
	public static final int ENTRY = 3;

	/**
	 * Sorted list of all sections.
	 */
	protected ArrayList sectionList = new ArrayList();

	/**
	 * Map of all sections.
	 */
	protected Hashtable sectionHash = new Hashtable();

	/**
	 * Current section.
	 */
	protected IniFileSection currentSection;

	/**
	 * File associated with this inifile.
	 */
	protected File iniFile;

	/**
	 * Creates a new IniFile.
	 */
	public IniFile()
	{
	}

	/**
	 * Creates a new IniFile given a file name and reads its contents.
	 * 
	 * @param filename a <code>String</code> object containing the filename of
	 *        the Ini file
	 */
	public IniFile(String filename)
	{
		this();
		read(filename);
	}

	/**
	 * Creates a new IniFile given a URL and reads its contents.
	 * 
	 * @param url a URL pointing to a file within a JAR or a remote file
	 */
	public IniFile(URL url)
	{
		this();
		read(url);
	}

	/**
	 * Return the number of sections currently stored.
	 * 
	 * @return the number of sections
	 */
	public int getSectionCount()
	{
		return sectionList.size();
	}

	/**
	 * Return the current INI File.
	 * 
	 * @return the current INI File
	 */
	public File getFile()
	{
		return iniFile;
	}

	/**
	 * Return a sorted list of all section names stored matching the given
	 * pattern or all if none present.
	 * 
	 * @param pattern a String containing a pattern to match against section
	 *        names
	 * @return an ArrayList containing section names
	 * @see com.calvato.fwk.util.Pattern
	 */
	public ArrayList listSections(String pattern)
	{
		ArrayList sectionNames = new ArrayList();
		int sectionCount = sectionList.size();
		IniFileSection section;
		String sectionName;
		// A null, empty or "*" pattern lists every section without calling Pattern.match.
		boolean noCompare = (pattern == null || pattern.length() == 0 || pattern.compareTo("*") == 0);

		for (int i = 0; i < sectionCount; i++)
		{
			section = (IniFileSection) sectionList.get(i);
			if (section != null)
			{
				sectionName = section.getSectionName();
				if (noCompare)
					sectionNames.add(sectionName);
				else if (Pattern.match(sectionName, pattern, true))
					sectionNames.add(sectionName);
			}
		}
		return sectionNames;
	}

	/**
	 * Read a given file.
	 * 
	 * @param filename name of the file to read
	 */
	public void read(String filename)
	{
		iniFile = new File(filename);
		// A missing or unreadable file is skipped silently, leaving the sections unchanged;
		// iniFile is still set to the new path.
		if (iniFile.exists() && iniFile.canRead())
			try
			{
				read(new FileReader(iniFile));
			}
			catch (IOException ioex)
			{
				System.err.println(ioex.toString());
			}
	}

	/**
	 * Read a given URL.
	 * 
	 * @param url a URL pointing to the file to read (_not_ inside of the
	 *        current JAR file)
	 */
	public void read(URL url)
	{
		try
		{
			read(new InputStreamReader(url.openStream()));
		}
		catch (IOException ioex)
		{
			System.err.println(ioex.toString());
		}
	}

	/**
	 * Read a file given a reader.
	 * 
	 * @param fileReader the reader to use for reading
	 */
	public void read(InputStreamReader fileReader)
	{
		try
		{
			// Lines before the first header collect in a fresh unnamed section; an unnamed section
			// is never added to sectionList, so on its own it is not written.
			currentSection = new IniFileSection();
			BufferedReader bufferedReader = new BufferedReader(fileReader);
			String line;
			while ((line = bufferedReader.readLine()) != null)
			{
				parseToSection(line.trim());
			}
			// The reader is closed only when reading succeeds; after an IOException it stays open.
			fileReader.close();
		}
		catch (IOException ioex)
		{
			System.err.println(ioex.toString());
		}
	}

	/**
	 * Write IniFile to the given filename.
	 * 
	 * @param filename name of the file to write
	 */
	public void write(String filename)
	{
		iniFile = new File(filename);
		// A file that does not exist yet may be created; an existing file must be writable.
		if (!iniFile.exists() || iniFile.canWrite())
			try
			{
				FileOutputStream fos = new FileOutputStream(iniFile);
				BufferedOutputStream bos = new BufferedOutputStream(fos);
				PrintWriter printWriter = new PrintWriter(bos);

				for (int j = 0; j < sectionList.size(); j++)
				{
					currentSection = (IniFileSection) sectionList.get(j);
					// Sorting here reorders the stored entries as well, so writing a section
					// changes its order in memory.
					currentSection.sortSectionEntries(true);
					int entryCount = currentSection.getSectionEntryCount();
					boolean headerDone = false;
					int maxLength = currentSection.getMaximumSectionEntryNameLength();

					for (int i = 0; i < entryCount; i++)
					{
						IniFileSectionEntry se = currentSection.getSectionEntry(i);
						String comment = se.getComment();
						String entryName = se.getName();
						String entryValue = se.getValue();
						int type = se.getType();

						// Leading HEADER entries (comments carried over from the end of the
						// previous section) are written before the "[name]" line; the header
						// follows them.
						if (type != HEADER && !headerDone)
						{
							printWriter.println("[" + currentSection.getSectionName() + "]");
							headerDone = true;
						}
						if (comment != null)
						{
							if (entryName != null)
							{
								printWriter.print(entryName);
								for (int n = maxLength - entryName.length(); n > 0; n--)
								{
									printWriter.print(" ");
								}
								printWriter.println(" = \"" + entryValue + "\" " + comment);
							}
							else
								printWriter.println(comment);
						}
						else if (entryName != null)
						{
							printWriter.print(entryName);
							for (int n = maxLength - entryName.length(); n > 0; n--)
							{
								printWriter.print(" ");
							}
							// Values are always written in double quotes; parseToSection strips
							// one quote from each end on reading.
							printWriter.println(" = \"" + entryValue + "\"");
						}
						else
							printWriter.println("");
					}
				}
				// Closing the PrintWriter flushes the buffered streams; PrintWriter swallows write
				// errors, so this catch only sees failures from opening the file.
				printWriter.close();
			}
			catch (IOException ioex)
			{
				System.err.println(ioex.toString());
			}

		return;
	}

	/**
	 * Parse a line of text into an IniFileSection. A line containing a section
	 * header (a name enclosed in [] brackets) will set up the current section
	 * entry.
	 * 
	 * @param line to parse
	 */
	protected void parseToSection(String line)
	{
		boolean inComment = false;
		boolean inString = false;
		int i;

		// A ';' starts a comment only outside double quotes, so "a;b" stays part of the value.
		for (i = 0; i < line.length(); i++)
		{
			char c = line.charAt(i);
			if (c == ';' && !inString)
			{
				inComment = true;
				break;
			}
			else if (c == '"')
				inString = !inString;
		}
		IniFileSectionEntry sectionEntry = null;
		if (inComment)
		{
			// The comment entry is created before the rest of the line is examined; if the line
			// also holds a key it becomes that entry.
			sectionEntry = currentSection.setSectionComment(line.substring(i));
			line = line.substring(0, i).trim();
			if (line.length() == 0)
				return;
		}

		// A "[" line without a closing "]" at position > 0 falls through and is parsed as an entry
		// or comment.
		if (line.length() > 0 && line.charAt(0) == '[')
		{
			int pos = line.indexOf(']');
			if (pos > 0)
			{
				// if there's a current section entry, push it
				if (currentSection.getSectionName() != null)
				{
					IniFileSection newSection = new IniFileSection();
					// push all final entries of the current section up to the
					// last meaningful one.
					int count = currentSection.getSectionEntryCount();
					if (count > 0)
					{
						// Scan back for the last ENTRY or HEADER; k ends one past it, so only
						// trailing EMPTY and COMMENT entries are moved.
						int k = count;
						for (k = count - 1; k >= 0; k--)
						{
							int type = currentSection.getSectionEntry(k).getType();
							if (type != EMPTY && type != COMMENT)
								// it's the last meaningful entry, break
								break;
						}
						k++;
						int ksave = k;
						for (; k < count; k++)
						{
							IniFileSectionEntry moveEntry = currentSection.getSectionEntry(k);
							// Moved comments become HEADER entries of the new section so they are
							// written above its header line.
							moveEntry.setType(HEADER);
							newSection.setSectionEntry(moveEntry);
						}
						// Removal runs from the end so earlier indices stay valid.
						for (k = count - 1; k >= ksave; k--)
						{
							currentSection.removeSectionEntry(k);
						}
					}
					currentSection = newSection;
				}
				String sectionName = line.substring(1, pos);
				if (sectionName.length() > 0)
				{
					currentSection.setSectionName(sectionName);
					// A repeated section name continues the section of that name, which also takes
					// the comments gathered above the repeated header.
					IniFileSection known = (IniFileSection) sectionHash.get(sectionName);
					if (known == null)
					{
						sectionList.add(currentSection);
						sectionHash.put(sectionName, currentSection);
					}
					else
					{
						for (int k = 0; k < currentSection.getSectionEntryCount(); k++)
							known.setSectionEntry(currentSection.getSectionEntry(k));
						currentSection = known;
					}
				}
				return;
			}
		}
		int pos = line.indexOf('=');
		// pos > 0 rejects a line starting with "=", which becomes a comment entry instead.
		if (line.length() > 0 && pos > 0)
		{
			String entryName = line.substring(0, pos).trim();
			String entryValue = line.substring(pos + 1).trim();
			if (entryValue.startsWith("\""))
				entryValue = entryValue.substring(1);
			if (entryValue.endsWith("\""))
				entryValue = entryValue.substring(0, entryValue.length() - 1);

			if (sectionEntry == null)
			{
				sectionEntry = currentSection.setSectionEntry(entryName, entryValue);
			}
			else
			{
				// entry with a trailing comment: register it by name as well
				sectionEntry.setName(entryName);
				sectionEntry.setValue(entryValue);
				// The comment entry was added without a name, so the hash is updated by hand; an
				// earlier entry with the same name is not removed from the list.
				currentSection.sectionEntryHash.put(entryName, sectionEntry);
			}
			sectionEntry.setType(ENTRY);
		}
		else
		{
			// Lines without "=" (including empty lines) are kept as comment or EMPTY entries so
			// write can reproduce them.
			currentSection.setSectionComment(line);
		}
	}

	/**
	 * Main Program for testing.
	 * 
	 * @param args is currently not used
	 */
	public static void main(String[] args)
	{
		IniFile iniFile = new IniFile();
		iniFile.read("Avalon.ini");
		iniFile.write("Otto.ini");

	}
}
