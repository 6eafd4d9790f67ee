package org.cytavex.ods;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/** Holder class for <tt>T_BYTESTR</tt>. */
public final class T_BYTESTRHolder implements Streamable
{
   /** Holder instance variable. */
   public byte[] value = null;

   /** The default constructor. */
   public T_BYTESTRHolder() { }

   /** The constructor with given variable. */
   public T_BYTESTRHolder(byte[] initialValue)
   {
      // The byte array is stored as given, so later changes to it by the caller show through here.
      value = initialValue;
   }

   /** Read streamable object from given IDL stream. */
   public void _read(InputStream i)
   {
      // Replaces the array with a new one read from the stream.
      value = T_BYTESTRHelper.read(i);
   }

   /** Write streamable object to given IDL stream. */
   public void _write(OutputStream o)
   {
      // Writing is left to T_BYTESTRHelper, including any handling of a null array.
      T_BYTESTRHelper.write(o,value);
   }

   /** Get type code of <tt>T_BYTESTR</tt>. */
   public TypeCode _type()
   {
      // The type code comes from T_BYTESTRHelper, so Any values and holders agree on it.
      return T_BYTESTRHelper.type();
   }
}
