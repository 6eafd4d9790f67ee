package com.calvato.interfaces.odsx;

/**
 * Defines interface to extract assignments for a set of channels and waveforms
 */
public interface OdsxColumnAssignmentInterface {
   /**
    * Returns odsclient session
    *
    * @return AoSession from the OdsxSession
    */
   org.cytavex.ods.AoSession getSession();

   /**
    * Returns number of columns
    *
    * @return number of columns
    */
   int size();

   /**
    * Returns array of ints with sizes of each entry
    *
    * @return array of ints with sizes of each entry
    */
   int[] getColumnSizes();

   /**
    * Returns Column Name of the element at the index specified
    *
    * @param index index of the element that have to be searched for the Column Name
    * @return Column Name of the element at the index specified
    */
   java.lang.String getOdsColumnName(int index);

   /**
    * Returns DataType of the ODSColumn at the index specified
    *
    * @param index index of the element that have to be searched for the DataType
    * @return DataType of the ODSColumn at the index specified
    */
   org.cytavex.ods.DataType getOdsColumnDataType(int index);

   /**
    * Returns Channel Name of the Element at the index specified
    *
    * @param index index of the element that have to be searched for the Channel Name
    * @return Channel Name of the Element at the index specified
    */
   java.lang.String getChannelName(int index);

   /**
    * Returns FwkColumnAccess object of the Element at the index specified
    *
    * @param index index of the element that have to be searched for the FwkColumnAccess object
    * @return FwkColumnAccess object of the Element at the index specified
    */
   com.calvato.interfaces.fwk.FwkColumnAccessInterface getChannel(int index);

   /**
    * Returns Unit string of the Element at the index speified
    *
    * @param index index of the element that have to be searched for the unit string
    * @return Unit string of the Element at the index speified
    */
   java.lang.String getUnitString(int index);

   /**
    * Returns true if the element at the index specified should act as an independent axis, in any other
    * case returns false
    *
    * @param index of the element
    * @return if the element at the index specified should act as an independent axis, in any other case returns false
    */
   boolean getIndependent(int index);

   /**
    * Return Info Bus Column Name of element at the index specified
    *
    * @param index index of the element that has to be searched for the column name
    * @return Info Bus Column Name of element at the index specified
    */
   java.lang.String getInfoBusName(int index);

   /**
    * Returns Quantity Name of the of the element at the index specified
    *
    * @param index index of the element that has to be searched for the Quantity Name
    * @return Quantity Name of the of the element at the index specified
    */
   java.lang.String getQuantityName(int index);

   /**
    * Return true if implicit creation of unavailable fields is allowe4d
    *
    * @return return true if implicit creation of unavailable fields is allowe4d
    */
   boolean getImplicitCreation();

   /**
    * Returns Quantity Name of the first element that have Quantity
    *
    * @return String of the Quantity Name
    */
   java.lang.String getQuantity();

   /**
    * Return Unit String of the first element that have unit string
    *
    * @return Unit String of the first element that have unit string
    */
   java.lang.String getUnitString();

   /**
    * Returns the ODS data type of the first element that has one, in the same way as the Quantity
    * Name and Unit String accessors without an index.
    */
   org.cytavex.ods.DataType getOdsColumnDataType();

   /**
    * Returns the scaling factor applied to the assigned column values. Whether one factor covers
    * all columns or only the first is left to the implementation.
    */
   double getFactor();

   /**
    * Returns the offset that goes with getFactor. With factor 2.0 and offset 1.0 a raw value of 3
    * would become 7 under the usual linear scaling.
    */
   double getOffset();

}
