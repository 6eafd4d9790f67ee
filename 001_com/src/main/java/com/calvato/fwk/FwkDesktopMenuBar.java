/*
 * A JMenuBar that lays itself out with BorderLayout: an inner JMenuBar sits at North and an
 * FwkRootPanel at Center. The frame's menu bar slot thus holds the menus together with the
 * application panel, the status panel and the toolbars. All panel and toolbar calls are delegated
 * to the root panel created in the constructor.
 */
package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkPanelInterface;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

/**
 * Menu bar that holds a JMenuBar and an FwkRootPanel.
 */
public class FwkDesktopMenuBar extends JMenuBar
{
/*
 * JMenuBar (BorderLayout)
 *  "North"
 *    JMenuBar
 *  "Center"
 *    FwkRootPanel
 *       applicationPanel
 *       statusPanel
 */
	JMenuBar	menuBar;
	FwkRootPanel	rootPanel;

/**
 * Constructor for FwkDesktopMenuBar
 */
	public FwkDesktopMenuBar()
	{
		super();
		setLayout(new BorderLayout());
		rootPanel=new FwkRootPanel();
		add("Center",rootPanel);
	}

	public JMenuBar getJMenuBar()
	{
		// The inner bar is created on the first request and added at North.
		if(menuBar==null)
		{
			menuBar=new JMenuBar();
			add("North", menuBar);
		}
		return menuBar;
	}

	public void setJMenuBar(JMenuBar menuBar)
	{
		// Passing the bar already held does nothing; a different bar replaces the old North child.
		if(menuBar!=this.menuBar)
		{
			if(this.menuBar!=null)
			{
				remove(this.menuBar);
			}
			add("North", menuBar);
			this.menuBar = menuBar;
	    }
	}

	public FwkPanelInterface getApplicationPanel()
	{
		return rootPanel.getApplicationPanel();
	}

	public FwkPanelInterface getStatusPanel()
	{
		return rootPanel.getStatusPanel();
	}

	public void setToolBar(FwkCommandInterface[] commands)	{		rootPanel.setToolBar(commands);	}
	public void setToolBar(String position, FwkCommandInterface[] commands)	{		rootPanel.setToolBar(position, commands);	}

	public void setApplicationPanel(FwkPanelInterface applicationPanel)
	{
		rootPanel.setApplicationPanel(applicationPanel);
	}

	public void setStatusPanel(FwkPanelInterface statusPanel)
	{
		rootPanel.setStatusPanel(statusPanel);
	}

	public static void main(String args[])
	{
		JFrame frm=new JFrame();
		JButton	testbtn= new JButton("Button");
		JToolBar	t=new JToolBar();
		t.add(testbtn);
		FwkDesktopMenuBar dmb=new FwkDesktopMenuBar();
		JMenuBar jb = new JMenuBar();
		JMenu file=new JMenu("Test");
		jb.add(file);
		JMenu about=new JMenu("File");
		jb.add(about);
		dmb.setJMenuBar(jb);
		// The whole FwkDesktopMenuBar is installed as the frame's menu bar, so its root panel
		// appears in the menu bar area; a separate FwkRootPanel fills the content pane.
		frm.setJMenuBar(dmb);
		FwkRootPanel frp=new FwkRootPanel();
		frm.getContentPane().add(frp);
		frm.pack();
		frm.setVisible(true);

	}

}
