/*
 * Fills a menu, each time it opens, with a tree of items for the services that an ODS session can
 * list, and wires each leaf item to an OdsxNewSessionListener that opens that service.
 * menuSelected builds a probe OdsxSession from the "PLUM_NAME" action value and the controller's
 * service and session option strings. It asks the session for its AoService and lists every
 * service matching "*". Each service name is split into parts at '/', and createMenuItem walks
 * those parts recursively, reusing or adding one submenu per part and a leaf item for the last
 * part. Each leaf carries its own session configuration, so a connection is opened only when the
 * item is clicked.
 */
package com.calvato.odsx.listener;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkException;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.factory.FwkGUIFactory;
import com.calvato.fwk.util.StringUtilities;
import com.calvato.interfaces.odsx.OdsxSessionConnectInterface;
import com.calvato.interfaces.odsx.OdsxSessionInterface;
import com.calvato.ods.AoService;
import com.calvato.odsx.OdsxSession;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * <code>ActionListener</code>
 * 
 * 
 * @version $Revision: 1.10 $
 * 
 */
public class OdsxServiceListener extends AbstractAction implements MenuListener {
  static final public String version = "$Revision: 1.10 $";
  public String getVersion() {return "$Revision: 1.10 $";}
  // ///////////////////////////////////////////////////////////////////////////
  //  Attributes
  // ///////////////////////////////////////////////////////////////////////////
  OdsxSessionConnectInterface controller;

  // ///////////////////////////////////////////////////////////////////////////
  //  Constructors
  // ///////////////////////////////////////////////////////////////////////////
  private OdsxServiceListener() {}

  // ///////////////////////////////////////////////////////////////////////////
  //  Methods
  // ///////////////////////////////////////////////////////////////////////////
  public OdsxServiceListener( OdsxSessionConnectInterface controller) {
    super();
    this.controller = controller;
  }

  /*
   * (non-Javadoc)
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  public void actionPerformed( ActionEvent ev) {}

  /*
   * (non-Javadoc)
   * @see javax.swing.event.MenuListener#menuCanceled(javax.swing.event.MenuEvent)
   */
  public void menuCanceled( MenuEvent ev) {}

  /*
   * (non-Javadoc)
   * @see javax.swing.event.MenuListener#menuDeselected(javax.swing.event.MenuEvent)
   */
  public void menuDeselected( MenuEvent ev) {}

  /* (non-Javadoc)
   * @see javax.swing.event.MenuListener#menuSelected(javax.swing.event.MenuEvent)
   */
  public void menuSelected( MenuEvent ev) {
    JMenu menu = (JMenu) ev.getSource();
    // The parent comes from the event first. Failing that, the controller is used if it is itself
    // a Container. With neither, the cursor is left alone and error dialogs get a null parent.
    Container root = FwkGUIFactory.getDialogParent( ev);
    if( root == null && controller != null && controller instanceof Container)
      root = (Container) controller;
    if( root != null)
      root.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR));
    menu.removeAll();
    OdsxSession odsSession = new OdsxSession();
    odsSession.setPlumName( (String) this.getValue( "PLUM_NAME"));
    String sessionOptions = null;
    String serviceOptions = null;
    // The controller is required here. Its option strings configure the probe session, and a null
    // string is simply not passed on.
    sessionOptions = controller.getSessionOptionString();
    serviceOptions = controller.getServiceOptionString();
    if( serviceOptions != null)
      odsSession.setServiceOptions( serviceOptions);
    if( sessionOptions != null)
      odsSession.setSessionOptions( sessionOptions);
    try {
      // The first getService call only detects failure. On an FwkException the error is shown, the
      // probe session is closed with any error from close ignored, and odsSession is set to null.
      // The menu then stays empty, without even the "no services" item.
      odsSession.getService();
    } catch( FwkException serviceException) {
      FwkContainer.showErrorMessage( root, "Error.Occured", "Error.Hint", serviceException);
      try {
        odsSession.close();
      } catch (Throwable e) {
      }
      odsSession = null;
      System.err.println( "\nOdsxServiceListener, menuSelected failed:\n   " + serviceException.toString());
    }

    int nServices = 0;
    if( odsSession != null) {
      try { 
        AoService service = odsSession.getService();
        // For example, "stub/x" is skipped in any letter case. "Lab/Test/Srv" becomes the submenu
        // Lab, its submenu Test and the leaf item Srv.
        String plumServiceNames[] = service.listServices( "*");
        // nServices counts every listed name, skipped stub names included, so the placeholder
        // below appears only when the list is empty or listing failed.
        nServices = plumServiceNames.length;
        for( int i = 0; i < nServices; i++) {
          // skip stub services, regardless of case
          if (plumServiceNames[i].toUpperCase().startsWith( "STUB/")){
            continue;
          }
          String elems[] = StringUtilities.split( plumServiceNames[i], (int)'/', true);
          createMenuItem( root, elems, 0, menu, odsSession, plumServiceNames[i]);
        }
      }
      catch( Exception ex) {
        // A failure while listing or building the menu is shown in a dialog only when the debug
        // level is above zero. Setting nServices to -1 makes the disabled placeholder item appear
        // instead.
        if(FwkContainer.getDebugLevel() > 0)
          FwkContainer.showErrorMessage( root, "Error.Occured", "Error.Hint", ex);
        nServices = -1;
      }
      if(nServices <= 0) {
        JMenuItem mi = new JMenuItem();
        mi.setText( FwkPropertyBus.getProperty( "Text.NoServices"));
        mi.setEnabled( false);
        menu.add( mi);
      }
    }
    if( root != null)
      root.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR));
  }

  /**
   * Places one service path into the menu. While index is not the last part, it searches the menu
   * for an existing JMenu whose text equals elems[index], adds a new submenu if there is none, and
   * recurses with index+1. At the last part it adds a clickable item.
   */
  protected void createMenuItem( Container root, String[] elems, int index, JMenu menu, OdsxSessionInterface odsSession, String plumServiceName) {
    if(elems.length-1 > index) {
      JMenu subMenu;
      JMenuItem child;
      boolean stop = false; int count = menu.getMenuComponentCount(); child = null;
      while(count > 0 && !stop) {
        // The search runs from the last entry to the first, so the most recently added matching
        // entry is reused. A matching entry that is not a JMenu still leads to a new submenu.
        child = menu.getItem( --count);
        stop = elems[index].compareTo( child.getText()) == 0;
      }
      if(stop && child != null && child instanceof JMenu)
        subMenu = (JMenu) child;
      else {
        subMenu = new JMenu( elems[index]);
        menu.add( subMenu);
      }
      createMenuItem( root, elems, index+1, subMenu, odsSession, plumServiceName);
    }
    else {
      JMenuItem mi = new JMenuItem();
      mi.setText( elems[index]);
      // Each leaf gets its own listener, bound to the controller and this dialog parent, so that
      // the opened session uses that parent for its dialogs.
      OdsxNewSessionListener onsl = new OdsxNewSessionListener( controller, root);
      mi.addActionListener( onsl);
      // A fresh session per item copies only the probe's options and plum name plus the full
      // service name, including any '/' parts. It is connected only when OdsxNewSessionListener
      // runs for that item.
      OdsxSession session = new OdsxSession();
      session.setServiceOptions( odsSession.getServiceOptions());
      session.setSessionOptions( odsSession.getSessionOptions());
      session.setPlumName( odsSession.getPlumName());
      session.setServiceName( plumServiceName);
      onsl.putValue( "OdsxSession", session);
      // Stored as the client property "Controller" so that code holding only the menu item can
      // reach the controller.
      if( controller != null)
        mi.putClientProperty( "Controller", controller);
      menu.add( mi);
    }
  }
}
