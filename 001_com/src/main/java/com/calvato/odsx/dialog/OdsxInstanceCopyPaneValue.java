/*
 * Holds the new name and optional new version chosen in the copy dialog, under the identifier
 * passed to the superclass. The name is normalized so that it is never null, with null stored as
 * an empty string. The version is kept as given, so getNewVersion returns null when none was
 * supplied.
 */
package com.calvato.odsx.dialog;

import com.calvato.fwk.dialog.FwkDialogPaneValue;

public class OdsxInstanceCopyPaneValue extends FwkDialogPaneValue {
  String name;
  String version;
  
  public OdsxInstanceCopyPaneValue(String ident) {
    this(ident, null);
  }

  public OdsxInstanceCopyPaneValue(String ident, String name) {
    this(ident, name, null);
  }

  public OdsxInstanceCopyPaneValue(String ident, String name, String version) {
    super(ident);
    setNewName(name);
    setNewVersion(version);
  }

  public String getNewName() {
    if(name==null)
      return "";
    return name;
  }

  public String getNewVersion() {
    return version;
  }

  public void setNewName(String name) {
    if(name==null)
      name = "";
    this.name = name;
  }

  public void setNewVersion(String version) {
    this.version = version;
  }
}
