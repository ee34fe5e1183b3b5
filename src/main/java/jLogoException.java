/**
 * Logo error carrying a message code, up to three strings substituted into that code's message
 * text, an optional jObjet payload (code -2) and a trailer of location notes. toString fetches the
 * template from jMessages.disException, replaces the first %0, %1 and %2 with the first, second
 * and third strings, then appends the notes added by dans.
 */
public final class jLogoException extends Exception
{
int _info;
String _msg1,_msg2; // pas le message standard de Exception
String _msg3,_concat;
jObjet _rends;

public jLogoException() {this(0,null,null,null);}
public jLogoException(int n) {this(n,null,null,null);}
public jLogoException(int n,String msg) {this(n,msg,null,null);}
public jLogoException(int n,String m1,String m2) {this(n,m1,m2,null);}
public jLogoException(int n,String m1,String m2,String m3) // 3 chaines = 3 substitutions
   {_info=n; _msg1=m1; _msg2=m2; _msg3=m3; _concat=""; _rends=null;}
public jLogoException(jObjet o) {this(-2,null,null,null); _rends=o;}

public jObjet rends() {return _rends;}
public int err() {return _info;}

/**
 * Appends a note built from message 10 with %0 replaced by qui and %1 by ligne; if the template or
 * either marker is missing, nothing is added.
 */
public void dans(String qui,int ligne)
{
String msg,t; int i;
msg=jMessages.disException(10);
if (msg==null) return;
if ((i=msg.indexOf("%0")) <0) return;
t=msg.substring(0,i); t=t.concat(qui); msg=t.concat(msg.substring(i+2));
if ((i=msg.indexOf("%1")) <0) return;
t=msg.substring(0,i); t=t.concat(String.valueOf(ligne)); msg=t.concat(msg.substring(i+2));
_concat=_concat.concat(msg);
}

public String getMessage() {return _msg1;}
public String getMessage2() {return _msg2;}

public void setMessage(String msg) {_msg1=new String(msg);}
public void setMessage2(String msg) {_msg2=msg;}

public String toString()
{
String msg=jMessages.disException(_info),t; int i;
// With no template, code 0 yields the fixed text, and any other code yields that text followed by
// the code number.
if (msg==null)
{
  if (_info==0) return "UNKNOWN ERROR - PLEASE FILL ERROR FILE\'S CONTENT - ID ";
  else return (new jLogoException(0)).toString()+String.valueOf(_info);
}
if (_msg1 != null)
{
// If a string has no matching marker, the result is message 11 with this code as its %0.
if ((i=msg.indexOf("%0")) <0) return (new jLogoException(11,String.valueOf(_info))).toString();
t=msg.substring(0,i); t=t.concat(_msg1); msg=t.concat(msg.substring(i+2));
}
if (_msg2 != null)
{
if ((i=msg.indexOf("%1")) <0) return (new jLogoException(11,String.valueOf(_info))).toString();
t=msg.substring(0,i); t=t.concat(_msg2); msg=t.concat(msg.substring(i+2));
}
if (_msg3 != null) // 3e chaine
{
if ((i=msg.indexOf("%2")) <0) return (new jLogoException(11,String.valueOf(_info))).toString();
t=msg.substring(0,i); t=t.concat(_msg3); msg=t.concat(msg.substring(i+2));
}
msg=msg.concat(_concat);
return msg;
}

}
