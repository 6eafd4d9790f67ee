/*
 * Orders objects by name: another FwkDescriptionInterface is compared by its getName, and anything
 * else by its toString.
 */
package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkCompareInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;

public class FwkCompare
  extends FwkDescription
    implements FwkCompareInterface
{
    public static final String version = "$Revision: 1.2 $";

    public String getVersion() {
        return version;
    }

    public int compareTo( Object o ) {
        if          ( o instanceof FwkDescriptionInterface ){
            return getName().compareTo(((FwkDescriptionInterface)o).getName());
        }else{
            // A null argument fails here with a NullPointerException from toString.
            return getName().compareTo( o.toString() );
        }
    }
}
