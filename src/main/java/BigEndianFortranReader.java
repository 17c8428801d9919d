/*
 * Reads Fortran unformatted sequential records in big-endian byte order, where each record is
 * framed by a leading length int and a trailing delimiter int. openFile must run first: it opens
 * the file into static streams shared by every instance, and each read method then pulls values
 * from din in the order the record was written. Floats are read as raw int bits and reinterpreted.
 * readString, readVertices and readRecord each consume their own framing ints, while readInt and
 * readVertex read bare values.
 */
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

class BigEndianFortranReader extends RecordReader
{
    private JSepRecord record = new JSepRecord ();
    private static FileInputStream fin;
    private static BufferedInputStream bin;
    /**
     * Static and protected, so every instance and subclass reads from the stream most recently
     * opened by any instance.
     */
    protected static DataInputStream din;

    public int readInt() throws IOException
    {
        return din.readInt ();
    }

    public String readString() throws IOException
    {
        // The leading length gives the byte count of the string; the trailing int is then skipped
        // so the stream stays aligned on the next record.
        int len = readInt ();
        byte[] data = new byte[len];
        din.read (data, 0, len);
        din.readInt (); // read the delimiter
        return new String (data);
    }

    public float readFloat () throws IOException
    {
        // Reinterprets the 32-bit big-endian pattern as an IEEE float, so the int bits 0x3F800000
        // give 1.0.
        return Float.intBitsToFloat (readInt ());
    }

    public Vertex readVertex() throws IOException
    {
        Vertex vertex = new Vertex ();
        vertex.x = readFloat ();
        vertex.y = readFloat ();
        return vertex;
    }

    public Vertex[] readVertices(int n) throws IOException
    {
        Vertex[] vertices = new Vertex[n];
	// All n vertices form one record: 8*n bytes of float pairs between a single length int and a
	// single delimiter.
	din.readInt (); // read (blocking) length
        for (int x = 0; x < n; x++) {
            vertices[x] = new Vertex();
            vertices[x].x = readFloat ();
            vertices[x].y = readFloat ();
        }
	din.readInt (); // read delimiter
        return vertices;
    }

    public JSepRecord readRecord() throws IOException
    {
        din.readInt (); // read (blocking) length
        // type and nchar are stored as full ints and truncated to a byte; record is the same
        // object on every call, so each read overwrites what the previous call returned.
        record.type = (byte) readInt ();
        record.xcrd = readFloat ();
        record.ycrd = readFloat ();
        record.angle = readFloat ();
        record.height = readFloat ();
        record.nchar = (byte) readInt ();
	din.readInt (); // read delimiter
        return record;
    }

    public void openFile(String name)
    {
        report ();
        openBEFile (name);
    }

    private void report ()
    {
	Debug.print ("Opening Big Endian Fortran meshoutput ...");
    }

    public void openBEFile (String plotfile)
    {
        try {
            fin = new FileInputStream (plotfile);
            bin = new BufferedInputStream (fin, 100000);
            din =  new DataInputStream (bin);
	    System.err.println ("Opening a Fortran binary sepplot ...");
        }
        catch (FileNotFoundException f) {
            System.err.println ("Fortran binary file not found : " + f);
	    status = -1;
        }
    }
    public void close() throws IOException
    {
        // Closing the buffered stream also closes the file stream beneath it.
        bin.close ();
    }
}
