/*
 * Shows presentable ODS elements as tabs of a Swing tabbed pane, one tab per presentable.
 * addPresentable picks the view by the presentable's kind: an application element gets a sortable
 * table of its instances, and an instance element gets a table built for one related element.
 * Sessions, columns, and any case where building a table fails fall back to a read-only text area
 * filled with the presentable's own presentation string. While the panel is hidden, presentables
 * are queued in sceduled and setVisible replays them; tabHash and nameHash, both keyed by
 * presentable, let removePresentable find and drop a tab. selectForApplicationElement reads
 * attribute values into a column-major string matrix using two kinds of query, and
 * TablePresentorModel shows such a matrix.
 */
package com.calvato.odsx;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDescription;
import com.calvato.fwk.FwkExecuteStateEvent;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.FwkTableSorter;
import com.calvato.fwk.factory.FwkDescriptionFactory;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.odsx.OdsxApplicationElementInterface;
import com.calvato.interfaces.odsx.OdsxColumnInterface;
import com.calvato.interfaces.odsx.OdsxFilterInterface;
import com.calvato.interfaces.odsx.OdsxInstanceElementInterface;
import com.calvato.interfaces.odsx.OdsxPresentableElementInterface;
import com.calvato.interfaces.odsx.OdsxSessionElementInterface;
import com.calvato.interfaces.odsx.OdsxSessionInterface;
import com.calvato.interfaces.odsx.OdsxTableModelInterface;
import com.calvato.odsx.factory.OdsxSessionFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.io.Writer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import org.cytavex.ods.AIDName;
import org.cytavex.ods.AIDNameUnitId;
import org.cytavex.ods.AIDNameValueUnitId;
import org.cytavex.ods.AoException;
import org.cytavex.ods.ApplElemAccess;
import org.cytavex.ods.ApplicationAttribute;
import org.cytavex.ods.ApplicationElement;
import org.cytavex.ods.ApplicationRelation;
import org.cytavex.ods.ApplicationStructure;
import org.cytavex.ods.DataType;
import org.cytavex.ods.ElemId;
import org.cytavex.ods.ElemResultSet;
import org.cytavex.ods.InstanceElement;
import org.cytavex.ods.InstanceElementIterator;
import org.cytavex.ods.NameValueUnit;
import org.cytavex.ods.QueryStructure;
import org.cytavex.ods.RelationRange;
import org.cytavex.ods.Relationship;
import org.cytavex.ods.SelOpcode;
import org.cytavex.ods.SelOperator;
import org.cytavex.ods.SelOrder;
import org.cytavex.ods.SelValue;
import org.cytavex.ods.TS_Union;
import org.cytavex.ods.TS_Value;
import org.cytavex.ods.TS_ValueSeq;
import org.cytavex.ods.T_LONGLONG;

/**
 *
 * <p>Overview: OdsxQueryTablePresentor is a odsxPresentor class which presents a opened ApplicationElement.</p>
 *
 */

public class OdsxQueryTablePresentor extends OdsxPresentorPanel
{
  /**
   * Revision keyword string; it is also passed to the descriptor as its build and returned by
   * getVersion.
   */
  public static final String     version =
    "$Revision: 1.8 $";

  /**
   * Shared by all instances; the static block below fills it once, and getDescriptor passes it to
   * the descriptor factory.
   */
  protected static final FwkDescriptionInterface descriptor  = new FwkDescription();

  /**
   * Holds one tab per displayed presentable; each tab's component is also stored in tabHash.
   */
  protected JTabbedPane                          jTabbedPane;
  /**
   * Maps each presentable to its tab component, so adding the same presentable again replaces its
   * tab and removePresentable can find it.
   */
  HashMap       tabHash;
  /**
   * Maps each displayed presentable to its name; removePresentable only removes a tab when this
   * map has an entry.
   */
  HashMap       nameHash;
  /**
   * Presentables added while the panel was hidden, stored as both key and value; setVisible
   * replays them and clears the map once the panel is shown.
   */
  HashMap       sceduled;

  /**
   * Class objects are loaded through loadClass on first use by the static block, getDescriptor and
   * TablePresentorModel.getColumnClass, then cached here.
   */
  static Class tablePresentorPanelClass
    , queryTablePresentorClass
    , stringClass;

  // CREATE THE DESCRIPTOR ***************************************************
  static
  {
    descriptor.setAuthor("Alex Sample");
    descriptor.setBuild(version);
    descriptor.setDescription("Table-Presentor Panel");
    descriptor.setTitleName("OdsxQueryTablePresentor.Text.Title");
    // Loads the class by its name on first use and caches it in queryTablePresentorClass; the
    // descriptor's name is that class's name.
    descriptor.setName(((queryTablePresentorClass!=null)?queryTablePresentorClass:(queryTablePresentorClass=loadClass("com.calvato.odsx.OdsxQueryTablePresentor"))).getName());
    descriptor.setCreationDate("$Date: 2007/10/15 14:34:02 $", null);
    descriptor.setIconKey("Icon.Table");
  }
  // *************************************************************************

  public String getVersion()
  {
    return version;
  }

  // Descriptor
  public static FwkDescriptionInterface getDescriptor()
  {
    // The descriptor is requested for OdsxTablePresentorPanel, which is loaded and cached on the
    // first call, with this class's static descriptor passed along.
    return FwkDescriptionFactory.getDescriptor((tablePresentorPanelClass!=null)?tablePresentorPanelClass:(tablePresentorPanelClass=loadClass("com.calvato.odsx.OdsxTablePresentorPanel")), descriptor);
  }

  public OdsxQueryTablePresentor()
  {
    setDescriptor(getDescriptor());

    // Falls back to 600 when the property is missing or not an integer, because any Throwable from
    // the lookup or the parsing is swallowed.
    int width = 600;
    try
    {
      width = Integer.parseInt(FwkPropertyBus.getProperty("OdsxTablePresentorPanel.Width"));
    }
    catch(Throwable t){}

    // Uses the same fallback as the width, with 400 as the default height.
    int height = 400;
    try
    {
      height = Integer.parseInt(FwkPropertyBus.getProperty("OdsxTablePresentorPanel.Height"));
    }
    catch(Throwable t){}

    // The three maps are created empty here and are never reassigned afterwards.
    tabHash = new HashMap();

    nameHash = new HashMap();

    sceduled = new HashMap();

    this.setLayout(new BorderLayout());

    // Tabs sit at the top, and the pane fills the whole panel as its centre component.
    jTabbedPane = new JTabbedPane(JTabbedPane.TOP);
    this.add(BorderLayout.CENTER,jTabbedPane);

    // Only the preferred size is set, so the parent's layout decides the final size.
    setPreferredSize(new Dimension(width,height));
  }

  /**
   * Builds a tab for one presentable and selects it. A hidden panel only queues the presentable.
   * Otherwise STARTED is fired, the view is built, and READY is fired once the tab is in place.
   * Adding the same presentable again replaces its earlier tab.
   */
  public void addPresentable(OdsxPresentableElementInterface presentable)
  {
    if (!isVisible()) // only if visible on this page
    { // not visible ==> store it for later displaying
      // A queued presentable gets no STARTED or READY event until setVisible replays it.
      sceduled.put(presentable,presentable);
      return;
    }

    fireExecuteStateEvent(new FwkExecuteStateEvent(this,FwkExecuteStateEvent.STARTED,FwkPropertyBus.getProperty("OdsxTablePresentorPanel.Text.CreatingPanel")));

    // Sessions and columns yield no element. Any other presentable that is not an application
    // element is cast to an instance element; a failed cast or lookup is swallowed and leaves
    // aeObj null, so the text view is used.
    boolean    isAE         = presentable instanceof OdsxApplicationElementInterface;
    boolean    isSession    = presentable instanceof OdsxSessionInterface;
    boolean    isColumn     = presentable instanceof OdsxColumnInterface;
    JComponent display      = null;

    ApplicationElement aeObj = null;
    InstanceElement    ieObj = null;

    try
    {
      if (isAE)
      { // ApplicationElement
        // An application element leaves ieObj null, which selects the table of that element's
        // instances below.
        aeObj = ((OdsxApplicationElementInterface)presentable).getApplicationElement();
      }
        else
      {
        if  (isSession||isColumn)
        { // Session or Colum
        }
          else
        { // InstanceElement
          ieObj = ((OdsxInstanceElementInterface)presentable).getInstanceElement();
          aeObj = ieObj.getApplicationElement();
        }
      }
    }
    catch(Throwable t){}

    // aeObj set with ieObj null means an application element; both set means an instance element.
    if (aeObj!=null)
    { // got ApplicationElement
      if (ieObj==null)
      { // ApplicationElement

        // An empty title list, for example when the filter hides the element or all of its
        // attributes, skips the table so the text view below is used.
        String[] titles = getColumnTitles(presentable);
        if (titles.length!=0)
        {
          String   timeStr    = "0,0 sec";

          String[] cTitle = new String[titles.length];

          OdsxFilterInterface filter  = presentable.getOdsxFilter();
          int i;
          for(i=titles.length-1;i>=0;i--)
          {
            cTitle[i] = (filter!=null)?filter.getTranslatedKey(titles[i],titles[i]):titles[i];
          }

          OdsxTableModelInterface model = null;

          try
          {
            // The model loads the element's instances itself; its load time is shown in a label
            // above the table.
            model = OdsxTableHelper.createApplicationElementTable(((OdsxApplicationElementInterface)presentable).getApplicationElement(),true);

            long time = model.getTimeToLoad();
            // Milliseconds are split into whole seconds and the remainder; for example, 2345 ms
            // gives "2,345 sec".
            timeStr = Long.toString(time/1000)+","+Long.toString(time%1000)+" sec";

            JPanel panel = new JPanel(new BorderLayout());
            panel.add(BorderLayout.NORTH,new JLabel(timeStr));

            // The sorter wraps the model so that clicking a column header sorts the rows.
            // Automatic resizing is off, so wide tables scroll horizontally inside the scroll
            // pane.
            FwkTableSorter sorter = new FwkTableSorter(model);
            JTable         table  = new JTable(sorter);
            sorter.addMouseListenerToHeaderInTable(table);
            table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            JScrollPane jScrollPane = new JScrollPane(table);
            panel.add(BorderLayout.CENTER,jScrollPane);
            display = panel;
          }
          catch(AoException aoe)
          {
            // Errors are reported in a dialog whose parent comes from the presentable's session;
            // display stays null, so the text view is used instead.
            FwkContainer.showErrorMessage(OdsxSessionFactory.getDialogParent(presentable.getSession()),
                                          "OdsxQueryTablePresentor.Text.ErrorOccured",
                                          OdsxHelper.aoExceptionToString(aoe),
                                          aoe);

System.err.println(aoe.reason);
aoe.printStackTrace();

          }
          catch(Throwable t)
          {
            FwkContainer.showErrorMessage(OdsxSessionFactory.getDialogParent(presentable.getSession()),
                                          "OdsxQueryTablePresentor.Text.ErrorOccured",
                                          t.getMessage(),
                                          t);
t.printStackTrace();
          }
        }
      }
        else
      { // InstanceElement
        OdsxInstanceElementInterface instance  = (OdsxInstanceElementInterface)presentable;
        ApplicationElement           relatedAe = null;
        try
        {
          // Measurement instances show the first element whose base type is AoMeasurementQuantity.
          // Other instances show the first element related to their own element by the CHILD
          // relationship.
          if (instance.getBaseName().compareTo("AoMeasurement")==0)
          { // MeasurementList
            ApplicationStructure        as   = aeObj.getApplicationStructure();
            try
            {
              ApplicationElement[] aeArray = as.getElementsByBaseType("AoMeasurementQuantity");
              if (aeArray!=null&&aeArray.length>0)
              {
                // Only the first element of that base type is used when the structure holds
                // several.
                relatedAe = aeArray[0];
              }
            }
            catch(AoException tAe)
            {
              FwkContainer.showErrorMessage(OdsxSessionFactory.getDialogParent(presentable.getSession()),
                                            "OdsxQueryTablePresentor.Text.ErrorOccured",
                                            OdsxHelper.aoExceptionToString(tAe),
                                            tAe);
            }
          }
            else
          { // not MeasurementList
            ApplicationElement[] aeArray = aeObj.getRelatedElementsByRelationship(Relationship.CHILD);
            if (aeArray!=null&&aeArray.length>0)
            {
              relatedAe = aeArray[0];
            }
          }
        }
        catch(AoException aoe)
        {
          FwkContainer.showErrorMessage(OdsxSessionFactory.getDialogParent(presentable.getSession()),
                                        "OdsxQueryTablePresentor.Text.ErrorOccured",
                                        OdsxHelper.aoExceptionToString(aoe),
                                        aoe);

aoe.printStackTrace();

        }
        catch(Throwable t)
        {
// Other failures are only printed; relatedAe stays null, so no table is built and the text view is
// used.
t.printStackTrace();
        }

        if (relatedAe!=null)
        {
          OdsxTableModelInterface model    = null;
          String                  timeStr  = "0,0 sec";

          try
          {
            // The child table is built from this instance and the chosen related element; unlike
            // the application element view, it gets no sorter.
            model = OdsxTableHelper.createInstanceElementChildTable(ieObj,relatedAe,true);

            long time = model.getTimeToLoad();
            timeStr = Long.toString(time/1000)+","+Long.toString(time%1000)+" sec";

            JPanel panel = new JPanel(new BorderLayout());
            panel.add(BorderLayout.NORTH,new JLabel(timeStr));

            JTable table  = new JTable(model);
            table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            JScrollPane jScrollPane = new JScrollPane(table);
            panel.add(BorderLayout.CENTER,jScrollPane);
            display = panel;
          }
          catch(AoException aoe)
          {
            FwkContainer.showErrorMessage(OdsxSessionFactory.getDialogParent(presentable.getSession()),
                                          "OdsxQueryTablePresentor.Text.ErrorOccured",
                                          OdsxHelper.aoExceptionToString(aoe),
                                          aoe);

System.err.println(aoe.reason);
aoe.printStackTrace();

          }
          catch(Throwable t)
          {
            FwkContainer.showErrorMessage(OdsxSessionFactory.getDialogParent(presentable.getSession()),
                                          "OdsxQueryTablePresentor.Text.ErrorOccured",
                                          t.getMessage(),
                                          t);

t.printStackTrace();
          }
        }
      }
    }

    // Used both for the fallback text colour and for the tab's icon and colour.
    OdsxFilterInterface filter  = presentable.getOdsxFilter();

    if (display==null)
    { // display is empty ==> use the default action
      // Fallback view for sessions, columns, and any case where no table could be built.
      JTextArea jTextArea = new JTextArea();
      if (filter!=null)
      { // filter !=null
        jTextArea.setForeground(filter.getColor(presentable));
      }
        else
      { // filter ==null ==> default color = black
        jTextArea.setForeground(java.awt.Color.black);
      }

      jTextArea.setEditable(false);
      jTextArea.setSelectionStart(0);
      jTextArea.setSelectionEnd(0);
      // The presentable's text is appended to the area through this writer; closing it only
      // repaints the area.
      TextWriter writer = new TextWriter(jTextArea);
      try
      {
        // Failures while writing are ignored, so the area keeps whatever text was written before
        // the failure.
        presentable.getPresentationString(writer,"All",FwkContainer.getLocale(),presentable.getOdsxFilter());
      }
      catch(Throwable t)
      {
      }
      writer.close();
      display = new JScrollPane(jTextArea);
    }

    // The tab title is getShortName(50), while the tooltip below carries the full name.
    jTabbedPane.add(presentable.getShortName(50),display);
    nameHash.put(presentable,presentable.getName());
    // Tabs are keyed by presentable, so presentables with the same name keep separate entries.
    Object oldDisplay = tabHash.put(presentable,display);
    // The old tab is removed only after the new one is added, so a re-added presentable ends up
    // with exactly one tab.
    if (oldDisplay!=null) jTabbedPane.remove((JComponent)oldDisplay);

    // The index of the new tab is looked up by its component.
    int count = jTabbedPane.indexOfComponent(display);

    if (filter!=null)
    { // filter !=null ==> set the Icon and the color
      jTabbedPane.setIconAt(count,filter.getIcon(presentable));
      jTabbedPane.setForegroundAt(count,filter.getColor(presentable));
    }
      else
    { // filter ==null ==> set the color in black
      jTabbedPane.setForegroundAt(count,Color.black);
    }
    jTabbedPane.setToolTipTextAt(count,presentable.getName());
    // The newly added tab is selected every time, bringing it to the front.
    jTabbedPane.setSelectedIndex(count);

    // Closes the STARTED event fired at the start of this method.
    fireExecuteStateEvent(new FwkExecuteStateEvent(this, FwkExecuteStateEvent.READY));
  }

  /**
   * Drops a presentable from the queue and from the tabs; a presentable that was never added is
   * ignored.
   */
  public void removePresentable(OdsxPresentableElementInterface presentable)
  {
    sceduled.remove(presentable); // remove if sceduled
    try
    {
      Object name = nameHash.remove(presentable);
      if (name!=null)
      { // available
        // The tab is found under the presentable it was added with, even if the name changed since.
        JComponent panel = (JComponent)tabHash.remove(presentable);
        if (panel!=null)
        {
          jTabbedPane.remove(panel);
        }
      }
    }
    catch(Throwable th)
    {
      // Failures are only printed to standard output.
      System.out.println(this.getClass().getName()+".removePresentable, th = "+th);
    }
  }

  public void setVisible(boolean flag)
  {
    // Must run before the replay loop; otherwise a panel being shown would still report itself
    // hidden and requeue everything.
    super.setVisible(flag);

    // Queued presentables are added only now. addPresentable checks isVisible, so when the panel
    // is being hidden the loop queues each entry again, and they are kept for later.
    Iterator it = sceduled.keySet().iterator();
    while(it.hasNext())
    {
      addPresentable((OdsxPresentableElementInterface)it.next());
    }
    // Clearing only when shown keeps the queue while hidden; when shown, every replayed entry has
    // become a tab, so nothing pending is lost.
    if (flag) sceduled.clear();
  }

    /**
     * Returns the names of attributes visible under the presentable's filter: an application
     * element's own attributes, or for an instance element those of the related element chosen as
     * in addPresentable. Sessions and columns get an empty array, other kinds are reported on
     * standard output, and any failure also yields an empty array.
     */
    public String[] getColumnTitles(OdsxPresentableElementInterface presentable)
    {
      String[] ret = new String[0];

      try
      {
        if (presentable instanceof OdsxApplicationElementInterface)
        { // ApplicationElement
          ret = getApplicationElementAttributes(presentable,((OdsxApplicationElementInterface)presentable).getApplicationElement());
        }
          else
        if (presentable instanceof OdsxInstanceElementInterface)
        { // InstanceElement
          InstanceElement      ie = ((OdsxInstanceElementInterface)presentable).getInstanceElement();
          ApplicationElement   ae = null;

          // Here the base type is read from the base element of the instance's application
          // element, whereas addPresentable uses getBaseName.
          if (ie.getApplicationElement().getBaseElement().getType().compareTo("AoMeasurement")==0)
          { // MeasurementList
            ApplicationStructure        as   = ie.getApplicationElement().getApplicationStructure();
            try
            {
              ApplicationElement[] aeArray = as.getElementsByBaseType("AoMeasurementQuantity");
              if (aeArray!=null&&aeArray.length>0)
              {
                ae = aeArray[0];
              }
            }
            catch(Throwable tAe){/*not found*/}
          }
            else
          { // not MeasurementList
            ApplicationElement[] aeArray = ie.getApplicationElement().getRelatedElementsByRelationship(Relationship.CHILD);
            if (aeArray!=null&&aeArray.length>0)
            {
              ae = aeArray[0];
            }
          }

          if (ae!=null)
          {
            ret = getApplicationElementAttributes(presentable,ae);
          }
        }
          else
        if (presentable instanceof OdsxColumnInterface)
        { // Column ==> no titles
        }
          else
        if (presentable instanceof OdsxSessionElementInterface)
        { // SessionElement
        }
          else
        { // not handled PresentableElement ==> report it
          System.out.println(this.getClass().getName()+".getColumnTitle unknown PresentableElement class "+presentable.getClass().getName());
        }
      }
      catch(Throwable t)
      {
t.printStackTrace();
      }
      return ret;
    }

  /**
   * Lists the attribute names of ae in the order the element returns them. With an enabled filter
   * the list is empty unless the presentable itself is visible, and then it holds only the
   * attributes the filter shows. With no filter, or a disabled one, all names are kept. An
   * attribute whose name cannot be read is skipped.
   */
  protected String[] getApplicationElementAttributes(OdsxPresentableElementInterface presentable, ApplicationElement ae)
  {
    String[] ret = new String[0];
    try
    {
      ApplicationAttribute[] aas = ae.getAttributes("*");

      Vector aa = new Vector();

      OdsxFilterInterface filter  = presentable.getOdsxFilter();
      int size = aas.length;

      if (filter!=null&&filter.getEnabled())
      { // filter != null && filter.isEnabled()
        if (filter.isVisible(presentable))
        { // ApplicationElement is visible
          for(int i=0;i<size;i++)
          {
            try
            {
              String key = aas[i].getName();

              if (filter.isVisible(key,true))
              { // Attribute is visible
                aa.add(key);
              }
            }
            catch(Throwable t){/*not found*/}
          }
        }
      }
        else
      { // filter == null || !filter.isEnabled()
        for(int i=0;i<size;i++)
        {
          try
          {
            aa.add(aas[i].getName());
          }
          catch(Throwable t){/*not found*/}
        }
      }

      ret = new String[aa.size()];
      // toArray fills the pre-sized array, so the result's length equals the number of kept names.
      ret = (String[])aa.toArray(ret);
    }
    catch(Throwable t)
    {
t.printStackTrace();
    }
    return ret;
  }

  /**
   * returns the column-data of an application-element
   *
   * @param presentable the application-element or instance-element to get the data
   * @param header the header of the value-matrix
   * @return the array of array with the column-data, [column][row]
   *
   */
  public String[][] getColumnValues(OdsxPresentableElementInterface presentable, java.util.Vector header)
  {
    // Other presentable kinds leave this empty 0-by-0 matrix. For an application element, the
    // result of selectForApplicationElement is returned instead, which is null when its query
    // gives no single result set; header is cleared and refilled there.
    String[][] ret = new String[0][0];

    try
    {
      if (presentable instanceof OdsxApplicationElementInterface)
      { // ApplicationElement
// The query's elapsed milliseconds are printed to standard output.
long time =System.currentTimeMillis();
        ret = selectForApplicationElement(((OdsxApplicationElementInterface)presentable).getApplicationElement(),header);
System.out.println(System.currentTimeMillis()-time);
      }
        else
      if (presentable instanceof OdsxInstanceElementInterface)
      { // InstanceElement
      }
        else
      if (presentable instanceof OdsxColumnInterface)
      { // Column
      }
        else
      if (presentable instanceof OdsxSessionElementInterface)
      { // SessionElement
      }
        else
      { // not handled PresentableElement ==> report it
        System.out.println(this.getClass().getName()+".getColumnTitle unknown PresentableElement class "+presentable.getClass().getName());
      }
    }
    catch(Throwable t)
    {
t.printStackTrace();
    }

    return ret;
  }

  /**
   * creates an array of array of string from an instance-element-iterator
   *
   * @param it an opened instance-element-iterator
   * @param titles the names of the columns to get the string from
   * @returns the array of array of string with the values of the instance-elements
   *
   */
  protected String[][] getInstanceAttributeValues(InstanceElementIterator it, String[] titles)
  {
    // Only the language is compared, so every locale with language "de" gets the German
    // placeholder and every other language gets the English one.
    Locale  locale = FwkContainer.getLocale();
    boolean deLang = (locale.getLanguage().compareTo("de")==0);

    String[][] ret = new String[0][0];

    try
    {
      InstanceElement ie;
      // This matrix is row-major, [instance][title], with one row per instance the iterator
      // reports; selectForApplicationElement returns the opposite orientation.
      int    height = it.getCount();
      int    width  = titles.length;

      ret = new String[height][width];
      TS_Union u;
      short    flag;

      for(int i=0;i<height;i++)
      {
        // nextOne is called once per row, so rows follow the iterator's order from its current
        // position.
        ie = it.nextOne();
        for(int j=0;j<width;j++)
        {
          try
          {
            NameValueUnit nvu = ie.getValue(titles[j]);
            u    = nvu.value.u;
            flag = nvu.value.flag;

            // A non-zero flag counts as valid, and the union is formatted by OdsxHelper with 5 as
            // its second argument.
            if (flag!=0)
            { // valid
              ret[i][j] = OdsxHelper.ts_unionToString(u,5);
            }
              else
            { // not valid
              if (deLang)
              { // German
                ret[i][j] = "<ung\u00fcltig>";
              }
                else
              { // not German ==> English or other
                ret[i][j] = "<invalid>";
              }
            }
          }
          catch(Throwable tVal)
          {
            // A missing attribute or any read failure puts the placeholder into just that cell and
            // leaves the other cells untouched.
            if (deLang)
            { // German
              ret[i][j] = "<ung\u00fcltig>";
            }
              else
            { // not German ==> English or other
              ret[i][j] = "<invalid>";
            }
          }
        }
      }
    }
    catch(Throwable t)
    {
// A failure before the matrix is created leaves the empty array; a failure during iteration leaves
// the remaining cells null.
t.printStackTrace();
    }

    return ret;
  }




  /**
   * Reads every instance of ae in one query and returns a column-major matrix, [column][instance],
   * rewriting titles to the column names in answer order. The columns are ae's attributes of basic
   * types, with the first attribute whose base is "id" moved to the front, followed by one column
   * per to-one relation. A second query per relation then replaces the related ids with the
   * related instances' names. Null is returned when ae is null, the first answer is not exactly
   * one result set, or an AoException occurs before that answer.
   */
  public String[][] selectForApplicationElement(ApplicationElement ae,Vector titles)
  {
    // Stays null unless the first query answers with exactly one result set.
    String[][]            ret = null;

    // step 0 => clear the titlesVector
    titles.clear();

    if (ae!=null)
    { // we have a application-element
      try
      {
        // Step 1 => Get the Attributes of the ApplicationElement

        ApplicationStructure          asObj = ae.getApplicationStructure();
        // The element id is the attribute owner in every condition and answer entry, and it also
        // identifies relations that point back to ae itself.
        T_LONGLONG                    aeId =  ae.getId();
        ApplElemAccess                aea  = asObj.getSession().getApplElemAccess();
        ApplicationRelation[]         aeRel = ae.getAllRelations();
        Vector                        relVec = new Vector();
        Vector                        relName = new Vector();

        for(int i=0;i<aeRel.length;i++)
        { // collect the outgoing-relations with [1]
          // Only relations whose relationship is not CHILD and whose range maximum is 1 are
          // used, so each instance has at most one related instance and its id fits in one column.
          if (aeRel[i].getRelationship().value()!=Relationship._CHILD)
          {
            RelationRange relRange = aeRel[i].getRelationRange();
            if (relRange.max==1)
            {
              ApplicationElement elem2 = aeRel[i].getElem2();
              // Only the low parts of the two ids are compared; relations from ae to itself are
              // left out.
              if (elem2.getId().low!=aeId.low)
              { // nicht der gleiche
                relVec.add(aeRel[i].getElem2());
                relName.add(aeRel[i].getRelationName());
              }
            }
          }
        }
        // relAe and relNames stay index-aligned: entry i of each comes from the same relation and
        // later maps to row relOffset+i of the result.
        ApplicationElement[] relAe = (ApplicationElement[])relVec.toArray(new ApplicationElement[relVec.size()]);
        String[] relNames = (String[])relName.toArray(new String[relName.size()]);

        QueryStructure aoq = new QueryStructure();

        // prepare the condition-sequence
        aoq.condSeq    = new SelValue[1];

          // prepare the condition for the name of the application-element
        ApplicationAttribute aaObj = ae.getAttributeByBaseName("name");
        // The single condition is a LIKE on the element's name attribute with the pattern "*".
        aoq.condSeq[0] = new SelValue();
        aoq.condSeq[0].attr   = new AIDNameValueUnitId();
        aoq.condSeq[0].attr.attr = new AIDName();
        aoq.condSeq[0].attr.attr.aid = aeId;
        aoq.condSeq[0].attr.attr.aaName = aaObj.getName();
        aoq.condSeq[0].attr.unitId   = new T_LONGLONG();
        aoq.condSeq[0].attr.values   = new TS_Value();
        aoq.condSeq[0].attr.values.u = new TS_Union();
        aoq.condSeq[0].attr.values.u.shortVal((short)0);
        aoq.condSeq[0].oper  = SelOpcode.LIKE;
        aoq.condSeq[0].value = new TS_Value();
        aoq.condSeq[0].value.u = new TS_Union();
        aoq.condSeq[0].value.u.stringVal("*");

        // With one condition there is nothing to join, so no operators are given.
        aoq.operSeq    = new SelOperator[0];

        ApplicationAttribute[] attrs = ae.getAttributes("*");
        int size = attrs.length;

        // check stays true until the first attribute whose base attribute is "id" is found; only
        // that attribute moves to index 0, and any later ones are appended.
        boolean check = true;

        for(int i=0;i<size;i++)
        { // collect the basic values
          DataType dt = attrs[i].getDataType();
          switch(dt.value())
          {
            // The string case has an empty block and falls through, so string attributes are
            // collected like the other listed types; attributes of any unlisted data type get no
            // column.
            case DataType._DT_STRING :
                {
                }
            case DataType._DT_SHORT :
            case DataType._DT_FLOAT :
            case DataType._DT_BOOLEAN :
            case DataType._DT_BYTE :
            case DataType._DT_LONG :
            case DataType._DT_DOUBLE :
            case DataType._DT_LONGLONG :
            case DataType._DT_DATE :
            case DataType._DS_ID :
            {
              if (check)
              {
                // The base attribute name decides the front column. For example, attributes Name,
                // Id and Version with base names name, id and version give the titles Id, Name,
                // Version.
                String type = attrs[i].getBaseAttribute().getName();
                if (type!=null&&type.compareToIgnoreCase("id")==0)
                {
                  titles.insertElementAt(attrs[i].getName(),0);
                  check = false;
                }
                else
                {
                  titles.add(attrs[i].getName());
                }
              }
              else
              {
                titles.add(attrs[i].getName());
              }
            }
              break;
            default :
          }
        }

        // relOffset is the index of the first relation column, equal to the number of basic
        // attribute columns.
        int relOffset = titles.size();
        HashMap relValues = new HashMap();

        // prepare the related-elements to get their values by a second query
        for(int i=0;i<relNames.length;i++)
        { // attribute is a related attribute
          // Relation names go after all attribute columns and are requested by name, like
          // attributes of ae.
          titles.add(relNames[i]);
        }

        size = titles.size();

        // prepare answer-sequence
        aoq.anuSeq  = new AIDNameUnitId[size];
        // There is one answer entry per title, in title order, each naming ae's id as the owner.
        for(int i=0;i<size;i++)
        {
          aoq.anuSeq[i] = new AIDNameUnitId();
          aoq.anuSeq[i].attr = new AIDName();
          aoq.anuSeq[i].attr.aid = aeId;
          aoq.anuSeq[i].attr.aaName = (String)titles.get(i);
          aoq.anuSeq[i].unitId = new T_LONGLONG();
        }
        // relInst is built from new T_LONGLONG objects and relName is empty, so no related
        // instance is named.
        aoq.relInst = new ElemId();
        aoq.relName = "";
        aoq.relInst.aid = new T_LONGLONG();
        aoq.relInst.iid = new T_LONGLONG();

        aoq.orderBy = new SelOrder[0];

        // The whole query is sent in one call through the session's ApplElemAccess.
        ElemResultSet[] elemRes = aea.getInstances(aoq,0);

        if (elemRes!=null&&elemRes.length==1)
        { // answer ok
          // Each answer column becomes one row of ret, and the inner length comes from the first
          // column's flag array, which holds one flag per instance. For example, 4 answer columns
          // over 10 instances give a 4-by-10 matrix.
          size = elemRes[0].attrValues.length;
          ret  = new String[size][(size>0)?elemRes[0].attrValues[0].attrValues.value.flag.length:0];
          // titles is rebuilt from the answer's value names, so it follows the answer rather than
          // the order of the request.
          titles.clear();
          for(int i=0;i<size;i++)
          { // collect the basic values
            DataType dt = elemRes[0].attrValues[i].attrValues.value.u.discriminator();
            switch(dt.value())
            {
              case DataType._DT_STRING :
                titles.add(elemRes[0].attrValues[i].attrValues.valName);
                // Values are converted by string concatenation, so a null string becomes "null".
                String[] ds = elemRes[0].attrValues[i].attrValues.value.u.stringVal();
                for(int v=0,vSize=ds.length;v<vSize;v++)
                {
                  ret[i][v] = ""+ds[v];
                }

                break;
              case DataType._DT_SHORT :
                titles.add(elemRes[0].attrValues[i].attrValues.valName);
                short[] sid = elemRes[0].attrValues[i].attrValues.value.u.shortVal();
                for(int v=0,vSize=sid.length;v<vSize;v++)
                {
                  ret[i][v] = ""+sid[v];
                }
                break;
              case DataType._DT_FLOAT :
                titles.add(elemRes[0].attrValues[i].attrValues.valName);
                float[] fo = elemRes[0].attrValues[i].attrValues.value.u.floatVal();
                for(int v=0,vSize=fo.length;v<vSize;v++)
                {
                  ret[i][v] = ""+fo[v];
                }
                break;
              case DataType._DT_BOOLEAN :
                titles.add(elemRes[0].attrValues[i].attrValues.valName);
                boolean[] bb = elemRes[0].attrValues[i].attrValues.value.u.booleanVal();
                for(int v=0,vSize=bb.length;v<vSize;v++)
                {
                  ret[i][v] = ""+bb[v];
                }
                break;
              case DataType._DT_BYTE :
                titles.add(elemRes[0].attrValues[i].attrValues.valName);
                byte[] by = elemRes[0].attrValues[i].attrValues.value.u.byteVal();
                for(int v=0,vSize=by.length;v<vSize;v++)
                {
                  ret[i][v] = ""+by[v];
                }
                break;
              case DataType._DT_LONG :
              // DS_ID values share the long branch and are read with longVal.
              case DataType._DS_ID :
                titles.add(elemRes[0].attrValues[i].attrValues.valName);
                int[] id = elemRes[0].attrValues[i].attrValues.value.u.longVal();
                if (ret==null)
                {
                  // Not reached: the result matrix is already sized from the answer above, one
                  // row per answer column and one entry per instance.
                  ret = new String[size][id.length];
                }
                  else
                {
                  // Long columns at or past relOffset hold the ids of related instances.
                  // They are kept by relation name for the second query.
                  if (i>=relOffset)
                  {
                    relValues.put(elemRes[0].attrValues[i].attrValues.valName,elemRes[0].attrValues[i].attrValues.value);
                  }
                }
                for(int v=0,vSize=id.length;v<vSize;v++)
                {
                  ret[i][v] = ""+id[v];
                }
                break;
              case DataType._DT_DOUBLE :
                titles.add(elemRes[0].attrValues[i].attrValues.valName);
                double[] dob = elemRes[0].attrValues[i].attrValues.value.u.doubleVal();
                for(int v=0,vSize=dob.length;v<vSize;v++)
                {
                  ret[i][v] = ""+dob[v];
                }
                break;
              case DataType._DT_DATE :
                titles.add(elemRes[0].attrValues[i].attrValues.valName);
                String[] dv = elemRes[0].attrValues[i].attrValues.value.u.dateVal();
                for(int v=0,vSize=dv.length;v<vSize;v++)
                {
                  ret[i][v] = ""+dv[v];
                }
                break;
              default :
                // Columns of any other data type become empty strings and add no title.
                Arrays.fill(ret[i],"");
            }
          }
        }

        // When the first answer failed, ret is null and no relation query runs.
        int relSize  = (ret!=null)?relNames.length:0;
        for(int i=0;i<relSize;i++)
        { // collect the related values
          // pos is the row for relation i; it is cleared first so that it keeps empty strings when
          // no ids or no answer come back. For example, relOffset 3 with two relations gives rows
          // 3 and 4.
          int pos = relOffset+i;
          Arrays.fill(ret[pos],""); // clear

          // The ids are looked up by relation name; the row stays empty when nothing was stored
          // under that name.
          TS_ValueSeq ids = (TS_ValueSeq)relValues.get(relNames[i]);
          if (ids==null) continue;

          // A fresh query per relation asks the related element for the instances whose id is in
          // the stored set (INSET), answering with their id and name.
          aoq = new QueryStructure();

          // prepare the condition-sequence
          aoq.condSeq    = new SelValue[1];

          // prepare the condition for the attribute of the application-element
          aaObj = relAe[i].getAttributeByBaseName("id");
          T_LONGLONG relId = relAe[i].getId();

          aoq.condSeq[0] = new SelValue();
          aoq.condSeq[0].attr   = new AIDNameValueUnitId();
          aoq.condSeq[0].attr.attr = new AIDName();
          aoq.condSeq[0].attr.attr.aid = relId;
          aoq.condSeq[0].attr.attr.aaName = aaObj.getName();
          aoq.condSeq[0].attr.unitId   = new T_LONGLONG();
          aoq.condSeq[0].attr.values   = new TS_Value();
          aoq.condSeq[0].attr.values.u = new TS_Union();
          aoq.condSeq[0].attr.values.u.shortVal((short)0);
          aoq.condSeq[0].oper  = SelOpcode.INSET;
          aoq.condSeq[0].value = new TS_Value();
          aoq.condSeq[0].value.u = new TS_Union();
          // The stored union's long values are passed as the long sequence for the INSET test.
          aoq.condSeq[0].value.u.longSeq(ids.u.longVal());

          aoq.operSeq    = new SelOperator[0];

          // prepare answer-sequence
          aoq.anuSeq  = new AIDNameUnitId[2];

          aaObj = relAe[i].getAttributeByBaseName("id");
          aoq.anuSeq[0] = new AIDNameUnitId();
          aoq.anuSeq[0].attr = new AIDName();
          aoq.anuSeq[0].attr.aid = relId;
          aoq.anuSeq[0].attr.aaName = aaObj.getName();
          aoq.anuSeq[0].unitId = new T_LONGLONG();

          aaObj = relAe[i].getAttributeByBaseName("name");
          aoq.anuSeq[1] = new AIDNameUnitId();
          aoq.anuSeq[1].attr = new AIDName();
          aoq.anuSeq[1].attr.aid = relId;
          aoq.anuSeq[1].attr.aaName = aaObj.getName();
          aoq.anuSeq[1].unitId = new T_LONGLONG();

          aoq.relInst = new ElemId();
          aoq.relName = "";
          aoq.relInst.aid = new T_LONGLONG();
          aoq.relInst.iid = new T_LONGLONG();

          aoq.orderBy = new SelOrder[0];

          elemRes = aea.getInstances(aoq,0);

          if (elemRes!=null&&elemRes.length==1)
          { // answer ok
            size = elemRes[0].attrValues.length;
            String[] relNameVals = null;
            int[]    relIdVals   = null;
            // Answer columns are told apart by data type: the string column gives the names and
            // the long or id column gives the ids, and each is also printed to standard output.
            for(int elem=0;elem<size;elem++)
            { // collect the basic values
              DataType dt = elemRes[0].attrValues[elem].attrValues.value.u.discriminator();
              switch(dt.value())
              {
                case DataType._DT_STRING :
                  System.out.println("**** String ("+i+") **** "+elemRes[0].attrValues[elem].attrValues.valName);
                  String[] ds = elemRes[0].attrValues[elem].attrValues.value.u.stringVal();
                  // The string values of the second query are the names; they are matched to the
                  // row ids below.
                  relNameVals = ds;
                  break;
                case DataType._DT_LONG :
                case DataType._DS_ID :
                  System.out.println("**** int ("+i+") **** "+elemRes[0].attrValues[elem].attrValues.valName);
                  int[] dl = elemRes[0].attrValues[elem].attrValues.value.u.longVal();
                  relIdVals = dl;
                  break;
                default :
              }
            }
            if (relNameVals!=null&&relIdVals!=null)
            { // the names replace the ids in the related column, matched by id
              HashMap nameById = new HashMap();
              // Pairs are made only up to the length of the shorter array. For example, ids [7,9]
              // with names ["A","B"] map 7 to "A" and 9 to "B".
              for(int v=0;v<relIdVals.length&&v<relNameVals.length;v++)
              {
                nameById.put(new Integer(relIdVals[v]),relNameVals[v]);
              }
              int[] rowIds = ids.u.longVal();
              // Each row's stored related id is replaced by its name; with the map above, row ids
              // [7,9,7] give ["A","B","A"], and an id with no name gives "".
              for(int v=0;v<rowIds.length;v++)
              {
                Object n = nameById.get(new Integer(rowIds[v]));
                ret[pos][v] = (n!=null)?""+n:"";
              }
            }
          }
            else
          { // no result
            Arrays.fill(ret[relOffset+i],"");
          }
        }

      }
      catch(AoException aoe)
      {
// An AoException ends the method, and ret is returned as far as it was filled, or null when the
// first query had not yet answered.
System.err.println(aoe.reason);
aoe.printStackTrace();
      }
    }

    return ret;
  }


  /**
   * the TextWriter-class for the OdsxQueryTablePresentor
   *
   *
   */
  public class TextWriter extends Writer
  {
    /**
     * Receives every write directly; the writer keeps no buffer of its own.
     */
    JTextArea area;

    public TextWriter(JTextArea area)
    {
      this.area = area;
    }

    /**
     * calls flush()
     *
     * @see java.io.Writer#close()
     */
    public void close()
    {
      // Closing does not detach the area, so later writes still append to it.
      flush();
    }

    /**
     * calls repaint() on the JTextArea
     *
     * @see java.io.Writer#flush()
     */
    public void flush()
    {
      area.repaint();
    }

    /**
     * appends the written character-array to the JTextArea
     *
     * @param cbuf the character-buffer to append
     * @param off the offset
     * @param len the amount of characters to append
     * @see java.io.Writer#write(char[], int ,int)
     */
    public void write(char[] cbuf, int off, int len)
    {
      // A negative offset is reset to 0 while len is kept, so the String is built from len chars
      // at the start of the buffer.
      if (off<0)
      {
        off = 0;
      }
      area.append(new String(cbuf,off,len));
    }
  }


  /**
   * Read-only table model over a column-major matrix, data[column][row], with column names taken
   * from titles. Listeners are not kept and setValueAt ignores its value, so the model never
   * reports changes.
   */
  public class TablePresentorModel implements TableModel
  {

    protected Object[][] data;
    protected Vector     titles;

    public TablePresentorModel(Object[][] data, Vector titles)
    {
      this.data   = data;
      this.titles = titles;
    }

    public boolean isCellEditable(int row, int column)
    {
      return false;
    }

    public void addTableModelListener(TableModelListener l)
    {}

    public Class getColumnClass(int columnIndex)
    {
      // Every column reports String, loaded once and cached in stringClass.
      return (stringClass!=null?stringClass:(stringClass=loadClass("java.lang.String")));
    }

    public int getColumnCount()
    {
      try
      {
        // The column count is the outer length; a null matrix gives 0 through the caught
        // exception.
        return data.length;
      }
      catch(Throwable t)
      {
      }
      return 0;
    }

    public String getColumnName(int columnIndex)
    {
      // titles must hold at least as many entries as data has columns.
      return titles.get(columnIndex).toString();
    }


    public int getRowCount()
    {
      try
      {
        // Rows are counted from the first column, and a null or empty matrix gives 0. For example,
        // a 3-by-5 matrix gives 3 columns and 5 rows.
        return data[0].length;
      }
      catch(Throwable t)
      {
      }
      return 0;
    }

    public Object getValueAt(int rowIndex, int columnIndex)
    {
      // The indices are swapped on access because data is stored column first.
      return data[columnIndex][rowIndex];
    }

    public void removeTableModelListener(TableModelListener l)
    {}

    public void setValueAt(Object aValue, int rowIndex, int columnIndex)
    {}
  }



  /**
   * Loads a class by name for the lazily cached Class fields. A missing class is rethrown as a
   * NoClassDefFoundError with the ClassNotFoundException as its cause, so callers need no checked
   * exception handling.
   */
  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
    }
  }
}
