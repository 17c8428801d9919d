/**
 * Holds a point as two floats, narrowing the double arguments, and prints it as (x,y).
 */
final class Vertex {

    float x, y;

    /***** Constructors *****/

    public Vertex() {}

    public Vertex(double x, double y) {
	this.x = (float)x;
	this.y = (float)y;
    }

    /***** Methods *****/

    public String toString() {
	return "(" + x + "," + y + ")";
    } // toString

} // Vertex
