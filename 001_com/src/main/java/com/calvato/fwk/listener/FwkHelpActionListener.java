/*
 * Returns a fresh help listener on each call rather than a singleton. getInstance registers the
 * listener component property and searches all applications for one offering the help broker
 * interface as a data flavor. It uses the first match only if that match is eternal; otherwise it
 * creates a new FwkHelpBroker. The broker is then wrapped in an FwkHelpIDActionListener.
 */
package com.calvato.fwk.listener;

import com.calvato.fwk.FwkApplicationBus;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.application.help.FwkHelpBroker;
import com.calvato.interfaces.fwk.FwkApplicationInterface;
import com.calvato.interfaces.fwk.FwkHelpBrokerInterface;

/**
  FWK listener that is registered to be notified if the Help button is pressed.
*/
public class FwkHelpActionListener extends FwkListener
{
  public static final String version = "$Revision: 1.4 $";

  public String getVersion() { return version; }

  static boolean starting = false;
  
  public static synchronized FwkListener getInstance()
  {
    FwkContainer.addComponentProperties("listener", FwkHelpActionListener.listenerClass);
    FwkApplicationInterface[] broker =
      FwkApplicationBus.findMultipleApplications("*", FwkContainer.getDataFlavor(FwkHelpActionListener.helpBrokerInterfaceClass));
    if ((broker == null) || (broker.length == 0) || (broker[0].isEternal() == false))
    {
      broker = new FwkApplicationInterface[1];
      broker[0] = new FwkHelpBroker();
    }
    return new FwkHelpIDActionListener((FwkHelpBrokerInterface)broker[0]);
  }

  static Class listenerClass;
  static Class helpBrokerInterfaceClass;
  /**
   * Converts a missing class into NoClassDefFoundError, so a bad name fails when the class is
   * initialized.
   */
  static Class classForName(String name)
  {
    try
    {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e)
    {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }
  /**
   * Resolves both Class objects once, before any getInstance call can use them.
   */
  static
  {
    FwkHelpActionListener.listenerClass = FwkHelpActionListener.classForName("com.calvato.fwk.listener.FwkListener");
    FwkHelpActionListener.helpBrokerInterfaceClass = FwkHelpActionListener.classForName("com.calvato.interfaces.fwk.FwkHelpBrokerInterface");
  }
  
}
