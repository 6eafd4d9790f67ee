package com.calvato.fwk;

import com.calvato.fwk.util.Pattern;
import com.calvato.interfaces.fwk.FwkInfoBusProducerInterface;

import java.awt.datatransfer.DataFlavor;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.infobus.InfoBusItemRequestedEvent;

/**
 * This class defines an environment variables infobus producer delegate.<p>
 * It answers the property "Environment.&lt;VAR&gt;" with the value of the environment variable
 * VAR, as FwkSystemPropertyProducer answers the system properties.
 */
public class FwkEnvironmentPropertyProducer extends FwkInfoBusProducer
									implements FwkInfoBusProducerInterface {

	public static final String version = "$Revision: 1.1 $";

	public String getVersion() { return version; }

	/**
	 * The prefix of the property names answered by this producer.
	 */
	public static final String PREFIX = "Environment.";

	public FwkEnvironmentPropertyProducer() {
		// The name of the producer contains the name of the InfoBus it is
		// connected to.
		super("FwkEnvironmentProperties@" + FwkPropertyBus.BUSNAME, FwkSystemPropertyProducer.MIMETYPES);
	}

	/**
	 * No revoking possible for environment variables.
	 */
	public boolean revoke(String itemName, DataFlavor[] flavor) {
		return (false);
	}

	/**
	 * Answers "Environment.VAR" with the value of VAR (as a Boolean when that flavor is asked
	 * first), and a name with '*' or '?' with the map of all matching "Environment.VAR" names.
	 */
	public void dataItemRequested(InfoBusItemRequestedEvent ev) {
		super.dataItemRequested(ev);
		// A data item already set by another producer is left as it is.
		if (ev.getDataItem() == null && isAssignable(ev.getDataFlavors())) {
			// "Environment.HOME" reads the variable HOME; a name without the prefix gets no
			// answer.
			String dataItemName = ev.getDataItemName().trim();
			if (dataItemName.indexOf('*') == -1 && dataItemName.indexOf('?') == -1) {
				if (dataItemName.startsWith(PREFIX)) {
					// A variable that is not set gives a null data item.
					Object property = System.getenv(dataItemName.substring(PREFIX.length()));
					DataFlavor[] flavor = ev.getDataFlavors();
					if (property != null && flavor != null && flavor.length > 0
							&& flavor[0].equals(FwkPropertyBus.getBooleanDataFlavor())) {
						// Boolean.valueOf gives true only for "true" in any case; any other text
						// gives false.
						property = Boolean.valueOf((String) property);
					}
					ev.setDataItem(property);
				}
			} else {
				HashMap ret = new HashMap();
				// Each variable is matched under its prefixed name, so a pattern must include
				// "Environment.".
				Iterator it = System.getenv().entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry entry = (Map.Entry) it.next();
					String key = PREFIX + entry.getKey();
					if (Pattern.match(key, dataItemName, true)) {
						ret.put(key, entry.getValue());
					}
				}
				// No match leaves the request to the other producers.
				if (!ret.isEmpty()) {
					ev.setDataItem(ret);
				}
			}
		}
	}
}
