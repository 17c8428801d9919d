import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

// This class will guess what kind of file has been selected
// Depending on the kind (big or little endian Fortran,
// binary java, ascii) the applet will instantiate the
// correct class and let it read the file.

final class AutoDetectingReader extends RecordReader
{
    private static FileInputStream fin;
    RecordReader realReader; // the reader the task is delegated to

    public int readInt() throws IOException
    {
	return realReader.readInt ();
    }

    public String readString() throws IOException
    {
	return realReader.readString ();
    }

    public Vertex readVertex() throws IOException
    {
        return realReader.readVertex ();
    }

    public Vertex[] readVertices(int n) throws IOException
    {
        return realReader.readVertices (n);
    }

    public JSepRecord readRecord() throws IOException
    {
        return realReader.readRecord ();
    }

    public void openFile(String plotfile)
    {
	byte [] b = new byte[4];
	try {
	    FileInputStream fin = new FileInputStream (plotfile);
	    // A file shorter than four bytes leaves the unread bytes at 0.
	    fin.read (b);
	    fin.close ();
	    // The first byte chooses the format. When it is zero, the second and fourth bytes decide.
	    switch (b[0]) {
		case 49: // ascii
		    realReader = new AsciiRecordReader ();
		    break;
		case 24: // little endian Fortran
		    realReader = new LittleEndianFortranReader ();
		    break;
		case 0:
		    if (b[1] == 7) { // jbinsep
			realReader = new BinaryRecordReader ();
			break;
		    }
		    // Checked only after the jbinsep test on b[1] has failed.
		    if (b[3] == 24) { // best guess
			realReader = new BigEndianFortranReader ();
			break;
		    }
		    // not recognized: fall through
		default:
		    // With no reader, status -1 is the only failure signal; every read and close delegates
		    // to realReader.
		    realReader = null;
		    status = -1;
		    System.err.println 
			("Autodetect failed, format not recognized");
	    }
	    // The chosen reader opens the file again, so it starts reading from the first byte.
	    if (realReader != null)
		realReader.openFile (plotfile);
	}
	catch (FileNotFoundException f) {
	    System.err.println ("Autodetect failed, file not found : "+f);
	    status = -1;
	}
	catch (IOException i) {
	    System.err.println ("Autdetect failed, error opening file : "+i);
	    status = -1;
	}
    }

    public void close() throws IOException
    {
        realReader.close ();
    }
}
