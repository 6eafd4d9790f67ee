/*
 * Relation reference type that joins its operations with CORBA object identity.
 */
package org.cytavex.ods;

import org.omg.CORBA.portable.IDLEntity;

public interface ApplicationRelation
        extends ApplicationRelationOperations, org.omg.CORBA.Object, IDLEntity {
}
