/*
 * Plays notes through QuickTime. The constructor maps each tone number from 1 to 128 to its
 * instrument name in lesInstruments, skipping any number that throws, then selects instrument 1.
 * Playing, holding, flushing and stopping are passed to jQTjoueur voices: the current one in
 * laVoie, all of them in lesVoies.
 */
import java.util.Enumeration;

import quicktime.QTException;
import quicktime.std.music.ToneDescription;

public final class jLogoQTMusicien extends jLogoMusicien

{

public jLogoQTMusicien(jLogo dad)
{

super(dad);

for (int i = 1; i <= 128; i++)
 {
 try
  {
  ToneDescription d = new ToneDescription(i);
  
  String n = d.getInstrumentName();
  
  lesInstruments.put(n, new Integer(i));
  }


 catch (QTException e)
 {
 e.printStackTrace();
 }

 }

try
 {
 setInstrument(1);
 }
catch (jLogoException e)
 {
 e.printStackTrace();
 }


 }


   public void setInstrument(int i) throws jLogoException {

 try
		{
	  ToneDescription d = new ToneDescription(i);
	  setInstrument(d.getInstrumentName());
 		}
	 catch (QTException e)
		{
	   // When QuickTime cannot describe the number, the instrument is set by the empty name.
	   setInstrument("");
	 	}


	}

public Object _creeVoie(int i)
 {return(new jQTjoueur(this));
 }

public void _joue(int midiNote, int duree)
 {

 jQTjoueur j = (jQTjoueur) laVoie;

 j.joue((Integer) lInstrument, midiNote, duree);


}
public void hold(boolean attends) {jQTjoueur j = (jQTjoueur) laVoie;

 j.hold(attends);


 }

public boolean isHeld() {

jQTjoueur j = (jQTjoueur) laVoie;

 return(j.isHeld());


 }

public void flush() {jQTjoueur j = (jQTjoueur) laVoie;

 j.flush();


 }

public void stop()
 {

  Enumeration e = getVoies();


  while (e.hasMoreElements())
   {

   Object key = e.nextElement();
   jQTjoueur j = (jQTjoueur) lesVoies.get(key);
   // Every voice in lesVoies is stopped, not only the current one.
   j.stop();

  }

  }

   }
