/*
 * Builds a menu of print and export actions for a JsepView and dispatches each click by comparing
 * its action command with titles, indexed by the constants. The two print items call the applet's
 * print methods with one shared Properties object. The three export items run the external spl2any
 * tool on the applet's current plot with a format flag, sending its output to standard output.
 */
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

class ExportMenu extends Menu implements ActionListener
{
    private JsepView applet;

    // Menu actions
    private static final int PRCAN = 0;
    private static final int PRWIN = 1;
    private static final int PSOUT  = 2;
    private static final int HPGLOUT  = 3;
    private static final int FIGOUT  = 4;

    /**
     * The order must match PRCAN through FIGOUT, because actionPerformed looks titles up by those
     * constants.
     */
    private String[] titles = {	"Print Canvas",
				"Print Window",
				"EPS output (ext.)",
				"HPGL output (ext.)",
				"Xfig output (ext.)" };

    private MenuItem items[] = new MenuItem[titles.length];

    //Constructor: adds items to menu instance
    public ExportMenu (String label, JsepView applet)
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
   
    /**
     * Static, so every ExportMenu shares the same print settings.
     */
    private static Properties printprefs = new Properties();

    public void actionPerformed (ActionEvent ev)
    {
	String cmd = ev.getActionCommand ();
        if (cmd.equals (titles[PRCAN]))
	  applet.printComponent (printprefs, applet.canvas);
        else if (cmd.equals (titles[PRWIN])) 
            applet.printMainWindow (printprefs);
        else if (cmd.equals (titles[PSOUT])) {
          // The -f value differs per item: 2 for the EPS item, 3 for HPGL, 4 for Xfig.
          String[] psCmd = { "spl2any", "-f", "2",
                             applet.getCurrent() };
          applet.execCommand (psCmd, System.out);
        }
        else if (cmd.equals (titles[HPGLOUT])) {
          String[] hpglCmd = { "spl2any", "-f", "3",
                               applet.getCurrent() };
          applet.execCommand (hpglCmd, System.out);
        }
        else if (cmd.equals (titles[FIGOUT])) {
          String[] figCmd = { "spl2any", "-f", "4",
                              applet.getCurrent() };
          applet.execCommand (figCmd, System.out);
        }
        Debug.print ("Action Event : " + ev);
    }
}
