package com.calvato.fwk.util;

import java.util.Arrays;
import java.util.Collection;
import java.util.Properties;
import java.util.Vector;

public class StringUtilities {
	
	/** Converts a string to Properties (Name-value pairs).
	 *  The supported string format is:
	 *  <p>
	 *  a=xyz,length=3
	 *  <p>
	 *  pairs are separated by ',' or control characters. If a value should
	 *  contain a ',' the value has to be embedded in "":
	 *  <p>
	 *  program="/bin/myprog 7,89"
	 *  <p>
	 */
	public static Properties toProperties(String theString, Properties props) {
		if (props == null) {
			props = new Properties();
		}
		// Null or empty input returns props unchanged, or a new empty Properties when props was
		// null.
		if ((theString != null) && (theString.length() > 0)){
			StringBuffer strbuf = new StringBuffer(theString);
			int start = 0;
			String identifier = null;
			String value = null;
			int strlen = theString.length();
			int i;
			char c;
			for (i=0;i<strlen;i++) {
				c = strbuf.charAt(i);
				if (identifier == null) {
					if (c == '=') {
						identifier = strbuf.substring(start, i).trim();
					}
				} else {
					// search for the value, starting with its first character
					start = i;
					i--;
					// Walks the value from its first character; the i-- above cancels this
					// pre-increment so the first value character is checked too.
					while ((value == null) && (++i<strlen)) {
						c = strbuf.charAt(i);
						if (c == '"') {
							start = i;
							// search for the end
							while ((++i<strlen) && (strbuf.charAt(i) != '"')) {
							}
							// A missing closing quote leaves i at strlen, so the value runs to the
							// end of the string.
							value = strbuf.substring(start+1, i);
							// skip the '"'
							i++;
						}
						// Control characters and ',' end an unquoted value; after a quoted value
						// this is checked against the opening quote, so the pair ends at the
						// quote.
						if ((c < 0x20) || (c == ',')) {
							value = strbuf.substring(start, i).trim();
						}
					}
					// The string ended before any separator, so the rest of the string is taken as
					// the value.
					if (value == null) {
						value = strbuf.substring(start, i).trim();	
					}
					// A repeated identifier replaces the earlier value, because Properties keeps
					// one value per key.
					props.put(identifier, value);
					identifier = null;
					value = null;
					// The next identifier starts after the separator; text without '=' before the
					// end is dropped.
					start = i+1;
				}
			}
		}
		return props;
	}
	
	/** Converts a string to an array of strings, separating at the given
	 *  separator char.
	 */
	public static String[] split(String s, int sep, boolean trim) {
		// Null input or a zero separator gives a one-element array holding null rather than an
		// empty array.
		if ((s != null) && (sep != 0)) {
			Vector v = new Vector();
			int fromIndex = 0;
			int toIndex = 0;
			if (! trim) {
				// Adjacent separators give empty elements, and a trailing separator gives an empty
				// last element; "a,,b," splits into "a", "", "b", "".
				while ((toIndex = s.indexOf(sep, fromIndex)) != -1) {
					v.add(s.substring(fromIndex, toIndex));
					fromIndex = toIndex + 1;
				}
				v.add(s.substring(fromIndex));
			} else {
				while ((toIndex = s.indexOf(sep, fromIndex)) != -1) {
					v.add(s.substring(fromIndex, toIndex).trim());
					fromIndex = toIndex + 1;
				}
				v.add(s.substring(fromIndex).trim());
			}
			String[] ret = new String[v.size()];
			Object[] arr = v.toArray();
			System.arraycopy(arr, 0, ret, 0, v.size());
			return ret;
		} else {
			return new String[1];
		}
	}
	
		
	/** Converts a string to an array of strings, separating at the given
	 *  separator string.
	 */
	public static String[] split(String s, String sep, boolean trim) {
		// A null string or separator gives a one-element array holding null.
		if ((s != null) && (sep != null)) {
			Vector v = new Vector();
			int fromIndex = 0;
			int toIndex = 0;
			if (! trim) {
				while ((toIndex = s.indexOf(sep, fromIndex)) != -1) {
					v.add(s.substring(fromIndex, toIndex));
					// Skips the whole separator, so "a::b" split at "::" gives "a" and "b".
					fromIndex = toIndex + sep.length();
				}
				v.add(s.substring(fromIndex));
			} else {
				while ((toIndex = s.indexOf(sep, fromIndex)) != -1) {
					v.add(s.substring(fromIndex, toIndex).trim());
					fromIndex = toIndex + sep.length();
				}
				v.add(s.substring(fromIndex).trim());
			}
			String[] ret = new String[v.size()];
			Object[] arr = v.toArray();
			System.arraycopy(arr, 0, ret, 0, v.size());
			return ret;
		} else {
			return new String[1];
		}
	}
	
	public static Vector vectorSplit(String s, String sep, boolean trim) {
		Vector ret = new Vector();
		String[] arr = split(s, sep, trim);
		for (int i=0;i<arr.length;i++) {
			ret.add(arr[i]);
		}
		return ret;
	}

	/** Returns the part of the string after the number - th occurence of the separator.
	 *  If a positive value is given the search starts from the beginning of the string,
	 *  if a negative value is given the numbering starts from the end of the string and
	 *  the part before that occurence is returned. Returns null if there are not enough
	 *  separators.
	 *  @param s the string
	 *  @param sep separator
	 *  @param number occurence of the separator; 0 returns the string itself
	 *  @param trim trims the resulting substring
	 */
	public static String substring(String s, String sep, int number, boolean trim) {
		
		if (s == null) {
			return null;
		} else if (number == 0) {
			return s;
		} else {
			String ret = null;
			int index ;
			int count;
			if (number > 0) {
				index = s.indexOf(sep);
				count = 1;
				
				// Each search starts one character after the last match, so overlapping separators
				// count separately; in "aaa" with sep "aa" there are two matches.
				while ((index >= 0) && (count < number)) {
					
					index = s.indexOf(sep, index + 1);
					count++;
				}
				
				// Fewer than number separators leaves ret null. For "a.b.c" with sep "." and
				// number 2 the result is "c".
				if ((index >= 0) && (count == number)) {
						if (trim) {
							ret = s.substring(index + sep.length(), s.length()).trim();
						} else {
							ret = s.substring(index + sep.length(), s.length());
						}
				}	
			} else { // negative number
				// With a negative number the count runs from the end and the part before the match
				// is returned; "a.b.c" with number -2 gives "a".
				number *= -1;
				index = s.lastIndexOf(sep);
				count = 1;
				while ((index >= 0) && (count < number)) {
					index = s.lastIndexOf(sep, index - 1);
					count++;
				}
				if ((index >= 0) && (count == number)) {
					if (trim) {
						ret = s.substring(0, index).trim();
					} else {
						ret = s.substring(0, index);
					}
				}

			}
			return ret;
		}


	}
		
	
	/** Returns the part of the string after the number - th occurence of the separator.
	 *  If a positive value is given the search starts from the beginning of the string,
	 *  if a negative value is given the numbering starts from the end of the string and
	 *  the part before that occurence is returned.
	 */
	public static String substring(String s, char sep, int number, boolean trim) {	
		if (s == null) {
			return null;
		} else if (number == 0) {
			return s;
		} else {
			// Builds a one-character string from sep and passes it to the String version.
			return substring(s, new StringBuffer().append("").append(sep).toString(), number, trim);
		}	
	}
	
	/** Returns the part of the string after the number - th occurence of the separator.
	 *  If a positive value is given the search starts from the beginning of the string,
	 *  if a negative value is given the numbering starts from the end of the string and
	 *  the part before that occurence is returned.
	 */
	public static String substring(String s, char sep, int number) {
		return substring(s, sep, number, false);
	}
	
	/** Returns the part of the string after the number - th occurence of the separator.
	 *  If a positive value is given the search starts from the beginning of the string,
	 *  if a negative value is given the numbering starts from the end of the string and
	 *  the part before that occurence is returned.
	 */
	public static String substring(String s, String sep, int number) {
		return substring(s, sep, number, false);
	}
			
	
	
	public static Vector vectorSplit(String s, int sep, boolean trim) {
		Vector ret = new Vector();
		String[] arr = split(s, sep, trim);
		int size = arr.length;
		for (int i=0;i<size;i++) {
			ret.add(arr[i]);		
		}
		return ret;
	}
	
	public static String concatenate(Collection s, String sep, boolean trim) {
		// Null or empty input gives an empty string, never null.
		if ((s == null) || (s.size() == 0)) {
			return "";
		} else {
			String[] arr = new String[s.size()];
			System.arraycopy(s.toArray(), 0, arr, 0, s.size());
			return concatenate(arr, sep, trim);
		}
	}
	
	public static String concatenate(String[] s, String sep, boolean trim) {
		if ((s == null) || (s.length == 0)) {
			return "";
		} else {
			StringBuffer buf = new StringBuffer();
			int size = s.length;
			if (! trim) {
				if (size>0)
					buf.append(s[0]);
				// A null separator joins the elements directly with nothing between them.
				if (sep == null) {
					for (int i=1;i<size;i++) {
						buf.append(s[i]);
					}
				} else {
					for (int i=1;i<size;i++) {
						buf.append(new StringBuffer().append(sep).append(s[i]).toString());
					}
				}
			} else {
				if (size>0)
					buf.append(s[0].trim());
				if (sep == null) {
					for (int i=1;i<size;i++) {
						buf.append(s[i].trim());	
					}
				} else {
					for (int i=1;i<size;i++) {
						buf.append(new StringBuffer().append(sep).append(s[i].trim()).toString());	
					}
				}
			}
			return buf.toString();
		}
	}
	
	public static class LevenstheinDistance implements Comparable {
		
		protected int dist;
		protected String dest;
		protected String val;
		protected boolean ignoreCase;
		
		public LevenstheinDistance(int dist, String val, String dest, boolean ignoreCase) {
			this.dist = dist;
			this.val = val;
			this.ignoreCase = ignoreCase;
			this.dest = dest;
		}

		public int getDistance() {
			return dist;
		}

		public String getValue() {
			return val;
		}

		public String toString() {
			return new StringBuffer().append("[").append(dist).append("]<").append(val).append(">").toString();
		}

		public int compareTo(Object o) {
			// Orders first by distance; ties are broken by how the leading characters of each
			// value compare with the leading characters of dest.
			int ret = dist - ((LevenstheinDistance)o).dist;
			if (ret == 0) {
				// dlen is the shortest of dest, this value and the other value, so every substring
				// below stays in range; when it is 0 a tie stays at 0.
				int dlen = Math.min(dest.length(), val.length());
				dlen = Math.min(dlen, ((LevenstheinDistance)o).val.length());
				// weitere Sortierung nach String
				if (dlen>0) {
					String d = dest.substring(0, dlen);
					if (ignoreCase) {
						ret = d.compareToIgnoreCase(val.substring(0, dlen)) 
							   - d.compareToIgnoreCase(((LevenstheinDistance)o).val.substring(0, dlen));
					} else {
						ret = d.compareTo(val.substring(0, dlen)) 
							   - d.compareTo(((LevenstheinDistance)o).val.substring(0, dlen));
					}
				}
			} 
			return ret;
		}


	}
	
	/**
	 * Compares in upper case, but each result keeps the original element of arr; the array comes
	 * back sorted, closest first.
	 */
	public static LevenstheinDistance[] levenstheinDistToIgnoreCase(String s, String[] arr) {
		LevenstheinDistance[] ret = new LevenstheinDistance[arr.length];
		String su = s.toUpperCase();
		for (int i=0;i<arr.length;i++) {
			ret[i] = new LevenstheinDistance(levensthein(su, arr[i].toUpperCase()), arr[i], s, true);
		}
		Arrays.sort(ret);
		return ret;

	}

	public static LevenstheinDistance[] levenstheinDist(String s, String[] arr) {
		LevenstheinDistance[] ret = new LevenstheinDistance[arr.length];
		for (int i=0;i<arr.length;i++) {
			ret[i] = new LevenstheinDistance(levensthein(s, arr[i]), arr[i], s, false);
		}
		Arrays.sort(ret);
		return ret;

	}

	
	public static String levenstheinFindToIgnoreCase(String s, String[] arr) {
		int dist = Integer.MAX_VALUE;
		int idx = -1;
		int d;
		String su = s.toUpperCase();
		// Stops early at an exact match (distance 0); an empty arr leaves idx at -1, so arr[idx]
		// throws.
		for (int i=0;dist > 0 && i<arr.length;i++) {
			d = levensthein(su, arr[i].toUpperCase());
			if (d < dist) {
				idx = i;
				dist = d;
			}
		}
		// On equal distances the earliest element wins because only a strictly smaller distance
		// replaces idx.
		return arr[idx];
	}
	
	public static String levenstheinFind(String s, String[] arr) {
		int dist = Integer.MAX_VALUE;
		int d;
		int idx = -1;
		// Stops at the first exact match; an empty arr leaves idx at -1 and arr[idx] throws.
		for (int i=0;dist > 0 && i<arr.length;i++) {
			d = levensthein(s, arr[i]);
			if (d < dist) {
				idx = i;
				dist = d;
			}
		}
		return arr[idx];
	}
	
	public static int levenstheinToIgnoreCase(String s1, String s2) {
		return levensthein(s1.toLowerCase(), s2.toLowerCase());
	}
	
	public static int levensthein(String s1, String s2) {
		// Equal strings return 0 without building the matrix.
		if (s1.compareTo(s2) == 0) {
			return 0;
		}
		int slen1 = s1.length();
		int slen2 = s2.length();
		int m1 = slen1+1;
		int m2 = slen2+1;

		// Cell [i][j] holds the edit distance between the first i characters of s1 and the first j
		// of s2, so the matrix has one more row and column than the strings have characters.
		int matrix[][] = new int[m1][m2];

		// The first column and row are the cost of deleting or inserting every character; ""
		// against "abc" is 3.
		for(int i = 0; i < m1; i++) {
			matrix[i][0] = i; 
		}

		for(int j = 1; j < m2; j++) { 
			matrix[0][j] = j; 
		}

		for(int i = 1; i < m1; i++) {

			for(int j = 1; j < m2; j++) {

				// Takes the cheapest of substitution (free when the characters match), deletion
				// and insertion; "kitten" against "sitting" is 3.
				matrix[i][j] = Math.min(matrix[i - 1][j - 1] + (s1.charAt(i-1) == s2.charAt(j-1) ? 0 : 1),
						Math.min(matrix[i - 1][j] + 1, matrix[i][j - 1] + 1));
			}

		}

		return matrix[slen1][slen2];
	}

	public static void main(String[] args) {
		long time = System.currentTimeMillis();
		int i = levensthein("CARDINALITY", "CARDINALITY");
		System.out.println(System.currentTimeMillis()-time);
		System.out.println(levenstheinToIgnoreCase("CARDINALITY", "Cardinality"));
		System.out.println(levensthein("CARDINALITY", "Cardinality"));
		System.out.println(levenstheinFindToIgnoreCase("orva", new String[] { "morlo", "tibe", "quell", "ROVA"}));
		System.exit(i);
	}


	
}
