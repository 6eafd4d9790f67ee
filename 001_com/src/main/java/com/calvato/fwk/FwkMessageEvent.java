package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkMessageEventInterface;

/**
 * Default implementation of the FwkMessageEventInterface.<p>
 * This class simply stores source, id and the message of the class.<p>
 */
public class FwkMessageEvent extends FwkPresentation implements FwkMessageEventInterface {

    /**
     * A string containing the version of the class.
     */
    public static final String version = "$Revision: 1.2 $";

    protected Object source;
    protected String id;
    protected String message;

    /**
     * Get the version of the class<p>
     * @return string representation of the version
     */
    public String getVersion() {
        return version;
    }

    /**
     * Disable the default constructor<p>
     */
    private FwkMessageEvent() {
    }

    /**
     * Create a new message event<p>
     * @param source - the source of the message
     * @param id - the id of the message
     * @param message - the message
     */
    public FwkMessageEvent(Object source, String id, String message) {
        this.source = source;
        // A null id or message is stored as an empty string, so getID and getMessage never return
        // null; source may still be null.
        this.id = (id == null) ? "" : id;
        this.message = (message == null) ? "" : message;
    }

    /**
     * Create a new message event without the id<p>
     * @param source - the source of the message
     * @param message - the message
     */
    public FwkMessageEvent(Object source, String message) {
        // Events made without an id carry an empty id, the same as an event made with a null id.
        this.source = source;
        this.id = "";
        this.message = (message == null) ? "" : message;
    }

    /**
     * Get the source of the message<p>
     * @return the source
     */
    public Object getSource() {
        return source;
    }

    /**
     * Get the message<p>
     * @return the message
     */
    public String getMessage() {
        return message;
    }

    /**
     * Get the id of the message<p>
     * @return the id
     */
    public String getID() {
        return id;
    }
}
