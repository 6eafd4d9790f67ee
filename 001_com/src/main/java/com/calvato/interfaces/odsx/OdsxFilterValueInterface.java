package com.calvato.interfaces.odsx;

/**
 * Defines Value Filter of OdsxElements
 */

public interface OdsxFilterValueInterface extends com.calvato.interfaces.fwk.FwkDescriptionInterface, com.calvato.interfaces.fwk.FwkDOMHandlerInterface {
  /**
   * Returns visible status of the OdsxElements that this Filter refer to
   *
   * @return visibility of the OdsxElemtHEntInterface
   */
  boolean getVisible();

  /**
   * Set visibility of the OdsxElements of the ODSFilterValueInterface
   *
   * @param aValue if true is visible, if false is invisible
   */
  void setVisible(boolean aValue);

  /**
   * Returns enabled status of the OdsxElements that this Filter refer to
   * @return enable status of the OdsxElements
   */
  boolean getEnabled();

  /**
   * Set enable status of the ODSFilterValueInterface,
   *
   * @param aValue if true is eanble, if false is disabled
   */
  void setEnabled(boolean aValue);

  /**
   * Set the name of the ODSFilterValueInterface
   *
   * @param aValue String of the ODSFilterENT Name
   */
  void setName(java.lang.String aValue);

  /**
   * Returns name of the OdsxElements to that Filter travel to find the correct ones
   *
   * @return name of the OdsxElements to that Filter travel to find the correct ones
   */
  java.lang.String getName();

  /**
   * Returns translated value of this filter value
   *
   * @return translated value of this filter value
   */
  java.lang.String getTranslatedValue();

  /**
   * Sets the translated value returned by getTranslatedValue.
   */
  void setTranslatedValue(java.lang.String aTranslatedValue);
}
