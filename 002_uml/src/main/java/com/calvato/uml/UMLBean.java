/*
 * Converts a UML model held as an XMI document (JDOM tree) into an application structure, and an
 * application structure back into an XMI document. genASfromUML walks the model's owned elements
 * and any top-level packages. For each, it first fills id-to-name maps for data types, tag
 * definitions and stereotypes, then creates application elements with their attributes, and
 * finally relations, which resolve their ends through those maps. genUMLfromAS builds the XMI tree
 * in fixed steps: header, one Class per element, associations merged per element pair, then data
 * types, tag definitions and stereotypes. All of these are collected in alElements and attached to
 * the model at the end. The maps, lists and counters are instance fields that are never cleared,
 * so a second run on one instance sees the first run's entries.
 */
package com.calvato.uml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.cytavex.ods.AoException;
import org.cytavex.ods.ApplicationAttribute;
import org.cytavex.ods.ApplicationElement;
import org.cytavex.ods.ApplicationRelation;
import org.cytavex.ods.ApplicationStructure;
import org.cytavex.ods.BaseAttribute;
import org.cytavex.ods.BaseElement;
import org.cytavex.ods.BaseRelation;
import org.cytavex.ods.BaseStructure;
import org.cytavex.ods.DataType;
import org.cytavex.ods.InstanceElement;
import org.cytavex.ods.RelationRange;
import org.cytavex.ods.T_LONGLONG;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;

/**
 * Holds all conversion state in fields; the two public entry points report their outcome as int
 * return codes (rcOk or rcGenEx) rather than by throwing.
 */
public class UMLBean {
	/**
	 * Only the catch in genUMLfromAS writes through this logger; every other message in the class
	 * goes to standard output.
	 */
	Logger                             log = Logger.getLogger(UMLBean.class);
	public static final String         CLASSNAME = "UMLBean ";
	//----------------------------------------------
	//  Standard Declarations
	//----------------------------------------------
	// counters 
	int idSeq = 0;
	/**
	 * Shared counter for multiplicity and tagged-value ids across every generated element; it is
	 * never reset, so a run yields ids "0", "1", "2"… and "tv_5" and so on in generation order.
	 */
	int tagValIdx = 0;
	int errCount = 0;
	/**
	 * Last step result, overwritten by many methods in turn; getRc exposes whatever value was
	 * written last.
	 */
	int rc = 0;
	
	// return codes 
	int rcOk = 0;
	int rcBadConfig = 10;
	/**
	 * The step chains stop when a result is greater than zero, so this value aborts a chain while
	 * rcOk (0) lets it continue.
	 */
	int rcGenEx = 20;
	
	// messaging 
	private ArrayList alLogMessages = new ArrayList();
	/**
	 * Filled only by the catch in genUMLfromAS; getErrors and getAlErrMessages both return this
	 * same list.
	 */
	private ArrayList alErrMessages = new ArrayList();
	//----------------------------------------------
	//  Variables for Generate AS from UML
	//----------------------------------------------
	private ApplicationStructure as = null;
	/**
	 * Base element of the application element most recently created by addAppElem; genAppAttribute
	 * reads it to find base attributes, so it must be set before that element's attributes are
	 * processed.
	 */
	private BaseElement be = null;
		
	/**
	 * Result of the last base-attribute lookup; only its first entry is used.
	 */
	private BaseAttribute[] ba = null;
	/**
	 * Fetched from the session at the start of genASfromUML; addAppElem resolves stereotype names
	 * to base elements through it.
	 */
	private BaseStructure  bs = null;
	/**
	 * genAppElemUML declares a local int with this same name, and it is the local that is written
	 * there.
	 */
	T_LONGLONG aeId = null;
	
	
 	/**
 	 * Maps "nameA:nameB", with the two element names ordered case-insensitively, to one
 	 * UMLAssociation. A relation seen from either end therefore lands in the same entry. Example:
 	 * Test→Measurement and Measurement→Test both use the key "Measurement:Test".
 	 */
 	private HashMap hmRelations = new HashMap();
	//----------------------------------------------
	//  Variables for Generate UML from AS
	//----------------------------------------------
	InstanceElement   instelem;
	
	/**
	 * The namespace with prefix "UML"; every getChild and getChildren call on XMI model content
	 * passes it, so it must be set before any lookup.
	 */
	Namespace                       nsUML;
	Namespace                       nsUML2;
	/**
	 * Root of the input document in genASfromUML; in genUMLfromAS it is the newly built XMI root
	 * from genHeader.
	 */
	Element                         root;
		
	/**
	 * Path from the input root to the owned elements: XMI.content, then UML:Model, then
	 * UML:Namespace.ownedElement.
	 */
	Element elXMIcontent;
	Element elUMLModel;
	Element elNSOE; // namespace owned element 
	
	Document configDoc;
	Document inputDoc;
	Document outputDoc;
	/**
	 * Header parts are created once per instance when the field initialisers run; genHeader nests
	 * them under the new root.
	 */
	Element elHeader = new Element("XMI.header");
	Element elDocumentation = new Element("XMI.documentation");
	Element elExporter = new Element("XMI.Exporter");
	Element elContent = new Element("XMI.content");
	Element elModel;
	/**
	 * Created by genHeader; genUMLfromAS replaces its content with alElements as its last step.
	 */
	Element elNsOwnElement;
	
	/**
	 * xmi.id of each DataType mapped to its name; attributes refer to data types by that id
	 * through xmi.idref.
	 */
	HashMap hmDataTypes = new HashMap();
	/**
	 * xmi.id of each TagDefinition mapped to its name; genAppAttribute compares the name against
	 * autogenerate, unique and length.
	 */
	HashMap hmDefinedTags = new HashMap();
	/**
	 * One map for every Stereotype id and name, whether it stands for a base element, a base
	 * attribute or a base relation; all three lookups in the UML-to-structure direction go through
	 * it.
	 */
	HashMap hmAppElemStereotypes = new HashMap();
	/**
	 * Class xmi.id mapped to class name; addAppRelation needs it to turn association-end
	 * participants into element names.
	 */
	HashMap hmAppElems = new HashMap();
	/**
	 * Top-level model elements in generation order; they become the model's owned content at the
	 * end of genUMLfromAS.
	 */
	ArrayList alElements = new ArrayList();
	
	/**
	 * The position of a name here becomes its stereotype id "be" plus the index (29 names, be0 to
	 * be28). AoTestEquipmentPart occurs at 6 and at 12, and getStereotypeId returns the first
	 * match, 6.
	 */
	String baseElem[] = { "AoTest", "AoSubTest", "AoEnvironment", "AoNameMap","AoAttributeMap", "AoTestEquipment", "AoTestEquipmentPart","AoTestDevice", "AoUnitUnderTest", "AoUnitUnderTestPart","AoTestSequence", "AoTestSequencePart", "AoTestEquipmentPart","AoMeasurement", "AoMeasurementQuantity", "AoSubmatrix", "AoLocalColumn","AoExternalComponent", "AoQuantity", "AoQuantityGroup", "AoUnit", "AoUnitGroup","AoPhysicalDimension", "AoUser", "AoUserGroup", "AoAny", "AoLog","AoParameter",  "AoParameterSet" };
	/**
	 * The position of a name becomes its DataType id "dt" plus the index (dt0 to dt29).
	 * genAppAttrUML writes "dt" plus the attribute's DataType value(), so the two only name the
	 * same type when this order lines up with those values.
	 */
	String dataTypes[] = {"DT_UNKNOWN", "DT_STRING", "DT_SHORT", "DT_FLOAT", "DT_BOOLEAN", "DT_BYTE", "DT_LONG","DT_DOUBLE", "DT_LONGLONG", "DT_ID", "DT_DATE", "DT_BYTESTR", "DT_BLOB", "DT_COMPLEX", "DT_DCOMPLEX","DS_STRING", "DS_SHORT", "DS_FLOAT", "DS_BOOLEAN", "DS_BYTE", "DS_LONG", "DS_DOUBLE", "DS_LONGLONG", "DS_COMPLEX", "DS_DCOMPLEX", "DS_ID", "DS_DATE", "DS_BYTESTR", "DT_EXTERNALREFERENCE", "DS_EXTERNALREFERENCE"};
	/**
	 * Base attribute name mapped to a generated id "ba" plus a number; filled in genAppAttrUML and
	 * turned into stereotypes in genStereotypeUML.
	 */
	HashMap hmBaseAttributes = new HashMap();
	/**
	 * Base relation name mapped to a generated id "br" plus a number; filled in genAppElemUML,
	 * used for association-end stereotype refs and stereotype definitions.
	 */
	HashMap hmBaseRelations = new HashMap();
	
	
    /** <B>CVS Version</B> of the class */
    private static final String      version                        = "$Revision: 1.2 $";

    /**
     * get the CVS Version Information
     * 
     * @return String CVS Version Information
     */
    public String getVersion() {
        return version;
    }
	
	
	
	/**
	 * Requires XMI.content, UML:Model and UML:Namespace.ownedElement to exist under the root.
	 * These lookups run outside any try, so a missing level throws a NullPointerException to the
	 * caller. Returns the first failing code from the top-level pass, rcGenEx if package iteration
	 * throws, and otherwise rcOk.
	 */
	public int genASfromUML(Document inputDoc, ApplicationStructure as)  {
		this.as = as;
		this.inputDoc = inputDoc;
		long   mSeconds  = System.currentTimeMillis();
		
		// The namespace must be set before the child lookups below, because the model elements are
		// in the UML namespace.
		nsUML = Namespace.getNamespace("UML",
	    "org.omg.xmi.namespace.UML" );	
		root = inputDoc.getRootElement();
		elXMIcontent = root.getChild("XMI.content");
		elUMLModel   = elXMIcontent.getChild("Model",nsUML);
		elNSOE       = elUMLModel.getChild("Namespace.ownedElement",nsUML);
		// If this fails the error is only printed and bs keeps its earlier value. Later base
		// element lookups then fail inside addAppElem, whose handler returns rcGenEx.
		try {
			bs   = as.getSession().getBaseStructure();
		} catch (Exception ex) { System.out.println(CLASSNAME + " Exception obtaining base structure " + ex.toString()); ex.printStackTrace(); }
		
		// The model level is read first, so types, tags and stereotypes declared there are already
		// in the maps when package contents refer to them.
		rc = getElements(elNSOE);
		if (rc > 0 ) return rc;
		
	    //  now search for elements in packages 
		System.out.println(CLASSNAME + "begin processing packages ");
		try {
			// Only packages directly under the model are visited; packages nested inside them are
			// not searched.
			List lPackage = elNSOE.getChildren("Package",nsUML);
			Iterator itPackage = lPackage.iterator();
			while (itPackage.hasNext()) {
				Element elPack = (Element) itPackage.next();
				Element elPackNSOE = elPack.getChild("Namespace.ownedElement",nsUML);
				getElements(elPackNSOE);
			}
			
		} catch (Exception ex) { System.out.println(CLASSNAME +"exception in  getDataTypes" + ex.toString());     ex.printStackTrace();   return  rcGenEx;      }
		return rcOk;
	}
	/**
	 * get elements from the namespace or package 
	 * @param Element namespace owned elements
	 * 
	 * @return int return code 
	 */
	private int getElements(Element elParent) {
			// dataTypes 
		rc = getDataTypes(elParent);
		// The order is required: each later step looks up ids that earlier steps put into the
		// maps. Classes need stereotypes and data types, attributes need tag definitions, and
		// associations need the class map filled by getAppElems.
		if (rc > 0) return rc;
		// get defined tags 
		rc = getDefinedTags(elParent);
		if (rc > 0) return rc;

		// get stereotypes
		rc = getAppElemStereotypes(elParent);
		if (rc > 0) return rc;
	
		// get application elements 
		rc = getAppElems(elParent);
		if (rc > 0) return rc;
		
		// Relations run last because addAppRelation resolves ends through hmAppElems, and
		// addRelation finds the elements by name in the application structure.
		rc = getAppRelations(elParent);
		if (rc > 0) return rc;
		
		
		return rcOk;
	}
	
	
	/**
	 * Builds the XMI document from the application structure; the result is read with
	 * getOutputDoc. genHeader must run first because it creates root and elNsOwnElement.
	 * genODSElements must run before genAssociationUML and genStereotypeUML because it fills
	 * hmRelations, hmBaseAttributes and hmBaseRelations. Any Throwable is logged, recorded in
	 * alErrMessages and turned into rcGenEx.
	 */
	public int genUMLfromAS(ApplicationStructure as) {
		long   mSeconds  = System.currentTimeMillis();
		this.as = as;
		try {
			String modelName = as.getSession().getName();
			rc = genHeader(modelName);
			if (rc > 0) return rc;
			nsUML = Namespace.getNamespace("UML",
			    "org.omg.xmi.namespace.UML" );	
			
			// root is created in genHeader without this declaration; adding it here puts the UML
			// prefix on the root element.
			root.addNamespaceDeclaration(nsUML);
			// The document wraps the same root object, so everything attached to the tree later
			// still appears in it.
			outputDoc= new Document(root);
		    // DataTypes and Attr Multiplicities 
		    rc = genODSElements();
			if (rc > 0 ) return rc;
			// associations
			rc = genAssociationUML();
			if (rc > 0 ) return rc;
			
			rc = genDataType();
			if (rc > 0 ) return rc;
			
			// Creates the tag definitions "ap_autogenerate", "ap_unique" and "ap_length" that
			// every attribute's tagged values point to through their xmi.idref.
			genAttributePropertyTagDef("autogenerate");
			genAttributePropertyTagDef("unique");
			genAttributePropertyTagDef("length");
			rc = genStereotypeUML();
			if (rc > 0 ) return rc;
			// Replaces the owned-element content with the collected list. The output order is
			// classes, associations, data types, tag definitions, then stereotypes.
			elNsOwnElement.setContent(alElements);
			// Milliseconds times .001 gives seconds; for example, 1500 ms is logged as 1.5
			// seconds.
			alLogMessages.add("Elapsed time : " + (System.currentTimeMillis() - mSeconds)*.001 + " seconds" );
		}  catch (Throwable t) { log.error(".genUMLfromAS exception " + t.toString()); alErrMessages.add("genUMLfromAS exception:" + t.toString()); t.printStackTrace(); return rcGenEx; }
		return rc;
		
	}
	/**
	 * get data types 
	 * @param Element namespace owned element 
	 * @return int return code 
	 */
	private int getDataTypes(Element parent) {

		// Collects DataType id-to-name pairs from this parent; a repeated xmi.id overwrites the
		// earlier name.
		System.out.println(CLASSNAME + "loading DataTypes");
		
		
		
		try {
			List lDataTypes = parent.getChildren("DataType",nsUML);
			Iterator itDataTypes = lDataTypes.iterator();
			
			while (itDataTypes.hasNext()) {
				Element dataType = (Element) itDataTypes.next();
				hmDataTypes.put(dataType.getAttributeValue("xmi.id"), dataType.getAttributeValue("name"));
			}
		} catch (Exception ex) { System.out.println(CLASSNAME +"exception in  getDataTypes" + ex.toString());     ex.printStackTrace();   return  rcGenEx;      }
		
		return rcOk;
	}
	
	
	
	private int getDefinedTags(Element parent) {
		
		System.out.println( CLASSNAME +  "loading defined tags");
		
		try {
			List lDefinedTags = parent.getChildren("TagDefinition",nsUML);
			Iterator itDefinedTags = lDefinedTags.iterator();
			
			while (itDefinedTags.hasNext()) {
				Element definedTag = (Element) itDefinedTags.next();
				// Repeated ids overwrite, as for data types; the names are matched
				// case-insensitively later in genAppAttribute.
				hmDefinedTags.put(definedTag.getAttributeValue("xmi.id"), definedTag.getAttributeValue("name"));
			}
		} catch (Exception ex) { System.out.println(CLASSNAME +"exception in  getDefinedTags" + ex.toString());     ex.printStackTrace();   return  rcGenEx;      }
		
		return rcOk;
	}
	
	
	
	/**
	 * Records every Stereotype directly under the parent. The same map later serves base element,
	 * base attribute and base relation lookups.
	 */
	private int getAppElemStereotypes(Element parent) {
		
		try {
			List lAppElems = parent.getChildren("Stereotype",nsUML);
			// handle case of no elements 
			if (lAppElems != null ) {
				Iterator itAppElems = lAppElems.iterator();
				while (itAppElems.hasNext()) {
					Element appElem = (Element) itAppElems.next();
					System.out.println(CLASSNAME + " Element base (Stereotype) = " + appElem.getAttributeValue("xmi.id") + " " + appElem.getAttributeValue("name"));
					hmAppElemStereotypes.put(appElem.getAttributeValue("xmi.id"), appElem.getAttributeValue("name"));
				}
			}
		} catch (Exception ex) { System.out.println(CLASSNAME +"exception in  getAppElemStereotypes" + ex.toString());     ex.printStackTrace();   return  rcGenEx;      }
		
		return rcOk;
	}
	
	
	private int getAppElems(Element parent) {
		
		
		System.out.println(CLASSNAME + " Process Application Elements");
		
		try {
			int i = 0;
			List lAppElems = parent.getChildren("Class",nsUML);
			Iterator itAppElems = lAppElems.iterator();
			System.out.println(CLASSNAME + " Elements to process = " + lAppElems.size());	
			while (itAppElems.hasNext()) {
				Element appElem = (Element) itAppElems.next();
				// process element  
				if (appElem.getName().equalsIgnoreCase("Class")) {
					addAppElem(appElem); 
				}
			i++;
			}
		} catch (Exception ex) { System.out.println(CLASSNAME +"exception in  getAppElemStereotypes" + ex.toString());     ex.printStackTrace();   return  rcGenEx;      }
		
		return rcOk;
	}
	/**
	 * Hands each Association under the parent to addAppRelation; these need the class ids already
	 * recorded in hmAppElems.
	 */
	private int getAppRelations(Element parent) {
		
		
		System.out.println(CLASSNAME + "Process Application Relations");
		
		try {
			List lAppRels = parent.getChildren("Association",nsUML);
			Iterator itAppRels = lAppRels.iterator();
		
			while (itAppRels.hasNext()) {
				Element appRel = (Element) itAppRels.next();
				// process relation  
				System.out.println(CLASSNAME + " process AppRelation " + appRel.getAttributeValue("name"));
				addAppRelation(appRel); 
			}
		} catch (Exception ex) { System.out.println(CLASSNAME +"exception in  getAppElemStereotypes" + ex.toString());     ex.printStackTrace();   return  rcGenEx;      }
		
		return rcOk;
	}
	
	
		
	/**
	 * Creates one application element from a UML Class. Its stereotype name selects the base
	 * element, and its Attribute features become application attributes. A class without a
	 * ModelElement.stereotype/Stereotype child throws a NullPointerException, which the outer
	 * handler turns into rcGenEx. An unknown stereotype id also returns rcGenEx, and no element is
	 * created.
	 */
	private int addAppElem(Element elAppElem) {
		ApplicationElement ae;		
		String aeName;
		try {
			aeName = elAppElem.getAttributeValue("name");
			// The id is recorded before any check, so associations can still name a class whose
			// element creation later fails.
			hmAppElems.put(elAppElem.getAttributeValue("xmi.id"), aeName);
			
			System.out.println(CLASSNAME + " Process Element " + elAppElem.getAttributeValue("name"));
			// lookup base element
			Element elModelElemStereo = elAppElem.getChild("ModelElement.stereotype",nsUML);
			Element elStereotype = elModelElemStereo.getChild("Stereotype",nsUML);
			String aeBaseIdref = elStereotype.getAttributeValue("xmi.idref");
			if (hmAppElemStereotypes.containsKey(aeBaseIdref)) {
				try {
					// lookup baseelement 
					be = bs.getElementByType((String)hmAppElemStereotypes.get(aeBaseIdref));
					ae = as.createElement(be);
					// set name 
					ae.setName(aeName);
					// Removes whatever attributes the new element carries for base attributes id
					// and name; the class's own Attribute features are added below.
					ae.removeAttribute(ae.getAttributeByBaseName("id"));
					
					ae.removeAttribute(ae.getAttributeByBaseName("name"));
					// snag the attributes 
					Element elClassFeature = elAppElem.getChild("Classifier.feature",nsUML);
					if (elClassFeature != null ) {
						List lAttrs = elClassFeature.getChildren("Attribute",nsUML);
						if (lAttrs != null ) {
							Iterator itAttrs = lAttrs.iterator();
							while (itAttrs.hasNext()) {
								Element attr = (Element) itAttrs.next();
								// generate the attribute for this element from the UML 
								int rc = genAppAttribute(ae, attr);
								if ( rc != rcOk ) {
									System.out.println(CLASSNAME + " unable to add attribute " + attr.getAttributeValue("name"));
								}
							}
						}
					
					}
						
				} catch (AoException ex) { 
					System.out.println(CLASSNAME + "exception in addAppElem" + ex.reason);
					ex.printStackTrace();
					return rcGenEx; 
				}
			} else {
				System.out.println(CLASSNAME + " " + aeName + " basetype " + aeBaseIdref + " hm is not in hm");
				return rcGenEx;
			} 
		} catch (Exception ex) { System.out.println(CLASSNAME + "exception in  addAppElem  " + ex.toString());     ex.printStackTrace();   return  rcGenEx;      }
		return rcOk;
	}
	
	/**
	 * Creates one application attribute on ae from a UML Attribute, then sets its base attribute,
	 * data type, obligatory flag and tag-driven properties. The attribute is created before any
	 * check, so it stays on the element even when a later check returns rcGenEx. Base attributes
	 * come from the field be, which addAppElem sets.
	 */
	private int genAppAttribute(ApplicationElement ae, Element attribute) {
		
		String attrName = attribute.getAttributeValue("name");
		// create attribute 
		ApplicationAttribute aa = null;
		try {
			aa = ae.createAttribute();
			aa.setName(attrName);
			
		} catch (AoException ex) { 
			ex.printStackTrace();
			return rcGenEx; 
		}
		// determine base attribute which is the stereotype value
		Element  elAttModelElemStereo = attribute.getChild("ModelElement.stereotype",nsUML);
		// Without a stereotype the attribute gets no base attribute and processing goes on with
		// the data type.
		if (elAttModelElemStereo != null ) {
			Element elAttStereotype = elAttModelElemStereo.getChild("Stereotype",nsUML);
			String aeAttBaseIdref = elAttStereotype.getAttributeValue("xmi.idref");
			if (hmAppElemStereotypes.containsKey(aeAttBaseIdref)) {
				String baseAttrName = (String)hmAppElemStereotypes.get(aeAttBaseIdref);
				try {
					// The first base attribute returned for the name is used. A lookup exception
					// is only printed, and processing continues without a base attribute.
					ba = be.getAttributes(baseAttrName);
					if (ba.length > 0 ) {
						aa.setBaseAttribute(ba[0]);
					} else {
						System.out.println(CLASSNAME + " base element has no base attributes with Name = " + baseAttrName);
						return rcGenEx;
					}
				} catch (AoException ex) { System.out.println(CLASSNAME + " exception attempting to obtain baseAttr. Name is " + baseAttrName + " e:" + ex.getMessage()); ex.printStackTrace(); }

			} else {
				System.out.println(CLASSNAME + " aeAttBaseIdref " + aeAttBaseIdref + " is not in hmAppElemStereotypes");
				return rcGenEx;
			}
		}
		
		// datatype 
		try {
		Element elStructFeatureType = attribute.getChild("StructuralFeature.type",nsUML);
		if (elStructFeatureType != null ) {
		      
		      
			// A StructuralFeature.type must contain a Datatype child. An idref not found in
			// hmDataTypes leaves the data type unset.
			Element elAttDataType = elStructFeatureType.getChild("Datatype",nsUML);
		
			String dataTypeIdref = elAttDataType.getAttributeValue("xmi.idref");
			
			
			
		
			if (hmDataTypes.containsKey(dataTypeIdref)) {
			
				String strDataType = (String) hmDataTypes.get(dataTypeIdref);
				// Names are mapped case-insensitively; a name the mapping does not know gives
				// DT_UNKNOWN.
				DataType dataType = getDataType(strDataType);
				aa.setDataType(dataType);
			
			}
		
		}
		} catch (AoException ex) { System.out.println(CLASSNAME + " exception attempting to obtain datatype. Name is " + attrName + " e:" + ex.getMessage()); ex.printStackTrace(); }

		
		//multiplicity 
		try {
		Element elStructFeatureMult = attribute.getChild("StructuralFeature.multiplicity",nsUML);
		if (elStructFeatureMult != null ) {
			
			Element elMultiplicity = elStructFeatureMult.getChild("Multiplicity",nsUML);
			Element elMultiplicityRange1 = elMultiplicity.getChild("Multiplicity.range",nsUML);
			Element elMultiplicityRange2 = elMultiplicityRange1.getChild("MultiplicityRange",nsUML);
			String lowerValue = elMultiplicityRange2.getAttributeValue("lower");
			// only the lower range is used
			if (lowerValue != null && lowerValue.equalsIgnoreCase("1") ) {
				// Any other lower bound, for example "0", leaves the obligatory flag as it was.
				aa.setIsObligatory(true);
			} 
		}
		} catch (Exception ex) { System.out.println(CLASSNAME + " exception attempting to obtain multiplicity. Name is " + attrName + " e:" + ex.getMessage()); ex.printStackTrace(); }

		// get tagged values   
		Element elModElemTagValue = attribute.getChild("ModelElement.taggedValue",nsUML);
		// This lookup is outside every try here. An Attribute without ModelElement.taggedValue
		// throws a NullPointerException into addAppElem's outer handler, which ends that class's
		// remaining attributes with rcGenEx.
		List attrTags = elModElemTagValue.getChildren("TaggedValue",nsUML);
		Iterator itAttrTags = attrTags.iterator();
		while (itAttrTags.hasNext()) {
			Element elTaggedValue = (Element) itAttrTags.next();
			String valueName = elTaggedValue.getAttributeValue("name");
			String dataValue = elTaggedValue.getChild("TaggedValue.dataValue",nsUML).getText();
			// The tag is identified by its definition's idref. For example, "ap_length" resolves
			// through hmDefinedTags to the name "length", which selects the branch below.
			Element elTagDefinition = elTaggedValue.getChild("TaggedValue.type",nsUML).getChild("TagDefinition",nsUML);
			String tagDefId = elTagDefinition.getAttributeValue("xmi.idref");
			if (hmDefinedTags.containsKey(tagDefId)) {
				String tagDefName = (String)hmDefinedTags.get(tagDefId);
				if (tagDefName.equalsIgnoreCase("autogenerate")) {
					// Boolean.parseBoolean yields true only for "true" in any case; any other
					// text, or null, gives false.
					boolean bVal = Boolean.parseBoolean(dataValue);
					try {
						aa.setIsAutogenerated(bVal);
					} catch (AoException ex) { System.out.println(CLASSNAME + " Exception on set autogenerated value to " + dataValue + " e:" + ex.getMessage()); ex.printStackTrace(); }
				} else if (tagDefName.equalsIgnoreCase("unique")) {
					boolean bVal = Boolean.parseBoolean(dataValue);
					try {
						aa.setIsUnique(bVal);
					} catch (AoException ex) { System.out.println(CLASSNAME + " Exception on setIsUnique value to " + dataValue + " e:" + ex.getMessage()); ex.printStackTrace(); }
	
				} else if (tagDefName.equalsIgnoreCase("length")) {
					try {
						// A non-numeric value such as "abc" throws here; it is caught, printed and
						// the length is left unset.
						int iVal = Integer.parseInt(dataValue);
						aa.setLength(iVal);
					} catch (Exception ex) { System.out.println(CLASSNAME + " Exception on setLength value to " + dataValue + " e:" + ex.getMessage()); ex.printStackTrace(); }
	
				} else {
					System.out.println(CLASSNAME + " tag: " + valueName + " with value " + dataValue + " is not expected and will be ignored");
				}				
				
			} else {
				System.out.println(CLASSNAME + " tag " + tagDefId + " is not defined");
			}
			
		}
		
		return rcOk;
	}
	
	/**
	 * Turns one UML Association into an application relation. The first AssociationEnd fills the
	 * EP1 values; every later end writes the EP2 values, so with more than two ends the last one
	 * wins. Each end must have the full multiplicity chain and a Class participant known in
	 * hmAppElems. Otherwise the method returns rcGenEx, either by the explicit check or through
	 * the catch.
	 */
	private int addAppRelation(Element elAppRelation) {
		String associationId = "";
		String sourceAeNameEP1 = "";
		String relNameEP1 = "";
		String relBaseNameEP1 = "";
		String relMinEP1 = "";
		String relMaxEP1 = "";
		String targetAeNameEP1 = "";
		String sourceAeNameEP2 = "";
		String relNameEP2 = "";
		String relBaseNameEP2 = "";
		String relMinEP2 = "";
		String relMaxEP2 = "";
		String targetAeNameEP2 = "";
		try {
			
			associationId = elAppRelation.getAttributeValue("xmi.id");
			Element elAsConn = elAppRelation.getChild("Association.connection",nsUML);
			List endpoints = elAsConn.getChildren("AssociationEnd",nsUML);
			Iterator itEndPoints = endpoints.iterator();
			int epNbr = 1;	
			while (itEndPoints.hasNext()) {
				Element elEndPoint = (Element) itEndPoints.next();
				
				String relName = elEndPoint.getAttributeValue("name");
				// A missing end name becomes "", so the defaults below can test for the empty
				// string.
				if (relName == null ) relName = "";
				// multiplicity ranges
				Element elAeMult = elEndPoint.getChild("AssociationEnd.multiplicity",nsUML);
				Element elMult = elAeMult.getChild("Multiplicity",nsUML);
				Element elMultrange = elMult.getChild("Multiplicity.range",nsUML);
				Element elMultRange = elMultrange.getChild("MultiplicityRange",nsUML);
				String rangeMin = elMultRange.getAttributeValue("lower");
				String rangeMax = elMultRange.getAttributeValue("upper");				
				// get element objects and name 
				String participantId = elEndPoint.getChild("AssociationEnd.participant",nsUML).getChild("Class",nsUML).getAttributeValue("xmi.idref");
				String participant = null;
				if (!hmAppElems.containsKey(participantId) ) {
					System.out.println(CLASSNAME + " relation points to invalid element " + participantId);
					return rcGenEx;
				} else {
					
					participant = (String)hmAppElems.get(participantId);
					
				}
				
				// get stereotype for relationship base name for the source element 
				Element elAeStereo = elEndPoint.getChild("ModelElement.stereotype", nsUML);
				// An empty base id means the end has no stereotype; addRelation then sets a
				// relation range instead of a base relation.
				String relBaseId = "";
				if (elAeStereo != null ) {
					relBaseId = elAeStereo.getChild("Stereotype",nsUML).getAttributeValue("xmi.idref");
				}
				if (epNbr == 1) {
					sourceAeNameEP1 = participant;
					relNameEP1      = relName;
					relBaseNameEP1  = relBaseId;
					relMinEP1       = rangeMin;
					relMaxEP1       = rangeMax;
					
				} else {
					sourceAeNameEP2 = participant;
					relNameEP2      = relName;
					relBaseNameEP2  = relBaseId;
					relMinEP2       = rangeMin;
					relMaxEP2       = rangeMax;

				}
				epNbr++;
			}
			
			// Example: ends on Test (EP1) and SubTest (EP2), both unnamed, give relation name
			// "SubTest" and inverse name "Test".
			if (relNameEP1.equalsIgnoreCase("")) {
				System.out.println(" setting relNameEP1 to " + sourceAeNameEP2);
				relNameEP1 = sourceAeNameEP2;
		    }
			if (relNameEP2.equalsIgnoreCase("")) {
				System.out.println(" setting relNameEP2 to " + sourceAeNameEP1);
				relNameEP2 = sourceAeNameEP1;
		    }
			System.out.println(" rel from " + sourceAeNameEP1 + " to " + sourceAeNameEP2);

			// addRelation( source,      target,          min,      max,       relation,  inverse relation,relation stereotype)
			addRelation(  sourceAeNameEP1, sourceAeNameEP2, relMinEP1, relMaxEP1, relNameEP1,  relNameEP2,      relBaseNameEP1); 

		} catch (Exception ex) { System.out.println(CLASSNAME + "exception in  getApp Relation" + ex.toString());     ex.printStackTrace();   return  rcGenEx;      }
		
		return rcOk;
	}


	
	/**
	 * Creates an application relation from sourceAeName to targetAeName. The source becomes elem2
	 * and the target becomes elem1. A relation without a base name gets its range from min and
	 * max; otherwise it is tied to the target's base relation of the matching name. AoExceptions
	 * are printed and still return rcOk.
	 */
	private int addRelation(String sourceAeName, String targetAeName, String min, String max, String relationName, String invName, String relationBaseName){
		try {
			ApplicationElement aeParent = as.getElementByName(sourceAeName);
			ApplicationElement aeChild = as.getElementByName(targetAeName);
			System.out.println(" create relation src: " + sourceAeName + " tgt: " + targetAeName + " relationName: " + relationName + " invName: " + invName + " min: " + min + " max: " + max + " base: " + relationBaseName);
			ApplicationRelation ar = as.createRelation();
			ar.setRelationName(relationName);
			ar.setElem2(aeParent);
			ar.setElem1(aeChild );
			ar.setInverseRelationName(invName);
			short shMin;
			try {
				// Unparsable bounds fall back to 0 for min and -1 for max. For example, min " 1 "
				// trims to 1, and max "*" throws here and becomes -1.
				shMin = Short.parseShort(min.trim());
			} catch ( NumberFormatException nfe) {
				System.out.println("NumberFormatException: " + nfe.getMessage());
				shMin = 0;
			}
			short shMax;
			try {
				shMax = Short.parseShort(max.trim());
			} catch (NumberFormatException nfe) {
				System.out.println("NumberFormatException: " + nfe.getMessage());
				shMax = -1;
			}
			
			// relation range only without a base relation (an association end without stereotype gives "")
				if (relationBaseName == null || relationBaseName.length() == 0) {
					RelationRange rr = ar.getRelationRange();
					// min is parsed again without trimming; a value that does not parse throws
					// NumberFormatException, which only addAppRelation's handler catches.
					int minval = Integer.parseInt(min);
					rr.max = shMax;
					rr.min = shMin;
					System.out.println(CLASSNAME + " setRelationRange min: " + shMin + " max: " + shMax);
					ar.setRelationRange(rr);
				
				} else {
					// The stereotype id is turned back into its name. The first of the target's
					// base relations whose name matches case-insensitively is used; with no match,
					// no base relation is set.
					String baseRelName = (String) hmAppElemStereotypes.get(relationBaseName);
					BaseRelation[] brList = aeChild.getBaseElement().getAllRelations();
					for (int i = 0; i < brList.length; i++) {
						if (brList[i].getRelationName().equalsIgnoreCase(baseRelName)) {
							ar.setBaseRelation(brList[i]);
							break;
						}
					}
					System.out.println(CLASSNAME + " Use Default RelationRange ");
				}
		
		} catch(AoException aoE) {
			System.out.println(CLASSNAME + " AoException creating relationship " + aoE.reason);
			// The failure is only printed; the caller sees rcOk.
			return rcOk;
		}
		 return rcOk;
	}
	
	
	/**
	 * Builds the XMI skeleton: root, header with documentation, content holding one UML Model, and
	 * the model's empty Namespace.ownedElement. The model id takes the next idSeq value, for
	 * example "model0" on a fresh instance.
	 */
	private int genHeader(String modelName) {
		System.out.println(CLASSNAME + "begin gen header for " + modelName);
		nsUML = Namespace.getNamespace("UML",
		    "org.omg.xmi.namespace.UML" );
		root = new Element("XMI");
		root.setAttribute("xmi.version","1.2");
		root.setAttribute("timestamp","Mon Jun 13 14:37:55 PDT 2005");
		elExporter.setText("Acme ODS-UML Exporter");
		elHeader.addContent(elDocumentation);
		elDocumentation.addContent(elExporter);
		root.addContent(elHeader);
		root.addContent(elContent);		
		elModel = new Element("Model",nsUML);
		elModel.setAttribute("xmi.id","model" + idSeq++);
		elModel.setAttribute("name",modelName);
		elModel.setAttribute("isSpecification","false");
		elModel.setAttribute("isRoot","false");
		elModel.setAttribute("isLeaf","false");
		elModel.setAttribute("isAbstract","false");		
		elContent.addContent(elModel);
		elNsOwnElement = new Element("Namespace.ownedElement",nsUML);
		elModel.addContent(elNsOwnElement);
		
		return rcOk;
	}
	
	/**
	 * Appends a package named java to alElements. It holds a nested package with DataType_int,
	 * DataType_void and a Java_String class, each with fixed ids.
	 */
	private int genJavaPackage() {
		// create a java package 
		Element elJavaPackage = new Element("Package",nsUML);
		elJavaPackage.setAttribute("xmi.id","javapkg");
		elJavaPackage.setAttribute("name","java");
		elJavaPackage.setAttribute("isSpecification","false");
		elJavaPackage.setAttribute("isRoot","false");
		elJavaPackage.setAttribute("isLeaf","false");
		elJavaPackage.setAttribute("isAbstract","false");
		Element elJavaNsOwnElement = new Element("Namespace.ownedElement",nsUML);
		// create a lang package 
	    Element elLangPackage = new Element("Package",nsUML);
	    elLangPackage.setAttribute("xmi.id","java");
	    elLangPackage.setAttribute("name","java");
	    elLangPackage.setAttribute("isSpecification","false");
	    elLangPackage.setAttribute("isRoot","false");
	    elLangPackage.setAttribute("isLeaf","false");
	    elLangPackage.setAttribute("isAbstract","false");
	    Element elLangNsOwnElement = new Element("Namespace.ownedElement",nsUML);


	 
		ArrayList alJavaItems = new ArrayList();
		Element elJavaIntElem = new Element("DataType",nsUML);
		elJavaIntElem.setAttribute("xmi.id","DataType_int");
		elJavaIntElem.setAttribute("name","DataType_int");
		elJavaIntElem.setAttribute("isSpecification","false");
		elJavaIntElem.setAttribute("isRoot","false");
		elJavaIntElem.setAttribute("isLeaf","false");
		elJavaIntElem.setAttribute("isAbstract","false");

		alJavaItems.add(elJavaIntElem);
		Element elJavaVoidElem = new Element("DataType",nsUML);
		elJavaVoidElem.setAttribute("xmi.id","DataType_void");
		elJavaVoidElem.setAttribute("name","DataType_void");
		elJavaVoidElem.setAttribute("isSpecification","false");
		elJavaVoidElem.setAttribute("isRoot","false");
		elJavaVoidElem.setAttribute("isLeaf","false");
		elJavaVoidElem.setAttribute("isAbstract","false");
		
		alJavaItems.add(elJavaVoidElem);
		Element elJavaStringElem = new Element("Class",nsUML);
		elJavaStringElem.setAttribute("xmi.id","Java_String");
		elJavaStringElem.setAttribute("name","Java_String");
		elJavaStringElem.setAttribute("isSpecification","false");
		elJavaStringElem.setAttribute("isRoot","false");
		elJavaStringElem.setAttribute("isLeaf","false");
		elJavaStringElem.setAttribute("isAbstract","false");
		elJavaStringElem.setAttribute("isActive","false");
		
		alJavaItems.add(elJavaStringElem);
		
		
		// add items to Lang Elements  
		elLangNsOwnElement.addContent(alJavaItems);
		elLangPackage .addContent(elLangNsOwnElement);
		elJavaNsOwnElement.addContent(elLangPackage);
		
		// add Java package to elements list 
		elJavaPackage.addContent(elJavaNsOwnElement);
		alElements.add(elJavaPackage);
		return rcOk;
	}
	/**
	 * With 30 names this yields dt0 to dt29; for example, DT_STRING at index 1 gets "dt1".
	 */
	private int genDataType() {
		// one DataType element per entry of dataTypes, id is the index
		Element elDt;
		for ( int i = 0; i < dataTypes.length; i++) {
			elDt = new Element("DataType",nsUML);
			elDt.setAttribute("xmi.id","dt" + i);
			elDt.setAttribute("name", dataTypes[i]);
			
			elDt.setAttribute("visibility","private");
			elDt.setAttribute("isRoot","false");
			elDt.setAttribute("isLeaf","false");
			elDt.setAttribute("isAbstract","false");
			alElements.add(elDt);
		}
		return rcOk;
	}
	
	/**
	 * Creates a tag definition with ids "ap_<name>", "ap_m_<name>" and "ap_r_<name>" and
	 * multiplicity 1..1. For example, "length" gives ap_length, the id genAttributePropertyTag
	 * refers to.
	 */
	private int genAttributePropertyTagDef(String tagName){
		Element elTagDef = new Element("TagDefinition",nsUML);
		elTagDef.setAttribute("xmi.id","ap_" + tagName);
		elTagDef.setAttribute("name",tagName);
		elTagDef.setAttribute("isSpecification","false");
		
		Element elTDMult = new Element("TagDefinition.multiplicity",nsUML);
		Element elMult = new Element("Multiplicity",nsUML);
		elMult.setAttribute("xmi.id","ap_m_" + tagName);
		Element elMultRange = new Element("Multiplicity.range",nsUML);
		Element elMult_Range = new Element("MultiplicityRange",nsUML);
		elMult_Range.setAttribute("xmi.id","ap_r_" + tagName);
		elMult_Range.setAttribute("lower","1"); 
		elMult_Range.setAttribute("upper","1");
		elMultRange.addContent(elMult_Range);		
		elMult.addContent(elMultRange);
		elTDMult.addContent(elMult);
		elTagDef.addContent(elTDMult);
		alElements.add(elTagDef);
		
		return rcOk;
	}
	
	/**
	 * Writes three groups of stereotypes. Base elements get base class Class and ids be0 to be28.
	 * Collected base attributes get base class Attribute, and collected base relations get base
	 * class AssociationEnd, both with ids from their maps. It must run after genODSElements, which
	 * fills those two maps.
	 */
	private int genStereotypeUML (){
		Element elSt;
		for ( int i = 0; i < baseElem.length; i++) {
			elSt = new Element("Stereotype",nsUML);
			elSt.setAttribute("xmi.id","be" + i);
			elSt.setAttribute("name",baseElem[i]);
			elSt.setAttribute("visibility","public");
			elSt.setAttribute("isSpecification","false");
			elSt.setAttribute("isRoot","false");
			elSt.setAttribute("isLeaf","false");
			elSt.setAttribute("isAbstract","false");
			elSt.addContent(new Element("Stereotype.baseClass",nsUML).addContent("Class"));
			alElements.add(elSt);
		}
		// HashMap iteration order is unspecified, so the order of these stereotypes in the output
		// can vary between runs.
		Iterator it = hmBaseAttributes.keySet().iterator();
		while (it.hasNext()) {
			String key   = (String) it.next();
			String relatedElemValue = (String)hmBaseRelations.get(key);
			elSt = new Element("Stereotype",nsUML);
			elSt.setAttribute("xmi.id",(String)hmBaseAttributes.get(key));
			elSt.setAttribute("name",key);
			elSt.setAttribute("visibility","public");
			elSt.setAttribute("isSpecification","false");
			elSt.setAttribute("isRoot","false");
			elSt.setAttribute("isLeaf","false");
			elSt.setAttribute("isAbstract","false");
			elSt.addContent(new Element("Stereotype.baseClass",nsUML).addContent("Attribute"));
			alElements.add(elSt);
		}
		// The ids reused here are the same "br" ids that genAppElemUML wrote into the
		// association-end data, so the stereotype refs and definitions match.
		it = hmBaseRelations.keySet().iterator();
		while (it.hasNext()) {
			String key   = (String) it.next();
			String relatedElemValue = (String)hmBaseRelations.get(key);
			elSt = new Element("Stereotype",nsUML);
			elSt.setAttribute("xmi.id",(String)hmBaseRelations.get(key));
			elSt.setAttribute("name",key);
			elSt.setAttribute("visibility","public");
			elSt.setAttribute("isSpecification","false");
			elSt.setAttribute("isRoot","false");
			elSt.setAttribute("isLeaf","false");
			elSt.setAttribute("isAbstract","false");
			
			elSt.addContent(new Element("Stereotype.baseClass",nsUML).addContent("AssociationEnd"));
			alElements.add(elSt);
		}

		return rcOk;
	}
		
	/**
	 * The pattern "*" selects every application element. The loop stops at the first element whose
	 * conversion returns a code above zero.
	 */
	private int genODSElements()  {
		// element generation
		try {  
		ApplicationElement[] aeList = as.getElements("*");

	
		for(int i = 0; i < aeList.length; i++) {
			
			rc = genAppElemUML(aeList[i]);	
			if (rc > 0) return rc;								
			}
    		
    		

			} catch (AoException ex) { System.out.println("AoException in genODSElements " + ex.reason); ex.printStackTrace(); return rcGenEx; }
		
		return rcOk;
	}
	/**
	 * Appends one Class for ae, with id "ae" plus the low word of its id and a stereotype ref to
	 * its base type. Its attributes are nested under Classifier.feature. Each of its relations is
	 * then merged into hmRelations.
	 */
	private int genAppElemUML(ApplicationElement ae)  {
		// application element and stereotype
		int aeId = 0;
		
	
		try {
			System.out.println("Begin processing element " + ae.getName() );
			aeId = ae.getId().low;
			Element elAppElem = new Element("Class",nsUML);
			elAppElem.setAttribute("xmi.id","ae" + ae.getId().low);
			elAppElem.setAttribute("visibility","public");
			elAppElem.setAttribute("name",ae.getName());
			elAppElem.setAttribute("isSpecification","false");
			elAppElem.setAttribute("isRoot","false");
			elAppElem.setAttribute("isLeaf","false");
			elAppElem.setAttribute("isAbstract","false");
			elAppElem.setAttribute("isActive","false");
			
			Element elAppElemMeSt = new Element("ModelElement.stereotype",nsUML);
			Element elAppElemSt = new Element("Stereotype",nsUML);
			// getStereotypeId returns 0 for an unknown base type, so such an element refers to
			// be0; for example, base type AoMeasurement gives "be13".
			elAppElemSt.setAttribute("xmi.idref","be" + getStereotypeId("element", ae.getBaseElement().getType()));
			elAppElemMeSt.addContent(elAppElemSt);
			elAppElem.addContent(elAppElemMeSt);
			
			// The class is listed before its attributes exist. If an attribute fails below, the
			// class stays in the output with an empty Classifier.feature.
			alElements.add(elAppElem);
			Element elClassifier = new Element("Classifier.feature",nsUML);
			elAppElem.addContent(elClassifier);
			ArrayList alAttrs = new ArrayList();
			// get attributes 
			ApplicationAttribute[] aa = ae.getAttributes("*");
			for (int i= 0; i < aa.length; i++) {
				rc = genAppAttrUML(aa[i], alAttrs);
				if (rc > 0 ) return rc;
			}
			elClassifier.setContent(alAttrs);
		} catch (AoException ex) { System.out.println("AoException in genAppElemUML " + ex.reason); ex.printStackTrace(); return rcGenEx; }
		
		// element relations, collected into hmRelations 
		ApplicationRelation[] arList = null;	
		UMLAssociation association = null;
		try {
			arList = ae.getAllRelations();
			String aeName;
			String rfElem;
			for (int arIndex =0; arIndex < arList.length; arIndex++) {
				ApplicationRelation ar = arList[arIndex];
				String brName = "";
				String brId = "";
				int rfId;
				String rrange = "";
				ar.getRelationship();
				// The other element of the relation; its name and id low word identify the far end
				// of the association.
				ApplicationElement aeTarget = ar.getElem2();
				aeName = ae.getName();
				rfId       = aeTarget.getId().low;
				rfElem = aeTarget.getName();
				
				String arName  = "";

				arName = ar.getRelationName();
				BaseRelation br = ar.getBaseRelation();
				// Without a base relation brId stays "", and genAssociationUML then writes no
				// stereotype for that end. A new base relation name gets "br" plus the next idSeq
				// value, and later relations reuse it.
				if (br != null ) {
					brName = br.getRelationName();
					if (hmBaseRelations.containsKey(brName)) {
						brId = (String)hmBaseRelations.get(brName);
						System.out.println("using baserelation name  " + brName + " id " + brId);
					} else {
						brId  = "br" + idSeq++;		
						System.out.println("adding baserelation name  " + brName + " id " + brId);
						hmBaseRelations.put(brName, brId);
					}
				}
				RelationRange rr  = ar.getRelationRange();
				String relatedElems = "";
		        // The case-insensitive order decides the key and which end is EP1. Example: ae
		        // Test with target Measurement gives key "Measurement:Test", with Measurement as
		        // EP1 and Test as EP2. Test's role name, stereotype and range go on the
		        // Measurement end (EP1). Equal names fall to the else branch.
		        if (aeName.compareToIgnoreCase(rfElem) < 0) {
		           relatedElems = aeName + ":" + rfElem;
		        } else {
		           relatedElems = rfElem + ":" + aeName;
		        }
		        // The entry already exists when the other element was processed first. Only this
		        // side's role, stereotype and range are filled; the element ids were set on
		        // creation.
		        if (hmRelations.containsKey(relatedElems))  {		
		        	association = (UMLAssociation) hmRelations.get(relatedElems);
		        	if (aeName.compareToIgnoreCase(rfElem) < 0) {
			        	association.setEp2RoleName(arName); 
			        	association.setEp2Stereotype(brId); 
			        	association.setEp2Max("" + rr.max); 
			        	association.setEp2Min("" + rr.min); 		        	
		        	} else {
			        	association.setEp1RoleName(arName); 
			        	association.setEp1Stereotype(brId); 
			        	association.setEp1Max("" + rr.max); 
			        	association.setEp1Min("" + rr.min); 		        	

		        	}
		        } else {
		        	association = new UMLAssociation();
		        	if (aeName.compareToIgnoreCase(rfElem) < 0) {
		        		association.setEp1ElemId("ae" + aeId);
		        		association.setEp1ElemName(aeName);
		        		association.setEp2ElemId("ae" + rfId);
		        		association.setEp2ElemName(rfElem);
			        	association.setEp2RoleName(arName); 
			        	association.setEp2Stereotype(brId); 
			        	association.setEp2Max("" + rr.max); 
			        	association.setEp2Min("" + rr.min); 		        	
		        	
		        	} else {
		        		association.setEp2ElemId("ae" + aeId);
		        		association.setEp2ElemName(aeName);
		        		association.setEp1ElemId("ae" + rfId);
		        		association.setEp1ElemName(rfElem);	
			        	association.setEp1RoleName(arName); 
			        	association.setEp1Stereotype(brId); 
			        	association.setEp1Max("" + rr.max); 
			        	association.setEp1Min("" + rr.min); 		        				        		

		        	}
		        }
		      	// update hmRelations
				hmRelations.put(relatedElems, association);

		   }
		} catch (Throwable th ) {
			// Any failure while reading relations is swallowed. Entries already put into
			// hmRelations stay, and the method still returns rcOk.
			arList = new ApplicationRelation[0];
		}
		return rcOk;
	}
 
	/**
	 * Emits one Association per hmRelations entry, named by its key, with two AssociationEnds.
	 * Each end has a multiplicity, a Class participant ref and an optional stereotype ref. The
	 * local idSeq starts at 0 on each call and is shared by associations and ends: the first gives
	 * as0, ep1, ep2, the next as3, ep4, ep5.
	 */
	private int genAssociationUML() {
		int idSeq = 0;
		try {
			Iterator it = hmRelations.keySet().iterator();
			String UPNname = null;
			
			while (it.hasNext()) {
				ArrayList alEndPoint = new ArrayList();
				String relatedElems = (String)it.next();
				UMLAssociation association =  (UMLAssociation) hmRelations.get(relatedElems);
				System.out.println("related elems " + relatedElems);
				System.out.println("  " + association.getEp1ElemId() + " " + association.getEp1ElemName() + " role " + association.getEp1RoleName() + " st " +  association.getEp1Stereotype() + " min " + association.getEp1Min() + " max " + association.getEp1Max());
				System.out.println("  " + association.getEp2ElemId() + " " + association.getEp2ElemName() + " role " + association.getEp2RoleName() + " st " +  association.getEp2Stereotype() + " min " + association.getEp2Min() + " max " + association.getEp2Max());

				Element elAs = new Element("Association",nsUML);
				elAs.setAttribute("xmi.id","as" + idSeq++);
				elAs.setAttribute("name",relatedElems);
				elAs.setAttribute("visibility","public");
				elAs.setAttribute("isSpecification","false");
				elAs.setAttribute("isRoot","false");
				elAs.setAttribute("isLeaf","false");
				elAs.setAttribute("isAbstract","false");	
				// endpoint 1 
				Element elAsConn = new Element("Association.connection",nsUML);
				elAs.addContent(elAsConn);
				Element elAsEnd1 = new Element("AssociationEnd",nsUML);
				elAsEnd1.setAttribute("xmi.id","ep" + idSeq++);
				elAsEnd1.setAttribute("name",association.getEp1RoleName());
				elAsEnd1.setAttribute("visibility","public");
				elAsEnd1.setAttribute("isSpecification","false");
				elAsEnd1.setAttribute("isNavigable","true");
				elAsEnd1.setAttribute("ordering","unordered");	
				elAsEnd1.setAttribute("aggregation","none");	
				elAsEnd1.setAttribute("targetScope","instance");	
				elAsEnd1.setAttribute("changeability","changeable");	
				Element elAsEndMult1 = new Element("AssociationEnd.multiplicity",nsUML);
				elAsEnd1.addContent(elAsEndMult1);
				Element elAsMult1 = new Element("Multiplicity",nsUML);
				// Multiplicity ids come from the shared tagValIdx counter, so they are bare
				// numbers unique within one run.
				elAsMult1.setAttribute("xmi.id",tagValIdx++ + "");
				elAsEndMult1.addContent(elAsMult1);
				Element elAsMultR1 = new Element("Multiplicity.range",nsUML);
				elAsMult1.addContent(elAsMultR1);
				Element elAsMultRange1 = new Element("MultiplicityRange",nsUML);
				elAsMultRange1.setAttribute("xmi.id",tagValIdx++ + "");
				elAsMultRange1.setAttribute("lower",association.getEp1Min());
				elAsMultRange1.setAttribute("upper",association.getEp1Max());
				elAsMultR1.addContent(elAsMultRange1);
				Element elAsPart1 = new Element("AssociationEnd.participant",nsUML);
				elAsEnd1.addContent(elAsPart1);
				Element elAsPartC1 = new Element("Class",nsUML);
				elAsPartC1.setAttribute("xmi.idref",association.getEp1ElemId());
				elAsPart1.addContent(elAsPartC1);
				// An empty stereotype id means the relation had no base relation, so the end gets
				// no ModelElement.stereotype.
				if (!association.getEp1Stereotype().equalsIgnoreCase("") ) {
					Element elAsMeSt1 = new Element("ModelElement.stereotype",nsUML);
					elAsEnd1.addContent(elAsMeSt1);
					Element elAsSt1 = new Element("Stereotype",nsUML);
					elAsSt1.setAttribute("xmi.idref",association.getEp1Stereotype());
					elAsMeSt1.addContent(elAsSt1);
				}
				alEndPoint.add(elAsEnd1);
				// endpoint2 
				Element elAsEnd2 = new Element("AssociationEnd",nsUML);
				elAsEnd2.setAttribute("xmi.id","ep" + idSeq++);
				elAsEnd2.setAttribute("name",association.getEp2RoleName());
				elAsEnd2.setAttribute("visibility","public");
				elAsEnd2.setAttribute("isSpecification","false");
				elAsEnd2.setAttribute("isNavigable","true");
				elAsEnd2.setAttribute("ordering","unordered");	
				elAsEnd2.setAttribute("aggregation","none");	
				elAsEnd2.setAttribute("targetScope","instance");	
				elAsEnd2.setAttribute("changeability","changeable");	
				Element elAsEndMult2 = new Element("AssociationEnd.multiplicity",nsUML);
				elAsEnd2.addContent(elAsEndMult2);
				Element elAsMult2 = new Element("Multiplicity",nsUML);
				elAsMult2.setAttribute("xmi.id",tagValIdx++ + "");
				elAsEndMult2.addContent(elAsMult2);
				Element elAsMultR2 = new Element("Multiplicity.range",nsUML);
				elAsMult2.addContent(elAsMultR2);
				Element elAsMultRange2 = new Element("MultiplicityRange",nsUML);
				elAsMultRange2.setAttribute("xmi.id",tagValIdx++ + "");
				elAsMultRange2.setAttribute("lower",association.getEp2Min());
				elAsMultRange2.setAttribute("upper",association.getEp2Max());
				elAsMultR2.addContent(elAsMultRange2);
				Element elAsPart2 = new Element("AssociationEnd.participant",nsUML);
				elAsEnd2.addContent(elAsPart2);
				Element elAsPartC2 = new Element("Class",nsUML);
				elAsPartC2.setAttribute("xmi.idref",association.getEp2ElemId());
				elAsPart2.addContent(elAsPartC2);
                // Same rule as for the first end: an empty id writes no stereotype.
                if (!association.getEp2Stereotype().equalsIgnoreCase("") ) {                    
    				Element elAsMeSt2 = new Element("ModelElement.stereotype",nsUML);
    				elAsEnd2.addContent(elAsMeSt2);
    				Element elAsSt2 = new Element("Stereotype",nsUML);
    				elAsSt2.setAttribute("xmi.idref",association.getEp2Stereotype());
    				elAsMeSt2.addContent(elAsSt2);
    					
                }

				alEndPoint.add(elAsEnd2);
				elAsConn.setContent(alEndPoint);
				alElements.add(elAs);
			}
		} catch (Exception ex) { System.out.println(" Exception in adding associations " + rcGenEx); ex.printStackTrace(); return rcGenEx; }
		return rcOk;
	}
	
	/**
	 * Builds one UML Attribute for aa and appends it to alAttrs. It writes a base attribute
	 * stereotype ref when one exists, the tagged values unique, length and autogenerate, a data
	 * type ref and a multiplicity. An AoException returns rcGenEx, and the caller then stops
	 * converting that element's attributes.
	 */
	private int genAppAttrUML(ApplicationAttribute aa, ArrayList alAttrs) {
		try {
			
			Element elAppAttr = new Element("Attribute",nsUML);
			elAppAttr.setAttribute("xmi.id","aa" + idSeq++);
			elAppAttr.setAttribute("name",aa.getName());
			elAppAttr.setAttribute("visibility","private");
			elAppAttr.setAttribute("isSpecification","false");
			elAppAttr.setAttribute("ownerScope","instance");
			elAppAttr.setAttribute("changeability","changeable");
			
			
			// lookup baseAttr map, no map - create entry
			String baseAttrName = null;
			String baId = "";
			try {
				// Any exception here, including one from an attribute without a base attribute,
				// leaves baseAttrName null, so no stereotype is written.
				baseAttrName = aa.getBaseAttribute().getName();
			
			} catch (Exception ex) { }
			if (baseAttrName != null) {
			
				if (hmBaseAttributes.containsKey(baseAttrName)) {
					baId = (String)hmBaseAttributes.get(baseAttrName);
				
				} else {
					// The first attribute with a given base name creates its "ba" id; later
					// attributes with that name reuse it, so one stereotype covers them all.
					baId = "ba" + idSeq++;
					hmBaseAttributes.put(baseAttrName, baId);
				}
				Element elAppAttrMeSt = new Element("ModelElement.stereotype",nsUML);
				Element elAppAttrSt = new Element("Stereotype",nsUML);
				elAppAttrSt.setAttribute("xmi.idref",baId);
				elAppAttrMeSt.addContent(elAppAttrSt);
				elAppAttr.addContent(elAppAttrMeSt);
			}
			// attribute length, unique, obligatory
			int attrLength = 0;
			boolean bAutogenerated = false;
			boolean bObligatory = false;
			boolean bUnique = false;
			// If reading these properties fails, the defaults stay: length 0 and all flags false.
			try {
				attrLength = aa.getLength();
				bAutogenerated = aa.isAutogenerated();
				bObligatory    = aa.isObligatory();
				bUnique        = aa.isUnique();
				
				
			
			} catch (Exception ex) { 
				System.out.println(" Exception obtaining attribute  " + ex.getMessage() );
				ex.printStackTrace(); 
			}
			// modelelement taggedValue
			Element elModelElemTagValues = new Element("ModelElement.taggedValue",nsUML);
			
			ArrayList alPropertyTags = new ArrayList();
			// The three tags are always written in this order. Their values are the text forms,
			// for example "true", "20", "false", which genAppAttribute parses back.
			alPropertyTags.add(genAttributePropertyTag("unique"      ,bUnique+""));
			alPropertyTags.add(genAttributePropertyTag("length"      ,attrLength + ""));
			alPropertyTags.add(genAttributePropertyTag("autogenerate",bAutogenerated + ""));
			
			elModelElemTagValues.addContent(alPropertyTags);
			elAppAttr.addContent(elModelElemTagValues);
			
			// data type
			Element elAppAttrSF  = new Element("StructuralFeature.type",nsUML);
			Element elAppAttrDt  = new Element("Datatype",nsUML);
			// The ref is "dt" plus the DataType value(); it names the DataType that genDataType
			// creates with the same index.
			elAppAttrDt.setAttribute("xmi.idref","dt" + aa.getDataType().value());
			elAppAttrSF.addContent(elAppAttrDt);
			elAppAttr.addContent(elAppAttrSF);
			// multiplicity 
			Element elSFmult = new Element("StructuralFeature.multiplicity",nsUML);
			Element elMultiplicity = new Element("Multiplicity",nsUML);
			elMultiplicity.setAttribute("xmi.id",tagValIdx++ + "");
			Element elMultRange1 = new Element("Multiplicity.range",nsUML);
			Element elMultRange2 = new Element("MultiplicityRange",nsUML);
			elMultRange2.setAttribute("xmi.id",tagValIdx++ + "");
			// Obligatory maps to multiplicity 1..1, otherwise 0..1; genAppAttribute reads back
			// only the lower bound.
			if (bObligatory) {
				elMultRange2.setAttribute("lower", "1");
			} else {
				elMultRange2.setAttribute("lower", "0");
			}
			elMultRange2.setAttribute("upper", "1");
			elMultRange1.addContent(elMultRange2);
			elMultiplicity.addContent(elMultRange1);
			elSFmult.addContent(elMultiplicity);
			elAppAttr.addContent(elSFmult);
			
			alAttrs.add(elAppAttr);
		} catch (AoException ex) { ex.printStackTrace(); return rcGenEx; }
		return rcOk;
	}
	
    /**
     * Builds one TaggedValue with id "tv_" plus the next tagValIdx, the value as text, and a type
     * ref "ap_<tagName>". That ref only resolves when genAttributePropertyTagDef has created the
     * matching definition.
     */
    private  Element genAttributePropertyTag(String tagName, String tagValue){
		Element elTagDef = new Element("TaggedValue",nsUML);
		elTagDef.setAttribute("xmi.id","tv_" + tagValIdx++);
		elTagDef.setAttribute("name",tagName);
		elTagDef.setAttribute("isSpecification","false");
		elTagDef.addContent(new Element("TaggedValue.dataValue",nsUML).addContent(tagValue));
		Element elType =  new Element("TaggedValue.type",nsUML);
		Element elTagDefinition = new Element("TagDefinition",nsUML);
		elTagDefinition.setAttribute("xmi.idref","ap_" + tagName);
		elType.addContent(elTagDefinition);
		elTagDef.addContent(elType);
		return elTagDef;
	}
	
	/**
	 * Returns null instead of throwing when the lookup fails for any reason.
	 */
	private ApplicationElement getElementByName(ApplicationStructure as, String Name)   {
		try {
			return as.getElementByName(Name);
		}  catch (Exception e) { }
		return null;
	}
	
	
	
	/**
	 * Returns the same list object as getAlLogMessages.
	 */
	public ArrayList getMessages() {
		return alLogMessages;
	}
	/**
	 * Returns the same list object as getAlErrMessages.
	 */
	public ArrayList getErrors() {
		return alErrMessages;
	}

	/**
	 * Returns the index of the first case-insensitive match in baseElem, for example "aotest"
	 * gives 0 and "AoUnit" gives 20. It also returns 0 when nothing matches or when type is not
	 * "element", which is the same id as AoTest.
	 */
	private int getStereotypeId(String type, String name) {
		if (type. equalsIgnoreCase("element") ) {
			for ( int i=0 ;i < baseElem.length; i++) {
				if (baseElem[i]. equalsIgnoreCase(name) ) {
					return i;
					
				}
			}
		}
		
		return 0;
	}

	public ArrayList getAlErrMessages() {
		return alErrMessages;
	}

	public ArrayList getAlLogMessages() {
		return alLogMessages;
	}

	public Document getOutputDoc() {
		return outputDoc;
	}

	/**
	 * Holds the value the last step wrote, not necessarily the final result of a public call.
	 */
	public int getRc() {
		return rc;
	}

	/**
	 * Both genASfromUML and genUMLfromAS replace this value with their own argument.
	 */
	public void setAs(ApplicationStructure as) {
		this.as = as;
	}

	public void setConfigFileName(String configFileName) {
	}
	
	
	/**
	 * Maps a type name case-insensitively to its DataType constant. Unmatched names, including
	 * DT_ID and DS_ID from dataTypes, give DT_UNKNOWN, and a null name throws a
	 * NullPointerException.
	 */
	public static DataType getDataType(String name) {
		
		if      ( name.equalsIgnoreCase("DT_BLOB"))              return DataType.DT_BLOB;
		else if ( name.equalsIgnoreCase("DT_SHORT"))             return DataType.DT_SHORT;
		else if ( name.equalsIgnoreCase("DT_FLOAT"))             return DataType.DT_FLOAT;
		else if ( name.equalsIgnoreCase("DT_LONG"))              return DataType.DT_LONG;
		else if ( name.equalsIgnoreCase("DT_STRING"))            return DataType.DT_STRING;
		else if ( name.equalsIgnoreCase("DT_UNKNOWN"))           return DataType.DT_UNKNOWN;
		else if ( name.equalsIgnoreCase("DT_LONGLONG"))          return DataType.DT_LONGLONG;
		else if ( name.equalsIgnoreCase("DT_EXTERNALREFERENCE")) return DataType.DT_EXTERNALREFERENCE;
		else if ( name.equalsIgnoreCase("DT_DOUBLE"))            return DataType.DT_DOUBLE;
		else if ( name.equalsIgnoreCase("DT_DCOMPLEX"))          return DataType.DT_DCOMPLEX;
		else if ( name.equalsIgnoreCase("DT_DATE"))              return DataType.DT_DATE;
		else if ( name.equalsIgnoreCase("DT_COMPLEX"))           return DataType.DT_COMPLEX;
		else if ( name.equalsIgnoreCase("DT_BYTESTR"))           return DataType.DT_BYTESTR;
		else if ( name.equalsIgnoreCase("DT_BYTE"))              return DataType.DT_BYTE;
		else if ( name.equalsIgnoreCase("DT_BOOLEAN"))           return DataType.DT_BOOLEAN;
		else if ( name.equalsIgnoreCase("DS_SHORT"))             return DataType.DS_SHORT;
		else if ( name.equalsIgnoreCase("DS_FLOAT"))             return DataType.DS_FLOAT;
		else if ( name.equalsIgnoreCase("DS_LONG"))              return DataType.DS_LONG;
		else if ( name.equalsIgnoreCase("DS_STRING"))            return DataType.DS_STRING;
		else if ( name.equalsIgnoreCase("DS_LONGLONG"))          return DataType.DS_LONGLONG;
		else if ( name.equalsIgnoreCase("DS_EXTERNALREFERENCE")) return DataType.DS_EXTERNALREFERENCE;
		else if ( name.equalsIgnoreCase("DS_DOUBLE"))            return DataType.DS_DOUBLE;
		else if ( name.equalsIgnoreCase("DS_DCOMPLEX"))          return DataType.DS_DCOMPLEX;
		else if ( name.equalsIgnoreCase("DS_DATE"))              return DataType.DS_DATE;
		else if ( name.equalsIgnoreCase("DS_COMPLEX"))           return DataType.DS_COMPLEX;
		else if ( name.equalsIgnoreCase("DS_BYTESTR"))           return DataType.DS_BYTESTR;
		else if ( name.equalsIgnoreCase("DS_BYTE"))              return DataType.DS_BYTE;
		else if ( name.equalsIgnoreCase("DS_BOOLEAN"))           return DataType.DS_BOOLEAN;
		else                                                     return DataType.DT_UNKNOWN;
			

	}
	
	
	/**
	 * Prints the element's name indented by depth spaces, then recurses into its child elements
	 * with depth plus one, printing the whole subtree depth-first.
	 */
	private static void listChildren(Element current, int depth) {
		printSpaces(depth);
	    System.out.println(current.getName());
	    List children = current.getChildren();
	    Iterator iterator = children.iterator();
	    while (iterator.hasNext()) {
	        Element child = (Element) iterator.next();
	        listChildren(child, depth+1);
	    }
	}
	
	/**
	 * Prints n spaces without a line break; n of zero or less prints nothing.
	 */
	private static void printSpaces(int n) {
	    for (int i = 0; i < n; i++) {
	        System.out.print(' ');
	    }
	}
	

}
