package com.calvato.odsx.hql;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkSortedArray;
import com.calvato.fwk.util.Pattern;
import com.calvato.fwk.util.StringUtilities;
import com.calvato.odsx.OdsxHelper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

import org.cytavex.ods.AIDName;
import org.cytavex.ods.AIDNameUnitId;
import org.cytavex.ods.AIDNameValueUnitId;
import org.cytavex.ods.AoException;
import org.cytavex.ods.AoSession;
import org.cytavex.ods.ApplicationAttribute;
import org.cytavex.ods.ApplicationElement;
import org.cytavex.ods.ApplicationStructure;
import org.cytavex.ods.BaseAttribute;
import org.cytavex.ods.BaseElement;
import org.cytavex.ods.DataType;
import org.cytavex.ods.ElemResultSet;
import org.cytavex.ods.InstanceElement;
import org.cytavex.ods.InstanceElementIterator;
import org.cytavex.ods.NameValueUnit;
import org.cytavex.ods.QueryStructure;
import org.cytavex.ods.SelOpcode;
import org.cytavex.ods.SelOperator;
import org.cytavex.ods.SelValue;
import org.cytavex.ods.TS_Union;
import org.cytavex.ods.TS_UnionSeq;
import org.cytavex.ods.TS_Value;
import org.cytavex.ods.T_COMPLEX;
import org.cytavex.ods.T_DCOMPLEX;
import org.cytavex.ods.T_LONGLONG;

/**
 * <code>OdsxSelectConvert</code> - This class provides conversion method for
 * ASAM ODS QueryStructure and the SQL (HQL) SELECT statement.
 *
 */
public class OdsxSelectConvert
 {
  /*******************************************************
   * SYMBOLIC CONSTANTS
   *******************************************************/

  /* A line of 4096 blanks */
  protected static final String SPACES;
  /**
   * SPACES is built once when the class loads: 4096 blank characters for padding output.
   */
  static 
   { char[] arr = new char[4096];
     Arrays.fill(arr, ' ');
     SPACES = new String(arr);
   }

  /* Select statement's key words*/
  public static final String SELECT            = "SELECT";

  public static final String FROM              = "FROM";

  public static final String WHERE             = "WHERE";

  /* All braces and operatos */
  protected static final String braces           = "()";
  protected static final String operators        = "<>=!&|";

  /* All valid operators and braces between attributes*/
  protected static final HashMap operatorList    = new HashMap();
  protected static final HashMap operatorInvList = new HashMap();
  static
   { // operator conversion
     // Both the single-character and the two-character spellings map to the same ODS constants, so
     // "=" and "==" both give SelOpcode.EQ. The AND entry is written twice. The second put
     // replaces the first with the same value.
     operatorList.put("&&",   SelOperator.AND);
     operatorList.put("||",   SelOperator.OR);
     operatorList.put("!",    SelOperator.NOT);
     operatorList.put("&&",   SelOperator.AND);
     operatorList.put("(",    SelOperator.OPEN);
     operatorList.put(")",    SelOperator.CLOSE);

     operatorList.put("==",   SelOpcode.EQ);
     operatorList.put("=",    SelOpcode.EQ);
     operatorList.put(">",    SelOpcode.GT);
     operatorList.put(">=",   SelOpcode.GTE);
     operatorList.put("<",    SelOpcode.LT);
     operatorList.put("<=",   SelOpcode.LTE);
     operatorList.put("LIKE", SelOpcode.LIKE);
     operatorList.put("IN", SelOpcode.INSET);
     operatorList.put("!IN", SelOpcode.NOTINSET);
     operatorList.put("!=",   SelOpcode.NEQ);

     // inverse operator conversion
     operatorInvList.put(SelOperator.AND,    "&&");
     operatorInvList.put(SelOperator.OR,     "||");
     operatorInvList.put(SelOperator.NOT,    "!");
     operatorInvList.put(SelOperator.AND,    "&&");
     operatorInvList.put(SelOperator.OPEN,   "(");
     operatorInvList.put(SelOperator.CLOSE,  ")");

     // For a key put twice, the later put wins. EQ is therefore written back as "=", not "==".
     operatorInvList.put(SelOpcode.EQ,    "==");
     operatorInvList.put(SelOpcode.EQ,    "=");
     operatorInvList.put(SelOpcode.GT,    ">");
     operatorInvList.put(SelOpcode.GTE,   ">=");
     operatorInvList.put(SelOpcode.LT,    "<");
     operatorInvList.put(SelOpcode.LTE,   "<=");
     operatorInvList.put(SelOpcode.LIKE,  "LIKE");
     operatorInvList.put(SelOpcode.INSET,  "IN");
     operatorInvList.put(SelOpcode.NOTINSET,  "!IN");
     operatorInvList.put(SelOpcode.NEQ,   "!=");
   }


  /* All delimiter to break the string into tokens */
  protected static final String delimiter = " \t\n\r'\",";


  /*******************************************************
   * ATTRIBUTES
   *******************************************************/

  /* Identifies the last token read and the same token in upper case letters */
  protected String lastToken, upperToken;


  /*******************************************************
   * utility methods
   *******************************************************/

  /* This will get next token in upper and normal format */
  protected String getToken(StringTokenizer st)
   { lastToken  = st.nextToken();
     // Callers test keywords against upperToken, so SELECT, FROM and WHERE match in any letter
     // case while lastToken keeps the original spelling for names and values.
     upperToken = lastToken.toUpperCase();
     return lastToken;
   }


  /*******************************************************
   * Conversion methods
   *******************************************************/

  /** Parses a statement like "select a,b from be.Text where be.Text = abc" and returns a HashMap with
      keys "FROM", "SELECT" and "WHERE". Values contains the values behind the key.
      The value behind key "FROM" is a Vector of all elements behind the from keyword, so are the values
      behind "SELECT".
      The value behind key "WHERE" is a Vector with a structure that is similar to the where structure
      in the statement like you may construct a condidtional expression in Java.
      Example:<pre>
                "SELECT be.Text.ba.MimeType,be.Text.ba.Name
                          FROM be.Text
                         WHERE (be.Text.ba.Name = Analogous) && be.Text.ba.MimeType = text/plain"

                results in :

                {SELECT=[be.Text.ba.MimeType,
                         be.Text.ba.Name],
                 FROM=[be.Text],
                 WHERE=[[be.Text.ba.Name,
                         =,
                         Analogous],
                         &&,
                         be.Text.ba.MimeType, =, text/plain
                       ]
                }
      </pre>
      @param statement A valid select statement.
      @return A hash map containing all pieces of the select statement in one or more vectors.
                 If the passed select statement is empty, the returned haspmap will be empty, too.
   */
  public HashMap parse(String statement)
   { HashMap ret = new HashMap();

     // Get all tokens from the passed strings.
     // If no tokens are found, the returend hash is empty.
     StringTokenizer st = new StringTokenizer(statement, delimiter + operators + braces, true);
     // Tokens before SELECT are skipped. parseSelect consumes the rest of the statement, so an
     // empty or SELECT-less statement leaves the map empty.
     while (st.hasMoreTokens())
      { lastToken = getToken(st);
       
        // Only SELECT starts a clause at this level. FROM and WHERE are reached only through
        // parseSelect, and parseFrom.
        if (upperToken.equals(SELECT))
         { // handle select clause
           parseSelect(st, ret);
         }
      }

     return ret;
   }

  /** This method handles the select clause and 
   *  fills up the passed HashMap with <code>SELECT</code>,
   *  <code>FROM</code> and <code>WHERE</code> keys.
   *
   *  @param  st  Is a StringTokenizer that produces all tokens at or behind the
   *              clause <code>SELECT</code>.
   *  @param  map  Is the HashMap that must contain the return values.
   */
  protected void parseSelect(StringTokenizer st, HashMap map)
   { Vector ret = new Vector();

     // Get all tokens from the passed strings.
     // If no tokens are parsed, the vector is empty.
     while (st.hasMoreTokens())
      { lastToken = getToken(st);

        // FROM and WHERE hand the same tokenizer down, so each later clause is parsed inside the
        // call for the earlier one. When that call returns, the tokenizer is exhausted and this
        // loop ends.
        if (upperToken.equals(FROM))
         { // from part will be handled wihtin parseFrom
           parseFrom(st, map);
         }
        else if (upperToken.equals(WHERE))
         { // where part will be handled wihtin parseWhere
           parseWhere(st, map);
         }
        else
         { if ((lastToken.charAt(0) == '\'') ||
               (lastToken.charAt(0) == '"'))
            { ret.add(parseString(st));
            }
           else if ((delimiter.indexOf(lastToken) < 0) &&
                    (braces.indexOf(lastToken) < 0)) // ignore all tokens with delimiter (tab, blank etc.)
            { ret.add(lastToken);
            }
         }
      }

     // SELECT is stored only when at least one column was read. Callers treat a missing key the
     // same as an empty list.
     if (ret.size() > 0)
      { map.put(SELECT, ret);
      }
   }

  /** This method handles the from clause and 
   *  fills up the passed HashMap with the values behind
   *  the FROM keyword.
   *
   *  @param  st  Is a StringTokenizer that produces all tokens at or behind the
   *              clause <code>FROM</code>.
   *  @param  map  Is the HashMap that must contain the return values.
   */
  protected void parseFrom(StringTokenizer st, HashMap map)
   { Vector ret = new Vector();

     while (st.hasMoreTokens())
      { lastToken = getToken(st);

        if (upperToken.equals(WHERE))
         { // where part will be handled wihtin parseWhere
           parseWhere(st, map);
         }
        else
         { if ((lastToken.charAt(0) == '\'') ||
               (lastToken.charAt(0) == '"'))
            { ret.add(parseString(st));
            }
           else if ((delimiter.indexOf(lastToken) < 0) &&
                    (braces.indexOf(lastToken) < 0))  // ignore all tokens with delimiter (tab, blank etc.)
            { ret.add(lastToken);
            }
         }
      }

     // FROM is left out of the map when no element follows the keyword. getQueryStructure then
     // reports the missing clause.
     if (ret.size() > 0)
      { map.put(FROM, ret);
      }
   }

  /** This method handles the where clause and calls
   *  <code>parseConditions</code>. After the where
   *  clause is parsed successfully, the return value
   *  <code>Vector</code> from <code>parseConditions</code>
   *  is passed to the map using key <code>WHERE</code>.
   *
   *  @param  st  Is a StringTokenizer that produces all tokens at or behind the
   *              clause <code>WHERE</code>.
   *  @param  map  Is the HashMap that must contain the return values.
   */
  protected void parseWhere(StringTokenizer st, HashMap map)
   { Vector ret = parseConditions(st);

     // An empty condition list leaves WHERE out of the map, so callers never see an empty WHERE
     // vector.
     if (ret.size() > 0)
      { map.put(WHERE, ret);
      }
   }

  /** This method parses all conditional statments behind a where clause. Each
   *  condition found will be added as a compound Vector.
   *
   *  @param  st  Is a <code>StringTokenizer</code> that produces all tokens at or behind the
   *              clause <code>WHERE</code>.
   *
   *  @return Returns a <code>Vector</code> with all conditions behind the
   *          where clause with a structure that is similar to the where structure
   *          in the statement like you may construct a condidtional expression in Java.
   *          Example:<pre>
   *             "(be.Text.ba.Name = Analogous ) && be.Text.ba.MimeType = text/plain"
   *
   *                    [ [be.Text.ba.Name, =, Analogous],
   *                      &&,
   *                      be.Text.ba.MimeType, =, text/plain ]
   *         </pre>
   */
  public Vector parseConditions(StringTokenizer st)
   { Vector ret = new Vector();

     // Count the open brace if this sub condition was started by one.
     int openbrace = 0;

     // lastToken is the token that caused this call. When it is "(", this call owns that brace and
     // must close it. When it is the WHERE keyword, openbrace stays 0. A later ")" then drives it
     // to -1, and the close-brace error is printed.
     if (lastToken.charAt(0) == '(')
      { openbrace = 1;
      }

     while (st.hasMoreTokens())
      { lastToken = getToken(st);

        // A quoted value is read whole by parseString and added as one String element.
        if ((lastToken.charAt(0) == '\'') ||
            (lastToken.charAt(0) == '"'))
         { ret.add(parseString(st));
         }
       else if (lastToken.length() == 1)
        { if (delimiter.indexOf(lastToken) < 0)  // ignore all tokens with delimiter (tab, blank etc.)
           { switch (lastToken.charAt(0))
              { case   '(' : // start handling a sub condition
                             ret.add(parseConditions(st));
                             // Each "(" becomes a nested Vector. For example, "(a = 1) && b = 2"
                             // gives [[a, =, 1], &&, b, =, 2].
                             break;

                // A ")" always ends this level, even when the counts do not balance. The message
                // is only printed, and the collected conditions are still returned.
                case   ')' : // stop parsing this sub condition and add the condition to the vector
                             openbrace--;
                             // last braces completes clause
                             if (openbrace != 0)
                              { if (openbrace > 0)
                                 { System.err.println("Error: Too much open braces in where clause.");
                                 }
                                else
                                 { System.err.println("Error: Too much close braces in where clause.");
                                 }
                              }
                             // Returning here gives the rest of the tokens back to the caller's
                             // loop.
                             return ret;

                // Operator characters arrive one at a time. handleParsedOperator joins a character
                // with the previous one when the pair forms a known operator, so "<" followed by
                // "=" is stored as "<=".
                case   '&' : // handle American and operators (&, &&)
                case   '|' : // handle American or operators (|, ||)
                case   '<' : // handle less and less equal operators (<, <=)
                case   '>' : // handle great and great equal operators (>, >=)
                case   '=' : // handle equal (==, =)
                case   '!' : // handle not operators (!, !=)
                             // upperToken is passed because operator lookups in operatorList are
                             // by the upper-case spelling.
                             handleParsedOperator(ret, upperToken);
                             break;

                default  :   ret.add(lastToken);
                             break;
              }
           }
        }
       else // token with more than one character
        { if (upperToken.equals("IN"))
           { if (ret.size() > 0)
              { String s = (String)ret.get(ret.size() - 1);
                // "!" followed by IN becomes the single "!IN" operator, which maps to NOTINSET. A
                // "!" before any other token stays on its own and maps to NOT.
                if (s.equals("!"))
                 { ret.set(ret.size() - 1, "!IN");
                 }
                else
                 { ret.add("IN");
                 }
              }
             else
              { ret.add("IN");
              }
           }
          else
           { ret.add(upperToken.equals("LIKE") ? upperToken : lastToken);
           }
        }
      }

     // last braces completes clause
     if (openbrace != 0)
      { if (openbrace > 0)
         { System.err.println("Error: Too much open braces in where clause.");
         }
        else
         { System.err.println("Error: Too much close braces in where clause.");
         }
      }

     // This point is reached only when the tokens run out before a closing brace at this level. An
     // opening brace owned by this call is then reported as unmatched.
     return ret;
   }

  /*******************************************************
   * helper methods
   *******************************************************/

  /** This method is called by the parse methods to get the string representaion of
   *  a string. It will stop at the next occurence of the token that was found as
   *  first token.
   *
   *  @param  st  Is a <code>StringTokenizer</code> that produces all tokens at or behind the
   *              clause <code>WHERE</code>.
   *  @return String Returns the value of the string. If there was no or only an
   *                 empty string, the returned string will be empty too.
   */
  protected String parseString(StringTokenizer st)
   { StringBuffer ret = new StringBuffer();

     // The opening quote character decides the closing one, so a double quote may appear inside a
     // single-quoted value and the other way round.
     char startToken = lastToken.charAt(0);
     boolean stop = false;
     // Without a closing quote, the value runs to the end of the statement.
     while (!stop && st.hasMoreTokens())
      { lastToken = getToken(st);

        // all tokens until first occurence of next " will be added
        if (lastToken.charAt(0) != startToken)
         { ret = ret.append(lastToken);
         }
        else if (ret.length() > 0)
         { // if before the found " there was a backslash,
           // dont stop parsing
           if (ret.charAt(ret.length() - 1) == '\\')
            { // replace the escaping backslash with the quote token
              // A backslash before the quote is replaced by the quote, and reading goes on. For
              // example, 'it\'s' yields it's.
              ret = ret.replace(ret.length() - 1,
                                ret.length(),
                                lastToken);
            }
           else // stop parsing
            { stop = true;
            }
         }
        else  // stop parsing
         { stop = true;
         }
      }

     return ret.toString();
   }

  /** This method checks whether the upper case of <code>operator</code>
   *  is part of operator in the vector as last token.
   *  If an "&lt;=" is found and the last token in <code>vec</code>
   *  is a "&lt;", this will be extended to "&lt;=", etc.
   *
   *  @param  vec  Is a <code>Vector</code> that needs to be checked.
   *  @param  upperToken Is the new operator.
   *
   *  @return boolean The returned value defines whether the operator was added to the
   *                  parsed expression (be.Text.ba.Name = abc ... )
   *                  If the operator was not added, false will be returned.
   */
  public boolean handleParsedOperator(Vector vec, String upperToken)
   { boolean ret = false;

     // The previous element must be a String to be extended. A nested Vector from a brace group is
     // never merged with an operator.
     if (vec.size() > 0)
      { if (vec.get(vec.size() - 1) instanceof String)
         { String s = (String)vec.get(vec.size() - 1);
           // Joining is tried with any previous String, not only operators. The result is kept
           // only when it is one of the listed two-character operators. Otherwise the new
           // character is added as its own element.
           s = s + upperToken;
           // "=" followed by "=" becomes "=="; "&&" and "||" are built the same way. A single "&"
           // or "|" stays separate and has no entry in operatorList.
           if (s.equals(">=") ||
               s.equals("<=") ||
               s.equals("==") ||
               s.equals("!=") ||
               s.equals("&&") ||
               s.equals("!IN") ||
               s.equals("||"))
            { vec.set(vec.size() - 1, s);
              ret = true;
            }
           else
            { vec.add(upperToken);
              ret = true;
            }
         }
        else
         { vec.add(upperToken);
           ret = true;
         }
      }
     else
      { vec.add(upperToken);
        ret = true;
      }

     return ret;
   }


  /*******************************************************
   * convertion methods for ATF queries
   *******************************************************/

  public QueryStructure getQueryStructure(AoSession session, HashMap map)
                 throws AoException
   { // Map number should be 3, but since we do not check it now, let us continue

     // The application structure is read once from the session and used for every name lookup
     // below.
     ApplicationStructure asObj = session.getApplicationStructure();

     // from clause is mandatory!!!!
     Vector from = (Vector)map.get(FROM);
     // A query without FROM cannot be built. The method reports this and returns null instead of
     // throwing.
     if (from == null)
      { System.err.println("ERROR: From clause missing.");
        return null;
      }

     // Get all application elemets
     int size = from.size();
     if (size > 1)
      { System.err.println("WARNING: Selection from more than one element is "+
                           "currently not supported.");
      }

     // Only the first FROM entry is used, even after the warning about several elements.
     String element = (String)from.get(0);
     String upper = element.toUpperCase();
     ApplicationElement aeObj[] = null;
     InstanceElement ieObj[] = null;
     // An "IE." entry names one instance. It is written as the element name in square brackets
     // followed by the instance name, which may carry a version after ';'. The text after "IE." is
     // split at the brackets.
     if (upper.startsWith("IE."))
      { // An instance element was specified -> get the instance element in the next line
        String spec = element.substring(3,element.length());
        String aeName = StringUtilities.substring(StringUtilities.substring(spec,']',-1),'[',1);
        aeObj = getApplicationElements(asObj, aeName);
        if (aeObj == null)
         { System.err.println("ERROR: Application element <" + aeName + "> not found.");
           return null;
         }
        String ieName = StringUtilities.substring(element,']',1);

        // An exact name match is tried first. If it fails, the part before ';' is taken as the
        // instance name, and the part after it as a version pattern.
        InstanceElement ie = aeObj[0].getInstanceByName(ieName);
        if (ie == null)
         { // not directly found -> if valid check whether it contains any patterns
           String name = StringUtilities.substring(ieName,';',-1);
           // name.length()+1 skips the ';'. If ieName holds no ';', this expects the substring
           // helper to return a shorter name, or it reads past the end.
           String version = ieName.substring(name.length()+1);
           InstanceElementIterator ii = aeObj[0].getInstances(name);
           int count = ii.getCount();
           // A single instance with that name is taken without checking the version.
           if (count == 1)
            { ieObj = new InstanceElement[1];
              ieObj[0] = ii.nextOne();
            }
           else
            { // check all names and if they match the pattern in name + ';' + version
              // add all matching instances to the instance element array
              ApplicationAttribute aaVersion = aeObj[0].getAttributeByBaseName("version");
              Vector ieVec = new Vector();
              for (int i=0; i <count; i++)
               { ie = ii.nextOne();
                 NameValueUnit nvu = ie.getValue(aaVersion.getName());
                 // The last argument false is passed to Pattern.match for every version check.
                 // Instances whose version value matches the pattern are kept.
                 if (Pattern.match(OdsxHelper.ts_valueToString(nvu.value),
                                   version,
                                   false) == true)
                  { ieVec.add(ie);
                  }
               }

              if (ieVec.size() > 0)
               { ieObj = (InstanceElement[])ieVec.toArray(new InstanceElement[ieVec.size()]);
               }
            }
             
           // The instance iterator is a server-side object and is released once all instances have
           // been read.
           ii.destroy();
         }
        else
         { ieObj = new InstanceElement[1];
           ieObj[0] = ie;
         }

        if (ieObj == null)
         { System.err.println("ERROR: Instance element <" + element +
                              "> not found.");
           return null;
         }

        // With an instance given, aeObj is cleared, so the application elements found for it are
        // not used further.
        aeObj = null;
      }
     else
      { aeObj = getApplicationElements(asObj, element);
      }

     // Now get all attributes for selecting
     if (ieObj != null)
      { System.err.println("Instance selection is currently not supported.");
        return null;
      }
     else if (aeObj != null)
      { if (aeObj.length > 1)
         { System.err.println("Multi application element selection is currently not supported.");
           return null;
         }
      }
     else
      { System.err.println("ERROR: Application element <" + element + "> not found.");
        return null;
      }

     Vector select = (Vector)map.get(SELECT);

     QueryStructure ret  = new QueryStructure();
     // Without SELECT columns, the query asks for the element only: one AIDNameUnitId whose aaName
     // is left unset.
     if ((select != null) &&
         (select.size() != 0))
      { ret.anuSeq = getAIDNameUnitId(aeObj, select);
      }
     else
      { ret.anuSeq = new AIDNameUnitId[1];
        ret.anuSeq[0] = new AIDNameUnitId();
        ret.anuSeq[0].attr = new AIDName();
        ret.anuSeq[0].attr.aid = aeObj[0].getId();
      }

     Vector where  = (Vector)map.get(WHERE);
     if ((where != null) &&
         (where.size() != 0))
      { Vector selOp = new Vector();
        // selOp is filled during the walk over the WHERE tree, in step with the conditions added
        // to selValues.
        Vector selValues = getSelValue(aeObj, where, null, selOp);
        if ((selValues != null) &&
            (selValues.size() != 0))
         { ret.condSeq = (SelValue[])selValues
                                      .toArray(new SelValue[selValues.size()]);
         }
        if ((selOp != null) &&
            (selOp.size() != 0))
         { ret.operSeq = (SelOperator[])selOp
                                      .toArray(new SelOperator[selOp.size()]);
         }
      }

     return ret;
   }

  /**
   * Every non-empty group is wrapped in OPEN and CLOSE operators, so the nested Vectors from
   * parseConditions become bracketed operator sequences. selVal is created on the first call and
   * shared by all recursive calls.
   */
  protected Vector getSelValue(ApplicationElement[] aeObj, Vector where, Vector selVal, Vector selOp)
   { if (selVal == null) selVal = new Vector();

     int size = where.size();

     if (size > 0)
      { selOp.add(operatorList.get("("));
        // A group that starts with a String is a plain condition: field, operator, value.
        if (where.get(0) instanceof String)
         { // this must be a leave
           // Exactly three elements form one SelValue. An operator the maps do not know is
           // reported as a syntax error and adds no condition.
           if (size == 3)
            { String field = (String)where.get(0);
              String op = (String)where.get(1);
              String val = (String)where.get(2);
              if (operatorList.get(op) != null)
               { SelValue s = getSelValue(aeObj, field, op, val);
                 if (s != null)
                  { selVal.add(s);
                  }
                 else
                  { throw new RuntimeException("ERROR: Syntax error in where clause near -> "+
                                               field + " " + op + " " + val);
                  }
               }
              else
               { System.err.println("ERROR(2): Syntax error in where clause.");
               }
            }
           else if (size > 3)
            { if (operatorList.get(where.get(3)) != null)
               { // split off the first condition and its connecting operator
                 Vector vec = new Vector();
                 for (int i=0; i<3; i++)
                  { vec.add(where.get(0));
                    where.remove(0);
                  }

                 getSelValue(aeObj, vec, selVal, selOp);
                 selOp.add(operatorList.get(where.get(0)));
                 where.remove(0);
                 getSelValue(aeObj, where, selVal, selOp);
               }
              else
               { System.err.println("ERROR(3): Syntax error in where clause.");
               }
            }
           else
            { System.err.println("ERROR(4): Syntax error in where clause.");
            }
          }
         else
          { // this must be an operator
            // A group that starts with a nested Vector mixes sub-groups and connecting operators.
            // Strings are looked up as operators, and Vectors are walked recursively.
            for (int i=0; i<size; i++)
             { Object elem = where.get(i);
               if (elem instanceof String)
                { if (operatorList.get(elem) != null)
                   { selOp.add(operatorList.get(elem));
                   }
                  else
                    { System.err.println("ERROR(5): Syntax error in where clause.");
                    }
                }
               else
                { getSelValue(aeObj, (Vector)elem, selVal, selOp);
                }
             }
          }

        // The CLOSE is added even when no condition was produced, so OPEN and CLOSE always come in
        // pairs.
        selOp.add(operatorList.get(")"));
      }

     return selVal;
   }

  /**
   * Returns null when the opcode is unknown, when no attribute matches the field, or when any step
   * throws. The Throwable is printed and not passed on.
   */
  protected SelValue getSelValue(ApplicationElement[] aeObj, String field, String op, String val)
   { SelValue ret = null;

    try
     { SelOpcode opCode = (SelOpcode)operatorList.get(op);
       if (opCode != null)
        { ApplicationAttribute aarr[][] = getAttributes(aeObj, field);
          if (aarr != null)
           { ApplicationAttribute aa = null;
             int aeIndex = -1;

             // The first attribute found in any element is used. aeIndex records which element it
             // came from, so that element's id goes into the condition.
             for (int i=0; (aa == null)  && (i<aarr.length); i++)
              { if (aarr[i] != null)
                 { for (int j=0; (aa == null)  && (j<aarr[i].length); j++)
                    { aa = aarr[i][j];
                      aeIndex = i;
                    }
                 }
                else
                 { System.err.println("ERROR: Syntax error in where clause near -> "+
                                      field + " " + op + " " + val);
                 }
              }

             if (aa != null)
              { AIDNameValueUnitId nvu = new AIDNameValueUnitId();
                nvu.attr = new AIDName();
                nvu.attr.aid = aeObj[aeIndex].getId();
                nvu.attr.aaName = aa.getName();

                // The value text is parsed according to the attribute's own data type, so the same
                // text can give a string, number or date.
                TS_Union u = OdsxHelper.parseTS_Union(aa.getDataType(), val);
                ret = new SelValue(nvu,
                                   opCode,
                                   new TS_Value(u, (short)15));
              }
           }
        }
       else
        { System.err.println("ERROR: Unknown opcode in where clause.");
        }
     }
    catch(Throwable t)
     { t.printStackTrace();
     }

    return ret;
   }

  /**
   * Columns are resolved one by one, and their results are joined in the order the columns were
   * listed. A column that matches nothing is skipped. Null is returned only when no column
   * matched.
   */
  protected AIDNameUnitId[] getAIDNameUnitId(ApplicationElement[] aeObj, Vector colSpec)
   { AIDNameUnitId ret[] = null;

     Vector vec = new Vector();
     int size = colSpec.size();
     int count = 0;
     for (int i=0; i<size; i++)
      { AIDNameUnitId nui[] = getAIDNameUnitId(aeObj, (String)colSpec.get(i));
        if ((nui != null) &&
            (nui.length != 0))
         { count += nui.length;
           vec.add(nui);
         } 
      }

     // Now build the return value
     if ((vec.size() > 0) && (count > 0))
      { ret = new AIDNameUnitId[count];
        count = 0;
        size = vec.size();
        for (int i=0; i<size; i++)
         { AIDNameUnitId nui[] = (AIDNameUnitId[])vec.get(i);
           System.arraycopy(nui, 0, ret, count, nui.length);
           count += nui.length;
         }
      }

     return ret;
   }

  /**
   * One spec can match several attributes in each element, for example through a base attribute.
   * Each match becomes its own column. Exceptions from one element are ignored so the other
   * elements are still tried.
   */
  protected AIDNameUnitId[] getAIDNameUnitId(ApplicationElement[] aeObj, String spec)
   { AIDNameUnitId[] ret = null;
     AIDNameUnitId aid = null;
     Vector vec = new Vector();

     int alen = aeObj.length;
     for (int i=0; i<alen; i++)
      { try
        { ApplicationAttribute[] aa = getApplicationAttributes(aeObj[i], spec);
  
          if ((aa != null) && (aa.length > 0))
           { T_LONGLONG aeId = aeObj[i].getId();
  
             int rlen = aa.length;
             for (int j=0; j<rlen; j++)
              { aid = new AIDNameUnitId();
                aid.attr = new AIDName();
                aid.attr.aid = aeId;
                aid.attr.aaName = aa[j].getName();
                vec.add(aid);
              }
           }
          else
           { System.out.println("ERROR: Syntax error in select statement near -> "+spec);
           }
        }
       catch(Throwable t)
        { // ok
        }
      }

     if (vec.size() > 0)
      { ret = (AIDNameUnitId[])vec.toArray(new AIDNameUnitId[vec.size()]);
      }

     return ret;
   }
  
  /**
   * Each instance is mapped to its application element before the attributes are looked up.
   */
  protected ApplicationAttribute[][] getAttributes(InstanceElement[] ieObj, String spec)
              throws AoException
   { ApplicationElement[] aeObj = new ApplicationElement[ieObj.length];
     int size = ieObj.length;
     for (int i=0; i<size; i++)
      { aeObj[i] = ieObj[i].getApplicationElement();
      }

     return getAttributes(aeObj, spec);
   }
  
  /**
   * The result has one row for each element, in the same order. A row is null when that element
   * has no attribute matching spec.
   */
  protected ApplicationAttribute[][] getAttributes(ApplicationElement[] aeObj, String spec)
              throws AoException
   { ApplicationAttribute[][] ret = new ApplicationAttribute[aeObj.length][];

     int size = aeObj.length;
     for (int i=0; i<size; i++)
      { ret[i] = getApplicationAttributes(aeObj[i], spec);
      }

     return ret;
   }

  /**
   * Lookup order: the name as an application attribute first, then "BA." as a base attribute name,
   * then "AA." as an application attribute name. Any exception in a step only moves on to the next
   * one.
   */
  protected ApplicationAttribute[] getApplicationAttributes(ApplicationElement aeObj,
                                                            String spec)
               throws AoException
   { ApplicationAttribute ret[] = null;

     // first try to do it as an application attribute
     try
      { ApplicationAttribute arr[] = aeObj.getAttributes(spec);
        if ((arr != null) && (arr.length != 0))
         { ret = arr;
         }
      }
     catch(Throwable t)
      { // OK
      }

     // if not successful logic does: BaseElement.Attribute
     if (ret == null)
      { String upper = spec.toUpperCase();
        // "BA." is matched ignoring case, but the name after it keeps its original spelling.
        if (upper.startsWith("BA."))
         { // EXAMPLE ba.MimeType -> application attribute must have this
           //                        attached
           String type = spec.substring(3,spec.length());
           try
            { BaseElement beObj = aeObj.getBaseElement();
              BaseAttribute arr[] = beObj.getAttributes(type);
              if ((arr != null) && (arr.length != 0))
               { Vector vec = new Vector();
                 int size = arr.length;
                 for (int i=0; i<size; i++)
                  { vec.add(aeObj.getAttributeByBaseName(arr[i].getName()));
                  }

                 if (vec.size() > 0)
                  { ret = (ApplicationAttribute[])vec.toArray(new ApplicationAttribute[vec.size()]);
                  }
               }
            }
           catch(Throwable tBE)
            { // try to get attributes the same way as application attribute
              // If base-element lookup throws, the name after "BA." is tried as an application
              // attribute name.
              ret = getApplicationAttributes(aeObj, type);
            }
         }
        else if (upper.startsWith("AA."))

         { // EXAMPLE aa.MimeType -> application attribute with this name
           String name = spec.substring(3,spec.length());

           ret = getApplicationAttributes(aeObj, name);
         }
      }

     // all failed? return null
     if ((ret != null) && (ret.length == 0))
      { ret = null;
      }

     return ret;
   }

  /**
   * Same order as for attributes: the name as an application element, then "BE." selects every
   * element of that base type, and "AE." strips the prefix and tries again.
   */
  protected ApplicationElement[] getApplicationElements(ApplicationStructure asObj, String spec)
               throws AoException
   { ApplicationElement[] ret = null;

     // first try to do it as an application element
     try
      { ApplicationElement[] arr = asObj.getElements(spec);
        if ((arr != null) && (arr.length != 0))
         { ret = arr;
         }
      }
     catch(Throwable t)
      { // OK
      }

     // if not successful logic does: BaseElement.xy select
     // all application elements with base element xy
     // or even select only specific elements
     if (ret == null)
      { String upper = spec.toUpperCase();
        if (upper.startsWith("BE."))
         { // EXAMPLE BE.Text -> get all application elements with base element Text
           String type = spec.substring(3,spec.length());

           try
            { ret = asObj.getElementsByBaseType(type);
            }
           catch(Throwable tBE)
            { // try to get elements the same way as application element
              // If base-type lookup throws, the name after "BE." is tried as an application
              // element name.
              ret = getApplicationElements(asObj, type);
            }
         }
        else if (upper.startsWith("AE."))

         { // EXAMPLE AE.AoTest -> get all application elements with app. element AoTest
           String name = spec.substring(3,spec.length());

           ret = getApplicationElements(asObj, name);
         }
      }

     // all failed? return null
     if ((ret != null) && (ret.length == 0))
      { ret = null;
      }

     return ret;
   }

  /** Returns the select statement for the passed query structure. The
   *  select statement names base attributes where available and
   *  application attributes otherwise.
   */
  public String getSelectStatement(AoSession session, QueryStructure query) throws AoException
   { ApplicationStructure asObj = session.getApplicationStructure();
     // get string for select-clause and the from clause

     StringBuffer ret = new StringBuffer();

     // columns
     ret.append("SELECT ");

     // Element names collected here make up the FROM clause. FwkSortedArray keeps them in its own
     // order, not the order of the columns.
     FwkSortedArray aeElem = new FwkSortedArray();

     if ((query.anuSeq != null) &&
         (query.anuSeq.length != 0))
      { int size = query.anuSeq.length;
        for (int i=0; i<size; i++)
         { AIDNameUnitId nui = query.anuSeq[i];

           ApplicationElement aeObj = asObj.getElementById(nui.attr.aid);
           // Some separation string
           if (i != 0)
            { ret.append(", ");
            }

           // Add columns
           String name = aeObj.getName();
           aeElem.add(name);

           // A column without an attribute name still puts its element into FROM, but adds no
           // column text.
           if ((nui.attr.aaName != null) &&
               (nui.attr.aaName.length() != 0))
            { try
               { // first check whether this is available as BaseAttribute
                 // A base attribute name is preferred. If the attribute has none, or a lookup
                 // throws, the application attribute name with "AA." is used.
                 ApplicationAttribute aaObj = aeObj.getAttributeByName(nui.attr.aaName);
                 BaseAttribute baObj = aaObj.getBaseAttribute();
                 ret.append("BA."+baObj.getName());
               }
              catch(Throwable t)
               { // Since there is no BaseAttribute for the app. attr. add it as this
                 ret.append("AA."+nui.attr.aaName);
               }
            }
         }
      }

     // from clause
     int size = aeElem.size();
     if (size > 0)
      { ret.append(" FROM ");
      }
     for (int i=0; i<size; i++)
      { if (i != 0)
         { ret.append(", ");
         }
        ret.append(aeElem.get(i));
      }

     // With no operator sequence, an OPEN/CLOSE pair stands in so the loop below still has a frame
     // to walk.
     SelOperator operator[] = query.operSeq;
     if ((operator == null) ||
         (operator.length == 0))
      { operator = new SelOperator[2];
        operator[0] = SelOperator.OPEN;
        operator[1] = SelOperator.CLOSE;
      }
     int opSize = operator.length;

     if ((query.condSeq != null) &&
         (query.condSeq.length != 0))
      { SelValue[] selValue =query.condSeq;
        size = query.condSeq.length;

        ret.append(" WHERE ");
             
        int selCount = 0;
        boolean condNext = true;

        for (int i=0; i<opSize; i++)
         { if (operator[i] == SelOperator.OPEN)
            { ret.append("(");
              condNext = true;
            }
           else
            { // A condition is written before a CLOSE, AND or OR that follows an OPEN or an
              // operator.
              if (condNext && (selCount < size) && (operator[i] != SelOperator.NOT))
               { ret.append(getConditionString(asObj, selValue[selCount++]));
               }
              condNext = (operator[i] != SelOperator.CLOSE);

              // The operator after a condition is written with the spelling from operatorInvList,
              // padded with blanks.
              String key = (String)operatorInvList.get(operator[i]);
              if (key != null)
               { ret.append(condNext ? " " + key + " " : key);
               }
            }
         }
      }

     return ret.toString();
   }

  public String getConditionString(ApplicationStructure asObj, SelValue selValue)
   { StringBuffer ret = new StringBuffer();

     // Conditions whose opcode has no text form are reported and give an empty string.
     if (operatorInvList.get(selValue.oper) != null)
      { try
         { String aaName = selValue.attr.attr.aaName;
           // use the application attribute name as app.attr. entry
           ApplicationElement aeObj = asObj.getElementById(selValue.attr.attr.aid);
           ApplicationAttribute aaObj = aeObj.getAttributeByName(aaName);
           String baName = null;
           // A missing base attribute is expected here. The name then falls back to "AA." plus the
           // application attribute name.
           try
            { BaseAttribute baObj = aaObj.getBaseAttribute();
              baName = baObj.getName();
            }
           catch(Throwable tBA)
            { // do nothing
            }

           if (baName != null)
            { ret.append("BA."+baName);
            }
           else
            { ret.append("AA."+aaName);
            }
         }
        catch(Throwable t)
         { t.printStackTrace();
         }
        ret.append(" " + operatorInvList.get(selValue.oper) + " ");
        ret.append(OdsxHelper.ts_valueToString(selValue.value));
      }
     else
      { System.out.println("ERROR: Unknown operation <"+selValue.oper+">");
      }

     return ret.toString();
   }


  /**
   * The first result row sets the number of columns and their names. Later rows are assumed to
   * have at least as many attribute values.
   */
  public static void printElemResultSet(PrintStream out, ElemResultSet elemRes[])
   { if ((elemRes != null) && (elemRes.length > 0))
      { ResultColumn cols[] = new ResultColumn[elemRes[0].attrValues.length];
  
        for(int j=0; j<elemRes[0].attrValues.length; j++)
         { cols[j] = new ResultColumn(elemRes[0].attrValues[j].attrValues.valName);
         }
  
        for (int i=0; i<elemRes.length; i++)
         { for (int j=0; j<elemRes[i].attrValues.length; j++)
            { TS_UnionSeq union = elemRes[i].attrValues[j].attrValues.value.u;
              String sArr[] = null;
              // Each value sequence is turned into strings according to its union discriminator.
              // Types without a case give null, and their column gets no entries from this row.
              if ((union != null) && (union.discriminator() != null))
               { try
                  { switch (union.discriminator().value())
                     { case DataType._DT_STRING:
                            sArr = union.stringVal();
                            break;

                       case DataType._DT_SHORT:
                            {
                              short farr[] = union.shortVal();
                              sArr = new String[farr.length];
                              for (int x=0; x<farr.length; x++)
                               { sArr[x] = "" + farr[x];
                               }
                            }
                            break;

                       case DataType._DT_FLOAT:
                            {
                              float farr[] = union.floatVal();
                              sArr = new String[farr.length];
                              for (int x=0; x<farr.length; x++)
                               { sArr[x] = "" + farr[x];
                               }
                            }
                            break;

                       case DataType._DT_BOOLEAN:
                            {
                              boolean barr[] = union.booleanVal();
                              sArr = new String[barr.length];
                              for (int x=0; x<barr.length; x++)
                               { sArr[x] = "" + barr[x];
                               }
                            }
                            break;

                       case DataType._DT_BYTE:
                            {
                              byte barr[] = union.byteVal();
                              sArr = new String[barr.length];
                              for (int x=0; x<barr.length; x++)
                               { sArr[x] = Integer.toString(barr[x], 16);
                               }
                            }
                            break;

                       case DataType._DT_LONG:
                            {
                              int larr[] = union.longVal();
                              sArr = new String[larr.length];
                              for (int x=0; x<larr.length; x++)
                               { sArr[x] = "" + larr[x];
                               }
                            }
                            break;

                       case DataType._DT_DOUBLE:
                            {
                              double larr[] = union.doubleVal();
                              sArr = new String[larr.length];
                              for (int x=0; x<larr.length; x++)
                               { sArr[x] = "" + larr[x];
                               }
                            }
                            break;

                       case DataType._DT_LONGLONG:
                            {
                              T_LONGLONG larr[] = union.longlongVal();
                              sArr = new String[larr.length];
                              for (int x=0; x<larr.length; x++)
                               { sArr[x] = "" + OdsxHelper.t_longlongToString(larr[x]);
                               }
                            }
                            break;

                       case DataType._DT_DATE:
                            sArr = union.dateVal();
                            break;

                       case DataType._DT_COMPLEX:
                            {
                              T_COMPLEX larr[] = union.complexVal();
                              sArr = new String[larr.length];
                              for (int x=0; x<larr.length; x++)
                               { sArr[x] = OdsxHelper.t_complexToString(larr[x]);
                               }
                            }
                            break;

                       case DataType._DT_DCOMPLEX:
                            {
                              T_DCOMPLEX larr[] = union.dcomplexVal();
                              sArr = new String[larr.length];
                              for (int x=0; x<larr.length; x++)
                               { sArr[x] = OdsxHelper.t_dcomplexToString(larr[x]);
                               }
                            }
                            break;

                       case DataType._DT_BYTESTR:
                       case DataType._DT_EXTERNALREFERENCE:
                       default:
                            sArr = null;
                     }
                  }
                 catch(Throwable t)
                  { // do nothing
                  }
               }

              if ((sArr != null) && (sArr.length > 0))
               { for (int x=0; x<sArr.length; x++)
                  { cols[j].add(sArr[x]);
                  }
               }
            }
         }
  
        printCols(out, cols);
      }
   }

  public static void showElemResultSet(ElemResultSet elemRes[])
   { printElemResultSet(System.out, elemRes);
   }


  /** Displays the columns and its rows.
   *
   *  @param out  Is the stream to print to.
   *  @param cols Are the columns to be displayed.
   */
  public static void printCols(PrintStream out, ResultColumn[] cols)
   { if ((cols != null) && (cols.length > 0))
      { StringBuffer ret = new StringBuffer("| ");

        // first add column headers
        for(int i=0; i<cols.length; i++)
         { ret.append(cols[i].getName() + " | ");
         }

        // line seperation
        ret.append("\n");

        // The rule is two characters shorter than the header line, because of the trailing blank
        // and the newline just appended.
        char[] sep = new char[ret.length() - 2];
        Arrays.fill(sep, '-');
        ret.insert(0,new String(sep)+"\n");
        ret.append(new String(sep));

        // Row count is taken from the longest column; a column with fewer values gets blank cells.
        int size = cols[0].size();
        for (int i=1; i<cols.length; i++)
         { size = Math.max(size, cols[i].size());
         }
        for (int j=0; j<size; j++)
         { ret.append("\n| ");
           for(int i=0; i<cols.length; i++)
            { ret.append((j < cols[i].size() ? cols[i].get(j) : ResultColumn.SPACES.substring(0, cols[i].maxLen)) + " | ");
            }
         }

        ret.append("\n" + new String(sep));
        out.println(ret);
      }
   }

  public static void main(String args[])
   { String[] arr = new String[args.length+2];
     // Two options are added after the user's arguments, so the container starts without prompting
     // for a password.
     if (args.length > 0) System.arraycopy(args, 0, arr, 0, args.length);
     arr[arr.length-2] = "-Odsx.NewSession.AskForPassword";
     arr[arr.length-1] = "false";
     FwkContainer.initialize(arr);

     OdsxSelectConvert parser = new OdsxSelectConvert();
     // A parse of a fixed statement is printed first as a sample. "or" and "using" are kept as
     // plain tokens in the WHERE vector, because only single operator characters and IN are
     // treated as operators.
     HashMap map = parser.parse("select ba.id, ba.name from be.AoTest where ba.name = 'WAL*' or ba.name = '*0' using ATF/Target");
     System.out.println(map);

     final String PROMPT = "HQL> ";
     System.out.print(PROMPT);
     BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
     HQL hql = new HQL();
     boolean stop = false;
     // Each statement read is executed; the loop ends at the end of the input or after Exit. The
     // message of a failing statement is printed and the loop goes on.
     while (stop == false)
      { try
         { CommandInterface cmd = hql.readFrom(in);
           stop = (cmd == null);
           if (cmd != null && cmd.execute())
             cmd.terminateExecution();
           stop = stop || hql.isInterrupted();
         }
        catch(Throwable t)
         { hql.err.println(t.getMessage());
         }
        if (!stop) System.out.print(PROMPT);
      }

     System.exit(0);
   }

 }
