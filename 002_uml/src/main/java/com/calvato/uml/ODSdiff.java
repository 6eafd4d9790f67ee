/*
 * Compares two ODS application models, each read from an ATF file or from a live ODS session, and
 * writes the differences as one HTML report. main parses flag/value pairs and, when the first
 * argument is the command ODSdiff, calls publishAStoUML. That method opens the writer, writes the
 * page header, loads structure A and then B, and runs compareModelElements and compareModelEnums.
 * Those two append detail HTML to sbElements and sbEnums, record each element's status in
 * tmCombined and bump the counter fields. Only after both have finished do genSummary and genTOC
 * write to pw, followed by the buffered detail and the footer. No state is reset, so a reused
 * instance would carry over counts, buffers and statuses.
 */
package com.calvato.uml;

import com.calvato.fwk.FwkContainer;
import com.calvato.odsx.OdsxSession;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.cytavex.ods.AoException;
import org.cytavex.ods.AoSession;
import org.cytavex.ods.ApplicationAttribute;
import org.cytavex.ods.ApplicationElement;
import org.cytavex.ods.ApplicationRelation;
import org.cytavex.ods.ApplicationStructure;
import org.cytavex.ods.BaseRelation;
import org.cytavex.ods.DataType;
import org.cytavex.ods.EnumerationDefinition;
import org.cytavex.ods.RelationRange;
import org.cytavex.ods.RelationType;
import org.cytavex.ods.Relationship;

/**
 * Holds the comparison state for one run: the output writer, the element status map, two HTML
 * buffers, base-type maps per side and paired A/B counters for elements, attributes, relations,
 * enumerations and secured elements.
 */
public class ODSdiff{

	public static final String version = "$Revision: 1.2 $"; 
	public String getVersion(){
		return version;
	}
	/**
	 * Prefix for console messages; the trailing space lets it be concatenated straight onto the
	 * message text.
	 */
	public static final String CLASSNAME = "UML2ODS ";
	/**
	 * Plum names passed to setPlumName; the CORBA one is chosen only when the service type equals
	 * "corba" ignoring case, otherwise this one is used.
	 */
	public static final String AO_SERVICE_ATHOS = "com.calvato.ods.athos.AoService";
	public static final String AO_SERVICE_CORBA = "com.calvato.ods.corba.AoService";
	/**
	 * Keys of the authentication string that CreateSession builds in the form
	 * USER=name,PASSWORD=pw.
	 */
	public static final String LOGON_USERPARM = "USER";
	public static final String LOGON_PASSWORDPARM = "PASSWORD";

	/**
	 * Slot indices into the array built by getAttributeDescriptives and into
	 * atttributeDescriptives; the labels, the slots and these numbers must stay aligned, because
	 * rows print label j next to value j.
	 */
	private static int IDX_ATT_NAME = 0;
	private static int IDX_ATT_BASE = 1;
	private static int IDX_ATT_DATATYPE = 2;
	private static int IDX_ATT_AUTOGEN = 3;
	private static int IDX_ATT_OBLIGATORY = 4;
	private static int IDX_ATT_UNIQUE = 5;
	private static int IDX_ATT_LENGTH = 6;

	/**
	 * Row labels for attribute properties. Slot 0 is shown only in the attribute header row, since
	 * every property loop starts at index 1.
	 */
	private String atttributeDescriptives[] = {							//7	
		"Name"                                                       //0
		,"Base Type"                                                 //1
		,"Data Type"                                                 //2
		,"AutoGenerate"                                              //3
		,"Obligatory"                                                //4
		,"Unique"                                                    //5
		,"Length"                                                    //6
	};

	/**
	 * Slot indices into the eight-entry array from getRelationDescriptives; relationDescriptives
	 * below must keep the same order.
	 */
	private static int IDX_AR_NAME = 0;
	private static int IDX_AR_BASE = 1;
	private static int IDX_AR_TYPE = 2;
	private static int IDX_AR_FROM = 3;
	private static int IDX_AR_TO = 4;
	private static int IDX_AR_INVNAME = 5;
	private static int IDX_AR_RANGE = 6;
	private static int IDX_AR_FULL = 7;
	/**
	 * Row labels for relation properties, indexed like the descriptives array; label 0 is skipped
	 * in the row loops because the name already appears in the header row.
	 */
	private String relationDescriptives[] = {                           //8
		"Name"                                                           //0
		,"Base Relation"                                                 //1
		,"Relation Type"                                                 //2
		,"From"                                                          //3
		,"Related To"                                                    //4
		,"Inverse Name"                                                  //5
		,"Relation Range"                                                //6
		,"Relation"                                                      //7
	};


	/**
	 * Report writer; set by publishAStoUML before any output and used directly by genSummary and
	 * genTOC, then set back to null after closing.
	 */
	PrintWriter pw = null;
	/**
	 * Element name to "onlyA", "onlyB", "same" or "diff". Being a TreeMap, genTOC walks it in
	 * sorted name order, whichever pass added the entry.
	 */
	private TreeMap tmCombined = new TreeMap();
	/**
	 * Detail HTML is buffered here rather than written at once, because the summary printed above
	 * it needs counts that are final only after every element has been compared.
	 */
	StringBuffer sbElements = new StringBuffer();
	StringBuffer sbEnums = new StringBuffer();
	/**
	 * Element name to base element type. genTOC uses the type as an image file name,
	 * images/<type>.gif, for that side's column.
	 */
	private HashMap hmBaseTypesA = new HashMap();
	private HashMap hmBaseTypesB = new HashMap();
	/**
	 * Copies of the run parameters, set by publishAStoUML; serviceNameA and serviceNameB become
	 * the column headings of every table in the report.
	 */
	String serviceNameA = "";
	String serviceTypeA = "athos";
	String atfFileNameA = "";
	String userNameA = "odsuser";
	String passwordA = "changeme";
	String hostName  = "localhost";
	String portName  = "900";
	String serviceNameB = "";
	String serviceTypeB = "athos";
	String atfFileNameB = "";
	String userNameB = "odsuser";
	String passwordB = "changeme";
	String htmlFileName  = "c:/temp/odsdiff.html";
	/**
	 * Count fields are totals seen per side, Ident fields are matches, and Diff fields for
	 * elements, attributes and relations are derived in genSummary as total minus identical. Ident
	 * fields are always bumped in A/B pairs, so the two sides stay equal.
	 */
	private int intElementCountA = 0;
	private int intAttributeCountA = 0;
	private int intRelationsCountA = 0;
	private int intEnumerationsCountA = 0;
	private int intSecuredCountA = 0;
	private int intIdentElementCountA = 0;
	private int intIdentAttributeCountA = 0;
	private int intIdentRelationsCountA = 0;
	private int intIdentEnumerationsCountA = 0;
	private int intDiffElementCountA = 0;
	private int intDiffAttributeCountA = 0;
	private int intDiffRelationsCountA = 0;
	private int intDiffEnumerationsCountA = 0;
	private int intElementCountB = 0;
	private int intAttributeCountB = 0;
	private int intRelationsCountB = 0;
	private int intEnumerationsCountB = 0;
	private int intSecuredCountB = 0;
	private int intIdentElementCountB = 0;
	private int intIdentAttributeCountB = 0;
	private int intIdentRelationsCountB = 0;
	private int intIdentEnumerationsCountB = 0;
	private int intDiffElementCountB = 0;
	private int intDiffAttributeCountB = 0;
	private int intDiffRelationsCountB = 0;
	private int intDiffEnumerationsCountB = 0;

	public static void main(String[] args){
		String serviceNameA = "";
		String serviceTypeA = "athos";
		String atfFileNameA = "";
		String userNameA = "odsuser";
		String passwordA = "changeme";
		String hostName  = "localhost";
		String portName  = "900";
		String serviceNameB = "";
		String serviceTypeB = "athos";
		String atfFileNameB = "";
		String userNameB = "odsuser";
		String passwordB = "changeme";
		String htmlFileName = "c:/temp/odsdiff.html";

		// isPassword looks at the previous argument, so the value after -pwdA or -pwdB is echoed
		// as asterisks while every other argument is printed as given.
		for (int i=0;i<args.length; i++){
			// hide password values
			boolean isPassword = i>0 && (args[i-1].equalsIgnoreCase("-pwdA") || args[i-1].equalsIgnoreCase("-pwdB"));
			System.out.println("UML2ODS Args"+i+" = "+(isPassword ? "****" : args[i]));
		}


		// Stops one short of the end so args[i+1] always exists. Flags match ignoring case,
		// unknown arguments are skipped, and a repeated flag overrides the earlier value. Host and
		// port are shared by both sides.
		for (int i=0; i<args.length-1;i++){
			if (args[i].equalsIgnoreCase("-serviceA")) {
				System.out.println("serviceA is"+i+" = "+args[i+1]);
				serviceNameA = args[i+1];
			}
			if (args[i].equalsIgnoreCase("-atfA")) {
				System.out.println("atf A is"+i+" = "+args[i+1]);
				atfFileNameA = args[i+1];
			}
			if (args[i].equalsIgnoreCase("-typeA")) {
				System.out.println("typeA is"+i+" = "+args[i+1]);
				serviceTypeA = args[i+1];
			}
			if (args[i].equalsIgnoreCase("-pwdA")) {
				System.out.println("pwdA is"+i+" = ****");
				passwordA = args[i+1];
			}
			if (args[i].equalsIgnoreCase("-userA")) {
				System.out.println("user is"+i+" = "+args[i+1]);
				userNameA = args[i+1];
			}

			if (args[i].equalsIgnoreCase("-serviceB")) {
				System.out.println("serviceB is"+i+" = "+args[i+1]);
				serviceNameB = args[i+1];
			}
			if (args[i].equalsIgnoreCase("-atfB")) {
				System.out.println("atf B is"+i+" = "+args[i+1]);
				atfFileNameB = args[i+1];
			}
			if (args[i].equalsIgnoreCase("-typeB")) {
				System.out.println("typeB is"+i+" = "+args[i+1]);
				serviceTypeB = args[i+1];
			}
			if (args[i].equalsIgnoreCase("-pwdB")) {
				System.out.println("pwdB is"+i+" = ****");
				passwordB = args[i+1];
			}
			if (args[i].equalsIgnoreCase("-userB")) {
				System.out.println("user is"+i+" = "+args[i+1]);
				userNameB = args[i+1];
			}
			if (args[i].equalsIgnoreCase("-port")) {
				System.out.println("port is"+i+" = "+args[i+1]);
				portName = args[i+1];
			}
			if (args[i].equalsIgnoreCase("-host")) {
				System.out.println("host is"+i+" = "+args[i+1]);
				hostName = args[i+1];
			}

		}

		// Checked only after parsing. The command must be args[0]; for example "ODSdiff -atfA
		// a.atf" has three arguments and passes. No flag sets the report path, so htmlFileName
		// keeps its initial value.
		if (args.length<3){
			usage();
			return;
		}

		ODSdiff diffTool = new ODSdiff();
		System.out.println("hostName  "+hostName );
		System.out.println("portName  "+portName );
		System.out.println("atfFileNameA "+atfFileNameA);
		System.out.println("asamOdsServiceA  "+serviceNameA);
		System.out.println("serviceTypeA  "+serviceTypeA);
		System.out.println("userNameA  "+userNameA);
		System.out.println("passwordA  ****");
		System.out.println("atfFileNameB "+atfFileNameB);
		System.out.println("asamOdsServiceB  "+serviceNameB);
		System.out.println("serviceTypeB  "+serviceTypeB);
		System.out.println("userNameB  "+userNameB);
		System.out.println("passwordB  ****");

		// Any first argument other than ODSdiff, in any letter case, prints usage instead of
		// running.
		if (args[0].equalsIgnoreCase("ODSdiff")){
			diffTool.publishAStoUML( serviceNameA, serviceTypeA ,
					atfFileNameA, userNameA, passwordA, 
					serviceNameB, serviceTypeB, 
					atfFileNameB, userNameB, passwordB, 
					hostName, portName,
					htmlFileName);
			System.out.println("ODSdiff completed ");
		}else usage();

	}


	/**
	 * Runs one full comparison and always returns null. Structure A is fully obtained before B,
	 * and any failure to obtain either one returns before anything is compared.
	 */
	private String publishAStoUML( String serviceNameA, String serviceTypeA ,
			String atfFileNameA, String userNameA, String passwordA, 
			String serviceNameB, String serviceTypeB, 
			String atfFileNameB, String userNameB, String passwordB, 
			String hostName, String portName, String htmlFileName){

		// Stored in fields because compareElement, genSummary and genTOC read the service names
		// from fields, not from parameters.
		this.serviceNameA = serviceNameA;
		this.serviceTypeA = serviceTypeA;
		this.atfFileNameA = atfFileNameA;
		this.userNameA = userNameA;
		this.passwordA = passwordA;
		this.hostName  = hostName;
		this.portName  = portName;
		this.serviceNameB = serviceNameB;
		this.serviceTypeB = serviceTypeB;
		this.atfFileNameB = atfFileNameB;
		this.userNameB = userNameB;
		this.passwordB = passwordB;
		this.htmlFileName  = htmlFileName;
		System.out.println(" begin ODSdiff ");            
		// Opened before any model is loaded, so a bad output path stops the run before any
		// connection is made.
		pw = openFile(htmlFileName);
		if (pw == null){
			System.out.println(CLASSNAME+"cannot create output file "+htmlFileName);
			return null;
		}
		printHeader(pw ,"ODSdiff Model Comparison Tool");
		ApplicationStructure asA = null;

		// A type of "ATF" in any letter case reads the file; any other value opens a session,
		// where "corba" selects the CORBA service and anything else the default one.
		if (serviceTypeA.equalsIgnoreCase("ATF")){
			System.out.println(" Process ATF file "+atfFileNameA);
			if (checkFileExists(atfFileNameA)){
				// read the application structure from the ATF file
				System.out.println(CLASSNAME+"obtaining app structure from "
						+atfFileNameA);
				asA = getAppStructure(atfFileNameA,serviceNameA);
			}else{
				System.out.println(" atfFileNameA "+atfFileNameA+" does not exist");
				return null;
			}
		}else{ //ODS
			// CreateSession only configures the session; the connection and credential check
			// happen in getSession on the following lines, so login errors surface in that catch.
			OdsxSession odsxSession = CreateSession(userNameA, passwordA,
					serviceTypeA, serviceNameA,hostName, portName);
			if (odsxSession == null){
				System.out.println("Connection failed ");
				return null;
			}
			// Get a session object
			try{
				asA = odsxSession.getSession().getApplicationStructure();
			}catch (Exception e){
				System.out.println(CLASSNAME+"Exception authenticating user "+e.toString());
				return null;
			}
		}	

		/* ********************************************************** */
		/* Get application structure for B */
		/* ********************************************************** */
		ApplicationStructure asB = null;

		// Same choice for side B; only host and port are shared with side A.
		if (serviceTypeB.equalsIgnoreCase("ATF")){
			System.out.println(" Process ATF file "+atfFileNameB);
			if (checkFileExists(atfFileNameB)){
				// read the application structure from the ATF file
				System.out.println(CLASSNAME+"obtaining app structure from "
						+atfFileNameB);
				asB = getAppStructure(atfFileNameB,serviceNameB);
			}else{
				System.out.println(" atfFileNameB "+atfFileNameB+" does not exist");
				return null;
			}
		}else{ //ODS
			OdsxSession odsxSession = CreateSession(userNameB, passwordB,
					serviceTypeB, serviceNameB,hostName, portName);
			if (odsxSession == null){
				System.out.println("Connection failed ");
				return null;
			}
			// Get a session object
			try{
				asB = odsxSession.getSession().getApplicationStructure();
			}catch (Exception e){
				System.out.println(CLASSNAME+"Exception obtaining App Structure for service B "+e.toString());
				return null;
			}
		}	


		// compare application elements
		try{
			// Each comparison has its own try, so the enumeration comparison and the report output
			// still run if the element comparison throws.
			compareModelElements(asA, asB);	
		}catch (Exception e){
			System.out.println(CLASSNAME+"Exception comparing service A to service B "+e.toString());
		}
		// compare enumerations
		try{
			compareModelEnums(asA, asB);	
		}catch (Exception e){
			System.out.println(CLASSNAME+"Exception comparing enums "+e.toString());
		}

		// This order is required: the summary and contents tables go first but depend on counters
		// and tmCombined, which are complete only after both comparisons above.
		genSummary();
		genTOC();
		pw.print(sbElements);
		pw.print(sbEnums);
		printFooter(pw);
		closeFile(pw);
		pw = null;
		return null;
		
	}

	 // compare application elements in the two models
	public void compareModelElements(ApplicationStructure asA, 
			ApplicationStructure asB) throws Exception{

		ApplicationElement elemA = null;
		ApplicationElement elemB = null;
		// Two passes follow. The first walks A's element names in sorted order and renders every
		// element, A-only or shared. The second walks B and renders only the names that A lacks,
		// so each element gets exactly one detail block.
		sbElements.append("<table border=\"0\" width=\"100%\" cellpadding=\"1\" "); 
		sbElements.append("cellspacing=\"1\"><th colspan=\"2\"><h2>Application Elements</h2></th>"); 
		// get the element names from asA
		try{
			// The pattern "*" asks for every element name.
			String[] elems = asA.listElements("*");
			Arrays.sort(elems);
			for (int i=0;i<elems.length;i++){
				// Reset on each iteration so that a failed lookup in B cannot leave the previous
				// element in place and be compared by mistake.
				elemB=null;
				try{
					elemA = asA.getElementByName(elems[i]);
				}catch (Exception e){
					System.out.println(" elems ["+i+"] "+elems[i]+" is not valid "
							+e.getMessage());
				}
				// try to find same element in asB
				try{
					// A missing element is signalled by an exception, not by a null return, so the
					// catch is the "only in A" path.
					elemB = asB.getElementByName(elems[i]);
				}
				catch (Exception e){
					// elements only in A
					tmCombined.put(elems[i], "onlyA");
					compareElement(elems[i], elemA,null);
				}	
				if (elemB != null){
					// elements in both
					boolean bAttCompare = compareElement(elems[i], elemA,elemB);
					// An element is "same" only when compareElement finds every attribute and
					// relation equal on both sides. Any one-sided or differing item marks it
					// "diff".
					if (bAttCompare){
						tmCombined.put(elems[i], "same");
						intIdentElementCountA++;
						intIdentElementCountB++;
					}else{
						tmCombined.put(elems[i], "diff");
					}
				}
			}
		}
		catch (Exception e){
			System.out.println("Exception in getMeasurementNames "+e.toString());
			e.printStackTrace();
			return;
		}	
		// get element names from asB that are not in asA
		try{
			// Second pass over B. Names that A also has were already rendered in the first pass
			// and are skipped here.
			String[] elems = asB.listElements("*");
			if (elems == null ){
				System.out.println(" no elems ");
			}else {
				System.out.println(" elems "+elems.length);
			}
			Arrays.sort(elems);
			for (String element : elems){
				elemA = null;
				try{
					elemB = asB.getElementByName(element);
				}
				catch(AoException aoe){

				}
				try{
					// Succeeds for shared names, which need nothing more. Only a failed lookup,
					// meaning the element is absent from A, renders the element with a null A
					// side.
					elemA = asA.getElementByName(element);
				}catch (Exception e){
					compareElement(element, null,elemB);
					tmCombined.put(element, "onlyB");
				}
			}
		}
		catch (Exception e){
			System.out.println("Exception in getMeasurementNames "+e.toString());
			e.printStackTrace();
			return;
		}	
		sbElements.append("</table\">");
	}

	
	/**
	 * Compares enumerations by name only: a name counts as identical when the other side returns a
	 * definition for it. Items are not compared, and no per-enumeration rows are appended, so
	 * sbEnums holds just the section heading. Example: A {x,y} and B {y,z} give totals 2 and 2,
	 * identical 1 and 1, and differing 1 (x) and 1 (z).
	 */
	public void compareModelEnums(ApplicationStructure asA, 
			ApplicationStructure asB) throws Exception{

		sbEnums.append("<table border=\"0\" width=\"100%\" cellpadding=\"1\" "); 
		sbEnums.append("cellspacing=\"1\"><th colspan=\"2\"><h2>Application Enumerations</h2></th>"); 

		EnumerationDefinition enumA = null;
		EnumerationDefinition enumB = null;
		try{
			String[] enums = asA.listEnumerations();
			// Total for A comes from the list length, not from counting successful lookups.
			intEnumerationsCountA = enums.length;
			Arrays.sort(enums);
			for (int i=0;i<enums.length;i++){
				enumB=null;
				try{
					enumA = asA.getEnumerationDefinition(enums[i]);
				}catch (Exception e){
				}	
				try{
					enumB = asB.getEnumerationDefinition(enums[i]);
				}catch(Exception e){
					// A name in A that B cannot resolve counts as differing for A.
					intDiffEnumerationsCountA++;
				}
				if (enumB != null){
					intIdentEnumerationsCountA++;
					intIdentEnumerationsCountB++;
				}
			}
		}
		catch (Exception e){
			System.out.println("Exception in getMeasurementNames "+e.toString());
			e.printStackTrace();
			return;
		}	

		try{
			// Pass over B only adds B's differing count; the identical counts were already set in
			// the first pass.
			String[] enums = asB.listEnumerations();
			intEnumerationsCountB = enums.length;
			Arrays.sort(enums);
			for (int i=0;i<enums.length;i++){
				enumB=null;
				try{
					enumA = asB.getEnumerationDefinition(enums[i]);
				}catch (Exception e){
				}	
				try{
					enumA = asA.getEnumerationDefinition(enums[i]);
				}catch(Exception e){
					// A name in B that A cannot resolve counts as differing for B.
					intDiffEnumerationsCountB++;
				}
			}
		}
		catch (Exception e){
			System.out.println("Exception in getMeasurementNames "+e.toString());
			e.printStackTrace();
			return;
		}	
		
		sbEnums.append("</table\">");
	}


// write the summary table of counts
	
	private void genSummary(){
		// Differing counts include both one-sided and changed items. For example, 10 elements in A
		// with 7 identical gives 3 differing, whether they are missing from B or present there
		// with changes. Enumeration differences are counted directly in compareModelEnums instead.
		intDiffRelationsCountA = intRelationsCountA -intIdentRelationsCountA;
		intDiffRelationsCountB = intRelationsCountB -intIdentRelationsCountB;
		intDiffAttributeCountA = intAttributeCountA -intIdentAttributeCountA;
		intDiffAttributeCountB = intAttributeCountB -intIdentAttributeCountB;
		intDiffElementCountA = intElementCountA -intIdentElementCountA;
		intDiffElementCountB = intElementCountB -intIdentElementCountB;


		pw.println("<table border=\"0\" width=\"100%\" cellpadding=\"1\" cellspacing=\"1\"><th colspan=\"3\">"
				+"<h2>Summary</h2></th>");

		pw.println("<tr class=\"tableheader\"><td></td><td><h4>"+serviceNameA+"</h4></td>"
				+"<td><h4>"+serviceNameB+"</h4></td></tr>");

		pw.println("<tr ><td class=\"colheader\">Number of Elements:"
				+"</td><td>"+intElementCountA
				+"</td><td>"+intElementCountB+"</td></tr>");
		pw.println("<tr ><td class=\"colheader\">&nbsp;&nbsp;Number of Identical Elements:"	
				+"</td><td>"+intIdentElementCountA
				+"</td><td>"+intIdentElementCountB+"</td></tr>");
		pw.println("<tr ><td class=\"colheader\">&nbsp;&nbsp;Number of Differing Elements:"	
				+"</td><td>"+intDiffElementCountA
				+"</td><td>"+intDiffElementCountB+"</td></tr>");
		pw.println("<tr ><td class=\"colheader\">Number of Attributes:"
				+"</td><td>"+intAttributeCountA
				+"</td><td>"+intAttributeCountB+"</td></tr>");
		pw.println("<tr ><td class=\"colheader\">&nbsp;&nbsp;Number of Identical Attributes:"	
				+"</td><td>"+intIdentAttributeCountA
				+"</td><td>"+intIdentAttributeCountB+"</td></tr>");
		pw.println("<tr ><td class=\"colheader\">&nbsp;&nbsp;Number of Differing Attributes:"	
				+"</td><td>"+intDiffAttributeCountA
				+"</td><td>"+intDiffAttributeCountB+"</td></tr>");

		pw.println("<tr ><td class=\"colheader\">Number of Relations:"
				+"</td><td>"+intRelationsCountA
				+"</td><td>"+intRelationsCountB+"</td></tr>");
		pw.println("<tr ><td class=\"colheader\">&nbsp;&nbsp;Number of Identical Relations:"	
				+"</td><td>"+intIdentRelationsCountA
				+"</td><td>"+intIdentRelationsCountB+"</td></tr>");
		pw.println("<tr ><td class=\"colheader\">&nbsp;&nbsp;Number of Differing Relations:"	
				+"</td><td>"+intDiffRelationsCountA
				+"</td><td>"+intDiffRelationsCountB+"</td></tr>");
		pw.println("<tr ><td class=\"colheader\">Number of Enumerations:"
				+"</td><td>"+intEnumerationsCountA
				+"</td><td>"+intEnumerationsCountB+"</td></tr>");
		pw.println("<tr ><td class=\"colheader\">&nbsp;&nbsp;Number of Identical Enumerations:"	
				+"</td><td>"+intIdentEnumerationsCountA
				+"</td><td>"+intIdentEnumerationsCountB+"</td></tr>");
		pw.println("<tr ><td class=\"colheader\">&nbsp;&nbsp;Number of Differing Enumerations:"	
				+"</td><td>"+intDiffEnumerationsCountA
				+"</td><td>"+intDiffEnumerationsCountB+"</td></tr>");

		// Secured means an element whose security level read as greater than zero in
		// compareElement.
		pw.println("<tr ><td class=\"colheader\">Number of Secured Elements:"
				+"</td><td>"+intSecuredCountA
				+"</td><td>"+intSecuredCountB+"</td></tr>");
		pw.println("</table><br><br>");

	}


	/**
	 * Writes one contents row per entry of tmCombined, in sorted name order. Each link targets the
	 * anchor named after the element that compareElement wrote in its heading.
	 */
	private void genTOC() {
		//generate contents according to iteration on the treemap
		pw.println("<table border=\"0\" width=\"100%\" cellpadding=\"1\" cellspacing=\"1\"><th colspan=\"2\">"
				+"<h2>Element Comparison</h2></th>");
		pw.println("<tr class=\"tableheader\"><td><h4>"+serviceNameA+"</h4></td><td>"
				+"<h4>"+serviceNameB+"</h4></td></tr>");
		Iterator it = tmCombined.entrySet().iterator();

		while(it.hasNext()){
			Map.Entry e = (Map.Entry)it.next();
			System.out.println(e.getKey()+" is "+e.getValue());
			String result = (String)e.getValue();
			String imgA = null;
			String imgB = null;
			if (result.equalsIgnoreCase("onlyA")){
				// The base-type map supplies the image name; for an A-only row the B cell is left
				// blank.
				imgA = (String)hmBaseTypesA.get(e.getKey());
				pw.println("<tr><td class=\"only\"> <img src=\"images/"+imgA+".gif\" border=\"0\">  "
						+"<a href=\"#"+e.getKey()+"\">"+e.getKey()+"</a></td>"
						+"<td>&nbsp;</td>");
			}else if (result.equalsIgnoreCase("onlyB")){
				imgB = (String)hmBaseTypesB.get(e.getKey());
				pw.println("<tr><td>&nbsp;</td><td class=\"only\"> <img src=\"images/"+imgB+".gif\" " 
						+"border=\"0\">  <a href=\"#"+e.getKey()+"\"> "+e.getKey()+"</a></td>");
			}
			else{
				imgA = (String)hmBaseTypesA.get(e.getKey());
				imgB = (String)hmBaseTypesB.get(e.getKey());
				// The "diff" and "only" cell classes come from the style block in printHeader;
				// "same" rows get no class and keep the page background.
				if (result.equalsIgnoreCase("diff")){
					pw.println("<tr><td class=\"diff\">  <img src=\"images/"+imgA+".gif\" border=\"0\"> "
							+"<a href=\"#"+e.getKey()+"\">"+e.getKey()+"</a></td><td class=\"diff\">  "
							+"<img src=\"images/"+imgB+".gif\" border=\"0\"> <a href=\"#"+e.getKey()+"\">" +e.getKey()+"</a></td>");
				}else{	
					pw.println("<tr><td> <img src=\"images/"+imgA+".gif\" border=\"0\"> "
							+"<a href=\"#"+e.getKey()+"\">"+e.getKey()+"</a></td><td> "
							+"<img src=\"images/"+imgB+".gif\" border=\"0\"> <a href=\"#"+e.getKey()+"\"> " +e.getKey()+"</a></td>");
				}
			}
			pw.println("</tr>");
		}
		pw.println("</table><br><br>");
	}



	
	
	/**
	 * Appends the detail block for one element: properties, then attributes, then relations.
	 * Either side may be null. It returns false as soon as any attribute or relation differs or
	 * exists on one side only. It also updates the element, attribute, relation and secured
	 * counters and B's base-type map.
	 */
	private boolean compareElement(String elementName, ApplicationElement aeA, 
			ApplicationElement aeB) 
	throws Exception{
		boolean bSame = true;
		String elementTypeA = "";
		String elementTypeB = "";
		String elementStatusA = "both";
		String elementStatusB = "both";
		String elementSecurityA = "";
		String elementSecurityB = "";
		ApplicationAttribute aaA = null;
		ApplicationAttribute aaB = null;
		HashMap hmCombined = new HashMap();

		// get the element type
		
		if (aeA != null) {
			// Element totals are counted here. Each element reaches this method exactly once
			// across the two passes, so the totals equal the number of rendered elements per side.
			elementTypeA = aeA.getBaseElement().getType();
			hmBaseTypesA.put(elementName, aeA.getBaseElement().getType());
			intElementCountA++;
		}else{
			// The status strings double as CSS classes: the side that exists gets "only"
			// (highlighted) when the element is one-sided, and "both" has no style.
			elementStatusB = "only";
		}
		if (aeB != null) {
			elementTypeB = aeB.getBaseElement().getType();
			intElementCountB++;
		}else{
			elementStatusA = "only";
		}
		// get the security level
		try{
			// On a null side this call throws NullPointerException, a RuntimeException, so that
			// side keeps an empty security cell and adds nothing to the secured count.
			int level = aeA.getSecurityLevel();
			elementSecurityA = ""+level;
			if (level> 0) intSecuredCountA++;
		}
		catch (RuntimeException rte){ 
		}
		try{
			int level = aeB.getSecurityLevel();
			elementSecurityB = ""+level;
			if (level> 0) intSecuredCountB++;
		}
		catch (RuntimeException rte){ 
		}

		//create the heading block
		sbElements.append("<tr class=\"pageheader\">");
		// The anchor name is the element name, which the genTOC links point to; "#top" jumps back
		// to the anchor written in printHeader.
		sbElements.append("<td><a name=\""+elementName+"\"> </a>&nbsp;"
				+"<a href=\"#top\">Top</a>&nbsp;&nbsp;"
				+"<h2>ApplicationElement:"+elementName+"</h2></td>");
		sbElements.append("</tr>");

		//create propery block
		sbElements.append("<tr class=\"tableheader\">");
		sbElements.append("<td  class=\"tableheader\" ><h3>Properties</h3></td>");
		sbElements.append("</tr>");
		sbElements.append("<tr>"); 
		sbElements.append("<td>");
		System.out.println("begin properties table 673");
		sbElements.append("<table width=\"100%\" border=\"0\" cellpadding=\"1\" "
				+"cellspacing=\"1\">"); 
		sbElements.append("<tr class=\"colheader3\">");
		sbElements.append("<td colspan=\"2\"><h4> Property</h4></td>");
		sbElements.append("<td width=\"31%\"><h4>"+serviceNameA+"</h4></td>");
		sbElements.append("<td width=\"46%\"><h4>"+serviceNameB+"</h4></td>");
		sbElements.append("</tr>");
		sbElements.append("<tr><td width=\"5%\" class=\"colheader2\">&nbsp;</td>");
		sbElements.append("<td class=\"colheader2\">Base Element Type</td><td class=\""
				+elementStatusA+"\"><img src=\"images/"+elementTypeA+".gif\" border=\"0\">"
				+elementTypeA+"</td><td class=\""+elementStatusB
				+"\"><img src=\"images/"+elementTypeB+".gif\" border=\"0\">"
				+elementTypeB+"</td>"); 
		sbElements.append("</tr>");
		sbElements.append("<tr><td width=\"5%\" class=\"colheader2\">&nbsp;</td>");
		sbElements.append("<td class=\"colheader2\">Security Level</td><td class=\""
				+elementStatusA+"\">"+elementSecurityA+"</td><td class=\""
				+elementStatusB+"\">"+elementSecurityB+"</td>"); 
		sbElements.append("</tr>");
		sbElements.append("</table>"); 
		sbElements.append("</td>"); 
		sbElements.append("</tr>"); 
		
		//create attribute heading block
		sbElements.append("<tr>");
		sbElements.append("<td  class=\"tableheader\" ><h3>Attributes</h3></td>");
		sbElements.append("</tr>");
		sbElements.append("<tr>"); 
		sbElements.append("<td>");
		sbElements.append("<table width=\"100%\" border=\"0\" cellpadding=\"1\" "
				+"cellspacing=\"1\">"); 

		// A's attributes are all rendered here, whether shared or A-only; the B loop further down
		// renders only B-only attributes.
		if (aeA != null){
			//create A attribute block
			String[] attributesA = aeA.listAttributes("*");
			for (String element : attributesA){
				intAttributeCountA++;
				aaB =null;
				String[] descriptivesA=null;
				String[] descriptivesB=null;
				try{
					aaA = aeA.getAttributeByName(element);	
				}catch (Exception e){
					bSame = false;
				}
				descriptivesA = getAttributeDescriptives(aaA);
				//print the header row of the attribute
				sbElements.append("<tr class=\"colheader3\">");
				sbElements.append("<td colspan=\"2\"><h4> Attribute: "+descriptivesA[IDX_ATT_NAME]+"</h4></td>");
				sbElements.append("<td width=\"31%\"><h4>"+serviceNameA+"</h4></td>");
				sbElements.append("<td width=\"46%\"><h4>"+serviceNameB+"</h4></td>");
				sbElements.append("</tr>");
				// obtain the corresponding element in B
				try{
					// When aeB is null this throws NullPointerException into the same catch, so
					// every attribute of an A-only element is rendered as A-only.
					aaB = aeB.getAttributeByName(element);	
				}catch (Exception e){
					hmCombined.put(element, "onlyA");
					// go though each value and print it
					for (int j=1;j<descriptivesA.length;j++){
						sbElements.append("<tr><td width=\"5%\" class=\"colheader2\">&nbsp;</td>");									
						sbElements.append("<td class=\"colheader2\">"
								+atttributeDescriptives[j]
								+"</td><td class=\"only\">" 
								+descriptivesA[j]
								+ "</td><td>&nbsp;</td>"); 																
						sbElements.append("</tr>");
					}
					bSame = false;
				}
				// Values are compared ignoring case, so "DT_LONG" and "dt_long" match. A Length of
				// "20" against "40" marks that row "diff", makes the element not identical and
				// keeps the attribute out of the identical counts.
				if (aaB != null){
					descriptivesB = getAttributeDescriptives(aaB);
					hmCombined.put(element, "both");
					boolean bDescriptivesSame = true;	
					for (int j=1;j<descriptivesA.length;j++){
						sbElements.append("<tr><td width=\"5%\" class=\"colheader2\">&nbsp;</td>"); 
						if (descriptivesA[j].equalsIgnoreCase(descriptivesB[j])){
							sbElements.append("<td class=\"colheader2\">"
									+atttributeDescriptives[j]
									+"</td><td>" 
									+descriptivesA[j]
									+"</td><td>"
									+descriptivesA[j] 
									+"</td>"); 
						}
						else{
							// highlight the differing values
							sbElements.append("<td class=\"colheader2\">"
									+atttributeDescriptives[j]
									+"</td><td class=\"diff\">" 
									+descriptivesA[j]
									+"</td><td class=\"diff\">" 
									+descriptivesB[j]
									+"</td>"); 
							bSame = false;
							bDescriptivesSame = false; 
						}
						sbElements.append("</tr>");
					}
					// Both identical counters rise together only when every property row matched.
					if (bDescriptivesSame){
						intIdentAttributeCountA++;
						intIdentAttributeCountB++;
					}
				}
			}
		}
		// Renders attributes that exist only in B. Shared attributes succeed in the lookup on A
		// and emit nothing here, having been rendered in the A loop.
		if (aeB != null){
			//create B attribute block
			String[] attributesB = aeB.listAttributes("*");
			hmBaseTypesB.put(aeB.getName(), aeB.getBaseElement().getType());
			for (String element : attributesB){
				// Counts every B attribute, shared or not, so the B total matches listAttributes.
				intAttributeCountB++;
				aaA =null;
				String[] descriptivesB=null;
				aaB = aeB.getAttributeByName(element);	
				try{
					// When aeA is null this throws NullPointerException into the catch, so every
					// attribute of a B-only element is rendered as B-only.
					aaA = aeA.getAttributeByName(element);	
				}catch (Exception e){
					hmCombined.put(element, "onlyB");
					descriptivesB = getAttributeDescriptives(aaB);
					//print the header row of the attribute
					sbElements.append("<tr class=\"colheader3\">");
					sbElements.append("<td colspan=\"2\"><h4> Attribute: "
							+descriptivesB[IDX_ATT_NAME]+"</h4></td>");
					sbElements.append("<td width=\"31%\"><h4>"
							+serviceNameA+"</h4></td>");
					sbElements.append("<td width=\"46%\"><h4>"
							+serviceNameB+"</h4></td>");
					sbElements.append("</tr>");
					// go though each value and print it
					for (int j=1;j<descriptivesB.length;j++){
						sbElements.append("<tr><td width=\"5%\" class=\"colheader2\">&nbsp;</td>"); 									
						sbElements.append("<td class=\"colheader2\">"
								+atttributeDescriptives[j]
								+"</td><td>&nbsp;</td><td class=\"only\">" 
								+descriptivesB[j]
								+"</td>"); 																
						sbElements.append("</tr>");
					}
					bSame = false;
				}
			}			
		}

		sbElements.append("</table>"); 
		sbElements.append("</td>"); 
		sbElements.append("</tr>"); 
		// end of attributes		
		// start of relationships
		sbElements.append("<tr class=\"tableheader\">");
		sbElements.append("<td  class=\"tableheader\" ><h3>Relations</h3></td>");
		sbElements.append("</tr>");
		sbElements.append("<tr>"); 
		sbElements.append("<td>");
		sbElements.append("<table width=\"100%\" border=\"0\" cellpadding=\"1\" "
				+"cellspacing=\"1\">"); 

		// Relations are matched by relation name within this one element; the maps let each side
		// be tested against the other in constant time.
		HashMap hmRelA = new HashMap();
		HashMap hmRelB = new HashMap();
		// B's map is filled before the A loop because that loop checks B membership for each A
		// relation.
		if (aeB!=null){
			ApplicationRelation[] arB = aeB.getAllRelations();
			intRelationsCountB+=arB.length;
			for (ApplicationRelation ar : arB){
				hmRelB.put(ar.getRelationName(), ar);	
			}
		}

		if (aeA!=null){
			ApplicationRelation[] arA = aeA.getAllRelations();
			intRelationsCountA+=arA.length;
			//for all relations 
			for (ApplicationRelation ar : arA){
				String relationName = ar.getRelationName();
				hmRelA.put(relationName, ar);
				sbElements.append("<tr class=\"colheader3\">");
				sbElements.append("<td colspan=\"2\"><h4> Relation: "+relationName+"</h4></td>");
				sbElements.append("<td width=\"31%\"><h4>"
						+serviceNameA+"</h4></td>");
				sbElements.append("<td width=\"46%\"><h4>"
						+serviceNameB+"</h4></td>");
				sbElements.append("</tr>");

				String[] descriptivesA = getRelationDescriptives(ar);
				// see if the relationship exists in B
				if (hmRelB.containsKey(relationName)){
					ApplicationRelation arB = 
						(ApplicationRelation)hmRelB.get(relationName);
					String[] descriptivesB = getRelationDescriptives(arB);
					boolean bDescriptivesMatch = true;
					// Same case-insensitive, row-by-row comparison as for attributes, starting at
					// 1 to skip the name.
					for (int j=1;j<descriptivesA.length;j++){
						sbElements.append("<tr><td width=\"5%\" class=\"colheader2\">&nbsp;</td>"); 
						if (descriptivesA[j].equalsIgnoreCase(descriptivesB[j])){
							sbElements.append("<td class=\"colheader2\">"
									+relationDescriptives[j]
									+"</td><td>" 
									+descriptivesA[j]
									+"</td><td>"
									+descriptivesA[j] 
									+"</td>"); 
						}
						else{
							// highlight the differing values
							sbElements.append("<td class=\"colheader2\">"
									+relationDescriptives[j]
									+"</td><td class=\"diff\">" 
									+descriptivesA[j]
									+"</td><td class=\"diff\">" 
									+descriptivesB[j]
									+"</td>"); 
							bSame = false;
							bDescriptivesMatch = false;
						}
						sbElements.append("</tr>");
					}
					if (bDescriptivesMatch){
						intIdentRelationsCountA++;
						intIdentRelationsCountB++;
					}	
				}else{
					// The relation is only in A, so B's column is left blank and the element is
					// marked different.
					for (int j=1;j<descriptivesA.length;j++){
						sbElements.append("<tr><td width=\"5%\" class=\"colheader2\">&nbsp;</td>"); 									
						sbElements.append("<td class=\"colheader2\">"
								+relationDescriptives[j]
								+"</td><td class=\"only\">" 
								+descriptivesA[j]
								+ "</td><td>&nbsp;</td>"); 																
						sbElements.append("</tr>");
					}
					bSame = false;

				}
			}
		}

		// *********** B relations not in A *********************
		Iterator it = hmRelB.entrySet().iterator();

		while(it.hasNext()){
			Map.Entry e = (Map.Entry)it.next();
			String arName = (String)e.getKey();
			if (!hmRelA.containsKey(arName)){
				ApplicationRelation arB=
					(ApplicationRelation)hmRelB.get(arName);
				String [] descriptivesB = getRelationDescriptives(arB);
				sbElements.append("<tr class=\"colheader3\">");
				sbElements.append("<td colspan=\"2\"><h4> Relation: "
						+arName+"</h4></td>");
				sbElements.append("<td width=\"31%\"><h4>"
						+serviceNameA+"</h4></td>");
				sbElements.append("<td width=\"46%\"><h4>"
						+serviceNameB+"</h4></td>");
				sbElements.append("</tr>");
				for (int j=1;j<descriptivesB.length;j++){
					sbElements.append("<tr><td width=\"5%\" class=\"colheader2\">&nbsp;</td>"); 	
					sbElements.append("<td class=\"colheader2\">"
							+relationDescriptives[j]
							+"</td><td>&nbsp;</td><td class=\"only\">" 
							+descriptivesB[j]
							+ "</td>"); 																
					sbElements.append("</tr>");
				}
				bSame = false;
			}

		}

		sbElements.append("</table>"); 
		sbElements.append("</td>"); 
		sbElements.append("</tr>"); 

		return bSame;
	}
	
	
	/**
	 * Builds eight display strings for a relation, each read in its own try. A getter that throws
	 * leaves an empty string in that slot only, so one bad property cannot stop the row
	 * comparison.
	 */
	private String[] getRelationDescriptives(ApplicationRelation ar){
		String [] relValues = new String[8];
		try{
			relValues [IDX_AR_NAME] = ar.getRelationName();
		}catch(Exception e){
			relValues [IDX_AR_NAME] = "";
		}	
		try{
			// Type and relationship are enums reduced to their int value and mapped to names; an
			// unmatched value becomes "Unknown".
			relValues [IDX_AR_TYPE] = relationTypeToString(ar.getRelationType().value());
		}catch(Exception e){
			relValues [IDX_AR_TYPE] = "";
		}	
		try{
			relValues [IDX_AR_FROM] = ar.getElem1().getName();
		}catch(Exception e){
			relValues [IDX_AR_FROM] = "";
		}	
		try{
			relValues [IDX_AR_TO] = ar.getElem2().getName();
		}catch(Exception e){
			relValues [IDX_AR_TO] = "";
		}
		try{
			relValues [IDX_AR_INVNAME] = ar.getInverseRelationName();
		}catch(Exception e){
			relValues [IDX_AR_INVNAME] = "";
		}							
		try{
			relValues [IDX_AR_RANGE] = relationRangeToString(ar.getRelationRange());
		}catch(Exception e){
			relValues [IDX_AR_RANGE] = "";
		}	
		try{
			relValues [IDX_AR_FULL] = relationshipToString(ar.getRelationship().value());
		}catch(Exception e){
			relValues [IDX_AR_FULL] = "";
		}
		try{
			// A relation with no base relation shows an empty string rather than failing.
			BaseRelation  br = ar.getBaseRelation();
			if (br != null) relValues [IDX_AR_BASE] = 
				br.getRelationName();
			else relValues [IDX_AR_BASE] = "";
		}catch(Exception e){
			relValues [IDX_AR_BASE] = "";
		}
		return relValues;
	}

	/**
	 * Builds seven display strings for an attribute, with the same rule of one try per slot and an
	 * empty string on failure. Booleans render as "true" or "false", and the length as its decimal
	 * text.
	 */
	private String[] getAttributeDescriptives(ApplicationAttribute aa){

		String [] attValues = new String[7];
		try{
			attValues [IDX_ATT_NAME] = aa.getName();
		}catch(Exception e){
			attValues [IDX_ATT_NAME] = "";
		}	
		try{
			// An attribute without a base attribute throws on getName here (NullPointerException
			// if null is returned), which leaves the slot empty.
			attValues [IDX_ATT_BASE] = aa.getBaseAttribute().getName();
		}catch(Exception e){
			attValues [IDX_ATT_BASE] = "";
		}	
		try{
			int dataType = aa.getDataType().value();
			attValues [IDX_ATT_DATATYPE] = dataTypeToString(dataType);
		}catch(Exception e){
			attValues [IDX_ATT_DATATYPE] = "";
		}	
		try{
			boolean bVal = aa.isAutogenerated();
			attValues [IDX_ATT_AUTOGEN] = bVal+"";
		}catch(Exception e){
			attValues [IDX_ATT_AUTOGEN] = "";
		}
		try{
			boolean bVal = aa.isObligatory();
			attValues [IDX_ATT_OBLIGATORY] = bVal+"";
		}catch(Exception e){
			attValues [IDX_ATT_OBLIGATORY] = "";
		}
		try{
			boolean bVal = aa.isUnique();
			attValues [IDX_ATT_UNIQUE] = bVal+"";
		}catch(Exception e){
			attValues [IDX_ATT_UNIQUE] = "";
		}
		try{
			int length = aa.getLength();
			attValues [IDX_ATT_LENGTH] = length+"";
		}catch(Exception e){
			attValues [IDX_ATT_LENGTH] = "";
		}
		return attValues;
	}


	public static boolean checkFileExists(String fullFileName){
		// Also returns true for a directory, because File.exists does not check the kind of entry.
		return (new File(fullFileName)).exists();
	}


	public static ApplicationStructure getAppStructure(String fullFileName, 
			String serviceName){
		// getATFSession returns null on failure; the call below then throws NullPointerException
		// and is caught, so the method returns null for both kinds of failure.
		AoSession aoSession = getATFSession(serviceName, fullFileName);
		try{
			return aoSession.getApplicationStructure();
		}catch(Exception e){
			System.out.println(CLASSNAME+".getAppStructure Exception " + e.toString());
			return null;
		}	
	}



	/**
	 * Configures, but does not open, a session to a named service. The connection and credential
	 * check happen when the caller calls getSession. A framework initialization failure is only
	 * logged and the session is still returned.
	 */
	public static OdsxSession CreateSession(String username, String password,
			String servicetype,
			String service,
			String hostName, String portName)
	{
		// Initialize the framework
		try
		{
			// Turns off the interactive password prompt and runs in batch mode so no dialog blocks
			// the run, and points the name service lookup at the given host and port.
			String args[] = { "-Odsx.NewSession.AskForPassword",
					"false", "-BatchMode", "true",
					"-NameServiceHost", hostName,
					"-NameServicePort", portName};
			System.out.println(CLASSNAME+"initializing framework with args ");
			for (int i=0;i<args.length;i++){
				System.out.println(CLASSNAME+" framework arg "+i+" = "+args[i]);
			}
			FwkContainer.initialize(args);
		}
		catch (Exception e)
		{
			System.out.println (CLASSNAME+ " Framework initialization failed " + e.toString());
		}

		OdsxSession odsxSession = new OdsxSession();
		odsxSession.setServiceName(service);

		String plumname = AO_SERVICE_ATHOS;
		System.out.println("Requested service"+service+" servicetype "+servicetype);
		// Only "corba", in any letter case, selects the CORBA service; every other type, including
		// the default, uses the other plum name.
		if (servicetype.equalsIgnoreCase("corba")) plumname = AO_SERVICE_CORBA;
		System.out.println("Plumname "+plumname+"- servicename "+service);
		odsxSession.setPlumName(plumname);
		String authstring = LOGON_USERPARM+"="+username+","+
		LOGON_PASSWORDPARM+"="+password;
		// The real string holds the password, so the log line rebuilds it with asterisks instead
		// of printing authstring.
		System.out.println("Setting authentication authstring "+LOGON_USERPARM+"="+username+","+
		LOGON_PASSWORDPARM+"=****");
		// use the above authentication string to set the authentication credentials
		odsxSession.setAuthentication(authstring);
		return odsxSession;
	}

	/**
	 * Obtains ODS Session object using ATHOS service
	 * @param serviceName the Athos service name
	 * @param fileName the path and name of the ATF file
	 * @return the AoSession object
	 */
	public static AoSession getATFSession(String serviceName, String fileName)
	{
		// Defaults the service type to the non-CORBA service.
		return getATFSession(serviceName, fileName, "athos");
	}
	/**
	 * Obtains ODS Session object using ATHOS service
	 * @param serviceName the Athos service name
	 * @param fileName the path and name of the ATF file
	 * @param serviceType "corba" for the CORBA service, otherwise the Athos service is used
	 * @return the AoSession object
	 */
	public static AoSession getATFSession(String serviceName, 
			String fileName, String serviceType)
	{
		// Get a session object
		try {
			// Create a new session object via framework
			OdsxSession session = new OdsxSession();
			session.setServiceName(serviceName);
			String plumName;
			if (serviceType.equalsIgnoreCase("corba")) plumName = AO_SERVICE_CORBA;
			else plumName = AO_SERVICE_ATHOS;
			session.setPlumName(plumName);
			// Service options and the FILENAME entry in the authentication string below point the
			// service at its settings and at the ATF file to read.
			session.setServiceOptions("INIFILE=ATHOS_INI");
			// Set the user name, password and file name
			String authstring = "USER="+"atfuser"+", PASSWORD="+"changeme"+", FILENAME="+fileName;
			// The credentials here are fixed values; only the file name varies between calls.
			session.setAuthentication(authstring);
			// Create the session object
			return session.getSession();
		} catch (Exception aoException) {
			System.out.println(" getATFSession, newService failed:\n   " + aoException.toString());
			return null;
		}
	}

	/**
	 * Writes the document start, the style block with every CSS class the report uses ("only",
	 * "diff", "tableheader", "colheader" and others), the "top" anchor and the title banner.
	 */
	public void printHeader(PrintWriter pw, String pageTitle){
		pw.println("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Frameset//EN\"");
		pw.println("        \"http://www.w3.org/TR/html4/frameset.dtd\">");
		pw.println("<html>");
		pw.println("<head>");
		pw.println("<meta http-equiv=\"Content-Type\" "
				+"content=\"text/html; charset=iso-8859-1\">");
		pw.println("<title>"+pageTitle+"</title>");
		pw.println("</head>");
		pw.println("<body bgcolor=\"#DBDBDB\"><font size=\"4\">"); 
		pw.println("<style>"); 
		pw.println(" .only{ background-color:#E6E6FA; } ");  
		pw.println(" .diff{ background-color:#F0F8FF; } ");  
		pw.println(" .pageheader { BACKGROUND-COLOR: #AEAEFF; COLOR: #003399; FONT-FAMILY: "
				+"arial,helvetica; FONT-SIZE: 12px; FONT-WEIGHT: bold } ");  
		pw.println(" .pagesubheader { line-height: 1.8em;\t"
				+"BACKGROUND-COLOR: #3366FF; COLOR: #FFFFFF; FONT-FAMILY: "
				+"arial,helvetica; FONT-SIZE: 12px; FONT-WEIGHT: bold; } ");  
		pw.println(" .tableheader { BACKGROUND-COLOR: #3399CC; COLOR: #003399; "
				+"FONT-FAMILY: arial,helvetica; FONT-SIZE: 12px; FONT-WEIGHT: bold } ");  
		pw.println(" .colheader  { BACKGROUND-COLOR: #CCCCCC; COLOR: #003399; "
				+"FONT-FAMILY: arial,helvetica; FONT-SIZE: 12px; FONT-WEIGHT: bold } ");  
		pw.println(" .colheader2 { BACKGROUND-COLOR: #CCCCCC; COLOR: #0066FF; "
				+"FONT-FAMILY: arial,helvetica; FONT-SIZE: 12px; FONT-WEIGHT: bold } ");  
		pw.println(" .colheader3 { BACKGROUND-COLOR: #ffffe6; COLOR: #0066FF; "
				+"FONT-FAMILY: arial, helvetica; FONT-SIZE: 12px; FONT-WEIGHT: bold } ");  
		pw.println("</style>");
		pw.println("<a name=\"top\"></a>");
		pw.println("<hr align=\"left\" size=\"1\">");
		pw.println("<table border=\"0\" width=\"100%\" height=\"80\">"); 
		pw.println("<tr>"); 
		pw.println("<td width=\"13%\" height=\"54\"><img src=\"images/HQLogo.gif\" width=\"92\" height=\"89\">"); 
		pw.println("</td>"); 
		pw.println("<td align=\"right\" valign=\"top\" width=\"71%\" height=\"54\">");
		pw.println("<h1 align=\"center\">ASAM ODS Application Model Comparison</h1>");
		pw.println("</td>"); 
		pw.println("  </tr>"); 
		pw.println("</table>"); 
		pw.println("<hr align=\"left\" size=\"1\">"); 
	}
	/**
	 * Closes the font and body elements opened in printHeader.
	 */
	public void printFooter(PrintWriter pw){
		pw.println("</font></body>");
		pw.println("</html>");		
	}
	
	/**
	 * Turns null or empty text into &nbsp; so that the table cell still takes up space.
	 */
	public String nonBlank(String theString){
		if (theString == null || theString.length()==0)
			theString = "&nbsp;";
		return theString;
	}
	
	public void closeFile(PrintWriter pw){
		// PrintWriter buffers its output, and close flushes it and closes the FileOutputStream;
		// without this call the report file may be left empty or cut short.
		pw.close();
	}

	


	/**
	 * Maps a DataType code to its constant name. An unlisted code falls to the default, so 99
	 * would read "Not implemented: <99>".
	 */
	public static String dataTypeToString(int dt)
  {
    String dtStr;

    switch (dt)
    {
      case DataType._DT_UNKNOWN: dtStr = "DT_UNKNOWN"; break;
      case DataType._DT_STRING: dtStr = "DT_STRING"; break;
      case DataType._DT_SHORT: dtStr = "DT_SHORT"; break;
      case DataType._DT_FLOAT: dtStr = "DT_FLOAT"; break;
      case DataType._DT_BOOLEAN: dtStr = "DT_BOOLEAN"; break;
      case DataType._DT_BYTE: dtStr = "DT_BYTE"; break;
      case DataType._DT_LONG: dtStr = "DT_LONG"; break;
      case DataType._DT_DOUBLE: dtStr = "DT_DOUBLE"; break;
      case DataType._DT_LONGLONG: dtStr = "DT_LONGLONG"; break;
      case DataType._DT_ID: dtStr = "DT_ID"; break;
      case DataType._DT_DATE: dtStr = "DT_DATE"; break;
      case DataType._DT_BYTESTR: dtStr = "DT_BYTESTR"; break;
      case DataType._DT_BLOB: dtStr = "DT_BLOB"; break;
      case DataType._DT_COMPLEX: dtStr = "DT_COMPLEX"; break;
      case DataType._DT_DCOMPLEX: dtStr = "DT_DCOMPLEX"; break;
      case DataType._DS_STRING: dtStr = "DS_STRING"; break;
      case DataType._DS_SHORT: dtStr = "DS_SHORT"; break;
      case DataType._DS_FLOAT: dtStr = "DS_FLOAT"; break;
      case DataType._DS_BOOLEAN: dtStr = "DS_BOOLEAN"; break;
      case DataType._DS_BYTE: dtStr = "DS_BYTE"; break;
      case DataType._DS_LONG: dtStr = "DS_LONG"; break;
      case DataType._DS_DOUBLE: dtStr = "DS_DOUBLE"; break;
      case DataType._DS_LONGLONG: dtStr = "DS_LONGLONG"; break;
      case DataType._DS_COMPLEX: dtStr = "DS_COMPLEX"; break;
      case DataType._DS_DCOMPLEX: dtStr = "DS_DCOMPLEX"; break;
      case DataType._DS_ID: dtStr = "DS_ID"; break;
      case DataType._DS_DATE: dtStr = "DS_DATE"; break;
      case DataType._DS_BYTESTR: dtStr = "DS_BYTESTR"; break;
      case DataType._DT_EXTERNALREFERENCE: dtStr = "DT_EXTERNALREFERENCE"; break;
      case DataType._DS_EXTERNALREFERENCE: dtStr = "DS_EXTERNALREFERENCE"; break;
      case DataType._DT_ENUM: dtStr = "DT_ENUM"; break;
      case DataType._DS_ENUM: dtStr = "DS_ENUM"; break;
      default    : dtStr = "Not implemented: <" +dt+">"; break;
    }
    return dtStr;
  }

  public static String relationRangeToString(RelationRange rr)
  {
    // Renders the range as "[min:max]", with -1 as max shown as "?"; for example min 0 and max -1
    // give "[0:?]", and min 1 and max 1 give "[1:1]".
    String rrStr = "["+rr.min+":";
    if (rr.max != -1)
      rrStr += rr.max;
    else
      rrStr += "?";
    rrStr += "]";
    return rrStr;
  }

  public static String relationTypeToString(int rt)
  {
    // Codes outside the three listed cases keep "Unknown".
    String rtStr = "Unknown";
    switch (rt)
    {
      case RelationType._FATHER_CHILD: rtStr = "FATHER_CHILD"; break;
      case RelationType._INFO: rtStr = "INFO"; break;
      case RelationType._INHERITANCE: rtStr = "INHERITANCE"; break;
    }
    return rtStr;
  }

  public static String relationshipToString(int rs)
  {
    // Codes outside the eight listed cases keep "Unknown".
    String rsStr = "Unknown";
    switch (rs)
    {
      case Relationship._FATHER: rsStr = "FATHER"; break;
      case Relationship._CHILD: rsStr = "CHILD"; break;
      case Relationship._INFO_TO: rsStr = "INFO_TO"; break;
      case Relationship._INFO_FROM: rsStr = "INFO_FROM"; break;
      case Relationship._INFO_REL: rsStr = "INFO_REL"; break;
      case Relationship._SUPERTYPE: rsStr = "SUPERTYPE"; break;
      case Relationship._SUBTYPE: rsStr = "SUBTYPE"; break;
      case Relationship._ALL_REL: rsStr = "ALL_REL"; break;
    }
    return rsStr;
  }




	public PrintWriter openFile(String filename){
		PrintWriter pw = null;

		try{
			// Creates or truncates the file. Any Throwable is caught and printed, and null is
			// returned, which publishAStoUML checks before writing.
			FileOutputStream fos = new FileOutputStream(filename); 
			// No autoflush is requested, so nothing reaches the file until closeFile runs.
			pw = new PrintWriter(fos);
		}
		catch(Throwable th){
			th.printStackTrace();
		}
		return pw;  	      
	}

	/**
	 * Prints the command line syntax to standard output.
	 */
	private static void usage() 
	{
		// Printed when fewer than three arguments are given or when the first argument is not
		// ODSdiff.
		System.out.println(CLASSNAME+"converts UML XMI files into ODS application structures");
		System.out.println(" Usage: UML2ODS  command [command-options-and-arguments]");
		System.out.println(" where command is genuml or genods.");
		System.out.println("where command-options-and-arguments depend on the specific command");
		System.out.println(" -service  the service name from the athos.ini file");
	}	


}
