/*
 * Data struct like AIDNameValueSeqUnitId, but it holds a single TS_Value in values rather than a
 * sequence, beside an attr AIDName and a T_LONGLONG unitId; the no-arg constructor leaves all
 * three null.
 */
package org.cytavex.ods;

/**
*	Generated from IDL definition "struct AIDNameValueUnitId"
*/

public final class AIDNameValueUnitId
	implements org.omg.CORBA.portable.IDLEntity
{
        public org.cytavex.ods.AIDName attr = null;
        public org.cytavex.ods.T_LONGLONG unitId = null;
        public org.cytavex.ods.TS_Value values = null;
        
        public AIDNameValueUnitId ()
        {
        }

        public AIDNameValueUnitId (org.cytavex.ods.AIDName _attr, org.cytavex.ods.T_LONGLONG _unitId, org.cytavex.ods.TS_Value _values)
        {
                this.attr = _attr;
                this.unitId = _unitId;
                this.values = _values;
        }

} // class AIDNameValueUnitId
