package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkFileFilterInterface;

import java.io.File;
import java.net.URL;
import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.filechooser.FileFilter;

/**
 * A file filter for file choosers and file format plug-ins.<p>
 * It accepts directories, files whose extension is one of its extensions (ignoring case) and files
 * whose name matches its regular expression pattern, e.g. ".*" for all files. The description
 * lists the extensions, e.g. "XML Files (*.xml)".
 */
public class FwkFileFilter extends FileFilter implements FwkFileFilterInterface {

	public static final String version = "$Revision: 1.1 $";

	public String getVersion() { return version; }

	/**
	 * Kept in lower case and sorted, so duplicates collapse and the description lists them
	 * alphabetically.
	 */
	protected TreeSet extensions = new TreeSet();

	protected String description = null;

	protected java.util.regex.Pattern pattern = null;

	public FwkFileFilter() {
	}

	public FwkFileFilter(String extension, String description) {
		addExtension(extension);
		setDescription(description);
	}

	/**
	 * Adds an extension without the dot, e.g. "xml".
	 */
	public void addExtension(String extension) {
		extensions.add(extension.toLowerCase());
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Sets the regular expression a file name may match instead of an extension.
	 */
	public void setPattern(String regex) {
		pattern = regex != null ? java.util.regex.Pattern.compile(regex) : null;
	}

	/**
	 * Returns the extension of a file in lower case, without the dot; "" if it has none.
	 */
	public String getExtension(File f) {
		return getExtension(f != null ? f.getName() : null);
	}

	protected String getExtension(String name) {
		if (name != null) {
			int i = name.lastIndexOf('.');
			// i > 0 gives names like ".profile" no extension, and a trailing dot gives none
			// either; "Data.XML" gives "xml".
			if (i > 0 && i < name.length() - 1) {
				return name.substring(i + 1).toLowerCase();
			}
		}
		return "";
	}

	public boolean accept(File f) {
		if (f == null) {
			return false;
		}
		// Directories pass for files only; the URL form tests just the last path segment.
		return f.isDirectory() || acceptName(f.getName());
	}

	public boolean accept(URL url) {
		if (url == null) {
			return false;
		}
		String path = url.getPath();
		return acceptName(path.substring(path.lastIndexOf('/') + 1));
	}

	protected boolean acceptName(String name) {
		// The pattern must match the whole name, not part of it.
		return extensions.contains(getExtension(name))
			|| (pattern != null && pattern.matcher(name).matches());
	}

	/**
	 * The description followed by the extensions, e.g. "XML Files (*.xml)".
	 */
	public String getDescription() {
		StringBuffer sb = new StringBuffer(description != null ? description : "");
		if (!extensions.isEmpty()) {
			// Without a description the list stands alone, e.g. "(*.csv, *.xml)".
			sb.append(description != null ? " (" : "(");
			Iterator it = extensions.iterator();
			while (it.hasNext()) {
				sb.append("*.").append(it.next());
				if (it.hasNext()) {
					sb.append(", ");
				}
			}
			sb.append(")");
		}
		return sb.toString();
	}
}
