package org.cytavex.ods;

import org.omg.CORBA.portable.IDLEntity;

/** A sequence of union TS_Value. */
public final class TS_ValueSeq  implements IDLEntity
{
   /** first member containing a sequence of TS_Unions */
   public org.cytavex.ods.TS_UnionSeq u = null;
   /** second member containing a sequence of short flag values */
   public short[] flag = null;

   /** The default constructor. */
   public TS_ValueSeq () { }

   /** The constructor with given variables. */
   public TS_ValueSeq (org.cytavex.ods.TS_UnionSeq _u, short[] _flag)
   {
      // Both arrays are stored as given, not copied; write sends u first and flag second.
      u = _u;
      // Nothing here requires flag to have the same length as u.
      flag = _flag;
   }
}
