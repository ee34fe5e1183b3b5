import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Point;
import java.net.URL;

/**
Cette interface définit les méthodes nécessaires à l'exécution de jLogoBrain.
Ces méthodes concernent essentiellement :
	- Les primitives GUI-dependantes
		setTxtColor, setFTxtColor, setTortueColor, setPolice, appendEditeur, setEditeur,
		getEditeur, mixeEcran
	- Les actions sur la console :
		ajouteTexte, videTexte, setPrompt
	- Les actions liees aux lectures-ecritures :
		liscar, lisliste, lismot, isMousePressed, mouseLocation
	- Les initialisations
		debutAnalyse, finAnalyse, stopOnError
*/

public interface jLogoGUI
{
	/**
	En cas d'arrêt, remet le focus et le caret de l'éditeur aux endroits
	correspondant à l'identification de l'erreur.
	***/
	public void stopOnError();

//#########################################################################

	/**	Change la couleur du texte de la sortie de l'éditeur */
	public void setTxtColor(Color couleur);
	/**	Change la couleur du fond de la sortie de l'éditeur */
	public void setFTxtColor(Color couleur);
	/**	Change la couleur du fond de l'écran de la tortue */
	public void setTortueColor(Color couleur);
	/**	Change la police de texte de l'éditeur et de la sortie de l'éditeur */
	public void setPolice(Font police);
	/**	Ajoute une chaine de caractères à la fin du contenu de l'éditeur. */
	public void appendEditeur(String string);
	/**	Remplace le contenu de l'éditeur par une chaine de caractères. */
	public void setEditeur(String args);
	/**	Retourne le contenu de l'éditeur. */
	public String getEditeur();
	/**	Positionne ou non le focus sur l'éditeur. */
	public void vaDansEditeur(boolean estDansEditeur);
	/**	Ajoute une chaine de caractères dans la zone d'affichage des commandes.
	@param texte le texte à ajouter à l'affichage des commandes
	*/
	public void ajouteTexte(String texte);
	/**	Efface la fenêtre de la console. */
	public void videTexte();
	/**	Gère l'affichage mixte ou pas entre la fenêtre de la tortue et la sortie de l'éditeur de procédures */
	public void mixeEcran(int mode);
	/**	Affiche le prompt de l'invite de commande à l'écran.
	@param prompt le prompt à afficher avant l'invite
	*/
	public void setPrompt(String prompt);
	/**
	<u>Réinitialisations du gui</u><br>
	Est executé à chaque debut d'analyse
	*/
	public void debutAnalyse();
	/**	Est executé à la fin de l'analyse. */
	public void finAnalyse();


/***************  lisencriture ************************************************/

	public char  liscar();
	/**
	 * The read primitives: liscar returns one character, lisliste and lismot return text, and only
	 * lismot takes an argument.
	 */
	public String lisliste();
	public String lismot(String parm);

/***************  divers ******************************************************/

	/***
	Signale si de la musique est en cours (yaMusique(true/false)).
	***/
	public void yaMusique(boolean cvrai);
	/***
	Permet la detection du clic souris.
	***/
	public boolean isMousePressed();
	/**
	 * Gives the pointer position as a java.awt.Point, to use alongside isMousePressed.
	 */
	public Point mouseLocation();

	/***
	URL askURL
	a pour fonction de demander un nom de fichier. Elle affiche une boite
	FileDialog.
			save=true  => nom de fichier tapé, pour sauvegarde
			save=false => ouverture d'un fichier existant.
	***/
	public URL askURL(String txt, boolean save);

	public void editeurClean();
	/**
	 * Same signature as java.awt.Component.setCursor, so an AWT component implementing this
	 * interface already satisfies it with the inherited method.
	 */
	public void setCursor(Cursor curseur);
	public void startTortue();
}
