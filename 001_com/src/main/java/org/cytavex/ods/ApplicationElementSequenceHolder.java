/*
 * Streamable holder that lets an ApplicationElement array travel as an out or in-out argument,
 * with reading, writing and the type code all handled by ApplicationElementSequenceHelper.
 */
package org.cytavex.ods;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ApplicationElementSequenceHolder
        implements Streamable {
    /**
     * Stays null until the constructor sets it or _read replaces it with a freshly read array.
     */
    public ApplicationElement value[] = null;

    public ApplicationElementSequenceHolder() {
    }

    public ApplicationElementSequenceHolder(ApplicationElement[] initialValue) {
        value = initialValue;
    }

    public void _read(InputStream i) {
        value = ApplicationElementSequenceHelper.read(i);
    }

    public void _write(OutputStream o) {
        ApplicationElementSequenceHelper.write(o, value);
    }

    public TypeCode _type() {
        return ApplicationElementSequenceHelper.type();
    }

}
