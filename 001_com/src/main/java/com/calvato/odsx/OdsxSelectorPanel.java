/*
 * Shows an ODS session as a Swing JTree of filtered nodes and keeps that tree in step with the
 * session, its filter and the user's selection. setSession builds the root node, model, renderer
 * and scroll pane, and registers the panel for session change events; setFilter moves the panel's
 * property listener to the new filter. setSelectedAsamPath and getNodeByAsamPath turn an ASAM path
 * into an outermost-first chain of elements and walk the visible rows to expand and select them.
 * ExpandListener records expanded and selected paths, so that propertyChange and updateTree can
 * rebuild the tree and then restore its shape. setSession must run before the path, update and
 * change methods, because they use the root, model and scroll pane that it creates.
 */
package com.calvato.odsx;

import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDataBus;
import com.calvato.fwk.FwkDescription;
import com.calvato.fwk.FwkDragAndDrop;
import com.calvato.fwk.FwkExecuteStateEvent;
import com.calvato.fwk.FwkPanel;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.FwkServiceProvider;
import com.calvato.fwk.FwkStringTransfer;
import com.calvato.fwk.factory.FwkGUIFactory;
import com.calvato.fwk.listener.FwkPopupMenuUnregisterListener;
import com.calvato.interfaces.fwk.FwkApplicationInterface;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.fwk.FwkPropertyChangeListenerInterface;
import com.calvato.interfaces.odsx.OdsxApplicationElementInterface;
import com.calvato.interfaces.odsx.OdsxChangeEventInterface;
import com.calvato.interfaces.odsx.OdsxChangeListenerInterface;
import com.calvato.interfaces.odsx.OdsxFilterInterface;
import com.calvato.interfaces.odsx.OdsxInstanceElementInterface;
import com.calvato.interfaces.odsx.OdsxPresentableElementInterface;
import com.calvato.interfaces.odsx.OdsxSelectorInterface;
import com.calvato.interfaces.odsx.OdsxSelectorMultiItemMenuInterface;
import com.calvato.interfaces.odsx.OdsxSelectorPanelInterface;
import com.calvato.interfaces.odsx.OdsxSelectorTreeNodeInterface;
import com.calvato.interfaces.odsx.OdsxSessionElementInterface;
import com.calvato.interfaces.odsx.OdsxSessionInterface;
import com.calvato.odsx.command.OdsxDeleteInstanceCommand;
import com.calvato.odsx.factory.OdsxSessionFactory;
import com.calvato.odsx.listener.OdsxSelectorTreeSelectionListener;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.datatransfer.Transferable;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeEvent;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.cytavex.ods.AoException;
import org.cytavex.ods.AoSession;
import org.cytavex.ods.ApplicationElement;
import org.cytavex.ods.ApplicationStructure;
import org.cytavex.ods.InstanceElement;

/**
 * Acts as its own listener in three ways: for ODS structure changes (odsChanged), for filter and
 * root-node property changes (propertyChange), and as the panel behind the tree's popup menus.
 */
public class OdsxSelectorPanel extends FwkPanel implements OdsxChangeListenerInterface, OdsxSelectorPanelInterface,
    FwkPropertyChangeListenerInterface {
  /**
   * Property definitions
   */
  protected final int DELETE_PROP = 1;
  /**
   * These are final instance fields with constant initializers, so they count as constant
   * expressions and can serve as case labels in propertyChange's switch.
   */
  protected final int TRANSLATEDNAME_PROP = 2;
  protected final int BASEELEMENTMAP_PROP = 3;
  protected final int ENABLED_PROP = 4;
  protected final int FILTER_PROP = 5;
  protected final int ENABLEINSTANCEELEMENT_PROP = 6;
  protected final int ENABLEAPPLICATIONELEMENT_PROP = 7;

  /**
   * Version identifier.
   */
  public static final String version = "$Revision: 1.17 $";
  /**
   * Descriptor describing this ODSX Selector Panel.
   */
  protected static final FwkDescriptionInterface descriptor = new FwkDescription();

  /**
   * Stays null until setSession is given a session; the path-resolving methods read the
   * application structure through it.
   */
  protected OdsxSessionInterface odsSession = null;
  /**
   * The panel is a property listener on whichever filter is stored here, so changes to that filter
   * reach propertyChange.
   */
  protected OdsxFilterInterface odsFilter = null;

  /**
   * Replaced by setSession, and by setSelectedAsamPath when setAsRoot is true; each replacement
   * comes with a new DefaultTreeModel.
   */
  protected OdsxFilteredTreeNode treeRoot = null;
  protected DefaultTreeModel treeModel;
  /**
   * Used as a set of TreePaths, each stored as both key and value. ExpandListener fills it on
   * expansion and removes entries on collapse; propertyChange replays it after a reload.
   */
  protected HashMap openNodes;
  /**
   * Static and built lazily on the first propertyChange call; it maps property names to the *_PROP
   * codes.
   */
  protected static HashMap propNames;
  /**
   * Holds the TreePaths carried by the most recent selection event; propertyChange reapplies them
   * after a reload.
   */
  protected Vector selectedPath;
  protected String rootTitleName = "OdsxSelector.Text.RootTitle";
  /**
   * Created by setSession. setSelectedAsamPath and updateTree read its scroll bars, so they need a
   * session to have been set.
   */
  protected JScrollPane scrollPane;

  protected JTree tree;
  protected OdsxSelectorInterface odsSelector;

  /**
   * Holds the row taken from the last left-button press on a selected row; that row is the drag
   * source.
   */
  protected DNDSupport dnd;

  static {
    descriptor.setAuthor("Jane Doe");
    descriptor.setBuild("$Revision: 1.17 $");
    descriptor.setDescription("ODS Selector Panel");
    descriptor.setTitleName("OdsxSelectorPanel.Text.Title");
    descriptor.setName(OdsxSelectorPanel.class.getName());
    descriptor.setCreationDate("$Date: 2007/06/28 06:50:10 $", null);

    // Left null so that the first propertyChange call builds the map.
    propNames = null;
  }

  /**
   * @return the version identifier
   */
  public String getVersion() {
    return version;
  }

  /**
   * @return the descriptor associated to the class
   */
  public static FwkDescriptionInterface getDescriptor() {
    return descriptor;
  }

  /**
   * create an empty OdsxSelectorPanel
   */
  private OdsxSelectorPanel() {
    super();
    setDescriptor(descriptor);

    // The tree starts with JTree's default model; setSession later installs the session model and
    // a renderer.
    tree = new JTree();
    openNodes = new HashMap();
    selectedPath = new Vector();
    // A single listener object handles expansion, will-expand and selection events, so the cursor
    // saved in treeWillExpand is restored by the same object in treeExpanded.
    ExpandListener el = new ExpandListener();
    tree.addTreeExpansionListener(el);
    tree.addTreeWillExpandListener(el);
    tree.addTreeSelectionListener(el);
    tree.addMouseListener(new TreeMouseListener());

    // Built after the tree is assigned, because the DNDSupport constructor reads the outer tree
    // field.
    dnd = new DNDSupport();
    dnd.setInfoBusName(FwkDataBus.BUSNAME);
  }

  /**
   * create an OdsxSelectorPanel using the given selector
   */
  public OdsxSelectorPanel(OdsxSelectorInterface selector) {
    // Runs the private constructor first, so the tree and its listeners exist before the selector
    // is stored.
    this();

    odsSelector = selector;
  }

  /**
   * Changes only the field used by updateTree, getCommands and the multi-item menus. The root node
   * and the tree selection listener keep the selector that was passed to setSession.
   */
  public void setSelector(OdsxSelectorInterface odsSelector) {
    this.odsSelector = odsSelector;
  }

  /**
   * Return the Selector Callback of this Selector Panel.
   *
   * @return OdsxSelectorInterface object - odsSelector
   */
  public OdsxSelectorInterface getSelector() {
    return odsSelector;
  }

  /**
   * Changes the label of an existing root node by looking up the key through the property bus,
   * then stores the key itself as the panel title; getRootTitleName returns that key, not the
   * translated text.
   */
  public void setRootTitleName(String rootTitleName) {
    if (treeRoot != null) {
      treeRoot.setName(FwkPropertyBus.getProperty(rootTitleName));
    }
    setTitleName(rootTitleName);
  }

  public String getRootTitleName() {
    return getTitleName();
  }

  /**
   * returns the root node of the tree.
   *
   * @return OdsxFilteredTreeNode - root
   */
  public OdsxFilteredTreeNode getTreeRoot() {
    return treeRoot;
  }

  /**
   * return the tree used to represent the currently opened session
   *
   * @return JTree object - tree
   */
  public JTree getTree() {
    return tree;
  }

  public OdsxFilterInterface getFilter() {
    return odsFilter;
  }

  /**
   *
   * @return the ODS Session object for this ODSX Selector Panel
   */
  public OdsxSessionInterface getSession() {
    return odsSession;
  }

  /**
   * specify which filter is to be used
   *
   * @param odsFilter OdsxFilterInterface object
   * @param recursive boolean, if true all relevant nodes are reloaded.
   */
  public void setFilter(OdsxFilterInterface odsFilter, boolean recursive) {
    // Unregisters from the old filter before registering with the new one, so only the current
    // filter's changes trigger reloads in propertyChange.
    if (this.odsFilter != null) {
      this.odsFilter.removePropertyChangeListener(this);
    }
    if (odsFilter != null) {
      odsFilter.addPropertyChangeListener(this);
    }
    this.odsFilter = odsFilter;

    // When recursive is false, only the field changes; nodes already in the tree are not told
    // about the new filter.
    if (recursive) {
      if (treeRoot != null) {
        treeRoot.setFilter(odsFilter, recursive);
      }
    }
  }

  /**
   * specify which session is to be used
   *
   * @param odsSession
   */
  public void setSession(OdsxSessionInterface odsSession, OdsxSelectorInterface odsSelector) {
    // Unregisters from the previous session's change events before the swap, so odsChanged no
    // longer fires for that session.
    if (this.odsSession != null) {
      OdsxSessionFactory.removeOdsxChangeListener(this.odsSession.getSession(), this);
    }
    this.odsSession = odsSession;

    if (odsSession != null) {
      OdsxSessionFactory.addOdsxChangeListener(this.odsSession.getSession(),
          this);

      // The root takes the filter already stored, so calling setFilter before setSession makes the
      // new tree use that filter.
      OdsxFilterInterface filter = getFilter();
      //create new topNode with new session to be displayed in tree

      OdsxSessionElement elem = new OdsxSessionElement(odsSession.getSession());
      elem.setOdsxFilter(filter);
      elem.setName(odsSession.getName());
      treeRoot = new OdsxFilteredTreeNode(elem, filter,odsSelector);
      treeRoot.addPropertyChangeListener(this);
      // A fresh model replaces any earlier one, which drops the old nodes and their expansion
      // state; openNodes and selectedPath are not cleared here.
      treeModel = new DefaultTreeModel(treeRoot);
      tree.setModel(treeModel);
      tree.setCellRenderer(new OdsxSelectorTreeCellRenderer());
      // Only earlier OdsxSelectorTreeSelectionListener instances are removed. The ExpandListener
      // added in the constructor stays, and repeated setSession calls do not stack selection
      // listeners tied to older selectors.
      TreeSelectionListener[] oldListeners = tree.getTreeSelectionListeners();
      for (int i = 0; i < oldListeners.length; i++) {
        if (oldListeners[i] instanceof OdsxSelectorTreeSelectionListener) {
          tree.removeTreeSelectionListener(oldListeners[i]);
        }
      }
      tree.addTreeSelectionListener(new OdsxSelectorTreeSelectionListener(odsSelector));
      tree.setBackground(getBackground());
      tree.setRootVisible(true);

      // The old scroll pane is removed before a new one wraps the tree, so the panel never holds
      // two of them.
      if (scrollPane != null) {
        remove(scrollPane);
      }
      scrollPane = new JScrollPane(tree);
      add(scrollPane);
    }
    else {
      // Reached with a null session: the old session listener is already gone and odsSession is
      // null, while the previous tree stays on screen.
      FwkContainer.showErrorMessage(this, "No Session", null, (String) null);
    }
  }

  /**
   * Selects the path under the current root and also expands its last node.
   */
  public void setSelectedAsamPath(String asamPath) throws AoException
  {
    setSelectedAsamPath(asamPath,false,true);
  }

  /**
   * Resolves the path into an outermost-first chain of elements. It then either walks the visible
   * rows, expanding each match and selecting the last one, or, when setAsRoot is set, makes the
   * first element the new root. A blank or null path does nothing.
   */
  public void setSelectedAsamPath(String asamPath, boolean setAsRoot, boolean open) throws AoException {
    if (asamPath == null || asamPath.trim().length() == 0) {
      return;
    }
    FwkContainer.debug(1, "<" + asamPath + ">");
    // A path containing "]/[" is treated as a chain of bracketed application element names; any
    // other path is treated as an instance path separated by '/'.
    String applSep = "]/[";
    boolean isApplElem = asamPath.indexOf(applSep) != -1;
    Vector elems = new Vector();

    boolean stop = false;
    String path = asamPath;
    ApplicationStructure asObj;
    InstanceElement ieObj;
    String applElemName;
    int sIndex;
    int eIndex;
    ApplicationElement aeObj;
    String type;
    if (isApplElem) {
      applElemName = asamPath;
      try {
        asObj = odsSession.getSession().getApplicationStructure();
        // Trace for "[A]/[B]/[C]": the first separator is found at 2 and sIndex moves to 5. The
        // loop finds the separator at 6 and adds B from substring(5,6), then sIndex moves to 9.
        // The tail substring(9,10) adds C, so elems holds B and C.
        sIndex = 1;
        eIndex = path.indexOf(applSep, sIndex);
        if (eIndex != -1) {
          sIndex = eIndex + applSep.length();
          for (eIndex = path.indexOf(applSep, sIndex); eIndex != -1; eIndex = path.indexOf(
              applSep, sIndex)) {
            applElemName = path.substring(sIndex, eIndex);
            aeObj = asObj.getElementByName(applElemName);
            elems.add(new OdsxApplicationElement(aeObj));
            sIndex = eIndex + applSep.length();
          }
          applElemName = path.substring(sIndex, path.length() - 1);
          aeObj = asObj.getElementByName(applElemName);
          elems.add(new OdsxApplicationElement(aeObj));
        }
      }
      catch (Throwable tApplName) {
        StringBuffer strBuf = new StringBuffer();
        strBuf.append("Element not found <").append(applElemName).append(">.");
        System.err.println(strBuf.toString());
        tApplName.printStackTrace();

        FwkContainer.showErrorMessage(this, null,
                                      FwkPropertyBus.getProperty("Error.Text.ElementNotFound"),
                                      applElemName);

      }
    }
    else {
      // Resolves the full path first and then each shorter prefix, inserting each result at index
      // 0, so elems ends up ordered from the outermost element to the innermost.
      stop = path.trim().length() == 0;
      try {
        asObj = odsSession.getSession().getApplicationStructure();
      }
      catch (Throwable asT) {
        // With no structure, asObj is null, and the first lookup in the loop throws and is handled
        // by the not-found catch below.
        asObj = null;
      }

      while (!stop) {
        try {
          ieObj = asObj.getInstanceByAsamPath(path);

          elems.add(0, new OdsxInstanceElement(ieObj));

          // Trace for "/Env/Test\/1/Meas": the last '/' comes after "1", so the path becomes
          // "/Env/Test\/1". Next, the last '/' is escaped, so the search moves back to the '/'
          // before "Test", giving "/Env". Then "" ends the loop. A path without '/' makes
          // substring(0,-1) throw, which also stops.
          int index = path.lastIndexOf('/');

          // skip escaped separators
          while (index > 0 && path.charAt(index - 1) == '\\') {
            index = path.lastIndexOf('/', index - 1);
          }
          path = path.substring(0, index);
          index = path.lastIndexOf('/');

          stop = path.trim().length() == 0;
        }
        catch (Throwable t) {
          stop = true;
          // The error dialog appears only when the failing path still holds more than one '/'. A
          // failure at a single top segment such as "/Env" stops quietly.
          if (path.indexOf('/') != path.lastIndexOf('/')) {
            t.printStackTrace();
            FwkContainer.showErrorMessage(this, null,
                                          FwkPropertyBus.getProperty("Error.Text.ElementNotFound"),
                                          path);
          }
        }
      }
    }
    // Navigation runs only when something resolved and the root is not being replaced.
    if (elems.size() != 0 && !setAsRoot) {
      stop = false;
      // For instance paths, the application element of the outermost instance is prepended,
      // because the tree shows application elements above their instances. Example: with [Env,
      // Test, Meas] where Env's base type is AoEnvironment, Env is dropped and the chain becomes
      // [AE(Test), Test, Meas]. An environment is kept if it is the only element left.
      while (!isApplElem && ! (stop || elems.size() == 0)) {
        ieObj = ((OdsxInstanceElement) elems.get(0)).getInstanceElement();
        try {
          aeObj = ieObj.getApplicationElement();
          type = aeObj.getBaseElement().getType();
          if (elems.size() != 1 && type.toLowerCase().equals("aoenvironment")) {
            elems.remove(0);
            continue;
          }
          elems.add(0, new OdsxApplicationElement(aeObj));
          stop = true;
        }
        catch (Throwable t) {
          // Ignore only not existing AeInstances
          elems.remove(0);
        }
      }
      int size = elems.size();
      if (size != 0) {
        int firstRow = -1;
        int lastRow = -1;
        int elemCount = 0;
        // The rows are scanned once from top to bottom. Each match advances to the next element,
        // and the row count is read again because expanding a match inserts its children right
        // below it, and the scan then continues into them.
        OdsxFilteredTreeNode toFind = new OdsxFilteredTreeNode( (
            OdsxPresentableElementInterface) elems.get(elemCount));
        int count = 0;
        int tot = tree.getRowCount();
        while (elemCount < size && count < tot) {
          TreePath treePath = tree.getPathForRow(count++);
          OdsxFilteredTreeNode treeNode = (OdsxFilteredTreeNode) treePath.
              getLastPathComponent();
          // A row matches when compareTo reports equality with a node built from the wanted
          // element; the row's node is not compared by identity.
          if (treeNode.compareTo(toFind) == 0) {
            if (firstRow == -1) {
              firstRow = count - 1;
            }
            lastRow = count - 1;
            // elemCount + 1 == size means that the last node of the path is reached,
            // which is only expanded if open is set. All other nodes of the path
            // are always expanded.
            if (open || (elemCount + 1 < size)) {
              tree.expandRow(count - 1);
            }
            tot = tree.getRowCount();
            if (++elemCount < size) {
              toFind = new OdsxFilteredTreeNode( (OdsxPresentableElementInterface) elems.get(
                  elemCount));
            }
          }
        }
        // Scrolls so that the first matched row sits at the top of the viewport, then selects the
        // deepest match and makes sure it is visible too. If no row matched, the tree is left as
        // it was.
        if (firstRow != -1) {
          Rectangle rect = tree.getRowBounds(firstRow);
          JScrollBar scrollBar = scrollPane.getVerticalScrollBar();
          scrollBar.setValue(rect.y);
          tree.setSelectionRow(lastRow);
          tree.scrollRowToVisible(lastRow);
        }
      }
    }
    // The root stays as it is when nothing was resolved.
    if (setAsRoot && elems.size() != 0) {
      // The new root uses the current filter and selector. The new model collapses everything, and
      // openNodes still holds paths from the previous root.
      treeRoot = new OdsxFilteredTreeNode((OdsxPresentableElementInterface) elems.
                                          get(0), odsFilter,odsSelector);
      treeRoot.addPropertyChangeListener(this);
      treeModel = new DefaultTreeModel(treeRoot);
      tree.setModel(treeModel);
    }
  }

  /**
   * Resolves a path in the same way as setSelectedAsamPath, with these differences: instance
   * segments are cut at the last '/' without skipping escaped ones, environments are not skipped,
   * every failure shows an error, and every matched row is expanded.
   */
  public OdsxSelectorTreeNodeInterface getNodeByAsamPath(String asamPath) throws
      AoException {
    OdsxFilteredTreeNode toFind = null;

    if (asamPath == null || asamPath.trim().length() == 0) {
      return toFind;
    }
    FwkContainer.debug(1, "<" + asamPath + ">");
    String applSep = "]/[";
    boolean isApplElem = asamPath.indexOf(applSep) != -1;
    Vector elems = new Vector();

    boolean stop = false;
    String path = asamPath;
    ApplicationStructure asObj;
    InstanceElement ieObj;
    String applElemName;
    int sIndex;
    int eIndex;
    ApplicationElement aeObj;
    if (isApplElem) {
      applElemName = asamPath;
      try {
        asObj = odsSession.getSession().getApplicationStructure();
        sIndex = 1;
        eIndex = path.indexOf(applSep, sIndex);
        if (eIndex != -1) {
          sIndex = eIndex + applSep.length();
          for (eIndex = path.indexOf(applSep, sIndex); eIndex != -1; eIndex = path.indexOf(
              applSep, sIndex)) {
            applElemName = path.substring(sIndex, eIndex);
            aeObj = asObj.getElementByName(applElemName);
            elems.add(new OdsxApplicationElement(aeObj));
            sIndex = eIndex + applSep.length();
          }
          applElemName = path.substring(sIndex, path.length() - 1);
          aeObj = asObj.getElementByName(applElemName);
          elems.add(new OdsxApplicationElement(aeObj));
        }
      }
      catch (Throwable tApplName1) {
        tApplName1.printStackTrace();

        FwkContainer.showErrorMessage(this, null,
                                      FwkPropertyBus.getProperty("Error.Text.ElementNotFound"),
                                      applElemName);
      }
    }
    else {
      stop = path.trim().length() == 0;
      while (!stop) {
        try {
          // The structure is fetched again on each pass, so a session error lands in the same
          // catch as an unknown path.
          asObj = odsSession.getSession().getApplicationStructure();
          ieObj = asObj.getInstanceByAsamPath(path);

          elems.add(0, new OdsxInstanceElement(ieObj));

          int index = path.lastIndexOf('/');
          path = path.substring(0, index);

          stop = path.trim().length() == 0;
        }
        catch (Throwable t) {
          t.printStackTrace();
          stop = true;

          FwkContainer.showErrorMessage(this, null,
                                        FwkPropertyBus.getProperty(
              "Error.Text.ElementNotFound"), path);
        }
      }

    }
    if (elems.size() != 0) {
      stop = false;
      while (!isApplElem && ! (stop || elems.size() == 0)) {
        ieObj = ((OdsxInstanceElement) elems.get(0)).getInstanceElement();
        try {
          aeObj = ieObj.getApplicationElement();
          elems.add(0, new OdsxApplicationElement(aeObj));
          stop = true;
        }

        catch (Throwable t) {
          // Ignore only not existing AeInstances
          elems.remove(0);
        }
      }
      int size = elems.size();
      if (size != 0) {
        int firstRow = -1;
        int elemCount = 0;
        toFind = new OdsxFilteredTreeNode( (
            OdsxPresentableElementInterface) elems.get(elemCount));
        int count = 0;
        int tot = tree.getRowCount();
        while (elemCount < size && count < tot) {
          TreePath treePath = tree.getPathForRow(count++);
          OdsxFilteredTreeNode treeNode = (OdsxFilteredTreeNode) treePath.
              getLastPathComponent();
          if (treeNode.compareTo(toFind) == 0) {
            if (firstRow == -1) {
              firstRow = count - 1;
            }
            tree.expandRow(count - 1);
            tot = tree.getRowCount();
            if (++elemCount < size) {
              // After a match, the next comparison is made against the matched row's own node
              // rather than a node built from the next element.
              toFind = treeNode;
            }
          }
        }
      }
    }
    // Returns null for a blank path or when nothing resolved; otherwise it returns the node built
    // from the first element if no row matched, or the node of a matched row.
    return toFind;
  }

  /**
   * Listeners added here run alongside the panel's own TreeMouseListener; they do not replace it.
   */
  public void addTreeMouseListener(MouseListener listener) {
    tree.addMouseListener(listener);
  }

  public void addTreeMouseMotionListener(MouseMotionListener listener) {
    tree.addMouseMotionListener(listener);
  }

  /**
   * Drag support whose data comes from the row recorded by TreeMouseListener on a left-button
   * press.
   */
  class DNDSupport extends FwkDragAndDrop {
    int row = -1;

    public DNDSupport() {
      // The outer tree is passed as the component that drags start from.
      super(OdsxSelectorPanel.this.tree);
    }

    public void setRow(int row) {
      this.row = row;
    }

    public Transferable getTransferData() {
      Transferable ret = null;
      // The root row and an unset row (-1) provide no transfer data
      if (row > 0) {
        // The path is null when the recorded row no longer exists, for example after a collapse
        // has reduced the row count.
        TreePath path = OdsxSelectorPanel.this.tree.getPathForRow(row);
        if (path != null) {
          OdsxSelectorTreeNodeInterface treeNode = (OdsxSelectorTreeNodeInterface) path.
              getLastPathComponent();
          // The presentation string of the dragged element is what gets transferred.
          ret = new FwkStringTransfer(treeNode.getPresentableElement().
                                      getPresentationString());
        }
      }
      return ret;
    }
  }

  /**
   * With exactly one selected row and a press on that row, the left button arms a drag of the row
   * and the right button shows that node's commands. With no selection or several selected rows,
   * the right button shows the panel-level commands from getCommands.
   */
  public class TreeMouseListener extends MouseAdapter {
    public void mousePressed(MouseEvent e) {
      JTree tree = (JTree) e.getSource();
      if (tree.getSelectionCount() == 1) {
        // A press outside any row yields -1; isRowSelected(-1) is false, so the press is ignored.
        int row = tree.getRowForLocation(e.getX(), e.getY());
        if (tree.isRowSelected(row)) {
          if ( (e.getModifiers() & InputEvent.BUTTON1_MASK) != 0) {
            dnd.setRow(row);
          }
          TreePath path = tree.getPathForRow(row);

          OdsxSelectorTreeNodeInterface treeNode = (
              OdsxSelectorTreeNodeInterface) path.
              getLastPathComponent();
          if ( (e.getModifiers() & InputEvent.BUTTON3_MASK) != 0) {
            FwkCommandInterface[] commands = treeNode.getCommands();
            // A node without commands gets no popup at all, not an empty one.
            if (commands == null || commands.length == 0) {
              return;
            }
            JPopupMenu popup = FwkGUIFactory.createPopupMenu(commands, false);
            if (popup != null) {
              popup.addPopupMenuListener(FwkPopupMenuUnregisterListener.getInstance());
              popup.show( (Component) e.getSource(), e.getX(), e.getY());
            }
          }
        }
      }
      else if ( (e.getModifiers() & InputEvent.BUTTON3_MASK) != 0) {
        // These are the panel's multi-selection commands, which are empty unless an instance
        // element is selected.
        FwkCommandInterface[] commands = getCommands();
        if (commands == null || commands.length == 0) {
          return;
        }
        JPopupMenu popup = FwkGUIFactory.createPopupMenu(commands, false);
        if (popup != null) {
          popup.addPopupMenuListener(FwkPopupMenuUnregisterListener.getInstance());
          popup.show( (Component) e.getSource(), e.getX(), e.getY());
        }
      }
    }
  }

  /**
   * Records expansion and selection state for later restore, and shows a wait cursor plus
   * execute-state events around each expansion.
   */
  public class ExpandListener implements TreeExpansionListener,
      TreeWillExpandListener, TreeSelectionListener {
    /**
     * Holds the window cursor from treeWillExpand until treeExpanded restores it and clears it; it
     * stays null when the tree has no top-level ancestor.
     */
    Cursor initial = null;

    public void valueChanged(TreeSelectionEvent event) {
      // TreeSelectionEvent.getPaths returns every path added to or removed from the selection, so
      // after this the list holds the paths of the latest change, including any that were
      // deselected.
      selectedPath.clear();
      TreePath[] arr = event.getPaths();
      int size = arr.length;
      for (int i = 0; i < size; i++) {
        selectedPath.add(arr[i]);
      }
    }

    public void treeWillCollapse(TreeExpansionEvent event) {
    }

    /**
     * Switches the window to the wait cursor and sends execute-state code 2 with the text "Open"
     * plus the node's translated name before the node loads; treeExpanded later sends code 0.
     */
    public void treeWillExpand(TreeExpansionEvent event) {
      Component top = tree.getTopLevelAncestor();
      if (top != null) {
        initial = top.getCursor();
        top.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      }
      FwkControllerInterface controller = getController();
      OdsxFilteredTreeNode node = (OdsxFilteredTreeNode) event.getPath().
          getLastPathComponent();
      // The event is sent only when the panel's controller is an FwkApplicationInterface; other
      // controllers get nothing.
      if (controller != null && controller instanceof FwkApplicationInterface) {
        ( (FwkApplicationInterface) controller).fireExecuteStateEvent(new
            FwkExecuteStateEvent(this, 2,
                                 FwkPropertyBus.getProperty("Text.Open") + " " +
                                 node.getTranslatedName()));
      }
    }

    public void treeCollapsed(TreeExpansionEvent event) {
      // Only the collapsed path is removed; entries for its expanded descendants stay, and
      // propertyChange expands them again later.
      openNodes.remove(event.getPath());
    }

    public void treeExpanded(TreeExpansionEvent event) {
      Component top = tree.getTopLevelAncestor();
      if (top != null && initial != null) {
        top.setCursor(initial);
        initial = null;
      }
      // TreePath equality compares the path components, so expanding the same node again replaces
      // its entry rather than adding a second one.
      openNodes.put(event.getPath(), event.getPath());
      // Scrolls the newly expanded path into view.
      tree.scrollPathToVisible(event.getPath());
      FwkControllerInterface controller = getController();
      if (controller != null && controller instanceof FwkApplicationInterface) {
        ( (FwkApplicationInterface) controller).fireExecuteStateEvent(new
            FwkExecuteStateEvent(this, 0));
      }
    }
  }

  /**
   * Listener that's notified each time a change to the underlying object occurs
   * Here, we need to reinitialize the trees root
   */
  public synchronized void propertyChange(PropertyChangeEvent ev) {
    // The name table is filled on the first event received by any panel.
    if (propNames == null) {
      propNames = new HashMap();
      propNames.put("Enabled", new Integer(ENABLED_PROP));
      propNames.put("Filter", new Integer(FILTER_PROP));
      propNames.put("Delete", new Integer(DELETE_PROP));
      propNames.put("TranslatedName", new Integer(TRANSLATEDNAME_PROP));
      propNames.put("BaseElementMap", new Integer(BASEELEMENTMAP_PROP));
      propNames.put("EnableInstanceElement",
                    new Integer(ENABLEINSTANCEELEMENT_PROP));
      propNames.put("EnableApplicationElement",
                    new Integer(ENABLEAPPLICATIONELEMENT_PROP));
    }

    String propName = ev.getPropertyName();
    Integer i = (Integer) propNames.get(propName);
    if (i != null) {
      TreePath[] arr;
      // Each listed property triggers a full recursive reload of the root's children, a model
      // reload that collapses the tree, and then replay of the recorded expansions and selection.
      // "Delete" maps to a code with no case here, so it does not reload anything.
      switch (i.intValue()) {
        case TRANSLATEDNAME_PROP:
        case BASEELEMENTMAP_PROP:
        case ENABLED_PROP:
        case FILTER_PROP:
        case ENABLEINSTANCEELEMENT_PROP:
        case ENABLEAPPLICATIONELEMENT_PROP:
          // Children are reloaded before the model reload, so the model rebuilds from the new
          // children.
          treeRoot.reloadChildren(true);
          treeModel.reload();

          Iterator it = openNodes.keySet().iterator();
          while (it.hasNext()) {
            // Each expandPath fires treeExpanded, which records the path in openNodes again.
            tree.expandPath( (TreePath) it.next());
          }
          // The selection is restored only after the expansions, so the selected rows exist when
          // they are set.
          arr = new TreePath[selectedPath.size()];
          tree.
              setSelectionPaths( (TreePath[]) selectedPath.toArray(arr));
          break;
      }
    }

  }

  /**
   * Rebuilds the tree from the session while keeping its shape. It saves the scroll positions and
   * expanded paths, removes every presentable data item held by the selector, reloads the root and
   * each previously expanded node, expands them again, and then restores the scroll positions.
   */
  public void updateTree() {
    JScrollBar horScrollBar = scrollPane.getHorizontalScrollBar();
    JScrollBar verScrollBar = scrollPane.getVerticalScrollBar();
    int horPos = horScrollBar.getValue();
    int verPos = verScrollBar.getValue();

    // The expanded paths are captured before the model reload, because that reload collapses
    // everything below the root.
    Enumeration e = tree.getExpandedDescendants(new TreePath(treeRoot));
    // The "*" pattern asks the selector for all data items of the presentable-element flavor, and
    // each one found is removed from the selector.
    Object elem[] = odsSelector.
        findMultipleDataItems("*", FwkContainer.getDataFlavor(
        OdsxPresentableElementInterface.class));

    if (elem != null) {
      for (int i = 0; i < elem.length; i++) {
        odsSelector.remove((OdsxPresentableElementInterface) elem[i]);
      }
    }
    treeRoot.reloadChildren();
    treeModel.reload(treeRoot);

    TreePath path = null;
    OdsxFilteredTreeNode node = null;
    Vector vec = new Vector();
    while (e != null && e.hasMoreElements()) {
      path = (TreePath) e.nextElement();
      node = (OdsxFilteredTreeNode) path.getLastPathComponent();
      // Each expanded node reloads its children so that re-expanding it shows current content.
      node.reloadChildren();
      vec.add(path);
    }
    int size = vec.size();
    if (size > 0) {
      TreePath[] pArr = (TreePath[]) vec.toArray(new TreePath[vec.size()]);
      // expand shallow paths before deeper ones
      Arrays.sort(pArr, new Comparator() {
        public int compare(Object o1, Object o2) {
          return ( (TreePath) o1).getPathCount() - ( (TreePath) o2).getPathCount();
        }

        public boolean equals(Object obj) {
          return super.equals(obj);
        }
      });
      for (int i = 0; i < size; i++) {
        tree.expandPath(pArr[i]);
      }
    }
    // Scroll values are restored last, after expansion has changed the tree's size; JScrollBar
    // clamps each value to its current range.
    horScrollBar.setValue(horPos);
    verScrollBar.setValue(verPos);
  }

  /**
   * Builds the commands for the panel's popup. It returns an empty array unless at least one
   * selected element is an instance element. If a multi-item menu service is registered, that menu
   * supplies the commands; otherwise the panel's own list is used, with a multi-delete command
   * added.
   */
  public FwkCommandInterface[] getCommands() {
    TreePath[] arr = tree.getSelectionPaths();
    boolean instancesSelected = false;

    OdsxSelectorTreeNodeInterface treeNode;
    OdsxPresentableElementInterface presentable;

    if (arr != null) {//Determine which type of objects (OdsxInstances) are selected.
      // The scan stops at the first selected instance element.
      for (int i = 0; ! (instancesSelected || i >= arr.length); i++) {
        treeNode = (OdsxSelectorTreeNodeInterface) arr[i].getLastPathComponent();
        presentable = treeNode.getPresentableElement();
        if (presentable instanceof OdsxInstanceElementInterface) {
          instancesSelected = true;
        }
      }

    }

    if (instancesSelected) { //At least one instance element is selected

      // Multi-item menus come from the service provider. The loop below returns during its first
      // pass, so only menu[0] supplies commands.
      Object[] menu = FwkServiceProvider.getInstance().lookup(OdsxSelectorMultiItemMenuInterface.class);
      OdsxSelectorMultiItemMenuInterface m;
      FwkCommandInterface cmd;
      if (menu != null && menu.length > 0) {
        int size = menu.length;
        super.getCommands();
        if (size > 0) {
          for (int i = 0; i < size; i++) {
            m = (OdsxSelectorMultiItemMenuInterface) menu[i];
            // The menu receives the panel's current selector before its commands are requested.
            m.setSelector(odsSelector);

            FwkCommandInterface[] cmds = m.getCommands();
            Vector vec = new Vector();
            if (cmds != null && cmds.length > 0) {
              int c = cmds.length;
              for (int j = 0; j < c; j++) {
                vec.add(cmds[j]);
              }
            }
            return (FwkCommandInterface[]) vec.toArray(new FwkCommandInterface[
                vec.size()]);
          }
        }
      }
      else if (! (commandsAvailable())) {
        super.getCommands();
        // The commandsAvailable guard adds the delete command only while the panel has no
        // commands, so repeated popups do not add it again.
        cmd = new DeleteMultiInstanceCommand();
        addCommand(cmd);

      }
      return super.getCommands();
    }
    // A selection without instance elements, or no selection at all, yields no commands, so
    // TreeMouseListener shows no popup.
    return new FwkCommandInterface[0];
  }

  /**
   * Listener that's notified each time a change to the underlying application structure occurs
   * Here, we need to reinitialize the trees root
   */
  public void odsChanged(OdsxChangeEventInterface ev) {
    // If a Application Element Instance is created or deleted all children are needed
    // to be reloaded.
    if (ev.getModifier().equals(OdsxChangeEvent.AEInstanceRemoved) ||
        ev.getModifier().equals(OdsxChangeEvent.AEInstanceCreated)) {

      // Looks for the first visible row whose own element is the event source. Application
      // elements, instances and sessions are each compared with isTheSame against the matching
      // node type.
      try {
        int tot = tree.getRowCount();
        TreePath treePath;
        OdsxFilteredTreeNode treeNode;
        int count = 0;
        boolean found = false;
        // The scan ends at the first matching row or after the last row counted at the start.
        while (! (found || count >= tot)) {
          treePath = tree.getPathForRow(count++);
          treeNode = (OdsxFilteredTreeNode) treePath.getLastPathComponent();
          // A failure while comparing one row is ignored and the scan moves on to the next row.
          try {
            boolean equal = false;
            Object source = ev.getSource();
            OdsxPresentableElementInterface elem = treeNode.
                getPresentableElement();
            if (source instanceof ApplicationElement &&
                elem instanceof OdsxApplicationElementInterface) {
              equal = ( (OdsxApplicationElementInterface) elem).isTheSame(
                  (ApplicationElement) source);
            }
            else if (source instanceof InstanceElement &&
                     elem instanceof OdsxInstanceElementInterface) {
              equal = ( (OdsxInstanceElementInterface) elem).isTheSame( (
                  InstanceElement) source);
            }
            else if (source instanceof AoSession &&
                     elem instanceof OdsxSessionElementInterface) {
              equal = ( (OdsxSessionElementInterface) elem).isTheSame( (
                  AoSession) source);
            }
            if (equal) {
              // A node whose children were never loaded is left as it is, but the match still ends
              // the scan.
              if (treeNode.isLoaded()) {
                treeNode.reloadChildren();
                treeModel.reload(treeNode);
                tree.repaint();
              }
              found = true;
            }
          }
          catch (Throwable t) {
            // nothing to do here
          }
        }
      }
      catch (Throwable t) {
        // do nothing here
      }
    }
    // If a child has been added or removed it's enough for us to reload the parent node
    // that's a lot faster...
    else if (ev.getModifier().equals(OdsxChangeEvent.IEChildAdded) ||
             ev.getModifier().equals(OdsxChangeEvent.IEChildRemoved)) {

      // For child additions and removals, each row's parent (the second-to-last path component) is
      // compared with the source. Example: for row path [root, A, B], A is compared, and the root
      // row is skipped because it has no parent in its path.
      try {
        int tot = tree.getRowCount();
        OdsxFilteredTreeNode treeNode = null;
        TreePath treePath;
        int count = 0;
        boolean found = false;
        while (! (found || count >= tot)) {
          treePath = tree.getPathForRow(count++);
          int pathCount = treePath.getPathCount();
          if (pathCount >= 2) {
            treeNode = (OdsxFilteredTreeNode) treePath.getPathComponent(pathCount - 2);
            try {
              boolean equal = false;
              Object source = ev.getSource();
              OdsxPresentableElementInterface elem = treeNode.
                  getPresentableElement();
              if (source instanceof ApplicationElement &&
                  elem instanceof OdsxApplicationElementInterface) {
                equal = ( (OdsxApplicationElementInterface) elem).isTheSame(
                    (ApplicationElement) source);
              }
              else if (source instanceof InstanceElement &&
                       elem instanceof OdsxInstanceElementInterface) {
                equal = ( (OdsxInstanceElementInterface) elem).isTheSame( (
                    InstanceElement) source);
              }
              else if (source instanceof AoSession &&
                       elem instanceof OdsxSessionElementInterface) {
                equal = ( (OdsxSessionElementInterface) elem).isTheSame( (
                    AoSession) source);
              }
              if (equal) {
                // Reloading the matched parent refreshes all of its children, including the added
                // or removed child.
                if (treeNode.isLoaded()) {
                  treeNode.reloadChildren();
                  treeModel.reload(treeNode);
                  tree.repaint();
                }
                found = true;
              }
            }
            catch (Throwable t) {
              // nothing to do here
            }
          }
        }
      }
      catch (Throwable t) {
        // do nothing here
      }
    }
  }

  /**
   * Each call returns a new UpdateTreeCommand bound to this panel.
   */
  public FwkCommandInterface getCommandObject() {
    return new UpdateTreeCommand();
  }

  /**
   * Deletes every selected instance element in one call, using a dialog parent taken from the
   * triggering event.
   */
  protected class DeleteMultiInstanceCommand extends FwkCommand {
    public DeleteMultiInstanceCommand() {
      super();
      setTextKey("OdsxDeleteInstanceCommand.Text.DeleteInstances");
      setCommandName("Delete");
      setIconKey("Icon.delete");
    }

    public boolean execute(EventObject ev) {
      TreePath[] arr = OdsxSelectorPanel.this.tree.getSelectionPaths();
      boolean instancesSelected = false;
      OdsxSelectorTreeNodeInterface treeNode;
      OdsxPresentableElementInterface presentable;
      Vector vec = new Vector();

      // Every selected path is scanned; application and session elements are skipped.
      for (int i = 0; !instancesSelected && i < arr.length; i++) {
        treeNode = (OdsxSelectorTreeNodeInterface) arr[i].getLastPathComponent();
        presentable = treeNode.getPresentableElement();
        if (presentable instanceof OdsxInstanceElementInterface) {
          vec.add(presentable);
        }
      }
      int size = vec.size();
      if (size > 0) {
        // The result of the bulk delete becomes the command's result.
        return OdsxDeleteInstanceCommand.deleteInstances(FwkGUIFactory.
            getDialogParent(ev), (OdsxInstanceElementInterface[]) vec.toArray(new
            OdsxInstanceElementInterface[size]));
      }
      // When nothing deletable is selected, the command does nothing and reports success.
      return true;
    }
  }

  /**
   * Command that runs updateTree while the panel shows a wait cursor.
   */
  protected class UpdateTreeCommand extends FwkCommand {
    public UpdateTreeCommand() {
      super();
      setTextKey("OdsxSeletorPanel.Text.UpdateTree");
      setCommandName("Update");
      setIconKey("Icon.Update");
    }

    public boolean execute(EventObject ev) {
      OdsxSelectorPanel.this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
      OdsxSelectorPanel.this.updateTree();
      // The default cursor is set back after the update returns.
      OdsxSelectorPanel.this.setCursor(Cursor.getDefaultCursor());
      return true;
    }
  }

}
