package com.calvato.p2d;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDescription;
import com.calvato.fwk.FwkException;
import com.calvato.fwk.factory.FwkDescriptionFactory;
import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.p2d.P2DAxisInterface;
import com.calvato.interfaces.p2d.P2DChannelInterface;
import com.calvato.interfaces.p2d.P2DRainViewInterface;
import com.calvato.interfaces.p2d.P2DRainViewModelInterface;
import com.calvato.interfaces.p2d.P2DTextInterface;

/**
 * P2DRainView is the user interface class and controller to display the model into
 * a "real" snapshot. It is the interface of the P2D package...
 *
 */
public class P2DRainView extends P2DComponent implements P2DRainViewInterface {
    /**
     * The version number macro, which is automatically extended by rcs, svn
     */
    public static final String version = "$Revision: 1.3 $";

    /**
     * The class descriptor for the P2DRainView
     */
    protected static final FwkDescriptionInterface descriptor = new FwkDescription();

    static {
        descriptor.setAuthor("Max Sample");
        descriptor.setBuild(version);
        descriptor.setDescription("The plot component of the p2d package");
        descriptor.setTitleName("P2DRainView.Text.Title");
        descriptor.setName(P2DRainView.class.getName());
        descriptor.setIconKey("Icon.P2DRainView");
        descriptor.setCreationDate("$Date: 2005/02/03 14:51:12 $", null);
    }

    /**
     * Returns the version number of the current object by returning its version
     * attribute.
     *
     * @return The version number
     */
    public String getVersion()
    {
        return version;
    }

    /**
     * Returns the descriptor of P2DRainView
     *
     * @return The descriptor of P2DRainView
     */
    public static FwkDescriptionInterface getDescriptor() {
        // The factory is given the class and the static descriptor, so every rain view shares one
        // class-level description.
        return (FwkDescriptionFactory.getDescriptor(P2DRainView.class, descriptor));
    }

    /**
     * Constructor of the P2DRainView, setting its initial defaults
     *
     * @param name
     * The user defined plot name
     */
    public P2DRainView(String name) {
        super();
        // The descriptor and the class ids must be set before the model, view and control are
        // created from them.
        setDescriptor(descriptor);
        setProperty("ModelClassId", "P2DRainViewModelId");
        setProperty("ViewClassId", "P2DRainViewViewId");
        setProperty("ControlClassId", "P2DRainViewControlId");
        // Any failure while creating the parts or registering is rethrown wrapped in an
        // FwkException.
        try {
            updateModel();
            updateView();
            updateControl();
            // A null or empty name gets a generated default built from the class name, the hash
            // code and P2D.BUSNAME.
            if ((name == null) || (name.length() == 0)) {
                name = (getDescriptor().getName() + "["
                        + hashCode() + "]" + '@' + P2D.BUSNAME);
            }

            // The member name is set only after the model, view and control exist.
            setMemberName(name);
            register(FwkContainer.getDataFlavors(getClass()));
        } catch (Throwable t) {
            throw (new FwkException(-1073676289,
                    "$RCSfile: P2DRainView.java,v $",
                    getVersion(), "MS 1999-04-06 13:51",
                    "Cannot set plot defaults", this, t));
        }
    }

    /**
     * Returns the dialog title string
     *
     * @return The dialog title string
     */
    public String getTitle() {
        // The title is the inherited title, a space, and the short name.
        return (super.getTitle() + " " + getShortName());
    }

    /**
     * Sets the title component to the given string (creates a new one from it).
     *
     * @param titleString
     * The string which was used to set the title from it.
     *
     * @return The P2DTextInterface which was set to be the title component
     */
    public P2DTextInterface setTitleComponent(String titleString) {
        // All state lives in the rain view model; this class forwards the call and passes itself
        // as the owner.
        return ((P2DRainViewModelInterface) model).setTitleComponent(this, titleString);
    }

    /**
     * Sets the title component to the given string array (creates a new one from it).
     *
     * @param titleArray
     * The string array components which were used to create the title
     * component.
     *
     * @return The P2DTextInterface which was set to be the title component
     */
    public P2DTextInterface setTitleComponent(FwkArrayInterface titleArray) {
        return ((P2DRainViewModelInterface) model).setTitleComponent(this, titleArray);
    }

    /**
     * Sets the title component of this P2DRainView to the given P2DTextInterface.
     *
     * @return The P2DTextInterface which was the (old) title component before.
     */
    public P2DTextInterface setTitleComponent(P2DTextInterface titleComponent) {
        return ((P2DRainViewModelInterface) model).setTitleComponent(this, titleComponent);
    }

    /**
     * Returns the title of this snapshot.
     *
     * @return The title P2DTextInterface of this snapshot
     */
    public P2DTextInterface getTitleComponent() {
        return (((P2DRainViewModelInterface) model).getTitleComponent(this));
    }

    /**
     * Removes all curve component from this P2DRainView.
     */
    public void clearChannelComponents() {
        ((P2DRainViewModelInterface) model).clearChannelComponents(this);
    }

    /**
     * Sets the from, to and count channel components of this P2DRainView.
     *
     * @param fromName
     * The dSQM channel name of the from channel
     * @param toName
     * The dSQM channel name of the to channel
     * @param countName
     * The dSQM channel name of the count channel
     *
     * @return The P2DChannelInterface array which was set
     */
    public P2DChannelInterface[] setChannelComponents(String fromName, String toName,
                                                      String countName) {
        // The from, to and count channels are set together in one call to the model.
        return (((P2DRainViewModelInterface) model).setChannelComponents(this, fromName, toName, countName));
    }

    /**
     * Sets the given channel with the given class count
     *
     * @param name
     * The dSQM channel name
     * @param classCount
     * The number of classes
     *
     * @return The P2DChannelInterface which was set
     */
    public P2DChannelInterface setChannelComponent(String name, int classCount) {
        // The class count is handed to the model as given; this class does not check its range.
        return (((P2DRainViewModelInterface) model).setChannelComponent(this, name, classCount));
    }

    /**
     * Returns true if channels are in the model of this snapshot.
     *
     * @return True if channels are in the model of this snapshot, otherwise false.
     */
    public boolean hasChannels() {
        return (((P2DRainViewModelInterface) model).hasChannels(this));
    }

    /**
     * Returns all the P2DChannelInterface of this P2DRainView.
     *
     * @return All P2DChannelInterface which belong to this plot
     */
    public P2DChannelInterface[] getChannelComponents() {
        return (((P2DRainViewModelInterface) model).getChannelComponents(this));
    }

    /**
     * Returns the P2DChannelInterface with the requested name of this snapshot.
     *
     * @param yName
     * The requested name of the P2DChannelInterface
     *
     * @return The P2DChannelInterface with the requested name, otherwise null.
     */
    public P2DChannelInterface getChannelComponent(String yName) {
        return (((P2DRainViewModelInterface) model).getChannelComponent(this, yName));
    }

    /**
     * Returns the to axis component of this snapshot.
     *
     * @return The to-axis of this snapshot.
     */
    public P2DAxisInterface getToAxisComponent() {
        // The to and from axes come from the model, and no null check is made here.
        return (((P2DRainViewModelInterface) model).getToAxisComponent(this));
    }

    /**
     * Returns the from axis component of this snapshot.
     *
     * @return The from-axis of this snapshot.
     */
    public P2DAxisInterface getFromAxisComponent() {
        return (((P2DRainViewModelInterface) model).getFromAxisComponent(this));
    }
}
