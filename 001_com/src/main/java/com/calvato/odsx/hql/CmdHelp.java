/*
 * Implements the Help command: given a command name as the first parameter, it tries to open that
 * command's entry in a JavaHelp help set through a help broker. In every case it also builds a
 * text result from the command's "Help" property or its description. With no name given, the text
 * result lists all interpreter commands instead. The help-set path runs only when the command's
 * property group has no "Help" text, the command supplies a non-blank help ID and the container is
 * not in batch mode. The text result is published through the interpreter after
 * terminateExecution.
 */
package com.calvato.odsx.hql;

import com.calvato.fwk.FwkApplicationBus;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.application.help.FwkHelpBroker;
import com.calvato.fwk.util.StringFormat;
import com.calvato.fwk.util.StringUtilities;
import com.calvato.interfaces.fwk.FwkApplicationInterface;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.fwk.FwkHelpBrokerInterface;
import com.calvato.interfaces.fwk.FwkPropertyGroupInterface;

import java.util.Enumeration;
import java.util.Vector;

import javax.help.HelpSet;
import javax.help.Map;

/**
 * Displays help for the interpreter commands.
 */
public class CmdHelp extends Cmd
{
    /**
     * The version of this class.
     */
    public static final String version = "$Revision: 1.4 $";

    /**
     * Returns the version for this class.
     * @return the version string
     */
    public String getVersion()
    {
        return version;
    }

    /**
     * Constructor
     */
    public CmdHelp()
    {
        super();
        this.setCreationDate("$Date: 2005/07/01 09:46:02 $");
        this.setName("Help");
    }

    /**
     * Parse arguments for command. Do not modify the command
     * parameters.
     * @param param the command parameter string
     * @return if the parameters are valid
     */
    public boolean parseParams(String param)
    {
        // Any parameter string is accepted; the command name is compared case-insensitively later,
        // in execute.
        super.parseParams(param);
        param = param.toUpperCase();
        return true;
    }

    /**
     * Execute the command.
     * @return <tt>true</tt> if the commands execution was successful.
     */
    public boolean execute()
    {
        FwkCommandInterface instance;
        FwkPropertyGroupInterface grp;
        FwkHelpBrokerInterface helpBroker;
        HelpSet hs;
        String helpID, resName;
        OdsxResultSetInterface tmpResult;

        timeNeeded = 0;
        super.execute();

        hs = null;
        helpID = null;
        helpBroker = null;

        result = null;
        tmpResult = null;
        grp = null;
        instance = null;
        // A help ID is looked for only when a command name other than HELP is given, the
        // interpreter knows its property group, and that group has no "Help" text; if creating the
        // command or asking for its ID throws, helpID simply stays null.
        if (params.length != 0 && params[0].length() != 0) {
            if (!params[0].toUpperCase().equals("HELP")) {
                grp = hql.getCommandProperties(params[0]);
                if (grp != null) {
                    String cmdHelp;
                    cmdHelp = grp.getProperty("Help", (String) null);
                    if (cmdHelp == null)
                        try {
                            instance = hql.createCommand(params[0]);
                            // ask for helpID
                            helpID = instance.getHelpID();
                        } catch(Throwable t) {
                        }
                }
            }
        }
        // A null or blank help ID skips the help set entirely, so hs stays null and only the text
        // result is produced.
        if (helpID != null && helpID.trim().length() > 0) {
            // Get help brokers
            FwkApplicationInterface broker[] = FwkApplicationBus.findMultipleApplications("*",
                    com.calvato.fwk.FwkContainer.getDataFlavor(FwkHelpBrokerInterface.class));

            // A registered broker is reused only if the first one found is eternal; otherwise a
            // new FwkHelpBroker is created, so helpBroker is never null after this point.
            if (broker == null || broker.length == 0 || !broker[0].isEternal()) {
                broker = new FwkApplicationInterface[1];
                // no usable help broker found, instantiate a new one
                broker[0] = new FwkHelpBroker();
            }
            helpBroker = (FwkHelpBrokerInterface) broker[0];

            // The static help-set lookup is tried first, and the broker's own help set is the
            // fallback.
            hs = FwkHelpBroker.findHelpSet();
            if (hs == null && helpBroker != null) {
                hs = helpBroker.getHelpSet();
            }
        }
        // In batch mode no help window is opened, even when a help set was found.
        if (hs != null && !FwkContainer.isBatchMode()) {
            try {
                Map.ID id;

                id = null;
                // Find ID
                if (helpID != null)
                    try {
                        // An ID missing from the help set brings up an error dialog; only when the
                        // debug level is above zero is the throwable attached and a line written
                        // to the interpreter's error stream.
                        id = Map.ID.create(helpID, hs);
                    } catch(Throwable tId) {
                        if(FwkContainer.getDebugLevel() > 0) {
                            hql.err.println("Help id <" + helpID +
                                            "> not found in helpset.");
                            FwkContainer.showErrorMessage((java.awt.Container) helpBroker.getPanel(),
                                    FwkPropertyBus.getProperty(
                                            "HelpSet.Error.Title", "HelpSet Error"),
                                    StringFormat.printf(
                                            FwkPropertyBus.getProperty("CmdHelp.ErrorHelpID.Text",
                                    "Cannot find HelpSet entry <%s>"), helpID),
                                    tId);
                        } else {
                            FwkContainer.showErrorMessage((java.awt.Container) helpBroker.getPanel(),
                                    FwkPropertyBus.getProperty(
                                            "HelpSet.Error.Title", "HelpSet Error"),
                                    StringFormat.printf(
                                            FwkPropertyBus.getProperty("CmdHelp.ErrorHelpID.Text",
                                    "Cannot find HelpSet entry <%s>"), helpID),
                                    (Throwable) null);
                        }
                        hs = null;
                    }
                // When no ID was resolved, the help set's home ID is used.
                if (id == null)
                    id = hs.getHomeID();

                // The broker is given the page to show and then made visible.
                helpBroker.setCurrentID(id);
                helpBroker.setDisplayed(true);
            } catch(Throwable t) {
                java.awt.Container parent;

                // Any failure while showing help ends in an error dialog, parented on the broker's
                // panel when a broker exists, and clears hs so that the text result is built
                // instead.
                if (helpBroker != null)
                    parent = (java.awt.Container) helpBroker.getPanel();
                else
                    parent = null;

                FwkContainer.showErrorMessage(parent, "FWK Error",
                        "HelpIDActionListener could not find the following help ID:\n"+helpID, t);
                hs = null;
            }
        }
        // Text path for when no help set was shown: lines come from the group's "Help" property,
        // otherwise from the created command's description, with tabs turned into spaces; an
        // unknown command gets a fixed message, and a missing name gets the full command list.
        if (hs == null) {
            resName = null;
            String cmdHelp;
            Vector col = new Vector();
            if (params.length != 0 && params[0].length() != 0) {
                if (grp != null)
                {
                    cmdHelp = grp.getProperty("Help", (String) null);
                    if (cmdHelp == null) {
                        if(instance != null) {
                            cmdHelp = ((FwkDescriptionInterface) instance).getDescription();
                        }
                    }
                    if (cmdHelp != null) {
                        String[] helpArr;
                        int i, size;

                        // Help text is split at newlines into one result row per line, e.g.
                        // "a\n\tb" gives the rows "a" and " b".
                        helpArr = StringUtilities.split(cmdHelp, "\n", false);
                        if (params[0].toUpperCase().equals("HELP"))
                            resName = "Help";
                        else
                            resName = "Help " + params[0];
                        for (i = 0, size = helpArr.length; i < size; i++) {
                            col.add(helpArr[i].replace('\t', ' '));
                        }
                    } else {
                        resName = "Help " + params[0];
                        // OdsxHelper.deLang chooses German or English for these fixed messages.
                        if (com.calvato.odsx.OdsxHelper.deLang) {
                            col.add("Es ist keine Hilfe verfügbar.");
                        } else {
                            col.add("The is not help availble.");
                        }
                    }
                } else {
                    resName = "Help " + params[0];
                    if (com.calvato.odsx.OdsxHelper.deLang) {
                        col.add("Der angeforderte Befehl ist nicht verfügbar.");
                    } else {
                        col.add("The requested command is not available.");
                    }
                }
            } else {
                resName = "Help";
                // With no command name, the result lists every interpreter command name.
                Enumeration list = hql.getInterpreterCommands();
                while(list.hasMoreElements()) {
                    col.add((String) list.nextElement());
                }
            }
            result = new OdsxResultSet(resName, this, col);
        }

        //check command
        resName = null;
        // Every branch below sets resName, so the result built here replaces any result from the
        // block above; this pass keeps tabs, creates the command again to read its description,
        // and titles the result with the group's name instead of the typed parameter.
        String cmdHelp;
        Vector col = new Vector();
        if (params.length != 0 && params[0].length() != 0) {
            grp = hql.getCommandProperties(params[0]);
            if (grp != null) {
                cmdHelp = grp.getProperty("Help", (String) null);
                if (cmdHelp == null) {
                    try {
                        // Errors from creating the command or casting it are ignored, which leads
                        // to the "no help" message.
                        instance = hql.createCommand(params[0]);
                        cmdHelp = ((FwkDescriptionInterface) instance).getDescription();
                    } catch(Throwable t) { }
                }

                if (cmdHelp != null) {
                    String[] helpArr;
                    int i, size;

                    helpArr = StringUtilities.split(cmdHelp, "\n", false);
                    if (params[0].toUpperCase().equals("HELP"))
                        resName = "Help";
                    else
                        resName = "Help " + grp.getName();
                    for (i = 0, size = helpArr.length; i < size; i++) {
                        col.add(helpArr[i]);
                    }
                } else {
                    resName = "Help " + grp.getName();
                    if (com.calvato.odsx.OdsxHelper.deLang) {
                        col.add("Es ist keine Hilfe verfügbar.");
                    } else {
                        col.add("The is not halp availble.");
                    }
                }
            } else {
                resName = "Help " + params[0];
                if (com.calvato.odsx.OdsxHelper.deLang) {
                    col.add("Der angeforderte Befehl ist nicht verfügbar.");
                } else {
                    col.add("The requested command is not available.");
                }
            }
        } else {
            resName = "Help";
            Enumeration list = hql.getInterpreterCommands();
            while(list.hasMoreElements()) {
                col.add((String) list.nextElement());
            }
        }

        if (resName != null)
            result = new OdsxResultSet(resName, this, col);

        // Results are published only after terminateExecution has run.
        terminateExecution();
        if (tmpResult != null)
            hql.publishResultSet(tmpResult);
        if (result != null)
            hql.publishResultSet(result);

        // Returns true even for an unknown command; that case shows up only in the result text.
        return true;
    }
}
