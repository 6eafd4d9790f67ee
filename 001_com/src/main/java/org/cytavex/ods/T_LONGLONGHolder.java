package org.cytavex.ods;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/** Holder class for <tt>T_LONGLONG</tt>. */
public final class T_LONGLONGHolder implements Streamable
{
   /** Holder instance variable. */
   public T_LONGLONG value = null;

   /** The default constructor. */
   public T_LONGLONGHolder() { }

   /** The constructor with given variable. */
   public T_LONGLONGHolder(T_LONGLONG initialValue)
   {
      // The reference is stored as given and is not copied.
      value = initialValue;
   }

   /** Read streamable object from given IDL stream. */
   public void _read(InputStream i)
   {
      // Replaces the value with a newly read T_LONGLONG.
      value = T_LONGLONGHelper.read(i);
   }

   /** Write streamable object to given IDL stream. */
   public void _write(OutputStream o)
   {
      // value must not be null.
      T_LONGLONGHelper.write(o,value);
   }

   /** Get type code of <tt>T_LONGLONG</tt>. */
   public TypeCode _type()
   {
      // Shares the type code cached in T_LONGLONGHelper.
      return T_LONGLONGHelper.type();
   }
}
