package com.calvato.p2d;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDescription;
import com.calvato.fwk.FwkException;
import com.calvato.fwk.factory.FwkDescriptionFactory;
import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.p2d.P2DAxisInterface;
import com.calvato.interfaces.p2d.P2DChannelInterface;
import com.calvato.interfaces.p2d.P2DContainerInterface;
import com.calvato.interfaces.p2d.P2DLegendInterface;
import com.calvato.interfaces.p2d.P2DMarkerInterface;
import com.calvato.interfaces.p2d.P2DPlotInterface;
import com.calvato.interfaces.p2d.P2DPlotModelInterface;
import com.calvato.interfaces.p2d.P2DTextInterface;

/**
 * P2DPlot is the user interface class and controller to display the model into
 * a "real" plot. It is the interface of the P2D package...
 *
 */
public class P2DPlot extends P2DComponent implements P2DPlotInterface {
    /**
     * The version number macro, which is automatically extended by rcs, svn
     */
    public static final String version = "$Revision: 1.3 $";

    /**
     * The class descriptor for the P2DPlot
     */
    protected static final FwkDescriptionInterface descriptor = new FwkDescription();

    static {
        descriptor.setAuthor("Max Sample");
        // The build entry of the shared descriptor is the revision string held in version.
        descriptor.setBuild(version);
        descriptor.setDescription("The plot component of the p2d package");
        descriptor.setTitleName("P2DPlot.Text.Title");
        descriptor.setName(P2DPlot.class.getName());
        descriptor.setIconKey("Icon.P2DPlot");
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
     * Returns the descriptor of P2DPlot
     *
     * @return The descriptor of P2DPlot
     */
    public static FwkDescriptionInterface getDescriptor() {
        // The factory is given the class and the static descriptor, so every plot shares one
        // class-level description.
        return (FwkDescriptionFactory.getDescriptor(P2DPlot.class, descriptor));
    }

    /**
     * Constructor of the P2DPlot, setting its initial defaults
     *
     * @param plotName
     * The user defined plot name
     */
    public P2DPlot(String plotName) {
        super();
        // The descriptor and the three class ids must be set before updateModel, updateView and
        // updateControl, which create the parts from them.
        setDescriptor(descriptor);
        setProperty("ModelClassId", "P2DPlotModelId");
        setProperty("ViewClassId", "P2DPlotViewId");
        setProperty("ControlClassId", "P2DPlotControlId");
        // Every failure from here on, including one from model creation or registration, is
        // rethrown wrapped in an FwkException.
        try {
            updateModel();
            updateView();
            updateControl();
            // A null or empty name gets a generated default built from the class name, the hash
            // code and the bus name, for example "com.calvato.p2d.P2DPlot[12345]@" followed by
            // P2D.BUSNAME.
            if ((plotName == null) || (plotName.length() == 0)) {
                plotName = (getDescriptor().getName() + "["
                        + hashCode() + "]" + '@' + P2D.BUSNAME);
            }

            // The member name is set only after the model, view and control exist.
            setMemberName(plotName);
            register(FwkContainer.getDataFlavors(getClass()));
        } catch (Throwable t) {
            throw (new FwkException(-1073676289,
                    "$RCSfile: P2DPlot.java,v $",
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
        // All component state lives in the model; the plot only forwards to it and passes itself
        // so the model knows which plot is meant.
        return ((P2DPlotModelInterface) model).setTitleComponent(this, titleString);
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
        return ((P2DPlotModelInterface) model).setTitleComponent(this, titleArray);
    }

    /**
     * Sets the title component of this P2DPlot to the given P2DTextInterface.
     *
     * @return The P2DTextInterface which was the (old) title component before.
     */
    public P2DTextInterface setTitleComponent(P2DTextInterface titleComponent) {
        return ((P2DPlotModelInterface) model).setTitleComponent(this, titleComponent);
    }

    /**
     * Returns the title of this plot.
     *
     * @return The title P2DTextInterface of this plot
     */
    public P2DTextInterface getTitleComponent() {
        return (((P2DPlotModelInterface) model).getTitleComponent(this));
    }

    /**
     * Sets the legend component of this P2DPlot to the given P2DLegendInterface.
     *
     * @return The P2DLegendInterface which was the (old) legend component
     * before.
     */
    public P2DLegendInterface setLegendComponent(P2DLegendInterface legendComponent) {
        return ((P2DPlotModelInterface) model).setLegendComponent(this, legendComponent);
    }

    /**
     * Returns the legend of this plot.
     *
     * @return The legend P2DLegendInterface of this plot
     */
    public P2DLegendInterface getLegendComponent() {
        return (((P2DPlotModelInterface) model).getLegendComponent(this));
    }

    /**
     * Removes all curve component from this P2DPlot.
     */
    public void clearChannelComponents() {
        ((P2DPlotModelInterface) model).clearChannelComponents(this);
    }

    /**
     * Adds a Channel component to this P2DPlot.
     *
     * @param xSQMName
     * The dSQM channel name for the x-axis
     * @param ySQMName
     * The dSQM channel name for the y-axis
     *
     * @return The P2DChannelInterface array which was added to this component
     */
    public P2DChannelInterface[] addChannelComponent(String xSQMName, String ySQMName) {
        P2DChannelInterface[] ret = ((P2DPlotModelInterface) model).addChannelComponent(this, xSQMName, ySQMName);
        // Adding channels changes the layout, so the plot is revalidated; the set methods below
        // leave this to the caller.
        revalidate(true);
        return (ret);
    }

    /**
     * Creates a new Channel component at the given position of this P2DPlot.
     *
     * @param ySQMName
     * The dSQM channel name to set the standard x channel and y channel
     *
     * @return The P2DChannelInterface array which was added to this component
     */
    public P2DChannelInterface[] addChannelComponent(String ySQMName) {
        P2DChannelInterface[] ret = ((P2DPlotModelInterface) model).addChannelComponent(this, ySQMName);
        revalidate(true);
        return (ret);
    }

    /**
     * Sets the Channel components at the given position to the given P2DChannel.
     *
     * @param xSQMName
     * The dSQM channel names each channel has to be set to. All channels will
     * share this channel as their x axis channel.
     *
     * @return The P2DChannelInterface array which was set to be the x axis
     * channel.
     */
    public P2DChannelInterface[] setChannelComponent(String xSQMName) {
        // Every y channel is given this one channel as its shared x channel.
        return (((P2DPlotModelInterface) model).setChannelComponent(this, xSQMName));
    }

    /**
     * Sets the Channel components of this P2DPlot to the given P2DChannel.
     *
     * @param xSQMName
     * The dSQM channel name to set the x axis channels P2DChannel
     * @param ySQMName
     * The dSQM channel name to set the y axis channels P2DChannel
     *
     * @return The P2DChannelInterface array which was set to be the channel(s)
     */
    public P2DChannelInterface[] setChannelComponent(String xSQMName, String ySQMName) {
        return (((P2DPlotModelInterface) model).setChannelComponent(this, xSQMName, ySQMName));
    }

    /**
     * Returns true if channels are in the model of this plot.
     *
     * @return True if channels are in the model of this plot, otherwise false.
     */
    public boolean hasChannels() {
        return (((P2DPlotModelInterface) model).hasChannels(this));
    }

    /**
     * Returns the first P2DChannelInterface of this P2DPlot.
     *
     * @return The first P2DChannelInterface of this plot
     */
    public P2DChannelInterface getChannelComponent() {
        return (((P2DPlotModelInterface) model).getChannelComponent(this));
    }

    /**
     * Returns all the P2DChannelInterface of this P2DPlot.
     *
     * @return All P2DChannelInterface which belong to this plot
     */
    public P2DChannelInterface[] getChannelComponents() {
        return (((P2DPlotModelInterface) model).getChannelComponents(this));
    }

    /**
     * Returns the P2DChannelInterface with the requested name of this plot.
     *
     * @param yName
     * The requested name of the P2DChannelInterface
     *
     * @return The P2DChannelInterface with the requested name, otherwise null.
     */
    public P2DChannelInterface getChannelComponent(String yName) {
        return (((P2DPlotModelInterface) model).getChannelComponent(this, yName));
    }

    /**
     * Returns the x axis component of this plot.
     *
     * @return The x-axis of this plot.
     */
    public P2DAxisInterface getXAxisComponent() {
        return (((P2DPlotModelInterface) model).getXAxisComponent(this));
    }

    /**
     * Returns the y axis component of this plot.
     *
     * @return The y-axis of this plot.
     */
    public P2DAxisInterface getYAxisComponent() {
        return (((P2DPlotModelInterface) model).getYAxisComponent(this));
    }

    /**
     * Returns the y axis' component of this plot.
     *
     * @return The y-axes of this plot.
     */
    public P2DAxisInterface[] getAllYAxisComponents() {
        return (((P2DPlotModelInterface) model).getAllYAxisComponents(this));
    }

    /**
     * Returns the y axis component with requested dsqm name of this plot.
     *
     * @param yName
     * The dsqm name of the y axis
     * @return The y-axis o this plot.
     */
    public P2DAxisInterface getYAxisComponent(String yName) {
        return (((P2DPlotModelInterface) model).getYAxisComponent(this, yName));
    }

    /**
     * Returns the marker component of this plot.
     *
     * @return The marker of this plot.
     */
    public P2DMarkerInterface getMarkerComponent() {
        return (((P2DPlotModelInterface) model).getMarkerComponent(this));
    }

    /**
     * Register a zoomin of the current x axis (sets range of the axis)
     *
     */
    public void zoomXIn() {
        // Each x axis navigation method does nothing when the plot has no x axis.
        P2DAxisInterface axis = getXAxisComponent();
        if (axis != null) {
            axis.zoomIn();
        }
    }

    /**
     * Register a zoomout of the current x axis (sets range of the axis)
     *
     */
    public void zoomXOut() {
        P2DAxisInterface axis = getXAxisComponent();
        if (axis != null) {
            axis.zoomOut();
        }
    }

    /**
     * Enables auto-range of the current x axis (sets range of the axis)
     *
     */
    public void setXAutoRange() {
        P2DAxisInterface axis = getXAxisComponent();
        if (axis != null) {
            axis.setAutoRange(true);
        }
    }
    /**
     * Enables auto-range of all y axes (sets range of the axes)
     *
     */
    public void setYAutoRange() {
        // A null or empty array of y axes leaves nothing to change.
        P2DAxisInterface axes[] = getAllYAxisComponents();
        if ((axes != null) && (axes.length != 0)) {
            int size = axes.length;
            for (int i = 0; i < size; i++) {
                axes[i].setAutoRange(true);
            }
        }
    }


    /**
     * Sets the current axis range to its end position...
     *
     */
    public void toEndOfXRange() {
        P2DAxisInterface axis = getXAxisComponent();
        if (axis != null) {
            axis.toEndOfRange();
        }
    }

    /**
     * Sets the current axis range to its begin position
     *
     */
    public void toBeginOfXRange() {
        P2DAxisInterface axis = getXAxisComponent();
        if (axis != null) {
            axis.toBeginOfRange();
        }
    }

    /**
     * Sets the current axis range to next window
     *
     */
    public void nextXRangeWindow() {
        P2DAxisInterface axis = getXAxisComponent();
        if (axis != null) {
            axis.nextRangeWindow();
        }
    }

    /**
     * Sets the current axis range to previous window
     *
     */
    public void prevXRangeWindow() {
        P2DAxisInterface axis = getXAxisComponent();
        if (axis != null) {
            axis.prevRangeWindow();
        }
    }

    /**
     * Sets the current axis range to next step
     *
     */
    public void nextXRangeStep() {
        P2DAxisInterface axis = getXAxisComponent();
        if (axis != null) {
            axis.nextRangeStep();
        }
    }

    /**
     * Sets the current axis range to previous step
     *
     */
    public void prevXRangeStep() {
        P2DAxisInterface axis = getXAxisComponent();
        if (axis != null) {
            axis.prevRangeStep();
        }
    }

    /**
     * Sets the resolution of the current x axis to its best resolution
     *
     */
    public void setFullXResolution(P2DContainerInterface container) {
        P2DAxisInterface axis = getXAxisComponent();
        if (axis != null) {
            axis.setFullResolution(container);
        }
    }

    /**
     * Sets the channel name of the x axis
     *
     * @param channelName
     * The sqm name of the channel which should be set to the x axis
     *
     */
    public void setXChannelName(String channelName) {
        // A null name is ignored and the current x channel name is kept.
        if (channelName != null) {
            ((P2DPlotModelInterface) model).setXChannelName(this, channelName);
        }
    }

    /**
     * Returns the channel name of the x axis
     *
     * @return The channel name of the x axis channel
     *
     */
    public String getXChannelName() {
        return (((P2DPlotModelInterface) model).getXChannelName(this));
    }

    /**
     * Returns the horizontal tiler flag
     *
     */
    public boolean getHorizontalTile() {
        return (((P2DPlotModelInterface) model).getHorizontalTile(this));
    }

    /**
     * Sets the horizontal tiler flag and switches off the single-scale status
     *
     */
    public void setHorizontalTile(boolean flag) {
        // The old value is read before the single-scale status is switched off, so that step
        // cannot alter it.
        boolean old = ((P2DPlotModelInterface) model).getHorizontalTile(this);
        // Single scale is switched off on every call, even when the tile flag is already equal to
        // the argument.
        setSingleScale(false);
        // The change event, revalidation and repaint happen only when the flag really changes.
        if (old != flag) {
            ((P2DPlotModelInterface) model).setHorizontalTile(this, flag);
            firePropertyChange("HorizontalTile", old, flag);
            revalidate(true);
            repaint();
        }
    }

    /**
     * Returns the single-scale status
     *
     */
    public boolean getSingleScale() {
        return (((P2DPlotModelInterface) model).getSingleScale(this));
    }

    /**
     * Sets the single-scale status
     *
     */
    public void setSingleScale(boolean flag) {
        boolean old = ((P2DPlotModelInterface) model).getSingleScale(this);
        // An equal value neither fires an event nor triggers a relayout.
        if (old != flag) {
            ((P2DPlotModelInterface) model).setSingleScale(this, flag);
            firePropertyChange("SingleScale", old, flag);
            revalidate(true);
            repaint();
        }
    }

    /**
     * Returns the vertical tiler flag
     *
     */
    public boolean getVerticalTile() {
        return (((P2DPlotModelInterface) model).getVerticalTile(this));
    }

    /**
     * Switches off the single-scale status, sets the vertical tiler flag and fires
     * a "VerticalTile" change if the flag differs from the vertical tiler flag
     *
     */
    public void setVerticalTile(boolean flag) {
        // The value compared here is read from the vertical tiler flag.
        boolean old = ((P2DPlotModelInterface) model).getVerticalTile(this);
        setSingleScale(false);
        if (old != flag) {
            ((P2DPlotModelInterface) model).setVerticalTile(this, flag);
            firePropertyChange("VerticalTile", old, flag);
            revalidate(true);
            repaint();
        }
    }

    /**
     * Enables the legend of this plot
     *
     * @param legendEnabled
     * Whether the legend should be drawn or not
     *
     */
    public void setLegendEnabled(boolean legendEnabled) {
        boolean old = ((P2DPlotModelInterface) model).getLegendEnabled(this);
        // An equal value neither fires an event nor triggers a relayout.
        if (old != legendEnabled) {
            ((P2DPlotModelInterface) model).setLegendEnabled(this, legendEnabled);
            firePropertyChange("LegendEnabled", old, legendEnabled);
            revalidate(true);
            repaint();
        }
    }

    /**
     * Returns true if the legend of this plot should be drawn, otherwise false
     *
     */
    public boolean getLegendEnabled() {
        return (((P2DPlotModelInterface) model).getLegendEnabled(this));
    }

}
