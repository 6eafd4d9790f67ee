package com.calvato.odsx;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

/**
 * A Renderer for Odsx trees only
 * Its paintComponent()-method draws a background, starting
 * behind the icon if a text and an icon exist
 */
public class OdsxSelectorTreeCellRenderer extends DefaultTreeCellRenderer
	implements TreeCellRenderer{
        
	public static final String version = "$Revision: 1.3 $";
    /**
     * Returns the version of this class.
     *
     * @return version.
     */
    public String getVersion()
    {
        return version;
    }
    
    
	/**
     * Constructor
     * Nothing special to be done
     */
    public OdsxSelectorTreeCellRenderer()
    {
        super();
        // The non-selected background is taken from the default background at construction time.
        setBackgroundSelectionColor(Color.orange);
        setBackgroundNonSelectionColor(getBackground());        
    }


	/**
     * Returns the component used for drawing the cell.
     * This method is called every time a cell is drawn.
     * Recursive elements are rendered as leaves.
     */
	public synchronized Component getTreeCellRendererComponent(JTree tree, Object currNode, boolean selected,
                                                  boolean expanded, boolean leaf, int row,
                                                  boolean hasFocus)
    {
        // Cast to own object
		OdsxFilteredTreeNode theNode = (OdsxFilteredTreeNode) currNode;

        // Set name of node
        String name = theNode.getTranslatedName();
        // Recursive application elements get no text here and are forced to be leaves, so they
        // cannot be expanded in the tree.
        boolean isRecursive = theNode.getPresentableElement() instanceof OdsxRecursiveApplicationElement;
        
		// Set text
        if (name != null && name.length() > 0)
        {
			setText(isRecursive ? "" : name);
		}
		else
		{
			// What should be done here ?
			setText("???");
		}
        
		if (isRecursive)
		{
			// If node i recursive, then it is a leaf
			theNode.isLeaf = true;
		}
        
		// Set icon of node
        setIcon(theNode.getIcon());
        
        // Set color of node
        setForeground(theNode.getColor());
        
        // Stored so paintBackground() can pick the selected colour.
        this.selected = selected;

		// Return this
        return this;
    }

	
	
	/**
     * Paints the background of the Renderer
     */
	
	public void paintBackground(Graphics g)
	{
		
		// get the icon and the selected tag of the current renderer
		Icon currentIcon = getIcon();
				
		Color bgColor;
		
		
		if (selected)
		{
			bgColor = Color.yellow;
        }
		else
		{
			// Unselected cells blend with the tree behind them when a parent exists.
			if (getParent() != null)
			{
				bgColor = getParent().getBackground();
		    }
			else
			{
				bgColor = getBackground();
			}
		}
				
		g.setColor(bgColor);
		
		// draw depending of selected status and icon
		if (currentIcon != null && getText() != null)
		{
			// The area under the icon is left unfilled, e.g. a 16 pixel icon with a 4 pixel gap
			// starts the fill at x = 20.
			int offset = currentIcon.getIconWidth() + getIconTextGap();
			g.fillRect(offset, 0, getWidth() - offset, getHeight());
		}
		else
		{
			g.fillRect(0, 0, getWidth(), getHeight());
		}
	
	}
	
	
		
	
	public void paintComponent(Graphics g)
	{
        if (isVisible())
		{
			// Background goes first so the superclass paints icon and text over it; nothing is
			// painted while invisible.
			paintBackground(g);
			super.paintComponent(g);
		}
	}
}
