import java.io.IOException;

/**
 * Same as the big-endian Fortran reader, except that integers have their byte order reversed.
 */
final class LittleEndianFortranReader extends BigEndianFortranReader {

    /***** Constructor *****/

    public LittleEndianFortranReader() {}

    /***** Methods *****/

    public void openFile(String name) {
	report();
	openBEFile(name);
    } // openFile

    private void report() {
	Debug.print("Opening Little Endian Fortran meshoutput ...");
    } // report

    public int readInt() throws IOException {
	/* 
	 * The stream reads big endian; reverse the byte order
	 * to get the little endian value.
	 */
	int[] arr = new int[4];
	int	i = din.readInt();
	arr[0] = (i&255); arr[1] = (i >> 8) & 255; 
	arr[2] = (i >> 16) & 255; arr[3] = (i >> 24) & 255;
	// Bytes 01 00 00 00 read big-endian give 0x01000000, and reversing them gives 1.
	return (arr[0]<<24) + (arr[1]<<16) + (arr[2]<<8) + (arr[3]);
    } // readInt

} // LittleEndianFortranReader
