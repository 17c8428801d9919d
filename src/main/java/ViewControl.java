/*
 * Button bar that matches each press by its label and forwards it either to the zoom methods of
 * the shared Scaler or to the playback methods of JsepView, then repaints the canvas.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewControl extends Panel implements ActionListener {
   JsepView tool;
   Button but[];
   static final int ZMIN = 0;
   static final int ZRST = 1;
   static final int ZMOUT = 2;
   static final int PREV = 3;
   static final int PLAY = 4;
   static final int NEXT = 5;
   /**
    * Kept parallel to butColor and indexed by the constants above, so all three must stay in the
    * same order.
    */
   String butText[] = { "Zoom in", "Reset", "Zoom Out", "<-", "Play", "->" };
   Color butColor[] = { Color.yellow, Color.yellow, Color.yellow,
                        Color.blue, Color.white, Color.blue };
   Label author = new Label("(c) Sample Author, 1999", Label.RIGHT);

   public ViewControl(JsepView tool) {
      this.tool = tool;
      but = new Button[butText.length];
      for (int x = 0; x < butText.length; x++) {
         add(but[x] = new Button(butText[x]));
         but[x].setBackground(butColor[x]);
         but[x].addActionListener(this);
      }
      add(author);
   }

   public void actionPerformed(ActionEvent ev) {
      String label = ev.getActionCommand();
      if (label.equals(butText[ZMIN]))
         tool.viewport.scaler.zoomIn();
      else if (label.equals(butText[ZRST])) {
         // Reset reapplies the canvas size, which recomputes the base scale and clears the zoom
         // factor and offset.
         tool.viewport.scaler.setScreenSize(tool.viewport.canvas.getSize());
      } else if (label.equals(butText[ZMOUT]))
         tool.viewport.scaler.zoomOut();
      else if (label.equals(butText[PREV]))
         tool.setPrevious();
      else if (label.equals(butText[PLAY]))
         tool.togglePlay();
      else if (label.equals(butText[NEXT]))
         tool.setNext();
      // Runs after every press, including one whose label matched no button.
      tool.viewport.canvas.repaint();
   }
}
