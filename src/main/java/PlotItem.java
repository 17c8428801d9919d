/*
 * Draws plot lines with a moving pen. parseMove sets the pen position, and each drawLine draws
 * from the pen to the record's point through the Scaler. The pen is then left at that point, so
 * consecutive records form a polyline.
 */
import java.awt.Graphics;
import java.io.IOException;

final class PlotItem {

    Vertex start;
    JSepRecord record;
    Scaler s;
    ColorTables coltab;
    RecordReader reader;

    /***** Constructor *****/

    public PlotItem(ColorTables coltab, RecordReader reader, Scaler s) {
	this.coltab = coltab;
	this.reader = reader;
	this.s = s;
	start = new Vertex();
    }

    /***** Methods *****/

    public void parseMove(JSepRecord record) throws IOException {
	start.x = record.xcrd;
	start.y = record.ycrd;
    } // parseMove

    public void drawLine(Graphics g, JSepRecord nrecord) {
	record = nrecord;
	int x1 =  s.xVal(start.x);
        int y1 =  s.yVal(start.y);
        int x2 =  s.xVal(record.xcrd);
        int y2 =  s.yVal(record.ycrd);
	// The pen moves even when the segment is skipped below, so the next segment still starts at
	// the right place.
	start.x = record.xcrd;
	start.y = record.ycrd; // Save previous value.
	if (x1 < -32000 || y1 < -32000 || x1 > 32000 || y1 > 32000) { // Out of 16 bit Java graphics
	    return;              // range.
	}
	if (x2 < -32000 || y2 < -32000 || x2 > 32000 || y2 > 32000) {
	    return;
	}
	// For lines the record's nchar field carries the colour index.
	coltab.setColor(g, record.nchar);
	g.drawLine(x1, y1, x2, y2);
    } // drawLine

    public String toString() {
	return "Line :"+
	    "start= "+ start +
	    ", end= (" + record.xcrd + "," + record.ycrd +")"+
	    ", colornr="+record.nchar;
    } // toString

} // PlotItem
