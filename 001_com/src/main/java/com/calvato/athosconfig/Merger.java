/*
 * Combines a configuration document whose root type is database with one whose root type is
 * inifile into a new document. mergeConfig accepts the two in either order and copies each
 * top-level inifile element with cloneElement. It pairs each copy with the database element of the
 * same drivername, and mergeElement folds that element in recursively by matching name attributes.
 * Values already in the inifile copy win, and database attributes and children only fill gaps.
 * Comment and text nodes are carried over as comments.
 */
package com.calvato.athosconfig;

import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.CharacterData;
import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
* Merges an <i>inifile</i> config document with a <i>database</i> config document.<br>
* i.e. calling
* <code>
*   m_document=<br>
* 	com.calvato.athosconfig.Merger.mergeConfig(m_document,m_iniObject.getDocument());
* </code>
*/
public class Merger
{

	/**
	* Merges an <i>inifile</i> document with a <i>database</i> document, in either order.<br>
	* <i>inifile</i> Elements are copied; attributes and sub elements of matching
	* <i>database</i> Elements are added where they are missing.
	* @return A Document containing the merged values where the type
    *             attribute in root node becomes "inifile".
	*/
    public static Document mergeConfig(Document a_doc1, Document a_doc2) throws Exception
    {
		Document doc1=a_doc1;
		Document doc2=a_doc2;
    	// test type attributes of both root nodes 
   		Element fas1=a_doc1.getDocumentElement();
   		Element fas2=a_doc2.getDocumentElement();
		// After this branch fas1 always holds the database root and fas2 the inifile root. The
		// type test ignores case, and any other type in either position throws.
		if( fas1.getAttribute("type").equalsIgnoreCase("database") )
		{
			if( !fas2.getAttribute("type").equalsIgnoreCase("inifile") )
				throw new Exception( "Second document is not fo type \"inifile\"." );
		}
		else if( fas1.getAttribute("type").equalsIgnoreCase("inifile") )
		{
			if( !fas2.getAttribute("type").equalsIgnoreCase("database") )
				throw new Exception( "Second document is not fo type \"database\"." );
				
			doc1=a_doc2;
			doc2=a_doc1;
			fas1=a_doc2.getDocumentElement();
   			fas2=a_doc1.getDocumentElement();
		}
		else 
			throw new Exception( "Unknown athos_variables type attribute \"" + fas1.getAttribute("type") + "\"." );

		Document newDoc=null;
   		try
   		{
			DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = builderFactory.newDocumentBuilder();
			newDoc= builder.newDocument();
   		} catch(Throwable t) { System.err.println("AthosIni.read() Error building document"); }
   		
   		// create new root node and copy attributes from the inifile root
 		Element root = newDoc.createElement("athos_variables");
		// The new root takes every inifile root attribute and then has type forced to lower case,
		// so a root typed "IniFile" comes out as "inifile".
		NamedNodeMap atts = fas2.getAttributes();
		int len = atts.getLength();
		for(int i=0; i<len; i++)
		{
			Attr attr = (Attr)atts.item(i);
			root.setAttribute(attr.getName(), attr.getValue());
		}
		root.setAttribute("type", "inifile");
		newDoc.appendChild(root);

   		//iterate through inifile nodes and update database nodes, if any
   		NodeList classNodeList1 = fas2.getChildNodes();
   		NodeList classNodeList2 = fas1.getChildNodes();
   		Node node;
   		Element class1;
   		// Only the inifile's top-level children drive the output, so a database element with no
   		// inifile element of the same drivername is not copied.
   		len = classNodeList1.getLength();
   		for(int i=0; i<len; i++)
   		{
			node = classNodeList1.item(i);
			// Text nodes, including whitespace between elements, are turned into comment nodes
			// rather than text.
			if( node.getNodeType() == Node.ELEMENT_NODE )
			{
				class1=(Element) classNodeList1.item(i);
				class1 = cloneElement(newDoc,class1);
				if(class1 != null)
				{
					String dName = class1.getAttribute("drivername");
					int count = 0;
					boolean found = false;
					Element class2 = null;
					// Finds the first database child element whose drivername equals dName,
					// ignoring case. An element without drivername yields "", so it matches the
					// first database element that also lacks one.
					while(!found && count < classNodeList2.getLength())
					{
						node = classNodeList2.item(count);
						if( node.getNodeType() == Node.ELEMENT_NODE )
						{
							class2=(Element) node;
							found = (dName.equalsIgnoreCase(class2.getAttribute("drivername")));
						}
						if(!found)
							count++;
					}
					if(found && class2 != null)
						mergeElement(class1, class2);
					// A copy is appended whether or not a match was merged. A null copy, from a
					// name starting with "@", is skipped entirely.
					root.appendChild(class1);
				}
			}
			else if( node.getNodeType() == Node.COMMENT_NODE )
				root.appendChild(newDoc.createComment( ((Comment)node).getData() ));
			else if( node.getNodeType() == Node.TEXT_NODE )
				root.appendChild(newDoc.createComment( ((CharacterData)node).getData() ));
		}
  		return newDoc;
    }
    
    /**
     * Folds elem2 into elem1 in place; new nodes are created in elem1's owner document. Children
     * of elem2 are matched to elem1's children by name, ignoring case, and are merged recursively
     * if found or cloned into elem1 if not. Children of elem2 with an empty or missing name are
     * skipped.
     */
    public static void mergeElement(Element elem1, Element elem2)
    {
		// copy attributes from elem2 if not exsistent in elem1
		NamedNodeMap atts = elem2.getAttributes();
		int len = atts.getLength();
		for(int i=0; i<len; i++)
		{
			Attr attr = (Attr)atts.item(i);
			// On conflict elem1 wins: if elem1 has value="5" and elem2 has value="7", the value
			// stays 5. An attribute present only in elem2 is copied.
			if( !elem1.hasAttribute(attr.getName()) )
				elem1.setAttribute(attr.getName(), attr.getValue());
		}
		// update or merge elem1 with elem2 in case of matching variable name
   		NodeList nodeList1 = elem2.getChildNodes();
   		NodeList nodeList2 = elem1.getChildNodes();
   		Node node;
   		len = nodeList1.getLength();
   		// count is taken before any appends, so clones added in this loop are never searched. Two
   		// same-named unmatched children of elem2 therefore become two clones.
   		int count = nodeList2.getLength();
   		int count2;
   		HashMap subNodesMap = new HashMap();

   		for(int i=0; i<len; i++)
		{
			node = nodeList1.item(i);
			if( node.getNodeType() == Node.ELEMENT_NODE )
			{
				Element subElement2=(Element) node;
				String name = subElement2.getAttribute("name");
				if( name != null && name.length()>0)
				{
					count2 = 0;
					boolean found = false;
					Element subElement1 = null;
					while(!found && count2 < count)
					{
						if( nodeList2.item(count2).getNodeType() == Node.ELEMENT_NODE )
						{
							subElement1=(Element)nodeList2.item(count2);
							String name2 = subElement1.getAttribute("name");
							found = (name2 != null && name2.length() > 0 && name2.equalsIgnoreCase(name));
							if(!found)
								count2++;
						}
						else 
							count2++;
					}
					if(found)
					{
	   		        	mergeElement(subElement1, subElement2);
						subNodesMap.put(subElement1, subElement1);
					}
					else
					{
			    		if(subElement2 != null)
			    		{
							// Returns null for names starting with "@", in which case nothing is
							// appended.
							subElement1 = cloneElement(elem1.getOwnerDocument(),subElement2);
							if(subElement1 != null)
			    				elem1.appendChild(subElement1);
			    		}
						subNodesMap.put(subElement1, subElement1);
					}
				}
			}
			else if( node.getNodeType() == Node.COMMENT_NODE )
        		elem1.appendChild(elem1.getOwnerDocument().createComment( ((Comment)node).getData() ));
        	else if( node.getNodeType() == Node.TEXT_NODE )
        		elem1.appendChild(elem1.getOwnerDocument().createComment( ((CharacterData)node).getData() ));
		}
		nodeList2 = elem1.getChildNodes();
		count2= nodeList2.getLength();
		if(count2 > subNodesMap.size())
		{
			// left over sub nodes are kept
		}
	}
	
	/**
	 * Deep-copies elem into doc with the same tag and attributes, copying child elements
	 * recursively and turning comment and text children into comments. Returns null when doc or
	 * elem is null or when the name starts with "@", so that element's whole subtree is left out
	 * of its parent's copy.
	 */
	public static Element cloneElement(Document doc, Element elem)
	{
		Element ret = null;

		if( doc == null || elem == null || elem.getAttribute("name").startsWith("@") )
			return ret;
		
		ret = doc.createElement( elem.getTagName() );
		NamedNodeMap atts = elem.getAttributes();
		int len = atts.getLength();
		for(int i=0; i<len; i++)
		{
			Attr attr = (Attr)atts.item(i);
			ret.setAttribute(attr.getName(), attr.getValue());
		}
		NodeList nodeList = elem.getChildNodes();
		len = nodeList.getLength();
   		Node node;
		for(int i=0; i<len; i++)
		{
			node = nodeList.item(i);
			if(node != null && node.getNodeType() == Node.ELEMENT_NODE )
			{
				elem = cloneElement(doc, (Element)node);
				if(elem != null)
					ret.appendChild(elem);
			}
			else if( node.getNodeType() == Node.COMMENT_NODE )
				ret.appendChild(doc.createComment( ((Comment)node).getData() ));
			else if( node.getNodeType() == Node.TEXT_NODE )
				ret.appendChild(doc.createComment( ((CharacterData)node).getData() ));
		}
		return ret;
	}
	
	
	/**
	 * Maps each variable name found on variable descendants of both elements, at any depth, to
	 * elem1's element. Among duplicates in elem1 the last in document order is kept. The removal
	 * records a name repeated in elem2 only once.
	 */
	public static HashMap getMergingElement(Element elem1, Element elem2)
	{
		HashMap ret = new HashMap();
		NodeList nodeList = elem1.getElementsByTagName("variable");
		HashMap map = new HashMap();
		Element elem;
		for(int i=0; i<nodeList.getLength(); i++)
		{
			elem=(Element)nodeList.item(i);
			map.put(elem.getAttribute("name"), elem);
		}
		nodeList = elem2.getElementsByTagName("variable");
		for(int i=0; i<nodeList.getLength(); i++)
		{
			elem=(Element)nodeList.item(i);
			String name=elem.getAttribute("name");
			if(map.containsKey(name))
			{
				ret.put(name, map.remove(name));
			}
		}
		return ret;
	}	
	
    /**
     * Merges a database configuration with a fixed ini file and prints the result to standard
     * output as XML and in ini form.
     */
    public static void main(String[] a_par)
    {
		INIConfiguration iniConfig = new INIConfiguration("D:/athos/etc/demo.ini");
		XMLConfiguration dbConfig = new XMLConfiguration();

		try {
			Document doc = mergeConfig(dbConfig.getDocument(), iniConfig.getDocument());
			ConfigurationFactory.writeXML(System.out, doc);
			INIConfiguration.write(System.out, doc);
		}
		catch(Throwable e)
		{
			e.printStackTrace();
		}
    }
}
