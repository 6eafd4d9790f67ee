package org.cytavex.ods;

import org.omg.CORBA.portable.IDLEntity;

/** A double complex data type. */
public final class T_DCOMPLEX  implements IDLEntity
{
   /** real part */
   public double r = 0.0;
   /** imaginary part */
   public double i = 0.0;

   /** The default constructor. */
   public T_DCOMPLEX () { }

   /** The constructor with given variables. */
   public T_DCOMPLEX (double _r, double _i)
   {
      // Doubles are sent as IDL doubles of 8 bytes each, so one value takes 16 bytes before
      // alignment.
      r = _r;
      i = _i;
   }
}
