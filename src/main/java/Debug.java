/**
 * Writes diagnostic text to standard error; print does not consult LEVEL.
 */
final class Debug
{
     static final int LEVEL = 1;

     public static final void print (String info)
     {
	 System.err.println (info);
     }
}
