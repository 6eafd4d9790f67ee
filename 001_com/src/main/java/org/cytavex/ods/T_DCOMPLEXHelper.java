package org.cytavex.ods;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/** Helper class for <tt>T_DCOMPLEX</tt>. */
public abstract class T_DCOMPLEXHelper
{
   /** Internal id variable. */
   private static String _id = "IDL:org/cytavex/ods/T_DCOMPLEX/T_DCOMPLEX:1.0";
   /** Internal type code variable. */
   private static TypeCode __typeCode = null;
   /** Internal flag marking a type code creation in progress. */
   private static boolean __active = false;
   /** Internal class for loading a type code dynamically. */
   static private Class typeCodeClass = null;

   /** Insert <tt>T_DCOMPLEX</tt> into given Any object. */
   public static void insert(Any a, T_DCOMPLEX that)
   {
      // The value is encoded into the Any's own stream and then read back with the struct type
      // code.
      OutputStream out = a.create_output_stream();
      a.type(type());
      write(out,that);
      a.read_value(out.create_input_stream(),type());
   }

   /** Extract <tt>T_DCOMPLEX</tt> from given Any object. */
   public static T_DCOMPLEX extract(Any a)
   {
      // The Any must already hold a T_DCOMPLEX; this method does not check that.
      InputStream in = a.create_input_stream();
      return read(in);
   }

   /**
    * Get type code of <tt>T_DCOMPLEX</tt>. If the type code is null then this method
    * generates a dynamically a new type code.
    */
   synchronized public static TypeCode type()
   {
      // The type code is built only on the first call and cached afterwards.
      if (__typeCode == null) {
         // The shared TypeCode class object serves as the lock, as in the other helpers.
         synchronized (typeCodeClass == null ?
                       typeCodeClass = loadClass("org.omg.CORBA.TypeCode") :
                       typeCodeClass) {
            if (__typeCode == null) {
               // Returns a recursive placeholder if a call comes back in while the type code is
               // being built.
               if (__active) {
                  return ORB.init().create_recursive_tc(_id);
               }
               __active = true;
               StructMember[] _members0 = new StructMember[2];
               TypeCode _tcOf_members0 = null;
               // Both members are doubles aliased as T_DOUBLE, using the id from T_DOUBLEHelper.
               _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_double);
               _tcOf_members0 = ORB.init().create_alias_tc(T_DOUBLEHelper.id(),"T_DOUBLE",_tcOf_members0);
               _members0[0] = new StructMember("r",_tcOf_members0,null);
               _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_double);
               _tcOf_members0 = ORB.init().create_alias_tc(T_DOUBLEHelper.id(),"T_DOUBLE",_tcOf_members0);
               _members0[1] = new StructMember("i",_tcOf_members0,null);
               // Member order r, i must stay in step with read and write.
               __typeCode = ORB.init().create_struct_tc(id(),"T_DCOMPLEX",_members0);
               __active = false;
            }
         }
      }
      return __typeCode;
   }

   /** Get id of <tt>T_DCOMPLEX</tt>. */
   public static String id()
   {
      return _id;
   }

   /** Read <tt>T_DCOMPLEX</tt> from given IDL stream. */
   public static T_DCOMPLEX read(InputStream istream)
   {
      T_DCOMPLEX value = new T_DCOMPLEX();
      // Real part first, then imaginary part.
      value.r = istream.read_double();
      value.i = istream.read_double();
      return value;
   }

   /** Write <tt>T_DCOMPLEX</tt> to given IDL stream. */
   public static void write(OutputStream ostream, T_DCOMPLEX value)
   {
      // A null value fails here with a NullPointerException.
      ostream.write_double(value.r);
      ostream.write_double(value.i);
   }

   /** Internal helper method for loading of type code class. */
   static private Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
      }
   }
}
