/* Stand-in for the InfoBus 1.2 API (javax.infobus), written for this project from its callers. */
package javax.infobus;

import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;

/**
 * Holds the InfoBus membership of an object: at most one bus at a time. Every change of the bus
 * is offered to the vetoable listeners and then told to the property listeners as property
 * "InfoBus".
 */
public class InfoBusMemberSupport {
    private volatile InfoBus infoBus;
    private final PropertyChangeSupport propertyListeners = new PropertyChangeSupport(this);
    private final VetoableChangeSupport vetoableListeners = new VetoableChangeSupport(this);

    public InfoBusMemberSupport() {
    }

    public InfoBus getInfoBus() {
        return infoBus;
    }

    /**
     * Sets the bus (null: none). A vetoable listener may refuse the change.
     */
    public void setInfoBus(InfoBus newInfoBus) throws PropertyVetoException {
        InfoBus old = infoBus;
        if (old == newInfoBus) {
            return;
        }
        vetoableListeners.fireVetoableChange("InfoBus", old, newInfoBus);
        infoBus = newInfoBus;
        propertyListeners.firePropertyChange("InfoBus", old, newInfoBus);
    }

    /**
     * Joins the bus of the given name.
     *
     * @throws InfoBusMembershipException if already on a bus
     */
    public void joinInfoBus(String busName) throws InfoBusMembershipException, PropertyVetoException {
        if (infoBus != null) {
            throw new InfoBusMembershipException("already a member of InfoBus " + infoBus.getName());
        }
        setInfoBus(InfoBus.get(busName));
    }

    /**
     * Joins the bus of the component: the bus of the first InfoBusMember among the component and
     * its parents.
     *
     * @throws InfoBusMembershipException if already on a bus, or no bus is found
     */
    public void joinInfoBus(Component component) throws InfoBusMembershipException, PropertyVetoException {
        if (infoBus != null) {
            throw new InfoBusMembershipException("already a member of InfoBus " + infoBus.getName());
        }
        for (Component c = component; c != null; c = c.getParent()) {
            if (c instanceof InfoBusMember && ((InfoBusMember) c).getInfoBus() != null) {
                setInfoBus(((InfoBusMember) c).getInfoBus());
                return;
            }
        }
        throw new InfoBusMembershipException("no InfoBus at component " + component);
    }

    /**
     * Leaves the current bus.
     *
     * @throws InfoBusMembershipException if on no bus
     */
    public void leaveInfoBus() throws InfoBusMembershipException, PropertyVetoException {
        if (infoBus == null) {
            throw new InfoBusMembershipException("not a member of an InfoBus");
        }
        setInfoBus(null);
    }

    public void addInfoBusPropertyListener(PropertyChangeListener listener) {
        propertyListeners.addPropertyChangeListener(listener);
    }

    public void removeInfoBusPropertyListener(PropertyChangeListener listener) {
        propertyListeners.removePropertyChangeListener(listener);
    }

    public void addInfoBusVetoableListener(VetoableChangeListener listener) {
        vetoableListeners.addVetoableChangeListener(listener);
    }

    public void removeInfoBusVetoableListener(VetoableChangeListener listener) {
        vetoableListeners.removeVetoableChangeListener(listener);
    }
}
