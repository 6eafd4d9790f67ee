/*
 * Desktop application that shows a filter editor panel and fills it with the ODS sessions found on
 * the data bus. A descriptor built once in a static block is attached to, and registered by, every
 * constructed instance, and the panel is created on first request.
 */
package com.calvato.odsx;

import com.calvato.fwk.FwkApplication;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDescription;
import com.calvato.fwk.FwkFrame;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.fwk.FwkPanelInterface;
import com.calvato.interfaces.odsx.OdsxSessionInterface;

public class OdsxFilterEditor extends FwkApplication {
  public static final String version = "$Revision: 1.3 $";

  /**
   * Shared by all instances and returned by getDescriptor; main also uses its name as the frame
   * name.
   */
  static protected final FwkDescriptionInterface descriptor = new FwkDescription();

  static {
    // Build the descriptor
    descriptor.setAuthor( "Max Example" );
    descriptor.setBuild(version);
    descriptor.setDescription("OdsxFilterEditor");
    descriptor.setTitleName("OdsxFilterEditor.Text.Title");
    descriptor.setName(OdsxFilterEditor.class.getName());
    descriptor.setCreationDate("$Date: 2005/02/03 14:49:22 $", null);
  }

  public String getVersion() {
    return version;
  }

  /**
   *  Returns the descriptor for the FwkApplication.
   */
  public static FwkDescriptionInterface getDescriptor() {
    return descriptor;
  }

  public OdsxFilterEditor() {
    super();
    this.setDescriptor(descriptor);
    this.register();
  }

  public FwkCommandInterface[] getCommands() {
    return super.getCommands();
  }

  /**
   * Builds the panel only on the first call and returns the cached one afterwards. Sessions are
   * looked up with the pattern *, and the first element of the result is itself taken as the array
   * of sessions, each of which is added to the panel.
   */
  public FwkPanelInterface getPanel() {
    if (panel == null) {
      panel = new OdsxFilterEditorPanel();
      if (panel != null) {
        panel.setController(this);
        OdsxSessionConsumer osc = new OdsxSessionConsumer();
        Object[] objects = osc.findMultipleDataItems("*");
        OdsxSessionInterface[] odsSessions = null;
        if ((objects != null) && (objects.length>0)) {
          odsSessions = (OdsxSessionInterface[]) objects[0];
        }
        if ((odsSessions != null) && (odsSessions.length>0)) {
          for (int i = 0; i < odsSessions.length; i++) {
            ((OdsxFilterEditorPanel) panel).addOdsxSession(odsSessions[i]);
          }
        }
      }
    }
    return panel;
  }

  public void run() {
  }

  /**
   * Initializes the container with the command-line arguments before opening the frame.
   */
  static public void main(String[] args) {
    FwkContainer.initialize(args);
    FwkFrame fwkFrame = new FwkFrame(descriptor.getName());
    fwkFrame.start();
  }

}
