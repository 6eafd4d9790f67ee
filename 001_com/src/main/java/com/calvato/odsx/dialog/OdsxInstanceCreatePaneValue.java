/*
 * The result object of the instance-creation wizard, holding the session and an ident set at
 * construction. It reports no properties: getProperties iterates a newly created empty map,
 * getProperty returns null for any name, and setProperty discards its arguments. The session is
 * only available through getSession.
 */
package com.calvato.odsx.dialog;

import com.calvato.fwk.dialog.FwkDialogPaneValue;

import java.util.HashMap;
import java.util.Iterator;

import org.cytavex.ods.AoSession;

/**
 * Wert des Assistenten zum Erzeugen eines neuen InstanceElements.
 */
public class OdsxInstanceCreatePaneValue extends FwkDialogPaneValue {

    /**
     * May be null; the one-argument constructor and main pass whatever they get.
     */
    AoSession session;

    public OdsxInstanceCreatePaneValue(AoSession anSession) {
        this(null, anSession);
    }

    public OdsxInstanceCreatePaneValue(String anIdent, AoSession anSession) {
        session = anSession;
        setIdent(anIdent);
    }

    /**
     * @return die Session.
     */
    public AoSession getSession() {
        return session;
    }

    /*
     * (non-Javadoc)
     * @see com.calvato.fwk.dialog.FwkDialogPaneValue#setProperty(java.lang.String,
     *      java.lang.Object)
     */
    public void setProperty(String propertyName, Object propertyValue) {
    }

    /*
     * (non-Javadoc)
     * @see com.calvato.fwk.dialog.FwkDialogPaneValue#getProperties()
     */
    public Iterator getProperties() {
        // A fresh empty map on each call, so the returned iterator never has any elements.
        HashMap ret = new HashMap();
        return ret.keySet().iterator();
    }

    /*
     * (non-Javadoc)
     * @see com.calvato.fwk.dialog.FwkDialogPaneValue#getProperty(java.lang.String)
     */
    public Object getProperty(String propertyName) {
        return null;
    }

    /**
     * Prints only the header line, because getProperties yields no keys.
     */
    public static void main(String[] args) {
        OdsxInstanceCreatePaneValue s = new OdsxInstanceCreatePaneValue(null);
        // Ausgaben der Properties
        Iterator iterator = s.getProperties();
        System.out.println("FwkDialogPaneValueSupport Properties:");
        while (iterator.hasNext()) {
            Object key = iterator.next();
            System.out.println("Key: " + key + " / value:" + s.getProperty(key.toString()));
        }
    }
}
