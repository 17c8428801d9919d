import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.MenuBar;
import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// Start the viewer on a plot, autodetected, forced or over the network.
public class ViewPlotTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    @After public void closeWindows() throws Exception {
	Plots.disposeAll();
    }

    File plot(String name, char format) throws Exception {
	return Plots.write(new File(dir.getRoot(), name), format, true);
    }

    @Test public void startsOnAPlotOfEachFormatAndDrawsIt() throws Exception {
	for (char format : new char[] {Plots.ASCII, Plots.JAVA, Plots.BIG, Plots.LITTLE}) {
	    // Each name ends in .001, so each plot opens as the first of a series.
	    File file = plot("plot" + format + ".001", format);
	    JsepView tool = new JsepView(new String[] {file.getPath()});
	    assertEquals(file.getPath(), tool.header.name.getText());
	    assertTrue("format " + format, Plots.drawsPolygon(tool));
	}
	JsepView tool = new JsepView(new String[] {plot("menus.001", Plots.ASCII).getPath()});
	MenuBar bar = tool.getMenuBar();
	// Help is not among these three; setHelpMenu holds it apart.
	assertEquals("File View Export", bar.getMenu(0).getLabel() + " " + bar.getMenu(1).getLabel()
		     + " " + bar.getMenu(2).getLabel());
	assertEquals("Help", bar.getHelpMenu().getLabel());
	String buttons = "";
	for (java.awt.Button b : tool.control.but)
	    buttons += b.getLabel() + " ";
	assertEquals("Zoom in Reset Zoom Out <- Play -> ", buttons);
    }

    @Test public void drawsAPlainNamedFileAndANetworkPlot() throws Exception {
	JsepView plain = new JsepView(new String[] {plot("plain.asc", Plots.ASCII).getPath()});
	assertTrue(Plots.drawsPolygon(plain));
	// A file URI stands in for a network address under "-n".
	String url = plot("remote.jbin", Plots.JAVA).toURI().toString();
	JsepView net = new JsepView(new String[] {"-n", url});
	assertEquals(url, net.getCurrent());
	assertTrue(Plots.drawsPolygon(net));
    }

    @Test public void forcedFormatsDrawTheirOwnAndSkipOthers() throws Exception {
	// Each flag letter is also the Plots format letter, so each forced format is tried on a plot
	// written in it.
	String[][] cases = {{"-a", "a"}, {"-j", "j"}, {"-l", "l"}};
	for (String[] c : cases) {
	    File file = plot("forced" + c[1] + ".001", c[1].charAt(0));
	    assertTrue(c[0], Plots.drawsPolygon(new JsepView(new String[] {c[0], file.getPath()})));
	}
	// -j on an ASCII plot: skipped, and the next file of the series is drawn
	File mixed = plot("mixed.001", Plots.ASCII);
	plot("mixed.002", Plots.JAVA);
	JsepView tool = new JsepView(new String[] {"-j", mixed.getPath()});
	// Nothing is drawn for the skipped file; the NEXT press then reaches mixed.002.
	assertFalse(Plots.drawsPolygon(tool));
	Plots.click(tool.control.but[ViewControl.NEXT]);
	assertTrue(Plots.drawsPolygon(tool));
    }

    @Test public void aLineThatLeavesTheRangeDrawsNoneFromAStalePoint() throws Exception {
	File file = new File(dir.getRoot(), "range.asc");
	// move to (2, 10), a line far down out of range, then one back to (18, 10)
	Files.write(file.toPath(), ("1 1 20 0 0 0\n3 2 10 0 0 0\n2 2 -100000 0 0 3\n2 18 10 0 0 3\n"
				    + "5 0 0 0 0 0\n").getBytes());
	// nothing drawn at (10, 10), on the way from (2, 10)
	assertEquals(0xffffff, Plots.polygonColour(new JsepView(new String[] {file.getPath()})));
    }

    // What File > Open Plot does once a file is chosen.
    void open(JsepView tool, String name) {
	// The list is reset to one name at slot 0, then populate_playlist rebuilds the series from it.
	tool.current = 0;
	tool.filelist[0] = new File(dir.getRoot(), name).getPath();
	tool.populate_playlist();
    }

    @Test public void unreadableFilesAreSkippedAndTheNextIsDrawn() throws Exception {
	File bad = new File(dir.getRoot(), "bad.txt");
	Files.write(bad.toPath(), "not a plot\n".getBytes());
	plot("good.plt", Plots.BIG);
	JsepView tool = new JsepView(new String[] {bad.getPath()});
	assertFalse(Plots.drawsPolygon(tool));
	// A missing file is treated like an unreadable one: nothing drawn, and no exception.
	open(tool, "missing.plt");
	assertFalse(Plots.drawsPolygon(tool));
	open(tool, "good.plt");
	assertTrue(Plots.drawsPolygon(tool));
    }

    /**
     * The timeout ends the test if a reader waits forever for a close record.
     */
    @Test(timeout = 20000) public void plotsWithoutACloseRecordEnd() throws Exception {
	File file = Plots.write(new File(dir.getRoot(), "open.001"), Plots.ASCII, false);
	assertTrue(Plots.drawsPolygon(new JsepView(new String[] {file.getPath()})));
	// read as ASCII, a Java binary plot has no start and no close record
	assertFalse(Plots.drawsPolygon(new JsepView(new String[] {"-a", plot("binary.001", Plots.JAVA).getPath()})));
    }
}
