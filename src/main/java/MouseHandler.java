/*
 * Lets the user drag out a square zoom box on the canvas. A press fixes one corner and each drag
 * redraws the outline with XOR painting. On release the shared Scaler either zooms to the box or,
 * for any other gesture, resets to the canvas size before the canvas repaints.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

final class MouseHandler implements MouseListener, MouseMotionListener {

    ViewCanvas canvas;
    Scaler scaler;
    private Point ll; // Lower left coordinate.
    private Point ur; // Upper right coordinate.
    private Point old_ur; // Previous coordinate.

    /***** Constructor *****/

    public MouseHandler(ScrollCanvas viewport) {
	canvas = viewport.canvas;
	scaler = viewport.scaler;
	ll = new Point();
	ur = new Point();
	old_ur = new Point();
    }

    /***** Methods *****/

    public void mousePressed(MouseEvent e) {
	old_ur.x = ur.x = ll.x = e.getX();
	old_ur.y = ur.y = ll.y = e.getY();
    } // mousePressed

    public void mouseClicked(MouseEvent e) {}

    public void mouseReleased(MouseEvent e) {
	// Only a drag to the right, which the square rule also makes upward, zooms; a plain click or a
	// leftward drag resets the view.
	if (ll.x < ur.x && ll.y > ur.y) {
	    scaler.setZoom(ll, ur);
	}
	else {
	    scaler.setScreenSize(canvas.getSize());
	}
	canvas.repaint();
    } // mouseReleased

    public void mouseEntered(MouseEvent e) {
    } // mouseEntered

    public void mouseExited(MouseEvent e) {
    } // mouseExited

    public void mouseDragged(MouseEvent e) {
        ur.x = e.getX();
        // Keeps the box square, since height ll.y - ur.y equals width ur.x - ll.x. Example: a
        // press at (100,200) and a drag to x=150 give ur=(150,150).
        ur.y = (ll.y + ll.x) - ur.x; // Keep square aspect ratio.
	if (old_ur.x == ur.x && old_ur.y == ur.y) {
	} // Ignore old 'dragged' values.
	else {
	    Graphics g = canvas.getGraphics();
	    g.setXORMode(Color.white);
	    // Drawing the previous box again in XOR mode erases it before the new box is drawn.
	    g.drawRect(ll.x, old_ur.y, (old_ur.x - ll.x), (ll.y - old_ur.y));
	    g.drawRect(ll.x, ur.y, (ur.x - ll.x), (ll.y - ur.y));
	    old_ur.x = ur.x;
	    old_ur.y = ur.y; // Save previous value.
	}
    } // mouseDragged

    public void mouseMoved(MouseEvent e) {
    } // mouseMoved
    
} // MouseHandler
