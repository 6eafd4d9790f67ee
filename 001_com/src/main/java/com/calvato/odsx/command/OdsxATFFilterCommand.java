/*
 * Exports the selected ODS element to an ATF file by running the external ascoba tool. A static
 * initializer runs once when the class loads, and only if ATF is enabled by property. It finds an
 * ATHOS pluggable component and records in static fields which of its services have the types
 * ATF-ASCII, ATF-BLOCK or ATF-CHANNEL. execute shows one shared modal AtfSaveDialog, where the
 * user picks the target file, options and service. It then builds an ascoba select command from
 * the element kind and those choices, and hands it to an ExecThread, which splits it into
 * arguments and runs it in the background while echoing its output.
 */
package com.calvato.odsx.command;

import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkFileFilter;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.FwkThread;
import com.calvato.fwk.factory.FwkGUIFactory;
import com.calvato.fwk.util.StringFormat;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.odsx.OdsxApplicationElementInterface;
import com.calvato.interfaces.odsx.OdsxInstanceElementInterface;
import com.calvato.interfaces.odsx.OdsxPresentableElementInterface;
import com.calvato.interfaces.odsx.OdsxSessionElementInterface;
import com.calvato.interfaces.odsx.OdsxSessionInterface;
import com.calvato.ods.AoService;
import com.calvato.ods.AoServiceFactory;
import com.calvato.odsx.OdsxApplicationElement;
import com.calvato.odsx.OdsxInstanceElement;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.plaf.basic.BasicFileChooserUI;

import org.cytavex.ods.AoException;
import org.cytavex.ods.AoFactory;
import org.cytavex.ods.InstanceElement;
import org.cytavex.ods.NameValueUnit;

public class OdsxATFFilterCommand extends FwkCommand
{
	public static final String version = "$Revision: 1.8 $";
	
	public String getVersion()
	{
		return version;
	}
	
	/************************************************
	 * STATIC ATF VARIABLES
	*/
	static AtfSaveDialog atfDialog = null;
	/**
	 * Service names found for each ATF type; because the scan runs from the end of the list, the
	 * name kept is the matching service listed earliest.
	 */
	static String atf_ascii = null;
	static String atf_block = null;
	static String atf_channel = null;
	static boolean has_atf_ascii = false;
	static boolean has_atf_block = false;
	static boolean has_atf_channel = false;
	/**
	 * Counts every matching service, so two services of the same type raise it to 2 even though
	 * only one name is kept; the dialog uses this count to choose between its radio buttons and
	 * the single known service.
	 */
	static int serviceCount = 0;

	static {
		// Check if ATF is Enabled
		if (FwkPropertyBus.getProperty("OdsxATFFilterCommand.ATF.Enabled", false))
		{
			// Any failure here is only printed, leaving all flags false and serviceCount at 0, so
			// execute later reports that no service exists.
			try {

				String[] plugList  = AoServiceFactory.listPlugableComponents();
				String athosComponent = null;
				// Scans from the end and stops at the first hit, so the last component whose name
				// contains ATHOS, in any case, is used.
				for (int i = (plugList.length-1); i>=0 && athosComponent==null; i--)
				{
					if (plugList[i].toUpperCase().indexOf("ATHOS")!=-1)
						athosComponent = plugList[i];
				}
				if (athosComponent != null)
				{
					AoService service = AoServiceFactory.newService(athosComponent, "INIFILE=ASCOBA_INI");
					String serviceList[] = null;
					// If listing fails, an empty list is used and no ATF service is recorded.
					try{serviceList = service.listServices("*");}catch(Throwable tServcies){serviceList = new String[0];};
					AoFactory factory = null;
					String type = null;
					for (int i=(serviceList.length-1); i>=0; i--)
					{
						try {
							factory = service.newFactory(serviceList[i], "");
							type = factory.getType();
							// Types are matched ignoring case and other ATF types are ignored; a
							// service whose factory cannot be created or typed is skipped by the
							// catch below.
							if (type != null && type.length() != 0 && type.toUpperCase().startsWith("ATF"))
							{
								if (type.compareToIgnoreCase("ATF-ASCII")==0)
								{
									atf_ascii = serviceList[i];
									has_atf_ascii = true;
									serviceCount++;
								}
								else if(type.compareToIgnoreCase("ATF-BLOCK")==0)
								{
									atf_block = serviceList[i];
									has_atf_block = true;
									serviceCount++;
								}
								else if(type.compareToIgnoreCase("ATF-CHANNEL")==0)
								{
									atf_channel = serviceList[i];
									has_atf_channel = true;
									serviceCount++;
								}
							}
						}catch(Throwable t){/* do nothing */}
					}
				}
			}
			catch (Throwable t)
			{
				t.printStackTrace();
			}
		}
	}

	public static boolean hasServices()
	{
		// Requires both the enabling property and at least one recorded service; the property is
		// read again on each call, while the services were found only once, at class load.
		boolean ret = FwkPropertyBus.getProperty("OdsxATFFilterCommand.ATF.Enabled", false);	
		if (ret)
			ret = !(serviceCount == 0);
		return ret;
	}
	
	public static boolean commandAvailableForSession(OdsxSessionInterface session)
	{
		boolean ret = false;
		// A null session is never available; otherwise the plum name must match exactly, case
		// included.
		if (session != null)
			ret = session.getPlumName().equals("com.calvato.ods.athos.AoService");
		return ret;
	}

	public OdsxATFFilterCommand(FwkControllerInterface controller)
	{
		super(controller);
		setTextKey("OdsxATFFilter.Text.Create");
		setCommandName("CreateATF");
		setIconKey("Icon.ATF_Save");
	}

	/**
	 * Replaces only the first occurrence of esc, quoting the replacement when enclose is set and
	 * it contains a blank; "run %f", "%f", "my file.atf", true gives run "my file.atf". Input
	 * without esc comes back unchanged.
	 */
	protected String replaceFirstEscapeSeq(String in, String esc, String rep, boolean enclose) {
		String s1 = "";
		if (in.indexOf(esc) >= 0) {
			s1 = in.substring(0, in.indexOf(esc));
			if (rep.lastIndexOf(" ") >=0 && enclose)
				rep = "\""+rep+"\"";
			s1 = s1.concat(rep);
			s1 = s1.concat(in.substring(in.indexOf(esc)+esc.length(), in.length()));
			return s1;
		}
		return in;
	}
	
	private void exec_atf_command(String cmd)
	{
		// Runs the command on its own thread so execute returns without waiting for ascoba; the
		// verbose flag is read from the shared dialog, which must already exist.
		ExecThread execThread = new ExecThread(cmd, atfDialog.verbose());
		execThread.start();
	}
	
	/**
	 * Shows the ATF save dialog and exports the element to an ATF file
	 * 
	 * @param ev EventObject
	 * @return boolean
	 */
	public boolean execute(EventObject ev)
	{
		boolean ret = false;

		Container parent = FwkGUIFactory.getDialogParent(ev);

		// serviceCount is fixed at class load, so this check covers both a disabled property and a
		// component without ATF services.
		if (serviceCount <= 0)
		{
			FwkContainer.showErrorMessage(parent, "NO ATF Service found!",
						"Please define ATF services in the \nASCOBA_INI configuration file",
					    "The new service must have the types ATF_ASCII, ATF_BLOCK or ATF_CHANNEL.");
			return ret;
		}

		OdsxInstanceElement instance = null;
		OdsxPresentableElementInterface elem = null;
		try
		{
			// Any controller that is not a presentable element makes the cast fail and ends the
			// command with false.
			elem = (OdsxPresentableElementInterface) getController();
		}
		catch(Throwable t)
		{
			return false;
		}

		if (elem != null)
		{
			// One dialog is kept in a static field and reused by every instance of this command,
			// so its window title stays that of the first element while the chooser title is
			// updated on each show; reuse rescans the directory to list files written by earlier
			// exports.
			if (atfDialog == null)
			{
				atfDialog = new AtfSaveDialog(parent, elem.getShortName());
			}
			else
				atfDialog.rescanCurrentDirectory();
			
			// ascoba select
			StringBuffer cmd = new StringBuffer();
			cmd.append("ascoba ");
			// createATFSaveDialog blocks until the modal dialog closes and is true only on
			// approval; canWrite then also requires that a service was chosen.
			if (atfDialog.createATFSaveDialog(elem.getShortName())
				&& atfDialog.canWrite()){
				// An empty verbose value leaves two blanks in a row; arguments drops the empty
				// token, so the command is unaffected.
				cmd.append(atfDialog.getVerboseValue());
				if (elem instanceof OdsxSessionElementInterface)
				{
					// A session exports all its data; for a session named Test the clause reads
					// select "*" where {"*" ne 0} from "Test".
					cmd.append(" select \"*\" where {\"*\" ne 0} from");
					cmd.append(" \""+elem.getShortName()+"\"");
				}
				else if (elem instanceof OdsxApplicationElementInterface)
				{
					cmd.append(" select \"");
					cmd.append(elem.getShortName());
					cmd.append("\" where {\"*\" ne 0} ");
					// An empty value simply leaves "with reference" out; if the session name
					// cannot be read the from clause is left out and the command still runs.
					cmd.append(atfDialog.getWithRefValue());
					try {
						cmd.append(" from \""+((OdsxApplicationElement)elem).getSession().getName()+"\"");
					}catch(AoException ex){};
				}
				else if(elem instanceof OdsxInstanceElementInterface)
				{
					// An instance is selected through its application element and the attribute
					// with base name id; with an attribute Id holding 42 on element Measurement
					// the clause reads select "Measurement" where {"Id" eq 42}.
					instance = (OdsxInstanceElement)elem;
					InstanceElement ie = instance.getInstanceElement();
					try{
						NameValueUnit nvu = ie.getValueByBaseName("id");
						cmd.append(" select \"");
						cmd.append(ie.getApplicationElement().getName());
						cmd.append("\" where {\"");
						cmd.append(nvu.valName+"\" eq "+new Integer(nvu.value.u.longVal()).toString()+"} ");
						cmd.append(atfDialog.getWithRefValue());
						cmd.append(" from \""+ie.getApplicationElement().getApplicationStructure().getSession().getName()+"\"");
					}catch(AoException ex){}
				}
				// Service and path are quoted so that arguments keeps blanks inside them; the path
				// comes from the chooser's current directory and typed name, not from desPathFile.
				cmd.append(" to \""+atfDialog.getDestinationServiceName());
				cmd.append("\" using \""+atfDialog.getDestinationPathFile()+"\"");

				exec_atf_command(cmd.toString());

				// true means the command was started, not that the export succeeded; cancelling or
				// choosing no service falls through to false.
				return true;
			}
		}

		return (false);
    }
	
			/*************************
			 * INNER CLASS AtfSaveDialog
			 */
			public class AtfSaveDialog extends JDialog{

				/**
				 * Last accepted options, starting from properties; they change only when the user
				 * approves, so cancelling keeps the previous choice.
				 */
				private boolean withRef;
				private boolean verbose;
				/**
				 * The chosen service name, reset to null at each show and set only on approval;
				 * canWrite reads it.
				 */
				private String desService;
				private String desPathFile;
				private String desPath;
				private JFileChooser fc;
				private JPanel mainPanel;
				JRadioButton normalrb = null;
				JRadioButton blockrb = null;
				JRadioButton channelrb = null;
				JCheckBox wrefcb = null;
				JCheckBox verbcb = null;
				/**
				 * Records how the dialog was closed; the chooser and window listeners set it
				 * before the modal show returns.
				 */
				int ret_val;

				public AtfSaveDialog(Container parent, String name)
				{
					// The last argument makes the dialog modal, so setVisible(true) blocks the
					// caller until the dialog is hidden.
					super(JOptionPane.getFrameForComponent(parent), StringFormat.printf(FwkPropertyBus.getProperty("OdsxATFFilter.Text.Chooser")
															, name),
							true);
					withRef = FwkPropertyBus.getProperty("OdsxATFFilter.ATF.WithRef", true);
					verbose = FwkPropertyBus.getProperty("OdsxATFFilter.ATF.Verbose", false);
					desService = null;
					desPath = FwkPropertyBus.getProperty("OdsxSessionFactory.ATF.Directory",
															FwkContainer.getUserDirectory());

					fc = new JFileChooser(desPath);
					fc.setFileFilter(new FwkFileFilter("atf", "Save ATF"));
					mainPanel = new JPanel( new BorderLayout());
					JPanel panel = new JPanel( new BorderLayout());
					JPanel optionPanel = new JPanel(new BorderLayout());

					wrefcb = new JCheckBox(FwkPropertyBus.getProperty("OdsxATFFilter.Text.WithReference"), withRef);
					optionPanel.add( wrefcb, BorderLayout.NORTH );
						
					verbcb = new JCheckBox(FwkPropertyBus.getProperty("OdsxATFFilter.Text.Verbose"), verbose);
					optionPanel.add( verbcb, BorderLayout.CENTER );
					
					panel.add( optionPanel, BorderLayout.WEST );

					// Buttons exist only for the service types found; as desService is still null
					// here, the ASCII button starts selected and the others not, so without an
					// ASCII service none starts selected.
					if (serviceCount>0)
					{
						JPanel radioPanel = new JPanel(new GridLayout(0,1));
						ButtonGroup g = new ButtonGroup();
						if (has_atf_ascii)
						{
							normalrb = new JRadioButton(FwkPropertyBus.getProperty("OdsxATFFilter.Text.NormalATF"));
							normalrb.setSelected(desService==null||desService.compareTo(atf_ascii)==0);
							g.add( normalrb );

							radioPanel.add( normalrb );
						}
						if (has_atf_block)
						{
							blockrb = new JRadioButton(FwkPropertyBus.getProperty("OdsxATFFilter.Text.BinBlock"));
							blockrb.setSelected(desService!=null&&desService.compareTo(atf_block)==0);
							g.add( blockrb );

							radioPanel.add( blockrb );
						}
						if (has_atf_channel)
						{
							channelrb = new JRadioButton(FwkPropertyBus.getProperty("OdsxATFFilter.Text.BinChannel"));
							channelrb.setSelected(desService!=null&&desService.compareTo(atf_channel)==0);
							g.add( channelrb );

							radioPanel.add( channelrb );
						}
						panel.add( radioPanel, BorderLayout.CENTER);
					}
					mainPanel.add(BorderLayout.CENTER, fc);
					mainPanel.add(BorderLayout.SOUTH, panel);
					getContentPane().add(mainPanel);

					fc.setDialogType(JFileChooser.SAVE_DIALOG);

					/* Close dialog automatically
					and set return value to cancel
					*/
					addWindowListener(new WindowAdapter() {
						// Closing the window counts as cancel; the JDialog default close operation
						// hides it, which ends the modal show.
						public void windowClosing(WindowEvent e) {ret_val = JFileChooser.CANCEL_OPTION;}
					});

					fc.addActionListener(new ActionListener(){
						public void actionPerformed(ActionEvent ev) {
							String cmd = ev.getActionCommand();
							// The embedded chooser's approve and cancel buttons only fire these
							// action commands; hiding the dialog here returns control to
							// createATFSaveDialog.
							if (cmd.compareTo("ApproveSelection")==0) {
								ret_val = JFileChooser.APPROVE_OPTION;
								setVisible(false);
							} else if (cmd.compareTo("CancelSelection")==0) {
								ret_val = JFileChooser.CANCEL_OPTION;
								setVisible(false);
							}
						}
					});

					desPathFile = "";
					pack();
					setLocationRelativeTo(parent);
				}

				public void rescanCurrentDirectory()
				{
					// Moving to the parent and back makes the chooser reload the listing of the
					// same directory.
					File dir = fc.getCurrentDirectory();
					fc.changeToParentDirectory();
					fc.setCurrentDirectory(dir);
				}
				
				public boolean createATFSaveDialog(String name)
				{
					boolean ret = false;
					wrefcb.setSelected(withRef);
					verbcb.setSelected(verbose);
					// Only the first existing button, in the order ASCII, block, channel, is reset
					// to the previous choice.
					if (desService != null)
					{
						if (normalrb != null)
							normalrb.setSelected(desService==null||desService.compareTo(atf_ascii)==0);
						else if (blockrb != null)
							blockrb.setSelected(desService!=null&&desService.compareTo(atf_block)==0);
						else if (channelrb != null)
							channelrb.setSelected(desService!=null&&desService.compareTo(atf_channel)==0);
					}

					// Starts as ERROR_OPTION so a dialog hidden without either listener firing
					// does not count as approval.
					ret_val = JFileChooser.ERROR_OPTION;

					fc.rescanCurrentDirectory();
					fc.setDialogTitle(StringFormat.printf(FwkPropertyBus.getProperty("OdsxATFFilter.Text.Chooser"),name));
					// Proposes the element name with blanks, backslashes and slashes turned into
					// underscores; "Run 1/A" becomes Run_1_A.atf.
					fc.setSelectedFile(new File(name.replace(' ','_').replace('\\','_').replace('/','_')+".atf"));

					// Blocks here until a listener hides the modal dialog.
					setVisible(true);
					
					desService = null;
					if (ret_val==JFileChooser.APPROVE_OPTION) {
						desPathFile = (fc.getSelectedFile()).getPath();
						// The check ignores case, so "data.ATF" is kept and "data" becomes
						// "data.atf".
						if (!desPathFile.toUpperCase().endsWith(".ATF"))
							desPathFile = desPathFile.concat(".atf");
						withRef = wrefcb.isSelected();
						verbose = verbcb.isSelected();
						// With more than one service the selected button decides; if none is
						// selected desService stays null and canWrite fails.
						if (serviceCount>1)
						{
							if (normalrb!=null && normalrb.isSelected())
								desService = atf_ascii;
							else if (blockrb!=null && blockrb.isSelected())
								desService = atf_block;
							else if (channelrb!=null && channelrb.isSelected())
								desService = atf_channel;
						}else{ // only 1 service
							// With a single service no choice is needed, so the only type found is
							// used.
							if (has_atf_ascii)
								desService = atf_ascii;
							else if(has_atf_block)
								desService = atf_block;
							else if (has_atf_channel)
								desService = atf_channel;
						}
						ret = true;
					}
					return ret;
				}

				public String getWithRefValue()
				{
					if (withRef)
						return "with reference";
					else
						return "";
				}
				
				public String getVerboseValue()
				{
					if (verbose)
						return "verbose";
					else
						return "";
				}

				public boolean verbose()
				{
					return verbose;
				}

				public String getDestinationServiceName()
				{
					return desService;
				}

				// builds the path from the current directory and the file name typed in the chooser
				public String getDestinationPathFile()
				{
					String ret;
					// Reads the name typed into the chooser's text field through the basic UI, so
					// a chooser UI that is not a BasicFileChooserUI raises ClassCastException; no
					// .atf suffix is added here.
					ret = fc.getCurrentDirectory().getAbsolutePath() + 
							File.separator + ((BasicFileChooserUI)(fc.getUI())).getFileName(); 
					return ret;
				}

				public boolean canWrite()
				{
					// True only after an approved show that settled on a service.
					return desService!=null;
				}

			}

			/***************************************
			* INNER CLASS ExecThread
			*/
			public class ExecThread extends FwkThread {

			   String cmd;
			   boolean verbose;

			   public ExecThread ( String cmd, boolean verbose){
				   this.cmd = cmd;
				   this.verbose = verbose;
			   }

			   public void run() {
					   String line;
					   if (verbose)
						   System.out.println(cmd);
					   try {

						   Runtime r = Runtime.getRuntime();
						   // The command is split here, not passed as one string, so quoted names
						   // with blanks stay single arguments.
						   Process p = r.exec(arguments(cmd));

						   BufferedReader input = new BufferedReader
							  (new InputStreamReader(p.getInputStream()));

						   final BufferedReader error = new BufferedReader
							  (new InputStreamReader(p.getErrorStream()));

						   // Standard error is drained on its own thread while this one reads
						   // standard output, so a full pipe on either stream cannot stall the
						   // process.
						   Thread errThread = new Thread() {
							   public void run() {
								   try {
									   String errLine;
									   while ((errLine = error.readLine()) != null) {
										  System.out.println("Error: "+errLine);
									   }
								   } catch (Throwable t) {
									   t.printStackTrace();
								   }
							   }
						   };
						   errThread.start();

					   while ((line = input.readLine()) != null) {
						  System.out.println("Info: "+line);
					   }
					   // Waits for both streams to end and for the process to exit before
					   // releasing it.
					   errThread.join();
					   p.waitFor();

					   p.destroy();
					   } catch (Throwable t) {
						  // Any failure, such as ascoba not being found, is only printed; the user
						  // sees no dialog.
						  t.printStackTrace();
						  System.out.println("ExecCommand are wrong");
					   }
			   }

			   /**
			    * Splits the command line into its arguments as a shell would: blanks separate them,
			    * and double quotes keep blanks inside an argument and are dropped.
			    */
			   protected String[] arguments(String line) {
				   Vector args = new Vector();
				   StringBuffer arg = null;
				   boolean quoted = false;
				   // For ascoba  select "*" from "My Data" this gives ascoba, select, *, from and
				   // My Data; repeated blanks add nothing because arg is null between tokens.
				   for (int i = 0; i < line.length(); i++) {
					   char c = line.charAt(i);
					   if (c == ' ' && !quoted) {
						   if (arg != null) args.add(arg.toString());
						   arg = null;
						   continue;
					   }
					   // A quote also starts an argument, so "" yields an empty argument, and an
					   // unclosed quote keeps the rest of the line in one argument.
					   if (arg == null) arg = new StringBuffer();
					   if (c == '"') quoted = !quoted;
					   else arg.append(c);
				   }
				   // Adds the final argument, which has no blank after it.
				   if (arg != null) args.add(arg.toString());
				   return (String[]) args.toArray(new String[args.size()]);
			   }
			}
			/*************END INNER CLASS EXEC THREAD*/


}
