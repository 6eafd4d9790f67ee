package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkTraceEventInterface;
import com.calvato.interfaces.fwk.FwkTraceListenerInterface;

/**
 <p/>
 FwkTraceListener est un listener qui affiche les traces reçues
 sur la sortie standard.
 */
public class FwkTraceListener extends FwkPresentation implements FwkTraceListenerInterface 
{
    public void traceSent(FwkTraceEventInterface ev)
    {
        // Prints every event it receives; it does no filtering by level.
        System.out.println("FwkTraceListener.TraceSent: " + ev);
    }
}
