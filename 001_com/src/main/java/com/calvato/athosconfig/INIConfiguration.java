package com.calvato.athosconfig;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** Reads and Writes Athos program descriptions from/to AthOS.INI type disk files.
 */
public class INIConfiguration implements ConfigurationIF {

	/**
	 * The document is built either by the no-argument constructor or lazily by read(); while it is
	 * null the INI file has not been parsed yet.
	 */
	Document doc = null;
	Element root = null;
	String iniFile = null;

	/** Dummy constructor to create a new ini file structure from scratch.*/
	public INIConfiguration() {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = factory.newDocumentBuilder();
			doc = db.newDocument();
		} catch (Throwable t) {
			System.err.println("INIConfiguration.<init()> Error building document");
		}
		// An empty file name marks a structure that was never read from disk; getDocument() skips
		// read() because doc is already set.
		iniFile = "";
		root = doc.createElement("athos_variables");
		root.setAttribute("filename", iniFile);
		root.setAttribute("type", "inifile");
		doc.appendChild(root);
	}

	/** Creates a new INIConfiguration object with the passed string as the fully qualified file name.
	 *  No check is made to determine whether or not the file exists.*/
	public INIConfiguration(String fileName) {
		iniFile = fileName;
	}

	/** Returns a copy of the XML DOM document, reading the INI file first if needed.
	 */
	public Document getDocument() throws Exception {
		if (doc == null) {
			doc = read();
		}
		// A deep clone is returned so callers can edit the tree without changing the cached copy
		// that getType() and later calls rely on.
		return (Document) doc.cloneNode(true);
	}

	/** Returns the name of the document's first node, reading the INI file first if needed.*/
	public String getType() throws Exception {
		if (doc == null) {
			doc = read();
		}
		// The first child is the athos_variables root created by read() or the constructor, so
		// this returns "athos_variables".
		return doc.getFirstChild().getNodeName();
	}

	/** Builds an in-memory DOM representation of the underlying INI file.*/
	protected Document read() throws FileNotFoundException, IOException {

		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = factory.newDocumentBuilder();
			doc = db.newDocument();
		} catch (Throwable t) {
			System.err.println("AthosIni.read() Error building document");
		}
		root = doc.createElement("athos_variables");
		root.setAttribute("type", "inifile");
		root.setAttribute("filename", iniFile);
		doc.appendChild(root);
		// The file name is first looked up as an environment key, with the name itself as
		// fallback, so a variable can redirect the path.
		FileReader fileReader = new FileReader(SystemEnvironment.getEnv(iniFile, iniFile));
		BufferedReader reader = new BufferedReader(fileReader);
		try {
		String line = reader.readLine();
		int idx, len, idx1, idx2;
		// Counted before each line, so the first line read is reported as line 1.
		int count = 0;
		String productName = null;
		String listName = null;
		String description = null;
		String tag;

		Element product = null;
		Element list = null;
		Element elem;
		Element listEntry;
		Node n;
		Comment comment;
		String key, value;

		while (line != null) {
			count++;
			line = line.trim();
			len = line.length();
			// Lines starting with ';' or '#' are comments; empty lines fall to the comment branch
			// but are dropped there.
			if (len > 0 && (line.charAt(0) != ';') & (line.charAt(0) != '#')) {
				// Not a comment line
				if (line.charAt(0) == '[') {
					// Are we beginning with a new athos product?
					idx = line.indexOf(']');
					if (idx >= 0) {
						// Does the description end with a ]
						productName = null;
						listName = null;
						description = null;
						tag = "product";
						// For "[SERVICE \"x\"]" this leaves "SERVICE \"x\"", so the keyword and
						// name are split at the first space.
						line = line.substring(1, idx).trim();
						idx = line.indexOf(' ');
						if (idx > 0) {
							// Could be a SERVICE description, a LIST description or something else.
							if (line.substring(0, idx).toUpperCase().equals("SERVICE")) {
								// A SERVICE is a classic Athos program, and the name is everything after the first space
								productName = line.substring(idx + 1, line.length()).trim();
							} else if (line.substring(0, idx).toUpperCase().equals("LIST")) {
								// A LIST holds arbitrary text lines
								listName = line.substring(idx + 1, line.length()).trim();
								tag = "list";
							} else {
								line = line.toUpperCase();
								if (line.equals("ATHOS")) {
									productName = "ATHOS";
									description = "Global Settings";
									tag = "globals";
								}
							}
						} else {
							line = line.toUpperCase();
							if (line.equals("ATHOS")) {
								productName = "ATHOS";
								description = "Global Settings";
								tag = "globals";
							} else {
								// A bracket header without a space is only valid as [ATHOS];
								// anything else leaves both names null and is reported again
								// below.
								System.err.println("Syntax error at line " + count + "\n--> " + line);
								System.err.flush();
							}
						}
						if (productName != null) {
							// We found a new Athos program or the Athos globals
							list = null;
							idx1 = productName.indexOf("\"");
							idx2 = productName.lastIndexOf("\"");
							// Quotes are optional: "\"abc\"" becomes "abc", while a name with one
							// or no quote is kept as written.
							if (idx2 > idx1) {
								productName = productName.substring(idx1 + 1, idx2).trim();
							}
							comment = null;
							// A comment at the end of the previous section belongs to this new
							// header, so it is moved out and placed before the new element under
							// root.
							if (product != null) {
								n = product.getLastChild();
								if (n != null && n.getNodeType() == Node.COMMENT_NODE) {
									comment = (Comment) product.removeChild(n);
								}
							}
							// The tag is "product" for SERVICE sections and "globals" for [ATHOS].
							product = doc.createElement(tag);
							if (description != null) {
								product.setAttribute("description", description);
							}
							product.setAttribute("name", productName);
							product.setAttribute("service", productName);
							if (comment != null) {
								root.appendChild(comment);
							}
							root.appendChild(product);
						} else if (listName != null) {
							// We found a new LIST
							product = null;
							idx1 = listName.indexOf("\"");
							idx2 = listName.lastIndexOf("\"");
							if (idx2 > idx1) {
								listName = listName.substring(idx1 + 1, idx2).trim();
							}
							comment = null;
							if (product != null) {
								n = product.getLastChild();
								if (n.getNodeType() == Node.COMMENT_NODE) {
									comment = (Comment) product.removeChild(n);
								}
							}
							list = doc.createElement(tag);
							if (description != null) {
								list.setAttribute("description", description);
							}
							list.setAttribute("name", listName);
							if (comment != null) {
								root.appendChild(comment);
							}
							root.appendChild(list);
						} else {
							// listName was null and productName too, so we have a syntax error
							System.err.println("Syntax error at line " + count + "\n--> " + line);
							System.err.flush();
						}
					} else {
						System.err.println("Syntax error at line " + count + "\n--> " + line);
						System.err.flush();
					}
				} else {
					idx = line.indexOf('=');
					// Requires a key before '='; a line starting with '=' is treated like a line
					// without one.
					if (idx > 0 && product != null) {
						key = line.substring(0, idx).trim();
						value = line.substring(idx + 1, len).trim();

						idx1 = value.indexOf("\"");
						idx2 = value.lastIndexOf("\"");
						if (idx2 > idx1) {
							// Only the text between the first and last quote is kept, so trailing
							// text after a closing quote is dropped.
							value = value.substring(idx1 + 1, idx2).trim();
						}
						// DRIVER is handled below, and PRODUCT_CONFIGURATION is never stored, so
						// it is lost when the document is written back.
						if ((key.compareToIgnoreCase("DRIVER") != 0) &
							(key.compareToIgnoreCase("PRODUCT_CONFIGURATION") != 0)) {
							elem = doc.createElement("variable");
							elem.setAttribute("name", key);
							elem.setAttribute("value", value);
							// A SERVICE or ATHOS section is open here; other key/value lines are
							// handled below.
							product.appendChild(elem);
						}
						// A DRIVER line marks the whole section as a translator and replaces any
						// description set earlier.
						if (key.compareToIgnoreCase("DRIVER") == 0) {
							product.setAttribute("package", "driver");
							product.setAttribute("description", "Translator " + value);
							product.setAttribute("drivername", value);
							elem = doc.createElement("variable");
							elem.setAttribute("name", "DRIVER");
							elem.setAttribute("value", value);
							product.appendChild(elem);
						}
					} else {
						// Inside a LIST every other line is kept verbatim as an entry.
						if (list != null) {
							listEntry = doc.createElement("listentry");
							listEntry.setAttribute("value", line);
							list.appendChild(listEntry);
						} else {
							System.err.println("Syntax error at line " + count + "\n--> " + line);
							System.err.flush();
						}
					}
				}
			} else {
				// A comment line
				if (len > 0) {
					if (product == null) {
						n = root.getLastChild();
					} else {
						n = product.getLastChild();
					}
					// Consecutive comment lines merge into one Comment node, joined by newlines.
					if (n != null && n.getNodeType() == Node.COMMENT_NODE) {
						comment = (Comment) n;
						comment.appendData("\n");
						// Drops the leading ';' or '#' and surrounding blanks.
						comment.appendData(line.substring(1, len).trim());
					} else {
						comment = doc.createComment(line.substring(1, len).trim());
						n = null;
					}
					if (n == null) {
						if (product != null) {
							product.appendChild(comment);
						} else {
							root.appendChild(comment);
						}
					}
				}
			}
			line = reader.readLine();
		}
		return doc;
		} finally {
			reader.close();
		}
	}

	/** Writes a comment to the passed output stream. Each line of the comment is written
	 *  prefixed with a semicolon. */
	protected static void write(PrintStream out, Comment comment) {
		String data = comment.getData().trim();
		String[] arr;
		if (data.length() > 0) {
			// Splits on single CR or LF characters, so a CRLF pair yields an empty line that is
			// written as a bare "; ".
			arr = data.split("[\n\r]");
			for (int j = 0; j < arr.length; j++) {
				out.print("; ");
				out.println(arr[j]);
			}
		}
	}
	/** Writes the entries found under the passed element to the passed output stream.*/
	protected static void write(PrintStream out, Element elem) {
		String value, name, dataType;
		NodeList nodeList = elem.getChildNodes();
		Node node;
		Element element;
		int size = nodeList.getLength();
		for (int i = 0; i < size; i++) {
			node = nodeList.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				element = (Element) nodeList.item(i);
				if (element.getTagName().equals("variable")) {
					// Only write the variable to the ini file if it has a value
					value = element.getAttribute("value");
					if (value == null || value.length() == 0) {
						// Empty optional variables are not written, so reading the file back
						// yields no element for them.
						if (AthosConfigModel.isObligatory(element)) {
							// There is no value, we take the default value only for obligatory fields.
							// i.e. there is no explicit entry line for unspecified non obligatory values.
							value = element.getAttribute("default");
						}
					}
					if (value != null && value.length() > 0) {
						name = element.getAttribute("name");
						if (name != null && name.length() > 0) {
							dataType = element.getAttribute("datatype").toUpperCase();
							// Missing attributes come back as the empty string, so this default
							// covers an absent datatype.
							if (dataType == null || dataType.length() == 0) {
								dataType = "DT_STRING";
							}
							if (dataType.equals("DT_STRING")) {
								if (value.charAt(0) == '"') {
									// Assumes a leading quote is matched by a closing one and
									// strips both; "\"a b\"" becomes "a b".
									value = value.substring(1, value.length() - 1).trim();
								}
								// matches() needs the whole value to be one whitespace character,
								// so values that only contain spaces are written unquoted.
								if (value.matches("\\s")) {
									out.println(name + " = \"" + value + "\"");
								} else {
									out.println(name + " = " + value);
								}
							} else if ((dataType.equals("DT_FILE") || dataType.equals("DT_DIRECTORY"))) {
								if (value.charAt(0) == '"') {
									value = value.substring(1, value.length() - 1).trim();
								}
								// File and directory values are always quoted, so paths with
								// spaces keep their full text when read back.
								out.println(name + " = \"" + value + "\"");
							} else {
								out.println(name + " = " + value);
							}
						}
					}
				} else if (element.getTagName().equals("listentry")) {
					out.println(element.getAttribute("value"));
				}
			} else if (node.getNodeType() == Node.COMMENT_NODE) {
				write(out, (Comment) node);
			}
		}
	}

	/** Writes the ini file type structure represented by the passed XML DOM document to the
	 *  passed output stream.*/

	public static void write(PrintStream out, Document doc) {
		Element root, element;
		String service, list;
		Node node, sibling;
		NodeList nodeList = doc.getElementsByTagName("athos_variables");
		int size;

		if (nodeList != null && nodeList.getLength() > 0) {
			root = (Element) nodeList.item(0);
			nodeList = root.getChildNodes();
			size = nodeList.getLength();
			for (int i = 0; i < size; i++) {
				node = nodeList.item(i);
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					element = (Element) node;
					// Only the preceding sibling is checked, which is where read() places a
					// section's leading comment.
					element.getAttribute("name");
					sibling = element.getPreviousSibling();
					if (sibling != null && sibling.getNodeType() == Node.COMMENT_NODE) {
						out.println();
						write(out, (Comment) sibling);
					} else {
						out.println();
					}
					if (element.getTagName().equals("globals")) {
						service = element.getAttribute("name");
						out.println("\n[" + service + "]");
					} else if (element.getTagName().equals("list")) {
						list = element.getAttribute("name");
						out.println("\n[LIST \"" + list + "\"]");
					} else {
						service = element.getAttribute("name");
						// Every element that is neither globals nor list is written as a SERVICE
						// section.
						out.println("[SERVICE \"" + service + "\"]");
					}
					write(out, element);
				}
			}
		}
	}

	public static void main(String[] args) {
		INIConfiguration config = new INIConfiguration("D:/tmp/athos.ini");
		try {
			Document doc = config.getDocument();
			write(System.out, doc);
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
}
