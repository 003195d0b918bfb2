package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cydevia.data.dataviewer.jfc.graph.GraphExPanel;
import com.cydevia.data.dataviewer.jfc.graph.IGraphDataProvider;
import com.cydevia.graphx.GraphEx;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.OffScreen;
import com.cydevia.graphx.bar.BarGraph;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.event.MouseEvent;
import java.sql.Types;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

import org.junit.Test;

/**
 * The README's library example: a chart in a frame from the caller's own rows, and the data viewer
 * GraphExPanel over the caller's own IGraphDataProvider.
 */
public class LibraryExampleTest {

	static Vector rows() {
		Vector data = new Vector();
		data.add(new Vector(Arrays.asList("Region", "Year", "Sales"))); // row 0: column names
		data.add(new Vector(Arrays.asList("North", "2001", 1200.0)));
		data.add(new Vector(Arrays.asList("North", "2002", 3400.0)));
		data.add(new Vector(Arrays.asList("South", "2001", 2500.0)));
		data.add(new Vector(Arrays.asList("South", "2002", 800.0)));
		return data;
	}

	@Test
	public void chartInAFrame() {
		BarGraph chart = new BarGraph();
		chart.setGraphData(rows());
		chart.setSerialAxisLabel("Region");   // groups along the X axis
		chart.setItemAxisLabel("Year");       // one bar colour per year, named in the legend
		chart.setNumericalAxisLabel("Sales"); // bar height
		chart.populateGraph();

		JFrame frame = new JFrame("Sales");
		frame.add(chart);
		frame.setSize(500, 350);
		frame.setVisible(true);

		assertTrue(chart.isShowing());
		assertEquals(Arrays.asList(1200.0, 3400.0, 2500.0, 800.0), chart.m_DataMatrix);
		frame.dispose();
	}

	/** The caller's rows as the viewer asks for them: the chosen columns, filtered by each drill-down step. */
	static class SalesProvider implements IGraphDataProvider {
		Vector names = (Vector) rows().get(0);
		public Vector getRowColumnNames() { return new Vector(Arrays.asList("Region")); }
		public Vector getColColumnNames() { return new Vector(Arrays.asList("Year")); }
		public Vector getDataColumnNames() { return new Vector(Arrays.asList("Sales")); }
		public Vector getRow2ColumnNames() { return new Vector(); }
		public Vector getData2ColumnNames() { return new Vector(); }
		public Vector getColumnNames() { return names; }
		public Vector getGraphColumns() { return names; }
		public void setGraphColumns(Vector columns) { }
		public String[] getColumnsArray() { return (String[]) names.toArray(new String[0]); }
		public int getColumnIndex(String name) { return names.indexOf(name); }
		public int getColumnType(String name) { return getColumnType(getColumnIndex(name)); }
		public int getColumnType(int col) { return col == 2 ? Types.DOUBLE : Types.VARCHAR; }

		public Vector getData(Vector columns, Vector drillSteps) {
			Vector header = new Vector();
			for (Object group : columns)
				for (Object name : (Vector) group)
					if (name != null) header.add(name);
			Vector out = new Vector();
			out.add(header);
			rows: for (Object r : rows().subList(1, 5)) {
				Vector row = (Vector) r;
				for (Object step : drillSteps)
					for (int i = 0; i < ((Vector) step).size(); i += 2)
						if (!row.get(getColumnIndex((String) ((Vector) step).get(i))).equals(((Vector) step).get(i + 1))) continue rows;
				Vector picked = new Vector();
				for (Object name : header) picked.add(row.get(getColumnIndex((String) name)));
				out.add(picked);
			}
			return out;
		}
	}

	@Test
	public void viewerOverTheCallersProvider() throws Exception {
		GraphEx graphEx = new GraphEx();
		graphEx.setLayout(new BorderLayout());
		graphEx.add(graphEx.getGraph()); // laid out again under the BorderLayout
		GraphExPanel viewer = new GraphExPanel(new SalesProvider());
		viewer.setGraphPanel(new JScrollPane(graphEx));
		viewer.setData();
		viewer.drawGraph();

		JFrame frame = new JFrame("Sales viewer");
		frame.add(viewer);
		frame.setSize(600, 450);
		// Swing steps run on the event thread; sizes are read once it has handled what they posted
		EventQueue.invokeAndWait(() -> {
			frame.setVisible(true);
			viewer.setGraphDataVisible(true);
		});
		OffScreen.settle();

		GraphPanel chart = viewer.getGraph();
		assertEquals(rows(), chart.getGraphData());
		// a drag selection zooms in
		EventQueue.invokeAndWait(() -> {
			chart.setZoomSelectionEnabled(true);
			chart.dispatchEvent(new MouseEvent(chart, MouseEvent.MOUSE_PRESSED, 0, 0, 240, 60, 1, false, MouseEvent.BUTTON1));
			chart.dispatchEvent(new MouseEvent(chart, MouseEvent.MOUSE_DRAGGED, 0, 0, 340, 160, 1, false, MouseEvent.BUTTON1));
			chart.dispatchEvent(new MouseEvent(chart, MouseEvent.MOUSE_RELEASED, 0, 0, 340, 160, 1, false, MouseEvent.BUTTON1));
		});
		OffScreen.settle();
		assertTrue(chart.getCurZoomFactor().getWidthZoomFactor() > 1);
		// the chart grows in the scroll pane and scrolls to the selection; zooming out returns it
		JViewport port = viewer.getGraphPanel().getViewport();
		assertTrue(chart.getWidth() > 2 * port.getWidth() && chart.getHeight() > 2 * port.getHeight());
		assertTrue(port.getViewPosition().x > 0 && port.getViewPosition().y > 0);
		EventQueue.invokeAndWait(viewer::clearZoomEffect);
		OffScreen.settle();
		assertEquals(port.getSize(), graphEx.getSize());
		frame.dispose();
	}
}
