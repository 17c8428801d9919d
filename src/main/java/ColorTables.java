/*
 * Builds four color palettes and maps integer color indices onto them, caching the last index
 * applied to a Graphics. BuildColorTables must run before any nonzero index is translated, because
 * colors is null until then. Index 0 is black. With fixedTable set, indices are folded into the
 * selected colorset; otherwise the index range picks the set.
 */
import java.awt.Color;
import java.awt.Graphics;

class ColorTables 
{
    static final int COLSIZ = 41;
    static final int NRSETS = 4;
    private Color[][] colors;
    protected boolean fixedTable = false;
    protected int colorset = 0;    

    int   lastcolor =0;

    public void BuildColorTables()
    {
	colors = new Color[NRSETS][COLSIZ];
	int colnr, gamma, curcol;
	int tabsize=10;

	colnr=0;
	tabsize=10;
	gamma= 256/tabsize;
	for (int m=0;m<tabsize;m++) {
	    // With tabsize 10, gamma is 25: entries 0..9 run from (0,0,255) to (225,0,30), entries
	    // 10..19 from (255,0,0) to (255,225,0), and entry 20 is yellow.
	    colors[0][colnr] = new Color (m*gamma,0, 255-m*gamma); 
	    colors[0][colnr+tabsize] = new Color (255,m*gamma,0); 
	    colnr++;
	}
	colors[0][colnr+tabsize]=Color.yellow;

	colnr=0;
	tabsize=20;
	gamma= 256/tabsize;
	for (int m=0;m<tabsize;m++) {
	    colors[1][colnr] = new Color (m*gamma, 0, 255-m*gamma); 
	    colors[1][colnr+tabsize] = new Color (255, m*gamma,0); 
	    colnr++;
	}
	colors[1][colnr+tabsize]=Color.yellow;

	colnr=0;
	tabsize=20;
	gamma= 256/tabsize;
	for (int m=0;m<tabsize;m++) {
	    colors[2][colnr] = new Color (m*gamma, 255, 0); 
	    colors[2][colnr+tabsize] = new Color (255, 255-m*gamma,0); 
	    colnr++;
	}
	colors[2][colnr+tabsize]=Color.red;

	colnr=0;
	// A 40-step grey ramp with gamma 6, from 255 down to 21; slot 40 is left null.
	tabsize=40;
	gamma= 256/tabsize;
	for (int m=0;m<tabsize;m++) 
	    {
		curcol=255-m*gamma;
		colors[3][colnr++] = new Color (curcol, curcol,curcol); 
	    }
    }

    public void setColor(Graphics g, int color)
    {
        // The cache is one index per ColorTables, not per Graphics.
        if (color != lastcolor) {
	    g.setColor (translateColor (color));
	    lastcolor = color;	
        }
    }
  
    private Color translateColor(int color)
    {
        if (color == 0) return Color.black;

	if (fixedTable) {
	    // Example: color 70 becomes 48, then 48 - 41 = 7, returning colors[colorset][6].
	    if (color > 22) color =color - 22;
	    while (color> COLSIZ) color =color-COLSIZ;
	    return colors[colorset][color-1];
	} else {
	    // Example: color 30 maps to set 1 at index 7, and color 64 to set 2 at index 0.
	    if (color <= 22) 
		return colors[0][color-1];
	    else if (color <= 63) 
		return colors[1][color-22-1];
	    else if (color <= 104) 
		return colors[2][color-63-1];
	    else 
		return colors[3][color-104-1];
	}
    }
}
