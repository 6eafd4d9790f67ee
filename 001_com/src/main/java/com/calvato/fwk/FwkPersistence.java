package com.calvato.fwk;

import com.calvato.fwk.command.FwkAboutCommand;
import com.calvato.fwk.command.FwkSystemInfoCommand;
import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkCompareInterface;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.fwk.FwkIconInterface;
import com.calvato.interfaces.fwk.FwkInterface;
import com.calvato.interfaces.fwk.FwkPersistenceInfoInterface;
import com.calvato.interfaces.fwk.FwkPersistenceInterface;
import com.calvato.interfaces.fwk.FwkVetoableChangeListenerInterface;

import java.beans.PropertyChangeEvent;

/**
 * FwkPersistence
 *
 *
 */

public  class FwkPersistence extends FwkPropertyChange implements FwkPersistenceInterface
	{
	/**
	 * @serial
	 */
	FwkCompare fwkCompare;
	/**
	 * @serial
	 */
	FwkInstruction fwkInstruction;
	/**
	 * @serial
	 */
	FwkVetoableChange fwkVetoableChange;

	/**
	 * Version of FwkPersistence class.
	 *
	 * By convention specified as<BR>
	 *
	 * <PRE>
	 *	"$Revision: 1.4 $ "
	 * </PRE>
	 *
	 */
	public final static String version = "$Revision: 1.4 $";

	/**
	 * Returns CVS version of FwkPersistence class.
	 *
	 */
	public String getVersion()
		{
		return version;
		} // getVersion()

	/**
	 * Constructs an FwkPersistence instance.
	 *
	 */
	public FwkPersistence()
		{
		super();

		// Must run before fwkVetoableChange is created, so only the superclass source is set here;
		// later calls to setSource pass the source on to the vetoable helper as well.
		setSource(this);

		addPropertyChangeListener(FwkContainer.getTracer());

		// The three helpers are created after super() and setSource, so any overridden method
		// reached from the superclass constructor sees them as null.
		fwkCompare = new FwkCompare();
		fwkInstruction = new FwkInstruction();
		fwkVetoableChange = new FwkVetoableChange();
		fwkVetoableChange.setSource(this);
		} // <init>()

	/** 
	 * Gets Persistent Objects for serialisation.
	 *
	 */
 	public void getPersistentObjectNames(FwkPersistenceInfoInterface persistentObjects)
		{
		persistentObjects.addListener("PropertyChange");
		persistentObjects.addArray("Command");
		} // getPersistentObjectNames(FwkPersistenceInfoInterface)

	/**
	 * Sets source for observed changes.
	 *
	 * @param source Source for observed changes.
	 *
	 */
	public synchronized void setSource(FwkInterface source)
		{
		super.setSource(source);

		// Superclass construction calls setSource before the field initialisers and constructor
		// body run, so fwkVetoableChange is still null on that first call; this guard lets it
		// through.
		if (fwkVetoableChange != null)
			fwkVetoableChange.setSource(source);
		} // setSource(FwkInterface)

   /**
     * Gets all <code>FwkVetoableChangeListenerInterface</code>s
      * registered as general listeners.
      *
     * @return available listeners.
      *
      */
	public FwkArrayInterface getVetoableChangeListenerArray()
    	{
		return fwkVetoableChange.getVetoableChangeListenerArray();
		} // getVetoableChangeListenerArray()

   /**
     * Gets all <code>FwkVetoableChangeListenerInterface</code>s
      * registered as listeners.
      *
     * @param property property name
      *
     * @return available listeners.
      *
      */
	public FwkArrayInterface getVetoableChangeListenerArray(String property)
    	{
		return fwkVetoableChange.getVetoableChangeListenerArray(property);
		} // getVetoableChangeListenerArray(String)

	/**
	 * Gets array of registered <code>FwkVetoableChangeListenerInterface</code>.
	 *
	 * @return Array of <code>FwkVetoableChangeListenerInterface</code>s.
	 *
	 */
	public FwkArrayInterface getVetoableChangeArray()
		{
		return fwkVetoableChange.getVetoableChangeArray();
		} // getVetoableChangeArray()

	/**
	 * Adds an <code>FwkVetoableChangeListenerInterface</code> to
	 * listener list.
	 *
	 * @param listener Listener to add
	 *
	 */
	public synchronized void addVetoableChangeListener(FwkVetoableChangeListenerInterface listener)
		{
		fwkVetoableChange.addVetoableChangeListener(listener);
		} // addVetoableChangeListener(FwkVetoableChangeListenerInterface)

	/**
	 * Adds an <code>FwkVetoableChangeListenerInterface</code> to
	 * listener list for specified property.
	 *
	 * @param property Property name
	 * @param listener Listener to add
	 *
	 */
	public synchronized void addVetoableChangeListener(String property, FwkVetoableChangeListenerInterface listener)
		{
		fwkVetoableChange.addVetoableChangeListener(property, listener);
		} // addVetoableChangeListener(String, FwkVetoableChangeListenerInterface)

	/**
	 * Fires specified event.
	 *
	 * @param event Event to fire
	 *
	 */
	protected synchronized void fireVetoableChange(PropertyChangeEvent event)
		{
		fwkVetoableChange.fireVetoableChange(event);
		} // fireVetoableChange(PropertyChangeEvent)

	/**
	 * Fires notification message for specified property.
	 *
	 * @param property Property name
	 * @param oldvalue Old property value
	 * @param newvalue proposed property value
	 *
	 */
	protected void fireVetoableChange(String property, boolean oldvalue, boolean newvalue)
		{
		fireVetoableChange(property, new Boolean(oldvalue), new Boolean(newvalue));
		} // fireVetoableChange(String, boolean, boolean)

	/**
	 * Fires notification message for specified property.
	 *
	 * @param property Property name
	 * @param oldvalue Old property value
	 * @param newvalue proposed property value
	 *
	 */
	protected void fireVetoableChange(String property, char oldvalue, char newvalue)
		{
		fireVetoableChange(property, new Character(oldvalue), new Character(newvalue));
		} // fireVetoableChange(String, char, char)

	/**
	 * Fires notification message for specified property.
	 *
	 * @param property Property name
	 * @param oldvalue Old property value
	 * @param newvalue proposed property value
	 *
	 */
	protected void fireVetoableChange(String property, int oldvalue, int newvalue)
		{
		fireVetoableChange(property, new Integer(oldvalue), new Integer(newvalue));
		} // fireVetoableChange(String, int, int)

	/**
	 * Fires notification message for specified property.
	 *
	 * @param property Property name
	 * @param oldvalue Old property value
	 * @param newvalue proposed property value
	 *
	 */
	protected void fireVetoableChange(String property, long oldvalue, long newvalue)
		{
		fireVetoableChange(property, new Long(oldvalue), new Long(newvalue));
		} // fireVetoableChange(String, long, long)

	/**
	 * Fires notification message for specified property.
	 *
	 * @param property Property name
	 * @param oldvalue Old property value
	 * @param newvalue proposed property value
	 *
	 */
	protected void fireVetoableChange(String property, float oldvalue, float newvalue)
		{
		fireVetoableChange(property, new Float(oldvalue), new Float(newvalue));
		} // fireVetoableChange(String, float, float)

	/**
	 * Fires notification message for specified property.
	 *
	 * @param property Property name
	 * @param oldvalue Old property value
	 * @param newvalue proposed property value
	 *
	 */
	protected void fireVetoableChange(String property, double oldvalue, double newvalue)
		{
		fireVetoableChange(property, new Double(oldvalue), new Double(newvalue));
		} // fireVetoableChange(String, double, double)

	/**
	 * Fires notification message for specified property.
	 *
	 * @param property Property name
	 * @param oldvalue Old property value
	 * @param newvalue proposed property value
	 *
	 */
	public void fireVetoableChange(String property, Object oldvalue, Object newvalue)
        	{
		// Null while the superclass constructor is still running, so vetoable notifications fired
		// that early are dropped rather than throwing.
		if (fwkVetoableChange != null)
	        	fwkVetoableChange.fireVetoableChange(property, oldvalue, newvalue);
		} // fireVetoableChange(String, Object, Object)

	/**
	 * Removes specified <code>FwkVetoableChangeListenerInterface</code>.
	 *
	 * @param listener Listener to remove
	 *
	 */
	public synchronized void removeVetoableChangeListener(FwkVetoableChangeListenerInterface listener)
		{
		fwkVetoableChange.removeVetoableChangeListener(listener);
		} // removeVetoableChangeListener(FwkVetoableChangeListenerInterface)

	/**
	 * Removes specified <code>FwkVetoableChangeListenerInterface</code> for specified property.
	 *
	 * @param property Property name
	 * @param listener Listener to remove
	 *
	 */
	public synchronized void removeVetoableChangeListener(String property, FwkVetoableChangeListenerInterface listener)
		{
		fwkVetoableChange.removeVetoableChangeListener(property, listener);
		} // removeVetoableChangeListener(String, FwkVetoableChangeListenerInterface)

	//
	// FwkCompare
	//

	/**
	 * Compares with specified object.
	 *
	 * @param o Object to compare
	 * @return Comparison result
	 *
	 */
	public int compareTo(Object o)
		{
		return fwkCompare.compareTo(o);
		} // compareTo(Object)

	/**
	 * Gets Resource key for Author Name.
	 *
	 * @return Resource key for Author Name
	 *
	 */
	public String getAuthor()
		{
		return fwkCompare.getAuthor();
		} // getAuthor()

	/**
	 * Gets Resource key for Application build number.
	 *
	 * @return Resource key for Application build number
	 *
	 */
	public String getBuild()
		{
		return fwkCompare.getBuild();
		} // getBuild()

	/**
	 * Gets Resource key for Company Name.
	 *
	 * @return Resource key for Company Name
	 *
	 */
	public String getCompany()
		{
		return fwkCompare.getCompany();
		} // getCompany()

	/**
	 * Gets Resource key for Company Internet Address.
	 *
	 * @return Resource key for Company Internet Address
	 *
	 */
	public String getCompanyInternetAddress()
		{
		return fwkCompare.getCompanyInternetAddress();
		} // getCompanyInternetAddress()

	/**
	 * Gets Resource key for Copyright specification.
	 *
	 * @return Resource key for Copyright specification
	 *
	 */
	public String getCopyright()
		{
		return fwkCompare.getCopyright();
		} // getCopyright()

	/**
	 * Gets engineered date string.
	 *
	 * @return Engineered date string
	 *
	 */
	public String getCreationDate()
		{
		return fwkCompare.getCreationDate();
		} // getCreationDate()

	/**
	 * Gets formatted Date.
	 *
	 * @param formatString Format string for text representation of the date.
	 * @return Formatted Date
	 *
	 */
	public String getCreationDate(String formatString)
		{
		return fwkCompare.getCreationDate(formatString);
		} // getCreationDate(String)

	/**
	 * Gets Date Format String.
	 *
	 * @return Date Format String
	 *
	 */
	public String getDateFormatString()
		{
		return fwkCompare.getDateFormatString();
		} // getDateFormatString()

	/**
	 * Gets Resource key for Description specification.
	 *
	 * @return Resource key for Description specification
	 *
	 */
	public String getDescription()
		{
		return fwkCompare.getDescription();
		} // getDescription()

	/**
	 * Gets Icon attached to Controller.
	 *
	 * @return Icon attached to Controller
	 *
	 */
	public FwkIconInterface getIcon()
		{
		return fwkCompare.getIcon();
		} // getIcon()

	/**
	 * Gets Icon attached to Controller.
	 *
	 * @param type Icon type
	 * @return Icon attached to Controller
	 *
	 */
	public FwkIconInterface getIcon(int type)
		{
		return fwkCompare.getIcon(type);
		} // getIcon(int)

	/**
	 * Gets Image Icon Key.
	 *
	 * @return Image Icon Key
	 *
	 */
	public String getIconKey()
		{
		return fwkCompare.getIconKey();
		} // getIconKey()

	/**
	 * Gets Image Icon Key.
	 *
	 * @param type Icon type
	 * @return Image Icon Key
	 *
	 */
	public String getIconKey(int type)
		{
		return fwkCompare.getIconKey(type);
		} // getIconKey(int)

	/**
	 * Gets Resource key for Application Name specification.
	 *
	 * @return Resource key for Application Name specification
	 *
	 */
	public String getName()
		{
		return fwkCompare.getName();
		} // getName()

	/**
	 * Gets Resource key for Support email address.
	 *
	 * @return Resource key for Support email address
	 *
	 */
	public String getSupportEMail()
		{
		return fwkCompare.getSupportEMail();
		} // getSupportEMail()

	/**
	 * Gets Resource key for Application Name specification.
	 *
	 * @return Resource key for Application Name specification
	 *
	 */
	public String getTitleName()
		{
		return fwkCompare.getTitleName();
		} // getTitleName()

	/**
	 * Gets Resource key for Application Title specification.
	 *
	 * @return Resource key for Application Title specification
	 *
	 */
	public String getTitle()
		{
		return fwkCompare.getTitle();
		} // getTitle()

	//
	// The next set of methods fires a notification message
	// for every set on a property of the FwkDescription base class.
	//

	/**
	 * Sets Resource key for Author Name.
	 *
 	 * @param author Resource key for Author Name
	 *
	 */
	public void setAuthor(String author)
		{
		// Each setter reads the old value first, fires the vetoable change before storing, then
		// fires the property change, so a listener that throws from the vetoable step stops the
		// store and the second notification.
		String old = fwkCompare.getAuthor();
		fireVetoableChange("Author", old, author);
		fwkCompare.setAuthor(author);
		firePropertyChange("Author", old, author);
		} // setAuthor(String)

	/**
	 * Sets Resource key for Application build number.
	 *
 	 * @param buildnr Resource key for Application build number
	 *
	 */
	public void setBuild(String buildnr)
		{
		String old = fwkCompare.getBuild();
		fireVetoableChange("Build", old, buildnr);
		fwkCompare.setBuild(buildnr);
		firePropertyChange("Build", old, buildnr);
		} // setBuild(String)

	/**
	 * Sets Resource key for Company Name.
	 *
 	 * @param company Resource key for Company Name
	 *
	 */
	public void setCompany(String company)
		{
		String old = fwkCompare.getCompany();
		fireVetoableChange("Company", old, company);
		fwkCompare.setCompany(company);
		firePropertyChange("Company", old, company);
		} // setCompany(String)

	/**
	 * Sets Resource key for Company Internet Address.
	 *
 	 * @param address Resource key for Company Internet Address
	 *
	 */
	public void setCompanyInternetAddress(String address)
		{
		String old = fwkCompare.getCompanyInternetAddress();
		// The property name reported here is "CompanyInternetAddress", distinct from setCompany.
		fireVetoableChange("CompanyInternetAddress", old, address);
		fwkCompare.setCompanyInternetAddress(address);
		firePropertyChange("CompanyInternetAddress", old, address);
		} // setCompanyInternetAddress(String)

	/**
	 * Sets engineered date.
	 *
	 * @param dateString Engineered date
	 * @param formatString Format string of the date
	 *
	 */
	public void setCreationDate(String dateString, String formatString)
		{
		// The old value is read without the format string, while the new value is passed on with
		// one, so old and new in the events may be in different formats.
		String old = fwkCompare.getCreationDate();
		fireVetoableChange("CreationDate", old, dateString);
		fwkCompare.setCreationDate(dateString, formatString);
		firePropertyChange("CreationDate", old, dateString);
		} // setCreationDate(String, String)

	/**
	 * Sets Date Format String.
	 *
	 * @param formatString Date Format String
	 *
	 */
	public void setDateFormatString(String formatString)
		{
		String old = fwkCompare.getDateFormatString();
		fireVetoableChange("DateFormatString", old, formatString);
		fwkCompare.setDateFormatString(formatString);
		firePropertyChange("DateFormatString", old, formatString);
		} // setDateFormatString(String)

	/**
	 * Sets <CODE>FwkDescriptionInterface</CODE>.
	 *
	 * @param descriptor Description descriptor
	 *
	 */
	public void setDescriptor(FwkDescriptionInterface descriptor)
		{
		// No vetoable or property change is fired when a descriptor is replaced, unlike the
		// single-property setters.
		fwkCompare.setDescriptor(descriptor);
		} // setDescriptor(FwkDescriptionInterface)

	/**
	 * Sets Resource key for Copyright specification.
	 *
 	 * @param copyright Resource key for Copyright specification
	 *
	 */
	public void setCopyright(String copyright)
		{
		String old = fwkCompare.getCopyright();
		fireVetoableChange("Copyright", old, copyright);
		fwkCompare.setCopyright(copyright);
		firePropertyChange("Copyright", old, copyright);
		} // setCopyright(String)

	/**
	 * Sets Resource key for Description specification.
	 *
 	 * @param description Resource key for Description specification
	 *
	 */
	public void setDescription(String description)
		{
		String old = fwkCompare.getDescription();
		fireVetoableChange("Description", old, description);
		fwkCompare.setDescription(description);
		firePropertyChange("Description", old, description);
		} // setDescription(String)

	/**
	 * Sets <CODE>FwkCompareInterface</CODE>.
	 *
	 * @param descriptor Comparison descriptor
	 *
	 */
	public void setDescriptor(FwkCompareInterface descriptor)
		{
		fwkCompare.setDescriptor(descriptor);
		} // setDescriptor(FwkCompareInterface)

	/**
	 * Sets Icon to Controller.
	 *
	 * @param icon Icon to set
	 *
	 */
	public void setIcon(FwkIconInterface icon)
		{
		// Type 0 is the icon slot used by the one-argument setter; getIcon() with no type is
		// answered by fwkCompare itself.
		setIcon(icon, FwkDescriptionInterface.DEFAULT_ICON);
		} // setIcon(FwkIconInterface)

	/**
	 * Sets Icon to Controller.
	 *
	 * @param icon Icon to set
	 * @param type Icon type
	 *
	 */
	public void setIcon(FwkIconInterface icon, int type)
		{
		// The old icon is read for the same type that is being set, so the events report the
		// previous value of that slot only.
		FwkIconInterface old = fwkCompare.getIcon(type);
		fireVetoableChange("Icon", old, icon);
		fwkCompare.setIcon(icon, type);
		firePropertyChange("Icon", old, icon);
		} // setIcon(FwkIconInterface, int)

	/**
	 * Sets Icon Key to Controller.
	 *
	 * @param key Icon Key to set
	 *
	 */
	public void setIconKey(String key) { setIconKey(key, FwkDescriptionInterface.DEFAULT_ICON); } // setIconKey(String)

	/**
	 * Sets Icon Key to Controller.
	 *
	 * @param key       Icon Key to set.
	 * @param iconindex Icon type
	 *
	 */
	public void setIconKey(String key, int iconindex)
		{
		String old = fwkCompare.getIconKey(iconindex);
		fireVetoableChange("IconKey", old, key);
		fwkCompare.setIconKey(key, iconindex);
		firePropertyChange("IconKey", old, key);
		} // setIconKey(String, int)

	/**
	 * Sets Resource key for Application Name specification.
	 *
 	 * @param name Resource key for Application Name specification
	 *
	 */
	public void setName(String name)
		{
		String old = fwkCompare.getName();
		fireVetoableChange("Name", old, name);
		fwkCompare.setName(name);
		firePropertyChange("Name", old, name);
		} // setName(String)

	/**
	 * Sets Resource key for Support email address.
	 *
 	 * @param eMail Resource key for Support email address
	 *
	 */
	public void setSupportEMail(String eMail)
		{
		String old = fwkCompare.getSupportEMail();
		fireVetoableChange("SupportEMail", old, eMail);
		fwkCompare.setSupportEMail(eMail);
		firePropertyChange("SupportEMail", old, eMail);
		} // setSupportEMail(String)

	/**
	 * Sets Resource key for Application Name specification.
	 *
 	 * @param name Resource key for Application Name specification
	 *
	 */
	public void setTitleName(String name)
		{
		String old = fwkCompare.getTitleName();
		fireVetoableChange("TitleName", old, name);
		fwkCompare.setTitleName(name);
		firePropertyChange("TitleName", old, name);
		} // setTitleName(String)

	// FwkInstruction ---

	/**
	 * Gets array with supported mime types of this object.
	 *
	 * @return array with supported mime types
	 *
	 */
	public FwkArrayInterface getFwkMimeTypes()
		{
		return FwkContainer.getFwkMimeTypes(getClass());
		} // getFwkMimeTypes()

	/**
	 * Adds Command.
	 *
	 * @param command The command to be added.
	 *
	 */
	public void addCommand(FwkCommandInterface command)
		{
		if (command != null)
			{
			fwkInstruction.addCommand(command);

			// The event carries this object as the old value and the added command as the new one;
			// a null command is ignored and fires nothing.
			firePropertyChange("Command", this, command);
			} // if
		} // addCommand(FwkCommandInterface)

	/**
	 * Adds Command.
	 *
	 * @param index   index where to insert the command
	 * @param command The command to be added.
	 *
	 */
	public void addCommand(int index, FwkCommandInterface command)
		{
		if (command != null)
			{
			fwkInstruction.addCommand(index, command);

			firePropertyChange("Command", this, command);
			} // if
		} // addCommand(int, FwkCommandInterface)

	/**
	 * Gets Command.
	 *
	 * @param commandName Name of command
	 * @return Gets command with specified name or <CODE>null</CODE>,
	 *         if command can not be resolved
	 *
	 */
	public FwkCommandInterface getCommand(String commandName)
		{
		return fwkInstruction.getCommand(commandName);
		} // getCommand(String)

	/**
	 * Gets available Commands for Controller.
	 * Creates Help Menu if not specified by user.
	 *
	 * @return currently available commands.
	 *
	 */
	public FwkCommandInterface[] getCommands(FwkControllerInterface controller)
		{
		// Defaults are created only while no command is present, so once a caller adds any command
		// the Help menu is never added.
		if (fwkInstruction.commandsAvailable() == false)
			{
			// With no controller given, this object serves as the controller for the default
			// commands.
			if (controller == null)
				controller = this;

			// No Edit Menu

			// And a Help Menu
			FwkCommandInterface parent = new FwkCommand(controller);
			parent.setCommandName("Help");
			parent.setTextKey("Text.Help");

			// The Help parent is registered before its children are attached; the About and
			// SystemInfo commands hang under Help, not at top level.
			fwkInstruction.addCommand(parent);

			FwkCommandInterface cb;
			cb = new FwkAboutCommand(controller);
			parent.addCommand(cb);
			cb = new FwkSystemInfoCommand(controller);
			parent.addCommand(cb);
			} // if
		
		return fwkInstruction.getCommands();
		} // getCommands(FwkControllerInterface)

	/**
	 * Gets all attached commands.
	 *
	 * @return Commands of this object
	 *
	 */
	public FwkCommandInterface[] getCommands()
		{
		return fwkInstruction.getCommands();
		} // getCommands()

	/**
	 * Gets current state of commands of this object.
	 *
	 * @return <code>true</code>, if commands available
	 *
	 */
	public boolean commandsAvailable()
		{
		return fwkInstruction.commandsAvailable();
		} // commandsAvailable()

	/**
	 * Clears list of commands
	 *
	 */
	public void clearCommands()
		{
		// Unlike the add and remove methods, clearing fires no property change.
		fwkInstruction.clearCommands();
		} // clearCommands()

	/**
	 * Removes Command
	 *
	 * @param command The command to be removed
	 *
	 */
	public synchronized void removeCommand(FwkCommandInterface command)
		{
		if (command != null)
			{
			fwkInstruction.removeCommand(command);

			// The old and new roles are swapped compared with addCommand: the removed command is
			// the old value and this object the new one.
			firePropertyChange("RemoveCommand", command, this);
			} // if
		} // removeCommand(FwkCommandInterface)

	/**
	 * Sets Commands.
	 *
	 * @param commands Commands to add
	 *
	 */
	public void setCommands(FwkCommandInterface[] commands)
		{
		// A null array is ignored; no event is fired and the current commands stay.
		if (commands != null)
			{
			fwkInstruction.setCommands(commands);

			firePropertyChange("Commands", this, commands);
			} // if
		} // setCommands(FwkCommandInterface[])

	/**
	 * Adds command to group.<BR>
	 * The key is not used.
	 *
	 * @param key     Sorting key
	 * @param group   Group name
	 * @param command Commands to add
	 *
	 */
	public void addToGroup(int key, String group, String command)
		{
		// The key argument is dropped; grouping is delegated with group and command only.
		fwkInstruction.addToGroup(group, command);

		firePropertyChange("Group", null, command);
		} // addToGroup(int, String, String)

	/**
	 * Adds command order by natural ordering of command.
	 *
	 * @param group   Group name
	 * @param command Commands to add
	 *
	 */
	public void addToGroup(String group, String command)
		{
		fwkInstruction.addToGroup(group, command);

		firePropertyChange("Group", null, command);
		} // addToGroup(String, String)

	/**
	 * Removes command from group.
	 *
	 * @param group   Group name
	 * @param command Commands to remove
	 *
	 */
	public void removeFromGroup(String group, String command)
		{
		fwkInstruction.removeFromGroup(group, command);

		firePropertyChange("RemovedFromGroup", command, null);
		} // removeFromGroup(String, String)

	/**
	 * Deletes group from available FwkCommands.
	 *
	 * @param group Group name
	 *
	 */
	public void deleteGroup(String group)
		{
		fwkInstruction.deleteGroup(group);

		firePropertyChange("DeleteGroup", group, null);
		} // deleteGroup(String)

	/**
	 * Gets group with specified name.
	 *
	 * @param group   Group name
	 * @return All commands of group
	 *
	 */
	public FwkCommandInterface[] getGroup(String group)
		{
		return fwkInstruction.getGroup(group);
		} // getGroup(String)

	/**
	 * Indicates availability of a group.
	 *
	 * @param group Group name
	 * @return <code>true</code>, if group defined.
	 *
	 */
	public boolean groupExists(String group)
		{
		return fwkInstruction.groupExists(group);
		} // groupExists(String)

	/**
	 * Overwriting any destroy functionality for controller methods.
	 *
	 * @return Release indicator
	 *
	 */
	public boolean destroyController()
		{
		// Always reports that the controller may be released, without doing any cleanup.
		return true;
		} // destroyController()

	} // class FwkPersistence
