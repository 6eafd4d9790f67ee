package com.calvato.interfaces.fwk;

import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Iterator;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * A command is described once by its text keys, icon, mnemonic and flags, and may be shown by
 * several presentations, such as buttons and menu items. Presentations are tracked with register
 * and unregister. Listeners receive the command's actions and menu events.
 */
public interface FwkCommandInterface
    extends FwkInstructionInterface,
        FwkControlledByInterface,
        FwkPropertyChangeInterface {

  /**
   * property to be fired when controller is changed.
   */
  public final static String CONTROLLER_PROPERTY = "Controller";


  // Menu system reason values
  /**
   * To be used as return value in MenuEvent requests. Represents: the menu was canceled
   */
  public static final int MENU_REASON_CANCELED = 3;
  /**
   * To be used as return value in MenuEvent requests. Represents: Returning from selection, selecting did not happen
   */
  public static final int MENU_REASON_DESELECTED = 2;
  /**
   * To be used as return value in MenuEvent requests. Represents: Returning from selection, selecting did happen
   */
  public static final int MENU_REASON_SELECTED = 1;

  // ----------------------------------------------------------------
  // Public Methods
  // ----------------------------------------------------------------

  /**
   * Sets the text.
   * @param argText the showable text.
   */
  public void setText(
                       String argText);

  /**
   * Returns the text.
   * @return the displayed text.
   */
  public String getText();

  /**
   * Sets the text key.
   * @param argTextKey the textual key.
   */
  public void setTextKey(
                          String argTextKey);

  /**
   * Returns the text key.
   * @return the text key
   */
  public String getTextKey();

  /**
   * Sets the command name. We do not use setName(), to avoid
   * name conflicts with Swing's or old awt FwkMenuItems.
   *
   * @param argCommandName the name.
   */
  public void setCommandName(
                              String argCommandName);

  /**
   * Returns the name of the command.
   *
   * @return the name of the command
   */
  public String getCommandName();

  /**
   * Sets the mnemonic.
   *
   * @param argMnemonic the mnemonic.
   */
  public void setMnemonic(
                           int argMnemonic);

  /**
   * Returns the Property.
   *
   * @param argKey the name of property
   * @return the value of property
   */
  public java.lang.Object getProperty(
                            String argKey);

  /**
   * Returns the property iterator.
   *
   * @return the property-Iterator
   */
  public Iterator getProperties();

  /**
   * Returns the mnemonic.
   *
   * @return the mnemonic.
   */
  public int getMnemonic();

  /**
   * Sets the helpID.
   *
   * @param argHelpID the helpID.
   */
  public void setHelpID(
                         String argHelpID);

  /**
   * Returns the helpID.
   *
   * @return the helpID.
   */
  public String getHelpID();

  /**
   * Sets the icon table key.
   *
   * @param argIconKey the icon key.
   */
  public void setIconKey(
                          String argIconKey);

  /**
   * Returns the icon table key.
   *
   * @return the icon key.
   */
  public String getIconKey();

  /**
   * returns icon
   *
   * @return <code>FWKIcon</code>
   */
  public FwkIconInterface getIcon();

  /**
   * sets icon
   *
   * @param argFWKIcon icon
   */
  public void setIcon(
                       FwkIconInterface argFWKIcon);

  /**
   * Sets the menuEventEnabled property. By activating this property the
   * <code>menuSelected</code> Methods is called on each menu item.
   *
   * @param argMenuEventEnabled enables according element in context
   */
  public void setMenuEventEnabled(
                                   boolean argMenuEventEnabled);

  /**
   * return the menuEventEnabled property
   *
   * @return true  if enabled
   *         false if disabled
   */
  public boolean getMenuEventEnabled();

  /**
   * A MenuEventListener should implement this Method.
   *
   * @param argEvent MenuEvent fired by the own MenuListener
   * @param argReason value tells cancel or selection as reason to switching off a menu
   * @return boolean true  refresh and prepare out-of-memory (hopefully)
   */
  public boolean menuSelect(
                             MenuEvent argEvent,
                             int argReason);

  /**
   * Sets the Property.
   *
   * @param argKey      the name of property
   * @param argProperty the value of property
   */
  public void setProperty(
                           String argKey,
                           Object argProperty);

  /**
   * Sets the tool tip text.
   *
   * @param argToolTipText the tool tip text
   */
  public void setToolTipText(
                              String argToolTipText);

  /**
   * Returns the tool tip text.
   *
   * @return the tool tip text
   */
  public String getToolTipText();

  /**
   * Sets the tool tip text key.
   *
   * @param argToolTipTextKey the tool tip text key
   */
  public void setToolTipKey(
                             String argToolTipTextKey);

  /**
   * Returns the tool tip text key.
   *
   * @return the tool tip text key
   */
  public String getToolTipKey();

  /**
   * return context sensitivity of this element (read out property)
   *
   * @return true  if visible
   *         false if invisible
   */
  public boolean getVisibility();

  /**
   * set context sensitivity for this element (read out property)
   */
  public void setVisibility(
                             boolean argVisibility);

  /**
   * return sensitivity of this element (enable/disable)
   *
   * @return true  if enabled
   *         false if disabled
   */
  public boolean getSensitivity();

  /**
   * set sensitivity for this element (enable/disable)
   */
  public void setSensitivity(
                              boolean argSensitivity);

  /**
   * return separator-flag for this element (read out property)
   *
   * @return true  if separator
   *         false if not separator
   */
  public boolean getSeparator();

  /**
   * set sepator-flag on/off
   */
  public void setSeparator(
                            boolean argSeparator);

  /**
   * return toggle of this element (read out property)
   *
   * @return true  if enabled
   *         false if disabled
   */
  public boolean getToggle();

  /**
   * set toggle for this element (read out property)
   */
  public void setToggle(
                         boolean argToggle);

  /**
   * return toggle state of this element (read out property)
   *
   * @return true  if enabled
   *         false if disabled
   */
  public boolean getToggleState();

  /**
   * set state of this element (read out property)
   */
  public void setToggleState(
                              boolean argToggleState);

  /**
   * return radio group state of this element (read out property)
   *
   * @return true  if enabled
   *         false if disabled
   */
  public boolean getRadioGroupState();

  /**
   * set radio group state for this element (read out property)
   */
  public void setRadioGroupState(
                                  boolean argRadioGroupState);

  /**
   * set tool bar flag for this element
   */
  public void setToolBarEnabled(
                                 boolean argToolBarEnabled);

  /**
   * return tool bar flag for this element
   *
   * @return true  if enabled for the tool bar
   *         false otherwise
   */
  public boolean getToolBarEnabled();


  /**
   * set this element to be parent.
   */
  public void setAsParent();

  /**
   * return if this element has sub-elements
   *
   * @return true  if has subelements
   *         false if has no subelements
   */
  public boolean isParent();


  /**
   * These let callers skip building events when nobody is listening.
   */
  public boolean hasActionListeners();
  /**
   * Like hasActionListeners, but for menu listeners.
   */
  public boolean hasMenuListeners();

  /**
   * Records a presentation, such as a button or menu item, that shows this command.
   */
  public void register(Object argPresentation);

  /**
   * Counterpart of register(Object). Call it when a presentation is discarded.
   */
  public void unregister(Object argPresentation);

  /**
   * The number of presentations currently registered.
   */
  public int registrySize();

  /**
   * Enumerates the registered presentations.
   */
  public Enumeration registeredObjects();

  /**
   * returns the registered action listeners
   */
  public FwkArrayInterface getActionListenerArray();

  /**
   * returns the registered menu listeners
   *
   */
  public FwkArrayInterface getMenuListenerArray();

  /**
   * add an ActionListener
   *
   * @param argActionListener A listener interested in being told when some action is performed.
   */
  public void addActionListener(
                                 ActionListener argActionListener);

  /**
   * add a MenuListener
   *
   * @param argMenuListener A listener interested in being told about menu events.
   */
  public void addMenuListener(
                               MenuListener argMenuListener);

  /**
   * remove an ActionListener
   *
   * @param argActionListener The listener that was not longer interested in being told about actions performed.
   */
  public void removeActionListener(
                                    ActionListener argActionListener);

  /**
   * Counterpart of addMenuListener.
   */
  public void removeMenuListener(
                                  MenuListener argMenuListener);

  /**
   * Fire an action associated with the Command.
   *
   * @param argEventObject
   * Event object and/or source. this is mainly for AlphanumericTrigger' commands: the
   * command might be set to the string result of the AlphanumericTrigger's action/task.
   * @return boolean true if executed, false otherwise.
   */
  public boolean execute(EventObject argEventObject);

  /**
   * Sets the class to use for creating a button for this command.
   *
   * @param argButtonClass the button class
   */
  public void setButtonClass(
                              Class argButtonClass);

  /**
   * Gets the class that is used to create a button for this
   * command.
   *
   * @return The button class used.
   */
  public Class getButtonClass();

  /**
   * Sets the class to use for creating an FwkMenuItem.
   *
   * @param argMenuItemClass the menu item class
   */
  public void setMenuItemClass(
                                Class argMenuItemClass);

  /**
   * Gets the class that is used to create an FwkMenuItem for this
   * command.
   *
   * @return The menu item class used.
   */
  public Class getMenuItemClass();
}
