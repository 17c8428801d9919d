/*
 * Reads a plot from a URL in the Java portable binary layout using DataInputStream primitives.
 * openFile checks for the leading "jbinsep" marker, after which callers read records and any
 * vertex lists that follow them. Failures are reported on stderr and flagged by setting the shared
 * status to -1.
 */
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

final class NetRecordReader extends RecordReader {

    private JSepRecord record = new JSepRecord();

    /*****  File read streams *****/

    private static InputStream iin;
    /**
     * The streams are static, so all instances share one open stream and each openFile replaces
     * it.
     */
    private static BufferedInputStream bin;
    private static DataInputStream din;

    /*****  Constructor *****/

    NetRecordReader() {}

    /***** Methods *****/

    public int readInt() throws IOException {
	return din.readInt();
    } // readInt

    public String readString() throws IOException {
	return din.readUTF();
    } // readString

    public Vertex readVertex() throws IOException {
	Vertex vertex = new Vertex();
	vertex.x = din.readFloat();
	vertex.y = din.readFloat();
	return vertex;
    } // readVertex

    public Vertex[] readVertices(int n) throws IOException {
	Vertex vertex[] = new Vertex[n];
	for (int x = 0; x < n; x++) {
	    vertex[x] = new Vertex();
	    vertex[x].x = din.readFloat();
	    vertex[x].y = din.readFloat();
	}
	return vertex;
    } // readVertices

    public JSepRecord readRecord() throws IOException {
	// The same JSepRecord is refilled on every call, so a caller must copy any fields it needs
	// before reading again. The layout is a type byte, four floats, then an nchar byte.
	record.type  = din.readByte();
	record.xcrd  = din.readFloat();
	record.ycrd  = din.readFloat();
	record.angle = din.readFloat();
	record.height= din.readFloat();
	record.nchar = din.readByte();
	return record;
    } // readRecord

    public void openFile(String plotfile) {
	try {
	    iin = (new URL(plotfile)).openStream(); // open file
	    bin = new BufferedInputStream(iin, 100000);
	    din = new DataInputStream(bin);
	    /*
	     *  Check for Java binary output
	     */
	    if (din.readUTF().equals("jbinsep")) {
		System.err.println("Opening a remote Java binary sepplot ...");
	    }
	    else {
		System.err.println("Remote not a Java binary sepplot : Skipping :"+plotfile);
		status = -1;
		// din is cleared so that no records are parsed from a stream without the marker.
		din = null;
	    }
	}
	catch(FileNotFoundException f) {
	    System.err.println("Binary network file not found : "+f);
	    status = -1;
	}
	catch(IOException i) {
	    System.err.println("Error opening binary network file : "+i);
	    status = -1;
	}
    } // openFile

    public void close() throws IOException {
	din.close(); 
    } // close

} // NetRecordReader
