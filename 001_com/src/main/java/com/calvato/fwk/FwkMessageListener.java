package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkMessageEventInterface;
import com.calvato.interfaces.fwk.FwkMessageListenerInterface;

 /**
 * Default implementation of the FwkMessageListenerInterface.<p>
 * This class simply uses System.out to print the message of the class<p>.
 */
public class FwkMessageListener extends FwkPresentation implements FwkMessageListenerInterface {

    /**
     * A message has occured - print it out on System.out<p>
     * @param ev - the message event<p>
     */
    public void messageOccured(FwkMessageEventInterface ev) {
        // Only the message text is printed; source and id are dropped. Once
        // FwkOutputStreamApplication is running, System.out feeds its black output stream.
        System.out.println(ev.getMessage());
    }
}
