import java.awt.Font;
import java.awt.Graphics;
import java.io.IOException;

final class TextItem {
   float oldheight;
   JSepRecord record;
   float angle;
   float newheight;
   String string;
   int color;
   int fontSize;
   ColorTables coltab;
   RecordReader reader;
   Scaler s;
   static String fontName = "Dialog";
   static int fontStyle = Font.PLAIN;

   public TextItem(ColorTables ncoltab, RecordReader nreader, Scaler s) {
      coltab = ncoltab;
      reader = nreader;
      this.s = s;
      resetHeight();
   }

   public void draw(Graphics g, JSepRecord nrecord) throws IOException {
      record = nrecord;
      angle = record.angle;
      newheight = record.height;
      color = record.nchar;
      // A negative nchar is taken as its unsigned byte value, and the hundreds digit picks the
      // colour: -56 becomes 200, colour 2.
      if (color < 0)
         color += 256;
      color = color / 100;

      /*
       * The following piece of code should read the remaining
       * part of the token, i.e. the string belonging to this
       * JSepRecord. Because variable length strings cannot be
       * stored in a record it is stored separately in the RecordReader.
       */
      string = reader.readString();
      coltab.setColor(g, color);
      // A new Font is built only when the height changes. The heights map to three sizes: below
      // 0.4, below 0.8, and the rest.
      if (newheight != oldheight) {
         if (newheight < 0.4)
            fontSize = 10;
         else if (newheight < 0.8)
            fontSize = 12;
         else
            fontSize = 18;
         g.setFont(new Font(fontName, fontStyle, fontSize));
         oldheight = newheight;
      }
      g.drawString(string, s.xVal(record.xcrd), s.yVal(record.ycrd));
   }

   public void resetHeight() {
      // -1 never equals a record height, so the next draw always sets a font.
      oldheight = -1.0f;
   }

   public String toString() {
      return "Textstring :" + string;
   }

}
