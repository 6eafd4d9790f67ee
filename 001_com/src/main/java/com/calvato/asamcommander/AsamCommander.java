package com.calvato.asamcommander;

import com.calvato.fwk.FwkApplication;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDescription;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.fwk.FwkInfoBusConsumerInterface;
import com.calvato.interfaces.fwk.FwkInfoBusProducerInterface;
import com.calvato.interfaces.odsx.OdsxSessionConnectInterface;
import com.calvato.interfaces.odsx.OdsxSessionInterface;
import com.calvato.odsx.OdsxSelector;
import com.calvato.odsx.command.OdsxFactoryCommand;

import java.util.Vector;

/**
 * Host of the ODS explorer. Its menu offers the connection to an ODS service; each connected
 * session is shown in an OdsxSelector of its own, which is closed again on disconnect.
 */
public class AsamCommander extends FwkApplication implements OdsxSessionConnectInterface
{
    /**
     * An RCS revision keyword: setBuild keeps only its last token.
     */
    public static final String version = "$Revision: 1.1 $";

    public String getVersion()
    {
        return version;
    }

    protected static final FwkDescriptionInterface descriptor = new FwkDescription();
    /**
     * The build keeps only the revision number, and the null format makes the creation date parse
     * in the RCS keyword form.
     */
    static
    {
        descriptor.setAuthor("Jane Example");
        descriptor.setBuild(version);
        descriptor.setDescription("ASAM ODS explorer");
        // A property key; getTitle looks up the shown text from it.
        descriptor.setTitleName("AsamCommander.Text.Title");
        descriptor.setName(AsamCommander.class.getName());
        descriptor.setCreationDate("$Date: 2007/06/28 06:50:10 $", null);
        descriptor.setIconKey("Icon.AoService");
    }

    public static FwkDescriptionInterface getDescriptor()
    {
        return descriptor;
    }

    // The selectors of the connected sessions
    protected Vector selectors = new Vector();

    public AsamCommander()
    {
        super();
        setDescriptor(descriptor);
        register();
    }

    public void run()
    {
    }

    /**
     * The only command is Connect, whose submenus list the services.
     */
    public FwkCommandInterface[] getCommands()
    {
        // The command is added on the first call only, so repeated calls do not add a second
        // Connect.
        if (!commandsAvailable())
        {
            addCommand(new OdsxFactoryCommand(this));
        }
        return super.getCommands();
    }

    /**
     * Opens a selector showing the session.
     */
    public void connectToSession(OdsxSessionInterface session)
    {
        OdsxSelector selector = new OdsxSelector();
        selector.setController(this);
        selector.setSession(session);
        // The selector is listed before its frame opens, so a disconnect can find it from then on.
        selectors.add(selector);
        FwkContainer.openFrame(selector);
    }

    /**
     * Closes the selector showing the session; the selector closes the session.
     */
    public void disconnectFromSession(OdsxSessionInterface session)
    {
        // Runs backwards so that remove(i) does not shift entries still to be visited. Sessions
        // are compared by identity. Every selector of the session is closed; an unknown session
        // closes none.
        for (int i = selectors.size() - 1; i >= 0; i--)
        {
            OdsxSelector selector = (OdsxSelector) selectors.get(i);
            if (selector.getSession() == session)
            {
                selectors.remove(i);
                selector.exit();
            }
        }
    }

    public OdsxSessionInterface[] listSessions()
    {
        // Selectors without a session are left out; with no selectors the array is empty.
        Vector ret = new Vector();
        for (int i = 0; i < selectors.size(); i++)
        {
            OdsxSessionInterface session = ((OdsxSelector) selectors.get(i)).getSession();
            if (session != null)
            {
                ret.add(session);
            }
        }
        return (OdsxSessionInterface[]) ret.toArray(new OdsxSessionInterface[ret.size()]);
    }

    /**
     * No options are added: the service is found through the properties NameServiceHost and
     * NameServicePort.
     */
    public String getServiceOptionString()
    {
        return "";
    }

    public String getSessionOptionString()
    {
        return "";
    }

    public FwkInfoBusConsumerInterface getSessionConsumer()
    {
        return null;
    }

    public FwkInfoBusProducerInterface getSessionProducer()
    {
        return null;
    }
}
