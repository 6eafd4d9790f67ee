/* Stand-in for the InfoBus 1.2 API (javax.infobus), written for this project from its callers. */
package javax.infobus;

import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

/**
 * An object that is on (at most) one InfoBus.
 */
public interface InfoBusMember {
    InfoBus getInfoBus();

    void setInfoBus(InfoBus newInfoBus) throws PropertyVetoException;

    void addInfoBusVetoableListener(VetoableChangeListener listener);

    void removeInfoBusVetoableListener(VetoableChangeListener listener);

    void addInfoBusPropertyListener(PropertyChangeListener listener);

    void removeInfoBusPropertyListener(PropertyChangeListener listener);
}
