/*
 * Data struct pairing a usergroupId of type T_LONGLONG with an int rights value; the no-arg
 * constructor leaves them null and 0.
 */
package org.cytavex.ods;

/**
*	Generated from IDL definition "struct ACL"
*/

public final class ACL
	implements org.omg.CORBA.portable.IDLEntity
{
        public org.cytavex.ods.T_LONGLONG usergroupId = null;
        public int rights = (int)0;
        
        public ACL ()
        {
        }

        public ACL (org.cytavex.ods.T_LONGLONG _usergroupId, int _rights)
        {
                this.usergroupId = _usergroupId;
                this.rights = _rights;
        }

} // class ACL
