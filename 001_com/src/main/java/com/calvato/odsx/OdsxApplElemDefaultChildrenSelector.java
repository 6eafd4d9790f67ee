/*
 * Builds the children of an ODS application element for display: first the sub-elements reached
 * through the CHILD relationship, then its instances whose names match a pattern.
 * setApplicationElement has to run before getElements or execute, since both dereference aeObj.
 * That call also reads the pattern from the property bus. getElements first tries an id, name and
 * version query and falls back to iterating real instance elements if that query throws anything.
 * execute lets the user edit the pattern in a text dialog and, when confirmed, fires an
 * instance-removed change for the element.
 */
package com.calvato.odsx;

import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkException;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.dialog.FwkTextDialogPaneValue;
import com.calvato.fwk.dialog.FwkTextFieldDialogPane;
import com.calvato.fwk.factory.FwkDialogFactory;
import com.calvato.fwk.factory.FwkGUIFactory;
import com.calvato.interfaces.odsx.OdsxApplElemChildrenSelectorInterface;
import com.calvato.interfaces.odsx.OdsxApplicationElementInterface;
import com.calvato.interfaces.odsx.OdsxFilterInterface;
import com.calvato.interfaces.odsx.OdsxPresentableElementInterface;
import com.calvato.odsx.factory.OdsxSessionFactory;

import java.awt.Container;
import java.util.EventObject;
import java.util.Vector;

import org.cytavex.ods.AoException;
import org.cytavex.ods.AoSession;
import org.cytavex.ods.ApplicationElement;
import org.cytavex.ods.InstanceElement;
import org.cytavex.ods.InstanceElementIterator;
import org.cytavex.ods.Relationship;
import org.cytavex.ods.T_LONGLONG;

public class OdsxApplElemDefaultChildrenSelector
   extends FwkCommand
   implements OdsxApplElemChildrenSelectorInterface {


   /** The AE element from where to select */
   protected OdsxApplicationElementInterface aeObj;

   /** the pattern to select */
   protected String pattern;


   /** Construct a new OdsxApplElemDefaultChildrenSelector
    */
   public OdsxApplElemDefaultChildrenSelector() {
      this.setTextKey("Text.Select");
      this.setCommandName("Select");
      this.setIconKey("Icon.Select");

      // "*" stays the pattern until a property in setApplicationElement or the dialog in execute
      // replaces it; it is also the default for those property lookups.
      this.pattern = "*";
   }


   /** This method determines whether this Command is useable.<BR>
    *
    * @return true if useable else false
    */
   public boolean isUseable() {
      return true;
   }


   /**
    * Overridden from FwkCommand: Always executable.
    */
   public boolean isExecutable() {
      return true;
   }


   /** Sets the application element
    *
    * @param aeObj the new application element
    */
   public void setApplicationElement(
      OdsxApplicationElementInterface aeObj) {

      this.aeObj = aeObj;

      // The base-name property is read first and the name property second, each defaulting to the
      // current pattern, so the name-specific one wins; e.g. base name AoLocalColumn, name
      // LocalColumn: ...AoLocalColumn.Pattern, then ...LocalColumn.Pattern. With neither property
      // set, the pattern already held (maybe from an earlier element or the dialog) carries over.
      this.pattern = FwkPropertyBus.getProperty("OdsxApplicationElement." + aeObj.getBaseName() + ".Pattern",
                                                this.pattern);
      this.pattern = FwkPropertyBus.getProperty("OdsxApplicationElement." + aeObj.getName() + ".Pattern",
                                                this.pattern);
   }


   /** computes the children
    * Note: this method does not add the elements to the tree structure, this has to be done by caller.
    * @return a Vector containing all children, or null if there are none
    */
   public Vector getElements() {
      // collect elements and put them into a vector
      Vector ret = new Vector();


      // Any AoException from the ODS calls below ends in the FwkException further down; failures
      // inside the extended load are instead caught there and lead to the fallback.
      try {

         // construct list of application element objects and put them into the vector
         ApplicationElement ae = this.aeObj.getApplicationElement();
         // A null filter is allowed: children then take the non-recursive branch and instances are
         // loaded.
         OdsxFilterInterface odsFilter = this.aeObj.getOdsxFilter();

         if (ae != null) {

            // collect application structure (sub AE's)

            ApplicationElement[] aeArray = ae.getRelatedElementsByRelationship(Relationship.CHILD);
            if (aeArray != null) {
               int size = aeArray.length;

               // Only in the else branch is a child equal to ae itself (a self relationship)
               // wrapped as OdsxRecursiveApplicationElement; here every child becomes a plain
               // OdsxApplicationElement.
               if ((odsFilter != null) && odsFilter.getRecursiveApplStructEnabled()) {
                  for (int j = 0; j < size; j++) {
                     OdsxPresentableElementInterface elem = new OdsxApplicationElement(aeArray[j]);
                     elem.setOdsxFilter(odsFilter);
                     ret.add(elem);
                  }
               }
               else {
                  for (int j = 0; j < size; j++) {
                     OdsxPresentableElementInterface elem = null;
                     if (aeArray[j].equals(ae)) {
                        elem = new OdsxRecursiveApplicationElement(aeArray[j]);
                     }
                     else {
                        elem = new OdsxApplicationElement(aeArray[j]);
                     }
                     elem.setOdsxFilter(odsFilter);
                     ret.add(elem);
                  }
               }
            }


            // collect instances

            boolean loadInstances = true;
            // Only a filter that explicitly disables instance elements skips loading; with no
            // filter, instances are loaded.
            if ((odsFilter != null) && !odsFilter.getEnableInstanceElements()) {
               loadInstances = false;
            }

            if (loadInstances) {
               // try extended load
               com.calvato.odsx.OdsxSelectHelper.NameId[] arr = null;
               // The base name picks the column or instance wrapper, and the session and element
               // id are handed to each wrapper built from the extended result.
               String type = this.aeObj.getBaseName();
               AoSession aoSession = this.aeObj.getSession();
               T_LONGLONG aeId = this.aeObj.getApplicationElementId();

               try {
                  // Yields id, name and version entries for instances matching the pattern; a null
                  // or empty result adds nothing and does not start the fallback.
                  arr = com.calvato.odsx.OdsxSelectHelper.getInstanceIds(ae, this.pattern);
                  if ((arr != null) && (arr.length > 0)) {
                     int count = arr.length;

                     // special handling for local columns
                     if (type.compareTo("AoLocalColumn") == 0) {

                        for (int j = 0; j < count; j++) {
                           OdsxPresentableElementInterface elem = new OdsxColumn(arr[j].id, arr[j].name, aoSession, ae, aeId,
                                                                                 type, arr[j].version);
                           elem.setOdsxFilter(odsFilter);
                           ret.add(elem);
                        }
                     }
                     // all other instance elements
                     else {

                        for (int j = 0; j < count; j++) {
                           OdsxPresentableElementInterface elem = new OdsxInstanceElement(arr[j].id, arr[j].name, aoSession, ae,
                                                                                          aeId, type, arr[j].version);
                           elem.setOdsxFilter(odsFilter);
                           ret.add(elem);
                        }
                     }
                  }
               } catch (Throwable tJunk) {
                  // collect real instance elements and put them into a vector

                  InstanceElementIterator children = ae.getInstances("*");

                  // Reached only when the extended load threw; getInstances was called with "*",
                  // so every instance is listed regardless of the pattern. count is read once and
                  // nextOne is called exactly that many times.
                  if (children != null) {
                     int count = children.getCount();

                     if ((count > 0) && (type.compareTo("AoLocalColumn") == 0)) {
                        for (int j = 0; j < count; j++) {
                           OdsxPresentableElementInterface elem = new OdsxColumn(children.nextOne());
                           elem.setOdsxFilter(odsFilter);
                           ret.add(elem);
                        }
                     }
                     else {
                        for (int j = 0; j < count; j++) {
                           InstanceElement ieObj = children.nextOne();
                           OdsxPresentableElementInterface elem = new OdsxInstanceElement(ieObj, ae, type,
                                                                                          OdsxHelper.getVersion(ieObj));
                           elem.setOdsxFilter(odsFilter);
                           ret.add(elem);
                        }
                     }
                  }
                  // release the server side iterator
                  if (children != null) {
                     // Releases the server-side iterator after all count elements have been
                     // wrapped.
                     children.destroy();
                  }
               }
            }
         }

      } catch (AoException aoException) {
         // Turns the AoException into an FwkException that names this command and keeps the
         // original exception as its cause, so callers never get the raw AoException.
         throw new FwkException(-1073676289,
                                "$RCSfile: OdsxApplElemDefaultChildrenSelector.java,v $",
                                this.getVersion(),
                                "AH 2000-05-24 16:48",
                                "Failed to load children of <" + this.getName() + ">.",
                                this,
                                aoException);

      }

      // return null if nothing was found

      if ((ret != null) &&
          (ret.size() <= 0)) {
         // ret is never null at this point, so the test reduces to emptiness: no child elements
         // and no matching instances yields null rather than an empty Vector.
         ret = null;
      }

      return ret;
   }


   /**
    * Executes this command.
    * @param ev the event which caused the execution.
    * @return always true.
    */
   public boolean execute(EventObject ev) {


      // The dialog's parent window is derived from the event that triggered the command.
      Container c = FwkGUIFactory.getDialogParent(ev);
      // Both the dialog value and the 20-column text field start from the current pattern.
      FwkTextDialogPaneValue val = new FwkTextDialogPaneValue();
      val.setText(this.pattern);
      FwkTextFieldDialogPane pane = new FwkTextFieldDialogPane(this.getText(),
                                                               this.pattern,
                                                               20);
      pane.setSelectedValue(val);

      // A null result leaves the pattern unchanged and fires no change.
      val = (FwkTextDialogPaneValue) FwkDialogFactory.showDialog(c, this.getText(), "", pane);

      if (val != null) {
         // After the pattern is stored, the instance-removed change is fired for this application
         // element through the session factory, so a later getElements call applies the new
         // pattern.
         this.pattern = val.getText();
         //clear old stuff
         OdsxSessionFactory.fireOdsxChange(this.aeObj.getApplicationElement(), OdsxChangeEvent.AEInstanceRemoved);
      }

      // true is returned whether or not the dialog was confirmed.
      return true;
   }

}
