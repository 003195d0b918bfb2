/*
 * Tests for the application's chart container, file chooser, splash screen and tool bar.
 * container() builds a GraphContainer whose message boxes record their text in messages and answer
 * yes/no prompts with the answer field instead of showing dialogs. The tests save and reopen a
 * chart file, drive ExtensionFileChooser through save and open approvals, wait for the splash logo
 * to load and draw its status text, and hover a tool bar button to see its tip in the status bar.
 */
package com.dorvoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cydevia.editors.ExtFileFilter;
import com.cydevia.graphx.GraphEx;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.toolbar.ImageButton;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GraphContainerTest
{
	/**
	 * Each test gets a fresh temporary folder, which is removed afterwards.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * This holds the text of every message box in order; the tests count the entries and read them
	 * by index.
	 */
	private final List<String> messages = new ArrayList<String>();
	/**
	 * Every yes/no prompt returns this value; the chooser test sets it to 1, which leaves an
	 * existing file unreplaced.
	 */
	private int answer = 0;

	/** The container with its message boxes answered here instead of on screen. */
	private GraphContainer container()
	{
		return new GraphContainer(new DorvoRia("test"))
		{
			public void showMessageBox(String text) { messages.add(text); }
			public int showYesNoMessageBox(String text) { messages.add(text); return answer; }
		};
	}

	@Test
	public void savedChartOpensAgainWithItsSettings() throws Exception
	{
		GraphContainer container = container();
		GraphEx graphEx = new GraphEx();
		graphEx.setGraphSubType(GraphEx.GRAPH_SUBTYPES[2]);
		graphEx.getGraph().setGraphTitle("Round trip");
		container.setGraphEx(graphEx);
		// A chart that has just been set in counts as new and modified until it is written.
		assertTrue(container.graphHandler.isGraphModified());
		assertEquals(GraphHandler.NEW, container.graphHandler.getGraphStatus());

		File file = new File(tmp.getRoot(), "sales.ejxml");
		// Writing clears the modified flag and names the chart after the file, without its
		// extension.
		container.writeGraph(file);
		assertFalse(container.graphHandler.isGraphModified());
		assertEquals("sales", container.graphHandler.getGraphName());

		// Reading sets the status to OPEN and the path to the file's path.
		container.readGraph(file);
		GraphPanel graph = container.graphHandler.getGraphEx().getGraph();
		assertEquals(GraphEx.GRAPH_SUBTYPES[2], graph.getGraphType());
		assertEquals("Round trip", graph.getGraphTitle());
		assertEquals(GraphHandler.OPEN, container.graphHandler.getGraphStatus());
		assertEquals(file.getPath(), container.graphHandler.getGraphPath());

		// a file that holds no chart is reported and the chart shown stays
		GraphHandler shown = container.graphHandler;
		File text = tmp.newFile("notes.txt");
		container.readGraph(text);
		assertSame(shown, container.graphHandler);
		// The failed read adds exactly one message.
		assertEquals(1, messages.size());
	}

	@Test
	public void chooserAddsTheExtensionOnSaveAndRefusesOthersOnOpen() throws Exception
	{
		// "bad name" is the message that the chooser shows when it refuses a selection on open.
		ExtensionFileChooser chooser = new ExtensionFileChooser(container(), "bad name", new String[] {"ejxml"});
		final List<String> approved = new ArrayList<String>();
		chooser.addActionListener(e -> approved.add(e.getActionCommand()));
		chooser.setDialogType(JFileChooser.SAVE_DIALOG);

		// through the chart filter a missing or other extension gets ".ejxml", a listed one stays
		chooser.setFileFilter(new ExtFileFilter(new String[] {"ejxml"}));
		chooser.setSelectedFile(new File(tmp.getRoot(), "plot.txt"));
		// plot.txt gets .ejxml appended, while plot.EJXML keeps its name, so the extension check
		// ignores case.
		assertEquals("plot.txt.ejxml", chooser.getSelectedFile().getName());
		chooser.setSelectedFile(new File(tmp.getRoot(), "plot.EJXML"));
		assertEquals("plot.EJXML", chooser.getSelectedFile().getName());

		// under "all files" the name approved is the one with the extension
		chooser.setFileFilter(chooser.getAcceptAllFileFilter());
		chooser.setSelectedFile(new File(tmp.getRoot(), "plot"));
		chooser.approveSelection();
		assertEquals("plot.ejxml", chooser.getSelectedFile().getName());
		// Approving under all files fires one action, with the extension already added.
		assertEquals(1, approved.size());

		// an existing file is replaced only on yes
		tmp.newFile("old.ejxml");
		answer = 1;
		chooser.setSelectedFile(new File(tmp.getRoot(), "old"));
		chooser.approveSelection();
		// An answer of 1 leaves the file alone: no new approval, and one prompt, the overwrite
		// question.
		assertEquals(1, approved.size());
		assertEquals(1, messages.size());

		chooser.setDialogType(JFileChooser.OPEN_DIALOG);
		chooser.setSelectedFile(new File(tmp.getRoot(), "plot.txt"));
		chooser.approveSelection();
		assertEquals(1, approved.size());
		// The .txt file is refused on open, and the message recorded second is the one passed to
		// the constructor.
		assertEquals("bad name", messages.get(1));
	}

	@Test
	public void splashShowsItsStatusTextOverTheLogo() throws Exception
	{
		BufferedImage logo = new BufferedImage(300, 100, BufferedImage.TYPE_INT_RGB);
		Graphics g = logo.getGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, 300, 100);
		File file = tmp.newFile("logo.png");
		ImageIO.write(logo, "png", file);
		LogoScreen splash = new LogoScreen(file.toURI().toURL());
		splash.setStatus("Loading charts");

		// the logo loads on its own thread; once it has, the text is drawn in the label's place
		// (the splash closes itself a few seconds later)
		BufferedImage shown = new BufferedImage(300, 100, BufferedImage.TYPE_INT_RGB);
		int text = 0;
		// The loop polls every 50 ms for up to 20 seconds until it finds text pixels.
		for(long end = System.currentTimeMillis() + 20000; text == 0 && System.currentTimeMillis() < end; Thread.sleep(50))
		{
			splash.paint(shown.getGraphics());
			// A white bottom-right corner marks a frame in which the white logo has been drawn;
			// only then are non-white pixels counted as text.
			for(int x = 0; x < 300 && shown.getRGB(299, 99) == Color.white.getRGB(); x++)
				for(int y = 0; y < 100; y++)
					if(shown.getRGB(x, y) != Color.white.getRGB())
						text++;
		}
		assertTrue(text > 0);
	}

	@Test
	public void toolBarButtonShowsItsTipInTheStatusBar()
	{
		final List<String> status = new ArrayList<String>();
		DorvoRia frame = new DorvoRia("test")
		{
			public void showStatus(String str) { status.add(str); }
		};
		// The first component of the content pane holds the tool bar, whose first button is New.
		Container container = (Container) frame.getContentPane().getComponent(0);
		ImageButton newButton = (ImageButton) ((Container) container.getComponent(0)).getComponent(0);

		newButton.dispatchEvent(new MouseEvent(newButton, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false));
		newButton.dispatchEvent(new MouseEvent(newButton, MouseEvent.MOUSE_EXITED, 0, 0, 1, 1, 0, false));
		// Entering the button shows the New tip, and leaving it clears the status to an empty
		// string.
		assertEquals(List.of(GraphContainer.RESOURCE_BUNDLE.getString("VIEW_NAME_NEW"), ""), status);
	}
}
