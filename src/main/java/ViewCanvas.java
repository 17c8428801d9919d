/*
 * Draws a plot file by reading it record by record through a RecordReader and passing each record,
 * by its type, to the line, text or polygon drawer, which all share one Scaler and colour table.
 * Each paint reopens the current file and replays it into an offscreen image, adds the axes, and
 * copies the image to the screen in one step. A START record sets the data range before the
 * records that follow are drawn. The fixed-table methods choose which colour set the drawers use.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Graphics;
import java.awt.Image;
import java.io.File;
import java.io.IOException;

final class ViewCanvas extends Canvas {
   JSepRecord record;
   JsepView tool;
   RecordReader reader;
   ScrollCanvas viewport;
   ViewMenu mview;
   Scaler s;
   int xOffset = 40;
   int yOffset = 40;
   PlotItem plot;
   TextItem text;
   PolygonItem poly;
   Vertex start, end;
   ColorTables coltab; // colortables
   PerfTimer timer;
   boolean initialized = false;
   public static final int START = 1;
   public static final int PLOT = 2;
   public static final int MOVE = 3;
   public static final int EMPTY = 4;
   public static final int CLOSE = 5;
   public static final int TEXT = 6;
   public static final int POLYGON = 7;
   public static final int SYMBOL = 8;
   private Dimension od;
   private Graphics og;
   private Image osImage;

   public ViewCanvas(JsepView tool, Scaler scaler) {
      this.tool = tool;
      // The same reader is handed to all three drawers, so they read any extra data for a record
      // from the stream that paint is walking.
      reader = new RecordReader().setReaderType(tool.recordType);
      mview = tool.header.mview;
      s = scaler;
      coltab = new ColorTables();
      coltab.BuildColorTables();
      setBackground(Color.white);
      plot = new PlotItem(coltab, reader, s);
      text = new TextItem(coltab, reader, s);
      poly = new PolygonItem(coltab, reader, s);
      start = new Vertex(0.0, 0.0);
      end = new Vertex();
      // Replaces the 10, 10 offset that ScrollCanvas set before it created this canvas.
      s.setOriginOffset(xOffset, yOffset);
   }

   public void setNormalTable() {
      coltab.fixedTable = false;
      coltab.colorset = 0;
   }

   public void setFixedTable(int nr) {
      coltab.fixedTable = true;
      coltab.colorset = nr;
   }

   /**
    * Returns -1 while the normal table is in use, otherwise the chosen set number.
    */
   public int getFixedTable() {
      if (coltab.fixedTable)
         return (coltab.colorset);
      else
         return -1;
   }

   public void openPlotSelector() {
      FileDialog sel = new FileDialog(tool.getParentFrame(tool));

      sel.show();
      if (sel.getFile() != null) {
         // Index 0 of the file list is overwritten and made current, so the chosen file replaces
         // whatever was first.
         String plotfile = sel.getDirectory() + File.separator
                           + sel.getFile();
         tool.header.setCurrentName(plotfile);
         tool.current = 0;
         tool.filelist[0] = plotfile;
         tool.populate_playlist();
      }
      repaint();
   }

   private void initPlot(JSepRecord record) {
      start.x = start.y = 0.0f;
      // The x range becomes 25 when xcrd is exactly 1 and 33 otherwise; y runs two units past
      // ycrd.
      end.x = (record.xcrd == 1.0f ? 21 : 29) + 4;
      end.y = record.ycrd + 2;
      s.setDataRange(start, end);
      // The screen size is applied only on the first START, because setScreenSize resets the zoom
      // and paint replays START on every repaint.
      if (!initialized) {
         initialized = true;
         s.setScreenSize(getSize());
      }
   }

   public void paint(Graphics g) {
      String name = tool.getCurrent();

      PerfTimer.setStartTime();
      if (name == null)
         return;
      // draw into an offscreen image, recreated when the size changes
      Dimension d = getSize();
      // The size is compared with the previous one so that a resize gets a new buffer; od is read
      // only once osImage exists.
      if (osImage == null || d.width != od.width || d.height != od.height) {
         osImage = createImage(d.width, d.height);
         od = d;
         og = osImage.getGraphics();
      }
      og.clearRect(0, 0, d.width, d.height);
      coltab.lastcolor = -1; // drawAxes and a new table change the colour
      try {
         Debug.print("Reading tokens from file " + name);
         reader.status = 0;
         reader.openFile(name);
         // A failed open ends paint without copying the buffer to the screen.
         if (reader.status < 0)
            return;
         text.resetHeight();
         on_loop: while (true) {
            record = reader.readRecord();
            switch (reader.status) {
               case -1:
                  reader.close();
                  break on_loop; // end of token

               // An unreadable token is reported and skipped, and reading goes on with the next
               // one.
               case -3:
                  System.err.println("Error: invalid token ! ");
                  continue on_loop;
            }
            switch (record.type) {
               case(START):
                  initPlot(record);
                  break;

               case(PLOT):
                  plot.drawLine(og, record);
                  break;

               case(TEXT):
                  text.draw(og, record);
                  break;

               case(MOVE):
                  plot.parseMove(record);
                  break;

               case(CLOSE):
                  reader.close();
                  break on_loop; // end of token

               case(POLYGON):
                  poly.draw(og, record);
                  break;

               default:
                  break;
            }
         }
         drawAxes(og, start, end);

      } catch (NumberFormatException n) {
         System.err.println("Badly formatted number in plot :" + n);
      } catch (IOException i) {
         System.err.println("IO Exception : " + i);
      }
      g.drawImage(osImage, 0, 0, null);
      PerfTimer.showElapsedTime("paint");
   }

   private void drawAxes(Graphics g, Vertex start, Vertex end) {
      Color linecolor = Color.lightGray;
      Color textcolor = Color.gray;
      g.setColor(linecolor);
      g.drawLine(s.xVal(-xOffset), s.yVal(0),
              s.xVal(end.x), s.yVal(0));
      // Five steps run between start.y and end.y; the start.y < end.y test stops the loop when a
      // step would be zero or negative.
      for (double y = start.y; y <= end.y && start.y < end.y;
              y += (end.y - start.y) / 5.0f) {
         g.setColor(textcolor);
         g.drawString(String.valueOf((int) y),
                 s.xVal(0) - 30, s.yVal(y) - 1);
      }
      g.setColor(linecolor);
      g.drawLine(s.xVal(0), s.yVal(start.y),
              s.xVal(0), s.yVal(end.y));
      // Example: a range of 0 to 25 steps by 5 and labels 0, 5, 10, 15 and 20; 25 gets no label
      // because x must stay below end.x.
      for (double x = start.x; x < end.x;
              x += (end.x - start.x) / 5.0f) {
         g.setColor(textcolor);
         g.drawString(String.valueOf((int) x),
                 s.xVal(x) - 20, s.yVal(0) + 10);
      }
   }
}
