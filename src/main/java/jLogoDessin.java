/*
 * Renders turtle drawing orders onto an off-screen image and shows that image with a triangle
 * marker for each turtle. A background thread, started by the first paint, pulls jPrimTortue
 * orders from the shared EspaceDeTravailjLogo.__ordresDessin queue and draws each one into
 * offGraphicsTortue. It also keeps in lesTortues the latest traced order for each turtle number,
 * and paint draws those as markers over the copied image. A size change rebuilds the image, drops
 * queued orders and resizes every Tortue, so earlier drawing is lost.
 */
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.util.Enumeration;
import java.util.Vector;

class jLogoDessin extends Canvas
	implements EspaceDeTravailjLogo, Runnable, jLogoDessinateur
{

Image offImageTortue; Graphics offGraphicsTortue;
Image offscreenImage;
/**
 * delay is the pause in milliseconds after each traced order; lesTortues holds at most one order
 * per value of qui.
 */
int delay=5; boolean tracee; Vector lesTortues=new Vector();
Thread dessinateur;

/**
 * _foStoper, set by termine, makes the thread discard the queue after the current order; it is
 * cleared once the queue is found empty.
 */
jLogoPanel _dad; boolean _foStoper,initPasFaite=true;

jLogoDessin(jLogoPanel dad) {_dad=dad;}

public Dimension getPreferredSize() {return new Dimension(400,300);}
public Dimension getMinimumSize() {  return new Dimension(50,40);}

public void demarre()
{
	// Guarded so that repeated calls start a single drawing thread.
	if (dessinateur == null) {dessinateur = new Thread(this); dessinateur.start();}
}

public void termine() {_foStoper=true;}

public void run()
{
  int w=0,h=0; jPrimTortue ordre; Dimension d; boolean aieStop=false;
  Thread.currentThread().setPriority(Thread.NORM_PRIORITY-1);
  repaint();
 // attente que le composant ait une taille
  while (getSize().width==0 || getSize().height==0) {try {Thread.sleep(10);} catch(InterruptedException e){}}
  repaint();
  while (true)
  {
  long startTime = System.currentTimeMillis(); d=getSize();
  // On the first pass w and h are 0, so the buffer is always built here before any order is drawn;
  // the wait loop above guarantees a nonzero size.
  if (d.width != w || d.height != h) {w=d.width;h=d.height;_creeOff(d);
    EspaceDeTravailjLogo.__tortueEnCours.setElementAt(new Dimension(d),1);
    EspaceDeTravailjLogo.__ordresDessin.removeAllElements();
    Enumeration e = EspaceDeTravailjLogo.__lesTortues.elements(); Tortue t;
    while (e.hasMoreElements()) {t=(Tortue)e.nextElement();t.resize(w,h);}
    repaint();}
  // When get returns null, the thread reports idle to the panel, sleeps 20 ms and polls again;
  // otherwise it reports busy.
  if ((ordre=(jPrimTortue)(EspaceDeTravailjLogo.__ordresDessin.get()))==null) {_foStoper=false; aieStop=false;
     if (delay==0) repaint(); _dad.tortue2stop(false);
     try {Thread.sleep(20);} catch(InterruptedException e){} continue;}
  else _dad.tortue2stop(true);
  tracee=false;
  switch (ordre.ID)
  {
   case 1: offGraphicsTortue.setColor(ordre.couleur); if (! ordre.levee)
              offGraphicsTortue.drawLine(ordre.iParam1,ordre.iParam2,ordre.iParam3,ordre.iParam4); break;
   case 3: setBackground(ordre.couleur); // pas de break : on efface aussi le fond
   case 2: offGraphicsTortue.setColor(getBackground());
           offGraphicsTortue.fillRect(0,0,d.width,d.height); break;
   case 4: offGraphicsTortue.setColor(ordre.couleur);
           offGraphicsTortue.drawOval(ordre.iParam1,ordre.iParam2,ordre.iParam3,ordre.iParam4); break;
   case 5: offGraphicsTortue.setColor(ordre.couleur);
           offGraphicsTortue.fillOval(ordre.iParam1,ordre.iParam2,ordre.iParam3,ordre.iParam4); break;
   case 6: offGraphicsTortue.setColor(ordre.couleur);
           offGraphicsTortue.drawArc(ordre.iParam1,ordre.iParam2,ordre.iParam3,ordre.iParam4,ordre.iParam5,ordre.iParam6); break;
   case 7: offGraphicsTortue.setColor(ordre.couleur);
           offGraphicsTortue.fillArc(ordre.iParam1,ordre.iParam2,ordre.iParam3,ordre.iParam4,ordre.iParam5,ordre.iParam6); break;
   case 8: offGraphicsTortue.setColor(ordre.couleur);offGraphicsTortue.setFont(ordre.police);
           offGraphicsTortue.drawString(ordre.texte,ordre.x,ordre.y); break;
   case 9: offGraphicsTortue.setColor(ordre.couleur);
           offGraphicsTortue.fillPolygon(ordre.iArray1,ordre.iArray2,ordre.iParam1);
  }
  // Orders with ID 0 or 3 leave the markers unchanged. Otherwise the entry with the same qui is
  // replaced when trace is set or removed when it is not, and a traced order with a new qui is
  // appended.
  if  (ordre.ID != 0 && ordre.ID != 3)
  {
  int qui=ordre.qui; int i=0; boolean fait=false; jPrimTortue t;
  Enumeration e = lesTortues.elements();
  while (e.hasMoreElements())
    {t = (jPrimTortue)e.nextElement();
     if (t.qui != qui) {i++; continue;} fait=true;
     if (ordre.trace) lesTortues.setElementAt(ordre,i);
     else lesTortues.removeElementAt(i);
     break;
    }
  if (! fait) if (ordre.trace) lesTortues.addElement(ordre);
  }
  if (_foStoper) EspaceDeTravailjLogo.__ordresDessin.removeAllElements();
  // Paces traced orders: the sleep ends 5 ms after startTime, so an order that took 2 ms to draw
  // waits about 3 ms, and one that took longer does not wait.
  if (ordre.trace) {delay=5; repaint(); try {startTime+=delay; Thread.sleep(Math.max(0,startTime-System.currentTimeMillis()));} catch(InterruptedException e){}}
  }
}

private void _creeOff(Dimension d)
{
  offImageTortue = createImage(d.width,d.height);
  offGraphicsTortue = offImageTortue.getGraphics();
  offGraphicsTortue.setColor(getBackground());
  offGraphicsTortue.fillRect(0,0,d.width,d.height);
}

public void paint(Graphics g)
{
   int[] xs,ys; float s,c;
   jPrimTortue laTortue;
   // The first paint starts the drawing thread and sizes the turtles to the canvas.
   if (initPasFaite) {demarre(); resizeTortues(getSize()); initPasFaite=false;}
   g.drawImage(offImageTortue,0,0,this);
   // A copy is enumerated, since the drawing thread may remove a turtle meanwhile.
   Enumeration e = ((Vector)lesTortues.clone()).elements();
   if (lesTortues.size() != 0)
   {while (e.hasMoreElements())
   {laTortue = (jPrimTortue)e.nextElement(); xs = new int[3]; ys = new int[3];
    // Triangle with its tip 12 px from the position and base corners 5 px either side; for cap 0
    // the tip is at (x, y-12) and the base at (x+5, y) and (x-5, y).
    xs[0] = (int)(laTortue.x-12*(s = (float)Math.sin(laTortue.cap))); // s pour un calcul en moins
    ys[0] = (int)(laTortue.y-12*(c = (float)Math.cos(laTortue.cap)));
    s *= 5; c *= 5;
    xs[1] = (int)(laTortue.x+c); ys[1] = (int)(laTortue.y-s);
    xs[2] = (int)(laTortue.x-c); ys[2] = (int)(laTortue.y+s);
    g.setColor(laTortue.couleur);
    g.drawPolygon(xs,ys,3);
    // The outline is always drawn; the triangle is filled only when levee is false.
    if (! laTortue.levee) g.fillPolygon(xs,ys,3);
  }}
  Toolkit.getDefaultToolkit().sync();
  tracee=true;
}

/**
 * Skips AWT's default background clear, since paint covers the canvas with the image anyway.
 */
public void update(Graphics g) {paint(g);}

public final void resizeTortues(Dimension iDim)
{
  int w=iDim.width,h=iDim.height;
  Enumeration e = EspaceDeTravailjLogo.__lesTortues.elements(); Tortue t;
  while (e.hasMoreElements()) {t=(Tortue)e.nextElement();t.resize(w,h);}
}
}
