/*
 * Marshals the SelItem union to and from CORBA streams and Any values. type() builds and caches a
 * union TypeCode once, with SelType as the discriminator, a "value" member of type SelValueExt and
 * an "operator" member of type SelOperator. read and write first move the SelType discriminator
 * and then only the branch it selects, so the two methods must agree on the case numbers.
 */
package org.cytavex.ods;

public abstract class SelItemHelper
{
  private static String  _id = "IDL:org/cytavex/ods/SelItem/SelItem:1.0";

  public static void insert (org.omg.CORBA.Any a, SelItem that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    // The Any is typed first and then filled by re-reading the bytes just written, so it ends up
    // holding the marshalled union rather than the Java object.
    a.read_value (out.create_input_stream (), type ());
  }

  public static SelItem extract (org.omg.CORBA.Any a)
  {
    // Reads from the Any's own stream without comparing its TypeCode against type().
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      org.omg.CORBA.UnionMember[] _members0 = new org.omg.CORBA.UnionMember[2]; 
      org.omg.CORBA.TypeCode _tcOf_members0 = null;
      org.omg.CORBA.Any _anyOf_members0 = org.omg.CORBA.ORB.init ().create_any ();
      org.cytavex.ods.SelTypeHelper.insert (_anyOf_members0, org.cytavex.ods.SelType.SEL_VALUE_TYPE);
      _tcOf_members0 = org.cytavex.ods.SelValueExtHelper.type ();
      _members0[0] = new org.omg.CORBA.UnionMember (
        "value",
        _anyOf_members0,
        _tcOf_members0,
        null);
      // A fresh Any is needed here because member 0 keeps a reference to the first label, and
      // reusing that Any would overwrite it.
      _anyOf_members0 = org.omg.CORBA.ORB.init ().create_any ();
      org.cytavex.ods.SelTypeHelper.insert (_anyOf_members0, org.cytavex.ods.SelType.SEL_OPERATOR_TYPE);
      _tcOf_members0 = org.cytavex.ods.SelOperatorHelper.type ();
      _members0[1] = new org.omg.CORBA.UnionMember (
        "operator",
        _anyOf_members0,
        _tcOf_members0,
        null);
        
      org.omg.CORBA.TypeCode _tcOf_discriminator0 = null;
      _tcOf_discriminator0 = org.cytavex.ods.SelTypeHelper.type ();
      __typeCode = org.omg.CORBA.ORB.init ().create_union_tc (org.cytavex.ods.SelItemHelper.id (), "SelItem", _tcOf_discriminator0, _members0);
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static SelItem read (org.omg.CORBA.portable.InputStream istream)
  {
    SelItem value = new SelItem ();
    org.cytavex.ods.SelType _discriminator = null;  
    _discriminator = org.cytavex.ods.SelTypeHelper.read (istream);
    // A discriminator other than 0 or 1 matches no case, so the returned SelItem has no branch
    // set.
    switch (_discriminator.value ())
    {
    case 0:
    {
      org.cytavex.ods.SelValueExt _dv = null;
      _dv = org.cytavex.ods.SelValueExtHelper.read (istream);
      value.value (_dv); 
    }
	break;
    case 1:
    {
      org.cytavex.ods.SelOperator _dv = null;
      _dv = org.cytavex.ods.SelOperatorHelper.read (istream);
      value._operator (_dv); 
    }
	break;
    }
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, SelItem value)
  {
    org.cytavex.ods.SelTypeHelper.write (ostream, value.discriminator ());
    // When the discriminator matches neither case, only the discriminator is written. Keep these
    // case numbers in step with read.
    switch (value.discriminator ().value ())
    {
    case 0:
      org.cytavex.ods.SelValueExtHelper.write (ostream, value.value ());
	break;
    case 1:
      org.cytavex.ods.SelOperatorHelper.write (ostream, value._operator ());
	break;
    }
  }

}
