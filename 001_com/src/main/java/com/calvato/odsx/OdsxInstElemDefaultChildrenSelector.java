/*
 * Loads the child instance elements of one ODS instance element and lets the user narrow them by a
 * name pattern. setInstanceElement must be called before getElements or execute, since both read
 * ieObj. getElements first asks OdsxSelectHelper for matching children per child application
 * element, wrapping each as OdsxColumn when the base type is AoLocalColumn and as
 * OdsxInstanceElement otherwise. If anything on that path throws, partial results are dropped and
 * the children are read through getRelatedInstancesByRelationship instead. execute edits the
 * pattern in a dialog and then fires an IEChildAdded change for the instance element.
 */
package com.calvato.odsx;

import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkException;
import com.calvato.fwk.dialog.FwkTextDialogPaneValue;
import com.calvato.fwk.dialog.FwkTextFieldDialogPane;
import com.calvato.fwk.factory.FwkDialogFactory;
import com.calvato.fwk.factory.FwkGUIFactory;
import com.calvato.interfaces.odsx.OdsxFilterInterface;
import com.calvato.interfaces.odsx.OdsxInstElemChildrenSelectorInterface;
import com.calvato.interfaces.odsx.OdsxInstanceElementInterface;
import com.calvato.odsx.factory.OdsxSessionFactory;

import java.awt.Container;
import java.util.EventObject;
import java.util.Vector;

import org.cytavex.ods.AoSession;
import org.cytavex.ods.ApplicationElement;
import org.cytavex.ods.BaseElement;
import org.cytavex.ods.InstanceElement;
import org.cytavex.ods.InstanceElementIterator;
import org.cytavex.ods.Relationship;
import org.cytavex.ods.T_LONGLONG;

public class OdsxInstElemDefaultChildrenSelector extends FwkCommand implements OdsxInstElemChildrenSelectorInterface {
    protected OdsxInstanceElementInterface ieObj = null;

    /**
     * Name pattern passed to both loading paths; it starts as "*" and is replaced only by execute
     * when the dialog returns a value.
     */
    protected String pattern;

    public OdsxInstElemDefaultChildrenSelector() {
        super();
        setTextKey("Text.Select");
        setCommandName("Select");
        setIconKey("Icon.Select");
        pattern = "*";
    }

    public boolean isUseable() {
        return true;
    }

    public boolean isExecutable() {
        return true;
    }

    public void setInstanceElement(OdsxInstanceElementInterface ieObj) {
        this.ieObj = ieObj;
    }

    /**
     * Returns null rather than an empty Vector when no children are found, so callers must check
     * for null; any failure in either path ends as an FwkException carrying the cause.
     */
    public Vector getElements() {
        Vector ret = new Vector();

        try {
            ApplicationElement aeObj = ieObj.getApplicationElement();
            OdsxFilterInterface odsFilter = ieObj.getOdsxFilter();
            /*
             * Load the children separately for each related child application
             * element; fall back to getRelatedInstancesByRelationship on failure.
             */
            try {
                // Child application elements come from the CHILD relationship; a null or empty
                // array leaves ret empty without trying the fallback, so the result is then null.
                ApplicationElement[] aeArr = aeObj.getRelatedElementsByRelationship(Relationship.CHILD);
                if (aeArr != null && aeArr.length != 0) {
                    int aSize = aeArr.length;
                    String type = "";
                    OdsxSelectHelper.NameId[] arr = null;
                    AoSession aoSession = ieObj.getSession();
                    int count = 0, j, i;
                    for (i = 0; i < aSize; i++) {
                        arr = null;
                        // Each entry carries id, name and version of a child matching pattern; a
                        // null or empty result skips that application element.
                        arr = OdsxSelectHelper.getChildren(ieObj.getInstanceElementId(),
                                aeObj, aeArr[i], pattern);
                        if (arr != null && arr.length > 0) {
                            count = arr.length;

                            type = aeArr[i].getBaseElement().getType();
                            T_LONGLONG relAeId = aeArr[i].getId();

                            // The base type decides the wrapper: AoLocalColumn children become
                            // OdsxColumn, all others OdsxInstanceElement, and each one gets the
                            // parent's filter.
                            if (type.compareTo("AoLocalColumn") == 0)
                                for (j = 0; j < count; j++) {
                                    OdsxInstanceElement elem = new OdsxColumn(arr[j].id, arr[j].name, aoSession,
                                            aeArr[i], relAeId, type, arr[j].version);
                                    elem.setOdsxFilter(odsFilter);
                                    ret.add(elem);
                                }
                            else
                                for (j = 0; j < count; j++) {
                                    OdsxInstanceElement elem = new OdsxInstanceElement(arr[j].id, arr[j].name, aoSession,
                                            aeArr[i], relAeId, type, arr[j].version);
                                    elem.setOdsxFilter(odsFilter);
                                    ret.add(elem);
                                }

                        }
                    }
                }
            } catch (Throwable t) {
                /*
                 * Got an exception, clear Vector...
                 */
                ret.clear();
                /*
                 * ...and try the old version as before.
                 */
                InstanceElementIterator children = null;
                InstanceElement ie = ieObj.getInstanceElement();
                if (ie != null) {
                    // The fallback looks up each child's application and base element one by one
                    // to choose its wrapper, then calls destroy on the iterator once all count
                    // children are read.
                    children = ie.getRelatedInstancesByRelationship(Relationship.CHILD, pattern);
                    if (children != null) {
                        int count = children.getCount();

                        for (int j = 0; j < count; j++) {
                            InstanceElement ieChild = children.nextOne();
                            ApplicationElement ae = ieChild.getApplicationElement();
                            BaseElement be = ae.getBaseElement();
                            String beType = be.getType();
                            if (beType.compareTo("AoLocalColumn") == 0) {
                                OdsxColumn col = new OdsxColumn(ieChild, ae, beType);
                                col.setOdsxFilter(odsFilter);
                                ret.add(col);
                            } else {
                                OdsxInstanceElement inst = new OdsxInstanceElement(ieChild, ae, beType,
                                        OdsxHelper.getVersion(ieChild));
                                inst.setOdsxFilter(odsFilter);
                                ret.add(inst);
                            }
                        }
                        children.destroy();
                    }
                }
            }
        } catch (Throwable t) {
            // Wraps any failure, including one from the fallback, with the element's name in the
            // message.
            throw new FwkException(-1073676289, "$RCSfile: OdsxInstElemDefaultChildrenSelector.java,v $", getVersion(), "AH 2000-05-24 16:48", "Failed to load children of <" + getName() + ">.", this, t);
        }

        // ret cannot be null here; only an empty result is turned into null.
        if (ret != null && ret.size() <= 0) {
            ret = null;
        }

        return ret;
    }

    /**
     * The dialog is preset with the current pattern; when it returns null the pattern is kept and
     * no change is fired. The method returns true in both cases.
     */
    public boolean execute(EventObject ev) {
        Container c = FwkGUIFactory.getDialogParent(ev);
        FwkTextDialogPaneValue val = new FwkTextDialogPaneValue();
        val.setText(pattern);
        FwkTextFieldDialogPane pane = new FwkTextFieldDialogPane(getText(), pattern, 20);
        pane.setSelectedValue(val);

        val = (FwkTextDialogPaneValue) FwkDialogFactory.showDialog(c, getText(), "", pane);

        if (val != null) {
            pattern = val.getText();
            OdsxSessionFactory.fireOdsxChange(ieObj.getInstanceElement(), OdsxChangeEvent.IEChildAdded);
        }

        return true;
    }

}
