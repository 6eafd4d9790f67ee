/*
 * Converts AIDNameValueUnitId structs to and from CORBA streams and Any values, and builds their
 * TypeCode once on demand. write and read handle the three fields attr, unitId and values in that
 * fixed order, and hand each field to its own helper. insert and extract reuse those same two
 * methods through the Any's streams. type() keeps its result in a static field, so every caller
 * after the first gets the same TypeCode.
 */
package org.cytavex.ods;

/**
* This struct is used to identify attribute values by their name.
* Additionally it has a value part with unit.
*/
public abstract class AIDNameValueUnitIdHelper
{

    /**
     * Repository id that names the struct TypeCode and any recursive placeholder built for it.
     */
    private static String  _id = "IDL:org/cytavex/ods/AIDNameValueUnitId/AIDNameValueUnitId:1.0";


    public AIDNameValueUnitIdHelper()
    {
    }


    public static void insert (org.omg.CORBA.Any a, AIDNameValueUnitId that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        a.type (type ());
        write (out, that);
        // Reading back what write produced leaves the Any holding its own marshalled copy of the
        // struct, tagged with the struct TypeCode.
        a.read_value (out.create_input_stream (), type ());
    }


    public static AIDNameValueUnitId extract (org.omg.CORBA.Any a)
    {
        return read (a.create_input_stream ());
    }


    private static org.omg.CORBA.TypeCode __typeCode = null;
    /**
     * True only while type() is building the TypeCode, so a re-entrant call on the same thread can
     * be detected.
     */
    private static boolean __active = false;


    /**
     * @return the TypeCode representing AIDNameValueUnitId
     *
     */

    public synchronized static org.omg.CORBA.TypeCode type ()
    {
        if ( __typeCode == null )
        {
            synchronized ( org.omg.CORBA.TypeCode.class )
            {
                if ( __typeCode == null )
                {
                    if ( __active )
                    {
                        // Re-entered while the TypeCode is being built: return a recursive TypeCode
                        return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
                    }
                    // Set before the member helpers' type() calls, so a call that leads back into
                    // this method takes the recursive branch above.
                    __active = true;
                    org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember [3];
                    org.omg.CORBA.TypeCode _tcOf_members = null;
                    _tcOf_members = AIDNameHelper.type();
                    _members[0] = new org.omg.CORBA.StructMember (
                            "attr",
                            _tcOf_members,
                            null);
                    _tcOf_members = T_LONGLONGHelper.type();
                    _members[1] = new org.omg.CORBA.StructMember (
                            "unitId",
                            _tcOf_members,
                            null);
                    _tcOf_members = TS_ValueHelper.type();
                    _members[2] = new org.omg.CORBA.StructMember (
                            "values",
                            _tcOf_members,
                            null);
                    // Member order here must match the order used by read and write below.
                    __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (AIDNameValueUnitIdHelper.id (),"AIDNameValueUnitId", _members);
                    __active = false;
                }
            }
        }
        return __typeCode;
    }


    public static String id ()
    {
        return _id;
    }


    public static AIDNameValueUnitId read (org.omg.CORBA.portable.InputStream istream)
    {
        AIDNameValueUnitId value = new AIDNameValueUnitId ();
        value.attr = AIDNameHelper.read (istream);
        value.unitId = T_LONGLONGHelper.read (istream);
        value.values = TS_ValueHelper.read (istream);
        return value;
    }


    public static void write (org.omg.CORBA.portable.OutputStream ostream, AIDNameValueUnitId value)
    {
        AIDNameHelper.write (ostream, value.attr);
        T_LONGLONGHelper.write (ostream, value.unitId);
        TS_ValueHelper.write (ostream, value.values);
    }
}
