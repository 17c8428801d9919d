/*
 * Maps plot data coordinates to canvas pixels in two stages: a base scale fits the data range into
 * the screen area beyond the origin offset, and a zoom factor and zoom offset are applied on top
 * of it. Changing the range, size or offset recomputes the scale. setZoomOffset folds min, scale
 * and both offsets into toff, which xVal and yVal read, so toff has to be refreshed after any of
 * these change. Zoom changes are passed to the owning ScrollCanvas so its scrollbars show the
 * visible fraction.
 */
import java.awt.Dimension;
import java.awt.Point;

final class Scaler {
   /**
    * Fraction of the free screen area that the data fills, which leaves a margin at the far edges.
    */
   static final float inset = 0.95F;
   static final float zoomStep = 1.5F;
   static final int CLIPMIN = -32767;
   static final int CLIPMAX = 32767;
   ScrollCanvas viewport;
   Vertex min, max;
   double dw, dh;
   Point soff; // screen offset
   Dimension sdim;
   Vertex scale;
   Vertex zmf;
   Point zmul;
   Point zoff;
   Point toff; // total offset
   boolean fixedRatio;

   public Scaler(ScrollCanvas viewport) {
      this.viewport = viewport;
      min = new Vertex(0, 0);
      max = new Vertex(1, 1);
      soff = new Point(0, 0);
      sdim = new Dimension(300, 300);
      scale = new Vertex(1, 1);
      zmf = new Vertex(1, 1);
      zmul = new Point();
      zoff = new Point(0, 0);
      toff = new Point();
   }

   public void setDataRange(Vertex min, Vertex max) {
      this.min.x = min.x;
      this.max.x = max.x;
      this.min.y = min.y;
      this.max.y = max.y;
      setNewScale();
   }

   public void setScreenSize(Dimension dim) {
      sdim.width = dim.width;
      sdim.height = dim.height;
      setNewScale();
      resetZoom();
   }

   public void setOriginOffset(int sx, int sy) {
      soff.x = sx;
      soff.y = sy;
      setNewScale();
      resetZoom();
   }

   public void setParameters(Vertex min, Vertex max, Dimension dim) {
      setDataRange(min, max);
      setScreenSize(dim);
      setNewScale();
   }

   private void setNewScale() {
      // Pixels per data unit, so max must differ from min on each axis. Example: width 300, offset
      // 40 and a range of 0 to 25 give 260 / 25 * 0.95 = 9.88.
      scale.x = (sdim.width - soff.x) / (max.x - min.x) * inset;
      scale.y = (sdim.height - soff.y) / (max.y - min.y) * inset;
      checkFixedAspectRatio();
      Debug.print("Scalefactor :" + scale + "\n" +
                  "ScreenOffset:" + soff);
   }

   public boolean getFixedRatioState() {
      return fixedRatio;
   }

   public void toggleFixedRatio() {
      fixedRatio = !fixedRatio;
      checkFixedAspectRatio();
   }

   private void checkFixedAspectRatio() {
      if (fixedRatio) {
         // With a fixed ratio both axes take the smaller factor, so the axis with the wider range
         // still fits.
         if (scale.x > scale.y)
            scale.x = scale.y;
         else
            scale.y = scale.x;
         if (zmf.x > zmf.y)
            zmf.x = zmf.y;
         else
            zmf.y = zmf.x;
         setZoomOffset(zoff.x, zoff.y);
         viewport.setVisibleAmount(zmf.x, zmf.y);
      }
   }

   public void setZoomOffset(int zx, int zy) {
      zoff.x = zx;
      zoff.y = zy;
      // Chosen so that xVal(min.x) lands at soff.x - zoff.x before zooming; the y term has the
      // opposite sign because yVal counts down from sdim.height.
      toff.x = (int) (-min.x * scale.x + soff.x - zoff.x);
      toff.y = (int) (min.y * scale.y - soff.y - zoff.y);
   }

   public void resetZoom() {
      zmf.x = zmf.y = 1;
      zoff.x = zoff.y = 0;
      setZoomOffset(zoff.x, zoff.y);
      viewport.setVisibleAmount(zmf.x, zmf.y);
   }

   public void setZoom(Point zll, Point zur) {
      // The selection corners are in zoomed pixels, so dividing by the current factor turns them
      // into unzoomed offsets before they accumulate.
      zoff.x += (int) (zll.x / zmf.x);
      zoff.y += (int) (zur.y / zmf.y);
      // Screen y grows downward, so the box height is zll.y - zur.y. Example: 260 free pixels and
      // a box 65 pixels wide multiply the factor by 4.
      zmf.x = (float) (sdim.width - soff.x) / (zur.x - zll.x) * zmf.x;
      zmf.y = (float) (sdim.height - soff.y) / (zll.y - zur.y) * zmf.y;
      checkFixedAspectRatio();
      viewport.setVisibleAmount(zmf.x, zmf.y);
      viewport.setScrollPosition(zoff.x, zoff.y);
      setZoomOffset(zoff.x, zoff.y);
      Debug.print("Zoomfactor :" + zmf + "\n" +
                  "Zoomoffset :" + zoff.x + "," + zoff.y);
   }

   public void zoomIn() {
      // Only the factor changes and toff is kept, so the picture grows away from the top-left
      // corner.
      zmf.x *= zoomStep;
      zmf.y *= zoomStep;
      viewport.setVisibleAmount(zmf.x, zmf.y);
      Debug.print("Zoomfactor :" + zmf + "\n" +
                  "Zoomoffset :" + zoff.x + "," + zoff.y);
   }

   public void zoomOut() {
      if (zmf.x <= 1 && zmf.y <= 1) {
         resetZoom();
         return;
      }
      zmf.x /= zoomStep;
      zmf.y /= zoomStep;
      viewport.setVisibleAmount(zmf.x, zmf.y);
      Debug.print("Zoomfactor :" + zmf + "\n" +
                  "Zoomoffset :" + zoff.x + "," + zoff.y);
   }

   public int xVal(double x) {
      return (int) ((x * scale.x + toff.x) * zmf.x);
   }

   public int yVal(double y) {
      return (int) ((sdim.height - y * scale.y + toff.y) * zmf.y);
   }
}
