/*
 * Lets the user toggle which base elements the controller's filter includes. execute casts the
 * controller to OdsxFilterInterface and copies each key and Boolean flag of its base element group
 * into a toggle dialog value. It then shows the dialog and, when the user confirms, installs a new
 * FwkPropertyGroup built from the result with setBaseElementGroup. Cancelling leaves the filter
 * unchanged and still returns true; only a failed cast returns false.
 */
package com.calvato.odsx.command;

import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.FwkPropertyGroup;
import com.calvato.fwk.dialog.FwkToggleDialogPane;
import com.calvato.fwk.dialog.FwkToggleDialogPaneValue;
import com.calvato.fwk.factory.FwkDialogFactory;
import com.calvato.fwk.factory.FwkGUIFactory;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.fwk.FwkPropertyGroupInterface;
import com.calvato.interfaces.odsx.OdsxFilterInterface;

import java.awt.Container;
import java.util.EventObject;
import java.util.Iterator;
import java.util.Map;

/**
 * This <code>Command</code>-<code>class</code> is used to edit the
 * base element filter of the controller.
 */
public class OdsxBaseElementFilterCommand extends FwkCommand {

  // public static variables **************************************************

  /** defines the versionNumber */
  public static final String version = "$Revision: 1.5 $";

  // public methods ***********************************************************
  
  /**
   * Returns the version number of this class.
   */
  public String getVersion() {
    return version;
  }

  /**
   * Creates a <code>OdsxBaseElementFilterCommand</code>.
   */
  public OdsxBaseElementFilterCommand(FwkControllerInterface controller) {
    super(controller);
    setTextKey("OdsxBaseElementFilterCommand.Text.BaseElements");
    setCommandName("BaseElementView");
    setIconKey("Icon.BaseElementFilter");
  }
  
  /**
   * Method <CODE>execute</CODE> performs the command.
   * @param ev an <CODE>EventObject</CODE>-object.
   * @see com.calvato.fwk.FwkCommand#execute(EventObject ev)
   */
  public boolean execute(EventObject ev) {

    OdsxFilterInterface filter = null;
    Container parent = FwkGUIFactory.getDialogParent(ev);

    try {
      // A controller that is not a filter fails this cast; the error is shown and false returned
      // before any dialog opens.
      filter = (OdsxFilterInterface)getController();
    } catch(Throwable t) {
      FwkContainer.showErrorMessage(parent,null
            ,null,t);
      return false;
    }

    FwkToggleDialogPane pane = new FwkToggleDialogPane();
    FwkToggleDialogPaneValue val;
    FwkToggleDialogPaneValue ini = new FwkToggleDialogPaneValue();
    FwkPropertyGroupInterface map = filter.getBaseElementGroup();
    Iterator it = map.keySet().iterator();
    String key;
    if(it!=null) {
      while(it.hasNext()) {
        key = (String)it.next();
        // Each value in the group must be a Boolean; any other value makes this cast throw, and
        // execute does not catch that.
        ini.add(key,((Boolean)map.get(key)).booleanValue());
      }
    }
    pane.setSelectedValue(ini);
        
    val =  (FwkToggleDialogPaneValue)
      FwkDialogFactory.showDialog(parent,
            FwkPropertyBus.getProperty("OdsxBaseElementFilterListener.Text.Title"),
            "AoAny",pane);
    if(val!=null) {
      // The key set of the "Map" property decides which entries go into the copy, while each flag
      // is read with val.get. For example, a map with two keys yields a two-entry group.
      Map aMap = (Map)val.getProperty("Map");
      FwkPropertyGroup copy = new FwkPropertyGroup();
      it = aMap.keySet().iterator();
      if(it!=null) {
        while(it.hasNext()) {
          key = (String)it.next();
          copy.put(key,val.get(key));
        }
      }
      // A fresh group replaces the old one instead of the old one being edited in place.
      filter.setBaseElementGroup(copy);
    }
    return true;
  }
}
