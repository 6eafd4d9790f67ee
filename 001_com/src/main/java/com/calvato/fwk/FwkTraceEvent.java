package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkTraceEventInterface;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Implementation of FwkTraceEventInterface.
 */
public class FwkTraceEvent extends FwkPresentation implements FwkTraceEventInterface
{
    /**
     * CVS version.
     */
    public static final String version	= "$Revision: 1.3 $";

    public String getVersion() {
        return version;
    }
    
    
    protected long   level;
    protected long   timestamp;
    protected String host;
    protected String user;
    protected Object source;
    protected String message;

    /**
     * Default constructor.
     */
    private FwkTraceEvent()
    {
    }
    /**
     * Creates a trace event; missing values are taken from FwkContainer.
     * @param source Source of the trace created.
     * @param level Weight (priority) of the event.
     * @param message Text message describing the event.
     * @param host Host name.
     * @param user User name.
     */
    public FwkTraceEvent(Object source, long level, String message, String host, String user)
    {
	// Missing values are filled in: a null message becomes empty text, and level 0 takes the
	// container's trace level.
	if (message == null)
	{
	    message = "";
	}
	if (level == 0)
	{
	    level = FwkContainer.getTraceLevel();
	}
	if (host == null)
	{
	    host = FwkContainer.getLocalHost();
	}
	if (user == null)
	{
	    user = FwkContainer.getUserName();
	}
	// The timestamp is taken when the event is built, not when it is delivered.
	init(source, level, message, System.currentTimeMillis(), host, user);
    }
    /**
     * Initializes all fields.
     */
    protected void init(Object source, long level, String message, long timestamp, String host, String user)
    {
	this.source    = source;
	this.level     = level;
	this.message   = message;
	this.timestamp = timestamp;
	this.host      = host;
	this.user      = user;
    }
    
    /**
     * Returns the source of interface event.
     * @return Source of the event.
     */
    public Object getSource() 
    {
	return source;
    }
    /**
     * getMessage
     * @return The event message.
     */
    public String getMessage() 
    {
	return message;
    }
    /**
     * getLevel
     * @return the event level.
     */
    public long getLevel() 
    {
	return level;
    }
    /**
     * getTimeStamp
     * @return the event timestamp.
     */
    public long getTimeStamp() 
    {
	return timestamp;
    }
    /**
     * getHost
     * @return the event host name.
     */
    public String getHost() 
    {
	return host;
    }
    /**
     * getUser
     * @return the event user's name.
     */
    public String getUser()
    {
	return user;
    }
    /**
     * toString
     * @return a String describing this object.
     */
    public String toString()
    {
	// Uses local time with second precision.
	SimpleDateFormat formatter = new SimpleDateFormat ("yyyy.MM.dd HH:mm:ss");
	Date currentTime = new Date(timestamp);
	String dateString = formatter.format(currentTime);
	// Throws NullPointerException if source is null, since the constructor does not check it.
	return "source=[" + source.hashCode() + "] level =[" + level + "] timestamp =[" + dateString + "] host =[" + host + "] user=[" + user + "] message=[" + message + "]";
    }
}
