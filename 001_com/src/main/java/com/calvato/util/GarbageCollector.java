package com.calvato.util;

import com.calvato.fwk.FwkApplication;
import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDescription;
import com.calvato.fwk.FwkFrame;
import com.calvato.fwk.FwkPanel;
import com.calvato.fwk.command.FwkExitCommand;
import com.calvato.fwk.factory.FwkDescriptionFactory;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.fwk.FwkPanelInterface;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/***
 * This is a function block that periodically executes a garbage collection (System.gc())
 */
public class GarbageCollector extends FwkApplication {
	public static final String version = "$Revision: 1.4 $";
	/** Fwk descriptor */
	protected static final FwkDescriptionInterface descriptor = new FwkDescription();

    /** text area for logging */
    JTextArea jTextArea = null;
    /** time interval between calls to garbage collector */
    protected int timeInterval;

	static {
      descriptor.setAuthor("Jordan Sample");
      descriptor.setBuild(version);
      descriptor.setDescription("The periodic garbage collector");
      descriptor.setTitleName("GarbageCollector.Text.Title");
      descriptor.setName(GarbageCollector.class.getName());
      descriptor.setIconKey("Icon.GarbageCollector");
      descriptor.setCreationDate("$Date: 2007/06/12 09:10:15 $",null);
	}
	
	public String getVersion() {
	  return version;	
	}
	
	public static FwkDescriptionInterface getDescriptor() {
	  return FwkDescriptionFactory.getDescriptor(GarbageCollector.class,descriptor);
	}	
	
	public GarbageCollector() {
	  super();
      setDescriptor(getDescriptor());
      // Set before the interval so the block is marked eternal before the first property change
      // fires.
      setEternal(true);
      setTimeInterval(1000);
      // register the object so the object registry knows it exists.
      register();
    }	
	
	/**
	 * Loops until any Throwable, including an interrupt during sleep, ends it; the interval is
	 * read on each pass, so changes apply next cycle.
	 */
	public void run() {
      long time=System.currentTimeMillis();
	  boolean stop=false;
	  while( !stop ) {
        try {
          // Logging happens only once getPanel has created the text area.
          if(jTextArea != null) {
            // Reset here so the reported time covers only this collection.
            time=System.currentTimeMillis();
            jTextArea.append("Starting garbage collection at " + new Date() + " ... ");
            jTextArea.revalidate();
          }
          System.gc();
          if(jTextArea != null) {
            jTextArea.append("done (needed time " + (System.currentTimeMillis()-time) + ").\n");
            jTextArea.repaint();
          }
          Thread.sleep(getTimeInterval());
        } catch( Throwable e ) {
          stop=true;
        }
	  }
	}

	/**
	 * The commands are the menu and toolbar options for the GUI.
	 */
	public FwkCommandInterface[] getCommands() {
	  // Commands are built once; later calls return the cached list.
	  if( !commandsAvailable() ) {
	    // Fill in one time only
        // Fetch ancestor menu categories and commands
		// If super is a block or application then super.getCommands() 'fetches'
		// the menu categories and commands from the super class and append them
		// into the local categories list and commands list.
	    super.getCommands(this);

	    // The File menu and associated commands is appended below.
	    FwkCommandInterface parent ,cmd ;
		parent = new FwkCommand(this) ;
		parent.setTextKey("Quasar.Text.File");
		parent.setCommandName("File");
		// Index 0 puts the File menu before any inherited categories.
		addCommand(0, parent);
		// This is the File/Exit command.
		cmd = new FwkExitCommand(this) ;
		parent.addCommand(cmd);
	  }
	  return super.getCommands();
	}

	/**
	 * Sets the time interval between garbage collections.
	 *
	 * @param interval the time interval in milliseconds
	 */
	synchronized public void setTimeInterval(int interval) {
	  // Equal values fire no events.
	  if( timeInterval != interval) {
        int old = timeInterval;
		fireVetoableChange("TimeInterface", old, interval);
		  timeInterval = interval;
		firePropertyChange("TimeInterface", old, interval);
	  }
	}

	/**
	 * This method returns the time interval between garbage collections.
	 *
	 * @return int time interval in milliseconds
	 */
	public int getTimeInterval() {
	  return timeInterval;
	}

	/**
	 * Creates the logging panel on first use.
	 * @return the panel
	 */
	public FwkPanelInterface getPanel() {
	  // Created lazily on first request and reused afterwards.
	  if( panel == null ) {
        panel = new FwkPanel();
        ((JPanel)panel).setPreferredSize(new Dimension(800, 100));
        ((JPanel)panel).setLayout(new BorderLayout());
        jTextArea = new JTextArea(20,10);
        jTextArea.setEditable(false);
        JScrollPane jScrollPane = new JScrollPane(jTextArea);
        ((JPanel)panel).add(jScrollPane, BorderLayout.CENTER);
      }
      return panel;
	}

 	/**
	 * This is the main program that is executed from the command line.
	 */
	public static void main(String[] args) {
	  // initialize the quasar environment
      FwkContainer.initialize(args);
	  FwkFrame fwkFrame = new FwkFrame(descriptor.getName());
	  fwkFrame.start();
	}
}
