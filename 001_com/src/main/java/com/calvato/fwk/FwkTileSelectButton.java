package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkTileInterface;
import com.calvato.interfaces.fwk.FwkTileSelectComponentInterface;
import com.calvato.interfaces.fwk.FwkTileSelectModelInterface;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.UIManager;

/**
 * This class implements a component that displays a set of tiles.
 * One of them is defined as the "current" active one.
 */

public class FwkTileSelectButton extends AbstractButton implements FwkTileSelectComponentInterface, MouseMotionListener
{
    /**
     * Version of the class.
     */
    public final static String version = "$Revision: 1.6 $";
    public String getVersion() { return version; }

    /**
     * Default tile background color
     */
    protected static Color tileBackground;

    static {
        JLabel comp = new JLabel();
        // The JLabel default background is taken once when the class loads and shared by all
        // instances.
        tileBackground = comp.getBackground();
    }

    /**
     * Constructor with a single row of tiles
     * @param tiles the icon tiles
     */
    public FwkTileSelectButton(FwkTileInterface[] tiles)
    {
        this(tiles,1);
    }
    
    /**
     * Constructor
     * @param tiles the icon tiles
     * @param rowCount the number of rows in the display grid
     */
    public FwkTileSelectButton(FwkTileInterface[] tiles, int rowCount)
    {
        // The model gets its tiles, row count and margin before setModel so the first size is
        // computed from them.
        FwkTileSelectModel model = new FwkTileSelectModel(tiles);
        model.setRowCount(rowCount);
        model.setTileMargin(new Dimension(INNER_MARGIN,INNER_MARGIN));

        setModel(model);

        addMouseMotionListener(this);
        setRolloverEnabled(true);
        // init must run after setModel so the UI is installed against this tile model.
        init(null, null);

        setMargin(new Insets(MARGIN, MARGIN, MARGIN, MARGIN));

        // Pins the preferred size to the computed grid size; getMaximumSize returns the same
        // value.
        setPreferredSize(getMinimumSize());
    }

    /**
     * Method called before the reference to this object is deleted
     */
    public void release()
    {
        // FwkComponent release method
        // Do nothing so far
    }

    /**
     * The row count
     * @param rowCount the number of rows in the display grid
     */
    public void setRowCount(int rowCount)
    {
      FwkTileSelectModel model = (FwkTileSelectModel)getModel();

      model.setRowCount(rowCount);

      // The grid shape changes with the row count, so the preferred size is recomputed.
      setPreferredSize(getMinimumSize());
      
      repaint();
    }

    /**
     * The margin
     * @param margin Dimension for the margin between 2 tiles
     */
    public void setTileMargin(Dimension margin)
    {
       ((FwkTileSelectModelInterface)getModel()).setTileMargin(margin);

       setPreferredSize(getMinimumSize());

       repaint();
    }

    /**
     * The selected Tile
     * @return the selected tile
     */
    public FwkTileInterface getSelectedTile()
    {
        return (((FwkTileSelectModelInterface)getModel()).getSelectedTile());
    }

    /**
     * The tiles
     * @return The Tiles
     */
    public FwkTileInterface[] getTiles()
    {
        return (((FwkTileSelectModelInterface)getModel()).getTiles());
    }

    /**
     * The margin
     * @return The tile margin
     */
    public Dimension getTileMargin()
    {
        return (((FwkTileSelectModelInterface)getModel()).getTileMargin());
    }

    /**
     * The selected Tile
     * @return integer, index of the tile selected
     */
    public int getSelectedTileIndex()
    {
        return (((FwkTileSelectModelInterface)getModel()).getTileIndex());
    }

    /**
     * Define if the selection is enabled or not
     *
     * @param flag if true the selection status is enabled
     * if false, the selection status is disabled.
     */
    public void setSelectEnabled(boolean flag)
    {
        boolean oldValue = isSelectEnabled();
        ((FwkTileSelectModelInterface)model).setSelectEnabled(flag);
        // The change event carries the old and new values; listeners get nothing when the value is
        // unchanged.
        firePropertyChange("selectEnabled", oldValue, flag);
        if (flag != oldValue)
        {
            repaint();
        }
    }

    /**
     * Empty function
     */
    public void setText(String text)
    {}

    /**
     * Empty function
     */
    public void setIcon(Icon icon)
    {}

    /**
     * Provide the Selection status of the Toggle button
     *
     * @return a boolean where "true" means Select enable
     * and "false" means Select disable
     */
    public boolean getSelectEnabled()
    {
        return(((FwkTileSelectModelInterface)model).getSelectEnabled());
    }

    /**
     * Provide the Selection status of the Toggle button
     *
     * @return a boolean where "true" means Select enable
     * and "false" means Select disable
     */
    public boolean isSelectEnabled()
    {
        return(((FwkTileSelectModelInterface)model).isSelectEnabled());
    }

    /**
     * Enables or disables the button.
     * The rollover status is reset to false.
     */
    public void setEnabled(boolean flag)
    {
        super.setEnabled(flag);
        // Clears a rollover that was left on, so a disabled button never draws a rollover border.
        getModel().setRollover(false);
    }

    /**
     * Paints the border of the button. A border is drawn only when the
     * button is armed and enabled, and selected or rolled over.
     */
    protected void paintBorder(Graphics g)
    {
        Graphics2D gr = (Graphics2D)g;
        ButtonModel model = getModel();
        // Nothing is drawn unless the model is armed; requestFocus is a side effect of painting
        // while armed.
        if (model.isArmed())
        {
            if( ! hasFocus())
            {
                requestFocus();
            }
            gr.setColor(getBackground());
            if (model.isEnabled())
            {
                if (model.isSelected())
                {
                    // Draw a selected highlight border
                    gr.draw3DRect(1, 1, getWidth()-2, getHeight()-2, model.isRollover());
                }
                else
                {
                    if (model.isRollover())
                    {
                        // Draw a rollover highlight border
                        gr.draw3DRect(1, 1, getWidth()-2, getHeight()-2, (! model.isPressed()) && (! model.isArmed()));
                    }
                }
            }
        }
    }

    /**
     * Return the grid dimension
     * @return The grid dimension
     */
    public Dimension getGridDimension()
    {
        return (((FwkTileSelectModelInterface)getModel()).getGridDimension());
    }

    /**
     * Compute the maximum size for a set of tiles
     * @return a Dimension object defining the maximum size of a tiles set
     */
    public Dimension getMaximumSize()
    {
        return(getMinimumSize());    
    }

    /**
     * Compute the minimum size for a set of tiles
     * @return a Dimension object defining the minimum size of a tiles set
     */
    public Dimension getMinimumSize()
    {
        Dimension grid = ((FwkTileSelectModelInterface)getModel()).getGridDimension();
        Dimension tileSize = ((FwkTileSelectModelInterface)getModel()).getMaximumTileSize();
        Dimension tileMargin = ((FwkTileSelectModelInterface)getModel()).getTileMargin();
        Insets insets = getInsets();

        // Width is insets plus columns times tile width plus two margins; for example, 4 columns,
        // 16-pixel tiles, margin 3 and insets 2 give 4+4*(16+6)=92.
        return(new Dimension(insets.left+insets.right+grid.width*(tileSize.width+tileMargin.width*2),
                             insets.top+insets.bottom+grid.height*(tileSize.height+tileMargin.height*2)));
    }

    /**
     * This method connects the appropriate UI to
     * this object.
     */
    public void updateUI()
    {
    	try
    	{
    		// Throwable is caught so a missing or wrong UI class is only printed to stdout and
    		// does not stop construction.
    		setUI((FwkTileSelectButtonUI)UIManager.getUI(this));
        }
        catch (Throwable th)
        {
            System.out.println("AHAHAH: FwkTileSelectButton.updateUI, th = "+th);
        }
    }

    /**
     * get the UI class ID
     * @return string "FwkTileSelectButtonUI" */    
    public String getUIClassID()
    {
        return("FwkTileSelectButtonUI");
    }
    
    // ======= Fields
    protected final static int MARGIN = 2;
    protected final static int INNER_MARGIN = 3;
    private static final String uiClassID = "FwkTileSelectButtonUI";
    protected final static int PAT_SIZE = 15;

    public void mouseMoved(MouseEvent e)
    {
		Dimension grid = getGridDimension();
		FwkTileSelectModel model = (FwkTileSelectModel)getModel();
		Dimension size = getSize();
		Dimension dim = getMinimumSize();
        int old = model.getTileIndex();
		// The grid is drawn centered in the component, so the mouse position is shifted into grid
		// coordinates.
		int xpos = e.getX() - (size.width-dim.width)/2 ;
		int ypos = e.getY() - (size.height-dim.height)/2 ;
		if (xpos > 0 && xpos < dim.width && ypos > 0 && ypos < dim.height)
        {
			// Tile index equals column plus row times columns; for example, a 4x2 grid that is
			// 92x44 with the mouse at (50,30) gives 2+1*4=6.
			model.setTileIndex(xpos*grid.width/dim.width+ypos*grid.height/dim.height*grid.width);
		}
        else
        {
        	// -1 marks no tile under the mouse.
        	model.setTileIndex(-1);
        }
        // Repaints only when the hovered tile changes, to avoid redrawing on every mouse move.
        if (old != model.getTileIndex()) { repaint(); }
	}
    public void mouseDragged(MouseEvent e) {}
}
