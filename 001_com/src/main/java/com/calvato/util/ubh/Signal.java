package com.calvato.util.ubh;

import com.calvato.fwk.Fwk;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.util.StringUtilities;
import com.calvato.interfaces.fwk.FwkPropertyGroupInterface;

/**
 * Signal description backed by a property group.
 *
 */
public class Signal extends Fwk implements SignalInterface {
  /**
   * Revision string
   * @hidden
   */
  public static final String version = "$Revision: 1.3 $";

  /**
   * Returns the revision number of this class.
   * @hidden
   */
  public String getVersion() {
    return version;
  }

  protected FwkPropertyGroupInterface propertyGroup;
  protected String defaultName;
  protected String name = null;
  protected int no;

  public Signal(FwkPropertyGroupInterface props,String defaultName,int no) {
    super();
    this.propertyGroup = props;
    this.defaultName = defaultName;
    this.no = no;
    // Scale offset and factor are read once here, so later property changes do not affect them.
    scaleOffset = propertyGroup.getProperty("ScaleOffset",0.0f);
    scaleFactor = propertyGroup.getProperty("ScaleFactor",1.0f);
  }

  /**
   * return the signal-Name.
   * @return signal-Name
   */
  public String getName() {
    // The name is built once and cached; later property changes are not seen.
    if (name == null) {
      String propName = propertyGroup.getName();
      // For a group whose name starts with ALL, the default is defaultName plus the signal number,
      // such as Speed_3 for number 3.
      if (propName.startsWith("ALL"))
        name = propertyGroup.getProperty("Name", defaultName+"_"+no);
      else
        name = propertyGroup.getProperty("Name", propName);
      // Each %d in the name is replaced by defaultName.
      if (name.indexOf("%d")>=0) {
        String[] arr = StringUtilities.split(name,"%d",false);
        name = StringUtilities.concatenate(arr,defaultName,false);
      }
      // Each %n is replaced by the number given at construction, not by the SignalNo property.
      if (name.indexOf("%n")>=0) {
        String[] arr = StringUtilities.split(name,"%n",false);
        name = StringUtilities.concatenate(arr,no+"",false);
      }
    }
    return name;
  }

  /**
   * return Delta
   * @return Delta
   */
  public double getDelta() {
    // With only Rate set, Delta is its inverse, so Rate 100 gives 0.01; with neither set, both are
    // 1.0.
    return propertyGroup.getProperty("Delta",1.0/propertyGroup.getProperty("Rate",1.0));
  }

  /**
   * return Rate
   * @return Rate
   */
  public double getRate() {
    // With only Delta set, Rate is its inverse, so Delta 0.5 gives 2.0.
    return propertyGroup.getProperty("Rate",1.0/propertyGroup.getProperty("Delta",1.0));
  }

  /**
   * return BitMask
   * @return Bitmask
   */
  public int getBitMask() {
    // The default -1 has all bits set, so no bit is masked out.
    return propertyGroup.getProperty("BitMask",-1);
  }

  /**
   * return T0
   * @return T0
   */
  public double getT0() {
    return propertyGroup.getProperty("T0",0.0);
  }

  protected int datatype = -1;

  /**
   * return datatype
   * @return datatype
   */
  public int getDataType() {
    // A DataType of -1 or missing is not cached and is looked up again on each call.
    if (datatype < 0)
      this.datatype = propertyGroup.getProperty("DataType",-1);
    return datatype;
  }

  /**
   * return datatype
   * @return datatype
   */
  public String getDataTypeString() {
    return propertyGroup.getProperty("DataTypeString","void");
  }

  /**
   * returns the vehicle
   * @return vehicle
   */
  public String getVehicle() {
    return propertyGroup.getProperty("Vehicle");
  }

  /**
   * return the signal-number.
   * @return signal-number
   */
  public int getSignalNo() {
    // The SignalNo property overrides the number passed to the constructor.
    return propertyGroup.getProperty("SignalNo",no);
  }

  /**
   * return the signal-type.
   * @return signal-type
   */
  public String getSignalType() {
    return propertyGroup.getProperty("SignalType","Analog");
  }

  /**
   * return the unit.
   * @return unit
   */
  public String getUnit() {
    return propertyGroup.getProperty("Unit","");
  }

  /**
   * return the lower boundary of the value range.
   * @return lower boundary of the value range
   */
  public double getLowerScale() {
    return propertyGroup.getProperty("LowerScale",-1.0);
  }

  /**
   * return the upper boundary of the value range.
   * @return upper boundary of the value range
   */
  public double getUpperScale() {
    return propertyGroup.getProperty("UpperScale",1.0);
  }

  protected float scaleFactor;
  protected float scaleOffset;

  /**
   * return the factor for the value scale.
   * @return factor for the value scale
   */
  public double getScaleFactor() {
    return scaleFactor;
  }

  /**
   * return the offset for the value scale.
   * @return offset for the value scale
   */
  public double getScaleOffset() {
    return scaleOffset;
  }

  /**
   * return the type-of-probe.
   * @return type-of-probe
   */
  public String getTypeOfProbe() {
    // Without a TypeOfProbe property the resolved signal name is used.
    return propertyGroup.getProperty("TypeOfProbe",this.getName());
  }

  /**
   * get the signal as string.
   * @return The signal as string.
   */
  public String toString() {
    return propertyGroup.toString();
  }

  /**
   * initializes the framework container with the given arguments
   */
  public static void main(String[] args) {
    FwkContainer.initialize(args);
  }

}
