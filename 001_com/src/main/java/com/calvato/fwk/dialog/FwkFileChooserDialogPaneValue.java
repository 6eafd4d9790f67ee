package com.calvato.fwk.dialog;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkFileFilter;
import com.calvato.interfaces.fwk.FwkFileFilterInterface;

import java.io.File;

/**
 *	Container for the value of an FwkFileChooserDialogPane. In addition to the properties of
 *	an FwkDialogPaneValue there are the following:
 *	<table border="1" width="100%"><tr><td>
 *	<b>Registered Property Name</b></td><td><b>Access</b></td><td><b>Datatype/Value</b></td><td><b>Description</b>
 *	</td></tr>
 *	<tr>
 *		<td>NewButtonVisibility</td>
 *		<td>get/set</td>
 *		<td>String</td>
 *		<td>Visibility of the NewFolder button, either "visible" or "invisible". May be <code>null</code>.</td>
 *	</tr>
 *	<tr>
 *		<td>FileFilter</td>
 *		<td>get/set</td>
 *		<td>FwkFileFilter</td>
 *		<td>File filter to be used inside the file chooser dialog.</td>
 *	</tr>
 *	<tr>
 *		<td>ChoosableFileFilters</td>
 *		<td>get</td>
 *		<td>FwkFileFilters[]</td>
 *		<td>List of file filters to choose from inside the file chooser dialog. Returned array may be null.</td>
 *	</tr>
 *	<tr>
 *		<td>SelectedPath</td>
 *		<td>get</td>
 *		<td>String</td>
 *		<td>Fully qualified path of currently selected file.</td>
 *	</tr>
 *	<tr>
 *		<td>CurrentDirectory</td>
 *		<td>get/set</td>
 *		<td>String</td>
 *		<td>Name of current directory.</td>
 *	</tr>
 *	</table>
 *<br>
 *Note that there is the convenience <code>setSelectedPath</code> method available to choose the
 *initial path to be shown.
 *
 */
public
class FwkFileChooserDialogPaneValue
extends FwkDialogPaneValue {

	// --- STATIC ---

	public static final String CURRENT_DIRECTORY =		"CurrentDirectory";
	public static final String FILE_FILTER =			"FileFilter";
	public static final String NEW_BUTTON_VISIBILITY =	"NewButtonVisibility";
	public static final String SELECTED_FILE =			"SelectedFile";
	public static final String SELECTED_PATH =			"SelectedPath";

	public static final String CHOOSABLE_FILEFILTERS = 	"ChoosableFileFilters";
	public static final String VISIBLE =				"visible";
	public static final String INVISIBLE =				"invisible";

	// --- INSTANCE ---

	/**
	*	Name of the currently selected directory.
	*/
	protected
	String currentDirectory =						null;


	/**
	*	Index of the file filter which is shown in the dialog.
	*	The filter is either set explicitly or the first one is used
	*	if available.
	*	If -1 no file filter is set.
	*/
	protected
	int fileFilterIndex =							-1;

	/**
	*	File filter to select files inside the dialog.
	*	If there is none, this value may be <code>null</code>.
	*/
	protected
	FwkFileFilterInterface[] choosableFileFilters =				null;

	/**
	*	Name of the selected file inside the current directory.
	*/
	protected
	String selectedFile =									null;

	/**
	*	Visibility of the NewFolder button.
	*/
	protected
	String newButtonVisibility =							null;


	// --- OPERATIONS ---

	/**
	*	Creates a value with the user directory as current directory.
	*/
	public
	FwkFileChooserDialogPaneValue()
	{
		super();

		// A null argument makes setCurrentDirectory fall back to the user directory, so a new
		// value never starts with a null directory.
		setCurrentDirectory( null );
	}

	/**
	*	Retrieves the value of the <code>currentDirectory</code> property.
	*	@return The name of the current directory.
	*/
	public
	String getCurrentDirectory()
	{
		return currentDirectory;
	}

	/**
	*	Adds a filter to the choosable file filter list.
	*<br>
	*	This will recalculate the <code>fileFilterIndex</code> value as well
	*	as at least one element has to be in the list of choosable file filters
	*	in order to be changeable via the file chooser dialog.
	*<br>
	*	@param f File filter to add to list of filters.
	*/
	public
	void addChoosableFileFilter( final FwkFileFilterInterface f ) {

		// A null or empty array starts a fresh one-element list, and the new filter becomes the
		// selected one at index 0.
		if( choosableFileFilters == null || choosableFileFilters.length == 0 ) {

			choosableFileFilters =	new FwkFileFilterInterface[ 1 ];
			choosableFileFilters[ 0 ] =	f;
			fileFilterIndex =					choosableFileFilters.length -1;
		}
		else {
		// There is already an array - using it or enlarging it by one.
		// First check if filter is already in the list.
		int size =		choosableFileFilters.length;
		boolean found =	false;
		int i =			0;
		// Filters are compared with equals, so a filter equal to one already listed is never
		// appended a second time. If f is null and the array is not empty, equals is called on the
		// stored element with a null argument.
		while( !found && i < size ) {
			// The index is post-incremented before the loop tests found, so on a match i is one
			// past the matching position.
			found =		choosableFileFilters[ i++ ].equals( f );
		}
		if( !found ) {
			// The array grows by exactly one per new filter, and that new filter, at the last
			// position, becomes the selected one.
			FwkFileFilterInterface[] tmp =		new FwkFileFilterInterface[ choosableFileFilters.length +1 ];
			System.arraycopy( choosableFileFilters, 0, tmp, 0, choosableFileFilters.length );
			tmp[ choosableFileFilters.length ] =	f;
			choosableFileFilters =						tmp;
			fileFilterIndex = 							choosableFileFilters.length -1;
		}	
		else {
			// The found filter is in the list. Simply set index to the filters position
			// inside the list.
			fileFilterIndex = i -1;
		}
		}
	}
	/**
	*	Retrieves the value of the <code>choosableFileFilters</code> property. The
	*	identity of elements between the ones returned by this method and the ones
	*	inside the property itself is <emphasis>NOT</emphasis> maintained.
	*<br>
	*	If there are not choosable filters available <code>null</code> is returned
	*	instead.
	*	@return Array of available file filters; may be <code>null</code>.
	*/
	public
	FwkFileFilterInterface[] getChoosableFileFilters() {

		FwkFileFilterInterface[] ret =	null;

		// An empty list is reported as null, never as a zero-length array.
		if( choosableFileFilters != null && choosableFileFilters.length != 0 ) {
			// The copy is typed as FwkFileFilterInterface[], so any stored filter can be copied.
			ret =	new FwkFileFilterInterface[ choosableFileFilters.length ];
			System.arraycopy( choosableFileFilters, 0, ret, 0, choosableFileFilters.length );
		}

		return ret;
	}

	/**
	*	Sets the value of the <code>choosableFileFilters</code> property.
	*<br>
	*	This will reset the <code>fileFilterIndex</code> value to 0 if there
	*	is at least one filter in the list. Otherwise, this index will be set
	*	to -1 which indicates that there are no file filters to choose from.
	*	@param newFilters New value of the property; maybe <code>null</code>
	*/
	public
	void setChoosableFileFilters( FwkFileFilterInterface[] newFilters ) {

		if( newFilters == null || newFilters.length == 0 ) {
			choosableFileFilters =	null;
			fileFilterIndex =		-1;
		}
		else {
			// The internal array is typed FwkFileFilterInterface[], so any filter class can be stored.
			choosableFileFilters =	new FwkFileFilterInterface[ newFilters.length ];
			System.arraycopy( newFilters, 0, choosableFileFilters, 0, newFilters.length );
			// Replacing the whole list always selects the first filter, discarding any earlier
			// selection.
			fileFilterIndex =		0;
		}
	}

	/**
	*	Retrieves the value of the <code>fileFilter</code> property.
	*	This value may be <code>null</code> if no file filter is set.
	*	@return The file filter of the dialog or <code>null</code>.
	*/
	public
	FwkFileFilterInterface getFileFilter() {

		// An index of -1 means no filter; any other index points into choosableFileFilters, which
		// every setter keeps in step with it.
		if( fileFilterIndex != -1 ) {
			return choosableFileFilters[ fileFilterIndex ];
		}
		return null;
	}

	/**
	*	Retrieves the value of the <code>newButtonVisibility</code> property.
	*	This value <emphasis>MAY</emphasis> be <code>null</code> as no initials are set
	*	automatically.
	*	@return Visibility of the NewButton (String)
	*/
	public
	String getNewButtonVisibility() {
		return newButtonVisibility;
	}

	/**
	*	Retrieves the absolute path of the current selection (directory or file).
	*	@return The (absolute) path of the selected file or directory.
	*	@see #getSelectedFile
	*/
	public
	String getSelectedPath() {

		// The path is built from the two strings; without a selected file the directory alone is
		// returned.
		if( selectedFile == null ) {
			return currentDirectory;
		}
		return new StringBuffer().append( currentDirectory ).append( File.separator ).append( selectedFile ).toString();
	}

	/**
	*	Retrieves the filename if a file is selected. This is just the filename
	*	without any leading path. In order to retrieve a fully qualified path 
	*	of the file, please, use the <code>getSelectedPath</code> method.
	*	@return The name of selected file inside currently selected directory.
	*/
	public
	String getSelectedFile() {
		return selectedFile;
	}

	/**
	*	Defines the visibility of the NewDirectory button inside the dialog.
	*<br>
	*	Parameter may be one of the following String value: <tt>VISIBLE</tt> or
	*	<tt>INVISIBLE</tt>. A <code>null</code> value is ignored.
	*<br>
	*	@param visibility Either <tt>visible</tt> or <tt>invisible</tt>.
	*/
	public
	void setNewButtonVisibility( String visibility ) {

		String oldVisibility =	newButtonVisibility;

		// A null argument leaves the old value in place and fires no event.
		if( visibility != null ) {
			newButtonVisibility =	visibility;
			firePropertyChange( NEW_BUTTON_VISIBILITY, oldVisibility, newButtonVisibility );
		}
	}

	/**
	*	Sets the current directory.
	*	If the argument is <code>null</code> or empty, the user directory is used.<br>
	*	If there is a change a <tt>PropertyChange</tt> event is fired.
	*	@param dirName Absolute path name to denote the directory.
	*/
	public
	void setCurrentDirectory( String dirName ) {

		String oldDir =	currentDirectory;

		// Both null and the empty string fall back to the user directory.
		if( dirName != null && dirName.length() != 0 ) {
			currentDirectory =	dirName;
		} else {
			// Reset to user directory.
			currentDirectory =	FwkContainer.getUserDirectory();
		}
		// The event fires on every call; whether listeners see an unchanged value depends on how
		// firePropertyChange treats equal old and new values.
		firePropertyChange( CURRENT_DIRECTORY, oldDir, currentDirectory );
	}

	/**
	*	Sets the file filter.
	*	The filter is added to the choosable file filters if not already
	*	contained and becomes the selected one.
	*	@param fileFilter New file filter.
	*/
	public
	void setFileFilter( FwkFileFilterInterface fileFilter ) {

		// The old filter is taken before the list is modified so the event reports the true
		// previous selection.
		FwkFileFilterInterface oldFilter =	getFileFilter();

		addChoosableFileFilter( fileFilter );

		firePropertyChange( FILE_FILTER, oldFilter, getFileFilter() );
	}

	/**
	*	Sets the name of the (selected) file. This is merely the filename inside
	*	the current directory - it is <emphasis>NO</emphasis> path!<br>
	*	NOTE: In order to retrieve a fully qualified name during the handling of the
	*	events, please, use the <code>getSelectedPath</code> method!
	*	@param selectedFile File selected by the user.
	*/
	public
	void setSelectedFile( String selectedFile ) {

		String oldFile =		this.selectedFile;
		this.selectedFile =	selectedFile;
		firePropertyChange( SELECTED_FILE, oldFile, selectedFile );
	}

	/**
	*	Sets the initial path to be shown in the FileChooserDialog.
	*<br>
	*	The parameter is analyzed whether it is a directory or file.
	*	If it is a directory, then it becomes the current directory.
	*	If it is a file, then the parent directory becomes the current
	*	directory and the selected file the file name.
	*<br>
	*	In either case, there is the possibility that both the currentDirectory
	*	and the selectedFile property value is changed and fired as PropertyChanges.
	*	@param selected Initial path to be shown
	*/
	public
	void setSelectedPath( String selected ) {

		// Relative input is resolved against the working directory before testing whether it is a
		// file.
		File file =						new File( selected ).getAbsoluteFile();

		// For an existing file the parent becomes the directory; for anything else, including a
		// path that does not exist, the path itself becomes the directory.
		setCurrentDirectory( file.isFile() ? file.getParent() : file.getAbsolutePath() );

		// Only an existing file changes selectedFile; a directory leaves the previous file name
		// untouched.
		if( file.isFile() ) {
			setSelectedFile( file.getName() );
		}
	}
}
