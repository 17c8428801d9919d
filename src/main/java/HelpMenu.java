/*
 * Adds a single Manual item; each click opens a new FileViewer on helpfile, which also serves as
 * its title.
 */
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HelpMenu extends Menu implements ActionListener
{
    MenuItem ihelp   = new MenuItem ();

    String helpfile;
    /**
     * Passed unchanged as FileViewer's how, so USEURL loads helpfile as a URL and any other value
     * as a local file.
     */
    int viewmode;

    //Constructor: adds one item to menu instance
    public HelpMenu (String label, String helpfile, int viewmode)
    {
	super (label);
        this.helpfile = helpfile;
        this.viewmode = viewmode;
	ihelp.setLabel ("Manual");
	ihelp.addActionListener (this);
	ihelp.setActionCommand ("Manual");
	add (ihelp);
    }
   
    public void actionPerformed (ActionEvent ev)
    {
        new FileViewer (helpfile, helpfile, viewmode);
    }
}
