/*
 * Provides an abstract base panel for content placed inside a framework dialog, giving default
 * answers to the dialog's questions and callbacks. The dialog can ask which buttons to show: OK,
 * Reset and Cancel are on, Close is off, and Help appears only when a help id is set.
 * dialogWillOpen and dialogWillClose bracket the period in which fwkDialog refers to the hosting
 * dialog. The key-listener and action callbacks do nothing, so subclasses override only what they
 * need. The help id is kept as a Swing client property, not in the helpId field.
 */
package com.calvato.fwk.dialog;

import com.calvato.fwk.FwkArray;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkPanel;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkDialogInterface;
import com.calvato.interfaces.fwk.FwkDialogPaneInterface;
import com.calvato.interfaces.fwk.FwkIconInterface;
import com.calvato.interfaces.fwk.FwkKeyEventInterface;
import com.calvato.interfaces.fwk.FwkKeyListenerInterface;

import java.awt.event.ActionEvent;
import java.util.EventObject;

import javax.swing.JButton;

public abstract class FwkDialogPane extends FwkPanel implements FwkDialogPaneInterface {

  public static final String version="$Revision: 1.5 $";
  public String getVersion() { return version; }

  /**
  * Title of component
  */
  protected String title;

  /**
  * Icon
  */
  protected FwkIconInterface icon;

  /**
  * Tool tip text
  */
  protected String tip;

  /**
  * Identificator
  */
  protected String ident;

  /**
  * Component help identificator
  */
  protected String helpId;

  /**
  * Dialog
  */
  protected FwkDialogInterface fwkDialog;

  /**
   * The title starts from the property-bus default, and the explicit-title constructor may replace
   * it.
   */
  public FwkDialogPane() {
    FwkContainer.addComponentProperties(
      fwkDialogClass == null ? fwkDialogClass=classForName("com.calvato.fwk.dialog.FwkDialog"): fwkDialogClass);

    title=FwkPropertyBus.getProperty("FwkDialogPane.Text.DefaultTitle");
    helpId=null;
    fwkDialog=null;
  }

  //=============================================================================================
  //
  //  Constructors
  //    title is optional
  //
  //=============================================================================================

  public FwkDialogPane(String title) {
    // this() has already set the default title. A null argument keeps it, and any other value
    // replaces it.
    this();
    FwkContainer.addComponentProperties(
      fwkDialogClass == null ? fwkDialogClass=classForName("com.calvato.fwk.dialog.FwkDialog"): fwkDialogClass);
    if (title != null) {
      this.title = title;
    }
  }

  //=============================================================================================
  //
  //  Accessors
  //
  //=============================================================================================
  public void setTitle(String _title) { title=_title; }
  public String getTitle() { return title; }

  public void setIcon(FwkIconInterface _icon) { icon=_icon; }
  public FwkIconInterface getIcon() { return icon; }

  public void setTip(String _tip) { tip=_tip; }
  public String getTip() { return tip; }

  public void setIdent(String _ident) { ident=_ident; }
  public String getIdent() { return ident; }

  /**
   * Stores the help ID as the client property "HelpID".
   * A null or blank id clears it.
   *
   * @param id Identifier for the Help file
   */
  public void setHelpID(String id) {
    // Leading and trailing blanks are trimmed, e.g. "  pane.help " is stored as "pane.help", while
    // "   " stores null. The value lives in the client property that getHelpID and needsHelp read,
    // not in the helpId field.
    String helpID = null;
    if (id != null) {
      helpID = id.trim();
      if (helpID.length() == 0)
        helpID = null;
    }
    putClientProperty("HelpID", helpID);
  }

  /**
   * Returns the help ID
   * 
   * @return the help ID
   * 
   */
  public String getHelpID() {
    return (String) getClientProperty("HelpID");
  }

  //=============================================================================================
  //
  //  toString
  //

  public synchronized  String getParams() {
      // Subclasses can extend this to add their own fields to toString.
      return  "Revision="+getVersion();
  }
  public synchronized  String toString() {
      // Produces the runtime class name with the parameters in brackets, e.g.
      // "MyPane[Revision=...]".
      return getClass().getName()+"["+getParams()+"]";
  }

  //---------------------------------------------------------------
  // public methods 
  //---------------------------------------------------------------

  /**
   * Empty.
   */
  public void setDefaults() {
  }       

  //---------------------------------------------------------------
  // KeyEvent methods 
  //---------------------------------------------------------------

  /**
   * Returns a new empty array.
   */
  public FwkArrayInterface getKeyListenerArray() { return new FwkArray(); }

  /**
   * Empty.
   */
  public void addKeyListener(FwkKeyListenerInterface listener) { }

  /**
   * Empty.
   */
  public void removeKeyListener(FwkKeyListenerInterface listener) { }

  /**
   * Empty.
   */
  public void fireKeyEvent(FwkKeyEventInterface evt) { }

  /**
   * Every event is allowed by default.
   */
  public boolean isAllowedToConsume(EventObject evt) {
    return true;
  }

  //---------------------------------------------------------------
  // DialogPane methods 
  //---------------------------------------------------------------

  public boolean needsOk() {
    // OK, Reset and Cancel default to on and Close to off. Subclasses override these to change the
    // button set.
    return true;
  }       
  
  public boolean needsReset() {
    return true;
  }       
  
  public boolean needsCancel() {
    return true;
  }       
  
  public boolean needsClose() {
    return false;
  }       
  
  public boolean needsHelp() {
    // Help is offered only when getHelpID returns a non-empty id, which normally means setHelpID
    // was called with a non-blank value.
    String id = getHelpID();
    return (id != null && id.length() != 0);
  }       
  
  public boolean isScrollable() {
    return false;
  }

  public void dialogWillOpen(FwkDialogInterface fwkDialog) {
    // The dialog reference is valid only from here until dialogWillClose clears it. Code running
    // outside that window sees null.
    this.fwkDialog = fwkDialog;
  }

  public void dialogWillClose(FwkDialogInterface fwkDialog) {
    this.fwkDialog = null;
  }

  /**
   * Hook called once per created button, so a subclass can adjust it. The default leaves the
   * button unchanged.
   */
  public void buttonCreated(int buttonId, JButton button) {
  }

  /**
   * Empty.
   */
  public void okPerformed(ActionEvent ev) {
  }

  /**
   * Empty.
   */
  public void cancelPerformed(ActionEvent ev) {
  }

  //==================================== Auto translated static methods and fields ==========================================

  static Class fwkDialogClass;
  /**
   * Converts ClassNotFoundException into NoClassDefFoundError with the original exception as its
   * cause.
   */
  static Class classForName(java.lang.String className) {
    try {
      return java.lang.Class.forName(className);
    } catch (final java.lang.ClassNotFoundException ex) {
      final NoClassDefFoundError err = new NoClassDefFoundError();
      throw (NoClassDefFoundError) err.initCause(ex);
    }
  }
}
