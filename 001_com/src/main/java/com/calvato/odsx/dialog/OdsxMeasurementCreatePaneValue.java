/*
 * Holds the two results of the measurement create dialog: the attribute editor value and the
 * column assignment value. Each is null until its setter is called. The pane fills both with
 * separate setter calls.
 */
package com.calvato.odsx.dialog;

import com.calvato.fwk.dialog.FwkDialogPaneValue;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;

import java.util.Iterator;

public class OdsxMeasurementCreatePaneValue
    extends FwkDialogPaneValue {

    FwkDialogPaneValueInterface editorValue = null;
    FwkDialogPaneValueInterface assignmentValue = null;

    public void setAttributeEditorValue(FwkDialogPaneValueInterface editorValue) {
      this.editorValue = editorValue;
    }

    public FwkDialogPaneValueInterface getAttributeEditorValue() {
     return editorValue;
    }

    public void setColumnAssignmentValue(FwkDialogPaneValueInterface assignmentValue) {
      this.assignmentValue = assignmentValue;
    }

    public FwkDialogPaneValueInterface getColumnAssignmentValue() {
      return assignmentValue;
    }

  /** Simple test main */
  public static void main(String[] args) {
    // Demo: it sets three properties on an OdsxInstanceSelectorValue, prints them through the
    // getProperties iterator, then exits the JVM.
    FwkDialogPaneValue s = new OdsxInstanceSelectorValue();
    s.setProperty("AsamPath", "/AsamPfad");
    s.setProperty("ServiceName", "ExampleService");
    s.setProperty("PlugableComponent", "com.calvato.ods.athos");

    System.out.println("OdsxInstanceSelectorValue Properties:");
    Iterator it = s.getProperties();
    if (it != null) {
      while (it.hasNext()) {
        Object key = it.next();
        System.out.println("Key: " + key + " / value:" + s.getProperty(key.toString()));
      }
    }

    System.exit(0);
  }
}
