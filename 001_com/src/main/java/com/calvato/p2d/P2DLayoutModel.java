package com.calvato.p2d;

import com.calvato.fwk.FwkCommand;
import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.p2d.P2DBoundingBoxInterface;
import com.calvato.interfaces.p2d.P2DComponentInterface;
import com.calvato.interfaces.p2d.P2DLayoutInterface;
import com.calvato.interfaces.p2d.P2DLayoutModelInterface;
import com.calvato.interfaces.p2d.P2DTextInterface;

import java.awt.geom.Point2D;

/**
 * <p>Description: The model of the p2d layout component.</p>
 * @version $Revision: 1.3 $
 */
public class P2DLayoutModel extends P2DComponentModel implements P2DLayoutModelInterface 
{
  
  /**
   * Revision informations of the class.
   */
  public static final String version =
    "$Revision: 1.3 $";

  public static final String INSERT_STRING = "   ";
  
  /** 
   * Dump the content of the object.
   * @param component Component to dump
   * @param leading Leading string (indent)
   * @return String with the content
   */
  public String toString(P2DComponentInterface component, String leading)
  {
    StringBuffer buf = new StringBuffer();
    P2DLayoutInterface me = (P2DLayoutInterface) component;
    
    P2DBoundingBoxInterface bb = me.getBoundingBox();
    P2DBoundingBoxInterface sc = bb.getScaledBoundingBox();
    // These factors turn child coordinates into the layout's scaled space; for example, a box 200
    // wide whose scaled box is 100 wide gives sx = 2.
    double sx = bb.getWidth() / sc.getWidth();
    double sy = bb.getHeight() / sc.getHeight();
    Point2D lower = bb.getLower();
    Point2D upper = bb.getUpper();
    buf.append(leading);
    buf.append(getClass().getName() + "(" + me.getName() + ")");
    buf.append("[" + lower.getX() + "," + lower.getY() + 
               "," + upper.getX() + "," + upper.getY() + "]\n");

    FwkArrayInterface arr = me.getLayoutChildren();
    int size = arr.size();
    buf.append(leading + "<embedded>\n");
    for (int i = 0; i < size; i++) 
    {
      P2DComponentInterface comp = (P2DComponentInterface) arr.get(i);
      bb = comp.getBoundingBox();
      lower = bb.getLower();
      upper = bb.getUpper();
      buf.append(leading + INSERT_STRING);
      // A child with a fixed ratio is marked in the dump so it can be told apart from a stretched
      // child.
      if (comp.getRatioFix())
      {
        buf.append(comp.getClass().getName() + "(" + comp.getName() + " RatioFix)");
      }
      else
      {
        buf.append(comp.getClass().getName() + "(" + comp.getName() + ")");
      }
      buf.append("[" + (lower.getX() * sx) + "," + (lower.getY() * sy) +
                 "," + (upper.getX() * sx) + "," + (upper.getY() * sy) + "]\n");
    }
    buf.append(leading + "</embedded>\n");
    
    // Nested layouts are dumped recursively with one more indent level; each of them must be a
    // layout, or the cast fails.
    arr = me.getP2DComponents();
    size = arr.size();
    buf.append(leading + "<children>\n");
    for (int i = 0; i < size; i++)
    {
      P2DLayoutInterface c = (P2DLayoutInterface) arr.get(i);
      buf.append(c.toString(leading + INSERT_STRING));
    }
    buf.append(leading + "</children>\n");
    
    return buf.toString();
  }
  
  /**
   * Get the commands of the component, preceded by one command
   * per layout child that holds the child's commands.
   * @param component Related component
   * @return The command array.
   */
  public FwkCommandInterface[] getCommands(P2DComponentInterface component)
  {
    // The command list is built once; the Color menu is removed from it for layouts.
    if (!commandsAvailable())
    {
      super.getCommands(component);
      removeCommand(getCommand("ColorMenu"));
    }
    FwkCommandInterface[] ret = super.getCommands();
      
    FwkArrayInterface arr = ((P2DLayoutInterface) component).getLayoutChildren();
    if (arr != null && arr.size() != 0)
    {
      int size = arr.size();
      // The child commands come first: with 2 children and 5 own commands, slots 0-1 hold one
      // group per child and slots 2-6 hold the layout's own commands.
      FwkCommandInterface[] tmp = new FwkCommandInterface[size+ret.length];
      System.arraycopy(ret, 0, tmp, size, ret.length);
      ret = tmp;
      
      for (int i = 0; i < size; i++)
      {
        P2DComponentInterface c = (P2DComponent) arr.get(i);
        // Each group command is owned by the layout and labelled with the child's name and icon.
        ret[i] = new FwkCommand(component);
        ret[i].setText(c.getName());
        ret[i].setIcon(c.getIcon());
        tmp = c.getCommands();
        int len = tmp.length;
        for (int j = 0; j < len; j++)
        {
          ret[i].addCommand(tmp[j]);
        }
      }
    }
    return ret;
  }

  /**
   * Set a bounding box.
   * Text children among the layout children get the new bounding box too.
   * @param component Related component
   * @param bb New bounding box.
   */
  public void setBoundingBox(P2DComponentInterface component, P2DBoundingBoxInterface bb)
  {
    super.setBoundingBox(component, bb);
    FwkArrayInterface arr = ((P2DLayoutInterface) component).getLayoutChildren();
    int size = arr.size();
    for (int i = 0; i < size; i++)
    {
      P2DComponentInterface child = (P2DComponentInterface) arr.get(i);
      // Only text children follow the layout's box; other children keep their own box.
      if (child instanceof P2DTextInterface) child.setBoundingBox(bb);
    }
  }
}
