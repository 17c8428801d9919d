/*
 * Writes small Sepran plot files from one table of records and drives a JsepView the way user
 * clicks would. write encodes each RECORDS row as a text line for ASCII, as DataOutputStream
 * fields after a jbinsep UTF header for JAVA, and otherwise as Fortran unformatted records in big-
 * or little-endian order. The click, tick and disposeAll helpers run through onEdt, which waits
 * for the event thread, so a test sees their effects once they return. polygonColour paints the
 * canvas into an image and samples the pixel that the scaler maps from (10,10), the centre of
 * SQUARE.
 */
import java.awt.Button;
import java.awt.CheckboxMenuItem;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

// Test helpers: writes small Sepran plots and drives JsepView as a user's clicks do.

class Plots {
    /**
     * Any code other than ASCII or JAVA gives Fortran records. LITTLE picks little-endian, and
     * every other code picks big-endian.
     */
    static final char ASCII = 'a', JAVA = 'j', BIG = 'b', LITTLE = 'l';
    // type, xcrd, ycrd, angle, height, nchar
    static final float[][] RECORDS = {
	{1, 1, 20, 0, 0, 0},        // start, 20 high
	{7, 3, 0, 0, 0, 4},         // polygon in colour 3, 4 vertices
	{6, 4, 17, 0, 0.5f, 100},   // text in colour 1
	{3, 2, 2, 0, 0, 0},         // move
	{2, 18, 2, 0, 0, 3},        // plot in colour 3: the next paint starts in it
	{5, 0, 0, 0, 0, 0}};        // close
    static final String TEXT = "Hello Sepran";
    /**
     * These are the x,y pairs of the polygon's four corners, from (5,5) to (15,15), so its middle
     * is (10,10).
     */
    static final float[] SQUARE = {5, 5, 15, 5, 15, 15, 5, 15};
    static final int POLYGON_COLOUR = 0x3200cd; // normal table, colour 3

    static File write(File file, char format, boolean close) throws IOException {
	ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	DataOutputStream out = new DataOutputStream(bytes);
	// The byte order only matters for the Fortran branch, since DataOutputStream always writes
	// big-endian.
	ByteOrder order = format == LITTLE ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN;
	if (format == JAVA)
	    out.writeUTF("jbinsep");
	for (float[] r : RECORDS) {
	    // With close false the type 5 record is dropped, which leaves the plot without its closing
	    // record.
	    if (r[0] == 5 && !close)
		continue;
	    if (format == ASCII) {
		// For example, the first row becomes "1 1.0 20.0 0.0 0.0 0". Type and nchar are cast to
		// int, while the other fields print as floats.
		out.writeBytes((int) r[0] + " " + r[1] + " " + r[2] + " " + r[3] + " " + r[4] + " " + (int) r[5] + "\n");
		if (r[0] == 6)
		    out.writeBytes(TEXT + "\n");
		// The vertices end with a space and no newline, so the next record's line follows on the
		// same line.
		if (r[0] == 7)
		    for (float v : SQUARE)
			out.writeBytes(v + " ");
		continue;
	    }
	    if (format == JAVA) {
		out.writeByte((int) r[0]);
		for (int n = 1; n < 5; n++)
		    out.writeFloat(r[n]);
		out.writeByte((int) r[5]);
		if (r[0] == 6)
		    out.writeUTF(TEXT);
		if (r[0] == 7)
		    for (float v : SQUARE)
			out.writeFloat(v);
		continue;
	    }
	    // A header is 24 bytes: an int type, four floats, then an int nchar.
	    ByteBuffer rec = ByteBuffer.allocate(24).order(order).putInt((int) r[0]);
	    for (int n = 1; n < 5; n++)
		rec.putFloat(r[n]);
	    fortran(out, order, rec.putInt((int) r[5]).array());
	    if (r[0] == 6)
		fortran(out, order, TEXT.getBytes());
	    if (r[0] == 7) {
		ByteBuffer v = ByteBuffer.allocate(4 * SQUARE.length).order(order);
		for (float f : SQUARE)
		    v.putFloat(f);
		fortran(out, order, v.array());
	    }
	}
	Files.write(file.toPath(), bytes.toByteArray());
	return file;
    }

    // A Fortran unformatted record: framed by its length before and after.
    private static void fortran(DataOutputStream out, ByteOrder order, byte[] data) throws IOException {
	// The length is written in the same byte order before and after the data. For example, a
	// 24-byte header takes 4 + 24 + 4 = 32 bytes in the file.
	byte[] length = ByteBuffer.allocate(4).order(order).putInt(data.length).array();
	out.write(length);
	out.write(data);
	out.write(length);
    }

    static void onEdt(Runnable r) throws Exception {
	// invokeAndWait blocks until r has run on the event thread, and it throws an Error if called
	// from that thread.
	EventQueue.invokeAndWait(r);
    }

    // Paints the canvas as AWT does and returns the colour in the middle of the
    // polygon, or -1 where that lies outside the canvas.
    static int polygonColour(JsepView tool) throws Exception {
	// The image matches the canvas size, so scaler coordinates index it directly.
	BufferedImage image = new BufferedImage(tool.canvas.getWidth(), tool.canvas.getHeight(),
						BufferedImage.TYPE_INT_RGB);
	onEdt(() -> tool.canvas.paint(image.getGraphics()));
	int x = tool.viewport.scaler.xVal(10), y = tool.viewport.scaler.yVal(10);
	if (x < 0 || y < 0 || x >= image.getWidth() || y >= image.getHeight())
	    return -1;
	// getRGB returns ARGB, and the mask drops the alpha byte to compare against plain RGB
	// constants.
	return image.getRGB(x, y) & 0xffffff;
    }

    static boolean drawsPolygon(JsepView tool) throws Exception {
	return polygonColour(tool) == POLYGON_COLOUR;
    }

    static void click(Button b) throws Exception {
	fire(b, b.getActionListeners(), b.getActionCommand());
    }

    static void click(MenuItem m) throws Exception {
	fire(m, m.getActionListeners(), m.getActionCommand());
    }

    /**
     * Listeners are called directly, with no native peer. Each one gets the component's own action
     * command, as a real click would give.
     */
    private static void fire(Object source, ActionListener[] listeners, String command) throws Exception {
	onEdt(() -> {
	    for (ActionListener l : listeners)
		l.actionPerformed(new ActionEvent(source, ActionEvent.ACTION_PERFORMED, command));
	});
    }

    static void tick(CheckboxMenuItem item, boolean state) throws Exception {
	onEdt(() -> {
	    // setState fires no item event, so the listeners are called by hand. The state is set
	    // first, so a listener that reads getState sees the new value.
	    item.setState(state);
	    for (ItemListener l : item.getItemListeners())
		l.itemStateChanged(new ItemEvent(item, ItemEvent.ITEM_STATE_CHANGED, item.getLabel(),
						 state ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
	});
    }

    static void disposeAll() throws Exception {
	onEdt(() -> {
	    // This disposes every frame in the JVM, including second windows and manual frames, so no
	    // test inherits another's windows.
	    for (Frame f : Frame.getFrames())
		f.dispose();
	});
    }
}
