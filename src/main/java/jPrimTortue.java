/*
 * Holds the values of one turtle drawing step in public fields; each constructor fills a different
 * subset, and fields a constructor skips keep Java defaults of 0, null or false.
 */
import java.awt.Color;
import java.awt.Font;

public class jPrimTortue {
	
	public int ID;
	public int qui;
	public int iParam1, iParam2, iParam3, iParam4, iParam5, iParam6;
	public int [] iArray1,iArray2;
	public Color couleur;
	public Font police;
	public String texte;
	public int x,y;
	public double cap;
	public boolean trace, levee;
	
	/**
	 * Leaves iParam2 through iParam6, texte and police unset.
	 */
	public jPrimTortue(int _qui, int _ID, Color cul,int i1, int [] ia1,int [] ia2, int _x, int _y, double _cap, boolean tr, boolean lv) {
		qui=_qui;ID=_ID;couleur=cul; iParam1=i1; iArray1=ia1; iArray2=ia2; x=_x; y=_y; cap=_cap; trace=tr; levee=lv;
	}
	/**
	 * Leaves iArray1 and iArray2 null.
	 */
	public jPrimTortue(int _qui, int _ID, Color cul,int i1,int i2,int i3,int i4,int i5,int i6, String _t, Font _p, int _x, int _y, double _cap, boolean tr, boolean lv) {
		qui=_qui;ID=_ID;couleur=cul; iParam1=i1; iParam2=i2; iParam3=i3; iParam4=i4;iParam5=i5;iParam6=i6;texte=_t;police=_p; x=_x; y=_y; cap=_cap; trace=tr; levee=lv;
	}
	
} // jPrimTortue

// end of file
