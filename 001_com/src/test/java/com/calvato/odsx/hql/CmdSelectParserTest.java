/*
 * Checks that CmdSelect.parse turns an HQL statement into an FwkPropertyGroup keyed by clause,
 * with WHERE as a nested list and unbalanced braces raising errors. Also checks that getSelValue
 * turns a parsed WHERE list into a SelOperator sequence, and that parseParams of CmdConnect,
 * CmdJournal and CmdDescribe splits plain parameters from slash options.
 */
package com.calvato.odsx.hql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.calvato.fwk.FwkPropertyGroup;

import java.util.Arrays;
import java.util.Vector;

import org.cytavex.ods.ApplicationElement;
import org.cytavex.ods.SelOperator;
import org.junit.Test;

/**
 * The HQL statement rules: clauses, conditions and operators of CmdSelect, the operator
 * sequence it hands to the server, and the options of the other commands.
 */
public class CmdSelectParserTest {

    @Test
    public void clausesConditionsAndOperators() {
        CmdSelect select = new CmdSelect();
        // The redirection "2>" sits between FROM and WHERE and USING follows WHERE, yet each
        // clause still lands under its own key as a list.
        FwkPropertyGroup map = select.parse(
            "select ba.id, ba.name from be.AoTest 2> err.txt where (ba.id >= 2 or ba.id < 1) and ba.name != 'a b' and ba.id !in 7 using S1");
        assertEquals(Arrays.asList("ba.id", "ba.name"), map.get(CmdSelect.SELECT));
        assertEquals(Arrays.asList("be.AoTest"), map.get(CmdSelect.FROM));
        assertEquals(Arrays.asList("err.txt"), map.get("2>"));
        assertEquals(Arrays.asList("S1"), map.get(CmdSelect.USING));
        // A parenthesized group becomes a nested list, and the connectives stay as plain elements.
        // The quotes around 'a b' are dropped but its space is kept, and !in comes back as !IN.
        assertEquals(Arrays.asList(Arrays.asList("ba.id", ">=", "2", "or", "ba.id", "<", "1"),
                "and", "ba.name", "!=", "a b", "and", "ba.id", "!IN", "7"), map.get(CmdSelect.WHERE));

        assertEquals(Arrays.asList(Arrays.asList("ba.id", "<", "3")), select.parse("select ba.id from X where (ba.id < 3)").get(CmdSelect.WHERE));
        assertEquals(Arrays.asList("out.txt"), select.parse("select ba.id from X >> out.txt").get(">>"));
        // The subquery after refto is kept as one string without its braces.
        assertEquals(Arrays.asList("select ba.id from Y"), select.parse("select ba.id from X refto (select ba.id from Y)").get(CmdSelect.REFTO));

        // Only the message text of the RuntimeException is checked, so changing that wording
        // breaks these cases.
        try {
            select.parse("select ba.id from X where (ba.id < 3");
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage().contains("Too much open braces"));
        }
        try {
            select.parse("select ba.id from X where ba.id < 3)");
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage().contains("Too much close braces"));
        }
    }

    @Test
    public void operatorSequence() {
        CmdSelect select = new CmdSelect();
        Vector where = (Vector) select.parse("select ba.id from X where ba.a = 1 and (ba.b > 2 or ba.c < 3)").get(CmdSelect.WHERE);
        Vector selOp = new Vector();
        // selOp is filled in place; the expected list holds four OPEN and four CLOSE, so the
        // markers stay balanced.
        select.getSelValue(new ApplicationElement[0], where, null, selOp);
        assertEquals(Arrays.asList(SelOperator.OPEN, SelOperator.AND, SelOperator.OPEN, SelOperator.OPEN, SelOperator.OR,
                SelOperator.OPEN, SelOperator.CLOSE, SelOperator.CLOSE, SelOperator.CLOSE, SelOperator.CLOSE), selOp);
    }

    @Test
    public void commandOptions() {
        CmdConnect connect = new CmdConnect();
        // Option names come back upper-cased, a bare option maps to "true", and the quoted option
        // keeps its inner '=' in the value.
        connect.parseParams("MyService /corba /alias=A \"/option=NameServicePort=1050\"");
        assertEquals(Arrays.asList("MyService"), Arrays.asList(connect.params));
        assertEquals("true", connect.keys.get("CORBA"));
        assertEquals("A", connect.keys.get("ALIAS"));
        assertEquals("NameServicePort=1050", connect.keys.get("OPTION"));
        assertEquals("Connect MyService /corba /alias=A \"/option=NameServicePort=1050\"", connect.commandString());

        CmdJournal journal = new CmdJournal();
        journal.parseParams("/temp/jounal.hql /append");
        assertEquals(Arrays.asList("/temp/jounal.hql"), Arrays.asList(journal.params));
        // A bare /append is read back as the boolean true.
        assertTrue(journal.keys.getProperty("APPEND", false));

        CmdDescribe describe = new CmdDescribe();
        describe.parseParams("be.AoTest using S1");
        assertEquals(Arrays.asList("be.AoTest"), Arrays.asList(describe.params));
        // USING is stored as a list, as in CmdSelect, not as a single string.
        assertEquals(Arrays.asList("S1"), describe.keys.get("USING"));
    }
}
