package com.calvato.interfaces.odsx;

import java.util.Locale;

import org.cytavex.ods.ApplicationRelation;

/**
 * Defines general presentable element for odsx elements
 */
public interface OdsxPresentableElementInterface extends com.calvato.interfaces.fwk.FwkInfoBusDataAccessInterface, com.calvato.interfaces.fwk.FwkPropertyChangeInterface, com.calvato.interfaces.fwk.FwkInstructionInterface {

   /**
    * Return the base name internal ODS names or name of base interface, base name is to identify filter entry tree.
    *
    * @return base name internal ODS names or name of base interface, base name is to identify filter entry tree
    */
   public java.lang.String getBaseName();

   /**
    * Check if given element and this element are same elements. Check way depends on presentable type of elements
    *
    * @param aToCompare element for comparing with this element
    * @return true if the given element and this are same elements and false if not
    */
   public boolean isTheSame(OdsxPresentableElementInterface aToCompare);

   /**
    * Id value of this presentable element (mainly needed for comparing elements)
    */
   public void setValueAsObject(java.lang.Object aValueAsObject) throws java.lang.RuntimeException;

   /**
    * AoSession of this element. This session defines to which session this element belongs
    *
    * @return AoSession of this element
    * @throws RuntimeException if error occured
    */
   public org.cytavex.ods.AoSession getSession() throws java.lang.RuntimeException;

   /**
    * Id value of this presentable element (mainly needed for comparing elements)
    */
   public java.lang.Object getValueAsObject();

   /**
    * Returns ENT structure of Elements of OdsxPresentableElementInterface
    *
    * @return ENT structure of Elements of OdsxPresentableElementInterface
    */
   public java.util.Vector getElements();

   /**
    * Returns vector of elements that are related with thie element
    *
    * @return vector of elements that are related with thie element
    */
   public java.util.Vector getRelatedElements();

   /**
    * Returns array of realtions that is contained by OdsxPresentableElementInterface
    *
    * @return array of ApplicationRelation from the OdsxPresentableElementInterface
    */
   public ApplicationRelation[] getRelations();

   /**
    * Returns array of related with OdsxPresentableElementInterface given element realtions
    *
    * @param aRelatedWith OdsxPresentableElementInterface that is related with OdsxPresentableElementInterface which method is calling
    * @return array of realtions that is contained by OdsxPresentableElementInterface and related with other OdsxPresentableElementInterface
    */
   public ApplicationRelation[] getRelations(OdsxPresentableElementInterface aRelatedWith);

   /**
    * Short name of this element
    *
    * @return short name of this element
    */
   public java.lang.String getShortName();

   /**
    * Short name of this element
    *
    * @param aSuffix suffix for the short name
    *
    * @return short name of this element
    */
   public java.lang.String getShortName(int aSuffix);

   /**
    * Returns an identification string which can be used to uniquely identify this object in
    * the actual environment (session/application).
    * E.g. for class XYZ  ... using the id might return 'xyz:id=17'
    * Will be used to create unique ids for instance element names
    *
    * @return unique identification string in the actual tamplate or session
    */
   public java.lang.String getIdentificationString();

   /**
    * Returns short presentation string of element
    *
    * @return short presentation string of element
    */
   public java.lang.String getPresentationString(final Locale aLocale, final OdsxFilterInterface aFilter);

   /**
    * Writes the presentation string of the element to the given writer
    */
   public void getPresentationString(final java.io.Writer aTargetWriter, final java.lang.String aPrefix, final Locale aLocale, final OdsxFilterInterface aFilter) throws java.io.IOException;

   /**
    * Defines filter for this OdsxPresentableElementInterface
    *
    * @param aFilter filter for this OdsxPresentableElementInterface
    */
   public void setOdsxFilter(OdsxFilterInterface aFilter);

   /**
    * Returns filter of the OdsxPresentableElementInterface
    *
    * @return filter of the OdsxPresentableElementInterface
    */
   public OdsxFilterInterface getOdsxFilter();

   /**
    * Sets OdsxPresentableElementInterface to be deleted from database
    *
    * @param aValue true if this element should be deleted from database and false if not
    */
   public void delete(boolean aValue);

   /**
    * Check if baseName of this element and the given metioned baseName are matching
    *
    * @param aBaseName base name for matching from base name of this element
    * @return true if the base names of elements are matching
    */
   public boolean matchBaseElement(java.lang.String aBaseName);

   /**
    * Check if value that are conatining this element are kind of given class or subtypes of the calss
    *
    * @param aClass class to check the type of value of this element
    * @return true if the value od this element id kind of given class, else the method returns false
    */
   public boolean valueIsA(java.lang.Class aClass);

   /**
    * Returns version of ODS that curently used now
    *
    * @return version of ODS that curently used now
    */
   public java.lang.String getODSVersion();

  /**
   * Returns whether this element is still usable. Callers should check it before they access the
   * kernel object.
   */
  boolean isValid();

}
