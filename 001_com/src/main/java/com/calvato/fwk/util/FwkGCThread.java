/*
 * A thread whose run requests one garbage collection through System.gc and then ends.
 */
package com.calvato.fwk.util;

import com.calvato.fwk.FwkThread;

public class FwkGCThread extends FwkThread
{
	public static final String version = "$Revision: 1.2 $";

	public String getVersion()
	{
		return "$Revision: 1.2 $";
	}

	public void run()
	{
		System.gc();
	}
}
