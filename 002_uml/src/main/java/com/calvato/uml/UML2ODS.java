package com.calvato.uml;

import com.calvato.fwk.FwkContainer;
import com.calvato.ods.AoService;
import com.calvato.ods.AoServiceFactory;
import com.calvato.odsx.OdsxSession;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.cytavex.ods.AoFactory;
import org.cytavex.ods.AoSession;
import org.cytavex.ods.ApplicationStructure;
import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

public class UML2ODS
{
 	
	public final static String version = "$Revision: 1.3 $";
	public String getVersion()
	{
		return version;
	}
	
	public static final String CLASSNAME="UML2ODS ";
	
	
	public final static String  AO_SERVICE_ATHOS="com.calvato.ods.athos.AoService";
	public final static String  AO_SERVICE_CORBA="com.calvato.ods.corba.AoService";

	public final static String LOGON_USERPARM="USER";
	public final static String LOGON_PASSWORDPARM="PASSWORD";

	
	public static void main(String[] args)
	{
		String asamOdsService="";
       	
     	String asamOdsType="athos";
     	
     	String atfFileName="";
     	String umlFileName="";
     	String uramix_user="odsuser";
     	String uramix_pwd="changeme";
     	String nameserver_host="";
     	String nameserver_port="";
     	
     	System.out.println(CLASSNAME+" input  args are "+args.length);
     	for (int i=0;i<args.length;i++)
     	{
     		// do not echo the password given with -pwd
     		String shownArg = (i > 0 && args[i-1].equalsIgnoreCase("-pwd")) ? "****" : args[i];
    	 	System.out.println("Args"+i+" = "+ shownArg);
     	}	
     	// Scans only up to the second-to-last argument so args[i+1] is always in bounds; a flag
     	// given as the last argument is silently ignored. A repeated flag keeps its last value,
     	// and a value that looks like a flag is still taken as the value.
     	for (int i=0;i<args.length-1;i++)
     	{
    	 	if(args[i].equalsIgnoreCase("-service"))
    	 	{
    	 		System.out.println("service is"+i+" = "+ args[i+1]);
            	asamOdsService=args[i+1];
    	 	}
    	 	if(args[i].equalsIgnoreCase("-atf"))
    	 	{
    	 		System.out.println("atf is"+i+" = "+ args[i+1]);
            	atfFileName =args[i+1];
    	 	}
    	 	if(args[i].equalsIgnoreCase("-type"))
    	 	{
    	 		System.out.println("type is"+i+" = "+ args[i+1]);
            	asamOdsType=args[i+1];
    	 	}
    	 	if(args[i].equalsIgnoreCase("-uml"))
    	 	{
    	 		System.out.println("uml is"+i+" = "+ args[i+1]);
            	umlFileName =args[i+1];
    	 	}
    	 	if(args[i].equalsIgnoreCase("-pwd"))
    	 	{
    	 		System.out.println("pwd is"+i+" = ****");
            	uramix_pwd =args[i+1];
    	 	}
  	 	if(args[i].equalsIgnoreCase("-user"))
    	 	{
    	 		System.out.println("user is"+i+" = "+ args[i+1]);
            	uramix_user =args[i+1];
    	 	}
    	 	if(args[i].equalsIgnoreCase("-port"))
    	 	{
    	 		System.out.println("port is"+i+" = "+ args[i+1]);
            	nameserver_port =args[i+1];
    	 	}
    	 	if(args[i].equalsIgnoreCase("-host"))
    	 	{
    	 		System.out.println("host is"+i+" = "+ args[i+1]);
            	nameserver_host =args[i+1];
    	 	}
     	}
       // Runs after parsing, so a short command line is still echoed before usage is printed.
       // Three arguments pass this check even though a command plus one flag and value leaves most
       // options at their defaults.
       if (args.length <3)
       {
            usage();
            return;
        }
       System.out.println("atfFileName  "+atfFileName);
       System.out.println("UMLFileName  "+umlFileName);
       System.out.println("asamOdsService  "+asamOdsService);
        

       // The command must be the first argument; flags are matched by position anywhere else, so
       // the command word itself is never mistaken for an option value.
       if(args[0].equalsIgnoreCase("genUML"))
       {
            publishAStoUML(asamOdsService, asamOdsType, atfFileName, umlFileName,uramix_user,uramix_pwd,nameserver_host,nameserver_port);
         	System.out.println("genUML completed ");
         	return;
       }
       
       if(args[0].equalsIgnoreCase("genODS"))
       {    
       		publishUMLToATF(asamOdsService, asamOdsType, atfFileName, umlFileName);
       		System.out.println("genODS completed ");
       		return;
       }
    
        usage();
    }

    
    /**
     * Converts UML (XMI) model to the ASAM ODS application structure
     * @param asamOdsService  the service name as defined by athos.ini file
     * @param asamOdsType  the service type
     * @param atfFileName  the full name of the output  atf file
     * @param umlFileName  the full name of the input  UML file
     * @return always null
     */
    private static String publishUMLToATF(
    		String asamOdsService
    		, String asamOdsType
    		, String atfFileName
    		, String umlFileName)
    {
    	// Both the target name and the name with "_O" appended are removed first. A failed delete
    	// is only logged, and the run carries on against whatever file remains.
    	File atfxFile = new File(atfFileName);
		if (atfxFile.exists())
		{
			System.out.println(CLASSNAME+atfxFile.getName()+" already exists"); 
			if(atfxFile.delete())
			{
				System.out.println(CLASSNAME+atfxFile.getName()+" deleted"); 
			}
			else
			{
				System.out.println(CLASSNAME+"unable to delete existing file "+atfxFile.getName()); 
			}
		}	
    	File atfxoFile = new File(atfFileName+"_O");
		if (atfxoFile.exists())
		{
			System.out.println(CLASSNAME+atfxoFile.getName()+" already exists"); 
			if(atfxoFile.delete())
			{
				System.out.println(CLASSNAME+atfxoFile.getName()+" deleted"); 
			}
			else
			{
				System.out.println(CLASSNAME+"unable to delete existing file "+atfxoFile.getName()); 
			}
		}	


		try

        {
			
			// The athos service class is fixed here, so the type argument has no effect on this
			// path.
			String asamOdsComponent="com.calvato.ods.athos.AoService";

            AoService aoService = AoServiceFactory.newService(asamOdsComponent, null);

            AoFactory aoFactory = aoService.newFactory(asamOdsService, null);
            System.out.println("test have aofactory");
            
            // The session opens the file in write mode. The result is expected to appear as the
            // "_O" file, which is renamed over the target name after the session is closed.
            AoSession aoSession=aoFactory.newSession("FILENAME="+atfFileName+",  OPENMODE=write");
            System.out.println("test have aoSession ");
            
            ApplicationStructure asTarget=aoSession.getApplicationStructure();
            
            Document doc=UML2ODS.readDocument(umlFileName);
			/*
             * genAS Create AS from UML file. 
             */
            System.out.println("start trans ");
            // The structure is built inside one transaction and committed only when genASfromUML
            // returns without throwing. An exception skips the commit, the close and the rename.
            aoSession.startTransaction();
            UMLBean umlBean = new UMLBean();
        	umlBean.genASfromUML(doc, asTarget);
	    	aoSession.commitTransaction();
	    	
	        System.out.println(CLASSNAME+" close session");	    	
	    	aoSession.close();
	        // The session and factory references are dropped and a collection is requested before
	        // the rename, so that no open handle on the "_O" file can make the rename fail.
	        Runtime r = Runtime.getRuntime();
	        aoSession = null;
	        aoFactory = null;
	        r.gc();
	    	System.out.println(CLASSNAME+" temp file "+atfxoFile.getName()+" created. ");
	    	System.out.println(CLASSNAME+" Path is "+atfxoFile.getPath()); 
	    	// The rename goes into the same directory under the target's name. Because the old
	    	// target was deleted above, a leftover target that could not be deleted can make this
	    	// fail; that case is only logged.
	    	boolean success = atfxoFile.renameTo(new File(atfxoFile.getParent(), atfxFile.getName()));
	    	if (!success)
	    	{
	    		 System.out.println(CLASSNAME+atfxoFile.getName()+"not renamed");
	    	}
	    	else
	    	{
	    		 System.out.println(CLASSNAME+atfxoFile.getName()+" renamed to "+atfxFile.getName());
	    	}
	    }

		
        catch(Exception e)
        {
            System.out.println(" exception in testATFWriter "+e.toString());
            e.printStackTrace();
        }

        return null;
    }
	    		
	    
    
    /**
     * Converts an AS to UML and writes it to a file whose name is
     * defined by the umlFileName parameter.
     * @param asamOdsService  the service name as defined by athos.ini file
     * @param asamOdsType  the service type
     * @param atfFileName  the full name of the input atf file
     * @param umlFileName  the full name of the output  UML file
     * @return always null
     */
    
    private static String publishAStoUML(String asamOdsService
    		,String asamOdsType
    		,String atfFileName
    		,String umlFileName
    		,String uramix_user
    		,String uramix_pwd
    		,String nameserver_host
    		,String nameserver_port)
    {
    	/* read the app structure from either the atf or the ODS server depending
    	 * on the parameters given on the command line
    	 */
    	System.out.println(" begin publishAStoUML ");
    	ApplicationStructure as = null;

    	// The match ignores case, so "atf/file" also reads from a local file. Any other type is
    	// treated as a server connection.
    	if (asamOdsType.equalsIgnoreCase("ATF/FILE"))
    	{
    		System.out.println(" Process ATF file "+atfFileName);

    		
    		if (!UML2ODS.checkFileExists(atfFileName))
    		{
    			System.out.println(" file "+atfFileName+" does not exist"); 
    			return null;
    		}	
    		System.out.println(CLASSNAME+ "obtaining app structure from "+atfFileName);
    		as = UML2ODS.getAppStructure(atfFileName, "importer");
    	}
    	else
    	{
            //Create Session
            OdsxSession odsxSession = UML2ODS.CreateSession(uramix_user,uramix_pwd,asamOdsType,asamOdsService,nameserver_host,nameserver_port);
            // CreateSession as shown always returns a new object, so this check never fires;
            // connection problems surface as the exception caught below instead.
            if (odsxSession==null) 
    		{
            	System.out.println("Connection failed "); 
    			return null;
    		}

    		try
    		{
    			as = odsxSession.getSession().getApplicationStructure();
    		}
    		catch (Exception e)
    		{
    			// Failure here leaves as null, and it is still passed to genUMLfromAS.
    			System.out.println(CLASSNAME+"Exception authenticating user "+e.toString());
    		}

    	}
    	UMLBean umlBean = new UMLBean();
        System.out.println(CLASSNAME+" begin creating UML output");
	    int rc = umlBean.genUMLfromAS(as);
	    System.out.println(" UMLbean rc "+umlBean.getRc());

	    // write out uml bean
	    System.out.println(CLASSNAME+"creating xmi file to hold output: "+umlFileName); 
	    // The XMI is written only when genUMLfromAS returns 0. Any other code leaves the output
	    // file untouched and is only visible in the printed rc.
	    if (rc==0)
	    {
	    	try {
	    		Document doc = umlBean.getOutputDoc();
	    		// The stream is not closed if output throws, so on an IOException the file handle
	    		// stays open until collection.
	    		FileOutputStream out = new FileOutputStream(umlFileName);
	    		XMLOutputter serializer = new XMLOutputter();
	    		serializer.output(doc, out);
	    		out.flush();
	    		out.close();
	    	} catch (java.io.IOException e) {
	    		System.err.println(e);
	    	}
	    }

        return null;
    }

    
    /**
	 * Reads an XML document into a JDOM Document object.
	 * 
	 * @param fileIn
	 *            the file name of the XML
	 * @return the JDOM document, or null if it could not be read
	 */
	public static Document readDocument( String fileIn)
	{
		// Every failure, including a null file name, is printed and turned into a null return, so
		// callers must check for null before using the document.
		try 
		{
			SAXBuilder builder = new SAXBuilder();
			return builder.build(new File(fileIn));
		} 
		catch (JDOMException e) 
		{
			e.printStackTrace();
		}  
		catch(NullPointerException e)
		{
			e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	
	
	/**
     * checkFileExists
     * Returns whether the specified file exists.
     * @param fullFileName
     * @return boolean as described above
     */
    private static boolean checkFileExists(String fullFileName)
    {
        File f = new File(fullFileName);
        
        return f.exists();
                
    }
    /**
     * getAppStructure
     * Gets the application structure from the specified atf file.
     * @param fullFileName
     * @param serviceName
     * @return ApplicationStructure       as described above
     */
    private static ApplicationStructure getAppStructure(String fullFileName, String serviceName)
    {
		AoSession odsSession = getATFSession(serviceName, fullFileName);
        
        try
        {
            return odsSession.getApplicationStructure();
        }
        catch (Exception e)
        {
            System.out.println(CLASSNAME+".getAppStructure Exception "+e.toString());
            return null;
        }
    }
    
    /**
	 * Creates a new ODS-X Session 
	 * setting the user/password 
	 * @param user   The user
	 * @param password The password for the user
	 * @param service service  to create a session on
	 * @param servicetype The ODSX servicetype "athos" or "corba"
	 * @return OdsxSession as described above
     */
	public static OdsxSession CreateSession(    String user
			                                   ,String password
			                                   ,String servicetype
			                                   ,String service
			                                   ,String nameserver_host
			                                   ,String nameserver_port
			                                   )
	{
   	 //initialize ODSX
 		try {
 			// A null host or port would be placed into the array as is. main passes empty strings
 			// by default, not null.
 			String frameworkarguments[] =
				{"-Odsx.NewSession.AskForPassword", "false", "-BatchMode", "true"	,"-NameServiceHost",nameserver_host,"-NameServicePort",nameserver_port};
 			System.out.println(CLASSNAME+ "initializing framework with args ");
 			for (int i = 0 ; i < frameworkarguments.length; i++)
 			{
 				System.out.println(CLASSNAME+" framework arg "+i+" = "+frameworkarguments[i]);
 			}
			// A framework failure is only logged; the session is still built and returned, and the
			// error shows up later when the session is used.
			FwkContainer.initialize(frameworkarguments);
		} catch (Exception e) {
			System.out.println(CLASSNAME+" Framework initialization failed "+e.toString());
		}
 		
 		
    	
       	OdsxSession aosession=new OdsxSession();
		aosession.setServiceName(service);
		String plumname=AO_SERVICE_ATHOS;
		System.out.println("Requested servicetype " + servicetype );
		// Any servicetype other than "corba", in any case, selects the athos implementation.
		if (servicetype.equalsIgnoreCase("corba"))
			plumname=AO_SERVICE_CORBA;
		System.out.println("Plumname " + plumname + "- servicename " + service );
		
		aosession.setPlumName(plumname);
	
		// A comma inside the user name or password would split the key=value list in this string.
		String authstring=LOGON_USERPARM+"="+user+","+LOGON_PASSWORDPARM+"="+password;
		
		System.out.println("Setting authentication authstring "+LOGON_USERPARM+"="+user+","+LOGON_PASSWORDPARM+"=****");
		
		aosession.setAuthentication(authstring);
		
		return aosession;

	}
	
	  /** This simple utility function obtains an AoSession through an ODS-X session for the specified file name.  
	   */
	  public static AoSession getATFSession(String service, String fileName)
	  {
		  return getATFSession(service, fileName, "athos");
	  }

	  /** This simple utility function obtains an AoSession through an ODS-X session for the specified file name.  
	   */
	  public static AoSession getATFSession(String service, String fileName, String serviceType)
	  {
		  AoSession session = null;
		  try
		  {
			  OdsxSession s = new OdsxSession();
			  s.setServiceName(service);
			  String plumName="";
			  if(serviceType.equalsIgnoreCase("corba"))
				  plumName=AO_SERVICE_CORBA;
			  else
				  plumName=AO_SERVICE_ATHOS;
			  s.setPlumName(plumName);
			  // The service options and credentials are fixed here, so only the service name, the
			  // file name and the service type vary between calls.
			  s.setServiceOptions("INIFILE=ATHOS_INI");
			  String authstring="USER=atfuser, PASSWORD=changeme, FILENAME="+fileName;
			  s.setAuthentication(authstring);
			  session = s.getSession();
		  }
		  catch(Exception aoException)
		  {
			  System.out.println(" getATFSession, newService failed:\n   "+aoException.toString());
			  // Returns null on failure; getAppStructure then dereferences it, and the resulting
			  // exception is caught there and logged as a null structure.
			  return null;
		  }		return session;
		  
	  }	
	  
	
	
	
	   /**
	     * usage
	     * Simple usage method that displays the invocation syntax.
	     */

	    private static void usage()
	    {

	        System.out.println(CLASSNAME+"converts UML XMI files into ODS application structures");

	        System.out.println(" Usage: UML2ODS " +
	                           " command" +
	                           " [command-options-and-arguments]");
	        // The commands are matched without regard to case, so "genuml" and "genods" work as
	        // well as the forms tested in main.
	        System.out.println(" where command is genuml or genods.");
	        System.out.println("where command-options-and-arguments depend on the specific command");

	        System.out.println(" -service  \tthe service name from the athos.ini file");
	        System.out.println(" -atf  \t\tthe name of the XATF file to which the tool should write the model");
	        System.out.println(" -uml  \t\tthe name of the XMI file to which the tool should write the model");
	        System.out.println(" -user  \t\tuser for authentification");
	        System.out.println(" -pwd\t\t\tpassword for authentification");

	        System.out.println("\n\n\n **required are at lease -service and -atf OR -uml option");
	        return;

	    }
}
