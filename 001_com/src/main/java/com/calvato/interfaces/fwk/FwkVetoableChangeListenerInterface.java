package com.calvato.interfaces.fwk;

import java.beans.VetoableChangeListener;

/**
 * The interface to an object capable of listening to vetoable property changes.
 *
 */

public interface FwkVetoableChangeListenerInterface extends
    FwkPresentationInterface, VetoableChangeListener
{
}
