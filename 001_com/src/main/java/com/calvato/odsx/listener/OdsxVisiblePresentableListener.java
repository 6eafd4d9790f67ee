/*
 * Toggles whether a presentable element is visible in its filter, triggered either by a framework
 * command or by a Swing action. In both cases the controller is taken as the element. Instances
 * are handed out through getInstance, which creates at most one. Both entry points catch any
 * Throwable from the toggle and show it in an error dialog, whose parent is the dialog parent
 * recorded for the element's session.
 */
package com.calvato.odsx.listener;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.listener.FwkListener;
import com.calvato.interfaces.fwk.FwkCommandActionInterface;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkDialogPaneInterface;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;
import com.calvato.interfaces.odsx.OdsxPresentableElementInterface;
import com.calvato.odsx.factory.OdsxSessionFactory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

/**
 * <code>OdsxVisiblePresentableListener</code>
 * 
 * 
 * @version $Revision: 1.5 $
 * 
 */
public class OdsxVisiblePresentableListener extends FwkListener implements FwkCommandActionInterface, ActionListener{
  static final public String version = "$Revision: 1.5 $";
  public String getVersion() {return "$Revision: 1.5 $";}
  // ///////////////////////////////////////////////////////////////////////////
  //  Attributes
  // ///////////////////////////////////////////////////////////////////////////
  static OdsxVisiblePresentableListener singleInstance;
  static FwkDialogPaneValueInterface textValue = null;
  static FwkDialogPaneInterface pane = null;
  
  // ///////////////////////////////////////////////////////////////////////////
  //  Constructors
  // ///////////////////////////////////////////////////////////////////////////
  /**
   * The constructor, which is private, so that these objects cannot be created on itself.
   */
  private OdsxVisiblePresentableListener(  ) {}

  // ///////////////////////////////////////////////////////////////////////////
  //  Methods
  // ///////////////////////////////////////////////////////////////////////////
  /**
   * The singleton accessor. If <i>singleInstance</i> was null, then construct it
   */
  public static synchronized FwkListener getInstance(){
    // The method is synchronized, so concurrent first calls still create only one instance.
    if(singleInstance == null)  {
      singleInstance = new OdsxVisiblePresentableListener();
    }
    return singleInstance;
  }

  /* (non-Javadoc)
   * @see com.calvato.interfaces.fwk.FwkCommandActionInterface#actionPerformed(com.calvato.interfaces.fwk.FwkCommandInterface)
   */
  public void actionPerformed( FwkCommandInterface cmd) {
    OdsxPresentableElementInterface elem;
    // The element is fetched before the try block so that the catch block can look up its
    // session's dialog parent.
    elem = ( OdsxPresentableElementInterface) cmd.getController();
    try {
      visible(( OdsxPresentableElementInterface) cmd.getController());
    }
    catch( Throwable th) {
      FwkContainer.showErrorMessage( OdsxSessionFactory.getDialogParent( elem.getSession()), null, null, th);
    }
  }

  /* (non-Javadoc)
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  public void actionPerformed( ActionEvent ev) {
    OdsxPresentableElementInterface elem;
    // the controller of the source component is the presentable element
    elem = ( OdsxPresentableElementInterface) FwkContainer.getController( ( JComponent)ev.getSource());
    try {
      visible( elem);
    }
    catch( Throwable th) {
      FwkContainer.showErrorMessage( OdsxSessionFactory.getDialogParent( elem.getSession()), null, null, th);
    }
  }

  protected void visible( OdsxPresentableElementInterface node) {
    // The filter's current visibility for this element is read and its opposite is written back,
    // so two calls in a row restore the original state.
    node.getOdsxFilter().setVisible( node, !node.getOdsxFilter().isVisible( node));
  }
}
