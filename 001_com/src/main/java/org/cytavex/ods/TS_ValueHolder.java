package org.cytavex.ods;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/** Holder class for <tt>TS_Value</tt>. */
public final class TS_ValueHolder implements Streamable
{
   /** Holder instance variable. */
   public TS_Value value = null;

   /** The default constructor. */
   public TS_ValueHolder() { }

   /** The constructor with given variable. */
   public TS_ValueHolder(TS_Value initialValue)
   {
      // The holder keeps the reference it is given; nothing is copied, so later changes to the
      // TS_Value are seen through the holder.
      value = initialValue;
   }

   /** Read streamable object from given IDL stream. */
   public void _read(InputStream i)
   {
      // Replaces any earlier value with a new object built from the stream, so an out or inout
      // parameter can be filled in place.
      value = TS_ValueHelper.read(i);
   }

   /** Write streamable object to given IDL stream. */
   public void _write(OutputStream o)
   {
      // Passes a null value on to TS_ValueHelper.write unchanged; this holder does not check for
      // null.
      TS_ValueHelper.write(o,value);
   }

   /** Get type code of <tt>TS_Value</tt>. */
   public TypeCode _type()
   {
      return TS_ValueHelper.type();
   }
}
