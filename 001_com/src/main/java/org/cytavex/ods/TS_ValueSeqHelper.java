package org.cytavex.ods;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/** Helper class for <tt>TS_ValueSeq</tt>. */
public abstract class TS_ValueSeqHelper
{
   /** Internal id variable. */
   private static String _id = "IDL:org/cytavex/ods/TS_ValueSeq/TS_ValueSeq:1.0";
   /** Internal type code variable. */
   private static TypeCode __typeCode = null;
   /** Internal flag marking a type code creation in progress. */
   private static boolean __active = false;
   /** Internal class for loading a type code dynamically. */
   static private Class typeCodeClass = null;

   /** Insert <tt>TS_ValueSeq</tt> into given Any object. */
   public static void insert(Any a, TS_ValueSeq that)
   {
      // The stream comes from the Any itself, so the encoding matches what the Any expects to read
      // back.
      OutputStream out = a.create_output_stream();
      a.type(type());
      write(out,that);
      // Reading the bytes back with the same type code makes the Any hold the encoded struct, not
      // a reference to that.
      a.read_value(out.create_input_stream(),type());
   }

   /** Extract <tt>TS_ValueSeq</tt> from given Any object. */
   public static TS_ValueSeq extract(Any a)
   {
      // Reads from the Any's current content; the caller must make sure the Any really holds a
      // TS_ValueSeq.
      InputStream in = a.create_input_stream();
      return read(in);
   }

   /**
    * Get type code of <tt>TS_ValueSeq</tt>. If the type code is null then this method
    * generates a dynamically a new type code.
    */
   synchronized public static TypeCode type()
   {
      // Once set, the cached type code is returned on every later call without building it again.
      if (__typeCode == null) {
         // Locks on the TypeCode class object, which is loaded once on first use and then reused
         // as the lock.
         synchronized (typeCodeClass == null ?
                       typeCodeClass = loadClass("org.omg.CORBA.TypeCode") :
                       typeCodeClass) {
            if (__typeCode == null) {
               // A nested call made while this type code is still being built gets a recursive
               // placeholder, so building it cannot loop forever.
               if (__active) {
                  return ORB.init().create_recursive_tc(_id);
               }
               __active = true;
               StructMember[] _members0 = new StructMember[2];
               TypeCode _tcOf_members0 = null;
               // The u member uses the type code of the union sequence helper, so that type code
               // is built first.
               _tcOf_members0 = 
               org.cytavex.ods.TS_UnionSeqHelper.type();
               _members0[0] = new StructMember("u",_tcOf_members0,null);
               // flag is built in layers: short, alias T_SHORT, an unbounded sequence (bound 0),
               // and finally alias S_SHORT.
               _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_short);
               _tcOf_members0 = ORB.init().create_alias_tc(T_SHORTHelper.id(),"T_SHORT",_tcOf_members0);
               _tcOf_members0 = ORB.init().create_sequence_tc(0,_tcOf_members0);
               _tcOf_members0 = ORB.init().create_alias_tc(S_SHORTHelper.id(),"S_SHORT",_tcOf_members0);
               _members0[1] = new StructMember("flag",_tcOf_members0,null);
               // Member order u, flag must match the order used by read and write.
               __typeCode = ORB.init().create_struct_tc(id(),"TS_ValueSeq",_members0);
               // Cleared only on success; if building throws, __active stays true and later calls
               // get only the recursive placeholder.
               __active = false;
            }
         }
      }
      return __typeCode;
   }

   /** Get id of <tt>TS_ValueSeq</tt>. */
   public static String id()
   {
      return _id;
   }

   /** Read <tt>TS_ValueSeq</tt> from given IDL stream. */
   public static TS_ValueSeq read(InputStream istream)
   {
      TS_ValueSeq value = new TS_ValueSeq();
      // Fields are read in the same order write sends them: u, then flag.
      value.u = TS_UnionSeqHelper.read(istream);
      value.flag = S_SHORTHelper.read(istream);
      return value;
   }

   /** Write <tt>TS_ValueSeq</tt> to given IDL stream. */
   public static void write(OutputStream ostream, TS_ValueSeq value)
   {
      // A null value or null fields fail in the helpers called here; no defaults are written.
      TS_UnionSeqHelper.write(ostream,value.u);
      S_SHORTHelper.write(ostream,value.flag);
   }

   /** Internal helper method for loading of type code class. */
   static private Class loadClass(String className) {
      try {
         // This can fail only when the CORBA classes are missing at runtime.
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         // The checked exception is turned into a linkage error, keeping its cause.
         throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
      }
   }
}
