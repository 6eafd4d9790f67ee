package com.calvato.odsx.dialog;

import com.calvato.fwk.dialog.FwkDialogPaneValue;
import com.calvato.interfaces.odsx.OdsxFilterInterface;

////////////////////////////////////////////////////////////////////////////////
// OdsxFilterEditorPaneValue
// -------------------------
/**
Value of an OdsxFilterEditorPane.

The OdsxFilterEditorPaneValue contains one OdsxFilterInterface instance to
define the filter parameter for Odsx.

@see com.calvato.odsx.dialog.OdsxFilterEditorPane
@see com.calvato.interfaces.odsx.OdsxFilterInterface
@see com.calvato.fwk.dialog.FwkDialogPaneValue
*/

public class OdsxFilterEditorPaneValue 
    extends FwkDialogPaneValue 
    implements Cloneable {

    /**
     * May be null; stored as given and shared with the caller.
     */
    OdsxFilterInterface filter;


////////////////////////////////////////////////////////////////////////////////
// Constructors
// ------------

/**
Constructs an OdsxFilterEditorPaneValue instance.

@param filter a OdsxFilterInterface instance
@see #setOdsxFilter(OdsxFilterInterface)
*/

    public OdsxFilterEditorPaneValue(final OdsxFilterInterface filter) {
        // A null identifier is passed to the base class.
        this(null, filter);
    }

/**
Constructs an OdsxFilterEditorPaneValue instance.

@param ident the unique identifier of this container
@param filter an OdsxFilterInterface instance
@see #setOdsxFilter(OdsxFilterInterface)
@see com.calvato.fwk.dialog.FwkDialogPaneValue
*/

    public OdsxFilterEditorPaneValue(final String ident, 
                                     final OdsxFilterInterface filter) {
        super(ident);
        // The filter is stored as given and may be null.
        this.filter = filter;
    }


////////////////////////////////////////////////////////////////////////////////
// Public access methods
// ---------------------

/**
Sets the OdsxFilterInterface instance field.

@param filter an OdsxFilterInterface instance
@see #getOdsxFilter()
*/

    public void setOdsxFilter(final OdsxFilterInterface filter) {
        this.filter = filter;
    }

    public OdsxFilterInterface getOdsxFilter() {
        return filter;
    }
}
