/*
 * Joins the AWT drag gesture, drag source and drop target listener contracts. It adds a drop
 * check, settings for the acceptable drag and drop actions, a flavor support test, get and set
 * access to the transferred data, and a bus name setter.
 */
package com.calvato.interfaces.fwk;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetListener;

public interface FwkDragAndDropInterface extends DragGestureListener, DragSourceListener, DropTargetListener {

  /**
   * Must handle DropTargetDragEvents and check for entries the DataFlavor if
   * this is droppable or not.
   */
  public boolean isDragOk(
                         DropTargetDragEvent argDropTargetDragEvent);

  public void setAcceptableDropActions(
       int theActions);

  public void setAcceptableDragActions(
     int theActions);

  public int getAcceptableDropActions();

  public int getAcceptableDragActions();

  /**
   * Reports support as an int rather than a boolean.
   */
  public int isDataFlavorSupported(
     DataFlavor[] theFlavors);

  public Transferable getTransferData();

  public void setTransferData(
     Object theValue,
     DataFlavor theFlavor);

  public void setInfoBusName(String theName);
}
