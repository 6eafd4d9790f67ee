package com.calvato.odsx;

import com.calvato.fwk.Fwk;
import com.calvato.fwk.FwkArray;
import com.calvato.interfaces.fwk.FwkAppearanceInterface;
import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.p2d.P2DAttributorInterface;
import com.calvato.interfaces.p2d.P2DComponentInterface;

import java.awt.Font;
import java.awt.font.TextAttribute;
import java.text.AttributedString;
import java.util.Hashtable;

/**
 * Title:        OdsxPathAttributor<p>
 *
 * This is a helper class for path names.<p>
 */

public class OdsxPathAttributor extends Fwk implements P2DAttributorInterface {
  public static final String version = "$Revision: 1.3 $";
  public String  getVersion() { return version; };

  
  /**
   * Method formats the given array according to the given presentation 
   * information.<br>
   * 
   * @param component a hint to which component the array will be presented, 
   *                  may be NULL
   * @param arr is the array (line) to be modified or NULL in which case a 
   *            FwkArray will be created
   * @param str the string to be formatted, may be NULL<br>
   * @param presentationInfo is the information pointer that carries the basic
   *                         attributes which default presentation of the given 
   *                         type if desired<br>
   * 
   * @return the resp. array of AttributedString's
   */
  public FwkArrayInterface format(P2DComponentInterface component, FwkArrayInterface arr, String str, FwkAppearanceInterface presentationInfo) {
    // A null array is replaced by a new FwkArray, so the caller must use the returned array, not
    // the one it passed.
    if (arr == null) arr= new FwkArray();
    // Null text becomes empty, which takes the else branch and adds one empty line.
    if (str == null) str= "";
    
    // first check whether this is a proper file path
    int             i= str.lastIndexOf(']');
    
    // Only text holding a ']' that is not its last character is split into a name and a prefix.
    // For "[a]b.dat", i is 2, so the name "b.dat" is added first and the prefix "[a]" second. Text
    // ending in ']' is treated as plain lines.
    if ((i >= 0) && (!str.endsWith("]"))) {
      // first use larger font then append small font for path
      Hashtable attributeSet= new Hashtable();
      // presentationInfo is dereferenced here and in the else branch, so it must not be null.
      Font      f= presentationInfo.getFont();
      attributeSet.put(TextAttribute.FONT, f);
      attributeSet.put(TextAttribute.FOREGROUND, presentationInfo.getColor());
      arr.add(new AttributedString(str.substring(i + 1, str.length()), attributeSet));
      attributeSet= new Hashtable();
      // The prefix uses the same font name and style at 60% size, truncated to an int. A 12 point
      // font gives 7 points, and a size of 1 gives 0.
      attributeSet.put(TextAttribute.FONT, new Font(f.getName(), f.getStyle(), (int)(f.getSize() * 0.6)));
      attributeSet.put(TextAttribute.FOREGROUND, presentationInfo.getColor());
      // The prefix keeps its closing ']' because the cut is at i + 1. It is added after the name,
      // so a consumer reading the array in order sees the name first.
      arr.add(new AttributedString(str.substring(0, i + 1), attributeSet));
    } else {
      Hashtable attributeSet= new Hashtable();
      attributeSet.put(TextAttribute.FONT, presentationInfo.getFont());
      attributeSet.put(TextAttribute.FOREGROUND, presentationInfo.getColor());
      
      // create each line as a separate array element
      int start= 0;
      // Each '\n' ends one array element. The newline itself is dropped, and adjacent newlines
      // give empty elements. "a\n\nb" gives "a", "", "b".
      for (; (i = str.indexOf('\n', start)) != -1; start= i + 1) {
        arr.add(new AttributedString(str.substring(start, i), attributeSet));
      }

      // The text after the last newline is always added, so a trailing newline gives an empty last
      // element.
      arr.add(new AttributedString(str.substring(start, str.length()), attributeSet));
    }

    return arr;
  }


  /**
   * Method formats the given array according to the given presentation 
   * information.<br>
   * 
   * @param component a hint to which component the array will be presented, 
   *                  may be NULL
   * @param arr is the array (line) to be modified or NULL in which case a 
   *            FwkArray will be created
   * @param obj the object to be formatted, may be NULL<br>
   * @param presentationInfo is the information pointer that carries the basic
   *                         attributes which default presentation of the given 
   *                         type if desired<br>
   * 
   * @return the resp. array of AttributedString's
   */
  public FwkArrayInterface format(P2DComponentInterface component, FwkArrayInterface arr, Object obj, FwkAppearanceInterface presentationInfo) {
    // goes along pretty seamless
    return format(component, arr, obj + "", presentationInfo);
  }


  /**
   * Method formats the given array according to the given presentation 
   * information.<br>
   * 
   * @param component a hint to which component the array will be presented, 
   *                  may be NULL
   * @param arr is the array (line) to be modified or NULL in which case a 
   *            FwkArray will be created
   * @param i the value to be formatted<br>
   * @param presentationInfo is the information pointer that carries the basic
   *                         attributes which default presentation of the given 
   *                         type if desired<br>
   * 
   * @return the resp. array of AttributedString's
   */
  public FwkArrayInterface format(P2DComponentInterface component, FwkArrayInterface arr, int i, FwkAppearanceInterface presentationInfo) {
    // goes along pretty seamless
    return format(component, arr, i + "", presentationInfo);
  }


  /**
   * Method formats the given array according to the given presentation 
   * information.<br>
   * 
   * @param component a hint to which component the array will be presented, 
   *                  may be NULL
   * @param arr is the array (line) to be modified or NULL in which case a 
   *            FwkArray will be created
   * @param b the value to be formatted<br>
   * @param presentationInfo is the information pointer that carries the basic
   *                         attributes which default presentation of the given 
   *                         type if desired<br>
   * 
   * @return the resp. array of AttributedString's
   */
  public FwkArrayInterface format(P2DComponentInterface component, FwkArrayInterface arr, boolean b, FwkAppearanceInterface presentationInfo) {
    // goes along pretty seamless
    return format(component, arr, b + "", presentationInfo);
  }


  /**
   * Method formats the given array according to the given presentation 
   * information.<br>
   * 
   * @param component a hint to which component the array will be presented, 
   *                  may be NULL
   * @param arr is the array (line) to be modified or NULL in which case a 
   *            FwkArray will be created
   * @param c the value to be formatted<br>
   * @param presentationInfo is the information pointer that carries the basic
   *                         attributes which default presentation of the given 
   *                         type if desired<br>
   * 
   * @return the resp. array of AttributedString's
   */
  public FwkArrayInterface format(P2DComponentInterface component, FwkArrayInterface arr, char c, FwkAppearanceInterface presentationInfo) {
    // goes along pretty seamless
    return format(component, arr, c + "", presentationInfo);
  }


  /**
   * Method formats the given array according to the given presentation 
   * information.<br>
   * 
   * @param component a hint to which component the array will be presented, 
   *                  may be NULL
   * @param arr is the array (line) to be modified or NULL in which case a 
   *            FwkArray will be created
   * @param l the value to be formatted<br>
   * @param presentationInfo is the information pointer that carries the basic
   *                         attributes which default presentation of the given 
   *                         type if desired<br>
   * 
   * @return the resp. array of AttributedString's
   */
  public FwkArrayInterface format(P2DComponentInterface component, FwkArrayInterface arr, long l, FwkAppearanceInterface presentationInfo) {
    // goes along pretty seamless
    return format(component, arr, l + "", presentationInfo);
  }


  /**
   * Method formats the given array according to the given presentation 
   * information.<br>
   * 
   * @param component a hint to which component the array will be presented, 
   *                  may be NULL
   * @param arr is the array (line) to be modified or NULL in which case a 
   *            FwkArray will be created
   * @param f is the value to be formatted<br>
   * @param presentationInfo is the information pointer that carries the basic
   *                         attributes which default presentation of the given 
   *                         type if desired<br>
   * 
   * @return the resp. array of AttributedString's
   */
  public FwkArrayInterface format(P2DComponentInterface component, FwkArrayInterface arr, float f, FwkAppearanceInterface presentationInfo) {
    // chop it of after four decimal digits
    long l= (long)(f * 10000);
    
    // The cast to long truncates toward zero, so 1.23456 becomes 1.2345 and -1.23456 becomes
    // -1.2345. Values whose scaled size exceeds the long range are clamped to the long limits.
    // Float division can still print more digits than four.
    f= (float)l / (float)10000;
    
    return format(component, arr, f + "", presentationInfo);
  }


  /**
   * Method formats the given array according to the given presentation 
   * information.<br>
   * 
   * @param component a hint to which component the array will be presented, 
   *                  may be NULL
   * @param arr is the array (line) to be modified or NULL in which case a 
   *            FwkArray will be created
   * @param d the value to be formatted<br>
   * @param presentationInfo is the information pointer that carries the basic
   *                         attributes which default presentation of the given 
   *                         type if desired<br>
   * 
   * @return the resp. array of AttributedString's
   */
  public FwkArrayInterface format(P2DComponentInterface component, FwkArrayInterface arr, double d, FwkAppearanceInterface presentationInfo) {
    // chop it of after four decimal digits
    long l= (long)(d * 10000);
    
    // This truncates toward zero like the float variant. For example, 2.71828 becomes 2.7182.
    d= (double)l / (double)10000;
    
    return format(component, arr, d + "", presentationInfo);
  }

}
