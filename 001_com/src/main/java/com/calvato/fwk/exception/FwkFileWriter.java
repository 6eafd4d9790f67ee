/*
 * Appends one log line per reported code, holding code class, time, program, number, host, user
 * and caller details. All state is static, so every instance shares one PrintWriter, one log file
 * and one record of the last entry. The constructor opens the file; init moves the old log to a
 * .bak backup, reopens, writes a start entry and clears the record. put reopens the stream when it
 * is not alive, writes and flushes each line, then records the entry so isOccured reports true
 * until reset.
 */
package com.calvato.fwk.exception;

import com.calvato.fwk.Fwk;
import com.calvato.fwk.FwkContainer;
import com.calvato.interfaces.fwk.FwkExceptionInterface;
import com.calvato.interfaces.fwk.FwkInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.util.Calendar;

/**
 * Writes exceptions as comma separated lines into a log file in the user directory.
 */
public class FwkFileWriter extends Fwk implements FwkExceptionWriterInterface,
                                                  FwkInterface
{
    public static final String version = "$Revision: 1.3 $";

    public String getVersion() { return version; }

    /**
     * Resolved once at class load; init derives the backup name from it and getParams prints it.
     */
    static File filename =
        new File(FwkContainer.getUserDirectory(),
                 "com-calvato-error.log");

    /**
     * Holds the failure of the last open attempt; openFile clears it first, so a later successful
     * open makes the writer alive again.
     */
    static Throwable exception = null;
    static PrintWriter pw = null;
    static String hostname;
    static String programName = "";
    static String programVersion = "";

    /**
     * These last_ fields, parameter and error_occured describe the most recent put; reset clears
     * all of them.
     */
    static int last_code = 0;
    static String last_file = "";
    static String last_revision = "";
    static String last_lineIdent = "";
    static String parameter = "";
    static boolean error_occured = false;
    /**
     * Sixty-four spaces serve as the padding source for formatString, which therefore handles
     * widths of at most 64; the widths used here are at most 16.
     */
    static String formatSpace;

    static
    {
        try
        {
            // Looked up once; on any failure every line carries the placeholder Unknown.
            hostname = InetAddress.getLocalHost().getHostName();
        }
        catch (Exception e)
        {
            hostname = "Unknown";
        }

        char arr[] = new char[64];
        for (int i=0; i<64; i++)
        {
            arr[i] = ' ';
        }
        formatSpace = new String(arr);
    }

    public FwkFileWriter()
    {
        openFile();
    }

    /**
     * Any earlier stream is closed first; on failure pw stays null and the error is kept, which
     * makes isAlive false until the next successful open.
     */
    private void openFile()
    {
        if (pw != null)
        {
            pw.close();
        }

        pw = null;
        exception = null;
        FileOutputStream fos = null;

        try
        {
            // Opens in append mode, so an existing log is kept.
            fos = new FileOutputStream(filename, true);
            pw = new PrintWriter(fos);
        }
        catch (Exception ex)
        {
            exception = ex;
        }
    }
    
    public boolean isAlive()
    {
        // Needs the stream and the absence of an open error together; openFile sets both in one
        // pass.
        return pw != null && exception == null;
    }

    public Throwable getException()
    {
        return exception;
    }

    public void init(String program, String version, String[] args)
    {
        // Closes the file first so it can be renamed to the backup below; it is reopened
        // before the start entry is written.
        close();

        // Empty names are replaced as well as null ones, so the log never shows an empty program
        // name.
        if (program == null || program.length() == 0)
        {
            program = "Unknown";
        }
        programName = program;

        if (version == null || version.length() == 0)
        {
            version = "0.0";
        }
        programVersion = version;

        String c = filename.getName();

        // Turns the log name into its backup name, for example com-calvato-error.log into
        // com-calvato-error.bak.
        if (c.endsWith(".log"))
        {
            int i = c.indexOf(".log");
            c = c.substring(0,i)+".bak";
        }

        // orgFile names the same path as filename; backFile uses the derived name in the same
        // directory.
        File orgFile =
            new File(filename.getParent(), filename.getName());

        File backFile =
            new File(filename.getParent(), c);

        try
        {
            // The boolean result of renameTo is ignored, so when the rename does not happen
            // openFile appends to the existing log.
            orgFile.renameTo(backFile);
        }
        catch (Exception exp)
        {   
        }
        openFile();

        // Arguments are joined without a separator, for example -x and 1 give -x1.
        String argsCon = "";
        if (args != null && args.length != 0)
        {
            for (int i=0; i < args.length; i++)
            {
                argsCon = argsCon+args[i];
            }
        }
        // The start entry goes through put, which sets error_occured; the following reset clears
        // it so a new session starts with isOccured false.
        put(1073742824, this.getClass().getName(),
            "$RCSfile: FwkFileWriter.java,v $", "$Revision: 1.3 $",
            "ZQ 1999-02-03 20:06",
            argsCon);
        reset();
    }

    /**
     * Pads or truncates the string to the given length, left or right aligned.
     */
    private String formatString(String s, int l, boolean left)
    {
        if (s == null)
        {
            s = "";
        }
        String ret = "";
        // Left-aligned keeps the first l characters, right-aligned the last l, for example "12345"
        // with l=4 gives "1234" or "2345".
        if (s.length() > l)
        {
            if (left)
            {
                ret = s.substring(0, l);
            }
            else
            {
                ret = s.substring(s.length()-l);
            }
        }
        else
        {
            if (left)
            {
                // Pads with the missing number of spaces, for example ab with l=5 left-aligned
                // gives "ab   ".
                ret = s+formatSpace.substring(0, l-s.length());
            }
            else
            {
                ret = formatSpace.substring(0, l-s.length())+s;
            }
        }
        return ret;
    }

    public void put(FwkExceptionInterface exception)
    {
        // Maps the exception's accessors onto the six-field overload, so both overloads produce
        // the same line format.
        put(exception.getNumber(),
            exception.getClassName(),
            exception.getFilename(),
            exception.getCodeVersion(),
            exception.getIdent(),
            exception.getParameter());
    }

    public void put(int code, String className,
                    String fileName, String version,
                    String lineIdent, String parameter)
    {
        // Retries the open whenever the writer is not alive, so a log that becomes writable later
        // is used by the next entry.
        if (! isAlive())
        {
            openFile();
        }

        if (isAlive())
        {
            char eventlogType;
            
            // the two highest bits hold the class of the code
            switch(code & ErrorNumber.CLASS_MASK)
            {
            case 0x40000000:
                eventlogType = 'I';
                break;
            case 0x80000000:
                eventlogType = 'W';
                break;
            case ErrorNumber.ERROR:
                eventlogType = 'E';
                break;
            default:
                eventlogType = 'I';
            }    

            pw.print(eventlogType+",");
            
            Calendar calendar = Calendar.getInstance();
            // Each date part is right-aligned in its width and its spaces turned into zeros;
            // Calendar months start at 0, so month index 2 becomes 3, then " 3", then "03".
            pw.print("\""
                     + formatString(calendar.get(Calendar.YEAR)+"", 4, false).replace(' ','0')
                     + "-"
                     + formatString((calendar.get(Calendar.MONTH)+1)+"", 2, false).replace(' ','0')
                     + "-"
                     + formatString(calendar.get(Calendar.DAY_OF_MONTH)+"", 2, false).replace(' ','0')
                     + " "
                     + formatString(calendar.get(Calendar.HOUR_OF_DAY)+"", 2, false).replace(' ','0')
                     + ":"
                     + formatString(calendar.get(Calendar.MINUTE)+"", 2, false).replace(' ','0')
                     + ":"
                     + formatString(calendar.get(Calendar.SECOND)+"", 2, false).replace(' ','0')
                     +"\","); // String time

            pw.print("\""
                     + formatString(programName, 16, true)
                     +"\","); // Service
            // Only the low 16 bits are logged, at most 65535, so five digits always suffice; the
            // class bits appear only as the leading letter.
            pw.print(formatString((code & 0xffff)+"", 5, false).replace(' ','0')+","); // error number
            pw.print("\""
                     + formatString(hostname, 12, true)
                     +"\","); // computer
            // The opening quote is added before formatting, so it counts toward the 12 columns and
            // leaves at most 11 characters of the user name.
            pw.print(formatString("\""+System.getProperty("user.name"), 12, true)+"\","); // username

            // programVersion, className, fileName and version are written as given, without
            // padding or truncation.
            pw.print("\""+programVersion+"\",");

            pw.print(className); // SubService
            pw.print(", ");
            pw.print(fileName);
            pw.print(", ");
            pw.print(version);
            pw.print(", \"");
            pw.print(lineIdent);
            pw.print("\"");
            // The parameter column is written only for a non-empty parameter, so lines differ in
            // their number of fields.
            if (parameter != null && parameter.length() != 0)
            {
                pw.println(",\""+parameter+"\""); // parameter
            }
            else
            {
                pw.println(); // parameter
            }
            // Flushed per entry so each line reaches the file even if the program ends without
            // close.
            pw.flush();

            last_code = code;
            last_file = className;
            last_revision = version;
            last_lineIdent = lineIdent;
            // Qualified because the parameter argument shadows the static field of the same name.
            FwkFileWriter.parameter = parameter;
            error_occured = true;
        }
    }

    public void close()
    {
        if (isAlive())
        {
            pw.close();
        }
    }

    public boolean isError(int code)
    {
        // Decides from the code alone, not from the file state, so the answer is the same whether
        // or not the log is open.
        switch(code & ErrorNumber.CLASS_MASK)
        {
        case 0x40000000:
            return false;
        case 0x80000000:
            return false;
        case ErrorNumber.ERROR:
            return true;
        default:
            return false;
        }    
    }

    public boolean isWarning(int code)
    {
        switch(code & ErrorNumber.CLASS_MASK)
        {
        case 0x40000000:
            return false;
        case 0x80000000:
            return true;
        case ErrorNumber.ERROR:
            return false;
        default:
            return false;
        }    
    }

    public boolean isInformation(int code)
    {
        switch(code & ErrorNumber.CLASS_MASK)
        {
        case 0x40000000:
            return true;
        case 0x80000000:
            return false;
        case ErrorNumber.ERROR:
            return false;
        default:
            return true;
        }    
    }

    public boolean isOccured()
    {
        // True after any put since the last reset, whatever class the code had.
        return error_occured;
    }

    public void reset()
    {
        last_code = 0;
        last_file = "";
        last_revision = "";
        last_lineIdent = "";
        parameter = "";
        error_occured = false;
    }

    public String getParams()
    {
        String ret = "filename=\"" + filename + "\" ";
        if (isAlive()) ret += "isAlive=true";
        else ret += "isAlive=false";
        return ret;
    }

    public String toString()
    {
        return getClass().getName()
               +"["+getParams()+"]";
    }

	/**
	 * Legt die Standardwerte neu fest.
	 * @see #reset
	 */
	public void setDefaults()
	{
        reset();
    }
}
