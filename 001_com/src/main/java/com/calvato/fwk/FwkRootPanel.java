package com.calvato.fwk;

import com.calvato.fwk.dnd.FwkDnDFileInfo;
import com.calvato.fwk.factory.FwkGUIFactory;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkPanelInterface;
import com.calvato.interfaces.fwk.FwkRootPanelInterface;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * The root panel holds a BorderLayout. The center area carries up to four edge toolbars around the
 * application panel, and the south area is a status bar: the logo, then a stretching user status
 * area.
 */
public class FwkRootPanel extends JPanel implements FwkRootPanelInterface
{
    /** CVS-ID */
    public static final String version = "$Revision: 1.5 $";

    /** Get CVS-ID */
    public String getVersion() { return version; }

    protected FwkPanelInterface	applicationPanel = null;
    protected JPanel		    toolbarPanel = null;
    protected JPanel		    statusPanel = null;
    protected FwkPanelInterface	userPanel = null;
    protected JPanel		    statusContainer = null;
    protected GridBagLayout     userPanelGridBag = null;
    protected Component         eastToolBar = null;
    protected Component         northToolBar = null;
    protected Component         southToolBar = null;
    protected Component         westToolBar = null;

    public FwkRootPanel()
    {
        // The second argument turns on double buffering.
        super(new BorderLayout(), true);

		//-----------------------------------------------------
		// Layout des Hauptfensters erzeugen
		//-----------------------------------------------------
        toolbarPanel = new JPanel(new BorderLayout(), true);
		// The toolbar panel uses its own BorderLayout, so toolbars can take its edges while the
		// application panel takes its center.
		add("Center", toolbarPanel);
        
		GridBagLayout	gridbag = new GridBagLayout();
		GridBagConstraints    c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.NONE;
        c.gridy = 1;
        c.gridx = 1;
        c.weightx = 0;
        c.weighty = 1.0;
		// RELATIVE makes the logo the next-to-last cell in its row, leaving the last cell for the
		// status panel.
		c.gridwidth = GridBagConstraints.RELATIVE;
		c.gridheight = 1;
        statusContainer = new JPanel();
		statusContainer.setLayout(gridbag);

		HQLogo hqLogo = new HQLogo();
		gridbag.setConstraints(hqLogo, c);
		statusContainer.add(hqLogo);
        statusPanel = new JPanel();
        userPanelGridBag = new GridBagLayout();
		statusPanel.setLayout(userPanelGridBag);

		c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 2;
        // This weight, against 0 for the logo, gives all spare width to the status panel. The logo
        // keeps its preferred size.
        c.weightx = 100.0;
		c.gridwidth = GridBagConstraints.REMAINDER;
		gridbag.setConstraints(statusPanel, c);
		statusContainer.add(statusPanel);
		
		// The status panel keeps its own GridBagLayout, which setStatusPanel reuses when a user
		// panel is placed in it.
		add("South", statusContainer);
    }

    /**
     * Release all ressources allocated by THIS object.
     * After a call to release an object is useless and cannot be reused.
     */
    public void release()
    {
    }

	/**
	 * Returns the user defined content panel, or null if none is set.
	 */
	public FwkPanelInterface getApplicationPanel()
	{ return applicationPanel; }

	/**
	 * Returns the user defined status panel, or null if none is set.
	 */
	public FwkPanelInterface getStatusPanel()
	{ return userPanel; }

	/**
	 * Introduces the specified tool bar containing all commands and does all the
	 * necessary actions.
	 * @param tb array of commands
	 */
	public void setToolBar(FwkCommandInterface[] tb)
	{ setToolBar("North", tb); }

	/**
	 * Introduces the specified tool bar containing all commands and does all the
	 * necessary actions.
	 * @param pos Position of the ToolBar. It can be "East" "North" "South" and "West"
	 * @param tb array of commands
	 */
	public void setToolBar(String pos, FwkCommandInterface[] tb)
    {
        // A null position or array, or a position other than the four edge names, leaves the
        // toolbars unchanged. The comparison is case-sensitive.
        if  (pos != null && tb != null)
        {
            // East
            if  (pos.compareTo("East") == 0)
            {
                // The old toolbar at this edge is removed first, so the edge holds at most one. A
                // null result from the factory leaves that edge empty.
                if  (eastToolBar != null)
                    toolbarPanel.remove(eastToolBar);
                eastToolBar = FwkGUIFactory.createToolBar(tb, pos, FlowLayout.LEFT);
                if  (eastToolBar != null)
                    toolbarPanel.add(pos, eastToolBar);
            }
            // North
            else if  (pos.compareTo("North") == 0)
            {
                if  (northToolBar != null)
                    toolbarPanel.remove(northToolBar);
                northToolBar = FwkGUIFactory.createToolBar(tb, pos, FlowLayout.LEFT);
                if  (northToolBar != null)
                    toolbarPanel.add(pos, northToolBar);
            }
            // South
            else if  (pos.compareTo("South") == 0)
            {
                if  (southToolBar != null)
                    toolbarPanel.remove(southToolBar);
                southToolBar = FwkGUIFactory.createToolBar(tb, pos, FlowLayout.LEFT);
                if  (southToolBar != null)
                    toolbarPanel.add(pos, southToolBar);
            }
            // West
            else if  (pos.compareTo("West") == 0)
            {
                if  (westToolBar != null)
                    toolbarPanel.remove(westToolBar);
                westToolBar = FwkGUIFactory.createToolBar(tb, pos, FlowLayout.LEFT);
                if  (westToolBar != null)
                    toolbarPanel.add(pos, westToolBar);
            }
        }
	}

	/**
	 * Establishes the specified panel as the user defined content panel and does
	 * all the necessary actions.
	 * @param cp Panel
	 */
	public void setApplicationPanel(FwkPanelInterface cp)
    {
        // The previous panel is taken out before its replacement is added. Passing null just
        // clears the center area.
        if  (applicationPanel != null)
            toolbarPanel.remove((Component)applicationPanel);

		applicationPanel = cp;
		if  (applicationPanel != null)
        	toolbarPanel.add("Center", (Component)cp);
	}

	/**
	 * Establishes the specified panel as the user defined status panel and does
	 * all the necessary actions.
	 * @param up Panel
	 */
	public void setStatusPanel(FwkPanelInterface up)
    {
        // The previous user panel is removed first, so the status panel holds at most one user
        // component.
        if  (userPanel != null)
            statusPanel.remove((Component)userPanel);

		userPanel = up;

		if  (userPanel != null)
        {
       		GridBagConstraints    c = new GridBagConstraints();
    		c.anchor = GridBagConstraints.WEST;
    		c.fill = GridBagConstraints.HORIZONTAL;
            c.gridx = 1;
            c.weightx = 100.0;
    		c.gridwidth = GridBagConstraints.REMAINDER;
			// The insets put 5 pixels of space on the left and right of the user panel.
			Insets   insets = new Insets(0, 5, 0, 5);
			c.insets = insets;
    		userPanelGridBag.setConstraints((Component)userPanel, c);
	    	statusPanel.add((Component)up);
        }
	}

	/**
	 * This draws the embedded GIF image on a background colour with alpha 0.0, so the fill is
	 * transparent.
	 */
	public static final class HQLogo extends JPanel
	{
		byte[] LOGO_ICON = new byte[] {
			71,73,70,56,57,97,30,0,28,0,-128,0,0,20,0,-6,-1,-1,-1,33,-7,4,1,
			0,0,1,0,44,0,0,0,0,30,0,28,0,0,2,81,-116,-113,-87,-53,6,-33,
			-30,122,84,90,71,-63,-67,117,-5,15,-122,73,6,-119,88,-41,-127,25,-78,
			126,-27,-40,114,47,75,110,53,29,71,-92,-122,-25,-52,14,-69,-23,-124,
			39,-33,-124,24,-40,-15,-122,62,-91,5,-40,75,49,103,73,100,3,9,
			-107,81,-83,-45,32,117,-62,-6,113,49,30,-91,83,101,-2,-70,-58,38,
			69,1,0,59
		};

		Color background = new Color(0.50980395f, 0.50980395f, 0.627451f, 0.0f);
		Image img;

		public HQLogo()
		{
            new FwkDnDFileInfo(this);
			img = new ImageIcon(LOGO_ICON).getImage();
			// Three pixels are added to each dimension to allow for the 1-pixel fill offset and
			// the 2-pixel image offset used in paint().
			setPreferredSize(new Dimension(img.getWidth(null) + 3, img.getHeight(null) + 3));
			setToolTipText("Example Vendor Ltd\nCOPYRIGHT \u00a9 Example Vendor Ltd 2000-" + FwkContainer.getYear()
				+ "\n" + "http://www.vendor.example" + "\n" + "support@vendor.example");
		}

		/**
		 * The fill is drawn on a copy of the Graphics, which is then disposed, so the colour
		 * change does not leak. The image is drawn on the original.
		 */
		public void paint(Graphics g)
		{
			Graphics2D g2 = (Graphics2D)g.create();
			g2.setColor(background);
			g2.fillRect(1, 1, img.getWidth(null) + 2, img.getHeight(null) + 2);
			g.drawImage(img, 2, 2, null);
			g2.dispose();
		}
	}
}
