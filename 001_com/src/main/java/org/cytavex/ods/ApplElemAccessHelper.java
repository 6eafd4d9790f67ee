/*
 * Converts ApplElemAccess references to and from CORBA streams and Any values. It also turns
 * untyped object references into typed ones by wrapping their delegate in an _ApplElemAccessStub.
 */
package org.cytavex.ods;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class ApplElemAccessHelper
{
   private static String  _id = "IDL:org/cytavex/ods/ApplElemAccess:1.0";

   public static void insert (Any a, ApplElemAccess that)
   {
      OutputStream out = a.create_output_stream ();
      a.type (type ());
      // The reference is first written to a fresh stream, then read back into the Any together
      // with the TypeCode.
      write (out, that);
      a.read_value (out.create_input_stream (), type ());
   }

   public static ApplElemAccess extract (Any a)
   {
      return read (a.create_input_stream ());
   }

   private static TypeCode __typeCode = null;
   /**
    * Builds the interface TypeCode on the first call and reuses it after that; synchronized so
    * that concurrent first calls create only one.
    */
   synchronized public static TypeCode type ()
   {
      if (__typeCode == null)
      {
         __typeCode = ORB.init ().create_interface_tc (id (), "ApplElemAccess");
      }
      return __typeCode;
   }

   public static String id ()
   {
      return _id;
   }

   public static ApplElemAccess read (InputStream istream)
   {
      // Reads the reference with the stub class as a hint, then narrows it, so a null reference
      // yields null.
      return narrow (istream.read_Object (_ApplElemAccessStub.class));
   }

   public static void write (OutputStream ostream, ApplElemAccess value)
   {
      ostream.write_Object ((org.omg.CORBA.Object) value);
   }

   public static ApplElemAccess narrow (org.omg.CORBA.Object obj)
   {
      // Null passes through, and an object already of this type is just cast. An object whose
      // _is_a check rejects the id raises BAD_PARAM. Otherwise its delegate is shared with a new
      // stub, which requires obj to be an ObjectImpl.
      if (obj == null)
         return null;
      else if (obj instanceof ApplElemAccess)
         return (ApplElemAccess)obj;
      else if (!obj._is_a (id ()))
         throw new BAD_PARAM ();
      else
      {
         org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
         _ApplElemAccessStub stub = new _ApplElemAccessStub ();
         stub._set_delegate(delegate);
         return stub;
      }
   }

   /**
    * Like narrow but without the _is_a check, so a reference of another type is wrapped without
    * error.
    */
   public static ApplElemAccess unchecked_narrow (org.omg.CORBA.Object obj)
   {
      if (obj == null)
         return null;
      else if (obj instanceof ApplElemAccess)
         return (ApplElemAccess)obj;
      else
      {
         org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
         _ApplElemAccessStub stub = new _ApplElemAccessStub ();
         stub._set_delegate(delegate);
         return stub;
      }
   }
}
