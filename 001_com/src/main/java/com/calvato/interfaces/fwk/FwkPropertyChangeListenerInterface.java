package com.calvato.interfaces.fwk;

import java.beans.PropertyChangeListener;

/**
 * The {@link PropertyChangeListener} interface used as an extension to fwk object hierarchy.
 */
public interface FwkPropertyChangeListenerInterface extends FwkInterface, PropertyChangeListener
{
}
