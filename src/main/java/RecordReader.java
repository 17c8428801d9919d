/*
 * Base for the plot readers and a factory for them. Its methods return empty defaults for
 * subclasses to override, and setReaderType maps a format code to the matching subclass, returning
 * itself for an unknown code.
 */
import java.io.IOException;

class RecordReader {
    
    /**
     *  Possible formats.
     */
    public static final byte AUTO   = 0,  // Autodetect the format.
    ASCII  = 1,
	BINARY = 2,
	NETBINARY = 3,
	FORTRANBE = 4,
	FORTRANLE = 5;
    /**
     * Static, so a failure flag set by any reader is seen by all of them.
     */
    public static int status = 0;
    public JSepRecord record = null;

    public int    readInt() throws IOException {return 0;}
    public String readString() throws IOException {return null;}
    public Vertex readVertex() throws IOException {return null;}
    public Vertex[] readVertices(int n) throws IOException{return null;}
    public JSepRecord readRecord() throws IOException {return null;}
    public void openFile(String plotfile) throws IOException {}
    public void close() throws IOException {throw new IOException();}

    public RecordReader setReaderType(byte choice) {
	switch (choice) {
	
	case AUTO:
	    return new AutoDetectingReader();
	case ASCII:
	    return new AsciiRecordReader();
	case BINARY:
	    return new BinaryRecordReader();
	case NETBINARY:
	    return new NetRecordReader();
	case FORTRANBE:
	    return new BigEndianFortranReader();
	case FORTRANLE:
	    return new LittleEndianFortranReader();
	}
	return this;
    } // setReaderType
    
} // RecordReader
