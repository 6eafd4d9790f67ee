package org.cytavex.ods;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

/** Helper class for <tt>ValueMatrix</tt>. */
public abstract class ValueMatrixHelper
{
   /** Internal id variable. */
   private static String _id = "IDL:org/cytavex/ods/ValueMatrix:1.0";
   /** Internal type code variable. */
   private static TypeCode __typeCode = null;

   /** Insert <tt>ValueMatrix</tt> into given Any object. */
   public static void insert(Any a, org.cytavex.ods.ValueMatrix that)
   {
      // Puts an object reference into the Any, not a copy of the matrix.
      OutputStream out = a.create_output_stream();
      a.type(type());
      write(out,that);
      a.read_value(out.create_input_stream(),type());
   }

   /** Extract <tt>ValueMatrix</tt> from given Any object. */
   public static org.cytavex.ods.ValueMatrix extract(Any a)
   {
      // Assumes the Any holds a ValueMatrix reference.
      InputStream in = a.create_input_stream();
      return read(in);
   }

   /**
    * Get type code of <tt>ValueMatrix</tt>. If the type code is null then this method
    * generates a dynamically a new type code.
    */
   synchronized public static TypeCode type()
   {
      // Interface type codes have no members, so they need no recursion guard; the method lock is
      // enough.
      if (__typeCode == null) {
         __typeCode = ORB.init().create_interface_tc(id(),"ValueMatrix");
      }
      return __typeCode;
   }

   /** Get id of <tt>ValueMatrix</tt>. */
   public static String id()
   {
      return _id;
   }

   /** Read <tt>ValueMatrix</tt> from given IDL stream. */
   public static org.cytavex.ods.ValueMatrix read(InputStream istream)
   {
      // read_Object is given the stub class to create, and narrow then checks or returns the
      // result.
      return narrow(istream.read_Object(
      org.cytavex.ods._ValueMatrixStub.class));
   }

   /** Write <tt>ValueMatrix</tt> to given IDL stream. */
   public static void write(OutputStream ostream, org.cytavex.ods.ValueMatrix value)
   {
      // A null value is passed on to write_Object unchanged.
      ostream.write_Object(value);
   }

   /** Narrow to <tt>ValueMatrix</tt>. */
   public static org.cytavex.ods.ValueMatrix narrow(org.omg.CORBA.Object obj)
   {
      // A null reference stays null.
      if (obj == null)
         return null;
      else if (obj instanceof org.cytavex.ods.ValueMatrix)
         return(org.cytavex.ods.ValueMatrix)obj;
      else if (!obj._is_a(id()))
         throw new BAD_PARAM();
      else {
         // Assumes obj is an ObjectImpl; any other type fails here with a ClassCastException.
         Delegate delegate =
         ((ObjectImpl)obj)._get_delegate();
         // The new stub shares the delegate, so both stubs refer to the same remote object.
         org.cytavex.ods._ValueMatrixStub stub = new org.cytavex.ods._ValueMatrixStub();
         stub._set_delegate(delegate);
         return stub;
      }
   }

   /** Unchecked narrow to <tt>ValueMatrix</tt>. */
   public static org.cytavex.ods.ValueMatrix unchecked_narrow(org.omg.CORBA.Object obj)
   {
      // Same as narrow but without the _is_a check: the type is not checked remotely.
      if (obj == null)
         return null;
      else if (obj instanceof org.cytavex.ods.ValueMatrix)
         return(org.cytavex.ods.ValueMatrix)obj;
      else {
         Delegate delegate =
         ((ObjectImpl)obj)._get_delegate();
         // A wrong type shows up only when an operation is first called on this stub.
         org.cytavex.ods._ValueMatrixStub stub = new org.cytavex.ods._ValueMatrixStub();
         stub._set_delegate(delegate);
         return stub;
      }
   }
}
