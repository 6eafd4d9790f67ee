package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkInterface;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.WindowEvent;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;

/**
 * FwkPickedPopupMenu
 * 
 */

public class FwkPickedPopupMenu extends JFrame implements FwkInterface
	{
	/**
	 * Version of FwkPickedPopupMenu class.
	 *
	 * By convention specified as<BR>
	 *
	 * <PRE>
	 *	"$Revision: 1.3 $ "
	 * </PRE>
	 *
	 */
	public final static String version = "$Revision: 1.3 $";

	/**
	 * Returns CVS version of FwkPickedPopupMenu class.
	 *
	 */
	public String getVersion()
		{
		return version;
		} // getVersion()

	/**
	 * Constructs a new instance for specified popup menu.
	 *
	 * @param menu Popup menu
	 *
	 */
	public FwkPickedPopupMenu(JPopupMenu menu)
		{
		super();

		// Shown once before the menu items are moved, then hidden again before layout, so the
		// items' sizes are read while the frame is visible.
		setVisible(true);

		// Parent ---
		JFrame f = null;
		try
			{
			// If the popup has no JFrame ancestor, the cast fails and f stays null, so no icon
			// image is taken from it.
			f = (JFrame)menu.getTopLevelAncestor();
			} // try
		catch (java.lang.Throwable t) {}

		// Inner components ---
		Component[] c = menu.getComponents();

		JMenuBar bar = new JMenuBar();
		bar.setLayout(new BoxLayout(bar, BoxLayout.Y_AXIS));

		int offs = 0;
		// Assumes the popup has at least one component; an empty popup fails here. A leading title
		// label is skipped and later used as the frame title.
		if (c[0] instanceof FwkPopupMenu.FwkPopupMenuLabel)
			offs = 1; // Start with second

		int i;
		int cnt = c.length;
		Dimension[] d = new Dimension[cnt];
		// Iterates from first to last, so the items are added to the bar in popup order. Each
		// item keeps the size it had in the popup as its preferred and minimum size.
		for (i = offs; i < cnt; i++)
			{
			d[i] = c[i].getSize();
			if (c[i] instanceof JMenu)
				bar.add((JMenu)c[i]);
			else
				bar.add(c[i]);
			((JComponent)c[i]).setPreferredSize(d[i]);
			((JComponent)c[i]).setMinimumSize(d[i]);

			c[i].setBackground(Color.yellow);
			} // for
		setVisible(false);

		// Add and show
		getContentPane().add(bar, BorderLayout.WEST);
		if (offs == 1)		
			setTitle(((FwkPopupMenu.FwkPopupMenuLabel)c[0]).getText());
		if (f != null)
			setIconImage(f.getIconImage());

		setJMenuBar(bar);
		setResizable(false);
		pack();

		for (i = offs; i < cnt; i++)
			System.out.println(((JComponent)c[i]).getSize(d[i]));
		} // <init>(JPopupMenu)

	/**
	 * Releases resources used by this controller
	 * 
	 * Overwrite this method to provide specific cleanups.
	 * 
	 */
	public void release()
		{
		// Overwrite this method to provide more specific cleanups
		} // release()

//
// Window listener methods
//

  public void windowOpened(WindowEvent ev) {} // windowOpened();

  public void windowClosing(WindowEvent ev) {} // windowClosing();

  public void windowClosed(WindowEvent ev) {} // windowClosed();

  public void windowIconified(WindowEvent ev) {} // windowIconified();

  public void windowDeiconified(WindowEvent ev) {} // windowDeiconified();

  public void windowActivated(WindowEvent ev) {} // windowActivated();

  public void windowDeactivated(WindowEvent ev) {} // windowDeactivated();
  } // class FwkPickedPopupMenu
