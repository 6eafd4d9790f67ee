package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkIOInterface;

/**
 * IO flags of components.
 * Components provide local methods to check state of IO buffers.
 */
public class FwkIO extends FwkInfoBusMember implements FwkIOInterface{

  public static final String version="$Revision: 1.2 $";
  /**
   * return the current version of the persistence
   */
  public String getVersion() {
    return version;
  }
  /**
   * default state of out flags
   */
  protected int outAllowed = 1;

  /**
   * default state of in flags
   */
  protected int inAllowed = -1;

  /**
   * Protected default constructor using the mime type class name as member name.
   */
  protected FwkIO() {
    // Without a descriptor, the class name of FwkMimeType is used as the member name.
    super(FwkMimeType.class.getName());
  }
  
  /**
   * Standard constructor to force object membership
   * @param descriptor of named object
   */
  public FwkIO(String descriptor) {
    super(descriptor);
  }

  /**
   * Return in flags of object. 
   * @return inAllowed (in = object state)
   */ 
  public int getInAllowed() {
    return inAllowed;
  }
  
  /**
   * Return out flags of object 
   * @return outAllowed (out = object action)
   */ 
  public int getOutAllowed() {
    return outAllowed;
  }
  
  /**
   *Set the IO state flags of components
   * @param value inAllowed (in = object state) 
   */ 
  public void setInAllowed(int value) {
    // An unchanged value returns early without asking vetoable listeners.
    if (value != inAllowed) {
      int oldValue = inAllowed;
      // A veto throws before any state changes, so a rejected value leaves the flag as it was.
      // Listeners are notified only after the assignment.
      fireVetoableChange("InAllowed", oldValue,value);
      inAllowed = value;
      firePropertyChange("InAllowed", oldValue,value);      
    }
  }

  /**
   *Set the IO state flags of components
   * @param value outAllowed (out = object action) 
   */ 
  public void setOutAllowed(int value) {
    if (value != outAllowed) {
      int oldValue = outAllowed;
      fireVetoableChange("OutAllowed", oldValue,value);
      outAllowed = value;
      firePropertyChange("OutAllowed", oldValue,value);      
    }    
  }
}
