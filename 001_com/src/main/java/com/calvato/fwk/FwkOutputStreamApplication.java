/*
 * Redirects System.out and System.err into a scrollable panel that draws each printed line in a
 * colour, and restores the original streams when the application exits. The constructor builds one
 * output stream per colour and points the two system streams at the black and red ones. getPanel
 * later creates the panel and attaches every stream to it. Bytes are then collected per stream
 * until a newline, and each finished line is queued onto the panel, which grows and repaints. A
 * Paste command in the Edit menu writes the clipboard text through the cyan stream.
 */
package com.calvato.fwk;

import com.calvato.fwk.factory.FwkGUIFactory;
import com.calvato.fwk.listener.FwkListener;
import com.calvato.fwk.listener.FwkPopupMenuUnregisterListener;
import com.calvato.interfaces.fwk.FwkCommandActionInterface;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.fwk.FwkHasOutputStreamInterface;
import com.calvato.interfaces.fwk.FwkPanelInterface;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;
import javax.swing.plaf.PanelUI;

/**
 * The Application Class.<p>
 * This class contains The output stream Application.
*/

public class FwkOutputStreamApplication extends FwkApplication implements FwkHasOutputStreamInterface{

    /**
     * A string containing the version of the class.
     */
    public static final String version = "$Revision: 1.4 $";

    /**
     * The descriptor of the class.<p>
    */
    protected static final FwkDescriptionInterface descriptor = new FwkDescription();

    /**
     * The panel showing the output lines.
     */
    OutputPanel outPanel;
    /**
     * Shared by getPanel and every TextAreaOutputStream, which scroll it to the newest line; it
     * stays null until getPanel has run.
     */
    JScrollPane jScrollPane = null;

    /**
     * The system streams saved by the constructor, so exit can put them back.
     */
    PrintStream sysOut = null;
    PrintStream sysErr = null;
    /**
     * Maps each Color constant to its TextAreaOutputStream; the clipboard paste looks up
     * Color.cyan here.
     */
    HashMap outputStreams = new HashMap();

    /**
     * a new lock object<p>
     */
    protected static final Object TEXTLOCK;

    /**
     * a new lock object<p>
     */
    protected static final Object DRAWLOCK;

		/**
		 * Get the version of an instance of this class.
		 *
		 * @return String The version
		 */
		public String getVersion() {
			return version;
		}

		/**
		 * Get the descriptor of this class.<p>
		 *
		 * @return FwkDescriptionInterface
		 */
		public static FwkDescriptionInterface getDescriptor() {
			// All instances share this one static descriptor, filled in once by the static block
			// below.
			return descriptor;
		}


    	// Annotate this class.
        static {
			descriptor.setAuthor("Sample Author");
			descriptor.setBuild("$Revision: 1.4 $");
			descriptor.setDescription("The output stream stream application");
			descriptor.setTitleName("FwkOutputStreamApplication.Text.Title");
			descriptor.setName(FwkOutputStreamApplication.class.getName());
			descriptor.setIconKey("Icon.OutputStream");
			descriptor.setCreationDate("$Date: 2007/06/12 09:10:15 $", null);

            TEXTLOCK = new Object();
            DRAWLOCK = new Object();
		}

		/**
		 * Creates a new instance of this class.
		 */
        public FwkOutputStreamApplication() {
            // One stream per colour; any code holding this map can print in a colour by wrapping
            // the matching stream in a PrintStream.
            outputStreams.put(Color.black, new TextAreaOutputStream(Color.black));
            outputStreams.put(Color.blue, new TextAreaOutputStream(Color.blue));
            outputStreams.put(Color.cyan, new TextAreaOutputStream(Color.cyan));
            outputStreams.put(Color.darkGray, new TextAreaOutputStream(Color.darkGray));
            outputStreams.put(Color.gray, new TextAreaOutputStream(Color.gray));
            outputStreams.put(Color.green, new TextAreaOutputStream(Color.green));
            outputStreams.put(Color.lightGray, new TextAreaOutputStream(Color.lightGray));
            outputStreams.put(Color.magenta, new TextAreaOutputStream(Color.magenta));
            outputStreams.put(Color.orange, new TextAreaOutputStream(Color.orange));
            outputStreams.put(Color.pink, new TextAreaOutputStream(Color.pink));
            outputStreams.put(Color.red, new TextAreaOutputStream(Color.red));
            outputStreams.put(Color.white, new TextAreaOutputStream(Color.white));
            outputStreams.put(Color.yellow, new TextAreaOutputStream(Color.yellow));
            // The current streams must be saved before they are replaced, or exit would have
            // nothing to restore.
            sysOut = System.out;
            sysErr = System.err;
            // From here on, standard output lines are drawn in black and error lines in red, once
            // getPanel has attached the panel.
            System.setOut(new PrintStream((OutputStream)outputStreams.get(Color.black)));
            System.setErr(new PrintStream((OutputStream)outputStreams.get(Color.red)));
            setDescriptor(descriptor);
            setEternal(true);
            // The construction is finished
            register();

        }

		/**
		 * Execute the order as an application.<p>
		 */
		public void run() {
		}

		/**
		 * Exit the Application instance.
		 * 
		 * @return true - the instance can end itself
		 *         false - the instance cannot end itself
		 */
		public boolean exit() {
            // The system streams are restored only when the superclass agrees to exit; if it
            // refuses, output keeps going to the panel.
            boolean ret = super.exit();
            if (ret) {
                System.setErr(sysErr);
                System.setOut(sysOut);
            }
            return ret;
		}

		/**
		 * Get the commands of this application, creating the "Edit" menu on first use.
		 * 
		 * @return FwkCommandInterface[]
		 */
		public FwkCommandInterface[] getCommands() {
			// The Edit menu is built only while no commands exist yet, so repeated calls do not
			// add a second copy.
			if (commandsAvailable() == false){
				int menuPos = 0;
				// Construct the "Edit" menu
				FwkCommandInterface parent;
				FwkCommandInterface cmd;
				parent = new FwkCommand(this);
				parent.setTextKey("Text.Edit");  
				parent.setCommandName("Edit");   
				addCommand(menuPos++, parent);

				// Paste
				cmd = new FwkCommand(this);
				cmd.setTextKey("Text.Paste");  
				cmd.setCommandName("Paste");    
				cmd.setIconKey("Icon.Paste");	
				cmd.setToolBarEnabled(true);
				// Both clicking the menu entry and the toolbar button reach
				// CopyFromClipboardListener, which pastes through the cyan stream.
				cmd.addActionListener(new FwkOutputStreamApplication.CopyFromClipboardListener());
				parent.addCommand(cmd);        
			}
			return super.getCommands();
		}

		/**
		 * If the panel is not already created, create it and return the panel.<p>
		 * Add the panel to the GUIObject.
		 *
		 * @return FwkPanelInterface
		 */
		public FwkPanelInterface getPanel() {
			// The panel and its output view are created only on the first call; later calls return
			// the same panel.
			if (panel == null) {
				panel = new FwkPanel();
                ((JPanel)panel).setPreferredSize(new Dimension(400,100));
                ((JPanel)panel).setLayout(new BorderLayout());

                outPanel = new OutputPanel();
                jScrollPane = new JScrollPane(outPanel);
                // The panel keeps its own reference to the scroll pane in addition to the outer
                // jScrollPane field.
                outPanel.jScrollPane = jScrollPane;

                ((JPanel)panel).add(jScrollPane, BorderLayout.CENTER);

                // Attaching the panel clears each stream's buffer, so text written before this
                // point without a finished line is dropped.
                Iterator it = outputStreams.keySet().iterator();
                while (it.hasNext()) {
                    ((TextAreaOutputStream)outputStreams.get(it.next())).setPanel(outPanel);
                }
			}

			// return the panel
			return panel;
		}

    public class CopyFromClipboardListener extends FwkListener implements FwkCommandActionInterface, ActionListener {

      public static final String version = "$Revision: 1.4 $";

      public String getVersion() {
          return version;
      }

		/**
		 * The constructor.<p>
		 */
			private CopyFromClipboardListener() {
				super();
			}
      public void actionPerformed(ActionEvent ev) {
        if (ev == null) {
          return;
        }

        // The ActionEvent source is cast to JComponent to find its controller, which becomes the
        // requestor passed to the clipboard.
        CopyFromClipboard ctc = new CopyFromClipboard(FwkContainer.getController((JComponent)ev.getSource()));
        ctc.run();
        } //end actionPerformed

    public void actionPerformed(FwkCommandInterface cmd) {

      if (cmd == null) {
        return;
      }

	    // Framework commands carry their own controller, so no cast of an event source is needed
	    // on this path.
	    CopyFromClipboard ctc = new CopyFromClipboard(cmd.getController());
        ctc.run();
	  } //end actionPerformed(FwkCommandInterface cmd) 
  } // end class CopyFromClipboardListener

		/**
		 * The main method<p>
		 */
        public static void main(String[] args) {
            FwkContainer.initialize(args);
            FwkContainer.openFrame(FwkOutputStreamApplication.class.getName());
            // These lines go to whatever System.out and System.err are at this moment, so they
            // show up in the panel only if the redirecting instance already exists.
            System.out.println(getDescriptor());
            System.err.println("This is an error message");
            System.out.println("the author");
        }

    public class OutputPanel extends JPanel {

// the text lines
        Vector text = new Vector();
// color of each line
        Vector colors;

        JScrollPane jScrollPane;

        public OutputPanel() {
            this.colors = new Vector();
            setUI(new OutputPanelUI());
            setFont(new Font("monospaced", Font.PLAIN, 12));
            // Colour components are given as fractions between 0 and 1.
            setBackground(new Color(.64453125f, .64453125f, .8203125f));
            addMouseListener(new OutputPanelMouseListener());
        }

        public Vector getTextVector() {
            return text;
        }

        public Vector getColorVector() {
            return colors;
        }

        public void append(Color color, String value) {
            final Color c = color;
            final String val = value;

            Runnable task = new Runnable() {

                Color col = c;
                String txt = val;

                public void run() {
                    colors.add(col);
                    text.add(txt);

                    FontRenderContext frc = new FontRenderContext(new AffineTransform(),true,true);
                    // The line height comes from laying out a sample string in the panel font; its
                    // ascent, descent and leading together give lineDist.
                    TextLayout layout = new TextLayout(this.getClass().getName(), OutputPanel.this.getFont(), frc);
                    int lineDist = (int)(layout.getAscent()+layout.getDescent()+layout.getLeading());

                    // The height leaves room for five extra lines, for example 10 lines at
                    // lineDist 15 give (10 + 5) * 15 = 225 pixels; the width is fixed at 1000.
                    OutputPanel.this.setPreferredSize(new Dimension(1000, (text.size()+5)*lineDist));
                    OutputPanel.this.revalidate();
                    OutputPanel.this.repaint();
                }
            };

            // Running the task on the event dispatch thread keeps the vectors and the layout
            // changes on one thread; any failure is silently ignored and that line is lost.
            try {
                // Other threads queue the task without waiting, so a caller holding the print
                // stream lock never blocks on the event dispatch thread
                if (SwingUtilities.isEventDispatchThread()) {
                    task.run();
                } else {
                    SwingUtilities.invokeLater(task);
                }
            } catch (Throwable t) {
            }

        }

    }

    public class OutputPanelMouseListener extends MouseInputAdapter {

        /**
         * Invoked when the mouse button has been clicked (pressed
         * and released) on a component.
         */
        public void mouseClicked(MouseEvent e) {
            // In the legacy modifiers META_MASK has the same value as BUTTON3_MASK, so this
            // matches a single right-click with no modifier key held.
            if (e.getClickCount() == 1 && e.getModifiers() == MouseEvent.META_MASK) {
                FwkCommandInterface[] arr = getCommands();
                JPopupMenu popup = FwkGUIFactory.createPopupMenu(arr);

                if (popup != null) {
                    // The shared unregister listener is attached so that the commands shown in the
                    // popup can be released once it closes.
                    popup.addPopupMenuListener(FwkPopupMenuUnregisterListener.getInstance());
                    popup.show((Component)e.getSource(), e.getX(), e.getY());
                }
            }
        }

    }

    public class OutputPanelUI extends PanelUI {

        public void paint(Graphics gr, JComponent component) {
            // Ich habe eine neue untergeordnete Grafik erzeugt, deren Änderungen sich nicht auf den Rest der Komponente auswirken.
            Graphics2D g = (Graphics2D)gr.create();
            super.paint(g, component);

            OutputPanel panel = (OutputPanel)component;

            Font font = component.getFont();
            // A sample string measured in the panel font gives the line height that append uses
            // for the preferred size, so paint rows line up with the panel's height.
            TextLayout layout = new TextLayout(this.getClass().getName(), font, g.getFontRenderContext());
            int lineDist = (int)(layout.getAscent()+layout.getDescent()+layout.getLeading());
            Rectangle bounds = g.getClipBounds();

            // Only lines inside the clip rectangle are drawn; with lineDist 15 and a clip at y 300
            // of height 150, start is 20 and end is 20 + 10 + 1 = 31.
            int start = bounds.y/lineDist;

            int end = start+bounds.height/lineDist+1;

            // One extra line above is drawn so that a line cut off at the top edge of the clip is
            // still painted; with the values above, start becomes 19.
            if (start>1) {
                start--;
            }

            Vector text = panel.getTextVector();
            Vector colors = panel.getColorVector();

            int size = text.size();
            // Drawing begins at the top of the first visible row, and each row then moves down by
            // its ascent, descent and leading.
            int curY = start*lineDist;
            int width = 0;

            // The loop stops at the last stored line or at end, whichever comes first, so an empty
            // or short panel draws only what exists.
            for (int i=start;i<size && i<=end;i++) {

                g.setColor((Color)colors.get(i));
                layout = new TextLayout((String)text.get(i), font, g.getFontRenderContext());
                curY += layout.getAscent();

                if (layout.getAdvance() > width) {
                    width = (int)layout.getAdvance();
                }

                layout.draw(g, 0, curY);
                curY+= layout.getDescent() + layout.getLeading();
            }

            // dispose of the previously created graphic thereby releasing any system resources associated with the graphic
            g.dispose();
        }

    }

    public class TextAreaOutputStream extends OutputStream {
        OutputPanel textArea = null;
        /**
         * Collects the characters of the current line until a newline byte arrives.
         */
        StringBuffer buffer = new StringBuffer(256);
        Color color;

        public TextAreaOutputStream(Color color) {
            this.color = color;
        }

        public void setPanel(OutputPanel out) {
            this.textArea = out;
            // Clearing here discards anything collected before a panel was attached, and the view
            // is scrolled to the bottom left.
            buffer.delete(0, buffer.length());
            if (jScrollPane!=null) {
                JScrollBar vScrollBar = jScrollPane.getVerticalScrollBar();
                JScrollBar hScrollBar = jScrollPane.getHorizontalScrollBar();
                vScrollBar.setValue(vScrollBar.getMaximum());
                hScrollBar.setValue(0);
            }
        }

        public void write(int b) {
            // Callers may pass a signed byte value; adding 256 maps -1 to 255, so each byte
            // becomes one char in the range 0 to 255.
            if (b<0) {
                b+=256;
            }
            // Byte 10 ends a line only once a panel is attached; before that it is added to the
            // buffer like any other character.
            if (b==10 && textArea!=null) {
                // The line keeps its trailing newline, and append queues it on the event dispatch
                // thread when called from another thread.
                textArea.append(color, buffer.toString()+'\n');
                textArea.revalidate();
                buffer.delete(0, buffer.length());

                if (jScrollPane!=null) {
                    JScrollBar vScrollBar = jScrollPane.getVerticalScrollBar();
                    // The scroll bar is moved to its largest value so the newest output stays in
                    // view.
                    int vValue = vScrollBar.getMaximum();
                    vScrollBar.setValue(vValue);
                }
            } else {
                buffer.append((char)b);
            }
        }

    }

      /**
       * Although this is a Thread, both listeners call run directly, so the paste happens on the
       * thread that handled the action.
       */
      class CopyFromClipboard extends Thread {
        Object obj;
        
        public CopyFromClipboard(Object obj) {
          this.obj = obj;
        }
        
        public void run() {
          Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard ();
          String out;
          try {
            // obj is passed as the requestor of the clipboard contents; a clipboard without text,
            // or any other failure, ends in the catch below.
            Transferable selection = clipboard.getContents(obj);
            out = (String)selection.getTransferData(DataFlavor.stringFlavor);
            OutputStream oStream = (OutputStream)outputStreams.get(Color.cyan);
            // getBytes uses the platform default charset; each byte then goes through write, so
            // every newline in the pasted text ends a cyan line.
            oStream.write(out.getBytes());
            // The extra newline flushes the last pasted line even when the clipboard text does not
            // end with one.
            oStream.write("\n".getBytes());
        } catch (Throwable t) {
            // Printed through System.err, which at this point may be the panel's red stream.
            t.printStackTrace();
        }
        }
      } // end class CopyFromClipboard

} // end class FwkOutputStreamApplication
