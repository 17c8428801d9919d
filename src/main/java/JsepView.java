/*
 * Main window of a plot file viewer. Command-line options pick a record format and a manual path.
 * It lays out a header, a scrollable canvas and a control bar, then either shows the named file or
 * opens a plot selector when no file is given. Files whose names end in a three-digit number are
 * gathered into a numbered series that the controls can step through or hand to a Player, which
 * cycles through it. The index current, shared with Player, selects the entry getCurrent returns,
 * and a static window count lets stop decide between disposing one window and ending the program.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.PrintJob;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Properties;

public class JsepView extends Frame implements Runnable, WindowListener {

    static final String TITLE = "Java Sepran Plotfile Viewer";
    static final String VERSION = "version : 1.3";
    static final String AUTHOR = "(c) Jan de Vries";
    static final String DATE = "April 2000";
    
	String helppath = "file:/opt/java/";
	String helpfile = helppath + "jsepview.1";

    int helpmode = FileViewer.USEURL;
    byte recordType = RecordReader.AUTO;
    ViewHeader header;
    ViewCanvas canvas;
    ViewControl control;
    ScrollCanvas viewport;
    Dimension canvasSize;
    String[] argv;
    String[] filelist, playlist;
    /**
     * Index into playlist, or into filelist when playlist is empty; Player also changes it from
     * its own thread.
     */
    int current;
    Thread thread = null;
    Player player = null; // Slider window
    boolean playmode = false;
    /**
     * Counts viewer windows across all instances: init adds one for each window, and stop ends the
     * program once the count drops below one.
     */
    static int nrOfThreads = 0;


    public JsepView(String[] argv) {
	byte nrOpts = 0;
	this.argv = argv;

	// Leading arguments that start with '-' are options; the first argument without a dash ends
	// option parsing and it and all later arguments are file names. An unrecognised option prints
	// usage, which exits.
	while ((argv.length - nrOpts) > 0 && argv[nrOpts].charAt(0) == '-') {
	    if (argv[nrOpts].equals("-j")) {
		recordType = RecordReader.BINARY;
	    }
	    else if (argv[nrOpts].equals("-a")) {
		recordType = RecordReader.ASCII;
	    }
	    else if (argv[nrOpts].equals("-l")) {
		recordType = RecordReader.FORTRANLE;
	    }
	    else if (argv[nrOpts].equals("-n")) {
		recordType = RecordReader.NETBINARY;
	    }
	    else if (argv[nrOpts].equals("-m")) {
		// Takes the next argument as the manual path, so nrOpts advances twice for this option.
		helpfile = argv[++nrOpts];
	    }
	    else {
		usage();
	    }
	    nrOpts++;
	}

	/*
	 *  Create list of filenames from the
	 * remaining command arguments.
	 */
	  filelist = new String[argv.length - nrOpts];
	  // Example: for 'jsepview -a plot001' nrOpts is 1, so filelist becomes {"plot001"}.
	  for (int n = 0; n < (argv.length - nrOpts); n++) {
	      filelist[n] = argv[n + nrOpts];
	  }

	init();
	/*
	 *  Commence to open and view the actual
	 * files from filelist.
	 */
	if ((argv.length - nrOpts) > 0) {
	    start(filelist[current]);
	}
	else {
	    // With no file names a one-slot list holding null is kept, which isEmptyFilelist reports
	    // as the empty case.
	    filelist = new String[1];
	    start();
	}
    } // JsepView

    public void usage() {
	System.err.print("\n"+TITLE+", " +VERSION+"; "+AUTHOR+", "+DATE+"\n"
			+"\n"
			+"Usage  : jsepview [-j|f|n] [plotfile(s)]\n"
			+"Options: -l Force Fortran binary format (little endian)\n"
			+"         -a Force ASCII file format from Sepran\n"
			+"         -j Force Java portable binary format\n"
			+"         -n Use Network access (only Java portable binaries)\n"
			+"         -m <path> Override the precompiled manual path\n"
			+"            (currently set to "+helpfile+")\n"
			+"\n"
			+"Default format is autodetect which is somewhat slower.\n "
			);
	// Exits after printing, so usage never returns to the option loop.
	System.exit(0);
    } // usage

    public void init() {
	current = 0;
	thread = new Thread(this);
	nrOfThreads++;
	header  = new ViewHeader(this);
	canvasSize = new Dimension(400, 400);
	viewport = new ScrollCanvas(this, canvasSize);
	canvas = viewport.canvas;
	control = new ViewControl(this);
	add(header, "North");
	add(viewport, "Center");
	add(control, "South");
	setSize(450,450);
	addWindowListener(this);
	setTitle(TITLE);
	pack();
    } // init

    public void run() {
	start();
    } // run

    public void start() { // Start first window startup.
        setVisible(true);
        canvas.openPlotSelector();
    }

    /**
     * Shows filelist[current] in the header rather than the argument, then tries to build a
     * numbered series around the first file.
     */
    public void start(String file) { // Subsequent windows.
	setVisible(true);
	header.setCurrentName(filelist[current]);
	populate_playlist();
    }

    public void stop() { // Termination request.
	setVisible(false);
	nrOfThreads--;
	if (nrOfThreads < 1) {
	    System.exit(0);
	}
	else {
	    dispose();
	}
    } // stop

    public void populate_playlist() {
	int maxFile = 1;
	if (!isEmptyFilelist()) {
	    // Drops the last three characters as the numeric suffix, e.g. "plot002" gives "plot".
	    String sub = filelist[0].substring(0, filelist[0].length() - 3);
	    try {
		// Probes plot001, plot002 and so on by opening each; the first missing file throws, and
		// maxFile is stepped back to the number of consecutive files found. Example: with plot001
		// and plot002 present, opening 003 fails and maxFile becomes 2.
		while (maxFile < 1000) { // Max 999
		    if (maxFile < 10) {
			new FileReader(sub+"00"+maxFile);
		    }
		    else if (maxFile > 9 && maxFile < 100) {
			new FileReader(sub+"0"+maxFile);
		    }
		    else {
			new FileReader(sub+maxFile);
		    }
		    maxFile++;
		}
	    }
	    catch (FileNotFoundException Fe) {
		maxFile--;
	    }
	    
	    /*
	     * Build the numbered file names in order.
	     */
	    playlist = new String[maxFile];
	    // Rebuilds the same zero-padded names: 1 to 9 get "00", 10 to 99 get "0".
	    for (int i = 1; i < maxFile + 1; i++) {
		if (i < 10) {
		    playlist[i - 1] = sub+"00"+i;
		}
		else if (i > 9 && i < 100) {
		    playlist[i - 1] = sub+"0"+i;
		}
		else {
		    playlist[i - 1] = sub+i;
		}
	    }
	}

        // The suffix of the first file picks the starting entry, e.g. "002" gives current 1; a
        // non-numeric suffix leaves current unchanged.
        String currentString = filelist[0].substring(filelist[0].length() - 3, filelist[0].length());
        try {
            current = Integer.parseInt(currentString) - 1; 
        }
        catch(NumberFormatException e) {
        }
	if (current < 0 || current >= playlist.length) { // Not in a series from 001:
	    current = 0;                                   // view the file alone.
	    // An empty playlist makes getCurrent fall back to filelist.
	    playlist = new String[0];
	}
    }

    /**
     * The new window parses the same arguments, so it opens the same files and counts itself in
     * nrOfThreads.
     */
    public void newWindow() {
	new JsepView(argv);
    }
    
    public void setPrevious() {
	if (!isEmptyFilelist()) {
	    // Stops at the first entry; unlike Player, stepping here never wraps around.
	    if (current > 0) {
		current--;
		header.setCurrentName(playlist[current]);
		canvas.repaint();
	    }
	}
    } // setPrevious
    
    public boolean isEmptyFilelist() {
	// A null first entry marks the no-argument case set up in the constructor, and the dialog
	// appears on every check that finds it.
	if (filelist[0] == null) {
	    new DialogBox("The list of files to view is empty", this);
	    return true;
	}
	else {
	    return false;
	}
    } // isEmptyFilelist


    public void togglePlay() {
	if (!isEmptyFilelist()) {
	    // The PLAY button stays red while a Player runs, and the Player starts cycling as soon as
	    // it is built. Stopping also comes through here from the Player's Stop button.
	    playmode = !playmode;
	    if (playmode) {
		control.but[ViewControl.PLAY].setBackground(Color.red);
		player = new Player(this);
	    }
	    else {
		if (player != null) {
		    control.but[ViewControl.PLAY].setBackground(Color.white);		
		    player.stop();
		}
	    }
	}
    } // togglePlay

    public void setNext() {
	if (!isEmptyFilelist()) {
	    // Stops at the last entry; an empty playlist of length 0 allows no step.
	    if (current < (playlist.length - 1)) {
		current++;
		header.setCurrentName(playlist[current]);
		canvas.repaint();
	    }
	}
    } // setNext

    public Frame getParentFrame(Component child) {
	// Walks up the container hierarchy; called with a frame it returns that frame at once.
	while (!(child instanceof Frame)) {
	    child = child.getParent();
	}
	return (Frame)child;
    } // getParentFrame

    public String getCurrent() {
	if (playlist == null || playlist.length == 0) {
	    return filelist[current];
	}
	else {
	    return playlist[current];
	}
    } // getCurrent

    public void printMainWindow(Properties printprefs) {
	printComponent(printprefs, this);
    }

    public void printComponent(Properties printprefs, Component printable) {
        // getPrintJob shows the print dialog and returns null when it is cancelled, in which case
        // nothing is printed.
        PrintJob job = getToolkit().getPrintJob(this, "JsepView", printprefs);
	Graphics pg;

	if (job != null) {
	    pg = job.getGraphics();
	    Dimension tsize = printable.getSize();
	    Dimension psize = job.getPageDimension();
	    // Centres the component on the page: e.g. a 450x450 window on a 612x792 page is offset by
	    // (81, 171).
	    pg.translate((psize.width - tsize.width) / 2, (psize.height - tsize.height) / 2);
	    printable.printAll(pg);
            pg.dispose(); // flush page
            job.end();
	}
	// Logged whether or not a print job was obtained.
	System.err.println("Printing window " + printable + " ....");
    } // printComponent

    public void execCommand(String[] cmdArray, PrintStream output) {
	System.err.print("Executing system command : ");
	for (int n = 0; n < cmdArray.length; n++) {
	    System.err.print(cmdArray[n]+" ");
	}
	System.err.println();
        try {
            Process p = Runtime.getRuntime().exec(cmdArray);
            InputStreamReader inputReader = new InputStreamReader(p.getInputStream());
	    BufferedReader pOut = new BufferedReader(inputReader);
            String s;
            // Drains the process output before waitFor, so a process that fills its output pipe
            // cannot block while this method waits on it.
            while ((s = pOut.readLine()) != null) {
                output.println(s);
            }
	    int exit_value = p.waitFor();
	    System.err.println("Exit status : "+exit_value);
        }
        catch(IOException io) { 
            new DialogBox("IOException :" + io, this);   
        }
        catch(InterruptedException in) {
            new DialogBox("Interrupted Exception :" + in, this);
         }
    } // execCommand


    /**
     * Unlike stop, closing a window through the window system ends the whole program, whatever
     * other viewer windows are open.
     */
    private void removeWindow() {
	setVisible(false);
	System.exit(0);
    }
    public void windowClosing(WindowEvent we) {
	removeWindow();
    }
    public void windowActivated(WindowEvent we) {}
    public void windowClosed(WindowEvent we) {}
    public void windowDeactivated(WindowEvent we) {}
    public void windowDeiconified(WindowEvent we) {}
    public void windowIconified(WindowEvent we) {}
    public void windowOpened(WindowEvent we) {}
    
    public static void main(String[] argv) {
	new JsepView(argv);
    } // main

} // JsepView
