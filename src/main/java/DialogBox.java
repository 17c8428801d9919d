/*
 * Shows a modal dialog with a centered message and OK and Cancel buttons, and listens to its own
 * buttons and window close. The constructor builds the widgets, registers itself, then shows the
 * dialog; because it is modal, the constructor does not return until a button press or window
 * close hides and disposes it.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DialogBox extends WindowAdapter implements ActionListener 
{
    
    String s;
    Dialog dialog;
    Button but[];

    String butText[] = { " OK ", "Cancel" };
    int OK = 0;
    int CANCEL = 1;
    
    public DialogBox (String title, Frame parent)
    {
        dialog = new Dialog (parent);
        dialog.setLayout (new BorderLayout ());
        createWidgets (title);
        dialog.addWindowListener (this);
	// Modality has to be set before setVisible, because showing a modal dialog blocks here until
	// it is dismissed.
	dialog.setModal (true);
	dialog.setSize (400, 150);
        dialog.setVisible (true);
    }

    private void createWidgets (String info)
    {
        Font myfont = new Font ("SansSerif", Font.PLAIN, 14);
        Label textarea = new Label (info, Label.CENTER);
        Panel buttonbar = new Panel ();

        textarea.setFont (myfont);
        // One button per butText entry, each sending its action events to this object.
        but = new Button[butText.length];
	for (int x = 0; x < butText.length; x++) {
	    buttonbar.add (but[x] = new Button (butText[x]));
	    but[x].addActionListener (this);
        }
        dialog.add (textarea, "North");
        dialog.add (buttonbar, "South");
    }

    private void removeWindow ()
    {
        dialog.setVisible (false); // hide the Frame
        // Both the buttons and the window close end here, releasing the dialog's native resources.
        dialog.dispose (); // tell window system to free resources
    }

    public void windowClosing (WindowEvent we)
    {
        removeWindow ();
    }

    public void actionPerformed (ActionEvent ev)
    {
	ev.getActionCommand ();
	removeWindow ();
    }
}
