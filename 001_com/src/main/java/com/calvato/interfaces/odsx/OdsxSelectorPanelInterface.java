package com.calvato.interfaces.odsx;

import org.cytavex.ods.AoException;

/**
 * Odsx Selector Panel Interface defines panel of object selector
 */
public interface OdsxSelectorPanelInterface extends com.calvato.interfaces.fwk.FwkPanelInterface {
   /**
    * Set the selector that the panel has to be conected
    */
   void setSelector(OdsxSelectorInterface aValue);

   /**
    * Returns the selector that panel is connected
    *
    * @return the selector that panel is connected
    */
   OdsxSelectorInterface getSelector();

   /**
    * Returns the filter used in the selector.
    *
    * @return filter of the selector
    */
   public OdsxFilterInterface getFilter();

   /**
    * Returns OdsxSessionInterface that session on selector
    *
    * @return OdsxSessionInterface that session on selector
    */
   public OdsxSessionInterface getSession();

   /**
    * Sets the filter of the selector component.
    *
    * @param aValue filter which should be uses in the selector component.
    * @param aFullReconstruct true -  reconstruct TreeModel
    *                  false - reconstruct only filter value and rebuild tree
    */
   public void setFilter(OdsxFilterInterface aValue, boolean aFullReconstruct);

   /**
    * Sets the session of OdsxSessionInterface that has to be selected in the
    * selector component. If the session of the given element is exceptionally
    * the selected one exactly that one will be displayed. If not the owner
    * session will be automatically taken.
    *
    * @param aValue    instance element of session to be selected
    * @param aSelector odsx selector for which session is to be set
    */
   public void setSession(OdsxSessionInterface aValue, OdsxSelectorInterface aSelector);

   /**
    * Sets the selected object of the selector by its fdads path.
    * The path is a slash separated string of ASAM ODS. E. g.:
    * /Experiment/experiment(id=17)/measurement(id=237)
    *
    * @param aValue the path which represents the element
    * to be selected
    *
    * @throws AoException
    */
   public void setSelectedAsamPath(java.lang.String aValue) throws AoException;

   /**
    * Sets the selected object of the selector by its fdads path.
    * The path is a slash separated string of ASAM ODS. E. g.:
    * /Experiment/experiment(id=17)/measurement(id=237)
    *
    * @param aValue the path which represents the element
    * to be selected
    * @param aSelect doing the selection of the element
    * @param aIncremental true -  expand node, false - not expand node
    *
    * @throws AoException
    */
   public void setSelectedAsamPath(java.lang.String aValue, boolean aSelect, boolean aIncremental) throws AoException;

   /**
    * Sets the root node title of the connected selector tree, in the same way as on
    * OdsxSelectorInterface.
    */
   public void setRootTitleName(java.lang.String aValue);

   /**
    * Returns the root node title of the connected selector tree.
    */
   public java.lang.String getRootTitleName();

   /**
    * Add mouse listener to the selector panel
    *
    * @param aListener mouse listener to the selector tree
    */
   public void addMouseListener(java.awt.event.MouseListener aListener);

   /**
    * Add mouse motion listener to the selector panel
    *
    * @param aListener mouse motion listener to the selector tree
    */
   public void addMouseMotionListener(java.awt.event.MouseMotionListener aListener);

   /**
    * Add mouse listener to the selector tree
    *
    * @param aListener mouse listener to the selector tree
    */
   public void addTreeMouseListener(java.awt.event.MouseListener aListener);

   /**
    * Add mouse motion listener to the selector tree
    *
    * @param aListener mouse motion listener to the selector tree
    */
   public void addTreeMouseMotionListener(java.awt.event.MouseMotionListener aListener);

   /**
    * Returns command to the OdsxPanel for usage in menu item of menu
    *
    * @return command object to the OdsxPanel
    */
   com.calvato.interfaces.fwk.FwkCommandInterface getCommandObject();
}
