package com.calvato.p2d;

import com.calvato.fwk.FwkAliasBus;
import com.calvato.fwk.FwkColumnAccess;
import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDataBus;
import com.calvato.fwk.FwkException;
import com.calvato.fwk.FwkSortedArray;
import com.calvato.fwk.factory.FwkInfoBusConsumerFactory;
import com.calvato.interfaces.fwk.FwkAliasInterface;
import com.calvato.interfaces.fwk.FwkColumnAccessInterface;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.p2d.P2DAxisInterface;
import com.calvato.interfaces.p2d.P2DBoundingBoxInterface;
import com.calvato.interfaces.p2d.P2DChannelInterface;
import com.calvato.interfaces.p2d.P2DChannelModelInterface;
import com.calvato.interfaces.p2d.P2DComponentInterface;
import com.calvato.interfaces.p2d.P2DPointInterface;
import com.calvato.interfaces.p2d.P2DRange1DInterface;
import com.calvato.interfaces.p2d.P2DRange2DInterface;

import java.awt.Stroke;
import java.awt.datatransfer.DataFlavor;
import java.beans.PropertyChangeEvent;

import javax.infobus.InfoBus;
import javax.infobus.InfoBusItemAvailableEvent;
import javax.infobus.InfoBusItemRevokedEvent;

/**
 * This object holds the data required to paint a channel in graphic objects.
 * <br>A channel is located in the 2D space by an X and a Y axis, and its values
 * are read from the columns named by its X and Y data item names.
 * @see P2DAxisInterface P2DAxis
 */
public class P2DChannelModel
    extends P2DComponentModel
    implements P2DChannelModelInterface
{
   /**
     * The remote source version identification for RCS compatibility.
     */
    public static final String version	= "$Revision: 1.4 $";

    protected FwkSortedArray		mimeTypeList;	// the list of MIME types defining objects interfaces implemented in the current class
	protected String					dataItemName;
	protected P2DRange1DInterface	xRange, yRange;	// the limits of the content of the current channel
	protected String					xAxisName		= null;
	protected String					yAxisName		= null;
	protected P2DAxisInterface		xAxis = null, yAxis = null;
	protected String					xDataItemName	= "";
	protected String					yDataItemName	= "";
	protected boolean					envelopeMinLineVisible	= true;
	protected boolean					envelopeMaxLineVisible	= true;
	protected boolean					envelopeMeanLineVisible	= false;
	protected FwkCommandInterface	envMaxToggle	= null;
	protected FwkCommandInterface	envMeanToggle	= null;
	protected FwkCommandInterface	envMinToggle	= null;
	protected Stroke	shapeStroke;

	FwkControllerInterface	controller	= null;


    /** {@inheritDoc} */
     protected void finalize()
         throws Throwable
     {
         // Leaves the bus and the consumer factory, so a collected model is not kept as a data
         // consumer.
         unregister();

         super.finalize();
     }

    /** {@inheritDoc} */
	public void release()
	{
		if (mimeTypeList != null)
			mimeTypeList.clear();

		dataItemName = null;

		if (xRange != null)
			xRange.release();
		xRange = null;
		
		if (yRange != null)
			yRange.release();
		yRange = null;

		xAxisName = null;
		yAxisName = null;
		xAxis = null;
		yAxis = null;
		xDataItemName = null;
		yDataItemName = null;
		shapeStroke = null;
		
		controller = null;

		// This runs after the fields are cleared and before the super class releases its own
		// state.
		unregister();
	
		super.release();
	}

    /** {@inheritDoc} */
    public void initialize()
    {
    	// initialize must run before any flavor or MIME method, because mimeTypeList is created
    	// here and those methods use it without a null check.
    	super.initialize();

		// disable all nine frame handles
		frame.setHandle(0,	false);
		frame.setHandle(1,	false);
		frame.setHandle(2,	false);
		frame.setHandle(3,	false);
		frame.setHandle(4,	false);
		frame.setHandle(5,	false);
		frame.setHandle(6,	false);
		frame.setHandle(7,	false);
		frame.setHandle(8,	false);

		mimeTypeList	= new FwkSortedArray();

		// add here all data types that this instance supports
		mimeTypeList.add(FwkContainer.getMimeType(columnAccessInterfaceClass != null ? columnAccessInterfaceClass : (columnAccessInterfaceClass = loadClass("com.calvato.interfaces.fwk.FwkColumnAccessInterface"))));

		// Assign the default range interval values
		xDataItemName	= "";
		yDataItemName	= "";
		xRange			= null;
		yRange			= null;
		shapeStroke		= null;

		dataItemName	= "";

		// Register the current IB data consumer
		setInfoBusName(FwkDataBus.BUSNAME);
		register();
	}


    public FwkControllerInterface getController()
    {
		return controller;
    }


    /**
     * The model leaves the bus before the controller is swapped and joins it again afterwards. An
     * equal controller changes nothing.
     */
    public void setController(FwkControllerInterface controller)
	{
    	if ((this.controller == null) || !(this.controller.equals(controller)))
	    {
			unregister();
	    	this.controller = controller;
	    	register();
	    }
    }


	public void unregister()
	{
		InfoBus	ib = getInfoBus();
		if (ib != null)
			ib.removeDataConsumer(this);

		FwkInfoBusConsumerFactory.getInstance().unregister(this);
	}


	public void register()
	{
		InfoBus	ib = getInfoBus();
		if (ib != null)
			ib.addDataConsumer(this);

		FwkInfoBusConsumerFactory.getInstance().register(this);
	}


    /** {@inheritDoc} */
    public boolean isAssignable(final DataFlavor flavors[])
    {
        boolean ret = false;
        // Stops at the first flavor whose MIME type is in the list. An empty array gives false.
        for (int j = 0, len = flavors.length; (j < len) && (!ret); j++)
        {
            ret = (mimeTypeList.find(flavors[j].getMimeType()) != -1);
        }
        return ret;
    }


    /** {@inheritDoc} */
    public DataFlavor getDataFlavor(final int index)
    	throws FwkException
	{
		// An index out of range is rethrown as FwkException carrying that index.
		try
		{
			return new DataFlavor((String)mimeTypeList.get(index));
		}
		catch (ArrayIndexOutOfBoundsException exp)
		{
			throw new FwkException(-2147461535, "$RCSfile", getVersion(), "RB 1999-04-28 13:30", "" + index, null, exp);
		}
		catch (Throwable t)
		{
			throw new FwkException(-2147461535, "$RCSfile", getVersion(), "RB 1999-04-28 13:30", (String)mimeTypeList.get(index), null, t);
		}
	}


    /** {@inheritDoc} */
    public DataFlavor[] getDataFlavors()
    	throws FwkException
	{
		try
		{
			DataFlavor ret[] = new DataFlavor[mimeTypeList.size()];
			// Each slot i holds the flavor of list entry i, so order matches the list even though
			// the loop runs backwards.
			for (int i = mimeTypeList.size() - 1; i >= 0; --i)
				ret[i] = new DataFlavor((String)mimeTypeList.get(i));
			return ret;
		}
		catch (Throwable t)
		{
			throw new FwkException(1073743324, "$RCSfile", getVersion(), "RB 1999-04-28 13:41", null, null, t);
		}
	}


    /** {@inheritDoc} */
    public void addMimeType(final String type)
	{
		mimeTypeList.add(type);
	}


    /** {@inheritDoc} */
    public void removeMimeType(final String type)
	{
		mimeTypeList.remove(type);
	}

	
    /** {@inheritDoc} */
 	public String[] getMimeTypes()
	{
		final String ret[] = new String[mimeTypeList.size()];
		System.arraycopy(mimeTypeList.toArray(), 0, ret, 0, mimeTypeList.size());
		return ret;
	}


    /** {@inheritDoc} */

	public P2DRange1DInterface getXRange(final P2DComponentInterface component)
	{
		// The range is built once and kept in xRange until revalidate or setXDataItemName clears
		// it. A copy is returned, so callers cannot change the cached range. With no usable
		// column, an empty P2DRange1D comes back.
		P2DRange1D		ret = new P2DRange1D();

		if (xRange == null)
		{
			if (xDataItemName.length() != 0)
			{
				final FwkColumnAccessInterface	column = (FwkColumnAccessInterface)findDataItem(xDataItemName);
				if (column != null)
					xRange	= new P2DRange1D(column.getMinimum(), column.getMaximum(), column.getMinPositiveValue());
				else
				{
					// The x column is not found but a yDataItemName is set
					// So assume the x range from 0 to count
					if (yDataItemName.length() != 0)
					{
						final FwkColumnAccessInterface	column1 = (FwkColumnAccessInterface)findDataItem(yDataItemName);
						if (column1 != null)
							xRange	= new P2DRange1D(0.0, column1.getCount() - 1, 1.0);
					}
				}
			}
			else
			{
				if (yDataItemName.length() != 0)
				{
					final FwkColumnAccessInterface	column = (FwkColumnAccessInterface)findDataItem(yDataItemName);
					if (column != null)
						xRange	= new P2DRange1D(0.0, column.getCount() - 1, 1.0);
				}
			}
		}
		if (xRange != null)
			ret = new P2DRange1D(xRange);
		return ret;
	}


    /** {@inheritDoc} */

	public P2DRange1DInterface getYRange(final P2DComponentInterface component)
	{
		P2DRange1D		ret = new P2DRange1D();
		if (yRange == null)
		{
			if (yDataItemName.length() != 0)
			{
				final FwkColumnAccessInterface	column = (FwkColumnAccessInterface)findDataItem(yDataItemName);
				if (column != null)
					yRange	= new P2DRange1D(column.getMinimum(), column.getMaximum(), column.getMinPositiveValue());
				else
				{
					// The y column is not found but a xDataItemName is set
					// So assume the y range from 0 to count
					if (xDataItemName.length() != 0)
					{
						final FwkColumnAccessInterface	column1 = (FwkColumnAccessInterface)findDataItem(xDataItemName);
						if (column1 != null)
							yRange	= new P2DRange1D(0.0, column1.getCount() - 1, 1.0);
					}
				}
			}
			else
			{
				if (xDataItemName.length() != 0)
				{
					final FwkColumnAccessInterface	column = (FwkColumnAccessInterface)findDataItem(xDataItemName);
					if (column != null)
						yRange	= new P2DRange1D(0.0, column.getCount() - 1, 1.0);
				}
			}
		}
		if (yRange != null)
			ret = new P2DRange1D(yRange);
		return ret;
	}


    /** {@inheritDoc} */

	public P2DRange2DInterface getRange(final P2DComponentInterface component)
	{
		return new P2DRange2D(getXRange(component), getYRange(component));
	}


    /** {@inheritDoc} */

	public long[] getCount(final P2DComponentInterface component)
	{
		long ret[]	= new long[2];

		if (xDataItemName.length() != 0)
		{
			final FwkColumnAccessInterface	column	= (FwkColumnAccessInterface)findDataItem(xDataItemName);
			if (column != null)
				ret[0]	= column.getCount();
		}
		if (yDataItemName.length() != 0)
		{
			final FwkColumnAccessInterface	column	= (FwkColumnAccessInterface)findDataItem(yDataItemName);
			if (column != null)
				ret[1]	= column.getCount();
		}
		return ret;
	}


    /** {@inheritDoc} */

	public long getMinCount(final P2DComponentInterface component)
	{
		// A count of 0 is skipped, so the smallest non-zero count wins. The result is 0 only when
		// no count is set.
		long	ret	= 0;
		long	count[];
		count	= getCount(component);
		if (count[0] != 0)
			ret	= count[0];
		if (count[1] != 0)
			if (ret != 0)
				ret = Math.min(ret, count[1]);
			else
				ret = count[1];
		if ((count.length > 2) && (count[2] != 0))
			if (ret != 0)
				ret = Math.min(ret, count[2]);
			else
				ret = count[2];
		return ret;
	}


    /** {@inheritDoc} */

	public long getMaxCount(final P2DComponentInterface component)
	{
		long	ret;
		long	count[] = getCount(component);
		ret	= Math.max(count[0], count[1]);
		if (count.length > 3)
			ret	= Math.max(ret, count[3]);
		return ret;
	}


    /** {@inheritDoc} */

	public P2DPointInterface getPointAt(final P2DComponentInterface component, final int index)
	{
		P2DPoint		ret		= new P2DPoint(0, 0, true);

		if (xDataItemName.length() != 0)
		{
			final FwkColumnAccessInterface	column	= (FwkColumnAccessInterface)findDataItem(xDataItemName);
			if (column != null)
			{
				try
				{
					if (column.getFlagAt(index) == FwkColumnAccessInterface.VALID)
						ret.x	= column.getValueAt(index);
					else
						ret.xFlag	= false;
				}
				catch (Throwable t)
				{
					// the point keeps its default coordinate
				}
			}
			else
				ret.xFlag	= false;
		}

		if (yDataItemName.length() != 0)
		{
			final FwkColumnAccessInterface	column	= (FwkColumnAccessInterface)findDataItem(yDataItemName);
			if (column != null)
			{
				try
				{
					if (column.getFlagAt(index) == FwkColumnAccessInterface.VALID)
						ret.y	= column.getValueAt(index);
					else
						ret.yFlag	= false;
				}
				catch (Throwable t)
				{
					// the point keeps its default coordinate
				}
			}
			else
				ret.yFlag	= false;
		}

		// When x is valid but y is not, y falls back to the point index.
		if (ret.xFlag || ret.yFlag)
		{
			if ((!ret.xFlag))
			{
				ret.x	= index;
			}
			if ((!ret.yFlag))
			{
				ret.y	= index;
			}
		}
		return ret;
	}


	/**
	 * Fills ret as a step outline from the column named by itemName, every point at x = offset;
	 * ret must be non-empty and already hold a point in every slot. Value i goes to slot 2i and is
	 * copied into slot 2i-1, and the last slot repeats value count/2 - 1. Example, count 6: slot 0
	 * holds value 0, slots 1 and 2 hold value 1, slots 3 and 4 hold value 2, and slot 5 holds
	 * value 2 again.
	 */
	protected void getCoordinates(final P2DComponentInterface component, final String itemName, final P2DPoint ret[], final int offset)
	{
		final int						count = ret.length;
		// With an empty name nothing is touched, so the points keep what the caller put in them.
		if (itemName.length() != 0)
		{
			final FwkColumnAccessInterface	column	= (FwkColumnAccessInterface)findDataItem(itemName);
			if (column != null)
			{
				try
				{
					if (FwkColumnAccess.CONSIDER_FLAGS)
					{
						// Fill the point array, invalidating points of flagged values
						if (column.getFlagAt(0) == FwkColumnAccessInterface.VALID)
						{
							ret[0].x	= offset;
							ret[0].y	= column.getValueAt(0);
						}
						else
							ret[0].xFlag	= false;
						for (int i = 1, size = count / 2; i < size; ++i)
						{
				        	final int index = i * 2;
				        	if (column.getFlagAt(i) == FwkColumnAccessInterface.VALID)
							{
	 							ret[index].x	= offset;
	 							ret[index].y	= column.getValueAt(i);
							}
							else
								ret[index].xFlag = false;
							// A separate copy is stored, so a later change to one point of a pair
							// leaves the other alone.
							ret[index - 1] = new P2DPoint(ret[index]);
						}
						if (column.getFlagAt(count / 2 - 1) == FwkColumnAccessInterface.VALID)
						{
							ret[count - 1].x	= offset;
							ret[count - 1].y	= column.getValueAt(count / 2 - 1);
						}
						else
							ret[count - 1].xFlag = false;
					}
					// If not considering bad data, just don't include the data flags in the transactions!
					else
					{
						ret[0].x	= offset;
						ret[0].y	= column.getValueAt(0);
						for (int i = 1, size = count / 2; i < size; ++i)
						{
							final int index = i * 2;
							ret[index].x = offset;
							ret[index].y = column.getValueAt(i);
							ret[index - 1] = new P2DPoint(ret[index]);
						}
						ret[count - 1].x = offset;
						ret[count - 1].y = column.getValueAt(count / 2 - 1);
					}
				}
				catch (Throwable t)
				{
					// the remaining points keep their previous coordinates
				}
			}
			else
			{
				// A missing column clears xFlag on every point in the array.
				for (int i = 0; i < count; ++i)
					ret[i].xFlag = false;
			}
		}
	}


    /** {@inheritDoc} */

	public void setXAxisName(final P2DComponentInterface component, final String axisName)
	{
		// The old axis drops the channel and the new one takes it, in that order. When both are
		// the same axis, it ends up still holding the channel. The event is fired even when
		// nothing changed.
		final P2DAxisInterface oldXAxis	= xAxis;
  	xAxisName	= axisName;
		final P2DAxisInterface newXAxis	= (P2DAxisInterface)P2DComponentConsumer.getInstanceByName(component.getInfoBusName()).findComponent(axisName, FwkContainer.getDataFlavors(axisInterfaceClass != null ? axisInterfaceClass : (axisInterfaceClass = loadClass("com.calvato.interfaces.p2d.P2DAxisInterface"))));

		xAxis	= newXAxis;

		// Don't forget to always disconnect the component whenever a new one is assigned.
		if (oldXAxis != null)
			oldXAxis.removeChannel((P2DChannelInterface)component);

		if (newXAxis != null)
			newXAxis.addChannel((P2DChannelInterface)component);

		firePropertyChange("XAxisName", oldXAxis, newXAxis);
	}


    /** {@inheritDoc} */

	public String getXAxisName(final P2DComponentInterface component)
	{
		if (xAxis == null)
			getXAxis(component);
		if (xAxis != null)
			return xAxis.getName();
		else
			return null;
	}


    /** {@inheritDoc} */

	public P2DAxisInterface getXAxis(final P2DComponentInterface component)
	{
		// Resolves lazily, and only once a name is set. The channel is added to the axis found
		// here.
		if ((xAxis == null) && (xAxisName != null))
		{
			xAxis	= (P2DAxisInterface)P2DComponentConsumer.getInstanceByName(component.getInfoBusName()).findComponent(xAxisName, 
			 FwkContainer.getDataFlavors(axisInterfaceClass != null ? axisInterfaceClass : (axisInterfaceClass = loadClass("com.calvato.interfaces.p2d.P2DAxisInterface")))
			);
			if (xAxis != null)
				xAxis.addChannel((P2DChannelInterface)component);
		}
		return xAxis;
	}


    /** {@inheritDoc} */

	public void setYAxisName(final P2DComponentInterface component, final String axisName)
	{
		final P2DAxisInterface oldYAxis	= yAxis;
  		yAxisName	= axisName;
		final P2DComponentConsumer systemConsumer = P2DComponentConsumer.getInstanceByName(component.getInfoBusName());
		// Unlike the x setter, this lookup passes a single flavor.
		final P2DAxisInterface newYAxis	= (P2DAxisInterface)systemConsumer.findComponent(axisName, FwkContainer.getDataFlavor(axisInterfaceClass != null ? axisInterfaceClass : (axisInterfaceClass = loadClass("com.calvato.interfaces.p2d.P2DAxisInterface"))));

		yAxis	= newYAxis;

		// Don't forget to always disconnect the component whenever a new one is assigned.
		if (oldYAxis != null)
			oldYAxis.removeChannel((P2DChannelInterface)component);

		if (newYAxis != null)
			newYAxis.addChannel((P2DChannelInterface)component);

		// The event is fired only when the axis object really changed.
		if (oldYAxis != newYAxis)
			firePropertyChange("YAxisName", oldYAxis, newYAxis);
	}


    /** {@inheritDoc} */

	public String getYAxisName(final P2DComponentInterface component)
	{
		if (yAxis != null)
			return yAxis.getName();
		else
			return null;
	}


    /** {@inheritDoc} */
    public P2DAxisInterface getYAxis(final P2DComponentInterface component)
	{
		if (yAxis == null)
		{
			if (yAxisName != null)
			{
				yAxis	= (P2DAxisInterface)P2DComponentConsumer.getInstanceByName(component.getInfoBusName()).findComponent(yAxisName,
				FwkContainer.getDataFlavors(axisInterfaceClass != null ? axisInterfaceClass : (axisInterfaceClass = loadClass("com.calvato.interfaces.p2d.P2DAxisInterface")))
				);

				if (yAxis != null)
					yAxis.addChannel((P2DChannelInterface)component);
			}
		}
		return yAxis;
	}


    /** {@inheritDoc} */

	public synchronized void dataItemRevoked(final InfoBusItemRevokedEvent event)
	{
	}

  /** {@inheritDoc} */

	public synchronized void dataItemAvailable(final InfoBusItemAvailableEvent ev)
	{
	}


    /** {@inheritDoc} */

	public Object findDataItem(final String dataItemName)
	{
		return findDataItem(dataItemName, getDataFlavors());
	}


   /** {@inheritDoc} */

	public Object findDataItem(String dataItemName, final DataFlavor flavors[])
	{
		Object		ret	= null;
		InfoBus		ib	= null;

		final FwkAliasInterface alias	= FwkAliasBus.unalias(dataItemName, flavors);

		if (alias != null)
		{
			ib				= InfoBus.get(alias.getSourceBusName());
			if (ib != null)
				ret = ib.findDataItem(alias.unalias(), flavors, this);
		}
		else
		{
			ib				= InfoBus.get(getInfoBusName());
			if (ib != null)
				ret = ib.findDataItem(dataItemName, flavors, this);
		}
		return ret;
	}


    /** {@inheritDoc} */

	public Object[] findMultipleDataItems(final String dataItemName)
	{
		return findMultipleDataItems(dataItemName, getDataFlavors());
	}


    /** {@inheritDoc} */

	public Object[] findMultipleDataItems(final String dataItemName, final DataFlavor flavors[])
	{
		Object		ret[] = new Object[0];

		final InfoBus		ib = getInfoBus();

		if (ib != null)
		{
			ret = ib.findMultipleDataItems(dataItemName, flavors, this);
		}
		return ret;
	}


    /** {@inheritDoc} */
	public void setXDataItemName(final P2DComponentInterface component, String dataItemName)
	{
		// Null becomes an empty string, so later length() calls still work.
		if (dataItemName == null)
			dataItemName	= "";

		if (xDataItemName.compareTo(dataItemName) != 0)
		{
			final String oldName = xDataItemName;
			xDataItemName	= dataItemName;
			firePropertyChange("XDataItemName", oldName, dataItemName);
		}

		// The cached range is dropped even when the name did not change, so the next getXRange
		// reads the column again.
		xRange = null;
	}


    /** {@inheritDoc} */

	public String getXDataItemName(final P2DComponentInterface component)
	{
		return xDataItemName;
	}


     /** {@inheritDoc} */
	public void setYDataItemName(final P2DComponentInterface component, String dataItemName)
	{
		if (dataItemName == null)
			dataItemName	= "";

		if (yDataItemName.compareTo(dataItemName) != 0)
		{
			final String oldName	= yDataItemName;
			yDataItemName	= dataItemName;
			firePropertyChange("YDataItemName", oldName, dataItemName);
		}

		// The cached range is dropped even when the name did not change, so the next getYRange
		// reads the column again.
		yRange = null;
	}


    /** {@inheritDoc} */

	public String getYDataItemName(final P2DComponentInterface component)
	{
		return yDataItemName;
	}



    /** {@inheritDoc} */

	public void initializeAxis(final P2DComponentInterface component)
	{
		getXAxis(component);
		getYAxis(component);
	}


    /** {@inheritDoc} */

	public void propertyChange(final PropertyChangeEvent	ev)
	{
	}


    /** {@inheritDoc} */

	public FwkCommandInterface[]	getCommands(final P2DComponentInterface component)
	{
		// The menu is built only once, while no commands exist yet.
		if (!commandsAvailable())
		{
			super.getCommands(component);

			FwkCommandInterface parent	= getCommand("Help");

			// An existing Help menu is reused rather than added a second time.
			if (parent == null)
			{
				parent = new FwkCommand();
				parent.setCommandName("Help");
				parent.setTextKey("P2D.Text.Help");
				addCommand(parent);
			}

			FwkCommandInterface cb = new FwkCommand(component);
			cb.setCommandName("ChannelHelp");
			cb.setTextKey("P2D.Text.ChannelHelp");
			cb.setIconKey("Icon.FwkHelpBroker");
			cb.setHelpID("com.calvato.p2d.P2DChannel");
			parent.addCommand(cb);

			parent	= new FwkCommand(component);
			parent.setTextKey("P2D.Text.ShapeStroke");
			parent.setCommandName("ShapeStrokeMenu");
			// Each stroke menu goes in at position 0, so they end up in reverse order:
			// StrokeWidth, BasicStroke, then ShapeStroke.
			component.addCommand(0, parent);

			cb	=	new P2DShapeStrokeSelectCommand(component);
			parent.addCommand(cb);

			parent	= new FwkCommand(component);
			parent.setTextKey("P2D.Text.BasicStroke");
			parent.setCommandName("BasicStrokeMenu");
			component.addCommand(0, parent);

			cb	=	new P2DBasicStrokeSelectCommand(component);
			parent.addCommand(cb);

			parent	= new FwkCommand(component);
			parent.setTextKey("P2D.Text.StrokeWidth");
			parent.setCommandName("StrokeWidthMenu");
			component.addCommand(0, parent);

			cb	=	new P2DStrokeWidthSelectCommand(component);
			parent.addCommand(cb);

			cb	= new P2DColumnDisplayCommand(component);

			component.addCommand(cb);

		}
		return super.getCommands();
	}


    /** {@inheritDoc} */

	public String getShortName(final P2DComponentInterface component)
	{
		FwkColumnAccessInterface column;
		String ret = "";

		// The y column is preferred, then the x column. Its column name is used, or its short name
		// when the column name is empty.
		column = (FwkColumnAccessInterface)findDataItem(yDataItemName);

		if (column == null)
		{
			column = (FwkColumnAccessInterface)findDataItem(xDataItemName);
		}

		if (column != null)
		{
			ret	= column.getColumnName();
			if (ret == null || ret.length() == 0)
				ret	= column.getShortName();
		}
		else
			ret = super.getShortName(component);

		return ret;
	}


    /** {@inheritDoc} */

	public FwkColumnAccessInterface getXColumn(final P2DComponentInterface component)
	{
		return (FwkColumnAccessInterface)findDataItem(xDataItemName);
	}


    /** {@inheritDoc} */

	public FwkColumnAccessInterface getYColumn(final P2DComponentInterface component)
	{
		return (FwkColumnAccessInterface)findDataItem(yDataItemName);
	}


   /**
	* This method allows for a display or not display of the Mean envelope line
    * <br>
    * @param	component		The current component
    * @param	visibleFlag		The flag that determines whether to show the line (true) or not (false).
    *
     * @see #getEnvelopeMeanLineVisible
    */
	public void setEnvelopeMeanLineVisible(final P2DComponentInterface component, final boolean visibleFlag)
	{
			envelopeMeanLineVisible = visibleFlag;

			if (envMeanToggle != null)
				envMeanToggle.setToggleState(visibleFlag);

			component.repaint();
	}



   /**
    * This method indicates whether the Mean envelope line is displayed or not.
    * <br>
    * @param	component		The current component
    * @return	true if the Mean envelope line is displayed, or false otherwise
    *
     * @see #setEnvelopeMeanLineVisible
    */
	public boolean getEnvelopeMeanLineVisible(final P2DComponentInterface	component)
	{
		return envelopeMeanLineVisible;
	}


   /**
	* This method allows for a display or not display of the Max envelope line
    * <br>
    * @param	component		The current component
    * @param	visibleFlag		The flag that determines whether to show the line (true) or not (false).
    *
     * @see #getEnvelopeMaxLineVisible
    */
	public void setEnvelopeMaxLineVisible(final P2DComponentInterface component, final boolean visibleFlag)
	{
			envelopeMaxLineVisible = visibleFlag;

			if (envMaxToggle != null)
				envMaxToggle.setToggleState(visibleFlag);

			component.repaint();
	}



   /**
    * This method indicates whether the Maximum envelope line is displayed or not.
    * <br>
    * @param	component		The current component
    * @return	true if the Maximum envelope line is displayed, or false otherwise
    *
     * @see #setEnvelopeMaxLineVisible
    */
	public boolean getEnvelopeMaxLineVisible(final P2DComponentInterface	component)
	{
		return envelopeMaxLineVisible;
	}


   /**
	* This method allows for a display or not display of the Min envelope line
    * <br>
    * @param	component		The current component
    * @param	visibleFlag		The flag that determines whether to show the line (true) or not (false).
    *
     * @see #getEnvelopeMinLineVisible
    */
	public void setEnvelopeMinLineVisible(final P2DComponentInterface component, final boolean visibleFlag)
	{
			envelopeMinLineVisible = visibleFlag;

			if (envMinToggle != null)
				envMinToggle.setToggleState(visibleFlag);

			component.repaint();
	}



   /**
    * This method indicates whether the Minimum envelope line is displayed or not.
    * <br>
    * @param	component		The current component
    * @return	true if the Minimum envelope line is displayed, or false otherwise
    *
     * @see #setEnvelopeMinLineVisible
    */
	public boolean getEnvelopeMinLineVisible(final P2DComponentInterface component)
	{
		return envelopeMinLineVisible;
	}


    /** {@inheritDoc} */
	public void	revalidate(final P2DComponentInterface component, final boolean recursive)
	{
		// Both caches are cleared, so the next range request reads the columns again.
		xRange	= null;
		yRange	= null;
	}


    /** {@inheritDoc} */

	public void setShapeStroke(final P2DComponentInterface component, final	Stroke stroke)
	{
		if (stroke == null)
			shapeStroke	= null;
		else
			shapeStroke	= stroke;
		component.repaint();
	}


    /** {@inheritDoc} */

	public Stroke getShapeStroke(final P2DComponentInterface component)
	{
		return shapeStroke;
	}


    /** {@inheritDoc} */

 	public void setBoundingBox(final P2DComponentInterface component, final P2DBoundingBoxInterface boundingBox)
 	{
 		// Leave the original bounding box alone if they are identical
 		if (!this.boundingBox.equals(boundingBox))
		{
			super.setBoundingBox(component, boundingBox);
			component.revalidate(true);
		}
	}

	static Class columnAccessInterfaceClass;
	static Class axisInterfaceClass;
	/**
	 * A missing class is rethrown as NoClassDefFoundError, keeping the cause, so callers need no
	 * checked exception. Results are cached in the two static fields above.
	 */
	static Class loadClass(String className)
	{
		try
			{
				return Class.forName(className);
			}
		catch (ClassNotFoundException exp)
			{
				throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(exp);
			}
	}
}
