package com.calvato.fwk;

import com.calvato.fwk.factory.FwkGUIFactory;
import com.calvato.fwk.images.FwkIconFile;
import com.calvato.interfaces.fwk.FwkApplicationInterface;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkIconInterface;
import com.calvato.interfaces.fwk.FwkServiceControlManagerInterface;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The Service Control Manager panel.
 * This class shows the current status of the Service Control Manager.
 * It also provides access to 3 commands: Start, Pause and Stop, that are used to change the current status of the Service manager.
 */
public class FwkServiceControlManagerPanel extends FwkPanel {
    /**
     * The panel version.
     */
    static public final String version = "$Revision: 1.3 $";

    /**
     * Gets this panel's version.
     *
     * @return the version of this panel
     */
    public String getVersion() {
        return version;
    }

    /**
     * The Duke icon used for the continue pending state.
     */
    protected final static FwkIconInterface continuePendingIcon = FwkIconFile.getIcon("DukeRunning");
    /**
     * The Duke icon used for the not initialized state.
     */
    protected final static FwkIconInterface notInitializedIcon = FwkIconFile.getIcon("DukePlug");
    /**
     * The Duke icon used for the paused state.
     */
    protected final static FwkIconInterface pausedIcon = FwkIconFile.getIcon("DukeSnooze");
    /**
     * The Duke icon used for the pause pending state.
     */
    protected final static FwkIconInterface pausePendingIcon = FwkIconFile.getIcon("DukeRunning");
    /**
     * The Duke icon used for the shutting down state.
     */
    protected final static FwkIconInterface shuttingDownIcon = FwkIconFile.getIcon("DukeFight");
    /**
     * The Duke icon used for the stopped state.
     */
    protected final static FwkIconInterface stoppedIcon = FwkIconFile.getIcon("DukeThumbsUp");
    /**
     * The Duke icon used for the start pending state.
     */
    protected final static FwkIconInterface startPendingIcon = FwkIconFile.getIcon("DukeRunning");
    /**
     * The Duke icon used for the stop pending state.
     */
    protected final static FwkIconInterface stopPendingIcon = FwkIconFile.getIcon("DukeRunning");
    /**
     * The Duke icon used for the running state.
     */
    protected final static FwkIconInterface runningIcon = FwkIconFile.getIcon("DukeWithGlobe");

    /**
     * The Duke pictogram label.
     */
    protected JLabel pictogramLabel;

    /**
     * The interrogate command.
     */
    protected FwkCommandInterface interrogateCommand;

    /**
     * The pause command.
     */
    protected FwkCommandInterface pauseCommand;

    /**
     * The service start command.
     */
    protected FwkCommandInterface startCommand;

    /**
     * The stop command.
     */
    protected FwkCommandInterface stopCommand;

    /**
     * The label panel.
     */
    protected JPanel labelPanel;

    /**
     * The application name label.
     */
    protected JLabel nameLabel;

    /**
     * The current service status label.
     */
    protected JLabel statusLabel;

    /**
     * The currently running threads formatted into a list.
     */
    protected JList threadList;

    /**
     * Creates a new Service Control Manager panel.
     *
     * @param controller the controller of the application
     */
    @SuppressWarnings({"HardCodedStringLiteral"})
    public FwkServiceControlManagerPanel(FwkApplicationInterface controller) {
        super(controller);
        // build the main panels
        JPanel borderPanel = new JPanel(new BorderLayout());
        this.add(borderPanel);
        JPanel mainPanel = new JPanel();
        borderPanel.add(mainPanel, BorderLayout.CENTER);
        GridBagLayout panelGridbag = new GridBagLayout();
        mainPanel.setLayout(panelGridbag);
        GridBagConstraints panelConstraints = new GridBagConstraints();
        panelConstraints.fill = GridBagConstraints.BOTH;
        // REMAINDER makes the label panel the last cell of its row. The pictogram below it is
        // RELATIVE, so it takes the next to last cell and the button panel with REMAINDER ends
        // that same row.
        panelConstraints.gridwidth = GridBagConstraints.REMAINDER;
        panelConstraints.anchor = GridBagConstraints.CENTER;
        panelConstraints.weightx = 0.0;
        panelConstraints.weighty = 0.0;
        panelConstraints.insets = new Insets(20, 5, 0, 5);
        labelPanel = new JPanel();
        labelPanel.setBorder(BorderFactory.createLoweredBevelBorder());
        panelGridbag.setConstraints(labelPanel, panelConstraints);
        JPanel pictogramPanel = new JPanel();
        panelConstraints.fill = GridBagConstraints.NONE;
        panelConstraints.gridwidth = GridBagConstraints.RELATIVE;
        panelConstraints.anchor = GridBagConstraints.WEST;
        panelConstraints.insets = new Insets(0, 0, 0, 0);
        panelGridbag.setConstraints(pictogramPanel, panelConstraints);
        JPanel buttonPanel = new JPanel();
        panelConstraints.fill = GridBagConstraints.NONE;
        panelConstraints.gridwidth = GridBagConstraints.REMAINDER;
        panelConstraints.anchor = GridBagConstraints.CENTER;
        panelConstraints.insets = new Insets(0, 0, 20, 0);
        panelGridbag.setConstraints(buttonPanel, panelConstraints);
        mainPanel.add(labelPanel);
        mainPanel.add(pictogramPanel);
        mainPanel.add(buttonPanel);
        // layout the various elements and set the default values
        pictogramLabel = new JLabel();
        pictogramPanel.add(pictogramLabel);
        GridBagLayout buttonGridbag = new GridBagLayout();
        buttonPanel.setLayout(buttonGridbag);
        GridBagConstraints buttonConstraints = new GridBagConstraints();
        buttonConstraints.fill = GridBagConstraints.BOTH;
        // Together with the gridy values below, this stacks the three buttons in one column in the
        // order Start, Pause, Stop.
        buttonConstraints.gridwidth = GridBagConstraints.REMAINDER;
        buttonConstraints.anchor = GridBagConstraints.CENTER;
        buttonConstraints.weightx = 1.0;
        buttonConstraints.weighty = 1.0;
        // The commands are looked up by name on the controller. The same references are kept, so
        // refresh can switch their sensitivity later.
        startCommand = controller.getCommand("ServiceStart");
        JButton startButton = (JButton) FwkGUIFactory.createButton(startCommand, null);
        // Only the first and the last buttons get 10 on their outer side, so the column has a
        // wider margin at its top and bottom than between the buttons.
        buttonConstraints.insets = new Insets(10, 5, 5, 5);
        buttonConstraints.gridy = 0;
        buttonGridbag.setConstraints(startButton, buttonConstraints);
        buttonPanel.add(startButton);
        pauseCommand = controller.getCommand("ServicePause");
        JButton pauseButton = (JButton) FwkGUIFactory.createButton(pauseCommand, null);
        buttonConstraints.insets = new Insets(5, 5, 5, 5);
        buttonConstraints.gridy = 1;
        buttonGridbag.setConstraints(pauseButton, buttonConstraints);
        buttonPanel.add(pauseButton);
        stopCommand = controller.getCommand("ServiceStop");
        JButton stopButton = (JButton) FwkGUIFactory.createButton(stopCommand, null);
        buttonConstraints.insets = new Insets(5, 5, 10, 5);
        buttonConstraints.gridy = 2;
        buttonGridbag.setConstraints(stopButton, buttonConstraints);
        buttonPanel.add(stopButton);
        // display the service status in the status panel
        JPanel statusPanel = (JPanel) controller.getStatusPanel();
        statusLabel = new JLabel(FwkPropertyBus.getProperty("Text.ServiceNotInitialized"));
        statusLabel.setBorder(BorderFactory.createLoweredBevelBorder());
        statusPanel.add(statusLabel);
        // The thread list is built only when this property is above 0. Otherwise threadList stays
        // null and setThreadList does nothing.
        int threadMonitor = FwkPropertyBus.getProperty("threadMonitor", 0);
        if (threadMonitor > 0) {
            JPanel threadPanel = new JPanel();
            threadList = new JList();
            // Ten rows are shown before scrolling is needed. The minimum size keeps the list
            // usable when the main grid shrinks it.
            threadList.setVisibleRowCount(10);
            JScrollPane scrollPane = new JScrollPane(threadList);
            scrollPane.setMinimumSize(new Dimension(250, 200));
            panelConstraints.fill = GridBagConstraints.BOTH;
            panelConstraints.gridwidth = GridBagConstraints.REMAINDER;
            panelConstraints.anchor = GridBagConstraints.WEST;
            panelConstraints.insets = new Insets(5, 5, 5, 5);
            // This reuses the constraints of the main grid, which still hold the weight values of
            // 0 set for the label panel. The thread panel is added last, so it goes on its own row
            // under the buttons.
            panelGridbag.setConstraints(threadPanel, panelConstraints);
            threadPanel.add(scrollPane);
            mainPanel.add(threadPanel);
        }
        // This must come after every field used by refresh is set. The three commands and both
        // labels are read there, so a missing "ServiceStart", "ServicePause" or "ServiceStop"
        // command fails here.
        this.refresh();
    }

    /**
     * Refreshes the Service Control Manager panel.
     */
    @SuppressWarnings({"HardCodedStringLiteral"})
    public void refresh() {
        // retrieve the service control manager and reads its state
        FwkServiceControlManagerInterface scm = (FwkServiceControlManagerInterface) controller;
        // Stays empty unless the threadMonitor property is above 0, so the status text then shows
        // the plain state text with nothing appended. When it is on, the check point follows three
        // spaces, so a check point of 3 shows as the state text followed by "   3".
        String cpc = "";
        if (FwkPropertyBus.getProperty("threadMonitor", 0) > 0)
            cpc = new StringBuffer().append("   ").append(scm.getCheckPoint()).toString();
        // Only the states -1 to 7 are handled. Any other value leaves the commands, the pictogram
        // and the status text as they were before this refresh.
        switch (scm.getState()) {
            case FwkServiceControlManagerInterface.SERVICE_SHUTTING_DOWN:
                // SHUTTING DOWN
                startCommand.setSensitivity(false);
                stopCommand.setSensitivity(false);
                pauseCommand.setSensitivity(false);
                pictogramLabel.setIcon(shuttingDownIcon);
                statusLabel.setText(new StringBuffer().append(FwkPropertyBus.getProperty("Text.ServiceShuttingDown")).append(cpc).toString());
                break;
            case FwkServiceControlManagerInterface.SERVICE_NOT_INITIALIZED:
                // NOT INITIALIZED
                startCommand.setSensitivity(true);
                stopCommand.setSensitivity(false);
                pauseCommand.setSensitivity(false);
                pictogramLabel.setIcon(notInitializedIcon);
                statusLabel.setText(new StringBuffer().append(FwkPropertyBus.getProperty("Text.ServiceNotInitialized")).append(cpc).toString());
                break;
            case FwkServiceControlManagerInterface.SERVICE_STOPPED:
                // STOPPED
                startCommand.setSensitivity(false);
                stopCommand.setSensitivity(false);
                pauseCommand.setSensitivity(false);
                pictogramLabel.setIcon(stoppedIcon);
                statusLabel.setText(new StringBuffer().append(FwkPropertyBus.getProperty("Text.ServiceStopped")).append(cpc).toString());
                break;
            case FwkServiceControlManagerInterface.SERVICE_START_PENDING:
                // START PENDING
                startCommand.setSensitivity(false);
                stopCommand.setSensitivity(false);
                pauseCommand.setSensitivity(false);
                pictogramLabel.setIcon(startPendingIcon);
                statusLabel.setText(new StringBuffer().append(FwkPropertyBus.getProperty("Text.ServiceStartPending")).append(cpc).toString());
                break;
            case FwkServiceControlManagerInterface.SERVICE_STOP_PENDING:
                // STOP PENDING
                startCommand.setSensitivity(false);
                stopCommand.setSensitivity(false);
                pauseCommand.setSensitivity(false);
                pictogramLabel.setIcon(stopPendingIcon);
                statusLabel.setText(new StringBuffer().append(FwkPropertyBus.getProperty("Text.ServiceStopPending")).append(cpc).toString());
                break;
            case FwkServiceControlManagerInterface.SERVICE_RUNNING:
                // RUNNING
                startCommand.setSensitivity(false);
                stopCommand.setSensitivity(true);
                pauseCommand.setSensitivity(true);
                pictogramLabel.setIcon(runningIcon);
                statusLabel.setText(new StringBuffer().append(FwkPropertyBus.getProperty("Text.ServiceRunning")).append(cpc).toString());
                break;
            case FwkServiceControlManagerInterface.SERVICE_CONTINUE_PENDING:
                // CONTINUE PENDING
                startCommand.setSensitivity(false);
                stopCommand.setSensitivity(false);
                pauseCommand.setSensitivity(false);
                pictogramLabel.setIcon(continuePendingIcon);
                statusLabel.setText(new StringBuffer().append(FwkPropertyBus.getProperty("Text.ServiceContinuePending")).append(cpc).toString());
                break;
            case FwkServiceControlManagerInterface.SERVICE_PAUSE_PENDING:
                // PAUSE PENDING
                startCommand.setSensitivity(false);
                stopCommand.setSensitivity(false);
                pauseCommand.setSensitivity(false);
                pictogramLabel.setIcon(pausePendingIcon);
                statusLabel.setText(new StringBuffer().append(FwkPropertyBus.getProperty("Text.ServicePausePending")).append(cpc).toString());
                break;
            case FwkServiceControlManagerInterface.SERVICE_PAUSED:
                // PAUSED
                startCommand.setSensitivity(true);
                stopCommand.setSensitivity(false);
                pauseCommand.setSensitivity(false);
                pictogramLabel.setIcon(pausedIcon);
                //noinspection HardCodedStringLiteral
                statusLabel.setText(new StringBuffer().append(FwkPropertyBus.getProperty("Text.ServicePaused")).append(cpc).toString());
                break;
        }
    }

    /**
     * Sets the application name label.
     *
     * @param applicationName the application name to display
     */
    public void setApplicationLabel(String applicationName) {
        // The name is set only once. Later calls are ignored, even with a different name, so the
        // label panel never gets a second name label.
        if (nameLabel == null) {
            nameLabel = new JLabel(applicationName);
            Font font = nameLabel.getFont();
            // Keeps the family of the current label font but makes it bold at size 16.
            font = new Font(font.getName(), Font.BOLD, 16);
            nameLabel.setFont(font);
            labelPanel.add(nameLabel);
        }
    }

    /**
     * Sets the list of running threads.
     *
     * @param threadNames the names of the currently running threads
     */
    public void setThreadList(String[] threadNames) {
        // Does nothing unless the thread monitor was on when the panel was built.
        if (threadList != null)
            threadList.setListData(threadNames);
    }
}
