/*
 * Tests GraphEx, the bean that holds one GraphPanel and switches it by graph type or sub-type. The
 * tests cover saving to and loading from .ejxml files, Java serialization, the customizers, and
 * the colour dialogs of each graph kind, which must leave the graph as it was when cancelled or
 * closed. data() supplies a header row and two data rows, populated() binds them to a graph, and
 * setFirstColor() and firstColor() reach the first series colour of line, pie or bar graphs.
 * combo() finds the graph type chooser in a customizer.
 */
package com.cydevia.graphx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cydevia.graphx.bar.BarGraph;
import com.cydevia.graphx.doughnut.DoughnutGraph;
import com.cydevia.graphx.doughnut.DoughnutGraphCustomizer;
import com.cydevia.graphx.line.LineGraph;
import com.cydevia.graphx.line.LineGraphRowInfo;
import com.cydevia.graphx.pie.PieGraph;
import com.cydevia.graphx.radar.RadarGraph;
import com.cydevia.graphx.surface.AreaGraph;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class GraphExTest {

	/**
	 * The first row holds the column names that the axis labels refer to. The two rows after it
	 * are data, all given as strings.
	 */
	static Vector data() {
		Vector data = new Vector();
		data.add(new Vector(Arrays.asList("Region", "Year", "Sales")));
		data.add(new Vector(Arrays.asList("North", "2001", "1200")));
		data.add(new Vector(Arrays.asList("South", "2002", "800")));
		return data;
	}

	/** The graph with data() read as Region, Year and Sales. */
	static <G extends GraphPanel> G populated(G g) {
		g.setGraphData(data());
		g.setSerialAxisLabel("Region");
		g.setItemAxisLabel("Year");
		g.setNumericalAxisLabel("Sales");
		// populateGraph returns false when a label names no column, so this assertion catches a
		// header mismatch at once.
		assertTrue(g.populateGraph());
		return g;
	}

	@Test
	public void everyTypeAndSubTypeSwitchesTheGraph() {
		// Each type starts from a fresh GraphEx so that no sub-type is carried over from an
		// earlier type.
		for (int type : GraphEx.GRAPH_TYPES) {
			GraphEx gx = new GraphEx();
			gx.setGraphType(type);
			assertEquals(type, gx.getGraphType());
			// a type's default sub-type is one of those listed for it
			assertTrue(type + ":" + gx.getGraphSubType(), GraphEx.getGraphSubTypes(type).contains(gx.getGraphSubType()));
		}
		GraphEx gx = new GraphEx();
		// A single GraphEx is reused here, so each sub-type must also reset the basic type that
		// getBasicGraphType derives from its code.
		for (int code : GraphEx.GRAPH_SUBTYPES) {
			gx.setGraphSubType(code);
			assertEquals(code, gx.getGraphSubType());
			assertEquals(GraphEx.getBasicGraphType(code), gx.getGraphType());
		}
	}

	@Test
	public void aNewGraphTakesTheOldOnesPlace() {
		GraphEx gx = new GraphEx();
		GraphPanel old = gx.getGraph();
		gx.setGraph(new PieGraph());
		// The replaced panel is removed from the component tree, so it has no parent afterwards.
		assertNull(old.getParent());
	}

	@Test
	public void savedChartLoadsBackWithTypeDataAndColours() throws Exception {
		// Each sub-type code here gives a graph that setFirstColor can handle: a line, pie or bar
		// graph.
		for (int code : new int[] { 2, 4, 6 }) {
			GraphEx gx = new GraphEx();
			gx.setGraphSubType(code);
			GraphPanel g = gx.getGraph();
			g.setGraphData(data());
			g.setSerialAxisLabel("Region");
			g.setItemAxisLabel("Year");
			g.setNumericalAxisLabel("Sales");
			// With the data embedded, the file carries the rows themselves, so the loaded graph's
			// data can equal data().
			g.setGraphDataEmbeded(true);
			assertTrue(g.populateGraph());
			setFirstColor(g, Color.magenta);
			// The .ejxml suffix matters, because loadFromXML returns null for a file without it
			// (see chartFileWithoutExtensionIsNotOpened).
			File f = File.createTempFile("chart", ".ejxml");
			f.deleteOnExit();
			g.writeToXML(f);

			// The static loader decides the panel class from the file, so the class is compared
			// with the one that was saved.
			GraphPanel back = GraphEx.loadFromXML(f);
			assertEquals(g.getClass(), back.getClass());
			assertEquals(code, back.getGraphType());
			assertEquals(data(), back.getGraphData());
			if (back instanceof BarGraph) // it draws the saved rows, not the sample data
				assertEquals(Arrays.asList("North", "South"), ((BarGraph) back).m_XLabelList);
			assertEquals("Sales", back.getNumericalAxisLabel());
			assertEquals(Color.magenta, firstColor(back));
		}
	}

	@Test
	public void newChartBeanSerializesAndReadsBack() throws Exception {
		GraphEx gx = new GraphEx(); // its band name was never set
		gx.setGraphType(GraphEx.PIE_GRAPH);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Serialization is done fully in memory; reading the bytes back must give a GraphEx of the
		// same type.
		new ObjectOutputStream(bytes).writeObject(gx);
		GraphEx back = (GraphEx) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals(GraphEx.PIE_GRAPH, back.getGraphType());
	}

	@Test
	public void savedChartKeepsSplitCellTextAndBoldItalicFont() throws Exception {
		GraphEx gx = new GraphEx();
		GraphPanel g = gx.getGraph();
		Vector data = data();
		((Vector) data.get(1)).set(0, "R&D");
		g.setGraphData(data);
		g.setGraphDataEmbeded(true);
		// Bold and italic are OR-ed together, so the loaded style must keep both bits.
		g.setGraphTitleFont(new Font("Dialog", Font.BOLD | Font.ITALIC, 14));
		File f = File.createTempFile("chart", ".ejxml");
		f.deleteOnExit();
		g.writeToXML(f);

		GraphPanel back = GraphEx.loadFromXML(f);
		assertEquals(data, back.getGraphData());
		assertEquals(Font.BOLD | Font.ITALIC, back.getGraphTitleFont().getStyle());
	}

	@Test
	public void chartFileWithoutExtensionIsNotOpened() throws Exception {
		File f = File.createTempFile("chart", "");
		f.deleteOnExit();
		// A chart is written to a valid .ejxml sibling file and then renamed to the name without
		// an extension. The content is therefore a good chart, and only the name decides the
		// outcome.
		new GraphEx().getGraph().writeToXML(new File(f.getPath() + ".ejxml"));
		new File(f.getPath() + ".ejxml").renameTo(f);
		assertNull(GraphEx.loadFromXML(f));
	}

	/**
	 * Line graphs keep their colours in the rows of their line properties, and pie graphs in their
	 * pie colours. Any other graph is cast to BarGraph, so passing a different class throws
	 * ClassCastException.
	 */
	static void setFirstColor(GraphPanel g, Color c) {
		if (g instanceof LineGraph)
			((LineGraphRowInfo) ((LineGraph) g).getLineProperties().getLineProperties().get(0)).setLineColor(c);
		else
			((RowInfo) (g instanceof PieGraph ? ((PieGraph) g).getPieColors() : ((BarGraph) g).getBarColors()).get(0)).setColor(c);
	}

	/**
	 * Reads the same first row that setFirstColor writes, using the same three-way choice of graph
	 * class.
	 */
	static Color firstColor(GraphPanel g) {
		if (g instanceof LineGraph)
			return ((LineGraphRowInfo) ((LineGraph) g).getLineProperties().getLineProperties().get(0)).getLineColor();
		return ((RowInfo) (g instanceof PieGraph ? ((PieGraph) g).getPieColors() : ((BarGraph) g).getBarColors()).get(0)).getColor();
	}

	@Test
	public void customizerSwitchesTypeAndAppliesATitle() {
		GraphEx gx = new GraphEx();
		GraphPanel bar = gx.getGraph();
		GraphExCustomizer customizer = new GraphExCustomizer();
		customizer.setObject(gx);
		// The combo's indexes are used as graph type codes, so selecting index PIE_GRAPH picks the
		// pie type. Selecting it replaces the GraphEx's graph object.
		combo(customizer).setSelectedIndex(GraphEx.PIE_GRAPH);
		assertNotSame(bar, gx.getGraph());
		assertEquals(GraphEx.PIE_GRAPH, gx.getGraphType());

		((GraphCustomizer) customizer).titlePanel.nameStringTextField.setText("Sales by region");
		((GraphCustomizer) customizer).titlePanel.nameStringTextField.postActionEvent();
		// apply() returns true when it has written the pending changes to the graph.
		assertTrue(customizer.apply());
		assertEquals("Sales by region", gx.getGraph().getGraphTitle());
	}

	@Test
	public void standAloneCustomizerEditsTheBarPageWithItsOwnApplyButton() {
		GraphEx gx = new GraphEx();
		populated(gx.getGraph());
		GraphExCustomizer customizer = new GraphExCustomizer();
		customizer.setObject(gx);
		// the graph's own page is among the tabs, and with no dialog around the customizer its
		// own Apply button takes the change
		assertTrue(SwingUtilities.isDescendingFrom(customizer.barPanel, customizer));
		customizer.barPanel.barGapTextField.setText("40");
		customizer.barPanel.barGapTextField.postActionEvent();
		// Pressing OK applies the bar page, so the 40% gap reaches the BarGraph.
		customizer.okButton.doClick();
		assertEquals(40, ((BarGraph) gx.getGraph()).getBarGapInPercent());
	}

	/**
	 * Picks the JComboBox whose item count equals GraphEx.GRAPH_TYPES.length, searching depth
	 * first. Like table(), it calls itself a second time on the child where the search succeeded.
	 */
	static JComboBox combo(Container c) {
		for (Component k : c.getComponents()) {
			if (k instanceof JComboBox && ((JComboBox) k).getItemCount() == GraphEx.GRAPH_TYPES.length)
				return (JComboBox) k;
			if (k instanceof Container && combo((Container) k) != null)
				return combo((Container) k);
		}
		return null;
	}

	/** Picks a line colour in the line dialog the panel opens, presses Cancel, then applies the panel. */
	@Test(timeout = 30000)
	public void cancelledLineColourLeavesTheGraphAsItWas() throws Exception {
		LineGraph g = populated(new LineGraph());
		Color before = firstColor(g);
		// The picked colour always differs from the current one, so a colour that got through
		// would fail the final assertion.
		Color picked = Color.magenta.equals(before) ? Color.cyan : Color.magenta;
		LineProperties panel = new LineProperties(null, g, g.getLineProperties());
		panel.initComponents();
		// The click runs later on the event thread, which leaves this thread free to poll for the
		// dialog that the click shows.
		SwingUtilities.invokeLater(panel.linesPropertiesB::doClick);
		LineProperties.LinePropertyDialog dialog = null;
		// Polls every 50 ms until a showing LinePropertyDialog is found. The 30-second timeout
		// ends the test if none ever appears.
		while (dialog == null) {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof LineProperties.LinePropertyDialog)
					dialog = (LineProperties.LinePropertyDialog) w;
			Thread.sleep(50);
		}
		LineProperties.LinePropertyDialog shown = dialog;
		// The dialog is changed and cancelled on the event thread, and this thread waits until
		// that is done.
		SwingUtilities.invokeAndWait(() -> {
			shown.lineColorB.setColor(picked);
			// The dialog is told about the colour change just as the colour button's property
			// event would tell it.
			shown.propertyChange(new PropertyChangeEvent(shown.lineColorB, "color", before, picked));
			shown.cancelButton.doClick();
		});
		// Lets any events posted by the cancel run before the panel is applied.
		OffScreen.settle();
		// Applying the panel must not carry the colour that was cancelled into the graph.
		panel.okClicked();
		assertEquals(before, firstColor(g));
	}

	@Test
	public void cancelledSliceColourIsPutBack() {
		DoughnutGraph g = populated(new DoughnutGraph());
		Color before = ((RowInfo) g.getDonutColors().get(0)).getColor();
		DoughnutGraphCustomizer customizer = new DoughnutGraphCustomizer();
		customizer.setObject(g);
		// The dialog is built on the customizer's doughnut page and has no owner frame.
		DoughnutProperties.DoughnutColor dialog = new DoughnutProperties.DoughnutColor(customizer.doughtnutPanel, (Frame) null);
		Color picked = Color.magenta.equals(before) ? Color.cyan : Color.magenta;
		dialog.CButton.setColor(picked);
		dialog.propertyChange(new PropertyChangeEvent(dialog.CButton, "Color", before, picked));
		dialog.cancelButton.doClick();
		// Cancel does not count as OK, and the slice colour goes back to the value it had before.
		assertFalse(dialog.isOkClicked());
		assertEquals(before, ((RowInfo) g.getDonutColors().get(0)).getColor());
	}

	@Test
	public void cancelledPieColourLeavesTheGraphAsItWas() {
		GraphEx gx = new GraphEx();
		gx.setGraphType(GraphEx.PIE_GRAPH);
		PieGraph g = populated((PieGraph) gx.getGraph());
		Color before = firstColor(g);
		PieProperties panel = new PieProperties(null, g, g.getPieProperties());
		panel.initComponents();
		// The colour dialog is made directly on the initialized pie page, without going through
		// the page's button.
		PieProperties.PieColor dialog = new PieProperties.PieColor(panel, (Frame) null);
		dialog.pieCButton.setColor(Color.magenta);
		dialog.propertyChange(new PropertyChangeEvent(dialog.pieCButton, "color", before, Color.magenta));
		dialog.cancelButton.doClick();
		assertEquals(before, firstColor(g));
		assertFalse(dialog.isOkClicked());
	}

	@Test
	public void cancelledBarColourLeavesTheGraphAsItWas() {
		BarGraph g = populated((BarGraph) new GraphEx().getGraph());
		Color before = firstColor(g);
		BarProperties panel = new BarProperties(null, g, g.getBarProperties());
		panel.initComponents();
		BarProperties.BarColor dialog = new BarProperties.BarColor(panel, (Frame) null);
		Color picked = Color.magenta.equals(before) ? Color.cyan : Color.magenta;
		dialog.barCButton.setColor(picked);
		dialog.propertyChange(new PropertyChangeEvent(dialog.barCButton, "color", before, picked));
		dialog.cancelButton.doClick();
		assertEquals(before, firstColor(g));
		assertFalse(dialog.isOkClicked());
		// closed from its title bar, not by OK
		dialog = new BarProperties.BarColor(panel, (Frame) null);
		dialog.barCButton.setColor(picked);
		dialog.propertyChange(new PropertyChangeEvent(dialog.barCButton, "color", before, picked));
		// Dispatching WINDOW_CLOSING stands in for closing the dialog from its title bar.
		dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
		assertEquals(before, firstColor(g));
	}

	@Test
	public void cancelledRadarAndAreaColoursLeaveTheGraphAsItWas() {
		RadarGraph radar = populated(new RadarGraph());
		Color before = ((RowInfo) radar.getRadarColors().get(0)).getColor();
		Color picked = Color.magenta.equals(before) ? Color.cyan : Color.magenta;
		RadarProperties radarPanel = new RadarProperties(null, radar, radar.getRadarProperties());
		radarPanel.initComponents();
		RadarProperties.RadarColor radarDialog = new RadarProperties.RadarColor(radarPanel, (Frame) null);
		radarDialog.radarCButton.setColor(picked);
		radarDialog.propertyChange(new PropertyChangeEvent(radarDialog.radarCButton, "color", before, picked));
		radarDialog.cancelButton.doClick();
		assertFalse(radarDialog.isOkClicked());
		assertEquals(before, ((RowInfo) radar.getRadarColors().get(0)).getColor());
		// closed from its title bar, not by OK
		radarDialog = new RadarProperties.RadarColor(radarPanel, (Frame) null);
		radarDialog.radarCButton.setColor(picked);
		radarDialog.propertyChange(new PropertyChangeEvent(radarDialog.radarCButton, "color", before, picked));
		radarDialog.dispatchEvent(new WindowEvent(radarDialog, WindowEvent.WINDOW_CLOSING));
		assertEquals(before, ((RowInfo) radar.getRadarColors().get(0)).getColor());

		AreaGraph area = populated(new AreaGraph());
		before = ((RowInfo) area.getAreaColors().get(0)).getColor();
		picked = Color.magenta.equals(before) ? Color.cyan : Color.magenta;
		AreaProperties areaPanel = new AreaProperties(null, area, area.getAreaProperties());
		areaPanel.initComponents();
		AreaProperties.AreaColor areaDialog = new AreaProperties.AreaColor(areaPanel, (Frame) null);
		areaDialog.areaCButton.setColor(picked);
		areaDialog.propertyChange(new PropertyChangeEvent(areaDialog.areaCButton, "color", before, picked));
		areaDialog.cancelButton.doClick();
		assertFalse(areaDialog.isOkClicked());
		assertEquals(before, ((RowInfo) area.getAreaColors().get(0)).getColor());
		// A fresh area dialog is closed from its title bar, as was done for the radar dialog
		// above.
		areaDialog = new AreaProperties.AreaColor(areaPanel, (Frame) null);
		areaDialog.areaCButton.setColor(picked);
		areaDialog.propertyChange(new PropertyChangeEvent(areaDialog.areaCButton, "color", before, picked));
		areaDialog.dispatchEvent(new WindowEvent(areaDialog, WindowEvent.WINDOW_CLOSING));
		assertFalse(areaDialog.isOkClicked());
		assertEquals(before, ((RowInfo) area.getAreaColors().get(0)).getColor());
	}

	@Test
	public void radarDiameterSetBackToItsFirstValueIsApplied() {
		RadarGraph radar = populated(new RadarGraph());
		int first = radar.getRadarDiameter();
		RadarProperties radarPanel = new RadarProperties(null, radar, radar.getRadarProperties());
		radarPanel.initComponents();
		radarPanel.radarDiameterTF.setText(String.valueOf(first + 20));
		radarPanel.radarDiameterTF.postActionEvent();
		assertTrue(radarPanel.okClicked());
		assertEquals(first + 20, radar.getRadarDiameter());
		radarPanel.radarDiameterTF.setText(String.valueOf(first));
		radarPanel.radarDiameterTF.postActionEvent();
		radarPanel.okClicked();
		assertEquals(first, radar.getRadarDiameter());
	}

	@Test
	public void standAloneRadarAndAreaPanelsOfferNoTooltipButton() {
		RadarGraph radar = populated(new RadarGraph());
		// The fourth argument true builds a stand-alone page, which leaves its tooltip button
		// field null.
		assertNull(new RadarProperties(null, radar, radar.getRadarProperties(), true).radarTooltipButton);
		AreaGraph area = populated(new AreaGraph());
		assertNull(new AreaProperties(null, area, area.getAreaProperties(), true).areaTooltipButton);
	}
}
