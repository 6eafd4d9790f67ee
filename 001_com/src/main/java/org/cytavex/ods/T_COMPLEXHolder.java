package org.cytavex.ods;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/** Holder class for <tt>T_COMPLEX</tt>. */
public final class T_COMPLEXHolder implements Streamable
{
   /** Holder instance variable. */
   public T_COMPLEX value = null;

   /** The default constructor. */
   public T_COMPLEXHolder() { }

   /** The constructor with given variable. */
   public T_COMPLEXHolder(T_COMPLEX initialValue)
   {
      // The reference is stored as given; nothing is copied.
      value = initialValue;
   }

   /** Read streamable object from given IDL stream. */
   public void _read(InputStream i)
   {
      // A new T_COMPLEX is built from the stream and replaces the old value.
      value = T_COMPLEXHelper.read(i);
   }

   /** Write streamable object to given IDL stream. */
   public void _write(OutputStream o)
   {
      // value must not be null.
      T_COMPLEXHelper.write(o,value);
   }

   /** Get type code of <tt>T_COMPLEX</tt>. */
   public TypeCode _type()
   {
      // Shares the type code cached in T_COMPLEXHelper.
      return T_COMPLEXHelper.type();
   }
}
