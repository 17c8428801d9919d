/*
 * Displays a text file or URL in a read-only monospaced window with a Dismiss button. The
 * constructor builds the frame, opens a BufferedReader according to how, copies every line into
 * the text area while echoing it to standard error, then shows the frame. If opening fails, bin
 * stays null and the window appears empty, with the error on standard error. Dismiss and window
 * close both hide and dispose the frame.
 */
import java.awt.Button;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

class FileViewer extends WindowAdapter implements ActionListener 
{
    
    static final int USEFILE = 0;
    static final int USEURL = 1;
    static final int BUFFERSIZE = 1024;

    String s;
    BufferedReader bin;
    Frame frame;
    TextArea text;
    
    public FileViewer (String file, String title, int how)
    {
        createWidgets (title);
	frame.setSize (800, 600);
	frame.addWindowListener (this);
	switch (how) {
	    case USEFILE: openFile (file); break;
	    case USEURL:  openUrl (file); break;
            // Any how other than USEURL loads a local file.
            default:      openFile (file);
	}
	try {
	    if (bin != null) {
		// The whole source is read before the window is shown; an IOException ends reading,
		// leaving the lines appended so far.
		while ((s = bin.readLine ()) != null) {
		    Debug.print (s);
		    text.append (s + "\n");
		}
		bin.close ();
	    }
	}
	catch (IOException e) {}
	frame.setVisible (true);
    }

    private void createWidgets (String title)
    {
        Font myfont = new Font ("MonoSpaced", Font.PLAIN, 14);
        frame = new Frame (title);
	Panel panel = new Panel ();
	text = new TextArea ();
	Button button = new Button ("Dismiss");
	frame.add (text, "Center");
	panel.add (button);
	frame.add (panel, "South");
	button.addActionListener (this);
	text.setEditable (false);
        text.setFont (myfont);
    }

    private void openUrl (String urlname)
    {
   	Debug.print ("Now using a URL ...");
	try {
	    // The stream is decoded with the platform default charset.
	    InputStream sin = new URL (urlname).openStream ();
	    InputStreamReader uin = new InputStreamReader (sin);
	    bin = new BufferedReader (uin, BUFFERSIZE);
	} catch (IOException io) {
	    System.err.println (
		"IO Error for " + urlname + ": " + io);
	}
    }

    private void openFile (String filename)
    {
        // open ascii file
 	Debug.print ("Now using a local file ...");
	try {
	    // FileReader also decodes with the platform default charset.
	    FileReader fin = new FileReader (filename);
	    bin = new BufferedReader (fin, BUFFERSIZE);
	}
        catch (FileNotFoundException fn) {
	    System.err.println (
		"File " + filename + " not found :" + fn);
 	}
    }
    
    private void removeWindow ()
    {
        frame.setVisible (false); // hide the Frame
        // Both Dismiss and window close end here.
        frame.dispose (); // tell window system to free resources
    }

    public void windowClosing (WindowEvent we)
    {
        removeWindow ();
    }

    public void actionPerformed (ActionEvent ev)
    {
        removeWindow ();
    }
}
