/*
 * Adapts one presentable ODS element to a Swing tree node whose children are fetched lazily. The
 * first getChildAt, getChildCount or children call runs loadChildren, which asks the element for
 * its elements, skips those the filter hides and wraps the rest. Reloading keeps the node object
 * of every element still present, matched by name and then isTheSame, so tree paths survive a
 * refresh. A filter, when set, is pushed onto each element and decides visibility, enabled state,
 * colour, icon, translated name and most command operations. Without a filter the node falls back
 * to the element's own values or to defaults. Deletion, filter and name changes, and events given
 * to propertyChange, are fired to the node's listeners.
 */
package com.calvato.odsx;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDescription;
import com.calvato.fwk.FwkPropertyChange;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.fwk.FwkIconInterface;
import com.calvato.interfaces.odsx.OdsxApplicationElementInterface;
import com.calvato.interfaces.odsx.OdsxColumnInterface;
import com.calvato.interfaces.odsx.OdsxFilterInterface;
import com.calvato.interfaces.odsx.OdsxInstanceElementInterface;
import com.calvato.interfaces.odsx.OdsxPresentableElementInterface;
import com.calvato.interfaces.odsx.OdsxSelectorInterface;
import com.calvato.interfaces.odsx.OdsxSelectorTreeNodeInterface;
import com.calvato.interfaces.odsx.OdsxSessionElementInterface;
import com.calvato.odsx.factory.OdsxSessionFactory;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Tree node of the ODS selector tree. It holds one presentable element and loads the children of
 * that element on first demand; only children the filter shows as visible become nodes.
 * Colour, icon, name and commands of the node are those the filter gives for its element.
 */
public class OdsxFilteredTreeNode extends FwkPropertyChange implements OdsxSelectorTreeNodeInterface
{
    public static final String version = "$Revision: 1.1 $";

    public String getVersion()
    {
        return version;
    }

    /**
     * Shared descriptor filled once when the class loads; every node attaches this same object in
     * its constructor.
     */
    protected static final FwkDescriptionInterface descriptor = new FwkDescription();
    static
    {
        descriptor.setAuthor("Jane Example");
        descriptor.setBuild(version);
        descriptor.setDescription("Filtered node of the ODS selector tree");
        descriptor.setTitleName("OdsxFilteredTreeNode");
        descriptor.setName(OdsxFilteredTreeNode.class.getName());
        descriptor.setCreationDate("$Date: 2007/06/28 06:50:10 $", null);
    }

    public static FwkDescriptionInterface getDescriptor()
    {
        return descriptor;
    }

    protected OdsxPresentableElementInterface presentable = null;
    protected OdsxFilterInterface odsFilter = null;
    protected OdsxSelectorInterface odsSelector = null;
    protected OdsxFilteredTreeNode parent = null;
    /**
     * Child nodes in display order; empty until loadChildren runs, then holds only elements the
     * filter showed as visible at load time.
     */
    protected Vector children = new Vector();
    /**
     * Separates a node whose children were never asked for from one that has none; isLeaf and
     * reloadChildren rely on it.
     */
    protected boolean loaded = false;

    /**
     * Set by the cell renderer for elements that must not be expanded.
     */
    boolean isLeaf = false;

    /**
     * Node without filter and selector, as used to look a node up by comparison.
     */
    public OdsxFilteredTreeNode(OdsxPresentableElementInterface presentable)
    {
        // With no filter the element keeps whatever filter it had, and isVisible and isEnabled
        // report true.
        this(presentable, null, null);
    }

    public OdsxFilteredTreeNode(OdsxPresentableElementInterface presentable, OdsxFilterInterface odsFilter,
                                OdsxSelectorInterface odsSelector)
    {
        super();
        setDescriptor(descriptor);
        this.presentable = presentable;
        this.odsSelector = odsSelector;
        this.odsFilter = odsFilter;
        // The element's filter is replaced only when a different non-null filter is given, so a
        // null filter never clears one set elsewhere.
        if (odsFilter != null && presentable.getOdsxFilter() != odsFilter)
        {
            presentable.setOdsxFilter(odsFilter);
        }
    }

    // ==================
    // Children
    // ==================

    /**
     * Reads the children of the element. Nodes of elements that are still children are kept, so
     * tree paths that hold them stay valid.
     */
    protected void loadChildren()
    {
        // The current children are the pool of reusable nodes; a matched node is taken out of it,
        // so each old node is reused at most once.
        Vector old = children;
        Vector ret = new Vector();
        // Marked loaded before the server call, so a failing getElements is reported once and the
        // node then has no children, instead of retrying on every access.
        loaded = true;
        Vector elems = null;
        try
        {
            elems = presentable.getElements();
        }
        catch (Throwable t)
        {
            // The error is shown with the dialog parent the session factory gives for the
            // element's session; elems stays null and the node ends with an empty child list.
            FwkContainer.showErrorMessage(OdsxSessionFactory.getDialogParent(presentable.getSession()), null, null, t);
        }
        if (elems != null)
        {
            int size = elems.size();
            for (int i = 0; i < size; i++)
            {
                OdsxPresentableElementInterface elem = (OdsxPresentableElementInterface) elems.get(i);
                // A hidden element gets no node, and its old node, if any, is not carried over.
                if (odsFilter != null && !odsFilter.isVisible(elem))
                {
                    continue;
                }
                OdsxFilteredTreeNode node = null;
                String name = String.valueOf(elem.getName());
                // Example: old children A and B, the element now returns B and C; B's old node is
                // found here and reused, C gets a new node, and A is not carried over.
                for (int j = 0; node == null && j < old.size(); j++)
                {
                    OdsxFilteredTreeNode oldNode = (OdsxFilteredTreeNode) old.get(j);
                    // the name is compared first, as it is known without asking the server
                    if (name.equals(String.valueOf(oldNode.presentable.getName())) && oldNode.presentable.isTheSame(elem))
                    {
                        node = (OdsxFilteredTreeNode) old.remove(j);
                        // The reused node takes the freshly read element, which also receives this
                        // node's filter if it differs.
                        node.setPresentableElement(elem);
                    }
                }
                if (node == null)
                {
                    node = new OdsxFilteredTreeNode(elem, odsFilter, odsSelector);
                }
                // Set for reused nodes too, since they now belong to this node's new list.
                node.parent = this;
                ret.add(node);
            }
        }
        children = ret;
    }

    public boolean isLoaded()
    {
        return loaded;
    }

    public void reloadChildren()
    {
        reloadChildren(false);
    }

    /**
     * Children not loaded so far are left to be loaded on demand.
     */
    public void reloadChildren(boolean recursive)
    {
        // A node never loaded stays unloaded; its children are read when the tree first asks for
        // them.
        if (loaded)
        {
            loadChildren();
            // Recursion reaches reused nodes with their own loaded subtrees; new nodes are not
            // loaded yet, so their call does nothing.
            if (recursive)
            {
                int size = children.size();
                for (int i = 0; i < size; i++)
                {
                    ((OdsxFilteredTreeNode) children.get(i)).reloadChildren(true);
                }
            }
        }
    }

    public TreeNode getChildAt(int index)
    {
        if (!loaded)
        {
            loadChildren();
        }
        // The index is not checked here; Vector.get throws ArrayIndexOutOfBoundsException when it
        // lies outside the loaded list.
        return (TreeNode) children.get(index);
    }

    public int getChildCount()
    {
        if (!loaded)
        {
            loadChildren();
        }
        return children.size();
    }

    public TreeNode getParent()
    {
        return parent;
    }

    public int getIndex(TreeNode node)
    {
        // Does not trigger a load, so before loading every node gives -1.
        return children.indexOf(node);
    }

    public boolean getAllowsChildren()
    {
        // A node marked as leaf, or a loaded node without children, refuses children.
        return !isLeaf();
    }

    /**
     * Before loading a node counts as a leaf only when marked so; after loading when it has no
     * children.
     */
    public boolean isLeaf()
    {
        // Example: an unloaded, unmarked node answers false, so the tree offers to expand it;
        // after loading with zero visible children it answers true.
        return isLeaf || (loaded && children.size() == 0);
    }

    public Enumeration children()
    {
        if (!loaded)
        {
            loadChildren();
        }
        return children.elements();
    }

    public int getChildIndexByPath(TreePath path)
    {
        // Walks the path from its first component and returns the index of the first one that is a
        // direct child of this node, or -1; for a path root, this, X, Y it gives the index of X.
        int count = path.getPathCount();
        for (int i = 0; i < count; i++)
        {
            int index = children.indexOf(path.getPathComponent(i));
            if (index >= 0)
            {
                return index;
            }
        }
        return -1;
    }

    public void insert(MutableTreeNode child, int index)
    {
        child.setParent(this);
        // Index may equal the size to append; a larger one throws from Vector. The child's parent
        // is set before it is added.
        children.insertElementAt(child, index);
    }

    public void remove(int index)
    {
        ((MutableTreeNode) children.remove(index)).setParent(null);
    }

    public void remove(MutableTreeNode node)
    {
        // The parent is cleared only when the node was in this list.
        if (children.remove(node))
        {
            node.setParent(null);
        }
    }

    public void removeFromParent()
    {
        if (parent != null)
        {
            parent.remove(this);
        }
    }

    public void setParent(MutableTreeNode newParent)
    {
        // Only OdsxFilteredTreeNode parents, or null, are accepted; the cast rejects any other
        // MutableTreeNode.
        parent = (OdsxFilteredTreeNode) newParent;
    }

    public void setUserObject(Object object)
    {
        // The user object must be a presentable element; going through setPresentableElement
        // applies the node's filter to it.
        setPresentableElement((OdsxPresentableElementInterface) object);
    }

    // ==================
    // Element
    // ==================

    public OdsxPresentableElementInterface getPresentableElement()
    {
        return presentable;
    }

    public void setPresentableElement(OdsxPresentableElementInterface presentable)
    {
        this.presentable = presentable;
        if (odsFilter != null && presentable.getOdsxFilter() != odsFilter)
        {
            presentable.setOdsxFilter(odsFilter);
        }
    }

    public boolean isInstanceElement()
    {
        return presentable instanceof OdsxInstanceElementInterface;
    }

    public boolean isApplicationElement()
    {
        return presentable instanceof OdsxApplicationElementInterface;
    }

    public boolean isSessionElement()
    {
        return presentable instanceof OdsxSessionElementInterface;
    }

    public boolean isColumn()
    {
        return presentable instanceof OdsxColumnInterface;
    }

    /**
     * Nodes are the same when their elements are; otherwise they are ordered by name.
     */
    public int compareTo(Object o)
    {
        OdsxPresentableElementInterface elem = ((OdsxSelectorTreeNodeInterface) o).getPresentableElement();
        // Returns 0 when isTheSame holds; distinct elements with equal names give 1, so two
        // elements both named "Test" compare as 1 in either direction.
        if (presentable.isTheSame(elem))
        {
            return 0;
        }
        int ret = String.valueOf(presentable.getName()).compareTo(String.valueOf(elem.getName()));
        return ret != 0 ? ret : 1;
    }

    public String toString()
    {
        // JTree draws a node with its toString, so the tree shows the filter's translated name or
        // the element's short name.
        return getTranslatedName();
    }

    /**
     * Deletes the element and tells the listeners.
     */
    public void delete(boolean deleteInstance)
    {
        presentable.delete(deleteInstance);
        // Fired after the element is deleted, with the element as old value and null as new value.
        firePropertyChange("Delete", presentable, null);
    }

    // ==================
    // Filter
    // ==================

    public OdsxFilterInterface getFilter()
    {
        return odsFilter;
    }

    public void setFilter(OdsxFilterInterface odsFilter)
    {
        setFilter(odsFilter, true);
    }

    /**
     * With full reconstruction the filter is handed on to all loaded children.
     */
    public void setFilter(OdsxFilterInterface odsFilter, boolean fullReconstruct)
    {
        OdsxFilterInterface old = this.odsFilter;
        this.odsFilter = odsFilter;
        // Unlike the constructor, the element's filter is always set here, even to null.
        presentable.setOdsxFilter(odsFilter);
        if (fullReconstruct)
        {
            // Only children already loaded are visited and their list is not reloaded, so children
            // the new filter hides stay until reloadChildren runs.
            int size = children.size();
            for (int i = 0; i < size; i++)
            {
                ((OdsxFilteredTreeNode) children.get(i)).setFilter(odsFilter, true);
            }
        }
        firePropertyChange("Filter", old, odsFilter);
    }

    public boolean isEnabled()
    {
        return odsFilter == null || odsFilter.isEnabled(presentable);
    }

    public boolean isVisible()
    {
        return odsFilter == null || odsFilter.isVisible(presentable);
    }

    public void setVisible(boolean flag)
    {
        // Needs a filter; visibility is stored by the filter for this element, not by the node.
        odsFilter.setVisible(presentable, flag);
    }

    /**
     * Disabled elements are shown grey.
     */
    public Color getColor()
    {
        if (!isEnabled())
        {
            return Color.gray;
        }
        // Disabled wins over the filter's colour; without a filter an enabled node is black.
        return odsFilter != null ? odsFilter.getColor(presentable) : Color.black;
    }

    public void setColor(Color color)
    {
        odsFilter.setColor(presentable, color);
    }

    public FwkIconInterface getIcon()
    {
        return odsFilter != null ? odsFilter.getIcon(presentable) : presentable.getIcon();
    }

    public String getTranslatedName()
    {
        return odsFilter != null ? odsFilter.getTranslatedName(presentable) : presentable.getShortName();
    }

    /**
     * The name is kept by the filter.
     */
    public void setTranslatedName(String name)
    {
        // Read before the filter changes, so listeners get both the old and the new name.
        String old = getTranslatedName();
        odsFilter.setTranslatedName(presentable, name);
        firePropertyChange("TranslatedName", old, name);
    }

    /**
     * Passes the event on to the listeners of this node.
     */
    public void propertyChange(PropertyChangeEvent ev)
    {
        // Forwards the event's name and values unchanged to this node's own listeners.
        firePropertyChange(ev.getPropertyName(), ev.getOldValue(), ev.getNewValue());
    }

    // ==================
    // Commands of the element, as the filter gives them
    // ==================

    public void addCommand(FwkCommandInterface command)
    {
        // Unlike getCommands, the command and group methods call the filter without a null check,
        // so they need a node that has a filter.
        odsFilter.addCommand(presentable, command);
    }

    public void addCommand(int index, FwkCommandInterface command)
    {
        odsFilter.addCommand(presentable, index, command);
    }

    public FwkCommandInterface getCommand(String name)
    {
        return odsFilter.getCommand(presentable, name);
    }

    public FwkCommandInterface[] getCommands()
    {
        return odsFilter != null ? odsFilter.getCommands(presentable) : presentable.getCommands();
    }

    public void removeCommand(FwkCommandInterface command)
    {
        odsFilter.removeCommand(presentable, command);
    }

    public void clearCommands()
    {
        // Clears the element's commands directly, bypassing the filter.
        presentable.clearCommands();
    }

    public void setCommands(FwkCommandInterface[] commands)
    {
        odsFilter.setCommands(presentable, commands);
    }

    public boolean commandsAvailable()
    {
        return odsFilter.commandsAvailable(presentable);
    }

    public void addToGroup(int index, String groupKey, String commandKey)
    {
        odsFilter.addToGroup(presentable, index, groupKey, commandKey);
    }

    public void addToGroup(String groupKey, String commandKey)
    {
        odsFilter.addToGroup(presentable, groupKey, commandKey);
    }

    public void removeFromGroup(String groupKey, String commandKey)
    {
        odsFilter.removeFromGroup(presentable, groupKey, commandKey);
    }

    public void deleteGroup(String groupKey)
    {
        odsFilter.deleteGroup(presentable, groupKey);
    }

    public FwkCommandInterface[] getGroup(String groupKey)
    {
        return odsFilter.getGroup(presentable, groupKey);
    }

    public boolean groupExists(String groupKey)
    {
        return odsFilter.groupExists(presentable, groupKey);
    }
}
