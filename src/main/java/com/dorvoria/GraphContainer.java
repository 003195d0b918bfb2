/*
 * Builds the main window's content: a tool bar and a menu bar whose command items send their
 * action commands to actionPerformed, which dispatches to the new, open, save, export, property,
 * register, about and exit handlers. The chart on screen lives in graphHandler; showGraph replaces
 * it, and the save, export and property paths read it, each returning early while it is null.
 * Commands that replace the chart or quit call saveIfModified first. File names come through
 * ExtensionFileChooser, and the registration key file is read again each time a chart is shown.
 */
package com.dorvoria;

import com.cydevia.common.ErrorLog;
import com.cydevia.common.ResourceManager;
import com.cydevia.common.propertysheet.CustomizerDialog;
import com.cydevia.editors.ExtFileFilter;
import com.cydevia.editors.RegistrationDialog;
import com.cydevia.graphx.GRFCommandNameList;
import com.cydevia.graphx.GraphEx;
import com.cydevia.graphx.GraphExCustomizer;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.toolbar.FrameToolBar;
import com.cydevia.toolbar.ImageButton;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.ResourceBundle;

import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Content of the main window: the program's commands in a menu bar and a tool bar, and a padded
 * panel that shows the current chart. As the frame's window listener it ends the program.
 */
public class GraphContainer extends JPanel implements ActionListener, WindowListener
{
	static final long serialVersionUID = 3541270938547128913L;

	/**
	 * Loaded while the class initialises, so a missing bundle or key makes the class fail to load.
	 */
	public static final ResourceBundle RESOURCE_BUNDLE = ResourceManager.getBundle(ResourceManager.COMMON);
	/**
	 * Used as the title of every message box here and as the prefix of the frame title.
	 */
	public static final String TITLE_PREFIX = RESOURCE_BUNDLE.getString("TITLE");
	/**
	 * The program's licence checker, on the designer product table.
	 */
	public static RegistrationDialog c10 = new RegistrationDialog("CydeViaChartDesigner");
	/**
	 * An accepted registration key is kept in this file of the user's home folder.
	 */
	static File keyFile = new File(System.getProperty("user.home"), ".dorvoria.key");

	/**
	 * Given without a dot; chooseFile hands it to both the filter and the chooser, which append it
	 * as ".ejxml".
	 */
	static final String CHART_EXTENSION = "ejxml";
	/**
	 * These strings are matched with equals in actionPerformed; the menu and the tool bar attach
	 * the same ones.
	 */
	static final String CMD_NAME_NEW = "CMD_NAME_NEW";
	static final String CMD_NAME_OPEN = "CMD_NAME_OPEN";
	static final String CMD_NAME_FILE_JPEG = "CMD_NAME_FILE_JPEG";
	static final String CMD_NAME_EXIT = "CMD_NAME_EXIT";
	static final String CMD_NAME_REGISTER = "CMD_NAME_REGISTER";
	static final String CMD_NAME_ABOUT = "CMD_NAME_ABOUT";

	private DorvoRia frame;
	private JPanel graphPanel;
	/**
	 * The chart shown, or null before the first one is made or opened.
	 */
	GraphHandler graphHandler = null;

	/**
	 * Installs the menu bar on the frame as a side effect, so building this panel changes the
	 * frame too.
	 */
	public GraphContainer(DorvoRia frame)
	{
		this.frame = frame;
		setLayout(new BorderLayout());
		add(new CommandBar(this), BorderLayout.NORTH);
		// The chart is added to this panel's CENTER, inside its fixed 40-pixel margin.
		graphPanel = new PaddedPanel(this);
		graphPanel.setLayout(new BorderLayout());
		add(graphPanel, BorderLayout.CENTER);
		frame.setJMenuBar(createMenuBar());
	}

	private JMenuBar createMenuBar()
	{
		JMenu fileMenu = new JMenu(GRFCommandNameList.VIEW_NAME_FILE);
		addItem(fileMenu, RESOURCE_BUNDLE.getString("VIEW_NAME_NEW"), CMD_NAME_NEW);
		addItem(fileMenu, RESOURCE_BUNDLE.getString("VIEW_NAME_OPEN"), CMD_NAME_OPEN);
		addItem(fileMenu, GRFCommandNameList.VIEW_NAME_SAVE, GRFCommandNameList.CMD_NAME_SAVE);
		addItem(fileMenu, GRFCommandNameList.VIEW_NAME_SAVEAS, GRFCommandNameList.CMD_NAME_SAVEAS);
		JMenu exportMenu = new JMenu(GRFCommandNameList.VIEW_NAME_FILE_EXPORT);
		addItem(exportMenu, GRFCommandNameList.VIEW_NAME_FILE_BMP, GRFCommandNameList.CMD_NAME_FILE_BMP);
		addItem(exportMenu, RESOURCE_BUNDLE.getString("VIEW_NAME_FILE_JPEG"), CMD_NAME_FILE_JPEG);
		fileMenu.add(exportMenu);
		fileMenu.addSeparator();
		addItem(fileMenu, RESOURCE_BUNDLE.getString("VIEW_NAME_EXIT"), CMD_NAME_EXIT);

		JMenu viewMenu = new JMenu(GRFCommandNameList.VIEW_NAME_VIEW);
		addItem(viewMenu, GRFCommandNameList.VIEW_NAME_PROPERTY, GRFCommandNameList.CMD_NAME_PROPERTY);
		JMenu lookMenu = new JMenu(RESOURCE_BUNDLE.getString("VIEW_NAME_LOOK_AND_FEEL"));
		// One item per key of DorvoRia.lookNFeels, in the order keys() yields them; the label is
		// also the action command, so setLookAndFeel receives the label text.
		for(Enumeration e = DorvoRia.lookNFeels.keys(); e.hasMoreElements(); )
		{
			JMenuItem item = new JMenuItem((String)e.nextElement());
			item.addActionListener(evt -> frame.setLookAndFeel(evt.getActionCommand()));
			lookMenu.add(item);
		}
		viewMenu.add(lookMenu);

		JMenu helpMenu = new JMenu(RESOURCE_BUNDLE.getString("VIEW_NAME_HELP"));
		addItem(helpMenu, RESOURCE_BUNDLE.getString("MSG_TEXT_REGISTER_TITLE"), CMD_NAME_REGISTER);
		addItem(helpMenu, RESOURCE_BUNDLE.getString("MSG_TEXT_ABOUT_TITLE"), CMD_NAME_ABOUT);

		JMenuBar menuBar = new JMenuBar();
		menuBar.add(fileMenu);
		menuBar.add(viewMenu);
		menuBar.add(helpMenu);
		return menuBar;
	}

	/**
	 * Routes the item to actionPerformed through its action command rather than through its label.
	 */
	private void addItem(JMenu menu, String label, String command)
	{
		JMenuItem item = new JMenuItem(label);
		item.setActionCommand(command);
		item.addActionListener(this);
		menu.add(item);
	}

	/**
	 * Commands not matched below are ignored.
	 */
	public void actionPerformed(ActionEvent e)
	{
		String cmd = e.getActionCommand();
		if(cmd.equals(CMD_NAME_NEW))
		{
			// Runs before the wizard opens, so a pending change can still be saved.
			saveIfModified();
			new ChartWizard(frame, this, TITLE_PREFIX);
		}
		else if(cmd.equals(CMD_NAME_OPEN))
		{
			saveIfModified();
			// Null means the dialog was cancelled, and then nothing is opened.
			File file = chooseFile(false, new String[] {CHART_EXTENSION}, RESOURCE_BUNDLE.getString("MSG_TEXT_CHART_FILES"));
			if(file != null)
				readGraph(file);
		}
		else if(cmd.equals(GRFCommandNameList.CMD_NAME_SAVE))
			saveGraph(false);
		else if(cmd.equals(GRFCommandNameList.CMD_NAME_SAVEAS))
			saveGraph(true);
		else if(cmd.equals(GRFCommandNameList.CMD_NAME_FILE_BMP))
			exportImage(false);
		else if(cmd.equals(CMD_NAME_FILE_JPEG))
			exportImage(true);
		else if(cmd.equals(GRFCommandNameList.CMD_NAME_PROPERTY))
			showProperties();
		else if(cmd.equals(CMD_NAME_REGISTER))
			new RegisterDialog(frame).setVisible(true);
		else if(cmd.equals(CMD_NAME_ABOUT))
			new AboutDialog(frame).setVisible(true);
		else if(cmd.equals(CMD_NAME_EXIT))
			exitProgram();
	}

	/**
	 * Reads the kept key back through the checker; no kept key means unregistered.
	 */
	public static boolean isValidKey()
	{
		// Any IOException, including a missing key file, counts as unregistered. The key is
		// trimmed so a trailing line break is not part of it, and it is set on the shared static
		// checker.
		try
		{
			c10.setRegistrationKey(new String(Files.readAllBytes(keyFile.toPath()), "UTF-8").trim());
		}
		catch(IOException ex)
		{
			return false;
		}
		return c10.isRegistrationValid();
	}

	public static void writeKey(String key)
	{
		try
		{
			// Replaces any kept key; a failed write is only logged and the caller is not told.
			Files.write(keyFile.toPath(), key.getBytes("UTF-8"));
		}
		catch(IOException ex)
		{
			ErrorLog.printError(ex);
		}
	}

	public void setGraphEx(GraphEx graphEx)
	{
		// A chart passed without a flag is treated as modified.
		setGraphEx(graphEx, true);
	}

	/**
	 * Shows a chart from the wizard as a new chart named "Name1", "Name2"... bModified tells
	 * whether it must be offered for saving: one built from scratch is, an unchanged copy of a
	 * template is not.
	 */
	public void setGraphEx(GraphEx graphEx, boolean bModified)
	{
		GraphHandler handler = new GraphHandler(graphEx);
		// NEW status makes a later Save ask for a file instead of writing to a path.
		handler.setGraphStatus(GraphHandler.NEW);
		handler.setGraphName("Name");
		handler.setGraphModified(bModified);
		showGraph(handler);
	}

	private void showGraph(GraphHandler handler)
	{
		// The old chart is taken off the panel before the new one is added.
		if(graphHandler != null)
			graphPanel.remove(graphHandler.getGraphEx());
		graphHandler = handler;
		GraphEx graphEx = handler.getGraphEx();
		// the chart gets the internal key only when the program is registered
		if(isValidKey())
			graphEx.getGraph().setInternalLicenseKey("@oH:wwyyFB.8HOWQTOcjQKQKcfVbiUYVJVJQYSVQUbSMSMehhOz");
		// GraphEx places its graph only through a layout, as the wizard's previews do
		graphEx.setLayout(new BorderLayout(0,0));
		// The graph is added to GraphEx on every show, after the layout is set.
		graphEx.add(graphEx.getGraph(), BorderLayout.CENTER);
		graphPanel.add(graphEx, BorderLayout.CENTER);
		// Changing children of a visible panel needs revalidate for layout and repaint for
		// drawing.
		graphPanel.revalidate();
		graphPanel.repaint();
		frame.setTitle(TITLE_PREFIX + " - " + handler.getGraphName());
	}

	/**
	 * Opens a chart file; a file that holds no chart leaves the current chart in place.
	 */
	void readGraph(File file)
	{
		// Null means the file held no chart; the current chart stays and the file name is
		// reported.
		GraphPanel graph = GraphEx.loadFromXML(file);
		if(graph == null)
		{
			showMessageBox(MessageFormat.format(RESOURCE_BUNDLE.getString("MSG_TEXT_CHART_NOT_OPENED"), file.getName()));
			return;
		}
		GraphEx graphEx = new GraphEx();
		graphEx.setGraph(graph);
		GraphHandler handler = new GraphHandler(graphEx);
		handler.setGraphStatus(GraphHandler.OPEN);
		handler.setGraphName(TemplateStylePanel.getFileName(file.getName()));
		handler.setGraphPath(file.getPath());
		showGraph(handler);
	}

	/**
	 * A new chart, and every Save As, asks for the file; an opened or saved chart is written back
	 * to its path.
	 */
	private void saveGraph(boolean bSaveAs)
	{
		// With no chart there is nothing to save.
		if(graphHandler == null)
			return;
		File file;
		// Only an OPEN chart is written back in place; a NEW one asks for a file even on plain
		// Save.
		if(!bSaveAs && graphHandler.getGraphStatus() == GraphHandler.OPEN)
			file = new File(graphHandler.getGraphPath());
		else
			file = chooseFile(true, new String[] {CHART_EXTENSION}, RESOURCE_BUNDLE.getString("MSG_TEXT_CHART_FILES"));
		if(file != null)
			writeGraph(file);
	}

	void writeGraph(File file)
	{
		// Setting OPEN and the path lets the next Save write here without asking.
		graphHandler.getGraphEx().getGraph().writeToXML(file);
		graphHandler.setGraphStatus(GraphHandler.OPEN);
		graphHandler.setGraphName(TemplateStylePanel.getFileName(file.getName()));
		graphHandler.setGraphPath(file.getPath());
		graphHandler.setGraphModified(false);
		frame.setTitle(TITLE_PREFIX + " - " + graphHandler.getGraphName());
	}

	private void saveIfModified()
	{
		// Only yes saves; no or a closed box goes on without saving, and a cancelled file choice
		// also loses the change.
		if(graphHandler != null && graphHandler.isGraphModified()
				&& showYesNoMessageBox(MessageFormat.format(RESOURCE_BUNDLE.getString("MSG_TEXT_SAVE_CHANGES"), graphHandler.getGraphName())) == JOptionPane.YES_OPTION)
			saveGraph(false);
	}

	private void exportImage(boolean bJpeg)
	{
		if(graphHandler == null)
			return;
		// Each format has its own single extension, which the chooser appends when missing.
		File file = bJpeg ? chooseFile(true, new String[] {"jpg"}, RESOURCE_BUNDLE.getString("VIEW_NAME_FILE_JPEG"))
				: chooseFile(true, new String[] {"bmp"}, GRFCommandNameList.VIEW_NAME_FILE_BMP);
		if(file == null)
			return;
		GraphPanel graph = graphHandler.getGraphEx().getGraph();
		try
		{
			// The stream is closed in finally even when the image write throws; the IOException is
			// logged only.
			OutputStream out = new FileOutputStream(file);
			try
			{
				if(bJpeg)
					graph.saveAsImageJPEG(out);
				else
					graph.saveAsImageBMP(out);
			}
			finally
			{
				out.close();
			}
		}
		catch(IOException ex)
		{
			ErrorLog.printError(ex);
		}
	}

	/**
	 * Any property the dialog changes, or a new chart type, marks the chart modified.
	 */
	private void showProperties()
	{
		if(graphHandler == null)
			return;
		GraphEx graphEx = graphHandler.getGraphEx();
		GraphPanel graph = graphEx.getGraph();
		// Listens only while the dialog call runs: it is removed as soon as the CustomizerDialog
		// constructor returns.
		PropertyChangeListener listener = evt -> graphHandler.setGraphModified(true);
		graph.addPropertyChangeListener(listener);
		GraphExCustomizer customizer = new GraphExCustomizer();
		customizer.setObject(graphEx);
		new CustomizerDialog(frame, customizer, graphEx);
		graph.removePropertyChangeListener(listener);
		// A new chart type swaps the GraphPanel held by graphEx, which the listener on the old
		// panel cannot report, so identity is compared.
		if(graphEx.getGraph() != graph)
			graphHandler.setGraphModified(true);
	}

	private void exitProgram()
	{
		// Offers to save first; System.exit then ends the whole program whatever the answer.
		saveIfModified();
		frame.dispose();
		System.exit(0);
	}

	private File chooseFile(boolean bSave, String[] exts, String description)
	{
		// A new chooser each call. Its getSelectedFile already adds a missing extension, e.g.
		// "report" with {"ejxml"} gives "report.ejxml".
		JFileChooser chooser = new ExtensionFileChooser(this, RESOURCE_BUNDLE.getString("MSG_TEXT_INVALID_FILE_NAME"), exts);
		chooser.setFileFilter(new ExtFileFilter(exts, description));
		int result = bSave ? chooser.showSaveDialog(frame) : chooser.showOpenDialog(frame);
		return result == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
	}

	/**
	 * The extension after the last dot, lower-cased, or null when the name has none.
	 */
	public String getExtension(File file)
	{
		String name = file.getName();
		// "Chart.EJXML" gives i=5 and "ejxml"; ".ejxml" (i=0) and "chart." (dot last) both give
		// null.
		int i = name.lastIndexOf('.');
		if(i > 0 && i < name.length() - 1)
			return name.substring(i + 1).toLowerCase();
		return null;
	}

	public void showMessageBox(String text)
	{
		// Null or empty text shows nothing.
		if(text == null || text.equals(""))
			return;
		JOptionPane.showMessageDialog(this, text, TITLE_PREFIX, JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * @return 0 for yes
	 */
	public int showYesNoMessageBox(String text)
	{
		// YES_OPTION is 0, NO_OPTION 1, and closing the box gives CLOSED_OPTION, -1.
		return JOptionPane.showConfirmDialog(this, text, TITLE_PREFIX, JOptionPane.YES_NO_OPTION);
	}

	public void windowClosing(WindowEvent e)
	{
		// Closing the window takes the same path as the Exit command.
		exitProgram();
	}

	/**
	 * The other window events need no action.
	 */
	public void windowOpened(WindowEvent e) {}

	public void windowClosed(WindowEvent e) {}

	public void windowIconified(WindowEvent e) {}

	public void windowDeiconified(WindowEvent e) {}

	public void windowActivated(WindowEvent e) {}

	public void windowDeactivated(WindowEvent e) {}

	/**
	 * Tool bar with the most used commands; a tip shows in the frame's status bar.
	 */
	static class CommandBar extends FrameToolBar
	{
		static final long serialVersionUID = -6280314157210946771L;

		CommandBar(ActionListener listener)
		{
			// No item listener is passed; the buttons only use actions.
			CreateButton(listener, null);
		}

		public void CreateButton(ActionListener eventActionListener, ItemListener eventItemListner)
		{
			// Same command strings as the menu, so both reach the same branches of
			// actionPerformed.
			addButton(RESOURCE_BUNDLE.getString("VIEW_NAME_NEW"), CMD_NAME_NEW, eventActionListener);
			addButton(RESOURCE_BUNDLE.getString("VIEW_NAME_OPEN"), CMD_NAME_OPEN, eventActionListener);
			addButton(GRFCommandNameList.VIEW_NAME_SAVE, GRFCommandNameList.CMD_NAME_SAVE, eventActionListener);
			addButton(GRFCommandNameList.VIEW_NAME_PROPERTY, GRFCommandNameList.CMD_NAME_PROPERTY, eventActionListener);
		}

		private void addButton(String label, String command, ActionListener listener)
		{
			ImageButton button = new ImageButton(label);
			button.setActionCommand(command);
			button.addActionListener(listener);
			button.setVisibleToolTip(true);
			add(button);
		}
	}
}
