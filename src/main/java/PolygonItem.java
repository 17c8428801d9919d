/*
 * Fills a polygon described by one record plus a vertex list read straight after it. The record's
 * xcrd carries the colour index and nchar the vertex count, so draw must run before any other read
 * from the same reader.
 */
import java.awt.Graphics;
import java.awt.Polygon;
import java.io.IOException;

final class PolygonItem {

    int nrVertices;
    int color;
    Polygon pol;
    ColorTables coltab;
    RecordReader reader;
    Scaler s;


    /***** Constructor *****/

    public PolygonItem(ColorTables ncoltab, RecordReader nreader, Scaler ns) {
	coltab = ncoltab;
	reader = nreader;
	s = ns;
    }


    /***** Methods *****/

    public void draw (Graphics g, JSepRecord nrecord) throws IOException {
	color = (int)nrecord.xcrd;
	nrVertices = nrecord.nchar;
	int[] xv = new int[nrVertices];
	int[] yv = new int[nrVertices];
	Vertex[] vertices = reader.readVertices(nrVertices);
	for (int n = 0; n < nrVertices; n++) {
	    // Each vertex is mapped to screen pixels through the Scaler.
	    xv[n] = s.xVal(vertices[n].x);
	    yv[n] = s.yVal(vertices[n].y);
	}
	pol = new Polygon(xv, yv, nrVertices);
	coltab.setColor(g, color);
	g.fillPolygon(pol);
    } // draw

    public String toString() {
	return "Polygon "+
	    "nr of vertices=" + nrVertices;
    } // toString

} // PolygonItem
