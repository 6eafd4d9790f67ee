package com.calvato.interfaces.odsx;

/**
 * Defines combined instance element and ODS instance element
 */
public interface OdsxInstanceElementInterface extends OdsxPresentableElementInterface {
  /**
   * Returns kernel ODS instance element of this element
   *
   * @return ODS Kernel instance Element of this element
   */
  org.cytavex.ods.InstanceElement getInstanceElement();

  /**
   * Returns kernel ODS application element of this element
   *
   * @return ODS Kernel application Element of this element
   */
  org.cytavex.ods.ApplicationElement getApplicationElement();

  /**
   * Sets this element as deleted or undeleted from the database
   *
   * @param aValue true if this element is deleted or false if is undeleted
   */
  void delete(boolean aValue);

  /**
   * Returns the path of this instance. The flag selects the full path or a shorter form.
   */
  java.lang.String getInstancePath(boolean aFullPath);

  /**
   * Returns the id of the application element this instance belongs to.
   */
  org.cytavex.ods.T_LONGLONG getApplicationElementId();

  /**
   * Returns the id of this instance within its application element.
   */
  org.cytavex.ods.T_LONGLONG getInstanceElementId();

  /**
   * Checks if the given kernel instance element is the same as this element
   */
  boolean isTheSame(org.cytavex.ods.InstanceElement aToCompare);

  /**
   * Creates a copy of the kernel instance element.
   */
  void cloneInstanceElement();

  /**
   * Reloads the state of this element from its kernel instance element.
   */
  void reload();

}
