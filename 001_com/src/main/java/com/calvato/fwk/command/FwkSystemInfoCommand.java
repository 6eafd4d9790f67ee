/*
 * Shows a modal dialog listing every Java system property, sorted by name and aligned in columns,
 * followed by the total and free heap memory of the running JVM. execute finds a parent component,
 * from the event or else from the controller or an application's panel. It passes that parent,
 * with a title from FwkPropertyBus, to showOptionDialog. showOptionDialog builds the dialog, keeps
 * it in the dialog field and blocks until the Close button disposes it.
 */
package com.calvato.fwk.command;

import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.FwkSortedArray;
import com.calvato.fwk.factory.FwkGUIFactory;
import com.calvato.fwk.util.HQSPanel;
import com.calvato.fwk.util.StringFormat;
import com.calvato.interfaces.fwk.FwkApplicationInterface;
import com.calvato.interfaces.fwk.FwkControllerInterface;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class FwkSystemInfoCommand
        extends FwkCommand
{
    public static final String version
    = "$Revision: 1.7 $";

    public String getVersion() {return version;}

    /**
     * The command is kept off the toolbar.
     */
    public FwkSystemInfoCommand(FwkControllerInterface controller)
    {
        super(controller);

        setCommandName("SystemInfo");
        setTextKey("Text.SystemInfo");
        setIconKey("Icon.OpenBook_red");

        setToolBarEnabled(false);
    }

    public boolean execute(EventObject ev)
    {
        Container parent = FwkGUIFactory.getDialogParent(ev);

        if (parent == null)
        {
            Object controller = this.getController();
            if (controller != null)
            {
                // For an application the panel is used as parent instead
                // of the controller itself.
                //
                // If no suitable parent is found, this does not lead to an
                // error; the parent simply stays null.
                //
                try
                {
                    if (controller instanceof FwkApplicationInterface)
                    {
                        // A panel or controller that is not a Container makes the cast throw; the
                        // catch leaves parent null, and the dialog is still shown.
                        parent = (Container)((FwkApplicationInterface)controller).getPanel();
                    }
                    else
                    {
                        parent = (Container)controller;
                    }
                }
                catch (Throwable cp)
                {
                    // on a cast problem, leave the parent null
                }
            }
        }
        this.showOptionDialog(parent,
                              FwkPropertyBus.getProperty("SystemInfo.Text.GUI_Title"));
        return true;
    }

    /**
     * Set each time showOptionDialog runs and cleared by the Close button, so it refers to the
     * open dialog only while one is showing.
     */
    protected JDialog dialog;
    protected void showOptionDialog(Component parentComponent, String title)
    {
        Frame frame = JOptionPane.getFrameForComponent(parentComponent);
        // Modal, so setVisible at the end does not return until the dialog is closed.
        dialog = new JDialog(frame, title, true);

        JPanel panel = new JPanel();
        BorderLayout borderLayout = new BorderLayout();
        panel.setLayout(borderLayout);
        dialog.getContentPane().add(panel);

        HQSPanel hqsPanel = new HQSPanel(HQSPanel.TYPE_INFO);
        hqsPanel.setText("System Properties");
        panel.add(BorderLayout.NORTH, hqsPanel);

        JTextArea textArea = new JTextArea(10, 10);
        textArea.setEditable(false);
        textArea.setBackground(panel.getBackground());
        JScrollPane scroller = new JScrollPane(textArea);

        // the property names are shown sorted, using a FwkSortedArray

        Properties properties  = System.getProperties();
        FwkSortedArray array   = new FwkSortedArray();

        // maxLen becomes the length of the longest key or memory label, and every label is
        // left-aligned and padded to it. Example: keys java.version (12) and os.name (7) give
        // maxLen 12, so os.name is followed by five spaces before the colon.
        int maxLen = 0;
        // put the enumeration data into an array
        for (Enumeration e = properties.propertyNames(); e.hasMoreElements(); )
        {
            String key = (String) e.nextElement();
            maxLen = Math.max(maxLen,key.length());
            array.add(key);
        }

        // extend with the memory info
        String totMemLab = "total memory";
        maxLen = Math.max(maxLen, totMemLab.length());
        long   totMem    = Runtime.getRuntime().totalMemory();
        String freeMemLab = "free Memory";
        maxLen = Math.max(maxLen, freeMemLab.length());
        // Both memory values are read once, before the text is built, so they are a snapshot taken
        // when the dialog opens.
        long   freeMem    = Runtime.getRuntime().freeMemory();

        String formatString = "%-"+maxLen+"s";
        int size = array.size();
        // Keys come from the sorted array, so lines appear in ascending name order.
        for ( int i = 0; i < size; i++ )
        {
            String key = (String) array.get(i);
            String line = StringFormat.printf(formatString,key)
                       +" : "+properties.getProperty(key)
                       + "\n";
            textArea.append(line);
        }

        // extend with the memory info
        textArea.append(StringFormat.printf(formatString,totMemLab)
                        +" : "+(Math.round(totMem/1024./1024.*1000.)/1000.)
                        +" MBytes\n");
        // Like the total above, bytes become megabytes rounded to three decimals: 1572864 bytes is
        // 1.5 MB, times 1000 gives 1500, which is rounded and then divided back to 1.5.
        textArea.append(StringFormat.printf(formatString,freeMemLab)
                        +" : "+(Math.round(freeMem/1024./1024.*1000.)/1000.)
                        +" MBytes\n");

        // Moves the caret to the start so the scroll pane opens at the first property rather than
        // at the appended end.
        textArea.setCaretPosition(0);
        panel.add(BorderLayout.CENTER, scroller);

        JButton ok = new JButton(FwkPropertyBus.getProperty("Text.Close"));
        ok.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Disposing ends the modal wait in showOptionDialog; nulling the field drops the
                // reference to the closed dialog.
                dialog.dispose();
                dialog=null;
            }
        });
        panel.add(BorderLayout.SOUTH, ok);

        dialog.pack();
        dialog.setLocationRelativeTo(parentComponent);
        dialog.setVisible(true);
    }
}
