package com.calvato.interfaces.odsx;

/**
 * Defines Filter for OdsxElements
 */
public interface OdsxFilterInterface extends com.calvato.interfaces.fwk.FwkControllerInterface, com.calvato.interfaces.fwk.FwkCommandInterface, com.calvato.interfaces.fwk.FwkDOMHandlerInterface, Cloneable {
  /**
   * Returns Java Color object for the OdsxPresentableElementInterface specified to filter
   *
   * @param aElement OdsxPresentableElementInterface that we want to get its color
   * @return Java Color object for the OdsxPresentableElementInterface specified
   */
  java.awt.Color getColor(OdsxPresentableElementInterface aElement);

  /**
   * Set color to the OdsxPresentableElementInterface that we want to
   *
   * @param aElement OdsxPresentableElementInterface that we want to set with correct color
   * @param aColor the Color that will be set to the OdsxPresentableElementInterface
   */
  void setColor(OdsxPresentableElementInterface aElement, java.awt.Color aColor);

  /**
   * Returns FwkIconInterface object that is associacted to the OdsxPresentableElementInterface used for icon of the element
   * when it is presented
   *
   * @param aElement OdsxPresentableElementInterface that we want to get its Icon
   * @return Icon of the element
   */
  com.calvato.interfaces.fwk.FwkIconInterface getIcon(OdsxPresentableElementInterface aElement);

  /**
   * Set icon to the OdsxPresentableElementInterface that was specified
   *
   * @param aElement OdsxPresentableElementInterface that we want to set with correct Icon
   * @param aIcon FwkIconInterface that we want to add to the filter
   */
  void setIcon(OdsxPresentableElementInterface aElement, com.calvato.interfaces.fwk.FwkIconInterface aIcon);

  /**
   * Sets status of the filter to enable or disable
   *
   * @param aValue if false filter is set as disable and if it is true it is set as enable
   */
  void setEnabled(boolean aValue);

  /**
   * Returns status of the filter
   *
   * @return true is enabled and false is disabled
   */
  boolean getEnabled();

  /**
   * Switches filtering of instance elements on or off, separately from application elements.
   */
  void setEnableInstanceElements(boolean aValue);

  /**
   * Returns whether filtering of instance elements is switched on.
   */
  boolean getEnableInstanceElements();

  /**
   * Switches filtering of application elements on or off, separately from instance elements.
   */
  void setEnableApplicationElements(boolean aValue);

  /**
   * Returns whether filtering of application elements is switched on.
   */
  boolean getEnableApplicationElements();

  /**
   * Returns whether the given element is enabled under this filter.
   */
  boolean isEnabled(OdsxPresentableElementInterface aElement);

  /**
   * Looks up the enabled state by element key. The given default is used when the filter holds no
   * entry for that key.
   */
  boolean isEnabled(java.lang.String aElement, boolean aEnableDefault);

  /**
   * Returns visibility status of the OdsxPresentableElementInterface that was specified
   *
   * @param aElement OdsxPresentableElementInterface that we get its visibility status
   */
  boolean isVisible(OdsxPresentableElementInterface aElement);

  /**
   * Looks up the visibility by element key. The given default is used when the filter holds no
   * entry for that key.
   */
  boolean isVisible(java.lang.String aElement, boolean aVisibleDefault);

  void setEnabled(OdsxPresentableElementInterface aElement, boolean aBool);

  void setVisible(OdsxPresentableElementInterface aElement, boolean aBool);

  java.lang.String getTranslatedName(OdsxPresentableElementInterface aElement);

  void setTranslatedName(OdsxPresentableElementInterface aElement, java.lang.String aTranslatedName);

  /**
   * Returns the filter value stored under the given element key, as written by setValue.
   */
  OdsxFilterValueInterface getValue(java.lang.String aElement);

  void setValue(java.lang.String aElement, OdsxFilterValueInterface aValue);

  /**
   * Builds a translated key from a name and a column. The result is the key form that
   * setTranslatedKey stores.
   */
  java.lang.String getTranslatedKey(java.lang.String aName, java.lang.String aColumn);

  void setTranslatedKey(java.lang.String aName, java.lang.String aTranslatedName);

  /**
   * Removes the entries this filter holds for the given element.
   */
  void delete(OdsxPresentableElementInterface aElement);

  java.util.Map getBaseElementMap();

  void setBaseElementMap(java.util.Map aMap);

  com.calvato.interfaces.fwk.FwkPropertyGroupInterface getBaseElementGroup();

  void setBaseElementGroup(com.calvato.interfaces.fwk.FwkPropertyGroupInterface aGroup);

  void addCommand(OdsxPresentableElementInterface aElement, com.calvato.interfaces.fwk.FwkCommandInterface aCommand);

  /**
   * Inserts the command at the given position in the element's command list, so the index decides
   * the menu order.
   */
  void addCommand(OdsxPresentableElementInterface aElement, int aIndex, com.calvato.interfaces.fwk.FwkCommandInterface aCommand);

  com.calvato.interfaces.fwk.FwkCommandInterface getCommand(OdsxPresentableElementInterface aElement, java.lang.String aName);

  com.calvato.interfaces.fwk.FwkCommandInterface[] getCommands(OdsxPresentableElementInterface aElement);

  void removeCommand(OdsxPresentableElementInterface aElement, com.calvato.interfaces.fwk.FwkCommandInterface aCommand);

  void setCommands(OdsxPresentableElementInterface aElement, com.calvato.interfaces.fwk.FwkCommandInterface[] aCommand);

  boolean commandsAvailable(OdsxPresentableElementInterface aElement);

  /**
   * Adds an object to a named command group of the given user at the given position. The overload
   * without an index leaves the position to the implementation.
   */
  void addToGroup(OdsxPresentableElementInterface aUser, int aElement, java.lang.String aName, java.lang.String aObject);

  void addToGroup(OdsxPresentableElementInterface aUser, java.lang.String aName, java.lang.String aObject);

  void removeFromGroup(OdsxPresentableElementInterface aUser, java.lang.String aName, java.lang.String aObject);

  void deleteGroup(OdsxPresentableElementInterface aUser, java.lang.String aName);

  com.calvato.interfaces.fwk.FwkCommandInterface[] getGroup(OdsxPresentableElementInterface aUser, java.lang.String aName);

  boolean groupExists(OdsxPresentableElementInterface aUser, java.lang.String aName);

  /**
   * Returns whether the application structure is shown recursively.
   */
  boolean getRecursiveApplStructEnabled();

  void setRecursiveApplStructEnabled(boolean aValue);

  /**
   * Overrides Object.clone as public, which is why the interface extends Cloneable.
   */
  Object clone();

  com.calvato.interfaces.fwk.FwkPropertyGroupInterface getPropertyGroup();

  /**
   * Key name used for visibility entries of this filter.
   */
  public String visibleKey();
  /**
   * Key name used for enable entries of this filter.
   */
  public String enableKey();

  /**
   * Key name used for name entries of this filter.
   */
  public String nameKey();

  /**
   * Key name used for value entries of this filter.
   */
  public String valueKey();

  /**
   * checks if filter allows name property in edit dialog
   *
   * @param aId -
   *  current ODS id of odsx element
   *
   * @return - true if allows, else false
   */
  public boolean isEditable(String aId);

    /**
     * Takes over the settings of the given filter into this one. Unlike clone() it returns
     * nothing.
     */
    void clone(final OdsxFilterInterface aFilter);
}
