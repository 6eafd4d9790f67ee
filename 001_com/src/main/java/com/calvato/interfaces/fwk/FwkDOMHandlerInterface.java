package com.calvato.interfaces.fwk;

import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads and writes objects as DOM elements. Build the object with readConstructor before
 * readFromDOM fills its slots. The Map passed to the write methods is shared across one write
 * pass.
 */
public interface FwkDOMHandlerInterface
    extends FwkDescriptionInterface {

  /**
   * Read constructor from DOM.
   */
  public java.lang.Object readConstructor(
                                 Document argDocument,
                                 Element argElement);

  /**
    * Read its slots.
    */
  public void readFromDOM(
                           Document argDocument,
                           Element argElement);

  /**
   * Write constructor to DOM.
   *
   * @return new node in a document
   */
  public Element writeConstructor(
                          Document argDocument,
                          FwkXmlDtdInterface argFwkDTD,
                          Node argParentNote,
                          Map argCollection);

  /**
   * Write its slots to DOM.
   *
   * @return Node
   */
  public Element writeToDOM(
                     Document argDocumentt,
                     FwkXmlDtdInterface argFwkDTD,
                     Node argParentNote,
                     Map argCollection);

  /**
   * writeToXML
   *
   * @param theXMLLocation String
   * @return boolean - succeeded
   */
  public boolean writeToXML(
                             String theXMLLocation,
                             boolean theAlwaysExtern);

  /**
   * get my companies name
   *
   * @return comany name
   */
  public String getCompany();

  /**
   * Set DOM reading flag
   */
  public void readingDOM(
                          boolean theReadingDOM);

  /**
   * Get DOM reading flag
   */
  public boolean readingDOM();

}
