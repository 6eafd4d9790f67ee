/*
 * Saves the controller's content to a file that the user picks in a save dialog. execute hands the
 * dialog parent and the controller to the nested StringSaveAs, runs it, and then returns true. run
 * chooses the output format by type: FwkDOMHandler writes DOM handlers and descriptions as XML,
 * and any other object is written as plain text. Failures to open, wrap or close the plain-text
 * file are thrown as FwkException carrying the file name.
 */
package com.calvato.fwk.command;

import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkDOMHandler;
import com.calvato.fwk.FwkException;
import com.calvato.fwk.FwkXmlInterpreter;
import com.calvato.fwk.factory.FwkGUIFactory;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.fwk.FwkDOMHandlerInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;

import java.awt.Container;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.EventObject;

import javax.swing.JFileChooser;

public class FwkStringSaveAsCommand
       extends FwkCommand
{
    public static final String version
    = "$Revision: 1.5 $";

    public String getVersion() {return version;}

    public FwkStringSaveAsCommand(FwkControllerInterface controller)
    {
        super(controller);

        setTextKey("Text.SaveAs");
        setCommandName("SaveAs");
        setIconKey("Icon.SaveAs");
    }

    public boolean execute(EventObject ev)
    {
        // Returns true even when the user cancels the file dialog or nothing is written.
        StringSaveAs ssa = new StringSaveAs(FwkGUIFactory.getDialogParent(ev),
                                            getController());
        ssa.run();

        return true;
    }

   /**
    * Holds the dialog parent and the object to save; both are set once in the constructor and read
    * by run.
    */
   static class StringSaveAs
          extends Thread
   {
       Object obj;
       Container parent;

       public StringSaveAs(Container parent, Object obj)
       {
           this.obj    = obj;
           this.parent = parent;
       }

       public void run()
       {
           JFileChooser fc = new JFileChooser();
           // A cancelled or failed dialog gives a null file, and then nothing is written.
           File file = fc.showSaveDialog(parent) == JFileChooser.APPROVE_OPTION ? fc.getSelectedFile() : null;

           PrintStream printStream = null;
           FileOutputStream fos    = null;
           if (file != null)
           {
               // The DOM handler check comes first, so an object that is both a DOM handler and a
               // description is saved in the handler form, interpreted with FwkXmlInterpreter.
               if (obj instanceof FwkDOMHandlerInterface)
               {
                   FwkDOMHandler.writeToXML((FwkDOMHandlerInterface) obj,
                                            file.toString(),
                                            FwkXmlInterpreter.class,
                                            true);
               }
               else if (obj instanceof FwkDescriptionInterface)
               {
                   FwkDOMHandler.writeToXML((FwkDescriptionInterface) obj,
                                            file.toString(),
                                            true);
               }
               else
               {
                   // Plain-text path: open the file, wrap it in a PrintStream, write one value,
                   // close.
                   try
                   {
                       // Opening creates the chosen file or truncates an existing one.
                       fos = new FileOutputStream(file);
                   }
                   catch (Throwable tOpen)
                   {
                       throw new FwkException(-1073676289,
                            "$RCSfile: FwkStringSaveAsCommand.java,v $",
                            "$Revision: 1.5 $","AH 2000-01-16 12:52",
                            "Cannot open file <"+
                            file.toString()+"> for writing.",
                            null,tOpen);
                   }

                   if (fos != null)
                   {
                       try
                       {
                           printStream = new PrintStream(fos);
                       }
                       catch (Throwable tWrite)
                       {
                           throw new FwkException(-1073676289,
                                "$RCSfile: FwkStringSaveAsCommand.java,v $",
                                "$Revision: 1.5 $","AH 2000-01-16 12:55",
                                "Cannot write to file <"+
                                file.toString()+">.",
                                null,tWrite);
                       }
                   }

                   if (printStream != null)
                   {
                       // A description contributes only its name, any other object its toString
                       // text, and a null object the four characters null.
                       if (obj != null)
                       {
                           if (obj instanceof FwkDescriptionInterface)
                           {
                               printStream.print(((FwkDescriptionInterface) obj).getName());
                           }
                           else
                           {
                               printStream.print(obj.toString());
                           }
                       }
                       else
                       {
                           printStream.print("null");
                       }

                       try
                       {
                           // Closing also flushes the PrintStream, so the written text reaches the
                           // file here.
                           printStream.close();
                       }
                       catch (Throwable tClose)
                       {
                           throw new FwkException(-1073676289,
                                "$RCSfile: FwkStringSaveAsCommand.java,v $",
                                "$Revision: 1.5 $","AH 2000-01-16 13:02",
                                "Cannot close file <"+
                                file.toString()+">.",
                                null,tClose);
                       }
                   }
               }
           }
       }
   }// end class StringSaveAs
}
