/*
 * Abstract base for the information needed to save a parameter set: subclasses name the
 * application elements for parameter sets and parameters and provide the AoSession to write
 * through. main only initializes the framework from the command-line arguments.
 */
package com.calvato.odsx;

import com.calvato.fwk.FwkContainer;
import com.calvato.interfaces.odsx.OdsxParameterSetSaveInfoInterface;

import java.util.Map;

import org.cytavex.ods.AoSession;

public abstract class OdsxParameterSetSaveInfo extends OdsxSaveInfo implements OdsxParameterSetSaveInfoInterface {
    public static final String version = "$Revision: 1.3 $";

    public String getVersion() {
        return version;
    }

    public OdsxParameterSetSaveInfo() {
        super();
    }

    public OdsxParameterSetSaveInfo(Map attrMap) {
        this();
        // A null or empty map is skipped, leaving attributes as the no-argument constructor set
        // them up.
        if (attrMap != null && attrMap.size() > 0)
            attributes.putAll(attrMap);
    }

    /**
     * getParameterSetApplElemName - Returns the name of the ApplicationElement.
     */
    public abstract String getParameterSetApplElemName();

    public abstract String getParameterApplElemName();

    public abstract AoSession getSession();

    /**
     * Initializes the framework from the command line.
     *
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        FwkContainer.initialize(args);
    }


}
