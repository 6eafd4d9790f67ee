package com.calvato.interfaces.odsx;

import javax.swing.table.TableModel;

/**
 * ODS TABLEMODEL INTERFACE.
 */
public  interface OdsxTableModelInterface
   extends TableModel {


   /** get the time needed to load the data
    *
    * @return the time taken to load the data
    */
   long getTimeToLoad();

}
