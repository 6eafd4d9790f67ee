package com.calvato.p2d;

import com.calvato.fwk.FwkArray;
import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkDataItemConsumer;
import com.calvato.fwk.FwkDescription;
import com.calvato.fwk.FwkException;
import com.calvato.fwk.FwkInfoBusMember;
import com.calvato.fwk.command.FwkColorSelectCommand;
import com.calvato.fwk.command.FwkTextFieldEditorCommand;
import com.calvato.fwk.factory.FwkDescriptionFactory;
import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkChildListenerInterface;
import com.calvato.interfaces.fwk.FwkColumnAccessInterface;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.fwk.FwkInfoBusImmediateAccessInterface;
import com.calvato.interfaces.fwk.FwkInfoBusItemGroupInterface;
import com.calvato.interfaces.p2d.P2DMarkerGroupInterface;
import com.calvato.interfaces.p2d.P2DRange1DInterface;

import java.awt.Color;
import java.beans.PropertyChangeEvent;

import javax.infobus.InvalidDataException;

/**
 * An implementation of {@link P2DMarkerGroupInterface}.
 */

public class P2DMarkerGroup extends FwkInfoBusMember implements P2DMarkerGroupInterface
{
	/**
	 * The implemented version.
	 */

	public static final String version = "$Revision: 1.4 $";
	
	/**
	 * Get the version of the feature as string.
	 * 
	 * @see #version
	 * 
	 * @return              the version.
	 */

	public String getVersion()
	{
		return version;
	}

	/**
	 * The descriptor.
	 */

	protected static final FwkDescriptionInterface descriptor = new FwkDescription();
	
	/*
	 * Initialise the descriptor.
	 */

	static
	{
		descriptor.setAuthor("Alex Example");
		descriptor.setBuild(version);
		descriptor.setDescription("The marker group implementation");
		descriptor.setTitleName("MarkerGroup");
		descriptor.setIconKey("Icon.Picker");
		descriptor.setCreationDate("$Date: 2007/06/28 06:50:41 $",null);
	}

	/**
	 * Get the implemented feature's descriptor.
	 * 
	 * @return              the descriptor.
	 */

	public static FwkDescriptionInterface getDescriptor()
	{
		return FwkDescriptionFactory.getDescriptor(P2DMarkerGroup.class,descriptor);
	}

	/**
	 * The children.
	 */

	FwkArrayInterface children = null;
	
	/**
	 * The lower value.
	 */

	double lower;
	
	/**
	 * The upper limit.
	 */

	double upper;
	
	/**
	 * Is the lower limit ready?
	 */

	boolean validL = false;
	
	/**
	 * Is the upper limit ready?
	 */

	boolean validU = false;
	
	/**
	 * The color.
	 */

	Color color;
	
	/**
	 * The current marker: LOWER the lower limit, CENTER the whole range, UPPER the upper limit.
	 */

	int marker = 0;
	
	/**
	 * The name of the bound column.
	 */

	String boundColumn;

	/**
	 * The array of listeners.
	 */

	FwkArray listeners;

	/**
	 * Create the marker.
	 * 
	 * @param name          the name of the marker.
	 */

	public P2DMarkerGroup(String name)
	{
		super(name);

		// initialise the feature

		setDescriptor(getDescriptor());
		
		// initialise the member

		setMemberName(name);

		// set the bound column

		setBoundColumn("");
		
		// set the color
		
		color = null;

		// register the marker
		
		P2DMarkerProducer.getInstance().addMarker(this);
	}

	/**
	 * Create the marker.
	 * 
	 * @param name          the name of the marker.
	 * @param lower         the lower limit.
	 * @param upper         the upper limit.
	 */

	public P2DMarkerGroup(String name,double lower,double upper)
	{
		// Delegating first registers the group with the marker producer and sets an empty bound
		// column before any limit is stored.
		this(name);
		
		// The limits are passed in ascending order, so neither setter has to swap them and the
		// marker is never changed by the swap logic.
		if (lower < upper)
		{
			setLowerLimit(lower);
			setUpperLimit(upper);
		}
		else
		{
			setLowerLimit(upper);
			setUpperLimit(lower);
		}
	}

	/**
	 * Remove the marker from the info bus.
	 */

	public void unregister()
	{
		P2DMarkerProducer.getInstance().removeMarker(this);
	}

	/**
	 * Get the value.
	 * 
	 * <p>The implementation returns {@link #toString()}.</p>
	 * 
	 * @return              the value as string.
	 */

	public String getValueAsString()
	{
		return this.toString();
	}

	/**
	 * Set the value.
	 * 
	 * <p>The implementation throws an {@link InvalidDataException}.</p>
	 * 
	 * @param col           the value.
	 * 
	 * @exception InvalidDataException
	 *                      thrown in case of an invalid value object.
	 * @exception FwkException
	 *                      thrown in case of other errors.
	 */

	public void setValue(Object col) throws InvalidDataException, FwkException
	{
		throw new InvalidDataException("Currently not yet implemented.");
	}

	/**
	 * Get the valid state.
	 * 
	 * <p>The implementation returns <code>true</code> if both limits are valid.</p>
	 * 
	 * @return              the valid state of the member.
	 */

	public boolean hasValidValues()
	{
		return validU && validL;
	}
	
	/**
	 * Set the valid values.
	 * 
	 * @param flag          the new validity state.
	 */

	public void setValidValues(boolean flag)
	{
		validU = flag;
		validL = flag;
	}
	
	/**
	 * Get the value.
	 * 
	 * <p>The implementation returns the group itself.</p>
	 * 
	 * @return              the value as object.
	 */

	public Object getValueAsObject()
	{
		return this;
	}

	/**
	 * Get the number of children.
	 * 
	 * @param recursive     <code>true</code>, get the number of all children.
	 */

	public int getChildrenCount(boolean recursive)
	{
		// The recursive count includes the children's descendants, and the direct children are
		// counted as well.
		int ret = 0;
		
		// do we have any children
		
		if (children != null && children.size() != 0)
		{
			int size = children.size();
			
			ret = size;
			
			// roll through the children
			
			if (recursive)
				for (int i=0;i<size;i++)
					ret += ((FwkInfoBusImmediateAccessInterface)children.get(i)).getChildrenCount(true);
		}
		
		return ret;
	}
	
	/**
	 * Get the children.
	 * 
	 * @return              the list of children.
	 */

	public FwkArrayInterface getChildren()
	{
		return getChildren(null);
	}
	
	/**
	 * Get the direct children.
	 * 
	 * @param array         the storage array.
	 * 
	 * @return              the vector of children.
	 */

	public FwkArrayInterface getChildren(FwkArrayInterface array)
	{
		if (array == null) array = new FwkArray();
		
		try
		{
			// do we have any children
			
			if (hasChildren())
			{
				int size = children.size();
				for (int i=0;i<size;i++)
				{
					FwkInfoBusImmediateAccessInterface child = (FwkInfoBusImmediateAccessInterface)children.get(i);
					
					// avoid hierarchy loops
					
					if (child.equals(this)) continue;
					array.add(child);
				}
			}
		}
		catch (java.lang.Throwable t)
		{
			t.printStackTrace();
		}
		
		return array;
	}
	
	/**
	 * Get all children.
	 * 
	 * @return              the vector of children.
	 */

	public FwkArrayInterface getAllChildren()
	{
		return getAllChildren(null);
	}
	
	/**
	 * Get all children.
	 * 
	 * @param arr           the storage array.
	 * 
	 * @return              the vector of children.
	 */

	public FwkArrayInterface getAllChildren(FwkArrayInterface arr)
	{
		if (arr == null) arr = new FwkArray();
		
		// do we have any children
		
		if (hasChildren())
		{
			int size = children.size();
			for (int i=0;i<size;i++)
			{
				FwkInfoBusImmediateAccessInterface child = (FwkInfoBusImmediateAccessInterface)children.get(i);
				
				// avoid hierarchy loops
				
				if (child.equals(this)) continue;
				// Nested groups are flattened, so only leaf groups, those without children, end up
				// in the array.
				if (child.isGroup()) child.getAllChildren(arr);
				else                 arr.add(child);
			}
		}
		
		return arr;
	}
	
	/**
	 * Does the group have children?
	 * 
	 * @return              <code>true</code> or <code>false</code>.
	 */

	public boolean hasChildren()
	{
		return children != null && children.size() != 0;
	}
	
	/**
	 * Set the children.
	 * 
	 * @param array         the list of children.
	 */

	public void setChildren(FwkArrayInterface array)
	{
		children = array;
	}

	/**
	 * Add a child.
	 * 
	 * @param child         the child.
	 * 
	 * @return              <code>true</code> if successful.
	 */

	public boolean addChild(FwkInfoBusItemGroupInterface child)
	{
		boolean ret = false;
		
		// add to list
		
		if (child instanceof P2DMarkerGroupInterface)
		{
			// create the children list
			
			if (children == null) children = new FwkArray();
			
			// the item should not already been added
			
			if (findChild(child.getName()) == -1)
			{
				children.add(child);
				ret = true;
			}
		}
		
		return ret;
	}
	
	/**
	 * Is it a direct child?
	 * 
	 * @param child         the child to check.
	 * 
	 * @return              <code>true</code> if it is.
	 */

	public boolean containsChild(FwkInfoBusItemGroupInterface child)
	{
		return children != null && children.contains(child);
	}
	
	/**
	 * Remove a child.
	 * 
	 * <p>Remove the direct child.</p>
	 * 
	 * @param child         the child.
	 */

	public void removeChild(FwkInfoBusItemGroupInterface child)
	{
		if (children != null) children.remove(child);
	}
	
	/**
	 * Find a child.
	 * 
	 * @param name          the name to search for.
	 * 
	 * @return              the index or <code>-1</code>.
	 */

	protected int findChild(String name)
	{
		// This assumes children is not null. addChild creates the list before calling it.
		int size = children.size();
		
		// roll through children
		
		int found = -1;
		
		for (int i=0;found==-1&&i<size;i++)
		{
			FwkInfoBusItemGroupInterface item = (FwkInfoBusItemGroupInterface )children.get(i);
			
			// check the name
			
			if (name.equals(item.getName()))
			{
				found = i;
			}
		}
		
		return found;
	}
	
	/**
	 * Remove a child.
	 * 
	 * <p>Remove the direct child.</p>
	 * 
	 * @param child         the child.
	 * @param recursive     recursive removal.
	 */

	public void removeChild(FwkInfoBusItemGroupInterface child,boolean recursive)
	{
		// The direct child is removed first. Then, if recursive, removal continues down the
		// remaining direct children, skipping the child itself.
		if (children == null) return;
		
		// remove this one
		
		removeChild(child);

		// roll through children
		
		if (recursive)
		{
			FwkArrayInterface children = getChildren();
			int size = children.size();
			for (int i=0;i<size;i++)
				if (!child.equals(children.get(i)))
				{
					P2DMarkerGroupInterface group = (P2DMarkerGroupInterface)children.get(i);
					group.removeChild(child,true);
				}
		}
	}

	/**
	 * Remove all children.
	 */

	public void removeAllChildren()
	{
		// This drops the whole list rather than clearing it. Callers holding the old array from
		// setChildren still see its contents.
		children = null;
	}

	/**
	 * Add an child listener.
	 * 
	 * @param l             the listener to add.
	 * 
	 * @see #removeChildListener(FwkChildListenerInterface)
	 * @see #listeners
	 */

	public void addChildListener(FwkChildListenerInterface l)
	{
		if (listeners == null) listeners = new FwkArray();
		
		listeners.add(l);
	}

	/**
	 * Remove an child listener.
	 * 
	 * @param l             the listener to remove.
	 * 
	 * @see #addChildListener(FwkChildListenerInterface)
	 * @see #listeners
	 */

	public void removeChildListener(FwkChildListenerInterface l)
	{
		if (listeners != null) listeners.remove(l);
	}

	/**
	 * Is the group really a group?
	 * 
	 * @return              <code>true</code> if it has children.
	 */

	public boolean isGroup()
	{
		return hasChildren();
	}

	/**
	 * Get the lower limit.
	 * 
	 * @return              the leftmost marker.
	 */

	public double getLowerLimit()
	{
		return lower;
	}
	
	/**
	 * Get the upper limit.
	 * 
	 * @return              the rightmost marker.
	 */

	public double getUpperLimit()
	{
		return upper;
	}
	
	/**
	 * Get the lower index.
	 * 
	 * <p>Use the bound column as referenced in {@link #boundColumn}.</p>
	 * 
	 * @return              the index of the leftmost marker.
	 * 
	 * @see #boundColumn
	 */

	public long getLowerIndex()
	{
		return getLowerIndex(boundColumn);
	}
	
	/**
	 * Get the upper index.
	 * 
	 * <p>Use the bound column as referenced in {@link #boundColumn}.</p>
	 * 
	 * @return              the index of the rightmost marker.
	 * 
	 * @see #boundColumn
	 */

	public long getUpperIndex()
	{
		return getUpperIndex(boundColumn);
	}

	/**
	 * Get the lower index.
	 * 
	 * <p>Use the bound column with the given name.</p>
	 * 
	 * @param colName       the column to use.
	 * 
	 * @return              the index of the leftmost marker.
	 */

	public long getLowerIndex(String colName)
	{
		// If no column can be found, the rounded raw limit is used as the index. Example: 3.6
		// gives 4.
		long ret = Math.round(getLowerLimit());
		FwkColumnAccessInterface col = null;

		// get the correct child
		
		if (colName == null || colName.length() == 0)
			colName = boundColumn;

		col = (FwkColumnAccessInterface)FwkDataItemConsumer.getInstance().findDataItem(colName);
		if (col == null) col = (FwkColumnAccessInterface)FwkDataItemConsumer.getInstance().findDataItem(boundColumn);
		
		if (col != null)
			ret = col.getIndex(getLowerLimit());
		
		return ret;
	}
	
	/**
	 * Get the upper index.
	 * 
	 * <p>Use the bound column with the given name.</p>
	 * 
	 * @param colName       the column to use.
	 * 
	 * @return              the index of the rightmost marker.
	 */

	public long getUpperIndex(String colName)
	{
		long ret = Math.round(getUpperLimit());
		FwkColumnAccessInterface col = null;

		// get the correct child
		
		if (colName == null || colName.length() == 0)
			colName = boundColumn;

		col = (FwkColumnAccessInterface)FwkDataItemConsumer.getInstance().findDataItem(colName);
		if (col == null) col = (FwkColumnAccessInterface)FwkDataItemConsumer.getInstance().findDataItem(boundColumn);
		
		if (col != null)
			ret = col.getIndex(getUpperLimit());
		
		return ret;
	}

	/**
	 * Get the index range.
	 * 
	 * <p>Use the bound column as referenced in {@link #boundColumn}.</p>
	 * 
	 * @return              the two indices as an array of two longs.
	 * 
	 * @see #boundColumn
	 */

	public long[] getRangeIndex()
	{
		return getRangeIndex(boundColumn);
	}
	
	/**
	 * Get the range index.
	 * 
	 * <p>Use the bound column with the given name.</p>
	 * 
	 * @param colName       the column to use.
	 * 
	 * @return              the two indices as an array of two longs.
	 */

	public long[] getRangeIndex(String colName)
	{
		// The default is the two rounded limits, replaced by the column's own index range when a
		// column resolves.
		long [] ret = new long[] {Math.round(getLowerLimit()),Math.round(getUpperLimit())};
		FwkColumnAccessInterface col = null;

		// get the correct child
		
		if (colName == null || colName.length() == 0)
			colName = boundColumn;

		col = (FwkColumnAccessInterface)FwkDataItemConsumer.getInstance().findDataItem(colName);
		if (col == null) col = (FwkColumnAccessInterface)FwkDataItemConsumer.getInstance().findDataItem(boundColumn);
		
		if (col != null)
			ret = col.getIndexRange(getLowerLimit(),getUpperLimit());
		
		return ret;
	}

	/**
	 * Set the area.
	 * 
	 * @param lower         the lower limit.
	 * @param upper         the upper limit.
	 */

	public void setArea(double lower,double upper)
	{
		setLowerLimit(lower);
		setUpperLimit(upper);
	}
	
	/**
	 * Set the lower limit.
	 * 
	 * @param lower         the lower limit.
	 */

	public void setLowerLimit(double lower)
	{
		// Invariant: once both limits are valid, lower never exceeds upper. A lower value above
		// the current upper becomes the new upper and the old upper becomes the lower.
		double old = this.lower;
		
		// Until the upper limit is valid, the value is stored as given and not compared, because
		// upper has no meaningful value yet.
		if (validU)
		{
			if (lower <= upper)
			{
				this.lower = lower;
				validL = true;
			}
			else
			{
				// the others behind the top
				
				this.lower = upper;
				validL = true;
				
				// set the upper
				
				setUpperLimit(lower);
				
				// mark upper
				
				if (marker == LOWER) marker = UPPER;
			}
		}
		else
		{
			// Stores the value even if it is above an upper limit that has not been set. The order
			// is only enforced once the upper limit is valid.
			this.lower = lower;
			validL = true;
		}
		
		// we changed the bounds
		
		firePropertyChange("Lower",old,lower);
	}
	
	/**
	 * Set the upper limit.
	 * 
	 * @param upper         the upper limit.
	 */

	public void setUpperLimit(double upper)
	{
		double old = this.upper;
		
		// This mirrors setLowerLimit. An upper value below the current lower swaps the two, and a
		// dragged upper marker (UPPER) becomes the lower marker (LOWER).
		if (validL)
		{
			if (upper >= lower)
			{
				this.upper = upper;
				validU = true;
			}
			else
			{
				// the others behind the top
				
				this.upper = lower;
				validU = true;
				
				// set the lower
				
				setLowerLimit(upper);
				
				// mark lower
				
				if (marker == UPPER) marker = LOWER;
			}
		}
		else
		{
			this.upper = upper;
			validU = true;
		}
		
		// we changed the bounds
		
		firePropertyChange("Upper",old,upper);
	}

	/**
	 * Set the current marker.
	 * 
	 * @param value         the value to set.
	 */

	public void set(double value)
	{
		// Marker LOWER moves the lower limit, UPPER moves the upper limit, and CENTER shifts the whole range so
		// its center lands on the value. Any other marker value, such as the initial 0, changes
		// nothing.
		if (marker == LOWER)
			setLowerLimit(value);
		else
		if (marker == UPPER)
			setUpperLimit(value);
		else
		if (marker == CENTER)
		{
			// Example: with lower 2, upper 6 and value 10, the center is 4 and delta is -6, so the
			// range becomes 8..12 and keeps its width.
			double delta = (upper+lower)/2.0-value;
			
			// The leading limit is set first, so neither passes the other and no swap occurs.
			if (delta < 0) { setUpperLimit(upper-delta); setLowerLimit(lower-delta); }
			else { setLowerLimit(lower-delta); setUpperLimit(upper-delta); }
		}
	}

	/**
	 * Set the marker.
	 * 
	 * @param marker        the marker to set.
	 */

	public void setMarker(int marker)
	{
		this.marker = marker;
	}
	
	/**
	 * Get the marker.
	 * 
	 * @return              the marker to return.
	 */

	public int getMarker()
	{
		return marker;
	}

	/**
	 * Set the valid flags.
	 * 
	 * @param flag          the valid flag.
	 */

	public void setValid(boolean flag)
	{
		validU = flag;
		validL = flag;
	}

	/**
	 * Get the range.
	 * 
	 * @return              the range.
	 */

	public P2DRange1DInterface getRange()
	{
		return new P2DRange1D(getLowerLimit(),getUpperLimit());
	}
	
	/**
	 * Set the range.
	 * 
	 * @param range         the range to clone.
	 */

	public void setRange(P2DRange1DInterface range)
	{
		// This goes through setRange(double,double), so unlike setLowerLimit and setUpperLimit it
		// fires no property change and leaves the marker unchanged.
		setRange(range.getLower(),range.getUpper());
	}
	
	/**
	 * Set the range.
	 * 
	 * @param lower         the lower limit.
	 * @param upper         the upper limit.
	 */

	public void setRange(double lower,double upper)
	{
		// swap if necessary
		
		if (lower > upper) { double tmp = lower; lower = upper; upper = tmp; }
		
		// store
		
		this.lower = lower;
		// Both limits are written directly, bypassing the setters, so no swap logic runs and no
		// "Lower" or "Upper" change is fired.
		validL = true;
		this.upper = upper;
		validU = true;
	}
	
	/**
	 * Find the marker group at a value.
	 * 
	 * @param value         the value to search for.
	 * @param bColumn       the bound column name.
	 * @param tolerance     the tolerance around the center.
	 * 
	 * @return              the target, self or <code>null</code>.
	 */
	
	public P2DMarkerGroupInterface findMarkerGroup(double value,String bColumn,double tolerance)
	{
		// Only groups with both limits valid can be hit themselves. Invalid groups still search
		// their children below.
		if (validL && validU)
		{
			// A hit needs matching bound columns. Two empty or null names match each other, but an
			// empty name never matches a set one.
			boolean react = false;
			
			// check the bound column
			
			if (bColumn != null && bColumn.length() != 0 && boundColumn != null && boundColumn.length() != 0)
			{
				react = bColumn.compareTo(boundColumn) == 0;
			}
			else
			{
				react = (bColumn == null || bColumn.length() == 0) && (boundColumn == null || boundColumn.length() == 0);
			}
			
			// NB: we could also compare either of the
			//     entities in case they are null...
			
			if (react)
			{
				// compute the area
				
				double area = (upper-lower)/4.0;
				
				// find first, last and middle
				
				if (lower+area >= value && lower <= value) { marker = LOWER; return this; }
				if (upper-area <= value && upper >= value) { marker = UPPER; return this; }
				
				double center = (upper+lower)/2;
				
				if (center-area <= value && center+area >= value) { marker = CENTER; return this; }
				// This extra tolerance lets a narrow range still be grabbed at its center, even
				// when the value lies outside the range.
				if (center-tolerance <= value && center+tolerance >= value) { marker = CENTER; return this; }
			}
		}
		
		// may be one of the children
		
		if (children != null)
		{
			int size = children.size();
			
			// get the one to search in
			
			P2DMarkerGroupInterface found = null;
			// Children are searched depth first in list order, and the first hit wins. A null
			// child is skipped.
			for (int i=0;found==null&&i<size;i++)
			{
				// get the child
				
				P2DMarkerGroupInterface group = (P2DMarkerGroupInterface)children.get(i);
				
				// search the child
				
				if (group != null)
					found = group.findMarkerGroup(value,bColumn,tolerance);
			}

			// return what we have found
			
			return found;
		}
		else
			return null;
	}

	/**
	 * Get the marker's unit.
	 * 
	 * @return              a unit as string, never <code>null</code>.
	 */

	public String getUnit()
	{
		// get the string
		
		String ret = "";

		// look up the bound column
			
		if (boundColumn != null && boundColumn.length() != 0)
		{
			FwkColumnAccessInterface col = (FwkColumnAccessInterface)FwkDataItemConsumer.getInstance().findDataItem(boundColumn);
			if (col != null)
				ret = col.getUnitString();
		}
			
		return ret;
	}

	/**
	 * Set the color.
	 * 
	 * @param c             the color to set.
	 */

	public void setColor(Color c)
	{
		Color old = color;
		
		color = c;
		firePropertyChange("Color",old,c);
	}

	/**
	 * Get the color.
	 * 
	 * @return              the color.
	 */

	public Color getColor()
	{
		// An unset color reports a default but stays null internally, so setColor fires with null
		// as the old value.
		if (color == null) return P2D.darkorange();
		return color;
	}
	
	public FwkCommandInterface[] getCommands()
	{
		// Commands are built only once. Later calls return the cached list from the superclass.
		if (!commandsAvailable())
		{
			super.getCommands(this);
	
			// get the name menu
	
			FwkCommandInterface cmd = new FwkTextFieldEditorCommand(this);
			cmd.setTextKey("P2D.Text.Rename");
			cmd.setIconKey("Icon.Rename");
			cmd.setCommandName("Name");
			cmd.setProperty("DialogTitle","P2D.Text.RenameDialogTitle");
			addCommand(cmd);
	
			// get the color menu
	
			FwkCommandInterface parent = new FwkCommand(this);
			parent.setTextKey("P2D.Text.Color");
			parent.setCommandName("ColorMenu");
			addCommand(parent);
			
			// create a color select command
	
			cmd = new FwkColorSelectCommand(this);
			cmd.setTextKey("P2D.Text.Color");
			cmd.setCommandName("Color");
			parent.addCommand(cmd);
	
			// create a range selection command
			
			cmd = new P2DRangeCommand(this);
			cmd.setTextKey("P2D.Text.Range");
			addCommand(cmd);
		}
		
		return super.getCommands();
	}
	
	/**
	 * Set the bound column.
	 * 
	 * <p>The column name cannot be <code>null</code> and is made: {@link #boundColumn}.</p>
	 * 
	 * @param columnName    the new bound column's name.
	 * 
	 * @see #boundColumn
	 */

	public void setBoundColumn(String columnName)
	{
		// Null is stored as an empty string, so boundColumn is never null after construction.
		if (columnName == null) columnName = "";
		
		// store
		
		String old = boundColumn;
		
		boundColumn = columnName;
		
		// fire the change
		
		firePropertyChange("BoundColumn",old,columnName);
	}
	
	/**
	 * Get the bound column's data item name.
	 * 
	 * @return              the bound column.
	 */

	public String getBoundColumn()
	{
		return boundColumn;
	}
	
	/**
	 * The property change listener.
	 * 
	 * <p>Forwards the event.</p>
	 * 
	 * @param ev           the property event.
	 */
	
	public void propertyChange(PropertyChangeEvent ev)
	{
		// fire the change
		
		firePropertyChange(ev);
	}
}
