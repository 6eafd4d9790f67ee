/*
 * Framework object that reports its revision string and does nothing on release; getNiceVersion
 * reduces such strings to their last token.
 */
package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkInterface;

import java.util.StringTokenizer;

/**
 *
 * Framework implementation
 *
 */
public class Fwk implements FwkInterface {
	public static final String version="$Revision: 1.3 $";public String getVersion(){return version;}

	public void release() {
	}

	/**
	 * Splits on '$' and space and keeps the last token, so "$Revision: 1.3 $" yields "1.3"; null,
	 * empty or all-delimiter input yields "0.0".
	 */
	public static String getNiceVersion(String version) {
		String niceVersion="0.0";
		if (version!=null && version.length()>0) {
			StringTokenizer st=new StringTokenizer(version,"$ ");
			while (st.hasMoreTokens()) niceVersion=st.nextToken();
		}
		return niceVersion;		
	}
	
}
