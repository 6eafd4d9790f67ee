/*
 * Ends the interpreter: execute runs the base command's steps, then calls hql.exit, and returns
 * true.
 */
package com.calvato.odsx.hql;

import com.calvato.fwk.FwkPropertyBus;
import com.calvato.odsx.OdsxHelper;

public class CmdExit extends Cmd
{
	public static final String version    = "$Revision: 1.2 $";
	protected static String    help = FwkPropertyBus.getProperty("HQL.Help.CmdExit", (String) null);
	static
	{
		// When the property is unset, the help text falls back to a German or English string
		// chosen by OdsxHelper.deLang.
		if (help == null)
			if (OdsxHelper.deLang)
				help = "Verlassen des Interpreters.";
			else
				help = "Leave interpreter.";
	}
	
	public CmdExit()
	{
		super.setDescription(help);
		super.setCreationDate("$Date: 2005/01/04 08:10:23 $");
		super.setName("Exit");
	}
	 
	public String getVersion()
	{
		return version;
	}
	
	public boolean execute()
	{
		super.execute();
		hql.exit();
		return true;
	}
}

// EOF $__$
