package org.cytavex.ods;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/** Holder class for <tt>ValueMatrix</tt>. */
public final class ValueMatrixHolder implements Streamable
{
   /** Holder instance variable. */
   public ValueMatrix value = null;

   /** The default constructor. */
   public ValueMatrixHolder() { }

   /** The constructor with given variable. */
   public ValueMatrixHolder(ValueMatrix initialValue)
   {
      // The object reference is stored as given.
      value = initialValue;
   }

   /** Read streamable object from given IDL stream. */
   public void _read(InputStream i)
   {
      // Replaces the value with a reference read from the stream and narrowed to ValueMatrix.
      value = ValueMatrixHelper.read(i);
   }

   /** Write streamable object to given IDL stream. */
   public void _write(OutputStream o)
   {
      // Writes the object reference, not the matrix contents.
      ValueMatrixHelper.write(o,value);
   }

   /** Get type code of <tt>ValueMatrix</tt>. */
   public TypeCode _type()
   {
      // Returns the interface type code cached in ValueMatrixHelper.
      return ValueMatrixHelper.type();
   }
}
