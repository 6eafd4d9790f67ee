package org.cytavex.ods;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/** Helper class for <tt>T_LONGLONG</tt>. */
public abstract class T_LONGLONGHelper
{
   /** Internal id variable. */
   private static String _id = "IDL:org/cytavex/ods/T_LONGLONG/T_LONGLONG:1.0";
   /** Internal type code variable. */
   private static TypeCode __typeCode = null;
   /** Internal flag marking a type code creation in progress. */
   private static boolean __active = false;
   /** Internal class for loading a type code dynamically. */
   static private Class typeCodeClass = null;

   /** Insert <tt>T_LONGLONG</tt> into given Any object. */
   public static void insert(Any a, T_LONGLONG that)
   {
      // Encodes into the Any's stream and reads it back, so the Any holds the two longs.
      OutputStream out = a.create_output_stream();
      a.type(type());
      write(out,that);
      a.read_value(out.create_input_stream(),type());
   }

   /** Extract <tt>T_LONGLONG</tt> from given Any object. */
   public static T_LONGLONG extract(Any a)
   {
      // The Any must hold a T_LONGLONG; no check is made.
      InputStream in = a.create_input_stream();
      return read(in);
   }

   /**
    * Get type code of <tt>T_LONGLONG</tt>. If the type code is null then this method
    * generates a dynamically a new type code.
    */
   synchronized public static TypeCode type()
   {
      // The type code is built once and then cached.
      if (__typeCode == null) {
         // The lock is the shared TypeCode class object.
         synchronized (typeCodeClass == null ?
                       typeCodeClass = loadClass("org.omg.CORBA.TypeCode") :
                       typeCodeClass) {
            if (__typeCode == null) {
               // Returns a recursive placeholder if a call re-enters while the type code is being
               // built.
               if (__active) {
                  return ORB.init().create_recursive_tc(_id);
               }
               __active = true;
               StructMember[] _members0 = new StructMember[2];
               TypeCode _tcOf_members0 = null;
               // Both halves are IDL long (32 bits) aliased as T_LONG, not IDL long long.
               _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long);
               _tcOf_members0 = ORB.init().create_alias_tc(T_LONGHelper.id(),"T_LONG",_tcOf_members0);
               _members0[0] = new StructMember("high",_tcOf_members0,null);
               _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long);
               _tcOf_members0 = ORB.init().create_alias_tc(T_LONGHelper.id(),"T_LONG",_tcOf_members0);
               _members0[1] = new StructMember("low",_tcOf_members0,null);
               // Member order high, low matches read and write.
               __typeCode = ORB.init().create_struct_tc(id(),"T_LONGLONG",_members0);
               __active = false;
            }
         }
      }
      return __typeCode;
   }

   /** Get id of <tt>T_LONGLONG</tt>. */
   public static String id()
   {
      return _id;
   }

   /** Read <tt>T_LONGLONG</tt> from given IDL stream. */
   public static T_LONGLONG read(InputStream istream)
   {
      T_LONGLONG value = new T_LONGLONG();
      // high is read before low; swapping the order would exchange the halves.
      value.high = istream.read_long();
      value.low = istream.read_long();
      return value;
   }

   /** Write <tt>T_LONGLONG</tt> to given IDL stream. */
   public static void write(OutputStream ostream, T_LONGLONG value)
   {
      // Written high first, then low, as two 4-byte IDL longs.
      ostream.write_long(value.high);
      ostream.write_long(value.low);
   }

   /** Internal helper method for loading of type code class. */
   static private Class loadClass(String className) {
      // Loads the CORBA TypeCode class, which is used as the lock in type().
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
      }
   }
}
