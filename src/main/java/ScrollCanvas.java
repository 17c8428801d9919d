/*
 * Panel that wraps a ViewCanvas with a horizontal and a vertical scrollbar and owns the Scaler
 * that the canvas shares. Each bar runs from 0 to the canvas size, and its thumb shows the
 * fraction visible under zoom. Moving a bar converts its value back into a zoom offset and
 * repaints the canvas.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class ScrollCanvas extends Panel implements AdjustmentListener {
   Scrollbar horz;
   Scrollbar vert;
   int horzsize;
   int vertsize;
   MouseHandler mouse;
   ViewCanvas canvas;
   Scaler scaler;

   public ScrollCanvas(JsepView tool, Dimension size) {
      setLayout(new BorderLayout());
      scaler = new Scaler(this);
      // This runs before addScrollbars, so the setVisibleAmount call it triggers finds no bars yet
      // and the null check skips it.
      scaler.setOriginOffset(10, 10);
      canvas = new ViewCanvas(tool, scaler);
      canvas.setSize(size);
      horzsize = size.width;
      vertsize = size.height;
      mouse = new MouseHandler(this);
      canvas.addMouseListener(mouse);
      canvas.addMouseMotionListener(mouse);
      addScrollbars();
      add("Center", canvas);
   }

   public void addScrollbars() {
      horz = new Scrollbar(Scrollbar.HORIZONTAL);
      vert = new Scrollbar(Scrollbar.VERTICAL);
      horz.setMinimum(0);
      horz.setMaximum(horzsize);
      vert.setMinimum(0);
      vert.setMaximum(vertsize);
      setVisibleAmount(1, 1);
      add("South", horz);
      add("East", vert);
      horz.addAdjustmentListener(this);
      vert.addAdjustmentListener(this);
   }

   public void setVisibleAmount(double zmfx, double zmfy) {
      if (horz != null && vert != null) {
         // Example: a 600 pixel bar at zoom factor 4 gets a thumb of 150.
         int h = (int) (horzsize / zmfx);
         int v = (int) (vertsize / zmfy);
         horz.setVisibleAmount(h);
         vert.setVisibleAmount(v);
         Debug.print("Visible amount : " + h + "," + v);
      }
   }

   public void setScrollPosition(int zoffx, int zoffy) {
      if (horz != null && vert != null) {
         // Rescales the offset from screen pixels to bar units, which is the inverse of the
         // conversion in adjustmentValueChanged.
         int h = zoffx * horzsize / scaler.sdim.width;
         int v = zoffy * vertsize / scaler.sdim.height;
         horz.setValue(h);
         vert.setValue(v);
         Debug.print("ScrollPosition : " + h + "," + v);
      }
   }

   public void adjustmentValueChanged(AdjustmentEvent ad) {
      scaler.setZoomOffset(horz.getValue() * scaler.sdim.width / horzsize,
              vert.getValue() * scaler.sdim.height / vertsize);
      canvas.repaint();
      Debug.print("Bars: " + horz.getValue() + "," + vert.getValue());
   }

}
