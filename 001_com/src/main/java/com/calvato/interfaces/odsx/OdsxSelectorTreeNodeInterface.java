package com.calvato.interfaces.odsx;

/**
 * Node for OdsxSelectorTree
 */
public interface OdsxSelectorTreeNodeInterface extends com.calvato.interfaces.fwk.FwkInstructionInterface, javax.swing.tree.MutableTreeNode, Comparable, com.calvato.interfaces.fwk.FwkPropertyChangeInterface, com.calvato.interfaces.fwk.FwkPropertyChangeListenerInterface, com.calvato.interfaces.fwk.FwkDescriptionInterface {

   /**
    * Sets color of the OdsxPresentableElementInterface that is linked with the OdsxSelectorTreeNodeInterface
    *
    * @param aValue color of the OdsxPresentableElementInterface that is linked with the OdsxSelectorTreeNodeInterface
    */
   void setColor(java.awt.Color aValue);

   /**
    * Returns color of the OdsxPresentableElementInterface that is linked with the OdsxSelectorTreeNodeInterface
    *
    * @return color of the OdsxPresentableElementInterface that is linked with the OdsxSelectorTreeNodeInterface
    */
   java.awt.Color getColor();

   /**
    * Returns enabled status of the OdsxPresentableElementInterface that is linked with the OdsxSelectorTreeNodeInterface
    *
    * @return enabled status of the OdsxPresentableElementInterface that is linked with the OdsxSelectorTreeNodeInterface
    */
   boolean isEnabled();

   /**
    * Returns visibility status of the OdsxPresentableElementInterface that is linked with the OdsxSelectorTreeNodeInterface
    *
    * @return visibility status of the OdsxPresentableElementInterface that is linked with the OdsxSelectorTreeNodeInterface
    */
   boolean isVisible();

   /**
    * Add visibility status of the OdsxPresentableElementInterface that is linked with the OdsxSelectorTreeNodeInterface
    *
    * @param aValue visibility status of the OdsxPresentableElementInterface that is linked with the OdsxSelectorTreeNodeInterface
    */
   void setVisible(boolean aValue);

   /**
    * return whether the OdsxSelectorTreeNode contains an OdsxInstanceElementInterface element
    *
    * @return - true if it contains - else false
    */
   boolean isInstanceElement();

   /**
    * returns whether the OdsxSelectorTreeNode contains an OdsxApplicationElementInterface element
    *
    * @return - true if it contains - else false
    */
   boolean isApplicationElement();

   /**
    * returns whether the OdsxSelectorTreeNode contains an OdsxSessionInterface element
    *
    * @return - true if it contains - else false
    */
   boolean isSessionElement();

   /**
    * returns whether the OdsxSelectorTreeNode contains an OdsxColumnInterface element
    *
    * @return - true if it contains - else false
    */
   boolean isColumn();

   /**
    * Returns OdsxPresentableElementInterface of current OdsxSelectorTreeNodeInterface
    *
    * @return current OdsxPresentableElementInterface of current OdsxSelectorTreeNodeInterface
    */
   OdsxPresentableElementInterface getPresentableElement();

   /**
    * Set OdsxPresentableElementInterface of current OdsxSelectorTreeNodeInterface
    *
    * @param aPresentableElement current OdsxPresentableElementInterface of current OdsxSelectorTreeNodeInterface
    */
   void setPresentableElement(OdsxPresentableElementInterface aPresentableElement);

   /**
    * Sets filter for current OdsxSelectorTreeNodeInterface
    *
    * @param aFilter filter for current OdsxSelectorTreeNodeInterface
    */
   void setFilter(OdsxFilterInterface aFilter);

   /**
    * Sets filter for current OdsxSelectorTreeNodeInterface
    *
    * @param aFilter filter for current OdsxSelectorTreeNodeInterface
    */
   void setFilter(OdsxFilterInterface aFilter, boolean aFullReconstruct);

   /**
    * Returns filter for current OdsxSelectorTreeNodeInterface
    *
    * @return filter for current OdsxSelectorTreeNodeInterface
    */
   OdsxFilterInterface getFilter();

   /**
    * Add translated name to the OdsxSelectorTreeNodeInterface element
    *
    * @param aValue translated name to the OdsxSelectorTreeNodeInterface element
    */
   void setTranslatedName(java.lang.String aValue);

   /**
    * Returns translated name of the OdsxPresentableElementInterface of the current OdsxSelectorTraeInterface
    *
    * @return translated name of the OdsxPresentableElementInterface of the current OdsxSelectorTraeInterface
    */
   java.lang.String getTranslatedName();

   /**
    * Returns true if current OdsxSelectorTreeNode is leaf either false if it has children OdsxSelectorTreeNodes
    *
    * @return true if current OdsxSelectorTreeNode is leaf either false if it has children OdsxSelectorTreeNodes
    */
   boolean isLeaf();

   /**
    * reloads OdsxSelectorTreeNodes recursive if aRecursive is true, else by one level only
    *
    * @param aRecursive indicates recursive or one level reload either true or false
    */
  void reloadChildren(boolean aRecursive);

   /**
    * Reloads the children without giving a recursion flag. Whether that means one level or the
    * whole subtree is left to the implementation.
    */
   void reloadChildren();

   /**
    * removes the element and the tree node from ods
    *
    * @param aDeleteInstance true for deleting the node from database only, false removes element completly
    */
   void delete(boolean aDeleteInstance);

  /**
   * Returns the index of the child node that lies on the given tree path.
   */
  int getChildIndexByPath(javax.swing.tree.TreePath aPath);

}
