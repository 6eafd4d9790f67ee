package org.cytavex.ods;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/** Holder class for <tt>T_ExternalReference</tt>. */
public final class T_ExternalReferenceHolder implements Streamable
{
   /** Holder instance variable. */
   public T_ExternalReference value = null;

   /** The default constructor. */
   public T_ExternalReferenceHolder() { }

   /** The constructor with given variable. */
   public T_ExternalReferenceHolder(T_ExternalReference initialValue)
   {
      // The reference is stored as given and is not copied.
      value = initialValue;
   }

   /** Read streamable object from given IDL stream. */
   public void _read(InputStream i)
   {
      // Replaces the value with one read by T_ExternalReferenceHelper.
      value = T_ExternalReferenceHelper.read(i);
   }

   /** Write streamable object to given IDL stream. */
   public void _write(OutputStream o)
   {
      // All encoding, including any handling of null fields, is left to T_ExternalReferenceHelper.
      T_ExternalReferenceHelper.write(o,value);
   }

   /** Get type code of <tt>T_ExternalReference</tt>. */
   public TypeCode _type()
   {
      // Returns the type code defined by T_ExternalReferenceHelper.
      return T_ExternalReferenceHelper.type();
   }
}
