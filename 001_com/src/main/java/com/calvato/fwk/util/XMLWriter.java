/*
 * Writes a DOM document to a PrintStream as indented XML text: writeDOM emits the ISO-8859-1
 * declaration once per writer, then writeNode walks the tree from the root element, recursing into
 * element children with three more spaces of indent per level. Every output line passes through
 * println, which can prefix a running line counter shared across all calls on the writer.
 */
package com.calvato.fwk.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** Simple implementation of an XMLWriter
 */
public class XMLWriter {

	PrintStream ps;
	/**
	 * Set by the first createProlog call, so writing several documents with one writer emits the
	 * declaration only once.
	 */
	boolean prologCreated;
	boolean lineNumbering;
	/**
	 * Starts at 1 and is incremented by every println, including the blank line after the prolog,
	 * even while numbering is off.
	 */
	int lineNumber;
		
	public XMLWriter(PrintStream printStream) {
		ps = printStream;
		prologCreated = false;
		lineNumbering = false;
		lineNumber = 1;
	}

	/**
	 * Affects only lines printed after the call; main turns it on before writeDOM so the prolog
	 * lines are numbered as well.
	 */
	public void lineNumbering(boolean flag) {
		lineNumbering = flag;
	}
	
	protected void createProlog() {
		if (! prologCreated) {	
			println("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");
			println();
			prologCreated = true;
		}
	}
	
	public void writeDOM(Document dom) throws IOException {
		writeDOM("", dom);
	}
	
	
	public void writeDOM(String prefix, Document doc) throws IOException {
		createProlog();
		writeNode(prefix, doc.getDocumentElement());
	}
	
	public void writeNode(String prefix, Node node) {
		String name = node.getNodeName();
		NamedNodeMap attr = node.getAttributes();
		NodeList children = node.getChildNodes();
		int attrCount = 0;		
		if (attr != null) {
			attrCount = attr.getLength();
		}
		int childCount = 0;
		// childCount counts all child nodes, including whitespace text, so an element whose only
		// children are text is written as an open and close tag with nothing between.
		if (children != null) {
			childCount = children.getLength();
		}
		
		if (attrCount > 0) {
			
			StringBuffer sBuf = new StringBuffer();
			sBuf.append(prefix).append("<").append(name);
			// Writes every attribute except the last; the last is appended separately so its
			// closing quote can be joined with either "/>" or ">".
			for (int i=0;i<attrCount-1;i++) {
				Node aNode = attr.item(i);
				sBuf.append(" ").append(aNode.getNodeName()).append("=\"").append(escapeAttr(aNode.getNodeValue())).append("\"");		
			}
			Node aNode = attr.item(attrCount-1);
			// Attribute values are written with '"', '<' and '&' replaced by entity references.
			sBuf.append(" ").append(aNode.getNodeName()).append("=\"").append(escapeAttr(aNode.getNodeValue()));		
			
			if (childCount == 0) {
				sBuf.append("\"/>");
			} else {
				sBuf.append("\">");
			}
			
			println(sBuf.toString());	
										
		} else if (childCount == 0) {
			println(new StringBuffer().append(prefix).append("<").append(name).append("/>").toString());			
		} else {
			println(new StringBuffer().append(prefix).append("<").append(name).append(">").toString());
		}
		
		if (childCount > 0) {
			for (int i=0;i<childCount;i++) {
				Node aNode = children.item(i);
				// Only element child nodes are written; text, comments, CDATA sections and
				// processing instructions are skipped.
				if (aNode.getNodeType() == Node.ELEMENT_NODE) {				
					writeNode(new StringBuffer().append(prefix).append("   ").toString(), aNode);
				}
			}	
			// The closing tag uses the same prefix as the opening tag, so it lines up after the
			// indented children.
			println(new StringBuffer().append(prefix).append("</").append(name).append(">").toString());
		}
		
	}
	
	protected void print(String s) {
		ps.print(s);	
	}
	
	protected void println() {
		println("");	
	}
	
	protected void println(String s) {
		if (lineNumbering) {
			ps.print(new StringBuffer().append(lineNumber).append(": ").toString());
		}
		ps.println(s);
		lineNumber++;
	}
	
	/**
	 * For example a<"b becomes a&lt;&quot;b; '>' and apostrophes pass through unchanged, and s
	 * must not be null because its length is read.
	 */
	private static String escapeAttr(String s) {
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': b.append("&amp;"); break;
				case '<': b.append("&lt;"); break;
				case '"': b.append("&quot;"); break;
				default: b.append(c);
			}
		}
		return b.toString();
	}
	
	public static void main(String[] args) {
		XMLWriter writer = new XMLWriter(System.out);
		try {
			FileInputStream in = new FileInputStream(new File("d:/Java/athos_ini.xml"));
			DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
			docBuilderFactory.setValidating(false);
			// do not resolve external entities or DTDs
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			docBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
			Document doc = docBuilder.parse (in);
			in.close();
			// Numbering is switched on before writeDOM, so the output starts with "1: " on the
			// declaration line.
			writer.lineNumbering(true);
			writer.writeDOM(doc);
		} catch (Throwable t) {
			t.printStackTrace();	
		}
			
	}
	
	
}
