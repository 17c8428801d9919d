/*
 * Tests the menu bar of a JsepView opened on one closed ASCII plot, with a manual named by the -m
 * option. Each test drives a menu item through the Plots helpers on the event thread. It then
 * checks what changed: the canvas colour table, the frames that are open, what went to standard
 * output, or the text in the manual window. Before each test a fresh menu.001 is written into a
 * temporary folder, and after it every frame is disposed.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.CheckboxMenuItem;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.Panel;
import java.awt.TextArea;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// The View, File, Export and Help menus of the menu bar.
public class MenuTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();
    JsepView tool;
    File file;

    @Before public void openPlot() throws Exception {
	file = Plots.write(new File(dir.getRoot(), "menu.001"), Plots.ASCII, true);
	// The string after -m comes back as the title of the manual frame, which is how the manual
	// test finds that window.
	tool = new JsepView(new String[] {"-m", "file:doc/jsepview.1", file.getPath()});
    }

    @After public void closeWindows() throws Exception {
	Plots.disposeAll();
    }

    /**
     * Looks a menu up by its label and gives null when no menu in the bar has that label.
     */
    Menu menu(String label) {
	for (int n = 0; n < tool.getMenuBar().getMenuCount(); n++)
	    if (tool.getMenuBar().getMenu(n).getLabel().equals(label))
		return tool.getMenuBar().getMenu(n);
	return null;
    }

    @Test public void colorsetsAreFixedTablesOneAtATime() throws Exception {
	Menu view = menu("View");
	// Items 2 and 3 of the View menu are the third and fourth colour sets. getFixedTable counts
	// from zero, so ticking the third set gives 2.
	CheckboxMenuItem set3 = (CheckboxMenuItem) view.getItem(2);
	CheckboxMenuItem set4 = (CheckboxMenuItem) view.getItem(3);
	Plots.tick(set3, true);
	assertEquals(2, tool.canvas.getFixedTable());
	assertEquals(0x18ff00, Plots.polygonColour(tool)); // colour 3 of the third table
	Plots.tick(set4, true);
	// Ticking the fourth set clears the third, so only one fixed table is in use at a time.
	assertFalse(set3.getState());
	assertEquals(0xf3f3f3, Plots.polygonColour(tool)); // colour 3 of the fourth table, a grey
	// With no set ticked, the fixed table is -1 and the polygon again takes POLYGON_COLOUR from
	// the normal table.
	Plots.tick(set4, false);
	assertEquals(-1, tool.canvas.getFixedTable());
	assertTrue(Plots.drawsPolygon(tool));
    }

    @Test public void newWindowOpensASecondAndCloseLeavesTheFirst() throws Exception {
	Plots.click(menu("File").getItem(0)); // New Window
	JsepView second = null;
	// The new window is the one JsepView frame other than tool that is still displayable, and it
	// opens on the same file as tool.
	for (Frame f : Frame.getFrames())
	    if (f instanceof JsepView && f != tool && f.isDisplayable())
		second = (JsepView) f;
	assertEquals(file.getPath(), second.getCurrent());
	Plots.click(second.getMenuBar().getMenu(0).getItem(2)); // Close
	assertFalse(second.isDisplayable());
	assertTrue(tool.isVisible());
    }

    @Test public void exportRunsSpl2anyAndCopiesItsOutput() throws Exception {
	PrintStream out = System.out;
	ByteArrayOutputStream copy = new ByteArrayOutputStream();
	// System.out is swapped for a buffer so the export's copied output can be read. The finally
	// restores it even if the click throws.
	System.setOut(new PrintStream(copy, true));
	try {
	    Plots.click(menu("Export").getItem(2)); // EPS output
	} finally {
	    System.setOut(out);
	}
	assertTrue(copy.toString(), copy.toString().contains("EPS output of " + file.getPath()));
    }

    @Test public void manualShowsTheShippedTextUntilDismissed() throws Exception {
	Plots.click(tool.getMenuBar().getHelpMenu().getItem(0)); // Manual
	Frame manual = null;
	// The manual is a frame whose component 0 is the text area and whose component 1 is a panel
	// with the Dismiss button first.
	for (Frame f : Frame.getFrames())
	    if (f.getTitle().equals("file:doc/jsepview.1") && f.isDisplayable())
		manual = f;
	assertTrue(((TextArea) manual.getComponent(0)).getText().contains("Java Sepran Plotfile Viewer"));
	Plots.click((Button) ((Panel) manual.getComponent(1)).getComponent(0)); // Dismiss
	assertFalse(manual.isDisplayable());
    }
}
