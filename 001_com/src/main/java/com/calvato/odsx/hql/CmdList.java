/*
 * Implements the List command, which builds a one-column result of ODS services, pluggable
 * components, interpreter commands, open sessions, or the instances of application elements in the
 * last used session. parseParams picks the list type from the first two tokens, and the pattern
 * and sort order from options. execute gathers the rows for that type, filters commands and
 * sessions with the pattern, sorts them when asked, and publishes the result. An unknown type
 * produces a usage hint.
 */
package com.calvato.odsx.hql;

import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.util.Pattern;
import com.calvato.interfaces.odsx.OdsxSessionInterface;
import com.calvato.interfaces.odsx.OdsxTableModelInterface;
import com.calvato.ods.AoService;
import com.calvato.ods.AoServiceFactory;
import com.calvato.odsx.OdsxHelper;
import com.calvato.odsx.OdsxTableHelper;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.cytavex.ods.AoException;
import org.cytavex.ods.ApplicationElement;
import org.cytavex.ods.ApplicationStructure;

/**
 * List Services/Commands. This class generates an list of available
 * services like ods servers or commands.
 */

public class CmdList extends Cmd
{
   /**
    * The version of this class.
    */
   public static final String version = "$Revision: 1.4 $";

   /**
    * Constant for unknown List type
    */
   public static final int LT_UNKNOWN = 0;
   /**
    * Constant for List Services type.
    */
   public static final int LT_SERVICES = 1;
   /**
    * Constant for List Components type.
    */
   public static final int LT_COMPONENTS = 2;
   /**
    * Constant for List Commands type.
    */
   public static final int LT_COMMANDS = 3;
   /**
    * Constant for List ODSSessions type.
    */
   public static final int LT_SESSIONS = 4;
   /**
    * Constant for ApplicationElement Listing
    */
   public static final int LT_APPLICATIONELEMENT = 5;


   /**
    * The version of this class.
    */
   public String getVersion()
   {
      return version;
   }

   /**
    * Table to determine the type from any string.
    */
   public final static HashMap table = new HashMap();

   /**
    * ordered is set by the ASC or DESC option; ascending matters only when ordered is true.
    */
   boolean     ordered = false;
   boolean     ascending = true;

   /**
    * The pattern to search for.
    */
   String pattern;

   /**
    * The list type.
    */
   int type;

   /**
    * Help string.
    */
   protected static String help;

   static
   {
      // Keys are the full upper-case type names, each mapped to its LT_ constant.
      table.put("SERVICES",   new Integer(LT_SERVICES));
      table.put("SESSIONS",   new Integer(LT_SESSIONS));
      table.put("COMPONENTS", new Integer(LT_COMPONENTS));
      table.put("COMMANDS",   new Integer(LT_COMMANDS));
      table.put("APPLICATIONELEMENT",   new Integer(LT_APPLICATIONELEMENT));

      // A configured "HQL.Help.CmdList" property overrides the built-in help text.
      help = FwkPropertyBus.getProperty("HQL.Help.CmdList", (String) null);

      if (help == null)
      {
         StringBuffer buf = new StringBuffer();

         if (OdsxHelper.deLang) {
            buf.append("Sessions             | Listet alle geöffneten ODS Sessions\n");
            buf.append("                     | Als zusätzlichen Parameter kann ein casesensitiver Wildcard-Pattern angegeben werden.\n");
            buf.append("Services             | Listet alle zur Verfügung stehenden ODS Services\n");
            buf.append("                     | Als zusätzlichen Parameter kann ein casesensitiver Wildcard-Pattern angegeben werden.\n");
            buf.append("Components           | Listet alle zur Verfügung stehenden Service Komponenten\n");
            buf.append("                     | Als zusätzlichen Parameter kann ein casesensitiver Wildcard-Pattern angegeben werden.\n");
            buf.append("Commands             | Listet alle zur Verfügung stehenden Interpreter Befehle\n");
            buf.append("                     | Als zusätzlichen Parameter kann ein casesensitiver Wildcard-Pattern angegeben werden.\n");
            buf.append("ApplicationElement   | Listet alle zum ApplicationsElement gehörigen Instance auf.\n");
            buf.append("                     | Als zusätzlichen Parameter wird der Name eines ApplicationsElementes erwartet.\n");
            buf.append("ASC                  | Als aufsteigende Liste ausgeben(default).\n");
            buf.append("DESC                 | Als absteigende Liste ausgeben.\n");
            buf.append("Beispiel             | list [/asc,/desc] services [*ATF*];");
         } else {
            buf.append("Services             | Lists all available ODS services\n");
            buf.append("                     | It is possible to specify an additional casesensitive wildcard pattern.\n");
            buf.append("Components           | Lists all available plugable components\n");
            buf.append("                     | It is possible to specify an additional casesensitive wildcard pattern.\n");
            buf.append("Commands             | Lists all available interpreter commands\n");
            buf.append("                     | It is possible to specify an additional casesensitive wildcard pattern.\n");
            buf.append("ApplicationElement   | Lists all Instances belong to the given ApplicationElement.\n");
            buf.append("                     | The name of the application element is required as addionally parameter.\n");
            buf.append("ASC                  | List as ascending list(default).\n");
            buf.append("DESC                 | List as descending list.\n");
            buf.append("Example              | list [/asc,/desc] services [*ATF*];");
         }

         help = buf.toString();
      }
   }

   public CmdList()
   {
      super();
      setDescription(help);
      setCreationDate("$Date: 2005/07/01 09:46:02 $");
      setName("List");
   }

   /**
    * Parse the command parameters.
    */
   public boolean parseParams(String par)
   {
      super.parseParams(par);

      // State from an earlier parse is reset, so each run starts unordered, with type LT_UNKNOWN
      // and the pattern taken from the PATTERN option or "*".
      ordered   = false;
      ascending = true;
      type      = LT_UNKNOWN;
      pattern = (String) keys.get("PATTERN");

      if (pattern == null) {
         pattern = "*";
      }
      // ASC wins over DESC when both are given.
      if (keys.get("ASC") != null) {
          ordered   = true;
          ascending = true;
      } else if (keys.get("DESC") != null) {
          ordered   = true;
          ascending = false;
      }

      if (params != null && params.length != 0)
      {
         int i, size;

         for (i = 0, size = params.length; i < size; i++)
         {
            // Each token is trimmed and upper-cased, so type words match case-insensitively.
            String tok   = params[i].trim();
            String upper = tok.toUpperCase();

            // Within the first two tokens, a token that starts with a type abbreviation sets the
            // type, and a match at index 1 overrides one at index 0; e.g. "list sess" gives
            // sessions because "SESS" starts with "SES".
            if (i <= 1 && upper.startsWith("SER"))
            {
               type = LT_SERVICES;
            }
            else if (i <= 1 && upper.startsWith("COMP"))
            {
               type = LT_COMPONENTS;
            }
            else if (i <= 1 && upper.startsWith("SES"))
            {
               type = LT_SESSIONS;
            }
            else if (i <= 1 && upper.startsWith("COMM"))
            {
               type = LT_COMMANDS;
            }
            else if (i <= 1 && upper.startsWith("APP"))
            {
               type = LT_APPLICATIONELEMENT;
               // For ApplicationElement the next token, if present, becomes the pattern: "list app
               // Unit" sets the pattern to "Unit", and "list x app Unit" takes it from params[2].
               if ((params.length - 1) > i)
                  pattern = params[i+1];
            }
            else if (i == 0)
            {
               // Only the first token may also be a short prefix of a full name, tried in this
               // order: "s" gives services, "co" gives components because COMPONENTS is tested
               // before COMMANDS, and "a" gives the application element type.
               if ("SERVICES".startsWith(upper))
               {
                  type = LT_SERVICES;
               }
               else if ("COMPONENTS".startsWith(upper))
               {
                  type = LT_COMPONENTS;
               }
               else if ("COMMANDS".startsWith(upper))
               {
                  type = LT_COMMANDS;
               }
               else if ("APPLICATIONELEMENT".startsWith(upper))
               {
                  type = LT_APPLICATIONELEMENT;
               }
            }
         }
      }

      // result is cleared so that execute builds a new list.
      result = null;

      return true;
   }

   /**
    * Executes the commands and lists all services/commands
    * according to the parameters, optionally sorted.
    */
   public boolean execute()
   {
      super.execute();

      // The list is built only while result is null, which parseParams ensures.
      if (result == null)
      {

         Iterator it;
         String   key;

         // All options are joined as key=value pairs separated by ", " in the key set's iteration
         // order, e.g. keys A=x and B=y give "A=x, B=y"; the string is passed to the service
         // factory.
         it  = keys.keySet().iterator();
         key = "";
         String opt = "";

         if (it.hasNext())
         {
            key = (String) it.next();
            opt = key + "=" + keys.get(key);
         }

         while (it.hasNext())
         {
            key = (String) it.next();
            opt += ", " + key + "=" + keys.get(key);
         }

         String resName = null;
         Vector col = new Vector();

         switch (type)
         {
            case LT_SERVICES:
               resName = "Services";
               try {
                   // Any failure while creating the service or listing it is swallowed and leaves
                   // an empty Services result.
                   AoService aoService = AoServiceFactory.newService("com.calvato.ods.athos.AoService", opt);
                   String[] list = aoService.listServices(pattern);
                   for (int i = 0; i < list.length; i++)
                       col.add(list[i]);
               } catch (Throwable t) {
               }
               break;

            case LT_COMPONENTS:
               resName = "Components";
               try {
                   // Any failure here is swallowed and leaves the Components list empty.
                   String[] plumNames = AoServiceFactory.listPlugableComponents();
                   for (int i = 0; i < plumNames.length; i++)
                       col.add(plumNames[i]);
               } catch (Throwable t) {
               }
               break;

            case LT_COMMANDS:
               resName = "Commands";
               // Commands and sessions are filtered here with Pattern.match against the pattern,
               // which is "*" unless set.
               Enumeration enumeration = hql.getInterpreterCommands();
               while (enumeration.hasMoreElements()) {
                   key = enumeration.nextElement().toString();
                   if (Pattern.match(key, pattern, false))
                       col.add(key);
               }
               break;

            case LT_SESSIONS:
               resName = "Sessions";
               Iterator iterator = hql.listSessions();
               while (iterator.hasNext()) {
                   key = (String)iterator.next();
                   if (Pattern.match(key, pattern, false))
                       col.add(key);
               }
               break;

            case LT_APPLICATIONELEMENT:
                resName = "ApplicationElement";
                try {
                    OdsxSessionInterface session = hql.getLastUsedSession();
                    ApplicationStructure asObj = session.getSession().getApplicationStructure();
                    ApplicationElement[] aeObj;
                    // A pattern starting with "BE.", in any case, selects elements by base type
                    // using the text after the prefix, e.g. "be.unit" asks for base type "unit";
                    // any other pattern goes to getElements.
                    if (pattern.toUpperCase().startsWith("BE."))
                        aeObj = asObj.getElementsByBaseType(pattern.substring(3, pattern.length()));
                    else
                        aeObj = asObj.getElements(pattern);
                    // Each element adds a header row, followed by one row for each line of its
                    // instance table's text form.
                    for (int i = 0; i < aeObj.length; i++) {
                        col.add("InstanceElements of ApplicationElement " + aeObj[i].getName());
                        OdsxTableModelInterface model =
                                OdsxTableHelper.createApplicationElementTable(aeObj[i], true);
                        String[] arr = model.toString().split("\n");
                        for (int s = 0; s < arr.length; s++)
                            col.add(arr[s]);
                    }
                } catch (AoException aoe) {
                    col.add(aoe.reason);
                } catch (Throwable t) {
                    col.add(t.getClass().getName());
                    col.add(t.getMessage());
                }
                break;

            default:
               resName = "List ?";
               if (com.calvato.odsx.OdsxHelper.deLang) {
                  col.add("Benutzen Sie das Kommando <help list>, um mehr Information zu erhalten.");
               } else {
                  col.add("Use the command <help list> to get more information about this command.");
               }
         }
         if (resName != null)
            if (ordered) {
                // Sorting uses String natural order, so uppercase letters come before lowercase;
                // an empty ordered list gets a result built from a null array.
                if (col.size() > 0) {
                    int i, count, size;

                    size = col.size();
                    String[] arr = (String[]) col.toArray(new String[col.size()]);
                    java.util.Arrays.sort(arr);
                    if (ascending)
                        result = new OdsxResultSet(resName, this, arr);
                    else {
                        // Descending order is written back into col in place: sorted {a, b, c}
                        // becomes c, b, a, and since col already holds size entries, set never
                        // goes past its end.
                        count = 0;
                        for (i = size-1; i >= 0; i--) {
                            col.set(count++, arr[i]);
                        }
                        result = new OdsxResultSet(resName, this, col);
                    }
                } else
                    result = new OdsxResultSet(resName, this, (String[]) null);
            } else
                result = new OdsxResultSet(resName, this, col);
      }

      terminateExecution();

      if (result != null)
      {
         hql.publishResultSet(result);
      }

      // Returns true for every type, including the unknown-type hint.
      return true;
   }
}
