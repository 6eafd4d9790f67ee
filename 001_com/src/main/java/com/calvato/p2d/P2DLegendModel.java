package com.calvato.p2d;

import com.calvato.fwk.FwkArray;
import com.calvato.fwk.FwkContainer;
import com.calvato.interfaces.fwk.FwkAppearanceInterface;
import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkPropertyChangeListenerInterface;
import com.calvato.interfaces.p2d.P2DAttributorInterface;
import com.calvato.interfaces.p2d.P2DChannelInterface;
import com.calvato.interfaces.p2d.P2DLegendInterface;
import com.calvato.interfaces.p2d.P2DLegendModelInterface;

import java.awt.datatransfer.DataFlavor;
import java.beans.PropertyChangeEvent;
import java.util.Arrays;

/**
 * The Model of the P2DLegend component. The main task of the model is to manage the channels.
 */
public class P2DLegendModel extends P2DComponentModel implements P2DLegendModelInterface, FwkPropertyChangeListenerInterface
{
    public static final String version = "$Revision: 1.4 $";

    /**
     * The array grows in steps of this size, e.g. 5, 10, 15 slots.
     */
    protected static final int INCREMENT = 5;

    /**
     * Holds the member names in sorted order; only the first chanCounter entries are valid. The
     * array is swapped for a new array on growth or removal, so the model itself is the lock.
     */
    String chanNames[];
    int chanCounter;
    protected P2DAttributorInterface attributor;
    protected float alignment = 0.0f;

    /**
     * Initializes the channel list and the default attributor.
     */
    public void initialize() {
        super.initialize();
        chanNames = new String[INCREMENT];
        chanCounter = 0;
        // The attributor may later be set to null; in that case no attributed text is produced.
        attributor = P2DAttributorSupport.getInstance();
    }

    protected void addName(String ret) {
        synchronized (this) {
            if (chanCounter > 0) {
                boolean found = false;
                for (int i = 0; !found && i < chanCounter; i++) {
                    found = chanNames[i].equals(ret);
                }
                // Names that are already present are ignored, so the list never holds duplicates.
                if (found) {
                    // already in list
                    return;
                }
            }
            // insert into list
            if (chanCounter == chanNames.length) {
                // need to enlarge array
                String tmp[] = new String[chanNames.length + INCREMENT];
                System.arraycopy(chanNames, 0, tmp, 0, chanCounter);
                chanNames = tmp;
            }
            // assign
            chanNames[chanCounter++] = ret;
            if (chanCounter > 1) {
                // resort chanNames[]
                Arrays.sort(chanNames, 0, chanCounter);
            }
        }
    }

    protected void removeName(String ret) {
        synchronized (this) {
            if (chanCounter > 0) {
                boolean found = false;
                int index = 0;
                for (; !found && index < chanCounter; index++) {
                    found = chanNames[index].equals(ret);
                }
                if (found) {
                    // The loop has already incremented index past the matching entry, so it is
                    // stepped back one.
                    index--;
                    // reassign the array
                    if (chanCounter > 1) {
                        // The new array keeps the old capacity; the entries are copied around the
                        // removed slot. With a single entry, only the count drops.
                        String[] tmp = new String[chanNames.length];
                        if (index == 0) {
                            System.arraycopy(chanNames, 1, tmp, 0, chanCounter - 1);
                        } else if (index == chanCounter - 1) {
                            System.arraycopy(chanNames, 0, tmp, 0, chanCounter - 1);
                        } else {
                            System.arraycopy(chanNames, 0, tmp, 0, index);
                            System.arraycopy(chanNames, index + 1, tmp, index, chanCounter - index - 1);
                        }
                        chanNames = tmp;
                    }
                    chanCounter--;
                }
            }
        }
    }

    protected void removeAllNames(P2DLegendInterface legend) {
        synchronized (this) {
            P2DChannelInterface[] channels = getChannels(legend);
            for (int i = 0; i < channels.length; i++) {
                // getChannels resolves each "member@bus" name on its bus, and removeChannel
                // detaches the listener and drops the name. Names not found on the bus are
                // discarded when the count is reset below.
                if (channels[i] != null) removeChannel(legend, channels[i]);
            }
            chanCounter = 0;
            // Capacity that grew beyond INCREMENT is given back.
            if (chanNames.length > INCREMENT) {
                chanNames = new String[INCREMENT];
            }
        }
    }

    /**
     * Adds the named channel to the specified legend.
     *
     * @param legend
     *            the legend that should get the channel added to its composite.
     * @param name
     *            the member name of the channel to add to the composite of the legend.
     */
    public void addChannel(P2DLegendInterface legend, String name) {
        Object component = P2DComponentConsumer
                .getInstanceByName(getInfoBusName()).findComponent(name,
                        FwkContainer.getDataFlavor(P2DChannelInterface.class));
        // Names that do not resolve to a channel on this model's InfoBus are silently ignored.
        if (component != null) {
            addChannel(legend, (P2DChannelInterface) component);
        }
    }

    /**
     * Adds the specified channel to the specified legend.
     *
     * @param legend
     *            the legend that should get the channel added to its composite.
     * @param channel
     *            the channel to add to the composite of the legend.
     */
    public void addChannel(P2DLegendInterface legend, P2DChannelInterface channel) {
        addName(channel.getMemberName());
        // The model listens to this channel's member name so that propertyChange can keep the list
        // up to date after a rename.
        channel.addPropertyChangeListener("MemberName", this);
    }

    /**
     * Clears the list of channels from all members of the specified legend.
     *
     * @param legend
     *            the legend whose channel list is to be completely cleared.
     */
    public void removeAllChannels(P2DLegendInterface legend) {
        removeAllNames(legend);
    }

    /**
     * Removes the named channel from the specified legend.
     *
     * @param legend
     *            the legend that should get the channel removed from its composite.
     * @param name
     *            the member name of the channel to remove from the composite of the legend.
     */
    public void removeChannel(P2DLegendInterface legend, String name) {
        Object component = P2DComponentConsumer
                .getInstanceByName(getInfoBusName()).findComponent(name,
                        FwkContainer.getDataFlavor(P2DChannelInterface.class));
        if (component != null) {
            ((P2DChannelInterface) component).removePropertyChangeListener(this);
            // remove from this list
            removeChannel(legend, (P2DChannelInterface) component);
        }
    }

    /**
     * Removes the specified channel from the specified legend.
     *
     * @param legend
     *            the legend that should get the channel removed from its composite.
     * @param channel
     *            the channel to remove from the composite of the legend.
     */
    public void removeChannel(P2DLegendInterface legend, P2DChannelInterface channel) {
        channel.removePropertyChangeListener("MemberName", this);
        removeName(channel.getMemberName());
    }

    /**
     * Returns a list of channel names of the specified legend as a string array.
     *
     * @param legend
     *            the legend whose channel name list is desired.
     *
     * @return The list of current channel names on the legend's composite.
     * @see #getChannels
     */
    public String[] getChannelNames(P2DLegendInterface legend) {
        String[] ret = null;
        synchronized (this) {
            // Returns a copy sized to the count, so callers never see the internal array or its
            // spare slots.
            ret = new String[chanCounter];
            if (chanCounter > 0) {
                System.arraycopy(chanNames, 0, ret, 0, chanCounter);
            }
        }
        return (ret);
    }

    /**
     * Returns a list of channels that the specified legend has in its composite.
     *
     * @param legend
     *            the legend whose composite channel list is desired.
     *
     * @return The list of channels currently on the specified legend's composite.
     * @see #getChannelNames
     */
    public P2DChannelInterface[] getChannels(P2DLegendInterface legend) {
        DataFlavor[] flavor = FwkContainer.getDataFlavor(P2DChannelInterface.class);
        P2DChannelInterface[] ret = new P2DChannelInterface[chanCounter];
        for (int i = 0; i < chanCounter; i++) {
            // a name of the form "member@bus" selects another InfoBus
            int idx = chanNames[i].lastIndexOf('@');
            String bName = legend.getInfoBusName();
            String mName = chanNames[i];
            // A name is split only if '@' is not the first character and at least two characters
            // follow it. For example, "ch@bus1" resolves "ch" on "bus1", while "ch@b" stays on the
            // legend's own bus.
            if (idx > 0 && idx < chanNames[i].length() - 2) {
                bName = chanNames[i].substring(idx + 1).trim();
                mName = chanNames[i].substring(0, idx).trim();
            }
            // The entry is null when the name is not found on the bus; callers must allow for null
            // elements.
            ret[i] = (P2DChannelInterface) P2DComponentConsumer.getInstanceByName(bName).findComponent(mName,
                    flavor);
        }
        return (ret);
    }

    /**
     * Set the attributor for this component.
     *
     * @param comp
     *            The legend instance.
     * @param attributor
     *            The new attributor.
     */
    public void setAttributor(P2DLegendInterface comp, P2DAttributorInterface attributor) {
        this.attributor = attributor;
    }

    /**
     * Retrieve the attributor.
     *
     * @param comp
     *            The legend instance.
     * @return The attributor
     */
    public P2DAttributorInterface getAttributor(P2DLegendInterface comp) {
        return (attributor);
    }

    /**
     * Retrieve the attributed text of the channel names.
     *
     * @param comp
     *            The legend instance.
     * @return The attributed text
     */
    public FwkArrayInterface getAttributedText(P2DLegendInterface comp) {
        FwkArray ret;
        synchronized (this) {
            ret = new FwkArray();
            if (chanCounter > 0 && attributor != null) {
                FwkAppearanceInterface ap = comp.getAppearance();
                for (int i = 0; i < chanCounter; i++) {
                    // The attributor adds the formatted text for each name to ret.
                    attributor.format(comp, ret, chanNames[i], ap);
                }
            }
        }
        return (ret);
    }

    /**
     * Set the line alignment as a value between 0 (left) and 1 (right).
     *
     * @param comp
     *            The legend instance.
     * @param alignment
     *            The new line alignment.
     */
    public void setAlignment(P2DLegendInterface comp, float alignment) {
        this.alignment = alignment;
    }

    /**
     * Retrieve the alignment.
     *
     * @param comp
     *            The legend instance.
     * @return The alignment
     */
    public float getAlignment(P2DLegendInterface comp) {
        return (alignment);
    }

    /**
     * The member name of a channel has changed; replace the old name by the new one.
     */
    public void propertyChange(PropertyChangeEvent ev) {
        // The result is unused; the old and new values must be the member-name strings for the
        // cast to succeed.
        ev.getSource();
        removeName((String) ev.getOldValue());
        addName((String) ev.getNewValue());
    }
}
