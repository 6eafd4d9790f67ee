package com.calvato.fwk.dialog;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkFileFilter;
import com.calvato.fwk.factory.FwkDialogFactory;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;
import com.calvato.interfaces.fwk.FwkPropertyChangeListenerInterface;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

/**
 *	A dialog panel that is a simplified user oriented version of the <code>JFileChooser</code>
 *	dialog.
 *<br>
 *	ATTENTION: The language of the column headers is taken from the Locale of the
 *	<code>FwkContainer</code>.
 *
 *	@todo Should be able to handle LaF of FwkComponents properly. This is still a problem.
 *	@todo Create popup menu on right click.
 *	@todo Implement actions of popup menu.
 */
public
class FwkFileDialogPane
extends FwkDialogPane
implements FwkPropertyChangeListenerInterface, ListSelectionListener {

	// --- STATIC ---

	public static final String version =				"$Revision: 1.4 $";

	/**
	*	Prefix to be used in Message Bundle file ("<prefix>.properties") if
	*	there is no other prefix specified for the usage with the
	*	<em>FwkDialogPane</em>.
	*	@see com.calvato.fwk.dialog.FwkDialogPane
	*/
	public static final String DEFAULT_PREFIX =	"Fwk";

	/**
	*	<tt>true</tt> if the language of the container Locale is German.
	*/
	static boolean deLang;

	static {
		// The language is read once when the class loads; later changes to the container Locale do
		// not affect headers or date formats.
		Locale locale = FwkContainer.getLocale();
		deLang = locale.getLanguage().compareTo( "de" ) == 0;
	}

	// --- INSTANCE ---

	public
	String getVersion() { return version; }

	/**
	*	Prefix value used to construct keys from symbolKey Strings to
	*	retrieve Strings from the (Locale specific) Label bundle in order
	*	to construct symbolNames as shown on the buttons of the dialog.
	*<br>
	*	Initially, this value is set to <em>DEFAULT_PREFIX</em>.
	*/
	protected
	String prefix =						DEFAULT_PREFIX;

	/**
	*	Value passed from the calling application.
	*/
	protected
	FwkFileDialogPaneValue initialValue;

	/**
	*	Current value of the dialog.
	*	If there is no value, this will be <code>null</code>.
	*/
	protected
	FwkFileDialogPaneValue currentValue;

	/**
	*	Button to create a new directory in the current directory (if allowed).
	*/
	protected
	JButton newButton;

	protected
	TableModel tm;
	protected
	JTable table;
	protected
	JTextField textField;
	protected
	FileEntry[] entries;


	/**
	*	Creates an empty instance of the <code>FwkFileDialogPane</code>.
	*<br>
	*	The initial value as well as the current value are left uninitalized
	*	which means that they are set to <code>null</code> in both cases. Furthermore
	*	the <code>prefix</code> of this component is set to the <em>DEFAULT_PREFIX</em>
	*	value.
	*/
	public
	FwkFileDialogPane() {

	}

	/**
	*	Creates a new <code>FwkFileDialogPane</code> using the initial value
	*	and prefix specified on the parameter line.
	*
	*	@param prefix String used to construct keys from <em>symbolKey</em> Strings.
	*	@param value Initial value of this dialog panel. The current value is a copy of it.
	*/
	public
	FwkFileDialogPane( String prefix , FwkFileDialogPaneValue value ) {
		this( prefix, null, value );
	}

	/**
	*	Creates a new <code>FwkFileDialogPane</code> using the title, initial value
	*	and prefix specified on the parameter line.
	*
	*	@param prefix String used to construct keys from <em>symbolKey</em> Strings.
	*	@param title Title directly shown to the user.
	*	@param value Initial value of this dialog panel. The current value is a copy of it.
	*/
	public
	FwkFileDialogPane( String prefix, String title, FwkFileDialogPaneValue value ) {

		super( title );

		if( prefix != null ) {

			this.prefix = prefix;
		} else {
			// There may be no prefix - in this case the default prefix is used.
			this.prefix =	DEFAULT_PREFIX;
		}
		this.initialValue =	value;
		// The pane works on a clone, so edits never reach the caller's value object; value must
		// not be null here.
		this.currentValue =	(FwkFileDialogPaneValue) value.clone();

		createPane();
	}

	/**
	*	Method that creates the layout of the file table.
	*/
	public
	void createPane() {

		tm =						new TableModel();
		table =						new JTable( tm );
		// Drawing the grid in the background colour hides the grid lines.
		table.setGridColor(			table.getBackground() );
		// Column 0 reports Object as its class (AbstractTableModel default), so this renderer
		// becomes the default for every column.
		table.setDefaultRenderer(	table.getColumnClass( 0 ), new CellRenderer() );
		table.setIntercellSpacing(	new Dimension( 7,1 ) );
		table.getSelectionModel().addListSelectionListener( this );
		table.addMouseListener( new MouseListener() );

		JScrollPane scroll =	new JScrollPane( table );

		textField =	new JTextField();

		setLayout( new BorderLayout() );

		add( BorderLayout.CENTER,	scroll );
		add( BorderLayout.SOUTH, 	textField );

		updateGUI();
	}

	/**
	*	Updates the file table and the text field from the current value of the pane.
	*/
	protected
	void updateGUI() {

		if( currentValue != null ) {
			// Filenames.
			File dir =		currentValue.getPathFile();
			// listFiles returns null when the path is not a readable directory; that case and an
			// empty directory both clear the table.
			File[] list =	dir.listFiles();

			if( list != null && list.length != 0 ) {

				// Copy files entries.
				entries =	new FileEntry[ list.length ];

				for( int i = list.length -1; i >= 0; i-- ) {
					entries[ i ] =	new FileEntry( list[ i ] );
				}
				// Sorting uses FileEntry.compareTo, which groups directories apart from files.
				Arrays.sort( entries );
			} else {

				entries =	null;
			}

			tm.setFiles( entries );

			String v;

			String[] arr =	currentValue.getFilenames();

			// Several names are shown as a comma-separated list of quoted names, for example
			// "a.xml","b.html"; a single name is shown without quotes.
			if( arr.length > 1 ) {
				// More than one file name.
				StringBuffer buf =	new StringBuffer();

				buf.append( new StringBuffer().append( "\"" ).append( arr[ 0 ] ).append( "\"" ).toString() );
				int size =				arr.length;
				for( int i = 1; i < size; i++ ) {
					buf.append( new StringBuffer().append( ",\"" ).append( arr[ i ] ).append( "\"" ).toString() );
				}

				v = buf.toString();

			} else if( arr.length > 0 ) {

				v = arr[ 0 ];

			} else {

				v = "";
			}

			textField.setText( v );

		} else {

			tm.setFiles( null );
			textField.setText( "" );
		}

	}

	/**
	*	Add all labeled components out of the <em>components</em> array to the
	*	<em>compList</em> list.
	*<br>
	*	Panels are searched recursively. The <code>compList</code> is used
	*	to contain the components (currently buttons, labels and toggle buttons)
	*	from that array that have a label.
	*	@param compList <code>List</code> where all components with label are contained.
	*	@param components Array of components to check for a label.
	*/
	protected
	void getLabeledComponents( ArrayList compList, Component[] components ) {

		for( int i = 0; i < components.length; i++ ) {

			// Nested JPanels are searched recursively; other containers are neither searched nor
			// collected.
			if( components[ i ] instanceof JPanel ) {
				getLabeledComponents( compList, ( (Container) components[ i ] ).getComponents() );
			}
			else if( components[ i ] instanceof JButton || components[ i ] instanceof JLabel || components[ i ] instanceof JToggleButton ) {
				compList.add( components[ i ] );
			}
		}
	}

	/**
	*	Retrieves the currently selected value of this dialog pane.
	*<br>
	*	Note that this value is alway a copy of the internal dialog pane value.
	*
	*	@return A copy of the current value (a <code>FwkFileDialogPaneValue</code>).
	*	@see FwkDialogPaneValueInterface
	*/
	public
	FwkDialogPaneValueInterface getSelectedValue() {

		// currentValue is null after the no-argument constructor, so this call then throws.
		if( textField != null ) {
			currentValue.setFilenames( parseFilenames( textField.getText() ) );
		}
		return (FwkFileDialogPaneValue) currentValue.clone();
	}

	/**
	*	Splits the text field contents into file names, using the same format as
	*	<code>updateGUI</code>: several quoted names separated by commas, or one unquoted name.
	*/
	private static
	String[] parseFilenames( String text ) {

		if( text == null || text.trim().length() == 0 ) {
			return new String[ 0 ];
		}
		if( !text.trim().startsWith( "\"" ) ) {
			return new String[] { text };
		}
		ArrayList names =	new ArrayList();
		int i =				0;
		while( i < text.length() ) {
			int start =	text.indexOf( '"', i );
			if( start < 0 ) {
				break;
			}
			int end =	text.indexOf( '"', start + 1 );
			if( end < 0 ) {
				names.add( text.substring( start + 1 ) );
				break;
			}
			names.add( text.substring( start + 1, end ) );
			i =	end + 1;
		}
		return (String[]) names.toArray( new String[ names.size() ] );
	}

	/**
	*	Sets the value of the <code>FwkFileDialogPane</code> explicitly.
	*	Parameter may be <code>null</code>; in that case a new <code>currentValue</code>
	*	is created and used afterwards. Otherwise a copy of the parameter becomes
	*	the <code>currentValue</code>.
	*
	*	@param newValue The new value of this dialog pane, a <code>FwkFileDialogPaneValue</code>.
	*	@see FwkDialogPaneValueInterface
	*/
	public
	void setSelectedValue( FwkDialogPaneValueInterface newValue ) {

		// The new value must be an FwkFileDialogPaneValue, or the cast throws ClassCastException.
		// The table and text field are not refreshed here.
		if( newValue != null ) {
			// There IS a current value
			currentValue =	(FwkFileDialogPaneValue) ( (FwkFileDialogPaneValue) newValue ).clone();
		}
		else {
			// There is NO current value.
			currentValue =	new FwkFileDialogPaneValue();
		}
	}

	protected
	void setNewButtonVisibility( String visibility ) {
	}

	protected
	void setCurrentDirectory( String currentDirectory ) {
	}

	protected
	void setFileFilter( FwkFileFilter fileFilter ) {
	}

	protected
	void setSelectedFile( String selectedFile ) {
	}

	public
	void propertyChange( PropertyChangeEvent ev ) {

		ev.getPropertyName();
	}

	/**
	 * This method is called whenever the user selects another row in the table
	 */
	public
	void valueChanged( ListSelectionEvent e ) {
		// Selected rows index straight into entries, so entries and the table model must stay in
		// the same order.
		int[] sel =	table.getSelectedRows();

		String v;

		int size =		sel.length;
		if( size > 1 ) {
			// More than one file name.
			StringBuffer buf =	new StringBuffer();

			buf.append( new StringBuffer().append( "\"" ).append( entries[ sel[ 0 ] ].file.getName() ).append( "\"" ).toString() );
			for( int i = 1; i < size; i++ ) {
				buf.append( new StringBuffer().append( ",\"" ).append( entries[ sel[ i ] ].file.getName() ).append( "\"" ).toString() );
			}

			v = buf.toString();

		} else if( size > 0 ) {

			v = entries[ sel[ 0 ] ].file.getName();

		} else {

			v = "";
		}

		textField.setText( v );
	}

	// --- INNER CLASSES ---

	class MouseListener
	extends MouseAdapter {

		public
		void mouseReleased( MouseEvent ev ) {

			if( ev.getClickCount() == 1 ) {

				// One click
				if( ev.getModifiers() == MouseEvent.BUTTON3_MASK ) {

					// Mouse button 3
					int[] sel =	FwkFileDialogPane.this.table.getSelectedRows();

					if( sel.length == 1 ) {
						// One file selected
						System.out.println( "PopupMenu hochfahren." );
					}
				}
			}
		}

	}

	class TableModel
	extends AbstractTableModel {

		FileEntry[] files;

		public
		TableModel() {
			this( null );
		}

		public
		TableModel( FileEntry[] list ) {

			setFiles( list );
		}

		public
		void setFiles( FileEntry[] list ) {

			if( list == null ) {
				files =			new FileEntry[ 0 ];
			} else {
				files =	new FileEntry[ list.length ];
				// The model keeps its own copy of the array, so later changes to the caller's
				// array do not alter the rows.
				System.arraycopy( list, 0, files, 0, list.length );
			}

			fireTableDataChanged();
		}

		// Returns the value for the cell at columnIndex and rowIndex.

		public
		Object getValueAt( int row, int column ) {

			return files[ row ];
		}

		// Returns the name of the column at columnIndex.

		public
		String getColumnName( int col ) {

			String ret =	"";

			if( deLang ) {
				// German defaults
				switch(col) {
					case 0: ret =	"Name";
							break;
					case 1: ret =	"Größe";
							break;
					case 2: ret =	"Geändert am";
							break;
						default:
							// Adding a char and an int gives an int, so column 3 is headed "68",
							// not a letter.
							ret = "" + ('A' + col);
				}
			}
			else {
				// English defaults
				switch(col) {
					case 0:	ret =	"Name";
							break;
					case 1: ret =	"Size";
							break;
					case 2:	ret =	"Modification Date";
							break;
						default:
							ret = "" + ('A' + col);
				}
			}

			return ret;
		}

		// Returns the number of rows in the model.

		public
		int getRowCount() {
			return files.length;
		}

		public
		int getColumnCount() {
			return 3;
		}

		public
		boolean isCellEditable( int rowIndex, int columnIndex ) {
			// Only the name column is editable
			return columnIndex == 0;
		}
	}

	class CellRenderer
	extends JLabel
	implements TableCellRenderer {

		Calendar		calendar;
		boolean			de_lang;
		SimpleDateFormat formatter;

		/**
		 * This chooser is used only to obtain platform file icons.
		 */
		JFileChooser fc =	new JFileChooser();

		public
		CellRenderer() {
			calendar =	Calendar.getInstance();

			if( deLang ) {
				formatter =	new SimpleDateFormat( "dd.MM.yyyy HH:mm:ss" );
			}
			else {
				formatter =	new SimpleDateFormat( "yyyy.MM.dd HH:mm:ss" );
			}
		}	

		/**
		 * This method is called each time a cell in a column using this renderer needs to be rendered.
		 */
		public
		Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column ) {

			// A null value returns the component with its previous text, icon and colours
			// unchanged.
			if( value != null ) { 

				FileEntry entry =		(FileEntry) value;

				switch( column ) {
					case 0:
						// NAME
						setHorizontalAlignment( SwingConstants.LEFT );
						setIcon( fc.getIcon( entry.file ) );

						setText( entry.file.getName() );
						break;

					case 1:
						// SIZE
						setHorizontalAlignment( SwingConstants.RIGHT );
						if( entry.file.isDirectory() ) {
							setText( "" );
						} else {
							// Integer division truncates: 1023 bytes shows "0 KB" and 2047 bytes
							// shows "1 KB".
							long kb	= entry.file.length() / 1024;
							setText( ""+ kb +" KB" );
						}
						setIcon( null );

						break;

					case 2:
						// DATE
						setHorizontalAlignment( SwingConstants.RIGHT );
						setText( formatter.format( new Date( entry.file.lastModified() ) ) );

						break;
				}

				if( isSelected ) {
					setOpaque( true );
					setBackground( Color.blue.darker() );
					setForeground( Color.yellow );
				}
				else {
					setOpaque( false );
					setBackground( table.getBackground() );
					setForeground( Color.black );
				}
			}

			return this;
		} 
	}

	class FileEntry
	implements Comparable{

		File file;

		public
		FileEntry( File file ) {

			this.file =	file;
		}

		public
		int compareTo( Object obj ) {

			File obj_file =	((FileEntry) obj ).file;

			// Two directories, or two files, compare by File order, which is case-sensitive on
			// some platforms.
			if( file.isDirectory() && obj_file.isDirectory() ) {

				return file.compareTo( obj_file );
			}
			else if( obj_file.isDirectory() ) {

				// The "{" prefix is compared ignoring case and sorts after letters, so a file
				// placed against a directory sorts after it: directories come first.
				return new StringBuffer().append( "{" ).append( file.getName() ).toString().compareToIgnoreCase( obj_file.getName() );
			}
			else if( file.isDirectory() ) {

				return file.getName().compareToIgnoreCase( new StringBuffer().append( "{" ).append( obj_file.getName() ).toString() );
			}

			return file.compareTo( obj_file );
		}

	}

/**
	 *	Method to test the complete dialog system.
	 */
	public static void main( String[] args ) {


			FwkContainer.initialize( args );


		JFileChooser chooser = new JFileChooser();

		int returnVal = chooser.showOpenDialog(null);

		if (returnVal == JFileChooser.APPROVE_OPTION) {

			System.out.println("You chose to open this file: " + chooser.getSelectedFile().getName());

		}

		FwkFileDialogPaneValue value = new FwkFileDialogPaneValue( );
		value.setFilenames( new String[] { "Andy.xml", "Karst.html" } );

		FwkFileDialogPane pane =			new FwkFileDialogPane( null, value );
		// Define a file filter to be used inside the dialog
		FwkFileFilter filter =	new FwkFileFilter();
		filter.addExtension( "xml" );
		filter.setDescription( "Extensible Markup Language Files" );
		value.setFileFilter( filter );
		FwkDialogPaneValueInterface val =			FwkDialogFactory.showDialog( null, "FwkFileChooserDialogPane - Test", "" , pane );

		if( val != null ) {
			System.out.println( "FwkFileDialogPane Properties:" );
			System.out.println( val );
			Iterator it =	val.getProperties();
			if( it != null ) {
				while( it.hasNext() ) {
					Object key =	it.next();
					System.out.println( new StringBuffer().append( "   Key: " ).append( key ).append( " / value:" ).append( val.getProperty( key.toString() ) ).toString() );
				}
			}
		}
		else {
			System.out.println( "No value returned from FwkFileChooserDialogPane." );
		}

		System.exit( 0 );
	}
}
