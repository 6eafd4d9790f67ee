package org.cytavex.ods;

import org.omg.CORBA.portable.IDLEntity;

/**
 * Interface definition: InstanceElementIterator.
*/
public interface InstanceElementIterator extends InstanceElementIteratorOperations, org.omg.CORBA.Object, IDLEntity
{
}
