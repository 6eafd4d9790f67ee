package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkArrayInterface;

import java.util.Collection;
import java.util.Locale;
import java.util.Vector;

/*==========================================================================*/
/*  Purpose:  The FwkArray extends the Vector class and adds               */
/*            framework specific array talk ..                              */
/*                                                                          */
/*==========================================================================*/
public class FwkArray extends Vector implements FwkArrayInterface {

  /*---------------------------------------------------------------------------.
  | C o n s t a n t s                                                          |
  `---------------------------------------------------------------------------*/

  public static final String version="$Revision: 1.2 $";

  /*---------------------------------------------.
  | C o n s t r u c t o r   a n d   M e t h o d s
  `---------------------------------------------*/

  public String getVersion() {
    return version;
  }

  public FwkArrayInterface getFwkMimeTypes() {
    // Mime types are derived from this array by the container.
    return FwkContainer.getFwkMimeTypes(this);
  }

  public FwkArray() {
    super();
  }

  public FwkArray(Collection c) {
    super(c);
  }

  public FwkArray(int initialCapacity) {
    super(initialCapacity);
  }

  /*-------------------------------------------------
  | Release array
  ---------------------------------------------------*/

  public void release() {
    // Releasing empties the array but leaves the object usable.
    clear();
  }

  /*---------------------------------------------------------------------------------.
  | Presentation String
  `---------------------------------------------------------------------------------*/

  public String getPresentationString(Locale l) {
    // The locale is not used; the text is always the class name and version.
    return this.getClass().getName()+" [Revision: "+FwkContainer.getNiceVersion(version)+"]";
  }

  public String getPresentationString() {
    return getPresentationString(FwkContainer.getLocale());
  }
}
