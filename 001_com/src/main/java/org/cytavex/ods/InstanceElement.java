package org.cytavex.ods;

import org.omg.CORBA.portable.IDLEntity;

/**
 * Interface definition: InstanceElement.
*/
public interface InstanceElement extends InstanceElementOperations, org.omg.CORBA.Object, IDLEntity
{
}
