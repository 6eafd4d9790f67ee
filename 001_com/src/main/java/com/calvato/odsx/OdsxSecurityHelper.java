package com.calvato.odsx;

import java.util.Vector;

/**
 * Odsx helper class supporting encapsulation of the security API<br>
 * Helper functions that interpret security related info.
 **/
public class OdsxSecurityHelper {
    public static final String version = "$Revision: 1.5 $";
       /**
        * The version of the OdsxSecurityHelper class.
        * @return String - The version string
        */
    public static String getVersion(){return version;}

    /**
     * ASCI String defining the SEC_DELETE rights of the security ACL
     */
    public static final String SEC_DELETE = "SEC_DELETE";
    /**
     * ASCI String defining the SEC_GRANT rights of the security ACL
     */
    public static final String SEC_GRANT = "SEC_GRANT";
    /**
     * ASCI String defining the SEC_INSERT rights of the security ACL
     */
    public static final String SEC_INSERT = "SEC_INSERT";
    /**
     * ASCI String defining the SEC_READ rights of the security ACL
     */
    public static final String SEC_READ = "SEC_READ";
    /**
     * ASCI String defining the SEC_UPDATE rights of the security ACL
     */
    public static final String SEC_UPDATE = "SEC_UPDATE";
    /**
     * ASCI String defining <b>NO</b> rights of the security ACL
     */
    public static final String SEC_NONE = "NO_ACCESS";


    /**
     * ASCI String defining the ATTRIBUTE_SECURITY level
     */
    public static final String ATTRIBUTE_SECURITY = "ATTRIBUTE_SECURITY";
    /**
     * ASCI String defining the ELEMENT_SECURITY level
     */
    public static final String ELEMENT_SECURITY = "ELEMENT_SECURITY";
    /**
     * ASCI String defining the INSTANCE_SECURITY level
     */
    public static final String INSTANCE_SECURITY = "INSTANCE_SECURITY";
    /**
     * ASCI String defining <b>NO</b> security level
     */
    public static final String NO_SECURITY = "NO_SECURITY";

    /**
     * Spaces around the bar are part of the separator and also drive the splitting done by the
     * parse methods.
     */
    private static final String SEP_CHARACTER = " | ";

    /**
     * Private constructor, because the class only offers static helpers.
     */
    private OdsxSecurityHelper(){
        super();
    }

    /**
     * Converts a bit mask that represents different security levels into an ASCII string
     * @param secLevel - a combined bit mask representing all enabled security levels
     * @return - ASCII representation of the securtiy levels defined in secLevel
     */
    public static String securityLevelToString(int secLevel) {
        String ret = null;

        // Only zero maps to NO_SECURITY. A nonzero mask with none of bits 1, 2 or 4 set, such as
        // 8, yields an empty string rather than NO_SECURITY.
        if (secLevel == 0) {
            ret = OdsxSecurityHelper.NO_SECURITY;
        } else {
            // addSep places the separator only between names, never before the first one. For
            // example, 5 gives "ELEMENT_SECURITY | ATTRIBUTE_SECURITY".
            boolean addSep = false;
            StringBuffer sl = new StringBuffer("");

            // bit 1: element security
            if (((secLevel & 1) != 0)) {
                sl.append(OdsxSecurityHelper.ELEMENT_SECURITY);
                addSep = true;
            }

            // bit 2: instance security
            if (((secLevel & 2) != 0)) {
                if (addSep) {
                    sl.append(SEP_CHARACTER);
                }
                sl.append(OdsxSecurityHelper.INSTANCE_SECURITY);
                addSep = true;
            }

            // bit 4: attribute security
            if (((secLevel & 4) != 0)) {
                if (addSep) {
                    sl.append(SEP_CHARACTER);
                }
                sl.append(OdsxSecurityHelper.ATTRIBUTE_SECURITY);
                addSep = true;
            }

            ret = sl.toString();
        }
        return ret;
    }

    /**
    * Converts a bit mask that defines the individual security levels into an array of ASCII Strings.
    * @param secLevel defines the security levels as a combined bit mask of integers.
    * @return String[] - Array of ASCII strings defining the security level of the interface
	(ELEMENT_SECURITY - ATTRIBUTE_SECURITY).<br> If <b>no</b> security is enabled for this interface
	the NO_SECURITY string is element 0 of the array.
    */
   public static String[] securityLevelToStringArray(int secLevel)
   {
      Vector vec = new Vector();

      // The array holds NO_SECURITY only when the mask is zero. Any other mask gives one entry per
      // set bit among 1, 2 and 4, in that order. Higher bits are dropped, so 8 gives an empty
      // array.
      if (secLevel == 0)
      {
         vec.add(OdsxSecurityHelper.NO_SECURITY);
      } else
      {
         if (((secLevel & 1) != 0))
         {
            vec.add(OdsxSecurityHelper.ELEMENT_SECURITY);
         }

         if (((secLevel & 2) != 0))
         {
            vec.add(OdsxSecurityHelper.INSTANCE_SECURITY);
         }

         if (((secLevel & 4) != 0))
         {
            vec.add(OdsxSecurityHelper.ATTRIBUTE_SECURITY);
         }
      }
      // The typed array argument makes toArray return String[], so the cast cannot fail.
      return (String[]) vec.toArray(new String[vec.size()]);
   }


    /**
     * Parse the ASCII string of  security levels into a bit mask.
     * @param secLevelString String - string representing the security level
     * @return int bit mask representing the security level
     */
    public static int parseSecurityLevel(String secLevelString) {
        int secLevel = 0;

        // The separator is used as a regular expression, so " | " matches a single space.
        // "ELEMENT_SECURITY | ATTRIBUTE_SECURITY" splits into "ELEMENT_SECURITY", "|" and
        // "ATTRIBUTE_SECURITY". The lone "|" token matches no name and is ignored, so round trips
        // still work.
        String[] s = secLevelString.split(SEP_CHARACTER);
        if (s == null) {
            /* single */
            s = new String[1];
            s[0] = secLevelString;
        }

        // Matching ignores case, and unknown tokens add no bits. NO_SECURITY, an empty string or a
        // string of unknown words all give 0. A null argument throws on split.
        for (int i = 0; i < s.length; i++) {
            if (s[i].compareToIgnoreCase(OdsxSecurityHelper.ELEMENT_SECURITY) == 0) {
                secLevel |= 1;
            }

            if (s[i].compareToIgnoreCase(OdsxSecurityHelper.INSTANCE_SECURITY) == 0) {
                secLevel |= 2;
            }

            if (s[i].compareToIgnoreCase(OdsxSecurityHelper.ATTRIBUTE_SECURITY) == 0) {
                secLevel |= 4;
            }
        }
        return secLevel;
    }

    /**
     * Converts a bit mask that represents different access rights into an ASCII string
     * @param right - a combined bit mask representing all enabled access rights.
     * @return - ASCII representation of the enabled access rights defined in right
     */
    public static String securityRightsToString(int right) {
        String ret = null;

        // Only zero maps to NO_ACCESS. A nonzero mask with no bit in 0x1F set, such as 0x20,
        // yields an empty string.
        if (right == 0) {
            ret = OdsxSecurityHelper.SEC_NONE;
        } else {
            // Names are always emitted in bit order: read, update, insert, delete, grant. For
            // example, 0x13 gives "SEC_READ | SEC_UPDATE | SEC_GRANT".
            boolean addSep = false;
            StringBuffer sl = new StringBuffer("");

            // bits: 1 read, 2 update, 4 insert, 8 delete, 0x10 grant
            if ((right & 1) != 0) {
                sl.append(OdsxSecurityHelper.SEC_READ);
                addSep = true;
            }

            if ((right & 2) != 0) {
                if (addSep) {
                    sl.append(SEP_CHARACTER);
                }
                sl.append(OdsxSecurityHelper.SEC_UPDATE);
                addSep = true;
            }

            if ((right & 4) != 0) {
                if (addSep) {
                    sl.append(SEP_CHARACTER);
                }
                sl.append(OdsxSecurityHelper.SEC_INSERT);
                addSep = true;
            }


            if ((right & 8) != 0) {
                if (addSep) {
                    sl.append(SEP_CHARACTER);
                }
                sl.append(OdsxSecurityHelper.SEC_DELETE);
                addSep = true;
            }


            if ((right & 0x10) != 0) {
                if (addSep) {
                    sl.append(SEP_CHARACTER);
                }
                sl.append(OdsxSecurityHelper.SEC_GRANT);
                addSep = true;
            }

            ret = sl.toString();
        }
        return ret;
    }
    /**
    * Converts a bit mask that defines the individual access rights into an array of ASCII Strings.
    * @param right defines the rights as a combined bit mask of integers.
    * @return String[] - Array of ASCII strings defining the access rights
	(SEC_READ - SEC_GRANT).<br> If <b>no_access</b> the NO_ACCESS string is element 0 of the array.
    */
   public static String[] securityRightsToStringArray(int right)
   {
      Vector vec = new Vector();

      // NO_ACCESS appears only for a zero mask. Otherwise there is one entry per set bit among 1
      // to 0x10, and higher bits are dropped.
      if (right == 0)
      {
         vec.add(OdsxSecurityHelper.SEC_NONE);
      } else
      {
         if ((right & 1) != 0)
         {
            vec.add(OdsxSecurityHelper.SEC_READ);
         }

         if ((right & 2) != 0)
         {
            vec.add(OdsxSecurityHelper.SEC_UPDATE);
         }

         if ((right & 4) != 0)
         {
            vec.add(OdsxSecurityHelper.SEC_INSERT);
         }

         if ((right & 8) != 0)
         {
            vec.add(OdsxSecurityHelper.SEC_DELETE);
         }

         if ((right & 0x10) != 0)
         {
            vec.add(OdsxSecurityHelper.SEC_GRANT);
         }
      }
      return (String[]) vec.toArray(new String[vec.size()]);
   }




    /**
     * Parse the ASCII string of access rights into a bit mask.
     * @param secLevelString String - string representing the access rights
     * @return int bit mask representing the access rights
     */
    public static int parseSecurityRights(String secLevelString) {
        int right = 0;

        // The separator acts as a regular expression that matches a single space. Each right name
        // becomes its own token, and the leftover "|" tokens match nothing.
        String[] s = secLevelString.split(SEP_CHARACTER);
        if (s == null) {
            /* single */
            s = new String[1];
            s[0] = secLevelString;
        }

		// Matching ignores case, and unknown tokens such as NO_ACCESS or "|" add no bits. So the
		// result for securityRightsToString(0) parses back to 0.
		for (int i=0; i<s.length; i++) {
			if (s[i].compareToIgnoreCase(OdsxSecurityHelper.SEC_READ) == 0) right |= 1;
			if (s[i].compareToIgnoreCase(OdsxSecurityHelper.SEC_UPDATE) == 0) right |= 2;
			if (s[i].compareToIgnoreCase(OdsxSecurityHelper.SEC_INSERT) == 0) right |= 4;
			if (s[i].compareToIgnoreCase(OdsxSecurityHelper.SEC_DELETE) == 0) right |= 8;
			if (s[i].compareToIgnoreCase(OdsxSecurityHelper.SEC_GRANT) == 0) right |= 0x10;
		}
		return right;
	}

	public static void main(String args[]) {
		// Goes through every combination of the three level bits, 0 to 7. Each printed line shows
		// the mask, its string and the parsed mask, so a mismatch in the round trip is visible.
		for (int secLevel=0; secLevel<8; secLevel++) {
			String secLevelString = OdsxSecurityHelper.securityLevelToString(secLevel);
			System.out.println(secLevel + " = " + secLevelString + " -> " + OdsxSecurityHelper.parseSecurityLevel(secLevelString));
		}

		// Goes through all 32 combinations of the five right bits and prints each round trip.
		for (int right=0; right<32; right++) {
			String secRightString = OdsxSecurityHelper.securityRightsToString(right);
			System.out.println(right + " = " + secRightString + " -> " + OdsxSecurityHelper.parseSecurityRights(secRightString));
		}

		// Ends the JVM explicitly after the self-test output.
		System.exit(0);
	}
}
