package com.calvato.odsx;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDataBus;
import com.calvato.fwk.FwkInfoBusConsumer;
import com.calvato.interfaces.odsx.OdsxSessionInterface;

import java.awt.datatransfer.DataFlavor;
import java.beans.PropertyChangeEvent;

import javax.infobus.InfoBusItemAvailableEvent;
import javax.infobus.InfoBusItemRevokedEvent;

/**<p>
 * OdsxSessionConsumer is typically used together with InfoBus implementations<br>
 * It consumes ODS sessions (OdsxSessionInterface) from the data bus
 */

public class OdsxSessionConsumer
 extends FwkInfoBusConsumer
{
        /**
         *      Builder Version
         */
        public static final String version = "$Revision: 1.2 $";
        /**
         * Flavors built from OdsxSessionInterface, exposed so the data this consumer accepts can
         * be matched against them.
         */
        public final static DataFlavor	sessionFlavor[] = FwkContainer.getDataFlavor(OdsxSessionInterface.class);
        /**
         * Not synchronized, so consumers created at the same time on different threads may get the
         * same number in their names.
         */
        protected static int	counter = 0;

        /**
         * Returns the version string of this class
         */
        public String getVersion() {
                return(version);
        }

	/**
	 * This class plays the data consumer role of the InfoBus.<br>
	 * Its name is built from the class name, a running counter and the bus name
	 */
	public OdsxSessionConsumer() { 
	    // calls the super constructor
	    super(new StringBuffer().append("OdsxSessionConsumer[").append(counter++).append("]@")
	    					    .append(FwkDataBus.BUSNAME).toString(), 
			  FwkContainer.getFwkMimeTypes(OdsxSessionInterface.class));
	}

	/**
	 * @see javax.infobus.InfoBusItemAvailableListener#dataItemAvailable(InfoBusItemAvailableEvent)
	 */
	public void dataItemAvailable(InfoBusItemAvailableEvent ev) {}
	
	/**
	 * @see javax.infobus.InfoBusItemRevokedListener#dataItemRevoked(InfoBusItemRevokedEvent)
	 */
	public void dataItemRevoked(InfoBusItemRevokedEvent ev) {}

	/**
	 * @see java.beans.PropertyChangeListener#propertyChange(PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent ev) {
        // Only logs the event; item availability and revocation are ignored.
        System.out.println(new StringBuffer().append("OdsxSessionConsumer: propertyChanged, ev = ").append(ev).toString());
	}

} // OdsxSessionConsumer
