/*
 * Opens an ASAM ODS session from the command's parameters and keys, registers it with the
 * interpreter and publishes a result set that describes it. params[0] is the service name and
 * params[1], if present, the service class. Named keys are sorted into the authentication,
 * service-option and session-option strings of an OdsxSession. The session is registered only
 * after its application structure can be read, and the password in the shown authentication is
 * replaced by ***.
 */
package com.calvato.odsx.hql;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.odsx.OdsxHelper;
import com.calvato.odsx.OdsxSession;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.cytavex.ods.AoSession;

public class CmdConnect extends Cmd
{
	public static final String version    = "$Revision: 1.4 $";
	protected static String    help = FwkPropertyBus.getProperty("HQL.Help.CmdConnect", (String) null);
	static
	{
		if (help == null)
			if (OdsxHelper.deLang)
				help = "eine Verbindung zu einer ODS Datenquelle herstellen.";
			else
				help = "Connect to an ASAM ODS data source.";
	}
	
	public CmdConnect()
	{
		super.setDescription(help);
		super.setCreationDate("$Date: 2007/06/28 06:50:10 $");
		super.setName("Connect");
	}
	 
	public String getVersion()
	{
		return version;
	}
	
	public boolean execute()
	{
		super.execute();
		boolean ret = false;
		String  resName = null;
		
		// A result left from an earlier run is only published again, and no new connection is
		// opened.
		if (result == null)
		{
			Vector col = new Vector();
			String val;
			
			try
			{
				OdsxSession session= new OdsxSession();
				session.setServiceName(params[0]);
				// With only the service name, the ATHOS key or no key selects the athos service
				// class and the CORBA key selects the corba one; ATHOS wins when both are given.
				if (params.length == 1)
					if (keys.get("ATHOS") != null)
						session.setPlumName("com.calvato.ods.athos.AoService");
					else
						if (keys.get("CORBA") != null)
							session.setPlumName("com.calvato.ods.corba.AoService");
						else
							session.setPlumName("com.calvato.ods.athos.AoService");
				else
					session.setPlumName(params[1]);
				// Keys are copied into tmp so that each one consumed below can be removed, and
				// whatever is left ends up in the session options.
				Iterator it = keys.keySet().iterator();
				HashMap tmp = new HashMap();
				while (it.hasNext())
				{
					String key = (String)it.next();
					tmp.put(key, keys.get(key));
				}
				tmp.remove("ATHOS");
				tmp.remove("CORBA");
				String alias = (String)tmp.remove("ALIAS");
				
				/**
				 * Sessionoptions.Authentication
				 */
				String auth=null, pwd=null;
				// The user comes from USER, else USERNAME, else the framework's user name, so auth
				// always starts with USER=. PASSWORD and FILENAME follow, e.g. USER=u, PASSWORD=p,
				// FILENAME=f.
				val  = (String)tmp.remove("USER");
				if (val == null)
					val  = (String)tmp.remove("USERNAME");
				if (val == null)
					val  = FwkContainer.getUserName();
				auth = new StringBuffer().append("USER=").append(val).toString();
				pwd = val  = (String)tmp.remove("PASSWORD");
				if (val != null)
				{
					if (auth == null)
						auth = new StringBuffer().append("PASSWORD=").append(val).toString();
					else
						auth = new StringBuffer().append(auth).append(", PASSWORD=").append(val).toString();
				}
				val  = (String)tmp.remove("FILENAME");
				if (val != null)
				{
					if (auth == null)
						auth = new StringBuffer().append("FILENAME=").append(val).toString();
					else
						auth = new StringBuffer().append(auth).append(", FILENAME=").append(val).toString();
				}
				if (auth != null)
					session.setAuthentication(auth);
					
				/**
				 * Sessionoptions fuer das ServiceOptions Feld.
				 */	
				String opt=null;
				// Service options start with INIFILE=ATHOS_INI unless INIFILE is given, and OPTION
				// is appended after a comma.
				val    = (String)tmp.remove("INIFILE");
				if (val != null)
					opt = new StringBuffer().append("INIFILE=").append(val).toString();
				else
				{
					/**
					 * wenn kein eigenes INIFILE angegeben Standard nehmen.
					 */
					 opt = "INIFILE=ATHOS_INI";
				}
				val = (String)tmp.remove("OPTION");
				if (val != null)
					if (opt != null)
						opt = new StringBuffer().append(opt).append(", ").append(val).toString();
					else
						opt = val;
				if (opt != null)
				{
					session.setServiceOptions(opt);
					opt = null;
				}
				
				/**
				 * in einer Connect Session werden alle Eintraege die in einem ODS
				 * nicht thematisiert werden unter SessionOptions gesammelt.
				 */
				it = tmp.keySet().iterator();
				if (it.hasNext())
				{
					String key = (String)it.next();
					opt = new StringBuffer().append(key).append("=").append(tmp.get(key)).toString();
				}
				while (it.hasNext())
				{
					String key = (String)it.next();
					opt = new StringBuffer().append(opt).append(", ").append(key).append("=").append(tmp.get(key)).toString();
				}
				if (opt != null)
					session.setSessionOptions(opt);
				
				AoSession aoSession = session.getSession();
				// Reading the application structure checks that the session works; any failure
				// becomes a RuntimeException, and the session is then not registered.
				try
				{
					aoSession.getApplicationStructure();
				}
				catch (Throwable ast)
				{
					throw new RuntimeException("Cannot retrieve application structure from session.");
				}
				if (aoSession != null)
				{
					hql.setSession(alias,session);
					ret = true;
				}						
				
				/**
				 * Ergebnis testen und evtl.  anzeigen
				 */	
				resName = session.getName();
				val = session.getAuthentication();
				// pos + 9 skips the 9 characters of PASSWORD=, so USER=u, PASSWORD=secret is shown
				// as USER=u, PASSWORD=***.
				int pos = ((val != null) && (pwd != null)) ? val.indexOf("PASSWORD=" + pwd) : -1;
				if (pos >= 0)
					val = val.substring(0, pos + 9) + "***" + val.substring(pos + 9 + pwd.length());
				if ((val != null) && (val.length() != 0))
					col.add(val);
				val = session.getServiceOptions();
				if ((val != null) && (val.length() != 0))
					col.add(val);
				val = session.getSessionOptions();
				if ((val != null) && (val.length() != 0))
					col.add(val);
				if (resName != null)
					result = new OdsxResultSet(resName,this,col);
			}
			catch (Throwable t)
			{
				// Any failure, including those raised above, is rethrown as a RuntimeException
				// that carries only the message.
				throw new RuntimeException(t.getMessage());
			}
		}
		else
			ret = true;
		terminateExecution();
		if (result != null)
			hql.publishResultSet(result);
		return ret;
	}
}

// EOF $__$
