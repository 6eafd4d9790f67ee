package com.calvato.athosconfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * XMLConfiguration
 *
 */
public class XMLConfiguration implements ConfigurationIF {
  /**
   * Loaded on first use by the accessors. If read() returns null, doc stays null and the next call
   * reads again.
   */
  Document doc = null;
  Element root = null;
  /**
   * Cached by getKernel() on first success. It stays null when no product has package kernel, so
   * the search repeats on each call.
   */
  Node kernel;
  String xmlFile;

  /**
   * Create empty XMLConfiguration
   *
   */
  public XMLConfiguration() {
    this.xmlFile = null;
  }

  /**
   * Create XMLConfiguration with file
   *
   * @param xmlFile Name of the file
   */
  public XMLConfiguration(String xmlFile) {
    this.xmlFile = xmlFile;
  }

  /**
   *  Copy Document and return it
   *
   * @return A deep copy of the document is returned
   * @throws Exception
   */
  public Document getDocument() throws Exception {
    if (doc == null) {
      doc = read();
    }
    // Callers get a deep copy, so changes to the returned document never reach the cached one.
    return (Document) doc.cloneNode(true);
  }

  /**
   *  Return type of configuration
   * @return String type of the configuration
   * @throws Exception
   */
  public String getType() throws Exception {
    if (doc == null) {
      doc = read();
    }
    // The type is the name of the document's root element.
    return doc.getDocumentElement().getNodeName();
  }

  /**
   * Get the "product" nodes whose package attribute matches the pattern
   *
   * @param pattern Regular expression for the package, case is ignored
   * @return NodeList Container with products
   */
  public NodeList getPackages(String pattern) throws Exception {
    Element elem;
    ReturnList ret = new ReturnList();

    //read document if not already loaded
    if (doc == null) { doc = read(); }

    NodeList nodeList = doc.getElementsByTagName("product");
    if (nodeList != null && nodeList.getLength() > 0) {
      // Both sides are upper-cased, so matching ignores case. The pattern must match the whole
      // attribute: "APP.*" matches package "application", but "APP" does not.
      pattern = pattern.trim().toUpperCase();
      int size = nodeList.getLength();
      for (int i=0; i < size; i++) {
        elem = (Element) nodeList.item(i);
        String attr = elem.getAttribute("package").toUpperCase();
        // Products without a package attribute give an empty string and are skipped.
        if (attr == null || attr.length() <= 0) { continue; }
        if (attr.matches(pattern)) {
          ret.add(elem);
        }
      }
    }

    return ret;
  }

  /**
   * Finds the product node of the kernel package
   *
   * @return Node The Kernel node
   */
  public Node getKernel() {
    // This method never calls read(), so doc must already be loaded, for example by getDocument().
    // The loop stops at the first product whose package equals kernel, ignoring case.
    if (kernel == null) {
      Element elem;
      NodeList nodeList = doc.getElementsByTagName("product");
      for (int i = 0; kernel == null && i < nodeList.getLength(); i++) {
        elem = (Element) nodeList.item(i);
        if (elem.getAttribute("package").equalsIgnoreCase("kernel")) {
          kernel = elem;
        }
      }
    }
    return kernel;
  }

  /**
   * Reads the configuration file - file must be xml format
   */
  protected Document read() throws FileNotFoundException, IOException {
    Document doc = null;
    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      // external entities are not resolved
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      DocumentBuilder db = factory.newDocumentBuilder();
      if (xmlFile != null) {
        doc = db.parse( new File(xmlFile));
      } else {
        try {
        	// With no file name, the class path resource Constants.ATHOS_CONFIG is parsed through
        	// the AthosConfig class loader, and its URL text becomes xmlFile.
        	xmlFile = (athosConfigClass == null ? (athosConfigClass = classForName("com.calvato.athosconfig.AthosConfig")) : athosConfigClass).getClassLoader().getResource(Constants.ATHOS_CONFIG).toString();
        	doc = db.parse( (athosConfigClass == null ? (athosConfigClass = classForName("com.calvato.athosconfig.AthosConfig")) : athosConfigClass).getClassLoader().getResourceAsStream( Constants.ATHOS_CONFIG ));
        } catch (Throwable t) {
          throw new IOException("Resource \"" +Constants.ATHOS_CONFIG + "\" not found.");
        }
      }
      Element root = doc.getDocumentElement();
      // Records the source on the root element as the attribute filename.
      root.setAttribute("filename", xmlFile);
    } catch (Throwable t) {
      System.err.println("Unable to read \"" + xmlFile + "\".");
    }
    return doc;
  }

  /**
   * Prints the name of each product whose package matches application. The optional argument names
   * the file; otherwise the class path resource is used.
   */
  public static void main(String[] args) {
    XMLConfiguration config;
    if (args.length == 0) {
      config = new XMLConfiguration();
    } else {
      config = new XMLConfiguration(args[0]);
    }

    try {
      config.getDocument();
      NodeList list = config.getPackages("application");
      for (int i = 0; i < list.getLength(); i++) {
        System.out.println(((Element) list.item(i)).getAttribute("name"));
      }
    } catch (Throwable t) {
      t.printStackTrace();
    }
  }

  /**
   * A NodeList over a Vector that keeps insertion order. item() throws for an index out of range,
   * where DOM lists return null.
   */
  protected class ReturnList implements NodeList {
    Vector vec = new Vector();

    public ReturnList() {
    }
    public void add(Node node) {
      vec.add(node);
    }
    public int getLength() {
      return vec.size();
    }
    public Node item(int idx) {
      return (Node) (vec.get(idx));
    }
  }

  static Class athosConfigClass;
  /**
   * A missing class surfaces as NoClassDefFoundError, with the ClassNotFoundException as its
   * cause.
   */
  static Class classForName(String className) {
      try {
          try {
              return Class.forName(className);
          } catch (ClassNotFoundException e) {
              throw new NoClassDefFoundError().initCause(e);
          }
      } catch(Throwable t) {
          throw rethrow(t);
      }
  }

  /**
   * The unchecked generic cast lets any throwable, checked or not, pass without a throws clause.
   * The method always throws and never returns.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
      throw (T) t;
  }
}
