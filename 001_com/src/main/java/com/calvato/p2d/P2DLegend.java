package com.calvato.p2d;

import com.calvato.fwk.FwkChangeRegistry;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDescription;
import com.calvato.fwk.FwkException;
import com.calvato.fwk.factory.FwkDescriptionFactory;
import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.p2d.P2DAttributorInterface;
import com.calvato.interfaces.p2d.P2DChannelInterface;
import com.calvato.interfaces.p2d.P2DLegendInterface;
import com.calvato.interfaces.p2d.P2DLegendModelInterface;

/**
 * The legend component of the p2d package.
 * <P>
 *
 *
 *@see com.calvato.fwk.FwkDescription
 */
public class P2DLegend extends P2DComponent implements P2DLegendInterface
{
    public static final String version = "$Revision: 1.2 $";

    protected static final FwkDescriptionInterface descriptor = new FwkDescription();
    static {
        descriptor.setAuthor("Jordan Smith");
        descriptor.setBuild("$Revision: 1.2 $");
        descriptor.setDescription("The legend component of the p2d package");
        descriptor.setTitleName("P2DLegend.Text.Title");
        descriptor.setName(P2DLegend.class.getName());
        descriptor.setIconKey("Icon.P2DLegend");
        descriptor.setCreationDate("$Date: 2005/01/04 08:10:24 $", null);
    }

    /**
     * Returns the current version of this class.
     *
     *@return The current version of this class.
     */
    public String getVersion() {
        return("$Revision: 1.2 $");
    }

/** Returns the descriptor object for this class.
     *
     *@return The descriptor object for this class.
     */
    public static FwkDescriptionInterface getDescriptor() {
        return(FwkDescriptionFactory.getDescriptor(P2DLegend.class, descriptor));
    }

    /**
     * Constructs a new P2DLegend with the given member name. If the memberName argument is null or empty, the
     * memberName consists of the descriptor name, the hash code in brackets, a '@' and the name of the current InfoBus.
     *
     *@param memberName the memberName of this P2DLegend.
     *@exception com.calvato.fwk.FwkException If the default values for the component's layout cannot be set.
     */
    public P2DLegend(String memberName) {
        super();
        setDescriptor(descriptor);
        setProperty("ModelClassId", "P2DLegendModelId");
        setProperty("ViewClassId", "P2DLegendViewId");
        setProperty("ControlClassId", "P2DLegendControlId");
        try {
            // Model, view and control are built from the class ids set just above, so those
            // properties must be set before these calls.
            updateModel();
            updateView();
            updateControl();
            if (memberName == null || memberName.length() == 0) {
                // A null or empty name is replaced by the descriptor name, this object's hash code
                // in brackets, '@' and P2D.BUSNAME, so every legend gets a member name.
                memberName = getDescriptor().getName() + "[" + hashCode() + "]@" + P2D.BUSNAME;
            }
            setMemberName(memberName);
            // Registration comes after setMemberName so the component is registered under its
            // final member name.
            register(FwkContainer.getDataFlavors(this.getClass()));
        } catch (Throwable e) {
            // Any failure while building the parts, naming or registering is rethrown as an
            // unchecked FwkException that wraps the cause.
            throw(new FwkException(-1073676289, "$RCSfile: P2DLegend.java,v $",
                                   getVersion(), "JS 2001-11-26 13:25", "Cannot set layout defaults", this, e));
        }
    }

    /**
     * Adds a channel to this component.
     *
     *@param channelName the member name of the channel to add to the composite of this component.
     */
    public void addChannel(String channelName) {
        P2DLegendModelInterface dataModel = (P2DLegendModelInterface)model;
        dataModel.addChannel(this, channelName);
    }

    /**
     * Adds a channel to this component.
     *
     *@param channel the channel to add to the composite of this component.
     */
    public void addChannel(P2DChannelInterface channel) {
        P2DLegendModelInterface dataModel = (P2DLegendModelInterface)model;
        dataModel.addChannel(this, channel);
    }

    /**
     * Clears the list of channels from all members of this component's composite.
     */
    public void removeAllChannels() {
        P2DLegendModelInterface dataModel = (P2DLegendModelInterface)model;
        dataModel.removeAllChannels(this);
    }

    /**
     * Removes a channel from this component.
     *
     *@param channelName the member name of the channel to remove from the composite of this component.
     */
    public void removeChannel(String channelName) {
        P2DLegendModelInterface dataModel = (P2DLegendModelInterface)model;
        dataModel.removeChannel(this, channelName);
    }
    /**
     * Removes a channel from this component.
     *
     *@param channel the channel to remove from the composite of this component.
     */
    public void removeChannel(P2DChannelInterface channel) {
        P2DLegendModelInterface dataModel = (P2DLegendModelInterface)model;
        dataModel.removeChannel(this, channel);
    }

    /**
     * Returns a list of channel names as a string array.
     *
     *@return The list of channel names.
     */
    public String[] getChannelNames() {
        P2DLegendModelInterface dataModel = (P2DLegendModelInterface)model;
        return(dataModel.getChannelNames(this));
    }

    /**
     * Returns a list of channels that currently are in this component's composite.
     *
     *@return The list of channels currently on this component's composite.
     */
    public P2DChannelInterface[] getChannels() {
        P2DLegendModelInterface dataModel = (P2DLegendModelInterface)model;
        return(dataModel.getChannels(this));
    }

    /**
     * Set the attributor.
     *
     *@param attributor The new attributor.
     */
    public void setAttributor(P2DAttributorInterface attributor) {
        P2DLegendModelInterface dataModel = (P2DLegendModelInterface)model;
        // The old value is read before the model changes so the property change event carries both
        // values.
        P2DAttributorInterface oldValue = dataModel.getAttributor(this);
        dataModel.setAttributor(this, attributor);
        firePropertyChange("Attributor", oldValue, attributor);
        // The change is recorded in the registry after listeners have been notified.
        FwkChangeRegistry.register(this, "Attributor");
    }

    /**
     * Retrieve the attributor.
     *
     *@return The attributor
     */
    public P2DAttributorInterface getAttributor() {
        P2DLegendModelInterface dataModel = (P2DLegendModelInterface)model;
        return(dataModel.getAttributor(this));
    }

    /**
     * Retrieve the attributed text of the channel names.
     *
     *@return The attributed text
     */
    public FwkArrayInterface getAttributedText() {
        P2DLegendModelInterface dataModel = (P2DLegendModelInterface)model;
        return(dataModel.getAttributedText(this));
    }

    /**
     * Set the line alignment as a value between 0 (left) and 1 (right).
     *
     *@param alignment The new line alignment.
     */
    public void setAlignment(float alignment) {
        P2DLegendModelInterface dataModel = (P2DLegendModelInterface)model;
        float oldValue = dataModel.getAlignment(this);
        dataModel.setAlignment(this, alignment);
        // The int constant is the alignment; the view rounds it, so values below 0.5 draw
        // left-aligned and all others right-aligned.
        firePropertyChange("Alignment", oldValue, alignment);
        FwkChangeRegistry.register(this, "Alignment");
    }

    /**
     * Retrieve the alignment.
     *
     *@return The alignment
     */
    public float getAlignment() {
        P2DLegendModelInterface dataModel = (P2DLegendModelInterface)model;
        return(dataModel.getAlignment(this));
    }
}
