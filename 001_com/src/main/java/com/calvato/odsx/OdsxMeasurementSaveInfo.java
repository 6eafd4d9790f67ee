/*
 * Abstract base for the information needed to save a measurement: subclasses supply the save infos
 * of its submatrices and of its parameter set, and the map constructor copies initial entries into
 * the inherited attributes. main only initializes the framework with the command-line arguments.
 */
package com.calvato.odsx;

import com.calvato.fwk.FwkContainer;
import com.calvato.interfaces.odsx.OdsxMeasurementSaveInfoInterface;
import com.calvato.interfaces.odsx.OdsxParameterSetSaveInfoInterface;
import com.calvato.interfaces.odsx.OdsxSubMatrixSaveInfoInterface;

import java.util.Map;

public abstract class OdsxMeasurementSaveInfo extends OdsxSaveInfo implements OdsxMeasurementSaveInfoInterface {
    public static final String version = "$Revision: 1.3 $";

    public String getVersion() {
        return version;
    }

    public OdsxMeasurementSaveInfo() {
        super();
    }

    public OdsxMeasurementSaveInfo(Map attrMap) {
        this();
        attributes.putAll(attrMap);
    }

    public abstract OdsxSubMatrixSaveInfoInterface[] getSubMatrixSaveInfo();

    public abstract OdsxParameterSetSaveInfoInterface getParameterSetSaveInfo();

    /**
     * Initializes the framework from the command line.
     *
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        FwkContainer.initialize(args);
    }


}
