package com.calvato.p2d;

import com.calvato.fwk.FwkApplication;
import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDOMHandler;
import com.calvato.fwk.FwkDescription;
import com.calvato.fwk.FwkPanel;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.FwkXmlInterpreter;
import com.calvato.fwk.command.FwkDumpToXMLCommand;
import com.calvato.fwk.command.FwkExitCommand;
import com.calvato.fwk.command.FwkPrintCommand;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.fwk.FwkPanelInterface;
import com.calvato.interfaces.fwk.FwkXmlDtdInterface;
import com.calvato.interfaces.p2d.P2DBoundingBoxInterface;
import com.calvato.interfaces.p2d.P2DComponentInterface;
import com.calvato.interfaces.p2d.P2DContainerInterface;
import com.calvato.interfaces.p2d.P2DLayoutInterface;
import com.calvato.interfaces.p2d.P2DLayoutableInterface;
import com.calvato.interfaces.p2d.P2DLayouterInterface;
import com.calvato.interfaces.p2d.P2DTextInterface;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.geom.Point2D;
import java.util.Map;

import javax.swing.JPanel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * <p>Description: A layouter for P2D components</p>
 * @version $Revision: 1.3 $
 */
public class P2DLayouter extends FwkApplication implements P2DLayouterInterface
{
  /**
   * Revision informations of the class.
   */
  public static final String version =
    "$Revision: 1.3 $";

  /**
   * The static descriptor.
   */
  protected static final FwkDescriptionInterface descriptor;

  /** 
   * Title key for messages of system errors.
   */
  public final static String SYSTEM_ERROR_TITLE = 
        "P2DLayouter.Text.SystemErrorTitle";

  /**
   * Title key for messages of user errors.
   */
  public final static String USER_ERROR_TITLE = 
        "P2DLayouter.Text.UserErrorTitle";
 
  /**
   * The top layout class used when the property P2DLayouter.TopLayout is not set.
   */
  public static final String DEFAULT_LAYOUTER_CLASS_NAME = 
         "com.calvato.p2d.P2DTopLayout";
  
  /**
   * A4 paper ratio
   */
  public static final double A4RATIO = 1.4142857142857144;

  /**
   * Container of the layout tree.
   */
  P2DLayoutInterface topLayout = null;
  
  /**
   * The canvas component.
   */
  P2DCanvas canvas;
  
  /**
   * Return the static object descriptor.
   * @return The static descriptor.
  */
  public static FwkDescriptionInterface getDescriptor()
  {
    return descriptor;
  }

  /**
   * Initialize the static object descriptor.
   */
  static
  {
    descriptor = new FwkDescription();
    descriptor.setAuthor("Sam Placeholder");
    descriptor.setBuild(version);
    descriptor.setDescription("A layouter for P2D components");
    descriptor.setTitleName("P2DLayouter.Text.Title");
    descriptor.setName(P2DLayouter.class.getName());
    descriptor.setIconKey("Icon.P2DLayouter");
    descriptor.setCreationDate("$Date: 2005/02/03 14:51:12 $", null);
  }

  /** 
   * Construct a new object.
   */
  public P2DLayouter()
  {
    setDescriptor(descriptor);
    register();
  }
  
  /**
   * Provide the default panel component.
   * @return The panel component.
   */
  public FwkPanelInterface getPanel()
  {
    if (panel == null)
    {
      panel = new FwkPanel();
      JPanel jPanel = (JPanel) panel;
      jPanel.setLayout(new BorderLayout());
      canvas = new P2DCanvas();
      canvas.setBackground(jPanel.getBackground());
      jPanel.add("Center", canvas);
      String layoutClassName = FwkPropertyBus.getProperty("P2DLayouter.TopLayout");
      // An unset property comes back as its own key, and then the default top layout class is
      // used.
      if (layoutClassName.compareTo("P2DLayouter.TopLayout") == 0)
      {
        layoutClassName = DEFAULT_LAYOUTER_CLASS_NAME;
      }
      try 
      {
        // Instantiate the configured top layout, unless one was read from XML, and put it on the canvas
        if (topLayout == null)
          topLayout = (P2DLayoutInterface)
             FwkContainer.instantiate(layoutClassName, SYSTEM_ERROR_TITLE);
  
        if (topLayout != null)
        {
          P2DBoundingBoxInterface bb = topLayout.getBoundingBox();
          Point2D.Double lower = new Point2D.Double();
          Point2D.Double upper = new Point2D.Double();
          bb.getLower(lower);
          bb.getUpper(upper);
          // The preferred size is the sum of the lower and upper corner coordinates, so a box from
          // (10,10) to (600,850) asks for 610x860 pixels.
          canvas.setPreferredSize(new Dimension((int) (lower.getX() + upper.getX()), 
                                                (int) (lower.getY() + upper.getY())));
          canvas.addP2D(topLayout);
        }
      } 
      catch (Throwable t) 
      {
         t.printStackTrace();
      }
    }
    return panel;
  }

  /**
   * Return the table of "hard" defined commands,
   * with a file menu for XML dump, printing and exit added.
   * @return The command array.
   */
  public FwkCommandInterface[] getCommands()
  {
    if (!commandsAvailable())
    {
      super.getCommands(this);
      FwkCommandInterface parent= new FwkCommand(this);
      parent.setTextKey("MEDBrick.Text.File");
      // The file menu is put at index 0 so that it comes before the inherited commands.
      addCommand(0, parent);
      FwkCommandInterface cb = new FwkDumpToXMLCommand(this);
      parent.addCommand(cb);
      // Printing acts on the canvas, so getPanel must already have created it, or the command gets
      // a null canvas.
      cb = new FwkPrintCommand(canvas);
      cb.setTextKey("Text.Print");
      cb.setCommandName("Print");
      cb.setIconKey("Icon.Printer");
      parent.addCommand(cb);      
      cb = new FwkExitCommand(this);
      cb.setTextKey("MEDBrick.Text.Exit");
      cb.setCommandName("EXIT");
      cb.setIconKey("Icon.Exit");
      parent.addCommand(cb);
      // The "Config" menu lists the commands of the canvas and its components.
      addCommand(1, new P2DConfigComponentsCommand(this));
   }
   return super.getCommands();
  }
  
  /**
   * Return the canvas the top layout is drawn on.
   * @return The canvas.
   */
  public P2DContainerInterface getP2DCanvas()
  {
    return canvas;
  }

  /**
   * Add the top level component of a layoutable to the top layout.
   * @param layoutable The layoutable element to add.
   */
  public void addLayoutable(P2DLayoutableInterface layoutable)
  {
    P2DComponentInterface component = layoutable.getTopLevelComponent();
    // A text takes the box of its layout, as P2DLayoutModel.setBoundingBox hands it on.
    if (component instanceof P2DTextInterface)
    {
      component.setBoundingBox(topLayout.getBoundingBox());
    }
    topLayout.addP2D(component);
  }

  /**
   * Remove the top level component of a layoutable from the top layout.
   * @param layoutable The layoutable element to remove.
   */
  public void removeLayoutable(P2DLayoutableInterface layoutable)
  {
    topLayout.removeP2D(layoutable.getTopLevelComponent());
  }

  /**
   * Invocation hook to run the object.
   */
  public void run() 
  {}

  /**
   * Read an object from a DOM node.
   * @param document DOM document 
   * @param node Node to analyze for this child
   */
  public void readFromDOM(Document document, Element node)
  {
    if (node.hasChildNodes()) 
    {
      for (Node child = node.getFirstChild(); child != null; 
                                  child = child.getNextSibling())
      {
        if (child.getNodeType() == Node.ELEMENT_NODE) 
        {
          Element elem = (Element) child;
          String nodeName = elem.getNodeName();
          if (nodeName.equals("Object")) 
          {
            try
            {
              // Every "Object" element replaces the top layout, so the last one read wins; a
              // failure leaves the field as it was at that point.
              topLayout = (com.calvato.interfaces.p2d.P2DLayoutInterface)
                          readConstructor(document, elem);
              topLayout.readFromDOM(document, elem);
            }
            catch (Throwable t) 
            {
              t.printStackTrace();
            }
          }  
        }
      }
    }  
    // The panel is built first, so its canvas shows the layout read above; then the application
    // reads its properties, panel and frame and opens the window.
    getPanel();
    super.readFromDOM(document, node);
  }
  
  /**
   * Write an object to a DOM node.
   * @param document DOM document 
   * @param dtd DTD interface.
   * @param node Node parent
   * @param classProperties Class properties to be defined by all implementations 
   */
  public Element writeToDOM(Document document, FwkXmlDtdInterface dtd, Node node, 
                            Map classProperties) 
  {
    Element thisNode = super.writeToDOM(document, dtd, node, classProperties);
    if (topLayout != null)
    {
      // The top layout is written nested inside this application's node, matching what readFromDOM
      // expects when reading it back.
      topLayout.writeToDOM(document, dtd, thisNode, classProperties);
    }
    return thisNode;
  }

  /**
   * Write the application to an XML file, with the interpreter of the P2D property types.
   * @param filename File name.
   * @param validate Whether the written XML is validated.
   * @return True if successful.
   */
  public boolean writeToXML(String filename, boolean validate)
  {
    return FwkDOMHandler.writeToXML(this, filename,
                                    new Class[] { FwkXmlInterpreter.class, P2DXmlInterpreter.class }, validate);
  }

  /**
   * The application entry point.
   * @param args Command line arguments.
   */
  public static void main(String[] args)
  {
    FwkContainer.initialize(args);  
    FwkContainer.openFrame(descriptor.getName());
  }
}
