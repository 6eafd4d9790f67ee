/*
 * Builds and lays out the parts of a 2D plot component: a title text, an optional legend, a
 * marker, one X axis, one or more Y axes and the data channels. Methods that add or change parts
 * (addChannelComponent, setChannelComponent, setSingleScale, setLegendEnabled) attach or remove
 * them through the component's addP2D/removeP2D. They then lay the parts out again through
 * calculateBounds, either directly or via revalidate. calculateBounds places each part in a
 * rectangle taken as fractions of the component's bounding box, and each corner can be overridden
 * on the property bus. The flags horizontalTile, singleScale and legendEnabled are instance
 * fields, not per component, so every component passed to one model instance sees the same
 * settings. Lookups find parts by interface type and, for axes, by their X or Y type value.
 */
package com.calvato.p2d;

import com.calvato.fwk.FwkArray;
import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.FwkSortedArray;
import com.calvato.fwk.command.FwkToggleCommand;
import com.calvato.interfaces.fwk.FwkAppearanceInterface;
import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkColumnAccessInterface;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.p2d.P2DAxisInterface;
import com.calvato.interfaces.p2d.P2DBoundingBoxInterface;
import com.calvato.interfaces.p2d.P2DChannelInterface;
import com.calvato.interfaces.p2d.P2DComponentInterface;
import com.calvato.interfaces.p2d.P2DContainerInterface;
import com.calvato.interfaces.p2d.P2DLegendInterface;
import com.calvato.interfaces.p2d.P2DMarkerInterface;
import com.calvato.interfaces.p2d.P2DPlotModelInterface;
import com.calvato.interfaces.p2d.P2DTextInterface;

import java.awt.Color;
import java.awt.font.TextAttribute;
import java.awt.geom.Point2D;
import java.text.AttributedString;
import java.util.AbstractCollection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
    Default Model definition for P2D. This class
    contains the default models for 2D plotting 
    components.
    @see com.calvato.p2d.P2D
*/
public class P2DPlotModel extends P2DComponentModel implements P2DPlotModelInterface
{

    public static final String version = "$Revision: 1.4 $";
    
    /** The offset used for the position of the Y-Axis. */
    public static final float YAXIS_OFFSET = FwkPropertyBus.getProperty("P2DPlotModel.YAxisOffset", 0.1f);

    /**
     * When true, calcYAxisBounds stacks the Y axes in equal-height bands, alternating left and
     * right; when false, the axes stand side by side in columns. calcXAxisBounds also reads it to
     * decide whether right-hand axes narrow the X axis.
     */
    protected boolean horizontalTile = false;
    
    protected boolean verticalTile = false;
    
    /**
     * When true, a new channel reuses the last Y axis and appends its title to that axis instead
     * of getting an axis of its own. setSingleScale merges or splits the existing axes when this
     * changes.
     */
    protected  boolean singleScale = false;
    
    /**
     * Decides whether createLegendComponent may build a legend, and whether the title takes the
     * left half of the top strip or its full width.
     */
    protected boolean legendEnabled = false;

    /**
     * Each corner can be overridden by a property named "P2DPlotModel.<key>.X1" (and X2, Y1, Y2),
     * with the passed value as the default. A value of at most 1 is read as a fraction and scaled
     * by width or height; a larger one is kept as an absolute coordinate. Example: width 400,
     * default x2 0.15 gives 60, but a property value of 120 stays 120. A value of exactly 1.0 maps
     * to the full width, and 0 stays 0.
     */
    protected P2DBoundingBoxInterface getSubBoundingBox(String key, double width, double height, double x1, double y1, double x2, double y2)
    {
        double x1Pos = FwkPropertyBus.getProperty("P2DPlotModel." + key + ".X1", x1);
        double x2Pos = FwkPropertyBus.getProperty("P2DPlotModel." + key + ".X2", x2);

        double y1Pos = FwkPropertyBus.getProperty("P2DPlotModel." + key + ".Y1", y1);
        double y2Pos = FwkPropertyBus.getProperty("P2DPlotModel." + key + ".Y2", y2);
        if (x1Pos <= 1)
            x1Pos *= width;
        if (x2Pos <= 1)
            x2Pos *= width;
        if (y1Pos <= 1)
            y1Pos *= height;
        if (y2Pos <= 1)
            y2Pos *= height;
        
        return new P2DBoundingBox(x1Pos, y1Pos, x2Pos, y2Pos);   
    }
    
    /**
     * The title fills the top 15% of the box: only the left half when the legend is enabled,
     * otherwise the full width. Example: a 400x300 box with the legend on gives (0,0)-(200,45).
     */
    protected void calcTitleBounds(P2DComponentInterface component, P2DBoundingBoxInterface bb)
    {
        P2DTextInterface title = getTitleComponent(component);
        if (title != null)
        {
            if (legendEnabled)
                title.setBoundingBox(getSubBoundingBox("Title", bb.getWidth(), bb.getHeight(), 0.0, 0.0, 0.5, 0.15));
            else
                title.setBoundingBox(getSubBoundingBox("Title", bb.getWidth(), bb.getHeight(), 0.0, 0.0, 1.0, 0.15));
        }
    }
    
    /**
     * The legend takes the right half of the same top strip the title uses. It is placed whenever
     * a legend part exists, whatever legendEnabled says.
     */
    protected void calcLegendBounds(P2DComponentInterface component, P2DBoundingBoxInterface bb)
    {
        P2DLegendInterface legend = getLegendComponent(component);
        if (legend != null)
        {
            legend.setBoundingBox(getSubBoundingBox("Legend", bb.getWidth(), bb.getHeight(), 0.5, 0.0, 1.0, 0.15));
        }
    }
    
    /**
     * Computes the plot area shared by the Y axes and the marker. Its top is 1.2 times the title
     * box's upper Y, or 1.2 times the component box's upper Y if there is no title box. Its bottom
     * is 0.8 of the height. The Y axes are then placed in this area, and the marker gets the
     * resulting display box. Needs the title already placed, which calculateBounds ensures.
     */
    protected void calcYAxisBounds(P2DComponentInterface component, P2DBoundingBoxInterface bb)
    {
        P2DBoundingBoxInterface tBounds = null;
        P2DTextInterface title = getTitleComponent(component);
        if (title != null)
            tBounds = title.getBoundingBox();
        
        Point2D.Double lower = null;
        Point2D.Double upper = null;

        if (tBounds != null)
        {
            // Example: a title box reaching Y=45 in a 300-high component puts the top of the plot
            // area at 54 and the bottom at 240.
            lower = new Point2D.Double(0, tBounds.getUpper().getY()*1.2);
            upper = new Point2D.Double(bb.getWidth(), bb.getHeight()*0.8);
        }
        else
        {
            lower = new Point2D.Double(0, bb.getUpper().getY()*1.2);
            upper = new Point2D.Double(bb.getWidth(), bb.getHeight()*0.8);
        }

        // getAllYAxisComponents already keeps only Y axes, so the type checks below repeat that
        // filter. count numbers the Y axes in the order they are returned.
        P2DContainerInterface[] arr = getAllYAxisComponents(component); // calc y axes bounds
        if (arr != null && arr.length != 0)
        {
            int size = arr.length;
            P2DAxisInterface axis = null;
            P2DBoundingBoxInterface retBB;
            int count = 0;
            int val = 0;
            if (horizontalTile)
            {
                // Splits the plot height into one equal band per axis. Example: top 54, bottom 240
                // and three axes give bands 62 pixels high.
                double dHeight = (bb.getHeight()*0.8 - lower.getY())/size;
                for (int i = 0; i < size; i++)
                {
                    axis = (P2DAxisInterface)arr[i];
                    if (axis.getType().getValue() == P2DAxisType.Y.getValue())
                    {
                        // val reverses the order so the first axis gets the lowest band. Example
                        // with three axes: count 0 takes 178..240 on the left, count 1 takes
                        // 116..178 on the right, and count 2 takes 54..116 on the left.
                        val = size-count-1;
                        if (count%2 == 0)
                        {
                            // Even-numbered axes sit at position 0 in a left strip of width
                            // YAXIS_OFFSET. The band's Y values are usually above 1, so
                            // getSubBoundingBox leaves them as pixels; a band edge at or below 1
                            // would instead be scaled as a fraction.
                            axis.setPosition(0);
                            retBB = getSubBoundingBox("YAxis"+count, bb.getWidth(), bb.getHeight(), 0.0, lower.getY() + val*dHeight, P2DPlotModel.YAXIS_OFFSET, lower.getY() + (val+1)*dHeight);            
                        }
                        else
                        {
                            axis.setPosition(1);
                            retBB = getSubBoundingBox("YAxis"+count, bb.getWidth(), bb.getHeight(), 1-P2DPlotModel.YAXIS_OFFSET, lower.getY() + val*dHeight, 1.0, lower.getY() + (val+1)*dHeight);
                        }
                        axis.setBoundingBox(retBB);
                        count++;
                    }
                }
            }
            else
            {
                for (int i = 0; i < size; i++)
                {
                    axis = (P2DAxisInterface)arr[i];
                    if (axis.getType().getValue() == P2DAxisType.Y.getValue())
                    {
                        // Side by side, even-numbered axes fill columns from the left and
                        // odd-numbered ones from the right, fac being the column index on each
                        // side. Example: offset 0.1 and width 400 give count 0 → 0..40, count 1 →
                        // 360..400, count 2 → 40..80, count 3 → 320..360. The top is the plot
                        // area's absolute top; the bottom is the fraction 0.8.
                        axis.setPosition(count % 2);
                        int fac = count/2;
                        if (count%2 == 0)
                        {
                            retBB = getSubBoundingBox("YAxis"+count, bb.getWidth(), bb.getHeight(), P2DPlotModel.YAXIS_OFFSET*fac, lower.getY(), P2DPlotModel.YAXIS_OFFSET*(1+fac), 0.8);
                            // Moves the marker area's left edge to the right edge of the newest
                            // left-hand axis, so the marker starts after the axes. Example: count
                            // 2 above sets lower.x to 80. Right-hand axes do not shrink upper.x.
                            lower.x = P2DPlotModel.YAXIS_OFFSET*(1+fac) * bb.getWidth();
                        }
                        else
                        {
                            retBB = getSubBoundingBox("YAxis"+count, bb.getWidth(), bb.getHeight(), 1-P2DPlotModel.YAXIS_OFFSET*(fac+1), lower.getY(), 1.0-P2DPlotModel.YAXIS_OFFSET*(fac), 0.8);
                        }
                        axis.setBoundingBox(retBB);                    
                        count++;
                    }
                }
            }
        }

        P2DMarkerInterface marker = getMarkerComponent(component);
        if (marker != null)
            marker.setDisplayBoundingBox(new P2DBoundingBox(lower, upper));
    }
    
    /**
     * By default the X axis runs from YAXIS_OFFSET to 1-YAXIS_OFFSET across the width, and from
     * 0.8 to 0.95 down the height. With more than two Y axes, x1 becomes the rightmost right edge
     * of the position-0 axes. Unless horizontally tiled, x2 becomes the leftmost left edge of the
     * other axes. Example: four side-by-side axes, width 400 and offset 0.1 give x1 = 80 and x2 =
     * 320. It reads the Y-axis boxes, so it must run after calcYAxisBounds.
     */
    protected void calcXAxisBounds(P2DComponentInterface component, P2DBoundingBoxInterface bb)
    {
        P2DBoundingBoxInterface ret = getSubBoundingBox("XAxis", bb.getWidth(), bb.getHeight(), P2DPlotModel.YAXIS_OFFSET, 0.8, 1f-P2DPlotModel.YAXIS_OFFSET, 0.95);
        
        P2DAxisInterface[] arr = getAllYAxisComponents(component);
        int axisNum = arr.length;
        if (axisNum > 2)
        {
            double x1 = 0;  
            double x2 = ret.getUpper().getX();
            double y1 = ret.getLower().getY();
            double y2 = ret.getUpper().getY();  
            // x2 starts at Double.MAX_VALUE so that the first right-hand axis sets it through
            // Math.min.
            if (axisNum > 1 && !horizontalTile)
                x2 = Double.MAX_VALUE;
            for (int i = 0; i < axisNum; i++)
            {
                P2DBoundingBoxInterface bounds = arr[i].getBoundingBox();
                if (arr[i].getPosition() <= 0)            
                    x1 = Math.max(x1, bounds.getUpper().getX());
                else if (!horizontalTile)
                    x2 = Math.min(x2, bounds.getLower().getX());
            }
            ret = new P2DBoundingBox(x1, y1, x2, y2);
        }  
        P2DAxisInterface xAxis = getXAxisComponent(component);
        if (xAxis!=null)
            xAxis.setBoundingBox(ret);

    }
    
    /**
     * Lays everything out only when a title part exists; without one, no part is resized. The
     * order matters: the Y axes use the title's box, and the X axis uses the Y axes' boxes.
     */
    protected void calculateBounds(P2DComponentInterface component)
    {

        P2DTextInterface title = getTitleComponent(component);
        if (title != null)
        {
            P2DBoundingBoxInterface bb = component.getBoundingBox();
            
            //Calculate Title bounds
            calcTitleBounds(component, bb);
            
            //Calculate Legend bounds
            calcLegendBounds(component, bb);

            //Calculate Y-Axis bounds
            calcYAxisBounds(component, bb);            
            
            //Calculate X-Axis bounds
            calcXAxisBounds(component, bb);
        }
    }

    /**
     * Reuses an existing title or creates one, and replaces its text with the given string.
     */
    public P2DTextInterface setTitleComponent(P2DComponentInterface component, String titleString)
    {
        P2DTextInterface title = createTitleComponent(component);
        title.setText(titleString);
        return title;
    }

    /**
     * Same as the string variant, but sets the title from an array of text entries.
     */
    public P2DTextInterface setTitleComponent(P2DComponentInterface component, FwkArrayInterface arr)
    {
        P2DTextInterface title = createTitleComponent(component);
        title.setTextArray(arr);
        return title;
    }

    /**
     * Adds the given text part as it is, without looking for an existing title. getTitleComponent
     * returns the first text part, so which one counts as the title depends on its place in the
     * component's list.
     */
    public P2DTextInterface setTitleComponent(P2DComponentInterface component, P2DTextInterface text)
    {
        return (P2DTextInterface)component.addP2D(text);
    }

    public P2DLegendInterface setLegendComponent(P2DComponentInterface component, P2DLegendInterface legend)
    {
        return (P2DLegendInterface)component.addP2D(legend);
    }

    /**
     * Returns the first text part found, or null when there is none. createTitleComponent inserts
     * its title at index 0.
     */
    public P2DTextInterface getTitleComponent(P2DComponentInterface component)
    {
        P2DContainerInterface[] arr = component.getP2D(P2DTextInterface.class);
        P2DTextInterface ret = null;
        if (arr != null && arr.length != 0)
            ret = (P2DTextInterface)arr[0];
        return ret;
    }

    /**
     * Returns the first legend part, or null when there is none.
     */
    public P2DLegendInterface getLegendComponent(P2DComponentInterface component)
    {
        P2DContainerInterface[] arr = component.getP2D(P2DLegendInterface.class);
        P2DLegendInterface ret = null;
        if (arr != null && arr.length != 0)
            ret = (P2DLegendInterface)arr[0];
        return ret;
    }

    /**
     * Get-or-create: a new title is named "<name>(Title)@<info bus name>", centred with alignment
     * 0.5, and takes the component's colours, font and frame colour. It is inserted at index 0.
     */
    protected P2DTextInterface createTitleComponent(P2DComponentInterface component)
    {
        P2DTextInterface title = getTitleComponent(component);
        if (title == null)
        {
            title = new P2DText(component.getName()+"(Title)@"+component.getInfoBusName());
            title.setAlignment(0.5f);
            title.setColor(component.getColor());
            title.setBackgroundColor(component.getBackgroundColor());
            title.setFont(component.getFont());
            title.setFrameColor(component.getFrameColor());
            component.addP2D(title, 0);
        }
        return title;
    }

    /**
     * Returns null when no legend exists and legendEnabled is false, so callers must handle null.
     * A new legend copies the component's colours, font and frame colour and is inserted at index
     * 0.
     */
    protected P2DLegendInterface createLegendComponent(P2DComponentInterface component)
    {
        P2DLegendInterface legend = getLegendComponent(component);
        if (legend == null && legendEnabled)
        {
            legend = new P2DLegend(component.getName()+"(Legend)@"+component.getInfoBusName());
            legend.setColor(component.getColor());
            legend.setBackgroundColor(component.getBackgroundColor());
            legend.setFont(component.getFont());
            legend.setFrameColor(component.getFrameColor());
            component.addP2D(legend, 0);
        }
        return legend;
    }

    /**
     * Detaches every channel from the legend, the X axis and the component, then removes every Y
     * axis; the title, marker and X axis stay. Any Throwable is printed and swallowed, so a
     * failure part way leaves only some parts removed.
     */
    public void clearChannelComponents(P2DComponentInterface component)
    {                                                                              
        try
        {
            // remove all channels from legend
            P2DLegendInterface legend = getLegendComponent(component);
            if (legend != null)
                legend.removeAllChannels();
            
            //remove channels from XAxis and main
            P2DContainerInterface[] arr = component.getP2D(P2DChannelInterface.class);
            if (arr != null && arr.length != 0)
            {
                int size = arr.length;
                for (int i = 0; i < size; i++)
                {
                    String name = arr[i].getName();
                    // The object to remove is looked up by name through the component consumer
                    // registered for this component's info bus. It is not the array entry itself.
                    P2DChannelInterface comp = (P2DChannelInterface)P2DComponentConsumer.getInstanceByName(component.getInfoBusName()).findComponent(name);
                    P2DAxisInterface xAxis = getXAxisComponent(component);
                    if (xAxis != null)
                        xAxis.removeChannel(comp);                    
                    component.removeP2D(comp);
                }
            }
    
            //remove Y-Axes from main
            arr = component.getP2D(P2DAxisInterface.class);
            if (arr != null && arr.length != 0)
            {
                int size = arr.length;
                for (int i = 0; i < size; i++)
                {
                    P2DAxisInterface axis = (P2DAxisInterface)arr[i];
                    if (axis.getType().getValue() == P2DAxisType.Y.getValue())
                        component.removeP2D(axis);
                }
            }
 
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }
    
    /**
     * Delegates to the single-name variant, then sets the X data item on every returned channel.
     * This includes each child channel produced from a group column.
     */
    public P2DChannelInterface[] addChannelComponent(P2DComponentInterface component, String xName, String yName)
    {
        P2DChannelInterface[] channel = addChannelComponent(component, yName);
        if (channel != null)
        {
            int size = channel.length;
            for (int i = 0; i < size; i++)
                channel[i].setXDataItemName(xName);
        }
        return channel;
    }

    /**
     * Creates a channel named "<yName>@<info bus name>" and checks whether its Y column is a
     * group. For a plain column it makes sure the title, legend (if enabled), marker, Y axis and X
     * axis exist, lays them out, and wires the channel to both axes. It then rebuilds the legend
     * and title text from all channels. It returns the channels it added.
     */
    public P2DChannelInterface[] addChannelComponent(P2DComponentInterface component, String yName)
    {
        P2DChannelInterface channel = new P2DChannel(yName+"@"+component.getInfoBusName());
        channel.setYDataItemName(yName);

        // check if channel or group
        FwkColumnAccessInterface col = channel.getYColumn();
        // A group column is expanded recursively into one channel per child, and the group's own
        // channel object is never added to the component. The group's channel goes into the
        // result only when its column has valid values.
        if (col != null && col.isGroup())
        {
            // Holds the result; filled with child channels from the recursive calls below.
            FwkArray chaArray = new FwkArray();
            if (col.hasValidValues()) 
                chaArray.add(channel);
            FwkArrayInterface array = col.getAllChildren();
            int size = array.size();
            for (int i = 0; i < size; i++)
            {
                P2DChannelInterface[] ret = addChannelComponent(component, ((FwkColumnAccessInterface)array.get(i)).getName());
                // Wraps each recursive result array so FwkArray.addAll can take it as a
                // collection.
                chaArray.addAll(new ArrayCollection(ret));
            }
            P2DChannelInterface[] ret = new P2DChannelInterface[chaArray.size()];
            // The result holds the group's channel (if included) plus the child channels. The array
            // type comes from ret, so that all content is stored as P2DChannelInterface.
            return (P2DChannelInterface[])chaArray.toArray(ret);
        }
        else
        {
            // The legend may be null here when legendEnabled is false. A new marker is bound to
            // the X axis.
            P2DTextInterface title = createTitleComponent(component);
            P2DLegendInterface legend = createLegendComponent(component);
            P2DMarkerInterface marker = getMarkerComponent(component);
            if (marker == null)
            {
                marker = new P2DMarker(component.getName()+"(Marker)@"+component.getInfoBusName());
                marker.setBind(P2DAxisType.X);
                component.addP2D(marker);
            }
            
            // count is the number of channels before this one is added. It picks the colour at
            // index (count+9) modulo the palette length, so the first channel uses index 9 modulo
            // that length.
            P2DContainerInterface[] cArr = component.getP2D(P2DChannelInterface.class);
            int count = 0;
            if (cArr != null && cArr.length != 0)
                count = cArr.length;
            
            P2DAxisInterface yAxis = getYAxisComponent(component);
            // In single-scale mode the channel's title is added as a new line of the last Y axis's
            // title. When exactly one channel exists already, a colourless Attributor is
            // installed. That Attributor colours line i with the palette entry (i+9) modulo its
            // length, the same formula the channels use.
            if (singleScale && yAxis != null)  
            {          
                if (yAxis != null)
                {
                    String axisTitle = yAxis.getTitle();
                    axisTitle = axisTitle + "\n" + getChannelTitle(channel);
                    yAxis.setTitle(axisTitle);
                    if (count == 1)
                        yAxis.setTitleAttributor(new Attributor());
                }
            }
            else
            {
                // Otherwise each channel gets its own auto-ranging Y axis named "Y-Axis
                // <yName>@<info bus name>". Its colour matches the channel's, except in
                // single-scale mode with no Y axis yet.
                yAxis = new P2DAxis("Y-Axis "+yName+"@"+component.getInfoBusName());
                yAxis.setType(P2DAxisType.Y);
                yAxis.setGrid(false);
                if (!singleScale)
                    yAxis.setColor(P2D.colors[(count+9)%P2D.colors.length]);
                yAxis.setAutoRange(true);
                component.addP2D(yAxis);
            }
            
            P2DAxisInterface xAxis = getXAxisComponent(component);
            // The X axis is created once per component and titled "Index" until a real X source is
            // set.
            if (xAxis == null)
            {
                xAxis = new P2DAxis(component.getName()+"(X-Axis)@"+component.getInfoBusName());
                xAxis.setTitle("Index");
                xAxis.setType(P2DAxisType.X);
                xAxis.setGrid(false);
                xAxis.setAutoRange(true);
                component.addP2D(xAxis);
            }
            
            // Layout runs after the new axes are added so they get boxes before the names are
            // wired below.
            calculateBounds(component);
            
            marker.setXAxisName(xAxis.getName());
            marker.setYAxisName(yAxis.getName());
            channel.setXAxisName(xAxis.getName());
            channel.setYAxisName(yAxis.getName());
            channel.setYDataItemName(yName);
            
            // Reuses the first X data item name already set on any channel, so all channels share
            // one X source.
            String xChannelName = getXChannelName(component);
            if (xChannelName != null)
                channel.setXDataItemName(xChannelName);
            
            channel.setColor(P2D.colors[(count+9)%P2D.colors.length]);
            component.addP2D(channel);        
            // The new channel and then the marker are sent to the back, leaving the marker behind
            // all channels.
            channel.toBack();
     
            P2DChannelInterface[] ret = new P2DChannelInterface[1];
            ret[0] = channel;

            // set marker to most back
            marker.toBack();
    
            // add channel to legend
            FwkSortedArray textArr = new FwkSortedArray();
            if (legend != null)
                legend.removeAllChannels();
            
            cArr = component.getP2D(P2DChannelInterface.class);
            if (cArr != null && cArr.length != 0)
            {
                int size = cArr.length;
                FwkColumnAccessInterface column;
                for (int i = 0; i < size; i++)
                {
                    channel = (P2DChannelInterface)cArr[i];
                    if (channel != null)
                    {
                        if (legend != null)
                            legend.addChannel(channel);
                        column = channel.getYColumn();
                        if (column != null)
                        {
                            textArr.add(column.getShortName());
                        }
                    }
                }
            }    

            if (!legendEnabled)
                title.setTextArray(textArr);

            return ret;
        }
    }

    /**
     * Single-channel mode: reuses the last channel or creates one, points it at yName, and titles
     * the X axis "Index" and the Y axis after the column's short name. The final revalidate
     * triggers a layout.
     */
    public P2DChannelInterface[] setChannelComponent(P2DComponentInterface component, String yName)
    {
        P2DChannelInterface channel = getChannelComponent(component);
        if (channel == null)
            channel = createChannelComponent(component, yName);
        channel.setYDataItemName(yName);
        
        P2DAxisInterface xAxis = channel.getXAxis();
        if (xAxis != null)
            xAxis.setTitle("Index");
    
        FwkColumnAccessInterface column = channel.getYColumn();
        if (column != null)
        {
            P2DAxisInterface yAxis = channel.getYAxis();
            if (yAxis != null)
                    yAxis.setTitle(column.getShortName());
        }
        component.revalidate(true);
        P2DChannelInterface[] ret = new P2DChannelInterface[1];
        ret[0] = channel;
        return ret;

    }  
    
    /**
     * Always adds a new auto-ranging Y axis named "<name>(Y-Axis)@<info bus name>". The marker and
     * X axis are reused when present. Layout runs before the channel is added. The channel's data
     * items are left for the caller to set.
     */
    protected P2DChannelInterface createChannelComponent(P2DComponentInterface component, String yName)
    {
        P2DMarkerInterface marker = getMarkerComponent(component);
        if (marker == null)
        {
            marker = new P2DMarker(component.getName()+"(Marker)@"+component.getInfoBusName());
            component.addP2D(marker);
        }
        marker.setBind(P2DAxisType.X);
        
        P2DAxisInterface yAxis = new P2DAxis(component.getName()+"(Y-Axis)@"+component.getInfoBusName());
        yAxis.setType(P2DAxisType.Y);
        yAxis.setGrid(false);
        yAxis.setAutoRange(true);
        component.addP2D(yAxis);
        
        P2DAxisInterface xAxis = getXAxisComponent(component);
        if (xAxis == null)
        {
            xAxis = new P2DAxis(component.getName()+"(X-Axis)@"+component.getInfoBusName());
            component.addP2D(xAxis);    
        }
        xAxis.setType(P2DAxisType.X);
        xAxis.setGrid(false);
        xAxis.setAutoRange(true);
        
        calculateBounds(component);
        
        P2DChannelInterface channel = new P2DChannel(yName+"@"+component.getInfoBusName());
        channel.setXAxisName(xAxis.getName());
        channel.setYAxisName(yAxis.getName());
        component.addP2D(channel);        
        channel.toBack();

        if (marker != null)
        {
            marker.setXAxisName(xAxis.getName());
            marker.setYAxisName(yAxis.getName());
            marker.toBack();
        }
        
        return channel;
    }
    /**
     * Like the one-name variant, but a new channel is named "<xName> - <yName>" and the X axis is
     * titled xName. The Y axis is the last one found. No revalidate happens here.
     */
    public P2DChannelInterface[] setChannelComponent(P2DComponentInterface component, String xName, String yName)
    {
        P2DChannelInterface channel = getChannelComponent(component);
        if (channel == null)
            channel = createChannelComponent(component, xName+" - "+yName);
        channel.setXDataItemName(xName);
        channel.setYDataItemName(yName);
    
        P2DAxisInterface xAxis = getXAxisComponent(component);
        if (xAxis != null)
            xAxis.setTitle(xName);
    
        FwkColumnAccessInterface column = channel.getYColumn();
        if (column != null)
        {
            P2DAxisInterface yAxis = getYAxisComponent(component);
            if (yAxis != null)
                    yAxis.setTitle(column.getShortName());
        }
        P2DChannelInterface[] ret = new P2DChannelInterface[1];
        ret[0] = channel;
        return ret;
    }

    /**
     * Returns the last channel entry, or null when there are none.
     */
    public P2DChannelInterface getChannelComponent(P2DComponentInterface component)
    {
        P2DContainerInterface[] arr = component.getP2D(P2DChannelInterface.class);
        if (arr != null && arr.length != 0)
            return (P2DChannelInterface)arr[arr.length-1];
        else
            return null;
    }

    /**
     * Never returns null: with no channels the array is empty. Each entry is cast from the
     * container array.
     */
    public P2DChannelInterface[] getChannelComponents(P2DComponentInterface component)
    {
        P2DContainerInterface[] arr = component.getP2D(P2DChannelInterface.class);
        P2DChannelInterface[] ret = null;
        if (arr != null && arr.length != 0)
        {
            int size = arr.length;
            ret = new P2DChannelInterface[size];
            for (int i = 0; i < size; i++)
                ret[i] = (P2DChannelInterface)arr[i];
        }
        else
        {
            ret = new P2DChannelInterface[0];
        }
        return ret;            
    }
    
    /**
     * True when the component holds at least one channel.
     */
    public boolean hasChannels(P2DComponentInterface component)
    {
        P2DContainerInterface[] ret = component.getP2D(P2DChannelInterface.class);
        return ret != null && ret.length != 0;
    }

    /**
     * Returns the first channel that getP2D matches to yName, or null.
     */
    public P2DChannelInterface getChannelComponent(P2DComponentInterface component, String yName)
    {
        P2DContainerInterface[] arr = component.getP2D(P2DChannelInterface.class, yName);
        P2DChannelInterface ret = null;
        if (arr != null && arr.length != 0)
            ret = (P2DChannelInterface)arr[0];
        return ret;
    }

    /**
     * Returns the first axis whose type value equals X; the loop condition stops once one is
     * found. Returns null if there is none.
     */
    public P2DAxisInterface getXAxisComponent(P2DComponentInterface component)
    {
        P2DAxisInterface ret = null;
        P2DContainerInterface[] arr = component.getP2D(P2DAxisInterface.class);
        if (arr != null)
        {
            int size = arr.length;
            for (int i = 0; i < size && ret == null; i++)
            {
                P2DAxisInterface axis = (P2DAxisInterface)arr[i];
                if (axis.getType().getValue() == P2DAxisType.X.getValue())
                    ret = axis;
            }
        }
        return ret;
    }

    /**
     * Among the axes matched to yName, returns the first of Y type, or null.
     */
    public P2DAxisInterface getYAxisComponent(P2DComponentInterface component, String yName)
    {
        P2DAxisInterface ret = null;
        P2DContainerInterface[] arr = component.getP2D(P2DAxisInterface.class, yName);
        if (arr != null)
        {
            int size = arr.length;
            for (int i = 0; i < size && ret == null; i++)
            {
                P2DAxisInterface axis = (P2DAxisInterface)arr[i];
                if (axis.getType().getValue() == P2DAxisType.Y.getValue())
                    ret = axis;
            }
        }
        return ret;
    }

    /**
     * Fills an array as long as all axes, then copies only the count Y axes into an exact-size
     * array. Example: one X and two Y axes give a two-element array in getP2D order. Never returns
     * null.
     */
    public P2DAxisInterface[] getAllYAxisComponents(P2DComponentInterface component)
    {
        P2DAxisInterface[] ret = null;
        P2DContainerInterface[] arr = component.getP2D(P2DAxisInterface.class);
        if (arr != null && arr.length != 0)
        {
            int size = arr.length;
            ret = new P2DAxisInterface[size];
            int count = 0;
            for (int i = 0; i < size; i++)
            {
                P2DAxisInterface axis = (P2DAxisInterface)arr[i];
                if (axis.getType().getValue() == P2DAxisType.Y.getValue())
                    ret[count++] = axis;
            }
            if (count > 0)
            {
                P2DAxisInterface[] tmp = new P2DAxisInterface[count];
                System.arraycopy(ret, 0, tmp, 0, count);
                ret = tmp;
            }
            else 
                ret = new P2DAxisInterface[0];
        }
        else
            ret = new P2DAxisInterface[0];
        return ret;
    }

    /**
     * Scans backward and returns the last Y axis. In single-scale mode this is the axis
     * addChannelComponent appends titles to.
     */
    public P2DAxisInterface getYAxisComponent(P2DComponentInterface component)
    {
        P2DAxisInterface ret = null;
        P2DContainerInterface[] arr = component.getP2D(P2DAxisInterface.class);
        if (arr != null)
        {
            int size = arr.length;
            for (int i = size-1; i >= 0 && ret == null; i--)
            {
                P2DAxisInterface axis = (P2DAxisInterface)arr[i];
                if (axis.getType().getValue() == P2DAxisType.Y.getValue())
                    ret = axis;
            }
        }
        return ret;
    }

    /**
     * Returns the first marker part, or null.
     */
    public P2DMarkerInterface getMarkerComponent(P2DComponentInterface component)
    {
        P2DMarkerInterface ret = null;
        P2DContainerInterface[] arr = component.getP2D(P2DMarkerInterface.class);
        if (arr != null && arr.length != 0)
            ret = (P2DMarkerInterface)arr[0];
        return ret;
    }

    /**
     * Sets xName as the X data item on every channel, then titles the X axis from the last
     * channel. It uses "<short name>[<unit>]" when an X column resolves (e.g. "Time[s]"), else
     * xName when it is non-empty, else "Index". With no channels nothing changes.
     */
    public void setXChannelName(P2DComponentInterface component, String xName)
    {
        P2DChannelInterface channel = null;
        P2DContainerInterface[] arr = component.getP2D(P2DChannelInterface.class);
        if (arr != null && arr.length != 0)
        {
            int size = arr.length;
            for (int i = 0; i < size; i++)
            {
                channel = (P2DChannelInterface)arr[i];
                channel.setXDataItemName(xName);
            }
        }
        if (channel != null)
        {
            P2DAxisInterface xAxis = channel.getXAxis();
            if (xAxis != null)
            {
                FwkColumnAccessInterface xColumn = channel.getXColumn();
                if (xColumn != null)
                    xAxis.setTitle(xColumn.getShortName()+"["+xColumn.getUnitString()+"]");
                else if (xName != null && xName.length() != 0)
                    xAxis.setTitle(xName);
                else
                    xAxis.setTitle("Index");
            }
        }
    }

    /**
     * Returns the first non-null X data item name among the channels, or null.
     */
    public String getXChannelName(P2DComponentInterface component)
    {
        String ret = null;
        P2DChannelInterface channel = null;
        P2DContainerInterface[] arr = component.getP2D(P2DChannelInterface.class);
        if (arr != null && arr.length != 0)
        {
            int size = arr.length;
            for (int i = 0; i < size && ret == null; i++)
            {
                channel = (P2DChannelInterface)arr[i];
                ret = channel.getXDataItemName();
            }
        }
        return ret;
    }

    /**
     * Accepts any bounds; the arguments are not looked at.
     */
    public boolean boundsAcceptable(P2DComponentInterface component, Point2D lower, Point2D upper)
    {
        
        return true;
    }

    /**
     * After the superclass stores the new box, every part is laid out again against it.
     */
    public void setBoundingBox(P2DComponentInterface component, P2DBoundingBoxInterface boundingBox)
    {
        super.setBoundingBox(component, boundingBox);
        calculateBounds(component);
    }


    /**
     * Like the other flag getters, ignores the component argument because the flag belongs to the
     * model.
     */
    public boolean getHorizontalTile(P2DComponentInterface component)
    {
        return horizontalTile;
    }

    public void setHorizontalTile(P2DComponentInterface component, boolean flag)
    {
        horizontalTile = flag;
    }

    public boolean getSingleScale(P2DComponentInterface component)
    {
        return singleScale;
    }

    /**
     * Acts only when the flag changes, and the new value is stored even if no Y axis exists.
     * Merging puts every channel and the marker on the first Y axis, writes one title line per
     * channel coloured by that channel's colour, and removes the other Y axes. Splitting gives the
     * first axis to channel 0 and creates a new axis per further channel. Either way the parts are
     * laid out again.
     */
    public void setSingleScale(P2DComponentInterface component, boolean flag)
    {
        if (flag != singleScale) 
        {
            P2DAxisInterface[] yAxes = getAllYAxisComponents(component); 
            if (yAxes != null && yAxes.length > 0)
            {
                if (flag)
                {
                    if (yAxes != null || yAxes.length > 1)
                    {
                        P2DMarkerInterface marker = getMarkerComponent(component);
                        if (marker != null)
                        {
                            marker.setYAxisName(yAxes[0].getName());
                            marker.toBack();
                        }
                        P2DContainerInterface[] channels = component.getP2D(P2DChannelInterface.class);
                        int size = channels.length;
                        // The title gets one line per channel with a trailing newline, e.g. "Temp
                        // [C]\nPress [bar]\n". String.split drops the trailing empty part, so line
                        // i pairs with colour i in Attributor.format.
                        String axisTitle = "";
                        Color[] colArr = new Color[size];
                        for (int i = 0; i < size; i++)
                        {
                            ((P2DChannelInterface)channels[i]).setYAxisName(yAxes[0].getName());
                            axisTitle = axisTitle + getChannelTitle((P2DChannelInterface)channels[i]) + "\n";
                            colArr[i] = ((P2DChannelInterface)channels[i]).getColor();
                        }

                        yAxes[0].setTitle(axisTitle);
                        yAxes[0].setTitleAttributor(new Attributor(colArr));
                        size = yAxes.length;
                        for (int i = 1; i < size; i++)
                        {                    
                            component.removeP2D(yAxes[i]);
                        }
                        // Palette index 9 modulo its length is the colour addChannelComponent
                        // gives the first channel.
                        yAxes[0].setColor(P2D.colors[9%P2D.colors.length]);
                        yAxes[0].setAutoRange(true);

                    }                   
                }
                else
                {
                    // Needs at least one channel, since channels[0] is read. Each new axis takes
                    // its channel's colour and title.
                    P2DContainerInterface[] channels = component.getP2D(P2DChannelInterface.class);                
                    yAxes[0].setTitleAttributor(P2DAttributorSupport.getInstance());
                    yAxes[0].setTitle(getChannelTitle((P2DChannelInterface)channels[0]));
                    yAxes[0].setColor(((P2DChannelInterface)channels[0]).getColor());
                    ((P2DChannelInterface)channels[0]).setYAxisName(yAxes[0].getName());
                    
                    int size = channels.length;
                    for (int i = 1; i < size; i++)
                    {
                        P2DAxisInterface yAxis = new P2DAxis("Y-Axis "+channels[i].getName()+"@"+component.getInfoBusName());
                        yAxis.setType(P2DAxisType.Y);
                        yAxis.setGrid(false);
                        yAxis.setColor(((P2DChannelInterface)channels[i]).getColor());
                        yAxis.setAutoRange(true);
                        yAxis.setTitle(getChannelTitle((P2DChannelInterface)channels[i]));
                        component.addP2D(yAxis);
                        ((P2DChannelInterface)channels[i]).setYAxisName(yAxis.getName()); 
                    }
                }
                calculateBounds(component);
            }
            singleScale = flag;
        }
    }


    public boolean getVerticalTile(P2DComponentInterface component)
    {
        return verticalTile;
    }

    public void setVerticalTile(P2DComponentInterface component, boolean flag)
    {
        verticalTile = flag;
    }

    /**
     * On enabling, creates the legend (and title if missing), refills the legend with every
     * channel and revalidates. The layout then narrows the title to the left half. On disabling,
     * the legend part is removed.
     */
    public void setLegendEnabled(P2DComponentInterface component, boolean flag)
    {
        if (legendEnabled != flag)
        {
            legendEnabled = flag;
            if (flag)
            {
                P2DLegendInterface legend = createLegendComponent(component);
                P2DTextInterface title = createTitleComponent(component);
                FwkSortedArray textArr = new FwkSortedArray();
                legend.removeAllChannels();
                P2DContainerInterface[] contArr = component.getP2D(P2DChannelInterface.class);
                if (contArr != null && contArr.length != 0)
                {
                    int size = contArr.length;
                    FwkColumnAccessInterface column;

                    for (int i = 0; i < size; i++)
                    {
                        P2DChannelInterface channel = (P2DChannelInterface)contArr[i];
                        if (channel != null)
                        {
                            legend.addChannel(channel);
                            column = channel.getYColumn();
                            if (column != null)
                            {
                                textArr.add(column.getShortName());
                            }
                        }
                    }
                }    

                if (!legendEnabled)
                    title.setTextArray(textArr);
                component.revalidate(true);
            }
            else
            {
                P2DLegendInterface legend = getLegendComponent(component);
                if (legend != null)
                    component.removeP2D(legend);
            }
        }
        
    }


    public boolean getLegendEnabled(P2DComponentInterface component)
    {
        return legendEnabled;
    }
    
    /**
     * After the superclass revalidates, the parts are laid out against the current box.
     */
    public void revalidate(P2DComponentInterface component, boolean recursive)
    {
        super.revalidate(component, recursive);
    
        calculateBounds(component);
    }
    
    /**
     * Builds the command list once, guarded by commandsAvailable. It makes sure a "Help" parent
     * exists at index 0 and puts a "PlotHelp" command first in it. It then appends three toggles
     * whose state is taken from the flags at build time. The list returned comes from the
     * superclass.
     */
    public FwkCommandInterface[] getCommands(P2DComponentInterface component)
    {
        if (!commandsAvailable())
        {
            super.getCommands(component);
    
            FwkCommandInterface parent = super.getCommand("Help");
            if (parent == null)
            {
                parent = new FwkCommand();
                parent.setCommandName("Help");
                parent.setTextKey("P2D.Text.Help");
                addCommand(0, parent);
            }
    
            FwkCommandInterface cmd = new FwkCommand(component);
            cmd.setCommandName("PlotHelp");
            cmd.setTextKey("P2D.Text.PlotHelp");
            cmd.setIconKey("Icon.FwkHelpBroker");
            cmd.setHelpID("com.calvato.p2d.P2DPlot");
            parent.addCommand(0, cmd);
    
            cmd = new FwkToggleCommand(component);
            cmd.setCommandName("HorizontalTile");
            cmd.setTextKey("P2D.Text.HorizontalTile");
            cmd.setToggleState(getHorizontalTile(component));
            addCommand(cmd);

            cmd = new FwkToggleCommand(component);
            cmd.setCommandName("SingleScale");
            cmd.setTextKey("P2D.Text.SingleScale");
            cmd.setToggleState(getSingleScale(component));
            addCommand(cmd);
    
            cmd = new FwkToggleCommand(component);
            cmd.setCommandName("LegendEnabled");
            cmd.setTextKey("P2D.Text.LegendEnabled");
            cmd.setToggleState(getLegendEnabled(component));
            addCommand(cmd);
    
        }
        return super.getCommands();
    }

    /**
     * Builds "<short name> [<unit>]", falling back to the full name when the short name is empty.
     * Example: "Temp [C]"; without a Y column or unit it gives "Temp []".
     */
    protected String getChannelTitle(P2DChannelInterface channel)
    {
        FwkColumnAccessInterface col = channel.getYColumn();
        String unit = null;
        if (col != null)
            unit = col.getUnitString();
        if (unit == null)
            unit = "";
        String name = channel.getShortName();
        if (name == null || name.length() == 0)
            name = channel.getName();
        return name + " ["+unit+"]"; 
    }

    /** Formats a multi-line title, one color per line. */
    public class Attributor extends P2DAttributorSupport
    {
        /**
         * One colour per title line; set to an empty array instead of null so format can read its
         * length.
         */
        Color[] colArr;
        
        public Attributor(Color[] arr)
        {
            colArr = arr;
            if (colArr == null)
                colArr = new Color[0];
        }
        
        public Attributor()
        {
            colArr = new Color[0];
        }
        /**
         * Splits the text on newlines and appends one AttributedString per line to arr, or to a
         * new array when arr is null. Each line uses the appearance's font. Line i takes colArr[i]
         * while colours remain, then the palette entry (i+9) modulo its length. A null text
         * becomes one empty line.
         */
        public FwkArrayInterface format(P2DComponentInterface component, FwkArrayInterface arr, String text, FwkAppearanceInterface appearance)
        {
            if (arr == null)
                arr = new FwkArray();
            String sText = "";
            if (text != null)
                sText = text;
            Hashtable attrs = new Hashtable();
            attrs.put(TextAttribute.FONT, appearance.getFont());
            String[] sarr = sText.split("\n");
            int i;
            for (i = 0; i < sarr.length && i < colArr.length; i++)
            {
                attrs.put(TextAttribute.FOREGROUND, colArr[i]);
                arr.add(new AttributedString(sarr[i], attrs));
            }
            for (; i < sarr.length; i++)
            {
                attrs.put(TextAttribute.FOREGROUND, P2D.colors[(i+9)%P2D.colors.length]);
                arr.add(new AttributedString(sarr[i], attrs));
            }
            return arr;
        }
    }
    
    /**
     * Read-only collection view over an array, used to pass recursive results to FwkArray.addAll.
     * A null array counts as empty, and the iterator's remove is unsupported.
     */
    protected class ArrayCollection extends AbstractCollection
    {
        Object[] arr;
        public ArrayCollection(Object[] arr)
        {
            this.arr = arr;
        }
        /**
         * size and the iterator read the field each time, so replacing the array during iteration
         * changes what is left to visit.
         */
        public void setArray(Object[] arr)
        {
            this.arr = arr;
        }
        public int size()
        {
            if (arr != null)
                return arr.length;
            else
                return 0;
        }
        public Iterator iterator()
        {
            return new Iterator()
            {
                int count = 0;
                public boolean hasNext()
                {
                    return count < size();
                }
                // Throws NoSuchElementException past the end instead of an array index error.
                public Object next()
                {
                    if (hasNext())
                        return arr[count++];
                    else
                        throw new NoSuchElementException();
                }
                public void remove()
                {
                    throw new UnsupportedOperationException();
                }
            };
        }
    }
    
}
