/*
 * Streamable holder for an array of ApplicationRelation references in out and in-out arguments;
 * ApplicationRelationSequenceHelper reads, writes and supplies the type code.
 */
package org.cytavex.ods;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ApplicationRelationSequenceHolder
        implements Streamable {
    /**
     * Null until the constructor sets it or _read replaces it.
     */
    public ApplicationRelation value[] = null;

    public ApplicationRelationSequenceHolder() {
    }

    public ApplicationRelationSequenceHolder(ApplicationRelation[] initialValue) {
        value = initialValue;
    }

    public void _read(InputStream i) {
        value = ApplicationRelationSequenceHelper.read(i);
    }

    public void _write(OutputStream o) {
        ApplicationRelationSequenceHelper.write(o, value);
    }

    public TypeCode _type() {
        return ApplicationRelationSequenceHelper.type();
    }

}
