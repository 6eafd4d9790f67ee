/*
 * Shows ODS sessions as tabs in a panel: the constructor places one top-aligned tabbed pane in the
 * panel, and each addOdsxSession call appends a tab titled with the session's name whose content
 * is a single button.
 */
package com.calvato.odsx;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkPanel;
import com.calvato.interfaces.odsx.OdsxSessionInterface;

import javax.swing.JButton;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

public class OdsxFilterEditorPanel extends FwkPanel {
    public static final String version = "$Revision: 1.3 $";

    public String getVersion() {
        return version;
    }

    protected JTabbedPane sessionPane = new JTabbedPane(SwingConstants.TOP);

    public OdsxFilterEditorPanel() {
        super();

        add(sessionPane);
    }

    /**
     * Only the session's name is read, for the tab title; the session object itself is not kept by
     * the panel.
     */
    public void addOdsxSession(OdsxSessionInterface odsSession) {
        JButton comp = new JButton("XXX");
        sessionPane.add(odsSession.getName(), comp);
    }

    @Override
    public String toString() {
        return "\n" + getName() + " " + FwkContainer.getNiceVersion(version) + "\n" +
                descriptor.getDescription() + "\n" +
                "getCopyright()" + "\n";
    }

}
