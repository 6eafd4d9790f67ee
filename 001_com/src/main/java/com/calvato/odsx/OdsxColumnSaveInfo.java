package com.calvato.odsx;

import com.calvato.fwk.FwkContainer;
import com.calvato.interfaces.odsx.OdsxColumnSaveInfoInterface;
import com.calvato.interfaces.odsx.OdsxParameterSetSaveInfoInterface;

import java.util.Map;

/**
 *  An OdsxSaveInfo describes the property of the OdsxSaveItem for the
 *  OdsxSave.
 *  This is the base class of all Column save info.
 */
abstract public class OdsxColumnSaveInfo extends OdsxSaveInfo implements OdsxColumnSaveInfoInterface {
  public static final String version = "$Revision: 1.3 $";

  /**
   *  Returns the version as String.
   */
  public String getVersion() {
    return version;
  }


  // Default attributes of the Column element.
  public OdsxColumnSaveInfo() {
    attributes.put("version","1");
    attributes.put("sequence_representation","0");
    attributes.put("dimension","1");
    attributes.put("rank","1");
    attributes.put("interpolation","0");
    attributes.put("independent","0");
  }

  /**
   *  Sets the attributes for the ODS Interface.
   *  Attributes applied by this constructor will override all default values.
   */
  public OdsxColumnSaveInfo(Map attrMap) {
    this();
    // Entries in attrMap override the defaults set by this(); keys not in the map keep their
    // defaults.
    attributes.putAll(attrMap);
  }

  abstract public OdsxParameterSetSaveInfoInterface getParameterSetSaveInfo();

  static public void main(String[] args) {
    FwkContainer.initialize(args);
  }

}
