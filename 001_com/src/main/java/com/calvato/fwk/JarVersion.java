package com.calvato.fwk;

import java.util.Iterator;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * Utility to extract META-INF/MANIFEST.MF data of a
 *    given jar file.
 */
public class JarVersion {

    protected static boolean checkPattern(String[] pat, String value) {
	boolean ret = false;
	// The loop stops at the first pattern that matches; String.matches needs the whole key to
	// match, not just part of it.
	for(int i = 0; !ret && i < pat.length; ret = value.matches(pat[i]), i ++);
	return ret;
    }

    /**
     * Parses the META-INF/MANIFEST.MF entry of the given jar
     *    file and prints any key-attribute pair to stdout.
     * The first argument is the jar file name, any further
     *    arguments are regular expressions; only keys matching
     *    one of them are printed. Without patterns all keys
     *    are printed.
     * @param args array of arguments
     */
    public static void main(String[] args) {
	int filenameIndex = 0;
	if(args.length != 0) {
	    String filename = args[filenameIndex];
	    int numPat = args.length - 1 - filenameIndex;
	    String[] pattern;
	    // With no patterns given, ".*" matches every key, so all main attributes are printed.
	    if(numPat == 0) {
		numPat = 1;
		pattern = new String[numPat];
		pattern[0] = ".*";
	    } else {
		pattern = new String[numPat];
		for(int i = 0; i < numPat; pattern[i] = args[filenameIndex + i + 1], i ++);
	    }
	    try {
		JarFile jarFile = new JarFile(filename);
		Manifest manifest = jarFile.getManifest();
		if(manifest != null) {
		    Attributes map = manifest.getMainAttributes();
		    for(Iterator it = map.keySet().iterator(); it.hasNext(); ) {
			String key = it.next().toString();
			if(checkPattern(pattern, key)) {
			    System.out.println(key + ": " + map.getValue(key));
			}
		    }
		} else {
		    System.err.println(filename + " has no META-INF/MANIFEST.MF entry!");
		}
	    } catch(Throwable t) {
		// Errors such as a missing or unreadable jar are reported on stderr, not thrown.
		System.err.println(t.getClass().getName() + " " + t.getMessage());
	    }
	} else {
	    System.err.println("Not enough parameters!");
	    System.err.println("available optional and requested (filename) parameters are:");
	    System.err.println("<filename.jar> [pattern list]");
	}
    }
}
