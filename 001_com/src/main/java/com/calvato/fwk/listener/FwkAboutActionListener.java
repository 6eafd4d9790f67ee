/*
 * Shows a modal about dialog for the controller behind a command or a Swing component. Both
 * actionPerformed entry points look up that controller, ignore any failure, and pass it to
 * createDialog. createDialog uses the controller as the parent Component and as the
 * FwkDescriptionInterface. showOptionDialog then lays out the description's fields, and getLabel
 * styles each line. One shared instance comes from getInstance, and the dialog field holds the
 * open dialog until OK disposes it.
 */
package com.calvato.fwk.listener;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.interfaces.fwk.FwkCommandActionInterface;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

public class FwkAboutActionListener
    extends FwkListener
    implements FwkCommandActionInterface,
	       ActionListener
{
    public static final String version = "$Revision: 1.4 $";
    public String getVersion() { return version; }

    static FwkAboutActionListener singleInstance = null;

    private FwkAboutActionListener()
    {
    }

    /**
     * Creates the one instance on the first call; synchronized so concurrent first calls cannot
     * build two.
     */
    public static synchronized FwkListener getInstance()
    {
	if (singleInstance == null) singleInstance = new FwkAboutActionListener();

	return singleInstance;
    }

    /**
     * FwkInterface for attached items.
     */
    public void actionPerformed(FwkCommandInterface cmd)
    {
	Object fb = null;

	// Any failure to get the controller leaves fb null, which createDialog reports on stderr
	// instead of showing a dialog.
	try { fb = cmd.getController(); } catch (Throwable fbt) { }

	createDialog(fb);
    }

    /**
     * FwkInterface for Menu items.
     */
    public void actionPerformed(ActionEvent ev)
    {
	Object fb = null;

	// A source that is not a JComponent, or a failing lookup, throws here; fb then stays null.
	try { fb = FwkContainer.getController((JComponent)ev.getSource()); } catch (Throwable fbt) { }

	createDialog(fb);
    }

    protected void createDialog(Object fb)
    {
	Component parent = null;
	FwkDescriptionInterface description = null;

	if (fb != null)
	{
	    // parent component and description
	    try { parent = (Component)fb; } catch (Throwable cp) { }
	    // Each cast is tried on its own, so a controller that is a description but not a Component
	    // still gets a dialog, with no parent component.
	    try { description = (FwkDescriptionInterface)fb; } catch (Throwable des) { }
	}

	// show dialog
	if (description != null)
	{
	    showOptionDialog(parent, description, FwkPropertyBus.getProperty("About.Text.GUI_Title"));
	}
	else
	{
	    System.err.println("FwkAboutActionListener.actionPerformed Controller description of component not found.");
	}
    }

    /**
     * Holds the dialog being shown; the OK button disposes it and resets this to null.
     */
    protected JDialog dialog = null;

    protected void showOptionDialog(
	Component parentComponent,
	FwkDescriptionInterface description,
	String guiTitle
    )
    {
	Frame frame = JOptionPane.getFrameForComponent(parentComponent);

	// Modal, so setVisible at the end blocks until the dialog is closed.
	dialog = new JDialog(frame, guiTitle, true);
	JPanel panel = new JPanel();
	BorderLayout borderLayout = new BorderLayout();
	borderLayout.setHgap(20);
	borderLayout.setVgap(20);
	panel.setLayout(borderLayout);

	dialog.getContentPane().add(panel);

	Icon icon = description.getIcon();

	if (icon != null)
	{
	    panel.add(BorderLayout.WEST, new JLabel(icon));
	}

	JPanel labelPanel = new JPanel();
	// Eleven rows match the eleven labels added below, from the description line through the Java
	// version line, including one blank spacer.
	GridLayout gridLayout = new GridLayout(11,1);
	gridLayout.setVgap(5);
	labelPanel.setLayout(gridLayout);
	panel.add(BorderLayout.CENTER, labelPanel);
	// The title sits north, above the grid, in 18 point bold with a lowered bevel border.
	panel.add(BorderLayout.NORTH, getLabel(description.getTitle(), Font.BOLD, 18, true));

	labelPanel.add(getLabel(description.getDescription(), Font.BOLD, 16, false));
	labelPanel.add(getLabel(description.getName(), Font.BOLD, 16, false));
	labelPanel.add(getLabel(description.getCompany(), Font.BOLD, 16, true));
	labelPanel.add(getLabel(description.getCompanyInternetAddress(), Font.PLAIN, 16, false));
	labelPanel.add(getLabel(description.getSupportEMail(), Font.PLAIN, 16, false));

	labelPanel.add(getLabel(description.getCopyright(), Font.PLAIN, 16, false));
	labelPanel.add(getLabel("Version "+description.getBuild(), Font.PLAIN, 16, false));
	labelPanel.add(getLabel(description.getCreationDate(), Font.PLAIN, 16, false));
	labelPanel.add(getLabel(description.getAuthor(), Font.PLAIN, 16, false));
	labelPanel.add(getLabel("", Font.PLAIN, 16, false));

	// The second argument, "???", is shown when the java.version property yields no value.
	labelPanel.add(getLabel("Java Version "+FwkContainer.getSystemProperty("java.version", "???"), Font.PLAIN, 16, false));

	JButton ok = new JButton(FwkPropertyBus.getProperty("Text.Ok"));
	ok.addActionListener(
	    new ActionListener()
	    {
		public void actionPerformed(ActionEvent e)
		{
		    dialog.dispose();
		    dialog = null;
		}
	    }
	);
	panel.add(BorderLayout.SOUTH, ok);

	dialog.pack();

	dialog.setLocationRelativeTo(parentComponent);
	dialog.setVisible(true);

    }

    /**
     * Builds a centered label in the default label font family with the given style and size; with
     * border set, the lowered bevel uses darker and brighter shades of the label background.
     */
    protected JLabel getLabel(String text, int style, int size, boolean border)
    {
	JLabel label = new JLabel(text);
	Font f = label.getFont();
	Font font = new Font(f.getName(), style, size);
	label.setFont(font);
	Color col = label.getBackground();
	label.setHorizontalAlignment(JLabel.CENTER);
	if (border) label.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, col.darker(), col.brighter()));

	return label;
    }

}
