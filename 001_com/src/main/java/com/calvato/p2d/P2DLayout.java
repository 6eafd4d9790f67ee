package com.calvato.p2d;

import com.calvato.fwk.FwkArray;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDescription;
import com.calvato.fwk.FwkException;
import com.calvato.fwk.factory.FwkDescriptionFactory;
import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.fwk.FwkXmlDtdInterface;
import com.calvato.interfaces.p2d.P2DComponentInterface;
import com.calvato.interfaces.p2d.P2DContainerInterface;
import com.calvato.interfaces.p2d.P2DLayoutInterface;
import com.calvato.interfaces.p2d.P2DLayoutModelInterface;

import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * <p>Description: The layout component of the p2d package</p>
 * @version $Revision: 1.3 $
 */
public class P2DLayout extends P2DComponent implements P2DLayoutInterface 
{

  /**
   * Revision informations of the class.
   */
  public static final String version =
    "$Revision: 1.3 $";

  /**
   * Return the revision information of the class.
   * @return Revision informations.
   */
  public String getVersion() 
  {
    return version;
  }
  
  /**
   * The static descriptor.
   */
  protected static final FwkDescriptionInterface descriptor;

  /**
   * The objects children.
   */
  FwkArray layoutChildren;
  
  /**
   * Return the static object descriptor.
   * @return The static descriptor.
   */
  public static FwkDescriptionInterface getDescriptor()
  {
    return FwkDescriptionFactory.getDescriptor(P2DLayout.class, descriptor);
  }

  /**
   * Initialize the static object descriptor.
   */
  static 
  {
    descriptor = new FwkDescription();
    descriptor.setAuthor("Sam Placeholder");
    descriptor.setBuild(version);
    descriptor.setDescription("The layout component of the p2d package");
    descriptor.setTitleName("P2DLayout.Text.Title");
    descriptor.setName(P2DLayout.class.getName());
    descriptor.setIconKey("Icon.P2DLayout");
    descriptor.setCreationDate("$Date: 2005/02/03 14:51:12 $", null);
  } 

  /**
   * Create a new layout component.
   * @param name Name of the component.
   */
  public P2DLayout(String name)
  {
    // Layout children live in this list, apart from the nested layouts that go to the inherited
    // component list; it must exist before the model and view are updated below.
    layoutChildren = new FwkArray();
    setDescriptor(descriptor);
    setProperty("ModelClassId", "P2DLayoutModelId");
    setProperty("ViewClassId", "P2DLayoutViewId");
    setProperty("ControlClassId", "P2DLayoutControlId");
    try
    {
      updateModel();
      updateView();
      updateControl();
      if (name == null || name.length() == 0) 
      {
        // An empty or null name is replaced by one made unique per instance from the class name,
        // the hash code and the bus name.
        name = getDescriptor().getName() + "[" + hashCode() + "]@" + P2D.BUSNAME;
      }
      setMemberName(name);
      setBackgroundTransparency(1f);
      register(FwkContainer.getDataFlavors(getClass()));
    }
    catch (Throwable exc)
    {
      // Any failure while setting up the model, view, control or defaults is rethrown as a
      // framework exception, so a half-built layout is never returned.
      throw new FwkException(-1073676289, "$RCSfile: P2DLayout.java,v $", getVersion(),
                             "SP 1999-04-06 13:51",
                             "Cannot set layout defaults", this, exc);
    }
  }

  /** 
   * Get the object title.
   * @return Object title.
   */
  public String getTitle()
  {
    return super.getTitle()+" "+getShortName();
  }
  
  /**
   * Add a child component.
   * @param comp Component tp add
   * @param constraints Constraints in case of a layout, <code>null</code> else
   * @param index Position of the component or <code>-1</code> to append
   * @return The component added.
   */
  protected P2DContainerInterface addP2DImpl(P2DContainerInterface comp, Object constraints,
                                             int index)
  {
    // Nested layouts go to the inherited component list; every other component becomes a layout
    // child kept in layoutChildren.
    if (comp instanceof P2DLayoutInterface)
    {
      super.addP2DImpl(comp, constraints, index);
      return comp;
    }
    synchronized (getTreeLock())
    {
      // The range check uses layoutChildren.size(), the list the insert goes into; only -1 or
      // 0..size are accepted.
      if ((index > layoutChildren.size()) || ((index < 0) && (index != -1))) 
      {
        throw new IllegalArgumentException("illegal component position"); 
      }
      if (comp instanceof P2DContainer) 
      {
        // Walks up from this layout to the root, so a container can never be added below itself.
        for (P2DContainerInterface cn = this; cn != null; cn = cn.getParentContainer()) 
        {
          if (cn == comp) 
          {
            throw new IllegalArgumentException("adding container's parent to itself");
          }
        }
      }

      if (index == -1) 
      {
        layoutChildren.add(comp);                
      } 
      else 
      {
        layoutChildren.add(index, comp);
      }
      // The layout listens for repaints of its child so that changes to the child redraw the
      // layout.
      comp.addRepaintListener(this);
      if (comp instanceof P2DComponentInterface)
      {
        ((P2DComponentInterface) comp).register();
      }
      firePropertyChange("AddComponent", null, comp);
      repaint();
    }
    return comp; 
  }

  /**
   * Remove a component.
   * @param comp Component to remove
   * @return The component removed
   */
  public P2DContainerInterface removeP2D(P2DContainerInterface comp)
  {
    if (comp instanceof P2DLayoutInterface)
    {
      // Nested layouts are removed through the inherited list; other components are dropped from
      // layoutChildren.
      return super.removeP2D(comp);
    }
    synchronized (getTreeLock()) 
    {
      comp.removeRepaintListener(this);
      layoutChildren.remove(comp);
      if (comp instanceof P2DComponentInterface)
      {
        ((P2DComponentInterface) comp).unregister();
      }
      firePropertyChange("RemoveComponent", comp, null);
      repaint();
    }
    return comp;
  }

  /**
   * Removes all the components from this container.
   */
  public void removeAllP2D() 
  {
    // Nested layouts are removed first, then the layout children.
    super.removeAllP2D();
    synchronized (getTreeLock()) 
    {
      int size = layoutChildren.size();
      if (size > 0)
      {
        // The children are copied to an array first because removeP2D changes layoutChildren
        // during the loop.
        P2DContainerInterface[] arr = new P2DContainerInterface[size];
        arr = (P2DContainerInterface[]) layoutChildren.toArray(arr);
        for (int i = 0; i < size; i++)
        {
          removeP2D(arr[i]);
        }
      }
      // Clears anything the loop left behind, so the list is always empty afterwards.
      layoutChildren.clear();
    }
  }
  
  /**
   * Get all layout child components.
   * @return Layout children or zero-size array.
   */
  public FwkArrayInterface getLayoutChildren()
  {
    synchronized (getTreeLock())
    {
      // Returns a copy taken under the tree lock, so callers can iterate while children are added
      // or removed.
      FwkArray ret = new FwkArray();
      int size = layoutChildren.size();
      for (int i = 0; i < size; i++)
      {
        ret.add(layoutChildren.get(i));
      }
      return ret;
    }
  }

  /**
    * Revalidates this container and, if recursive, also its layout children.
    */
  public void revalidate(boolean recursive) 
  {
    synchronized (getTreeLock())
    {
      super.revalidate(recursive);
      if (recursive)
      {
        int size = layoutChildren.size();
        for (int i = 0; i < size; i++)
        {  
          // Layout children are revalidated only when recursive is true; nested layouts are
          // handled by the superclass call.
          P2DContainerInterface c = (P2DContainerInterface) layoutChildren.get(i);
          c.revalidate(recursive);
        }
      }
    }
  }
  
  /** 
   * Write an object to a DOM tree.
   * @param document DOM document
   * @param dtd DTD interface.
   * @param node Node where the Child is to insert
   * @param classProperties Class properties
   * @return Written Element.
   */
  public Element writeToDOM(Document document,
                            FwkXmlDtdInterface dtd, Node node,
                            Map classProperties)
  {
    Element thisNode = super.writeToDOM(document, dtd, node, classProperties);

    int size = layoutChildren.size();
    // The first commands written are the groups getCommands puts in front for the layout
    // children; they are made anew for the children read back, so they are not kept.
    for (int i = 0; i < size; i++)
    {
      thisNode.removeChild(thisNode.getElementsByTagName("Command").item(0));
    }
    for (int i = 0; i < size; i++)
    {
      P2DContainerInterface container = (P2DContainerInterface) layoutChildren.get(i);
      // Layout children are written as child elements of this layout's node, after whatever the
      // superclass writes.
      container.writeToDOM(document, dtd, thisNode, classProperties);
    }

    return thisNode;
  }
  
  /**
   * Dump the objects content using the floating format.
   * @return String with the objects content.
   */
  public String toString()
  {
    return toString("   ");
  }

  /**
   * Dump the objects content using the floating format.
   * @param leading Leading character string
   * @return String with the objects content.
   */
  public String toString(String leading)
  {
    if (model != null)
    {
      // Without a model only the indent and the class name are printed.
      return ((P2DLayoutModelInterface) model).toString(this, leading);
    }
    return leading + getClass().getName();
  }

}
