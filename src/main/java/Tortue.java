import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

/** gestion d'une tortue */
public final class Tortue implements EspaceDeTravailjLogo {

/** limites de la zone graphique */
int _xMax,_yMax;

/** police actuelle d'affichage */
Font _police;
/**
 * This is the initial font, restored by _efface.
 */
Font _police0;

/** direction actuelle de la tortue (en radians) */
double _cap;
double _capDeg;

/** position actuelle de la tortue */
double _x,_y;

/** facteurs d'échelle */
double _xEch,_yEch;

/** position originelle de la tortue */
int _x0,_y0;

/** taille de la fenêtre graphique */
int _width,_height;

/** couleur d'origine associée aux curseurs d'origine */
int _couleur0;

/** couleur actuelle */
int _couleur;

/** numéro de ce curseur */
int _qui;

/** RGB actuel */
Color _color;

/** tortue visible ? */
boolean _tracee;

/** crayon levé ? */
boolean _levee;

/** tortue enroulée ? */
boolean _enroule;

/** tortue fenêtrée ? */
boolean _fenetre;

/** tortue confinée dans la zone graphique ? */
boolean _clos;

/** constructeur; couleur, police et état initiaux */
public Tortue(int qui) {
  _qui=qui;
  _capDeg=0;
  _cap=0;
  // Colour 5 is (0,0,255) in the jCouleurs table.
  _couleur0=5;
  _couleur=5;
  _color=jCouleurs.getCouleur(_couleur0);
  _police=_police0=new Font("Helvetica",Font.PLAIN,14);
  _tracee=true;
  _levee=false;
}

public String toString() {
  return "Tortue "+String.valueOf(_qui)+" {"+String.valueOf(_x)+";"+String.valueOf(_y)+"}";
}

/** retire ce curseur de tortue de la zone graphique */
public void dispose() {
  __ordresDessin.addElement(new jPrimTortue(_qui,-1,_color,0,0,0,0,0,0,null,null,(int)_x,(int)_y,_cap,false,_levee));
}

/** (re)calcul de la position actuelle de la tortue, de ses caractéristiques en fonction de la nouvelle taille */
public void resize(int largeur,int hauteur) {
  _width=largeur;
  _height=hauteur;
  // The origin is the window centre, e.g. 640x480 gives (320,240); screen y grows downward, so
  // Logo y is _y0 minus the screen y.
  _x=_x0=largeur>>1;
  _y=_y0=hauteur>>1;
  _xMax=largeur;
  _yMax=hauteur;
  _xEch=_yEch=1;
  // Resizing recentres the turtle and the origin, resets both scales to 1 and switches back to
  // clos mode.
  __ordresDessin.addElement(new jPrimTortue(_qui,-1,_color,0,0,0,0,0,0,null,null,(int)_x,(int)_y,_cap,true,_levee));
  _enroule=_fenetre=false;
  _clos=true;
}

/** renvoi le numéro associé à ce curseur */
public int qui() {
  return _qui;
}

/** taille de la fenêtre graphique */
public Dimension tailleGraph() {
  return new Dimension(_width,_height);
}

/** écriture de texte */
public void ecris(String quoi) {
  __ordresDessin.addElement(new jPrimTortue(_qui,8,_color,0,0,0,0,0,0,quoi,_police,(int)_x,(int)_y,_cap,_tracee,_levee));
}

/** nouvelle fonte d'affichage */
public void fPolice(String quoi) {
  int style=_police.getStyle();
  int taille=_police.getSize();
  _police=new Font(quoi,style,taille);
}

/** fonte d'affichage actuelle */
public String police() {
  return _police.getName();
}

/** nouvelle taille de la fonte d'affichage */
public void fTaille(int quoi) {
  int style=_police.getStyle();
  String nom=_police.getName();
  _police=new Font(nom,style,quoi);
}

/** taille de la fonte d'affichage actuelle */
public int taille() {
  return _police.getSize();
}

/** nouveau style de la fonte d'affichage */
public void fStyle(int quoi) {
  int taille=_police.getSize();
  String nom=_police.getName();
  _police=new Font(nom,quoi,taille);
}

/** renvoi vrai si l'affichage se fait en gras */
public boolean isBold() {
  return _police.isBold();
}

/** renvoi vrai si l'affichage se fait en italique */
public boolean isItalic() {
  return _police.isItalic();
}

/** tracé d'une ellipse centrée sur la position */
public void ellipse(double rx,double ry) {
  int xCoin,yCoin,w,h;
  xCoin=(int)(_x-rx);
  yCoin=(int)(_y-ry);
  w=(int)(rx+rx);
  h=(int)(ry+ry);
  __ordresDessin.addElement(new jPrimTortue(_qui,4,_color,xCoin,yCoin,w,h,0,0,null,null,(int)_x,(int)_y,_cap,_tracee,_levee));
}

/** tracé d'une ellipse pleine centrée sur la position */
public void fEllipse(double rx,double ry) {
  int xCoin,yCoin,w,h;
  xCoin=(int)(_x-rx);
  yCoin=(int)(_y-ry);
  w=(int)(rx+rx);
  h=(int)(ry+ry);
  __ordresDessin.addElement(new jPrimTortue(_qui,5,_color,xCoin,yCoin,w,h,0,0,null,null,(int)_x,(int)_y,_cap,_tracee,_levee));
}

/** arc d'ellipse non plein */
public void earc(double rx,double ry,double istart,double angle) {
  int xCoin,yCoin,w,h,start;
  xCoin=(int)(_x-rx);
  yCoin=(int)(_y-ry);
  w=(int)(rx+rx);
  h=(int)(ry+ry);
  // The start angle is shifted by 90 degrees before being sent, e.g. 0 becomes 90.
  start=(int)(istart+90);
  __ordresDessin.addElement(new jPrimTortue(_qui,6,_color,xCoin,yCoin,w,h,start,(int)angle,null,null,(int)_x,(int)_y,_cap,_tracee,_levee));
}

/** arc d'ellipse plein */
public void fEarc(double rx,double ry,double istart,double angle) {
  int xCoin,yCoin,w,h,start;
  xCoin=(int)(_x-rx);
  yCoin=(int)(_y-ry);
  w=(int)(rx+rx);
  h=(int)(ry+ry);
  start=(int)(istart+90);
  __ordresDessin.addElement(new jPrimTortue(_qui,7,_color,xCoin,yCoin,w,h,start,(int)angle,null,null,(int)_x,(int)_y,_cap,_tracee,_levee));
}

/** forme polygonale pleine */
public void fillPoly(int[] xPoints,int[] yPoints,int nPoints) {
  // Changes the caller's arrays in place, from Logo to screen coordinates, e.g. (10,20) with
  // origin (320,240) becomes (330,220).
  for (int i=nPoints-1; i>=0; i--) {
    xPoints[i]+=_x0;
    yPoints[i]=_y0-yPoints[i];
    }
  __ordresDessin.addElement(new jPrimTortue(_qui,9,_color,nPoints,xPoints,yPoints,(int)_x,(int)_y,_cap,true,_levee));
}

/** déplacement de arg pas dans la direction actuelle (ou dans la direction opposée si négative) */
public void deplace(double arg) throws jLogoException {
  // Heading 0 moves up the screen and heading 90 moves left, e.g. deplace(10) at heading 0 lowers
  // the screen y by 10.
  _nvlePos(_x-arg*Math.sin(_cap),_y-arg*Math.cos(_cap));
}

/** rotation de arg degrés par rapport à la direction actuelle */
public void tourne(double arg) {
  _capDeg+=arg;
  // The % operator keeps the sign, so -450 becomes -90, not 270.
  _capDeg%=360.0;
  _cap=_capDeg*Math.PI/180.0;
  // The turtle is redrawn only while it is visible.
  if (_tracee) __ordresDessin.addElement(new jPrimTortue(_qui,-1,_color,0,0,0,0,0,0,null,null,(int)_x,(int)_y,_cap,true,_levee));
}

/** efface le graph et retour de la tortue à l'origine */
public void efface() {
  clos();
}

/** efface le graph sans fermer les frontières */
public void _efface() {
  _capDeg=0; _cap=0;
  _tracee=true;
  _levee=false;
  _x=_x0;
  _y=_y0;
  _couleur=_couleur0;
  _color=jCouleurs.getCouleur(_couleur0);
  _police=_police0;
  _xEch=_yEch=1;
  // Uses the origin and heading 0 directly, whatever the state before the call.
  __ordresDessin.addElement(new jPrimTortue(_qui,2,_color,0,0,0,0,0,0,null,null,_x0,_y0,0,true,false));
}

/** nettoie le graph */
public void nettoie() {
  __ordresDessin.addElement(new jPrimTortue(_qui,2,_color,0,0,0,0,0,0,null,null,(int)_x,(int)_y,_cap,_tracee,_levee));
}

/** la tortue revient à la position et à la direction initiale */
public void origine() throws jLogoException {
  _capDeg=0; _cap=0;
  _nvlePos(_x0,_y0);
}

/** rend la tortue invisible */
public void cache() {
  _tracee=false;
  __ordresDessin.addElement(new jPrimTortue(_qui,-1,_color,0,0,0,0,0,0,null,null,(int)_x,(int)_y,_cap,false,_levee));
}

/** la tortue apparaît */
public void montre() {
  _tracee=true;
  __ordresDessin.addElement(new jPrimTortue(_qui,-1,_color,0,0,0,0,0,0,null,null,(int)_x,(int)_y,_cap,true,_levee));
}

/** indique si la tortue apparaît ou non */
public boolean estMontree() {
  return _tracee;
}

/** la tortue lève le crayon ;) */
public void leve() {
  _levee=true;
  if (_tracee) __ordresDessin.addElement(new jPrimTortue(_qui,-1,_color,0,0,0,0,0,0,null,null,(int)_x,(int)_y,_cap,true,_levee));
}

/** la tortue baisse le crayon */
public void baisse() {
  _levee=false;
  if (_tracee) __ordresDessin.addElement(new jPrimTortue(_qui,-1,_color,0,0,0,0,0,0,null,null,(int)_x,(int)_y,_cap,true,_levee));
}

/** indique si levée ou pas */
public boolean estLevee() {
  return _levee;
}

/** couleur actuelle de la tortue */
public int couleur() {
  return _couleur;
}

/** nouvelle couleur de la tortue */
public void fCouleur(int arg) {
  _couleur=jCouleurs.getNCouleur(arg);
  _color=jCouleurs.getCouleur(_couleur);
  if (_tracee) __ordresDessin.addElement(new jPrimTortue(_qui,-1,_color,0,0,0,0,0,0,null,null,(int)_x,(int)_y,_cap,true,_levee));
}

/** coordonnée horizontale de la position actuelle */
public double xCor() {
  return _x-_x0;
}

/** coordonnée verticale de la position actuelle */
public double yCor() {
  return _y0-_y;
}

/** distance entre la position actuelle et un point */
public double distance(double x,double y) {
  double xD=_x0+x-_x; double yD=_y0-y-_y;
  return Math.sqrt(xD*xD+yD*yD);
}

/** angle selon lequel il faut se déplacer vers un point */
public double vers(double x,double y) {
  double xD=_x0+x-_x; double yD=_y0-y-_y;
  // Headings follow deplace: a point to the right gives 270 and a point below gives 180. When both
  // distances are zero, 270 is returned.
  if (Nombre.isZero(yD)) return (xD>=0) ? 270.0 : 90.0;
  if (Nombre.isZero(xD)) return (yD>=0) ? 180.0 : 0.0;
  // This is the angle from the horizontal in degrees, between 0 and 90.
  double theta=Math.atan(Math.abs(yD/xD))*180.0;
  theta/=Math.PI;
  if (xD>0) return (yD<0) ? 270.0+theta : 270.0-theta;
  else return (yD>0) ? 90.0+theta : 90.0-theta;
}

/** déplacement absolu de la tortue vers une nouvelle position */
public void fPosition(double xNew, double yNew) throws jLogoException {
  _nvlePos(_x0+xNew,_y0-yNew);
}

/** déplacement horizontal absolu de la tortue vers une nouvelle position */
public void fx(double xNew) throws jLogoException {
  _nvlePos(_x0+xNew,_y);
}

/** déplacement vertical absolu de la tortue vers une nouvelle position */
public void fy(double yNew) throws jLogoException {
  _nvlePos(_x,_y0-yNew);
}

/** direction de la tortue */
public double cap() {
  return _capDeg;
}

/** nouvelle  direction de la tortue */
public void fCap(double arg) {
  _capDeg=arg;
  _capDeg%=360.0;
  _cap=_capDeg*Math.PI/180.0;
  if (_tracee) __ordresDessin.addElement(new jPrimTortue(_qui,-1,_color,0,0,0,0,0,0,null,null,(int)_x,(int)_y,_cap,true,_levee));
}

/** facteur d'échelle horizontal */
public double xEchelle() {
  return _xEch;
}

/** facteur d'échelle vertical */
public double yEchelle() {
  return _yEch;
}

/** fixe les deux facteurs d'échelle */
public void echelle(double x, double y) {
  _yEch=y;
  _xEch=x;
}

/** tortue enroulée : elle réapparaît au bord opposé en sortant de la zone graphique */
public void enroule() {
  _clos=_fenetre=false;
  _enroule=true;
  // Every change of edge mode also resets the turtle and clears the drawing through _efface.
  _efface();
}

/** la tortue peut sortir de la zone graphique sans être enroulée */
public void fenetre() {
  _clos=_enroule=false;
  _fenetre=true;
  _efface();
}

/** les tortues restent confinées dans la zone graphique */
public void clos() {
  _fenetre=_enroule=false;
  _clos=true;
  _efface();
}

/*
 * déplacement vers une nouvelle position selon le mode :
 * clos : tracé jusqu'à la frontière graphique la plus proche puis erreur,
 * enroulé : tracé jusqu'à la frontière puis reprise depuis le bord opposé,
 * fenêtre : tracé sans contrainte.
 */
private void _nvlePos(double xNew, double yNew) throws jLogoException {
  if (_clos) {
    if (xNew>_xMax || xNew<0 || yNew>_yMax || yNew<0) {
      // A vertical move has no finite slope, so it is drawn straight to the top or bottom edge.
      if (Nombre.isZero(xNew-_x)) {
        yNew=(yNew>_y) ? _yMax : 0;
        _dessineTrait(_x,yNew,false);
        throw new jLogoException(5);
        }
      double deltaY=yNew-_y;
      double deltaX=xNew-_x;
      // These are the line through the current position and its crossings with x=0, x=_xMax, y=0
      // and y=_yMax. For a horizontal move x3 and x4 are infinite or NaN, so d3 and d4 are
      // dropped below.
      double pente=deltaY/deltaX;
      double ordo=_y-_x*pente; // à l'origine
      double y1=ordo; // à x=0
      double y2=ordo+_xMax*pente; // à x=_xMax
      double x3=(0-ordo)/pente; // à y=0
      double x4=(_yMax-ordo)/pente; // à y=_yMax
      double mini,X,Y;
      // A probe point is moved toward the target, by less than 1 on each axis: by X/(|X|+1) when
      // |X|>1 (3 gives 0.75, -10 gives -0.91), otherwise by half. Of the edges that the target lies
      // beyond, the one whose crossing is nearest the probe is the edge reached.
      X=xNew-_x;
      if (Math.abs(X)>1) X/=Math.abs(X)+1;
      else X/=2;
      Y=yNew-_y;
      if (Math.abs(Y)>1) Y/=Math.abs(Y)+1;
      else Y/=2;
      _x+=X;
      _y+=Y;
      double d1=_x*_x+(_y-y1)*(_y-y1);
      double d2=(_x-_xMax)*(_x-_xMax)+(_y-y2)*(_y-y2);
      double d3=(_x-x3)*(_x-x3)+_y*_y;
      double d4=(_x-x4)*(_x-x4)+(_y-_yMax)*(_y-_yMax);
      // The probe offset is undone so the segment starts from the real position.
      _x-=X;
      _y-=Y;
      // A crossing that lies exactly on the probe is never chosen.
      if (Nombre.isZero(d1)) d1=Double.POSITIVE_INFINITY;
      if (Nombre.isZero(d2)) d2=Double.POSITIVE_INFINITY;
      if (Nombre.isZero(d3)) d3=Double.POSITIVE_INFINITY;
      if (Nombre.isZero(d4)) d4=Double.POSITIVE_INFINITY;
      // An edge that the target does not pass is never reached, even when its crossing is nearer.
      if (!(xNew<0) || Nombre.isZero(xNew)) d1=Double.POSITIVE_INFINITY;
      if (!(xNew>_xMax) || Nombre.isZero(xNew-_xMax)) d2=Double.POSITIVE_INFINITY;
      if (!(yNew<0) || Nombre.isZero(yNew)) d3=Double.POSITIVE_INFINITY;
      if (!(yNew>_yMax) || Nombre.isZero(yNew-_yMax)) d4=Double.POSITIVE_INFINITY;
      mini=Math.min(Math.min(Math.min(d1,d2),d3),d4);
      // With no edge left, the target is past one by less than 1e-7 only, and is drawn as it is.
      if (mini==Double.POSITIVE_INFINITY) {
        _dessineTrait(xNew,yNew,false);
        return;
      }
      // Ties are settled in the order x=0, x=_xMax, y=0, y=_yMax.
      if (mini==d1) _dessineTrait(0,y1,false);
      else if (mini==d2) _dessineTrait(_xMax,y2,false);
      else if (mini==d3) _dessineTrait(x3,0,false);
      else _dessineTrait(x4,_yMax,false);
      // The turtle stays on the edge it reached, and the move fails with error 5.
      throw new jLogoException(5);
      }
    else _dessineTrait(xNew,yNew,false);
    }
  else if (_enroule) {
    if (xNew>_xMax || xNew<0 || yNew>_yMax || yNew<0) {
      // A purely vertical exit leaves by the top or bottom edge and comes back from the other one.
      // This uses exact equality, unlike the clos branch.
      if (xNew==_x) {
        if (yNew<0) {
          _dessineTrait(_x,0,true);
          _y=_yMax;
          _nvlePos(xNew,yNew+_yMax);
        }
        else {
          _dessineTrait(_x,_yMax,true);
          _y=0;
          _nvlePos(xNew,yNew-_yMax);
        }
        return;
      }
      double coefDirecteur=(yNew-_y)/(xNew-_x);
      double ordonneeOrigine=yNew-coefDirecteur*xNew;
      double xIntersec,yIntersec;
      if (xNew>_x) {
        xIntersec=_xMax;
        yIntersec=xIntersec*coefDirecteur+ordonneeOrigine;
        if (yIntersec>=0 && yIntersec<=_yMax) {
          // The segment up to the edge is drawn with the turtle flag off. The move then restarts
          // from the opposite edge with the target shifted by one width, e.g. with _xMax 640, a
          // target of 700 continues from x=0 to 60.
          _dessineTrait(_xMax,yIntersec,true);
          _x=0;
          _nvlePos(xNew-_xMax,yNew);
          return;
        }
        // trace la droite devant arriver par le haut ou le bas
        yIntersec=0;
        xIntersec=(0-ordonneeOrigine)/coefDirecteur;
        // The crossing with the top edge only counts if it lies between the current x and the
        // right edge.
        if (xIntersec>=_x && xIntersec<=_xMax) {
          _dessineTrait(xIntersec,0,true);
          // Leaving through the top re-enters at the bottom, so the target moves down by _yMax.
          _y=_yMax;
          _nvlePos(xNew,yNew+_yMax);
          return;
        }
        yIntersec=_yMax;
        xIntersec=(yIntersec-ordonneeOrigine)/coefDirecteur;
        if (xIntersec>=_x && xIntersec<=_xMax) {
          _dessineTrait(xIntersec,_yMax,true);
          _y=0;
          _nvlePos(xNew,yNew-_yMax);
          return;
        }
      }
      else {
        xIntersec=0;
        // At x=0 the crossing height is the line's intercept.
        yIntersec=ordonneeOrigine;
        if (yIntersec>=0 && yIntersec<=_yMax) {
          _dessineTrait(0,yIntersec,true);
          _x=_xMax;
          _nvlePos(xNew+_xMax,yNew);
          return;
        }
        // trace la droite devant arriver par le haut ou le bas
        yIntersec=0;
        xIntersec=(0-ordonneeOrigine)/coefDirecteur;
        if (xIntersec<=_x && xIntersec>=0) {
          _dessineTrait(xIntersec,0,true);
          _y=_yMax;
          _nvlePos(xNew,yNew+_yMax);
          return;
        }
        yIntersec=_yMax;
        xIntersec=(yIntersec-ordonneeOrigine)/coefDirecteur;
        if (xIntersec<=_x && xIntersec>=0) {
          _dessineTrait(xIntersec,_yMax,true);
          _y=0;
          _nvlePos(xNew,yNew-_yMax);
          return;
        }
      }
    }
    else _dessineTrait(xNew,yNew,false);
  }
  else if (_fenetre) _dessineTrait(xNew,yNew,false);
}

/** ajout aux ordres de dessin du nouveau déplacement */
private void _dessineTrait(double xNew,double yNew,boolean fantome) {
  // The order gets truncated ints, but the position keeps its double value, so rounding does not
  // add up over many moves.
  __ordresDessin.addElement(new jPrimTortue(_qui,1,_color,(int)_x,(int)_y,(int)xNew,(int)yNew,0,0,null,null,(int)xNew,(int)yNew,_cap,(fantome)?false:_tracee,_levee));
  _x=xNew;
  _y=yNew;
}

}
