/*
 * Shows a modal "About" dialog that describes the controller, when the controller implements
 * FwkDescriptionInterface. execute picks a parent window and checks the controller type, then
 * hands off to showOptionDialog. That method builds the dialog around a read-only styled text pane
 * made by createTextPane. createTextPane first registers named styles through addStylesToDocument
 * and then fills the text in a fixed order: icon, title, description lines, labelled fields, the
 * Java version and optional extra lines from a ".info" resource.
 */
package com.calvato.fwk.command;

import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.factory.FwkGUIFactory;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.EventObject;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.border.BevelBorder;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

public class FwkAboutCommand extends FwkCommand {
    public static final String version = "$Revision: 1.7 $";
    public String getVersion() { return version; }

    /**
     * Holds the open dialog so the OK listener can dispose it; it is replaced on each
     * showOptionDialog call and set to null once OK is pressed.
     */
    protected JDialog dialog;

    public FwkAboutCommand(FwkControllerInterface controller) {
        super(controller);
        setCommandName("About");
        setTextKey("Text.Description");
        setIconKey("Icon.OpenBook_red");
        setToolBarEnabled(false);
    }

    /**
     * Always returns true, even when nothing is shown because the controller carries no
     * description.
     */
    public boolean execute(EventObject ev) {
        Container parent = FwkGUIFactory.getDialogParent(ev);
        FwkDescriptionInterface description = null;
        Object controller = getController();

        if (controller != null) {
            try {
                // A controller that is not a FwkDescriptionInterface makes this cast throw; the
                // catch swallows it and leaves description null.
                description = (FwkDescriptionInterface) controller;
            }
            catch (Throwable t) {
            }
            // The controller itself becomes the parent only when the event gave no dialog parent
            // and the controller is a Container; otherwise the failed cast is ignored and parent
            // stays null.
            if (parent == null) {
                try {
                    parent = (Container) controller;
                }
                catch (Throwable cp) {
                }
            }
        }
        if (description != null) {
            showOptionDialog(parent, description, FwkPropertyBus.getProperty("About.Text.GUI_Title"));
        }
        else {
            // With no description the command only logs to standard error and shows no dialog.
            System.err.println("FwkAboutCommand Controller description of component not found.");
        }
        return true;
    }


    /**
     * The dialog is modal, so this method does not return until the user presses OK or closes the
     * window.
     */
    protected void showOptionDialog(Component parentComponent, FwkDescriptionInterface description, String title) {
        Frame            frame  = JOptionPane.getFrameForComponent(parentComponent);
        JTextPane        textPane;
        JPanel           panel = new JPanel(new BorderLayout());

        dialog = new JDialog(frame, title, true);
        dialog.getContentPane().add(panel);

        textPane = createTextPane(description);
        // Gives the text pane the panel's background so the text looks like part of the dialog
        // rather than an edit field.
        textPane.setBackground(panel.getBackground());
        
        panel.add("Center", textPane);
        JButton ok = new JButton(FwkPropertyBus.getProperty("Text.Ok"));
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dialog.dispose();
                dialog = null;
            }
        });
        panel.add("South", ok);

        // pack must run after both the text pane and the button are added, so the dialog is sized
        // to fit them before it is centred on the parent.
        dialog.pack();
        dialog.setLocationRelativeTo(parentComponent);
        dialog.setVisible(true);
    }

    /**
     * Builds a centred label in the label's default font family but with the given style and size,
     * for example Font.BOLD and 14; when border is true it adds a lowered bevel drawn in darker
     * and brighter shades of the label's background.
     */
    protected JLabel getLabel(String text, int style, int size, boolean border) {
        JLabel label = new JLabel(text);
        Font   f = label.getFont();
        Font   font = new Font(f.getName(), style, size);
        label.setFont(font);
        Color col = label.getBackground();
        label.setHorizontalAlignment(JLabel.CENTER);
        if (border) {
            label.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, col.darker(), col.brighter()));
        }
        return label;
    }

    /**
     * Depends on addStylesToDocument having registered "icon", "bold", "regular" and "addinfo"
     * first, since every insert looks its style up by name.
     */
    private JTextPane createTextPane(FwkDescriptionInterface description) {
        JTextPane     textPane = new JTextPane();
        StyledDocument doc = textPane.getStyledDocument();
        addStylesToDocument(doc, description);
        String    arr[];

        try {
            // These two spaces carry the "icon" style, which shows the description's icon when it
            // has one and is centred.
            doc.insertString(doc.getLength(), "  ", doc.getStyle("icon"));
            doc.insertString(doc.getLength(), "   "+description.getTitle()+"\n\n", doc.getStyle("bold"));
            // Each line of a multi-line description is inserted as its own "regular" line; a
            // description with no newline gives one line.
            arr = description.getDescription().split("\n");
            for (int i = 0; i < arr.length; i++) {
                doc.insertString(doc.getLength(), arr[i]+"\n", doc.getStyle("regular"));
            }

            doc.insertString(doc.getLength(), "\nName: ", doc.getStyle("bold"));
            doc.insertString(doc.getLength(), description.getName() + "\n", doc.getStyle("regular"));

            doc.insertString(doc.getLength(), "Company: ", doc.getStyle("bold"));
            doc.insertString(doc.getLength(), description.getCompany() + "\n", doc.getStyle("regular"));

            doc.insertString(doc.getLength(), "Internet: ", doc.getStyle("bold"));
            doc.insertString(doc.getLength(), description.getCompanyInternetAddress() + "\n", doc.getStyle("regular"));

            doc.insertString(doc.getLength(), "email: ", doc.getStyle("bold"));
            doc.insertString(doc.getLength(), description.getSupportEMail() + "\n", doc.getStyle("regular"));

            doc.insertString(doc.getLength(), "Copyrights: ", doc.getStyle("bold"));
            doc.insertString(doc.getLength(), description.getCopyright() + "\n", doc.getStyle("regular"));

            doc.insertString(doc.getLength(), "Creation Date: ", doc.getStyle("bold"));
            doc.insertString(doc.getLength(), description.getCreationDate() + "\n", doc.getStyle("regular"));

            doc.insertString(doc.getLength(), "Author: ", doc.getStyle("bold"));
            doc.insertString(doc.getLength(), description.getAuthor() + "\n", doc.getStyle("regular"));
            
            doc.insertString(doc.getLength(), "Java Version: ", doc.getStyle("bold"));
            // Falls back to "???" when the java.version property cannot be read.
            doc.insertString(doc.getLength(), FwkContainer.getSystemProperty("java.version", "???") + "\n", doc.getStyle("regular"));

            try {
                Class             clazz = description.getClass();
                // Builds the resource path from the description's class name; for a class a.b.Demo
                // this gives "a/b/Demo.info", looked up through that class's loader.
                String            resource = clazz.getName().replace('.', '/') + ".info";
                // When the resource is missing the stream is null and building the reader throws;
                // the inner catch swallows this, so the pane ends after the Java version line with
                // no extra header.
                InputStreamReader inputReader = new InputStreamReader(clazz.getClassLoader().getResourceAsStream(resource));
                BufferedReader    reader = new BufferedReader(inputReader);
                String            line = null;
                // Remembers where the extra lines start, so the header can be put in front of them
                // once reading is done.
                int               pos = doc.getLength();
                while ((line = reader.readLine()) != null) {
                    doc.insertString(doc.getLength(), line + "\n", doc.getStyle("addinfo"));
                }
                // Inserting at pos rather than at the end puts the header above the lines just
                // read; it is still added when the resource exists but is empty.
                doc.insertString(pos, "\n\nAdditional Information:\n", doc.getStyle("bold"))  ;
            }
            catch (Throwable t) {
            }
        }
        catch (BadLocationException ble) {
            // A BadLocationException stops filling at that point; the pane is still returned,
            // read-only, with whatever text was already inserted.
            System.err.println("Couldn't insert initial text into text pane.");
        }
        textPane.setEditable(false);
        return textPane;
    }

    protected void addStylesToDocument(StyledDocument doc, FwkDescriptionInterface description) {
        //Initialize some styles.
        Style def    = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);

        // "regular" is added before the family and size are set on def, but it still picks them up
        // because a style resolves unset attributes through its parent.
        Style regular = doc.addStyle("regular", def);
        StyleConstants.setFontFamily(def, "SansSerif");
        StyleConstants.setFontSize(def,    16);

        // The italic, bold, small, large and icon styles all derive from "regular", so they
        // inherit the SansSerif family and size 16 unless they set their own.
        Style s = doc.addStyle("italic", regular);
        StyleConstants.setItalic(s, true);

        s = doc.addStyle("bold", regular);
        StyleConstants.setBold(s, true);

        s = doc.addStyle("small", regular);
        // "small" overrides the inherited size with 10.
        StyleConstants.setFontSize(s, 10);

        s = doc.addStyle("large", regular);
        StyleConstants.setFontSize(s,    16);

        // "addinfo" derives from def directly and overrides the family and size, so the lines read
        // from the ".info" resource show in a 14-point monospaced font.
        s = doc.addStyle("addinfo", def);
        StyleConstants.setFontFamily(s, "Monospaced");
        StyleConstants.setFontSize(s,    14);

        s = doc.addStyle("icon", regular);
        StyleConstants.setAlignment(s, StyleConstants.ALIGN_CENTER);
        // A description whose icon is null leaves the "icon" style without an icon.
        ImageIcon icon = description.getIcon() == null ? null : new ImageIcon(description.getIcon().getImage());
        if (icon != null) {
            StyleConstants.setIcon(s, icon);
        }
    }

}
