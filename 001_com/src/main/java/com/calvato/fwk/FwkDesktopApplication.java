/*
 * Builds the command tree of a desktop application: a File, an Application and a Help menu, each
 * holding child commands. The tree is then returned through the base class. A static descriptor is
 * filled once when the class loads, and every instance gets it in the constructor before
 * register() runs. getCommands builds the tree only when commandsAvailable() returns false;
 * otherwise it just returns what the base class holds. When the base class already has a command
 * named "Help", the help entries are added to that command instead of a new menu.
 */
package com.calvato.fwk;

import com.calvato.fwk.command.FwkAboutCommand;
import com.calvato.fwk.command.FwkComponentSelectCommand;
import com.calvato.fwk.command.FwkComponentStartCommand;
import com.calvato.fwk.command.FwkExecCommand;
import com.calvato.fwk.command.FwkExitCommand;
import com.calvato.fwk.command.FwkPageFormatCommand;
import com.calvato.fwk.command.FwkPrintCommand;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;

/**
 * Default desktop application offering a File, an Application and a Help menu.
 */
public class FwkDesktopApplication extends FwkApplication
{

    
    public static final String version = "$Revision: 1.4 $";
    
    public String getVersion() { return version; }

	/**
	 * Shared by all instances; the static block fills it once at class load, and each constructor
	 * hands the same object to setDescriptor.
	 */
	protected final static FwkDescriptionInterface descriptor = new FwkDescription();

    private static Class desktopApplicationClass;
    
	static {
		descriptor.setAuthor("Jane Example");
        descriptor.setBuild(version);
        descriptor.setDescription("Fwk default desktop application");
        descriptor.setTitleName("FwkDesktopApplication.Text.Title");
        // The class is looked up by name through classForName and cached in
        // desktopApplicationClass; a failed lookup throws NoClassDefFoundError during class
        // initialization.
        descriptor.setName((desktopApplicationClass == null ? (desktopApplicationClass = classForName("com.calvato.fwk.FwkDesktopApplication")) : desktopApplicationClass).getName());
        descriptor.setIconKey("Icon.Desktop");
        descriptor.setCreationDate("$Date: 2007/06/12 09:10:15 $", null);
    }

	public static FwkDescriptionInterface getDescriptor() { return descriptor; }
	
    public FwkDesktopApplication() {
    	super();
        setDescriptor(descriptor);
        register();
    } // FwkDesktopApplication()
    
    public void run() {
    } // run()

    /** returns an array of application menu bar and direct commands
     * @return FwkCommandInterface[] array of application commands
     */
    public FwkCommandInterface[] getCommands() {
        FwkCommandInterface ci, cob;
        int                 n = 0;
        // Building happens only when commandsAvailable() reports false; otherwise the existing
        // commands are returned unchanged.
        if(!commandsAvailable()) {
	        // cob holds the current menu while ci is reused for every child; children go to
	        // cob.addCommand, menus go to addCommand at index n, which counts 0, 1, 2.
	        cob = ci = new FwkCommand(this);
	        ci.setTextKey("Text.File");
            ci.setCommandName("File");
	        addCommand(n++, ci); // file menu
			ci = new FwkComponentSelectCommand(this);
			ci.setTextKey("Text.LaunchComponent");
			ci.setCommandName("LaunchComponent");
	        ci.setIconKey("Icon.Launch");
			cob.addCommand(ci);
    		ci = new FwkPrintCommand(this);
	    	cob.addCommand(ci);
	    	ci = new FwkPageFormatCommand(this);
	    	cob.addCommand(ci);
			ci = new FwkExitCommand(this);
    		ci.setTextKey("Text.Exit");
            ci.setCommandName("Exit");
    		ci.setIconKey("Icon.Exit");
    		ci.setToolBarEnabled(true);
    		cob.addCommand(ci);
            cob = ci = new FwkCommand(this);
	        ci.setTextKey("FwkDesktopApplication.Text.Application");
            ci.setCommandName("Application");
	        addCommand(n++, ci); // application menu
			ci = new FwkExecCommand(this);
    		ci.setTextKey("Text.EventView");
            ci.setCommandName("eventvwr.exe");
	        ci.setIconKey("Icon.EventViewer");
			cob.addCommand(ci);
			ci = new FwkComponentStartCommand(this);
			ci.setTextKey("Text.SystemOut");
			// For FwkComponentStartCommand the command name carries a fully qualified class name.
			ci.setCommandName("com.calvato.fwk.FwkOutputStreamApplication");
	        ci.setIconKey("Icon.SystemOut");
			cob.addCommand(ci);
    
            // If the base class already has a "Help" command, the help entries are added to it and
            // n is not advanced; otherwise a new Help menu is added at index 2.
            cob = ci = super.getCommand("Help");
	        if(ci == null) { // create the help menu if it doesn't exist yet
		        cob = ci = new FwkCommand(this);
		        ci.setTextKey("Text.Help");
	            ci.setCommandName("Help");
		        ci.setIconKey("Icon.Help");
		        addCommand(n++, ci); // help menu
            }
			ci = new FwkCommand(this);
    		ci.setTextKey("Text.HelpBroker");
            ci.setCommandName("HelpBroker");
        	ci.setIconKey("Icon.FwkHelpBroker");
            // The help ID is the runtime class name, so a subclass gets its own ID without
            // overriding this method.
            ci.setHelpID(getClass().getName());
    		cob.addCommand(ci);
			ci = new FwkAboutCommand(this);
    		ci.setTextKey("Text.About");
            ci.setCommandName("About");
    		ci.setIconKey("Icon.About");
    		cob.addCommand(ci);
        }
        return super.getCommands();
    } // getCommands()

    public static void main(String argv[]) {
        FwkContainer.initialize(argv);
        FwkDesktopApplication appl = new FwkDesktopApplication();
		System.out.println(appl);
		if (appl != null)
            System.out.println(appl.getClass().getName()) ;
    } // main()

	/**
	 * Converts the checked ClassNotFoundException into an unchecked NoClassDefFoundError that
	 * keeps the cause, so the lookup can be used in the static initializer.
	 */
	static Class classForName(String cn)
    {        
		try {
			return Class.forName(cn);
        } catch (ClassNotFoundException cnfe) {
        	throw ((NoClassDefFoundError) new NoClassDefFoundError().initCause(cnfe));
        } // catch
	} // classForName()
		    
} // FwkDesktopApplication
