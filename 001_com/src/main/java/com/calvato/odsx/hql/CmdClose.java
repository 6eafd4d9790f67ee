/*
 * Closes each interpreter session whose name matches one of the command's parameters, which serve
 * as patterns. execute copies the names from hql.listSessions into an array before any
 * hql.closeSession call, so no session is closed while that iterator is being walked.
 */
package com.calvato.odsx.hql;

import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.util.Pattern;
import com.calvato.odsx.OdsxHelper;

import java.util.Iterator;
import java.util.Vector;

public class CmdClose extends Cmd
{
	public static final String version    = "$Revision: 1.2 $";
	protected static String    help = FwkPropertyBus.getProperty("HQL.Help.CmdClose", (String) null);
	static
	{
		// When the property is unset, the help text falls back to German or English according to
		// OdsxHelper.deLang.
		if (help == null)
			if (OdsxHelper.deLang)
				help = "Eine Verbindung aufheben.";
			else
				help = "Close connect.";
	}
	
	public CmdClose()
	{
		super.setDescription(help);
		super.setCreationDate("$Date: 2005/01/04 08:10:23 $");
		super.setName("Close");
	}
	 
	public String getVersion()
	{
		return version;
	}
	
	public boolean execute()
	{
		super.execute();
		
		/**
		 * wenn sessions vorhanden sind schlieseeen sptetens nur diese.
		 */
		Iterator names = hql.listSessions();
		Vector   col = new Vector();
		while (names.hasNext())
			col.add(names.next());
		int      colSize = col.size();
		String[] pattern = new String[colSize];
		pattern = (String[])col.toArray(pattern);
		
		/**
		 * Ist colSize > 0 gibt es Sessions.
		 */
		int size = params.length;
		// If there are no parameters or no sessions, nothing is closed, and true is returned
		// either way.
		if ((size > 0) && (colSize > 0))
			for (int i=0; i<size; i++)
				for (int j=0; j<colSize; j++)
					if (Pattern.match(pattern[j],params[i],false))
						hql.closeSession(pattern[j]);
		return true;
	}
}

// EOF $__$
