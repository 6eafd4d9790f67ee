package com.calvato.interfaces.odsx;

/**
 * Class that defines interface for creating measurements from data.
 *
 */
public interface OdsxSaveMeasurementInterface extends com.calvato.interfaces.fwk.FwkControllerInterface, com.calvato.interfaces.fwk.FwkThreadInterface {

   /**
    * Creation of measurement from data and setting values of measurement.
    *
    * @param aName Name of new measurement
    *
    * @return added InstanceElement
    *
    * @throws com.calvato.fwk.FwkException  if instance element is not created
    */
   public org.cytavex.ods.InstanceElement saveMeasurement(java.lang.String aName)
      throws com.calvato.fwk.FwkException;

   /**
    * Creation of measurement from data and setting values of measurement.
    *
    * @param aName Name of new measurement
    * @param aDescription description of main vector array
    *
    * @return added InstanceElement
    *
    * @throws com.calvato.fwk.FwkException  if instance element is not created
    */
   public org.cytavex.ods.InstanceElement saveMeasurement(java.lang.String aName, java.lang.String aDescription)
      throws com.calvato.fwk.FwkException;

   /**
    * Creation of measurement from data and setting values of measurement.
    *
    * @param aName Name of new measurement
    * @param aValues main vector array
    *
    * @return added InstanceElement
    *
    * @throws com.calvato.fwk.FwkException  if instance element is not created
    */
   public org.cytavex.ods.InstanceElement saveMeasurement(java.lang.String aName, com.calvato.interfaces.fwk.FwkArrayInterface aValues)
      throws com.calvato.fwk.FwkException;

   /**
    * Creation of measurement from data and setting values of measurement.
    *
    * @param aName Name of new measurement
    * @param aDescription description of main vector array
    * @param aValues main vector array
    *
    * @return added InstanceElement
    *
    * @throws com.calvato.fwk.FwkException  if instance element is not created
    */
   public org.cytavex.ods.InstanceElement saveMeasurement(java.lang.String aName, java.lang.String aDescription, com.calvato.interfaces.fwk.FwkArrayInterface aValues)
      throws com.calvato.fwk.FwkException;

}
