/*
 * Parses a SELECT statement into clause token lists, turns them into an ODS QueryStructure by
 * resolving names against the session's application structure, runs it through
 * ApplElemAccess.getInstances, and can also print a query back as text. parseParams calls parse,
 * which walks one StringTokenizer through parseSelect and the clause parsers. These parsers share
 * the lastToken and upperToken cursor and store Vectors under SELECT, FROM, WHERE, USING, REFTO
 * and the redirect keys. execute then calls getResultSet, which picks the session, runs any nested
 * select in REFTO through getElemIds, builds the query with getQueryStructure and caches the
 * result.
 */
package com.calvato.odsx.hql;

import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.FwkPropertyGroup;
import com.calvato.fwk.FwkSortedArray;
import com.calvato.fwk.util.Pattern;
import com.calvato.fwk.util.StringUtilities;
import com.calvato.interfaces.odsx.OdsxSessionInterface;
import com.calvato.odsx.OdsxHelper;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import org.cytavex.ods.AIDName;
import org.cytavex.ods.AIDNameUnitId;
import org.cytavex.ods.AIDNameValueUnitId;
import org.cytavex.ods.AoException;
import org.cytavex.ods.AoSession;
import org.cytavex.ods.ApplElemAccess;
import org.cytavex.ods.ApplicationAttribute;
import org.cytavex.ods.ApplicationElement;
import org.cytavex.ods.ApplicationRelation;
import org.cytavex.ods.ApplicationStructure;
import org.cytavex.ods.BaseAttribute;
import org.cytavex.ods.BaseElement;
import org.cytavex.ods.DataType;
import org.cytavex.ods.ElemId;
import org.cytavex.ods.ElemResultSet;
import org.cytavex.ods.InstanceElement;
import org.cytavex.ods.InstanceElementIterator;
import org.cytavex.ods.NameValueUnit;
import org.cytavex.ods.QueryStructure;
import org.cytavex.ods.SelOpcode;
import org.cytavex.ods.SelOperator;
import org.cytavex.ods.SelOrder;
import org.cytavex.ods.SelValue;
import org.cytavex.ods.TS_Union;
import org.cytavex.ods.TS_UnionSeq;
import org.cytavex.ods.TS_Value;
import org.cytavex.ods.T_COMPLEX;
import org.cytavex.ods.T_DCOMPLEX;
import org.cytavex.ods.T_LONGLONG;

/**
 * Extends Cmd and uses its fields hql, keys, result, commandString and streamOpened. keys holds
 * the parsed clause map from parseParams until getResultSet reads it, and result caches the query
 * outcome so that a second getResultSet call does not query again.
 */
public class CmdSelect extends Cmd
{
    static final public String version = "$Revision: 1.10 $";

    public String getVersion()
           { return "$Revision: 1.10 $"; }

    /**
     * Clause keywords are compared with the upper-cased token, so select, Select and SELECT all
     * match. The same strings are the keys under which each clause's token Vector is stored in the
     * FwkPropertyGroup.
     */
    static final public String SELECT = "SELECT";
    static final public String FROM   = "FROM";
    static final public String WHERE  = "WHERE";
    static final public String USING  = "USING";
    static final public String REFTO  = "REFTO";

    /**
     * BRACES is part of the tokenizer's delimiter set, so each of these characters arrives as a
     * one-character token. The clause parsers drop them from plain token lists.
     */
    static final protected String BRACES      = "(){}";
    /**
     * OPENBRACES and CLOSEBRACES are paired by position, and parseBraces relies on that: index 0
     * pairs '(' with ')', 1 pairs '{' with '}', and 2 pairs '[' with ']'. '[' and ']' are not
     * delimiters, so they only show up as the first character of a longer token.
     */
    static final protected String OPENBRACES  = "({[";
    static final protected String CLOSEBRACES = ")}]";
    /**
     * Each operator character is its own delimiter token, so '>=' reaches the parser as '>' and
     * then '=', and handleParsedOperator joins the two again.
     */
    static final protected String OPERATORS   = "<>=!&|";

    /**
     * operatorList maps statement text either to a SelOperator (joins and brackets) or to a
     * SelOpcode (comparisons), so each lookup site casts to the type it expects. operatorInvList
     * maps back for printing. Because EQ is put twice, the later '=' is the text it prints.
     */
    static final protected HashMap operatorList    = new HashMap();
    static final protected HashMap operatorInvList = new HashMap();
    /**
     * Whitespace, both quote characters and the comma. These come back as tokens: a quote starts
     * parseString and the rest are skipped, which is how commas separate column names.
     */
    static final protected String  DELIMITER = " \t\n\r'\",";

    static
    {
        // Word operators are listed only in all-upper and all-lower case, and map lookups are
        // exact string matches.
        operatorList.put("&&",    SelOperator.AND   );
        operatorList.put("AND",   SelOperator.AND   );
        operatorList.put("and",   SelOperator.AND   );
        operatorList.put("||",    SelOperator.OR    );
        operatorList.put("OR",    SelOperator.OR    );
        operatorList.put("or",    SelOperator.OR    );
        operatorList.put("!",     SelOperator.NOT   );
        // Round and square brackets both map to OPEN and CLOSE.
        operatorList.put("(",     SelOperator.OPEN  );
        operatorList.put("[",     SelOperator.OPEN  );
        operatorList.put(")",     SelOperator.CLOSE );
        operatorList.put("]",     SelOperator.CLOSE );
        operatorList.put("==",    SelOpcode.EQ      );
        operatorList.put("=",     SelOpcode.EQ      );
        operatorList.put(">",     SelOpcode.GT      );
        operatorList.put(">=",    SelOpcode.GTE     );
        operatorList.put("<",     SelOpcode.LT      );
        operatorList.put("<=",    SelOpcode.LTE     );
        operatorList.put("LIKE",  SelOpcode.LIKE    );
        // '!IN' never arrives as a single token. parseConditions forms it by replacing a preceding
        // '!' entry when it meets IN.
        operatorList.put("IN",    SelOpcode.INSET   );
        operatorList.put("!IN",   SelOpcode.NOTINSET);
        operatorList.put("!=",    SelOpcode.NEQ     );

        operatorInvList.put(SelOperator.AND,      "&&"  );
        operatorInvList.put(SelOperator.OR,       "||"  );
        operatorInvList.put(SelOperator.NOT,      "!"   );
        operatorInvList.put(SelOperator.OPEN,     "("   );
        operatorInvList.put(SelOperator.CLOSE,    ")"   );
        operatorInvList.put(SelOpcode.EQ,         "=="  );
        operatorInvList.put(SelOpcode.EQ,         "="   );
        operatorInvList.put(SelOpcode.GT,         ">"   );
        operatorInvList.put(SelOpcode.GTE,        ">="  );
        operatorInvList.put(SelOpcode.LT,         "<"   );
        operatorInvList.put(SelOpcode.LTE,        "<="  );
        operatorInvList.put(SelOpcode.LIKE,       "LIKE");
        operatorInvList.put(SelOpcode.INSET,      "IN"  );
        operatorInvList.put(SelOpcode.NOTINSET,   "!IN" );
        operatorInvList.put(SelOpcode.NEQ,        "!="  );
    };

    /**
     * The help text may come from the property HQL.Help.CmdSelect. Static initializers run in
     * source order, so this assignment runs before the block below, which builds a built-in text
     * only when the property is unset.
     */
    static protected String help = FwkPropertyBus.getProperty("HQL.Help.CmdSelect", (String) null);
    static
    {
        if (help == null)
        {
            StringBuffer buf = new StringBuffer();
            // OdsxHelper.deLang chooses the German text; otherwise the shorter English one is
            // used.
            if (OdsxHelper.deLang)
            {
                // The German help covers the clause layout, the ba. and be. prefixes, case
                // handling, the comparison operators, AND and OR joins, parentheses and the
                // optional USING session.
                buf.append("Der SELECT Befehl listet die den Bedingungen entsprechenden\n");
                buf.append("Werte der selektierten Attribute eines Elementes auf.\n");
                buf.append("\n");
                buf.append("Der Befehl ist folgenderma\u00dfen aufgebaut:\n");
                buf.append("select <Attribute1, Attribute2,..> from <Element> \n");
                buf.append("where <Bedingungen f\u00fcr Attribute> using <Service>;\n");
                buf.append("\n");
                buf.append("Beispiel:\n");
                buf.append("Select ba.id, ba.name, ba.version from be.aotest where\n");
                buf.append("(ba.id >= 200 and ba.name = S*) and ba.version = 1;\n");
                buf.append("\n");
                buf.append("Der Praefix  ba. signalisiert, dass ein BasisAttribute verwendet wird,\n");
                buf.append("waehrend be. ein BasisElement angibt. Praefix, die andere Elemente\n");
                buf.append("beschreiben sind ebenso m\u00f6glich (aa., ae., ia., ie.).\n");
                buf.append("\n");
                buf.append("Allgemein:\n");
                buf.append("Der Befehl wird prinzipiell case-insensitive bearbeitet.\n");
                buf.append("Kontextabh\u00e4ngige Element sind hiervon ausgeschlossen. Sind Teile\n");
                buf.append("des Statements vom Datenbestand abh\u00e4ngig, so muss hier die\n");
                buf.append("Schreibweise genau beachtet werden.\n");
                buf.append("\n");
                buf.append("Angabe der Attribute:\n");
                buf.append("Es muss mindestens ein Attribut angegeben werden. Mehrere werden\n");
                buf.append("durch ein Komma getrennt (siehe Beispiel). Die Ausgabe ist abhaengig\n");
                buf.append("von der Reihenfolge der aufgelisteten Attribute. \n");
                buf.append("\n");
                buf.append("Angabe der Elemente:\n");
                buf.append("Es ist nur die Eingabe eines Elementes moeglich.\n");
                buf.append("\n");
                buf.append("Angabe von Bedingungen:\n");
                buf.append(" sind optional. Sie werden durch den where Befehl angefuehrt.\n");
                buf.append("Innerhalb eines Wertes (ba.id >= 200) sind folgende Operatoren moeglich:\n");
                buf.append("\n");
                buf.append("'='   ba.name =  S*; Jedes Attribut welches mit S beginnt\n");
                buf.append("'<='  ba.id   <= 10;\n");
                buf.append("'>='  ba.id   >= 10;\n");
                buf.append("'<'   ba.id   <  10;\n");
                buf.append("'>'   ba.id   >  10;\n");
                buf.append("'!='  ba.id   != 10;\n");
                buf.append("\n");
                buf.append("Mehrere Werte k\u00f6nnen durch folgende Operatoren verknuepft werden:\n");
                buf.append("\n");
                buf.append("'&&',  'AND',  'and'    fuer 'und'\n");
                buf.append("'||',  'OR' ,  'or'     fuer 'oder'\n");
                buf.append("\n");
                buf.append("Zum Verschachteln der Werte sind  ' ( , ) ' zulaessig.\n");
                buf.append("\n");
                buf.append("Der using  Term:\n");
                buf.append("Die using Anweisung ist optional. Bei mehreren geoeffneten\n");
                buf.append("services, lawsst sich derjenige angeben der benutzt werden\n");
                buf.append("soll. Fehlt der using Teil, so wird die zuletzt benutzte\n");
                buf.append("Session verwendet.\n");
            }
            else
            {
                buf.append("The SELECT statement is like a SQL statement.\n\n");
                buf.append("Example:\n");
                buf.append("Select ba.id from be.AoTest where ba.id < 10 using ATF/Target; \n\n");
                buf.append("The prefix ba. signals that a BasisAttribute should be used.\n");
                buf.append("The prefix be. signals that a BasisElement should be used.\n");
                buf.append("There are more prefix available for other elements (aa., ae., ia., ie.). \n");
                buf.append("The statement is caseinsensitive. \n");
                buf.append("Context dependent element should be used as they appear in database.\n");
                buf.append("The USING part is optional.\n");
                buf.append("If you ommit the USING part, the interpreter will try to find the\n");
                buf.append("last used session.");
            }
            // The text is stored in a static field, so every CmdSelect instance shares it.
            help = buf.toString();
        }
    };

    /**
     * Registers the shared help text and the command name Select with the Cmd base class.
     */
    public CmdSelect()
    {
        setDescription(help);
        setCreationDate("$Date: 2007/06/28 06:50:10 $");
        setName("Select");
    }

    /**
     * Cursor shared by all parse methods: lastToken is the latest raw token and upperToken is its
     * upper-case copy. parseConditions, parseString and parseBraces read lastToken on entry to
     * learn which token opened them, so the caller must leave the opening token there. Because
     * these are instance fields, one CmdSelect can run only one parse at a time.
     */
    protected String lastToken;
    protected String upperToken;

    /**
     * Advances the tokenizer and updates both cursor fields together, so upperToken always matches
     * lastToken. StringTokenizer.nextToken throws NoSuchElementException at the end of input,
     * which is why each caller checks hasMoreTokens first.
     */
    protected String getToken(StringTokenizer st)
    {
        lastToken = st.nextToken();
        upperToken = lastToken.toUpperCase();
        return lastToken;
    }

    /**
     * Delimiters are returned as tokens (third argument true), so quotes, braces and operators can
     * drive the parsers. Tokens before the first SELECT are ignored. parseSelect and the clause
     * parsers it calls consume the rest of the input, so the loop ends after one statement. For
     * 'select ba.id from be.AoTest where ba.id < 10' the result holds SELECT=[ba.id],
     * FROM=[be.AoTest] and WHERE=[ba.id, <, 10].
     */
    public FwkPropertyGroup parse(String statement)
    {
        FwkPropertyGroup ret = new FwkPropertyGroup();
        StringTokenizer st = new StringTokenizer(statement, DELIMITER + OPERATORS + BRACES, true);
        while (st.hasMoreTokens())
        {
            lastToken = getToken(st);
            if (upperToken.equals(SELECT))
                parseSelect(st, ret);
        }
        return ret;
    }

    /**
     * Collects column specs until a clause keyword appears, then hands the tokenizer to that
     * clause's parser. The clause parsers return only at end of input, so no more columns are
     * gathered once FROM, WHERE, REFTO or USING is seen. Whitespace, commas and braces are
     * dropped, so 'a, b' yields [a, b].
     */
    protected void parseSelect(StringTokenizer st, FwkPropertyGroup map)
    {
        Vector ret = new Vector();
        while (st.hasMoreTokens())
        {
            lastToken = getToken(st);
            if (upperToken.equals(FROM))
            {
                parseFrom(st, map);
            }
            else if (upperToken.equals(WHERE))
            {
                parseWhere(st, map);
            }
            else if (upperToken.equals(REFTO))
            {
                parseRefTo(st, map);
            }
            else if (upperToken.equals(USING))
            {
                parseUsing(st, map);
            }
            else
            {
                // A quote token starts a quoted spec. parseString returns the text between the
                // quotes as a single entry, spaces included.
                if ((lastToken.charAt(0) == '\'') || (lastToken.charAt(0) == '"'))
                {
                    ret.add(parseString(st));
                }
                else if ((DELIMITER.indexOf(lastToken) < 0) && ((BRACES.indexOf(lastToken) < 0)))
                {
                    ret.add(lastToken);
                }
            }
        }
        // An empty list is not stored, so getQueryStructure finds no SELECT key and falls back to
        // the id column.
        if (ret.size() > 0)
            map.put(SELECT, ret);
    }

    /**
     * Gathers element names after FROM and also recognises output redirection. For example, 'from
     * be.AoTest 2>> err.txt' leaves FROM=[be.AoTest] and stores [err.txt] under '2>>'. After the
     * redirect target the loop goes on, and later plain tokens join the FROM list again.
     */
    protected void parseFrom(StringTokenizer st, FwkPropertyGroup map)
    {
        Vector ret = new Vector();
        while (st.hasMoreTokens())
        {
            lastToken = getToken(st);
            if (upperToken.equals(WHERE))
            {
                parseWhere(st, map);
            }
            else if (upperToken.equals(REFTO))
            {
                parseRefTo(st, map);
            }
            else if (upperToken.equals(USING))
            {
                parseUsing(st, map);
            }
            else
            {
                if ((lastToken.charAt(0) == '\'') || (lastToken.charAt(0) == '"'))
                {
                    ret.add(parseString(st));
                }
                else if (upperToken.equals(">") || upperToken.equals("2>") ||
                         upperToken.equals(">>") || upperToken.equals("2>>"))
                {
                    // A stream number typed before '>' was collected as an ordinary token. A '2'
                    // is removed and switches the key to the error stream form; a '1' is removed
                    // and means standard output. For '2>>', parseStream starts with the key '2>'
                    // and appends the second '>' that it reads.
                    if ((ret.size() > 0) && ret.get(ret.size() - 1).equals("2"))
                    {
                        ret.remove(ret.size() - 1);
                        parseStream(st, "2" + upperToken, map);
                    }
                    else if ((ret.size() > 0) && ret.get(ret.size() - 1).equals("1"))
                    {
                        ret.remove(ret.size() - 1);
                        parseStream(st, upperToken, map);
                    }
                    else
                    {
                        parseStream(st, upperToken, map);
                    }
                }
                else if ((DELIMITER.indexOf(lastToken) < 0) && ((BRACES.indexOf(lastToken) < 0)))
                {
                    ret.add(lastToken);
                }
            }
        }
        // FROM is stored only when names were collected. getQueryStructure rejects both a missing
        // FROM and more than one name.
        if (ret.size() > 0)
            map.put(FROM, ret);
    }

    /**
     * Collects the session name after USING; getResultSet passes only the first entry to
     * hql.getSession. A WHERE after USING is parsed as usual, and redirects are handled as in
     * parseFrom. REFTO is not a keyword here, so it would be stored as a name.
     */
    protected void parseUsing(StringTokenizer st, FwkPropertyGroup map)
    {
        Vector ret = new Vector();
        while (st.hasMoreTokens())
        {
            lastToken = getToken(st);
            if (upperToken.equals(WHERE))
            {
                parseWhere(st, map);
            }
            else if (upperToken.equals(">") || upperToken.equals("2>") ||
                     upperToken.equals(">>") || upperToken.equals("2>>"))
            {
                if ((ret.size() > 0) && ret.get(ret.size() - 1).equals("2"))
                {
                    ret.remove(ret.size() - 1);
                    parseStream(st, "2" + upperToken, map);
                }
                else if ((ret.size() > 0) && ret.get(ret.size() - 1).equals("1"))
                {
                    ret.remove(ret.size() - 1);
                    parseStream(st, upperToken, map);
                }
                else
                {
                    parseStream(st, upperToken, map);
                }
            }
            else
            {
                if ((lastToken.charAt(0) == '\'') || (lastToken.charAt(0) == '"'))
                {
                    ret.add(parseString(st));
                }
                else if ((DELIMITER.indexOf(lastToken) < 0) && ((BRACES.indexOf(lastToken) < 0)))
                {
                    ret.add(lastToken);
                }
            }
        }
        if (ret.size() > 0)
            map.put(USING, ret);
    }

    /**
     * Collects the related-instance reference after REFTO in one of three shapes. 'refto 12 34' or
     * 'refto 12, 34' give [12, 34]. 'refto (12,34)' gives the single entry '12,34', which
     * getQueryStructure splits at the comma. 'refto (select ...)' gives one string that starts
     * with the nested statement, and getResultSet runs that statement first.
     */
    protected void parseRefTo(StringTokenizer st, FwkPropertyGroup map)
    {
        Vector ret = new Vector();
        char firstChar;
        while (st.hasMoreTokens())
        {
            lastToken = getToken(st);
            // firstChar is read before the keyword checks. StringTokenizer never returns an empty
            // token, so charAt(0) is always valid here.
            firstChar = lastToken.charAt(0);
            if (upperToken.equals(WHERE))
            {
                parseWhere(st, map);
            }
            else if (upperToken.equals(USING))
            {
                parseUsing(st, map);
            }
            else
            {
                if ((firstChar == '\'') || (firstChar == '"'))
                {
                    ret.add(parseString(st));
                }
                else if (OPENBRACES.indexOf(lastToken.charAt(0)) >= 0)
                {
                    ret.add(parseBraces(st));
                }
                else if (upperToken.equals(">") || upperToken.equals("2>") ||
                         upperToken.equals(">>") || upperToken.equals("2>>"))
                {
                    if ((ret.size() > 0) && ret.get(ret.size() - 1).equals("2"))
                    {
                        ret.remove(ret.size() - 1);
                        parseStream(st, "2" + upperToken, map);
                    }
                    else if ((ret.size() > 0) && ret.get(ret.size() - 1).equals("1"))
                    {
                        ret.remove(ret.size() - 1);
                        parseStream(st, upperToken, map);
                    }
                    else
                    {
                        parseStream(st, upperToken, map);
                    }
                }
                else if ((DELIMITER.indexOf(lastToken) < 0) && ((BRACES.indexOf(lastToken) < 0)))
                {
                    ret.add(lastToken);
                }
            }
        }
        if (ret.size() > 0)
            map.put(REFTO, ret);
    }

    /**
     * Reads the redirect target after a '>' token. Further '>' or '|' tokens are appended to key,
     * so '>' followed by '>' becomes '>>'. Whitespace is skipped, a quoted name is read whole
     * through parseString, and the first other token is stored and ends the scan. With no target,
     * a message goes to hql.err and nothing is stored, so parseParams opens no stream for it.
     */
    protected void parseStream(StringTokenizer st, String key, FwkPropertyGroup map)
    {
        Vector ret = new Vector();
        boolean stop = false;
        while (!stop && st.hasMoreTokens())
        {
            lastToken = getToken(st);
            if (!Character.isWhitespace(lastToken.charAt(0)))
            {
                if ((lastToken.charAt(0) == '\'') || (lastToken.charAt(0) == '"'))
                    ret.add(parseString(st));
                else if ((lastToken.charAt(0) == '>') || (lastToken.charAt(0) == '|'))
                    key += lastToken;
                else
                {
                    ret.add(lastToken);
                    stop = true;
                }
            }
        }
        if (ret.size() > 0)
            map.put(key, ret);
        else
            hql.err.println("output stream missing.");
    }

    /**
     * Delegates to parseConditions, then splits off a trailing 'USING name' pair, because the
     * condition parser treats USING as an ordinary word. lastToken is still the WHERE keyword on
     * entry, so parseConditions starts at brace depth 0 and consumes the rest of the input. For
     * example, 'where ba.id < 10 using svc' yields WHERE=[ba.id, <, 10] and USING=[svc].
     */
    protected void parseWhere(StringTokenizer st, FwkPropertyGroup map)
    {
        Vector ret = parseConditions(st);
        if (ret.size() > 0)
        {
            // A WHERE clause of one token (e.g. one braced group) has no USING pair.
            String val = (ret.size() > 1) ? (String) ret.get(ret.size() - 2) : "";
            // compareToIgnoreCase lets 'using' match in any case.
            if (val.compareToIgnoreCase(USING) == 0)
            {
                Vector using = new Vector();
                using.add(ret.get(ret.size() - 1));
                map.put(USING, using);
                // The two removals from the end drop the name first and then the keyword.
                ret.remove(ret.size() - 1);
                ret.remove(ret.size() - 1);
            }
            map.put(WHERE, ret);
        }
    }

    /**
     * Turns the WHERE tokens into a nested Vector: operands and operators are Strings, and each
     * parenthesised group is a child Vector from a recursive call. openbrace starts at 1 when
     * lastToken is '(' (a nested call) and at 0 at top level, so the matching ')' brings it to 0
     * and returns. A stray top-level ')' reaches -1, and an unclosed group reaches end of input at
     * 1; both cases throw. '(ba.id >= 200 and ba.name = S*) and ba.version = 1' gives [[ba.id, >=,
     * 200, and, ba.name, =, S*], and, ba.version, =, 1].
     */
    public Vector parseConditions(StringTokenizer st)
    {
        Vector ret = new Vector();
        int openbrace = 0;
        char startChar = ' ';
        if (lastToken.charAt(0) == '(')
            ++openbrace;

        while (st.hasMoreTokens())
        {
            lastToken = getToken(st);
            // A quoted value becomes one String entry and skips the operator handling, so a quoted
            // '<' or '(' counts as data.
            if ((lastToken.charAt(0) == '\'') || (lastToken.charAt(0) == '"'))
            {
                ret.add(parseString(st));
                continue;
            }

            // One-character tokens include every delimiter and operator, plus one-character words
            // such as 1, which fall to the default case.
            if (lastToken.length() == 1)
            {
                if (DELIMITER.indexOf(lastToken) >= 0)
                    continue;
                switch (lastToken.charAt(0))
                {
                    // Operator characters go through handleParsedOperator, which may merge each
                    // one with the previous entry into a two-character operator.
                    case '&':
                        handleParsedOperator(ret, upperToken);
                        break;
                    case '|':
                        handleParsedOperator(ret, upperToken);
                        break;
                    case '!':
                        handleParsedOperator(ret, upperToken);
                        break;
                    case '=':
                        handleParsedOperator(ret, upperToken);
                        break;
                    case '>':
                        handleParsedOperator(ret, upperToken);
                        break;
                    case '<':
                        handleParsedOperator(ret, upperToken);
                        break;
                    // The recursive call sees '(' in lastToken and consumes tokens through the
                    // matching ')', so its result is added as one nested element.
                    case '(':
                        ret.add(parseConditions(st));
                        break;
                    case ')':
                        --openbrace;
                        if (openbrace != 0)
                        {
                            if (openbrace > 0)
                                throw new RuntimeException("Error: Too much open braces in where clause.");
                            else
                                throw new RuntimeException("Error: Too much close braces in where clause.");
                        }
                        return ret;
                    // '{' marks the group only when it comes before any entry; a later '{' is
                    // ignored.
                    case '{':
                        if (ret.size() == 0)
                            startChar = '{';
                        break;
                    // '}' ends the call only when the call began with '{', and it then applies the
                    // same depth check as ')'.
                    case '}':
                        if (startChar == '{')
                        {
                            if (openbrace != 0)
                            {
                                if (openbrace > 0)
                                    throw new RuntimeException("Error: Too much open braces in where clause.");
                                else
                                    throw new RuntimeException("Error: Too much close braces in where clause.");
                            }
                            return ret;
                        }
                        break;
                    default:
                        ret.add(lastToken);
                }
            }
            else
            {
                // Multi-character tokens are words or values. IN (in any case) right after a '!'
                // entry replaces that entry with '!IN'. For example, 'ba.id ! IN (1, 2)' becomes
                // [ba.id, !IN, [1, 2]].
                if (upperToken.equals("IN"))
                {
                    if (ret.size() > 0)
                    {
                        String s = (String) ret.get(ret.size() - 1);
                        if (s.equals("!"))
                        {
                            ret.set(ret.size() - 1, "!IN");
                        }
                        else
                            ret.add("IN");
                    }
                    else
                        ret.add("IN");
                }
                else
                    ret.add(lastToken);
            }
        }
        // Reached only when input runs out. A nested call that never saw its ')' still has
        // openbrace 1 at this point.
        if (openbrace != 0)
        {
            if (openbrace > 0)
            {
                throw new RuntimeException("Error: Too much open braces in where clause.");
            }
            else
            {
                throw new RuntimeException("Error: Too much close braces in where clause.");
            }
        }
        return ret;
    }

    /**
     * Reads the body of a quoted string whose opening quote is in lastToken. Tokens, delimiters
     * included, are appended unchanged until a token starts with the same quote character, so the
     * other quote character is kept as text. A backslash right before the closing quote is
     * replaced by the quote, and reading continues. For 'it\'s' the tokens it\, ', s and ' give
     * it' and then it's. Empty quotes return an empty string; an unterminated string returns
     * whatever was read before input ended.
     */
    protected String parseString(StringTokenizer st)
    {
        StringBuffer ret = new StringBuffer();
        char startToken = lastToken.charAt(0);
        boolean stop = false;
        while (!stop && st.hasMoreTokens())
        {
            lastToken = getToken(st);
            if (lastToken.charAt(0) != startToken)
                ret = ret.append(lastToken);
            else
            {
                if (ret.length() > 0)
                {
                    if (ret.charAt(ret.length() - 1) == '\\')
                        ret = ret.replace(ret.length() - 1, ret.length(), lastToken);
                    else
                        stop = true;
                }
                else
                    stop = true;
            }
        }
        return ret.toString();
    }

    /**
     * Returns the text inside a bracket group whose opener is in lastToken, without the outer
     * pair. The closer is the character at the opener's index in CLOSEBRACES. Inner groups are
     * read recursively and wrapped again in their own brackets, so nesting is kept, and spaces are
     * kept too. For example, '(select ba.id from be.X where (ba.id<3))' yields 'select ba.id from
     * be.X where (ba.id<3)'.
     */
    protected String parseBraces(StringTokenizer st)
    {
        StringBuffer ret = new StringBuffer();
        char startToken = lastToken.charAt(0);
        int idx = OPENBRACES.indexOf(startToken);
        char stopToken = CLOSEBRACES.charAt(idx);
        boolean stop = (stopToken == '\0');
        while (!stop && st.hasMoreTokens())
        {
            lastToken = getToken(st);
            stop = (lastToken.charAt(0) == stopToken);
            if (!stop)
            {
                idx = OPENBRACES.indexOf(lastToken.charAt(0));
                if (idx >= 0)
                {
                    ret.append(OPENBRACES.charAt(idx));
                    ret.append(parseBraces(st));
                    ret.append(CLOSEBRACES.charAt(idx));
                }
                else
                    ret = ret.append(lastToken);
            }
        }
        return ret.toString();
    }

    /**
     * Appends an operator token to the condition list, or merges it with the preceding String when
     * the two together spell one of the listed operators. '<' followed by '=' becomes '<=', '&'
     * twice becomes '&&', and '!' then '=' becomes '!='. When the list is empty or ends with a
     * nested group Vector, the token is simply appended. It returns true on every path.
     */
    public boolean handleParsedOperator(Vector vec, String upperToken)
    {
        boolean ret = false;

        if (vec.size() > 0)
        {
            if (vec.get(vec.size() - 1) instanceof String)
            {
                String s = (String) vec.get(vec.size() - 1);
                s += upperToken;
                if (s.equals(">=") || s.equals("<=") ||
                    s.equals("==") ||
                    s.equals("!=") || s.equals("&&") ||
                    s.equals("!IN") ||
                    s.equals("||"))
                {
                    vec.set(vec.size() - 1, s);
                    ret = true;
                }
                else
                {
                    vec.add(upperToken);
                    ret = true;
                }
            }
            else
            {
                vec.add(upperToken);
                ret = true;
            }
        }
        else
        {
            vec.add(upperToken);
            ret = true;
        }

        return ret;
    }

    /**
     * Builds the QueryStructure for ApplElemAccess.getInstances from the parsed clause map. FROM
     * must hold exactly one name. An 'IE.' name is resolved to instances and then rejected, so
     * only a name that resolves to exactly one application element passes the checks. The related
     * instance defaults to zero ids with an empty relation name, or is filled from REFTO. Columns
     * come from SELECT or default to the element's id attribute, and getSelValue converts WHERE
     * into matching condition and operator arrays.
     */
    public QueryStructure getQueryStructure(AoSession session, FwkPropertyGroup map) throws AoException
    {
        ApplicationStructure asObj;
        try
        {
            // Any failure here, including a null session, is reported as the same
            // RuntimeException.
            asObj = session.getApplicationStructure();
        }
        catch (Throwable e)
        {
            throw new RuntimeException("Cannot retrieve the ODS session.");
        }
        Vector from = (Vector) map.get(FROM);
        if (from == null)
            throw new RuntimeException("ERROR: From clause missing.");
        int size = from.size();
        if (size > 1)
            throw new RuntimeException("WARNING: Selection from more than one element is currently not supported.");

        String element = (String) from.get(0);
        String upper = element.toUpperCase();

        ApplicationElement[] aeObj = null;
        InstanceElement[] ieObj = null;
        // The 'IE.' form names an instance element. StringUtilities.substring cuts the application
        // element name and the instance name out of it around the '[' and ']' characters.
        if (upper.startsWith("IE."))
        {
            String spec = element.substring(3, element.length());
            String aeName = StringUtilities.substring(
                                       StringUtilities.substring(spec, ']', -1), '[', 1);
            aeObj = getApplicationElements(asObj, aeName);
            if (aeObj == null)
                throw new RuntimeException("ERROR: ApplicationElement " + aeName + " not found.");

            String ieName = StringUtilities.substring(element, ']', 1);
            // An exact name lookup comes first. If it finds nothing, the name is split at ';' into
            // a base name and a version. A single instance with that base name is taken whatever
            // its version; with several, each instance's version attribute value is matched
            // against the version text with Pattern.match.
            InstanceElement ie = aeObj[0].getInstanceByName(ieName);
            if (ie == null)
            {
                String name = StringUtilities.substring(ieName, ';', -1);
                String version = ieName.substring(name.length() + 1);
                InstanceElementIterator ii = aeObj[0].getInstances(name);
                int count = ii.getCount();
                if (count == 1)
                {
                    ieObj = new InstanceElement[1];
                    ieObj[0] = ii.nextOne();
                }
                else
                {
                    ApplicationAttribute aaVersion =
                                    aeObj[0].getAttributeByBaseName("version");
                    Vector ieVec = new Vector();
                    for (int i=0; i<count; i++)
                    {
                        ie = ii.nextOne();
                        NameValueUnit nvu = ie.getValue(aaVersion.getName());
                        if (Pattern.match(OdsxHelper.ts_valueToString(nvu.value), version, false))
                            ieVec.add(ie);
                    }
                    if (ieVec.size() > 0)
                        ieObj = (InstanceElement[]) ieVec.toArray(new InstanceElement[ieVec.size()]);
                }
                // The instance iterator is released with destroy once the wanted instances have
                // been read.
                ii.destroy();
            }
            else
            {
                ieObj = new InstanceElement[1];
                ieObj[0] = ie;
            }
            if (ieObj == null)
                throw new RuntimeException("ERROR: Instance element <" + element + "> not found.");
            // aeObj is cleared so that the checks below see only the instance result.
            aeObj = null;
        }
        else
            aeObj = getApplicationElements(asObj, element);

        // The checks run in this order: any resolved instance array throws first, then several
        // matching application elements, then none.
        if (ieObj != null)
            throw new RuntimeException("Instance selection is currently not supported.");
        if ((aeObj != null) && (aeObj.length > 1))
            throw new RuntimeException("Multi application element selection is currently not supported.");
        if (aeObj == null)
            throw new RuntimeException("ERROR: ApplicationElement " + element + " not found.");
        Vector select = (Vector) map.get(SELECT);
        QueryStructure ret = new QueryStructure();
        // Zero-valued ids and an empty relation name form the default related instance; REFTO
        // below replaces the ids.
        ret.relInst = new ElemId();
        ret.relName = "";
        ret.relInst.aid = new T_LONGLONG();
        ret.relInst.iid = new T_LONGLONG();

        Vector refTo = (Vector) map.get(REFTO);
        // REFTO is accepted in two shapes. Two entries are read as aid and then iid, e.g. [12,
        // 34]. One entry must split at commas into exactly two parts, e.g. '12,34'. Any other
        // count, or text that parseLongLong rejects, throws. getResultSet swaps a subselect entry
        // for two id strings before this method runs.
        if (refTo != null)
        {
            if (refTo.size() == 0)
                throw new RuntimeException("ERROR: RefTo clause missing.");
            else if (refTo.size() == 2)
            {
                try
                {
                    ret.relInst.aid = OdsxHelper.parseLongLong(refTo.get(0).toString());
                    ret.relInst.iid = OdsxHelper.parseLongLong(refTo.get(1).toString());
                }
                catch (Throwable e)
                {
                   throw new RuntimeException("ERROR: Parsing RefTo clause.");
                }
            }
            else if (refTo.size() == 1)
            {
                String[] arr = refTo.get(0).toString().split(",");
                if (arr.length != 2)
                    throw new RuntimeException("ERROR: RefTo clause currently supports aeId and ieId only.");
                try
                {
                    ret.relInst.aid = OdsxHelper.parseLongLong(arr[0].trim());
                    ret.relInst.iid = OdsxHelper.parseLongLong(arr[1].trim());
                }
                catch (Throwable e)
                {
                   throw new RuntimeException("ERROR: Parsing RefTo clause.");
                }
            }
            else
                throw new RuntimeException("ERROR: RefTo clause currently supports aeId and ieId only.");
        }

        ret.orderBy = new SelOrder[0];
        // Without a column list, only the attribute whose base name is id is selected.
        if ((select == null) || (select.size() == 0))
        {
            ret.anuSeq = new AIDNameUnitId[1];
            ret.anuSeq[0] = new AIDNameUnitId();
            ret.anuSeq[0].attr = new AIDName();
            ret.anuSeq[0].attr.aid = aeObj[0].getId();
            ret.anuSeq[0].attr.aaName = aeObj[0].getAttributeByBaseName("id").getName();
            ret.anuSeq[0].unitId = new T_LONGLONG();
        }
        else
            ret.anuSeq = getAIDNameUnitId(aeObj, select);

        Vector where = (Vector) map.get(WHERE);
        if ((where == null) || (where.size() == 0))
        {
            ret.condSeq = new SelValue[0];
            ret.operSeq = new SelOperator[0];
        }
        else
        {
            Vector selOp = new Vector();
            // getSelValue fills selOp alongside the condition list, in the order that
            // getSelectStatement walks them. It can remove entries from the WHERE vector it is
            // given, so this call changes the map's WHERE list.
            Vector selValues = getSelValue(aeObj, where, null, selOp);

            if ((selValues != null) && (selValues.size() != 0))
                ret.condSeq = (SelValue[]) selValues.toArray(new SelValue[selValues.size()]);
            if ((selOp != null) && (selOp.size() != 0))
                ret.operSeq = (SelOperator[]) selOp.toArray(new SelOperator[selOp.size()]);
        }
        return ret;
    }

    /**
     * Walks the nested condition Vector and produces a flat SelValue list plus a matching
     * SelOperator list. A list of exactly three Strings is one condition. A longer list takes its
     * first condition and the joining operator at index 3, removes those four entries and recurses
     * on the rest. A nested group is processed recursively and is likewise followed by its
     * operator. For example, [ba.id, <, 10, and, ba.name, =, S*] gives the conditions id<10 and
     * name=S*, with the operators OPEN, AND, OPEN, CLOSE, CLOSE.
     */
    protected Vector getSelValue(ApplicationElement[] aeObj,
                                 Vector where,
                                 Vector selVal ,
                                 Vector selOp )
    {
        String field;
        String op;
        String val;
        Object o;

        if (selVal == null)
            selVal = new Vector();


        int size = where.size();
        if (size > 0)
        {
            // Every call with a non-empty list adds one OPEN here and one CLOSE at the end, so the
            // operator list it returns has balanced brackets.
            selOp.add(operatorList.get("("));
            if (where.get(0) instanceof String)
            {
                if (size == 3)
                {
                    field = (String) where.get(0);
                    op    = ((String) where.get(1)).toUpperCase();
                    o     = where.get(2);

                    // The value is a String for plain values and a Collection when parentheses
                    // followed the operator, as in IN (1, 2). A Collection is joined with ', '
                    // after a leading '[' before it is parsed.
                    if (o instanceof String)
                        val = (String) o;
                    else if (o instanceof Collection)
                    {
                        Collection c = (Collection) o;
                        Iterator it = c.iterator();
                        StringBuffer b = new StringBuffer("[");
                        if (it.hasNext())
                           b.append(it.next().toString());
                        while (it.hasNext())
                           b.append(", ").append(it.next().toString());
                        val = b.toString();
                    }
                    else
                        throw new RuntimeException("ERROR(4): Syntax error in where clause. " +
                                        o.getClass().getName() + ": " + o.toString());

                    // The middle token is checked before getSelValue runs, so a non-operator in
                    // that position throws ERROR(2).
                    if (operatorList.get(op) == null)
                        throw new RuntimeException("ERROR(2): Syntax error in where clause.");
                    SelValue s = getSelValue(aeObj, field, op, val);
                    if (s != null)
                        selVal.add(s);
                }
                else if (size > 3)
                {
                    Vector vec = new Vector();
                    // Index 3 holds the joining operator after the first field, operator and value
                    // triple, and it is checked in upper case.
                    op = ((String) where.get(3)).toUpperCase();
                    if (operatorList.get(op) != null)
                    {
                        // Removing index 0 three times shifts the list, moving the triple into vec
                        // in order; the operator then sits at index 0.
                        for (int i=0; i<3; i++)
                        {
                            vec.add(where.get(0));
                            where.remove(0);
                        }
                        selOp.add(operatorList.get(where.get(0)));
                        where.remove(0);

                        field = (String) vec.get(0);
                        op = ((String) vec.get(1)).toUpperCase();
                        val = (String) vec.get(2);
                        if(operatorList.get(op) == null)
                            throw new RuntimeException("ERROR(2.2) in getVecValue:"
                                                     + " Syntax error in where clause.");
                   		SelValue s = getSelValue(aeObj, field, op, val);
                   		if (s != null)
                   		    selVal.add(s);
                    }
                    // The recursive call on the shortened list adds its own OPEN and CLOSE, so the
                    // rest of the chain nests inside this call's brackets.
                    selVal = getSelValue(aeObj, where, selVal, selOp);
                }
                else
                {
                    // Fewer than three tokens cannot form a condition, so the whole list goes into
                    // the error message.
                    StringBuffer buf = new StringBuffer();
                    for (int xxx=0; xxx<size; xxx++)
                        buf.append(where.get(xxx)).append(" ");
                    throw new RuntimeException("ERROR(4): Syntax error in where clause. "
                                                + buf.toString());
                }
            }
            else
            {
                // The list starts with a nested group. The group is processed first and removed;
                // if the next entry is an operator, that operator is added and removed before the
                // remainder is processed.
                Object elem = where.get(0);
                if (size > 1)
                {
                    selVal = getSelValue(aeObj, (Vector) elem, selVal, selOp);

                    where.remove(0);
                    op = ((String) where.get(0)).toUpperCase();
                    if (operatorList.get(op) != null)
                    {
                        selOp.add(operatorList.get(where.get(0)));
                        where.remove(0);
                    }
                    selVal = getSelValue(aeObj, where, selVal, selOp);
                }
                else
                    selVal = getSelValue(aeObj, (Vector) elem, selVal, selOp);
            }
            selOp.add(operatorList.get(")"));
        }
        return selVal;
    }

    /**
     * Builds one condition. Attributes are tried first and relations second, because a name could
     * be either. A spec that resolves to neither, or a value that does not parse, is printed and
     * thrown as a RuntimeException. Without any element nothing is resolved and null is returned.
     */
    protected SelValue getSelValue(ApplicationElement[] aeObj,
                                   String field,
                                   String op,
                                   String val)
    {
        SelValue ret = null;
        try
        {
            // op is upper-cased again, so 'like' matches LIKE. A SelOperator such as AND fails the
            // cast, and the catch below turns that into the syntax error.
            SelOpcode opCode = (SelOpcode) operatorList.get(op.toUpperCase());
            if (opCode == null)
                throw new RuntimeException("ERROR: Unknown opcode in where clause.");
            AIDNameValueUnitId nvu = new AIDNameValueUnitId();
            nvu.attr = new AIDName();
            nvu.unitId = new T_LONGLONG();
            nvu.values = new TS_Value();
            nvu.values.u = new TS_Union();
            nvu.values.u.longVal(0);
            TS_Union u = null;


            // getAttributes returns one row per element, and any row may be null.
            ApplicationAttribute[][] aarr = getAttributes(aeObj, field);
            if (aarr != null)
            {
                ApplicationAttribute aa = null;
                int aeIndex = -1, i, j;
                // The loops stop at the first attribute found. aeIndex keeps that attribute's row,
                // so the condition's aid names the element that owns the attribute.
                for (i=0; (aa==null) && (i<aarr.length); i++)
                    if (aarr[i] != null)
                        for (j=0; (aa==null) && (j<aarr[i].length); j++)
                        {
                          aa = aarr[i][j];
                          aeIndex = i;
                        }

                if (aa != null)
                {
                    nvu.attr.aid = aeObj[aeIndex].getId();
                    nvu.attr.aaName = aa.getName();
                    // indexOf matches both IN and !IN. Their values are parsed with the type that
                    // OdsxHelper.DT2DS gives for the attribute's data type, just as the relation
                    // branch uses DS_LONGLONG rather than DT_LONGLONG.
                    if (op.indexOf("IN") >= 0)
                        u = OdsxHelper.parseTS_Union(OdsxHelper.DT2DS(aa.getDataType()), val);
                    else
                        u = OdsxHelper.parseTS_Union(aa.getDataType(), val);
                }
            }
            // Relations are tried only when no attribute produced a value. A match uses the first
            // element's id and the field text as given for the name, and the value is parsed as a
            // long long.
            if (u == null)
            {
                ApplicationRelation[][] arrr = getRelations(aeObj, field);
                if (arrr != null)
                {
                    ApplicationRelation ar = null;
                    int i, j;
                    for (i=0; (ar==null) && (i<arrr.length); i++)
                        if (arrr[i] != null)
                        for (j=0; (ar==null) && (j<arrr[i].length); j++)
                            ar = arrr[i][j];
                    if (ar != null)
                    {
                        nvu.attr.aid = aeObj[0].getId();
                        nvu.attr.aaName = field;
                        if (op.indexOf("IN") >= 0)
                            u = OdsxHelper.parseTS_Union(DataType.DS_LONGLONG, val);
                        else
                            u = OdsxHelper.parseTS_Union(DataType.DT_LONGLONG, val);
                    }
                }
            }
            if (u != null)
            {
                ret = new SelValue(nvu, opCode, new TS_Value(u, (short)15));
            }
            else if (aeObj.length > 0)
                throw new RuntimeException("Unknown field or value.");
        }
        catch(Throwable t)
        {
            t.printStackTrace();
            throw new RuntimeException("ERROR: Syntax error in where clause near -> "
                                       + field + " " + op + " " + val);
        }
        return ret;
    }

    /**
     * Resolves each column spec and joins the results in spec order. One spec can expand to
     * several columns, and specs that resolve to nothing are left out. The first pass only counts,
     * so the result array is allocated once at its exact size. Returns null when no spec resolves.
     */
    protected AIDNameUnitId[] getAIDNameUnitId(ApplicationElement[] aeObj, Vector colSpec)
    {
        AIDNameUnitId[] ret = null;
        Vector vec = new Vector();
        int i, size = colSpec.size(), count = 0;
        AIDNameUnitId[] nui;

        for (i=0; i<size; i++)
        {
            nui = getAIDNameUnitId(aeObj, (String) colSpec.get(i));
            if ((nui != null) && (nui.length != 0))
            {
                count += nui.length;
                vec.add(nui);
            }
        }
        if ((vec.size() > 0) && (count > 0))
        {
            ret = new AIDNameUnitId[count];
            count = 0;
            for (i=0, size=vec.size(); i<size; i++)
            {
                nui = (AIDNameUnitId[]) vec.get(i);
                System.arraycopy(nui, 0, ret, count, nui.length);
                count += nui.length;
            }
        }
        return ret;
    }

    /**
     * Resolves one column spec against each element: attributes first, otherwise relations, in
     * which case the relation name becomes the column name. Each entry gets its own copy of the
     * element id. When neither matches, the thrown exception lands in the catch below, so the
     * method returns null instead of failing.
     */
    protected AIDNameUnitId[] getAIDNameUnitId(ApplicationElement[] aeObj, String spec)
    {
        AIDNameUnitId[] ret = null;
        AIDNameUnitId aid = null;
        Vector vec = new Vector();

        int i, j;
        for (i=0, j=aeObj.length; i<j; i++)
        {
            try
            {
                ApplicationAttribute[] aa = getApplicationAttributes(aeObj[i], spec);
                if ((aa != null) && (aa.length > 0))
                {
                    T_LONGLONG aeId = aeObj[i].getId();
                    int rlen = aa.length;
                    for (int k=0; k<rlen; k++)
                    {
                        aid = new AIDNameUnitId();
                        aid.unitId = new T_LONGLONG();
                        aid.attr = new AIDName();
                        aid.attr.aid = new T_LONGLONG(aeId.high, aeId.low);
                        aid.attr.aaName = aa[k].getName();
                        vec.add(aid);
                    }
                }
                else
                {
                    ApplicationRelation[] ar = getApplicationRelations(aeObj[i], spec);
                    if ((ar != null) && (ar.length > 0))
                    {
                        T_LONGLONG aeId = aeObj[i].getId();
                        int rlen = ar.length;
                        for (int k=0; k<rlen; k++)
                        {
                           aid = new AIDNameUnitId();
                           aid.unitId = new T_LONGLONG();
                           aid.attr = new AIDName();
                           aid.attr.aid = new T_LONGLONG(aeId.high, aeId.low);
                           aid.attr.aaName = ar[k].getRelationName();
                           vec.add(aid);
                       }
                    }
                    else
                        throw new RuntimeException("Syntax error in select statement near -> " + spec);
                }
            }
            catch (Throwable t)
            {
                // Specs that cannot be resolved for this element are skipped.
            }
        }
        if (vec.size() > 0)
            ret = (AIDNameUnitId[]) vec.toArray(new AIDNameUnitId[vec.size()]);
        return ret;
    }

    /**
     * Maps each instance to its application element and resolves the spec against those elements.
     */
    protected ApplicationAttribute[][] getAttributes(InstanceElement[] ieObj, String spec)
                                                   throws AoException
    {
        ApplicationElement[] aeObj = new ApplicationElement[ieObj.length];
        for (int i=0, size=ieObj.length; i<size; i++)
            aeObj[i] = ieObj[i].getApplicationElement();
        return getAttributes(aeObj, spec);
    }

    /**
     * The result has one row per element, in the same order; a row is null where the spec matched
     * nothing.
     */
    protected ApplicationAttribute[][] getAttributes(ApplicationElement[] aeObj, String spec)
                                                   throws AoException
    {
        ApplicationAttribute[][] ret = new ApplicationAttribute[aeObj.length][];
        for (int i=0, size=aeObj.length; i<size; i++)
            ret[i] = getApplicationAttributes(aeObj[i], spec);
        return ret;
    }

    /**
     * Three lookups in order: the spec as an attribute name, then a 'BA.' spec as a base attribute
     * name, then an 'AA.' spec with the prefix stripped and retried. For 'ba.id', the first lookup
     * finds no attribute literally named ba.id, so the base element's attributes matching 'id' are
     * mapped back to application attributes by base name. Lookup errors count as no match, and an
     * empty array becomes null, so callers only need to test for null.
     */
    protected ApplicationAttribute[] getApplicationAttributes(ApplicationElement aeObj, String spec)
                                                   throws AoException
    {
        ApplicationAttribute[] ret = null;

        try
        {
            ApplicationAttribute[] arr = aeObj.getAttributes(spec);
            if ((arr != null) && (arr.length != 0))
                ret = arr;
        }
        catch (Throwable t)
        {
        }

        if (ret == null)
        {
            String upper = spec.toUpperCase();
            if (upper.startsWith("BA."))
            {
                String type = spec.substring(3, spec.length());
                try
                {
                    BaseElement beObj = aeObj.getBaseElement();
                    BaseAttribute[] arr = beObj.getAttributes(type);
                    if ((arr != null) && (arr.length != 0))
                    {
                        Vector vec = new Vector();
                        for (int i=0, size=arr.length; i<size; i++)
                             vec.add(aeObj.getAttributeByBaseName(arr[i].getName()));
                        if (vec.size() > 0)
                             ret = (ApplicationAttribute[])
                                   vec.toArray(new ApplicationAttribute[vec.size()]);
                    }
                }
                catch (Throwable e) // Fall back to a lookup by the plain attribute name.
                {
                   ret = getApplicationAttributes(aeObj, type);
                }
            }
            else if (upper.startsWith("AA."))
            {
                String name = spec.substring(3, spec.length());
                // Because this is recursive, the stripped name may carry another prefix, as in
                // 'aa.ba.id'.
                ret = getApplicationAttributes(aeObj, name);
            }
        }
        if ((ret != null) && (ret.length == 0))
            ret = null;
        return ret;
    }

    /**
     * Maps each instance to its application element and resolves relations against those elements.
     */
    protected ApplicationRelation[][] getRelations(InstanceElement[] ieObj, String spec)
                                                  throws AoException
    {
        ApplicationElement[] aeObj = new ApplicationElement[ieObj.length];
        for (int i=0, size=ieObj.length; i<size; i++)
            aeObj[i] = ieObj[i].getApplicationElement();
        return getRelations(aeObj, spec);
    }

    protected ApplicationRelation[][] getRelations(ApplicationElement[] aeObj,
                                        String spec) throws AoException
    {
        ApplicationRelation[][] ret = new ApplicationRelation[aeObj.length][];
        for (int i=0, size=aeObj.length; i<size; i++)
            ret[i] = getApplicationRelations(aeObj[i], spec);
        return ret;
    }

    /**
     * Matches spec with String.matches against each relation's name and, if that fails, against
     * its inverse name. spec is therefore a Java regular expression that must match the whole
     * name: 'parent' matches only parent, while '.*Test' matches any name ending in Test. Any
     * error, including an invalid pattern, yields null.
     */
    protected ApplicationRelation[] getApplicationRelations(ApplicationElement aeObj,
                                        String spec) throws AoException
    {
        ApplicationRelation[] ret = null;
        try
        {
            ApplicationRelation[] arr = aeObj.getAllRelations();
            if ((arr != null) && (arr.length != 0))
            {
                  Vector vec = new Vector();
                  for (int i=0; i<arr.length; i++)
                  {
                      String name = arr[i].getRelationName();
                      if (name.matches(spec))
                          vec.add(arr[i]);
                      else
                      {
                          name = arr[i].getInverseRelationName();
                          if (name.matches(spec))
                              vec.add(arr[i]);
                      }
                  }
                  if (vec.size() > 0)
                      ret = (ApplicationRelation[]) vec.
                             toArray(new ApplicationRelation[vec.size()]);
            }
        }
        catch (Throwable t)
        {
        }
        if ((ret != null) && (ret.length == 0))
            ret = null;
        return ret;
    }

    /**
     * Uses the same lookup order as getApplicationAttributes: the spec as an element name, then a
     * 'BE.' spec as a base type through getElementsByBaseType (falling back to the plain name on
     * error), then an 'AE.' spec with the prefix stripped and retried. For 'be.AoTest' this
     * returns every application element of that base type, and getQueryStructure rejects the
     * result when there is more than one.
     */
    protected ApplicationElement[] getApplicationElements(ApplicationStructure asObj, String spec)
                                                   throws AoException
    {
        ApplicationElement[] ret = null;

        try
        {
            ApplicationElement[] arr = asObj.getElements(spec);
            if ((arr != null) && (arr.length != 0))
                ret = arr;
        }
        catch (Throwable t)
        {
        }

        if (ret == null)
        {
            String upper = spec.toUpperCase();
            if (upper.startsWith("BE."))
            {
                String type = spec.substring(3, spec.length());
                try
                {
                    ret = asObj.getElementsByBaseType(type);
                }
                catch (Throwable e)
                {
                    ret = getApplicationElements(asObj, type);
                }
            }
            else if (upper.startsWith("AE."))
            {
                String name = spec.substring(3, spec.length());
                ret = getApplicationElements(asObj, name);
            }
        }
        if ((ret != null) && (ret.length == 0))
            ret = null;

        return ret;
    }

    /**
     * Renders a QueryStructure back into statement text. Each column adds its element name to the
     * FROM list and prints as BA.<base name>, or as AA.<application name> when the base attribute
     * cannot be read. Conditions are interleaved with operSeq, which holds OPEN, CLOSE and joining
     * operators but no conditions. When operSeq is empty, an OPEN and CLOSE pair is used, so a
     * single condition still prints as '(cond)'.
     */
    public String getSelectStatement(AoSession session, QueryStructure query) throws AoException
    {
        ApplicationStructure asObj = session.getApplicationStructure();
        StringBuffer ret = new StringBuffer();
        ApplicationElement aeObj;
        int i, size;
        AIDNameUnitId nui;
        ApplicationAttribute aaObj;
        BaseAttribute baObj;
        Object key;

        ret.append("SELECT ");
        FwkSortedArray aeElem = new FwkSortedArray();
        if ((query.anuSeq != null) && (query.anuSeq.length != 0))
        {
            for (i=0, size=query.anuSeq.length; i<size; i++)
            {
                nui = query.anuSeq[i];
                aeObj = asObj.getElementById(nui.attr.aid);
                if (i != 0)
                    ret.append(", ");
                String name = aeObj.getName();
                aeElem.add(name);

                // An entry with no attribute name prints nothing after its separator.
                if ((nui.attr.aaName == null) || (nui.attr.aaName.length() == 0))
                    ; // Just ignore that entry.
                else
                {
                    try
                    {
                        aaObj = aeObj.getAttributeByName(nui.attr.aaName);
                        baObj = aaObj.getBaseAttribute();
                        ret.append("BA.").append(baObj.getName());
                    }
                    catch (Throwable t)
                    {
                        ret.append("AA.").append(nui.attr.aaName);
                    }
                }
            }
        }
        size = aeElem.size();
        if (size > 0)
            ret.append(" FROM ");
        for (i=0; i<size; i++)
        {
            if (i != 0)
                ret.append(", ");
            ret.append(aeElem.get(i));
        }

        SelOperator[] operator = query.operSeq;
        if ((operator == null) || (operator.length == 0))
        {
            operator = new SelOperator[2];
            operator[0] = SelOperator.OPEN;
            operator[1] = SelOperator.CLOSE;
        }
        int opSize = operator.length;

        if ((query.condSeq != null) && (query.condSeq.length != 0))
        {
            SelValue[] selValue = query.condSeq;
            size = query.condSeq.length;
            ret.append(" WHERE ");
            int selCount = 0;
            boolean condNext = true;
            // Trace for the operators OPEN, AND, OPEN, CLOSE, CLOSE with two conditions: '(' is
            // printed, then c0 and ' && ', then '(', then c1 and ')', and finally ')', which gives
            // '(c0 && (c1))'.
            for (i=0; i<opSize; i++)
            {
                // A condition is printed before a CLOSE, AND or OR that follows an OPEN or a
                // joining operator.
                if (operator[i] == SelOperator.OPEN)
                {
                    ret.append("(");
                    condNext = true;
                }
                else
                {
                    // Nothing is printed before NOT, so its '!' appears ahead of the condition it
                    // negates. selCount stops the printing once every condition has been used.
                    if (condNext && (selCount < size) && (operator[i] != SelOperator.NOT))
                        ret.append(getConditionString(asObj, selValue[selCount++]));
                    if (operator[i] == SelOperator.CLOSE)
                    {
                        ret.append(")");
                        // After ')', condNext stays false, so the next operator prints no
                        // condition of its own.
                        condNext = false;
                    }
                    else
                    {
                        key = operatorInvList.get(operator[i]);
                        if (key != null)
                            ret.append(" ").append(key).append(" ");
                        condNext = true;
                    }
                }
            }
        }
        return ret.toString();
    }

    /**
     * Formats one condition as '<attribute> <operator> <value>'. The attribute prints as BA.<base
     * name> when the application attribute has a base attribute, and as AA.<name> otherwise. If
     * the element or attribute lookup fails, the stack trace is printed and the name is left out.
     * EQ prints as '=' because that was the last text stored for it. An operator with no printable
     * text throws.
     */
    public String getConditionString(ApplicationStructure asObj, SelValue selValue)
    {
        StringBuffer ret = new StringBuffer();
        ApplicationAttribute aaObj;
        BaseAttribute baObj;
        String  aaName, baName;
        ApplicationElement aeObj;

        if (operatorInvList.get(selValue.oper) != null)
        {
            try
            {
                aaName = selValue.attr.attr.aaName;
                aeObj = asObj.getElementById(selValue.attr.attr.aid);
                aaObj = aeObj.getAttributeByName(aaName);
                baName = null;
                try
                {
                    baObj = aaObj.getBaseAttribute();
                    baName = baObj.getName();
                }
                catch (Throwable e)
                {
                }
                if (baName != null)
                    ret.append("BA.").append(baName);
                else
                    ret.append("AA.").append(aaName);
            }
            catch (Throwable t)
            {
                t.printStackTrace();
            }
            ret.append(" ").append(operatorInvList.get(selValue.oper)).append(" ");
            ret.append(OdsxHelper.ts_valueToString(selValue.value));

           return ret.toString();
        }
        else
        {
            throw new RuntimeException("Unknown operation <" + selValue.oper + ">");
        }
    }

    /**
     * Converts result sets into string columns. The column names and count come from the first
     * result set; every result set then appends its values to the column at the same index, so
     * sets from several queries each extend the same columns. All sets are expected to share the
     * first set's column layout. Null or empty input returns an empty array.
     */
    public static ResultColumn[] getResultColumns(ElemResultSet[] elemRes)
    {
        ResultColumn[] ret = new ResultColumn[0];

        if ((elemRes != null) && (elemRes.length > 0))
        {
            ret = new ResultColumn[elemRes[0].attrValues.length];

            for (int j=0; j<elemRes[0].attrValues.length; j++)
            {
                ret[j] = new ResultColumn(elemRes[0].attrValues[j].attrValues.valName);
            }

            for (int i=0; i<elemRes.length; i++)
            {
                for (int j=0; j<elemRes[i].attrValues.length; j++)
                {
                    TS_UnionSeq union = elemRes[i].attrValues[j].attrValues.value.u;
                    String[] sArr = null;

                    if ((union != null) && (union.discriminator() != null))
                    {
                        try
                        {
                            // The cases are TS_UnionSeq discriminator values. Types not
                            // listed here, and failed reads, add no values for that cell.
                            switch (union.discriminator().value())
                            {
                                case DataType._DT_UNKNOWN: sArr = null;
                                         break;
                                case DataType._DT_STRING: sArr = union.stringVal();
                                         break;
                                case DataType._DT_SHORT:
                                {
                                    short[] farr = union.shortVal();
                                    sArr = new String[farr.length];
                                    for (int x=0; x<farr.length; x++)
                                        sArr[x] = "" + farr[x];
                                }
                                         break;
                                case DataType._DT_FLOAT:
                                {
                                    float[] farr = union.floatVal();
                                    sArr = new String[farr.length];
                                    for (int x=0; x<farr.length; x++)
                                        sArr[x] = "" + farr[x];
                                }
                                         break;
                                case DataType._DT_BOOLEAN:
                                {
                                    boolean[] barr = union.booleanVal();
                                    sArr = new String[barr.length];
                                    for (int x=0; x<barr.length; x++)
                                        sArr[x] = "" + barr[x];
                                }
                                         break;
                                case DataType._DT_BYTE:
                                {
                                    byte[] barr = union.byteVal();
                                    sArr = new String[barr.length];
                                    for (int x=0; x<barr.length; x++)
                                        sArr[x] = Integer.toString((int) barr[x], 0x10);
                                }
                                         break;
                                case DataType._DT_LONG:
                                {
                                    int[] larr = union.longVal();
                                    sArr = new String[larr.length];
                                    for (int x=0; x<larr.length; x++)
                                        sArr[x] = "" + larr[x];
                                }
                                         break;
                                case DataType._DT_DOUBLE:
                                {
                                    double[] darr = union.doubleVal();
                                    sArr = new String[darr.length];
                                    for (int x=0; x<darr.length; x++)
                                        sArr[x] = "" + darr[x];
                                }
                                         break;

                                case DataType._DT_LONGLONG:
                                {
                                    T_LONGLONG[] larr = union.longlongVal();
                                    sArr = new String[larr.length];
                                    for (int x=0; x<larr.length; x++)
                                        sArr[x] = "" + OdsxHelper.t_longlongToString(larr[x]);
                                }
                                         break;
                                // Strings and dates are used as the arrays returned, without
                                // conversion.
                                case DataType._DT_DATE: sArr = union.dateVal();
                                         break;
                                case DataType._DT_BYTESTR: sArr = null;
                                         break;
                                case DataType._DT_COMPLEX:
                                {
                                    T_COMPLEX[] larr = union.complexVal();
                                    sArr = new String[larr.length];
                                    for (int x=0; x<larr.length; x++)
                                        sArr[x] = "" + OdsxHelper.t_complexToString(larr[x]);
                                }
                                         break;
                                case DataType._DT_DCOMPLEX:
                                {
                                    T_DCOMPLEX[] larr = union.dcomplexVal();
                                    sArr = new String[larr.length];
                                    for (int x=0; x<larr.length; x++)
                                        sArr[x] = "" + OdsxHelper.t_dcomplexToString(larr[x]);
                                }
                                         break;
                                case DataType._DT_EXTERNALREFERENCE: sArr = null;
                                         break;
                                default: sArr = null;
                            }
                        }
                        catch (Throwable t)
                        {
                        }
                    }

                    // Values are appended in row order, one entry per array element.
                    if ((sArr != null) && (sArr.length > 0))
                    {
                        for (int x=0; x<sArr.length; x++)
                        {
                            ret[j].add(sArr[x]);
                        }
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Prepares the command: records the command text, clears keys and result so nothing from an
     * earlier run is reused, and parses the parameters with SELECT prefixed so that parse finds
     * the statement start. Redirect entries are removed from keys, so the query builder never sees
     * them. Each redirect that hql.openStream accepts sets a bit in streamOpened: 1 for '>', 4 for
     * '>>', 2 for '2>' and 8 for '2>>'. The method always returns true; parse errors surface as
     * RuntimeExceptions.
     */
    public boolean parseParams(String params)
    {
        this.commandString = getName() + " " + params;
        keys = null;
        result = null;

        keys = parse(SELECT + " " + params);
        Vector val;
        // The parser stores each redirect target as a Vector; its first entry is the file name.
        if (((val = (Vector) keys.remove(">")) != null) &&
            hql.openStream(">", (String) val.get(0)))
        {
            streamOpened |= 1;
        }
        if (((val = (Vector) keys.remove(">>")) != null) &&
            hql.openStream(">>", (String) val.get(0)))
        {
            streamOpened |= 4;
        }
        if (((val = (Vector) keys.remove("2>")) != null) &&
            hql.openStream("2>", (String) val.get(0)))
        {
            streamOpened |= 2;
        }
        if (((val = (Vector) keys.remove("2>>")) != null) &&
            hql.openStream("2>>", (String) val.get(0)))
        {
            streamOpened |= 8;
        }

        return true;
    }

    /**
     * Runs the query once and caches it in result. The session comes from the first USING entry
     * or, without USING, from hql.getLastUsedSession. A REFTO that starts with SELECT is run first
     * as a separate command to find related instance ids, and the outer query is then built with
     * those ids. Errors while building are rethrown with their message; errors from the final
     * getInstances become 'No elements selected.' together with the ODS reason and codes.
     */
    public OdsxResultSetInterface getResultSet()
    {
        if (result == null)
        {
            Vector using = (Vector) keys.get(USING);
            OdsxSessionInterface session = null;
            if (using == null)
                session = hql.getLastUsedSession();
            else
                session = hql.getSession((String) using.get(0));
            QueryStructure qs = null;
            if (session == null)
                throw new RuntimeException("No session opened.");

            try
            {
                // Is it a select within select?
                Vector refTo = (Vector) keys.get(REFTO);
                if ((refTo != null) && (refTo.size() > 0) &&
                    (refTo.get(0).toString().toUpperCase().startsWith("SELECT")))
                {
                    // The nested statement is rebuilt from the REFTO entries joined by spaces,
                    // ended with ';' and parsed by hql.scanLine. The returned command must be a
                    // CmdSelect, and its getElemIds runs the statement with only the id column.
                    StringBuffer sbuf = new StringBuffer();
                    CmdSelect select;
                    ElemId[] elemId;
                    for (int i=0; i<refTo.size(); i++)
                        sbuf.append(refTo.get(i)).append(" ");
                    sbuf.append(";");
                    select = (CmdSelect) hql.scanLine(sbuf.toString());
                    elemId = select.getElemIds(session.getSession(), select.keys);
                    // With several ids, the outer query runs once per id, with REFTO temporarily
                    // holding [aid, iid] as decimal strings (aid 5 and iid 42 give ['5', '42']),
                    // and all rows go into one result. The same vec is cleared and refilled each
                    // round, and the original REFTO is put back afterwards.
                    if (elemId.length > 1)
                    {
                        ApplElemAccess aea = session.getSession().
                                             getApplElemAccess();
                        Vector vec = new Vector();
                        Vector resultArr = new Vector();
                        keys.put(REFTO, vec);
                        for (int i=0; i<elemId.length; i++)
                        {
                            vec.clear();
                            vec.add(Long.toString(OdsxHelper.t_longlongToLong(elemId[i].aid)));
                            vec.add(Long.toString(OdsxHelper.t_longlongToLong(elemId[i].iid)));
                            qs = getQueryStructure(session.getSession(), keys);
                            try
                            {
                                ElemResultSet[] elemRes =
                                                    aea.getInstances(qs, 0);
                                for (int count=0; count<elemRes.length; count++)
                                    resultArr.add(elemRes[count]);
                            }
                            catch (AoException aoe)
                            {
                                // An AoException with minor code 3062 aborts with the relation
                                // message; any other AoException for one id is dropped and the
                                // loop moves on.
                                if (aoe.minorCode == 3062)
                                    throw new RuntimeException("Select statement cannot cross " +
                                                               "more than one relation.");
                            }
                        }
                        result = new OdsxResultSet(getClass().getName(), this,
                                (ElemResultSet[]) resultArr.toArray(new ElemResultSet[0]));
                        keys.put(REFTO, refTo);
                    }
                    else if (elemId.length == 1)
                    {
                        Vector vec = new Vector();
                        vec.add(Long.toString(OdsxHelper.t_longlongToLong(elemId[0].aid)));
                        vec.add(Long.toString(OdsxHelper.t_longlongToLong(elemId[0].iid)));
                        keys.put(REFTO, vec);
                        qs = getQueryStructure(session.getSession(), keys);
                        keys.put(REFTO, refTo);
                    }
                    else
                        result = new OdsxResultSet(getClass().getName(), this, new ElemResultSet[0]);
                }
                // Without a subselect, qs and result are still null, so the plain query runs.
                if ((result == null) && (qs == null))
                    qs = getQueryStructure(session.getSession(), keys);
            }
            catch (Throwable t)
            {
                t.printStackTrace();
                // Only the message is kept, since the stack trace has just been printed.
                throw new RuntimeException(t.getMessage());
            }
            try
            {
                // result is already set here only after a subselect with several ids or with none;
                // otherwise qs is set and runs now.
                if (result == null)
                {
                    ApplElemAccess aea = session.getSession().getApplElemAccess();
                    ElemResultSet[] elemRes = aea.getInstances(qs, 0);
                    result = new OdsxResultSet(getClass().getName(), this, elemRes);
                }
            }
            catch (AoException aoe)
            {
                aoe.printStackTrace();
                throw new RuntimeException("No elements selected.\n" + 
                                           aoe.reason + " errorCode:" + aoe.errCode.value() + " minorCode:" + aoe.minorCode);
            }
            catch (Throwable t)
            {
                t.printStackTrace();
                throw new RuntimeException("No elements selected.\n" + 
                                           t.getClass().getName() + ": " + t.getMessage());
            }
        }
        return result;
    }

    /**
     * Calls the base execute first, builds the result if no earlier getResultSet call cached one,
     * and then calls terminateExecution before handing any result to hql.publishResultSet.
     * Failures from getResultSet propagate as RuntimeExceptions; otherwise it returns true.
     */
    public boolean execute()
    {
        super.execute();

        if (result == null)
            result = getResultSet();
        terminateExecution();
        if (result != null)
            hql.publishResultSet(result);
        return true;
    }

    /**
     * Repeats the FROM and WHERE resolution of getQueryStructure, but always selects only the id
     * attribute and does not read SELECT or REFTO. It runs the query at once and pairs each
     * returned id with the element's id as an ElemId. The session used for the query is taken from
     * the application structure. It returns an empty array when elemRes is null or its first set
     * holds no attribute values.
     */
    protected ElemId[] getElemIds(AoSession session, FwkPropertyGroup map) throws AoException
    {
        ApplicationStructure asObj;
        try
        {
            asObj = session.getApplicationStructure();
        }
        catch (Throwable e)
        {
            throw new RuntimeException("Cannot retrieve the ODS session.");
        }
        Vector from = (Vector) map.get(FROM);
        if (from == null)
            throw new RuntimeException("ERROR: From clause missing.");
        int size = from.size();
        if (size > 1)
            throw new RuntimeException("WARNING: Selection from more than one element is currently not supported.");

        String element = (String) from.get(0);
        String upper = element.toUpperCase();

        ApplicationElement[] aeObj = null;
        InstanceElement[] ieObj = null;
        if (upper.startsWith("IE."))
        {
            String spec = element.substring(3, element.length());
            String aeName = StringUtilities.substring(
                                       StringUtilities.substring(spec, ']', -1), '[', 1);
            aeObj = getApplicationElements(asObj, aeName);
            if (aeObj == null)
                throw new RuntimeException("ERROR: ApplicationElement " + aeName + " not found.");

            String ieName = StringUtilities.substring(element, ']', 1);
            InstanceElement ie = aeObj[0].getInstanceByName(ieName);
            if (ie == null)
            {
                String name = StringUtilities.substring(ieName, ';', -1);
                String version = ieName.substring(name.length() + 1);
                InstanceElementIterator ii = aeObj[0].getInstances(name);
                int count = ii.getCount();
                if (count == 1)
                {
                    ieObj = new InstanceElement[1];
                    ieObj[0] = ii.nextOne();
                }
                else
                {
                    ApplicationAttribute aaVersion =
                                    aeObj[0].getAttributeByBaseName("version");
                    Vector ieVec = new Vector();
                    for (int i=0; i<count; i++)
                    {
                        ie = ii.nextOne();
                        NameValueUnit nvu = ie.getValue(aaVersion.getName());
                        if (Pattern.match(OdsxHelper.ts_valueToString(nvu.value), version, false))
                            ieVec.add(ie);
                    }
                    if (ieVec.size() > 0)
                        ieObj = (InstanceElement[]) ieVec.toArray(new InstanceElement[ieVec.size()]);
                }
                ii.destroy();
            }
            else
            {
                ieObj = new InstanceElement[1];
                ieObj[0] = ie;
            }
            if (ieObj == null)
                throw new RuntimeException("ERROR: Instance element <" + element + "> not found.");
            aeObj = null;
        }
        else
            aeObj = getApplicationElements(asObj, element);

        if (ieObj != null)
            throw new RuntimeException("Instance selection is currently not supported.");
        if ((aeObj != null) && (aeObj.length > 1))
            throw new RuntimeException("Multi application element selection is currently not supported.");
        if (aeObj == null)
            throw new RuntimeException("ERROR: ApplicationElement " + element + " not found.");

        QueryStructure ret = new QueryStructure();
        ret.relInst = new ElemId();
        ret.relName = "";
        ret.relInst.aid = new T_LONGLONG();
        ret.relInst.iid = new T_LONGLONG();

        ret.orderBy = new SelOrder[0];
        ret.anuSeq = new AIDNameUnitId[1];
        ret.anuSeq[0] = new AIDNameUnitId();
        ret.anuSeq[0].attr = new AIDName();
        ret.anuSeq[0].attr.aid = aeObj[0].getId();
        ret.anuSeq[0].attr.aaName = aeObj[0].getAttributeByBaseName("id").getName();
        ret.anuSeq[0].unitId = new T_LONGLONG();

        Vector where = (Vector) map.get(WHERE);
        if ((where == null) || (where.size() == 0))
        {
            ret.condSeq = new SelValue[0];
            ret.operSeq = new SelOperator[0];
        }
        else
        {
            Vector selOp = new Vector();
            Vector selValues = getSelValue(aeObj, where, null, selOp);

            if ((selValues != null) && (selValues.size() != 0))
                ret.condSeq = (SelValue[]) selValues.toArray(new SelValue[selValues.size()]);
            if ((selOp != null) && (selOp.size() != 0))
                ret.operSeq = (SelOperator[]) selOp.toArray(new SelOperator[selOp.size()]);
        }

        ApplElemAccess aea = asObj.getSession().getApplElemAccess();
        ElemId[] elemId = new ElemId[0];
        ElemResultSet[] elemRes = aea.getInstances(ret, 0);
        // Only the first result set and its first column are read; since the id is the single
        // selected column, that column holds the ids.
        if ((elemRes != null) && (elemRes[0].attrValues != null) && (elemRes[0].attrValues.length > 0))
        {
            // DT_LONG is the long sequence. 32-bit ids are widened with a high word of 0,
            // and any other sequence is read as long long.
            if (elemRes[0].attrValues[0].attrValues.value.u.discriminator().value() == DataType._DT_LONG)
            {
                int[] id = elemRes[0].attrValues[0].attrValues.value.u.longVal();
                elemId = new ElemId[id.length];
                T_LONGLONG aeId = aeObj[0].getId();
                // Each ElemId gets a fresh copy of the element id. For example, element id (0, 7)
                // with instance id 42 gives ElemId((0, 7), (0, 42)).
                for (int i=0, idSize=id.length; i<idSize; i++)
                    elemId[i] = new ElemId(new T_LONGLONG(aeId.high, aeId.low),
                                           new T_LONGLONG(0, id[i]));
            }
            else
            {
                T_LONGLONG[] id = elemRes[0].attrValues[0].attrValues.value.u.longlongVal();
                T_LONGLONG aeId = aeObj[0].getId();
                elemId = new ElemId[id.length];
                for (int i=0, idSize=id.length; i<idSize; i++)
                    elemId[i] = new ElemId(new T_LONGLONG(aeId.high, aeId.low),
                                           id[i]);
            }
        }
        return elemId;
    }
}
