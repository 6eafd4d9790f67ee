package org.cytavex.ods;

import org.omg.CORBA.portable.IDLEntity;

/** A complex data type. */
public final class T_COMPLEX  implements IDLEntity
{
   /** real part */
   public float r = 0.0f;
   /** imaginary part */
   public float i = 0.0f;

   /** The default constructor. */
   public T_COMPLEX () { }

   /** The constructor with given variables. */
   public T_COMPLEX (float _r, float _i)
   {
      // Both parts are Java floats, each sent as an IDL float of 4 bytes.
      r = _r;
      i = _i;
   }
}
