/*
 * Data struct that pairs an attr AIDName and a unitId of type T_LONGLONG with a TS_ValueSeq of
 * values. All three fields start null under the no-arg constructor, and the three-argument
 * constructor stores the given references as they are.
 */
package org.cytavex.ods;

/**
*	Generated from IDL definition "struct AIDNameValueSeqUnitId"
*/

public final class AIDNameValueSeqUnitId
	implements org.omg.CORBA.portable.IDLEntity
{
        public org.cytavex.ods.AIDName attr = null;
        public org.cytavex.ods.T_LONGLONG unitId = null;
        public org.cytavex.ods.TS_ValueSeq values = null;
        
        public AIDNameValueSeqUnitId ()
        {
        }

        public AIDNameValueSeqUnitId (org.cytavex.ods.AIDName _attr, org.cytavex.ods.T_LONGLONG _unitId, org.cytavex.ods.TS_ValueSeq _values)
        {
                this.attr = _attr;
                this.unitId = _unitId;
                this.values = _values;
        }

} // class AIDNameValueSeqUnitId
