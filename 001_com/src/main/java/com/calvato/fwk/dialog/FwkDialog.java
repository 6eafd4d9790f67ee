/*
 * A Swing dialog that shows one pane, or several panes as tabs, above a row of Help, Cancel,
 * Close, Reset and OK buttons, with an optional help card swapped in through a CardLayout. Each
 * constructor lays out the content, builds the buttons through createButtons, announces each
 * button to the panes through buttonCreated with its ident, then calls dialogWillOpen. Showing the
 * dialog snapshots each pane's value into initialValue; OK asks every pane for consent, stores
 * values through save, notifies panes and the caller's listener, then hides. Cancel and Close
 * notify the same way, then reset restores the snapshot before hiding. The pane, initialValue and
 * selectValue arrays share one index, and a null tabbedPane marks single-pane mode.
 */
package com.calvato.fwk.dialog;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkException;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.application.help.FwkHelp;
import com.calvato.fwk.application.help.FwkHelpBroker;
import com.calvato.fwk.util.HQSPanel;
import com.calvato.fwk.util.StringFormat;
import com.calvato.interfaces.fwk.FwkDialogInterface;
import com.calvato.interfaces.fwk.FwkDialogPaneInterface;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;
import com.calvato.interfaces.fwk.FwkKeyListenerInterface;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.help.HelpSet;
import javax.help.Map;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTabbedPane;

/**
** An application dialog.
**
** The constructor has the usual parameters needed to construct a
** dialog (i.e. parent component, title and modality).
**
** Button idents passed to the panes: 1 cancel, 2 ok, 3 reset,
** 4 close, 5 help.
**/

public class FwkDialog extends JDialog
  implements FwkDialogInterface
{
  public static final String version = "$Revision: 1.9 $";

  public String getVersion()  {
    return version;
  }

  /**
   * Card names passed to cardLayout.show to switch cardPanel between the pane (or tabs) and the
   * help viewer.
   */
  protected final static String HELP_PANEL = "HelpPanel",
				WORKING_PANEL = "WorkingPanel";

  /**
   * Indexed like pane. initialValue is filled by setVisible(true). selectValue is filled by save
   * on OK and cleared by reset, so get returns null entries until OK succeeds.
   */
  private FwkDialogPaneValueInterface[] initialValue,
				selectValue;
  /**
   * The single-pane constructor wraps its pane in an array of length 1, so every loop below works
   * in both modes.
   */
  private FwkDialogPaneInterface[] pane;

  /**
   * A null field means the button was not created; cancelDialog, commitDialog, getDialogComponent
   * and the key listener all test for this.
   */
  private JButton okButton,
	  cancelButton,
	  resetButton,
	  helpButton,
	  closeButton;

  protected JPanel cardPanel;
  /**
   * Static, so one help viewer serves every dialog; it is created in createHelpPanel only when a
   * help set is found.
   */
  protected static FwkHelp fwkHelp;
  protected JPanel helpPanel;
  /**
   * Null when no pane needs help; the Help button exists only in that case, so its listener and
   * the Back button can use this.
   */
  protected CardLayout cardLayout;


  private FwkDialog()  {
    super();
  }

  public FwkDialog(Component parent, 
		   String title, 
		   boolean modal,
		   FwkDialogPaneInterface pane,
		   ActionListener okListener,
		   ActionListener cancelListener,
		   ActionListener closeListener,
		   ActionListener resetListener)
  {
    // An hqsType of -1 means no HQSPanel row is added above the pane.
    this(parent, title, modal, pane, okListener, cancelListener, closeListener, resetListener, -1);
  }

  public FwkDialog(Component parent, 
		   String title, 
		   boolean modal,
		   FwkDialogPaneInterface pane,
		   ActionListener okListener,
		   ActionListener cancelListener,
		   ActionListener closeListener,
		   ActionListener resetListener,
		   int hqsType)
  {
    super(JOptionPane.getFrameForComponent(parent), title, modal);

    // The Class object is looked up once and cached in the static fwkDialogClass, then registered
    // with FwkContainer.
    FwkContainer.addComponentProperties(fwkDialogClass==null
	? (fwkDialogClass=classForName ("com.calvato.fwk.dialog.FwkDialog"))
	: fwkDialogClass);

    this.pane = new FwkDialogPaneInterface[1];
    initialValue = new FwkDialogPaneValueInterface[1];
    selectValue = new FwkDialogPaneValueInterface[1];

    this.pane[0] = pane;
    // The same keyboard listener is shared by the pane and all buttons, so Enter and Escape work
    // wherever focus is.
    pane.addKeyListener(getKeyListener());


    // Layout dialog:
    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();

    Container contentPane = getContentPane();
    contentPane.setLayout(gbl);

    // A non-negative hqsType puts an HQSPanel in row 0 and moves everything down. For example,
    // hqsType 2 gives the panel row 0, cardPanel row 1 and buttons row 2; otherwise cardPanel sits
    // in row 0.
    if (hqsType >= 0)  {
      gbc.gridx = 0; gbc.gridy = 0;
      gbc.gridwidth = 1; gbc.gridheight = 1;
      gbc.weightx = 100; gbc.weighty = 1;
      gbc.fill = GridBagConstraints.NONE; gbc.anchor = GridBagConstraints.NORTH;
      contentPane.add(new HQSPanel(hqsType), gbc);

      gbc.gridy++;
    }
    else  {
      gbc.gridx = 0; gbc.gridy = 0;
    }

    // Add pane surrounded by help and working panels.
    cardPanel = new JPanel();
    // The help card is built only when the pane asks for help; otherwise the pane fills a
    // BorderLayout and cardLayout stays null.
    if (pane.needsHelp()) {
      cardLayout = new CardLayout ();
      cardPanel.setLayout(cardLayout);

      cardPanel.add((JComponent)pane, WORKING_PANEL);
      helpPanel = createHelpPanel ();
      cardPanel.add(helpPanel, HELP_PANEL);

      // The pane card is shown first; the Help button later flips to HELP_PANEL and Back flips
      // back.
      cardLayout.show(cardPanel, WORKING_PANEL);
    }
    else  {
      cardLayout = null;
      cardPanel.setLayout(new BorderLayout());
      cardPanel.add("Center", (JComponent)pane);
    }

    // Add buttons:
    JPanel buttonPane = createButtons(okListener, pane.needsOk(),
					cancelListener, pane.needsCancel(),
					resetListener, pane.needsReset(),
					closeListener, pane.needsClose(),
					pane.needsHelp());

    // Add pane surrounded by help and working panels.
    gbc.gridwidth = 1; gbc.gridheight = 1;
    // weighty 100 here against 0 for the button row makes cardPanel take all extra height when the
    // dialog grows.
    gbc.weightx = 100; gbc.weighty = 100;

    gbc.ipadx = 10;

    gbc.fill = GridBagConstraints.BOTH;
    gbc.anchor = GridBagConstraints.SOUTH;
    // gridy is still 0 or 1 from the HQS branch above.
    contentPane.add(cardPanel, gbc);

    // Add buttons:
    if (buttonPane != null)  {
      gbc.gridx = 0;
      // The button row goes directly below cardPanel, whichever row that ended in.
      gbc.gridy++;
      gbc.gridwidth = 1; gbc.gridheight = 1;
      gbc.weightx = 100; gbc.weighty = 0;

      gbc.ipadx = 10;

      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.SOUTH;
      contentPane.add(buttonPane, gbc);
    }


    // pack runs before setLocationRelativeTo so the final size is known when the dialog is centred
    // on parent.
    pack();
    setLocationRelativeTo(parent);

    if (helpButton != null)  {
      // Ident 5 is Help; the pane receives each button before dialogWillOpen.
      pane.buttonCreated(5, helpButton);
    }
    JRootPane root = getRootPane();
    
    // Each later setDefaultButton overrides the previous one, so the default is OK if present,
    // else Reset, else Cancel, else Close.
    if (closeButton != null)  {
      pane.buttonCreated(4, closeButton);
      root.setDefaultButton(closeButton);
    }

    if (cancelButton != null)  {
      pane.buttonCreated(1, cancelButton);
      root.setDefaultButton(cancelButton);
    }
    
    if (resetButton != null)  {
      pane.buttonCreated(3, resetButton);
      root.setDefaultButton(resetButton);
    }
    
    if (okButton != null)  {
      pane.buttonCreated(2, okButton);
      root.setDefaultButton(okButton);
    }

    // Called last, after the pane has received every button it will get.
    pane.dialogWillOpen(this);	// Notify the pane that the dialog is about to open.
  }

  public FwkDialog(Component parent, 
		   String title, 
		   boolean modal,
		   FwkDialogPaneInterface[] pane,
		   ActionListener okListener,
		   ActionListener cancelListener,
		   ActionListener closeListener,
		   ActionListener resetListener)
  {
    super(JOptionPane.getFrameForComponent(parent), title, modal);

    FwkContainer.addComponentProperties(fwkDialogClass==null
	? (fwkDialogClass=classForName ("com.calvato.fwk.dialog.FwkDialog"))
	: fwkDialogClass);

    // The caller's array is kept by reference, so later changes to it are seen by every loop here.
    this.pane = pane;

    int size = pane.length;
    initialValue = new FwkDialogPaneValueInterface[size];
    selectValue = new FwkDialogPaneValueInterface[size];

    // Set only by this constructor; a non-null tabbedPane tells the help and key listeners to use
    // the selected tab's pane.
    tabbedPane = new JTabbedPane();
    boolean needsOk = false,
	    needsCancel = false,
	    needsReset = false,
	    needsClose = false,
	    needsHelp = false;
    // Button flags are OR-combined over all panes, so a button appears if any pane wants it. For
    // example, pane A needs OK and pane B needs Cancel: both buttons appear and both panes are
    // told about both.
    for (int i = 0 ; i < size ; i++)  {
      tabbedPane.addTab(pane[i].getTitle(), pane[i].getIcon(), (Component)pane[i], pane[i].getTip());

    // Decide what buttons we want:
      needsOk |= pane[i].needsOk();
      needsCancel |= pane[i].needsCancel();
      needsReset |= pane[i].needsReset();
      needsClose |= pane[i].needsClose();
      needsHelp |= pane[i].needsHelp();
    }

    // Layout dialog:
    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();

    Container contentPane = getContentPane();
    contentPane.setLayout(gbl);

    // Add pane surrounded by help and working panels.
    cardPanel = new JPanel();
    if (needsHelp) {
      cardLayout = new CardLayout ();
      cardPanel.setLayout(cardLayout);

      cardPanel.add(tabbedPane, WORKING_PANEL);
      helpPanel = createHelpPanel ();
      cardPanel.add(helpPanel, HELP_PANEL);

      cardLayout.show(cardPanel, WORKING_PANEL);
    }
    else  {
      cardLayout = null;
      cardPanel.setLayout(new BorderLayout());
      cardPanel.add("Center", tabbedPane);
    }

    // Add buttons:
    JPanel buttonPane = createButtons (okListener, needsOk,
					cancelListener, needsCancel,
					resetListener, needsReset,
					closeListener, needsClose,
					needsHelp);

    // Add stuff to content pane:
    gbc.gridx = 0; gbc.gridy = 0;
    gbc.gridwidth = 1; gbc.gridheight = 1;
    gbc.weightx = 100; gbc.weighty = 100;

    // This constructor spaces cardPanel with 5-pixel insets, where the single-pane one uses ipadx
    // instead.
    gbc.insets = new Insets (5, 5, 5, 5);

    gbc.fill = GridBagConstraints.BOTH;
    gbc.anchor = GridBagConstraints.SOUTH;
    contentPane.add(cardPanel, gbc);

    // Add buttons:
    if (buttonPane != null)  {
      // Row 1 is fixed here because this constructor never adds an HQSPanel row.
      gbc.gridx = 0; gbc.gridy = 1;
      gbc.gridwidth = 1; gbc.gridheight = 1;
      gbc.weightx = 100; gbc.weighty = 0;

      gbc.ipadx = 10;

      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.SOUTH;
      contentPane.add(buttonPane, gbc);
    }


    pack();
    setLocationRelativeTo(parent);


    // Tell pane about its buttons:
    for (int i = 0 ; i < size ; i++)  {
      // This constructor leaves the root default button as createButtons set it, which is OK when
      // OK exists.
      if (okButton != null)
	pane[i].buttonCreated(2, okButton);
      if (cancelButton != null)
	pane[i].buttonCreated(1, cancelButton);
      if (resetButton != null)
	pane[i].buttonCreated(3, resetButton);
      if (helpButton != null)
	pane[i].buttonCreated(5, helpButton);
      if (closeButton != null)
	pane[i].buttonCreated(4, closeButton);
      if (helpButton != null)
	pane[i].buttonCreated(5, helpButton);
      // Each pane is told the dialog opens only after it has received all its buttons.
      pane[i].dialogWillOpen(this);
    }
  }

  public void release()  {
  }

  /**
   * Builds only the flagged buttons, wires their listeners, and returns the button row or null if
   * no button is wanted.
   */
  private JPanel createButtons(ActionListener okListener, boolean createOk,
				ActionListener cancelListener, boolean createCancel,
				ActionListener resetListener, boolean createReset,
				ActionListener closeListener, boolean createClose,
				boolean createHelp)
  {
    // Button labels come from FwkPropertyBus.
    String okString = FwkPropertyBus.getProperty("FwkDialog.Text.Ok"),
	  cancelString = FwkPropertyBus.getProperty("FwkDialog.Text.Cancel"),
	  resetString = FwkPropertyBus.getProperty("FwkDialog.Text.Reset"),
	  closeString = FwkPropertyBus.getProperty("FwkDialog.Text.Close"),
	  helpString = FwkPropertyBus.getProperty("FwkDialog.Text.Help");

    // Each mnemonic property falls back to the button's label string.
    String okMnemonic = FwkPropertyBus.getProperty("FwkDialog.Mnemonic.Ok", okString);
    String cancelMnemonic = FwkPropertyBus.getProperty("FwkDialog.Mnemonic.Cancel", cancelString);
    String closeMnemonic = FwkPropertyBus.getProperty("FwkDialog.Mnemonic.Close", closeString);
    String resetMnemonic = FwkPropertyBus.getProperty("FwkDialog.Mnemonic.Reset", resetString);
    String helpMnemonic = FwkPropertyBus.getProperty("FwkDialog.Mnemonic.Help", helpString);

    // All button fields are cleared first, so any button not created by this call stays null.
    okButton = cancelButton = resetButton = helpButton = closeButton = null;

    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();

    JPanel buttonPane = new JPanel();
    buttonPane.setLayout(gbl);

    if (createOk)  {
      okButton = new JButton (okString);
      // OK becomes the root default as soon as it is created.
      getRootPane().setDefaultButton(okButton);
      okButton.setDefaultCapable(true);

      okButton.setActionCommand("Ok");
      // OK takes a mnemonic only when the string is exactly one character. With no mnemonic
      // property and a label such as "Ok", the length is 2, so no mnemonic is set.
      if (okMnemonic.length () == 1)
	 okButton.setMnemonic (okMnemonic.charAt (0));
      // OkActionListener lets the panes veto and save before the caller's okListener runs.
      okButton.addActionListener(new OkActionListener (okListener));

      okButton.addKeyListener(getKeyListener());
    }
    if (createCancel)  {
      cancelButton = new JButton (cancelString);
      // Unlike OK, this takes the first character of whatever string it gets, so a label "Cancel"
      // with no mnemonic property gives 'C'; the string must be non-empty.
      cancelButton.setMnemonic (cancelMnemonic.charAt (0));
      cancelButton.setActionCommand("Cancel");
      cancelButton.addActionListener(new CancelActionListener (cancelListener));

      cancelButton.addKeyListener(getKeyListener());
    }
    if (createClose)  {
      closeButton = new JButton (closeString);
      closeButton.setMnemonic (closeMnemonic.charAt (0));
      closeButton.setActionCommand("Close");
      // Close reuses CancelActionListener, so it notifies the panes, resets and hides like Cancel,
      // but calls closeListener.
      closeButton.addActionListener(new CancelActionListener(closeListener));

      closeButton.addKeyListener(getKeyListener());
    }
    if (createReset)  {
      resetButton = new JButton (resetString);
      resetButton.setMnemonic (resetMnemonic.charAt (0));
      resetButton.setActionCommand("Reset");
      // A null resetListener is skipped; the anonymous listener below always calls reset() to
      // restore the values captured when the dialog was shown.
      if (resetListener != null)
	resetButton.addActionListener(resetListener);
      resetButton.addActionListener(new ActionListener()  {
	public void actionPerformed(ActionEvent e)  {
	  reset();
	}
      });

      resetButton.addKeyListener(getKeyListener());
    }
    if (createHelp)  {
      helpButton = new JButton (helpString);
      helpButton.setMnemonic (helpMnemonic.charAt (0));
      helpButton.setActionCommand("Help");
      // Picks the current pane and looks up its help set. It maps the pane's "HelpID" client
      // property to an ID, falling back to the home ID, points the shared viewer at it and flips
      // to the help card.
      helpButton.addActionListener(new ActionListener () {
        public void actionPerformed(ActionEvent ev) {
	  JComponent p;
	  if (tabbedPane == null)
	    p = (JComponent)pane[0];
	  else
	    p = (JComponent)pane[tabbedPane.getSelectedIndex ()];
	  HelpSet helpSet = FwkContainer.getHelpSet (p);
	  if (helpSet != null) {
	    String helpID = (String)p.getClientProperty("HelpID");
	    Map.ID id = null;
	    if (helpID != null) {
	      try {
		id = Map.ID.create(helpID, helpSet);
	      }
	      catch (Throwable ek) {
	      /**
	      ** In not debug mode or if we had an
	      ** error then show it:
	      **/
		Throwable ex = ek;
		// At debug level 0 or below the message goes to stderr and the error dialog gets no
		// exception; at higher levels the exception is passed on.
		if (FwkContainer.getDebugLevel() <= 0) {
	          System.err.println(
		  "Help id <" + helpID +
		  "> not found in helpset.");
		  ex = null;
		}
		FwkContainer.showErrorMessage (
		  FwkPropertyBus.getProperty("HelpSet.Error.Title"
		    , "HelpSet Error")
		, StringFormat.printf (
		  FwkPropertyBus.getProperty(
			"FwkHelpIDActionListener.ErrorHelpID.Text"
			, "Cannot find HelpSet entry <%s>")
		    , helpID)
		, ex);
	      }
	    }
	    // Used when no HelpID was set or it could not be mapped.
	    if (id == null)
	      id = helpSet.getHomeID ();
	    // Any failure while setting the ID is swallowed, including an unset fwkHelp, so the help
	    // card is still shown.
	    try {
	      fwkHelp.getModel ().setCurrentID (id);
	    }
	    catch (Throwable ex)  {
            }
          }
          // Runs even when no help set was found, so the user still reaches the help card and its
          // Back button.
          cardLayout.show(cardPanel, HELP_PANEL);
        }
      });

      helpButton.addKeyListener(getKeyListener());
    }
    
    // A null result tells the constructors to skip the button row.
    if (!createClose && !createCancel && !createOk && !createReset && !createHelp)
      return null;

    /**
    ** Add buttons to button pane:
    **/

    int count = 0;

    gbc.insets = new Insets (5, 5, 5, 5);

    // Columns are taken in the order Help, Cancel, Close, Reset, OK, with count giving the next
    // free one. For example, with only Cancel and OK, Cancel gets column 0 and OK column 1.
    if (createHelp) {
      gbc.gridx = count++; gbc.gridy = 0;
      gbc.gridwidth = 1; gbc.gridheight = 1;
      gbc.weightx = 100; gbc.weighty = 100;

      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.SOUTH;
      buttonPane.add(helpButton, gbc);
    }
    if (createCancel) {
      gbc.gridx = count++; gbc.gridy = 0;
      gbc.gridwidth = 1; gbc.gridheight = 1;
      gbc.weightx = 100; gbc.weighty = 100;

      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.SOUTH;
      buttonPane.add(cancelButton, gbc);
    }
    if (createClose) {
      gbc.gridx = count++; gbc.gridy = 0;
      gbc.gridwidth = 1; gbc.gridheight = 1;
      gbc.weightx = 100; gbc.weighty = 100;

      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.SOUTH;
      buttonPane.add(closeButton, gbc);
    }
    if (createReset) {
      gbc.gridx = count++; gbc.gridy = 0;
      gbc.gridwidth = 1; gbc.gridheight = 1;
      gbc.weightx = 100; gbc.weighty = 100;

      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.SOUTH;
      buttonPane.add(resetButton, gbc);
    }
    if (createOk)  {
      gbc.gridx = count++; gbc.gridy = 0;
      gbc.gridwidth = 1; gbc.gridheight = 1;
      gbc.weightx = 100; gbc.weighty = 100;

      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.SOUTH;
      buttonPane.add(okButton, gbc);
    }

    return buttonPane;
  }

  /**
   * Builds the help card: a Back button at the bottom that returns to the working card, and the
   * shared help viewer in the centre when a help set exists.
   */
  protected JPanel createHelpPanel ()  {
    JPanel ret = new JPanel ();
    ret.setLayout(new BorderLayout());
    JPanel buttonPanel = new JPanel (new GridBagLayout ());
    GridBagConstraints gbc = new GridBagConstraints ();
    JButton back = new JButton (FwkPropertyBus.getProperty("FwkDialog.Text.Back"));
    back.addActionListener (new ActionListener () {
      public void actionPerformed (ActionEvent ev) {
        cardLayout.show(cardPanel, WORKING_PANEL);
      }
    });
    gbc.gridx = 0; gbc.gridy = 0;
    gbc.gridwidth = 1; gbc.gridheight = 1;
    gbc.weightx = 1; gbc.weighty = 1;
    
    gbc.insets = new Insets (5, 5, 5, 5);

    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.anchor = GridBagConstraints.SOUTH;
    buttonPanel.add(back, gbc);
    // The empty panel with weightx 100 takes nearly all extra width, which keeps Back at the left.
    gbc.gridx = 2;
    gbc.gridwidth = 3;
    gbc.weightx = 100;
    buttonPanel.add(new JPanel (), gbc);
    ret.add ("South", buttonPanel);
    HelpSet hs = FwkHelpBroker.findHelpSet ();
    // fwkHelp is shared by all dialogs and built once; each new help panel takes it over.
      // If no help set is found, the help card holds only the Back button.
      if (hs != null)  {
        if (fwkHelp == null)
	  fwkHelp = new FwkHelp (hs);
        // The locale is set again each time a help panel is built, since the viewer is shared.
        fwkHelp.setLocale(FwkContainer.getLocale());
        ret.add ("Center", fwkHelp);
      }
      if (hs != null)
	try {
	  // Each new help panel starts at the help set's home ID; failures here are ignored.
	  fwkHelp.getModel ().setCurrentID (hs.getHomeID ());
        }
	catch (Throwable ex)  {
	}
    return ret;
  }

  /**
   * Runs the full Cancel path through a simulated click; returns false when there is no Cancel
   * button, even if Close exists.
   */
  public boolean cancelDialog()  {
    if (cancelButton != null)  {
      cancelButton.doClick();
      return true;
    }
    return false;
  }

  public boolean resetDialog()  {
    if (resetButton != null)  {
      resetButton.doClick();
      return true;
    }
    return false;
  }

  /**
   * The click goes through OkActionListener, so the dialog may stay open if a pane refuses or a
   * listener throws.
   */
  public boolean commitDialog()  {
    if (okButton != null)  {
      okButton.doClick();
      return true;
    }
    return false;
  }

  /**
   * Idents match those sent through buttonCreated: 1 cancel, 2 ok, 3 reset, 4 close, 5 help. An
   * unknown ident or a missing button gives null.
   */
  public JComponent getDialogComponent(int ident)  {
    JComponent ret = null;
    switch (ident)  {
    case 1:
      ret = cancelButton;
      break;
    case 2:
      ret = okButton;
      break;
    case 3:
      ret = resetButton;
      break;
    case 4:
      ret = closeButton;
      break;
    case 5:
      ret = helpButton;
      break;
    }
    return ret;
  }

  // Presses OK on Enter and Cancel on Escape, if the current pane allows it:
  public class KeyboardListener extends KeyAdapter
    implements FwkKeyListenerInterface
  {
    /**
     * Uses pane[0] in single-pane mode, otherwise the selected tab's pane. Enter clicks OK and
     * Escape clicks Cancel only when that pane allows it; a null pane entry clicks without asking.
     */
    public void keyReleased(KeyEvent e)  {
      FwkDialogPaneInterface p;
      if (tabbedPane == null)
        p = pane[0];
      else
        p = pane[tabbedPane.getSelectedIndex ()];

      switch(e.getKeyCode()) {
      case KeyEvent.VK_ENTER:
	if (okButton != null) {
	  if (p != null) {
	    if (p.isAllowedToConsume(e))
	      okButton.doClick();
	  }
	  else
	    okButton.doClick();
	}
	break;
      case KeyEvent.VK_ESCAPE:
	if (cancelButton != null) {
	  if (p != null) {
	    if (p.isAllowedToConsume(e))
	      cancelButton.doClick();
	  }
	  else
	    cancelButton.doClick();
	}
	break;
      }
    }
  }

  /**
   * One instance per dialog, shared by every pane and button that getKeyListener hands it to.
   */
  KeyboardListener keyboardListener;

  /**
   * Created lazily, so the pane's listener and the buttons' listeners are the same object.
   */
  public FwkKeyListenerInterface getKeyListener()  {
    if (keyboardListener == null)
      keyboardListener = new KeyboardListener();
    return keyboardListener;
  }

  public void setVisible(boolean flag)  {
    // Only showing takes the snapshot; hiding leaves initialValue unchanged for later resets.
    if (flag)  {
      int size = pane.length;
      for (int i = 0 ; i < size ; i++)
	initialValue[i] = pane[i].getSelectedValue();
    }
    super.setVisible (flag);
  }
  /**
   * Called by the OK path before the panes are told the dialog closes.
   */
  public void save() {
    int size = pane.length;
    for (int i = 0 ; i < size ; i++)  {
      selectValue[i] = pane[i].getSelectedValue();
    }
  }

  /**
   * Returns the internal array itself; entries are null until a successful save and again after
   * reset.
   */
  public FwkDialogPaneValueInterface[] get()  {
    return selectValue;
  }

  /**
   * Restores each pane to its snapshot from setVisible(true) and clears the saved result. If the
   * dialog was never shown, the panes receive null.
   */
  public void reset()  {
    int size = pane.length;
    for (int i = 0 ; i < size ; i++)  {
      pane[i].setSelectedValue(initialValue[i]);
      selectValue[i] = null;
    }
  }

  // Action listeners for the OK, Cancel and Close buttons:
  public class OkActionListener
    implements ActionListener
  {
    ActionListener okListener = null;

    public OkActionListener(ActionListener okListener)  {
      this.okListener = okListener;
    }

    /**
     * Every pane must agree to consume the event, and the loop stops at the first refusal. With
     * three tabs where the second refuses, the third is not asked, nothing is saved and the dialog
     * stays open.
     */
    public void actionPerformed(ActionEvent e)  {
      int size = pane.length;
      boolean consume = true;
      for (int i = 0 ; consume && i < size ; i++)  {
	consume = pane[i].isAllowedToConsume(e);
      }
      if (consume) {
        boolean stop = true;
        try {
	  // Values are saved before the panes are notified, so get holds them even if okPerformed
	  // later throws.
	  save();

      /**
      ** Tell the panes that the dialog closes
      ** and its buttons are gone:
      **/
	  for (int i = 0 ; i < size ; i++)  {
	    // Panes are told the dialog closes and given null for every button before okPerformed.
	    // They lose their buttons even when a failure below keeps the dialog open.
	    pane[i].dialogWillClose(FwkDialog.this);
	    pane[i].buttonCreated(2, null);
	    pane[i].buttonCreated(5, null);
	    pane[i].buttonCreated(4, null);
	    pane[i].buttonCreated(1, null);
	    pane[i].buttonCreated(3, null);
	  }

          try {
	  /**
	  ** Tell list of panes what
	  ** to do:
	  **/
	    for (int i = 0 ; i < size ; i++)  {
	      pane[i].okPerformed(e);
	    }
	  /**
	  ** Notify the caller's listener:
	  **/
	    if (okListener != null) {
	      okListener.actionPerformed(e);
	    }
          }
	  catch (Throwable t) {
	    // A failure in a pane or the caller's listener keeps the dialog visible; the problem is
	    // reported by creating an FwkException.
	    stop = false;
	    new FwkException(
		  -1073676289,
		  "$RCSfile: FwkDialog.java,v $",
		  "$Revision: 1.9 $",
		  "AH 2001-03-09 11:45",
		  "Cannot read values from dialog panel.",
		  this,
		  t);
          }

	  // The dialog is hidden only when okPerformed and the caller's listener both finished without
	  // throwing.
	  if (stop)  {
      /**
      ** Finished!
      **/
	    setVisible(false);
          }
        }
        catch (Throwable t) {
	  // Catches failures in save or the close notifications; the dialog stays open in that case
	  // too.
	  new FwkException(
		-1073676289,
		"$RCSfile: FwkDialog.java,v $",
		"$Revision: 1.9 $",
		"AH 2000-04-28 09:49",
		"Cannot read values from dialog panel.",
		this,
		t);
        }
      }
    }
  }

  public class CancelActionListener
    implements ActionListener
  {
    ActionListener cancelListener = null;

    public CancelActionListener(ActionListener cancelListener)  {
      this.cancelListener = cancelListener;
    }

    /**
     * Unlike OK, no pane is asked for consent; the close notifications always run first.
     */
    public void actionPerformed (ActionEvent e) {
      int size = pane.length;

      /**
      ** Tell the panes that the dialog closes
      ** and its buttons are gone:
      **/
      for (int i = 0 ; i < size ; i++)  {
        pane[i].dialogWillClose(FwkDialog.this);
        pane[i].buttonCreated(2, null);
        pane[i].buttonCreated(3, null);
        pane[i].buttonCreated(1, null);
        pane[i].buttonCreated(4, null);
        pane[i].buttonCreated(5, null);
      }
      boolean stop = true;
      try {
        /**
        ** Tell list of panes what
        ** to do:
        **/
        for (int i = 0 ; i < size ; i++)  {
          pane[i].cancelPerformed (e);
        }
        /**
        ** Notify the caller's listener:
        **/
	if (cancelListener != null) {
	  cancelListener.actionPerformed (e);
	}
      }
      catch (Throwable t) {
        stop = false;
        new FwkException(
	  -1073676289,
	  "$RCSfile: FwkDialog.java,v $",
	  "$Revision: 1.9 $",
	  "AH 2001-09-03 11:59",
	  "Cannot cancel dialog.",
	  this,
	  t);
      }

      // On success the panes are reset to their snapshot before hiding, so get returns null
      // entries after a cancel.
      if (stop)  {
        /**
        ** Finished!
        **/
        reset();
        setVisible (false);
      }
    }
  }

  /**
   * Null in single-pane mode.
   */
  private JTabbedPane tabbedPane;

  // A reference to the Class of FwkDialog (caches the lookup):
  static Class fwkDialogClass;

  static Class classForName(String className)  {
    try  {
      return Class.forName(className);
    } catch(ClassNotFoundException e)  {
      // A missing class is rethrown as NoClassDefFoundError with the ClassNotFoundException as its
      // cause.
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }
}
