/*
 * Implements the Source command, which runs the commands in a text file named by the first
 * parameter. The file is read through a BufferedReader, from which the interpreter's readFrom
 * parses one command at a time. Each command is executed in turn until readFrom returns null or
 * the interpreter reports an interrupt.
 */
package com.calvato.odsx.hql;

import com.calvato.fwk.FwkPropertyBus;
import com.calvato.odsx.OdsxHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Set a source script to read the commands from.
 */
public class CmdSource
      extends Cmd
{
   /**
    * The version of this class.
    */
   public static final String version = "$Revision: 1.2 $";

   /**
    * The version of this class.
    */
   public String getVersion()
   {
      return version;
   }
   /**
    * Help string.
    */
   protected static String help;

   static
   {
      // A configured "HQL.Help.CmdSource" property overrides the built-in one-line help text.
      help = FwkPropertyBus.getProperty("HQL.Help.CmdSource", (String) null);

      if (help == null)
      {
         if (OdsxHelper.deLang) {
            help = "Ausführen von Befehlen aus einer Datei.";
         } else {
            help = "Execute statements coming from a file.";
         }
      }
   }

   public CmdSource()
   {
      super();
      setDescription(help);
      setCreationDate("$Date: 2005/01/04 08:10:23 $");
      setName("Source");
   }

   /**
    * Reads all commands from the given file.
    */
   public boolean execute()
   {
      super.execute();
      
      CommandInterface cmd;
      InputStream is;
      BufferedReader in;
      
      // A missing file name aborts with a RuntimeException before any file access.
      if (params.length < 1)
      {
         throw new RuntimeException("Filename missing.");
      }
      
      is = null;
      
      // A file that cannot be opened aborts with a RuntimeException that carries only the original
      // message; the reader then decodes the file with the platform default charset.
      try 
      {
         is = new FileInputStream(new File(params[0]));
      }
      catch (Throwable t)
      {
         throw new RuntimeException(t.getMessage());
      }
      
      in = new BufferedReader(new InputStreamReader(is));
      
      // read and execute
      cmd = this;
      
      // cmd starts as this only so that the loop runs at least once; after that, a null from
      // readFrom ends the loop.
      while (cmd != null && !hql.isInterrupted())
      {
         try 
         {
            cmd = hql.readFrom(in);
            // terminateExecution follows only when execute returns true, in line with the
            // interface rule that it is called only after successful execution.
            if (cmd != null && cmd.execute()) {
               cmd.terminateExecution();
            }
         }
         catch (Throwable t)
         {
            // A failing command is reported through its stack trace and on the interpreter's error
            // stream, and reading continues with the next command.
            t.printStackTrace();
            hql.err.println(t.getMessage());
         }
      }

      terminateExecution();
      // Returns true regardless of how many of the file's commands failed.
      return true;
   }
}
