/*
 * Builds the modal dialog behind the message box: a type-specific icon, read-only message text and
 * an OK button. The title, icon path and button text are looked up through PropManager keys built
 * from the type. The OK button and the window-close button only hide the dialog. The
 * DisposeOnClose listener added by the caller then disposes it once it is hidden.
 */
package com.calvato.util;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.Serializable;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;

class MessageBoxDialog extends JDialog {

    private MessageBoxDialog() { }

    public MessageBoxDialog(Component owner, String mes, String type) {
        super(JOptionPane.getFrameForComponent(owner), true);

        // A null message becomes empty so the length-based row count below does not fail.
        if (mes == null)
            mes = "";

        setTitle(PropManager.getString("MessageBox." + type + ".Title"));

        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();

        // Rows grow by one per 40 characters at 20 columns, so a 90-character message gives 90 /
        // 40 + 1 = 3 rows.
        JTextArea textArea = new JTextArea(mes, (mes.length() / 40) + 1, 20);
        textArea.setEditable(false);
        textArea.setBackground(getBackground());
        MsgCanvas canvas = new MsgCanvas(type);
        JButton ok = new JButton(PropManager.getString("MessageBox.Text.OK"));
        ok.addActionListener(new CancelAction());

        getContentPane().setLayout(gbl);
        gbc.weightx = 0.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.ipadx = 10;
        gbc.ipady = 10;
        addComponent(canvas, gbl, gbc);

        gbc.fill = GridBagConstraints.BOTH;
        // REMAINDER ends the row after the text area, so the icon and text share the first row and
        // the OK button, also REMAINDER, sits alone on the row below.
        gbc.gridwidth = GridBagConstraints.REMAINDER;

        gbc.ipadx = 10;
        gbc.ipady = 10;
        addComponent(textArea, gbl, gbc);

        gbc.weightx = 0.0;
        gbc.ipadx = 0;
        gbc.ipady = 0;
        gbc.fill = GridBagConstraints.NONE;
        addComponent(ok, gbl, gbc);

        pack();

        // The icon goes on the frame that owns this dialog, which is the frame found for the owner
        // passed in, or Swing's shared root frame when there is none.
        Frame frame = JOptionPane.getFrameForComponent(this);
        frame.setIconImage(canvas.getImage());
    }

    /**
     * Adds a Component to the content pane using the supplied
     * GridBagConstraints.
     */
    private void addComponent(Component comp, GridBagLayout gbl, GridBagConstraints gbc) {
        gbl.setConstraints(comp, gbc);
        getContentPane().add(comp);
    }

    private class CancelAction extends AbstractAction {
    
        public CancelAction() {
            super("Cancel");
        }

        public void actionPerformed(ActionEvent e) {
            // Hiding lets the caller's blocked setVisible(true) return and fires componentHidden,
            // so DisposeOnClose then disposes the dialog.
            setVisible(false);
        }
    }

    private class MsgCanvas extends Canvas {
        ImageIcon imgIcon;
        public MsgCanvas(String imgName) {
            imgIcon = new ImageIcon(
                PropManager.getString("MessageBox." + imgName + ".Image"));
            setBounds(new Rectangle(0, 0, imgIcon.getIconWidth(), imgIcon.getIconHeight()));
        }
        
        public void paint(Graphics g) {
            g.drawImage(imgIcon.getImage(), 0, 0, this);
        }
        
        public Image getImage() {
            return imgIcon.getImage();
        }
    }

    static class Closer extends WindowAdapter implements Serializable{
        public void windowClosing(WindowEvent e) {
            Window w = e.getWindow();
            // Hides instead of disposing, so the same componentHidden path handles cleanup as for
            // the OK button.
            w.setVisible(false);
        }
    }

    static class DisposeOnClose extends ComponentAdapter implements Serializable{
        public void componentHidden(ComponentEvent e) { 
            // The cast holds because this listener is only attached to dialog windows.
            Window w = (Window)e.getComponent();
            w.dispose();
        }
    }
}
