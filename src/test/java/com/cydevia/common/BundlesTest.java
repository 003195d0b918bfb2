/*
 * Checks the program's resource wiring: the listed classes initialise without throwing while their
 * bundle reads run, each date and time styles list has as many entries as its formats list, and
 * every image the code loads is found where it looks.
 */
package com.cydevia.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.beans.BeanInfo;

import org.junit.Test;

import com.dorvoria.AboutDialog;
import com.dorvoria.DorvoRia;
import com.dorvoria.LogoScreen;

public class BundlesTest {

	/** Every class that reads a bundle or key while it initialises. */
	private static final Class[] BUNDLE_READERS = {
		ErrorLog.class, ALScalendarFormat.class, DrawText.class,
		com.cydevia.editors.Common.class, com.cydevia.editors.PatternEditor.class, com.cydevia.editors.StaticData.class,
		com.cydevia.graphx.GraphPanel.class, com.cydevia.graphx.GraphEx.class, com.cydevia.graphx.DrawText.class,
		com.cydevia.graphx.GRFCommandNameList.class, com.cydevia.graphx.GraphCustomizer.class,
		com.cydevia.graphx.BackgroundProperty.class, com.cydevia.graphx.FontChooser.class,
		com.cydevia.graphx.CandleProperties.class, com.cydevia.graphx.GeneralProperty.class,
		com.cydevia.graphx.GraphPopupMenu.class, com.cydevia.graphx.GraphException.class,
		com.cydevia.data.comp.panel.DataPanel.class, com.cydevia.data.dataviewer.jfc.graph.GraphExPanel.class,
		com.dorvoria.GraphContainer.class, com.dorvoria.TemplateStylePanel.class, com.dorvoria.GraphTypePanel.class,
		com.dorvoria.SelectionPanel.class, AboutDialog.class, com.dorvoria.StatusPanel.class
	};

	/** The chart BeanInfos, each with GraphIcon.gif beside its bean. */
	private static final Class[] CHART_BEANINFOS = {
		com.cydevia.graphx.bar.BarGraphBeanInfo.class, com.cydevia.graphx.bubble.BubbleGraphBeanInfo.class,
		com.cydevia.graphx.candle.CandleGraphBeanInfo.class, com.cydevia.graphx.doughnut.DoughnutGraphBeanInfo.class,
		com.cydevia.graphx.histogram.HistogramGraphBeanInfo.class, com.cydevia.graphx.line.LineGraphBeanInfo.class,
		com.cydevia.graphx.mix.CombinedGraphBeanInfo.class, com.cydevia.graphx.pie.PieGraphBeanInfo.class,
		com.cydevia.graphx.radar.RadarGraphBeanInfo.class, com.cydevia.graphx.scatter.XYScatterGraphBeanInfo.class,
		com.cydevia.graphx.surface.AreaGraphBeanInfo.class
	};

	@Test
	public void classesReadingBundlesInitialise() throws Exception {
		for (int i = 0; i < BUNDLE_READERS.length; i++) {
			// Passing true runs static initialisers; naming the class in the array alone does not,
			// so a missing bundle or key surfaces here as an initialiser error.
			Class.forName(BUNDLE_READERS[i].getName(), true, getClass().getClassLoader());
		}
	}

	@Test
	public void formatDialogListsLineUp() {
		// FormatDialog indexes each formats list with the combo index of its styles list.
		String[][] pairs = {{"DATE_STYLES", "DATE_FORMATS"}, {"TIME_STYLES", "TIME_FORMATS"}};
		for (int i = 0; i < pairs.length; i++) {
			// Both lists come from the PROPERTY bundle split on ";"; the assertion message names
			// the styles key, so a failure says which pair differs.
			String[] styles = Common.tokenize(ResourceManager.getString(ResourceManager.PROPERTY, pairs[i][0]), ";");
			String[] formats = Common.tokenize(ResourceManager.getString(ResourceManager.PROPERTY, pairs[i][1]), ";");
			assertEquals(pairs[i][0], styles.length, formats.length);
		}
	}

	@Test
	public void imagesLoadWhereTheCodeLooks() throws Exception {
		assertNotNull(DorvoRia.loadImage(DorvoRia.class, "GraphIcon.gif"));
		assertNotNull(DorvoRia.loadImage("images/graph.gif"));
		// These image names come from COMMON bundle keys, so both the key and the file are
		// checked.
		assertNotNull(AboutDialog.loadImage("images/" + ResourceManager.getString(ResourceManager.COMMON, "IMG_ABOUT_US")));
		assertNotNull(LogoScreen.loadImage("images/" + ResourceManager.getString(ResourceManager.COMMON, "IMG_SPLASH_SCREEN")));
		assertNotNull(ResourceManager.getImage(null, "images/", "drillup.gif"));
		for (int i = 0; i < CHART_BEANINFOS.length; i++) {
			// Each BeanInfo is created directly; a null 16x16 colour icon fails with the class
			// name as message.
			BeanInfo info = (BeanInfo) CHART_BEANINFOS[i].newInstance();
			assertNotNull(CHART_BEANINFOS[i].getName(), info.getIcon(BeanInfo.ICON_COLOR_16x16));
		}
	}
}
