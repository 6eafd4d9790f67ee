package org.cytavex.ods;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/** Holder class for <tt>TS_ValueSeq</tt>. */
public final class TS_ValueSeqHolder implements Streamable
{
   /** Holder instance variable. */
   public TS_ValueSeq value = null;

   /** The default constructor. */
   public TS_ValueSeqHolder() { }

   /** The constructor with given variable. */
   public TS_ValueSeqHolder(TS_ValueSeq initialValue)
   {
      // The reference is stored as given and is not copied.
      value = initialValue;
   }

   /** Read streamable object from given IDL stream. */
   public void _read(InputStream i)
   {
      // Replaces the current value with a newly read TS_ValueSeq.
      value = TS_ValueSeqHelper.read(i);
   }

   /** Write streamable object to given IDL stream. */
   public void _write(OutputStream o)
   {
      // value must not be null; TS_ValueSeqHelper.write reads its fields.
      TS_ValueSeqHelper.write(o,value);
   }

   /** Get type code of <tt>TS_ValueSeq</tt>. */
   public TypeCode _type()
   {
      // Returns the cached type code shared with TS_ValueSeqHelper.
      return TS_ValueSeqHelper.type();
   }
}
