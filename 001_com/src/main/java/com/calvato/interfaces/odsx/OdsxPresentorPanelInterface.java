package com.calvato.interfaces.odsx;

/**
 * Defines panel for combined odsx user interface container
 */
public interface OdsxPresentorPanelInterface extends com.calvato.interfaces.fwk.FwkPanelInterface {

   /**
    * Defines to which presentor this panel has to contect
    *
    * @param aPresentor presentor that this panel has to contect
    */
   void setPresentor(OdsxPresentorInterface aPresentor);

   /**
    * Returns presnetor that the panel has conected
    *
    * @return presentor that the panel conected
    */
   OdsxPresentorInterface getPresentor();

   /**
    * Returns a command to the OdsxPanel
    *
    * @return command to the OdsxPanel
    */
   com.calvato.interfaces.fwk.FwkCommandInterface getCommandObject();

   /**
    * Remove OdsxPresentableElementInterface for the ones that should be presented
    *
    * @param aOld element to be removed from the one that should be presented
    */
   void removePresentable(OdsxPresentableElementInterface aOld);

   /**
    * Add OdsxPresentableElementInterface for the ones that have to be presented
    *
    * @param aAdd element that have to be presented
    */
   void addPresentable(OdsxPresentableElementInterface aAdd);

   /**
    * Add execute state listener
    *
    * @param aListener execute state listener to be added
    */
   void addExecuteStateListener(com.calvato.interfaces.fwk.FwkExecuteStateListenerInterface aListener);

   /**
    * Remove execute state listener
    *
    * @param aListener execute state listener to be removed
    */
   void removeExecuteStateListener(com.calvato.interfaces.fwk.FwkExecuteStateListenerInterface aListener);
}
