/*
 * Streamable holder for one ApplicationRelation reference in out and in-out arguments; _read and
 * _write delegate to ApplicationRelationHelper, which reads through the stub class and writes the
 * value as an object.
 */
package org.cytavex.ods;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ApplicationRelationHolder
        implements Streamable {
    public ApplicationRelation value = null;

    public ApplicationRelationHolder() {
    }

    public ApplicationRelationHolder(ApplicationRelation initialValue) {
        value = initialValue;
    }

    public void _read(InputStream i) {
        value = ApplicationRelationHelper.read(i);
    }

    public void _write(OutputStream o) {
        ApplicationRelationHelper.write(o, value);
    }

    public TypeCode _type() {
        return ApplicationRelationHelper.type();
    }

}
