/*
 * Builds a File menu for a JsepView and routes each item to the applet: a new window, the plot
 * selector on its canvas, stopping, or exiting the process. Items are matched by action command
 * against titles.
 */
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FileMenu extends Menu implements ActionListener
{
    private JsepView applet;

    // Menu actions
    private static final int NEWWIN  = 0;
    private static final int OPENPLOT  = 1;
    private static final int CLOSE  = 2;
    private static final int QUIT  = 3;

    /**
     * The order must match NEWWIN through QUIT, since actionPerformed indexes titles by those
     * constants.
     */
    private String[] titles = {	"New Window",
				"Open Plot",
				"Close",
				"Quit" };
    private MenuItem items[] = new MenuItem[titles.length];

    //Constructor: adds items to menu instance
    public FileMenu (String label, JsepView applet)
    {
	super (label);
        this.applet = applet;
	for (int x = 0; x < titles.length; x++) {
	    items[x] = new MenuItem ();
	    items[x].setLabel (titles[x]);
	    items[x].addActionListener (this);
	    items[x].setActionCommand (titles[x]);
	    add (items[x]);
	}
    }
   
    public void actionPerformed (ActionEvent ev)
    {
	String cmd = ev.getActionCommand ();
        if (cmd.equals (titles[NEWWIN])) 
            applet.newWindow ();
        else if (cmd.equals (titles[OPENPLOT])) 
            applet.canvas.openPlotSelector ();
        else if (cmd.equals (titles[CLOSE])) 
            applet.stop ();
        else if (cmd.equals (titles[QUIT])) 
            System.exit (0);
        // Runs after every branch except Quit, which ends the process first.
        applet.canvas.repaint ();
        Debug.print ("Action Event : " + ev);
    }
}
