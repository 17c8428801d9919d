import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.AdjustmentEvent;
import java.awt.event.MouseEvent;
import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// The buttons below the canvas, the mouse and the scrollbars.
public class ControlTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();
    JsepView tool;

    @Before public void openSeries() throws Exception {
	// Three files, series.001 to series.003; opening the first lets the arrows and Play step
	// through all three.
	for (int n = 1; n <= 3; n++)
	    Plots.write(new File(dir.getRoot(), "series.00" + n), Plots.ASCII, true);
	tool = new JsepView(new String[] {name(1)});
    }

    @After public void closeWindows() throws Exception {
	Plots.disposeAll();
    }

    String name(int n) {
	return new File(dir.getRoot(), "series.00" + n).getPath();
    }

    void press(int button) throws Exception {
	Plots.click(tool.control.but[button]);
    }

    @Test public void arrowsStepThroughTheSeries() throws Exception {
	press(ViewControl.NEXT);
	press(ViewControl.NEXT);
	assertEquals(name(3), tool.getCurrent());
	assertEquals(name(3), tool.header.name.getText());
	press(ViewControl.NEXT); // the last file stays
	assertEquals(name(3), tool.getCurrent());
	press(ViewControl.PREV);
	assertEquals(name(2), tool.getCurrent());
	assertEquals(name(2), tool.header.name.getText());
	assertTrue(Plots.drawsPolygon(tool));

	// a series past 99 files starts at the file opened
	for (int n = 4; n <= 105; n++)
	    new File(dir.getRoot(), String.format("series.%03d", n)).createNewFile();
	// Opening the last of 105 files must not step back to series.001.
	tool = new JsepView(new String[] {new File(dir.getRoot(), "series.105").getPath()});
	assertEquals(tool.header.name.getText(), tool.getCurrent());
    }

    @Test(timeout = 30000) public void playShowsTheFilesInTurnUntilStop() throws Exception {
	press(ViewControl.PLAY);
	Player player = tool.player;
	assertTrue(player.isVisible());
	while (tool.current != 1) // the first step comes at the slider's default pace
	    Thread.sleep(50);
	// The pace is changed only after the first step, so that step shows the slider's default.
	player.slider.setValue(Player.SBMIN);
	while (tool.current != 0) // then round to the first file again
	    Thread.sleep(5);
	Plots.click(player.button); // Stop
	player.thread.join(); // a step under way ends
	int stopped = tool.current;
	// The step thread has ended, so if 300 ms pass with no change, no further step was scheduled.
	Thread.sleep(300);
	assertEquals(stopped, tool.current);
	assertFalse(player.isVisible());
	// A white background shows Play is no longer pressed.
	assertEquals(Color.white, tool.control.but[ViewControl.PLAY].getBackground());

	// a file outside a series from 001 shows and plays alone
	tool = new JsepView(new String[] {Plots.write(new File(dir.getRoot(), "lone.002"), Plots.ASCII, true).getPath()});
	assertTrue(Plots.drawsPolygon(tool));
	// A lone file still plays: the thread stays alive, and the second press stops it.
	press(ViewControl.PLAY);
	Thread.sleep(300);
	assertTrue(tool.player.thread.isAlive());
	press(ViewControl.PLAY);
    }

    @Test public void zoomButtonsMouseAndScrollbarsChangeTheScale() throws Exception {
	Scaler s = tool.viewport.scaler;
	assertTrue(Plots.drawsPolygon(tool)); // the first paint sets the scale
	// Screen x of plot coordinate 10, the centre of the square; later asserts compare against it.
	int x = s.xVal(10);
	press(ViewControl.ZMIN);
	// Each press multiplies the zoom by 1.5, and Zoom Out divides it back, so 1.5 returns to 1.
	assertEquals(1.5f, s.zmf.x, 0);
	assertTrue(s.xVal(10) > x);
	press(ViewControl.ZMOUT);
	assertEquals(x, s.xVal(10));
	press(ViewControl.ZMOUT); // not below the whole drawing
	assertEquals(1f, s.zmf.x, 0);

	// drag a square from (100, 300) to the right and up, as MouseHandler keeps it
	MouseHandler mouse = tool.viewport.mouse;
	// Handlers touch AWT components, so they run on the event thread; invokeAndWait lets the
	// asserts see the result.
	Plots.onEdt(() -> {
	    mouse.mousePressed(new MouseEvent(tool.canvas, MouseEvent.MOUSE_PRESSED, 0, 0, 100, 300, 1, false));
	    mouse.mouseDragged(new MouseEvent(tool.canvas, MouseEvent.MOUSE_DRAGGED, 0, 0, 200, 200, 1, false));
	    mouse.mouseReleased(new MouseEvent(tool.canvas, MouseEvent.MOUSE_RELEASED, 0, 0, 200, 200, 1, false));
	});
	assertTrue(s.zmf.x > 1.5f);
	int zoomed = s.xVal(10);
	assertNotEquals(x, zoomed);

	ScrollCanvas viewport = tool.viewport;
	Plots.onEdt(() -> {
	    viewport.horz.setValue(viewport.horz.getValue() + 20);
	    // Setting the value from code sends no AdjustmentEvent, so one is delivered by hand.
	    viewport.adjustmentValueChanged(new AdjustmentEvent(viewport.horz,
		AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, viewport.horz.getValue()));
	});
	// Scrolling right moves the drawing left on screen.
	assertTrue(s.xVal(10) < zoomed);

	press(ViewControl.ZRST);
	assertEquals(1f, s.zmf.x, 0);
	assertEquals(x, s.xVal(10));
    }
}
