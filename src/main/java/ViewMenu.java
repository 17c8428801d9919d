/*
 * Menu of four checkbox items that act as a radio group choosing a fixed colour set for the
 * canvas. Checking one item clears the others and fixes that set, while unchecking returns the
 * canvas to the normal table. The canvas repaints either way.
 */
import java.awt.CheckboxMenuItem;
import java.awt.Menu;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ViewMenu extends Menu implements ItemListener {
   private JsepView applet;
   public static final int COLSET1 = 0;
   public static final int COLSET2 = 1;
   public static final int COLSET3 = 2;
   public static final int COLSET4 = 3;
   private String titles[] = {"Colorset 1", "Colorset 2",
                              "Colorset 3", "Colorset 4"};
   private boolean states[] = new boolean[titles.length];
   private int radioStart = COLSET1;
   private int radioEnd = COLSET4;

   private CheckboxMenuItem items[] =
           new CheckboxMenuItem[titles.length];

   public ViewMenu(String label, JsepView applet) {
      super(label);
      this.applet = applet;
      for (int x = 0; x < titles.length; x++) {
         items[x] = new CheckboxMenuItem();
         items[x].setLabel(titles[x]);
         items[x].setState(states[x]);
         items[x].addItemListener(this);
         add(items[x]);
      }
   }

   public int length() {
      return titles.length;
   }

   public void setState(int itemnr, boolean state) {
      items[itemnr].setState(state);
   }

   public boolean getState(int itemnr) {
      return items[itemnr].getState();
   }

   public void nextState() {
      for (int n = radioStart; n <= radioEnd; n++)
         if (getState(n)) {
            setState(n, false);
            // Moves the check to the next item and wraps from the last back to the first; if no
            // item is checked, nothing changes.
            setState((n + 1) % (radioEnd - radioStart + 1), true);
            break;
         }
   }

   public void itemStateChanged(ItemEvent ev) {
      int nr;
      boolean state = false;

      for (nr = 0; nr < items.length; nr++)
         if (ev.getItem().equals(titles[nr])) {
            state = items[nr].getState();
            break;
         }
      if (state && nr >= radioStart && nr <= radioEnd) {
         for (int n = radioStart; n <= radioEnd; n++)
            if (n != nr)
               setState(n, false); // set other items false
         // nr doubles as the colour set number, since COLSET1 to COLSET4 are 0 to 3.
         applet.canvas.setFixedTable(nr);
      } else
         applet.canvas.setNormalTable();
      applet.canvas.repaint();
      Debug.print("Item : " + ev.getItem() + " Itemnr : " + nr);
   }

}
