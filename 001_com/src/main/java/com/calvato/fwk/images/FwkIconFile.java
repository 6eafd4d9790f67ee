package com.calvato.fwk.images;

import com.calvato.fwk.Fwk;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkIcon;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.interfaces.fwk.FwkIconInterface;
import com.calvato.interfaces.fwk.FwkInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

/**
 * The FwkIconFile is a simple helper class to load image files.
 *
 */

public class FwkIconFile
    extends Fwk
    implements FwkInterface
{

    public static final String version = "$Revision: 1.4 $";
    public String getVersion() { return version; }

    /**
     * Icons loaded successfully, keyed by the id passed to getIcon, so later calls skip all file
     * and URL probing.
     */
    protected static HashMap iconCache = new HashMap();
    /**
     * Ids that failed once are remembered here and answered with null at once; nothing ever
     * removes an entry, so a file added later is not seen.
     */
    protected static HashMap iconNotFoundCache = new HashMap();

    /** list of hex digits */
    public static final String[] HEX = {
	"0", "1", "2", "3", "4", "5", "6", "7",
	"8", "9", "A", "B", "C", "D", "E", "F"
    };

    static Class clazz = FwkIconFile.class;

    /** Default icon extension */
    public static final String extension = ".gif";

    /**
     * Returns the URL of the directory holding this class file (inside a jar or on disk), or null
     * if the class resource cannot be located; default icons are looked up next to it.
     */
    private static String getPath()
    {
	URL url = clazz.getClassLoader()
	    .getResource(clazz.getName().replace('.', '/') + ".class");
	String path=null;
	if (url != null)
	{
	    path = url.toString();
	    int index = path.lastIndexOf('/');
	    // Cuts off the class file name, keeping everything before the last slash.
	    path = path.substring(0, index);
	}
	return path;
    }

    /**
     * Return the URL of file file if that exists. Return null if the file
     * does not exist.
     *
     * @param file
     *        name of the file to look for
     *
     * @return the URL of the file. This functions may return null, if the requested URL
     * could not be found.
     */
    public static URL getURL(String file)
    {
	URL url = null;

	try
	{
	    url = new URL(file);
	    try
	    {
		// Opening the stream proves the URL is reachable; a well-formed URL to a missing file is
		// dropped here.
		InputStream infile = url.openStream();
		infile.close();
	    }
	    catch (Exception e)
	    {
		url = null;
	    }
	}
	catch (Exception e)
	{
	    url = null;
	}

	// A "file:" string that failed to open is not retried as a resource name.
	if (url == null && !file.startsWith("file:"))
	{
	    ClassLoader cl = clazz.getClassLoader();
	    if (cl != null) url = cl.getResource(file);
	}

	if (url == null) url = ClassLoader.getSystemResource(file);

	return url;
    }

    /**
     * Load icon.
     *
     * @param  id is an image key. This may be a property keyword or a
     *            complete URL for a remote image
     *
     * @return the icon with id
     */
    public static FwkIconInterface getIcon(String id)
    {
	FwkIconInterface ret = null;

	if (id == null) return ret;

	ret = (FwkIconInterface)iconCache.get(id);
	if (ret != null) return ret;

	// Checked after the found cache so a known failure returns null without probing again.
	if (iconNotFoundCache.get(id) != null) return null;

	String spec = FwkPropertyBus.getProperty(id);

	if (spec.compareTo(id) == 0)
	{
	    // first try to load direct name
	    try
	    {
		FileInputStream fis = new FileInputStream(spec);
		fis.close();

		ret = new FwkIcon(spec);
	    }
	    catch (Throwable ex)
	    {
		URL url = getURL(spec);
		if (url != null) ret = new FwkIcon(url);
	    }

	    if (ret == null)
	    {
		// try to load name with extension
		String fName;

		// The file name is built from the text after the first dot, e.g. "Tree.Folder" gives
		// "Folder.gif" and "a.b.png" gives "b.png"; an id with no dot gives id + ".gif".
		int index = id.indexOf('.');
		if (index == -1) fName = id+extension;
		else
		{
		    fName = id.substring(index+1);
		    if (fName.indexOf('.') == -1) fName = fName+extension;
		}

		// try to find icon. means last try is over jar file (local to the class)
		String path = FwkPropertyBus.getProperty("Icon.Path");

		URL url = null;

		// An unset "Icon.Path" property comes back as its own key; then only the directory of this
		// class is searched.
		if (path.compareTo("Icon.Path") == 0)
		{
		    path = getPath();

		    url = getURL(path+'/'+fName);
		    if (url != null) ret = new FwkIcon(url);
		}
		else
		{
		    url = getURL(path+'/'+fName);

		    if (url == null)
		    {
			// try from local icon path
			path = getPath();

			url = getURL(path+'/'+fName);
			if (url != null) ret = new FwkIcon(url);
		    }
		    else ret = new FwkIcon(url);
		}

		// Recreates the icon whenever a URL was found, so ret is set even on the branches above.
		if (url != null) ret = new FwkIcon(url);
	    }
	}
	else
	{
	    // is localfile?
	    File file = new File(spec);

	    if (file.exists()) ret = new FwkIcon(spec);
	    else
	    {
		URL url = getURL(spec);
		if (url != null) ret = new FwkIcon(url);
	    }

	    if (ret == null)
	    {
		// image isspecified as id
		return getIcon(spec);
	    }
	}

	// Both outcomes are cached under the original id, so the result of one lookup is permanent for
	// the JVM.
	if (ret != null) iconCache.put(id, ret);
	else iconNotFoundCache.put(id, id);

	return ret;
    }

    /**
     * Load icon using a special class loader.
     *
     * @param  id is an ID of an image specified in the property file
     *            using the keyword id
     *
     * @return the icon named id
     */
    public static FwkIconInterface getIcon(ClassLoader loader, String id)
    {
	// A null loader falls back to the loader of this class.
	if (loader == null) loader = clazz.getClassLoader();

	FwkIconInterface ret = null;

	ret = (FwkIconInterface)iconCache.get(id);
	if (ret != null) return ret;

	if (iconNotFoundCache.get(id) != null) return null;

	String res = FwkPropertyBus.getProperty(id);

	// try one context class loader
	try
	{
	    // A missing resource gives a null URL; any failure from that is caught and counted as not
	    // found.
	    ret = new FwkIcon(loader.getResource(res));
	    if (ret.getImage() == null) ret = null;
	}
	catch (Throwable t)
	{
	    ret = null;
	}

	// try with page context
	if (ret == null)
	{
	    try
	    {
		ret = new FwkIcon(new URL(res));
		if (ret.getImage() == null) ret = null;
	    }
	    catch (Throwable t)
	    {
		ret = null;
	    }

	    // try with local file
	    if (ret == null)
	    {
		try
		{
		    File file = new File(res);
		    if (file.exists())
		    {
			ret = new FwkIcon(res);
			if (ret.getImage() == null) ret = null;
		    }
		}
		catch (Throwable t)
		{
		    ret = null;
		}
	    }
	}

	if (ret != null) iconCache.put(id, ret);
	else iconNotFoundCache.put(id, id);

	return ret;
    }

    /**
     * Load icon from an image bytearray.
     *
     * @param bgImage byte array containing the image data
     *
     * @return the generated icon
     */
    public static FwkIconInterface getIcon(byte[] bgImage)
    {
	return new FwkIcon(bgImage);
    }

    /**
     * Dump the icon of a property keyword to stdout as a Java byte array.
     *
     * @param id The property keyword for the icon file
     *           to load as byte array.
     * @param lineSep The line separator written every 16 values.
     */
    public static void dumpIcon(String id, String lineSep)
    {
	// With no separator given, CR is used as in the default of main.
	if (lineSep == null) lineSep = "\r";

	String sp = " ";
	// An empty separator also drops padding spaces, giving the compact one-line form.
	if (lineSep.length() == 0) sp = "";
	InputStream is = null;

	String spec = FwkPropertyBus.getProperty(id);

	if (spec.compareTo(id) == 0)
	{
	    String fName = id;
	    // first try to load direct name
	    int index = id.indexOf('.');
	    if (index == -1) fName = id+extension;
	    else
	    {
		fName = id.substring(index+1);
		if (fName.indexOf('.') == -1) fName = fName+extension;
	    }

	    // try to find icon. means last try is over jar file (local to the class)
	    String path = FwkPropertyBus.getProperty("Icon.Path");

	    URL url = null;

	    if (path.compareTo("Icon.Path") == 0)
	    {
		path = getPath();

		url = getURL(path+'/'+fName);
	    }
	    else
	    {
		url = getURL(path+'/'+fName);

		if (url == null)
		{
		    // try from local icon path
		    path = getPath();

		    url = getURL(path+'/'+fName);
		}
	    }

	    // If no URL was found the call fails and is swallowed, leaving is null; the read below
	    // then fails and prints the error message.
	    try
	    {
		is = url.openStream();
	    }
	    catch (Throwable t)
	    {
	    }
	}
	else
	{
	    // try to find spec as filename

	    try
	    {
		is = new java.io.FileInputStream(spec);
	    }
	    catch (Throwable t)
	    {
		URL url = getURL(spec);
		try
		{
		    is = url.openStream();
		}
		catch (Throwable t1)
		{
		}
	    }
	}

	try
	{
	    // The stream is read to its end, so the dump holds the whole file.
	    java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream();
	    byte[] buf = new byte[4096];
	    int n;
	    while ((n = is.read(buf)) != -1) bos.write(buf, 0, n);
	    is.close();

	    byte[] data = bos.toByteArray();
	    int size = data.length;

	    if (size > 0)
	    {

		int val;

		System.out.print("static byte[] " + id.toUpperCase() + "_ICON = {");
		// The last byte is written after the loop so it gets no trailing comma.
		for (int i = 0; i < size-1; ++i)
		{
		    if (i % 16 == 0) System.out.print(lineSep);
		    val = data[i];
		    System.out.print(sp);
		    // Pads each value to four characters with sp, e.g. 5 becomes "   5" and -100 stays
		    // "-100".
		    if (val >= 0) System.out.print(sp);
		    if (val > -100 && val < 100)
		    {
			System.out.print(sp);
			if (val > -10 && val < 10) System.out.print(sp);
		    }
		    System.out.print(val + ",");
		}
		val = data[size-1];

		System.out.print(sp);
		if (val >= 0) System.out.print(sp);
		if (val > -100 && val < 100)
		{
		    System.out.print(sp);
		    if (val > -10 && val < 10)  System.out.print(sp);
		}
		System.out.print(val);

		System.out.println("};");
	    }
	}
	catch (Throwable t)
	{
	    System.out.println("unable to dump icon for key <"+id+">");
	}
    }

    /**
     * Start the stand alone image dumper. Use the FwkPropertyBus to set the
     * predefined property names.
     *
     * @param args The following arguments are defined
     *   IMAGE_KEY [id] The propertykey of the image to dump.
     *                  where [id] is the property keyword
     *                  for the IconFile instance
     *   ONE_LINE       dumps the icon in one line.
     *   DOS_LINE       dumps the icon with DOS line separators. The default
     *                  line separator is CR only.
     */
    public static void main(String[] args)
    {
	FwkContainer.initialize(args);

	String id = FwkPropertyBus.getProperty("IMAGE_KEY");

	// When IMAGE_KEY is not supplied its own name comes back, and only the usage text is printed.
	if (id.compareTo("IMAGE_KEY") == 0)
	{
	    System.out.println("This program dumps icon files to stdout.");
	    System.out.println("Use the property keyword IMAGE_KEY to specifiy the image keyword.");
	    System.out.println("   Usage: java com.calvato.fwk.images.FwkIconFile -IMAGE_KEY AoUnit");
	    System.out.println("   additional keyword:");
	    System.out.println("      -ONE_LINE Dumps the icon in one single line.");
	    System.out.println("      -DOS_LINE Dumps the icon with DOS line separators.");
	    System.out.println("   additional keyword:");
	}
	else
	{
	    String sep = "\r";

	    String sepType = FwkPropertyBus.getProperty("ONE_LINE");
	    // Default separator is CR; DOS_LINE is tested inverted, so it switches to "\n" when set;
	    // ONE_LINE gives an empty separator.
	    if (sepType.compareTo("ONE_LINE") == 0)
	    {
		sepType = FwkPropertyBus.getProperty("DOS_LINE");
		if (sepType.compareTo("DOS_LINE") != 0) sep = "\n";
	    }
	    else
	    {
		sep = "";
	    }

	    // Dumps the base icon and its _bg, _large and _bg_large variants, each failing on its own.
	    dumpIcon(id, sep);

	    // bg
	    dumpIcon(id+"_bg", sep);

	    // large
	    dumpIcon(id+"_large", sep);

	    // bg large
	    dumpIcon(id+"_bg_large", sep);
	}

	System.out.println("\n--> IconFile now exiting.");

	System.exit(0);
    }

}
