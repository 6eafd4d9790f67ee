/*
 * Reads and writes framework objects as XML DOM trees, using reflection and naming conventions
 * rather than generated code. For reading, readFromXML parses a stream and hands the root to
 * readConstructor, which builds the object from its Name and InstanceOf attributes and loads any
 * Dictionary into FwkPropertyBus. The static readFromDOM then applies Property children through
 * matching get/set pairs, attaches a Description child and reads Command children through
 * readCommandsFromDOM. For writing, writeToXML creates an empty Document and asks the object to
 * writeToDOM itself, and the static write helpers emit the elements and register allowed children
 * with an optional DTD. Non-primitive values pass through static encode_/decode_ methods found on
 * interpreter classes, keyed by class name, and the class fields and default command values are
 * shared by all calls.
 */
package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkApplicationInterface;
import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.fwk.FwkDOMHandlerInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.fwk.FwkInstructionInterface;
import com.calvato.interfaces.fwk.FwkPanelInterface;
import com.calvato.interfaces.fwk.FwkWindowInterface;
import com.calvato.interfaces.fwk.FwkXmlDtdInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JPanel;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class FwkDOMHandler extends FwkDescription implements FwkDOMHandlerInterface {

public static final String version = "$Revision: 1.6 $";
/**
 * Maps each command property name to the string form of its value on a freshly built FwkCommand,
 * with null stored as "". writeCommandsToDOM compares against these strings to leave properties at
 * their default out of the XML.
 */
protected static HashMap cmdPropObjects = null;

/**
 * These Class fields start null and are filled on first use by the inline ternaries through
 * loadClass, then reused; a name that cannot be loaded raises NoClassDefFoundError at that point.
 */
static Class controllerInterfaceClass; // com.calvato.interfaces.fwk.FwkControllerInterface
static Class stringClass; // java.lang.String
static Class domHandlerClass; // com.calvato.fwk.FwkDOMHandler
static Class commandClass; // com.calvato.fwk.FwkCommand
static Class internalFrameClass; // com.calvato.fwk.FwkInternalFrame
static Class frameClass; // com.calvato.fwk.FwkFrame
static Class documentClass; // org.w3c.dom.Document
static Class elementClass; // org.w3c.dom.Element

// default values of the command properties, used to skip unchanged properties on writing
static {
  // A null class makes getCommandProperties use FwkCommand, so the defaults come from that base
  // class even for command subclasses.
  FwkArrayInterface props = getCommandProperties(null);
  cmdPropObjects = new HashMap();
  FwkCommand cmd = new com.calvato.fwk.FwkCommand();
  int size = props.size();
  Class clazz = cmd.getClass();
  for(int i=0; i<size; i++) {
    // Any failure, such as a property without a public no-argument getter or a getter that throws,
    // skips only that property; it then has no default and writeCommandsToDOM writes every
    // non-null value of it.
    try {
      String name = (String)props.get(i);
      // The getter name is "get" followed by the property name, so a property "Title" is read
      // through getTitle().
      Method m = clazz.getMethod(new StringBuffer().append("get").append(name).toString(), null);
      Object value = m.invoke(cmd, null);
      if( value != null ) {
        // Defaults are kept as strings because the comparison in writeCommandsToDOM is done on
        // toString() results; a null default becomes "", so an empty-string value later counts as
        // unchanged.
        cmdPropObjects.put(name, value.toString());
      } else {
        cmdPropObjects.put(name, "");
      }
    } catch(Throwable t) {
    }
  }
}

public String getVersion() { return version; }

// FwkDOMHandlerInterface implements
public void readingDOM(boolean doRead) {}
/**
 * The setter overload has an empty body, so this always reports true.
 */
public boolean readingDOM() {return true;}

/**
 * Delegates to the static form with this handler as parent; for a Command element that parent is
 * cast to FwkControllerInterface.
 */
public Object readConstructor(Document doc, Element elem) { return readConstructor(this, doc, elem);}

public static Object readConstructor(Object parent, Document doc, Element elem)
{
  // Try to read map from DOM
  if( elem.hasChildNodes() ) {
    Node child = elem.getFirstChild();
    boolean stop = false;
    // Walks the children until the first Dictionary yields a non-empty map; an empty or unreadable
    // Dictionary does not stop the scan, so a later Dictionary can still be used.
    while(!stop && child != null) 
    {
      if(child.getNodeType() == Node.ELEMENT_NODE && "Dictionary".equals(child.getNodeName())) 
      {  
        // first element child of the dictionary holds the map
        Node map = child.getFirstChild();
        // Skips text, whitespace and comment nodes so that map is the first element inside the
        // Dictionary.
        while(map != null && map.getNodeType() != Node.ELEMENT_NODE)
        {
          map = map.getNextSibling();
        }
        if( map != null ) {
          // readMapFromDOM returns null unless this element is named Map, in which case the bus is
          // left untouched.
          Map props = readMapFromDOM(doc, (Element)map);
          if( props != null && props.size()!=0 ) {
            // The map is handed to the shared property bus before the object is constructed, so
            // constructors can already see these properties.
            FwkPropertyBus.setProperties(props);
            stop = true;
          }
        }
      }
      child = child.getNextSibling();
    }
  }
  try {
    Object ret = null;
    // The name sits in a one-element array so the same array serves as the argument list for both
    // newInstance and invoke.
    String name[] = new String[1]; 
    // try to read first name
    name[0] = elem.getAttribute("Name");
    // InstanceOf must hold a fully qualified class name; an empty or unknown name leaves clazz
    // null, which prints a message and returns null instead of throwing.
    String className = elem.getAttribute("InstanceOf");
    Class clazz = null;
    try {
        clazz = Class.forName(className);
    } catch (Throwable t) {} 
    if( clazz != null ) 
    {
       Class param[] = new Class[1];
       Constructor c = null;
       // A Command element needs a public constructor taking FwkControllerInterface; if it is
       // missing the exception reaches the outer catch and becomes an FwkException.
       if("Command".equals(elem.getNodeName())) 
       {
         param[0] = (controllerInterfaceClass==null ? (controllerInterfaceClass=loadClass("com.calvato.interfaces.fwk.FwkControllerInterface")) : controllerInterfaceClass );
         c = clazz.getConstructor(param);
         Object controller[] = new Object[1];
         // A command nested in another command receives that command's controller, so a whole
         // command tree shares one controller; any other parent must itself be a controller, or
         // the cast fails and is wrapped as an FwkException.
         if( parent instanceof FwkCommandInterface ) {
            controller[0] = ((FwkCommandInterface)parent).getController();
         } else {
            controller[0] = (FwkControllerInterface)parent;
         }
         ret = c.newInstance(controller);
       } 
       else 
       {
         // Other elements try three constructors in turn: one taking the Name string, then one
         // taking the controller, then the no-argument one.
         param[0] = (stringClass==null ? (stringClass=loadClass("java.lang.String")) : stringClass );
         try {
           c = clazz.getConstructor(param);
         } catch(Throwable t) {}
         // A missing or failing String constructor leaves ret null here, which moves on to the
         // controller attempt.
         try {
           ret = c.newInstance(name);
         } catch(Throwable t) {}
         if( ret==null ) 
         {
           try {
              // no String constructor, try the controller constructor
              param[0] = (controllerInterfaceClass==null ? (controllerInterfaceClass=loadClass("com.calvato.interfaces.fwk.FwkControllerInterface")) : controllerInterfaceClass );
              c = clazz.getConstructor(param);
              Object controller[] = new Object[1];
              if( parent instanceof FwkCommandInterface ) {
                controller[0] = ((FwkCommandInterface)parent).getController();
              } else {
                controller[0] = (FwkControllerInterface)parent;
              }
              ret = c.newInstance(controller);
           } catch(Throwable t) {}       
         }
         // Last resort; if the no-argument constructor is missing or fails, the exception reaches
         // the outer catch.
         if( ret==null ) {
            ret = clazz.newInstance();
         }
       } 
    } else {
        System.err.println(((domHandlerClass == null ? (domHandlerClass = loadClass("com.calvato.fwk.FwkDOMHandler")) : domHandlerClass).getName())+".readConstructor");
        System.err.println(new StringBuffer().append("\tCannot load classname <").append(className).append(">.").toString());
    }

    // we try to execute the setName method
    if( ret != null ) 
    {
      // setName(String) is called whichever constructor succeeded, so the Name attribute is
      // applied even after a controller or no-argument constructor; classes without that method
      // stay as constructed.
      try {
        Method m = clazz.getMethod("setName", (stringClass==null ? (stringClass=loadClass("java.lang.String")) : stringClass )); 
        m.invoke(ret, name);
      } catch(Throwable t) {
      }
    }
    return ret;
  } catch(Throwable t) {
    // Every construction failure, including a failed cast of the parent, becomes an FwkException
    // that names the element.
    throw new FwkException(-1073676289, "$RCSfile: FwkDOMHandler.java,v $", "$Revsion$", "XY 2000-11-18 12:38", new StringBuffer().append("Cannot create child <").append(elem.getNodeName()).append(">").toString(), null, t);
  }
}

public void readFromDOM(Document doc, Element elem) {}

/**
 * A null parent returns at once without reading anything, not even commands.
 */
public static void readFromDOM(Object parent, Document doc, Element elem)
{
  if(parent == null)
  {
    return;
  }
  Class clazz = parent.getClass();
  if( elem.hasChildNodes() ) 
  {
     for(Node child = elem.getFirstChild(); child!=null; child=child.getNextSibling()) 
     {
       if(child.getNodeType() == Node.ELEMENT_NODE) 
       {
         // A Description child is built with a null parent, so a controller constructor would
         // receive null; it is filled recursively and attached only when parent is an
         // FwkDescriptionInterface.
         if("Description".equals(child.getNodeName())) 
         {
           FwkDescriptionInterface des = (FwkDescriptionInterface)readConstructor(null, doc, (Element)child);
           readFromDOM(des, doc, (Element)child);
           if( parent instanceof FwkDescriptionInterface ) {
              FwkDescriptionInterface desObj = (FwkDescriptionInterface)parent;
              desObj.setDescriptor(des);
           }
         } else 
         { 
           if("Property".equals(child.getNodeName())) 
           {
             try {
               Element elem2 = (Element)child;
               // For a Property named "Width" this looks up getWidth() and then setWidth with the
               // getter's return type as parameter; if either public method is missing the
               // property is skipped and the stack trace printed.
               String propName = elem2.getAttribute("Name");
               String setM = new StringBuffer().append("set").append(propName).toString();
               String getM = new StringBuffer().append("get").append(propName).toString();
               Method mGet = clazz.getMethod(getM, null);
               Class param[] = new Class[1];
               Object oParam[] = new Object[1];
               param[0] = mGet.getReturnType();
               Method mSet = clazz.getMethod(setM, param);

               String interpreter = elem2.getAttribute("Interpreter");
               // DOM getAttribute returns "" for an absent attribute, so the length test catches
               // the missing case.
               if( interpreter == null || interpreter.length()==0 ) 
               {
                 // we have no interpreter, use internal methods or fromString methods
                 Node valueNode = elem2.getFirstChild();
                 String sVal = null;
                 if( valueNode != null ) {
                    sVal = valueNode.getNodeValue();
                 }
                 if( sVal != null ) 
                 {
                   // String properties go through decode_java_lang_String rather than being used
                   // raw.
                   if( param[0].equals((stringClass==null ? (stringClass=loadClass("java.lang.String")) : stringClass )) ) {
                      oParam[0] = FwkXmlInterpreter.decode_java_lang_String(sVal);
                   } else {
                      // Primitive values are parsed from trimmed text, so " 42 " for an int getter
                      // gives 42 and a char takes only the first trimmed character. Any other
                      // getter type leaves oParam[0] null.
                      try {
                        if( param[0].equals(boolean.class) ) {
                          oParam[0] = new Boolean(sVal.trim());
                        } else if( param[0].equals(byte.class) ) {
                          oParam[0] = new Byte(sVal.trim());
                        } else if( param[0].equals(char.class) ) {
                          oParam[0] = new Character(sVal.trim().charAt(0));
                        } else if( param[0].equals(int.class) ) {
                          oParam[0] = new Integer(sVal.trim());
                        } else if( param[0].equals(long.class) ) {
                          oParam[0] = new Long(sVal.trim());
                        } else if( param[0].equals(float.class) ) {
                          oParam[0] = new Float(sVal.trim());
                        } else if( param[0].equals(double.class) ) {
                          oParam[0] = new Double(sVal.trim());
                        }
                      } catch(Throwable t) {
                        System.err.println(((domHandlerClass == null ? (domHandlerClass = loadClass("com.calvato.fwk.FwkDOMHandler")) : domHandlerClass).getName())+".readFormDOM parser error "+elem2.getNodeName()+" value "+sVal);
                        t.printStackTrace();
                      }
                   }
                   mSet.invoke(parent, oParam);
                 }
                 // if no value, skip this property
               } else 
               {
                  // The decoder name is "decode_" plus the getter's type name with dots turned
                  // into underscores, so java.awt.Color needs a static
                  // decode_java_awt_Color(String) on the interpreter class. It receives the
                  // element's first text node, and any failure prints the interpreter name.
                  String mName = new StringBuffer().append("decode_").append(mGet.getReturnType().getName().replace('.','_')).toString();
                  try {
                    Class intClass = Class.forName(interpreter);
                    param[0] = (stringClass==null ? (stringClass=loadClass("java.lang.String")) : stringClass );
                    mGet = intClass.getMethod(mName, param);
                    oParam[0] = elem2.getFirstChild().getNodeValue();
                    oParam[0] = mGet.invoke(null, oParam);
                    mSet.invoke(parent, oParam);
                  } catch(Throwable t) {
                    System.err.println(((domHandlerClass == null ? (domHandlerClass = loadClass("com.calvato.fwk.FwkDOMHandler")) : domHandlerClass).getName())+".readFormDOM interpreter "+interpreter+" not found");
                    t.printStackTrace();
                  }
               }
             } catch(Throwable t) {
               t.printStackTrace();
             }
           }
         }
       }
     }
  }
  // Commands are read after all properties and descriptions, for any instruction object, even when
  // other children were present.
  if( parent instanceof FwkInstructionInterface ) 
  {
    readCommandsFromDOM((FwkInstructionInterface)parent, doc, elem);
  }
}

public Element writeConstructor( Document doc, FwkXmlDtdInterface dtd, Node parent, Map classProperties)
{
  return null;

}

/**
 * Builds the element for obj, with Name from getName() or "???" when reflection fails, InstanceOf
 * from the runtime class, and an Interpreter attribute when classProperties maps that class. It is
 * appended to parent and returned so the caller can add properties and commands.
 */
public static Element writeConstructor( Object obj, String nodeName, boolean recursive, Document doc, FwkXmlDtdInterface dtd, Node parent, Map classProperties, boolean withPropertyBus)
{
  // A null map is replaced by an empty one so the interpreter lookup below simply finds nothing.
  if (classProperties == null) classProperties = new HashMap();
  // The node counts as root when it hangs directly under the Document, which is also what enables
  // the property bus Dictionary.
  boolean isRoot =  parent == doc;
  // Entries are added only while the dtd reports no attributes for this node name: a recursive
  // type may contain itself, every type may contain Command and Property, and a non-root type is
  // declared as a child of its parent's element.
  if( dtd != null && !dtd.areAttributesDefinedFor(nodeName) ) 
  {
    if( recursive ) {
      dtd.addElement(nodeName, nodeName);
    }
    dtd.addElement(nodeName, "Command");
    dtd.addElement(nodeName, "Property");
    if( !isRoot ) {
      dtd.addElement(parent.getNodeName(), nodeName);
    }
  }
  Element thisNode = doc.createElement(nodeName);
  // also write property bus properties in root
  if( isRoot && withPropertyBus ) 
  {
    Map props = FwkPropertyBus.getProperties();
    if(props.size()>0) 
    {
      Element dic = doc.createElement("Dictionary");
      FwkDOMHandler.writeMapToDOM(props, doc, dtd, dic, classProperties);
      thisNode.appendChild(dic);
    }
  }

  String nameAttr = "???";
  try {
    Method m = obj.getClass().getMethod("getName", null);
    nameAttr = (String)m.invoke(obj, null);
  } catch(Throwable t) {
    t.printStackTrace();
  }
  thisNode.setAttribute("Name", nameAttr);
  thisNode.setAttribute("InstanceOf", obj.getClass().getName());
  Class interpreter = (Class)classProperties.get(obj.getClass().getName());
  if( interpreter != null ) {
    thisNode.setAttribute("Interpreter", interpreter.getName());
  }
  parent.appendChild(thisNode);
  return thisNode;
}

public Element writeToDOM(Document doc, FwkXmlDtdInterface dtd, Node parent, Map classProperties)
{
  return null;
}

/**
 * Collects the XML property names of the given class into a new sorted array through
 * FwkXmlInterpreter, with no class-property map.
 */
public static FwkArrayInterface getCommandProperties(Class clazz)
{
  FwkSortedArray props = new FwkSortedArray();
  if( clazz == null ) {
    clazz = (commandClass==null ? (commandClass=loadClass("com.calvato.fwk.FwkCommand")) : commandClass );
  }
  return FwkXmlInterpreter.getXMLProperties(clazz, props, (Class)null);
}


/**
 * Each Command child is constructed with inst as parent, so it gets inst's controller or inst
 * itself. readFromDOM then fills it and reads its own nested commands before it is added. A
 * failing command is printed and skipped while the rest continue, and the same inst is returned.
 */
public static FwkInstructionInterface readCommandsFromDOM(FwkInstructionInterface inst, Document doc, Element elem)
{
  if( elem.hasChildNodes() ) {
     for(Node child = elem.getFirstChild(); child!=null; child=child.getNextSibling()) {
       if(child.getNodeType() == Node.ELEMENT_NODE) {
         if("Command".equals(child.getNodeName())) {
            try {
              FwkCommandInterface command = (FwkCommandInterface)readConstructor(inst, doc, (Element)child);
              if(command != null) {
                readFromDOM(command, doc, (Element)child);
                inst.addCommand(command);
              }
            } catch(Throwable t) {
              t.printStackTrace();
            }
         }
       }
     }
  }
  return inst;
}

/**
 * Writes a Frame element only when the application's panel sits in a FwkWindowInterface window
 * whose application name equals appl.getName(); otherwise, or after any error, it returns null and
 * appends nothing.
 */
public static Element writeFrameToDOM(FwkApplicationInterface appl, Document doc, FwkXmlDtdInterface dtd, Element frames)
{
  Element frameNode = null;
  if( appl == null ) {
    return frameNode;
  }
  try {
    // A panel that is not a JPanel causes a ClassCastException, which is printed, and the result
    // is null.
    JPanel panel = (JPanel)appl.getPanel();
    if(panel != null) {
      Object frame = panel.getTopLevelAncestor();
      if( frame != null && frame instanceof FwkWindowInterface ) {
        FwkWindowInterface window = (FwkWindowInterface)frame;
        // test if this frame belongs to this application
        String applicationName = window.getApplicationName();
        if( applicationName != null && appl.getName().equals(applicationName) ) {
          // we write this frame
          frameNode = doc.createElement("Frame");
          frameNode.setAttribute("Name", window.getTitleName());
          // InstanceOf names the framework base type, FwkInternalFrame or FwkFrame, instead of the
          // window's concrete class, so subclasses are written as their base.
          if( frame instanceof FwkInternalFrame) {
            frameNode.setAttribute("InstanceOf", (internalFrameClass==null ? (internalFrameClass=loadClass("com.calvato.fwk.FwkInternalFrame")) : internalFrameClass ).getName());
          } else {
            frameNode.setAttribute("InstanceOf", (frameClass==null ? (frameClass=loadClass("com.calvato.fwk.FwkFrame")) : frameClass ).getName());
          }
          // Geometry is written as four Property elements with decimal text, for example a window
          // at x 10 gives Name="X" with text "10", the same shape readFromDOM consumes.
          Element elementNode = doc.createElement("Property");
          elementNode.setAttribute("Name", "X");
          elementNode.appendChild(doc.createTextNode(""+window.getX()));
          frameNode.appendChild(elementNode);
          elementNode = doc.createElement("Property");
          elementNode.setAttribute("Name", "Y");
          elementNode.appendChild(doc.createTextNode(""+window.getY()));
          frameNode.appendChild(elementNode);
          elementNode = doc.createElement("Property");
          elementNode.setAttribute("Name", "Width");
          elementNode.appendChild(doc.createTextNode(""+window.getWidth()));
          frameNode.appendChild(elementNode);
          elementNode = doc.createElement("Property");
          elementNode.setAttribute("Name", "Height");
          elementNode.appendChild(doc.createTextNode(""+window.getHeight()));
          frameNode.appendChild(elementNode);
          if( dtd != null ) {
            dtd.addElement("Frame", "Property");
            dtd.addElement("Application", "Frame");
          }
          frames.appendChild(frameNode);
        }
      }
    }
  } catch(Throwable t) {
    t.printStackTrace();
  }
  return frameNode;
}

/**
 * Writes only Name and InstanceOf for the panel, with no properties; any exception is swallowed
 * and the current node, possibly unappended, is returned.
 */
public static Element writePanelToDOM(FwkPanelInterface panel, Document doc, FwkXmlDtdInterface dtd, Element parent)
{
  Element panelNode = null;
  if( panel == null ) {
    return panelNode;
  }
  try {
    panelNode = doc.createElement("Panel");
    panelNode.setAttribute("Name", panel.getName());
    panelNode.setAttribute("InstanceOf", panel.getClass().getName());
    if( dtd != null ) {
      dtd.addElement("Frame", "Property");
      dtd.addElement("Application", "Frame");
    }
    parent.appendChild(panelNode);
  } catch(Throwable t) {
  }

  return panelNode;
}


/**
 * Writes a Description element and one Property per listed getter that exists and returns
 * non-null, using its toString() text; missing getters and null values are skipped silently.
 */
public static Element writeDescriptionToDOM(FwkDescriptionInterface desc, Document doc, FwkXmlDtdInterface dtd, Node parent)
{
  if(desc == null) {
    return null;
  }
  if( dtd != null ) {
    dtd.addElement("Description", "Property");
  }
  Element desNode = doc.createElement("Description");
  desNode.setAttribute("Name", desc.getName());
  desNode.setAttribute("InstanceOf", desc.getClass().getName());
  parent.appendChild(desNode);
  FwkSortedArray props = new FwkSortedArray();
  props.add("Author");
  props.add("Build");
  props.add("Company");
  props.add("CompanyInternetAddress");
  props.add("Copyright");
  props.add("Description");
  props.add("IconKey");
  props.add("SupportEMail");
  props.add("TitleName");
  props.add("CreationDate");
  // The getter name is built as "get" plus the listed name, so "TitleName" calls getTitleName().
  int size = props.size();
  Class clazz = desc.getClass();
  for(int i=0; i<size; i++) {
    try {
      String name = (String)props.get(i);
      Method m = clazz.getMethod("get"+name, null);
      Object value = m.invoke(desc, null);
      if( value != null ) {
        Element elementNode = doc.createElement("Property");
        elementNode.setAttribute("Name", name);
        elementNode.appendChild(doc.createTextNode(value.toString()));
        desNode.appendChild(elementNode);
      }
    } catch(Throwable t) {
    }
  }

  return desNode;
}

/**
 * Returns the description built from the first Description child of elem, or null when there is
 * none. If construction throws, des stays null and the loop tries the next Description. If only
 * readFromDOM throws, the partly filled object is returned.
 */
public static FwkDescriptionInterface readCommandsFromDOM(Document doc, Element elem)
{
  FwkDescriptionInterface des = null;
  if( elem.hasChildNodes() ) {
     for(Node child = elem.getFirstChild(); des==null&&child!=null; child=child.getNextSibling()) {
       if(child.getNodeType() == Node.ELEMENT_NODE) {
         if("Description".equals(child.getNodeName())) {
            try {
              des = (FwkDescriptionInterface)readConstructor(null, doc, (Element)child);
              readFromDOM(des, doc, (Element)child);
            } catch(Throwable t) {
              t.printStackTrace();
            }
         }
       }
     }
  }
  return des;
}

/**
 * For every command writes a Command element under frame, with only the properties that differ
 * from their defaults, then recurses into its sub-commands; a null or empty array writes nothing.
 */
public static void writeCommandsToDOM(FwkCommandInterface[] commands, Document doc, FwkXmlDtdInterface dtd, Element frame, FwkArrayInterface props) 
{
 if(commands == null || commands.length == 0) {
    return;
  }
  FwkArrayInterface cmdProps = props;
  int cSize = commands.length;
  for(int j=0; j<cSize; j++) {
    Class clazz = commands[j].getClass();
    // With props null each command, including nested ones, uses its own class's property list; a
    // given list is used for every command and passed down unchanged.
    if(props==null) {
      cmdProps = getCommandProperties(clazz);
    }
    // Nested class names are written with '$' replaced by '.', so a.B$C becomes a.B.C in
    // InstanceOf.
    String className = clazz.getName().replace('$','.');
    Element commandNode = doc.createElement("Command");
    String nameAttr = commands[j].getCommandName();
    // The Name falls back from the command name to the text key and then to "Separator" when both
    // are null.
    if(nameAttr==null) {
      nameAttr = commands[j].getTextKey();
    }
    if(nameAttr==null) {
      nameAttr = "Separator";
    }
    commandNode.setAttribute("Name", nameAttr);
    commandNode.setAttribute("InstanceOf", className);
    int size = cmdProps.size();
    for(int i=0; i<size; i++) {
      try {
        String name = (String)cmdProps.get(i);
        Method m = clazz.getMethod("get"+name, null);
        Object value = m.invoke(commands[j], null);
        // find default
        String def = (String)cmdPropObjects.get(name);
        // A property is written only when non-null and different from the FwkCommand default
        // string; with default "false" a value false is skipped while true is written, and a name
        // without a default is always written when non-null.
        if( value != null && (def==null||def.compareTo(value.toString())!=0) ) {
          Element elementNode = doc.createElement("Property");
          elementNode.setAttribute("Name", name);
          elementNode.appendChild(doc.createTextNode(value.toString()));
          commandNode.appendChild(elementNode);
        }
      } catch(Throwable t) {
      }
    }
    // look for more commands
    writeCommandsToDOM(commands[j].getCommands(), doc, dtd, commandNode, props);
    // The recursive call has already put the sub-commands inside commandNode, so the finished
    // subtree is attached in one step.
    frame.appendChild(commandNode);
  }
}


/**
 * Uses the owner document of n to create the node; when n is itself a Document, getOwnerDocument
 * returns null and nothing is appended.
 */
public static Element appendPropertyNode(Node n, String name, String value)
{
  Document doc = n.getOwnerDocument();
  if( doc != null ) {
    Element propertyNode = doc.createElement("Property");
    propertyNode.setAttribute("Name", name);
    propertyNode.appendChild(doc.createTextNode(value));
    n.appendChild(propertyNode);
    return propertyNode;
  } 
  return null;
}

/**
 * Writes only properties that FwkChangeRegistry records as changed for obj and that also appear in
 * the class's XML property list; primitive values are written as text, and other types need an
 * interpreter in classProperties.
 */
public static void writePropertiesToDOM(Object obj, Document doc, FwkXmlDtdInterface dtd, Element parent, Map classProperties)
{
  Class clazz = obj.getClass();
  FwkSortedArray arr = null;
  arr = FwkXmlInterpreter.getXMLProperties(clazz, arr, classProperties);
  FwkArrayInterface changes = FwkChangeRegistry.getChanges(obj);
  String name;

  Class param[] = new Class[1];
  Object oParam[] = new Object[1];
  Element elementNode = null;
  // With no recorded changes nothing is written.
  if( changes != null ) 
  {
    int size = changes.size();
    for(int i=0;i<size;i++) 
    {
      try {
        name = (String)changes.get(i);
        // find returns -1 for a name that is not an XML property, so such changes are ignored.
        if( arr.find(name) > -1 ) 
        {
          Method m = clazz.getMethod(new StringBuffer().append("get").append(name).toString(), null);
          Class rt = m.getReturnType();
          // can it be treated directly or must it be interpreted
          if( rt.isPrimitive() ) {
              // Reflection returns the primitive boxed, so toString gives text such as "true" or
              // "42".
              elementNode = doc.createElement("Property");
              elementNode.setAttribute("Name", name);
              elementNode.appendChild(doc.createTextNode(m.invoke(obj, null).toString()));
              parent.appendChild(elementNode);
          } else {
             // We get the class interpreter methods
             Class interpreter = (Class)classProperties.get(rt.getName());
             // The lookup is by the getter's declared type name, and String is not primitive, so
             // String properties also need an interpreter entry or they are only reported on
             // stderr.
             if( interpreter != null ) {
               param[0] = rt;
               String value2=null;
               try {
                 // The static encoder is named "encode_" plus the type name with dots as
                 // underscores, mirroring the decode_ method readFromDOM calls for the Interpreter
                 // attribute written below.
                 Method intMethod = interpreter.getMethod(new StringBuffer().append("encode_").append(rt.getName().replace('.','_')).toString(), param); 
                 // invoke method
                 oParam[0] = m.invoke(obj, null);
                 value2 = (String)intMethod.invoke(null, oParam);
                 elementNode = doc.createElement("Property");
                 elementNode.setAttribute("Name", name);
                 elementNode.setAttribute("Interpreter",interpreter.getName());
                 elementNode.appendChild(doc.createTextNode(value2));
                 parent.appendChild(elementNode);
               } catch(Throwable t) {
                 t.printStackTrace();
               }
             } else {
               System.err.println("FwkDOMHandler.writeToDOM no interpreter found for property <"+name+"> with class <"+rt.getName()+">");
             }
          }
        }
      } catch(Throwable t) {
        t.printStackTrace();
      }
    }
  }
}


/**
 * Returns null unless element is named Map. With no map given, the InstanceOf class is created
 * through its no-argument constructor. An unknown class name falls back to HashMap silently, while
 * a failed instantiation falls back to it with a message.
 */
public static Map readMapFromDOM(Map map, Document doc, Element element)
{
  Object value = null;
  String name = null;
  Map ret = null;
  if( "Map".equals(element.getNodeName()) ) {
    if( map == null ) {
      String className = element.getAttribute("InstanceOf");
      Class clazz = null;
      try {
        clazz = Class.forName(className);
      } catch(Throwable t) {}
      if( clazz != null ) {
        try {
          ret = (Map)clazz.newInstance();
        } catch(Throwable t) {
          System.err.println("FwkDOMHandler.readMapFromDOM cannot instanciate class <"+className+">. Using HashMap instead.");
          ret = new HashMap();
        }
      } else {
        ret = new HashMap();
      }
    } else {
      ret = map;
    }
    // Entry children add their Name and Value strings, and Map children add a freshly read nested
    // map under their Name; any other element name leaves value null and is skipped, and a
    // repeated name overwrites the earlier value.
    for(Node child = element.getFirstChild(); child!=null; child=child.getNextSibling()) {
      if( child.getNodeType() == Node.ELEMENT_NODE ) {
        Element child2 = (Element)child;
        value = null;
        name = null;
        if("Entry".equals(child.getNodeName())) {
          name = child2.getAttribute("Name");
          // An Entry's Interpreter attribute is not read here, so an interpreted value is stored
          // as its encoded text.
          value = child2.getAttribute("Value");
        } else if("Map".equals(child.getNodeName())) {
          name = child2.getAttribute("Name");
          value = readMapFromDOM(doc, child2);
        }
        if( value != null && name != null ) {
          ret.put(name, value);
        }
      }
    }
  }
  return ret;
}

public static Map readMapFromDOM(Document doc, Element element)
{
  return readMapFromDOM(null, doc, element);
}

/**
 * Every key must be a String, since the keys are cast while being collected outside any try block.
 * The return is the new Map element, or null when the map is empty.
 */
public static Element writeMapToDOM(Map map, Document doc, FwkXmlDtdInterface dtd, Element parent, Map classProperties)
{
  Class rt = null;
  String key = null;
  Class param[] = new Class[1];
  Object oParam[] = new Object[1];
  Element elementNode = null;
  // sorting the keys guarantees the storing order
  Iterator it = map.keySet().iterator();
  FwkSortedArray arr = new FwkSortedArray();
  while(it.hasNext()) {
    arr.add((String)it.next());
  }
  int size = arr.size();
  // the map element is only written if there are keys
  Element par = null;
  // No Map element is created for an empty map, so no empty container appears in the output.
  if(size>0) {
    par = doc.createElement("Map");
    parent.appendChild(par);
  }
  for(int i=0; i<size; i++) {
    try {
      key = (String)arr.get(i);
      // Keys starting with a character that is not a letter or digit, such as "_tmp", are skipped;
      // an empty key throws in charAt and is printed.
      if( !Character.isLetterOrDigit(key.charAt(0)) ) {
        // skipping internal properties
        continue;
      }
      // A null value throws on getClass, so that entry is printed and skipped.
      Object value = map.get(key);
      rt = value.getClass();
      // can it be treated directly or must it be interpreted
      if( rt.isPrimitive() || (stringClass==null ? (stringClass=loadClass("java.lang.String")) : stringClass ).equals(rt) ) {
        // String values are encoded and then lose their first and last characters below; an
        // encoded result of two characters or fewer means there is no content, and no Entry is
        // written.
        String value2 = FwkXmlInterpreter.encode_java_lang_String(value.toString());
        // If string empty - no node must be written
        if(value2.length()>2) {
          elementNode = doc.createElement("Entry");
          elementNode.setAttribute("Name", key);
          // Only the inner text is stored; an encoded value of length 5 keeps its three middle
          // characters.
          elementNode.setAttribute("Value", value2.substring(1,value2.length()-1));
          par.appendChild(elementNode);
        }
      } else {
         // If value implements FwkDOMHandlerInterface
         if( value instanceof FwkDOMHandlerInterface ) {
           ((FwkDOMHandlerInterface)value).writeToDOM(doc, dtd, par, classProperties);
         }
         // nested maps
         else if( value instanceof Map ) {
           // Nested maps recurse and add their own Map element under par.
           writeMapToDOM((Map)value, doc, dtd, par, classProperties);
         }
         else {
           // We get it form the given class interpreter methods
           Class interpreter = (Class)classProperties.get(rt.getName());
           // Other objects are encoded through the interpreter for their runtime class; here the
           // full encoded string is stored, together with an Interpreter attribute naming the
           // class.
           if ( interpreter != null ) {
	     param[0] = rt;
	     String value2 = null;
	     try {
	      Method intMethod = interpreter.getMethod("encode_"+rt.getName().replace('.','_'), param); 
              oParam[0] = value;
              value2 = (String)intMethod.invoke(null, oParam);
              elementNode = doc.createElement("Entry");
              elementNode.setAttribute("Name", key);
              elementNode.setAttribute("Value", value2);
              elementNode.setAttribute("Interpreter",interpreter.getName());
              par.appendChild(elementNode);
              } catch(Throwable t2) {
               t2.printStackTrace();
             }
           } else {
             System.err.println("FwkDOMHandler.writeMapToDOM no interpreter found for key <"+key+"> with class <"+rt.getName()+">");
           }
         }
      }
    } catch(Throwable t) {
      t.printStackTrace();
    }
  }
  return par;
}


public String getCompany() { return "Example Corp"; }

public boolean writeToXML(String fname, boolean validation) { return false; }

/**
 * Writes only the description as the document root to fname in UTF-8; with validation a FwkXmlDtd
 * collects declarations while writing. Any failure is shown through FwkContainer and gives false.
 */
public static boolean writeToXML(FwkDescriptionInterface des, String fname, boolean validation)
{
  FwkXmlDtd dtd = null;
  if(validation) {
    dtd = new FwkXmlDtd();
  }
  try {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    DocumentBuilder builder = factory.newDocumentBuilder();
    Document doc = builder.newDocument();
    writeDescriptionToDOM(des, doc, dtd, doc);

    TransformerFactory tFactory = TransformerFactory.newInstance();
    Transformer transformer = tFactory.newTransformer();
    DOMSource source = new DOMSource(doc);
    Writer fileWriter = new OutputStreamWriter(new FileOutputStream(fname), "UTF-8");
    StreamResult result = new StreamResult(fileWriter);
    transformer.transform(source, result);
    fileWriter.close();
    return true;
  } catch(Throwable t) {
    FwkContainer.showErrorMessage(null, null, t);
    return false;
  }
}

/**
 * Wraps a single interpreter in an array; a null interpreter writes with the default interpreter
 * methods only.
 */
public static boolean writeToXML(FwkDOMHandlerInterface dom, String fname, Class interpreter, boolean validation)
{
  if(interpreter != null) {
     Class interpreters[] = new Class[1];
     interpreters[0] = interpreter;
     return writeToXML( dom, fname, interpreters, validation );
  }
  return writeToXML( dom, fname, (Class[])null, validation );
}

public static boolean writeToXML(FwkDOMHandlerInterface dom, String fname, Class interpreters[], boolean validation)
{
  boolean ret = false;
  Writer fileWriter = null;
  try {
     // The file is written as ISO-8859-1, matching the encoding the writer-based overload
     // declares.
     fileWriter = new OutputStreamWriter(new FileOutputStream(fname), "ISO-8859-1");
     ret = writeToXML( dom, fileWriter, interpreters, validation );
     try {
       fileWriter.close();
     } catch(Throwable tc) {
       FwkContainer.showErrorMessage(null, "FwkContainer.Text.Error_CloseFile", new StringBuffer().append(fname).append("\n\n").append(tc.toString()).toString());
     }
  } catch(Throwable t) {
    try {
      if(fileWriter != null) {
        fileWriter.close();
      }
    } catch(Throwable tc) {
      FwkContainer.showErrorMessage(null, "FwkContainer.Text.Error_CloseFile", new StringBuffer().append(fname).append("\n\n").append(tc.toString()).toString());
    }
    // Any failure opening the file is reported as an open error after a best-effort close, and
    // false is returned; failures inside the writer overload are already reported there.
    FwkContainer.showErrorMessage(null, "FwkContainer.Text.Error_OpenFile", fname);
  }
  return ret;
}

public static boolean writeToXML(FwkDOMHandlerInterface dom, Writer writer, Class interpreters[], boolean validation)
{
  FwkXmlDtd dtd = null;
  if(validation) {
    dtd = new FwkXmlDtd();
  }
  // default interpreter methods, extended by the given interpreters
  Map intMethods = FwkXmlInterpreter.getInterpreterMethods(null, null);
  // Starts from the default interpreter methods and merges each given interpreter class in array
  // order.
  if( interpreters != null ) {
      for(int i=0; i<interpreters.length; i++) {
        intMethods = FwkXmlInterpreter.getInterpreterMethods(interpreters[i], intMethods);
      }
  }
  try {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    DocumentBuilder builder = factory.newDocumentBuilder();
    Document doc = builder.newDocument();
    // Passing the Document as parent makes the object the root element, so writeConstructor also
    // writes the property bus Dictionary.
    dom.writeToDOM(doc, dtd, doc, intMethods);

    TransformerFactory tFactory = TransformerFactory.newInstance();
    DOMSource source = new DOMSource(doc);
    Transformer transformer = tFactory.newTransformer();
    transformer.setOutputProperty("method","xml");
    transformer.setOutputProperty("encoding","ISO-8859-1");
    // A null writer still builds the whole tree but outputs nothing, and true is returned.
    if( writer != null ) {
      StreamResult result = new StreamResult(writer);
      transformer.transform(source, result);
    }

    return true;
  } catch(Throwable t) {
      FwkContainer.showErrorMessage(null, null, t);
  }
  return false;
}

// tries the file validated and unvalidated, then in the user directory, then as class path resource
public static Object readFromXML(FwkControllerInterface controller, String fName) throws FwkException 
{
  // Each of the six attempts opens a fresh stream and keeps the latest failure in t, so the
  // reported cause is always from the last attempt.
  Object ret = null;
  InputStream is = null;
  Throwable t = null;
  try {
     is = new FileInputStream(new File(fName));
     ret = readFromXML(controller, is, true);
  } catch(Throwable tl) 
  {
    t = tl;
    try {
      is.close();
    } catch(Throwable tc) {
    }
    is = null;
    try {
       is = new FileInputStream(new File(fName));
       ret = readFromXML(controller, is, false);
    } catch(Throwable tinv) 
    {
      t = tinv;
      try {
        is.close();
      } catch(Throwable tc) {
      }
      is = null;
      // The fallback path joins the user directory and fName with the platform separator, so dir
      // and app.xml become dir/app.xml on a '/' system.
      String f2 = new StringBuffer().append(FwkContainer.getUserDirectory()).append(File.separatorChar).append(fName).toString();
      try {
         is = new FileInputStream(new File(f2));
         ret = readFromXML(controller, is, true);
      } catch(Throwable tl2) 
      {
        t = tl2;
        try {
          is.close();
        } catch(Throwable tc) {
        }
        is = null;
        try {
           is = new FileInputStream(new File(f2));
           ret = readFromXML(controller, is, false);
        } catch(Throwable tinv2) 
        {
          t = tinv2;
          try {
            is.close();
          } catch(Throwable tc) {
          }
          is = null;
          try {
            // The resource is looked up through this class's class loader; when it is not found
            // url is null and both attempts fail.
            URL url = (domHandlerClass == null ? (domHandlerClass = loadClass("com.calvato.fwk.FwkDOMHandler")) : domHandlerClass).getClassLoader().getResource(fName);
            try {
               is = url.openStream();
               ret = readFromXML(controller, is, true);
            } catch(Throwable tl3) 
            {
              t = tl3;
              try {
                is.close();
              } catch(Throwable tc) {
              }
              is = null;
              try {
                 is = url.openStream();
                 ret = readFromXML(controller, is, false);
              } catch(Throwable tinv3) 
              {
                t = tinv3;
                try {
                  is.close();
                } catch(Throwable tc) {
                }
                is = null;
              }
            }
          } catch(Throwable tl4) 
          {
            t = tl4;
          }
        }
      }
    }
  }
  // When every attempt fails, a debug level above zero raises an FwkException with the last cause,
  // otherwise null is returned.
  if( ret == null && FwkContainer.getDebugLevel()>0 ) {
     throw new FwkException(-1073676289, "$RCSfile: FwkDOMHandler.java,v $", "$Revision: 1.6 $", "XY 2000-11-29 15:18", new StringBuffer().append("Cannot read file <").append(fName).append(">").toString(), null, t);
  } else {
     return ret;
  }
}

/**
 * Parses the stream, builds the root object with the controller as parent, fills it, and returns
 * it; parse errors are wrapped only when debug is on, and other errors always are.
 */
public static Object readFromXML(FwkControllerInterface controller, InputStream is, boolean validation) throws Exception 
{
      try {
        // Create the document builder
        DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
        // setting validation
        docBuilderFactory.setValidating(validation);
        // external general entities are not resolved
        try {
          // Turning off external general entities is best effort: a parser that rejects the
          // feature is used without it.
          docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        } catch (Throwable tFeature) {
        }
        DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
        Document doc = docBuilder.parse(is);
        // Normalize the text representation
        doc.getDocumentElement().normalize();
       
        // The root element is built through readConstructor, so a Dictionary under it loads into
        // FwkPropertyBus first.
        Node root = doc.getDocumentElement();
        Object loaded = readConstructor( controller, doc, (Element)root );
        Class clazz = loaded.getClass() ;
        Method readFromDOM = null;
        Class[] params = new Class[2];
        params[0] = (documentClass==null ? (documentClass=loadClass("org.w3c.dom.Document")) : documentClass );
        params[1] = (elementClass==null ? (elementClass=loadClass("org.w3c.dom.Element")) : elementClass );
        // A public readFromDOM(Document, Element) on the loaded class takes precedence, and
        // FwkDOMHandler subclasses inherit the empty instance version, so for them the static
        // default below does not run unless they override it.
        try {
          readFromDOM = clazz.getMethod("readFromDOM",params);
        } catch (Throwable t) {
        }
        if(readFromDOM != null)
        {
          try {
            Object[] args = new Object[2];
            args[0] = doc;
            args[1] = root;
            readFromDOM.invoke(loaded, args );
          } catch(Throwable t) {
            throw new FwkException(-1073676289, "$RCSfile: FwkDOMHandler.java,v $", "$Revision: 1.6 $", "XY 2000-11-18 11:27",new StringBuffer().append("Cannot execute 'readFromDOM' method found for class <").append(loaded.getClass().getName()).append(">.").toString(),clazz, t);
          }
        } else {
            // try default procedure
            readFromDOM( loaded, doc, (Element)root );
        }
        return loaded;
      } catch (SAXParseException err) {
        // With debug on, a parse error is wrapped with its line number and system id; otherwise
        // the SAXParseException itself is rethrown.
        if(FwkContainer.getDebugLevel()>0) {
          throw new FwkException(-1073676289, "$RCSfile: FwkDOMHandler.java,v $", "$Revision: 1.6 $", "XY 2000-11-17 16:35",new StringBuffer().append("** Parsing error, line ").append(err.getLineNumber()).append(", uri ").append(err.getSystemId()).append("\n").append("   ").append(err.getMessage()).toString(),null, err);
        } else {
          throw err;
        }
      }
      catch (SAXException e) {
        // Other SAX errors follow the same rule, naming only the stream object in the message.
        if(FwkContainer.getDebugLevel()>0) {
          throw new FwkException(-1073676289, "$RCSfile: FwkDOMHandler.java,v $", "$Revision: 1.6 $", "XY 2000-11-17 16:35",new StringBuffer().append("SAX exception on file ").append(is).toString(),null, e);
        } else {
          throw e;
        }
      } 
      catch (Throwable t) { // Catches any error
        // Every other failure, including an FwkException thrown while running readFromDOM above,
        // is wrapped in a new FwkException.
        throw new FwkException(-1073676289, "$RCSfile: FwkDOMHandler.java,v $", "$Revision: 1.6 $", "XY 2000-11-17 16:35",new StringBuffer().append("XML Interpreter error on file ").append(is).toString(),null, t);
      }
}

// resolves a class by name for the lazily initialised class fields
static Class loadClass( String s ) {
  try {
     return Class.forName( s );
  } catch( ClassNotFoundException e ) {
     // NoClassDefFoundError is unchecked, so the inline Class-field expressions need no throws
     // clause, and the original ClassNotFoundException stays available as the cause.
     throw (NoClassDefFoundError) new NoClassDefFoundError().initCause( e );
  }
}


}
