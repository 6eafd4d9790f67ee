/*
 * Streamable holder for an array of ApplicationRelationInstanceElementSeq values, letting several
 * relation-and-instances pairs pass as one out or in-out argument;
 * ApplicationRelationInstanceElementSeqSequenceHelper does the reading, writing and type code.
 */
package org.cytavex.ods;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ApplicationRelationInstanceElementSeqSequenceHolder
        implements Streamable {
    /**
     * Null until the constructor sets it or _read replaces it.
     */
    public ApplicationRelationInstanceElementSeq value[] = null;

    public ApplicationRelationInstanceElementSeqSequenceHolder() {
    }

    public ApplicationRelationInstanceElementSeqSequenceHolder(
            ApplicationRelationInstanceElementSeq[] initialValue) {
        value = initialValue;
    }

    public void _read(InputStream i) {
        value = ApplicationRelationInstanceElementSeqSequenceHelper.read(i);
    }

    public void _write(OutputStream o) {
        ApplicationRelationInstanceElementSeqSequenceHelper.write(o, value);
    }

    public TypeCode _type() {
        return ApplicationRelationInstanceElementSeqSequenceHelper.type();
    }

}
