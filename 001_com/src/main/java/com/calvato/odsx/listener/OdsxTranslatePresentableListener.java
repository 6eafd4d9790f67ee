/*
 * Lets the user edit the translated display name of a presentable element through a shared dialog,
 * triggered either by a framework command or by a Swing action. Both entry points first look for a
 * tree node stored under the OdsxSelectorTreeNodeInterface class name: for a command it is read
 * from the command's properties, for an action from the source component's client properties. If a
 * node is found, the node's own translated name is edited; otherwise the controller is taken as
 * the element and its filter's translated name is edited. showDialog returns the edited text, or
 * null when the dialog returns no value, and in that case nothing changes. The dialog pane and its
 * value are static, so they persist across calls.
 */
package com.calvato.odsx.listener;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.factory.FwkDialogFactory;
import com.calvato.fwk.factory.FwkGUIFactory;
import com.calvato.fwk.listener.FwkListener;
import com.calvato.interfaces.fwk.FwkCommandActionInterface;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;
import com.calvato.interfaces.odsx.OdsxPresentableElementInterface;
import com.calvato.interfaces.odsx.OdsxSelectorTreeNodeInterface;
import com.calvato.odsx.dialog.OdsxTranslateDialogPane;
import com.calvato.odsx.factory.OdsxSessionFactory;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

/**
 * <code>OdsxTranslatePresentableListener</code>
 * 
 * 
 * @version $Revision: 1.5 $
 * 
 */
public class OdsxTranslatePresentableListener extends FwkListener implements FwkCommandActionInterface, ActionListener{
  static final public String version = "$Revision: 1.5 $";
  public String getVersion() {return "$Revision: 1.5 $";}
  // ///////////////////////////////////////////////////////////////////////////
  //  Attributes
  // ///////////////////////////////////////////////////////////////////////////
  static OdsxTranslatePresentableListener singleInstance;
  /**
   * Replaced by each confirmed dialog result, so the last value object is carried into the next
   * dialog.
   */
  static FwkDialogPaneValueInterface textValue = null;
  static OdsxTranslateDialogPane pane = null;
  
  // ///////////////////////////////////////////////////////////////////////////
  //  Constructors
  // ///////////////////////////////////////////////////////////////////////////
  /**
   * The constructor, which is private, so that these objects cannot be created on itself.
   */
  private OdsxTranslatePresentableListener(  ) {}

  // ///////////////////////////////////////////////////////////////////////////
  //  Methods
  // ///////////////////////////////////////////////////////////////////////////
  /**
   * The singleton accessor. If <i>singleInstance</i> was null, then construct it
   */
  public static synchronized FwkListener getInstance(){
    // The method is synchronized, so concurrent first calls still create only one instance.
    if(singleInstance == null)  {
      singleInstance = new OdsxTranslatePresentableListener();
    }
    return singleInstance;
  }

  /* (non-Javadoc)
   * @see com.calvato.interfaces.fwk.FwkCommandActionInterface#actionPerformed(com.calvato.interfaces.fwk.FwkCommandInterface)
   */
  public void actionPerformed( FwkCommandInterface cmd) {
    OdsxPresentableElementInterface elem;
    Object obj;
    obj = cmd.getProperty( OdsxSelectorTreeNodeInterface.class.getName());
    // The tree-node branch has no try/catch, so its errors reach the caller, while errors in the
    // element branch are shown in a dialog.
    if( obj != null)
      // the command carries a tree node
      translate(( OdsxSelectorTreeNodeInterface) obj, null);
    else {
      // otherwise the controller is the presentable element
      elem = ( OdsxPresentableElementInterface) cmd.getController();
      try {
        translate( elem, null);
      }
      catch( Throwable th) {
        // A command carries no event, so the parent for the error dialog is the one recorded for
        // the element's session.
        FwkContainer.showErrorMessage( OdsxSessionFactory.getDialogParent( elem.getSession()), null, null, th);
      }
    }
  }

  /* (non-Javadoc)
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  public void actionPerformed( ActionEvent ev) {
    OdsxPresentableElementInterface elem;
    // The parent from the event is preferred. The session's recorded parent is used only as a
    // fallback inside the error handler.
    Container parent = FwkGUIFactory.getDialogParent( ev);
    Object obj = ((JComponent)ev.getSource()).getClientProperty( OdsxSelectorTreeNodeInterface.class.getName());
    if( obj != null)
      // the source component carries a tree node
      translate(( OdsxSelectorTreeNodeInterface) obj, ev);
    else {
      // otherwise the controller of the source component is the presentable element
      elem = ( OdsxPresentableElementInterface) FwkContainer.getController( ( JComponent)ev.getSource());
      try {
        translate( elem, ev);
      }
      catch( Throwable th) {
        if( parent == null)
          parent = OdsxSessionFactory.getDialogParent( elem.getSession());
        FwkContainer.showErrorMessage( parent, null, null, th);
      }
    }
  }

  protected void translate( OdsxSelectorTreeNodeInterface node, ActionEvent ev) {
    // The dialog parent is derived from the event, which is null when this method is reached
    // through a command.
    Component leader = FwkGUIFactory.getDialogParent( ev);
    String newValue = showDialog( leader, node.getTranslatedName(), node.getPresentableElement().getShortName());
    if( newValue != null)
      node.setTranslatedName( newValue);
  }

  protected void translate( OdsxPresentableElementInterface node, ActionEvent ev) {
    Component leader = FwkGUIFactory.getDialogParent( ev);
    // Here the translation belongs to the element's filter and is read and written per element,
    // rather than being stored on a tree node.
    String newValue = showDialog( leader, node.getOdsxFilter().getTranslatedName( node), node.getShortName());
    if( newValue != null)
      node.getOdsxFilter().setTranslatedName( node, newValue);
  }

  protected String showDialog( Component leader, String currentName, String orgName) {
    String title, text;
    FwkDialogPaneValueInterface val;

    title = FwkPropertyBus.getProperty( "OdsxTranslatePresentableListener.Text.GUITitle");
    text = "";
    // The pane is created on the first call and then reused, and its initial selected value
    // becomes textValue.
    if( pane == null) {
      pane = new OdsxTranslateDialogPane();
      textValue = pane.getSelectedValue();
    }
    // The current name is written into "TextField" before each showing, so the dialog opens with
    // the current translation rather than the previous entry. The element's short name is shown as
    // the original text.
    textValue.setProperty( "TextField", currentName);
    pane.setOriginalText( orgName);
    pane.setSelectedValue( textValue);
    val = FwkDialogFactory.showDialog( leader, title, text, pane);
    // When the dialog returns no value, null is returned and callers leave the name unchanged.
    if( val != null) {
      textValue = val;
      return (String) textValue.getProperty( "TextField");// new translation name
    }
    return null;
  }
}
