/*
 * Implements the Journal command, which opens a JournalConsumer on a file or closes the most
 * recently opened one. Open consumers are kept in a static Vector that every instance shares and
 * that is used as a stack under its own lock: opening pushes a consumer, and the CLOSE option pops
 * the last one and releases it. Each open or close publishes a one-row result with the file name.
 * A newly opened consumer is then given the interpreter through setController.
 */
package com.calvato.odsx.hql;

import com.calvato.fwk.FwkPropertyBus;
import com.calvato.odsx.OdsxHelper;

import java.util.Vector;

/**
 * Opens or closes a command journal file.
 */

public class CmdJournal
      extends Cmd
{
   /**
    * The version of this class.
    */
   public static final String version = "$Revision: 1.3 $";

   /**
    * The version of this class.
    */
   public String getVersion()
   {
      return version;
   }

   /**
    * Stack of open journals, shared by all CmdJournal instances; every access in execute
    * synchronizes on it.
    */
   protected static Vector journalArray;
   protected static String help;

   static
   {
      journalArray = new Vector();

      // A configured "HQL.Help.CmdJournal" property overrides the built-in help text, whose
      // language OdsxHelper.deLang chooses.
      help = FwkPropertyBus.getProperty("HQL.Help.CmdJournal", (String) null);

      if (help == null)
      {
         StringBuffer buf = new StringBuffer();

         if (OdsxHelper.deLang) {
            buf.append("Dieses Kommando öffnet oder schließt ein Kommando Journal.\n");
            buf.append("Es kann später direkt mit dem SOURCE Befehl ausgeführt werden.\n");
            buf.append("Parameter zum Öffnen des Journals ist der Dateiname.\n");
            buf.append("Zum Schliessen des Journals verwendet man die boolsche Option CLOSE.\n");
            buf.append("Beispiel für eine Öffnen: \n\tJournal /temp/jounal.hql\n");
            buf.append("Beispiel für eine Schliessen: \n\tJournal /close");
         } else {
            buf.append("This command opens or closes a command journal.\n");
            buf.append("It is possible to use it with the SOURCE command later.\n");
            buf.append("The parameter to open the journal is the filename.\n");
            buf.append("To close the journal use the use the boolean option CLOSE.\n");
            buf.append("Example to open: \n   Journal /temp/jounal.hql\n");
            buf.append("Example to close \n   Journal /close");
         }

         help = buf.toString();
      }
   }

   public CmdJournal()
   {
      super();
      // The description is the static help text, so every instance shares it.
      setDescription(help);
      setCreationDate("$Date: 2005/02/03 14:49:22 $");
      setName("Journal");

   }

   /**
    * Parse arguments for command. Do not modify the command
    * parameters.
    * @return if the parameters are valid
    */
   public boolean parseParams(String par)
   {
      boolean ret = true;

      super.parseParams(par);

      // result is reset so that execute starts without a result.
      result = null;

      return ret;
   }

   public boolean execute()
   {
      JournalConsumer consumer;
      // If the base execute fails, nothing is opened, closed or published.
      boolean ret = super.execute();

      if (!ret)
      {
         return ret;
      }

      consumer = null;
      // Without the CLOSE option, the command opens a journal named by params[0]. An empty params
      // array makes execute return false and publish the usage hint.
      boolean close = keys.getProperty("CLOSE", false);

      result = null;

      if (close)
      {
         synchronized (journalArray)
         {
            // CLOSE with no open journal returns false and publishes nothing, since result stays
            // null.
            if (journalArray.size() > 0)
            {
               // Journals close in reverse order of opening: with a.hql and then b.hql open, the
               // first CLOSE releases b.hql.
               consumer = (JournalConsumer) journalArray.remove(journalArray.size() - 1);

               if (consumer != null)
               {
                  // The file name is read before release so the result can show it; consumer is
                  // then cleared so the closed journal is not given to the controller below.
                  result = new OdsxResultSet("Journal close", this, new String[] { consumer.getFilename() });
                  consumer.release();
                  consumer = null;
               }
               else
               {
                  ret = false;
               }
            }
            else
            {
               ret = false;
            }
         }
      }
      else if (params == null || params.length == 0)
      {
         result = new OdsxResultSet("journal ?", this, new String[] { OdsxHelper.deLang
               ? "Benutzen Sie das Kommando <help journal>, um mehr Information zu erhalten."
               : "Use the command <help journal> to get more information about this command." });
         ret = false;
      }
      else
      {
         synchronized (journalArray)
         {
            // The APPEND option is passed to the new consumer and is false when absent.
            boolean append = keys.getProperty("APPEND", false);

            consumer = new JournalConsumer(params[0], append);
            journalArray.add(consumer);
            result = new OdsxResultSet("Journal open", this, new String[] { consumer.getFilename() });
         }
      }

      terminateExecution();

      if (result != null)
      {
         hql.publishResultSet(result);
      }

      // Only a newly opened consumer reaches this point; it is linked to the interpreter after its
      // open result has been published.
      if (consumer != null) {
         //register Consumer per controller
         consumer.setController(hql);
      }

      return ret;
   }
}
