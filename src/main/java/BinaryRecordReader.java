/*
 * Reads the Java binary plot format: big-endian ints and floats with no record framing, and
 * strings in the DataInput modified UTF-8 form with a two-byte length prefix. openFile opens the
 * file into static streams and requires it to begin with the "jbinsep" header string; reading then
 * continues right after that header. On a header mismatch or an I/O error status becomes -1.
 */
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

final class BinaryRecordReader extends RecordReader
{
    private JSepRecord record = new JSepRecord ();
    private static FileInputStream fin;
    private static BufferedInputStream bin;
    private static DataInputStream din;

    public int readInt() throws IOException
    {
	return din.readInt ();
    }

    public String readString() throws IOException
    {
	return din.readUTF ();
    }

    public Vertex readVertex() throws IOException
    {
	Vertex vertex = new Vertex ();
	vertex.x = din.readFloat ();
	vertex.y = din.readFloat ();
	return vertex;
    }

    public Vertex[] readVertices(int n) throws IOException
    {
	Vertex[] vertices = new Vertex[n];
	for (int x = 0; x < n; x++) {
	    vertices[x] = new Vertex();
	    vertices[x].x = din.readFloat ();
	    vertices[x].y = din.readFloat ();
	}
	return vertices;
    }

    public JSepRecord readRecord() throws IOException
    {
	// Unlike the Fortran layout, type and nchar take one byte each, so a record is 18 bytes (1 +
	// 4*4 + 1); the same record object is reused on each call.
	record.type = din.readByte ();
	record.xcrd = din.readFloat ();
	record.ycrd = din.readFloat ();
	record.angle = din.readFloat ();
	record.height = din.readFloat ();
	record.nchar = din.readByte ();
	return record;
    }

    public void openFile (String plotfile) 
    { 
	try {
	    // open binary Java sepplot file and test string
	    fin = new FileInputStream (plotfile);
	    bin = new BufferedInputStream (fin, 100000);
	    din =  new DataInputStream (bin);

	    // readUTF consumes the header, so the first later read starts at the first data value.
	    if (din.readUTF ().equals ("jbinsep")) {
		System.err.println ("Opening a Java binary sepplot ...");
	    } else {
		System.err.println
		    ("Not a Java binary sepplot: skipping " + plotfile);
		status = -1;
		din = null;
	    }
	} 
	catch (FileNotFoundException f) {
	    System.err.println ("Binary file not found : "+f);
	    status = -1;
	} 
	catch (IOException i) {
	    System.err.println ("Error opening binary file : "+ i);
	    status = -1;
	    din = null;
	} 
    }

    public void close() throws IOException 
    {
	// Closes the raw file stream directly, so any bytes still held in the buffer are dropped.
	fin.close ();
    }
}
