package com.calvato.interfaces.odsx;

/**
 * This interface defines GUI for editing relations in ODS structure
 */
public interface OdsxRelationEditorInterface {
   /**
    * Returns Label with the type of relation
    *
    * @return Label with the type of relation
    */
   javax.swing.JLabel getTypeLabel();

   /**
    * Returns array of Id of Instances that are currently selected
    *
    * @return array of Id of Instances that are currently selected
    */
   org.cytavex.ods.T_LONGLONG[] getSelectedIds();

   /**
    * Returns the ApplicationRelation kernel object that each relation refer to
    * for the getRelation() method to be implemented on each class that
    * inherits the interface
    *
    * @return the ApplicationRelation kernel object that each relation refer to
    */
   org.cytavex.ods.ApplicationRelation getRelation();

   /**
    * Return ApplicationElement kernel object from which is generated the ApplicationElement object of the combined odsx Element
    *
    * @return ApplicationElement kernel object from which is generated the ApplicationElement object of the combined odsx Element
    */
   org.cytavex.ods.ApplicationElement getApplicationElement();

   /**
    * Returns ApplicationElement kernel object from which is generated the related ApplicationElement object of the combined odsx Element
    *
    * @return related ApplicationElement kernel object from which is generated the related ApplicationElement object of the combined odsx Element
    */
   org.cytavex.ods.ApplicationElement getRelatedApplicationElement();

   /**
    * Return InstanceElement that may be the parent of those on the editor
    *
    * @return InstanceElement that may be the parent of those on the editor
    */
   org.cytavex.ods.InstanceElement getInstanceElement();

   /**
    * Apply current selected Instances by editor to relation objects
    *
    * @throws Exception if any error occured
    */
   void applySettings() throws java.lang.Exception;

   /**
    * Returns true if a selected relation changed
    *
    * @return true if a relation was changed
    */
   boolean hasChanges();

   /**
    * Discards current action and resets the editor
    */
   void reset();
}
