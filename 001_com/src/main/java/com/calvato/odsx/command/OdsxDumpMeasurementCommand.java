package com.calvato.odsx.command;

import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.FwkThread;
import com.calvato.fwk.dialog.FwkFileChooserDialogPane;
import com.calvato.fwk.dialog.FwkFileChooserDialogPaneValue;
import com.calvato.fwk.factory.FwkDialogFactory;
import com.calvato.fwk.factory.FwkGUIFactory;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.odsx.OdsxPresentableElementInterface;
import com.calvato.odsx.OdsxHelper;

import java.awt.Container;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Array;
import java.util.EventObject;

import org.cytavex.ods.ApplicationElement;
import org.cytavex.ods.ApplicationRelation;
import org.cytavex.ods.ApplicationStructure;
import org.cytavex.ods.AttrType;
import org.cytavex.ods.Column;
import org.cytavex.ods.DataType;
import org.cytavex.ods.InstanceElement;
import org.cytavex.ods.InstanceElementIterator;
import org.cytavex.ods.Measurement;
import org.cytavex.ods.TS_ValueSeq;
import org.cytavex.ods.ValueMatrix;

/**
 * This class implements a command for creating a file from an OdsxInstanceElement.
 *
 *   @version     $Revision: 1.4 $
 *   @see         com.calvato.interfaces.fwk.FwkControllerInterface
 *   @see         com.calvato.fwk.FwkCommand
 *   @see         com.calvato.fwk.dialog.FwkFileChooserDialogPane
 *
 */
public class OdsxDumpMeasurementCommand extends FwkCommand {
   /** The version of this class. */
   public static final String version = "$Revision: 1.4 $";
   /**
    * This value is static, so the last chosen directory and file are shared by every dump command
    * for the rest of the session.
    */
   static FwkFileChooserDialogPaneValue            value = null;

   public OdsxDumpMeasurementCommand(FwkControllerInterface controller) {

      super(controller);

      FwkContainer.addComponentProperties(this.getClass());

      // The constructor refuses any controller that is not an AoMeasurement instance, so execute()
      // can cast without checking again.
      OdsxPresentableElementInterface elem = (OdsxPresentableElementInterface) controller;

      // The base name is compared without regard to case, so "aomeasurement" is also accepted.
      if (elem.valueIsA(InstanceElement.class) &&
          elem.getBaseName().compareToIgnoreCase("AoMeasurement") == 0) {

         this.setTextKey("OdsxDumpMeasurement.Text.CommandTitle");
         this.setIconKey("Icon.CSVDump");
         this.setCommandName("DumpMeasurement");
      }
      else {
         throw new RuntimeException("Command is useful for InstanceElements only.");
      }
   }

   /**
    * Returns the version of this file.
    */
   public String getVersion() {
      return version;
   }

/**
 * Saves a list of the selected InstanceElement into a CSV-file.
 * Attributes of the InstanceElement are listed in the first lines.
 *
 * @param   ev -  the event invoking this command.
 * @return        always true.
 */
   public boolean execute(EventObject ev) {
      OdsxPresentableElementInterface elem = (OdsxPresentableElementInterface) this.getController();
      InstanceElement                 ieObj = (InstanceElement) elem.getValueAsObject();

      if (elem.getBaseName().compareToIgnoreCase("AoMeasurement") == 0) {
         try {
            Measurement     meaIe = ieObj.upcastMeasurement();
            ValueMatrix     vm = meaIe.getValueMatrix();

            // The start-up directory is read from the properties only on the first use; later
            // dialogs open where the last selection was made.
            if (value == null) {
               value = new FwkFileChooserDialogPaneValue();
               String curDir = FwkPropertyBus.getProperty("OdsxDumpMeasurement.File.StartUpDirectory", (String)null);
               if (curDir != null) {
                  File file = new File(curDir);
                  // A configured path is used only if it exists and is a directory; otherwise the
                  // chooser opens at its own default.
                  if (file.exists() && file.isDirectory()) {
                     value.setCurrentDirectory(curDir);
                  }
               }
            }

            Container                 parent = FwkGUIFactory.getDialogParent(ev);
            FwkFileChooserDialogPane  pane = new FwkFileChooserDialogPane(null, value);
            // A null result means the dialog was cancelled, and nothing is written.
            FwkFileChooserDialogPaneValue   val = (FwkFileChooserDialogPaneValue) FwkDialogFactory.showDialog(parent, FwkPropertyBus.getProperty(this.getTextKey()), "", pane);
            if (val != null) {
               // The chosen value is stored before the writer starts, so the next dialog opens
               // with this selection.
               value = val;
               String file = val.getSelectedPath();


               // Now we have the ValueMatrix interface.
               // Let's take a look at it and do all necessary stuff.

               WriterThread wThread = new WriterThread(ieObj, file, vm);
               // The writer runs at the lowest priority so that a long dump does not slow the user
               // interface.
               wThread.setPriority(Thread.MIN_PRIORITY);
               wThread.start();
            }
         }
         catch(Throwable t) {
            // Errors are printed only when the debug level is above 0; otherwise a failure here is
            // silent and execute() still returns true.
            if (FwkContainer.getDebugLevel() > 0) t.printStackTrace();
         }
      }
      return true;
   }

	/**
	 * This thread writes the attribute header, the unit-under-test attributes, the column names
	 * and units, and then one CSV line per row of the value matrix.
	 */
	public class WriterThread extends FwkThread {
      String                              file;
      ValueMatrix                         vm;
      InstanceElement                     ieObj;

      public WriterThread(InstanceElement ieObj, String file, ValueMatrix vm) {
         this.ieObj = ieObj;
         this.file = file;
         this.vm = vm;
      }

		public void run() {
         try {
            Column[]          col = vm.getColumns("*");        // returns a vector of all columns in the matrix
            int               colCount = col.length;           // number of columns in the matrix
            int               valCount = vm.getRowCount();     // number of values in each column

            // Now it's time to create the output on the selected file.
            FileOutputStream  fos = new FileOutputStream(file);
            OutputStreamWriter  osw = new OutputStreamWriter(fos);    // construct a writer using the default encoding
            BufferedWriter      bw = new BufferedWriter(osw);         // construct a buffer in front

            // The file order is: the measurement attributes, then the related unit-under-test
            // attributes, then the names line, the units line, and the data rows.
            dumpAttributes(bw, ieObj);
            dumpRelations(bw, ieObj, "AoUnitUnderTest");

            int               pos = 0;
            // Rows are read in blocks of 1000; with 2500 rows the blocks are 1000, 1000 and 500,
            // because the last block is cut to the rows that remain.
            int               bufLength = 1000;                // number of rows read per block
            Object[]          values = new Object[colCount];   // array to hold the value sequences of one block
            StringBuffer      sb = new StringBuffer();         // the buffer for writing one dump row

            dumpColumnNames(bw, col);
            dumpColumnUnits(bw, col);

            String   undef = FwkPropertyBus.getProperty("OdsxDumpMeasurement.Text.Undefined", "UNDEF");
            Object[] flags = new Object[colCount];    // array to hold the states
            short[]  li    = null;                    // single flag instance

            // read blockwise
            while (pos < valCount) {
               if (pos + bufLength > valCount) {
                  bufLength = valCount - pos;
               }

               for (int i = 0; i < colCount; i++) {
                  // Every column is read over the same row range, so index i in values and flags
                  // refers to the same row in all columns.
                  TS_ValueSeq vs = vm.getValueVector(col[i], pos, bufLength);
                  flags[i] = vs.flag;

                  // The union discriminator picks the accessor that matches the column's data
                  // type; any other type yields null.
                  switch (vs.u.discriminator().value()) {
						case DataType._DT_BOOLEAN: values[i] = vs.u.booleanVal();
														   break;

						case DataType._DT_BYTE: values[i] = vs.u.byteVal();
														   break;

						case DataType._DT_DATE: values[i] = vs.u.dateVal();
														   break;

						case DataType._DT_DOUBLE: values[i] = vs.u.doubleVal();
														   break;

						case DataType._DT_FLOAT: values[i] = vs.u.floatVal();
														   break;

						case DataType._DT_LONG: values[i] = vs.u.longVal();
														   break;

						case DataType._DT_SHORT: values[i] = vs.u.shortVal();
														   break;

						case DataType._DT_STRING: values[i] = vs.u.stringVal();
														   break;

						// A column of an unlisted type is left null, and each of its values is
						// then written as undefined.
						default: values[i] = null;
								 break;
                  }
               }


               // pos is advanced before the block is printed; the inner loop only uses bufLength,
               // so this order does not change the output.
               pos += bufLength;
               for (int i = 0; i < bufLength; i++) {
                  for (int c = 0; c < colCount; c++) {
						   // The flags array has one entry per row of the block, so it is indexed
						   // by i in the same way as the values.
						   li = (short[]) flags[c];
                     // bit 1 marks a valid value
                     if ((li[i] & 1) != 0 && values[c] != null) sb.append(Array.get(values[c], i));
                     else sb.append(undef);

                     // A line is written only after its last column, so a matrix with no columns
                     // writes no data lines at all.
                     if (c + 1 < colCount) sb.append(", ");
                     else {
                        sb.append("\n");
                        bw.write(sb.toString());
                        sb.setLength(0);
                     }
                  }
               }
            }

            // All data reach the file through the buffered writer, so it has to be flushed before
            // any stream is closed.
            bw.flush();
            osw.close();
            bw.close();
         }
         catch (Throwable t) {
            t.printStackTrace();
         }
      }


/**
 * Dumps the attributes of the ieObj to the writer bw.
 * The data are created in the form "<element>.<attribute> : <valueString>".
 *
 * @param      bw        - the writer to dump to.
 * @param      ieObj     - InstanceElement to be dumped.
 */
      public void dumpAttributes(BufferedWriter bw, InstanceElement ieObj) {
         try {
            // The listing uses the pattern "*" with AttrType.ALL, so every attribute of the
            // instance is written in the order the server returns them.
            String[]  attrs = ieObj.listAttributes("*", AttrType.ALL);
            StringBuffer sb = new StringBuffer();
            // The prefix is the application element name, not the base name, so the header lines
            // match the names of the server's model.
            String   prefix = ieObj.getApplicationElement().getName();

            int aCount = attrs.length;
            for (int i = 0; i < aCount; i++) {
               sb.append(prefix).append(".").append(attrs[i]).append(" : ");
               sb.append(OdsxHelper.nameValueUnitToString(ieObj.getValue(attrs[i])));
               sb.append("\n");
            }

            bw.write(sb.toString());
            bw.flush();
         }
         catch (Throwable t) {
            // A failure writes none of this element's lines, because the buffer is written only at
            // the end.
            if (FwkContainer.getDebugLevel() > 0) t.printStackTrace();
         }
      }

/**
 * Dumps the attributes of the instances related to ieObj by baseType to the writer bw.
 *
 * @param      bw        - the writer to dump to.
 * @param      ieObj     - InstanceElement to be dumped.
 * @param      baseType  - base type of the related elements.
 */
      public void dumpRelations(BufferedWriter bw, InstanceElement ieObj, String baseType) {
         try {
            ApplicationElement   aeObj = ieObj.getApplicationElement();                   // get the application element to be checked for relations
            ApplicationStructure asObj = aeObj.getApplicationStructure();                 // get the application structure from the application element
            // Every application element of the given base type is searched, and only the relations
            // that exist between it and this instance's element are followed.
            ApplicationElement[] aeUut = asObj.getElementsByBaseType(baseType);           // get all units under test
                  
            for (int i = 0; i < aeUut.length; i++) {                                      // loop through all units under test
               ApplicationRelation[] arObj = asObj.getRelations(aeObj, aeUut[i]);         // get the relations for this unit under test

               for (int j = 0; j < arObj.length; j++) {                                   // run through all relations
                  InstanceElementIterator ieIt = ieObj.getRelatedInstancesByRelationship(arObj[j].getRelationship(), "*");  // get all related instances for this relation
                  // The loop counts down from getCount(), so it calls nextOne() exactly as many
                  // times as there are related instances.
                  for (int itCount = ieIt.getCount(); itCount > 0; itCount--) {           // loops only for existing instances
                     dumpAttributes(bw, ieIt.nextOne());                                  // fetch the next instance and dump it
                  }
                  // The iterator is destroyed after each relation so that it does not stay open on
                  // the server.
                  ieIt.destroy();
               }
            }
         }
         catch (Throwable t) {
            if (FwkContainer.getDebugLevel() > 0) t.printStackTrace();
         }
      }

      /**
       * Dumps the names of the columns to bw.
       *
       * @param    cols  -  an array of columns
       */
      public void dumpColumnNames(BufferedWriter bw, Column[] cols) {
         try {
            StringBuffer  sb = new StringBuffer();

            for (int i = 0; i < cols.length; i++) {
               sb.append(cols[i].getName());
               if (i + 1 < cols.length) sb.append(", ");
            }
            sb.append("\n");

            bw.write(sb.toString());
            bw.flush();
         }
         catch (Throwable t) {
            if (FwkContainer.getDebugLevel() > 0) t.printStackTrace();
         }
      }

      /**
       * Dumps the units of the columns to bw.
       *
       * @param    cols  -  an array of columns
       */
      public void dumpColumnUnits(BufferedWriter bw, Column[] cols) {
         try {
            StringBuffer  sb = new StringBuffer();

            for (int i = 0; i < cols.length; i++) {
               // A column with no unit is written as "null", because StringBuffer.append turns a
               // null into that text.
               sb.append(cols[i].getUnit());
               if (i + 1 < cols.length) sb.append(", ");
            }
            sb.append("\n");

            bw.write(sb.toString());
            bw.flush();
         }
         catch (Throwable t) {
            if (FwkContainer.getDebugLevel() > 0) t.printStackTrace();
         }
      }
	}
}
