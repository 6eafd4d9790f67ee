/*
 * Keeps an Athos configuration as one DOM document and offers edits to it. getDocument lazily
 * builds a default document. It merges an INI-derived and an XML configuration and adds a globals
 * element under the first athos_variables element. openFile replaces that document from an XML
 * file, or rebuilds it from an INI file through createDoc, which turns each INI product into a
 * service via addService. Building a service merges a product pattern with its dependencies, the
 * kernel and matching applications, then moves global variables up into globals and strips local
 * and environment ones from there. Replacing the document or its filename is announced to property
 * change listeners, held both for all properties and per property name.
 */
package com.calvato.athosconfig;

import com.calvato.athosconfig.xml.Factory;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Management of Athos configuration data represented as XML DOM document.
 */
public class AthosConfigModel implements AthosConfigModelIF
{
  /**
   * Listeners told of every property change; created on first registration and kept free of
   * duplicates.
   */
  protected Vector       pListeners = null;
  /**
   * Maps a property name to a Vector of listeners for that name only; an entry is removed once its
   * Vector empties.
   */
  protected HashMap      propListeners = null;
  /**
   * Vetoable listeners for every property, created on first registration.
   */
  protected Vector       vListeners = null;
  /**
   * Maps a property name to a Vector of vetoable listeners for that name.
   */
  protected HashMap      vetoListeners = null;
  /**
   * The current configuration, built lazily by getDocument; most methods edit it in place, and
   * those edits fire no event.
   */
  protected Document     theDocument = null;
  /**
   * Source of products, applications and the kernel; created on first need by getDocument,
   * openFile and the product queries, but read directly by extend and reduce.
   */
  protected XMLConfiguration
                         xmlConfig;
  /**
   * Key passed to the shared Factory when reading properties.
   */
  protected Object       ref;

  /**
   * Parses the GUI description resource from the class path and hands it, together with ref, to
   * the shared Factory before storing ref; each parse failure is rethrown as a plain Exception
   * carrying the original as its cause.
   */
  public AthosConfigModel(Object ref)
       throws Exception
  {
    Document                doc;
    try
    {
      DocumentBuilderFactory  factory = DocumentBuilderFactory.newInstance();
      DocumentBuilder         db = factory.newDocumentBuilder();
      doc = db.parse(AthosConfig.class.getClassLoader().
                     getResourceAsStream(Constants.ATHOS_CONFIG_GUI));
    }
    catch (ParserConfigurationException pce)
    {
      throw new Exception(pce.getMessage(), pce);
    }
    catch (SAXException saxe)
    {
      throw new Exception(saxe.getMessage(), saxe);
    }
    catch (IOException ioe)
    {
      // An I/O failure while reading the resource is reported as the resource not being found.
      throw new Exception("Resource \"" + Constants.ATHOS_CONFIG_GUI +
                          "\" not found.",
                          ioe);
    }
    Factory f = Factory.getInstance();
    f.initialize(ref, doc);
    this.ref = ref;
  }

  /**
   * Drops the current document so getDocument rebuilds the default one; the rebuild's setDocument
   * then fires 'document' with a null old value.
   */
  public void newConfig()
  {
    theDocument = null;
    getDocument();
  }

  public String getProperty(String key, String def)
  {
    // Looks up key in the shared Factory under this model's ref, passing def along as the
    // fallback.
    return Factory.getInstance().getProperty(ref, key, def);
  }

  public GUIFactoryIF getFactory()
  {
    return Factory.getInstance();
  }

  /**
   * Returns the cached document, building it on the first call or after newConfig. A failure while
   * building is printed and leaves theDocument null, so the call returns null and the next call
   * tries again.
   */
  public Document getDocument()
  {
    Element  root = null;
    if (xmlConfig == null)
      xmlConfig = new XMLConfiguration();
    if (theDocument == null)
    {
      INIConfiguration  config = new INIConfiguration();
      try
      {
        // Merges the default INI-derived document with the XML configuration; the result needs an
        // athos_variables element, since its first match becomes the root the globals are appended
        // to.
        Document   doc = Merger.mergeConfig(config.getDocument(),
                                            xmlConfig.getDocument());
        // The globals element is named ATHOS and becomes the last child of the root.
        Element    global = doc.createElement("globals");
        NodeList   nl = doc.getElementsByTagName("athos_variables");
        root = (Element)nl.item(0);
        global.setAttribute("name", "ATHOS");
        root.appendChild(global);
        // With a kernel present, its variables are merged into globals, then every non-global and
        // every non-INI environment variable is stripped, leaving the kernel's global settings.
        Node    kernel = xmlConfig.getKernel();
        if (kernel != null)
        {
          Merger.mergeElement(global, (Element)kernel);
          removeLocal(global);
          removeEnvironment(global);
        }
        // setDocument stores a deep copy, so the returned document is that copy, not doc.
        setDocument(doc);
      }
      catch (Throwable t)
      {
        t.printStackTrace();
      }
    }
    return theDocument;
  }

  /**
   * Without a document this opens the named file instead of renaming; otherwise it rewrites the
   * filename attribute and fires 'filename'.
   */
  public void setFilename(String filename)
       throws Exception
  {
    if (theDocument == null)
      openFile(filename);
    else
    {
      String       old = null;
      NodeList     nodeList = theDocument.getChildNodes();
      int          size = nodeList.getLength();
      // Only the Document's direct children are searched, so athos_variables must be the document
      // root; the loop stops at the first match because getAttribute yields an empty string, never
      // null, for a missing attribute.
      for (int i = 0; old == null && i < size; i++)
      {
        Node    node = nodeList.item(i);
        if (node.getNodeName().equals("athos_variables"))
        {
          Element  root = (Element)node;
          old = root.getAttribute("filename");
          root.setAttribute("filename", filename);
        }
      }
      // With no root of that name, old stays null, no attribute changes and the event reports an
      // empty old value.
      if (old == null)
      {
        old = "";
      }
      firePropertyChange("filename", old, filename);
    }
  }

  /**
   * Stores a deep clone but passes the caller's doc as the event's new value, so listeners receive
   * an object that is not the stored one and edits to either do not reach the other.
   */
  public void setDocument(Document doc)
  {
    Document      old = theDocument;
    theDocument = (Document)doc.cloneNode(true);
    firePropertyChange("document", old, doc);
  }
  
  /**
   * Picks the reader by a case-insensitive .INI suffix: demo.Ini is rebuilt into a full document
   * by createDoc, while demo.xml is read as an XML configuration and stored as is.
   */
  public void openFile(String filename)
       throws Exception
  {
    // createDoc relies on xmlConfig for products and applications, so it is created before either
    // branch.
    if (xmlConfig == null)
      xmlConfig = new XMLConfiguration();
    ConfigurationIF  config = null;
    Document         doc = null;
    if (filename.toUpperCase().endsWith(".INI"))
    {
      config = new INIConfiguration(filename);
      createDoc(config.getDocument());
    }
    else
    {
      config = new XMLConfiguration(filename);
      doc = config.getDocument();
      setDocument(doc);
    }
  }
  
   public void openFile(File file)
       throws Exception
   {
     openFile(file.getAbsolutePath());
   }

   public void saveFile(String filename)
        throws Exception
   {
     saveFile(new File(filename));
   }
  
   public void saveFile(File file)
        throws Exception
   {
     // The stream is not closed if writing throws, and the filename is then not updated.
     // XML is written in the ISO-8859-1 its declaration names, INI in the charset INIConfiguration reads.
     PrintStream  out = file.getName().toUpperCase().endsWith(".INI") ? new PrintStream(new FileOutputStream(file))
                        : new PrintStream(new FileOutputStream(file), false, "ISO-8859-1");
     if (file.getName().toUpperCase().endsWith(".INI"))
       INIConfiguration.write(out, getDocument());
     else
       ConfigurationFactory.writeXML(out, getDocument());
     out.close();
     // With a document present this takes the rename branch, rewriting the root's filename
     // attribute to the saved path and firing 'filename'.
     setFilename(file.toString());
   }
  
  /**
   * Returns the first globals element anywhere in the document, or null if there is none;
   * getDocument may build the document first.
   */
  public Element getGlobal()
  {
    Document     doc = getDocument();
    NodeList     nodeList = doc.getElementsByTagName("globals");
    Element      ret = null;
    if (nodeList != null && nodeList.getLength() > 0)
      ret = (Element)nodeList.item(0);
    return ret;
  }
  
  /**
   * Builds a service element from a product pattern, appends it to the root and returns it. A
   * failure is printed and whatever was built so far, possibly null, is returned. createDoc merges
   * further INI settings into the result.
   */
  public Element addService(Element pattern,
                            String name,
                            NodeList appNodeList)
  {
    Element    element = null;
    try
    {
      Document  doc = getDocument();
      NodeList  nodeList = doc.getElementsByTagName("athos_variables");
      if (nodeList != null && nodeList.getLength() > 0)
      {
        Element   root = (Element)nodeList.item(0);
        // The clone made in this document is what gets renamed and appended to this document's
        // root.
        element = Merger.cloneElement(doc, pattern);
        element.setAttribute("name", name);
        // Each product the pattern depends on is merged in, in the order ConfigurationFactory
        // returns them.
        Vector    vec = ConfigurationFactory.getDependencies(pattern);
        int       count = vec.size();
        for (int i = 0; i < count; i++)
        {
          Element   elem = (Element)vec.get(i);
          Merger.mergeElement(element, elem);
        }
        Node    kernel = xmlConfig.getKernel();
        if (kernel != null)
        {
          Merger.mergeElement(element, (Element)kernel);
        }
        // Global variables from the pattern, its dependencies and the kernel leave the service
        // before it joins the tree.
        removeGlobal(element);
        root.appendChild(element);
        // Only applications that isDesignedFor accepts are merged in, each together with its
        // dependency chain through extend.
        if (appNodeList != null && appNodeList.getLength() > 0)
        {
          count = appNodeList.getLength();
          for (int i = 0; i < count; i++)
          {
            if (isDesignedFor(element, appNodeList.item(i)))
              extend(element, appNodeList.item(i));
          }
        }
        // With a kernel, the service's variables are folded into globals, and globals is trimmed
        // again to global, non-environment entries.
        if (kernel != null)
        {
          Element   global = getGlobal();
          Merger.mergeElement(global, element);
          removeLocal(global);
          removeEnvironment(global);
        }
        // Repeated after the application merges so the appended service keeps neither global nor
        // non-INI environment variables.
        removeGlobal(element);
        removeEnvironment(element);
        // A drivername on the pattern sets the value of the service's first variable named DRIVER
        // in any case; for example drivername='abc' makes that variable's value 'abc'. Without
        // such a variable nothing changes.
        String    driver = pattern.getAttribute("drivername");
        if (driver != null && driver.length() > 0)
        {
          nodeList = element.getElementsByTagName("variable");
          if (nodeList != null && nodeList.getLength() > 0)
          {
            count = nodeList.getLength();
            Element   driverNode = null;
            for (int i = 0; i < count && driverNode == null; i++)
            {
              Element   elem = (Element)nodeList.item(i);
              if (elem.getAttribute("name").equalsIgnoreCase("DRIVER"))
              {
                elem.setAttribute("value", driver);
                driverNode = elem;
              }
            }
          }
        }
      }
    }
    catch (Throwable t)
    {
      t.printStackTrace();
    }
    return element;
  }
  
  /**
   * Returns the first product whose drivername attribute equals driverName ignoring case, or null.
   * driverName is trimmed but the attributes are not: ' abc ' matches an attribute 'ABC', while an
   * attribute ' abc' matches nothing.
   */
  public Element getProduct(NodeList products, String driverName)
       throws Exception
  {
    Element  ret = null;
    int      nLen = products.getLength();
    driverName = driverName.trim().toUpperCase();
    for (int i = 0; ret == null && i < nLen; i++)
    {
      Element  element = (Element)products.item(i);
      if (element.hasAttribute("drivername"))
      {
        if (element.getAttribute("drivername").toUpperCase().equals(driverName))
          ret = element;
      }
    }
    return ret;
  }
  
  /**
   * Every product element of the XML configuration, as a live DOM list.
   */
  public NodeList getAvailableProducts()
       throws Exception
  {
    if (xmlConfig == null)
      xmlConfig = new XMLConfiguration();
    return xmlConfig.getDocument().getElementsByTagName("product");
  }
  
  /**
   * Returns the product elements whose package attribute is not 'drivers', including those that
   * have no package attribute at all.
   */
  public NodeList getNoneDriverNodes()
       throws Exception
  {
    if (xmlConfig == null)
      xmlConfig = new XMLConfiguration();
    // The list fills itself once on first use and never again, so it is a snapshot rather than a
    // live view.
    NodeList  ret = new NodeList()
                 {
                   Vector  vec = null;
                   
                   public Vector getVector()
                   {
                     if (vec == null)
                     {
                       vec = new Vector();
                       // A failure is printed and leaves the list holding whatever was gathered
                       // before it.
                       try
                       {
                         NodeList  nodeList = xmlConfig.getDocument().
                                                        getElementsByTagName("product");
                         int       count = nodeList.getLength();
                         for (int i = 0; i < count; i++)
                         {
                           if (nodeList.item(i).getNodeType() == Node.ELEMENT_NODE)
                           {
                             Element elem = (Element)nodeList.item(i);
                             if (!elem.getAttribute("package").equals("drivers"))
                               vec.add(elem);
                           }
                         }
                       }
                       catch (Throwable t)
                       {
                         t.printStackTrace();
                       }
                     }
                     return vec;
                   }
  
                   public int getLength()
                   {
                     return getVector().size();
                   }

                   public Node item(int i)
                   {
                     return (Node)getVector().get(i);
                   }
    };
    // Forces the fill now, so the snapshot reflects the configuration at call time rather than at
    // first use.
    ret.getLength();
    return ret;
  }  
  
  public NodeList getAvailableApplications()
       throws Exception
  {
    if (xmlConfig == null)
      xmlConfig = new XMLConfiguration();
    // createDoc passes this list to addService for every INI product.
    return xmlConfig.getPackages("application");
  }
  
  /**
   * Merges an application into the service, followed by each product it depends on, then moves
   * variables between the service and globals.
   */
  public void extend(Node serviceNode, Node application)
  {
    Element  element = (Element)application;
    try
    {
      // Reads xmlConfig directly, so getDocument or openFile must have run first; otherwise the
      // failure is printed and only the cleanup below runs.
      Document     doc = xmlConfig.getDocument();
      NodeList     nodeList = doc.getElementsByTagName("product");
      int          count = nodeList.getLength();
      // Each pass merges one element, then takes the first product whose package equals its
      // depends value, ignoring case. For example, app depends='base' and base depends='kernel'
      // merges app, then base, then a product with package 'kernel' if one exists. The walk ends
      // at an empty depends or an unmatched name.
      while (element != null)
      {
        Merger.mergeElement((Element)serviceNode, element);
        String     depends = element.getAttribute("depends");
        element = null;
        // getAttribute returns an empty string for a missing attribute, which ends the chain.
        if (depends != null && depends.length() > 0)
        {
          for (int i = 0; i < count && element == null; i++)
          {
            Node      node = nodeList.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE)
            {
              String  name = ((Element)node).getAttribute("package");
              if (name.compareToIgnoreCase(depends) == 0)
                element = (Element)node;
            }
          }
        }
      }
    }
    catch (Throwable t)
    {
      t.printStackTrace();
    }
    // Runs even if the walk failed part way. As in addService, global variables the walk brought
    // in (the kernel's, say) move up to globals and leave the service.
    removeEnvironment(serviceNode);
    Element    global = getGlobal();
    Merger.mergeElement(global, (Element)serviceNode);
    removeLocal(global);
    removeEnvironment(global);
    removeGlobal(serviceNode);
  }

  /**
   * Removes variables that are environment ones unless they are marked as INI file entries.
   * Matches are gathered first because the tag list is live and removing while walking it would
   * skip entries. Removal goes through product.removeChild, so a matched variable nested deeper
   * makes it throw a DOMException.
   */
  protected void removeEnvironment(Node product)
  {
    NodeList   nodeList = ((Element)product).getElementsByTagName("variable");
    if (nodeList != null && nodeList.getLength() > 0)
    {
      int      size = nodeList.getLength();
      int      count = 0;
      Node[]   nodes = new Node[size];
      for (int i = 0; i < size; i++)
      {
        Element  elem = (Element)nodeList.item(i);
        if (isEnvironment(elem) && !isINI(elem))
          nodes[count++] = nodeList.item(i);
      }
      for (int i = 0; i < count; i++)
      {
        Element  elem = (Element)nodes[i];
        product.removeChild(nodes[i]);
      }
    }
    
  }
  
  /**
   * Keeps only the global variables of node by removing every other variable, gathering first and
   * then removing, like removeEnvironment.
   */
  protected void removeLocal(Node node)
  {
    NodeList   nodeList = ((Element)node).getElementsByTagName("variable");
    if (nodeList != null && nodeList.getLength() > 0)
    {
      int      size = nodeList.getLength();
      int      count = 0;
      Node[]   nodes = new Node[size];
      for (int i = 0; i < size; i++)
      {
        if (!isGlobal((Element)nodeList.item(i)))
          nodes[count++] = nodeList.item(i);
      }
      for (int i = 0; i < count; i++)
        node.removeChild(nodes[i]);
    }
  }

  /**
   * The inverse of removeLocal: removes every variable marked global, using the same
   * gather-then-remove steps.
   */
  protected void removeGlobal(Node node)
  {
    NodeList   nodeList = ((Element)node).getElementsByTagName("variable");
    if (nodeList != null && nodeList.getLength() > 0)
    {
      int      size = nodeList.getLength();
      int      count = 0;
      Node[]   nodes = new Node[size];
      for (int i = 0; i < size; i++)
      {
        if (isGlobal((Element)nodeList.item(i)))
          nodes[count++] = nodeList.item(i);
      }
      for (int i = 0; i < count; i++)
        node.removeChild(nodes[i]);
    }
  }

  /**
   * Removes an application's contribution from a service. It walks the application and its depends
   * chain as extend does, but never reaches the kernel, removing what each element supplies unless
   * an application in otherApp supplies it too. Failures are printed.
   */
  public void reduce(Node serviceNode, Node application, NodeList otherApp)
  {
    Element  element = (Element)application;
    try
    {
      Document     doc = xmlConfig.getDocument();
      NodeList     nodeList = doc.getElementsByTagName("product");
      int          count = nodeList.getLength();
      while (element != null)
      {
        reduceApplicationAttributes(serviceNode, element, otherApp);
        String     depends = element.getAttribute("depends");
        element = null;
        // A depends of 'kernel', in any case, ends the walk, so kernel settings stay in the
        // service.
        if (depends != null && depends.length() > 0 && depends.compareToIgnoreCase("kernel") != 0)
        {
          for (int i = 0; i < count && element == null; i++)
          {
            Node      node = nodeList.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE)
            {
              String  name = ((Element)node).getAttribute("package");
              if (name.compareToIgnoreCase(depends) == 0)
                element = (Element)node;
            }
          }
        }
      }
    }
    catch (Throwable t)
    {
      t.printStackTrace();
    }
  }
  
  /**
   * Finds the service children that application merges onto and drops the keys that any other
   * application in otherApp also yields. The remaining children are removed from the service. The
   * application itself is skipped in otherApp through equals, so otherApp may be the full
   * application list.
   */
  public void reduceApplicationAttributes(Node serviceNode,
                                          Node application,
                                          NodeList otherApp)
  {
    HashMap  map = Merger.getMergingElement((Element)serviceNode,
                                            (Element)application);
    if (otherApp != null && otherApp.getLength() > 0)
    {
      for (int i = 0; i < otherApp.getLength(); i++)
      {
        Element  elem = (Element)otherApp.item(i);
        if (!elem.equals(application))
        {
          HashMap m = Merger.getMergingElement((Element)serviceNode, elem);
          Iterator  it = m.keySet().iterator();
          while (it.hasNext())
            map.remove(it.next());
        }
      }
    }
    Iterator  it = map.keySet().iterator();
    while (it.hasNext())
    {
      Element  elem = (Element)map.get(it.next());
      serviceNode.removeChild(elem);
    }
  }
  
  /**
   * True only when the service has a name other than empty or 'kernel' and, for each obligatory,
   * non-environment child element of the application, the service has a child element whose name
   * attribute matches ignoring case. An application requiring HOST fits a service with a child
   * named host but not one without; an application with no such requirements fits any named
   * service.
   */
  public boolean isDesignedFor(Node serviceNode, Node application)
       throws Exception
  {
    boolean   ret = false;
    if (application != null && serviceNode != null)
    {
      String  productName = ((Element)serviceNode).getAttribute("name");
      if (!productName.equals("") && !productName.equals("kernel"))
      {
        NodeList    appVarNodes = application.getChildNodes();
        NodeList    srvVarNodes = serviceNode.getChildNodes();
        ret = true;
        // Stops at the first requirement the service lacks.
        for (int i = 0; ret && i < appVarNodes.getLength(); i++)
        {
          if (appVarNodes.item(i).getNodeType() == Node.ELEMENT_NODE)
          {
            Element elem = (Element)appVarNodes.item(i);
            if (isObligatory(elem) && !isEnvironment(elem))
              ret = hasVariable(srvVarNodes, elem.getAttribute("name"));
          }
        }
      }
    }
    return ret;
  }
  
  public static boolean isObligatory(Element variable)
  {
    // A missing or empty obligatory attribute counts as false, because the fallback string starts
    // with F, which booleanValue rejects.
    String    val = "flase";
    if (variable != null && variable.hasAttribute("obligatory"))
    {
      val = variable.getAttribute("obligatory");
      if (val.length() == 0)
        val = "flase";
    }
    return booleanValue(val);
  }
  
  public static boolean isEnvironment(Element variable)
  {
    // Same rule for the environment attribute, which keeps variables out of services and globals
    // through removeEnvironment.
    String    val = "flase";
    if (variable != null && variable.hasAttribute("environment"))
    {
      val = variable.getAttribute("environment");
      if (val.length() == 0)
        val = "flase";
    }
    return booleanValue(val);
  }
  
  public static boolean isGlobal(Element variable)
  {
    // Same rule for the global attribute, which decides whether a variable lives in globals or in
    // a service.
    String    val = "flase";
    if (variable != null && variable.hasAttribute("global"))
    {
      val = variable.getAttribute("global");
      if (val.length() == 0)
        val = "flase";
    }
    return booleanValue(val);
  }
  
  public static boolean isINI(Element variable)
  {
    // Same rule for ini_file; an environment variable marked this way survives removeEnvironment.
    String    val = "flase";
    if (variable != null && variable.hasAttribute("ini_file"))
    {
      val = variable.getAttribute("ini_file");
      if (val.length() == 0)
        val = "flase";
    }
    return booleanValue(val);
  }

  /**
   * Looks only at element nodes of the list, of any tag, and returns true at the first name
   * attribute equal to name ignoring case; an empty list gives false.
   */
  protected boolean hasVariable(NodeList nodeList, String name)
  {
    boolean  ret = false;
    int      size = nodeList.getLength();
    for (int i = 0; !ret && i < size; i++)
    {
      if (nodeList.item(i).getNodeType() == Node.ELEMENT_NODE)
      {
        Element  elem = (Element)nodeList.item(i);
        String   varName = elem.getAttribute("name");
        ret = (varName.compareToIgnoreCase(name) == 0);
      }
    }
    return ret;
  }
  
  /**
   * Collects every obligatory variable left without a usable value, first from globals and then
   * from each product in document order.
   */
  public NodeList checkConsistence()
  {
    ReturnNodeList    ret = new ReturnNodeList();
    Element           global = getGlobal();
    checkConsistence(ret, global);
    NodeList          nodeList = getDocument().getElementsByTagName("product");
    if (nodeList != null && nodeList.getLength() > 0)
    {
      int             size = nodeList.getLength();
      for (int i = 0; i < size; i++)
        checkConsistence(ret, (Element)nodeList.item(i));
    }
    return ret;
  }
  
  /**
   * A variable is reported when its value is missing or empty and its default is missing, empty or
   * 'NO DEFAULT' in any case. For example value='' default='5' passes, while value='' default='no
   * default' is reported.
   */
  public void checkConsistence(ReturnNodeList ret, Element node)
  {
    NodeList    nodeList = node.getElementsByTagName("variable");
    if (nodeList != null && nodeList.getLength() > 0)
    {
      int size = nodeList.getLength();
      for (int i = 0; i < size; i++)
      {
        Element  var = (Element)nodeList.item(i);
        if (isObligatory(var))
        {
          String    value = null;
          if (var.hasAttribute("value"))
            value = var.getAttribute("value");
          // A non-empty value wins; the default is consulted only when there is none.
          if ((value == null || value.length() == 0) && var.hasAttribute("default"))
          {
            value = var.getAttribute("default");
            if (value.toUpperCase().equals("NO DEFAULT"))
              value = null;
          }
          if (value == null || value.length() == 0)
            ret.add(var);
        }
      }
    }
  }
  
  /**
   * NodeList backed by a Vector whose content changes only through add, unlike the live lists DOM
   * queries return.
   */
  protected class ReturnNodeList
       implements NodeList
  {
    Vector    vec = new Vector();
    
    public ReturnNodeList()
    {
    }
    
    public void add(Node node)
    {
      vec.add(node);
    }
    
    public int getLength()
    {
      return vec.size();
    }
    
    /**
     * An index outside 0 to getLength()-1 throws from the Vector instead of returning null as DOM
     * lists do.
     */
    public Node item(int idx)
    {
      return (Node)vec.get(idx);
    }
  }
  
  /**
   * Reads the filename attribute of the first athos_variables element, building the document first
   * if needed; a missing or empty attribute, or no such element, gives null.
   */
  public String getFilename()
  {
    String   ret = null;
    Document doc = getDocument();  
    NodeList nodeList = doc.getElementsByTagName("athos_variables");
    if (nodeList != null && nodeList.getLength() > 0)
    {
      Element  root = (Element)nodeList.item(0);  
      ret = root.getAttribute("filename");
    }
    if (ret != null && ret.length() == 0)
      ret = null;
    return ret;
  }

  /**
   * Registers l for all properties; adding the same listener twice has no effect.
   */
  public void addPropertyChangeListener(PropertyChangeListener l)
  {
    if (pListeners == null)
    {
      pListeners = new Vector();
    }
    if (!pListeners.contains(l))
    {
      pListeners.add(l);
    }
  }

  /**
   * Registers l for one property name only, creating that name's list on demand.
   */
  public void addPropertyChangeListener(String  propertyName,
                                        PropertyChangeListener l)
  {
    if (propListeners == null)
    {
      propListeners = new HashMap();
    }
    Vector    listener = (Vector)propListeners.get(propertyName);
    if (listener == null)
    {
      listener = new Vector();
      propListeners.put(propertyName, listener);
    }
    if (!listener.contains(l))
    {
      listener.add(l);
    }
  }
  
  /**
   * Returns the general listeners followed by every named one; a listener registered both ways, or
   * under several names, appears once per registration.
   */
  public PropertyChangeListener[] getPropertyChangepListeners()
  {
    Vector ret = new Vector();
    if (pListeners != null)
    {
      ret.addAll(pListeners);
    }
    if (propListeners != null)
    {
      Iterator  it = propListeners.keySet().iterator();
      while (it.hasNext())
      {
        Vector l = (Vector)propListeners.get(it.next());
        ret.addAll(l);
      }
    }
    return (PropertyChangeListener[])
                 ret.toArray(new PropertyChangeListener[ret.size()]);
  }
  
  /**
   * Removes l everywhere. The keys are copied first because the named removal deletes a name's
   * entry once its list empties, which would break iteration over the live key set.
   */
  public void removePropertyChangeListener(PropertyChangeListener l)
  {
    if (pListeners != null)
    {
      pListeners.remove(l);
    }
    if (propListeners != null)
    {
      Iterator    it = propListeners.keySet().iterator();
      Vector      v = new Vector();
      while (it.hasNext())
        v.add(it.next());
      int         size = v.size();
      for (int i = 0; i < size; i++)
      {
        removePropertyChangeListener(v.get(i).toString(), l);
      }
    }
  }

  /**
   * Dropping the last listener for a name removes the name from the map.
   */
  public void removePropertyChangeListener(String propertyName,
                                           PropertyChangeListener l)
  {
    if (propListeners != null)
    {
      Vector pListeners = (Vector)propListeners.get(propertyName);
      if (pListeners != null)
      {
        pListeners.remove(l);
        if (pListeners.size() == 0)
        {
          propListeners.remove(propertyName);
        }
      }
    }
  }

  /**
   * Notifies general listeners first, then those registered for propName, each in registration
   * order. It fires even when the old and new values are equal, and a listener registered both
   * ways is told twice. An exception from one listener stops the rest.
   */
  protected void firePropertyChange(String propName, 
                                    Object oldValue,
         	                        Object newValue)
  {
    PropertyChangeEvent ev =
            new PropertyChangeEvent(this,
                                    propName,
                                    oldValue,
                                    newValue);
    if (pListeners != null)
    {
      int size = pListeners.size();
      for (int i = 0; i < size; i++)
      {
        PropertyChangeListener    l = (PropertyChangeListener)pListeners.get(i);
        l.propertyChange(ev);
      }
    }
    if (propListeners != null)
    {
      Vector list = (Vector)propListeners.get(propName);
      if (list != null)
      {
        int size = list.size();
        for (int i = 0; i < size; i++)
        {
          PropertyChangeListener  l = (PropertyChangeListener)list.get(i);
          l.propertyChange(ev);
        }
      }
    }
  }

  /**
   * Mirrors addPropertyChangeListener for vetoable listeners: lazy creation, no duplicates.
   */
  public void addVetoableChangeListener(VetoableChangeListener l)
  {
    if (vListeners == null)
    {
      vListeners = new Vector();
    }
    if (!vListeners.contains(l))
    {
      vListeners.add(l);
    }
  }

  public void addVetoableChangeListener(String  propertyName,
                                        VetoableChangeListener l)
  {
    if (vetoListeners == null)
    {
      vetoListeners = new HashMap();
    }
    Vector    listener = (Vector)vetoListeners.get(propertyName);
    if (listener == null)
    {
      listener = new Vector();
      vetoListeners.put(propertyName, listener);
    }
    if (!listener.contains(l))
    {
      listener.add(l);
    }
  }
  
  /**
   * Same ordering and repetition as getPropertyChangepListeners.
   */
  public VetoableChangeListener[] getVetoableChangepListeners()
  {
    Vector ret = new Vector();
    if (vListeners != null)
    {
      ret.addAll(vListeners);
    }
    if (vetoListeners != null)
    {
      Iterator  it = vetoListeners.keySet().iterator();
      while (it.hasNext())
      {
        Vector l = (Vector)vetoListeners.get(it.next());
        ret.addAll(l);
      }
    }
    return (VetoableChangeListener[])
                 ret.toArray(new VetoableChangeListener[ret.size()]);
  }
  
  /**
   * Keys are copied before the named removals for the same reason as in
   * removePropertyChangeListener.
   */
  public void removeVetoableChangeListener(VetoableChangeListener l)
  {
    if (vListeners != null)
    {
      vListeners.remove(l);
    }
    if (vetoListeners != null)
    {
      Iterator    it = vetoListeners.keySet().iterator();
      Vector      v = new Vector();
      while (it.hasNext())
        v.add(it.next());
      int         size = v.size();
      for (int i = 0; i < size; i++)
        removeVetoableChangeListener(v.get(i).toString(), l);
    }
  }

  public void removeVetoableChangeListener(String propertyName,
                                           VetoableChangeListener l)
  {
    if (vetoListeners != null)
    {
      Vector vListeners = (Vector)vetoListeners.get(propertyName);
      if (vListeners != null)
      {
        vListeners.remove(l);
        if (vListeners.size() == 0)
        {
          vetoListeners.remove(propertyName);
        }
      }
    }
  }

  /**
   * Asks general listeners, then named ones; the first PropertyVetoException propagates to the
   * caller and the remaining listeners are not asked.
   */
  protected void fireVetoableChange(String propName, 
                                    Object oldValue,
         	                            Object newValue)
       throws PropertyVetoException
  {
    PropertyChangeEvent ev =
            new PropertyChangeEvent(this,
                                    propName,
                                    oldValue,
                                    newValue);
    if (vListeners != null)
    {
      int size = vListeners.size();
      for (int i = 0; i < size; i++)
      {
        VetoableChangeListener  l = (VetoableChangeListener)vListeners.get(i);
        l.vetoableChange(ev);
      }
    }
    if (vetoListeners != null)
    {
      Vector list = (Vector)vetoListeners.get(propName);
      if (list != null)
      {
        int size = list.size();
        for (int i = 0; i < size; i++)
        {
          VetoableChangeListener  l = (VetoableChangeListener)list.get(i);
          l.vetoableChange(ev);
        }
      }
    }
  }

  // True when the value starts with Y, J, T, W or 1 (case-insensitive).
  protected static boolean booleanValue(String value)
  {
    boolean     ret = false;
    // Null or empty gives false, and only the first character counts: 'Yes', 'true' and '1' are
    // true, while 'no' and '0' are false.
    if (value != null && value.length() > 0)
    {
      int       c = value.toUpperCase().charAt(0);
      ret = (c == 'Y' || c == 'J' || c == 'T' || c == 'W' || c == '1');
    }
    return ret;
  }
  
  /**
   * Rebuilds the document from a parsed INI document, starting from a fresh default document. It
   * copies the INI comments, adds one service per INI product naming a known driver, copies list
   * elements, merges the INI globals and records the INI filename. A missing root or globals in
   * the new document raises an Exception.
   */
  protected void createDoc(Document iniDoc)
       throws Exception
  {
    // newConfig discards any open document; the edits below change the newly stored copy in place
    // and fire no further event.
    this.newConfig();
    Document   doc = this.getDocument();
    Node       root = null;
    Node       globals = null;
    NodeList   nodeList = doc.getElementsByTagName("athos_variables");
    if (nodeList != null && nodeList.getLength() > 0)
    {
      root = nodeList.item(0);
      nodeList = doc.getElementsByTagName("globals");
      if (nodeList != null && nodeList.getLength() > 0)
      {
        globals = nodeList.item(0);
        nodeList = iniDoc.getChildNodes();
        int                iNLen = nodeList.getLength();
        Node               iniRoot = null;
        // Top-level comments and text nodes become comments, placed before the root until the
        // first other node and appended at the end after it; the last such other node is taken as
        // the INI root.
        for (int i = 0; i < iNLen; i++)
        {
          Node    node = nodeList.item(i);
          if (node.getNodeType() == Node.COMMENT_NODE ||
              node.getNodeType() == Node.TEXT_NODE)
          {
            Node    cNode = null;
            if (node.getNodeType() == Node.COMMENT_NODE)
              cNode = doc.createComment(((Comment)node).getData());
            else if (node.getNodeType() == Node.TEXT_NODE)
              cNode = doc.createComment(((CharacterData)node).getData());
            if (iniRoot == null)
              doc.insertBefore(cNode, root);
            else
              doc.appendChild(cNode);
          }
          else
          {
            iniRoot = node;
          }
        }
        NodeList           products = getAvailableProducts();
        // Without an INI root element, the document stays the default one with only the copied
        // comments.
        if (iniRoot != null)
        {
          nodeList = iniRoot.getChildNodes();
          iNLen = nodeList.getLength();
          // Counts the services added so far: until the first one, INI comments go just before
          // globals, and afterwards to the end of the root, so a comment follows the service
          // before it.
          int              count = 0;
          for (int i = 0; i < iNLen; i++)
          {
            Node    node = nodeList.item(i);
            if (node.getNodeType() == Node.COMMENT_NODE)
            {
              Node  cNode = doc.createComment(((Comment)node).getData());
              if (count == 0)
                root.insertBefore(cNode, globals);
              else
                root.appendChild(cNode);
            }
            else if (node.getNodeType() == Node.TEXT_NODE)
            {
              Node  cNode = doc.createComment(((CharacterData)node).getData());
              if (count == 0)
                root.insertBefore(cNode, globals);
              else
                root.appendChild(cNode);
            }
            else if (node.getNodeType() == Node.ELEMENT_NODE)
            {
              Element  element = (Element)node;
              if (element.getTagName().equals("product"))
              {
                if (element.hasAttribute("drivername"))
                {
                  // A product becomes a service only if its drivername matches a known product and
                  // it has a name; the INI element's settings are then merged into the built
                  // service.
                  Element product = getProduct(products, element.getAttribute("drivername"));
                  if (product != null && element.hasAttribute("name"))
                  {
                    Element service = addService(product, element.getAttribute("name"), getAvailableApplications());
                    Merger.mergeElement(service, element);
                    count++;
                  }
                }
              }
              else if (element.getTagName().equals("list"))
              {
                // list elements are copied whole to the end of the root.
                Node lNode = Merger.cloneElement(doc, element);
                root.appendChild(lNode);
              }
            }
          }
          // globals is looked up again before the INI globals are merged into it.
          nodeList = doc.getElementsByTagName("globals");
          if (nodeList == null || nodeList.getLength() <= 0)
            throw new Exception("Newly created document has no globals.");
          globals = nodeList.item(0);
          nodeList = iniDoc.getElementsByTagName("globals");
          if (nodeList != null && nodeList.getLength() > 0)
          {
            Merger.mergeElement((Element)globals, (Element)nodeList.item(0));
          }
          ((Element)root).setAttribute("filename", ((Element)iniRoot).getAttribute("filename"));
          ((Element)root).setAttribute("type", "inifile");
        }
      }
      else
      {
        throw new Exception("Newly created document has no globals.");
      }
    }
    else
    {
      throw new Exception("Newly created document has no root.");
    }
  }

  /**
   * Manual run: opens a fixed INI path, builds the document and writes it as XML to standard
   * output, printing any failure.
   */
  public static void main(String [] args)
  {
    try
    {
      AthosConfigModel               model = new AthosConfigModel(new Object());
      model.openFile("D:/athos/etc/demo.ini");
      Document  doc = model.getDocument();
      ConfigurationFactory.writeXML(System.out, doc);
    }
    catch (Throwable t)
    {
      t.printStackTrace();
    }
  }
}
