/*
 * Builds plain-text dumps of ODS elements for display. For an instance element it writes the name
 * and ASAM path, then one row per attribute with its base attribute name, data type, validity flag
 * and value. For local columns it leaves the "values" and "flags" attributes out of that table and
 * prints the values as an indexed list marked by their flags. For an application element it writes
 * only the attribute names, base names and declared data types. Any exception is passed to
 * FwkContainer.showErrorMessage, and the text built so far is still returned.
 */
package com.calvato.odsx;

import com.calvato.fwk.FwkContainer;
import com.calvato.util.StringFormat;

import java.util.Locale;

import org.cytavex.ods.ApplicationAttribute;
import org.cytavex.ods.ApplicationElement;
import org.cytavex.ods.AttrType;
import org.cytavex.ods.DataType;
import org.cytavex.ods.InstanceElement;
import org.cytavex.ods.TS_Union;

/**
 * A class containing only static methods to return ODS elements as Strings.
 */
public class OdsxTextPresentor
{
    /**
     * Wrapped in newlines so it can be appended directly; it separates the header from the
     * attribute table and, for local columns, the table from the value list.
     */
    protected final static String SEPARATOR = "\n==================================================================================\n";

    /**
     * Delegates to the locale overload with the framework's current locale.
     */
    public static StringBuffer getPresentationString(InstanceElement ie)
    {
        return OdsxTextPresentor.getPresentationString(ie, FwkContainer.getLocale());

    }

    /**
     * Builds the header, then the attribute table, then for local columns the flagged value list,
     * all appended to one buffer that is returned even if a step throws.
     */
    public static StringBuffer getPresentationString(InstanceElement ie, Locale locale)
    {
        StringBuffer buffer = new StringBuffer();
        try
        {
            buffer.append(ie.getName()+"\n"+ie.getAsamPath());
            buffer.append(OdsxTextPresentor.SEPARATOR);
            ApplicationElement ae = ie.getApplicationElement();
            // The "*" pattern with AttrType.ALL asks for every attribute name, which may include
            // "values" and "flags".
            String[] attrNames = ie.listAttributes("*", AttrType.ALL);
            int size = attrNames.length;
            String baName;

            // Filter attributes (if any) for local columns: remove "values" and "flags":
            boolean isLocalColumn = ae.getBaseElement().getType().compareTo("AoLocalColumn")==0;
            if(isLocalColumn)
            {
                // Sized one below the attribute count, and size is reset to counter afterwards, so
                // unfilled trailing slots are never read. Example: 10 attributes with both values
                // and flags skipped gives counter 8, and slot 8 stays null but unprinted.
                String[] arr = new String[attrNames.length-1];
                int counter = 0;
                for(int i=0;i<size;i++)
                {
                    try
                    {
                        // Matching uses the base attribute name because application attribute
                        // names can differ from "values" and "flags".
                        baName = ae.getAttributeByName(attrNames[i]).getBaseAttribute().getName();
                        if(baName.compareTo("values")==0 || baName.compareTo("flags")==0) continue;
                        arr[counter++] = attrNames[i];
                    }
                    catch(Throwable t) { arr[counter++] = attrNames[i]; }
                }
                attrNames = arr;
                size = counter;
            }

            for(int i=0;i<size;i++)
            {
                // The name is left-aligned and cut or padded to exactly 30 characters so the
                // following columns line up.
                buffer.append("\n"+StringFormat.printf("%-30.30s", attrNames[i]));

                // Attributes without a base attribute show an empty base name instead of aborting
                // the row.
                try { baName = ae.getAttributeByName(attrNames[i]).getBaseAttribute().getName(); }
                catch(Throwable t) { baName = ""; }

                TS_Union u = ie.getValue(attrNames[i]).value.u;
                // A flag of 0 is shown as invalid and any other value as valid.
                short flag = ie.getValue(attrNames[i]).value.flag;
                DataType dt = u.discriminator();

                // Example row part: base name "id" becomes "[             id]", followed by the
                // type name padded to 12 and "(  valid)"; the extra spaces keep "valid" the same
                // width as "invalid".
                String type = StringFormat.printf("[%15.15s]", baName)+
                    StringFormat.printf(" %-12.12s",OdsxHelper.datatypeToString(dt))+" ("+(flag==0?"invalid":"  valid")+")";
                buffer.append("\t"+type);
                String val = OdsxHelper.ts_unionToString(u);
                    // An empty string from ts_unionToString is shown as "<empty>" so the column is
                    // never blank.
                    buffer.append((val.length()==0)?"\t<empty>":"\t"+val);
            }

            if(isLocalColumn)
            {
                buffer.append(OdsxTextPresentor.SEPARATOR);
                // Values and flags are looked up by base name, matching the names filtered out of
                // the table above.
                TS_Union valU = ie.getValueByBaseName("values").value.u;
                short valF = ie.getValueByBaseName("values").value.flag;
                DataType dt = valU.discriminator();
                buffer.append("\nvalues are "+(valF==0?"invalid":"valid"));

                TS_Union flagU = ie.getValueByBaseName("flags").value.u;
                short flagF = ie.getValueByBaseName("flags").value.flag;
                // Invalid flags are reported, but their contents are still used for marking below.
                if(flagF==0)
                {
                    buffer.append("\nFlags are not valid!");
                }
                short[] flags = null;
                // Flags are normalised to a short array whatever their stored type; long and byte
                // entries are narrowed by cast, so a long flag of 65537 becomes 1. Any other type
                // leaves flags null, and then every value is marked "?".
                switch(flagU.discriminator().value())
                {
                  case DataType._DS_SHORT: flags = flagU.shortSeq(); break;
                  case DataType._DS_LONG:
                    int[] lTmp = flagU.longSeq();
                    size = lTmp.length;
                    flags = new short[size];
                    for(int i=0;i<size;i++) flags[i] = (short)lTmp[i];
                    break;
                  case DataType._DS_BYTE:
                    byte[] bTmp = flagU.byteSeq();
                    size = bTmp.length;
                    flags = new short[size];
                    for(int i=0;i<size;i++) flags[i] = (short)bTmp[i];
                    break;
                  default: buffer.append("\nNo flags available.");
                }
                // Legend for the markers each value line starts with.
                buffer.append("\n(*) - valid / (-) - invalid / (?) - unknown flag\n");

                // Each branch reads the sequence matching the values' data type and prints one
                // line per element: marker, index right-aligned in 7 characters, a tab, then the
                // value.
                switch(dt.value())
                {
                  case DataType._DS_BOOLEAN:
                      boolean [] bvalue= valU.booleanSeq();
                      size = bvalue.length;
                      for(int i=0;i<size;i++)
                      {
                         // "?" is used when there is no flag for this index, "-" when the flag is
                         // 0, "*" otherwise. Example: 3 flags and 5 values mark indices 3 and 4
                         // with "?".
                         if((flags==null) || (flags.length <=i))
                            buffer.append("\n(?["+StringFormat.printf("%7d",i)+"])\t"+bvalue[i]);
                         else if(flags==null || flags[i]==0)
                            buffer.append("\n(-["+StringFormat.printf("%7d",i)+"])\t"+bvalue[i]);
                         else
                            buffer.append("\n(*["+StringFormat.printf("%7d",i)+"])\t"+bvalue[i]);
                      }
                      break;
                  case DataType._DS_BYTE:
                      byte [] byvalue= valU.byteSeq();
                      size = byvalue.length;
                      for(int i=0;i<size;i++)
                      {
                         if((flags==null) || (flags.length <=i))
                            buffer.append("\n(?["+StringFormat.printf("%7d",i)+"])\t"+byvalue[i]);
                         else if(flags==null || flags[i]==0)
                            buffer.append("\n(-["+StringFormat.printf("%7d",i)+"])\t"+byvalue[i]);
                         else
                            buffer.append("\n(*["+StringFormat.printf("%7d",i)+"])\t"+byvalue[i]);
                      }
                      break;
                  // Unsupported types only append a placeholder, with no leading newline, so it
                  // follows the legend line directly.
                  case DataType._DS_COMPLEX:   buffer.append("(?) <DS_COMPLEX unsupported>"); break;
                  case DataType._DS_DATE: {
                    String []  dtvalue= valU.dateSeq();
                    size = dtvalue.length;
                    for(int i=0;i<size;i++)
                    {
                       if((flags==null) || (flags.length <=i))
                          buffer.append("\n(?["+StringFormat.printf("%7d",i)+"])\t"+dtvalue[i]);
                       else if(flags==null || flags[i]==0)
                          buffer.append("\n(-["+StringFormat.printf("%7d",i)+"])\t"+dtvalue[i]);
                       else
                          buffer.append("\n(*["+StringFormat.printf("%7d",i)+"])\t"+dtvalue[i]);
                    }
                    break;
                  }
                  case DataType._DS_DCOMPLEX:  buffer.append("(?) <DS_DCOMPLEX unsupported>"); break;
                  case DataType._DS_DOUBLE: {
                    double [] dvalue= valU.doubleSeq();
                    size = dvalue.length;
                    for(int i=0;i<size;i++)
                    {
                       if((flags==null) || (flags.length <=i))
                          buffer.append("\n(?["+StringFormat.printf("%7d",i)+"])\t"+dvalue[i]);
                       else if(flags==null || flags[i]==0)
                          buffer.append("\n(-["+StringFormat.printf("%7d",i)+"])\t"+dvalue[i]);
                       else
                          buffer.append("\n(*["+StringFormat.printf("%7d",i)+"])\t"+dvalue[i]);
                    }
                    break;
                  }
                  case DataType._DS_FLOAT: {
                    float [] fvalue= valU.floatSeq();
                    size = fvalue.length;
                    for(int i=0;i<size;i++)
                    {
                       if((flags==null) || (flags.length <=i))
                          buffer.append("\n(?["+StringFormat.printf("%7d",i)+"])\t"+fvalue[i]);
                       else if(flags==null || flags[i]==0)
                          buffer.append("\n(-["+StringFormat.printf("%7d",i)+"])\t"+fvalue[i]);
                       else
                          buffer.append("\n(*["+StringFormat.printf("%7d",i)+"])\t"+fvalue[i]);
                    }
                    break;
                  }
                  case DataType._DS_LONG: {
                    int [] lvalue= valU.longSeq();
                    size = lvalue.length;
                    for(int i=0;i<size;i++)
                    {
                       if((flags==null) || (flags.length <=i))
                          buffer.append("\n(?["+StringFormat.printf("%7d",i)+"])\t"+lvalue[i]);
                       else if(flags==null || flags[i]==0)
                          buffer.append("\n(-["+StringFormat.printf("%7d",i)+"])\t"+lvalue[i]);
                       else
                          buffer.append("\n(*["+StringFormat.printf("%7d",i)+"])\t"+lvalue[i]);
                    }
                    break;
                  }
                  case DataType._DS_LONGLONG:   buffer.append("(?) <DS_LONGLONG unsupported>"); break;
                  // Each byte string is printed as space-separated two-digit uppercase hex after
                  // its marker.
                  case DataType._DS_BYTESTR: {
                      byte[][] val = valU.bytestrSeq();
                      int b1,b0;
                      size = val.length;
                      for(int i=0;i<size;i++)
                      {
                         if((flags==null) || (flags.length <=i))
                            buffer.append("\n(?["+StringFormat.printf("%7d",i)+"])\t");
                         else if(flags==null || flags[i]==0)
                            buffer.append("\n(-["+StringFormat.printf("%7d",i)+"])\t");
                         else
                            buffer.append("\n(*["+StringFormat.printf("%7d",i)+"])\t");
                        // Inner loop over the bytes of one stream; an empty stream leaves only the
                        // marker and index.
                        int streamSize = val[i].length;
                        for(int j=0;j<streamSize;j++)
                        {
                            // Convert each nibble to its hex digit character
                            b1 = (((int)val[i][j])>>4) & 0xF; b0 = ((int)val[i][j]) & 0xF;
                            // Adding 0x30 maps 0–9 onto the digit characters; the masking above
                            // keeps both nibbles in 0–15 even for negative bytes.
                            b1 += 0x30;
                            b0 += 0x30;
                            // Values past '9' are shifted by 7 into 'A'–'F'. Example: byte 0xAB
                            // gives b1 10 → 0x3A → 0x41 'A' and b0 11 → 'B', printed "AB ".
                            if(b1>0x39) b1+=7; if(b0>0x39) b0+=7;
                            buffer.append((char)b1);
                            buffer.append((char)b0);
                            buffer.append(" ");
                        }
                      }
                      break;
                  }
                  // Handled like the other numeric types, with the same marker rules.
                  case DataType._DS_SHORT: {
                    short[] ivalue = valU.shortSeq();
                    size = ivalue.length;
                    for (int i = 0; i < size; i++) {
                        if ((flags == null) || (flags.length <= i))
                            buffer.append("\n(?[" + StringFormat.printf("%7d", i) + "])\t" + ivalue[i]);
                        else if (flags == null || flags[i] == 0)
                            buffer.append("\n(-[" + StringFormat.printf("%7d", i) + "])\t" + ivalue[i]);
                        else
                            buffer.append("\n(*[" + StringFormat.printf("%7d", i) + "])\t" + ivalue[i]);
                    }
                    break;
                  }
                  case DataType._DS_STRING: {
                      String[] svalue = valU.stringSeq();
                      size = svalue.length;
                      for (int i = 0; i < size; i++) {
                          if ((flags == null) || (flags.length <= i))
                              buffer.append("\n(?[" + StringFormat.printf("%7d", i) + "])\t" + svalue[i]);
                          else if (flags == null || flags[i] == 0)
                              buffer.append("\n(-[" + StringFormat.printf("%7d", i) + "])\t" + svalue[i]);
                          else
                              buffer.append("\n(*[" + StringFormat.printf("%7d", i) + "])\t" + svalue[i]);
                      }
                      break;
                  }
                  // The union holds no typed data, so only a placeholder is written.
                  case DataType._DT_UNKNOWN:   buffer.append("(?) <???>"); break;
                  // Catches any data type not listed above.
                  default: buffer.append("(?) <..>");
                }

            }
        }
        catch(Throwable th) { FwkContainer.showErrorMessage(null, null, th); }

        // On failure this holds whatever was appended before the exception.
        return buffer;
    }

    /**
     * Delegates to the locale overload with the framework's current locale.
     */
    public static StringBuffer getPresentationString(ApplicationElement ae)
    {
        return OdsxTextPresentor.getPresentationString(ae, FwkContainer.getLocale());
    }

    /**
     * Lists the attribute definitions of an application element: the name, then one row per
     * attribute with base name and declared type; there are no values or flags to show.
     */
    public static StringBuffer getPresentationString(ApplicationElement ae, Locale locale)
    {
        StringBuffer buffer = new StringBuffer();
        try
        {
            buffer.append(ae.getName()+OdsxTextPresentor.SEPARATOR);
            // Lists attribute names without an AttrType filter, unlike the instance overload.
            String[] attrNames = ae.listAttributes("*");
            int size = attrNames.length;

            // Local columns drop "values" and "flags" here too, using the same counter and size
            // reset as the instance version.
            boolean isLocalColumn = ae.getBaseElement().getType().compareTo("AoLocalColumn")==0;
            String baName;
            if(isLocalColumn)
            {
                String[] arr = new String[attrNames.length-1];
                int counter = 0;
                for(int i=0;i<size;i++)
                {
                    try
                    {
                        baName = ae.getAttributeByName(attrNames[i]).getBaseAttribute().getName();
                        if(baName.compareTo("values")==0 || baName.compareTo("flags")==0) continue;
                        arr[counter++] = attrNames[i];
                    }
                    catch(Throwable t) { arr[counter++] = attrNames[i]; }
                }
                attrNames = arr;
                size = counter;
            }

            for(int i=0;i<size;i++)
            {
                buffer.append("\n"+StringFormat.printf("%-30.30s", attrNames[i]));

                try
                {
                    // The type shown comes from the attribute definition, not from any stored
                    // value.
                    ApplicationAttribute aa = ae.getAttributeByName(attrNames[i]);
                    baName = aa.getBaseAttribute().getName();
                    DataType dt = aa.getDataType();
                    // The trailing newline in the format, together with the leading newline of the
                    // next row, leaves a blank line between rows.
                    buffer.append("\t"+StringFormat.printf("[%15.15s]", baName)+
                        StringFormat.printf(" %-12.12s\n",OdsxHelper.datatypeToString(dt)));
                }
                catch(Throwable t) { buffer.append("\n"); }
            }
        }
        catch(Throwable th) { FwkContainer.showErrorMessage(null, null, th); }

        // Returned even when an exception cut the listing short.
        return buffer;
    }
}
