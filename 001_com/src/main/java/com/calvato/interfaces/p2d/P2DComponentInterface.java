/*
 * Declares a full plot component that merges the container, appearance and InfoBus membership
 * contracts with the component model, view and control contracts. It also holds separate model,
 * view and control objects. For each of the three it offers a class id, a setter and getter, a
 * load call and an update call. Register and unregister calls come with a register counter.
 */
package com.calvato.interfaces.p2d;

import com.calvato.interfaces.fwk.FwkAppearanceInterface;
import com.calvato.interfaces.fwk.FwkDialogPaneInterface;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;
import com.calvato.interfaces.fwk.FwkInfoBusMemberInterface;

import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.util.HashMap;

public interface P2DComponentInterface extends FwkInfoBusMemberInterface, P2DContainerInterface, FwkAppearanceInterface, P2DComponentModelInterface, P2DComponentViewInterface, P2DComponentControlInterface
{
  /**
   * Three key strings, one each for the model, view and control class ids.
   */
  public static final String MODEL_KEY="ModelClassId";
  public static final String VIEW_KEY="ViewClassId";
  public static final String CONTROL_KEY="ControlClassId";
  public void register();
  public int getRegisterCounter();
  public void unregister();
  public void unregister(boolean checkChildren);
  public void updateView();
  public void setView(P2DViewInterface view);
  public P2DViewInterface getView();
  public String getViewClassId();
  public void setViewClassId(String viewClassId);
  /**
   * loadView returns a P2DViewInterface, the same type setView accepts. loadModel and loadControl
   * follow the same pattern for their parts.
   */
  public P2DViewInterface loadView();
  public void updateModel();
  public void setModel(P2DModelInterface model);
  public P2DModelInterface getModel();
  public String getModelClassId();
  public void setModelClassId(String modelClassId);
  public P2DModelInterface loadModel();
  public void updateControl();
  public void setControl(P2DControlInterface control);
  public P2DControlInterface getControl();
  public String getControlClassId();
  public void setControlClassId(String controlClassId);
  public P2DControlInterface loadControl();
  public void update();
  /**
   * isInternalMouseListenerActive and getInternalMouseListenerActive are both declared for the
   * same flag, so implementations must supply both.
   */
  public boolean isInternalMouseListenerActive();
  public void setInternalMouseListenerActive(boolean internalMouseListenerActive);
  public boolean getInternalMouseListenerActive();
  public void initialize();
  public void paint(Graphics2D g2d);
  /**
   * Painting comes in two forms, with or without the parent container, matching the per-parent
   * transform calls of the model interface.
   */
  public void paint(P2DContainerInterface parent, Graphics2D g2d);
  public P2DBoundingBoxInterface calculateBoundingBoxRelativeTo(P2DBoundingBoxInterface boundingBox, Point2D scaleT);
  public void processMouseEvent(MouseEvent me);
  public void processFocusEvent(FocusEvent fe);
  /**
   * getDialogPanes, getDialogPane, getDialogPaneValues, setDialogPaneValues and getDialogPaneValue
   * repeat identical signatures from P2DComponentModelInterface, so each is a single method in an
   * implementation.
   */
  public HashMap getDialogPanes();
  public FwkDialogPaneInterface getDialogPane(String name);
  public HashMap getDialogPaneValues();
  public void setDialogPaneValues(HashMap dialogPaneValues);
  public FwkDialogPaneValueInterface getDialogPaneValue(String name);
  public String askForName(Container parent, String title, String msg);
  public boolean isMVCValid();
}
