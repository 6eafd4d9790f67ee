/*
 * Shows one column data item in a panel and offers a menu with help, XML dump, a send-to-layouter
 * entry, page format, print and exit. setColumn moves this object's change-listener registration
 * from the old column to the new one and passes the column to the panel if it exists; getPanel
 * does the same when it builds the panel later, so either call can come first. An inner consumer
 * watches the application bus for layouter items and keeps the ToLayouter command's sensitivity in
 * step with whether any are present. Change events from the column are received but ignored.
 */
package com.calvato.columndisplay;

import com.calvato.fwk.FwkApplication;
import com.calvato.fwk.FwkApplicationBus;
import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDataBus;
import com.calvato.fwk.FwkDescription;
import com.calvato.fwk.FwkFrame;
import com.calvato.fwk.FwkInfoBusConsumer;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.command.FwkDumpToXMLCommand;
import com.calvato.fwk.command.FwkExitCommand;
import com.calvato.fwk.command.FwkPageFormatCommand;
import com.calvato.fwk.command.FwkPrintCommand;
import com.calvato.fwk.factory.FwkDescriptionFactory;
import com.calvato.interfaces.fwk.FwkColumnAccessInterface;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.fwk.FwkPanelInterface;
import com.calvato.interfaces.p2d.P2DComponentInterface;
import com.calvato.interfaces.p2d.P2DLayoutableInterface;
import com.calvato.interfaces.p2d.P2DLayouterInterface;

import javax.infobus.DataItemAddedEvent;
import javax.infobus.DataItemChangeListener;
import javax.infobus.DataItemDeletedEvent;
import javax.infobus.DataItemRevokedEvent;
import javax.infobus.DataItemValueChangedEvent;
import javax.infobus.InfoBusItemAvailableEvent;
import javax.infobus.InfoBusItemRevokedEvent;
import javax.infobus.RowsetCursorMovedEvent;

public class ColumnDisplay extends FwkApplication
	implements DataItemChangeListener, P2DLayoutableInterface
{
// version
public static final String version = "$Revision: 1.4 $";
public String getVersion() { return "$Revision: 1.4 $"; }

// static descriptor
protected static final FwkDescriptionInterface descriptor = new FwkDescription();
/**
 * Runs once when the class loads, so every instance shares one filled-in descriptor, which reaches
 * each instance through getDescriptor.
 */
static
{
	descriptor.setAuthor( "Jane Roe" );
	descriptor.setBuild( "$Revision: 1.4 $" );
	descriptor.setDescription( "The Data Manager." );
	descriptor.setTitleName( "ColumnDisplay.Text.Title" );
	descriptor.setName( ColumnDisplay.class.getName() );
	descriptor.setClassName( ColumnDisplay.class.getName() );
	descriptor.setIconKey( "Icon.Display" );
	descriptor.setCreationDate( "$Date: 2007/06/28 06:56:36 $", null );
}

// getDescriptor
public static FwkDescriptionInterface getDescriptor()
{
// The factory gets both the class and the built-in descriptor, and its result is returned
// unchanged.
return ( FwkDescriptionFactory.getDescriptor
	( ColumnDisplay.class, ColumnDisplay.descriptor ) );
}

/**************************************************************************/

// the p2d layouter artifact consumer
LayouterConsumer layouterConsumer = null;

// the column artifact consumer
ColumnConsumer consumer;

/**
 * Null until setColumn is called with a column.
 */
FwkColumnAccessInterface column = null;

public ColumnDisplay()
{
// The layouter consumer is built before register(); its constructor calls checkLayouter, which
// finds no ToLayouter command yet because commands are built lazily in getCommands.
super();

	// set descriptor
	setDescriptor( getDescriptor() );

	// set layouter consumer
	layouterConsumer = new LayouterConsumer();

	// register with infobus
	register();
}

public void setColumn( FwkColumnAccessInterface col )
{
	// Leaving the previous column first means this object listens to at most one column; passing
	// null only detaches and leaves the title unchanged.
	if ( column != null ) column.removeDataItemChangeListener( this );

	column = col;

	if ( column != null )
	{
		column.addDataItemChangeListener( this );

		// When the panel does not exist yet, getPanel hands it the column as it creates the panel.
		if ( panel != null ) ((ColumnDisplayPanel)panel).setColumn( column );
	}

	// set title name
	if ( column != null )
		setTitleName
			( FwkPropertyBus.getProperty( "ColumnDisplay.Text.Title" )
				+ " - " + column.getName() );
}

public FwkColumnAccessInterface getColumn() { return ( column ); }
/**
 * Dereferences column without a check, so it throws NullPointerException before a column is set.
 */
public String getColumnName() { return ( column.getName() ); }

public P2DLayouterInterface getLayouter()
{
	P2DLayouterInterface[] layouters = layouterConsumer.getLayouters();
	P2DLayouterInterface ret = null;

	// With three layouters on the bus, the one at index 0 is returned; with none, or a null array,
	// the result is null.
	if ( layouters != null && layouters.length != 0 )
		ret = layouters[0];

return ( ret );
}

public void run() {}

public boolean exit()
{
	// Removing the listener stops the column from calling back into an application that has
	// exited.
	if ( column != null ) column.removeDataItemChangeListener( this );

return ( super.exit() );
}

/**************************************************************************/

public FwkCommandInterface[] getCommands()
{
	// The menu is built only while commandsAvailable reports false; otherwise the stored commands
	// are returned as they are.
	if ( !commandsAvailable() )
	{
		// -----------------
		// ColumnDisplay
		// -----------------
		// Help
		// --Help Broker
		// File
		// --Dump to XML
		// ----------------
		// --To Layouter
		// ----------------
		// --Page Format
		// --Print
		// ----------------
		// --Exit
		// -----------------

		// super commands
		super.getCommands( this );

		// help command
		FwkCommandInterface parent = super.getCommand( "Help" );

		// A Help menu already provided by the superclass is reused; only when none exists is a new
		// one inserted at index 0.
		if ( parent == null )
		{
		parent = new FwkCommand( this );
		parent.setTextKey( "Text.Help" );
		parent.setCommandName( "Help" );
		parent.setIconKey( "Icon.Help" );

		addCommand( 0, parent );
		}

		FwkCommandInterface cmd = new FwkCommand( this );
		cmd.setTextKey( "ColumnDisplay.Text.HelpBroker" );
		cmd.setCommandName( "HelpBroker" );
		cmd.setIconKey( "Icon.FwkHelpBroker" );
		cmd.setHelpID( getClass().getName() );
		
		parent.addCommand( cmd );

		// file command
		parent = new FwkCommand( this );
		parent.setTextKey( "ColumnDisplay.Text.File" );
		parent.setCommandName( "File" );

		// Inserting File at index 0 after Help places File ahead of a Help menu that was just
		// added at index 0.
		addCommand( 0, parent );

		cmd = new FwkDumpToXMLCommand( this );
		parent.addCommand( cmd );

		// to layouter command
		cmd = new FwkCommand();
		// A separator is a plain command with only the separator flag set.
		cmd.setSeparator( true );

		parent.addCommand( cmd );

		cmd = new LayouterCommand( this );
		parent.addCommand( cmd );

		// page format/print commands
		cmd = new FwkCommand();
		cmd.setSeparator( true );

		parent.addCommand( cmd );

		cmd = new FwkPageFormatCommand( this );
		parent.addCommand( cmd );

		cmd = new FwkPrintCommand( this );
		parent.addCommand( cmd );

		// separator
		cmd = new FwkCommand();
		cmd.setSeparator( true );

		parent.addCommand( cmd );

		// exit command
		cmd = new FwkExitCommand( this );
		parent.addCommand( cmd );

		// The ToLayouter command exists only now, so its sensitivity is set here.
		layouterConsumer.checkLayouter();
	}

return ( super.getCommands() );
}

public FwkPanelInterface getPanel()
{
	// Built once; getColumn may still be null here.
	if ( panel == null )
	{
	panel = new ColumnDisplayPanel( this );
	((ColumnDisplayPanel)panel).setColumn( getColumn() );
	}

return ( panel );
}

public P2DComponentInterface getTopLevelComponent()
{
// Relies on getPanel having run first; before that panel is null and this call throws.
return ( ((ColumnDisplayPanel)panel).getText() );
}

/**************************************************************************/

public void dataItemAdded( DataItemAddedEvent event ) {}
/**
 * These events are accepted and ignored, so changes in the column's data do not trigger any action
 * here.
 */
public void dataItemDeleted( DataItemDeletedEvent event ) {}
public void dataItemRevoked( DataItemRevokedEvent event ) {}
public void dataItemValueChanged( DataItemValueChangedEvent event ) {}
public void rowsetCursorMoved( RowsetCursorMovedEvent event ) {}

/**************************************************************************/

public static void main( String[] args )
{
	// initialize fwk container
	FwkContainer.initialize( args );

	// make frame
	FwkFrame fwkFrame = new FwkFrame( ColumnDisplay.descriptor.getName() );

	// start
	fwkFrame.start();
}

/**************************************************************************/
// layouter consumer
public class LayouterConsumer
	extends FwkInfoBusConsumer
{
	public LayouterConsumer()
	{
	// Adding the outer object's hash code to the name gives each ColumnDisplay its own consumer
	// name on the application bus; the MIME type restricts it to layouter items.
	super( "LayouterConsumer" + "[" + ColumnDisplay.this.hashCode() + "]@"
		+ FwkApplicationBus.BUSNAME,
			FwkContainer.getMimeType( P2DLayouterInterface.class ) );

		// check commands
		checkLayouter();
	}

	/**
	 * Each arrival or removal of a layouter item rechecks whether the ToLayouter command should be
	 * enabled.
	 */
	public void dataItemAvailable( InfoBusItemAvailableEvent ev )
	{
		// check commands
		checkLayouter();
	}

	public void dataItemRevoked( InfoBusItemRevokedEvent ev )
	{
		// check commands
		checkLayouter();
	}

	protected void checkLayouter()
	{
		FwkCommandInterface cmd = ColumnDisplay.this.getCommand( "ToLayouter" );

		if ( cmd != null )
		{
			Object[] layouters = getLayouters();
			// Sensitive only when at least one layouter is found; a null or empty result disables
			// the command.
			cmd.setSensitivity( !( layouters == null || layouters.length == 0 ) );
		}
	}

	public P2DLayouterInterface[] getLayouters()
	{
	P2DLayouterInterface[] ret = null;
	// The wildcard name asks for items of any name, narrowed to those matching the layouter data
	// flavor.
	Object[] layouters =
		findMultipleDataItems( "*", FwkContainer.getDataFlavor( P2DLayouterInterface.class ) );

		if ( layouters != null && layouters.length != 0 )
		{
		ret = new P2DLayouterInterface[ layouters.length ];
		// Copying into a typed array gives callers P2DLayouterInterface[]; when nothing is found
		// the method returns null, not an empty array.
		System.arraycopy( layouters, 0, ret, 0, layouters.length );
		}

	return ( ret );
	}
}

/**************************************************************************/
// column consumer
public class ColumnConsumer
	extends FwkInfoBusConsumer
{
	public ColumnConsumer()
	{
	// Named like the layouter consumer but on the data bus, matching column items by their
	// framework MIME type.
	super( "ColumnConsumer" + "[" + ColumnDisplay.this.hashCode() + "]@"
		+ FwkDataBus.BUSNAME,
		FwkContainer.getFwkMimeType( FwkColumnAccessInterface.class ) );
	}

	/**
	 * Both callbacks are empty, so columns appearing or being revoked on the data bus cause no
	 * action here.
	 */
	public void dataItemAvailable( InfoBusItemAvailableEvent ev )
	{
	}
	
	public void dataItemRevoked( InfoBusItemRevokedEvent ev )
	{
	}

}


}
