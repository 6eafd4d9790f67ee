package org.cytavex.ods;

/**
 * IDL interface <tt>Measurement</tt>.
 */
public interface Measurement extends MeasurementOperations, org.cytavex.ods.InstanceElement, org.omg.CORBA.portable.IDLEntity
{
} // interface Measurement
