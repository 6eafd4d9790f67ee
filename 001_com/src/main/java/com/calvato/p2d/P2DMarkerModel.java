package com.calvato.p2d;

import com.calvato.fwk.FwkContainer;
import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.p2d.P2DAxisInterface;
import com.calvato.interfaces.p2d.P2DAxisTypeInterface;
import com.calvato.interfaces.p2d.P2DBoundingBoxInterface;
import com.calvato.interfaces.p2d.P2DComponentInterface;
import com.calvato.interfaces.p2d.P2DMarkerGroupInterface;
import com.calvato.interfaces.p2d.P2DMarkerInterface;
import com.calvato.interfaces.p2d.P2DMarkerModelInterface;

/**
 * The model implementation for the marker.
 * 
 * <p>When using the marker, you will want to get a marker
 * marker attached to the axis it is meant to mark at.</p>
 * 
 * @see P2DMarkerGroupInterface
 * @see P2DAxisInterface
 * @see P2DAxisTypeInterface
 */

public class P2DMarkerModel extends P2DComponentModel implements P2DMarkerModelInterface
{
	/**
	 * The implemented version.
	 */

	public static final String version = "$Revision: 1.5 $";

	/**
	 * Initialise the component.
	 */

	public void initialize()
	{
		// The superclass initialization runs first, so appearance and frame exist before they are
		// changed here.
		super.initialize();
		
		// set an initial display bounding box
		
		displayBox = null;
		
		// set the appearance
		
		appearance.setColor(P2D.darkorange());
		
		// disable all frame handles
		
		frame.setHandle(0,false);
		// All nine frame handles, 0 to 8, are switched off, so the marker frame cannot be resized
		// through handles.
		frame.setHandle(1,false);
		frame.setHandle(2,false);
		frame.setHandle(3,false);
		frame.setHandle(4,false);
		frame.setHandle(5,false);
		frame.setHandle(6,false);
		frame.setHandle(7,false);
		frame.setHandle(8,false);
		
		// create the marker group

		markerGroup = new P2DMarkerGroup("MarkerGroup["+hashCode()+"]");
		markerGroupName = markerGroup.getName();
	}
	
	/**
	 * Uninstall.
	 * 
	 * <p>This method calls the super's method {@link P2DComponentModel#uninstall(P2DComponentInterface)}.</p>
	 * 
	 * @param component     the component managing the infobus members.
	 */

	public void uninstall(P2DComponentInterface component)
	{
		// clean the marker group
		
		if (markerGroup != null)
			markerGroup.unregister();

		// call last
		
		super.uninstall(component);
	}
	
	/**
	 * The x axis' name.
	 */

	protected String xAxisName;
	
	/**
	 * The x axis.
	 */

	protected P2DAxisInterface xAxis;

	/**
	 * Set the x axis' name.
	 * 
	 * @param component     the component managing the infobus members.
	 * @param name          the name to set.
	 * 
	 * @see #xAxisName
	 * @see #getXAxis(P2DMarkerInterface)
	 */

	public void setXAxisName(P2DMarkerInterface component,String name)
	{
		xAxisName = name;
		// The cached axis is reset so that the next getXAxis resolves it again by the new name.
		xAxis     = null;
	}
	
	/**
	 * Get the x axis' name.
	 * 
	 * @param component     the component managing the infobus members.
	 * 
	 * @return              the name of the x axis.
	 * 
	 * @see #xAxisName
	 */

	public String getXAxisName(P2DMarkerInterface component)
	{
		return xAxisName;
	}
	
	/**
	 * Get the bound axis.
	 * 
	 * @param component     the component managing the infobus members.
	 * 
	 * @return              the bound axis.
	 */

	public P2DAxisInterface getXAxis(P2DMarkerInterface component)
	{
		if (xAxis == null && xAxisName != null)
		{
			// The lookup result is cached only when it is not null. A failed lookup is retried on
			// the next call.
			xAxis = (P2DAxisInterface)P2DComponentConsumer.getInstanceByName(component.getInfoBusName()).findComponent(xAxisName,FwkContainer.getDataFlavor(P2DAxisInterface.class));
		}
		
		return xAxis;
	}
	
	/**
	 * The y axis' name.
	 */

	protected String yAxisName;
	
	/**
	 * the y axis.
	 */

	protected P2DAxisInterface yAxis;
	
	/**
	 * Set the y axis' name.
	 * 
	 * @param component     the component managing the infobus members.
	 * @param name          the name to set.
	 * 
	 * @see #yAxisName
	 * @see #getYAxis(P2DMarkerInterface)
	 */

	public void setYAxisName(P2DMarkerInterface component,String name)
	{
		yAxisName = name;
		yAxis     = null;
	}
	
	/**
	 * Get the y axis' name.
	 * 
	 * @param component     the component managing the infobus members.
	 * 
	 * @return              the name of the y axis.
	 * 
	 * @see #yAxisName
	 */

	public String getYAxisName(P2DMarkerInterface component)
	{
		return yAxisName;
	}
	
	/**
	 * Get the bound axis.
	 * 
	 * @param component     the component managing the infobus members.
	 * 
	 * @return              the bound axis.
	 */

	public P2DAxisInterface getYAxis(P2DMarkerInterface component)
	{
		if (yAxis == null && yAxisName != null)
		{
			yAxis = (P2DAxisInterface)P2DComponentConsumer.getInstanceByName(component.getInfoBusName()).findComponent(yAxisName,FwkContainer.getDataFlavors(P2DAxisInterface.class));
		}
		
		return yAxis;
	}

	/**
	 * The bind type.
	 * 
	 * @see #setBind(P2DMarkerInterface,P2DAxisTypeInterface)
	 * @see #getBind(P2DMarkerInterface)
	 */
	
	protected P2DAxisTypeInterface bind = P2DAxisType.X;

	/**
	 * Bind this marker to a axis.
	 * 
	 * @param component     the component managing the infobus members.
	 * @param type          which axis to use?
	 * 
	 * @see #bind
	 */

	public void setBind(P2DMarkerInterface component,P2DAxisTypeInterface type)
	{
		this.bind = type;
	}

	/**
	 * Get the bind type.
	 * 
	 * @param component     the component managing the infobus members.
	 * 
	 * @return              the binding type.
	 * 
	 * @see #bind
	 */

	public P2DAxisTypeInterface getBind(P2DMarkerInterface component)
	{
		return bind;
	}

	/**
	 * The name of the marker group.
	 * 
	 * @see #getMarkerGroup(P2DMarkerInterface)
	 * @see #markerGroup
	 */

	protected String markerGroupName;
	
	/**
	 * The marker group.
	 * 
	 * @see #markerGroupName
	 * @see #getMarkerGroup(P2DMarkerInterface)
	 */

	protected P2DMarkerGroupInterface markerGroup;

	/**
	 * Get the marker's group.
	 * 
	 * @param component     the component managing the infobus members.
	 * 
	 * @return              the marker's container.
	 * 
	 * @see #markerGroup
	 * @see #markerGroupName
	 */

	public P2DMarkerGroupInterface getMarkerGroup(P2DMarkerInterface component)
	{
		// do we have a group marker by name

		if (markerGroup == null && markerGroupName != null)
		{
			markerGroup = P2DMarkerConsumer.getInstance().findMarker(markerGroupName);
		}

		// loop this group to see if all the children are good

		if (markerGroup != null)
		{
			P2DMarkerConsumer consumer = P2DMarkerConsumer.getInstance();
			FwkArrayInterface arr      = markerGroup.getChildren();
			
			// Children no longer known to the marker consumer are pruned on every call. The array
			// is a copy from getChildren, so removing entries does not shift the loop.
			int size = arr.size();
			P2DMarkerGroupInterface [] items = new P2DMarkerGroupInterface [size];
			items = (P2DMarkerGroupInterface [])arr.toArray(items);

			for (int i=0;i<size;i++)
			{
				P2DMarkerGroupInterface group = consumer.findMarker(((P2DMarkerGroupInterface)arr.get(i)).getName());
				if (group == null) markerGroup.removeChild((P2DMarkerGroupInterface)arr.get(i));
			}
		}
		
		return markerGroup;
	}

	/**
	 * Set the marker's group name.
	 * 
	 * @param component     the component managing the infobus members.
	 * @param name          the  new group's name.
	 * 
	 * @see #markerGroupName
	 * @see #markerGroup
	 */

	public void setMarkerGroupName(P2DMarkerInterface component,String name)
	{
		// stop it up, if this is the standard
		
		if (markerGroupName != null && markerGroupName.compareTo("MarkerGroup["+hashCode()+"]") == 0)
		{
			P2DMarkerGroupInterface marker = getMarkerGroup(null);
			if (marker != null) marker.unregister();
		}
	
		// set the other one
		
		markerGroupName = name;
		// The instance is cleared so that getMarkerGroup looks up the new name on demand.
		markerGroup     = null;
	}
	
	/**
	 * Get the marker's group name.
	 * 
	 * @param component     the component managing the infobus members.
	 * 
	 * @return              the last name set by {@link #setMarkerGroupName(P2DMarkerInterface,String)}.
	 * 
	 * @see #markerGroup
	 * 
	 * @see #markerGroupName
	 */

	public String getMarkerGroupName(P2DMarkerInterface component)
	{
		return markerGroupName;
	}

	/**
	 * Get the marker's specific commands used for establishing the group membership.
	 * 
	 * @param component     the component managing the infobus members.
	 * @param group         the marker group to get the commands for.
	 * 
	 * @return              the commands: rename, color, delete, range, zoom and statistics.
	 */

	public FwkCommandInterface [] getMarkerGroupCommands(P2DMarkerInterface component,P2DMarkerGroupInterface group)
	{
		// rename and other delete commands
		
		FwkCommandInterface [] ret = new FwkCommandInterface[6];

		// the rename command
		
		ret[0] = new P2DMarkerNameCommand(group);
		ret[0].setProperty("P2DComponent",component);

		// the color select command

		ret[1] = new P2DMarkerColorCommand(group);
		ret[1].setProperty("P2DComponent",component);

		// the delete command

		ret[2] = new P2DMarkerDeleteCommand(group);
		ret[2].setProperty("P2DComponent",component);

		// a range selection command		
				
		ret[3] = new P2DMarkerRangeCommand(group);
		ret[3].setProperty("P2DComponent",component);

		// a range zoom command
		
		ret[4] = new P2DMarkerZoomCommand(group);
		ret[4].setProperty("P2DComponent",component);

		// a marker statistics command
		
		ret[5] = new P2DMarkerStatisticsCommand(group);
		ret[5].setProperty("P2DComponent",component);
		
		// done
		
		return ret;
	}
	
	/**
	 * The display bounding box.
	 * 
	 * <p>You may change the bound box dynamically using {@link #setDisplayBoundingBox(P2DMarkerInterface,P2DBoundingBoxInterface)}.</p>
	 * 
	 * @see #setDisplayBoundingBox(P2DMarkerInterface,P2DBoundingBoxInterface)
	 */
	
	protected P2DBoundingBoxInterface displayBox;

	/**
	 * Set the display bound box.
	 * 
	 * <p>By default, the model will use <code>null</code>, meaning
	 * it uses the full display area.  By setting a dedicated
	 * bounding box {@link P2DBoundingBox} (in the user coordinates),
	 * you may change this.</p> 
	 * 
	 * <p>Note the clipping (hiding more) does not apply to the zooming.</p>
	 * 
	 * @param component     the component managing the infobus members.
	 * @param bb            the display bounding box that is to be set.
	 * 
	 * @see #displayBox
	 */
	
	public void setDisplayBoundingBox(P2DMarkerInterface component,P2DBoundingBoxInterface bb)
	{
		// set the bounding box
		
		if (bb != null) this.displayBox = new P2DBoundingBox(bb); else this.displayBox = bb;
	}

	/**
	 * Get the display bound box. 
	 * 
	 * <p>Note the clipping (hiding more) does not apply to the zooming.</p>
	 * 
	 * @param component     the component managing the infobus members.
	 * 
	 * @return              a copy of the display bounding box {@link #displayBox}.
	 * 
	 * @see #displayBox
	 */
	
	public P2DBoundingBoxInterface getDisplayBoundingBox(P2DMarkerInterface component)
	{
		// A copy is returned for the same reason. null means the full display area is used.
		if (displayBox != null) return new P2DBoundingBox(displayBox);
		return null;
	}
	
	/**
	 * Is a display bounding box set?
	 * 
	 * @param component     the component managing the infobus members.
	 * 
	 * @return              <code>true</code> if there is one.
	 * 
	 * @see #displayBox
	 */
	
	public boolean hasDisplayBoundingBox(P2DMarkerInterface component)
	{
		return displayBox != null;
	}
}
