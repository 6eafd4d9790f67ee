/*
 * Prints the raw parameter text of the Echo command to the interpreter's output, once per parsed
 * command line. parseParams keeps the whole text and clears done, and execute prints the text and
 * sets done. Repeated execute calls therefore print nothing until the next successful parseParams.
 */
package com.calvato.odsx.hql;

import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.util.StringUtilities;
import com.calvato.odsx.OdsxHelper;

public class CmdEcho extends Cmd
{
	public static final String version    = "$Revision: 1.3 $";
	protected static String    help = FwkPropertyBus.getProperty("HQL.Help.CmdEcho", (String) null);
	static
	{
		if (help == null)
			if (OdsxHelper.deLang)
				help = "Einfach String Ausgabe.";
			else
				help = "Simple String output.";
	}
	
	String  pString;
	boolean done;
	
	/**
	 * <command> <string>
	 */
	public CmdEcho()
	{
		super.setDescription(help);
		super.setCreationDate("$Date: 2005/02/03 14:49:22 $");
		super.setName("Echo");
		done = false;
	}
	 
	public String getVersion()
	{
		return version;
	}

	public boolean parseParams(String value)
	{
		if (super.parseParams(value))
		{
			pString = value;
			done    = false;
			return true;
		}
		return false;
	}
	
	public boolean execute()
	{
		super.execute();
		
		if (!done)
		{
			// The text is split at the "\\n" separator and each piece is printed on its own line;
			// a null or empty split prints nothing.
			String[] arr = StringUtilities.split(pString,"\\n",false);
			if ((arr != null) && (arr.length != 0))
			{
				int size = arr.length;
				for (int i=0; i<size; i++)
					hql.out.println(arr[i]);
			}
			done = true;
		}
		return done;
	}
}

// EOF $__$
