/*
 * Turns a small SQL-like query text into an ODS QueryStructure, turns a QueryStructure back into
 * text, and runs an interactive console that executes such queries against a session. parse splits
 * the text with a StringTokenizer into SELECT, FROM and WHERE vectors stored in a HashMap; the
 * WHERE vector nests one Vector per parenthesis group. getQueryStructure resolves the names in
 * that map against the session's ApplicationStructure into attribute ids, SelValue conditions and
 * a flat SelOperator sequence in which every group is wrapped in OPEN and CLOSE.
 * getSelectStatement walks those two sequences in step to rebuild the text. printElemResultSet
 * lays out query results as a text table through ResultColumn. The parse methods share the scan
 * position through the lastToken and upperToken fields, so one instance serves one parse at a
 * time.
 */
package com.calvato.odsx;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.FwkSortedArray;
import com.calvato.fwk.util.Pattern;
import com.calvato.fwk.util.StringUtilities;
import com.calvato.ods.AoService;
import com.calvato.ods.AoServiceFactory;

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
import org.cytavex.ods.ApplElemAccess;
import org.cytavex.ods.ApplicationAttribute;
import org.cytavex.ods.ApplicationElement;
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

public class OdsxSelectConvert
{
	/**
	 * A run of 4096 spaces; padding is cut from it with substring, so a pad wider than 4096
	 * characters throws StringIndexOutOfBoundsException.
	 */
	protected static final String SPACES;
	public static final String SELECT = "SELECT";
	public static final String FROM = "FROM";
	public static final String WHERE = "WHERE";
	protected static final String braces = "()";
	protected static final String operators = "<>=!&|";
	/**
	 * Maps operator text to SelOperator values (logic and grouping) or SelOpcode values
	 * (comparisons); lookups need the exact stored text, which is why the parser uppercases LIKE
	 * and IN before storing them.
	 */
	protected static final HashMap operatorList;
	/**
	 * Reverse of operatorList, used when writing text; a later put for the same key replaces the
	 * earlier one, so EQ is written back as "=" rather than "==".
	 */
	protected static final HashMap operatorInvList;
	/**
	 * Characters the clause parsers drop as separators; a quote among them instead starts a string
	 * literal in the parse methods.
	 */
	protected static final String delimiter = " \t\n\r'\",";
	/**
	 * The token the scan stopped on, shared by every parse method; parseConditions, for example,
	 * reads it to learn whether it was entered on a "(".
	 */
	protected String lastToken;
	protected String upperToken;
	
	
	static 
	{
		char[] arr = new char[4096];
		Arrays.fill(arr, ' ');
		SPACES = new String(arr);
		
		operatorList = new HashMap();
		operatorInvList = new HashMap();
		
		operatorList.put("&&", SelOperator.AND);
		operatorList.put("||", SelOperator.OR);
		operatorList.put("!", SelOperator.NOT);
		operatorList.put("&&", SelOperator.AND);
		operatorList.put("(", SelOperator.OPEN);
		operatorList.put(")", SelOperator.CLOSE);
		
		operatorList.put("==", SelOpcode.EQ);
		operatorList.put("=", SelOpcode.EQ);
		operatorList.put(">", SelOpcode.GT);
		operatorList.put(">=", SelOpcode.GTE);
		operatorList.put("<", SelOpcode.LT);
		operatorList.put("<=", SelOpcode.LTE);
		operatorList.put("LIKE", SelOpcode.LIKE);
		operatorList.put("IN", SelOpcode.INSET);
		operatorList.put("!IN", SelOpcode.NOTINSET);
		operatorList.put("!=", SelOpcode.NEQ);
		
		operatorInvList.put(SelOperator.AND, "&&");
		operatorInvList.put(SelOperator.OR, "||");
		operatorInvList.put(SelOperator.NOT, "!");
		operatorInvList.put(SelOperator.AND, "&&");
		operatorInvList.put(SelOperator.OPEN, "(");
		operatorInvList.put(SelOperator.CLOSE, ")");
		
		operatorInvList.put(SelOpcode.EQ, "==");
		operatorInvList.put(SelOpcode.EQ, "=");
		operatorInvList.put(SelOpcode.GT, ">");
		operatorInvList.put(SelOpcode.GTE, ">=");
		operatorInvList.put(SelOpcode.LT, "<");
		operatorInvList.put(SelOpcode.LTE, "<=");
		operatorInvList.put(SelOpcode.LIKE, "LIKE");
		operatorInvList.put(SelOpcode.INSET, "IN");
		operatorInvList.put(SelOpcode.NOTINSET, "!IN");
		operatorInvList.put(SelOpcode.NEQ, "!=");
	}
	
	
	/**
	 * Advances the tokenizer and keeps lastToken and upperToken in step, so keyword tests on
	 * upperToken always match the token in lastToken.
	 */
	protected String getToken(StringTokenizer st)
	{
		lastToken = st.nextToken();
		upperToken = lastToken.toUpperCase();
		return lastToken;
	}
	
	
	/**
	 * Tokens before the first SELECT are skipped. parseSelect reads to the end of the input, so
	 * the loop runs only once it returns. The map holds up to three keys, and a clause that yields
	 * no tokens is left out. Example: "select ba.id from be.AoTest" gives SELECT=[ba.id] and
	 * FROM=[be.AoTest].
	 */
	public HashMap parse(String statement)
	{
		HashMap ret = new HashMap();
		// With returnDelims true, each space, tab, newline, quote, comma, operator or brace
		// character comes back as a one-character token. "ba.name='WAL*'" splits into "ba.name",
		// "=", "'", "WAL*" and "'", and the dot stays inside the name.
		StringTokenizer st = new StringTokenizer(statement, SPACES.substring(0, 1) + delimiter + operators + braces, true);
		while (st.hasMoreTokens())
		{
			lastToken = getToken(st);
			if (upperToken.equals(SELECT))
				parseSelect(st, ret);
		}
		return ret;
	}
	
	
	/**
	 * Collects column specs until FROM or WHERE. parseFrom and parseWhere consume the rest of the
	 * input, so control returns here only at the end, and the SELECT entry is stored last.
	 * Separators and braces are dropped, and quoted text is kept as one entry.
	 */
	protected void parseSelect(StringTokenizer st, HashMap map)
	{
		Vector ret = new Vector();
		while (st.hasMoreTokens())
		{
			lastToken = getToken(st);
			
			if (upperToken.equals(FROM))
				parseFrom(st, map);
			else if (upperToken.equals(WHERE))
				parseWhere(st, map);
			else if (lastToken.charAt(0) == '\'' || lastToken.charAt(0) == '"')
				ret.add(parseString(st));
			else if (delimiter.indexOf(lastToken) < 0 && braces.indexOf(lastToken) < 0)
				ret.add(lastToken);
		}
		
		// An empty column list leaves no SELECT key; getQueryStructure then selects by element id
		// only.
		if (ret.size() > 0)
			map.put(SELECT, ret);
	}
	
	
	/**
	 * Collects element specs until WHERE. Only the first entry is used by getQueryStructure.
	 */
	protected void parseFrom(StringTokenizer st, HashMap map)
	{
		Vector ret = new Vector();
		while (st.hasMoreTokens())
		{
			lastToken = getToken(st);
			
			if (upperToken.equals(WHERE))
				parseWhere(st, map);
			else if (lastToken.charAt(0) == '\'' || lastToken.charAt(0) == '"')
				ret.add(parseString(st));
			else if (delimiter.indexOf(lastToken) < 0 && braces.indexOf(lastToken) < 0)
				ret.add(lastToken);
		}
		
		if (ret.size() > 0)
			map.put(FROM, ret);
	}
	
	
	/**
	 * Here lastToken is "WHERE", not "(", so parseConditions starts its brace count at zero for
	 * the top level.
	 */
	protected void parseWhere(StringTokenizer st, HashMap map)
	{
		Vector ret = parseConditions(st);
		
		if (ret.size() > 0)
			map.put(WHERE, ret);
	}
	
	
	/**
	 * Returns one level of the condition as a Vector of Strings (fields, operators, values) and
	 * nested Vectors, one for each parenthesis group, read by a recursive call. Example: "a = 1 &&
	 * (b > 2)" gives ["a", "=", "1", "&&", ["b", ">", "2"]].
	 */
	public Vector parseConditions(StringTokenizer st)
	{
		Vector ret = new Vector();
		int openbrace = 0;
		// A recursive call made on "(" counts that brace, so its matching ")" brings the count to
		// zero and returns the group.
		if (lastToken.charAt(0) == '(')
			++openbrace;
		
		while (st.hasMoreTokens())
		{
			lastToken = getToken(st);
			
			if (lastToken.charAt(0) == '\'' || lastToken.charAt(0) == '"')
				ret.add(parseString(st));
			else if (lastToken.length() == 1)
			{
				// Single-character separators such as spaces and commas are skipped, and every
				// other single character is handled by the switch.
				if (delimiter.indexOf(lastToken) < 0)
				{
					switch (lastToken.charAt(0))
					{
						case '(':
							ret.add(parseConditions(st));
							break;
						case ')':
							// At top level a ")" drives the count to -1, which reports surplus
							// closing braces. The group read so far is returned either way.
							--openbrace;
							if (openbrace != 0)
							{
								if (openbrace > 0) 
									System.err.println("Error: Too much open braces in where clause.");
								else 
									System.err.println("Error: Too much close braces in where clause.");
							}
							return ret;
						case '&':
						case '|':
						case '=':
						case '!':
						case '<':
						case '>':
							// Operator characters arrive one at a time, so handleParsedOperator
							// joins pairs such as "&" and "&" into "&&".
							handleParsedOperator(ret, upperToken);
							break;
						default:
							ret.add(lastToken);
					}
				}
			}
			else if (upperToken.equals("IN"))
			{
				// "!" followed by the word IN becomes the single entry "!IN", which is the key for
				// NOTINSET.
				if (ret.size() > 0)
				{
					String s = (String)ret.get(ret.size() - 1);
					if (s.equals("!"))
						ret.set(ret.size() - 1, "!IN");
					else
						ret.add("IN");
				}
				else
					ret.add("IN");
			}
			else
				ret.add(upperToken.equals("LIKE") ? upperToken : lastToken);
		}
		
		// Reached when the input ends before the group's ")", so a positive count means unclosed
		// braces.
		if (openbrace != 0)
		{
			if (openbrace > 0) 
				System.err.println("Error: Too much open braces in where clause.");
			else 
				System.err.println("Error: Too much close braces in where clause.");
		}
		
		return ret;
	}
	
	
	/**
	 * Reads from the token after the opening quote up to the matching quote character and returns
	 * the text between them. Tokens inside, including spaces and the other quote kind, are kept. A
	 * quote preceded by a backslash replaces that backslash and reading continues, so 'it\'s'
	 * gives "it's". Input that ends early returns what was read, and '' gives an empty string.
	 */
	protected String parseString(StringTokenizer st)
	{
		StringBuffer ret = new StringBuffer();
		char startToken = lastToken.charAt(0);
		
		boolean stop = false;
		while (stop == false && st.hasMoreTokens())
		{
			lastToken = getToken(st);
			if (lastToken.charAt(0) != startToken)
				ret = ret.append(lastToken);
			else
			{
				if (ret.length() > 0)
				{
					if (ret.charAt(ret.length() - 1) != '\\') // Escape sequence
						stop = true;
					else
						ret = ret.replace(ret.length() - 1, ret.length(), lastToken);
				}
				else
					stop = true;
			}
		}
		return ret.toString();
	}
	
	
	/**
	 * Joins the new one-character operator to the previous String entry when the pair forms a
	 * known two-character operator, and otherwise appends it. Example: ">" is appended, then "="
	 * turns it into ">=". Every path returns true.
	 */
	public boolean handleParsedOperator(Vector vec, String upperToken)
	{
		boolean ret = false;
		if (vec.size() > 0)
		{
			if (vec.get(vec.size() - 1) instanceof String)
			{
				String s = (String)vec.get(vec.size() - 1);
				s = s + upperToken;
				
				if (!s.equals(">=") && !s.equals("<=") && !s.equals("==") && !s.equals("!=") && !s.equals("&&") && !s.equals("!IN") && !s.equals("||"))
				{
					vec.add(upperToken);
					ret = true;
				}
				else
				{
					vec.set(vec.size() - 1, s);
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
	 * Builds the server query from a parse map. The first FROM entry names the application
	 * element, SELECT entries become attribute columns, and WHERE becomes condSeq plus operSeq.
	 * Missing FROM, instance selection and several matching elements print a message and return
	 * null.
	 */
	public QueryStructure getQueryStructure(AoSession session, HashMap map) throws AoException
	{
		ApplicationStructure asObj = session.getApplicationStructure();
		
		Vector from = (Vector)map.get(FROM);
		if (from == null)
		{
			System.err.println("ERROR: From clause missing.");
			return null;
		}
		int size = from.size();
		if (size > 1)
		{
			System.err.println("WARNING: Selection from more than one element is currently not supported.");
		}
		
		// Only the first FROM entry is resolved; any others are reported by the warning above and
		// ignored.
		String element = (String)from.get(0);
		String upper = element.toUpperCase();
		ApplicationElement[] aeObj = null;
		InstanceElement[] ieObj = null;
		// An "IE." spec names an instance of an application element; the element part is resolved
		// first and the instance is looked up in its first match.
		if (upper.startsWith("IE."))
		{
			String spec = element.substring(3, element.length());
			String aeName = StringUtilities.substring(StringUtilities.substring(spec, ']', -1), '[', 1);
			aeObj = getApplicationElements(asObj, aeName);
			String ieName = StringUtilities.substring(element, ']', 1);
			InstanceElement ie = aeObj[0].getInstanceByName(ieName);
			if (ie == null)
			{
				// Try to find instance by name and version.
				String name = StringUtilities.substring(ieName, ';', -1);
				// No instance has the full name, so the part after the name and one separator
				// character is used as a version pattern.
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
					// With several instances of that name, each one whose version attribute value,
					// as text, matches the pattern with Pattern.match is kept.
					ApplicationAttribute aaVersion = aeObj[0].getAttributeByBaseName("version");
					Vector ieVec = new Vector();
					for (int i = 0; i < count; i++)
					{
						ie = ii.nextOne();
						NameValueUnit nvu = ie.getValue(aaVersion.getName());
						if (Pattern.match(OdsxHelper.ts_valueToString(nvu.value), version, false))
							ieVec.add(ie);
					}
					if (ieVec.size() > 0)
						ieObj = (InstanceElement[])ieVec.toArray(new InstanceElement[ieVec.size()]);
				}
				ii.destroy();
			}
			else
			{
				ieObj = new InstanceElement[1];
				ieObj[0] = ie;
			}
			
			if (ieObj == null)
				System.err.println("ERROR: Instance element <" + element + "> not found.");
			// aeObj is cleared, so the element resolved for the instance lookup is not used as a
			// selection target.
			aeObj = null;
		}
		else
			aeObj = getApplicationElements(asObj, element);
		
		// Any instance found ends the call here; only application element selection goes on.
		if (ieObj != null)
		{
			System.err.println("Instance selection is currently not supported.");
			return null;
		}
		
		if (aeObj != null && aeObj.length > 1)
		{
			System.err.println("Multi application element selection is currently not supported.");
			return null;
		}
		
		Vector select = (Vector)map.get(SELECT);
		QueryStructure ret = new QueryStructure();
		// The CORBA binding writes every member, so none may stay null (as in hql/CmdSelect).
		ret.relInst = new ElemId(new T_LONGLONG(), new T_LONGLONG());
		ret.relName = "";
		ret.orderBy = new SelOrder[0];
		ret.condSeq = new SelValue[0];
		ret.operSeq = new SelOperator[0];
		// With no columns, the query gets one entry that carries only the element id.
		if (select == null || select.size() == 0)
		{
			ret.anuSeq = new AIDNameUnitId[1];
			ret.anuSeq[0] = new AIDNameUnitId();
			ret.anuSeq[0].attr = new AIDName();
			ret.anuSeq[0].attr.aid = aeObj[0].getId();
		}
		else
			ret.anuSeq = getAIDNameUnitId(aeObj, select);
		
		// getSelValue removes entries from this vector as it reads it, so the WHERE list in the
		// map is consumed by this call.
		Vector where = (Vector)map.get(WHERE);
		if (where == null || where.size() == 0)
		{
			// Do nothing.
		}
		else
		{
			Vector selOp = new Vector();
			Vector selValues = getSelValue(aeObj, where, null, selOp);
			if (selValues != null && selValues.size() != 0)
				ret.condSeq = (SelValue[])selValues.toArray(new SelValue[selValues.size()]);
			if (selOp != null && selOp.size() != 0)
				ret.operSeq = (SelOperator[])selOp.toArray(new SelOperator[selOp.size()]);
		}
		
		return ret;
	}
	
	
	/**
	 * Flattens one condition group into selVal and selOp, wrapping every group in OPEN and CLOSE.
	 * Example: ["a", "=", "1", "&&", "b", "=", "2"] gives conditions [a=1, b=2] and operators OPEN
	 * OPEN CLOSE AND OPEN CLOSE CLOSE. selVal is created on the first call and shared by the
	 * recursive calls.
	 */
	protected Vector getSelValue(ApplicationElement[] aeObj, Vector where, Vector selVal, Vector selOp)
	{
		if (selVal == null)
			selVal = new Vector();
		
		int size = where.size();
		if (size > 0)
		{
			selOp.add(operatorList.get("("));
			if (where.get(0) instanceof String)
			{
				// A three-entry group is a single field, operator and value triple; a failed
				// conversion throws, which stops the whole query.
				if (size == 3)
				{
					String field = (String)where.get(0);
					String op = (String)where.get(1);
					String val = (String)where.get(2);
					if (operatorList.get(op) != null)
					{
						SelValue s = getSelValue(aeObj, field, op, val);
						if (s != null)
							selVal.add(s);
						else
							throw new RuntimeException("ERROR: Syntax error in where clause near -> " +
								field + " " + op + " " + val);
					}
					else System.err.println("ERROR(2): Syntax error in where clause.");
				}
				else if (size > 3)
				{
					// A longer group must continue with an operator at index 3, for example "a = 1
					// && b = 2". The first triple becomes a group of its own, then the operator is
					// added and the rest is handed to a recursive call; the OPEN added just above
					// pairs with the CLOSE at the end.
					if (operatorList.get(where.get(3)) != null)
					{
						Vector vec = new Vector();
						for (int i = 0; i < 3; ++i)
						{
							vec.add(where.get(0));
							where.remove(0);
						}
						getSelValue(aeObj, vec, selVal, selOp);
						selOp.add(operatorList.get(where.remove(0)));
						getSelValue(aeObj, where, selVal, selOp);
					}
					else System.err.println("ERROR(3): Syntax error in where clause.");
				}
				else System.err.println("ERROR(4): Syntax error in where clause.");
			}
			else
			{
				// A group that starts with a nested Vector is read as a sequence of subgroups and
				// operator strings; each string must be an operatorList key.
				for (int i = 0; i < size; ++i)
				{
					Object elem = where.get(i);
					if (elem instanceof String)
					{
						if (operatorList.get(elem) != null)
							selOp.add(operatorList.get(elem));
						else System.err.println("ERROR(5): Syntax error in where clause.");
					}
					else
						getSelValue(aeObj, (Vector)elem, selVal, selOp);
				}
			}
			
			// Closes the OPEN added at the start of this group, so the pairs stay balanced for
			// getSelectStatement.
			selOp.add(operatorList.get(")"));
		}
		
		return selVal;
	}
	
	
	/**
	 * Builds one condition from a field spec, an operator text and a value text. The first
	 * attribute found across the elements is used, and the value is parsed according to that
	 * attribute's data type. The same union fills both the attribute value and the compared value.
	 * Failures are printed and give null.
	 */
	protected SelValue getSelValue(ApplicationElement[] aeObj, String field, String op, String val)
	{
		SelValue ret = null;
		try
		{
			SelOpcode opCode = (SelOpcode)operatorList.get(op);
			if (opCode != null)
			{
				ApplicationAttribute[][] aarr = getAttributes(aeObj, field);
				if (aarr != null)
				{
					ApplicationAttribute aa = null;
					int aeIndex = -1;
					for (int i = 0; aa == null && i < aarr.length; ++i)
					{
						if (aarr[i] == null)
							System.err.println("ERROR: Syntax error in where clause near -> " + field + " " + op + " " + val);
						else
						{
							for (int j = 0; aa == null && j < aarr[i].length; ++j)
							{
								aa = aarr[i][j];
								aeIndex = i;
							}
						}
					}
					
					if (aa != null)
					{
						AIDNameValueUnitId nvu = new AIDNameValueUnitId();
						nvu.attr = new AIDName();
						nvu.attr.aid = aeObj[aeIndex].getId();
						nvu.attr.aaName = aa.getName();
						nvu.unitId = new T_LONGLONG();
						
						TS_Union u = OdsxHelper.parseTS_Union(aa.getDataType(), val);
						nvu.values = new TS_Value(u, (short)15);
						ret = new SelValue(nvu, opCode, new TS_Value(u, (short)15));
					}
				}
			}
			else
				System.err.println("ERROR: Unknown opcode in where clause.");
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
		
		return ret;
	}
	
	
	/**
	 * Resolves each column spec and joins the results in order. The first pass counts entries and
	 * the second copies them into one array of that size. It returns null when no spec resolves.
	 */
	protected AIDNameUnitId[] getAIDNameUnitId(ApplicationElement[] aeObj, Vector colSpec)
	{
		AIDNameUnitId[] ret = null;
		
		Vector vec = new Vector();
		int size = colSpec.size();
		int count = 0;
		for (int i = 0; i < size; ++i)
		{
			AIDNameUnitId[] nui = getAIDNameUnitId(aeObj, (String)colSpec.get(i));
			if (nui != null && nui.length != 0)
			{
				count += nui.length;
				vec.add(nui);
			}
		}
		
		if (vec.size() > 0 && count > 0)
		{
			ret = new AIDNameUnitId[count];
			count = 0;
			size = vec.size();
			for (int i = 0; i < size; ++i)
			{
				AIDNameUnitId[] nui = (AIDNameUnitId[])vec.get(i);
				System.arraycopy(nui, 0, ret, count, nui.length);
				count += nui.length;
			}
		}
		
		return ret;
	}
	
	
	/**
	 * Gives one entry for each attribute that the spec matches in each element, all with an empty
	 * unit id. A failure for one element is ignored, so the other elements still contribute.
	 */
	protected AIDNameUnitId[] getAIDNameUnitId(ApplicationElement[] aeObj, String spec)
	{
		AIDNameUnitId[] ret = null;
		AIDNameUnitId aid = null;
		
		Vector vec = new Vector();
		int alen = aeObj.length;
		for (int i = 0; i < alen; ++i)
		{
			try
			{
				// First try to select something true from aeObj[i]
				ApplicationAttribute[] aa = getApplicationAttributes(aeObj[i], spec);
				// And if you can select something true from aeObj[i], then go ahead.
				if (aa != null && aa.length > 0)
				{
					T_LONGLONG aeId = aeObj[i].getId();
					int rlen = aa.length;
					for (int j = 0; j < rlen; ++j)
					{
						aid = new AIDNameUnitId();
						aid.attr = new AIDName();
						aid.attr.aid = aeId;
						aid.attr.aaName = aa[j].getName();
						aid.unitId = new T_LONGLONG();
						vec.add(aid);
					}
				}
				else
					System.out.println("ERROR: Syntax error in select statement near -> " + spec);
			}
			catch (Throwable t)
			{
			}
		}
		if (vec.size() > 0)
			ret = (AIDNameUnitId[])vec.toArray(new AIDNameUnitId[vec.size()]);
		
		return ret;
	}
	
	
	protected ApplicationAttribute[][] getAttributes(InstanceElement[] ieObj, String spec) throws AoException
	{
		ApplicationElement[] aeObj = new ApplicationElement[ieObj.length];
		int size = ieObj.length;
		for (int i = 0; i < size; ++i)
			aeObj[i] = ieObj[i].getApplicationElement();
		return getAttributes(aeObj, spec);
	}
	
	
	protected ApplicationAttribute[][] getAttributes(ApplicationElement[] aeObj, String spec) throws AoException
	{
		ApplicationAttribute[][] ret = new ApplicationAttribute[aeObj.length][];
		int size = aeObj.length;
		for (int i = 0; i < size; ++i)
			ret[i] = getApplicationAttributes(aeObj[i], spec);
		return ret;
	}
	
	
	/**
	 * Resolution order: the spec as an attribute name of the element, then "BA." to go through
	 * base attributes of the element's base element, then "AA." to retry with the rest as a name.
	 * Example: "ba.id" looks up the base attribute "id" and maps it to the application attribute
	 * built on it.
	 */
	protected ApplicationAttribute[] getApplicationAttributes(ApplicationElement aeObj, String spec) throws AoException
	{
		ApplicationAttribute[] ret = null;
		try
		{
			ApplicationAttribute[] arr = aeObj.getAttributes(spec);
			if (arr != null && arr.length != 0)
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
					if (arr != null && arr.length != 0)
					{
						Vector vec = new Vector();
						int size = arr.length;
						for (int i = 0; i < size; ++i)
							vec.add(aeObj.getAttributeByBaseName(arr[i].getName()));
						
						if (vec.size() > 0)
							ret = (ApplicationAttribute[])vec.toArray(new ApplicationAttribute[vec.size()]);
					}
				}
				catch (Throwable tBE)
				{
					// When the base element lookup fails, the text after "BA." is tried as an
					// application attribute name.
					ret = getApplicationAttributes(aeObj, type);
				}
			}
			else if (upper.startsWith("AA."))
			{
				String name = spec.substring(3, spec.length());
				ret = getApplicationAttributes(aeObj, name);
			}
		}
		
		// An empty result is turned into null, so callers need only test for null.
		if (ret != null && ret.length == 0)
			ret = null;
		
		return ret;
	}
	
	
	/**
	 * Same resolution order as for attributes: the spec as an element name, then "BE." for
	 * elements of a base type, falling back to a name lookup, then "AE." for an explicit name.
	 * Example: "be.AoTest" asks for elements of base type AoTest.
	 */
	protected ApplicationElement[] getApplicationElements(ApplicationStructure asObj, String spec) throws AoException
	{
		ApplicationElement[] ret = null;
		try
		{
			ApplicationElement[] arr = asObj.getElements(spec);
			if (arr != null && arr.length != 0)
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
				catch (Throwable tBE)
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
		
		if (ret != null && ret.length == 0)
			ret = null;
		
		return ret;
	}
	
	
	/**
	 * Rebuilds query text from a QueryStructure. Columns are written as BA. names when the
	 * attribute has a base attribute and as AA. names otherwise. Each column's element name is
	 * collected for the FROM list, and condSeq is written in step with operSeq.
	 */
	public String getSelectStatement(AoSession session, QueryStructure query) throws AoException
	{
		ApplicationStructure asObj = session.getApplicationStructure();
		StringBuffer ret = new StringBuffer();
		ret.append(SELECT + " ");
		FwkSortedArray aeElem = new FwkSortedArray();
		
		if (query.anuSeq != null && query.anuSeq.length != 0)
		{
			int size = query.anuSeq.length;
			for (int i = 0; i < size; ++i)
			{
				AIDNameUnitId nui = query.anuSeq[i];
				ApplicationElement aeObj = asObj.getElementById(nui.attr.aid);
				if (i != 0)
					ret.append(", ");
				String name = aeObj.getName();
				aeElem.add(name);
				// An entry without an attribute name writes no column text, but its element is
				// still collected for FROM.
				if (nui.attr.aaName != null && nui.attr.aaName.length() != 0)
				{
					try
					{
						ApplicationAttribute aaObj = aeObj.getAttributeByName(nui.attr.aaName);
						BaseAttribute baObj = aaObj.getBaseAttribute();
						ret.append("BA." + baObj.getName());
					}
					catch (Throwable t)
					{
						ret.append("AA." + nui.attr.aaName);
					}
				}
			}
		}
	
		int size = aeElem.size();
		
		if (size > 0)
			ret.append(" " + FROM + " ");
		for (int i = 0; i < size; ++i)
		{
			if (i != 0)
				ret.append(", ");
			ret.append(aeElem.get(i));
		}
		
		// Without operators, a single OPEN and CLOSE pair is assumed, so the first condition is
		// written in parentheses.
		SelOperator[] operator = query.operSeq;
		if (operator == null || operator.length == 0)
		{
			operator = new SelOperator[2];
			operator[0] = SelOperator.OPEN;
			operator[1] = SelOperator.CLOSE;
		}
		int opSize = operator.length;
		if (query.condSeq != null && query.condSeq.length != 0)
		{
			SelValue[] selValue = query.condSeq;
			size = query.condSeq.length;
			ret.append(" " + WHERE + " ");
			int selCount = 0;
			// Traced with OPEN OPEN CLOSE AND OPEN CLOSE CLOSE and two conditions, this writes
			// "((a = 1) && (b = 2))". A CLOSE right after an OPEN writes the next condition; any
			// other CLOSE writes only ")".
			for (int i = 0; i < opSize; ++i)
			{
				if (operator[i] == SelOperator.OPEN)
					ret.append("(");
				else if (operator[i] == SelOperator.CLOSE)
				{
					if (i > 0 && operator[i - 1] == SelOperator.OPEN)
						ret.append(getConditionString(asObj, selValue[selCount++]));
					ret.append(")");
				}
				else
				{
					// Operator entries other than OPEN and CLOSE are treated as joints between
					// conditions: the condition on their left is written unless a CLOSE precedes
					// them, then the operator text, then the
					// right-hand condition unless an OPEN follows next. selCount must stay in step
					// with condSeq, or indexing runs past its end.
					if (i == 0 || operator[i - 1] != SelOperator.CLOSE)
						ret.append(getConditionString(asObj, selValue[selCount++]));
					String key = (String)operatorInvList.get(operator[i]);
					if (key != null)
						ret.append(" " + key + " ");
					if (i + 1 < opSize && operator[i + 1] != SelOperator.OPEN)
						ret.append(getConditionString(asObj, selValue[selCount++]));
				}
			}
		}
		
		return ret.toString();
	}
	
	
	/**
	 * Writes one condition as "<attribute> <operator> <value>", with BA. or AA. naming as in the
	 * column list. A failed attribute lookup prints a stack trace and leaves out the name. An
	 * operator without text form prints an error and returns an empty string.
	 */
	public String getConditionString(ApplicationStructure asObj, SelValue selValue)
	{
		StringBuffer ret = new StringBuffer();
		if (operatorInvList.get(selValue.oper) != null)
		{
			try
			{
				String aaName = selValue.attr.attr.aaName;
				ApplicationElement aeObj = asObj.getElementById(selValue.attr.attr.aid);
				ApplicationAttribute aaObj = aeObj.getAttributeByName(aaName);
				String baName = null;
				try
				{
					BaseAttribute baObj = aaObj.getBaseAttribute();
					baName = baObj.getName();
				}
				catch (Throwable tBA)
				{
				}
				if (baName != null)
					ret.append("BA." + baName);
				else
					ret.append("AA." + aaName);
			}
			catch (Throwable t)
			{
				t.printStackTrace();
			}
			
			ret.append(" " + operatorInvList.get(selValue.oper) + " ");
			ret.append(OdsxHelper.ts_valueToString(selValue.value));

		}
		else
		{
			System.out.println("ERROR: Unknown operation <" + selValue.oper + ">");
		}
		
		return ret.toString();
	}
	
	
	/**
	 * Prints result sets as a table with one column per attribute, named from the first result
	 * set. Every result set is read with the same column index, so later sets must have at least
	 * as many attributes as the first.
	 */
	public static void printElemResultSet(PrintStream out, ElemResultSet[] elemRes)
	{
		if (elemRes != null && elemRes.length > 0)
		{
			ResultColumn[] cols = new ResultColumn[elemRes[0].attrValues.length];
			for (int j = 0; j < elemRes[0].attrValues.length; ++j)
				cols[j] = new ResultColumn(elemRes[0].attrValues[j].attrValues.valName);
			for (int i = 0; i < elemRes.length; ++i)
			{
				for (int j = 0; j < elemRes[i].attrValues.length; ++j)
				{
					TS_UnionSeq union = elemRes[i].attrValues[j].attrValues.value.u;
					String[] sArr = null;					
					if (union != null && union.discriminator() != null)
					{
						try
						{
							// The cases in this switch are the TS_UnionSeq discriminator values.
							// Types that are not handled leave the cell empty, so that column gets
							// no value for this row.
							switch (union.discriminator().value())
							{
								case DataType._DT_STRING: sArr = union.stringVal(); break;
								case DataType._DT_SHORT: 
								{
									short[] farr = union.shortVal();
									sArr = new String[farr.length];
									for (int x = 0; x < farr.length; ++x)
										sArr[x] = "" + farr[x];
									break;
								}
								case DataType._DT_FLOAT:
								{
									float[] farr = union.floatVal();
									sArr = new String[farr.length];
									for (int x = 0; x < farr.length; ++x)
										sArr[x] = "" + farr[x];
									break;
								}
								case DataType._DT_BOOLEAN:
								{
									boolean[] barr = union.booleanVal();
									sArr = new String[barr.length];
									for (int x = 0; x < barr.length; ++x)
										sArr[x] = "" + barr[x];
									break;
								}
								case DataType._DT_BYTE:
								{
									byte[] barr = union.byteVal();
									sArr = new String[barr.length];
									for (int x = 0; x < barr.length; ++x)
										sArr[x] = Integer.toString(barr[x], 16);
									break;
								}
								case DataType._DT_LONG: 
								{
									int[] larr = union.longVal();
									sArr = new String[larr.length];
									for (int x = 0; x < larr.length; ++x)
										sArr[x] = "" + larr[x];
									break;
								}
								case DataType._DT_DOUBLE: 
								{
									double[] darr = union.doubleVal();
									sArr = new String[darr.length];
									for (int x = 0; x < darr.length; ++x)
										sArr[x] = "" + darr[x];
									break;
								}
								case DataType._DT_LONGLONG:
								{
									Object[] larr = union.longlongVal();
									sArr = new String[larr.length];
									for (int x = 0; x < larr.length; ++x)
										sArr[x] = OdsxHelper.t_longlongToString((T_LONGLONG)larr[x]);
									break;
								}
								case DataType._DT_COMPLEX:
								{
									Object[] larr = union.complexVal();
									sArr = new String[larr.length];
									for (int x = 0; x < larr.length; ++x)
										sArr[x] = OdsxHelper.t_complexToString((T_COMPLEX)larr[x]);
									break;
								}
								case DataType._DT_DCOMPLEX:
								{
									Object[] larr = union.dcomplexVal();
									sArr = new String[larr.length];
									for (int x = 0; x < larr.length; ++x)
										sArr[x] = OdsxHelper.t_dcomplexToString((T_DCOMPLEX)larr[x]);
									break;
								}
								case DataType._DT_DATE: sArr = union.dateVal(); break;
								case DataType._DT_BYTESTR:
								case DataType._DT_EXTERNALREFERENCE:
									break;
								default: sArr = null; break;
							}
						}
						catch (Throwable t)
						{}
					}
					// Every value in the sequence becomes one more cell in that column, so table
					// rows line up with result rows only when each attribute gives the same number
					// of values.
					if (sArr != null && sArr.length > 0)
					{
						for (int x = 0; x < sArr.length; ++x)
							cols[j].add(sArr[x]);
					}
				}
			}
			
			// Printing waits until every value is added, because each column's width is its widest
			// value.
			printCols(out, cols);
		}
	}
	
	
	/**
	 * Prints the result table to standard output.
	 */
	public static void showElemResultSet(ElemResultSet[] elemRes)
	{
		printElemResultSet(System.out, elemRes);
	}
	
	
	/**
	 * Writes a header row of column names, then one row per value index, framed by lines of
	 * dashes. Each cell is padded to its column's maxLen.
	 */
	public static void printCols(PrintStream out, ResultColumn[] cols)
	{
		if (cols != null && cols.length > 0)
		{
			StringBuffer ret = new StringBuffer("| ");
			for (int i = 0; i < cols.length; ++i)
			{
				ret.append(cols[i].get(0) + " | ");
			}
			ret.append("\n");
			// The dashes drop the final space and newline of the header, so they are exactly as
			// wide as the row. For one column "id": "| id | " plus a newline is 8 characters,
			// giving 6 dashes for "| id |".
			char[] sep = new char[ret.length() - 2];
			Arrays.fill(sep, '-');
			ret.insert(0, new String(sep) + "\n");
			ret.append(new String(sep));
			
			int size = cols[0].size();
			for (int i = 1; i < cols.length; ++i)
				size = Math.max(size, cols[i].size());
			// Runs from 1 to size inclusive because get(j) maps j to values[j - 1]; the row count
			// comes from the longest column, and a column with fewer values gets blank cells.
			for (int j = 1; j <= size; ++j)
			{
				ret.append("\n| ");
				for (int i = 0; i < cols.length; ++i)
				{
					ret.append((j <= cols[i].size() ? cols[i].get(j) : SPACES.substring(0, cols[i].maxLen))  + " | ");
				}
			}
			ret.append("\n" + new String(sep));
			out.println(ret);
		}
	}
	
	
	/**
	 * One table column: its heading, its values in insertion order, and the widest text seen,
	 * which starts at the heading's length.
	 */
	protected static class ResultColumn
	{
		String 	name;
		int 	maxLen;
		Vector 	values;
		
		
		public ResultColumn(String name)
		{
			this.name = name;
			this.maxLen = name.length();
			this.values = new Vector();
		}
		
		
		/**
		 * The first newline followed by a space folds the rest into parentheses on the same line,
		 * e.g. "12.5\n s" becomes "12.5 (s)", so a cell stays on one line.
		 */
		public void add(String value)
		{
			int index = value.indexOf("\n ");
			if (index >= 0)
			{
				value = value.substring(0, index) + 
						" (" + value.substring(index + 2, value.length()) + ")";
			}
			
			this.maxLen = Math.max(maxLen, value.length());
			this.values.add(value);
		}
		
		
		/**
		 * Index 0 or below gives the heading and index n gives the nth value, both padded with
		 * spaces to maxLen.
		 */
		public String get(int i)
		{
			String ret;
			if (i <= 0)
				ret = this.name;
			else
				ret = (String)this.values.get(i - 1);
			return ret + SPACES.substring(0, maxLen - ret.length());
		}
		
		
		public int size()
		{
			return this.values.size();
		}
	}
	
	
	/**
	 * Starts the framework, prints a parse of a sample statement, then reads commands from
	 * standard input until EXIT or end of input. The commands are LIST COMPONENTS, LIST SERVICES
	 * with an optional pattern, and SELECT statements that are run against the session.
	 */
	public static void main(String[] args)
	{
		String arr[] = new String[args.length + 2];
		if (args.length > 0)
			System.arraycopy(args, 0, arr, 0, args.length);
		// Two arguments are appended to the command line so the framework does not ask for a
		// password when the session is opened.
		arr[arr.length - 2] = "-Odsx.NewSession.AskForPassword";
		arr[arr.length - 1] = "false";
		FwkContainer.initialize(arr);
		OdsxSelectConvert parser = new OdsxSelectConvert();
		HashMap map = parser.parse("select ba.id, ba.name from be.AoTest where ba.name = 'WAL*' or ba.name = '*0'");
		System.out.println(map);
		
		// The session is named by the same properties as in OdsxReadDictionary, e.g.
		// -PlugableComponent com.calvato.ods.corba.AoService -ServiceName X.
		OdsxSession session = new OdsxSession();
		session.setPlumName(FwkPropertyBus.getProperty("PlugableComponent", "com.calvato.ods.athos.AoService"));
		session.setServiceName(FwkPropertyBus.getProperty("ServiceName", ""));
		session.setServiceOptions(FwkPropertyBus.getProperty("ServiceOptions", ""));
		session.setSessionOptions(FwkPropertyBus.getProperty("SessionOptions", ""));
		String cmd = "";
		String PROMPT = "AQL> ";
		System.out.print(PROMPT);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		try
		{
			while ((cmd = in.readLine()) != null)
			{
				cmd = cmd.trim();
				if (cmd.length() > 0)
				{
					String upper = cmd.toUpperCase();
					if (upper.equals("EXIT"))
						System.exit(0);
					else if (upper.startsWith("LIST "))
					{
						upper = upper.substring("LIST ".length(), upper.length()).trim();
						if (upper.equals("COMPONENTS"))
						{
							String[] plumNames = AoServiceFactory.listPlugableComponents();
							for (int i = 0; i < plumNames.length; ++i)
								System.out.println(plumNames[i]);
						}
						else if (upper.startsWith("SERVICES"))
						{
							try
							{
								// For "LIST SERVICES" with nothing after it, the text is shorter
								// than "SERVICES ", so substring throws and the pattern falls back
								// to "*". The pattern is taken from the uppercased command.
								upper = upper.substring("SERVICES ".length(), upper.length()).trim();
							}
							catch (Throwable t)
							{
								upper = "*";
							}
							if (upper == null || upper.length() == 0)
								upper = "*";
							// Services are always listed through the athos AoService component,
							// whatever PlugableComponent is set to.
							AoService aoService = AoServiceFactory.newService("com.calvato.ods.athos.AoService", "");
							String[] list = aoService.listServices(upper);
							for (int i = 0; i < list.length; ++i)
								System.out.println(list[i]);
						}
					}
					else if (upper.startsWith("SELECT "))
					{
						System.out.println(cmd);
						// The untouched command text is parsed, so names and values keep their
						// case. Any failure while building or running the query is printed, and
						// the prompt returns.
						map = parser.parse(cmd);
						System.out.println(map);
						try
						{
							QueryStructure qs = parser.getQueryStructure(session.getSession(), map);
							ApplElemAccess aea = session.getSession().getApplElemAccess();
							ElemResultSet[] elemRes = aea.getInstances(qs, 0);
							showElemResultSet(elemRes);
						}
						catch (Throwable t)
						{
							t.printStackTrace();
						}
					}
				}
				System.out.print(PROMPT);
			}
		}
		catch (Throwable t)
		{
		}
		
		System.exit(0);
	}
}
