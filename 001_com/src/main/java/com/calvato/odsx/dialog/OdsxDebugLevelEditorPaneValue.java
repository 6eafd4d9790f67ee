package com.calvato.odsx.dialog;

import com.calvato.fwk.dialog.FwkDialogPaneValue;

////////////////////////////////////////////////////////////////////////////////
// OdsxDebugLevelEditorPaneValue
// -----------------------------------
/**
Value of an OdsxDebugLevelEditorPane.

The OdsxDebugLevelEditorPaneValue contains all parameters edited as Odsx debug parameters:
<ul>
<li><b>LogFile</b> a filename and path for logging in a file, default null
<li><b>DebugLevel</b> the current debug level, -1 if not set
</ul>

@see com.calvato.odsx.dialog.OdsxDebugLevelEditorPane
@see com.calvato.fwk.dialog.FwkDialogPaneValue
*/

public class OdsxDebugLevelEditorPaneValue 
    extends FwkDialogPaneValue 
    implements Cloneable {

    protected String logFile;
    /**
     * A value of -1 means no level is set; the editor pane uses multiples of 5.
     */
    protected int debugLevel;


////////////////////////////////////////////////////////////////////////////////
// Constructors
// ------------

/**
Constructs an OdsxDebugLevelEditorPaneValue instance.

After the instance is constructed the @debugLevel is set to -1 and the 
@logFile to null.

@see #setDebugLevel(int)
@see #setLogFile(String)
*/

    public OdsxDebugLevelEditorPaneValue() {
        super(null);
        logFile = null;
        // The defaults mean no log file and no level set.
        debugLevel = -1;
    }

/**
Constructs an OdsxDebugLevelEditorPaneValue instance.

@param logFile the filename and path 
@param debugLevel the debug level
@see #setDebugLevel(int)
@see #setLogFile(String)
*/
        
    public OdsxDebugLevelEditorPaneValue(final String logFile,
                                         final int debugLevel) {
        this(null, logFile, debugLevel);
    }

/**
Constructs an OdsxDebugLevelEditorPaneValue instance.

@param ident the unique identifier of this container
@param logFile the filename and path 
@param debugLevel the debug level
@see #setDebugLevel(int)
@see #setLogFile(String)
@see com.calvato.fwk.dialog.FwkDialogPaneValue
*/

    public OdsxDebugLevelEditorPaneValue(final String ident,
                                         final String logFile,
                                         final int debugLevel) {
        super(ident);
        // Both values are stored as given; no range check is made.
        setLogFile(logFile);
        setDebugLevel(debugLevel);
    }


////////////////////////////////////////////////////////////////////////////////
// OdsxDebugLevelEditorPaneValue method
// ----------------------------
    
/**
Sets the debug level field.
@param debugLevel the debug level
@see #getDebugLevel()
*/
    
    public void setDebugLevel(final int debugLevel) {
        this.debugLevel = debugLevel;
    }

/**
Returns the debug level field.
@return the debug level
@see #setDebugLevel(int)
*/

    public int getDebugLevel() {
        return debugLevel;
    }

/**
Sets the logFile field.
@param logFile the filename and path to a logging file
@see #getLogFile()
*/

    public void setLogFile(final String logFile) {
        this.logFile = logFile;
    }

/**
Returns the logFile field.
@return the filename and path to a logging file
@see #setLogFile(String)
*/

    public String getLogFile() {
        return logFile;
    }
    
////////////////////////////////////////////////////////////////////////////////
// toString() method
// ------------------

    public String toString () {
        StringBuffer buf = new StringBuffer();

        buf.append("logFile: ").append(logFile).append("\n");
        buf.append("debugLevel: ").append(debugLevel);

        return buf.toString();
    }
    

////////////////////////////////////////////////////////////////////////////////
// main() method
// -------------

    public static void main(final String[] args) {
        OdsxDebugLevelEditorPaneValue s = 
            new OdsxDebugLevelEditorPaneValue("c:/tmp/test.uff", 5);
        System.out.println(s);

        System.out.println(s.get("LogLevel"));

        System.exit(0);
    }
}
