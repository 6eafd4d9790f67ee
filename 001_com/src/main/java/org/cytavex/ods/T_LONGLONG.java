package org.cytavex.ods;

import org.omg.CORBA.portable.IDLEntity;

/** A long struct consisting of a high long value and a low long value. */
public final class T_LONGLONG  implements IDLEntity
{
   /** high */
   public int high = 0;
   /** low */
   public int low = 0;

   /** The default constructor. */
   public T_LONGLONG () { }

   /** The constructor with given variables. */
   public T_LONGLONG (int _high, int _low)
   {
      // Two 32-bit halves stored as they are; this class never joins them into one Java long.
      high = _high;
      low = _low;
   }
}
