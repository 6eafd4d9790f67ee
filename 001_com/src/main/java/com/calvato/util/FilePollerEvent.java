/*
 * Carries one file change: the object that raised it, a type code, the modification time and the
 * absolute path. All values are set once in the constructor and are only read afterwards.
 */
package com.calvato.util;

import com.calvato.fwk.Fwk;
import com.calvato.interfaces.fwk.FwkInterface;

public class FilePollerEvent extends Fwk implements FwkInterface {

	// version
	public static final String version = "$Revision: 1.5 $";
	public String getVersion() {return version; }

	/**
	 * The only two type codes that FilePoller produces.
	 */
	public static final int DELETED = 0x0;
	public static final int CREATED = 0x1;
	
	Object source;
	int type;
	long modified;
	String path;
    private FilePollerEvent(){}

	public FilePollerEvent(Object source, int type, long modified, String path) {
		this.source = source;
		this.type = type;
		this.modified = modified;
		this.path = path;
	}
	
	public Object getSource() {return source;}
	public long getModification() {return modified;}
	public String getPath() {return path;}
	public int getType() {return type;}

	/**
	 * For type 1 the text ends in "typeID: 0x1(1) CREATED" followed by the path. Any type other
	 * than DELETED is labelled CREATED.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer(getClass().getName());
		sb.append(" ").append("typeID: ").append(
			"0x" + Integer.toHexString(getType()) +
			"("+ Integer.toString(getType(), 2) + ")");
		if (type == DELETED)
			sb.append(" ").append("DELETED");
		else
			sb.append(" ").append("CREATED");
		sb.append(" ").append(path);
		return sb.toString();
	}
}
