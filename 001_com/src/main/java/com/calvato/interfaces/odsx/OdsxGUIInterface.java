package com.calvato.interfaces.odsx;

/**
 * This defines interace for Odsx GUI TS_Union access.
 */
public interface OdsxGUIInterface {

   /**
    * Sets TS_Union for GUI
    *
    * @param aTS_Union a TS_Union object
    * @throws Exception
    */
   public void setTS_Union(final org.cytavex.ods.TS_Union aTS_Union) throws Exception;

   /**
    * Returns TS_Union of GUI.
    *
    * @return a TS_Union object
    * @throws Exception
    */
   public org.cytavex.ods.TS_Union getTS_Union() throws Exception;

   /**
    * Resets GUI.
    */
   public void reset();

}
