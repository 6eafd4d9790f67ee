package com.calvato.odsx;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDataBus;
import com.calvato.fwk.FwkInfoBusConsumer;
import com.calvato.interfaces.odsx.OdsxPresentableElementConsumerInterface;
import com.calvato.interfaces.odsx.OdsxPresentableElementInterface;

import java.awt.datatransfer.DataFlavor;
import java.util.HashMap;

import javax.infobus.InfoBusItemAvailableEvent;
import javax.infobus.InfoBusItemRevokedEvent;

/**
 * Title:        OdsxPresentableElementConsumer<p>
 *
 * This class consumes all OdsxPresentableElement objects through
 * the given InfoBus connection.
 *
 */
public class OdsxPresentableElementConsumer extends FwkInfoBusConsumer implements OdsxPresentableElementConsumerInterface {
  public static final DataFlavor[]  presentableFlavor;
  /**
   * This counter is shared and not synchronized. It only makes consumer names distinct.
   */
  protected static int              counter=0;

  static {
    // presentableElementInterfaceClass is declared below, but static fields are initialised in
    // order. At this point it is still null, so classForName always runs here.
    presentableFlavor= FwkContainer.getDataFlavor((OdsxPresentableElementConsumer.presentableElementInterfaceClass != null ? OdsxPresentableElementConsumer.presentableElementInterfaceClass : (OdsxPresentableElementConsumer.presentableElementInterfaceClass = classForName("com.calvato.interfaces.odsx.OdsxPresentableElementInterface"))));
  }

  protected HashMap       ieHash = new HashMap();
  static Class         presentableElementInterfaceClass;

  /**
   * Constructor.
   *
   */
  public OdsxPresentableElementConsumer() {
    super("OdsxPresentableElementConsumer[" + counter++ + "]@" + FwkDataBus.BUSNAME, FwkContainer.getFwkMimeTypes((presentableElementInterfaceClass != null ? presentableElementInterfaceClass : (presentableElementInterfaceClass = classForName("com.calvato.interfaces.odsx.OdsxPresentableElementInterface")))));
  }

  /**
   * This method is called by the InfoBus when an item this Consumer is
   * subscribed to is revoked.
   *
   * @param ev Event containing information about the item being revoked
   */
  public void dataItemRevoked(InfoBusItemRevokedEvent ev) {
    String                            path= ev.getDataItemName();
    OdsxPresentableElementInterface   presentable= (OdsxPresentableElementInterface)ieHash.get(path);

    // The Revoked event fires only for paths that were recorded as available.
    if ((presentable != null) && (ieHash.remove(path) != null))
      firePropertyChange("Revoked", presentable, null);
  }


  /**
   * This method is called by the InfoBus when an item this Consumer is
   * subscribed to becomes available and the InfoBusItemAvailableEvent
   * contains a valid DataFlavor.
   *
   * @param ev describing the new InfoBus item
   */
  public void dataItemAvailable(InfoBusItemAvailableEvent ev) {
    DataFlavor[]                      arr= ev.getDataFlavors();

    if (isAssignable(arr)) {
      // The item is requested in the presentable flavor only when the offered flavors are
      // assignable.
      Object obj= ev.requestDataItem(this, presentableFlavor);

      if (obj != null) {
        if (obj instanceof OdsxPresentableElementInterface) {
          OdsxPresentableElementInterface presentable = (OdsxPresentableElementInterface)obj;

          if (presentable != null) {
            String path = ev.getDataItemName();
            // Only the first element for a path is kept. Later announcements for the same path are
            // ignored until it is revoked.
            if (ieHash.get(path) == null) {
              ieHash.put(path, presentable);
              firePropertyChange("Available", null, presentable);
            }
          }
        } else
          System.err.println(this.getClass().getName() + ".dataItemAvailable Element has wrong class:" + obj.getClass().getName());
      }
    }
  }

  static Class classForName(String pClassName) {
    try { return Class.forName(pClassName); } catch (ClassNotFoundException pProblem) { throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(pProblem); }
  }
}
