package com.calvato.interfaces.odsx;

import org.cytavex.ods.InstanceElement;

/**
 * Save info for a submatrix, grouping its column save infos, source element and parameter set save
 * info.
 */
public  interface OdsxSubMatrixSaveInfoInterface
   extends OdsxSaveInfoInterface {


   /** Get the column save infos.
    *
    * @return The ODS columns of the save info
    */
   OdsxColumnSaveInfoInterface[] getColumnSaveInfo();


   /** get the meq
    *
    * @return Elements of the MatrixElementQuantity
    */
   InstanceElement getSourceMEQ();


   /** get the parameter set save info
    *
    * @return the parameter set save info
    */
   OdsxParameterSetSaveInfoInterface getParameterSetSaveInfo();
}
