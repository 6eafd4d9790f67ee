package com.calvato.fwk;

import com.calvato.fwk.images.FwkIconFile;
import com.calvato.interfaces.fwk.FwkIconInterface;
import com.calvato.interfaces.fwk.FwkInterface;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * FwkPopupMenu
 *
 **/

public class FwkPopupMenu extends JPopupMenu implements FwkInterface
	{
	/**
	 * Version of FwkPopupMenu class.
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
	 * Returns CVS version of FwkPopupMenu class.
	 *
	 */
	public String getVersion()
		{
		return version;
		} // getVersion()

	/**
	 * The colour components are given as fractions of 255, for example 176/255f is about 0.69.
	 */
	final static Color MAROON = new Color(176/255f, 48/255f, 96/255f);
	final static Color ORANGE = new Color(1f, 165/255f, 0f);
	final static FwkIconInterface PICKER = FwkIconFile.getIcon("Picker");

	/**
	 * Current x position.
	 *
	 * @serial
	 */
	protected int	currentXPos;

	/**
	 * Current y position.
	 *
	 * @serial
	 */
	protected int	currentYPos;

	/**
	 * Constructs an instance of a popup menu.
	 *
	 */
	public FwkPopupMenu()
		{
		this(null);
		} // <init>()

	/**
	 * Constructs an instance of a popup menu.
	 *
	 * @param label Label of popup menu
	 *
	 */
	public FwkPopupMenu(String label)
		{
		super();

		// A null or empty label adds no title component, so index 0 is then an ordinary menu item.
		if ((label != null) && (label.length() != 0))
			add(new FwkPopupMenuLabel(label));
		} // <init>(String)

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


   /**
     * Moves the menu to specified position.
     *
     * @param    x   x position
     * @param    y   y position
     *
     */
    public void setLocation(int x, int y)
		{
		// Hide while moving, then show again
		super.setVisible(false);		

		// The popup is hidden before the move and shown afterwards, so setLocation also makes the
		// menu visible.
		super.setLocation(x, y);

		super.setVisible(true);

		// The position is recorded only after the move has been applied.
		currentXPos = x;
		currentYPos = y;
		} // setLocation(int, int)


	//
	// Non static Inner Classes (need context) ---
	//

	public class FwkPopupMenuLabel extends JPanel
		{
		FwkIconButton but;
		JLabel		  lab;

		public FwkPopupMenuLabel(String label)
			{
			super();

			setBackground(MAROON);
			setLayout(new BorderLayout());
			lab = new JLabel(label, JLabel.CENTER);
			lab.setForeground(ORANGE);

			Font f = lab.getFont();
			lab.setFont(new Font(f.getName(), Font.BOLD, f.getSize()));

			add(BorderLayout.CENTER, lab);
			} // <init>(String)

		public String getText()
			{
			return lab.getText();
			} // getText()
		} // inner FwkPopupMenuLabel

   public class FwkPopupMenuActionListener implements ActionListener
	    {
		public void actionPerformed(ActionEvent ev)
			{
			// Every action creates a new frame that holds the popup's own components, so Swing
			// removes them from the popup.
			FwkPickedPopupMenu pm = new FwkPickedPopupMenu(FwkPopupMenu.this);
			pm.setVisible(true);
    	    } // actionPerformed(ActionEvent)
    	} // class FwkPopupMenuActionListener
	} // class FwkPopupMenu
