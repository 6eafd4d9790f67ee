package com.calvato.p2d;

import com.calvato.fwk.FwkChangeRegistry;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDescription;
import com.calvato.fwk.FwkException;
import com.calvato.fwk.factory.FwkDescriptionFactory;
import com.calvato.interfaces.fwk.FwkAppearanceInterface;
import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.p2d.P2DAttributorInterface;
import com.calvato.interfaces.p2d.P2DAxisInterface;
import com.calvato.interfaces.p2d.P2DAxisModelInterface;
import com.calvato.interfaces.p2d.P2DAxisTypeInterface;
import com.calvato.interfaces.p2d.P2DAxisViewInterface;
import com.calvato.interfaces.p2d.P2DChannelInterface;
import com.calvato.interfaces.p2d.P2DContainerInterface;
import com.calvato.interfaces.p2d.P2DRange1DInterface;
import com.calvato.interfaces.p2d.P2DScalableInterface;

import java.awt.Color;
import java.awt.Graphics2D;
import java.io.Serializable;
import java.util.Iterator;

/**
* The axis component of the p2d package.
*/
public class P2DAxis extends P2DComponent implements Serializable, P2DAxisInterface
{
    public static final String version = "$Revision: 1.4 $";
    protected static final FwkDescriptionInterface descriptor;
    static
    {
	descriptor = new FwkDescription();
	descriptor.setAuthor( "Jane Example" );
	descriptor.setBuild( version );
	descriptor.setDescription( "The axis component of the p2d package" );
	descriptor.setTitleName( "P2DAxis.Text.Title" );
	descriptor.setName( P2DAxis.class.getName() );
	descriptor.setIconKey( "Icon.P2DAxis" );
	descriptor.setCreationDate( "$Date: 2007/06/28 06:50:41 $", null );
    }
    public String getVersion() { return version; }
    public static FwkDescriptionInterface getDescriptor()
    {
	return FwkDescriptionFactory.getDescriptor( P2DAxis.class, descriptor );
    }

    /**
     * An empty name makes init generate a default member name.
     */
    public P2DAxis()
    {
	this( "" );
    }

    public String getIconKey()
    {
	String ret = super.getIconKey();
	// Only the default icon key is replaced by an X or Y variant. A key set on the component
	// itself is returned unchanged.
	if( ret.compareTo( "Icon.P2DAxis" ) == 0 )
	{
	    // Compares only the axis letter, so LOG_X also counts as an x axis, and every letter other
	    // than x, including z, gets the Y icon.
	    if( getType().getValue() == P2DAxisType.X.getValue() )
		ret = "Icon.P2DXAxis";
	    else
		ret = "Icon.P2DYAxis";
	}
	return( ret );
    }

    /**
    * Constructs an axis with the given name.
    */
    public P2DAxis( String name )
    {
	init( name );
    }

    /**
     * Model, view and control must be updated before any delegate below touches model or view,
     * because every accessor casts and uses those fields.
     */
    protected void init( String name )
    {
	setDescriptor( descriptor );
	setProperty( "ModelClassId",   "P2DAxisModelId" );
	setProperty( "ViewClassId",    "P2DAxisViewId" );
	setProperty( "ControlClassId", "P2DAxisControlId" );
	try
	{
	    updateModel();
	    updateView();
	    updateControl();

	    if ( name == null || name.length() == 0 )
	    {
		// With no name given, a name is built from the class name, hash code and bus name so that
		// unnamed axes still get distinct member names.
		name = getDescriptor().getName() + "[" + hashCode() + "]@" + P2D.BUSNAME;
	    }
	    setMemberName( name );
            // Registration must come before the scalable components are searched, so that they can
            // find this axis when their initializeAxis runs.
            register( FwkContainer.getDataFlavors( getClass() ) );

	    // let all scalable components initialize their axes
	    Object[] arr = P2DComponentConsumer.getInstanceByName( getInfoBusName() ).findMultipleComponents( "*",
                FwkContainer.getDataFlavor( P2DScalableInterface.class ) );
            if( arr != null && arr.length != 0 )
            {
                for( int u=0, size=arr.length ; u < size ; u++ )
                {
                    // The search may return entries that are themselves arrays of components, so
                    // both nested and flat results are handled.
                    if( arr[u] instanceof Object[] )
                    {
                        Object[] b_arr = (Object[])arr[u];
                        for( int i=0, b_size=b_arr.length ; i < b_size ; i++ )
                        {
                            ((P2DScalableInterface)b_arr[i]).initializeAxis();
                        }
                    }
                    else
                        ((P2DScalableInterface)arr[u]).initializeAxis();
                }
            }
	}
	catch ( Throwable t )
	{
	    // Any failure during setup, including one from a scalable component, is rethrown as
	    // FwkException with this axis attached.
	    throw new FwkException( 0xC000FFFF, "$RCSfile: P2DAxis.java,v $", getVersion(), "JE 1999-02-09 11:30", "Cannot set axis defaults.", this, t );
	}
    }

    public boolean isValid()
    {
	return ((P2DAxisModelInterface)model).isValid( this );
    }

    /**
    * Returns the nice number range with a grid that is used to display the axis.
    */
    public P2DRange1DInterface getNiceNumberRange()
    {
	return ((P2DAxisModelInterface)model).getNiceNumberRange( this );
    }

    /**
    * Returns the range with the smallest position and largest position of the
    * channels associated with the axis.
    */
    public P2DRange1DInterface getChannelRange()
    {
	return ((P2DAxisModelInterface)model).getChannelRange( this );
    }

    /**
    * Returns the user visible range of the axis.
    */
    public P2DRange1DInterface getRange()
    {
	return ((P2DAxisModelInterface)model).getRange( this );
    }

    /**
    * Sets the user visible range of the axis.
    */
    public void setRange( P2DRange1DInterface newRange )
    {
        // The old range is read before the model is changed, because afterwards the model would
        // return the new one.
        P2DRange1DInterface old = ((P2DAxisModelInterface)model).getRange( this );
	((P2DAxisModelInterface)model).setRange( this, newRange );
	firePropertyChange( "Range", old, newRange );
	// Besides firing the property change, the change is recorded under the property name in the
	// framework change registry. The same pattern follows in every setter below.
	FwkChangeRegistry.register( this, "Range" );
    }

    /**
    * Returns the lower limit of the axis range if the axis can handle different
    * ranges.
    */
    public double getLowerLimit()
    {
	return ((P2DAxisModelInterface)model).getLowerLimit( this );
    }

    /**
    * Returns the upper limit of the axis range if the axis can handle different
    * ranges.
    */
    public double getUpperLimit()
    {
	return ((P2DAxisModelInterface)model).getUpperLimit( this );
    }

    /**
    * Sets the lower limit of the axis range if the axis can handle different
    * ranges.
    */
    public void setLowerLimit( double lower )
    {
        P2DRange1DInterface old = ((P2DAxisModelInterface)model).getRange( this );
	((P2DAxisModelInterface)model).setLowerLimit( this, lower );
	// The new value is read back from the model because setting one limit replaces the whole
	// range.
	firePropertyChange( "Range", old, getRange() );
	FwkChangeRegistry.register( this, "Range" );
    }

    /**
    * Sets the upper limit of the axis range if the axis can handle different
    * ranges.
    */
    public void setUpperLimit( double upper )
    {
        P2DRange1DInterface old = ((P2DAxisModelInterface)model).getRange( this );
	((P2DAxisModelInterface)model).setUpperLimit( this, upper );
	firePropertyChange( "Range", old, getRange() );
	FwkChangeRegistry.register( this, "Range" );
    }

    /**
    * Returns the current setting of the auto ranging of the axis.
    */
    public boolean getAutoRange()
    {
	return ((P2DAxisModelInterface)model).getAutoRange( this );
    }

    /**
    * Sets the current setting of the auto ranging of the axis to the given
    * value.
    */
    public void setAutoRange( boolean flag )
    {
        boolean old = ((P2DAxisModelInterface)model).getAutoRange( this );
	((P2DAxisModelInterface)model).setAutoRange( this, flag );
	firePropertyChange( "AutoRange", old, flag );
	FwkChangeRegistry.register( this, "AutoRange" );
	// Turning auto range on or off changes the layout, not only the painting, so a revalidation is
	// needed first.
	revalidate( false );
	repaint();
    }

    /**
    * Gets the title of the axis.
    */
    public String getTitle()
    {
	return ((P2DAxisModelInterface)model).getTitle( this );
    }

    /**
    * Sets the title of the axis.
    */
    public void setTitle( String newTitle )
    {
        String old = ((P2DAxisModelInterface)model).getTitle( this );
	((P2DAxisModelInterface)model).setTitle( this, newTitle );
	firePropertyChange( "Title", old, newTitle );
	FwkChangeRegistry.register( this, "Title" );
    }

    /**
    * Returns the attributed title.
    *
    * @return the array with the attributed title.
    */
    public FwkArrayInterface getAttributedTitle()
    {
	return ((P2DAxisModelInterface)model).getAttributedTitle( this );
    }

    /**
    * Sets the title attributor.
    *
    * @param attributor the new attributor for the title.
    */
    public void setTitleAttributor( P2DAttributorInterface attributor )
    {
        P2DAttributorInterface old = ((P2DAxisModelInterface)model).getTitleAttributor( this );
	((P2DAxisModelInterface)model).setTitleAttributor( this, attributor );
	firePropertyChange( "TitleAttributor", old, attributor );
	FwkChangeRegistry.register( this, "TitleAttributor" );
    }

    /**
    * Returns the title attributor.
    *
    * @return the attributor for the attributed title.
    */
    public P2DAttributorInterface getTitleAttributor()
    {
	return ((P2DAxisModelInterface)model).getTitleAttributor( this );
    }

    /**
    * Adds the given channel to the axis.
    *
    * @param channel the new channel associated to the axis.
    */
    public void addChannel( P2DChannelInterface channel )
    {
	((P2DAxisModelInterface)model).addChannel( this, channel );
    }

    /**
    * Removes the given channel from the axis.
    *
    * @param channel the channel to remove.
    */
    public void removeChannel( P2DChannelInterface channel )
    {
	((P2DAxisModelInterface)model).removeChannel( this, channel );
    }

    /**
    * Returns all channels that are associated to the axis.
    *
    * @return an iterator over all channels that are associated to the axis.
    */
    public Iterator getChannels()
    {
	return ((P2DAxisModelInterface)model).getChannels( this );
    }

    /**
    * Returns the position of the axis inside the rectangle defined by axis
    * position and origin and diagonal of the container.
    */
    public double getPosition()
    {
	return ((P2DAxisModelInterface)model).getPosition( this );
    }

    /**
    * Sets the position of the axis inside the rectangle defined by axis
    * position and origin and diagonal of the container.
    */
    public void setPosition( double newPosition )
    {
        double old = ((P2DAxisModelInterface)model).getPosition( this );
	((P2DAxisModelInterface)model).setPosition( this, newPosition );
	firePropertyChange( "Position", old, newPosition );
	FwkChangeRegistry.register( this, "Position" );
    }

    /**
    * Returns the position of the tick on the axis.
    *
    * @return The position of the tick on the axis.
    */
    public FwkArrayInterface getTickvalues()
    {
	return ((P2DAxisModelInterface)model).getTickvalues( this );
    }

    /**
    * Returns the attributed tick values of the axis.
    *
    * @return The attributed tick values of the axis.
    */
    public FwkArrayInterface getAttributedTickvalues()
    {
	return ((P2DAxisModelInterface)model).getAttributedTickvalues( this );
    }

    /**
    * Sets the location label attributor.
    *
    * @param attributor the new attributor for the location labels.
    */
    public void setTickvalueAttributor( P2DAttributorInterface attributor )
    {
        P2DAttributorInterface old = ((P2DAxisModelInterface)model).getTickvalueAttributor( this );
	((P2DAxisModelInterface)model).setTickvalueAttributor( this, attributor );
	firePropertyChange( "TickvalueAttributor", old, attributor );
	// The registry key uses a capital V, unlike the property name "TickvalueAttributor".
	FwkChangeRegistry.register( this, "TickValueAttributor" );
    }

    /**
    * Returns the location label attributor.
    *
    * @return the attributor for the location labels.
    */
    public P2DAttributorInterface getTickvalueAttributor()
    {
	return ((P2DAxisModelInterface)model).getTickvalueAttributor( this );
    }

    /**
    * Returns the current length of the ticks.
    */
    public double getTicklen()
    {
	return ((P2DAxisModelInterface)model).getTicklen( this );
    }

    /**
    * Sets the ticklen of the axis to the given value.
    */
    public void setTicklen( double newTicklen )
    {
        double old = ((P2DAxisModelInterface)model).getTicklen( this );
	((P2DAxisModelInterface)model).setTicklen( this, newTicklen );
	firePropertyChange( "Ticklen", old, newTicklen );
	FwkChangeRegistry.register( this, "Ticklen" );
    }

    /**
    * Returns the type of the axis, e.g. range on x axis without any transformation.
    */
    public P2DAxisTypeInterface getType()
    {
	return ((P2DAxisModelInterface)model).getType( this );
    }

    /**
    * Sets the type of the axis.
    */
    public void setType( P2DAxisTypeInterface newType )
    {
        P2DAxisTypeInterface old = ((P2DAxisModelInterface)model).getType( this );
	((P2DAxisModelInterface)model).setType( this, newType );
	firePropertyChange( "Type", old, newType );
	FwkChangeRegistry.register( this, "Type" );
	// The type decides both the direction and the scaling of the axis, so layout is redone before
	// the repaint.
	revalidate( false );
	repaint();
    }

    /**
    * Returns the current setting of the local logarithmizing of the axis.
    */
    public boolean getLog()
    {
	return ((P2DAxisModelInterface)model).getLog( this );
    }

    /**
    * Sets the current setting of the local logarithmizing of the axis to the
    * given value.
    */
    public void setLog( boolean flag )
    {
        boolean old = ((P2DAxisModelInterface)model).getLog( this );
	((P2DAxisModelInterface)model).setLog( this, flag );
	firePropertyChange( "Log", old, flag );
	FwkChangeRegistry.register( this, "Log" );
	// Switching to log scale changes the tick positions and the label widths, so a revalidation
	// comes before the repaint.
	revalidate( false );
	repaint();
    }

    /**
    * Sets the base that is used for the logarithmizing of the axis to the
    * given value.
    */
    public void setBase( double base )
    {
        double old = ((P2DAxisModelInterface)model).getBase( this );
	((P2DAxisModelInterface)model).setBase( this, base );
	firePropertyChange( "Base", old, base );
	FwkChangeRegistry.register( this, "Base" );
	revalidate( false );
	repaint();
    }

    /**
    * Returns the base that is used for the logarithmizing of the axis.
    *
    * @return the base that is used for the logarithmizing of the axis.
    */
    public double getBase()
    {
	return ((P2DAxisModelInterface)model).getBase( this );
    }

    /**
    * Switches the grid of the axis on or off.
    */
    public void setGrid( boolean flag )
    {
        boolean old = ((P2DAxisModelInterface)model).getGrid( this );
	((P2DAxisModelInterface)model).setGrid( this, flag );
	firePropertyChange( "Grid", old, flag );
	FwkChangeRegistry.register( this, "Grid" );
	// The grid only affects drawing, so a repaint is enough and no revalidation is needed.
	repaint();
    }

    /**
    * Returns the current grid settings.
    *
    * @return <code>true</code> if the grid is currently switched on, otherwise
    *       <code>false</code>.
    */
    public boolean getGrid()
    {
	return ((P2DAxisModelInterface)model).getGrid( this );
    }

    /** Sets the grid appearance.
    *
    * @param appearance the new grid appearance.
    */
    public void setGridAppearance( FwkAppearanceInterface appearance )
    {
        FwkAppearanceInterface old = ((P2DAxisModelInterface)model).getGridAppearance( this );
	((P2DAxisModelInterface)model).setGridAppearance( this, appearance );
	firePropertyChange( "GridAppearance", old, appearance );
	FwkChangeRegistry.register( this, "GridAppearance" );
	repaint();
    }

    /** Returns the current grid appearance.
    *
    * @return the current grid appearance.
    */
    public FwkAppearanceInterface getGridAppearance()
    {
	return ((P2DAxisModelInterface)model).getGridAppearance( this );
    }

    /** Sets the grid color.
    *
    * @param color the new grid color.
    */
    public void setGridColor( Color color )
    {
	Color old = ((P2DAxisModelInterface)model).getGridColor( this );
	((P2DAxisModelInterface)model).setGridColor( this, color );
	firePropertyChange( "GridColor", old, color );
	FwkChangeRegistry.register( this, "GridColor" );
	repaint();
    }

    /** Returns the current grid color.
    *
    * @return the current grid color.
    */
    public Color getGridColor()
    {
	return ((P2DAxisModelInterface)model).getGridColor( this );
    }

    /** Sets the grid transparency.
    *
    * @param transparency the new grid transparency.
    */
    public void setGridTransparency( float transparency )
    {
        float old = ((P2DAxisModelInterface)model).getGridTransparency( this );
	((P2DAxisModelInterface)model).setGridTransparency( this, transparency );
	firePropertyChange( "GridTransparency", old, transparency );
	FwkChangeRegistry.register( this, "GridTransparency" );
	repaint();
    }

    /** Returns the current grid transparency.
    *
    * @return the current grid transparency.
    */
    public float getGridTransparency()
    {
	return ((P2DAxisModelInterface)model).getGridTransparency( this );
    }

    /** Draws the grid according to given grid range into the given graphics context.
    */
    public void drawGrid( Graphics2D g, P2DRange1DInterface range )
    {
	((P2DAxisViewInterface)view).drawGrid( this, g, range );
    }

    /** Zooms into the axis.
    */
    public void zoomIn()
    {
	((P2DAxisModelInterface)model).zoomIn( this );
    }

    /** Zooms out from the axis.
    */
    public void zoomOut()
    {
	((P2DAxisModelInterface)model).zoomOut( this );
    }

    /** Moves to the end of the range.
    */
    public void toEndOfRange()
    {
	((P2DAxisModelInterface)model).toEndOfRange( this );
    }

    /** Moves to the beginning of the range.
    */
    public void toBeginOfRange()
    {
	((P2DAxisModelInterface)model).toBeginOfRange( this );
    }

    /** Shifts the current range to the next window.
    */
    public void nextRangeWindow()
    {
	((P2DAxisModelInterface)model).nextRangeWindow( this );
    }

    /** Shifts the current range to the previous window.
    */
    public void prevRangeWindow()
    {
	((P2DAxisModelInterface)model).prevRangeWindow( this );
    }

    /** Shifts the current range by one step forward.
    */
    public void nextRangeStep()
    {
	((P2DAxisModelInterface)model).nextRangeStep( this );
    }

    /** Shifts the current range by one step back.
    */
    public void prevRangeStep()
    {
	((P2DAxisModelInterface)model).prevRangeStep( this );
    }

    /** Sets the full resolution of the range of the axis.
    */
    public void setFullResolution( P2DContainerInterface container )
    {
	((P2DAxisModelInterface)model).setFullResolution( this, container );
    }

    /**
    * Returns the number of ticks.
    */
    public int getTickCount()
    {
	return ((P2DAxisModelInterface)model).getTickCount( this );
    }

    /**
    * Sets the number of ticks.
    */
    public void setTickCount( int ticks )
    {
        int old = ((P2DAxisModelInterface)model).getTickCount( this );
	// No event, registration or repaint happens when the count is unchanged.
	if ( old != ticks )
	{
	    ((P2DAxisModelInterface)model).setTickCount( this, ticks );
	    firePropertyChange( "TickCount", old, ticks );
	    FwkChangeRegistry.register( this, "TickCount" );
	    repaint();
	}
    }

    /**
    * Sets the calculator of the nice number calculator for the given axis.
    */
    public void setNiceNumberCalculator( P2DRange1DInterface calculator )
    {
	// A null calculator is silently ignored, so the current one stays in place.
	if ( calculator != null )
	{
	    P2DRange1DInterface old = ((P2DAxisModelInterface)model).getNiceNumberCalculator( this );
	    ((P2DAxisModelInterface)model).setNiceNumberCalculator( this, calculator );
	    firePropertyChange( "NiceNumberCalculator", old, calculator );
	    FwkChangeRegistry.register( this, "NiceNumberCalculator" );
	    repaint();
	}
    }

    /**
    * Returns the current calculator of the nice number calculator for the given axis.
    */
    public P2DRange1DInterface getNiceNumberCalculator()
    {
	return ((P2DAxisModelInterface)model).getNiceNumberCalculator( this );
    }
}
