/*
 * Streamable holder for one ApplicationRelationInstanceElementSeq, so the relation-and-instances
 * pair can be passed as an out or in-out argument; all marshalling and the type code come from
 * ApplicationRelationInstanceElementSeqHelper.
 */
package org.cytavex.ods;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ApplicationRelationInstanceElementSeqHolder
        implements Streamable {
    /**
     * Null until the constructor sets it or _read replaces it.
     */
    public ApplicationRelationInstanceElementSeq value = null;

    public ApplicationRelationInstanceElementSeqHolder() {
    }

    public ApplicationRelationInstanceElementSeqHolder(
            ApplicationRelationInstanceElementSeq initialValue) {
        value = initialValue;
    }

    public void _read(InputStream i) {
        value = ApplicationRelationInstanceElementSeqHelper.read(i);
    }

    public void _write(OutputStream o) {
        ApplicationRelationInstanceElementSeqHelper.write(o, value);
    }

    public TypeCode _type() {
        return ApplicationRelationInstanceElementSeqHelper.type();
    }

}
