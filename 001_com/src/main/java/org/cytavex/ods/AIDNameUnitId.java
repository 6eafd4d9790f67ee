/*
 * Data struct nesting an AIDName as attr alongside a unitId of type T_LONGLONG; the no-arg
 * constructor leaves both null, and the other keeps the given references unchanged.
 */
package org.cytavex.ods;

/**
*	Generated from IDL definition "struct AIDNameUnitId"
*/

public final class AIDNameUnitId
	implements org.omg.CORBA.portable.IDLEntity
{
        public org.cytavex.ods.AIDName attr = null;
        public org.cytavex.ods.T_LONGLONG unitId = null;
        
        public AIDNameUnitId ()
        {
        }

        public AIDNameUnitId (org.cytavex.ods.AIDName _attr, org.cytavex.ods.T_LONGLONG _unitId)
        {
                this.attr = _attr;
                this.unitId = _unitId;
        }

} // class AIDNameUnitId
