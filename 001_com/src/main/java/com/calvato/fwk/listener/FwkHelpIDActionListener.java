package com.calvato.fwk.listener;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.util.StringFormat;
import com.calvato.interfaces.fwk.FwkHelpBrokerInterface;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.help.HelpSet;
import javax.help.Map;
import javax.swing.JComponent;

public class FwkHelpIDActionListener extends FwkListener implements ActionListener
{
  public static final String version = "$Revision: 1.3 $";

  public String getVersion() { return version; }

  private FwkHelpBrokerInterface hb;

  /**
    Constructs this listener. 

    @exception NullPointerException If the parameter hb is null.
    @param hb The FwkHelpBrokerInterface, that provides this JavaHelp support.
  */
  public FwkHelpIDActionListener(FwkHelpBrokerInterface hb)
  {
    if (hb == null)
      throw new NullPointerException("hb");
    this.hb = hb;
  }

  /**
    Will open the help window, with the help text for the source component.
    @param e The ActionEvent of the help button 
  */
  public void actionPerformed(ActionEvent e)
  {
     // Use the help set of the source component, if possible,
     // otherwise the one of the help broker.

    String helpID = null;
    HelpSet hs = null;

    // The event source must be a JComponent, or the ClassCastException escapes outside the try
    // block.
    JComponent comp = (JComponent)e.getSource();
    helpID = FwkContainer.getHelpIDString(comp);

    hs = FwkContainer.getHelpSet(comp);
    // A component without its own help set falls back to the broker's help set.
    if (hs == null)
      hs = hb.getHelpSet();

    try
    {
      Map.ID id = null;
      if (helpID != null)
      {
        try
        {
          // If the ID cannot be created, the user is told, and the help window then opens at the
          // home page instead of being dropped.
          id = Map.ID.create(helpID, hs);
        }
        catch (Throwable tId)
        {
          // Only with debug level above zero is the message also written to stderr and the cause
          // attached.
          if (FwkContainer.getDebugLevel() > 0)
          {
            System.err.println("Help id <" + helpID + "> not found in helpset.");
            FwkContainer.showErrorMessage(FwkPropertyBus.getProperty("HelpSet.Error.Title", "HelpSet Error"),
                                          StringFormat.printf(FwkPropertyBus.getProperty("FwkHelpIDActionListener.ErrorHelpID.Text",
                                                                                         "Cannot find HelpSet entry <%s>"),
                                                              helpID),
                                          tId);
          }
          else
          {
            FwkContainer.showErrorMessage(FwkPropertyBus.getProperty("HelpSet.Error.Title", "HelpSet Error"),
                                          StringFormat.printf(FwkPropertyBus.getProperty("FwkHelpIDActionListener.ErrorHelpID.Text",
                                                                                         "Cannot find HelpSet entry <%s>"),
                                                              helpID),
                                          (Throwable) null);
          }
        }
      }
      if (id == null)
        id = hs.getHomeID();
      hb.setCurrentID(id);
      hb.setDisplayed(true);
    }
    catch (Throwable throwable)
    {
      // A null help set from both sources ends here as well, because getHomeID throws.
      FwkContainer.showErrorMessage("FWK Error", "HelpIDActionListener could not find the following help ID:\n" + helpID, throwable);
    }
  }
}
