package com.calvato.interfaces.fwk;

import java.util.Iterator;
import java.util.Map;

/**
 * This interface has two functions.
 * One specialty is the ident maintains the object's tag for reading/writing XML/DOM.
 * The property part holds key/value pairs of property data for an identified component, (e.g. FwkPropertyDialog).
 * Neutral maptyped structures cannot be supported without problems as the data type information has to be kept in order to
 * restore / make use of a stored key/value pair.
 */
public interface FwkDialogPaneValueInterface extends FwkPropertyChangeInterface, java.util.Map {

  /**
   * Get tag identifying who is sending content of the open property.
   */
  public String getIdent();


  /**
   * Returns the iterator of all propertys.
   *
   * @return a iterator of all propertys
   */
  public Iterator getProperties();

  /**
   * Retrieves a property.
   *
   * @param theProperty
   * @return the associated value
   */
  public Object getProperty(
                            String theProperty);


  /**
   * Set tag identifying who is sending content of the open property.
   */
  public void setIdent(
       String theIdent);

  /**
   * Replaces the stored properties with the entries of the given map.
   */
  public void setProperties(
                            Map theProperties);

  /**
   * Set the property to the specified value.
   *
   * @param thePropertyName
   * @param theProperty
   */
  public void setProperty(
                        String thePropertyName,
                        Object theProperty);

}
