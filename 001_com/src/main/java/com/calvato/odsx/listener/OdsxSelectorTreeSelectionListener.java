package com.calvato.odsx.listener;

import com.calvato.interfaces.odsx.OdsxPresentableElementInterface;
import com.calvato.interfaces.odsx.OdsxSelectorInterface;
import com.calvato.interfaces.odsx.OdsxSelectorTreeNodeInterface;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

/**
 * The class <code>OdsxSelectorTreeSelectionListener</code> is the listener for a tree view selection. 
 * Choosing a new selection invokes the <code>valueChanged</code> method, which resets the selected nodes of the related 
 * <code>OdsxSelectorInterface</code> instance.
 * 
 */

public class OdsxSelectorTreeSelectionListener implements TreeSelectionListener {
  // ///////////////////////////////////////////////////////////////////////////
  // Attributes
  // ///////////////////////////////////////////////////////////////////////////
  OdsxSelectorInterface odsSelector;

  // ///////////////////////////////////////////////////////////////////////////
  // Constructors
  // ///////////////////////////////////////////////////////////////////////////
  /**
   * Default private constructor, creates a listener without selector
   */
  private OdsxSelectorTreeSelectionListener() {
    this( (OdsxSelectorInterface) null);
  }

  /**
   * The constructor with an <code>OdsxSelectorInterface</code> pointer, which should be informed about changes in the selection. 
   * @param odsSelector
   */
  public OdsxSelectorTreeSelectionListener( OdsxSelectorInterface odsSelector) {
    super();
    this.odsSelector = odsSelector;
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Methods
  // ///////////////////////////////////////////////////////////////////////////
  /**
   * The method is invoked, when a new selection takes place in the related GUI tree view. It informs the
   * registered <code>OdsxSelectorInterface</code> instance about the new selection. 
   * @param TreeSelectionEvent ev
   */
  public void valueChanged( TreeSelectionEvent ev) {
    // The paths hold both the added and the removed paths of this one change.
    TreePath[] paths = ev.getPaths();
    if( paths != null) {
      int pathCount = paths.length;
      // All deselected elements are removed before any are added. An element that is removed on
      // one path and added on another in the same event therefore ends up in the selector.
      for( int i = 0; i < pathCount; i++) {
        TreePath treePath = paths[i];
        // Every tree node has to implement OdsxSelectorTreeNodeInterface, or this cast fails.
        OdsxSelectorTreeNodeInterface treeNode = (OdsxSelectorTreeNodeInterface) treePath.getLastPathComponent();
        if( !ev.isAddedPath( treePath)) {
          OdsxPresentableElementInterface presentable = treeNode.getPresentableElement();
          odsSelector.remove( presentable);
        }
      }
      for( int i = 0; i < pathCount; i++) {
        TreePath treePath = paths[i];
        OdsxSelectorTreeNodeInterface treeNode = (OdsxSelectorTreeNodeInterface) treePath.getLastPathComponent();
        // Any path that is not an added, enabled node ends in remove, so disabled nodes never
        // enter the selector.
        if( ev.isAddedPath( treePath) && treeNode.isEnabled()) {
          OdsxPresentableElementInterface presentable = treeNode.getPresentableElement();
          // An added element that is not valid is neither added nor removed.
          if( presentable.isValid())
            odsSelector.add( presentable);
        }
        else {
          OdsxPresentableElementInterface presentable = treeNode.getPresentableElement();
          odsSelector.remove( presentable);
        }
      }
    }
  }
}
