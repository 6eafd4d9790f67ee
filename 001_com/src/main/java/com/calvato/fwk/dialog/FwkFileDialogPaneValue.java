package com.calvato.fwk.dialog;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkFileFilter;

import java.io.File;
import java.util.Iterator;

/**
 *	Value of a <code>FwkFileDialogPane</code>: current directory, selected file names,
 *	file filter and the operation to be performed.
 */
public
class FwkFileDialogPaneValue
extends FwkDialogPaneValue
implements Cloneable {

	// --- STATIC ---

	public static final String version =				"$Revision: 1.4 $";

	protected static final int				READ_FILE =			1;
	protected static final int				READ_DIRECTORY =	2;
	protected static final int				CREATE_DIRECTORY =	3;
	protected static final int				CREATE_FILE =		4;




	// --- INSTANCE ---

	public
	String getVersion() { return version; }

	/**
	*	This represents the - with respect to the FileSystem - current
	*	directory.
	*/
	protected
	File dir;

	/**
	*	File filter to be used with the JFileChooser. If there is none, this
	*	value is <code>null</code>.
	*/
	protected
	FwkFileFilter fileFilter =				null;

	/**
	*	The operation can be one of
	*	<ul>
	*		<li>READ_FILE - read a file</li>
	*		<li>READ_DIRECTORY - read one directory</li>
	*		<li>CREATE_FILE - create a new file</li>
	*		<li>CREATE_DIRECTORY - create a new directory</li>
	*	</ul>
	*	Default READ_FILE
	*/
	protected
	int operation;

	/**
	*	Names of the selected files inside the current directory.
	*/
	protected
	String[] names;




	/**
	*	Creates a default instance of the <code>FwkFileDialogPaneValue</code> with the
	*	user directory as path, the READ_FILE operation and no file names.
	*/
	public
	FwkFileDialogPaneValue() {

		// Creates a default instance of the class
		super();

		setPath( null);
		operation =		READ_FILE;
		names =			new String[ 0 ];
	}

	/**
	*	Creates an instance of the <code>FwkFileDialogPaneValue</code> with
	*	the given ident.
	*/
	public
	FwkFileDialogPaneValue( String ident ) {

		this();

		setIdent( ident );
	}

	/**
	*	Creates an instance of the <code>FwkFileDialogPaneValue</code> according to
	*	the given <code>File</code>. If it is no directory, its parent is used.
	*<br>
	*	If the <code>File</code> is <code>null</code> then the default (user) directory is used.
	*/
	public
	FwkFileDialogPaneValue( File file ) {

		this();

		if( file != null ) {
			if( file.isDirectory() ) {
				dir =	new File( file.getAbsolutePath() );
			} else {
				// The parent is taken from the absolute path, so a plain file name without a
				// parent part resolves to the directory it is relative to.
				dir =	new File( file.getAbsoluteFile().getParent() );
			}
		} else {

			dir =	new File( FwkContainer.getUserDirectory() );
		}
	}

	/**
	*	Creates an instance of the <code>FwkFileDialogPaneValue</code> according to
	*	the given ident and <code>File</code>.
	*/
	public
	FwkFileDialogPaneValue( String ident, File file ) {

		this( file );

		setIdent(	ident );
	}

	/**
	*	Retrieves the current setting of the <code>createDirectory</code> property.
	*	@return <tt>true</tt> if a directory is to be created; <tt>false</tt> otherwise
	*/
	public
	boolean getCreateDirectory() {

		return operation == CREATE_DIRECTORY;
	}

	/**
	*	Defines whether a new directory is to be created or not.
	*	Note that is this is set to <tt>true</tt>, <code>operation</code>
	*	is set to CREATE_DIRECTORY.
	*	If this value is changed, a PropertyChange is fired.
	*	@param flag <tt>true</tt> if a new directory is to be created in the current directory; <tt>false</tt> otherwise
	*/
	public
	void setCreateDirectory( boolean flag ) {

		boolean old =	getCreateDirectory();

		if( old != flag ) {

			// Setting a flag to false fires an event but leaves operation unchanged, so the getter
			// still reports the old state.
			if( flag ) {
			// Note that there is no explicit set operation for the operation, therefore
			// setting to CREATE_DIRECTORY must be accomplished via this setter
				operation =	CREATE_DIRECTORY;
			}
			firePropertyChange( "CreateDirectory",  old, flag );
		}
	}

	/**
	*	Retrieves the current setting of the <code>createFile</code> property.
	*	This is <tt>true</tt> if a file or files are to be created inside the
	*	current directory.
	*	@return <tt>true</tt> if a file is to be created; <tt>false</tt> otherwise
	*/
	public
	boolean getCreateFile() {

		return operation == CREATE_FILE;
	}

	/**
	*	Defines whether a new file is to be created or not.
	*	Note that is this is set to <tt>true</tt>, <code>operation</code>
	*	is set to CREATE_FILE.
	*	If this value is changed, a PropertyChange is fired.
	*	@param flag <tt>true</tt> if a new file is to be created in the current directory; <tt>false</tt> otherwise
	*/
	public
	void setCreateFile( boolean flag ) {

		boolean old =	getCreateFile();

		if( old != flag ) {

			if( flag ) {
			// Note that there is no explicit set operation for the operation, therefore
			// setting to CREATE_FILE must be accomplished via this setter
				operation =	CREATE_FILE;
			}
			firePropertyChange( "CreateFile",  old, flag );
		}
	}

	/**
	*	Retrieves the current setting of the <code>readDirectory</code> property.
	*	@return <tt>true</tt> if a directory is to be read; <tt>false</tt> otherwise
	*/
	public
	boolean getReadDirectory() {

		return operation == READ_DIRECTORY;
	}

	/**
	*	Defines whether a directory is to be read or not.
	*	Note that is this is set to <tt>true</tt>, <code>operation</code>
	*	is set to READ_DIRECTORY.
	*	If this value is changed, a PropertyChange is fired.
	*	@param flag <tt>true</tt> if a directory is to be read; <tt>false</tt> otherwise
	*/
	public
	void setReadDirectory( boolean flag ) {

		boolean old =	getReadDirectory();

		if( old != flag ) {

			if( flag ) {
			// Note that there is no explicit set operation for the operation, therefore
			// setting to READ_DIRECTORY must be accomplished via this setter
				operation =	READ_DIRECTORY;
			}
			firePropertyChange( "ReadDirectory",  old, flag );
		}
	}

	/**
	*	Retrieves the current setting of the <code>readFile</code> property.
	*	@return <tt>true</tt> if a file is to be read; <tt>false</tt> otherwise
	*/
	public
	boolean getReadFile() {

		return operation == READ_FILE;
	}

	/**
	*	Defines whether a file is to be read or not.
	*	Note that is this is set to <tt>true</tt>, <code>operation</code>
	*	is set to READ_FILE.
	*	If this value is changed, a PropertyChange is fired.
	*	@param flag <tt>true</tt> if a file is to be read; <tt>false</tt> otherwise
	*/
	public
	void setReadFile( boolean flag ) {

		boolean old =	getReadFile();

		if( old != flag ) {

			if( flag ) {
			// Note that there is no explicit set operation for the operation, therefore
			// setting to READ_FILE must be accomplished via this setter
				operation =	READ_FILE;
			}
			firePropertyChange( "ReadFile",  old, flag );
		}
	}

	/**
	*	Retrieves the current value of the <code>path</code> property.
	*	This value may be an empty String value, but it will %NOT% be
	*	null.
	*	@return Current directory path.
	*/
	public
	String getPath() {

		String ret =	"";

		if( dir != null ) {
			ret =	dir.getAbsolutePath();
		}

		return ret;
	}

	public
	File getPathFile() {
		return new File( getPath() );
	}

	public
	String[] getFilenames() {

		String[] ret =	null;

		if( names != null ) {
			ret =	new String[ names.length ];
			System.arraycopy( names, 0, ret, 0, names.length );
		}
		else {
			ret =		new String[ 0 ];
		}

		return ret;
	}

	public
	FwkFileFilter getFileFilter() {
		return fileFilter;
	}

	/**
	*	Defines the current directory. If this is set to <code>null</code>
	*	the UserDirectory is used instead.
	*	@param dirName The desired current directory for the FileDialog
	*/
	public
	void setPath( String dirName ) {

		String oldDir =	getPath();

		if( dirName != null ) {

			File tmp =	new File( dirName );

			if( tmp.isDirectory() ) {
				dir =	new File( tmp.getAbsolutePath() );
			} else {
				// As in the File constructor, the parent is taken from the absolute path, so a
				// non-directory without a parent part resolves to the directory it is relative to.
				dir =	new File( tmp.getAbsoluteFile().getParent() );
			}
		}
		else {
			dir =	new File( FwkContainer.getUserDirectory() );
		}

		// The event reports the argument as given, not the resolved directory, so the new value
		// may be null or a file path.
		firePropertyChange( "Path", oldDir, dirName );
	}

	/**
	*	Defines the file filter to be used with the JFileChooser.
	*
	*	@param fileFilter File filter definition.
	*/
	public
	void setFileFilter( FwkFileFilter fileFilter ) {

		FwkFileFilter oldFilter =	this.fileFilter;
		this.fileFilter =	fileFilter;

		firePropertyChange( "FileFilter", oldFilter, fileFilter );
	}

	/**
	*	Defines the selected file. If this is set to <code>null</code> it
	*	is ignored.
	*<br>
	*	In order to define multiple files, use the <code>setFilenames</code>
	*	method.
	*
	*	@param selectedFile The selected filename as a String.
	*	@see #setFilenames
	*/
	public
	void setFilename( String selectedFile ) {

		String[] old =	names;
		// A null argument keeps the old names but still fires an event with identical old and new
		// values.
		if( selectedFile != null ) {
			// Note that in this case there may only be one file which means a one element long array.
			names =	new String[ 1 ];
			names[ 0 ] =	selectedFile;
		}

		firePropertyChange( "Filename", old, names );
	}

	/**
	*	Defines the selected filenames. If this is set to <code>null</code> the
	*	list of filenames is cleared.
	*<br>
	*	In order to define one file only, use the <code>setFilename</code>
	*	method.
	*
	*	@param selectedFile The selected filenames.
	*	@see #setFilename
	*/
	public
	void setFilenames( String[] selectedFile ) {

		String[] old =	names;
		if( selectedFile != null ) {
			names =	new String[ selectedFile.length ];
			System.arraycopy( selectedFile, 0, names, 0, selectedFile.length );
		}
		else {
			names = new String[ 0 ];
		}

		firePropertyChange( "Filename", old, names );
	}

	public
	File[] getFiles() {

		// names is never null after construction because setFilenames replaces null with an empty
		// array.
		File[] ret =	new File[ names.length ];
		int size =		names.length;
		String path =	getPath();

		for( int i = 0; i < size; i++ ) {
			ret[ i ] =	new File( path, names[ i ] );
		}

		return ret;
	}

	/**
	*	String representation of this instance: the operation prefix
	*	followed by the quoted absolute paths of the selected files.
	*
	*	@return String representing the objects' content.
	*/
	public
	String toString() {

		StringBuffer ret =	new StringBuffer();

		if( getCreateFile() ) {
			ret =	ret.append( "cf " );
		}
		else if( getCreateDirectory() ) {
			ret =	ret.append( "cd " );
		}
		else if( getReadDirectory() ) {
			ret = ret.append( "rd " );
		}
		else {
			// NOTE: This is the standard!
			ret = ret.append( "rf " );
		}

		File[] files =	getFiles();
		int size =		files.length;

		for( int i = 0; i < size; i++ ) {

			if( i == 0 ) {
				ret.append( new StringBuffer().append( "\"" ).append( files[ i ].getAbsolutePath() ).append( "\"" ).toString() );
			}
				else {
				ret.append( new StringBuffer().append( ",\"" ).append( files[ i ].getAbsolutePath() ).append( "\"" ).toString() );
			}
		}

		return ret.toString();
	}

	/**
	*	Creates a copy of this <code>FwkFileDialogPaneValue</code> with the same ident,
	*	directory, file names, file filter and operation.
	*	@return A cloned instance of this instance.
	*	@see java.lang.Cloneable
	*/
	public
	Object clone() {

		// The constructor resolves dir again, so the clone points at the same directory; the
		// filter object itself is shared, not copied.
		FwkFileDialogPaneValue ret =	new FwkFileDialogPaneValue( getIdent(), dir );

		ret.setFilenames( names );
		ret.fileFilter =	fileFilter;
		// operation is copied directly to avoid the setters, which would fire events on the new
		// instance.
		ret.operation =		operation;

		return ret;
	}

	/**
	*	Test method for this special <code>FwkFileDialogPaneValue</code>.
	*<br>
	*	This will test the methods inside this class only.
	*
	*	@param args Passed to the <code>FwkContainer</code>.
	*/
	public static
	void main( String[] args ) {

		FwkContainer.initialize( args );

		FwkFileDialogPaneValue value =		new FwkFileDialogPaneValue( );
		value.setFilenames( new String[] { "Andy.xml", "karst.html" } );

		System.out.println( value );

		System.out.println( "FwkFileDialogPane Properties:" );
		Iterator it =	value.getProperties();
		if( it != null ) {
			while( it.hasNext() ) {
				Object key =	it.next();
				System.out.println( new StringBuffer().append( "   Key: " ).append( key ).append( " / value:" ).append( value.getProperty( key.toString() ) ).toString() );
			}
		}

		System.exit( 0 );
	}
}
