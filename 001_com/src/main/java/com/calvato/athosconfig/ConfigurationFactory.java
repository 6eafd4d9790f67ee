package com.calvato.athosconfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Vector;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This is the factory for the creation of an XML document that represents
 * the configuration.
 */
public class ConfigurationFactory
{
    public static final String[][] XML_REPLACEMENTS =
    {
        {"&", "&amp;"},
        {"<", "&lt;"},
        {">", "&gt;"},
        {"\\n", "&#x0a;"},
        {"\\r", "&#x0d;"},
        {"\"", "&quot;"},
        {"'", "&apos;"},
        {"\u0007","/"}
    };

    public static final String[][] REVERSE_XML_REPLACEMENTS =
    {
        {"&lt;","<"},
        {"&gt;",">"},
        {"&#x0d;","\r"},
        {"&#x0a;","\n"},
        {"&quot;","\""},
        {"&apos;","'"},
        {"&amp;","&"}
    };

    /**
     * Read the configuration from a database.
     * 
     * @return always <code>null</code>
     */
    public static ConfigurationIF getFromDatabase()
    {
        return null;
    }
    
    
    /**
     * This method converts a special character to a XML entity to avoid problems
     * during parsing of the created XML document.
     */
    public static String convertToXML(String in)
    {
        String ret = in;
        
        if (in != null)
        {
            ret = in.replaceAll(XML_REPLACEMENTS[0][0], XML_REPLACEMENTS[0][1]);
            int size = XML_REPLACEMENTS.length;
        
            for (int i=1; i<size; i++)
            {
                ret = ret.replaceAll(XML_REPLACEMENTS[i][0], XML_REPLACEMENTS[i][1]);
            }
        }
        
        return ret;
    }
    
    public static String reverse_convertToXML(String in)
    {
        String ret;

        ret = in.replaceAll(REVERSE_XML_REPLACEMENTS[0][0], REVERSE_XML_REPLACEMENTS[0][1]);
        int size = REVERSE_XML_REPLACEMENTS.length;

        for (int i=1; i<size; i++)
        {
            ret = ret.replaceAll(REVERSE_XML_REPLACEMENTS[i][0], REVERSE_XML_REPLACEMENTS[i][1]);
        }
        
        return ret;
    }

    /**
     * This method gets all elements for which a dependency should be checked. The dependencies
     * come first, the given element is the last one in the returned vector.
     * @param element this element was changed recently
     * @return the dependency set
     */
    public static Vector getDependencies(Element element)
    {
        String elemName = element.getAttribute(Constants.PRODUCT_NAME_ATTR);
        Element parent = (Element) element.getParentNode();
        NodeList list = parent.getChildNodes();
        Vector vec = new Vector();
        
        Element elem = null;
        int i, len;
        HashMap foundMap = new HashMap();
        foundMap.put(elemName, elemName);
        boolean found;
        String depend = element.getAttribute(Constants.PRODUCT_DEPENDS_ATTR);
        String name;
        
        len = list.getLength();
        while (depend != null && depend.trim().length() > 0)
        {
            foundMap.put(depend, depend);
            
            found = false;
            name = null;
            for (i=0; !found && i<len; i++)
            {
                Node node = list.item(i);
                if (node.getNodeType() == Node.ELEMENT_NODE)
                {
                    elem = (Element) list.item(i);
                    name = elem.getAttribute(Constants.PRODUCT_DRIVERNAME_ATTR);
                    found = name.equalsIgnoreCase(depend);
                }
            }
            
            if (found)
            {
                vec.insertElementAt(elem, 0);
                depend = elem.getAttribute(Constants.PRODUCT_DEPENDS_ATTR);
                // stop on cyclic dependencies
                if (foundMap.get(depend) != null)
                {
                    depend = null;
                }
            }
            else
            {
                depend = null;
            }
        }

        vec.add(element);
        
        return vec;
    }
    
    
    public static void printOutNode(PrintStream out, String prefix, Node node, boolean recursive)
    {
        String name;
        Node aNode;
        StringBuffer sBuf;
        
        if (node != null)
        {
            if (node.getNodeType() != Node.COMMENT_NODE)
            {
                name = node.getNodeName();
                NamedNodeMap attr = node.getAttributes();
                NodeList children = node.getChildNodes();

                int attrCount = 0;
                if (attr != null)
                {
                    attrCount = attr.getLength();
                }

                int childCount = 0;
                if (children != null)
                {
                    childCount = children.getLength();
                }

                if (attrCount > 0)
                {
                    sBuf = new StringBuffer();
                    sBuf.append(prefix).append("<").append(convertToXML(name));

                    for (int i=0; i<attrCount-1; i++)
                    {
                        aNode = attr.item(i);
                        sBuf.append(" ").append(ConfigurationFactory.convertToXML(aNode.getNodeName()));
                        sBuf.append("=\"").append(ConfigurationFactory.convertToXML(aNode.getNodeValue())).append("\"");
                    }

                    aNode = attr.item(attrCount-1);
                    sBuf.append(" ").append(ConfigurationFactory.convertToXML(aNode.getNodeName()));
                    sBuf.append("=\"").append(ConfigurationFactory.convertToXML(aNode.getNodeValue()));
                    if (childCount == 0)
                    {
                        sBuf.append("\"/>");
                    }
                    else
                    {
                        sBuf.append("\">");
                    }
                    out.println(sBuf.toString());
                }
                else
                {
                    if (childCount == 0)
                    {
                        out.println(new StringBuffer().append(prefix).append("<").append(convertToXML(name)).append("/>").toString());
                    }
                    else
                    {
                        out.println(new StringBuffer().append(prefix).append("<").append(convertToXML(name)).append(">").toString());
                    }
                }

                if (recursive && childCount > 0)
                {
                    for (int i=0; i<childCount; i++)
                    {
                        aNode = children.item(i);
                        if (aNode.getNodeType() != Node.TEXT_NODE)
                        {
                            printOutNode(out, new StringBuffer().append(prefix).append("   ").toString(), aNode, recursive);
                        }
                    }

                    out.println(new StringBuffer().append(prefix).append("</").append(convertToXML(name)).append(">").toString());
                }
            }
            else
            {
                Comment comment = (Comment) node;
                String data = comment.getData().trim();
                if (data.length() > 0)
                {
                    if (data.indexOf('\n') >= 0)
                    {
                        out.println(new StringBuffer().append(prefix).append("<!-- ").toString());
                        String[] arr = data.split("\n");
                        for (int i=0; i<arr.length; i++)
                        {
                            out.print(new StringBuffer().append(prefix).append("     ").toString());
                            out.println(arr[i]);
                        }
                        out.println(new StringBuffer().append(prefix).append("-->").toString());
                    }
                    else
                    {
                        out.print(new StringBuffer().append(prefix).append("<!-- ").toString());
                        out.print(data);
                        out.println(" -->");
                    }
                }
            }
        }
    }
    
    
    public static void writeXML(File file, Document doc) throws Exception
    {
        PrintStream out = new PrintStream(new FileOutputStream(file), false, "ISO-8859-1");
        writeXML(out, doc);
        out.close();
    }

    
    public static void writeXML(PrintStream out, Document doc) throws Exception
    {
        out.println("<?xml version=\"1.0\" encoding=\"ISO-8859-1\" ?>\n");
        
        NodeList list = doc.getChildNodes();
        int len = list.getLength();

        for (int i=0; i<len; i++)
        {
            printOutNode(out, "", list.item(i), true);
        }
    }

    
    
}
