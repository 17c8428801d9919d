/*
 * Dialog that plays a numbered series as a slide show. A background thread shows the viewer's
 * current entry, sleeps for the slider's delay and advances the shared index, wrapping to the
 * start. The label shows the delay in seconds, and the Stop button goes back through the viewer's
 * togglePlay, which calls stop to interrupt the thread and close the dialog.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.text.NumberFormat;

public class Player extends Dialog implements Runnable, AdjustmentListener, ActionListener {

    static final int SBMIN  =    5;
    static final int SBMAX  = 1000;
    static final int SBDEF  =  400;
    static final int SBSIZE =  199; // Thumb.

    JsepView applet;
    Thread thread;
    Scrollbar slider;
    Label value;
    Button button;
    NumberFormat n;

    /***** Constructor *****/

    public Player(JsepView applet) { 
	super(applet.getParentFrame(applet), "Playing speed");
	this.applet = applet;
	thread = new Thread(this);
	n = NumberFormat.getInstance();
	n.setMinimumFractionDigits(2);
	n.setMaximumFractionDigits(2);
	createSlider();
	// Started only after createSlider so that run finds the slider in place.
	thread.start();
    }


    /***** Methods *****/

    private void createSlider() {
	Panel panel = new Panel();
	// AWT caps the value at maximum minus visible amount, so with the 199-wide thumb the value
	// runs from 5 to 1000, that is 0.05 to 10 seconds.
	slider = new Scrollbar(Scrollbar.HORIZONTAL, SBDEF, SBSIZE, SBMIN, SBMAX + SBSIZE);
	button = new Button("Stop");
	value = new Label(n.format(SBDEF / 100.0) + " sec");
	slider.setBlockIncrement(20);
	slider.addAdjustmentListener(this);
	button.addActionListener(this);
	setSize(200, 100);
	setLayout(new BorderLayout());
	add(slider, BorderLayout.NORTH);
	panel.add(value, BorderLayout.EAST);
	panel.add(button, BorderLayout.WEST);
	add(panel, BorderLayout.SOUTH);
	setVisible(true);
    } // createSlider

    public void run() {
	try {
	    while (true) {
		applet.header.setCurrentName(applet.getCurrent());
		System.err.println("(Player) applet.playlist["+applet.current+"]: "+applet.getCurrent());
		applet.canvas.repaint();
		// The value times 10 ms: the default of 400 sleeps 4000 ms, shown as "4.00 sec".
		Thread.sleep(slider.getValue() * 10);
		if (applet.current < applet.playlist.length - 1) {
		    applet.current++;
		}
		else {
		    applet.current = 0;
		}
	    }
	}
	catch (InterruptedException e) {}
    } // run


    public void stop() {
	thread.interrupt();
	setVisible(false);
	dispose();
    } // stop
    

    public void adjustmentValueChanged(AdjustmentEvent ae) {
	value.setText(n.format(slider.getValue() / 100.0) + " sec");
    }

    public void actionPerformed(ActionEvent ae) {
	applet.togglePlay();
    }

} // Player
