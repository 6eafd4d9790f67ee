package com.calvato.odsx.hqlx;

import com.calvato.ods.AoService;
import com.calvato.ods.AoServiceFactory;
import com.calvato.odsx.OdsxHelper;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Vector;

import org.cytavex.ods.AIDName;
import org.cytavex.ods.AIDNameUnitId;
import org.cytavex.ods.AggrFunc;
import org.cytavex.ods.AoException;
import org.cytavex.ods.AoFactory;
import org.cytavex.ods.AoSession;
import org.cytavex.ods.ApplicationAttribute;
import org.cytavex.ods.ApplicationElement;
import org.cytavex.ods.ApplicationStructure;
import org.cytavex.ods.DataType;
import org.cytavex.ods.InstanceElement;
import org.cytavex.ods.JoinDef;
import org.cytavex.ods.JoinType;
import org.cytavex.ods.QueryStructureExt;
import org.cytavex.ods.SelAIDNameUnitId;
import org.cytavex.ods.SelItem;
import org.cytavex.ods.SelOpcode;
import org.cytavex.ods.SelOperator;
import org.cytavex.ods.SelOrder;
import org.cytavex.ods.SelType;
import org.cytavex.ods.SelValueExt;
import org.cytavex.ods.TS_Union;
import org.cytavex.ods.TS_Value;
import org.cytavex.ods.T_LONGLONG;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class implements for each ODS object helper methods to convert between
 * XML document elements and ODS query objects.
 * 
 */
public class ObjectFactory {
	
	/**
	 * Singleton pattern. Holds this objects instance of the ObjectFactory.
	 */
	private static ObjectFactory instance = null;

	/**
	 * Cached class objects used for reflection lookups.
	 */
	static Class selOperatorClass, selOpcodeClass, dataTypeClass, aggrFuncClass, joinTypeClass;

/**
 * Get (create if neccessary) the application wide instance of this class.
 * @return the instance.
 */
public static ObjectFactory getInstance( ) {
	// Creation is not synchronized, so concurrent first calls can create more than one instance.
	if ( instance == null )
		instance = new ObjectFactory( );
	return instance;
	}

/**
 * Reads from an XML stringified document information of an redirection
 * object consisting of following parts:<br><br>
 * <code>&lt;printstream mode=&quot;a&quot; filename=&quot;file name&quot;&gt;</code><br><br>
 * @param elem the definition of the redirection object
 * @return create redirection object
 * @exception FileNotFoundException is thrown for an invalid filename
 */
public PrintStream getPrintStream( Element elem )
	throws FileNotFoundException {
	PrintStream ret = null;
	//
	NodeList list = elem.getElementsByTagName( "printstream" );
	if ( list.getLength( ) > 0 ) {
		Element psElem = (Element) list.item( 0 );
		String mode = psElem.getAttribute( "mode" ).toLowerCase( );
		String filename = psElem.getAttribute( "filename" );
		// Without a filename no stream is created and null is returned, even when the element
		// exists.
		if ( filename.length( ) > 0 ) {
			// The file is appended to when mode contains 'a' in any case; otherwise it is
			// overwritten.
			FileOutputStream fos = new FileOutputStream( filename, mode.indexOf( 'a' ) >= 0 );
			ret = new PrintStream( fos );
			}
		}
	//
	return ret;
	}

/**
 * Creates an AoSession object from information of element &lt;aosession&gt;.
 * @param elem the definition of an AoSession object
 * @return create AoSession object
 * @throws QueryStructureGeneratorException on any error condition
 */
public AoSession evalAoSession( Element elem )
	throws QueryStructureGeneratorException {
	try {
		Element fElem = getSingleObligatoryElement( elem, "AoFactory", true );
		Element srvElem = getSingleObligatoryElement( fElem, "AoService", true );
		//
		String srvOptions = srvElem.getAttribute( "options" );
		// Empty attributes get default values here, so a bare AoService element still gives a
		// working service.
		if ( srvOptions.length( ) == 0 )
			srvOptions = "INI_FILE=ATHOS_INI";
		String plumName = srvElem.getAttribute( "plumname" );
		if ( plumName.length( ) == 0 )
			plumName = "corba";
		// The short names corba and athos map to full class names; any other value is passed on
		// unchanged as a class name.
		if ( plumName.compareToIgnoreCase( "corba" ) == 0 )
			plumName = "com.calvato.ods.corba.AoService";
		else
		if ( plumName.compareToIgnoreCase( "athos" ) == 0 )
			plumName = "com.calvato.ods.athos.AoService";
		//
		AoService aoService = AoServiceFactory.newService( plumName, srvOptions );
		//
		String srvName = fElem.getAttribute( "servicename" );
		String fOptions = fElem.getAttribute( "options" );
		if ( fOptions.length( ) == 0 )
			fOptions = null;
		//
		AoFactory aoFactory = aoService.newFactory( srvName, fOptions );
		//
		String user = elem.getAttribute( "user" );
		String password = elem.getAttribute( "password" );
		String other = elem.getAttribute( "options" );
		String openmode = elem.getAttribute( "openmode" );
		if ( openmode.length( ) == 0 )
			openmode = "read";
		// Session options are a comma-separated list that always starts with OPENMODE, for example
		// "OPENMODE=read, USER=u".
		StringBuffer sessionOptions = new StringBuffer( "OPENMODE=" ).append( openmode );
		if ( user.length( ) > 0 )
			sessionOptions.append( ", USER=" ).append( user );
		if ( password.length( ) > 0 )
			sessionOptions.append( ", PASSWORD=" ).append( password );
		if ( other.length( ) > 0 )
			sessionOptions.append( ", " ).append( other );
		//				
		return aoFactory.newSession( sessionOptions.toString() );
		}
	catch ( AoException aoe ) {
		throw new QueryStructureGeneratorException( OdsxHelper.aoExceptionToString( aoe ), aoe );
		}
	catch ( MultipleElementNotAllowedException menae ) {
		throw new QueryStructureGeneratorException( menae );
		}
	catch ( MissingChildNodeException menae ) {
		throw new QueryStructureGeneratorException( menae );
		}
	}

/**
 * Creates from object QueryStructureExt an XML document element &lt;querystructureext&gt;
 * beneath <code>parent</code>.
 * @param asObj an application object holding attribute information.
 * @param qse queryStructureExt object to write into XML document
 * @param parent parent node of &lt;querystructureext&gt;
 * @throws QueryStructureGeneratorException
 */
public Element getQueryStructureExtElem( ApplicationStructure asObj, QueryStructureExt qse, Element parent )
	throws QueryStructureGeneratorException {
	Element qseElem = null;
	//
	if ( qse != null ) {
		Document doc = parent.getOwnerDocument( );
		qseElem = doc.createElement( "querystructureext" );
		parent.appendChild( qseElem );
		//
		if ( qse.anuSeq != null && qse.anuSeq.length > 0 ) {
			Element elem = doc.createElement( "anuseq" );
			qseElem.appendChild( elem );
			appendAnuSeq( asObj, qse.anuSeq, elem );
			}
		if ( qse.condSeq != null && qse.condSeq.length > 0 ) {
			Element elem = doc.createElement( "condseq" );
			qseElem.appendChild( elem );
			appendCondSeq( asObj, qse.condSeq, elem );
			}
		if ( qse.joinSeq != null && qse.joinSeq.length > 0 ) {
			Element elem = doc.createElement( "joinseq" );
			qseElem.appendChild( elem );
			appendJoinSeq( asObj, qse.joinSeq, elem );
			}
		if ( qse.orderBy != null && qse.orderBy.length > 0 ) {
			Element elem = doc.createElement( "orderby" );
			qseElem.appendChild( elem );
			appendOrderBy( asObj, qse.orderBy, elem );
			}
		if ( qse.groupBy != null && qse.groupBy.length > 0 ) {
			Element elem = doc.createElement( "groupby" );
			qseElem.appendChild( elem );
			appendGroupBy( asObj, qse.groupBy, elem );
			}
		}
	//
	return qseElem;
	}

/**
 * Creates from an XML stringified document an object QueryStructureExt filled with
 * information read from given element.
 * @param asObj an application object holding attribute information.
 * @param root element &lt;querystructureext&gt;
 * @return created queryStructureExt
 * @throws QueryStructureGeneratorException
 */
public QueryStructureExt getQueryStructureExt( ApplicationStructure asObj, Element root )
	throws QueryStructureGeneratorException {
	Vector anuSeq = new Vector( );
	Vector condSeq = new Vector( );
	Vector groupBy = new Vector( );
	Vector joinSeq = new Vector( );
	Vector orderBy = new Vector( );
	//
	NodeList children = root.getChildNodes( );
	int length = children.getLength( );
	for ( int i = 0; i < length; i++ ) {
		Node node = children.item( i );
		if ( node.getNodeType( ) == Node.ELEMENT_NODE ) {
			// Tag names are matched in lower case, so the query parts may be written in any case.
			String nodeName = node.getNodeName( ).toLowerCase( );
			if ( nodeName.compareTo( "anuseq" ) == 0 )
				anuSeq.add( node );
			else
			if ( nodeName.compareTo( "condseq" ) == 0 )
				condSeq.add( node );
			else
			if ( nodeName.compareTo( "joinseq" ) == 0 )
				joinSeq.add( node );
			else
			if ( nodeName.compareTo( "groupby" ) == 0 )
				groupBy.add( node );
			else
			if ( nodeName.compareTo( "orderby" ) == 0 )
				orderBy.add( node );
			else
			if (	nodeName.compareTo( "out" ) != 0 &&
					nodeName.compareTo( "err" ) != 0 &&
					nodeName.compareTo( "aosession" ) != 0 )
				System.err.println( new StringBuffer( "Unknown element <" ).append( node.getNodeName( ) ).append( "> found." ).toString( ) );
			}
		}
	//
	return getQueryStructureExt( asObj,
		(Element[]) anuSeq.toArray( new Element[anuSeq.size( )] ),
		(Element[]) condSeq.toArray( new Element[condSeq.size( )] ),
		(Element[]) groupBy.toArray( new Element[groupBy.size( )] ),
		(Element[]) joinSeq.toArray( new Element[joinSeq.size( )] ),
		(Element[]) orderBy.toArray( new Element[orderBy.size( )] ) );
	}
 
/**
 * Creates from an XML stringified document an object QueryStructureExt filled with
 * information read from given element. Each group of information 
 * in <code>
 * anuSeq, condSeq, join Seq, orderBy, and groupBy
 * </code> must be merged into a single collection.
 * @param asObj an application object holding attribute information.
 * @param anuSeq element &lt;anuseq&gt;
 * @param condSeq element &lt;condseq&gt;
 * @param joinSeq element &lt;joinseq&gt;
 * @param orderBy element &lt;orderby&gt;
 * @param groupBy element &lt;groupby&gt;
 * @return created queryStructureExt
 * @throws QueryStructureGeneratorException
 */
public QueryStructureExt getQueryStructureExt( ApplicationStructure asObj, 
	Element[] anuSeq, Element[] condSeq, Element[] groupBy, Element[] joinSeq,
	Element[] orderBy )
	throws QueryStructureGeneratorException {
	// The constructor takes joinSeq before orderBy and groupBy, which differs from the order of
	// the parameters of this method.
	return new QueryStructureExt(
		evalAnuSeq( asObj, anuSeq ),
		evalCondSeq( asObj, condSeq ),
		evalJoinSeq( asObj, joinSeq ),
		evalOrderBy( asObj, orderBy ),
		evalGroupBy( asObj, groupBy ) );
	}

/**
 * Creates from elements &lt;selaidnameunitid&gt; a collection of
 * objects <code>SelAIDNameUnitId</code>.
 * @param asObj an application object holding attribute information.
 * @param anuSeq array of &lt;anuseq&gt; elements, which must be merged into a single collection.
 * @return array of <code>SelAIDNameUnitId</code> objects.
 * @throws QueryStructureGeneratorException
 */
public SelAIDNameUnitId[] evalAnuSeq( ApplicationStructure asObj, Element anuSeq[] )
	throws QueryStructureGeneratorException {
	Vector arr = new Vector( );
	//
	for ( int l = 0, len = anuSeq.length; l < len; l++ ) {
		NodeList nodeList = anuSeq[l].getElementsByTagName( "selaidnameunitid" );
		for ( int i = 0, size = nodeList.getLength( ); i < size; i++ ) {
			// A null result is logged with its indexes and skipped, so the returned array can be
			// shorter than the number of elements.
			SelAIDNameUnitId selNameUnit = evalSelAIDNameUnitId( asObj, (Element) nodeList.item( i ) );
			if ( selNameUnit != null )
				arr.add( selNameUnit );
			else
				System.err.println(
					new StringBuffer( "Cannot create object from " ).
						append( i ).
						append( ". selaidnameunitid of " ).
						append( l ).
						append( ". anuSeq element." ).toString( ) );
			}
		}
	//
	return (SelAIDNameUnitId[]) arr.toArray( new SelAIDNameUnitId[arr.size( )] );
	}

/**
 * Appends for each SelAIDNameUnitId in <code>anuSeq</code> a &lt;selaidnameunitid&gt; element to<code>parent</code>.
 * @param asObj an application object holding attribute information.
 * @param anuSeq array of SelAIDNameUnitId objects
 * @param parent parent of &lt;selaidnameunitid&gt; element
 * @throws QueryStructureGeneratorException
 */
public void appendAnuSeq( ApplicationStructure asObj, SelAIDNameUnitId anuSeq[], Element parent )
	throws QueryStructureGeneratorException {
	if ( anuSeq != null && anuSeq.length > 0 )
		for ( int i = 0, size = anuSeq.length; i < size; i++ )
			appendSelAIDNameUnitId( asObj, anuSeq[i], parent );
	}

/**
 * Creates from elements &lt;selitem&gt; a collection of
 * objects <code>SelItem</code>.
 * @param asObj an application object holding attribute information.
 * @param condSeq array of &lt;condseq&gt; elements
 * @return array of <code>SelItem</code> objects
 * @throws QueryStructureGeneratorException
 */
public SelItem[] evalCondSeq( ApplicationStructure asObj, Element condSeq[] )
	throws QueryStructureGeneratorException {
	Vector arr = new Vector( );
	//
	for ( int l = 0, len = condSeq.length; l < len; l++ ) {
		NodeList nodeList = condSeq[l].getElementsByTagName( "selitem" );
		for ( int i = 0, size = nodeList.getLength( ); i < size; i++ ) {
			SelItem selItem = evalSelItem( asObj, (Element) nodeList.item( i ) );
			if ( selItem != null )
				arr.add( selItem );
			else
				System.err.println(
					new StringBuffer( "Cannot create object from " ).
						append( i ).
						append( ". selitem of " ).
						append( l ).
						append( ". condSeq element." ).toString( ) );
			}
		}
	//
	return (SelItem[]) arr.toArray( new SelItem[arr.size( )] );
	}

/**
 * Appends for each SelItem in <code>condSeq</code> a &lt;selitem&gt; element to<code>parent</code>.
 * @param asObj an application object holding attribute information.
 * @param condSeq array of SelItem objects
 * @param parent parent of &lt;selitem&gt; element
 * @throws QueryStructureGeneratorException
 */
public void appendCondSeq( ApplicationStructure asObj, SelItem condSeq[], Element parent )
	throws QueryStructureGeneratorException {
	if ( condSeq != null && condSeq.length > 0 )
		for ( int i = 0, size = condSeq.length; i < size; i++ )
			appendSelItem( asObj, condSeq[i], parent );
	}

/**
 * Creates from elements &lt;aidname&gt; a collection of
 * objects <code>AIDName</code>.
 * @param asObj an application object holding attribute information.
 * @param groupBy array of &lt;groupby&gt; elements
 * @return array of <code>AIDName</code> objects
 * @throws QueryStructureGeneratorException
 */
public AIDName[] evalGroupBy( ApplicationStructure asObj, Element groupBy[] )
	throws QueryStructureGeneratorException {
	Vector arr = new Vector( );
	//
	for ( int l = 0, len = groupBy.length; l < len; l++ ) {
		NodeList aidNameList = groupBy[l].getElementsByTagName( "aidname" );
		for ( int s = 0, slen = aidNameList.getLength( ); s < slen; s++ )
			arr.add( evalAIDName( asObj, (Element) aidNameList.item( s ) ) );
		}
	//
	return (AIDName[]) arr.toArray( new AIDName[arr.size( )] );
	}

/**
 * Appends for each AIDName in <code>groupBy</code> a &lt;aidname&gt; element to<code>parent</code>.
 * @param asObj an application object holding attribute information.
 * @param aidName array of AIDName objects
 * @param parent parent of &lt;aidname&gt; element
 * @throws QueryStructureGeneratorException
 */
public void appendGroupBy( ApplicationStructure asObj, AIDName aidName[], Element parent )
	throws QueryStructureGeneratorException {
	if ( aidName != null && aidName.length > 0 )
		for ( int i = 0, size = aidName.length; i < size; i++ )
			appendAIDName( asObj, aidName[i], parent );
	}

/**
 * Creates from elements &lt;joindef&gt; a collection of
 * objects <code>JoinDef</code>.
 * @param asObj an application object holding attribute information.
 * @param joindef array of &lt;joinseq&gt; elements
 * @return array of <code>JoinDef</code> objects
 * @throws QueryStructureGeneratorException
 */
public JoinDef[] evalJoinSeq( ApplicationStructure asObj, Element joindef[] )
	throws QueryStructureGeneratorException {
	Vector arr = new Vector( );
	//
	for ( int l = 0, len = joindef.length; l < len; l++ ) {
		NodeList joinDefList = joindef[l].getElementsByTagName( "joindef" );
		for ( int s = 0, slen = joinDefList.getLength( ); s < slen; s++ )
			arr.add( evalJoinDef( asObj, (Element) joinDefList.item( s ) ) );
		}
	//
	return (JoinDef[]) arr.toArray( new JoinDef[arr.size( )] );
	}

/**
 * Appends for each JoinDef in <code>joinSeq</code> a &lt;joindef&gt; element to<code>parent</code>.
 * @param asObj an application object holding attribute information.
 * @param joinSeq array of JoinDef objects
 * @param parent parent of &lt;joindef&gt; element
 * @throws QueryStructureGeneratorException
 */
public void appendJoinSeq( ApplicationStructure asObj, JoinDef joinSeq[], Element parent )
	throws QueryStructureGeneratorException {
	if ( joinSeq != null && joinSeq.length > 0 )
		for ( int i = 0, size = joinSeq.length; i < size; i++ )
			appendJoinDef( asObj, joinSeq[i], parent );
	}

/**
 * Creates from element &lt;joindef&gt; a JoinDef object
 * @param asObj an application object holding attribute information.
 * @param elem &lt;joindef&gt; element
 * @throws QueryStructureGeneratorException
 */
public JoinDef evalJoinDef( ApplicationStructure asObj, Element elem )
	throws QueryStructureGeneratorException {
	JoinDef ret = null;
	try {
		Element toaid = getSingleObligatoryElement( elem, "toaid", true );
		T_LONGLONG toAID = evalAID( asObj, toaid );
		Element fromaid = getSingleObligatoryElement( elem, "fromaid", true );
		T_LONGLONG fromAID = evalAID( asObj, fromaid );
		JoinType joinType = evalJoinType( asObj, elem );
		//
		ret = new JoinDef( fromAID, toAID, elem.getAttribute( "refname" ), joinType );
		}
	catch ( MultipleElementNotAllowedException menae ) {
		throw new QueryStructureGeneratorException( menae );
		}
	catch ( MissingChildNodeException menae ) {
		throw new QueryStructureGeneratorException( menae );
		}
	return ret;
	}

/**
 * Appends for attribute information of JoinDef &lt;joindef&gt; child elements to<code>parent</code>.
 * @param asObj an application object holding attribute information.
 * @param joinDef JoinDef objects
 * @param parent parent of &lt;joindef&gt; element
 * @throws QueryStructureGeneratorException
 */
public void appendJoinDef( ApplicationStructure asObj, JoinDef joinDef, Element parent )
	throws QueryStructureGeneratorException {
	if ( joinDef != null ) {
		Document doc = parent.getOwnerDocument( );
		Element jdElem = doc.createElement( "joindef" );
		parent.appendChild( jdElem );
		appendFromAID( asObj, joinDef.fromAID, jdElem );
		appendToAID( asObj, joinDef.toAID, jdElem );
		appendJoinType( asObj, joinDef.joiningType, jdElem );
		// An empty or null reference name writes no refname attribute, and reading back yields an
		// empty string.
		if ( joinDef.refName != null && joinDef.refName.length( ) > 0 )
			jdElem.setAttribute( "refname", joinDef.refName );
		}
	}

/**
 * Creates from elements &lt;selorder&gt; a collection of
 * objects <code>SelOrder</code>.
 * @param asObj an application object holding attribute information.
 * @param orderBy array of &lt;orderby&gt; elements
 * @return array of <code>SelOrder</code> objects
 * @throws QueryStructureGeneratorException
 */
public SelOrder[] evalOrderBy( ApplicationStructure asObj, Element orderBy[] )
	throws QueryStructureGeneratorException {
	Vector arr = new Vector( );
	//
	for ( int l = 0, len = orderBy.length; l < len; l++ ) {
		NodeList selOrderList = orderBy[l].getElementsByTagName( "selorder" );
		for ( int s = 0, slen = selOrderList.getLength( ); s < slen; s++ )
			arr.add( evalSelOrder( asObj, (Element) selOrderList.item( s ) ) );
		}
	//
	return (SelOrder[]) arr.toArray( new SelOrder[arr.size( )] );
	}

/**
 * Appends for each SelOrder in <code>orderby</code> a &lt;selorder&gt; element to<code>parent</code>.
 * @param asObj an application object holding attribute information.
 * @param orderby array of SelOrder objects
 * @param parent parent of &lt;selorder&gt; elements
 * @throws QueryStructureGeneratorException
 */
public void appendOrderBy( ApplicationStructure asObj, SelOrder orderby[], Element parent )
	throws QueryStructureGeneratorException {
	if ( orderby != null && orderby.length > 0 )
		for ( int i = 0, size = orderby.length; i < size; i++ )
			appendSelOrder( asObj, orderby[i], parent );
	}

/**
 * Creates from element &lt;selorder&gt; a SelOrder object
 * @param asObj an application object holding attribute information.
 * @param elem &lt;selorder&gt; element.
 * @return generated SelOrder element
 * @throws QueryStructureGeneratorException
 */
public SelOrder evalSelOrder( ApplicationStructure asObj, Element elem )
	throws QueryStructureGeneratorException {
	SelOrder ret = null;
	try {
		Element aidelem = getSingleObligatoryElement( elem, "aidname", true );
		AIDName aidName = evalAIDName( asObj, aidelem );
		boolean ascending = evalBoolean( elem.getAttribute( "ascending" ), true );
		//
		ret = new SelOrder( aidName, ascending );
		}
	catch ( MultipleElementNotAllowedException menae ) {
		throw new QueryStructureGeneratorException( menae );
		}
	catch ( MissingChildNodeException menae ) {
		throw new QueryStructureGeneratorException( menae );
		}
	//
	return ret;
	}

/**
 * Appends for attribute information of SelOrder &lt;selorder&gt; child elements to<code>parent</code>.
 * @param asObj an application object holding attribute information.
 * @param selOrder SelOrder object
 * @param parent parent of &lt;selorder&gt; element
 * @throws QueryStructureGeneratorException
 */
public void appendSelOrder( ApplicationStructure asObj, SelOrder selOrder, Element parent )
	throws QueryStructureGeneratorException {
	if ( selOrder != null ) {
		Document doc = parent.getOwnerDocument( );
		Element obElem = doc.createElement( "selorder" );
		parent.appendChild( obElem );
		appendAIDName( asObj, selOrder.attr, obElem );
		// The ascending flag is always written, so a read-back never falls to the default of
		// evalBoolean.
		if ( selOrder.ascending )
			obElem.setAttribute( "ascending", "true" );
		else
			obElem.setAttribute( "ascending", "false" );
		}
	}

/**
 * Creates from element &lt;selaidnameunitid&gt; a SelAIDNameUnitId object.
 * If no unit is given, the unit is taken from the application attribute properties.
 * @param asObj an application object holding attribute information.
 * @param elem &lt;selaidnameunitid&gt; element.
 * @return generated SelAIDNameUnitId element
 * @throws QueryStructureGeneratorException
 */
public SelAIDNameUnitId evalSelAIDNameUnitId( ApplicationStructure asObj, Element elem )
	throws QueryStructureGeneratorException {
	SelAIDNameUnitId ret = null;
	try {
		Element aidname = getSingleObligatoryElement( elem, "aidname", true );
		Element unit = getSingleObligatoryElement( elem, "unit", false );
		Element aggregate = getSingleObligatoryElement( elem, "aggregate", false );
		AIDName ain = evalAIDName( asObj, aidname );
		AggrFunc aggrFun = evalAggregate( asObj, aggregate );
		InstanceElement ieUnit = evalUnit( asObj, unit );
		T_LONGLONG unitID = null;
		// Without a unit child, the unit id comes from the application attribute itself, for
		// example the unit stored with the attribute named in aidname.
		if ( ieUnit == null ) {
			ApplicationElement aeObj = asObj.getElementById( ain.aid );
			ApplicationAttribute aaObj = aeObj.getAttributeByName( ain.aaName );
			unitID = aaObj.getUnit( );
			}
		else
            {
            unitID = ieUnit.getId();
        }     
		ret = new SelAIDNameUnitId( ain, unitID, aggrFun );
		}
	catch ( AoException aoe ) {
		throw new QueryStructureGeneratorException( OdsxHelper.aoExceptionToString( aoe ), aoe );
		}
	catch ( MultipleElementNotAllowedException menae ) {
		throw new QueryStructureGeneratorException( menae );
		}
	catch ( MissingChildNodeException menae ) {
		throw new QueryStructureGeneratorException( menae );
		}
	//
	return ret;
	}

/**
 * Appends for attribute information of SelAIDNameUnitId &lt;selaidnameunitid&gt; child elements to<code>parent</code>.
 * @param asObj an application object holding attribute information.
 * @param selAIDNameUnitId SelAIDNameUnitId objects
 * @param parent parent of &lt;selaidnameunitid&gt; element
 * @throws QueryStructureGeneratorException
 */
public void appendSelAIDNameUnitId( ApplicationStructure asObj, SelAIDNameUnitId selAIDNameUnitId, Element parent )
	throws QueryStructureGeneratorException {
	if ( selAIDNameUnitId != null ) {
		Document doc = parent.getOwnerDocument( );
		Element qseElem = doc.createElement( "selaidnameunitid" );
		parent.appendChild( qseElem );
		//
		appendAggregate( asObj, selAIDNameUnitId.aggregate, qseElem );
		appendAIDName( asObj, selAIDNameUnitId.attr, qseElem );
		appendUnit( asObj, selAIDNameUnitId.unitId, qseElem );
		}
	}

/**
 * Creates from element &lt;selitem&gt; a SelItem object
 * @param asObj an application object holding attribute information.
 * @param elem &lt;selitem&gt; element.
 * @return generated SelItem element
 * @throws QueryStructureGeneratorException
 */
public SelItem evalSelItem( ApplicationStructure asObj, Element elem )
	throws QueryStructureGeneratorException {
	SelItem ret = null;
	//
	NodeList nodeList = elem.getChildNodes( );
	for ( int i = 0, size = nodeList.getLength( ); i < size; i++ ) {
		Node node = nodeList.item( i );
		if ( node.getNodeType( ) == Node.ELEMENT_NODE ) {
			String name = node.getNodeName( ).toLowerCase( );
			// Each recognised child overwrites ret, so with several children only the last one
			// defines the SelItem.
			if ( name.compareTo( "selvalueext" ) == 0 ) {
				SelValueExt selValueExt = evalSelValueExt( asObj, (Element) node );
				ret = new SelItem( );
				ret.value( selValueExt );
				}
			else
			if ( name.compareTo( "seloperator" ) == 0 ) {
				SelOperator selOperator = evalSelOperator( asObj, (Element) node );
				ret = new SelItem( );
				ret._operator( selOperator );
				}
			else
				throw new QueryStructureGeneratorException(
					new StringBuffer( name ).
						append( " is a unknown or wrong childnode node for element " ).
						append( elem.getNodeName( ) ).
						append( "." ).toString( ) );
			}
		}
	// Null is returned when the element has no element children, and evalCondSeq then logs the
	// item and skips it.
	return ret;
	}

/**
 * Appends for attribute information of SelItem &lt;selitem&gt; child elements to<code>parent</code>.
 * @param asObj an application object holding attribute information.
 * @param selItem SelItem objects
 * @param parent parent of &lt;selitem&gt; element
 * @throws QueryStructureGeneratorException
 */
public void appendSelItem( ApplicationStructure asObj, SelItem selItem, Element parent )
	throws QueryStructureGeneratorException {
	if ( selItem != null ) {
		int type = selItem.discriminator( ).value( );
		// Only the discriminator values for an operator and for a value condition are written; any
		// other value is rejected.
		if ( type == SelType._SEL_OPERATOR_TYPE || type == SelType._SEL_VALUE_TYPE ) {
			Document doc = parent.getOwnerDocument( );
			Element siElem = doc.createElement( "selitem" );
			parent.appendChild( siElem );
			//
			if ( selItem.discriminator( ).value( ) == SelType._SEL_OPERATOR_TYPE )
				appendSelOperator( asObj, selItem._operator( ), siElem );
			else
			if ( selItem.discriminator( ).value( ) == SelType._SEL_VALUE_TYPE )
				appendSelValueExt( asObj, selItem.value( ), siElem );
			}
		else
			throw new QueryStructureGeneratorException(
				new StringBuffer( "Unknown SelType " ).
					append( selItem.discriminator( ).value( ) ).
					append( "." ).toString( ) );
		}
	}

/**
 * Creates from element &lt;seloperator&gt; a SelOperator object
 * @param asObj an application object holding attribute information.
 * @param elem &lt;seloperator&gt; element.
 * @return generated SelOperator element
 * @throws QueryStructureGeneratorException
 */
public SelOperator evalSelOperator( ApplicationStructure asObj, Element elem )
	throws QueryStructureGeneratorException {
	SelOperator ret = null;
	//
	if ( elem != null ) {
		String type = elem.getAttribute( "type" ).toUpperCase( );
		if ( type.length( ) != 0 ) {
			// The class is loaded once and cached in a static field, and concurrent first calls
			// may each load it.
			Class clazz = ( selOperatorClass == null ? ( selOperatorClass = loadClass( "org.cytavex.ods.SelOperator" ) ) : selOperatorClass );
			try {
				// The upper-cased type attribute must equal a public static field name of
				// SelOperator; any reflection failure is reported as an unknown operator.
				Field field = clazz.getField( type );
				ret = (SelOperator) field.get( null );
				}
			catch ( Throwable t ) {
				throw new QueryStructureGeneratorException(
					new StringBuffer( "SelOperator " ).
						append( type ).
						append( " not found in API." ).toString( ), t );
				}
			}
		else
			throw new QueryStructureGeneratorException( "SelOperator has no type attribute." );
		}
	else
		throw new QueryStructureGeneratorException( "No element." );
	//
	return ret;
	}

/**
 * Appends for attribute information of SelOperator &lt;seloperator&gt; child elements to<code>parent</code>.
 * @param asObj an application object holding attribute information.
 * @param selOperator SelOperator object
 * @param parent parent of &lt;seloperator&gt; element
 * @throws QueryStructureGeneratorException
 */
public void appendSelOperator( ApplicationStructure asObj, SelOperator selOperator, Element parent )
	throws QueryStructureGeneratorException {
	if ( selOperator != null ) {
		int value = selOperator.value( );
		Class clazz = ( selOperatorClass == null ? ( selOperatorClass = loadClass( "org.cytavex.ods.SelOperator" ) ) : selOperatorClass );
		String opValue = null;
		try {
			// Each enum-like class exposes an int constant named with a leading underscore for
			// every value, and the lookup relies on that pattern.
			Field field[] = clazz.getFields( );
			for ( int i = 0, size = field.length; opValue == null && i < size; i++ ) {
				String fName = field[i].getName( );
				// The first field starting with '_' whose int value equals the operator value is
				// used; its name without the underscore, in lower case, is written.
				if ( fName.charAt( 0 ) == '_' && ((Integer)field[i].get( null )).intValue( ) == value )
					opValue = fName.substring( 1, fName.length( ) ).toLowerCase( );
				}
			}
		catch ( Throwable t ) {
			throw new QueryStructureGeneratorException(
				new StringBuffer( "Cannot evaluate selection operator [" ).
					append( value ).
					append( "]." ).toString( ) );
			}
		if ( opValue == null )
			throw new QueryStructureGeneratorException(
				new StringBuffer( "Unknown selection operator [" ).
					append( value ).
					append( "] found." ).toString( ) );
		Document doc = parent.getOwnerDocument( );
		Element soElem = doc.createElement( "seloperator" );
		parent.appendChild( soElem );
		soElem.setAttribute( "type", opValue );
		}
	}

/**
 * Creates from element &lt;selvalueext&gt; a SelValueExt object
 * @param asObj an application object holding attribute information.
 * @param elem &lt;selvalueext&gt; element.
 * @return generated SelValueExt element
 * @throws QueryStructureGeneratorException
 */
public SelValueExt evalSelValueExt( ApplicationStructure asObj, Element elem )
	throws QueryStructureGeneratorException {
	SelValueExt ret = null;
	if ( elem != null ) {
		try {
			SelOpcode opcode = evalSelOpcode( asObj, elem );
			Element aidnuidElem = getSingleObligatoryElement( elem, "aidnameunitid", true );
			Element tsvElem = getSingleObligatoryElement( elem, "ts_value", true );
			AIDNameUnitId aidNameUnidId = evalAIDNameUnitId( asObj, aidnuidElem );
			TS_Value ts_value = evalTS_Value( asObj, tsvElem );
			//
			ret = new SelValueExt( aidNameUnidId, opcode, ts_value );
			}
		catch ( MultipleElementNotAllowedException menae ) {
			throw new QueryStructureGeneratorException( menae );
			}
		catch ( MissingChildNodeException menae ) {
			throw new QueryStructureGeneratorException( menae );
			}
		}
	else
		throw new QueryStructureGeneratorException( "No element." );
	//
	return ret;
	}

/**
 * Appends for attribute information of SelValueExt &lt;selvalueext&gt; child elements to<code>parent</code>.
 * @param asObj an application object holding attribute information.
 * @param selValueExt SelValueExt object
 * @param parent parent of &lt;selvalueext&gt; element
 * @throws QueryStructureGeneratorException
 */
public void appendSelValueExt( ApplicationStructure asObj, SelValueExt selValueExt, Element parent )
	throws QueryStructureGeneratorException {
	if ( selValueExt != null ) {
		Document doc = parent.getOwnerDocument( );
		Element sveElem = doc.createElement( "selvalueext" );
		parent.appendChild( sveElem );
		appendSelOpcode( asObj, selValueExt.oper, sveElem );
		appendAIDNameUnitId( asObj, selValueExt.attr, sveElem );
		appendTS_Value( asObj, selValueExt.value, sveElem );
		}
	}

/**
 * Creates from attribute of &lt;selvalueext&gt; elements a SelOpcode object
 * @param asObj an application object holding attribute information.
 * @param elem &lt;selvalueext&gt; element.
 * @return generated SelOpcode element
 * @throws QueryStructureGeneratorException
 */
public SelOpcode evalSelOpcode( ApplicationStructure asObj, Element elem )
	throws QueryStructureGeneratorException {
	SelOpcode ret = null;
	if ( elem != null ) {
		String selOpcode = elem.getAttribute( "selopcode" ).toUpperCase( );
		if ( selOpcode.length( ) != 0 ) {
			Class clazz = ( selOpcodeClass == null ? ( selOpcodeClass = loadClass( "org.cytavex.ods.SelOpcode" ) ) : selOpcodeClass );
			try {
				Field field = clazz.getField( selOpcode );
				ret = (SelOpcode) field.get( null );
				}
			catch ( Throwable t ) {
				throw new QueryStructureGeneratorException(
					new StringBuffer( "SelOpcode " ).
						append( selOpcode ).
						append( " was not found in API." ).toString( ), t );
				}
			}
		else
			throw new QueryStructureGeneratorException( "selvalueext has no selopcode attribute." );
		}
	else
		throw new QueryStructureGeneratorException( "No element." );
	return ret;
	}

/**
 * Appends for attribute information of SelOpcode &lt;selvalueext&gt; child elements to<code>parent</code>.
 * @param asObj an application object holding attribute information.
 * @param selOpcode SelOpcode object.
 * @param parent parent of &lt;selvalueext&gt; element.
 * @throws QueryStructureGeneratorException
 */
public void appendSelOpcode( ApplicationStructure asObj, SelOpcode selOpcode, Element parent )
	throws QueryStructureGeneratorException {
	if ( selOpcode != null ) {
		int value = selOpcode.value( );
		Class clazz = ( selOpcodeClass == null ? ( selOpcodeClass = loadClass( "org.cytavex.ods.SelOpcode" ) ) : selOpcodeClass );
		String opValue = null;
		try {
			Field field[] = clazz.getFields( );
			for ( int i = 0, size = field.length; opValue == null && i < size; i++ ) {
				String fName = field[i].getName( );
				if ( fName.charAt( 0 ) == '_' && ((Integer)field[i].get( null )).intValue( ) == value )
					opValue = fName.substring( 1, fName.length( ) ).toLowerCase( );
				}
			}
		catch ( Throwable t ) {
			throw new QueryStructureGeneratorException(
				new StringBuffer( "Cannot evaluate selection opcode [" ).
					append( value ).
					append( "]." ).toString( ) );
			}
		if ( opValue == null )
			throw new QueryStructureGeneratorException(
				new StringBuffer( "Unknown selection opcode [" ).
					append( value ).
					append( "] found." ).toString( ) );
		parent.setAttribute( "selopcode", opValue );
		}
	}

/**
 * Creates from attribute &lt;ts_value&gt; XML child elements a TS_Value object
 * @param asObj an application object holding attribute information.
 * @param elem &lt;ts_value&gt; element.
 * @return generated TS_Value element
 * @throws QueryStructureGeneratorException
 */
public TS_Value evalTS_Value( ApplicationStructure asObj, Element elem )
	throws QueryStructureGeneratorException {
	TS_Value ret = null;
	if ( elem != null ) {
		DataType dataType = evalDataType( asObj, elem );
		short flag = evalFlag( asObj, elem );
		try {
			// The value attribute is parsed according to the data type read just before, so
			// datatype must be evaluated first.
			TS_Union ts_Union = OdsxHelper.parseTS_Union( dataType, elem.getAttribute( "value" ) );
			ret = new TS_Value( ts_Union, flag );
			}
		catch ( AoException aoe ) {
			throw new QueryStructureGeneratorException( OdsxHelper.aoExceptionToString( aoe ), aoe );
			}
		}
	else
		throw new QueryStructureGeneratorException( "No element." );
	return ret;
	}

/**
 * Appends for attribute information of TS_Value &lt;selvalueext&gt; child elements to<code>parent</code>.
 * @param asObj an application object holding attribute information.
 * @param ts_value TS_Value object.
 * @param parent parent of &lt;ts_value&gt; element.
 * @throws QueryStructureGeneratorException
 */
public void appendTS_Value( ApplicationStructure asObj, TS_Value ts_value, Element parent )
	throws QueryStructureGeneratorException {
	if ( ts_value != null ) {
		Document doc = parent.getOwnerDocument( );
		Element tsvElem = doc.createElement( "ts_value" );
		parent.appendChild( tsvElem );
		appendFlag( asObj, ts_value.flag, tsvElem );
		// The data type is taken from the union discriminator so that the value written next can
		// be parsed back with the same type.
		appendDataType( asObj, ts_value.u.discriminator( ), tsvElem );
		tsvElem.setAttribute( "value", OdsxHelper.ts_unionToString( ts_value.u ) );
		}
	}

/**
 * Creates from &lt;flag&gt; attributes a short flag
 * @param asObj an application object holding attribute information.
 * @param elem &lt;ts_value&gt; element.
 * @return generated short element
 * @throws QueryStructureGeneratorException
 */
public short evalFlag( ApplicationStructure asObj, Element elem )
	throws QueryStructureGeneratorException {
	// Without a flag attribute the flag defaults to 0x000f, which is 15.
	short ret = 0x000f;
	if ( elem != null ) {
		String flag = elem.getAttribute( "flag" ).toUpperCase( );
		if ( flag.length( ) != 0 ) {
			try {
				// The flag is parsed as a decimal short, for example "15"; values outside -32768
				// to 32767 fail and raise the exception below.
				ret = Short.parseShort( flag );
				}
			catch ( Throwable t ) {
				throw new QueryStructureGeneratorException( "Wrong short format for attribute flag." );
				}
			}
		}
	else
		throw new QueryStructureGeneratorException( "No element." );
	return ret;
	}

/**
 * Appends for attributes &lt;flag&gt; value to<code>parent</code>.
 * @param asObj an application object holding attribute information.
 * @param flag flag value as short
 * @param parent parent of &lt;flag&gt; attribute.
 * @throws QueryStructureGeneratorException
 */
public void appendFlag( ApplicationStructure asObj, short flag, Element parent )
	throws QueryStructureGeneratorException {
	parent.setAttribute( "flag", Short.toString( flag ) );
	}

/**
 * Creates from attribute &lt;datatype&gt; a DataType object
 * @param asObj an application object holding attribute information.
 * @param elem &lt;ts_value&gt; element.
 * @return generated DataType element
 * @throws QueryStructureGeneratorException
 */
public DataType evalDataType( ApplicationStructure asObj, Element elem )
	throws QueryStructureGeneratorException {
	// Without a datatype attribute the value is parsed as a string.
	DataType ret = DataType.DT_STRING;
	if ( elem != null ) {
		String datatype = elem.getAttribute( "datatype" ).toUpperCase( );
		if ( datatype.length( ) != 0 ) {
			Class clazz = ( dataTypeClass == null ? ( dataTypeClass = loadClass( "org.cytavex.ods.DataType" ) ) : dataTypeClass );
			try {
				Field field = clazz.getField( datatype );
				ret = (DataType) field.get( null );
				}
			catch ( Throwable t ) {
				throw new QueryStructureGeneratorException(
					new StringBuffer( "DataType " ).
						append( datatype ).
						append( " was not found in API." ).toString( ), t );
				}
			}
		}
	else
		throw new QueryStructureGeneratorException( "No element." );
	//
	return ret;
	}

/**
 * Appends for attributes &lt;datatype&gt; value to<code>parent</code>.
 * @param asObj an application object holding attribute information.
 * @param dataType DataType object
 * @param parent parent of &lt;datatyp&gt; attribute.
 * @throws QueryStructureGeneratorException
 */
public void appendDataType( ApplicationStructure asObj, DataType dataType, Element parent )
	throws QueryStructureGeneratorException {
	if ( dataType != null ) {
		int value = dataType.value( );
		Class clazz = ( dataTypeClass == null ? ( dataTypeClass = loadClass( "org.cytavex.ods.DataType" ) ) : dataTypeClass );
		String dtValue = null;
		try {
			Field field[] = clazz.getFields( );
			for ( int i = 0, size = field.length; dtValue == null && i < size; i++ ) {
				String fName = field[i].getName( );
				if ( fName.charAt( 0 ) == '_' && ((Integer)field[i].get( null )).intValue( ) == value )
					dtValue = fName.substring( 1, fName.length( ) ).toLowerCase( );
				}
			}
		catch ( Throwable t ) {
			throw new QueryStructureGeneratorException(
				new StringBuffer( "Cannot evaluate datatype [" ).
					append( value ).
					append( "]." ).toString( ) );
			}
		if ( dtValue == null )
			throw new QueryStructureGeneratorException(
				new StringBuffer( "Unknown datatype [" ).
					append( value ).
					append( "] found." ).toString( ) );
		parent.setAttribute( "datatype", dtValue );
		}
	}

/**
 * Creates from element &lt;aidnameunitid&gt; a AIDNameUnitId object.
 * @param asObj an application object holding attribute information.
 * @param elem &lt;aidnameunitid&gt; element.
 * @return generated AIDNameUnitId element
 * @throws QueryStructureGeneratorException
 */
public AIDNameUnitId evalAIDNameUnitId( ApplicationStructure asObj, Element elem )
	throws QueryStructureGeneratorException {
	AIDNameUnitId ret = null;
	try {
		Element aidname = getSingleObligatoryElement( elem, "aidname", true );
		Element unit = getSingleObligatoryElement( elem, "unit", false );
		AIDName ain = evalAIDName( asObj, aidname );
		InstanceElement ieUnit = evalUnit( asObj, unit );
		T_LONGLONG unitID = null;
		// Same fallback as in evalSelAIDNameUnitId: a missing unit child means the attribute's own
		// unit id is used.
		if ( ieUnit == null ) {
			ApplicationElement aeObj = asObj.getElementById( ain.aid );
			ApplicationAttribute aaObj = aeObj.getAttributeByName( ain.aaName );
			unitID = aaObj.getUnit( );
			}
		else
            {
            unitID = ieUnit.getId();
        }    
		ret = new AIDNameUnitId( ain, unitID );
		}
	catch ( AoException aoe ) {
		throw new QueryStructureGeneratorException( OdsxHelper.aoExceptionToString( aoe ), aoe );
		}
	catch ( MultipleElementNotAllowedException menae ) {
		throw new QueryStructureGeneratorException( menae );
		}
	catch ( MissingChildNodeException menae ) {
		throw new QueryStructureGeneratorException( menae );
		}
	//
	return ret;
	}

/**
 * Appends for attribute information of AIDNameUnitId &lt;aidnameunitid&gt; child elements to<code>parent</code>.
 * @param asObj an application object holding attribute information.
 * @param aidNameUnitId AIDNameUnitId objects
 * @param parent parent of &lt;aidnameunitid&gt; element
 * @throws QueryStructureGeneratorException
 */
public void appendAIDNameUnitId( ApplicationStructure asObj, AIDNameUnitId aidNameUnitId, Element parent )
	throws QueryStructureGeneratorException {
	if ( aidNameUnitId != null ) {
		Document doc = parent.getOwnerDocument( );
		Element qseElem = doc.createElement( "aidnameunitid" );
		parent.appendChild( qseElem );
		//
		appendAIDName( asObj, aidNameUnitId.attr, qseElem );
		appendUnit( asObj, aidNameUnitId.unitId, qseElem );
		}
	}

/**
 * Creates from element &lt;aidname&gt; a AIDName object.
 * @param asObj an application object holding attribute information.
 * @param elem &lt;aidname&gt; element.
 * @return generated AIDName element
 * @throws QueryStructureGeneratorException
 */
public AIDName evalAIDName( ApplicationStructure asObj, Element elem )
	throws QueryStructureGeneratorException {
	AIDName ret = null;
	if ( elem != null ) {
		try {
			Element aidElem = getSingleObligatoryElement( elem, "aid", true );
			T_LONGLONG aid = evalAID( asObj, aidElem );
			String ba = elem.getAttribute( "ba" );
			String aa = elem.getAttribute( "aa" );
			ApplicationElement aeObj = null;
			ApplicationAttribute aaObj = null;
			// The application attribute name aa wins over the base attribute name ba when both are
			// given.
			if ( aa.length( ) > 0 ) {
				aeObj = asObj.getElementById( aid );
				aaObj = aeObj.getAttributeByName( aa );
				}
			else
			if ( ba.length( ) > 0 ) {
				aeObj = asObj.getElementById( aid );
				aaObj = aeObj.getAttributeByBaseName( ba );
				}
			else
				throw new QueryStructureGeneratorException( "Missing Attribute name." );
			//
			ret = new AIDName( aeObj.getId( ), aaObj.getName( ) );
			}
		catch ( AoException aoe ) {
			throw new QueryStructureGeneratorException( OdsxHelper.aoExceptionToString( aoe ), aoe );
			}
		catch ( MultipleElementNotAllowedException menae ) {
			throw new QueryStructureGeneratorException( menae );
			}
		catch ( MissingChildNodeException menae ) {
			throw new QueryStructureGeneratorException( menae );
			}
		}
	else
		throw new QueryStructureGeneratorException( "No element." );
	return ret;
	}

/**
 * Appends for attribute information of AIDName &lt;aidname&gt; child elements to<code>parent</code>.
 * @param asObj an application object holding attribute information.
 * @param aidName AIDName object
 * @param parent parent of &lt;aidname&gt; element
 * @throws QueryStructureGeneratorException
 */
public void appendAIDName( ApplicationStructure asObj, AIDName aidName, Element parent )
	throws QueryStructureGeneratorException {
	if ( aidName != null ) {
		Document doc = parent.getOwnerDocument( );
		Element aidnElem = doc.createElement( "aidname" );
		parent.appendChild( aidnElem );
		// Only the application attribute name is written, never ba, so a read-back always goes
		// through the aa branch of evalAIDName.
		aidnElem.setAttribute( "aa", aidName.aaName );
		appendAID( asObj, aidName.aid, aidnElem );
		}
	}

/**
 * Creates from element &lt;aid&gt; an AID object.
 * @param asObj an application object holding attribute information.
 * @param elem &lt;aid&gt; element.
 * @return generated T_LONGLONG element
 * @throws QueryStructureGeneratorException
 */
public T_LONGLONG evalAID( ApplicationStructure asObj, Element elem )
	throws QueryStructureGeneratorException {
	T_LONGLONG ret = null;
	if ( elem != null ) {
		String be = elem.getAttribute( "be" );
		String ae = elem.getAttribute( "ae" );
		String aid = elem.getAttribute( "aid" );
		try {
			ApplicationElement aeObj = null;
			// The element is resolved in the order ae name, then numeric aid, then base type; only
			// the first non-empty attribute counts.
			if ( ae.length( ) > 0 )
				aeObj = asObj.getElementByName( ae );
			else
			if ( aid.length( ) > 0 )
				aeObj = asObj.getElementById( OdsxHelper.parseLongLong( aid ) );
			else
			if ( be.length( ) > 0 ) {
				ApplicationElement[] arr = asObj.getElementsByBaseType( be );
				// A base type with exactly one derived element is accepted; with none, aeObj stays
				// null and null is returned instead of an exception.
				if ( arr.length == 1 )
					aeObj = arr[0];
				else
				if ( arr.length > 1 )
					throw new QueryStructureGeneratorException(
						new StringBuffer( "More than one ApplicationElement is derived from BaseElement " ).
							append( be ).
							append( "." ).toString( ) );
				}
			// Null is returned when no attribute selects an element, and the join or name built
			// from it then carries a null id.
			if ( aeObj != null )
				ret = aeObj.getId( );
			}
		catch ( AoException aoe ) {
			throw new QueryStructureGeneratorException( OdsxHelper.aoExceptionToString( aoe ), aoe );
			}
		catch ( NumberFormatException nfe ) {
			throw new QueryStructureGeneratorException( nfe );
			}
		}
	else
		throw new QueryStructureGeneratorException( "No element." );
	return ret;
	}

/**
 * Appends for the application element id an &lt;aid&gt; child element to<code>parent</code>.
 * @param asObj an application object holding attribute information.
 * @param aid T_LONGLONG object
 * @param parent parent of &lt;aid&gt; element
 * @throws QueryStructureGeneratorException
 */
public void appendAID( ApplicationStructure asObj, T_LONGLONG aid, Element parent )
	throws QueryStructureGeneratorException {
	if ( aid != null ) {
		Document doc = parent.getOwnerDocument( );
		Element aidElem = doc.createElement( "aid" );
		parent.appendChild( aidElem );
		try {
			ApplicationElement aeObj = asObj.getElementById( aid );
			aidElem.setAttribute( "ae", aeObj.getName( ) );
			}
		catch ( AoException aoe ) {
			throw new QueryStructureGeneratorException( OdsxHelper.aoExceptionToString( aoe ), aoe );
			}
		}
	}

/**
 * Appends for attribute information of JoinDef &lt;fromaid&gt; child element to<code>parent</code>.
 * @param asObj an application object holding attribute information.
 * @param aid T_LONGLONG object
 * @param parent parent of &lt;fromaid&gt; element
 * @throws QueryStructureGeneratorException
 */
public void appendFromAID( ApplicationStructure asObj, T_LONGLONG aid, Element parent )
	throws QueryStructureGeneratorException {
	if ( aid != null ) {
		Document doc = parent.getOwnerDocument( );
		Element aidElem = doc.createElement( "fromaid" );
		parent.appendChild( aidElem );
		try {
			ApplicationElement aeObj = asObj.getElementById( aid );
			aidElem.setAttribute( "ae", aeObj.getName( ) );
			}
		catch ( AoException aoe ) {
			throw new QueryStructureGeneratorException( OdsxHelper.aoExceptionToString( aoe ), aoe );
			}
		}
	}

/**
 * Appends for attribute information of JoinDef &lt;toaid&gt; child element to<code>parent</code>.
 * @param asObj an application object holding attribute information.
 * @param aid T_LONGLONG object
 * @param parent parent of &lt;toaid&gt; element
 * @throws QueryStructureGeneratorException
 */
public void appendToAID( ApplicationStructure asObj, T_LONGLONG aid, Element parent )
	throws QueryStructureGeneratorException {
	if ( aid != null ) {
		Document doc = parent.getOwnerDocument( );
		Element aidElem = doc.createElement( "toaid" );
		parent.appendChild( aidElem );
		try {
			ApplicationElement aeObj = asObj.getElementById( aid );
			aidElem.setAttribute( "ae", aeObj.getName( ) );
			}
		catch ( AoException aoe ) {
			throw new QueryStructureGeneratorException( OdsxHelper.aoExceptionToString( aoe ), aoe );
			}
		}
	}

/**
 * Creates from element &lt;unit&gt; an InstanceElement object.
 * @param asObj an application object holding attribute information.
 * @param elem &lt;unit&gt; element.
 * @return generated InstanceElement element
 * @throws QueryStructureGeneratorException
 */
public InstanceElement evalUnit( ApplicationStructure asObj, Element elem )
	throws QueryStructureGeneratorException {
	InstanceElement ret = null;
	if ( elem != null ) {
		String id = elem.getAttribute( "id" );
		String name = elem.getAttribute( "name" );
		try {
			ApplicationElement[] arr = asObj.getElementsByBaseType( "aounit" );
			ApplicationElement unit = null;
			// More than one element derived from aounit is rejected, because the unit instance
			// could not be told apart.
			if ( arr.length == 1 )
				unit = arr[0];
			else
			if ( arr.length > 1 )
				throw new QueryStructureGeneratorException( "ApplicationElement derived from aoUnit is not uniq." );
			// With an id or a name given but no element derived from aounit, unit stays null and
			// this lookup throws a NullPointerException, which is not one of the exceptions caught
			// below.
			if ( id.length( ) > 0 )
				ret = unit.getInstanceById( OdsxHelper.parseLongLong( id ) );
			else
			if ( name.length( ) > 0 )
				ret = unit.getInstanceByName( name );
			}
		catch ( AoException aoe ) {
			throw new QueryStructureGeneratorException( OdsxHelper.aoExceptionToString( aoe ), aoe );
			}
		catch ( NumberFormatException nfe ) {
			throw new QueryStructureGeneratorException( nfe );
			}
		}
	// Null is returned when the element is null or has neither an id nor a name, and callers then
	// take the unit from the application attribute.
	return ret;
	}

/**
 * Adds for the aoUnit instance a new &lt;unit&gt; element.
 * @param asObj an application object holding attribute information.
 * @param unitId unit instance T_LONGLONG
 * @param parent parent of &lt;unit&gt; element.
 * @throws QueryStructureGeneratorException
 */
public void appendUnit( ApplicationStructure asObj, T_LONGLONG unitId, Element parent )
	throws QueryStructureGeneratorException {
	// A null id or an id with both halves zero produces no unit element at all, so a caller
	// reading this element back sees no unit and falls back to the attribute's default unit.
	if ( unitId == null || ( unitId.low == 0 && unitId.high == 0 ) )
		return;
	String unitString = null;
	try {
		ApplicationElement[] arr = asObj.getElementsByBaseType( "aounit" );
		ApplicationElement unit = null;
		// The first element derived from the base type aounit is taken without checking the count,
		// and an empty array throws here and is swallowed below, so the id is written instead of
		// the name.
		unit = arr[0];
		InstanceElement ieObj = unit.getInstanceById( unitId );
		unitString = ieObj.getName( );
		// The unit instance is destroyed after its name is read, so no reference to it may be kept
		// beyond this block.
		ieObj.destroy( );
		}
	catch ( Throwable t ) {
		// unit name not resolvable, the id is written instead
		}    
                
	//
	Document doc = parent.getOwnerDocument( );
	Element unitElem = doc.createElement( "unit" );
	parent.appendChild( unitElem );
	// A resolved unit is written by name and an unresolved one by id; evalUnit accepts either, and
	// it checks id before name.
	if ( unitString != null )
		unitElem.setAttribute( "name", unitString );
	else
		unitElem.setAttribute( "id", OdsxHelper.t_longlongToString( unitId ) );
	}

/**
 * Creates from attribute &lt;aggregate&gt; value an AggrFunc object.
 * @param asObj an application object holding attribute information.
 * @param elem &lt;aggregate&gt; element.
 * @return generated AggrFunc element
 * @throws QueryStructureGeneratorException
 */
public AggrFunc evalAggregate( ApplicationStructure asObj, Element elem )
	throws QueryStructureGeneratorException {
	AggrFunc ret = AggrFunc.NONE;
	if ( elem != null ) {
		String value = elem.getAttribute( "value" );
		if ( value.length( ) != 0 ) {
			value = value.toUpperCase( );
			// NONE is the default value, so the reflection lookup is skipped for it.
			if ( value.compareTo( "NONE" ) != 0 ) { // avoid unneccessary reflection call...
				Class clazz = ( aggrFuncClass == null ? ( aggrFuncClass = loadClass( "org.cytavex.ods.AggrFunc" ) ) : aggrFuncClass );
				try {
					Field field = clazz.getField( value );
					ret = (AggrFunc) field.get( null );
					}
				catch ( Throwable t ) {
					throw new QueryStructureGeneratorException(
						new StringBuffer( "Aggregate " ).
							append( value ).
							append( " not found in API." ).toString( ), t );
					}
				}
			}
		}
	return ret;
	}

/**
 * Appends for AggrFunc attribute &lt;aggregate&gt; child element to<code>parent</code>.
 * @param asObj an application object holding attribute information.
 * @param aggr AggrFunc object
 * @param parent parent of &lt;aggregate&gt; element
 * @throws QueryStructureGeneratorException
 */
public void appendAggregate( ApplicationStructure asObj, AggrFunc aggr, Element parent )
	throws QueryStructureGeneratorException {
	if ( aggr != null ) {
		Class clazz = ( aggrFuncClass == null ? ( aggrFuncClass = loadClass( "org.cytavex.ods.AggrFunc" ) ) : aggrFuncClass );
		String aggrValue = null;
		try {
			Field field[] = clazz.getFields( );
			int value = aggr.value( );
			for ( int i = 0, size = field.length; aggrValue == null && i < size; i++ ) {
				String fName = field[i].getName( );
				if ( fName.charAt( 0 ) == '_' && ((Integer)field[i].get( null )).intValue( ) == value )
					aggrValue = fName.substring( 1, fName.length( ) ).toLowerCase( );
				}
			}
		catch ( Throwable t ) {
			throw new QueryStructureGeneratorException(
				new StringBuffer( "Cannot evaluate aggregate function [" ).
					append( aggr.value( ) ).
					append( "]." ).toString( ) );
			}
		if ( aggrValue == null )
			throw new QueryStructureGeneratorException(
				new StringBuffer( "Unknown aggregate function [" ).
					append( aggr.value( ) ).
					append( "] found." ).toString( ) );
		Document doc = parent.getOwnerDocument( );
		Element aggrElem = doc.createElement( "aggregate" );
		parent.appendChild( aggrElem );
		aggrElem.setAttribute( "value", aggrValue );
		}
	}

/**
 * Creates from attribute &lt;jointype&gt; value a JoinType object.
 * @param asObj an application object holding attribute information.
 * @param elem &lt;joindef&gt; element.
 * @return generated JoinType element
 * @throws QueryStructureGeneratorException
 */
public JoinType evalJoinType( ApplicationStructure asObj, Element elem )
	throws QueryStructureGeneratorException {
	JoinType ret = JoinType.JTDEFAULT;
	if ( elem != null ) {
		String value = elem.getAttribute( "jointype" );
		if ( value.length( ) != 0 ) {
			value = value.toUpperCase( );
			// JTDEFAULT is the default value, so the reflection lookup is skipped for it.
			if ( value.compareTo( "JTDEFAULT" ) != 0 ) { // avoid unneccessary reflection call...
				Class clazz = ( joinTypeClass == null ? ( joinTypeClass = loadClass( "org.cytavex.ods.JoinType" ) ) : joinTypeClass );
				try {
					Field field = clazz.getField( value );
					ret = (JoinType) field.get( null );
					}
				catch ( Throwable t ) {
					throw new QueryStructureGeneratorException(
						new StringBuffer( "JoinType " ).
							append( value ).
							append( " not found in API." ).toString( ), t );
					}
				}
			}
		}
	return ret;
	}

/**
 * Appends for JoinType attribute &lt;jointype&gt; child element to<code>parent</code>.
 * @param asObj an application object holding attribute information.
 * @param joinType JoinType object
 * @param parent parent of &lt;jointype&gt; element
 * @throws QueryStructureGeneratorException
 */
public void appendJoinType( ApplicationStructure asObj, JoinType joinType, Element parent )
	throws QueryStructureGeneratorException {
	if ( joinType != null ) {
		int value = joinType.value( );
		Class clazz = ( joinTypeClass == null ? ( joinTypeClass = loadClass( "org.cytavex.ods.JoinType" ) ) : joinTypeClass );
		String tValue = null;
		try {
			Field field[] = clazz.getFields( );
			for ( int i = 0, size = field.length; tValue == null && i < size; i++ ) {
				String fName = field[i].getName( );
				if ( fName.charAt( 0 ) == '_' && ((Integer)field[i].get( null )).intValue( ) == value )
					tValue = fName.substring( 1, fName.length( ) ).toLowerCase( );
				}
			}
		catch ( Throwable t ) {
			throw new QueryStructureGeneratorException(
				new StringBuffer( "Cannot evaluate join type [" ).
					append( value ).
					append( "]." ).toString( ) );
			}
		if ( tValue == null )
			throw new QueryStructureGeneratorException(
				new StringBuffer( "Unknown join type [" ).
					append( value ).
					append( "] found." ).toString( ) );
		parent.setAttribute( "jointype", tValue );
		}
	}

/**
 * Evaluates boolean value form given String.
 * @param value the XML attribute string to evaluate
 * @param defValue default value for undefined strings
 * @return the strings boolean value or <code>defValue</code> for undefined strings
 */
protected boolean evalBoolean( String value, boolean defValue ) {
	// An empty string gives defValue; otherwise only the first character counts,
	// case-insensitively, so "true", "yes", "1", "ja" and "wahr" are true and anything else is
	// false.
	if ( value.length( ) == 0 )
		return defValue;
	char c = value.toLowerCase( ).charAt( 0 );
	return ( c == 't' || c == 'w' || c == '1' || c == 'y' || c == 'j' );
	}

/**
 * Gets single child element of name <code>name</code> beneath parent element.
 * This method ensures that element <code>name</code> is defined only once
 * beneath <code>parent</code>.
 * @param parent parent element to search child element <code>name</code>.
 * @param name of expected child element.
 * @param obligatory set to true to send an exception for missing <code>name</code> child.
 * @return element <code>name</code> or null if it is missing and obligatory is set to false.
 * @exception MultipleElementNotAllowedException
 * @exception MissingChildNodeException
 */
protected Element getSingleObligatoryElement( Element parent, String name, boolean obligatory )
throws MultipleElementNotAllowedException, MissingChildNodeException {
	Element ret = null;
	//
	NodeList nodeList = parent.getElementsByTagName( name );
	// getElementsByTagName searches all descendants, not only direct children, so a same-named
	// element nested deeper also counts toward the single-element rule.
	if ( nodeList.getLength( ) == 1 )
		ret = (Element)nodeList.item( 0 );
	else
	if ( nodeList.getLength( ) != 0 )
		throw new MultipleElementNotAllowedException(
			new StringBuffer( "Element " ).
				append( name ).
				append( " is multiple defined for element " ).
				append( parent.getNodeName( ) ).
				append( "." ).toString( ) );
	else
	if ( obligatory && nodeList.getLength( ) == 0 )
		throw new MissingChildNodeException(
			new StringBuffer( "Element " ).
				append( name ).
				append( " must be defined as child of element " ).
				append( parent.getNodeName( ) ).
				append( "." ).toString( ) );
	return ret;
	}

/**
 * Classloader helper.
 */
static Class loadClass(String className) {
    try {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            // A missing class is turned into a NoClassDefFoundError, with the
            // ClassNotFoundException as its cause.
            throw new NoClassDefFoundError().initCause(e);
        }
    } catch (Throwable t) {
        throw rethrow(t);
    }
}

private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // This unchecked cast lets any Throwable be thrown without being declared, so errors from
    // loadClass can leave the caller as unchecked throwables.
    throw (T) thrown;
}

}
