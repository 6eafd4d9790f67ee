/*
 * Prints each received event to standard output, labelled by its type code, with a separate label
 * for unknown codes.
 */
package com.calvato.util;

import com.calvato.fwk.Fwk;

public class FilePollerListener extends Fwk implements FilePollerListenerInterface {

	// version
	public static final String version = "$Revision: 1.3 $";
	public String getVersion() {return version; }

   /**
    * The constructor is private, so this class can only be instantiated from within itself.
    */
   private FilePollerListener(){}
	public void fileChange(FilePollerEvent ev) {
		
		switch (ev.getType()) {
			case FilePollerEvent.DELETED:
				System.out.println("FilePollerEvent.DELETED " + ev.getPath());
				break;
			case FilePollerEvent.CREATED:
				System.out.println("FilePollerEvent.CREATED " + ev.getPath());
				break;
			default:
				System.out.println("FilePollerEvent.UNKNOWN " + ev.getPath());			
				break;
		}
	}

}
