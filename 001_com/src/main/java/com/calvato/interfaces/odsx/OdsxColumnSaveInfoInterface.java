package com.calvato.interfaces.odsx;

/**
 * Defines the Interface OdsxColumnSaveInfoInterface which extends OdsxSaveInfoInterface
 * it is used for Column saving Info
 */
public interface OdsxColumnSaveInfoInterface extends OdsxSaveInfoInterface {
   /**
    * Returns Data Type of the Column
    *
    * @return Data Type of the Column
    */
   int getDataType();

   /**
    * Returns Quantity Name of the Column
    *
    * @return Quantity Name of the Column
    */
   java.lang.String getQuantityName();

   /**
    * Returns TS_Union with the Values on the Index specified in the Column
    *
    * @param aAxisIndex index of the Value that we want to get
    * @return TS_Union with the Values on the Index specified in the Column
    */
   org.cytavex.ods.TS_Union getValues(int aAxisIndex);

   /**
    * Returns TS_Union with the Flag values of the Column
    *
    * @return TS_Union with the Flag values of the Column
    */
   org.cytavex.ods.TS_Union getFlags();

   /**
    * Return size of the Column
    *
    * @return int size of the Column
    */
   int getCount();

   /**
    * Returns Unit String of the Column
    *
    * @return Unit String of the Column
    */
   java.lang.String getUnitString();

   /**
    * Returns OdsxParameterSetSaveInfoInterface of the Column
    *
    * @return OdsxParameterSetSaveInfoInterface of the Column
    */
   OdsxParameterSetSaveInfoInterface getParameterSetSaveInfo();

}
