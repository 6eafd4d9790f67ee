package com.calvato.odsx;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDescription;
import com.calvato.fwk.FwkException;
import com.calvato.fwk.FwkItem;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.FwkSortedArray;
import com.calvato.fwk.dialog.FwkAuthenticationDialogPane;
import com.calvato.fwk.factory.FwkDialogFactory;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;
import com.calvato.interfaces.fwk.FwkExecuteStateEventInterface;
import com.calvato.interfaces.fwk.FwkExecuteStateListenerInterface;
import com.calvato.interfaces.odsx.OdsxPresentableElementInterface;
import com.calvato.interfaces.odsx.OdsxSessionInterface;
import com.calvato.ods.AoService;
import com.calvato.odsx.factory.OdsxSessionFactory;
import com.calvato.odsx.factory.UserAbortSelectionException;

import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

import org.cytavex.ods.AoException;
import org.cytavex.ods.AoSession;
import org.cytavex.ods.ApplicationStructure;

/**
 * An ODS session consisting of service name (destination) and open options for services and sessions
 */
public class OdsxSession 
extends FwkItem
implements OdsxSessionInterface {
	/**
	 *	Builder Version
	 */
	public static final String version = "$Revision: 1.13 $";

	/**
	 *	OdsxSession descriptor
	 */
	protected final static FwkDescriptionInterface descriptor = new FwkDescription();

	/**
	 * Starts as the normalized string built in the constructor from configuration; getSession and
	 * getCheckedSession refuse to run while it is null.
	 */
	private String authentication;
	/**
	 * Stays null until setServiceOptions is called, and getService throws while it is null;
	 * getServiceOptions hides the null behind an empty string.
	 */
	private String serviceOptions = null;
	private String sessionOptions = null;
	/**
	 * Stays null until setPlumName is called; getService throws while it is null.
	 */
	private String plumName = null;
	private String serviceName;
	private String sessionName;
	/**
	 * Guarded by synchronizing on the vector itself; close() empties it and finalize() sets it to
	 * null.
	 */
	protected Vector listeners;
	/**
	 * Set to true only when the factory reports that the user aborted a selection; it is never
	 * reset to false, so a later successful login does not clear it.
	 */
	protected boolean cancelled = false;

	static {
		
		// Runs once per class load, so every instance shares the same descriptor object.
		descriptor.setAuthor("Alex Sample");
		descriptor.setBuild(version);
		descriptor.setDescription("An ASAM-ODS Session");
		descriptor.setTitleName("OdsxSession");
		descriptor.setName(OdsxSession.class.getName());
		descriptor.setCreationDate("$Date: 2007/01/12 14:45:46 $", null);
		// logical icon name
		descriptor.setIconKey("Icon.AoService");
	}
	
	/**
	 * Returns the version string of this class
	 */
	public String getVersion() {
		return version;
	}
	
	/**
	 * Returns the descriptor of this class
	 */
	static public FwkDescriptionInterface getDescriptor() {
		return (descriptor);
	}

	/**
	 * Unregister all listeners
	 */
	protected void finalize() throws Throwable { 
		// onsure a clean logout if the session was valid
		close();
		super.finalize();
		// clear the containe of listeners
		listeners.clear();
		listeners = null;
	}
	
    
	/** the constructor
	 * 
	 */
	public OdsxSession() {
		super();
		// if this element is used the first time in this application, initialize metadata
		FwkContainer.addComponentProperties(this.getClass());
		// set the component's descriptor
        setDescriptor(descriptor);
		listeners = new Vector();
		// Sets session options to the normalized empty string rather than leaving them null, so
		// getSession does not fail its precondition on a fresh object.
		setSessionOptions("");
		// create the authentication string from configuration file
		StringBuffer sBuf = new StringBuffer();
		// Optional properties are joined with ", " and only the first one gets no separator; a
		// missing property is skipped. For example, Username=u with only the default open mode
		// gives "USER=u, OPENMODE=read" before normalization.
		String tmp = FwkPropertyBus.getProperty("Odsx.NewSession.Authentication", (String)null);
		if ( tmp != null ) sBuf.append(tmp);
		tmp = FwkPropertyBus.getProperty("Odsx.NewSession.Username", (String)null);
		if ( tmp != null ) { if ( sBuf.length() > 0 ) sBuf.append(", USER=").append(tmp); else sBuf.append("USER=").append(tmp); }
		tmp = FwkPropertyBus.getProperty("Odsx.NewSession.Password", (String)null);
		if ( tmp != null ) { if ( sBuf.length() > 0 ) sBuf.append(", PASSWORD=").append(tmp); else sBuf.append("PASSWORD=").append(tmp); }
		// Because this property has the default "read", OPENMODE is always added and tmp is never
		// null here.
		tmp = FwkPropertyBus.getProperty("Odsx.NewSession.OpenMode", "read");
		if ( tmp != null ) { if ( sBuf.length() > 0 ) sBuf.append(", OPENMODE=").append(tmp); else sBuf.append("OPENMODE=").append(tmp); }

		this.authentication = OdsxSessionFactory.normalizeOptionString(sBuf.toString());
	}

	/**
	 * Implementation of OdsxSessionInterface
	 * Closes the session if it was opened
	 * 
	 * @exception FwkException
	 *
	 */
	public void close() 
	throws FwkException {
		// logout from current session
		try {
			// Runs before the listeners are cleared, so if the factory close throws, the listeners
			// stay registered and the failure is wrapped in an FwkException.
			OdsxSessionFactory.close(this);
			listeners.clear();
		} 
		catch (Throwable t) {
			throw new FwkException(1073743324, 
			                       "$RCSfile: OdsxSession.java,v $",
			                       version, 
			                       "AH 2000-10-06 14:28", 
			                       null, 
			                       "See previous event", 
			                       t);
		}
	}

	/**
	 * Implementation of OdsxSessionInterface
	 * @param theSession the session to be compared with this session
	 * 
	 * @return true if the session has the same name as the session which is hold by this class, false otherwise
	 */
	public boolean isTheSame(AoSession theSession) {
		boolean ret = false;
		AoSession thisSession = getSession();
		// getSession() throws when options or authentication are missing, and the exception
		// propagates from this method. equals is tried first and the name comparison is only a
		// fallback.
		ret = thisSession.equals(theSession);
		if ( !ret ) {
			// check for same name
			if ( thisSession instanceof org.omg.CORBA.Object && theSession instanceof org.omg.CORBA.Object ) {
				try {
					String thisName = thisSession.getName();
					String elemName = theSession.getName();
					ret = (thisName.compareTo(elemName) == 0);
				}
				// the AoSession is a CORBA Object and has no name, therefore
				// ignore it and we are not the same
				catch (Throwable tNoName) {}
			}
		}
		return ret;
	}

	/**
	 * Compare the session of this element with the session of elem.<br>
	 * @param elem the object to be compared with this object, if elem is an instance of OdsxSessionInterface
	 * 
	 * @return true, if the session contained in this element is the same as 
	 * 				the session contained in elem. The method returns always false if
	 * 				elem if not an instance of OdsxSessionInterface
	 */
	public boolean isTheSame(OdsxPresentableElementInterface elem) {
		boolean ret = (elem instanceof OdsxSessionInterface);
		if ( ret ) {
			ret = isTheSame(((OdsxSessionInterface)elem).getSession());
		}
		return ret;
	}
	
	/**
	 * Returns the current authentication string
	 * 
	 * @return the current authentication string
	 */
	public String getAuthentication() {
		return(authentication);
	}
	
	/**
	 * Implementation of OdsxSessionInterface
	 * Returns the session name
	 * 
	 * @return the session name
 	 */
	public String getName() {
        return getSessionName();
    }
	
	/**
	 * Implementation of OdsxSessionInterface
	 * Returns all open options in one string, service and session options separated by a comma and a space
	 * 
	 * @return the combined options
 	 */
	public String getOptions() {
		// Null and empty options are treated alike, so the joined string never starts or ends with
		// a stray ", ".
		boolean sessionNull = (sessionOptions == null) || (sessionOptions.length() == 0);
		boolean serviceNull = (serviceOptions == null) || (serviceOptions.length() == 0);
		if ( !sessionNull && !serviceNull ) {
			return OdsxSessionFactory.normalizeOptionString(new StringBuffer().append(serviceOptions).append(", ").append(sessionOptions).toString());
		}
		else if ( !sessionNull ) {
			return OdsxSessionFactory.normalizeOptionString(sessionOptions);
		}
		else if ( !serviceNull ) {
			return OdsxSessionFactory.normalizeOptionString(serviceOptions);
		}
		else {
			return ""; 
		}
	}

	/**
	 * Returns the session options
	 * 
	 * @return the session options, if they are set, an empty string otherwise
	 */
	public String getSessionOptions() {
		if( sessionOptions != null) return (sessionOptions);
		else return("");
	}

	/**
	 * Returns the service options
	 * 
	 * @return the service options, if they are set, an empty string otherwise
	 */
	public String getServiceOptions() {
		if( serviceOptions != null) return (serviceOptions);
		else return("");
	}

	/**
	 * Returns the name of the Ods PlugableComponent 
	 * 
	 * @return the name of the Ods PlugableComponent, if it is set, an empty string otherwise
	 */
	public String getPlumName() {
		return(plumName != null ? plumName : "");
	}
	
	/**
	 * Returns the name of the service to which the session should log in 
	 * 
	 * @return the name of the service to which the session should log in
	 */
	public String getServiceName() {
		return(serviceName!=null? serviceName : "");
	}
	
	/**
	 * Returns true if the session is valid, i.e. an AoSession can be obtained
	 * 
	 * @return true if the session is valid
	 */
	public boolean isValid() {
		boolean valid;
		try {
			// getSession() opens a session through the factory on every call, so this validity
			// test does real login work and may show a dialog or mark the object as cancelled.
			valid = getSession() != null;
		}
		catch (Throwable t) {
			valid = false;
		}
		return(valid);
	}
	
	/**
	 * This can be used for recognizing, if a asuthentication dialog was cancelled.<br>
	 * You must check {@link #isValid()} before.
	 * @return true, if the authentication dialog was cancelled
	 */
	public boolean wasCancelled() {
		return cancelled;
	}
	
	/**
	 * Returns true if the session is valid and the user has permission to work with this session. 
	 * 
	 * @return true if the user has permission to work with this session.
	 */
	public boolean hasPermissions() {
		boolean permission = false;
		if ( isValid() ) {
			try {
				// A session that is valid but cannot deliver its application structure is reported
				// as having no permission.
				ApplicationStructure as = getSession().getApplicationStructure();
				permission = (as != null);
			}
			catch (Throwable t) {
				permission = false;
			}
		}
		return(permission);
	}
	
	/**
	 * Implementation of OdsxSessionInterface
	 * Returns an AoService object with the given Plum and serviceoptions<br>
	 * 
	 * @exception FwkException
	 * @see com.calvato.ods.AoService
	 * @see OdsxSessionFactory
	 * @return a reference to an AoService object
 	 */
	public AoService getService() 
	throws FwkException {
		// Both checks come before the factory call, so a missing plum name is reported before
		// missing service options.
		if ( plumName == null ) {
			throw	new FwkException(
						-1073676289, 
						"$RCSfile: OdsxSession.java,v $",
						version,  
						"AH 2000-10-06 14:12", 
						null, 
						"Set the name of the plugable component first.", 
						null
					);
		}
		if ( serviceOptions == null ) {
			throw	new FwkException(
						-1073676289, 
						"$RCSfile: OdsxSession.java,v $",
						version,  
						"AH 2000-10-06 14:13", 
						null, 
						"Set the service options first.", 
						null
					);
		}
		
		// create a new CORBA-object with the given options and Plu ID
		try {
			return OdsxSessionFactory.getService(this);
		} 
		catch (Throwable t) {
			throw	new FwkException(
						1073743324, 
						"$RCSfile: OdsxSession.java,v $",
						version,  
						"AH 2000-10-06 14:26", 
						null, 
						"See previous event", 
						t
					);
		}
	}
	
	/**
	 * Implementation of OdsxSessionInterface
	 * Returns an AoSession object with the given options
	 * 
	 * @exception FwkException
	 * @return a new AoSession
 	 */
	public AoSession getSession() 
	throws FwkException {
		if ( sessionOptions == null ) {
			throw	new FwkException(
						-1073676289, 
						"$RCSfile: OdsxSession.java,v $",
						version,  
						"AH 2000-10-06 14:15", 
						null, 
						"Set the session options first.", 
						null
					);
		}
		if ( authentication == null ) {
			throw	new FwkException(
						-1073676289, 
						"$RCSfile: OdsxSession.java,v $",
						version, 
						"AH 2000-10-06 14:13", 
						null, 
						"Set the authentication string.", 
						null
					);
		}
		
		// create a new CORBA-object with given options
		try {
			// Logs toString(), which masks the password, before the factory is asked for the
			// session.
			if ( FwkContainer.getDebugLevel() >= 1 ) System.out.println(toString());
			return OdsxSessionFactory.getSession(this);
		} 
		catch (AoException aoe) {
			// for debugging only
			System.err.println(OdsxHelper.aoExceptionToString(aoe));
			aoe.printStackTrace();
			throw	new FwkException(
						1073743324, 
						"$RCSfile: OdsxSession.java,v $",
						version, 
						"AH 2000-10-06 14:27", 
						null, 
						"See previous event", 
						aoe
					);
		}
		catch ( UserAbortSelectionException uase ) {
			// This flag is never reset to false later.
			cancelled = true;
			throw new FwkException(
					1073743324, 
					"$RCSfile: OdsxSession.java,v $", 
					version, 
					"AH 2006-02-06 13:33", 
					null, 
					"Use abort selection.", 
					uase
			);
		}
		catch (Throwable t) {
			t.printStackTrace();
			throw	new FwkException(
						1073743324, 
						"$RCSfile: OdsxSession.java,v $",
						version, 
						"AH 2000-10-06 14:27", 
						null, 
						"See previous event", 
						t
					);
		}
	}

	/**
	 * Implementation of OdsxSessionInterface
	 * Returns a checked AoSession object with the given options
	 * 
	 * @exception FwkException
	 * @return a new AoSession
 	 */
	public AoSession getCheckedSession() 
	throws FwkException {
		if ( sessionOptions == null ) {
			throw	new FwkException(
						-1073676289, 
						"$RCSfile: OdsxSession.java,v $",
						version,  
						"AH 2006-02-28 14:15", 
						null, 
						"Set the session options first.", 
						null
					);
		}
		if ( authentication == null ) {
			throw	new FwkException(
						-1073676289, 
						"$RCSfile: OdsxSession.java,v $",
						version, 
						"AH 2006-02-28 14:13", 
						null, 
						"Set the authentication string.", 
						null
					);
		}
		
		// create a new CORBA-object with given options
		try {
			if ( FwkContainer.getDebugLevel() >= 1 ) System.out.println(toString());
			// Same preconditions and error handling as getSession; only the factory method called
			// differs.
			return OdsxSessionFactory.getCheckedSession(this);
		} 
		catch (AoException aoe) {
			// for debugging only
			System.err.println(OdsxHelper.aoExceptionToString(aoe));
			aoe.printStackTrace();
			throw	new FwkException(
						1073743324, 
						"$RCSfile: OdsxSession.java,v $",
						version, 
						"AH 2006-02-28 14:27", 
						null, 
						"See previous event", 
						aoe
					);
		}
		catch ( UserAbortSelectionException uase ) {
			cancelled = true;
			throw new FwkException(
					1073743324, 
					"$RCSfile: OdsxSession.java,v $", 
					version, 
					"AH 2006-02-28 13:33", 
					null, 
					"Use abort selection.", 
					uase
			);
		}
		catch (Throwable t) {
			t.printStackTrace();
			throw	new FwkException(
						1073743324, 
						"$RCSfile: OdsxSession.java,v $",
						version, 
						"AH 2006-02-28 14:27", 
						null, 
						"See previous event", 
						t
					);
		}
	}

	/**
	 * Returns the session name, i.e. the name, which is used, when the session is presented
	 * in a tree structure
	 * 
	 * @return a string, if a user specific session name was set, the service name otherwise
	 */
	public String getSessionName() {
		if ( sessionName != null ) {
			return(sessionName);
		}
		else {
			// Returns the raw service name, which may be null, while getServiceName substitutes an
			// empty string.
			return(serviceName);
		}
	}
	
	/**
	 * Sets an ODS authentication string for an open service<br>
	 * if null is passed, a username/password input dialog appears
	 * 
	 * @param authentication the corresponding authentication string
 	 */
	public void setAuthentication(String authentication) {
		// Passing null asks for credentials interactively. If the dialog is cancelled (val is
		// null), the previous authentication string is left unchanged.
		if ( authentication == null ) {
			String username = null;
			String password = null;
			boolean askForPassword = FwkPropertyBus.getProperty("Odsx.NewSession.AskForPassword", true);
			boolean batchMode      = FwkContainer.isBatchMode();
			// In batch mode, or when AskForPassword is off, empty credentials are used. These
			// produce an empty authentication string, not null.
			if ( !batchMode && askForPassword ) {
				FwkAuthenticationDialogPane pane = new FwkAuthenticationDialogPane();
				FwkDialogPaneValueInterface val = FwkDialogFactory.showDialog(
						null,
						new StringBuffer().append(FwkPropertyBus.getProperty("Odsx.NewSession.AuthenticationDialog.Text.Title")).append(" ").append(serviceName).toString(),
						"FwkAuthenticationDialog.Icon",
						pane
				);
				if ( val != null ) {
					// user pressed OK
					username = (String)val.getProperty("Username");
					password = (String)val.getProperty("Password");
				}
			}
			else {
				// in batch mode, we use an empty username/password string
				username = "";
				password = "";
			}
			// user did not cancel the dialog and passed username and password
			// now we build up the authentication string
			if ( username != null && password != null ) {
				// create the authentication string
				StringBuffer sBuf = new StringBuffer();
				// Empty parts are left out. A password is joined with "," and no space, unlike the
				// ", " used in the constructor; normalizeOptionString is applied to both.
				if ( username != null && username.length() != 0 ) {
					sBuf.append(new StringBuffer().append("USER=").append(username).toString());
				}
				if ( password != null && password.length() != 0 ) {
					if ( sBuf.length() > 0 ) 
						sBuf.append(new StringBuffer().append(",PASSWORD=").append(password).toString());
					else 
						sBuf.append(new StringBuffer().append("PASSWORD=").append(password).toString());
				}

				this.authentication = OdsxSessionFactory.normalizeOptionString(sBuf.toString());
			}
		}
		else {
			// save authentication string without opening the ODS session
			this.authentication = OdsxSessionFactory.normalizeOptionString(authentication);
		}
	}	

	/**
	 * Sets the session options
	 * 
	 * @param options these options are used by the openSession method
	 * @see OdsxSessionFactory
 	 */
	public void setSessionOptions(String options) {
		sessionOptions = OdsxSessionFactory.normalizeOptionString(options);
	}	

	/**
	 * Sets the session options and authentication string
	 * 
	 * @param options these options are used by the openSession method
	 * @param authentication the corresponding authentication string
	 * @see OdsxSessionFactory
 	 */
	public void setSessionOptions(String options, String authentication) {
		sessionOptions = OdsxSessionFactory.normalizeOptionString(options);
		// Options are stored first, so they are already set even if the dialog opened by
		// setAuthentication is cancelled.
		setAuthentication(authentication);
	}	

	/**
	 * Sets the service options
	 * 
	 * @param options these options are used by the openService method
	 * @see OdsxSessionFactory
 	 */
	public void setServiceOptions(String options) {
		// Unlike session options and authentication, these are normalized with the extra argument
		// false.
		serviceOptions = OdsxSessionFactory.normalizeOptionString(options, false);
	}	

	/**
	 * Sets the name of the ODS PlumName 
	 * 
	 * @param plumName Plum e.g. com.calvato.ods.corba.AoService
 	 */
	public void setPlumName(String plumName) {
		this.plumName = plumName;
	}
	
	/**
	 * Sets the service name 
	 * 
	 * @param serviceName the name under which the service is known in the name service
 	 */
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}	
	
	/**
	 * Sets the session name 
	 * 
	 * @param sessionName the name which the user wants to assign to this session
 	 */
	public void setSessionName(String sessionName) {
		this.sessionName = sessionName;
	}	
	
	/**
	 * @see com.calvato.interfaces.odsx.OdsxPresentableElementInterface#getValueAsString()
	 */
	public String getValueAsString() {
		return this.toString();
	}

	/**
	 * @see com.calvato.interfaces.odsx.OdsxPresentableElementInterface#getValueAsObject()
	 */
	public Object getValueAsObject() {
		// Opens or fetches a session through the factory each time and throws FwkException when
		// preconditions fail.
		return this.getSession();
	}

	/**
	 * @see com.calvato.interfaces.odsx.OdsxPresentableElementInterface#setValue(java.lang.Object)
	 */
	public void setValue(Object newValue) {
		// do nothing
	}


	/**
         * Returns a string representation of an object
         *
         * @return a human readable string, which is normally uses for log output
         */
        public String toString() {
		// get all entries of the authentication string sorted by key
		HashMap  entries = new HashMap();
		// The keys come back sorted, so the output order is fixed. Only the PASSWORD key is
		// masked; if the loop throws, the entries collected so far are still shown.
		FwkSortedArray   arr = OdsxSessionFactory.getOptionMap(getAuthentication(), entries, true);
		int      i = 0, size = arr.size();
		StringBuffer buf = new StringBuffer();
		try {
			for (i = 0;  i < size;  i++) {
				String key = arr.get(i).toString();
				if ( i > 0 ) 
					buf.append(", ").append(key).append("=");
				else
					buf.append(key).append("=");
				// dont show a real password here
				if ( key.equals("PASSWORD") ) buf.append("********");
				else                          buf.append(entries.get(key));
			}
		}
		catch (Throwable t) {
			// ignore, show what was collected so far
		}
        // getName() may return null here when neither the session name nor the service name is
        // set.
        return new StringBuffer().append("Name           = ").append(getName()).append("\n")
        						 .append("PlumName       = ").append(getPlumName()).append("\n")
        						 .append("ServiceOption  = ").append(getServiceOptions()).append("\n")
        						 .append("SessionOption  = ").append(getSessionOptions()).append("\n")
        						 .append("Authentication = ").append(buf.toString()).toString();
        }        						 

	/**
	 * Adds the specified listener to receive state changes of the factory.
	 * 
	 * @param l the listener
	 */
	public void addExecuteStateListener(FwkExecuteStateListenerInterface l) {
		synchronized (listeners) {
			listeners.add(l);
		}
	}	

	/**
	 * Removes the specified listener 
	 * 
	 * @param l the listener to be removed
	 */
	public void removeExecuteStateListener(FwkExecuteStateListenerInterface l) {
		synchronized (listeners) {
			listeners.remove(l);
		}
	}	

	/**
	 * Fires a execute state event 
	 * 
	 * @param ev the event information
	 */
	public void fireExecuteStateEvent(FwkExecuteStateEventInterface ev) {
		// notify all registered listeners
		synchronized (listeners) {
			// The listeners are copied once and the loop runs under the lock over that copy, so a
			// listener that adds or removes listeners on this same thread does not disturb the
			// loop.
			Object[] snapshot = listeners.toArray();
			int     i, size = snapshot.length;
	    	for ( i = 0; i < size; i++ ) {
		    	FwkExecuteStateListenerInterface l = (FwkExecuteStateListenerInterface)snapshot[i];
		    	l.executeStateChanged(ev);
	    	}
		}
	}

	/**	
	 * Build up the presentation information of this class
	 * @param locale	identifies the locale for which we want to get the presentation string
	 * @see				java.util.Locale
	 * @return			the presentation string which is used to present information about this item
	 */
	public String getPresentationString(Locale locale) {
		StringBuffer t = new StringBuffer();
		t.append(this.getClass().getName()).append(" [Revision: ").append(FwkContainer.getNiceVersion(version)).append("]\n");
		t.append(this.toString());
		return(t.toString());
	}

	public static void main(String argv[]) {
		// A demo that prints the settings without logging in; toString masks the password.
		OdsxSession session = new OdsxSession();
		session.setPlumName("com.calvato.ods.corba.AoService");
		session.setServiceOptions("NameServicePort=900, NameServiceHost=localhost");
		session.setServiceName("ZEUS/DB");
		session.setAuthentication("USER=<username>, PASSWORD=<password>");
		System.out.println(session);
	}
	
}  // OdsxSession
