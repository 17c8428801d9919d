import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.StreamTokenizer;

final class AsciiRecordReader extends RecordReader
{
    /**
     * One record object is reused: each readRecord overwrites and returns it, so callers must copy
     * fields before reading the next record.
     */
    private JSepRecord record = new JSepRecord ();
    /**
     * Static, so opening another file replaces the streams for every instance.
     */
    private static BufferedReader bin;
    private static StreamTokenizer tin;

    public int readInt() throws IOException
    {
	// status keeps the token type, so it becomes StreamTokenizer.TT_EOF at end of file.
	status = tin.nextToken ();
	return (int) tin.nval;
    }

    public String readString() throws IOException
    {
	// Reads a raw line from the reader beneath the tokenizer, not a token.
	return bin.readLine ();
    }

    public Vertex readVertex() throws IOException
    {
	Vertex vertex = new Vertex ();
	tin.nextToken ();
	vertex.x = (float) tin.nval;
	tin.nextToken ();
	vertex.y = (float) tin.nval;
	return vertex;
    }

    public Vertex[] readVertices(int n) throws IOException
    {
	Vertex[] vertices = new Vertex[n];
	for (int x = 0; x < n; x++) {
	    vertices[x] = new Vertex();
	    tin.nextToken ();
	    vertices[x].x = (float) tin.nval;
	    tin.nextToken ();
	    vertices[x].y = (float) tin.nval;
	}
	return vertices;
    }

    public JSepRecord readRecord() throws IOException
    {
	status = tin.nextToken ();
	record.type = (byte) tin.nval;
	tin.nextToken ();
	record.xcrd = (float) tin.nval;
	tin.nextToken ();
	record.ycrd = (float) tin.nval;
	tin.nextToken ();
	record.angle = (float) tin.nval;
	tin.nextToken ();
	record.height = (float) tin.nval;
	tin.nextToken ();
	record.nchar = (byte) tin.nval;
	return record;
    }

    public void openFile(String plotfile)
    {
        try {
	    FileReader fin = new FileReader (plotfile);
	    bin = new BufferedReader (fin, 100000);
	    tin = new StreamTokenizer (bin);
	    tin.slashSlashComments (true); /* take into account end-of-line
		                              comments */
	    tin.parseNumbers ();
	    // Space through comma count as separators, so commas split numbers too; '-' and '.' lie
	    // just above this range and stay part of numbers.
	    tin.whitespaceChars (32, 44);
	    System.err.println ("Opening a Standard ASCII sepplot ...");
        }
        catch (FileNotFoundException f) {
            System.err.println ("Ascii file not found : " +  f);
	    status = -1;
        }
    }

    public void close() throws IOException
    {
	bin.close ();
    }
}
