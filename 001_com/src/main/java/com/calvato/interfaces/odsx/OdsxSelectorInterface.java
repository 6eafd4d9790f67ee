package com.calvato.interfaces.odsx;

import org.cytavex.ods.AoException;

/**
 * Odsx Selector Interface manages the representation and connections of the odsx elements on the seletor and publishes the selected elements.
 * It also acts as a consumer of elements for presentation
 */
public interface OdsxSelectorInterface extends com.calvato.interfaces.fwk.FwkApplicationInterface, com.calvato.interfaces.fwk.FwkInfoBusProducerInterface {

   /**
    * Returns the filter used in the selector.
    *
    * @return filter of the selector
    */
   public OdsxFilterInterface getFilter();

   /**
    * Returns OdsxSessionInterface that is selected in the selector
    *
    * @return OdsxSessionInterface that is selected in the selector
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
    * Sets the name which should be used for root node of the selector tree.
    *
    * @param aValue root title name
    */
   public void setRootTitleName(java.lang.String aValue);

   /**
    * Gets the name which should be used for root node of the selector tree.
    */
   public java.lang.String getRootTitleName();

   /**
    * Sets the session of OdsxSessionInterface that has to be selected in the
    * selector component. If the session of the given element is exceptionally
    * the selected one exactly that one will be displayed. If not the owner
    * session will be automatically taken.
    *
    * @param aValue    instance element of session to be selected
    *
    * @throws AoException
    */
   public void setSession(OdsxSessionInterface aValue) throws AoException;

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
    * Adds OdsxPresentableElementInterface to the presented elements on the selector tree
    * after executing it
    *
    * @param aAdd OdsxPresentableElementInterface that is added to be presented
    */
   public void add(OdsxPresentableElementInterface aAdd);

   /**
    * Removes from the OdsxPresentableElementInterface of the selector tree
    * after executing it
    *
    * @param aRemove OdsxPresentableElementInterface that is to be removed
    */
   public void remove(OdsxPresentableElementInterface aRemove);

   /**
    * Removes from the OdsxPresentableElementInterface of the selector tree
    * after executing it
    *
    * @param aRemove OdsxPresentableElementInterface that is to be removed
    */
   public void remove(String aRemove);

   /**
    * Removes OdsxPresentableElementInterfaces from the selector tree
    */
   public void removeAll();

   /**
    * Add mouse listener to the selector tree
    *
    * @param aListener mouse listener to the selector tree
    */
   public void addMouseListener(java.awt.event.MouseListener aListener);

   /**
    * Add mouse motion listener to the selector tree
    *
    * @param aListener mouse motion listener to the selector tree
    */
   public void addMouseMotionListener(java.awt.event.MouseMotionListener aListener);

}
