package com.calvato.athosconfig;

import java.awt.Container;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/** Interface to create GUI elements, keeping GUI dependencies out of
  * the model.
  */
public interface GUIFactoryIF {

  /** Creates an object at the given node referenced by parent using the
    * XML node and the label for labels.
    * @param parent Reference to a parent object (JComponent for panel or
    *   boxes, DefaultMutableTreeNode[0=JTree,1=model,2-? =
    *   JTreeNodes]).
    * @param node Node managed by the new reference.
    * @return Reference to the created object.
    * @exception Exception If unable to create reference.
    */
  public Object create(Object parent, Node node) throws Exception;

  /** Creates an object at the given node referenced by parent using the
    * XML node and the label for labels.
    * @param parent Reference to a parent object (JComponent for panel or
    *   boxes, DefaultMutableTreeNode[0=JTree,1=model,2-? =
    *   JTreeNodes]).
    * @param label Label to create.
    * @return Reference to the created object.
    * @exception Exception If unable to create reference.
    */
  public Object create(Object parent, String label) throws Exception;

  /** Returns the XML Document for the given GUI reference.
    * @param obj A valid reference to an object in the GUI (JTree, JTreeNode).
    * @return XML Document corresponding to reference, or null if not
    *   possible.
    */
  public Document getDocument(Object obj);

  /** Returns the XML Node for the given GUI reference.
    * @param obj A valid reference to an object in the GUI (JTree, JTreeNode).
    * @return XML Node corresponding to reference, or null if not possible.
    */
  public Object getReference(Object obj);

  /** Shows an error message in a dialog.
    * @param parent Parent container.
    * @param title Title for dialog.
    * @param message Message to show.
    */
  public void showErrorMessage(Container parent, String title,
    String message);

}
