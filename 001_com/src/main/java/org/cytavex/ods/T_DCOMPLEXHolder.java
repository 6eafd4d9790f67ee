package org.cytavex.ods;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/** Holder class for <tt>T_DCOMPLEX</tt>. */
public final class T_DCOMPLEXHolder implements Streamable
{
   /** Holder instance variable. */
   public T_DCOMPLEX value = null;

   /** The default constructor. */
   public T_DCOMPLEXHolder() { }

   /** The constructor with given variable. */
   public T_DCOMPLEXHolder(T_DCOMPLEX initialValue)
   {
      // The reference is stored as given and is not copied.
      value = initialValue;
   }

   /** Read streamable object from given IDL stream. */
   public void _read(InputStream i)
   {
      // Replaces the value with a newly read T_DCOMPLEX.
      value = T_DCOMPLEXHelper.read(i);
   }

   /** Write streamable object to given IDL stream. */
   public void _write(OutputStream o)
   {
      // value must not be null.
      T_DCOMPLEXHelper.write(o,value);
   }

   /** Get type code of <tt>T_DCOMPLEX</tt>. */
   public TypeCode _type()
   {
      // Shares the type code cached in T_DCOMPLEXHelper.
      return T_DCOMPLEXHelper.type();
   }
}
