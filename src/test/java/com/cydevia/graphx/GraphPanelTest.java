/*
 * Tests GraphPanel through a BarGraph. The areas covered are the layout of data into series and
 * item slots, duplicate rows, serialization without the database password, the licence check,
 * drill-down clicks, drag zoom, the XML output and image export. graph() builds a populated,
 * settled 400x300 chart that the tests share.
 */
package com.cydevia.graphx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cydevia.graphx.bar.BarGraph;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;

public class GraphPanelTest {

	/**
	 * North/2002 appears twice and South/2001 never appears, so the tests can see how rows are
	 * summed and how gaps are filled.
	 */
	static BarGraph graph() {
		Vector data = new Vector();
		data.add(new Vector(Arrays.asList("Region", "Year", "Sales")));
		data.add(new Vector(Arrays.asList("North", "2001", Double.valueOf(1200))));
		data.add(new Vector(Arrays.asList("South", "2002", Double.valueOf(800))));
		data.add(new Vector(Arrays.asList("North", "2002", Double.valueOf(3400))));
		data.add(new Vector(Arrays.asList("North", "2002", Double.valueOf(100))));
		BarGraph g = new BarGraph();
		g.setSize(400, 300);
		// The size is set and settled before the data is added, so the resize event cannot drop
		// the drawn state later, between a paint and its checks.
		OffScreen.settle();
		g.setGraphData(data);
		g.setSerialAxisLabel("Region");
		g.setItemAxisLabel("Year");
		g.setNumericalAxisLabel("Sales");
		assertTrue(g.populateGraph());
		return g;
	}

	@Test
	public void populateLaysOutOneSlotPerSeriesAndItem() {
		BarGraph g = graph();
		assertEquals(Arrays.asList("North", "South"), g.m_XLabelList);
		assertEquals(Arrays.asList("2001", "2002"), g.m_ZLabelList);
		// slot = series * items + item; rows with the same keys are summed, a pair never seen is 0
		assertEquals(Arrays.asList(1200.0, 3500.0, 0.0, 800.0), g.m_DataMatrix);
		g.setSerialAxisLabel("Missing");
		// A serial label that names no column makes populateGraph return false.
		assertEquals(false, g.populateGraph());
	}

	@Test
	public void minimumOfPositiveValuesIsTheSmallestValue() {
		BarGraph g = graph();
		g.setComputationType(7);
		// With computation type 7, the two North/2002 rows give 100, the smaller of 3400 and 100.
		// All other slots are unchanged.
		assertEquals(Arrays.asList(1200.0, 100.0, 0.0, 800.0), g.m_DataMatrix);
	}

	@Test
	public void panelLoadedFromADatabaseSavesNoPasswordAndReadsBack() throws Exception {
		BarGraph g = graph();
		// The data source is an in-memory H2 database, so no server is needed.
		g.setGraphDataURL("org.h2.Driver", "jdbc:h2:mem:panel", "sa", "pw-4711",
				"SELECT 'North' AS Region, 1200 AS Sales");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(g);
		// ISO-8859-1 maps each byte to one character, so this search checks the raw bytes for the
		// password.
		assertFalse(new String(bytes.toByteArray(), "ISO-8859-1").contains("pw-4711"));
		BarGraph back = (BarGraph) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals("Region", back.getSerialAxisLabel());
	}

	@Test
	public void madeUpKeyLeavesTheChartUnlicensed() {
		BarGraph g = graph();
		g.setLicenseKey("12CydeViaCharts-made-up-key");
		g.setBgImageFromPath("src/main/resources/com/dorvoria/images/graph.gif");
		assertTrue(!g.isLicenseKeyValid());
		// An invalid key leaves isLicenseKeyValid false, and the background image given by path is
		// not set.
		assertEquals(null, g.getBackgroundImage());
	}

	@Test
	public void leftClickOnABarDrillsDownToItsValue() {
		BarGraph g = graph();
		List<DrillDownDetail> events = OffScreen.clickUntilDrillDown(g);
		assertEquals(1, events.size());
		DrillDownDetail d = events.get(0);
		// There are two items, so the drilled value's slot is series index * 2 + item index, as
		// laid out by populateGraph.
		int slot = g.m_XLabelList.indexOf(d.getDrilledSeriesName()) * 2 + g.m_ZLabelList.indexOf(d.getDrilledItemName());
		assertEquals(g.m_DataMatrix.elementAt(slot), d.getDataValue());
	}

	@Test
	public void doZoomOnADragSelectionRaisesTheZoomFactorAndSetZoomResetsIt() {
		BarGraph g = graph();
		javax.swing.JFrame frame = new javax.swing.JFrame();
		frame.add(g);
		frame.setSize(400, 300);
		frame.setVisible(true);
		g.setZoomEnable(true);
		g.setZoomSelectionEnabled(true);
		drag(g, 100, 100, 200, 150);
		float first = g.getCurZoomFactor().getWidthZoomFactor();
		assertTrue(first > 1);
		// zoomed in, a selection half as wide as the view doubles the zoom already there
		java.awt.Rectangle view = g.getVisibleRect();
		drag(g, view.x + 10, view.y + 10, view.x + 10 + view.width / 2, view.y + 10 + view.height / 2);
		assertEquals(2 * first, g.getCurZoomFactor().getWidthZoomFactor(), 0.1);
		g.setZoom(new ZoomFactor(1.0f, 1.0f), null, true);
		// setZoom with a factor of 1 puts the width zoom back to exactly 1.
		assertEquals(1.0f, g.getCurZoomFactor().getWidthZoomFactor(), 0);
		frame.dispose();
	}

	/**
	 * Sends press, drag and release with button 1 to mark a selection, then doZoom applies it.
	 */
	private static void drag(GraphPanel g, int x1, int y1, int x2, int y2) {
		g.dispatchEvent(new MouseEvent(g, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_MASK, x1, y1, 1, false, MouseEvent.BUTTON1));
		g.dispatchEvent(new MouseEvent(g, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON1_MASK, x2, y2, 1, false, MouseEvent.BUTTON1));
		g.dispatchEvent(new MouseEvent(g, MouseEvent.MOUSE_RELEASED, 0, InputEvent.BUTTON1_MASK, x2, y2, 1, false, MouseEvent.BUTTON1));
		g.doZoom();
	}

	@Test
	public void writeToXMLWritesSettingsDataAndColoursAsHex() throws Exception {
		BarGraph g = graph();
		g.setGraphDataEmbeded(true);
		g.setGraphTitleBackground(new Color(153, 51, 153));
		File f = File.createTempFile("chart", ".ejxml");
		g.writeToXML(f);
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f).getDocumentElement();
		assertEquals("CydeViaGraph", root.getTagName());
		assertEquals("Year", ((Element) root.getElementsByTagName("GraphColomnLabels").item(0)).getAttribute("itemAxisLabel"));
		// One header row plus four data rows gives five row elements.
		assertEquals(5, root.getElementsByTagName("row").getLength());
		// RGB 153, 51, 153 is 0x99, 0x33, 0x99, which the writer stores as "#993399".
		assertEquals("#993399", ((Element) root.getElementsByTagName("TitleProperties").item(0)).getAttribute("graphTitleBackground"));
		assertTrue(f.delete());
	}

	@Test
	public void indentedWriterPutsTheEndTagAfterAnEmptyChildOnItsOwnLine() throws Exception {
		StringWriter out = new StringWriter();
		DataWriter dw = new DataWriter(out);
		// Four spaces per level, so the empty Graph element is indented by four.
		dw.setIndentStep(4);
		dw.startDocument();
		dw.startElement("CydeViaGraph");
		dw.emptyElement("Graph");
		dw.endElement("CydeViaGraph");
		dw.endDocument();
		assertTrue(out.toString(), out.toString().contains("<CydeViaGraph>\n    <Graph/>\n</CydeViaGraph>"));
	}

	@Test
	public void imagesExportWithoutBeingShown() throws Exception {
		BarGraph g = graph();
		ByteArrayOutputStream bmp = new ByteArrayOutputStream();
		g.saveAsImageBMP(bmp);
		// A BMP stream starts with the two bytes "BM".
		assertEquals("BM", new String(bmp.toByteArray(), 0, 2, "ISO-8859-1"));
		ByteArrayOutputStream jpg = new ByteArrayOutputStream();
		g.saveAsImageJPEG(jpg);
		// The JPEG bytes must decode back into an image with ImageIO, even though the chart was
		// never shown.
		assertNotNull(javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(jpg.toByteArray())));
	}
}
