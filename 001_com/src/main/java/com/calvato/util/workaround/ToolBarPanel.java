package com.calvato.util.workaround;

import com.calvato.fwk.FwkPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Point;

import javax.swing.JToolBar;

/**
 * Panel whose add re-docks a dropped JToolBar onto the border nearest the last point given to
 * contains, and turns the toolbar to fit that border.
 */
public class ToolBarPanel extends FwkPanel
{

    /* Position of the last call to contains method */
    Point containsPoint = null;

    /**
     * Init ToolBarPanel.
     * 
     */
    public ToolBarPanel()
    {
        super();
        // BorderLayout is needed because add passes "North", "West", "East" or "South" as the
        // constraint name.
        setLayout(new BorderLayout());
    }

    /**
     * Places a dropped toolBar on the border nearest to the last position
     * passed to contains and changes the orientation of the toolBar to match.
     */
    public Component add(String name, Component comp)
    {
        // Other components, and toolbars with no recorded point, keep the name the caller gave.
        if ((comp instanceof JToolBar) && (null != containsPoint))
        {
            JToolBar toolBar = (JToolBar) comp;

            // Left half of the window?
            if (containsPoint.x < (getSize().width / 2))
            {
                // On either half, the top and bottom 20% of the height go to North or South. With
                // height 500, y below 100 is North, 100 to 399 is West or East, and 400 and over
                // is South.
                if (containsPoint.y < (getSize().height * (float) 0.2))
                {
                    name = "North";
                    toolBar.setOrientation(JToolBar.HORIZONTAL);
                }
                else
                {
                    if (containsPoint.y < (getSize().height * (float) 0.8))
                    {
                        name = "West";
                        toolBar.setOrientation(JToolBar.VERTICAL);
                    }
                    else
                    {
                        name = "South";
                        toolBar.setOrientation(JToolBar.HORIZONTAL);
                    }
                }
            }
            // Right half of the window
            else
            {
                if (containsPoint.y < (getSize().height * (float) 0.2))
                {
                    name = "North";
                    toolBar.setOrientation(JToolBar.HORIZONTAL);
                }
                else
                {
                    if (containsPoint.y < (getSize().height * (float) 0.8))
                    {
                        name = "East";
                        toolBar.setOrientation(JToolBar.VERTICAL);
                    }
                    else
                    {
                        name = "South";
                        toolBar.setOrientation(JToolBar.HORIZONTAL);
                    }
                }
            }
        }
        // Cleared on every add, so an old point cannot steer a later add.
        containsPoint = null; // JUST FOR A NEXT CALL
        return super.add(name, comp);
    }

    public boolean contains(Point p)
    {
        // Remember the position of the last call to
        // contains
        // It is safe to assume that the next call to "add" will use this
        // information
        if (null == containsPoint)
        {
            // Allocated only when absent. Later calls overwrite it in place.
            containsPoint = new Point();
        }
        containsPoint.x = p.x;
        containsPoint.y = p.y;
        return super.contains(p);
    }

}
