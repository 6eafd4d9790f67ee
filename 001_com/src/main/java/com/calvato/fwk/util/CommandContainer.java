/*
 * Base for containers that act as a command. It holds a controller, descriptive metadata (author,
 * build, company, dates, icons, title) and a list of child commands, and it can place itself on a
 * Swing toolbar. Child commands are created lazily: getCommands calls setDefaultCommands when the
 * list is empty, which reads class names from the property group named by the subclass and creates
 * them by reflection through createCommand. Each setter fires a property change and registers the
 * changed property name with FwkChangeRegistry. XML persistence goes through FwkDOMHandler, with
 * the readingDOM flag set while commands are read, and the presentation string is offered as plain
 * text for clipboard transfer.
 */
package com.calvato.fwk.util;

import com.calvato.fwk.FwkChangeRegistry;
import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDOMHandler;
import com.calvato.fwk.FwkDescription;
import com.calvato.fwk.FwkException;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.command.FwkAboutCommand;
import com.calvato.fwk.command.FwkDumpToXMLCommand;
import com.calvato.fwk.factory.FwkGUIFactory;
import com.calvato.fwk.images.FwkIconFile;
import com.calvato.fwk.listener.FwkPopupMenuUnregisterListener;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.fwk.FwkIconInterface;
import com.calvato.interfaces.fwk.FwkPanelInterface;
import com.calvato.interfaces.fwk.FwkPropertyGroupInterface;
import com.calvato.interfaces.fwk.FwkXmlDtdInterface;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.EventObject;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
*  Base class for containers which behave like a command.
*/

public abstract class CommandContainer 
extends FwkCommand
implements CommandContainerInterface
{
   /**
    * Passed on to every default command created in setDefaultCommands; it stays null until the
    * constructor or setController sets it.
    */
   protected FwkControllerInterface controller;

   /**
    * Constraint string used when the toolbar is added to a panel; it defaults to "West".
    */
   protected String  toolBarPosition;
   protected int     toolBarAlignment;
   
   /**
    * True only while readFromDOM is running, and readable through readingDOM() during the load.
    */
   protected boolean readingDOM;

   /**
    * Revision keyword string; getName and getPresentationString pass it to getNiceVersion to build
    * the revision shown after the class name.
    */
   public static final String
   version           = "$Revision: 1.4 $";

   protected String
   // FwkDescriptionInterface
   author            = "",
   buildnr           = "?.?",
   company           = "Sample Corp",
   copyright         = "COPYRIGHT © Sample Corp 2000-"+
                       FwkContainer.getYear(),
   dateFormatString  = "yyyy/MM/dd HH:mm:ss",
   description       = "Application Description",
   eMail             = "support@sample-corp.example",

   internetAddress   = "http://www.sample-corp.example",
   titleName         = "A CalvaTo Application",
   name              = "",
   // CommandContainer
   toolTipTextKey;

   protected Color
   color;

   /**
    * Defaults to the moment of construction; setCreationDate can set it to null when parsing
    * fails, and toString and getCreationDate handle that case.
    */
   protected Date
   creationDate      = new Date();

   /**
    * Number of icon slots: slot 0 is the base icon, and slots 1 to 3 hold the "_bg", "_large" and
    * "_bg_large" variants derived in setIconKey.
    */
   protected final int
   iconCount = 4;
   
   /**
    * Cache filled lazily by getIcon, with one entry per slot.
    */
   protected FwkIconInterface
   icon[] = new FwkIconInterface[iconCount];


   protected String
   iconKey[] = new String[iconCount];

   public CommandContainer()
   {
      super();
      readingDOM = false;
      // 0.75294118 per channel equals 192 out of 255, a grey that setColor can change and that
      // addToolBar applies to the toolbar.
      color = new Color(0.75294118F, 0.75294118F, 0.75294118F);
      toolTipTextKey = "ToolTip.CommandContainer";
      controller = null;
      toolBarPosition = "West";
      toolBarAlignment = FlowLayout.LEFT;
   }

   public CommandContainer(FwkControllerInterface controller)
   {
      // Runs the no-argument constructor first, so all defaults are set before the controller is
      // stored.
      this();
      this.controller = controller;
   }

   public void setController(FwkControllerInterface controller)
   {
      this.controller = controller;
   }

   public FwkControllerInterface getController()
   {
      return controller;
   }

   // FwkDOMHandlerInterface

   public Object readConstructor(Document document, Element e)
   {
      return FwkDOMHandler.readConstructor(this, document, e);
   }

   public void readFromDOM(Document doc, Element element)
   {
      // The flag is set before reading and cleared afterwards; every Throwable is caught and
      // printed, so the flag is reset even when reading fails, and no error reaches the caller.
      readingDOM(true);
      try
      {
         FwkDOMHandler.readCommandsFromDOM(this, doc, element);
      }
      catch(Throwable t)
      {
         t.printStackTrace();
      }
      readingDOM(false);
   }

   public Element writeConstructor
   (
      Document document,
      FwkXmlDtdInterface dtd,
      Node parent,
      Map properties
   )
   {
      return FwkDOMHandler.writeConstructor
             (
               this,
               "Object",
               true,
               document,
               dtd,
               parent,
               properties,
               false
             );
   }

   public Element writeToDOM
   (
      Document document,
      FwkXmlDtdInterface dtd,
      Node parent,
      Map classProperties
   )
   {
      // Writes the element for this object first, then its properties, then its commands under it;
      // getCommands can load the default commands at this point, so an empty container still
      // writes the commands from its property group.
      Element e = writeConstructor(document, dtd, parent, classProperties);

      FwkDOMHandler.writePropertiesToDOM
      (
         this, document, dtd, e, classProperties
      );

      FwkDOMHandler.writeCommandsToDOM
      (
        this.getCommands(),
        document,
        dtd,
        e,
        null
      );

      return e;
   }

   /**
    * Class handed to FwkDOMHandler.writeToXML; writeToXML loads it on first use, and all instances
    * share it.
    */
   static Class xmlInterpreterClass;

   public boolean writeToXML(String filename, boolean validate)
   {
      // The conditional assigns the cached class only while it is still null; a missing class
      // surfaces as a NoClassDefFoundError from classForName.
      return FwkDOMHandler.writeToXML(
                this, filename, 
                xmlInterpreterClass == null ?
                   xmlInterpreterClass =
                   classForName("com.calvato.fwk.FwkXmlInterpreter") :
                   xmlInterpreterClass,
                validate);
   }

   public void readingDOM(boolean b)
   {
      readingDOM = b;
   }

   public boolean readingDOM()
   {
      return readingDOM;
   }
   
   public String getVersion()
   {
      return version;
   }
   // CommandContainerInterface

   public Color getColor()
   {
      return color;
   }
   
   public void setColor(Color color)
   {
      Color oldColor = this.color;
      // Stores a new Color built from the given components, alpha included, then fires the change
      // and registers "Color". Every setter below follows the same fire-then-register pattern
      // under its own property name. A null color throws a NullPointerException before anything
      // changes.
      this.color = new Color(
           color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
      firePropertyChange("Color", oldColor, color);
      FwkChangeRegistry.register(this, "Color");
   }

   public void setToolTipTextKey(String key)
   {
      String oldKey = this.toolTipTextKey;
      this.toolTipTextKey = key;
      firePropertyChange("ToolTipTextKey", oldKey, key);
      FwkChangeRegistry.register(this, "ToolTipTextKey");
   }

   public String getToolTipTextKey()
   {
      return toolTipTextKey;
   }

   public String getToolTipText()
   {
      // Resolves the key through the property bus on each call, so the text follows the current
      // property values.
      return FwkPropertyBus.getProperty(toolTipTextKey);
   }

   /**
    * Names the property group whose values are the command class names used by setDefaultCommands.
    */
   public abstract String getPropertyGroupName();

   public boolean destroyController()
   {
      return true;
   }

   public FwkCommandInterface[] getCommands()
   {
      FwkCommandInterface
      ret[] = super.getCommands();

      // When no command is present, the defaults are loaded. If the property group yields none, a
      // one-element array holding a NotYetImplemented placeholder is returned. The placeholder is
      // not added to the container, so each such call builds a new one.
      if(ret == null || ret.length == 0)
      {
         setDefaultCommands();
         ret = super.getCommands();
         if(ret == null || ret.length == 0)
         {
            ret = new FwkCommandInterface[1];
            ret[0] = new NotYetImplemented();
         }
      }
      return ret;
   }

   /**
    * Placeholder command; executing it shows an error message built from the
    * "Text.NotYetImplemented" and "Text.NoCommands" properties and then reports success.
    */
   class NotYetImplemented extends FwkCommand
   {
      public NotYetImplemented()
      {
         super();
         setIconKey("Icon.Info");
      }
   
      public boolean execute(EventObject ev)
      {
         FwkContainer.showErrorMessage
         (
            FwkPropertyBus.getProperty("Text.NotYetImplemented"),
            FwkPropertyBus.getProperty("Text.NoCommands"),
            (String)null
         );
         return true;
      }
   }

   /**
    * Hook tried before reflection in createCommand; a command returned here skips class loading.
    * In this class it always returns null.
    */
   protected FwkCommandInterface getContainerCommand(String className)
   {
      return null;
   }

   public void setDefaultCommands()
   {
      // Each value in the group is a class name. A missing value defaults to "null", which
      // createCommand skips. Every created command gets this container's controller before it is
      // added. Without a group, nothing is added.
      FwkPropertyGroupInterface pg =
         FwkPropertyBus.getPropertyGroup(getPropertyGroupName());
      if(pg != null)
      {
         Iterator iter = pg.keySet().iterator();
         while(iter.hasNext())
         {
            String key = (String)iter.next();
            String className = pg.getProperty(key, "null");

            FwkCommandInterface cmd = createCommand(className);

            if(cmd != null)
            {
               cmd.setController(getController());
               addCommand(cmd);
            }
         }
      }
   }

   protected FwkCommandInterface createCommand(String className)
   {
      FwkCommandInterface ret = null;
      // A null name, an empty name or "null" in any letter case yields no command.
      if(className != null && className.length() != 0 &&
         !className.toUpperCase().equals("NULL"))
      {
         Class clazz = null;

         // The container hook wins; reflection runs only when the hook returns null.
         if((ret = getContainerCommand(className)) == null)
         {
            // Try to load commands

            clazz = null;
            try
            {
               clazz = Class.forName(className);
            }
            catch(Throwable tClass)
            {
               // Both failure paths build an FwkException with this container and the cause, write
               // a debug line at level 1 and leave ret null, so the caller just skips the command.
               new FwkException
                   (-1073676289,"$RCSfile: CommandContainer.java,v $",
                    getVersion(),"JD 2002-02-05 10:12",
                    "Failed to load class <"+className+">", this, tClass);
               FwkContainer.debug(1,"Failed to load class <"+className+">");
            }

            if(clazz != null)
            {
               try
               {
                  // Needs an accessible no-argument constructor. A class that does not implement
                  // FwkCommandInterface fails the cast, and the same catch turns that into a null
                  // result.
                  ret = (FwkCommandInterface)clazz.newInstance();
               }
               catch(Throwable tInstance)
               {
                  new FwkException
                      (-1073676289,"$RCSfile: CommandContainer.java,v $",
                       getVersion(),"JD 2002-02-05 10:12",
                       "Failed to get an instance of class <"+className+">", 
                       this, tInstance);
                  FwkContainer.debug
                     (1,"Failed to get an instance of class <"+className+">");
               }
            }
         }
      }
      return ret;
   }


   public void setToolBarPosition(String position)
   {
      String oldPos = this.toolBarPosition;
      this.toolBarPosition = position;
      firePropertyChange("ToolBarPosition", oldPos, position);
      FwkChangeRegistry.register(this, "ToolBarPosition");
   }

   public String getToolBarPosition()
   {
      return toolBarPosition;
   }

   public void setToolBarAlignment(int alignment)
   {
      int oldAlignment = this.toolBarAlignment;
      this.toolBarAlignment = alignment;
      firePropertyChange("ToolBarAlignment", oldAlignment, alignment);
      FwkChangeRegistry.register(this, "ToolBarAlignment");
   }

   public int getToolBarAlignment()
   {
      return toolBarAlignment;
   }

   /**
    * Right-click popup that offers an XML dump and an about command for the enclosing container.
    */
   public class ToolBarMouseListener
   extends MouseAdapter
   {
      /**
       * Reacts only to a single release whose modifiers are exactly the right-button mask, so a
       * drag, a double click, or a right click with Shift or Ctrl held shows no menu.
       */
      public void mouseReleased(MouseEvent e)
      {
         // Don't display menu on drag operation. Use right mouse
         // button only.

         if
         (
            e.getClickCount() == 1 &&
            e.getModifiers() == MouseEvent.BUTTON3_MASK
         )
         {
            JPopupMenu popup =
           FwkGUIFactory.createPopupMenu(
               getTitleName(),
               new FwkCommand[]
               {
                  new FwkDumpToXMLCommand(CommandContainer.this),
                  new FwkAboutCommand(CommandContainer.this)
               },
               false);
         
            if(popup != null)
            {
               // The listener instance from getInstance is added each time a popup is shown.
               popup.addPopupMenuListener(
                   FwkPopupMenuUnregisterListener.getInstance());
               popup.show((Component)e.getSource(), e.getX(), e.getY());
            }
         }
      }
   }

   public JToolBar addToolBar
   (
      FwkPanelInterface panel,
      String position,
      int alignment
   )
   {
      // The toolbar holds this container as its only command.
      JToolBar
      toolBar = FwkGUIFactory.createToolBar
                (
                  new FwkCommand[] { this },
                  position,
                  alignment
                );
      // A null toolbar is returned as is and nothing is added. Otherwise panel must be a JPanel,
      // because it is cast before the toolbar is added with the position string as its constraint.
      if(toolBar != null)
      {
         // The name and the tooltip both come from the current property value of the tooltip text
         // key.
         toolBar.setName(getToolTipText());
         toolBar.setToolTipText(getToolTipText());

         // The container color is set on the toolbar and on each component in it, so the buttons
         // match the bar.
         toolBar.setBackground(getColor());
         toolBar.addMouseListener(new ToolBarMouseListener());
         int
         nComponents = toolBar.getComponentCount();
         if(nComponents != 0)
         {
            for (int i = 0; i < nComponents; ++i)
            {
               Component c = toolBar.getComponent(i);
               c.setBackground(getColor());
            }
         }

         ((JPanel)panel).add(position, toolBar);
      }
      return toolBar;
   }

   public JToolBar addToolBar(FwkPanelInterface panel)
   {
      // Uses the stored position and alignment, which are "West" and FlowLayout.LEFT unless
      // changed.
      return addToolBar(panel, toolBarPosition, toolBarAlignment);
   }

   // FwkDescriptionInterface

   public String getAuthor()
   {
      return author;
   }

   public String getBuild()
   {
      return buildnr;
   }

   public String getCompany()
   {
      return company;
   }

   public String getCompanyInternetAddress()
   {
      return internetAddress;
   }

   public String getCopyright()
   {
      return copyright;
   }

   public String getCreationDate()
   {
      // Formats with the stored pattern; any failure, such as a null date or an invalid pattern,
      // gives an empty string. The overload below has no such guard.
      SimpleDateFormat
      f = new SimpleDateFormat(dateFormatString);
      try
      {
         return f.format(creationDate);
      }
      catch(Throwable t)
      {
         return "";
      }
   }

   public String getCreationDate(String formatString)
   {
      SimpleDateFormat
      f = new SimpleDateFormat(formatString);
      return f.format(creationDate);
   }

   public String getDateFormatString()
   {
      return dateFormatString;
   }

   public String getDescription()
   {
      return description;
   }

   public FwkIconInterface getIcon()
   {
      return getIcon(0);
   }

   /**
    * Fills a slot on first access from the icon file for its key, or else from FwkDescription.ICON
    * for that slot. An out-of-range type, or a slot other than 0 that is still empty, falls back
    * to slot 0; for example, type 7 skips the lookup and returns getIcon(0).
    */
   public FwkIconInterface getIcon(int type)
   {
      FwkIconInterface
      ret = null;

      if(type >= 0 && type < iconCount)
      {
         if(icon[type] == null)
         {
            icon[type] = FwkIconFile.getIcon(getIconKey(type));
            if(icon[type] == null)
            {
               icon[type] = FwkDescription.ICON[type];
            }
         }
         ret = icon[type];
      }
      if(ret == null && type != 0)
      {
         ret = getIcon(0);
      }
      return ret;
   }

   public String getIconKey()
   {
      return getIconKey(0);
   }

   /**
    * An out-of-range type reads slot 0, so getIconKey(9) equals getIconKey().
    */
   public String getIconKey(int type)
   {
      if(type >= 0 && type < iconCount)
      {
         return iconKey[type];
      }
      return iconKey[0];
   }

   public String getName()
   {
      // An empty name is replaced by the class name plus the formatted revision in brackets.
      return name.length() == 0 ?
             getClass().getName()+" [Revision: "+
             FwkDescription.getNiceVersion(version)+"]" :
             name;
   }

   public String getPresentationString(Locale locale)
   {
      // The locale argument is not used; the result is always the class name with its revision.
      return getClass().getName()+" [Revision: "+
             FwkContainer.getNiceVersion(version)+"]";
   }

   public String getPresentationString()
   {
      return getPresentationString(FwkContainer.getLocale());
   }

   public String getSupportEMail()
   {
      return eMail;
   }

   public String getTitle()
   {
      // The title name is a property key, not the text itself. If the name holds an underscore
      // after its first character, the part after the last underscore is appended in parentheses:
      // with the name "Editor_Main" and the key resolving to "Editor", the title is "Editor
      // (Main)".
      String ret = FwkPropertyBus.getProperty(titleName);
      String name = getName();
      if(name != null)
      {
         int pos = name.lastIndexOf("_");
         if(pos > 0)
         {
            ret += " ("+name.substring(pos+1)+")";
         }
      }
      return ret;
   }

   public String getTitleName()
   {
      return titleName;
   }

   public void setAuthor(String author)
   {
      String oldAuthor = this.author;
      this.author = author;
      firePropertyChange("Author", oldAuthor, author);
      FwkChangeRegistry.register(this, "Author");
   }

   public void setBuild(String buildnr)
   {
      String oldBuild = this.buildnr;
      // A value without a '$' is stored as given. Otherwise the string is split on '$' and spaces
      // and the last token is kept: "$Revision: 1.4 $" gives the tokens "Revision:" and "1.4", so
      // the build becomes "1.4". If there is no token, "0.0" remains.
      if(buildnr == null || buildnr.length() <= 0 || buildnr.indexOf('$') == -1)
      {
         this.buildnr = buildnr;
      }
      else
      {
         this.buildnr = "0.0";
         StringTokenizer st = new StringTokenizer(buildnr, "$ ");
         while(st.hasMoreTokens())
         {
             this.buildnr = st.nextToken();
         }
      }
      firePropertyChange("Build", oldBuild, buildnr);
      FwkChangeRegistry.register(this, "Build");
   }

   public void setCompany(String company)
   {
      String oldCompany = this.company;
      this.company = company;
      firePropertyChange("Company", oldCompany, company);
      FwkChangeRegistry.register(this, "Company");
   }

   public void setCompanyInternetAddress(String companyInternetAddress)
   {
      String oldAddress = this.internetAddress;
      this.internetAddress = companyInternetAddress;
      firePropertyChange("CompanyInternetAddress", oldAddress, companyInternetAddress);
      FwkChangeRegistry.register(this, "CompanyInternetAddress");
   }

   public void setCopyright(String copyright)
   {
      String oldCopyright = this.copyright;
      this.copyright = copyright;
      firePropertyChange("Copyright", oldCopyright, copyright);
      FwkChangeRegistry.register(this, "Copyright");
   }

   public void setCreationDate(String date, String dateFormatString)
   {
      // With no format given, the date is parsed as a keyword string (a literal "$Date: " prefix,
      // the timestamp and a trailing "$"), and the stored output format becomes the plain
      // timestamp pattern.
      if(dateFormatString == null)
      {
         dateFormatString = "'$Date: 'yyyy/MM/dd HH:mm:ss '$'";
         this.dateFormatString = "yyyy/MM/dd HH:mm:ss";
      }
      else
      {
         this.dateFormatString = dateFormatString;
      }
      ParsePosition
      p = new ParsePosition(0);
      SimpleDateFormat
      f = new SimpleDateFormat(dateFormatString);
      Date
      oldCreationDate = creationDate;

      try
      {
         // Parsing with a ParsePosition returns null instead of throwing when the text does not
         // match, so creationDate can become null here.
         creationDate = f.parse(date, p);
      }
      catch(Throwable t)
      {
         // parse failures are ignored
      }
      firePropertyChange("CreationDate", oldCreationDate, creationDate);
      FwkChangeRegistry.register(this, "CreationDate");
   }

   public void setCreationDate(String date)
   {
      setCreationDate(date, null);
   }

   public void setDateFormatString(String dateFormatString)
   {
      String oldDateFormatString = this.dateFormatString;
      this.dateFormatString = dateFormatString;
      firePropertyChange("DateFormatString", oldDateFormatString, dateFormatString);
      FwkChangeRegistry.register(this, "DateFormatString");
   }

   public void setDescription(String description)
   {
      String oldDescription = this.description;
      this.description = description;
      firePropertyChange("Description", oldDescription, description);
      FwkChangeRegistry.register(this, "Description");
   }


   public void setDescriptor
   (
      FwkDescriptionInterface descriptor
   ) throws FwkException
   {
      // Copies every field through its setter, so each field fires its change and is registered.
      // setIcon runs before setIconKey, so an icon found for the copied key replaces the copied
      // icon.
      setAuthor(descriptor.getAuthor());
      setBuild(descriptor.getBuild());
      setCompany(descriptor.getCompany());
      setCompanyInternetAddress(descriptor.getCompanyInternetAddress());
      setCopyright(descriptor.getCopyright());
      setCreationDate
      (
         descriptor.getCreationDate(),
         descriptor.getDateFormatString()
      );
      setDateFormatString(descriptor.getDateFormatString());
      setDescription(descriptor.getDescription());
      setIcon(descriptor.getIcon());

      String
      iconKey = descriptor.getIconKey();
      // A null key leaves the current icon keys in place.
      if(iconKey != null)
      {
         setIconKey(descriptor.getIconKey());
      }
      setName(descriptor.getName());
      setSupportEMail(descriptor.getSupportEMail());
      setTitleName(descriptor.getTitleName());
   }

   public void setIcon(FwkIconInterface icon)
   {
      setIcon(icon, 0);
   }

   public void setIcon(FwkIconInterface icon, int type)
   {
      // Types outside 0 to 3 are ignored without an error.
      if(type >= 0 && type < iconCount)
      {
         this.icon[type] = icon;
      }
   }

   public void setIconKey(String iconKey)
   {
      setIconKey(iconKey, 0);
   }

   public void setIconKey(String iconKey, int type)
   {
      // The icon slot is replaced only when the key resolves to an icon. Setting slot 0 also sets
      // the three variant keys; for the key "Icon.Info" they are "Icon.Info_bg", "Icon.Info_large"
      // and "Icon.Info_bg_large". Those calls cascade no further. Each call fires its own IconKey
      // change, so listeners see the variant changes before the base one.
      if(type >= 0 && type < iconCount)
      {
         String oldKey = this.iconKey[type];
         this.iconKey[type] = iconKey;
         FwkIconInterface
         i = FwkIconFile.getIcon(iconKey);
         if(i != null)
         {
            setIcon(i, type);
         }
         if(type == 0)
         {
            setIconKey(iconKey+"_bg", 1);
            setIconKey(iconKey+"_large", 2);
            setIconKey(iconKey+"_bg_large", 3);
         }
         firePropertyChange("IconKey", oldKey, iconKey);
         FwkChangeRegistry.register(this, "IconKey");
      }
   }

   public void setName(String name)
   {
      String oldName = this.name;
      this.name = name;
      firePropertyChange("Name", oldName, name);
      FwkChangeRegistry.register(this, "Name");
   }

   public void setSupportEMail(String eMail)
   {
      String oldSupportEMail = this.eMail;
      this.eMail = eMail;
      firePropertyChange("SupportEMail", oldSupportEMail, eMail);
      FwkChangeRegistry.register(this, "SupportEMail");
   }

   public void setTitleName(String titleName)
   {
      String oldTitleName = this.titleName;
      this.titleName = titleName;
      firePropertyChange("TitleName", oldTitleName, titleName);
      FwkChangeRegistry.register(this, "TitleName");
   }

   public String toString()
   {
      return
      "Title:         "+getTitle()+"\n"+
      "Title Name:    "+getTitleName()+"\n"+
      "Description:   "+getDescription()+"\n"+
      "Name:          "+getName()+"\n"+
      "Company:       "+getCompany()+"\n"+
      "Internet:      "+getCompanyInternetAddress()+"\n"+
      "Support:       "+getSupportEMail()+"\n"+
      "Copyright:     "+getCopyright()+"\n"+
      "Build Number:  "+getBuild()+"\n"+
      "Creation Date: "+(creationDate != null ? getCreationDate() : "")+"\n"+
      "Author:        "+getAuthor();
   }

   // Transferable

   public DataFlavor[] getTransferDataFlavors()
   {
      // Only plain strings are offered; getTransferData returns the presentation string for that
      // flavor.
      DataFlavor[]
      ret = new DataFlavor[1];
      ret[0] = DataFlavor.stringFlavor;
      return ret;
   }

   public boolean isDataFlavorSupported(DataFlavor flavor)
   {
      return flavor.equals(DataFlavor.stringFlavor);
   }

   public Object getTransferData(DataFlavor flavor)
      throws UnsupportedFlavorException,
             IOException
   {
      if(isDataFlavorSupported(flavor))
      {
         return getPresentationString();
      }
      throw new UnsupportedFlavorException(flavor);
   }

   // ClipboardOwner

   public void lostOwnership(Clipboard clipboard, Transferable contents)
   {
   }

   /**
    * Turns the checked ClassNotFoundException into a NoClassDefFoundError that carries it as the
    * cause, so callers need no try block.
    */
   static Class classForName(String className)
   {
      try
      {
         return Class.forName(className);
      }
      catch (ClassNotFoundException cnfe)
      {
         throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cnfe);
      }
   }
}
