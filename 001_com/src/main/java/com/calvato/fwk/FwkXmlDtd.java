package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkXmlDtdInterface;

import java.util.HashMap;
import java.util.Iterator;

import org.w3c.dom.Node;

/**
 * The class FwkXmlDtd.
 *
 * $Revision: 1.5 $
 *
 */
public class FwkXmlDtd implements FwkXmlDtdInterface {
	HashMap map;
	HashMap hierarchy;
	public FwkXmlDtd() {
		map = new HashMap();
		hierarchy = new HashMap();
	}
	// Add the element children of node, optionally for the whole subtree
	public void addElementsOfNode(Node node, boolean recursive) {
		if(node.hasChildNodes()) {
			for(Node child=node.getFirstChild();child!=null;child=child.getNextSibling()) {
    			if(child.getNodeType()==Node.ELEMENT_NODE) {
    				// Each pair records the name of the current node as the parent. In recursive
    				// mode every nested level adds its own parent-child pairs.
    				addElement(node.getNodeName(), child.getNodeName());
    				if(recursive) {
    					addElementsOfNode(child, recursive);
    				}
    			}
			}
		}
	}
	/**
	 * Add an element and one of its subelements to the list
	 * @param parent java.lang.String. Name of the parent.
	 * @param child  java.lang.String. Name of the subelement.
	 */
	public void addElement(String parent, String child) {
		FwkSortedArray children = (FwkSortedArray)hierarchy.get(parent);
		if(children==null) {
			children = new FwkSortedArray();
			// Every element that gets a child entry also lists these four general elements. Their
			// own declarations are written at the end of toString.
			children.add("Command");
			children.add("Property");
			children.add("Map");
			children.add("Dictionary");
			hierarchy.put(parent, children);
		}
		children.add(child);
	}
	/**
	 * Add all attributes in the FwkArrayInterface to the element of the specified name
	 * @param name java.lang.String. Name of the element.
	 * @param attrs FwkArrayInterface*. List of attributes of the element.
	 */
	public void addAttributes(String name, FwkArrayInterface attrs) {
		int size = attrs.size();
		for(int i=0;i<size;i++) {
			addAttribute(name, (String)attrs.get(i));
		}
	}
	/**
	 * Add attribute attr to the decl of the element with the specified name
	 * @param name java.lang.String. Name of the element.
	 * @param attr java.lang.String. Name of the attribute.
	 */
	public void addAttribute(String name, String attr) {
		FwkArrayInterface arr;
		// Attributes are collected per element name, each element in its own FwkSortedArray.
		if(map.containsKey(name)){
			arr = (FwkArrayInterface)map.get(name);
		} else {
			arr = new FwkSortedArray();
			map.put(name, arr);
		}
		arr.add(attr);
	}
	/**
	 * Check whether there are attributes defined for the element with
	 * the specified name
	 * @param name java.lang.String. Name of the element.
	 * @return boolean*
	 */
	public boolean areAttributesDefinedFor(String name) {
		// This is true only after at least one addAttribute call for the name. An empty list
		// passed to addAttributes creates no entry.
		return map.containsKey(name);
	}
	/**
	 * Dump the element and attribute declarations into a string buffer.
	 * @param elemName java.lang.String. Name of the element.
	 */
	public void dumpElement(StringBuffer buf, String leading, String elemName) {
		buf.append(leading+"<!ELEMENT "+elemName+" (");
		FwkArrayInterface arr = (FwkArrayInterface)hierarchy.get(elemName);
		if(arr!=null) {
			int attrSize = arr.size();
			for(int i=0;i<attrSize;i++) {
				buf.append('\n');
				buf.append(leading+"   ");
				buf.append(arr.get(i));
				buf.append(" |");
			}
			// Replace last "|" by ")"
			buf.setCharAt(buf.length()-1, ')');
		} else {
			buf.append("#PCDATA)");
		}
		buf.append("*>\n");
		buf.append(leading+"<!ATTLIST "+elemName+"\n");
		arr = (FwkArrayInterface)map.get(elemName);
		if(arr!=null && arr.size()!=0) {
			int size = arr.size();
			for(int i=0;i<size;i++) {
				buf.append(leading+"   ");
				buf.append(arr.get(i));
				buf.append("     CDATA #IMPLIED\n");
			}
		}
		// Every dumped element declares Name and InstanceOf as required, whether or not any
		// attributes were collected for it.
		buf.append(leading+"   "+"Name"+"          CDATA #REQUIRED\n");
		buf.append(leading+"   "+"InstanceOf"+"    CDATA #REQUIRED\n");
		buf.append(leading+"   "+"Interpreter"+"   CDATA #IMPLIED>\n\n");
	}
	/**
	 * Builds the DTD text of all collected elements and attributes.
	 * @param leading java.lang.String*. If not null, this string is the leading string for line leading
	 * @return java.lang.String*. The resulting string
	 */
	public String toString(String leading, String rootName) {
		// A null prefix is treated as no indentation.
		if(leading==null)
			leading = "";
		StringBuffer objList = new StringBuffer();
		objList.append("\n<!--\n");
		objList.append("     ************************************************\n");
		objList.append("     * This file is machine generated!!!            *\n");
		objList.append("     * Do not change it by hand!!!                  *\n");
		// The current date is written into the header, so two calls never produce identical text.
		objList.append("     * "+new java.util.Date()+"           *\n");
		objList.append("     * Copyright ©, 2000-"+FwkContainer.getYear()+"                       *\n");
		objList.append("     * Example Software GmbH                        *\n");
		objList.append("     * Musterweg 1                                  *\n");
		objList.append("     * 12345 Musterstadt; Germany                   *\n");
		objList.append("     * email: support@vendor.example                *\n");
		objList.append("     * Tel: 00-(0)0000/00000, Fax: 00-(0)0000/00001 *\n");
		objList.append("     ************************************************\n");
		objList.append("-->\n\n");
		// Iterate over all available DTD info fragments
		java.util.Set names = new java.util.LinkedHashSet(hierarchy.keySet());
		java.util.Set extra = new java.util.LinkedHashSet(map.keySet());
		Iterator it = hierarchy.values().iterator();
		while(it.hasNext()) {
			FwkArrayInterface children = (FwkArrayInterface)it.next();
			for(int i=0;i<children.size();i++)
				extra.add(children.get(i));
		}
		extra.removeAll(java.util.Arrays.asList(new String[]{"Command","Property","Map","Dictionary","Entry"}));
		names.addAll(extra);
		it = names.iterator();
		while(it.hasNext()) {
			String name = (String)it.next();
			dumpElement(objList, leading, name);
		}
		// Last - general elements
		objList.append(leading+"<!ELEMENT "+"Dictionary"+"   ("+"Map"+")>\n");
		objList.append(leading+"<!ATTLIST "+"Dictionary"+"\n");
		objList.append(leading+"    "+"Name"+"          CDATA #IMPLIED>\n\n");
		objList.append(leading+"<!ELEMENT "+"Map"+"   ("+"Entry"+" | "+"Object"+")*>\n");
		objList.append(leading+"<!ATTLIST "+"Map"+"\n");
		objList.append(leading+"    "+"Name"+"          CDATA #IMPLIED>\n\n");
		objList.append(leading+"<!ELEMENT "+"Entry"+" EMPTY>\n");
		objList.append(leading+"<!ATTLIST "+"Entry"+"\n");
		objList.append(leading+"    "+"Name"+"          CDATA #REQUIRED\n");
		objList.append(leading+"    "+"Value"+"         CDATA #REQUIRED\n");
		objList.append(leading+"    "+"Interpreter"+"   CDATA #IMPLIED>\n\n");
		objList.append(leading+"<!ELEMENT "+"Property"+"   (#PCDATA)>\n");
		objList.append(leading+"<!ATTLIST "+"Property"+"\n");
		objList.append(leading+"    "+"Name"+"          CDATA #REQUIRED\n");
		objList.append(leading+"    "+"Interpreter"+"   CDATA #IMPLIED>\n\n");
		objList.append(leading+"<!ELEMENT "+"Command"+"   ("+"Property"+" | "+"Command"+")*>\n");
		objList.append(leading+"<!ATTLIST "+"Command"+"\n");
		objList.append(leading+"    "+"Name"+"          CDATA #REQUIRED\n");
		objList.append(leading+"    "+"InstanceOf"+"    CDATA #REQUIRED\n");
		objList.append(leading+"    "+"Interpreter"+"   CDATA #IMPLIED>\n\n");
		return objList.toString();
	}
}
