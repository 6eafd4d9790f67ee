/*
 * Rebuilds a menu each time it opens so that it lists one empty submenu per pluggable component
 * name returned by AoServiceFactory. Each submenu is labelled with the FwkPropertyBus value stored
 * under that component name. All the work happens in menuSelected, and the cancel and deselect
 * callbacks do nothing.
 */
package com.calvato.odsx.listener;

import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.listener.FwkListener;
import com.calvato.interfaces.odsx.OdsxSessionProducerInterface;
import com.calvato.ods.AoServiceFactory;

import java.awt.Container;
import java.awt.Cursor;

import javax.swing.JMenu;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import org.cytavex.ods.AoException;

/**
 * <code>MenuListener</code>
 * 
 * 
 * @version $Revision: 1.2 $
 * 
 */
public class OdsxServiceFactoryListener extends FwkListener implements MenuListener {
  static final public String version = "$Revision: 1.2 $";
  public String getVersion() {return "$Revision: 1.2 $";}
  // ///////////////////////////////////////////////////////////////////////////
  //  Attributes
  // ///////////////////////////////////////////////////////////////////////////
  OdsxSessionProducerInterface producer;

  // ///////////////////////////////////////////////////////////////////////////
  //  Constructors
  // ///////////////////////////////////////////////////////////////////////////
  private OdsxServiceFactoryListener(
  ) {}

  // ///////////////////////////////////////////////////////////////////////////
  //  Methods
  // ///////////////////////////////////////////////////////////////////////////
  public OdsxServiceFactoryListener( OdsxSessionProducerInterface producer) {
    // The private no-argument constructor above means a listener can only be created through this
    // one, which stores the given producer.
    super();
    this.producer = producer;
  }

  /* (non-Javadoc)
   * @see javax.swing.event.MenuListener#menuCanceled(javax.swing.event.MenuEvent)
   */
  public void menuCanceled( MenuEvent ev) {
  }

  /* (non-Javadoc)
   * @see javax.swing.event.MenuListener#menuDeselected(javax.swing.event.MenuEvent)
   */
  public void menuDeselected( MenuEvent ev) {
  }

  /**
   * Is called when the menu is activated.
   * Fills the menu with one submenu per pluggable component name.
   */
  public void menuSelected( MenuEvent ev) {
    // The event source is cast to JMenu, so this listener may only be registered on JMenu
    // instances.
    JMenu menu = (JMenu) ev.getSource();
    Container root = menu.getTopLevelAncestor();
    root.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR));
    // Entries from earlier openings are removed first, so reopening the menu does not pile up
    // duplicate submenus.
    menu.removeAll();
    try { 
      String plumNames[] = AoServiceFactory.listPlugableComponents();
      for( int i = 0; i < plumNames.length; i++) {
        JMenu mi = new JMenu();
        // The component name is used as a property key, so the visible label is whatever
        // FwkPropertyBus maps that name to.
        mi.setText( FwkPropertyBus.getProperty( plumNames[i]));
        menu.add( mi);
      }
    }
    catch( AoException aoException) {
      // The menu was already cleared, so when the listing fails it stays empty and the error only
      // goes to standard error.
      System.err.println( "\nOdsxServiceFactoryListener, listPlugableComponents failed:\n   "+ aoException.toString() + "\n   " + aoException.reason+"\n");
    }
    // Reached after the loop or after an AoException is handled, and restores the cursor that was
    // set before the lookup.
    root.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR));
  }
}
