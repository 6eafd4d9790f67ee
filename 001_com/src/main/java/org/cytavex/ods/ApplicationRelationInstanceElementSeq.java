/*
 * Pairs one application relation with an array of instance elements in public fields; the
 * no-argument constructor leaves both null.
 */
package org.cytavex.ods;

import org.omg.CORBA.portable.IDLEntity;

public final class ApplicationRelationInstanceElementSeq
        implements IDLEntity {

    public ApplicationRelation applRel = null;
    public InstanceElement instances[] = null;

    public ApplicationRelationInstanceElementSeq() {
    }

    public ApplicationRelationInstanceElementSeq(
            ApplicationRelation _applRel,
            InstanceElement[] _instances) {
        applRel = _applRel;
        instances = _instances;
    }

}
