/*
 * Lists session settings, interpreter command metadata, or the ODS application and instance
 * elements named by the parameters. parseParams picks the mode from the first parameter and keeps
 * an optional name pattern. execute builds the lines for that mode into an OdsxResultSet and
 * publishes it. Any other first parameter goes to describeSessionElement, which looks up each
 * parameter in the chosen session's application structure and sets the result itself. Passwords in
 * authentication strings are shown as ***.
 */
package com.calvato.odsx.hql;

import com.calvato.fwk.FwkDescription;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.util.Pattern;
import com.calvato.fwk.util.StringUtilities;
import com.calvato.interfaces.odsx.OdsxSessionInterface;
import com.calvato.odsx.OdsxApplicationElement;
import com.calvato.odsx.OdsxHelper;
import com.calvato.odsx.OdsxInstanceElement;
import com.calvato.odsx.OdsxPresentableElement;
import com.calvato.odsx.OdsxSessionElement;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.cytavex.ods.ApplicationElement;
import org.cytavex.ods.ApplicationStructure;
import org.cytavex.ods.InstanceElement;
import org.cytavex.ods.T_LONGLONG;

public class CmdDescribe extends Cmd
{
	public static final String version    = "$Revision: 1.3 $";
	public static final int    DT_UNKNOWN = 0;
	public static final int    DT_SESSION = 1;
	public static final int    DT_COMMAND = 2;
	public static final HashMap table;
	static
	{ 
		table = new HashMap();
		table.put("SESSION", new Integer(DT_SESSION));
		table.put("COMMAND", new Integer(DT_COMMAND));
	}
	protected static String help = FwkPropertyBus.getProperty("HQL.Help.CmdDescribe", (String) null);
	static
	{
		if (help == null)
			if (OdsxHelper.deLang)
				help = "Session   | Zeigt die Session Parameter an.\n" +
					   "Command   | Zeigt die Kommands an.\n";
			else
				help = "Session   | Display session parameters.\n" +
					   "Command   | Display commands.";
	}
	 
	
	/**
	 * Rueckgabewert von parseParams()
	 */
	String pattern;
	/**
	 * type is DT_SESSION or DT_COMMAND when the first parameter equals SESSION or COMMAND ignoring
	 * case, and DT_UNKNOWN otherwise. pattern stays * unless a second parameter is given.
	 */
	int    type;

	public CmdDescribe()
	{
		super.setDescription(help);
		super.setCreationDate("$Date: 2005/07/01 09:46:02 $");
		super.setName("Describe");
	}

	public String getVersion()
	{
		return version;
	}

	public boolean parseParams(String value)
	{
		super.parseParams(value);	
		
		/**
		 * {session} {pattern}
		 */
		 type = DT_UNKNOWN;
		 pattern = "*";
		 // With no arguments the type stays DT_UNKNOWN, and execute shows the usage hint.
		 if (params.length > 0 && params[0].toUpperCase().equals("SESSION"))
		 {
		 	type = DT_SESSION;
		 	if (params.length >= 2)
		 		pattern = params[1];
		 }
		 else if (params.length > 0 && params[0].toUpperCase().equals("COMMAND"))
		 {
		 	type = DT_COMMAND;
		 	if (params.length >= 2)
		 		pattern = params[1];
		 }
		 
		return true;
	}

	public boolean execute()
	{
		super.execute();
		
		/**
		 * wenn result != null erledigt dann tue nichts mehr.
		 */
		String resName = null;
		// A result already set by an earlier run is only published again.
		if (result == null)
		{
			Vector col = new Vector();
			Iterator iterator;
			
			String key;
			switch (type)
			{
				case DT_SESSION:
					{
						resName = new StringBuffer().append("Session ").append(pattern).toString();
						iterator = hql.listSessions();
						while (iterator.hasNext())
						{
							key = (String)iterator.next();
							if (Pattern.match(key,pattern,false))
							{
								OdsxSessionInterface session = hql.getSession(key);
								OdsxSessionElement se = new OdsxSessionElement(session.getSession());
								String val = se.getPresentationString(null, null);
								String[] valArr = StringUtilities.split(val,"\n",false);
								int size = valArr.length;
								// col.size() > 1 holds only after an earlier entry has added its
								// lines, so the +++ separator goes between entries and never
								// before the first one.
								if (col.size() > 1)
								{
									col.add(" ");
									col.add("+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
									col.add(" ");
								}
								for (int j=0; j<size; j++)
									col.add(valArr[j].replace('\t',' '));
								col.add(" ");
								val = session.getAuthentication();
								// The regex keeps PASSWORD= and replaces its value up to the next
								// comma, so USER=u, PASSWORD=p, FILENAME=f shows as USER=u,
								// PASSWORD=***, FILENAME=f. A null authentication prints as null.
								col.add(new StringBuffer().append("Authentication ").append((val == null) ? null : val.replaceAll("(PASSWORD=)[^,]*", "$1***")).toString());
								col.add(new StringBuffer().append("ServiceOptions ").append(session.getServiceOptions()).toString());
								col.add(new StringBuffer().append("SessionOptions ").append(session.getSessionOptions()).toString());
							}
						}
					}
					break;
				case DT_COMMAND:
					{
						resName = new StringBuffer().append("Command ").append(pattern).toString();
						Enumeration enumeration = hql.getInterpreterCommands();
						while (enumeration.hasMoreElements())
						{
							key = (String)enumeration.nextElement();
							if (Pattern.match(key,pattern,true))
							{
								try
								{
									// Each matching command is instantiated to read its metadata.
									// A command that fails to be created or cast has its stack
									// trace printed to stderr and is skipped.
									FwkDescription cmd = (FwkDescription)hql.createCommand(key);
									if (col.size() > 1)
									{
										col.add(" ");
										col.add("+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
										col.add(" ");
									}
									col.add(new StringBuffer().append("Command: ").append(cmd.getName()).append(" ").append(cmd.getCopyright()).toString());
									col.add(new StringBuffer().append("Author: ").append(cmd.getAuthor()).append(" ").append(cmd.getCompany()).toString());
									col.add(new StringBuffer().append("Version: ").append(cmd.getVersion()).append(" ").append(cmd.getCreationDate()).toString());
									col.add(new StringBuffer().append("support at: ").append(cmd.getSupportEMail()).toString());
								}
								catch (Throwable t)
								{
									t.printStackTrace();
								}
							}
						}
					}
					break;
				default:
					// A first parameter other than SESSION or COMMAND is taken as an element path.
					// describeSessionElement sets result itself, and resName stays null so that
					// result is not replaced below.
					if (params.length > 0)
						describeSessionElement();
					else
					{
						resName = "describe ?";
						if (OdsxHelper.deLang)
							col.add("Benutzen Sie das Kommando <help describe>, um mehr Information zu erhalten.");
						else
							col.add("Use the command <help describe> to get more information about this command.");
					}
					break;
			}
			if (resName != null)
				result = new OdsxResultSet(resName,this,col);
		}
		terminateExecution();
		if (result != null)
			hql.publishResultSet(result);
		return true;
	}
	
	// ------------------------------------------------------------------------ //
	// -- ODS Element describier für ApplicationElement und InstanceElement --- //
	// ------------------------------------------------------------------------ //
	
	protected void describeSessionElement() 
	{
		// Describes each parameter as an instance or application element of the chosen session and
		// joins their presentations into one result. The title is the parameters joined by " / ",
		// e.g. Test / Unit for two parameters.
		int size = params.length;
		StringBuffer title = new StringBuffer();
		if (size == 0)
			return;
			
		/**
		 * Session wählen
		 */
		Vector using = (Vector)keys.get("USING");
		// The USING key supplies a list whose first entry names the session; without that key the
		// last used session is described.
		OdsxSessionInterface  session;
		if (using == null) 
			session = hql.getLastUsedSession();
		else 
			session = hql.getSession((String)using.get(0));
			
		/**
		 * ApplicationStructure loaden.
		 */
		ApplicationStructure asObj = null;
		try
		{
			asObj = session.getSession().getApplicationStructure ();
		}
		catch (Throwable t)
		{
			throw new RuntimeException("Cannot load ApplicationStructure.");
		}

		/**
		 * rohe data klar machen und an dar Ergebnismenge anbinden.
		 */
		Vector pElems = new Vector();
		Vector col = new Vector();
		if (asObj != null) 
		{
			for (int i=0; i<size; i++) 
			{
				InstanceElement   ieObj;
				ApplicationElement[] aeObj;
				
				String elem = params[i];
				if (i > 0)
					title.append(" / ").append(elem);
				else
					title.append(elem);
				
				// Each parameter is tried first as an instance path, then as an application
				// element. A parameter that resolves to neither adds no lines but still appears in
				// the title.
				ieObj = getInstance(asObj,elem); 
				if (ieObj == null) 
				{
					aeObj = getApplicationElement(asObj,elem);
					if (aeObj != null && aeObj.length > 0 ) 
					{
						int aeSize = aeObj.length;
						for (int ae=0; ae < aeSize; ae++) 
							pElems.add(new OdsxApplicationElement(aeObj[ae]));
					}
				} 
				else 
					try
					{
						pElems.add(new OdsxInstanceElement(ieObj));
					}
					catch (Throwable t)
					{
						t.printStackTrace();
					}
			}
		}
		size = pElems.size();
		for (int i=0; i<size; i++) 
		{
			OdsxPresentableElement item = (OdsxPresentableElement)pElems.get(i);
			if (item != null) 
			{
				String[] arr = StringUtilities.split(item.getPresentationString(null,null),"\n",false);
				int len = arr.length;
				if (col.size() > 1)
				{
					col.add(" ");
					col.add("+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
					col.add(" ");
				}
				for (int j=0; j<len; j++)
					col.add(arr[j].replace('\t',' '));
			}
		}
		// If no element produced a line, result stays null and execute publishes nothing.
		if (col.size() > 0)
			result = new OdsxResultSet(title.toString(),this,col);
	}
	
	/**
	 * Looks up pattern as an ASAM path, and lookup errors count as not found. An IE. prefix in any
	 * case is then stripped and the lookup retried, so IE.x resolves like x.
	 */
	protected InstanceElement getInstance(ApplicationStructure asObj,String pattern) 
	{
		InstanceElement ret = null;
		
		try
		{
			ret = asObj.getInstanceByAsamPath(pattern);
		}
		catch (Throwable tIEPath)
		{
		}
		if (ret == null)
		{
			if (pattern.toUpperCase ().startsWith ("IE.")) 
				ret = getInstance(asObj,pattern.substring (3,pattern.length ()));
		}
		return ret;
	}
	
	/**
	 * Tries the text as an element name, then as a decimal id with high word 0, e.g. 42 becomes
	 * T_LONGLONG(0, 42). The id is tried only when the name lookup throws. When both throw, an AE.
	 * prefix retries the rest the same way, and BE. returns all elements of that base type.
	 */
	protected ApplicationElement[] getApplicationElement (ApplicationStructure asObj,String pattern) 
	{
		ApplicationElement[] ret = null;
		try
		{
			ret = new ApplicationElement[] { asObj.getElementByName(pattern) };
		}
		catch (Throwable tAEName)
		{
			try
			{
				ret = new ApplicationElement[] { asObj.getElementById(new T_LONGLONG(0,Integer.parseInt(pattern))) };
			}
			catch (Throwable tAEID)
			{
			}
		}
		if (ret == null ) 
		{
			if ( pattern.toUpperCase ().startsWith ("AE.") ) 
				ret = getApplicationElement (asObj,pattern.substring (3,pattern.length ()));
			else if ( pattern.toUpperCase ().startsWith ("BE.") ) 
				ret = getApplicationElementByBaseType (asObj,pattern.substring (3,pattern.length ()));  
		}
		return ret;
	}
	
	/**
	 * Returns every element of the given base type, or null when the lookup throws.
	 */
	protected ApplicationElement[] getApplicationElementByBaseType (ApplicationStructure asObj,String pattern) 
	{
		ApplicationElement[] ret = null;
		try
		{
			ret = asObj.getElementsByBaseType(pattern);
		}
		catch (Throwable t)
		{
		}
		return ret;
	}	
}

// EOF $__$
