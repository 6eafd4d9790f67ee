/*
 * Data struct for an aid of type T_LONGLONG and an aaName string; the no-arg constructor leaves
 * both null, and the other stores the given references.
 */
package org.cytavex.ods;

/**
*	Generated from IDL definition "struct AIDName"
*/

public final class AIDName
	implements org.omg.CORBA.portable.IDLEntity
{
        public org.cytavex.ods.T_LONGLONG aid = null;
        public String aaName = null;
        
        public AIDName ()
        {
        }

        public AIDName (org.cytavex.ods.T_LONGLONG _aid, String _aaName)
        {
                this.aid = _aid;
                this.aaName = _aaName;
        }

} // class AIDName
