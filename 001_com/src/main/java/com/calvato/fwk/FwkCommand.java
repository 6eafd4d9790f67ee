/*
 * Models one menu or toolbar command: its caption, tooltip, icon, mnemonic, state flags and
 * optional child commands. Most setters fire a property change through the inherited
 * FwkPropertyChange, some on every call and others only when the value differs, so widgets bound
 * to the command can follow it. Captions and tooltips are given as keys and resolved through
 * FwkPropertyBus. Child commands and named groups are handed to an FwkInstruction member, the
 * controller lives in the general properties table under "Controller", and execute calls the
 * registered listeners that implement FwkCommandActionInterface.
 */
package com.calvato.fwk;

import com.calvato.fwk.images.FwkIconFile;
import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkCommandActionInterface;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.fwk.FwkIconInterface;
import com.calvato.interfaces.fwk.FwkInstructionInterface;

import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

public class FwkCommand extends FwkPropertyChange implements FwkCommandInterface {

    public static final String version = "$Revision: 1.4 $";

    public String getVersion(){
        return version;
    }

    /**
     * Only a request; getToolBarEnabled also needs an icon.
     */
    protected boolean  toolBarEnabled = true;
    /**
     * Changed by setMenuEventEnabled and read back by getMenuEventEnabled; no other code here
     * reads it.
     */
    protected boolean  menuEventEnabled = false;

    // Represents the text associated with this command. So the menu item caption for a menu selector.
    // Applications should request the current text using the getText() method.
    protected String text = null;

    // Represents a key into the property bus to retrieve
    // internationalizable text for the text representation of this command
    protected String textKey = null;

    protected String commandName = null;
    protected int    mnemonic    = 0;

    /**
     * Set directly by setIcon, or by setIconKey when its key resolves to an icon.
     */
    protected FwkIconInterface    icon;
    protected String   iconKey = null;

    protected String   toolTipText = null;
    protected String   toolTipKey = null;
    protected boolean  visible = true;
    protected boolean  sensitive = true;
    protected boolean  separator = false;
    protected boolean  toggle = false;
    protected boolean  toggleState = false;
    protected boolean  radioGroupState = false;

    protected String helpID = null;

    /**
     * Created on first add and kept even when emptied, so hasActionListeners checks the size as
     * well as null.
     */
    protected FwkArrayInterface actionListeners = null;
    protected FwkArrayInterface menuListeners   = null;

    /**
     * Maps each registered object to itself; the field is null whenever nothing is registered.
     */
    protected Hashtable registry;

    protected FwkInstructionInterface instruction;

    protected Class buttonClass = null;
    protected Class menuItemClass = null;

    /**
     * Holds the controller under "Controller" beside any entries added through setProperty;
     * getProperties iterates all its keys.
     */
    protected Properties properties = null;

    public FwkCommand(){
        // Both members must exist before the other constructors run their setters, since
        // setController writes into properties.
        instruction = new FwkInstruction();
        properties = new Properties();
    }

    public FwkCommand( FwkControllerInterface controller ){
        this();
        setController( controller );
    }

    public FwkCommand( String text ){
        this();
        // The argument is treated as a key, so the caption becomes whatever FwkPropertyBus returns
        // for it.
        setTextKey( text );
    }

    /** Gets the command name that is associated with this command */
    public String getCommandName(){
        return commandName;
    }

    public FwkControllerInterface getController(){
        return (FwkControllerInterface)properties.get("Controller");
    }

    public String getHelpID(){
        return helpID;
    }

    public FwkIconInterface getIcon(){
        return icon;
    }

    public String getIconKey(){
        return iconKey;
    }

    public int getMnemonic(){
        return mnemonic;
    }

    public boolean getRadioGroupState(){
        return radioGroupState;
    }

    public boolean getSensitivity(){
        return sensitive;
    }

    public boolean getSeparator(){
        return separator;
    }

    /** Gets the text associated with this command */
    public String getText(){
        return text;
    }

    /** Gets the textkey for the text associated with this command */
    public String getTextKey(){
        // Falls back to the stored text when no key was set.
        if (textKey == null){
            return text;
        }else{
            return textKey;
        }
    }

    public boolean getToggle(){
        return toggle;
    }

    public boolean getToggleState(){
        return toggleState;
    }

    /** Gets the toolTip key for the ToolTipText associated with this command */
    public String getToolTipKey(){
        if (toolTipKey == null){
            return toolTipText;
        }else{
            return toolTipKey;
        }
    }


    /** Gets the toolTip text associated with this command */
    public String getToolTipText(){
        return toolTipText;
    }

    public boolean getVisibility(){
        return visible;
    }

    public void setToolBarEnabled( boolean flag ){
        toolBarEnabled = flag;
    }

    public boolean getToolBarEnabled(){
        // A command without an icon reports the toolbar as not enabled, whatever setToolBarEnabled
        // was given.
        return toolBarEnabled && getIcon() != null;
    }

    public boolean isParent(){
        // Depends only on whether the instruction's getCommands returns non-null.
        return (getCommands() != null);
    }

    public void setAsParent(){
        // Adds a null entry through the instruction rather than a real child command.
        instruction.addCommand( null );
    }

    public void setCommandName( String commandName ){
        // Fires only when no name is stored yet or the new one differs by compareTo, which is
        // called on the argument.
        if( (this.commandName == null) || ( commandName.compareTo(this.commandName)!=0 ) ){
            String old = this.commandName;
            this.commandName = commandName;
            firePropertyChange( "Command", old, commandName );
        }
    }

    public void setController( FwkControllerInterface controller ){
        Object old = properties.get("Controller");

        // Properties is a Hashtable, which rejects null values, so a null controller removes the
        // key instead; the event fires even when nothing changed.
        if( controller!=null ){
            properties.put("Controller", controller);
        }else{
            properties.remove("Controller");
        }

        firePropertyChange( "Controller", old, controller );
    }

    public void setHelpID( String helpID ){
        if( (this.helpID == null) || ( helpID.compareTo(this.helpID)!=0 ) ){

            String old = this.helpID;
            this.helpID = helpID;
            firePropertyChange( "HelpID", old, helpID );
        }
    }

    public void setIcon( FwkIconInterface icon ){
        FwkIconInterface old = this.icon;
        this.icon = icon;
        firePropertyChange("IconImage", old, icon);
    }

    public void setIconKey( String iconKey ){
        String old = this.iconKey;
        if (iconKey != null){
            try{
                // The icon is looked up before anything is stored: only a non-null icon updates
                // iconKey, fires "IconKey" and then "IconImage" through setIcon. A null key, a
                // null result or any Throwable from the lookup leaves the key and icon unchanged.
                FwkIconInterface iIcon = FwkIconFile.getIcon(iconKey);
                if (iIcon != null){
                    this.iconKey = iconKey;
                    firePropertyChange( "IconKey", old, iconKey);
                    setIcon(iIcon);
                }
            }catch (Throwable e) {
            }
        }
    }

    public void setMenuEventEnabled( boolean flag ){
        if( flag != menuEventEnabled ){

            boolean old = menuEventEnabled ;
            menuEventEnabled = flag;

            firePropertyChange("MenuEventEnabled", old, flag);
        }
    }

    public boolean getMenuEventEnabled(){
        return menuEventEnabled;
    }

    public boolean menuSelect( MenuEvent event, int reason ){
        // Ignores both arguments and always returns true.
        return true;
    }

    public void setMnemonic( int mnemonic ){
        if( mnemonic != this.mnemonic ){

            int old = this.mnemonic;
            this.mnemonic = mnemonic;
            firePropertyChange( "Mnemonic", old, mnemonic );
        }
    }

    public void setRadioGroupState( boolean flag ){
        if( flag!=radioGroupState ){
            boolean old;

            old = radioGroupState;
            radioGroupState = flag;
            firePropertyChange("RadioGroupState", old, flag );
        }
    }

    public void setSensitivity( boolean flag ){
        if( flag!=sensitive ){
            boolean old;

            old = sensitive;
            sensitive = flag;
            firePropertyChange("Sensitivity", old, flag );
        }
    }

    public void setSeparator( boolean flag ){
        if( flag!=separator ){
            boolean old;

            old = separator;
            separator = flag;
            firePropertyChange("Separator", old, flag );
        }
    }

    public void setText( String text ){
        // Fires only if no text is stored yet or the argument differs by compareTo.
        if( (this.text == null) || ( text.compareTo(this.text)!=0 ) ){

            String old = this.text;
            // The argument goes through setTextKey, so it becomes the key and the stored text is
            // replaced by the property bus lookup, while the "Text" event still reports the
            // argument as its new value.
            setTextKey( text );

            firePropertyChange( "Text", old, text );
        }
    }

    public void setTextKey( String textKey ){
        String old = this.textKey;
        this.textKey = textKey;
        firePropertyChange( "TextKey", old, textKey );
        if( textKey != null ){
            // The text field changes here without a "Text" event of its own; only "TextKey" is
            // fired.
            text = FwkPropertyBus.getProperty( textKey );
        }
    }

    public void setToggle( boolean flag ){
        if( flag != toggle ){
            boolean old;

            old = toggle;
            toggle = flag;
            firePropertyChange("Toggle", old, flag );
        }
    }

    public void setToggleState( boolean flag ){
        if( flag != toggleState ){
            boolean old;

            old = toggleState;
            toggleState = flag;
            firePropertyChange("ToggleState", old, flag );
        }
    }

    public void setToolTipText( String toolTipText ){
        String old = this.toolTipText;
        // Fires on every call, even when the text is unchanged.
        this.toolTipText = toolTipText;
        firePropertyChange( "ToolTipText", old, toolTipText );
    }

    public void setToolTipKey( String toolTipKey ){
        String old = this.toolTipKey;
        this.toolTipKey = toolTipKey;
        firePropertyChange( "ToolTipKey", old, toolTipKey );
        if( toolTipKey != null ){
            // Resolves through the property bus and stores the result via setToolTipText, so a key
            // change fires "ToolTipKey" and then "ToolTipText".
            setToolTipText( FwkPropertyBus.getProperty( toolTipKey ) );
        }
    }

    public void setVisibility( boolean flag ){
        if( flag != visible ){
            boolean old;

            old = visible;
            visible = flag;
            firePropertyChange("Visibility", old, flag);
        }
    }

    public void register(Object obj){
        if( registry == null ){
            registry = new Hashtable();
        }

        // Keyed by the object itself, so registering the same object twice keeps one entry;
        // Hashtable rejects a null object.
        registry.put(obj, obj);
    }

    public void unregister(Object obj){
        if( registry!=null ){
            registry.remove(obj);

            if( registry.size()==0 ){
                // Dropping the empty table makes registeredObjects return null rather than an
                // empty enumeration, so callers must check for null.
                registry = null;
            }
        }
    }

    public Enumeration registeredObjects(){
        if( registry!=null ){
            return registry.elements();
        }

        return null;
    }

    public int registrySize(){
        // Count how many objects have registered an interest in changes to this object.
        if(registry != null){
            return registry.size();
        }

        return 0;
    }

    public boolean hasActionListeners(){
        return ( actionListeners!=null && actionListeners.size()!=0 );
    }

    public boolean hasMenuListeners(){
        return ( menuListeners!=null && menuListeners.size()!=0 );
    }

    /**
     * Returns the field itself, so later adds and removes show through the returned array.
     */
    public synchronized FwkArrayInterface getActionListenerArray(){
        // An array with all registered action listeners, or null if none are registered.
        return actionListeners;
    }

    public synchronized FwkArrayInterface getMenuListenerArray(){
        // An array with all registered menu listeners, or null if none are registered.
        return menuListeners;
    }

    public synchronized void addActionListener( ActionListener actionListener ){
        if (actionListeners == null){
            actionListeners = new FwkArray();
        }

        actionListeners.add(actionListener);

        // The command goes in the old-value slot and the listener in the new-value slot; removal
        // swaps them, so receivers tell the two apart by the property name.
        firePropertyChange( "AddActionListener", this, actionListener );
    }

    public synchronized void addMenuListener( MenuListener menuListener ){
        if (menuListeners == null){
            menuListeners = new FwkArray();
        }

        menuListeners.add(menuListener);

        firePropertyChange( "AddMenuListener", this, menuListener );
    }

    public synchronized void removeActionListener( ActionListener actionListener ){
        if( actionListeners!=null ){
            actionListeners.remove( actionListener );
            firePropertyChange( "RemoveActionListener", actionListener, this );
        }
    }

    public synchronized void removeMenuListener( MenuListener menuListener ){
        if( menuListeners!=null ){
            menuListeners.remove( menuListener );
            firePropertyChange( "RemoveMenuListener", menuListener, this );
        }
    }

    // Notifies every registered FwkCommandActionInterface listener; returns true if at least one succeeded.
    public synchronized boolean execute( EventObject ev ){
        // The event argument is not used; each listener receives the command itself, and plain
        // ActionListeners are skipped. A throwing listener has its stack trace printed and the
        // loop goes on, so with three listeners where one throws and one succeeds the result is
        // true. Listeners run while this object's lock is held.
        boolean ret = false;
        if(actionListeners != null && actionListeners.size() > 0){
            int size = actionListeners.size();
            for(int i = 0; i < size; i++){
                Object ca = actionListeners.get( i );

                if( ca instanceof FwkCommandActionInterface ){
                    try{
                        ((FwkCommandActionInterface)ca).actionPerformed(this);
                        ret = true;
                    }catch( Throwable e ){
                        e.printStackTrace();
                    }
                }
            }
        }
        return ret;
    }

    // Forwarding the instruction stuff to the member instruction object.

    public void addCommand( FwkCommandInterface command ){
        instruction.addCommand(command);

        // Also pass this command's controller on to the
        // inserted command if it has no controller yet.
        if( getController() != null ){
            Object c = command.getController();

            if( c == null ){
                command.setController( getController() );
            }
        }
    }

    public void addCommand(int index, FwkCommandInterface command){
        // Unlike addCommand(command), this form does not pass the controller on to the inserted
        // command.
        instruction.addCommand(index, command);
    }

    public FwkCommandInterface getCommand( String command ){
        return instruction.getCommand(command);
    }

    public FwkCommandInterface[] getCommands(){
        return instruction.getCommands();
    }

    public synchronized void removeCommand( FwkCommandInterface command ){
        instruction.removeCommand( command );
    }

    public void setCommands( FwkCommandInterface commands[] ){
        if( commands!=null ){
            for( int i=0; i<commands.length; i++ ){
                // Goes through addCommand so that each child picks up the controller; a null array
                // adds nothing.
                addCommand(commands[i]);
            }
        }
    }

    // Properties

    public Object getProperty( String key ){
        return properties.get(key);
    }

    public Iterator getProperties(){
        return properties.keySet().iterator();
    }

    public void setProperty( String key, Object value ){
        properties.put(key, value);
    }

    // Forwarding the instruction stuff to the member instruction object.

    public boolean commandsAvailable(){
        return instruction.commandsAvailable();
    }

    public void clearCommands(){
        instruction.clearCommands();
    }

    public void addToGroup(int index, String groupIdent, String commandName){
        // The index argument is not used, so this behaves like the two-argument form.
        instruction.addToGroup( groupIdent, commandName );
    }

    public void addToGroup(String groupIdent, String commandName){
        instruction.addToGroup( groupIdent, commandName );
    }

    public void deleteGroup(String groupIdent){
        instruction.deleteGroup(groupIdent);
    }

    public FwkCommandInterface[] getGroup(String groupIdent){
        return instruction.getGroup(groupIdent);
    }

    public boolean groupExists(String groupIdent){
        return instruction.groupExists(groupIdent);
    }

    public void removeFromGroup(String groupIdent, String commandName){
        instruction.removeFromGroup(groupIdent, commandName);
    }

    public String toString(){
        // A null name or text prints as "null".
        return "FwkCommand: " + commandName + " \"" + text + "\"";
    }

    public void setButtonClass( Class clazz ){
        Class old = buttonClass;
        buttonClass = clazz;
        // Fires on every call, even for the same class.
        firePropertyChange("ButtonClass", old, clazz);
    }

    public Class getButtonClass(){
        return buttonClass;
    }

    public void setMenuItemClass( Class clazz ){
        Class old = menuItemClass;
        menuItemClass = clazz;
        firePropertyChange("MenuItemClass", old, clazz);
    }

    public Class getMenuItemClass(){
        return menuItemClass;
    }
}
