/*
 * Joins the framework application contract with the JavaHelp HelpBroker type.
 */
package com.calvato.interfaces.fwk;

import javax.help.HelpBroker;

public interface FwkHelpBrokerInterface extends FwkApplicationInterface, HelpBroker {
}
