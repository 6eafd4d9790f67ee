package org.cytavex.ods;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/** Helper class for <tt>T_COMPLEX</tt>. */
public abstract class T_COMPLEXHelper
{
   /** Internal id variable. */
   private static String _id = "IDL:org/cytavex/ods/T_COMPLEX/T_COMPLEX:1.0";
   /** Internal type code variable. */
   private static TypeCode __typeCode = null;
   /** Internal flag marking a type code creation in progress. */
   private static boolean __active = false;
   /** Internal class for loading a type code dynamically. */
   static private Class typeCodeClass = null;

   /** Insert <tt>T_COMPLEX</tt> into given Any object. */
   public static void insert(Any a, T_COMPLEX that)
   {
      // Same Any round trip as in the other helpers: encode, then read back with the struct type
      // code.
      OutputStream out = a.create_output_stream();
      a.type(type());
      write(out,that);
      a.read_value(out.create_input_stream(),type());
   }

   /** Extract <tt>T_COMPLEX</tt> from given Any object. */
   public static T_COMPLEX extract(Any a)
   {
      // Assumes the Any holds a T_COMPLEX; no type check is made here.
      InputStream in = a.create_input_stream();
      return read(in);
   }

   /**
    * Get type code of <tt>T_COMPLEX</tt>. If the type code is null then this method
    * generates a dynamically a new type code.
    */
   synchronized public static TypeCode type()
   {
      // The type code is built once and then cached for all later calls.
      if (__typeCode == null) {
         // Locks on the loaded TypeCode class, which all struct helpers of this kind share.
         synchronized (typeCodeClass == null ?
                       typeCodeClass = loadClass("org.omg.CORBA.TypeCode") :
                       typeCodeClass) {
            if (__typeCode == null) {
               // Guards against building this type code recursively; T_COMPLEX does not refer to
               // itself, so this path is not reached normally.
               if (__active) {
                  return ORB.init().create_recursive_tc(_id);
               }
               __active = true;
               StructMember[] _members0 = new StructMember[2];
               TypeCode _tcOf_members0 = null;
               // Each member is a float wrapped in the T_FLOAT alias, so its type code carries
               // that alias name and not plain float.
               _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_float);
               _tcOf_members0 = ORB.init().create_alias_tc(T_FLOATHelper.id(),"T_FLOAT",_tcOf_members0);
               _members0[0] = new StructMember("r",_tcOf_members0,null);
               _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_float);
               _tcOf_members0 = ORB.init().create_alias_tc(T_FLOATHelper.id(),"T_FLOAT",_tcOf_members0);
               _members0[1] = new StructMember("i",_tcOf_members0,null);
               // Member order r, i matches read and write.
               __typeCode = ORB.init().create_struct_tc(id(),"T_COMPLEX",_members0);
               __active = false;
            }
         }
      }
      return __typeCode;
   }

   /** Get id of <tt>T_COMPLEX</tt>. */
   public static String id()
   {
      return _id;
   }

   /** Read <tt>T_COMPLEX</tt> from given IDL stream. */
   public static T_COMPLEX read(InputStream istream)
   {
      T_COMPLEX value = new T_COMPLEX();
      // The real part is read first, then the imaginary part, matching the write order.
      value.r = istream.read_float();
      value.i = istream.read_float();
      return value;
   }

   /** Write <tt>T_COMPLEX</tt> to given IDL stream. */
   public static void write(OutputStream ostream, T_COMPLEX value)
   {
      // A null value fails here with a NullPointerException.
      ostream.write_float(value.r);
      ostream.write_float(value.i);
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
