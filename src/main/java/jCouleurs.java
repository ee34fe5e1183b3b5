import java.awt.Color;

/** couleurs d'affichage LOGO */
public final class jCouleurs {

// pas de constructeur
private jCouleurs() {}

static Color couleurs[]=new Color[216]; // 216 couleurs (6 niveaux par composante)

static {
  // Blue varies fastest, so the index is 36*(r/51)+6*(v/51)+b/51, e.g. (255,0,51) gives 181.
  int i=0;
  for (int r=0; r<=255; r+=51)
    for (int v=0; v<=255; v+=51)
      for (int b=0; b<=255; b+=51) couleurs[i++]=new Color(r,v,b);
}

/** couleur à la position iNum (iNum modulo le nombre de couleurs) */
public static Color getCouleur(int iNum) {
  return couleurs[getNCouleur(iNum)];
}

/** renvoi le numéro (iNum modulo le nombre de couleurs) */
public static int getNCouleur(int iNum) {
  // Negative numbers map through their absolute value, e.g. -7 and 7 both give 7.
  return Math.abs(iNum)%couleurs.length;
}

/** renvoi le nombre de couleurs */
public static int getNumCouleurs() {
  return couleurs.length;
}

/** recherche la couleur la plus proche de la couleur exprimée en RGB */
public static int getCouleurFromRGB(int RGB) {
  int miniDistance=Integer.MAX_VALUE;
  int couleurProche=0;
  int R,V,B;
  R=(RGB>>16)&0xFF;
  V=(RGB>>8)&0xFF;
  B=RGB&0xFF;
  // Distance is the sum of the channel differences. Because the scan runs downward with a strict
  // <, ties keep the highest index. For example, (30,0,0) gives index 36, since 51 is nearer to 30
  // than 0 is.
  for (int i=couleurs.length-1; i>=0; --i) {
    int rvb=couleurs[i].getRGB(); // description RGB de la couleur en cours
    int r=(rvb>>16)&0xFF;
    int v=(rvb>>8)&0xFF;
    int b=rvb&0xFF;
    int dr=Math.abs(R-r);
    int dv=Math.abs(V-v);
    int db=Math.abs(B-b);
    int d=dr+dv+db;
    if (d<miniDistance) {
      miniDistance=d;
      couleurProche=i;
      }
    }
  return couleurProche;
}

}
