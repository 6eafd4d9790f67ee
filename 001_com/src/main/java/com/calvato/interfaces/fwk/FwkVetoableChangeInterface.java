package com.calvato.interfaces.fwk;

/**
 * The interface to a object which is capable of managing vetoableChangeListeners.
 *
 */

public interface FwkVetoableChangeInterface extends FwkInterface
{

/**
 * Getter.
 */

  FwkArrayInterface getVetoableChangeListenerArray();

/**
 * Getter.
 */

  FwkArrayInterface getVetoableChangeListenerArray(String propertyName);

/**
 * Getter, returns all the vetoableChanges that have been fired.
 */

  FwkArrayInterface getVetoableChangeArray();

/**
 * Adds the given listener for all of this object's VetoableChangeListeners.
 */

  void addVetoableChangeListener(FwkVetoableChangeListenerInterface listener);

/**
 * Adds the given listener to the VetoableChangeListeners of the given property.
 */

  void addVetoableChangeListener(String propertyName,
      FwkVetoableChangeListenerInterface listener);

/**
 * Removes the given listener from this object's VetoableChangeListeners.
 */

  void removeVetoableChangeListener(FwkVetoableChangeListenerInterface listener);

/**
 * Removes the given listener from the VetoableChangeListeners of the given property.
 */

  void removeVetoableChangeListener(String propertyName,
      FwkVetoableChangeListenerInterface listener);

}
