/*
 * Interface fields are implicitly static and final, so Liste, Mot and every other implementing
 * class share these single instances: the primitive table, the stack of word tables, turtles and
 * drawing orders.
 */
import java.util.Stack;
import java.util.Vector;

  public interface EspaceDeTravailjLogo {
    Mots __lesPrimitives = new Mots();
    Stack __lesAutresMots = new Stack();
    Chaine __vrai = new Chaine();
    Chaine __faux = new Chaine();
    java.util.Vector __lesTortues = new java.util.Vector(10,4);
    java.util.Vector __tortueEnCours = new java.util.Vector(2,1);
    FIFO __ordresDessin = new FIFO();
    java.util.Vector __pourEnCoursParams = new java.util.Vector(2);
    Liste __pourEnCoursContenu = new Liste();
    jLogoBrainPtr __leCerveau = new jLogoBrainPtr();
  }
