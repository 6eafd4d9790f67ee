package com.calvato.fwk.application.help;

import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDOMHandler;
import com.calvato.fwk.FwkDescription;
import com.calvato.fwk.FwkException;
import com.calvato.fwk.FwkItem;
import com.calvato.fwk.FwkXmlInterpreter;
import com.calvato.fwk.command.FwkExitCommand;
import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkCompareInterface;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.fwk.FwkIconInterface;
import com.calvato.interfaces.fwk.FwkInterface;
import com.calvato.interfaces.fwk.FwkPanelInterface;
import com.calvato.interfaces.fwk.FwkPersistenceInfoInterface;
import com.calvato.interfaces.fwk.FwkPropertyChangeListenerInterface;
import com.calvato.interfaces.fwk.FwkPropertyGroupInterface;
import com.calvato.interfaces.fwk.FwkVetoableChangeListenerInterface;
import com.calvato.interfaces.fwk.FwkXmlDtdInterface;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.beans.PropertyChangeEvent;
import java.io.IOException;
import java.util.Locale;
import java.util.Map;

import javax.help.HelpSet;
import javax.help.JHelp;
import javax.help.TextHelpModel;
import javax.infobus.InfoBusEventListener;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Description:
 * This is the FWK help implementation.
 * @version	$Revision: 1.3 $
 *
 **/
public class FwkHelp
    extends JHelp
    implements
        FwkPanelInterface
{
    /** The revision of this class. */
    public static final String version = "$Revision: 1.3 $";

    /** The default descriptor. */
    protected final static FwkDescriptionInterface descriptor = new FwkDescription();

    static {
        // Use the class name as name and a resource key as title.
	descriptor.setAuthor( "Jane Doe" );
	descriptor.setBuild( version );
        descriptor.setClassName( FwkHelp.class.getName() );
	descriptor.setDescription( "The FWK Help implementation" );
	descriptor.setTitleName( "Text.Help" );
        descriptor.setName( FwkHelp.class.getName() );
	descriptor.setCreationDate( "$Date: 2005/01/04 08:10:21 $", null );
    }

    /**
     * Returns the revision of this class.
     * @return the revision string.
     */
    public String getVersion()
    {
	return "$Revision: 1.3 $";
    } // getVersion


    /**
     * Returns the default descriptor.
     * @return the descriptor.
     */
    public static FwkDescriptionInterface getDescriptor()
    {
	return descriptor;
    } // getDescriptor

    /** The pageFormat. */
    protected PageFormat pageFormat;

    /** The controller. */
    protected FwkControllerInterface controller = null;

    /** Indication if reading DOM at the moment, or not. */
    protected boolean readingDOM = false;

    /**
     * Instance variable: FwkItem.
     **/
    FwkItem fwkItem;

    /**
     * Create a new instance of FwkHelp using the supplied helpset.
     * @param hs (HelpSet) containing the help content.
     */
    public FwkHelp( HelpSet hs )
    {
        // JHelp's constructor runs before this body and may call overridden methods such as
        // getName or firePropertyChange. Those create fwkItem lazily, and since the field has no
        // initializer, an item made during super() is kept. This check only fills it in if nothing
        // did.
        super( hs );
	if ( fwkItem == null ) {
	    fwkItem = new FwkItem();
        }
	// Every instance is handed the one static descriptor, so all FwkHelp objects share a single
	// description object.
	setDescriptor( descriptor );
    } // FwkHelp


    /**
     * Create a new instance of FwkHelp using a default help model as source for help content.
     */
    public FwkHelp()
    {
	// Same lazy guard as the HelpSet constructor. The implicit super() can already have created
	// the item through an overridden method.
	if ( fwkItem == null ) {
	    fwkItem = new FwkItem();
        }
	setDescriptor( descriptor );
    } // FwkHelp


    /**
     * Create a new instance of FwkHelp using the supplied text help model to display
     * the content.
     * @param model (TextHelpModel) The model containing the help contents.
     */
    public FwkHelp( TextHelpModel model )
    {
        // Same lazy guard as the HelpSet constructor, for the model-based superclass constructor.
        super( model );
	if ( fwkItem == null ) {
	    fwkItem = new FwkItem();
        }
	setDescriptor( descriptor );
    } // FwkHelp


    /**
     * Hides this component.
     * @return		Always true.
     */
    public boolean destroyController()
    {
	// Only hides the component; nothing is released and the controller reference is kept. Always
	// returns true.
	setVisible( false );
	return true;
    } // destroyController


    /**
     * Returns its controller.
     * @return		The controller.
     */
    public FwkControllerInterface getController()
    {
	return controller;
    } // getController


    /**
     * Method to set a new controller of this Gui.
     * @param controller the new controller.
     */
    public void setController( FwkControllerInterface controller )
    {
	this.controller = controller;
    } // setController




    /**
     * Returns the UI class specified for this gui.
     * @return		FwkHelpUI
     */
    public String getUIClassID()
    {
	// Swing uses this key to look up the UI delegate, so a "FwkHelpUI" entry is expected in the UI
	// defaults.
	return uiClassID;
    } // getUIClassID




    /**
     * Method to display specific presentation information.
     * @param l the locale.
     * @return presentation info
     */
    public String getPresentationString(Locale l)
    {
	// Uses the runtime class name, so subclasses report their own name together with this file's
	// revision.
	return getClass().getName() + " [Revision: " + 
	    FwkContainer.getNiceVersion("$Revision: 1.3 $") + "]";
    } // getPresentationString




    /**
     * Returns the presentation string for the default locale.
     * @return     Presentation String.
     */
    public String getPresentationString()
    {
	// Uses the framework's locale rather than the component's own locale.
	return getPresentationString(FwkContainer.getLocale());	
    } // getPresentationString




    /**
     * delegate for getTransferDataFlavors().
     */
    public DataFlavor[] getTransferDataFlavors()
    {
	// The transfer methods use fwkItem directly and rely on a constructor having created it.
	return fwkItem.getTransferDataFlavors();
    } // getTransferDataFlavors




    /**
     * delegate for isDataFlavorSupported().
     */
    public boolean isDataFlavorSupported( DataFlavor flavor )
    {
	return fwkItem.isDataFlavorSupported( flavor );
    } // isDataFlavorSupported




    /**
     * delegate for getTransferData().
     */
    public Object getTransferData( DataFlavor flavor )
	throws UnsupportedFlavorException,
	       IOException
    {
	return fwkItem.getTransferData( flavor );
    } // getTransferData




    /**
     * Nothing to do when the clipboard ownership is lost.
     */
    public void lostOwnership( Clipboard clipboard, Transferable contents )
    {
    } // lostOwnership




    /**
     * Release some resources.
     */
    public void release()
    {
	fwkItem.release();
    } // release



    /** Source. */
    public InfoBusEventListener getSource()
    {
	return fwkItem.getSource();
    } // getSource





    /**
     * add a command.
     * @param command   the command to add.
     */
    public void addCommand(FwkCommandInterface command)
    {
	// Command setters create the item on demand so they work even before construction has
	// completed.
	if ( fwkItem == null ) {
	    fwkItem = new FwkItem();
        }
	fwkItem.addCommand(command);
    } // addCommand




    /**
     * add a command to a desired position.
     * @param index     insert position.
     * @param command   the command to add.
     */
    public void addCommand(int index, FwkCommandInterface command)
    {
	if ( fwkItem == null ) {
	    fwkItem = new FwkItem();
        }
	fwkItem.addCommand(index, command);
    } // addCommand




    /**
     * Get the command with the given command name.
     * @param commandName the name of the command to return.
     * @return the command with the given command name.
     */
    public FwkCommandInterface getCommand(String commandName)
    {
	if ( fwkItem == null ) {
	    fwkItem = new FwkItem();
	    // A freshly created item has no commands, so they are built before the lookup. Otherwise a
	    // name like "Exit" or "Help-Help" would not be found on first use.
	    getCommands();
        }
	return fwkItem.getCommand(commandName);
    } // getCommand




    /**
     * remove a command.
     * @param command   the command to remove.
     */
    public synchronized void removeCommand(FwkCommandInterface command)
    {
	// Removing never creates an item. With no item there is nothing to remove.
	if ( fwkItem != null ) {
	    fwkItem.removeCommand(command);
        }
    } // removeCommand




    /**
     * set the commands.
     * @param commands  the commands.
     */
    public void setCommands(FwkCommandInterface[] commands)
    {
	if ( fwkItem == null ) {
	    fwkItem = new FwkItem();
        }
	fwkItem.setCommands(commands);
    } // setCommands



    /**
     * Return commandsAvailable.
     * @return	Boolean true if commands are available.
     */
    public boolean commandsAvailable()
    {
	return fwkItem.commandsAvailable();
    } // commandsAvailable




    /**
     * Clear all commands.
     **/
    public void clearCommands()
    {
	fwkItem.clearCommands();
    } // clearCommands




    /**
     * Get all commands registered at this. On first use the help and
     * navigation commands are created.
     *
     * @return	Commands registered at this.
     */
    public FwkCommandInterface[] getCommands()
    {
	if ( fwkItem == null ) {
	    fwkItem = new FwkItem();
        }
	
	// The default menu is built only while the item has no commands, so it is created once. After
	// clearCommands the next call builds it again.
	if ( !fwkItem.commandsAvailable() ) {
	    // Lets the item contribute its own commands before the help entries are added. The "Help"
	    // lookup below may find one of them.
	    fwkItem.getCommands(fwkItem);
	    FwkCommandInterface parent = fwkItem.getCommand("Help");
	    // Reuses an existing "Help" parent so repeated builds or inherited commands don't produce
	    // two Help menus.
	    if ( parent == null ) {
		parent = new FwkCommand();
		parent.setTextKey("Text.Help");
		addCommand(0, parent);
	    } // if
	    FwkCommandInterface cb = new FwkCommand();
	    cb.setTextKey("Text.Help");
	    cb.setHelpID(getClass().getName());
	    cb.setCommandName("Help-Help");
	    cb.setIconKey("Icon.FwkHelpBroker");
	    // Index 0 puts the help entry first inside the Help menu, ahead of anything already there.
	    parent.addCommand(0, cb);
	    parent = new FwkCommand();
	    parent.setTextKey("Text.Navigation");
	    // This is also inserted at index 0, after the Help parent, so the final top-level order is
	    // Navigation first, then Help.
	    addCommand(0, parent);
	    cb = new FwkHelpPrevCommand(this);
	    // Entries are appended, so the Navigation menu order is Prev, Next, Exit.
	    parent.addCommand(cb);
	    cb = new FwkHelpNextCommand(this);
	    parent.addCommand(cb);
	    // The controller is captured as it is at the first build. A controller set later does not
	    // reach this command unless the commands are rebuilt.
	    cb = new FwkExitCommand(controller);
	    cb.setTextKey("Text.Exit");
	    cb.setCommandName("Exit");
	    cb.setIconKey("Icon.Exit");
	    parent.addCommand(cb);
	} // if
	return fwkItem.getCommands();
    } // getCommands




    /**
    * Returns the commands for a specific controller.
     *
      * @param controller the controller.
    * @return the commands.
    */
    public FwkCommandInterface[] getCommands(FwkControllerInterface controller)
    {
	return fwkItem.getCommands(controller);
    } // getCommands




    /**
     * Adds the given command to the group by a given name/ident.
     * The index is not used.
     **/
    public void addToGroup(int index, String groupIdent, String commandName)
    {
	// The index is accepted for the interface but ignored. The command is added the same way as
	// with the two-argument form.
	fwkItem.addToGroup(groupIdent, commandName);
    } // addToGroup


    /**
     * Adds the given command to the group by a given name/ident.
     **/
    public void addToGroup(String groupIdent, String commandName)
    {
	fwkItem.addToGroup(groupIdent, commandName);
    } // addToGroup




    /**
     * Removes the given command from the group by a given name/ident.
     **/
    public void removeFromGroup(String groupIdent, String commandName)
    {
	fwkItem.removeFromGroup( groupIdent, commandName );
    } // removeFromGroup




    /**
     * Deletes an entire group.
     **/
    public void deleteGroup(String groupIdent)
    {
	fwkItem.deleteGroup(groupIdent);
    } // deleteGroup


    /**
     * Get the Group for ID.
     **/
    public FwkCommandInterface[] getGroup(String groupIdent)
    {
	return fwkItem.getGroup(groupIdent);
    } // getGroup




    /**
     * Return true if the group really exists, false otherwise.
     **/
    public boolean groupExists(String groupIdent)
    {
	return fwkItem.groupExists(groupIdent);
    } // groupExists



    /**
     * delegate for compareTo(Object otherObj).
     */
    public int compareTo(Object otherObj)
    {
	return fwkItem.compareTo(otherObj);
    } // compareTo



    /**
     * delegate for getProperty(String key).
     */
    public Object getProperty(String key)
    {
	return fwkItem.getProperty(key);
    } // getProperty



    /**
     * delegate for setProperty(String key, Object value).
     */
    public void setProperty(String key, Object value)
    {
	fwkItem.setProperty(key, value);
    } // setProperty




    /**
     * delegate for getPropertyGroup(String groupName).
     */
    public FwkPropertyGroupInterface getPropertyGroup(String groupName)
    {
	return fwkItem.getPropertyGroup(groupName);
    } // getPropertyGroup




    /**
     * delegate for setPropertyGroup(FwkPropertyGroupInterface group).
     */
    public void setPropertyGroup(FwkPropertyGroupInterface group)
    {
	fwkItem.setPropertyGroup(group);
    } // setPropertyGroup




    /**
     * delegate for getAuthor().               
     */
    public String getAuthor()
    {
	return fwkItem.getAuthor();
    } // getAuthor  



    /**
     * delegate for getBuild().  
     */      
    public String getBuild()
    {
	return fwkItem.getBuild();
    } // getBuild

    
    
    /**
     * delegate for setClassName(String className).
     */
    public void setClassName(String className)
    {
	fwkItem.setClassName(className);
    } // setClassName

        

    /**
     * delegate for getClassName(). 
     */
    public String getClassName()
    {
	return fwkItem.getClassName();
    } // getClassName   
    
    
    
    /**
     * delegate for getCompany().   
     */   
    public String getCompany()
    {
	return fwkItem.getCompany();
    } // getCompany
    
    
    
    /**
     * delegate for getCompanyInternetAddress().  
     */    
    public String getCompanyInternetAddress()
    {
	return fwkItem.getCompanyInternetAddress();
    } // getCompanyInternetAddress
    
    
    
    /**
     * delegate for getCopyright().   
     */   
    public String getCopyright()
    {
	return fwkItem.getCopyright();
    } // getCopyright
    
    
    
    /**
     * delegate for getCreationDate().     
     */ 
    public String getCreationDate()
    {
	return fwkItem.getCreationDate();
    } // getCreationDate
    
    
    /**
     * delegate for getCreationDate(String formatString).     
     */ 
    public String getCreationDate(String formatString)
    {
	return fwkItem.getCreationDate(formatString);
    } // getCreationDate 
    
    
    
    /**
     * delegate for getDateFormatString().        
     */
    public String getDateFormatString()
    {
	return fwkItem.getDateFormatString();
    } // getDateFormatString
    
    
    
    /**
     * delegate for getDescription().   
     */   
    public String getDescription()
    {
	return fwkItem.getDescription();
    } // getDescription
    
    
    
    /**
     * delegate for getIcon(). 
     */    
    public FwkIconInterface getIcon()
    {
	return fwkItem.getIcon();
    } // getIcon  


     
    /**
     * delegate for getIcon(int type).
     */  
    public FwkIconInterface getIcon(int type)
    {
	return fwkItem.getIcon(type);
    } // getIcon
    

        
    /**
     * delegate for getIconKey().
     */  
    public String getIconKey()
    {
	return fwkItem.getIconKey();
    } // getIconKey
    
    
    
    /**
     * delegate for getIconKey(int type).
     */
    public String getIconKey(int type)
    {
	return fwkItem.getIconKey(type);
    } // getIconKey
    
    
        
    /**
     * delegate for getName(). 
     */    
    public String getName()
    {
	// getName can be called by Swing while the superclass is still being constructed, before
	// fwkItem is assigned, so it creates the item on demand.
	if ( fwkItem == null ) {
	    fwkItem = new FwkItem();
        }
	return fwkItem.getName();
    } // getName
    
    
    
    /**
     * delegate for getSupportEMail().   
     */   
    public String getSupportEMail()
    {
	return fwkItem.getSupportEMail();
    } // getSupportEMail
    
    
    
    /**
     * delegate for getTitleName().         
     */
    public String getTitleName()
    {
	return fwkItem.getTitleName();
    } // getTitleName
    
    
    
    /**
     * delegate for getTitle().
     */
    public String getTitle()
    {
	return fwkItem.getTitle();
    } // getTitle 
      
              
            
    /*
     * Setter.
     */ 
                             
        
        
    /**
     * setter 'Author'.  
     */
    public void setAuthor(String author)
    {
	// Each setter follows the same order: read the old value, ask vetoable listeners, store, then
	// notify property listeners. A veto stops the change before the item is touched, so the stored
	// value stays unchanged.
	String old = fwkItem.getAuthor();
	try {
	    fwkItem.fireVetoableChange("Author", old, author);
	} catch (java.lang.Throwable t) {
	    // Any veto or listener failure is rethrown as an unchecked FwkException wrapping the
	    // cause. Callers don't need to declare PropertyVetoException.
	    throw new FwkException( -1073676289, 
				    "$RCSfile: FwkHelp.java,v $", 
				    "$Revision: 1.3 $", 
				    "JD 2000-05-25 11:36", 
				    null, this, t );
 	} // catch
	fwkItem.setAuthor(author);
	firePropertyChange("Author", old, author);
    } // setAuthor
    
    
    
    /**
     * setter 'Build'.    
     */  
    public void setBuild(String buildnr)
    {
	String old = fwkItem.getBuild();
	try {
	    fwkItem.fireVetoableChange("Build", old, buildnr);
	} catch (java.lang.Throwable t) {
	    throw new FwkException( -1073676289, 
				    "$RCSfile: FwkHelp.java,v $", 
				    "$Revision: 1.3 $", 
				    "JD 2000-05-25 11:37", 
				    null, this, t );
 	} // catch
	fwkItem.setBuild(buildnr);
	firePropertyChange("Build", old, buildnr);
    } // setBuild
    
    
    
    /**
     * setter 'Company'.     
     */
    public void setCompany(String company)
    {
	String old = fwkItem.getCompany();
	try {
	    fwkItem.fireVetoableChange("Company", old, company);
	} catch (java.lang.Throwable t) {
	    throw new FwkException( -1073676289, 
				    "$RCSfile: FwkHelp.java,v $", 
				    "$Revision: 1.3 $", 
				    "JD 2000-05-25 11:38", 
				    null, this, t );
 	} // catch
	fwkItem.setCompany(company);
	firePropertyChange("Company", old, company);
    } // setCompany
    
    
    
    /**
     * setter 'CompanyInternetAddress'.   
     */  
    public void setCompanyInternetAddress(String address)
    {
	String old = fwkItem.getCompanyInternetAddress();
	try {
	    fwkItem.fireVetoableChange("CompanyInternetAddress", old, address);
	} catch (java.lang.Throwable t) {
	    throw new FwkException( -1073676289, 
				    "$RCSfile: FwkHelp.java,v $", 
				    "$Revision: 1.3 $", 
				    "JD 2000-05-25 11:39", 
				    null, this, t );
 	} // catch
	fwkItem.setCompanyInternetAddress(address);
	firePropertyChange("CompanyInternetAddress", old, address);
    } // setCompanyInternetAddress
    
    
    
    /**
     * setter 'CreationDate' with the optional format string.
     */
    public void setCreationDate(String dateString, String formatString)
    {
	// Only the date string is vetoed and reported. A change to the format string alone fires no
	// events.
	String old = fwkItem.getCreationDate();
	try {
	    fwkItem.fireVetoableChange("CreationDate", old, dateString);
	} catch (java.lang.Throwable t) {
	    throw new FwkException( -1073676289, 
				    "$RCSfile: FwkHelp.java,v $", 
				    "$Revision: 1.3 $", 
				    "JD 2000-05-25 11:40", 
				    null, this, t );
 	} // catch
	fwkItem.setCreationDate(dateString, formatString);
	firePropertyChange("CreationDate", old, dateString);
    } // setCreationDate
    

    /**
     * setter 'CreationDate'. 
     */
    public void setCreationDate(String dateString)
    {
	// A null format means the item's default date format is used.
	setCreationDate(dateString, null);
    } // setCreationDate
    
    
    
    /**
     * setter 'DateFormatString'.         
     */
    public void setDateFormatString(String formatString)
    {
	String old = fwkItem.getDateFormatString();
	try {
	    fwkItem.fireVetoableChange("DateFormatString", old, formatString);
	} catch (java.lang.Throwable t) {
	    throw new FwkException( -1073676289, 
				    "$RCSfile: FwkHelp.java,v $", 
				    "$Revision: 1.3 $", 
				    "JD 2000-05-25 11:41", 
				    null, this, t );
 	} // catch
	fwkItem.setDateFormatString(formatString);
	firePropertyChange("DateFormatString", old, formatString);
    } // setDateFormatString
    
    
    
    /**
     * setter 'Descriptor'. 
     */    
    public void setDescriptor(FwkDescriptionInterface descriptor)
    {
	fwkItem.setDescriptor(descriptor);
    } // setDescriptor
    


    /**
     * setter 'Copyright'. 
     */
    public void setCopyright(String copyright)
    {
	String old = fwkItem.getCopyright();
	try {
	    fwkItem.fireVetoableChange("Copyright", old, copyright);
	} catch (java.lang.Throwable t) {
	    throw new FwkException( -1073676289, 
				    "$RCSfile: FwkHelp.java,v $", 
				    "$Revision: 1.3 $", 
				    "JD 2000-05-25 11:42", 
				    null, this, t );
 	} // catch
	fwkItem.setCopyright(copyright);
	firePropertyChange("Copyright", old, copyright);
    } // setCopyright
    

    
    /**
     * setter 'Description'.    
     */
    public void setDescription(String description)
    {
	String old = fwkItem.getDescription();
	try {
	    fwkItem.fireVetoableChange("Description", old, description);
	} catch (java.lang.Throwable t) {
	    throw new FwkException( -1073676289, 
				    "$RCSfile: FwkHelp.java,v $", 
				    "$Revision: 1.3 $", 
				    "JD 2000-05-25 11:43", 
				    null, this, t );
 	} // catch
	fwkItem.setDescription(description);
	firePropertyChange("Description", old, description);
    } // setDescription
    
    
    
    /**
     * setter 'descriptor'.   
     */  
    public void setDescriptor(FwkCompareInterface descriptor)
    {
	fwkItem.setDescriptor(descriptor);
    } // setDescriptor
    
    
    
    /**
     * setter 'icon' for the default icon type.
     */   
    public void setIcon( FwkIconInterface icon )
    {
	// Type 0 is the default icon type used by the single-argument icon accessors.
	setIcon( icon, 0 );
    } // setIcon
        
    
    
    /**
     * setter 'icon'.  
     */   
    public void setIcon(FwkIconInterface icon, int type)
    {
	FwkIconInterface old = fwkItem.getIcon(type);
	try {
	    fwkItem.fireVetoableChange("Icon", old, icon);
	} catch (java.lang.Throwable t) {
	    throw new FwkException( -1073676289, 
				    "$RCSfile: FwkHelp.java,v $", 
				    "$Revision: 1.3 $", 
				    "JD 2000-05-25 11:44", 
				    null, this, t );
 	} // catch
	fwkItem.setIcon(icon, type);
	firePropertyChange("Icon", old, icon);
    } // setIcon
        
    
    
    /**
     * setter 'iconKey' for the default icon type.
     */  
    public void setIconKey(String key)
    {
	setIconKey( key, 0 );
    } // setIconKey
    

        
    /**
     * setter 'iconKey'.
     */ 
    public void setIconKey(String key, int type)
    {
	// The old value is read for the given type and is the one reported in both events.
	String old = fwkItem.getIconKey(type);
	try {
	    fwkItem.fireVetoableChange("IconKey", old, key);
	} catch (java.lang.Throwable t) {
	    throw new FwkException( -1073676289, 
				    "$RCSfile: FwkHelp.java,v $", 
				    "$Revision: 1.3 $", 
				    "JD 2000-05-25 11:45", 
				    null, this, t );
 	} // catch
	fwkItem.setIconKey(key, type);
	firePropertyChange("IconKey", old, key);
    } // setIconKey
    
    
    
    /**
     * setter 'Name'.   
     */
    public void setName(String name)
    {
	String old = fwkItem.getName();
	try {
	    fwkItem.fireVetoableChange("Name", old, name);
	} catch (java.lang.Throwable t) {
	    throw new FwkException( -1073676289, 
				    "$RCSfile: FwkHelp.java,v $", 
				    "$Revision: 1.3 $", 
				    "JD 2000-05-25 11:46", 
				    null, this, t );
 	} // catch
	fwkItem.setName(name);
	firePropertyChange("Name", old, name);
    } // setName
    
    
    
    /**
     * setter 'supportEMail'.         
     */
    public void setSupportEMail(String eMail)
    {
	String old = fwkItem.getSupportEMail();
	try {
	    fwkItem.fireVetoableChange("SupportEMail", old, eMail);
	} catch (java.lang.Throwable t) {
	    throw new FwkException( -1073676289, 
				    "$RCSfile: FwkHelp.java,v $", 
				    "$Revision: 1.3 $", 
				    "JD 2000-05-25 11:47", 
				    null, this, t );
 	} // catch
	fwkItem.setSupportEMail(eMail);
	firePropertyChange("SupportEMail", old, eMail);
    } // setSupportEMail
        
    
    
    /**
     * setter 'TitleName'. 
     */   
    public void setTitleName(String name)
    {
	String old = fwkItem.getTitleName();
	try {
	    fwkItem.fireVetoableChange("TitleName", old, name);
	} catch (java.lang.Throwable t) {
	    throw new FwkException( -1073676289, 
				    "$RCSfile: FwkHelp.java,v $", 
				    "$Revision: 1.3 $", 
				    "JD 2000-05-25 11:48", 
				    null, this, t );
 	} // catch
	fwkItem.setTitleName(name);
	firePropertyChange("TitleName", old, name);
    } // setTitleName


    /** 
     * Returns the mime types registered for this class.
     */
    public FwkArrayInterface getFwkMimeTypes()
    {
        // Mime types are looked up by the runtime class, so a subclass can register its own.
        return FwkContainer.getFwkMimeTypes(getClass());
    } // getFwkMimeTypes

    
    
    /** Source. */
    public synchronized void setSource(FwkInterface source)
    {
	fwkItem.setSource(source);
    } // setSource


    
    /** Delegate for getVetoableChangeListenerArray(). */
    public FwkArrayInterface getVetoableChangeListenerArray()
    {
	return fwkItem.getVetoableChangeListenerArray();
    }  // getVetoableChangeListenerArray
    

        
    /** Delegate for getVetoableChangeListenerArray(String propertyName). */
    public FwkArrayInterface getVetoableChangeListenerArray(String propertyName)
    {
	return fwkItem.getVetoableChangeListenerArray( propertyName);
    }  // getVetoableChangeListenerArray
    
        
    
    /** Delegate for getVetoableChangeArray(). */
    public FwkArrayInterface getVetoableChangeArray()
    {
	return fwkItem.getVetoableChangeArray();
    }  // getVetoableChangeArray
    
	

    /** Delegate for addVetoableChangeListener(FwkVetoableChangeListener listener). */
    public synchronized void addVetoableChangeListener( FwkVetoableChangeListenerInterface listener  )
    {
	fwkItem.addVetoableChangeListener( listener );
    } // addVetoableChangeListener
    


    /** Delegate for addVetoableChangeListener(String propertyName, 
					    FwkVetoableChangeListener listener). */
    public synchronized void addVetoableChangeListener( String propertyName, 
							FwkVetoableChangeListenerInterface listener  )
    {
	fwkItem.addVetoableChangeListener( propertyName, listener );
    } // addVetoableChangeListener

	  


    /**
     * Fires a vetoable change of a boolean property via the item.
     *
     * @param	propertyName	the programmatic name of the property that was changed.
     * @param	oldValue		the old value of the property.
     * @param	newValue		the new value of the property. */
    protected void fireVetoableChange( String propertyName, 
				       boolean oldValue, 
				       boolean newValue )
    {
	// The vetoable overloads box the primitive values and forward. They assume the item already
	// exists.
	fwkItem.fireVetoableChange( propertyName, 
				    new Boolean( oldValue ), 
				    new Boolean( newValue ) );
    } // fireVetoableChange
    


    /**
     * Fires a vetoable change of a char property via the item.
     *
     * @param	propertyName	the programmatic name of the property that was changed.
     * @param	oldValue		the old value of the property.
     * @param	newValue		the new value of the property. */
    protected void fireVetoableChange( String propertyName, 
				       char oldValue, 
				       char newValue )
    {
	fwkItem.fireVetoableChange( propertyName, 
								new Character( oldValue ), 
								new Character( newValue ) );
    } // fireVetoableChange
    


    /**
     * Fires a vetoable change of an int property via the item.
     *
     * @param	propertyName	the programmatic name of the property that was changed.
     * @param	oldValue	the old value of the property.
     * @param	newValue	the new value of the property. */
    protected void fireVetoableChange( String propertyName, 
				       int oldValue, 
				       int newValue )
    {
	fwkItem.fireVetoableChange( propertyName, 
        				    new Integer( oldValue ), 
						    new Integer( newValue ) );
    } // fireVetoableChange
    


    /**
     * Fires a vetoable change of a long property via the item.
     *
     * @param	propertyName	the programmatic name of the property that was changed.
     * @param	oldValue	the old value of the property.
     * @param	newValue	the new value of the property. */
    protected void fireVetoableChange( String propertyName, 
				       long oldValue, 
				       long newValue )
    {
	fwkItem.fireVetoableChange( propertyName, 
							    new Long( oldValue ), 
							    new Long( newValue ) );
    } // fireVetoableChange

    

    /**
     * Fires a vetoable change of a float property via the item.
     *
     * @param	propertyName	the programmatic name of the property that was changed.
     * @param	oldValue	the old value of the property.
     * @param	newValue	the new value of the property. */
    protected void fireVetoableChange( String propertyName, 
				       float oldValue, 
				       float newValue )
    {
	fwkItem.fireVetoableChange( propertyName, 
				    new Float( oldValue ), 
				    new Float( newValue ) );
    } // fireVetoableChange
    


    /**
     * Fires a vetoable change of a double property via the item.
     *
     * @param	propertyName	the programmatic name of the property that was changed.
     * @param	oldValue	the old value of the property.
     * @param	newValue	the new value of the property. */
    protected void fireVetoableChange( String propertyName, 
				       double oldValue, 
				       double newValue )
    {
	fwkItem.fireVetoableChange( propertyName, 
								new Double( oldValue), 
								new Double( newValue ) );
    } // fireVetoableChange
    


    /** Delegate for removeVetoableChangeListener(FwkVetoableChangeListener listener). */
    public synchronized void removeVetoableChangeListener( FwkVetoableChangeListenerInterface listener )
    {
	fwkItem.removeVetoableChangeListener( listener );
    } // removeVetoableChangeListener




    /** Delegate for removeVetoableChangeListener(String propertyName, 
					FwkVetoableChangeListener listener). */
    public synchronized void removeVetoableChangeListener( String propertyName, 
							   FwkVetoableChangeListenerInterface listener )
    {
	fwkItem.removeVetoableChangeListener( propertyName, listener );
    } // removeVetoableChangeListener

	  

    /** Delegate for suspendPropertyChangeEvents(boolean flag). */
    public synchronized void suspendPropertyChangeEvents( boolean flag )
    {
        fwkItem.suspendPropertyChangeEvents( flag );
    } // suspendPropertyChangeEvents




    /** Delegate for isPropertyChangeEventSuspended(), getter! */
    public boolean isPropertyChangeEventSuspended()
    {
        return fwkItem.isPropertyChangeEventSuspended();
    } // isPropertyChangeEventSuspended




    /** Delegate for getPropertyChangeListenerArray(). */
    public FwkArrayInterface getPropertyChangeListenerArray()
    {
	return fwkItem.getPropertyChangeListenerArray();
    }  // getPropertyChangeListenerArray




    /** Delegate for getPropertyChangeListenerArray(String propertyName). */
    public FwkArrayInterface getPropertyChangeListenerArray(String propertyName)
    {
	return fwkItem.getPropertyChangeListenerArray(propertyName);
    }  // getPropertyChangeListenerArray




    /** Delegate for getPropertyChangeArray(). */
    public FwkArrayInterface getPropertyChangeArray()
    {
	return fwkItem.getPropertyChangeArray();
    }  // getPropertyChangeArray

	  


    /** Delegate for addPropertyChangeListener(FwkPropertyChangeListener listener). */
    public synchronized void addPropertyChangeListener( FwkPropertyChangeListenerInterface listener  )
    {
	fwkItem.addPropertyChangeListener( listener );
    } // addPropertyChangeListener




    /** Delegate for addPropertyChangeListener(String propertyName, 
					    FwkPropertyChangeListener listener). */
    public synchronized void addPropertyChangeListener( String propertyName, 
							FwkPropertyChangeListenerInterface listener  )
    {
	fwkItem.addPropertyChangeListener( propertyName, listener );
    } // addPropertyChangeListener

	  


    /**
     * Fires the given property change event via the item.
     *
     * @param	evt	the event to fire. */
    public synchronized void firePropertyChange( PropertyChangeEvent evt )
    {
	// Created lazily because JHelp's own constructor may fire property changes before this class's
	// constructor body has run.
	if ( fwkItem == null ) {
	    fwkItem = new FwkItem();
        }
	fwkItem.firePropertyChange( evt );
    } // firePropertyChange




    /**
     * Fires a change of a boolean property via the item.
     *
     * @param	propertyName	the programmatic name of the property that was changed.
     * @param	oldValue	the old value of the property.
     * @param	newValue	the new value of the property. */
    public void firePropertyChange( String propertyName, 
				    boolean oldValue, 
				    boolean newValue )
    {
	// The primitive overloads box their values and forward to the item, creating it first if
	// needed, like the Object form.
	if ( fwkItem == null ) {
	    fwkItem = new FwkItem();
        }
	fwkItem.firePropertyChange( propertyName, 
				    new Boolean( oldValue ), 
				    new Boolean( newValue ) );
    } // firePropertyChange
	  



    /**
     * Fires a change of a char property via the item.
     *
     * @param	propertyName	the programmatic name of the property that was changed.
     * @param	oldValue	the old value of the property.
     * @param	newValue	the new value of the property. */
    public void firePropertyChange( String propertyName, 
				    char oldValue, 
				    char newValue )
    {
	if ( fwkItem == null ) {
	    fwkItem = new FwkItem();
        }
	fwkItem.firePropertyChange( propertyName, 
								new Character( oldValue ), 
								new Character( newValue ) );
    } // firePropertyChange
	  



    /**
     * Fires a change of an int property via the item.
     *
     * @param	propertyName	the programmatic name of the property that was changed.
     * @param	oldValue	the old value of the property.
     * @param	newValue	the new value of the property. */
    public void firePropertyChange( String propertyName, 
				    int oldValue, 
				    int newValue )
    {
	if ( fwkItem == null ) {
	    fwkItem = new FwkItem();
        }
	fwkItem.firePropertyChange( propertyName, 
           				    new Integer( oldValue ), 
							    new Integer( newValue ) );
    } // firePropertyChange
	  



    /**
     * Fires a change of a long property via the item.
     *
     * @param	propertyName	the programmatic name of the property that was changed.
     * @param	oldValue	the old value of the property.
     * @param	newValue	the new value of the property. */
    public void firePropertyChange( String propertyName, 
				    long oldValue, 
				    long newValue )
    {
	if ( fwkItem == null ) {
	    fwkItem = new FwkItem();
        }
	fwkItem.firePropertyChange( propertyName, 
        	      				new Long( oldValue ), 
								new Long( newValue ) );
    } // firePropertyChange
	  



    /**
     * Fires a change of a float property via the item.
     *
     * @param	propertyName	the programmatic name of the property that was changed.
     * @param	oldValue	the old value of the property.
     * @param	newValue	the new value of the property. */
    public void firePropertyChange( String propertyName, 
				    float oldValue, 
				    float newValue )
    {
	if ( fwkItem == null ) {
	    fwkItem = new FwkItem();
        }
	fwkItem.firePropertyChange( propertyName, 
           				    new Float( oldValue ), 
							    new Float( newValue ) );
    } // firePropertyChange
	  



    /**
     * Fires a change of a double property via the item.
     *
     * @param	propertyName	the programmatic name of the property that was changed.
     * @param	oldValue	the old value of the property.
     * @param	newValue	the new value of the property. */
    public void firePropertyChange( String propertyName, 
				    double oldValue, 
				    double newValue )
    {
	if ( fwkItem == null ) {
	    fwkItem = new FwkItem();
        }
	fwkItem.firePropertyChange( propertyName, 
								new Double( oldValue), 
								new Double( newValue ) );
    } // firePropertyChange
	  



    /**
     * Fires a change of an object property via the item.
     *
     * @param	propertyName	the programmatic name of the property that was changed.
     * @param	oldValue	the old value of the property.
     * @param	newValue	the new value of the property. */
    public void firePropertyChange( String propertyName, 
				    Object oldValue, 
				    Object newValue )
    {
	// Lazy creation here covers property events fired by Swing during superclass construction.
	if ( fwkItem == null ) {
	    fwkItem = new FwkItem();
        }
	fwkItem.firePropertyChange( propertyName, oldValue, newValue );
    } // firePropertyChange




    /** Delegate for removePropertyChangeListener(FwkPropertyChangeListener listener). */
    public synchronized void removePropertyChangeListener(FwkPropertyChangeListenerInterface listener )
    {
	fwkItem.removePropertyChangeListener( listener );
    } // removePropertyChangeListener




    /** Delegate for removePropertyChangeListener(String propertyName, 
					FwkPropertyChangeListener listener). */
    public synchronized void removePropertyChangeListener( String propertyName, 
							   FwkPropertyChangeListenerInterface listener )
    {
	fwkItem.removePropertyChangeListener( propertyName, listener );
    } // removePropertyChangeListener

	  


    /** Delegate for getPersistentObjectNames(FwkPersistenceInfoInterface 
				persistentObjects). */ 
    public void getPersistentObjectNames(FwkPersistenceInfoInterface persistentObjects)
    {
	fwkItem.getPersistentObjectNames(persistentObjects);
    } // getPersistentObjectNames



    /*
     * The following methods belong to Printable.
     *
     * @see Printable
     */

    /**
     * Number of printable pages. It is assumed that JHelp prints only one page.
     * @see Printable
     */ 
    public int getNumberOfPages()
    {
	// A fixed value of 1, matching print(), which renders only page index 0.
	return 1;
    } // getNumberOfPages

    /**
     * Getter: The pageformat. Orientation follows the shape of the top level window.
     *
     * @see Printable
     */
    public PageFormat getPageFormat(int pi)
    {
	// The format is computed once and cached. Later calls return the same object even if the
	// window shape has changed, until setPageFormat(null) resets it.
	if ( pageFormat == null ) {
	    pageFormat = PrinterJob.getPrinterJob().defaultPage();
	    pageFormat = PrinterJob.getPrinterJob().defaultPage();
	    Container container = getTopLevelAncestor();
	    // Without a top-level window the printer's default orientation stays. A wide window gives
	    // landscape; a square or tall one gives portrait.
	    if ( container != null ) {
		Dimension size = container.getSize();
		if ( size.width > size.height ) {
		    pageFormat.setOrientation( PageFormat.LANDSCAPE );
		} else {
		    pageFormat.setOrientation( PageFormat.PORTRAIT );
		} // else
	    } // if
	} // if
	return pageFormat;
    } // getPageFormat


    /**
     * Page format may be changed.
     *
     * @see Printable
     */
    public void setPageFormat(PageFormat pf, int pi)
    {
	// Passing null clears the cached format and immediately derives a new default from the current
	// window shape.
	pageFormat = pf;
	if ( pf == null ) {
	    getPageFormat(pi);
        }
    } // setPageFormat



    /**
     * Implementation of the getPrintable() method. The same object is returned.
     *
     * @see Printable
     */
    public Printable getPrintable(int pi)
    {
	// This component is its own Printable, so print() below is what a printer job calls.
	return this;
    } // getPrintable



   /**
    * Returns the print job name.
    *
    * @see Printable
    */
    public String getPrintJobName()
    {
	// Built from the item's company and name. Either may be null, which then appears as the text
	// "null".
	return getCompany() + " printing: " + getName();
    } // getPrintJobName




   /**
    * Print this panel.
    *
    * @param	pageIndex	The current page.
    * @param	graphics	The Graphics-context.
    * @param	pageFormat	The pageformat to use.
    * @return	Page change information.
    *
    * @see Printable
    */
    public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException
    {
	// Any failure during layout or painting is swallowed and reported as NO_SUCH_PAGE, so a print
	// job ends instead of throwing.
	try {
	    // Holding the AWT tree lock keeps the component's size and children from changing between
	    // measuring and painting.
	    synchronized (getTreeLock()) {
		// Only page 0 is printed; every other index reports NO_SUCH_PAGE. This matches
		// getNumberOfPages returning 1.
		if ( (pageIndex == 0) /* No more pages than one.*/ ) {

		    /* Draw only once, this is all we can do here. */

		    /* We have 3 coordinatesystems:
		       1. The printing device (printer), upper left paper corner is origin.
		       2. The graphics object, this component, upper left corner is origin.
		       3. The paper object. */

		    Graphics2D g2 = (Graphics2D) graphics.create();

		    // print area ...
		    double pWidth = pageFormat.getImageableWidth();                    
		    // The imageable area excludes the printer margins, in points (1/72 inch).
		    double pHeight = pageFormat.getImageableHeight();

		    // actual area needed to paint this panel
		    double wWidth = getWidth();
		    // The panel is printed at its current on-screen size, not its preferred size. A zero
		    // width or height gives an infinite or NaN scale.
		    double wHeight = getHeight();

		    // find a scale factor so that this panel fit the whole printable area.
		    double scale = Math.min( pWidth / wWidth, pHeight / wHeight );

		    // find the margin which is needed to center the picture
		    double xMargin = (pWidth - (wWidth*scale)) / 2;
		    // The smaller ratio keeps the aspect ratio and fits both dimensions. For example, an
		    // imageable area of 468 x 648 and a panel of 936 x 648 give scale = min(0.5, 1.0) =
		    // 0.5. That makes xMargin (468 - 468) / 2 = 0 and yMargin (648 - 324) / 2 = 162, so
		    // the panel is centred vertically.
		    double yMargin =  (pHeight - (wHeight*scale)) / 2;

		    // translate the coordinate system to center the panel
		    g2.translate( xMargin+pageFormat.getImageableX(), yMargin+pageFormat.getImageableY() );

		    // scale the panel
		    g2.scale( scale, scale );

		    // paint the panel
		    printPanel( g2 );
		    
		    // g2 is a copy made by create(), so the translate and scale never leak into the
		    // caller's Graphics. It must be disposed here.
		    g2.dispose();
		    return Printable.PAGE_EXISTS;

		} else {
		    return Printable.NO_SUCH_PAGE;
		} // else
	    } // synchronized
        } catch ( Throwable t ) {
	    // any failure while printing means there is nothing printable
	    System.err.println( "FwkPanel.print() No printable panel." );
	} // catch
	return Printable.NO_SUCH_PAGE;
    } // print




    /**
     * Print the panel, this method can be overridden be some components.<br>
     * The delegate chain is the following:
     * <br>print -&gt; printPanel -&gt; paint.
     *
     * @param	graphics	the graphics context to paint into.
     */
    public void printPanel( Graphics graphics )
    {
	// Subclasses may override this to print something other than the screen image. print() has
	// already translated and scaled the context.
	paint( graphics );
    } // printPanel



    /**
     * Nothing to refresh here.
     **/
    public void refresh()
    {
    } // refresh




    /**
     * Do the special job to read an object from DOM and return it.
     *
     * @param doc the document holding all the nodes.
     *
     * @param element the element to read from.
     *
     * @return the object from the element.
     **/
    public Object readConstructor( Document doc, Element element )
    {
	// Reading is delegated with this object as the target, so the handler fills in this instance.
	return FwkDOMHandler.readConstructor( this, doc, element );
    } // readConstructor




    /**
     * Do the special job.
     *
     * Read a particular object from DOM.
     *
     * @param doc the document holding all the nodes.
     * @param element the element to read from.
     **/
    public void readFromDOM( Document doc, Element element )
    {
	FwkDOMHandler.readFromDOM( this, doc, element );
    } // readFromDOM



    /**
     * Write the constructor of this node into the DOM document.
     * 
     * @param doc           the document.
     * @param dtd           the DTD.
     * @param parent        the parent node (may be null).
     * @param DOMMapping    the mappings to use.
     */
    public Element writeConstructor( Document doc, FwkXmlDtdInterface dtd, Node parent, Map DOMMapping )
    {
	// Written as an "Application" element.
	return FwkDOMHandler.writeConstructor( 
	    this, "Application", true, doc, dtd, parent, DOMMapping, true );
    } // writeConstructor



    /**
     * Write the node to DOM.
     *
     * @param doc			the document.
     * @param dtd			the DTD.
     * @param parent			the parent node (may be null).
     * @param DOMMapping	the mappings to use.
     * @return				the written element or null.
     */
    public Element writeToDOM(Document doc, FwkXmlDtdInterface dtd, Node parent, Map DOMMapping )
    {
	// The element for this object is written first because it becomes the parent node for the
	// commands and properties written next.
	Element thisNode = writeConstructor( doc, dtd, parent, DOMMapping );
	// getCommands builds the default Help and Navigation menu if none exist yet, so those commands
	// are always written.
	FwkDOMHandler.writeCommandsToDOM( 
	    getCommands(), doc, dtd, thisNode, null );
	FwkDOMHandler.writePropertiesToDOM( 
	    this, doc, dtd, thisNode, DOMMapping );
	return thisNode;
    } // writeToDOM




    /**
     * Store this object and all it's childs in XML.
     *
     * @param filename the filename to write to.
     *
     * @param validate validate the output?
     *
     * @return success or fail.
     **/
    public boolean writeToXML( String filename, boolean validate )
    {
	// FwkXmlInterpreter is the class passed to the handler for this document.
	return FwkDOMHandler.writeToXML( 
	    this, 
	    filename, 
	    FwkXmlInterpreter.class, 
	    validate );
    } // writeToXML




    /**
     * Indicate at a node that reading dom starts or ends.
     * Fire a property.
     *
     * @param readingDom true if reading DOM starts and readingDOM is not yet true, or,
     *                   if false and readingDOM is true.
     **/
    public void readingDOM( boolean readingDom )
    {
	// An event fires only on a real transition. Repeated calls with the same flag are silent.
	if ( readingDom != readingDOM ) {
	    boolean old = readingDOM;
	    readingDOM = readingDom;
	    // Fired as a boolean property change named "readingDOM", with old and new values boxed by
	    // the boolean overload.
	    firePropertyChange( "readingDOM", old, readingDOM );
        }
    } // readingDOM




    /**
     * Readonly, Getter for readingDOM.
     **/
    public boolean readingDOM()
    {
	return readingDOM;
    } // readingDOM



    /**
     * There is no changemanager here; does nothing.
     */
    public void suspendChangeManager( boolean suspend )
    {
    } // suspendChangeManager




    /**
     * Does nothing.
     */
    public void fireItemAdded()
    {
    } // fireItemAdded




    /**
     * Does nothing.
     */
    public void fireItemDeleted()
    {
    } // fireItemDeleted




    /**
     * Does nothing.
     */
    public void fireItemRevoked()
    {
    } // fireItemRevoked




    /**
     * Does nothing.
     */
    public void fireItemValueChanged()
    {
    } // fireItemValueChanged


    /**
     * Read by getUIClassID to select the UI delegate.
     */
    private static final String uiClassID = "FwkHelpUI";

}
