/*
 * Builds the app's version history as one plain-text string, newest release first, in one of five
 * languages. _getversionhistory reads the language setting through starter._playerstate once for
 * each release section. It turns that setting into a case number and appends the section's
 * paragraphs in the matching language. Sections and paragraphs are joined with blank lines, so
 * callers get finished text with no markup. The class is a static code module: no method here
 * assigns a field, so its static methods can be called in any order and any number of times.
 */
package ixroza.abmusictrainer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

/**
 * A static-only module. Each method that does work is static and takes a BA, the B4A context
 * object. The single instance in mostCurrent holds only the reference fields declared below.
 */
public class hversion {
	/**
	 * Created when the class loads. This class never reassigns it and never calls the constructor
	 * again, so it stays the only instance.
	 */
	private static hversion mostCurrent = new hversion();

	/**
	 * Throws on every call, so this module can never be handed out as an object. Callers reach it
	 * only through its static methods, for example hversion._getversionhistory(ba).
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");}
 /**
  * These fields refer to the B4A keyword class and to other modules of the program. Each one
  * starts as null, and no method of this class assigns it.
  */
 public Common __c = null;
 public dateutils _dateutils = null;
public main _main = null;
public starter _starter = null;
public notifreceiver _notifreceiver = null;
public chaine _chaine = null;
public aide _aide = null;
public debug _debug = null;
public theme _theme = null;
public utils _utils = null;
public viewpos _viewpos = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
public b4xcollections _b4xcollections = null;

/**
 * Looks up the stored language and turns it into a case number among the same five names that
 * _getversionhistory uses. The number is not kept, and the method returns the empty string
 * whatever the setting is.
 */
public static String _loadlanguage(BA ba) throws Exception{
BA.switchObjectToInt(starter._playerstate._getparam("PARAM_LANGUAGE"),"Français","English","Deutsch","Español","Português");
return "";
}
// Builds the version history text in the language chosen in the settings.
public static String _getversionhistory(BA ba) throws Exception{
// _ret builds up the whole text. Each concatenation creates a new String, so the text built so far
// is copied again for every piece that is added.
String _ret = "";
_ret = "";
// BA.switchObjectToInt gives the position of the setting in the list of names, so case 0 is
// French, 1 English, 2 German, 3 Spanish and 4 Portuguese. A setting that matches none of the
// names goes to default. Each of the 17 switches repeats this list in the same order. Adding or
// reordering a language therefore means editing every list and adding a case to every switch.
// Otherwise some sections will come out in the wrong language or fall to default.
switch (BA.switchObjectToInt(starter._playerstate._getparam("PARAM_LANGUAGE"),"Français","English","Deutsch","Español","Português")) {
// In this first section only, every branch writes the header itself and assigns rather than
// appends, because _ret is still empty. The header text is repeated in all six branches, so
// changing it means six edits.
case 0: {
_ret = "Version 5.4.2\n"+
"\n"+
"Paramètre ajouté : durée du fondu audio.";
 break; }
// Worked example for an English setting: case 1 sets _ret to 'Version 5.4.2', a blank line, then
// the single sentence about audio fade duration. The sentence has no newline after it; the section
// separator adds that.
case 1: {
_ret = "Version 5.4.2\n"+
"\n"+
"Added new parameter: audio fade duration.";
 break; }
case 2: {
_ret = "Version 5.4.2\n"+
"\n"+
"Neuer Parameter hinzugefügt: Audio-Einblendungsdauer.";
 break; }
case 3: {
_ret = "Version 5.4.2\n"+
"\n"+
"Se añadió un nuevo parámetro: duración del fundido de audio.";
 break; }
case 4: {
_ret = "Version 5.4.2\n"+
"\n"+
"Novo parâmetro adicionado: duração do fade de áudio.";
 break; }
// An unrecognised language still gets the header but no body. The header's two newlines plus the
// separator's two then leave three blank lines between 'Version 5.4.2' and 'Version 5.4.0'. The
// same pattern repeats for every later section.
default: {
_ret = "Version 5.4.2\n"+
"\n"+
"";
 break; }
}
;
// Separator between sections. Each body ends without a newline, so these two newlines produce
// exactly one blank line before the next header.
_ret = _ret+"\n"+
"\n";
// From this section on, the header is appended outside the switch. It therefore appears for every
// language, the default branch included, and needs only one edit to change.
_ret = _ret+"Version 5.4.0\n"+
"\n";
// Three paragraphs for 5.4.0. In every branch, each paragraph except the last ends in two
// newlines, and the last ends in none. That keeps the spacing identical to single-paragraph
// sections once the separator is added.
switch (BA.switchObjectToInt(starter._playerstate._getparam("PARAM_LANGUAGE"),"Français","English","Deutsch","Español","Português")) {
case 0: {
_ret = _ret+"Ajout de fondus lors des sauts, des boucles et lors de l'évitement des zones de saut afin de fluidifier la lecture.\n"+
"\n";
_ret = _ret+"L'affichage du prix de l'abonnement ne s'affichait pas toujours correctement.\n"+
"\n";
_ret = _ret+"Dans les options Listen and Repeat, en plus de l'option de pré-positionnement au début de la boucle, une option a été ajoutée pour couper le son du morceau pendant ce pré-positionnement.";
 break; }
case 1: {
_ret = _ret+"Addition of fades during jumps, loops and when avoiding skip zones in order to smooth playing.\n"+
"\n";
_ret = _ret+"The subscription price display was not always displayed correctly.\n"+
"\n";
_ret = _ret+"In the Listen and Repeat options, in addition to the pre-positioning option at the start of the loop, an option has been added to mute the track during this pre-positioning.";
 break; }
case 2: {
_ret = _ret+"Hinzufügen von Überblendungen bei Sprüngen, Schleifen und beim Vermeiden von Überspringzonen, um die Wiedergabe zu glätten.\n"+
"\n";
_ret = _ret+"Der Anzeige des Abonnementspreises wurde nicht immer korrekt angezeigt.\n"+
"\n";
_ret = _ret+"In den Optionen „Hören und Wiederholen“ wurde neben der Vorpositionierungsoption zu Beginn der Schleife eine Option hinzugefügt, um den Track während dieser Vorpositionierung stummzuschalten.";
 break; }
case 3: {
_ret = _ret+"Adición de desvanecimientos durante saltos, bucles y al evitar zonas de salto para suavizar la reproducción.\n"+
"\n";
_ret = _ret+"El precio de la suscripción no siempre se mostraba correctamente.\n"+
"\n";
_ret = _ret+"En las opciones de Escuchar y Repetir, además de la opción de preposicionamiento al inicio del bucle, se ha añadido una opción para silenciar la pista durante este preposicionamiento.";
 break; }
case 4: {
_ret = _ret+"Adição de fades durante saltos, loops e ao evitar zonas de pular para suavizar a reprodução.\n"+
"\n";
_ret = _ret+"O preço da assinatura nem sempre era exibido corretamente.\n"+
"\n";
_ret = _ret+"Nas opções Ouvir e Repetir, além da opção de pré-posicionamento no início do loop, foi adicionada uma opção para silenciar a faixa durante este pré-posicionamento.";
 break; }
// Appending the empty string leaves _ret unchanged, so an unmatched language shows the header
// followed by blank lines only.
default: {
_ret = _ret+"";
 break; }
}
;
// Produces the same two newlines as the first separator, written here as one literal.
_ret = _ret+"\n\n";
_ret = _ret+"Version 5.3.5\n"+
"\n";
// A single-sentence section. With a Spanish setting, case 3 follows 'Version 5.3.5' and its blank
// line with one sentence about technical changes, and nothing after it.
switch (BA.switchObjectToInt(starter._playerstate._getparam("PARAM_LANGUAGE"),"Français","English","Deutsch","Español","Português")) {
case 0: {
_ret = _ret+"Modifications techniques imposées par Google.";
 break; }
case 1: {
_ret = _ret+"Technical modifications imposed by Google.";
 break; }
case 2: {
_ret = _ret+"Technische Änderungen durch Google.";
 break; }
case 3: {
_ret = _ret+"Modificaciones técnicas impuestas por Google.";
 break; }
case 4: {
_ret = _ret+"Modificações técnicas impostas pela Google.";
 break; }
default: {
_ret = _ret+"";
 break; }
}
;
_ret = _ret+"\n\n";
_ret = _ret+"Version 5.3.4\n"+
"\n";
// Two paragraphs: a waveform display change, then the same technical-changes sentence used in the
// 5.3.5 section. Each branch separates the two with one blank line.
switch (BA.switchObjectToInt(starter._playerstate._getparam("PARAM_LANGUAGE"),"Français","English","Deutsch","Español","Português")) {
case 0: {
_ret = _ret+"Modification de la visualisation du signal audio.\n"+
"\n";
_ret = _ret+"Modifications techniques imposées par Google.";
 break; }
case 1: {
_ret = _ret+"Changing the audio signal visualization.\n"+
"\n";
_ret = _ret+"Technical modifications imposed by Google.";
 break; }
case 2: {
_ret = _ret+"Ändern der Audiosignalvisualisierung.\n"+
"\n";
_ret = _ret+"Technische Änderungen durch Google.";
 break; }
case 3: {
_ret = _ret+"Cambiar la visualización de la señal de audio.\n"+
"\n";
_ret = _ret+"Modificaciones técnicas impuestas por Google.";
 break; }
case 4: {
_ret = _ret+"Alterar a visualização do sinal de áudio.\n"+
"\n";
_ret = _ret+"Modificações técnicas impostas pela Google.";
 break; }
default: {
_ret = _ret+"";
 break; }
}
;
_ret = _ret+"\n\n";
_ret = _ret+"Version 5.3.3\n"+
"\n";
// Three paragraphs. The first states a condition for the feature: a particular listen mode must be
// active and at least two loops selected. That condition is part of the text only; nothing in this
// method checks it.
switch (BA.switchObjectToInt(starter._playerstate._getparam("PARAM_LANGUAGE"),"Français","English","Deutsch","Español","Português")) {
case 0: {
_ret = _ret+"Prise en compte du nombre de répétitions d'une boucle en mode lecture simple. Il faut être en mode Écoute simple / Nombre de répétitions défini par piste et sélectionner au moins deux boucles.\n"+
"\n";
_ret = _ret+"Mémorisation du mode Écoute / Nombre de répétitions défini par piste ou global entre deux sessions.\n"+
"\n";
_ret = _ret+"Modifications techniques imposées par Google.";
 break; }
case 1: {
_ret = _ret+"Taking into account the number of repetitions of a loop in simple playback mode. You must be in Listen simple mode / Number of repetitions defined by track and select at least two loops.\n"+
"\n";
_ret = _ret+"Memorization of the Listen mode / Number of repetitions defined by track or global between two sessions.\n"+
"\n";
_ret = _ret+"Technical modifications imposed by Google.";
 break; }
case 2: {
_ret = _ret+"Berücksichtigung der Anzahl der Wiederholungen einer Schleife im einfachen Wiedergabemodus. Sie müssen sich im einfachen Listenmodus befinden / Anzahl der Wiederholungen pro Titel definiert und mindestens zwei Schleifen auswählen.\n"+
"\n";
_ret = _ret+"Speichern des Listenmodus / Anzahl der Wiederholungen pro Titel oder global zwischen zwei Sitzungen.\n"+
"\n";
_ret = _ret+"Technische Änderungen durch Google.";
 break; }
case 3: {
_ret = _ret+"Teniendo en cuenta el número de repeticiones de un loop en modo de reproducción simple. Debes estar en modo Escuchar simple / Número de repeticiones definido por pista y seleccionar al menos dos loops.\n"+
"\n";
_ret = _ret+"Memorización del modo Escuchar / Número de repeticiones definido por pista o global entre dos sesiones.\n"+
"\n";
_ret = _ret+"Modificaciones técnicas impuestas por Google.";
 break; }
case 4: {
_ret = _ret+"Tendo em conta o número de repetições de um loop no modo de reprodução simples. Deve estar no modo Ouvir simples/Número de repetições definido por faixa e selecionar pelo menos dois loops.\n"+
"\n";
_ret = _ret+"Memorização do modo Listen / Número de repetições definido por faixa ou global entre duas sessões.\n"+
"\n";
_ret = _ret+"Modificações técnicas impostas pela Google.";
 break; }
default: {
_ret = _ret+"";
 break; }
}
;
_ret = _ret+"\n\n";
_ret = _ret+"Version 5.3.2\n"+
"\n";
// One sentence about loop progression levels. It has no final full stop in any language, and since
// the code adds no punctuation, the text shows exactly as written.
switch (BA.switchObjectToInt(starter._playerstate._getparam("PARAM_LANGUAGE"),"Français","English","Deutsch","Español","Português")) {
case 0: {
_ret = _ret+"Amélioration de la gestion du niveau de progression associé à une boucle";
 break; }
case 1: {
_ret = _ret+"Improved management of the progression level associated with a loop";
 break; }
case 2: {
_ret = _ret+"Verbesserte Verwaltung des mit einer Schleife verbundenen Fortschrittslevels";
 break; }
case 3: {
_ret = _ret+"Gestión mejorada del nivel de progresión asociado a un bucle";
 break; }
case 4: {
_ret = _ret+"Melhor gestão do nível de progressão associado a um loop";
 break; }
default: {
_ret = _ret+"";
 break; }
}
;
_ret = _ret+"\n\n";
_ret = _ret+"Version 5.3.1\n"+
"\n";
// Two paragraphs: a folder-access problem after an Android update, then a problem with some LRC
// files. The French second sentence contains a double space, which is shown as written.
switch (BA.switchObjectToInt(starter._playerstate._getparam("PARAM_LANGUAGE"),"Français","English","Deutsch","Español","Português")) {
case 0: {
_ret = _ret+"Correction d'un possible bug suite à une mise à jour de la version d'Android incluant des modifications sur les droits d'accès aux dossiers.\n"+
"\n";
_ret = _ret+"Correction d'un bug  avec certains fichiers LRC.";
 break; }
case 1: {
_ret = _ret+"Fixed a possible bug following an Android version update including changes to folder access rights.\n"+
"\n";
_ret = _ret+"Fixed a bug with some LRC files.";
 break; }
case 2: {
_ret = _ret+"Ein möglicher Fehler nach einem Android-Versionsupdate, einschließlich Änderungen an Ordnerzugriffsrechten, wurde behoben.\n"+
"\n";
_ret = _ret+"Ein Fehler mit einigen LRC-Dateien wurde behoben.";
 break; }
case 3: {
_ret = _ret+"Se solucionó un posible error después de una actualización de la versión de Android, incluidos cambios en los derechos de acceso a carpetas.\n"+
"\n";
_ret = _ret+"Se solucionó un error con algunos archivos LRC.";
 break; }
case 4: {
_ret = _ret+"Corrigido um possível bug após uma atualização da versão do Android, incluindo alterações nos direitos de acesso às pastas.\n"+
"\n";
_ret = _ret+"Corrigido um bug com alguns ficheiros LRC.";
 break; }
default: {
_ret = _ret+"";
 break; }
}
;
_ret = _ret+"\n\n";
_ret = _ret+"Version 5.3.0\n"+
"\n";
// Two paragraphs in every language: the German translation update, then the billing services
// update.
switch (BA.switchObjectToInt(starter._playerstate._getparam("PARAM_LANGUAGE"),"Français","English","Deutsch","Español","Português")) {
case 0: {
_ret = _ret+"Mise à jour de la langue allemande.\n"+
"\n";
_ret = _ret+"Mise à jour des services Google play billing.";
 break; }
case 1: {
_ret = _ret+"German language update.\n"+
"\n";
_ret = _ret+"Google Play Billing Services Update.";
 break; }
case 2: {
_ret = _ret+"Aktualisierung der deutschen Sprache.\n"+
"\n";
_ret = _ret+"Aktualisierung der Google Play-Abrechnungsdienste.";
 break; }
case 3: {
_ret = _ret+"Actualización del idioma alemán.\n"+
"\n";
_ret = _ret+"Actualización de servicios de facturación de Google Play.";
 break; }
case 4: {
_ret = _ret+"Atualização do idioma alemão.\n"+
"\n";
_ret = _ret+"Atualização dos serviços de faturamento do Google Play.";
 break; }
default: {
_ret = _ret+"";
 break; }
}
;
_ret = _ret+"\n\n";
_ret = _ret+"Version 5.2.4\n"+
"\n";
// One sentence about exporting loop definitions to a ZIP file. With a German setting, case 2
// appends it straight after the header's blank line.
switch (BA.switchObjectToInt(starter._playerstate._getparam("PARAM_LANGUAGE"),"Français","English","Deutsch","Español","Português")) {
case 0: {
_ret = _ret+"Exportation des définitions de boucles dans un fichier ZIP.";
 break; }
case 1: {
_ret = _ret+"Loops files export to a ZIP file.";
 break; }
case 2: {
_ret = _ret+"Loops-Dateien werden in eine ZIP-Datei exportiert.";
 break; }
case 3: {
_ret = _ret+"Los archivos de bucles se exportan a un archivo ZIP.";
 break; }
case 4: {
_ret = _ret+"Arquivos de loop são exportados para um arquivo ZIP.";
 break; }
default: {
_ret = _ret+"";
 break; }
}
;
_ret = _ret+"\n\n";
_ret = _ret+"Version 5.2.3\n"+
"\n";
// Five paragraphs, the most in any section from 5.2.4 upward. The third describes ZIP import and
// the rule that loop files must sit at the root of the archive. This is user-facing text; the
// import code itself is not in this module.
switch (BA.switchObjectToInt(starter._playerstate._getparam("PARAM_LANGUAGE"),"Français","English","Deutsch","Español","Português")) {
case 0: {
_ret = _ret+"Certains paramètres n'étaient plus mémorisés.\n"+
"\n";
_ret = _ret+"Le dernier dossier affiché est maintenant réaffiché lors du prochain lancement.\n"+
"\n";
_ret = _ret+"Importation des boucles depuis un fichier ZIP (sauvegarde d'un autre appareil par exemple). Les fichiers loop doivent être dans la racine du fichier ZIP. Attention ils sont importés sans contrôle.\n"+
"\n";
_ret = _ret+"Ajustements dans l'interface utilisateur.\n"+
"\n";
_ret = _ret+"Correction de bugs.";
 break; }
case 1: {
_ret = _ret+"Some parameters were no longer memorized.\n"+
"\n";
_ret = _ret+"The last displayed folder is now redisplayed on the next launch.\n"+
"\n";
_ret = _ret+"Importing loops from a ZIP file (backup of another device for example). Loop files must be in the root of the ZIP file. Please note, they are imported without control.\n"+
"\n";
_ret = _ret+"Adjustments in the user interface.\n"+
"\n";
_ret = _ret+"Bugfix.";
 break; }
case 2: {
_ret = _ret+"Einige Parameter wurden nicht mehr gespeichert.\n"+
"\n";
_ret = _ret+"Der zuletzt angezeigte Ordner wird nun beim nächsten Start wieder angezeigt.\n"+
"\n";
_ret = _ret+"Importieren von Loops aus einer ZIP-Datei (z. B. Backup eines anderen Geräts). Loop-Dateien müssen sich im Stammverzeichnis der ZIP-Datei befinden. Bitte beachten Sie, dass sie unkontrolliert importiert werden.\n"+
"\n";
_ret = _ret+"Anpassungen in der Benutzeroberfläche.\n"+
"\n";
_ret = _ret+"Bug-Fix.";
 break; }
case 3: {
_ret = _ret+"Algunos parámetros ya no estaban memorizados.\n"+
"\n";
_ret = _ret+"La última carpeta mostrada ahora se vuelve a mostrar en el próximo inicio.\n"+
"\n";
_ret = _ret+"Importar bucles desde un archivo ZIP (copia de seguridad de otro dispositivo, por ejemplo). Los archivos de bucle deben estar en la raíz del archivo ZIP. Tenga en cuenta que se importan sin control.\n"+
"\n";
_ret = _ret+"Ajustes en la interfaz de usuario.\n"+
"\n";
_ret = _ret+"Arreglo del fallo.";
 break; }
case 4: {
_ret = _ret+"Alguns parâmetros não foram mais memorizados.\n"+
"\n";
_ret = _ret+"A última pasta exibida agora será exibida novamente na próxima inicialização.\n"+
"\n";
_ret = _ret+"Importação de loops de um arquivo ZIP (backup de outro dispositivo, por exemplo). Os arquivos de loop devem estar na raiz do arquivo ZIP. Observe que eles são importados sem controle.\n"+
"\n";
_ret = _ret+"Ajustes na interface do usuário.\n"+
"\n";
_ret = _ret+"Correção de bug.";
 break; }
default: {
_ret = _ret+"";
 break; }
}
;
// Worked example for English: after the 5.2.3 paragraphs end with 'Bugfix.', the string continues
// with two newlines and then 'Version 5.2.0' and its blank line.
_ret = _ret+"\n\n";
_ret = _ret+"Version 5.2.0\n"+
"\n";
// One sentence about stability fixes, in each language.
switch (BA.switchObjectToInt(starter._playerstate._getparam("PARAM_LANGUAGE"),"Français","English","Deutsch","Español","Português")) {
case 0: {
_ret = _ret+"Problèmes de stabilité résolus.";
 break; }
case 1: {
_ret = _ret+"Stability issues fixed.";
 break; }
case 2: {
_ret = _ret+"Stabilitätsprobleme behoben.";
 break; }
case 3: {
_ret = _ret+"Problemas de estabilidad solucionados.";
 break; }
case 4: {
_ret = _ret+"Problemas de estabilidade corrigidos.";
 break; }
default: {
_ret = _ret+"";
 break; }
}
;
_ret = _ret+"\n\n";
_ret = _ret+"Version 5.2.0\n"+
"\n";
// Seven paragraphs: the media player engine update, stability, an edit button, loop display,
// full-screen settings, shared-folder storage on recent devices, and where the storage location is
// shown. Each branch keeps this order, so the translations line up item by item.
switch (BA.switchObjectToInt(starter._playerstate._getparam("PARAM_LANGUAGE"),"Français","English","Deutsch","Español","Português")) {
case 0: {
_ret = _ret+"Mise à jour du moteur du lecteur multimédia.\n"+
"\n";
_ret = _ret+"Problèmes de stabilité résolus.\n"+
"\n";
_ret = _ret+"Bouton d'ouverture du dialogue d'édition des boucles depuis le panneau d'édition AB.\n"+
"\n";
_ret = _ret+"Optimisation de l'affichage des boucles lors de leur modification.\n"+
"\n";
_ret = _ret+"Affichage du panneau des paramètres en plein écran en mode vertical.\n"+
"\n";
_ret = _ret+"Sur les appareils récents il n'est plus possible d'utiliser le dossier racine pour le stockage des boucles. Sur ces appareils, les boucles sont maintenant stockées dans un dossier partagé afin que vous puissiez enregistrer vos fichiers de boucles.\n"+
"\n";
_ret = _ret+"L'emplacement de stockage utilisé est maintenant indiqué à la fin du panneau des paramètres.";
 break; }
case 1: {
_ret = _ret+"Updated media player engine.\n"+
"\n";
_ret = _ret+"Stability issues fixed.\n"+
"\n";
_ret = _ret+"Button to open the loop editing dialog from the AB editing panel.\n"+
"\n";
_ret = _ret+"Optimized the display of loops when modifying them.\n"+
"\n";
_ret = _ret+"Displaying the settings panel in full screen in vertical mode.\n"+
"\n";
_ret = _ret+"On recent devices it is no longer possible to use the root folder for storing loops. On these devices, loops are now stored in a shared folder so you can save your loop files.\n"+
"\n";
_ret = _ret+"The storage location used is now shown at the end of the settings panel.";
 break; }
case 2: {
_ret = _ret+"Aktualisierte Mediaplayer-Engine.\n"+
"\n";
_ret = _ret+"Stabilitätsprobleme behoben.\n"+
"\n";
_ret = _ret+"Schaltfläche zum Öffnen des Loop-Bearbeitungsdialogs über das AB-Bearbeitungsfeld.\n"+
"\n";
_ret = _ret+"Die Anzeige von Schleifen beim Ändern wurde optimiert.\n"+
"\n";
_ret = _ret+"Anzeige des Einstellungsfelds im Vollbildmodus im vertikalen Modus.\n"+
"\n";
_ret = _ret+"Auf neueren Geräten ist es nicht mehr möglich, den Root-Ordner zum Speichern von Loops zu verwenden. Auf diesen Geräten werden Loops jetzt in einem freigegebenen Ordner gespeichert, sodass Sie Ihre Loop-Dateien speichern können.\n"+
"\n";
_ret = _ret+"Der verwendete Speicherort wird nun am Ende des Einstellungsfensters angezeigt.";
 break; }
case 3: {
_ret = _ret+"Motor de reproductor multimedia actualizado.\n"+
"\n";
_ret = _ret+"Problemas de estabilidad solucionados.\n"+
"\n";
_ret = _ret+"Botón para abrir el cuadro de diálogo de edición de bucle desde el panel de edición AB.\n"+
"\n";
_ret = _ret+"Optimicé la visualización de bucles al modificarlos.\n"+
"\n";
_ret = _ret+"Mostrando el panel de configuración en pantalla completa en modo vertical.\n"+
"\n";
_ret = _ret+"En dispositivos recientes ya no es posible utilizar la carpeta raíz para almacenar bucles. En estos dispositivos, los bucles ahora se almacenan en una carpeta compartida para que puedas guardar tus archivos de bucle.\n"+
"\n";
_ret = _ret+"La ubicación de almacenamiento utilizada ahora se muestra al final del panel de configuración.";
 break; }
case 4: {
_ret = _ret+"Mecanismo de reprodutor de mídia atualizado.\n"+
"\n";
_ret = _ret+"Problemas de estabilidade corrigidos.\n"+
"\n";
_ret = _ret+"Botão para abrir a caixa de diálogo de edição de loop no painel de edição AB.\n"+
"\n";
_ret = _ret+"Otimizou a exibição de loops ao modificá-los.\n"+
"\n";
_ret = _ret+"Exibindo o painel de configurações em tela inteira no modo vertical.\n"+
"\n";
_ret = _ret+"Em dispositivos recentes não é mais possível usar a pasta raiz para armazenar loops. Nestes dispositivos, os loops agora são armazenados em uma pasta compartilhada para que você possa salvar seus arquivos de loop.\n"+
"\n";
_ret = _ret+"O local de armazenamento utilizado agora é mostrado no final do painel de configurações.";
 break; }
default: {
_ret = _ret+"";
 break; }
}
;
_ret = _ret+"\n\n";
// Sections from here down write a leading '- ' inside each paragraph string. The code adds no
// bullets, so any new item that should match this style must include the dash in its text.
_ret = _ret+"Version 5.1.5\n"+
"\n";
// Two dashed paragraphs: a new way to leave a review, then stability fixes.
switch (BA.switchObjectToInt(starter._playerstate._getparam("PARAM_LANGUAGE"),"Français","English","Deutsch","Español","Português")) {
case 0: {
_ret = _ret+"- Nouvelle méthode pour laisser un avis utilisateur.\n"+
"\n";
_ret = _ret+"- Stability fixes.";
 break; }
case 1: {
_ret = _ret+"- New method for leaving a user review.\n"+
"\n";
_ret = _ret+"- Stability fixes.";
 break; }
case 2: {
_ret = _ret+"- Neue Methode zum Hinterlassen einer Benutzerbewertung.\n"+
"\n";
_ret = _ret+"- Stability fixes.";
 break; }
case 3: {
_ret = _ret+"- Nuevo método para dejar una reseña de usuario.\n"+
"\n";
_ret = _ret+"- Stability fixes.";
 break; }
case 4: {
_ret = _ret+"- Novo método para deixar uma avaliação do usuário.\n"+
"\n";
_ret = _ret+"- Stability fixes.";
 break; }
default: {
_ret = _ret+"";
 break; }
}
;
_ret = _ret+"\n\n";
_ret = _ret+"Version 5.1.4\n"+
"\n";
// Three dashed paragraphs in each language: jumping to the start of the selected loop, the
// notification-bar jump icons, then stability fixes.
switch (BA.switchObjectToInt(starter._playerstate._getparam("PARAM_LANGUAGE"),"Français","English","Deutsch","Español","Português")) {
case 0: {
_ret = _ret+"- Un appui sur la ligne de boucle déjà sélectionnée provoque un saut au début de cette boucle.\n"+
"\n";
_ret = _ret+"- Ajout d'icônes de saut en avant et en arrière dans la barre de notifications.\n"+
"\n";
_ret = _ret+"- Corrections de stabilité.";
 break; }
case 1: {
_ret = _ret+"- Pressing the already selected loop line causes a jump to the start of this loop.\n"+
"\n";
_ret = _ret+"- Adding of jump forward and backward icons in the notifications bar.\n"+
"\n";
_ret = _ret+"- Stability fixes.";
 break; }
case 2: {
_ret = _ret+"- Durch Drücken der bereits ausgewählten Schleifenzeile erfolgt ein Sprung zum Anfang dieser Schleife.\n"+
"\n";
_ret = _ret+"- Hinzufügen von Symbolen zum Vorwärts- und Rückwärtsspringen in der Benachrichtigungsleiste.\n"+
"\n";
_ret = _ret+"- Stabilitätskorrekturen.";
 break; }
case 3: {
_ret = _ret+"- Al presionar la línea de bucle ya seleccionada se salta al inicio de este bucle.\n"+
"\n";
_ret = _ret+"- Agregar íconos de salto hacia adelante y hacia atrás en la barra de notificaciones.\n"+
"\n";
_ret = _ret+"- Correcciones de estabilidad.";
 break; }
case 4: {
_ret = _ret+"- Pressionar a linha do loop já selecionada causa um salto para o início deste loop.\n"+
"\n";
_ret = _ret+"- Adicionando ícones de avançar e retroceder na barra de notificações.\n"+
"\n";
_ret = _ret+"- Correções de estabilidade.";
 break; }
default: {
_ret = _ret+"";
 break; }
}
;
_ret = _ret+"\n\n";
_ret = _ret+"Version 5.1.3\n"+
"\n";
// A single dashed line about waveform scrolling. With a Portuguese setting, case 4 appends '-
// Rolagem de forma de onda aprimorada' and nothing else.
switch (BA.switchObjectToInt(starter._playerstate._getparam("PARAM_LANGUAGE"),"Français","English","Deutsch","Español","Português")) {
case 0: {
_ret = _ret+"- Défilement amélioré de la forme d’onde";
 break; }
case 1: {
_ret = _ret+"- Improved waveform scrolling";
 break; }
case 2: {
_ret = _ret+"- Verbessertes Wellenform-Scrollen";
 break; }
case 3: {
_ret = _ret+"- Desplazamiento de forma de onda mejorado";
 break; }
case 4: {
_ret = _ret+"- Rolagem de forma de onda aprimorada";
 break; }
default: {
_ret = _ret+"";
 break; }
}
;
_ret = _ret+"\n\n";
_ret = _ret+"Version 5.1.1\n"+
"\n";
// Four dashed paragraphs about dialog placement, the loop context menu, pitch variation display,
// and the loop label display. Each paragraph except the last ends in two newlines, as in the other
// multi-paragraph sections.
switch (BA.switchObjectToInt(starter._playerstate._getparam("PARAM_LANGUAGE"),"Français","English","Deutsch","Español","Português")) {
case 0: {
_ret = _ret+"- Repositionnement des dialogues pour ne pas masquer les saisies clavier.\n"+
"\n";
_ret = _ret+"- Le menu contextuel de boucle (les trois points à droite) ne sélectionne plus la ligne de boucle concernée et ne modifie donc plus la lecture en cours. Un appui long sélectionne toujours la boucle concernée avant d'afficher la boîte de dialogue.\n"+
"\n";
_ret = _ret+"- La variation de hauteur stockée pour un fichier était appliquée lors de son ouverture mais n'était pas mise à jour lors de son affichage.\n"+
"\n";
_ret = _ret+"- L'affichage de la boucle affiche désormais les positions début - fin en plus du label si le label par défaut a été modifié.";
 break; }
case 1: {
_ret = _ret+"- Repositioning of dialogues so as not to hide keyboard inputs.\n"+
"\n";
_ret = _ret+"- The loop context menu (the three dots on the right) no longer selects the loop line concerned and therefore no longer changes the current playback. A long press always selects the loop concerned before displaying the dialog.\n"+
"\n";
_ret = _ret+"- The pitch variation stored for a file was applied when opened but not updated when displayed.\n"+
"\n";
_ret = _ret+"- The loop display now shows the start - end positions in addition to the label if the default label has been modified.";
 break; }
case 2: {
_ret = _ret+"- Neupositionierung der Dialoge, um Tastatureingaben nicht zu verbergen.\n"+
"\n";
_ret = _ret+"- Das Loop-Kontextmenü (die drei Punkte rechts) wählt nicht mehr die betreffende Loop-Zeile aus und ändert daher nicht mehr die aktuelle Wiedergabe. Durch langes Drücken wird immer die betreffende Schleife ausgewählt, bevor der Dialog angezeigt wird.\n"+
"\n";
_ret = _ret+"- Die für eine Datei gespeicherte Tonhöhenvariation wurde beim Öffnen angewendet, bei der Anzeige jedoch nicht aktualisiert.\n"+
"\n";
_ret = _ret+"- Die Loop-Anzeige zeigt jetzt zusätzlich zur Beschriftung auch die Start- und Endpositionen an, wenn die Standardbeschriftung geändert wurde.";
 break; }
case 3: {
_ret = _ret+"- Reposicionamiento de los diálogos para no ocultar las entradas del teclado.\n"+
"\n";
_ret = _ret+"- El menú contextual del bucle (los tres puntos a la derecha) ya no selecciona la línea del bucle en cuestión y, por lo tanto, ya no cambia la reproducción actual. Una pulsación larga siempre selecciona el bucle en cuestión antes de mostrar el cuadro de diálogo.\n"+
"\n";
_ret = _ret+"- La variación de tono almacenada para un archivo se aplicó cuando se abrió pero no se actualizó cuando se mostró.\n"+
"\n";
_ret = _ret+"- La pantalla del bucle ahora muestra las posiciones inicial y final además de la etiqueta si se ha modificado la etiqueta predeterminada.";
 break; }
case 4: {
_ret = _ret+"- Reposicionamento dos diálogos para não ocultar as entradas do teclado.\n"+
"\n";
_ret = _ret+"- O menu de contexto do loop (os três pontos à direita) não seleciona mais a linha do loop em questão e, portanto, não altera mais a reprodução atual. Um toque longo sempre seleciona o loop em questão antes de exibir a caixa de diálogo.\n"+
"\n";
_ret = _ret+"- A variação de afinação armazenada para um arquivo foi aplicada quando aberto, mas não atualizada quando exibido.\n"+
"\n";
_ret = _ret+"- A exibição do loop agora mostra as posições inicial e final, além do rótulo, se o rótulo padrão tiver sido modificado.";
 break; }
default: {
_ret = _ret+"";
 break; }
}
;
_ret = _ret+"\n\n";
_ret = _ret+"Version 5.1.0\n"+
"\n";
// The oldest section and the largest, with eleven dashed paragraphs in each language. It is the
// last block appended, and no separator follows it. The returned text therefore ends on '-
// Improved notification area' for English, or on its translation in the other four languages.
switch (BA.switchObjectToInt(starter._playerstate._getparam("PARAM_LANGUAGE"),"Français","English","Deutsch","Español","Português")) {
case 0: {
_ret = _ret+"- Nouvelle interface avec thème sombre\n"+
"\n";
_ret = _ret+"- Ajustement utilisateur de la transparence\n"+
"\n";
_ret = _ret+"- Affichage des vignettes vidéo et audio\n"+
"\n";
_ret = _ret+"- Affichage de la forme d'onde fractionnée en mode Backing Track : si vous utilisez une backing track pour les phases 'Repeat' (voir onglet 'repeat') la forme d'onde des deux audios s'affiche simultanément afin de pouvoir effectuer plus facilement la synchronisation.\n"+
"\n";
_ret = _ret+"- Défilement amélioré par la timeline\n"+
"\n";
_ret = _ret+"- Sélection/désélection de boucle globale\n"+
"\n";
_ret = _ret+"- Possibilité de zoomer et de déplacer la vidéo. Pour activer le zoom ou le panoramique, effectuez suffisamment de mouvements sur la surface d'affichage vidéo.\n"+
"\n";
// This paragraph describes a setting with Listen x2 and Repeat x0, which plays each selected loop
// twice. The numbers belong to the user-facing explanation only; this method computes nothing from
// them.
_ret = _ret+"- Possibilité de modifier le nombre de répétitions des phases 'repeat' à 0 afin de n'avoir que des phases 'Listen' en mode Ecoute / Repeat. Par exemple, il devient possible de régler Listen x2 et Repeat x0 pour lire successivement toutes les boucles sélectionnées deux fois.\n"+
"\n";
_ret = _ret+"- Nouveau bouton L/R : - Un simple appui affiche les options Écouter/Répéter, un appui long active ou désactive le mode Écoute/Répéter.\n"+
"\n";
_ret = _ret+"- Les paroles (fichier .lrc) peuvent désormais être affichées sur un fond sombre ou au-dessus de la vidéo, selon le réglage de transparence.\n"+
"\n";
_ret = _ret+"- Zone de notification améliorée";
 break; }
case 1: {
_ret = _ret+"- New interface with dark theme\n"+
"\n";
_ret = _ret+"- User adjustment of transparency\n"+
"\n";
_ret = _ret+"- Display of video and audio thumbnails\n"+
"\n";
_ret = _ret+"- Split waveform display in Backing Track mode: if you use a backing track for the 'Repeat' phases (see 'repeat' tab) the waveform of the two audios Is displayed simultaneously in order To be able To perform synchronization more easily .\n"+
"\n";
_ret = _ret+"- Scrolling improved by the timeline\n"+
"\n";
_ret = _ret+"- Global loop selection/deselection\n"+
"\n";
_ret = _ret+"- Ability to zoom and move video. To engage zooming or panning, make sufficient movement on the video display surface.\n"+
"\n";
_ret = _ret+"- Possibility of modifying the number of repetitions of the 'repeat' phases to 0 in order to only have 'Listen' phases in Listen / Repeat mode. For example, it becomes possible to set Listen x2 and Repeat x0 to successively play all the selected loops twice.\n"+
"\n";
_ret = _ret+"- New L/R button: - A single press displays the Listen / Repeat options, a long press activates or deactivates Listen / Repeat mode.\n"+
"\n";
_ret = _ret+"- The lyrics (.lrc file) can now be displayed on a dark background or on top of the video, depending on the transparency set.\n"+
"\n";
_ret = _ret+"- Improved notification area";
 break; }
case 2: {
_ret = _ret+"- Neue Benutzeroberfläche mit dunklem Thema\n"+
"\n";
_ret = _ret+"- Benutzeranpassung der Transparenz\n"+
"\n";
_ret = _ret+"- Anzeige von Video- und Audio-Miniaturansichten\n"+
"\n";
_ret = _ret+"- Geteilte Wellenformanzeige im Backing-Track-Modus: Wenn Sie für die „Repeat“-Phasen einen Backing-Track verwenden (siehe Registerkarte „Wiederholen“), wird die Wellenform der beiden Audios gleichzeitig angezeigt, um die Synchronisierung einfacher durchführen zu können.\n"+
"\n";
_ret = _ret+"- Scrollen durch die Timeline verbessert\n"+
"\n";
_ret = _ret+"- Globale Schleifenauswahl/-abwahl\n"+
"\n";
_ret = _ret+"- Möglichkeit zum Zoomen und Verschieben von Videos. Um das Zoomen oder Schwenken zu aktivieren, bewegen Sie sich ausreichend auf der Videoanzeigeoberfläche.\n"+
"\n";
_ret = _ret+"- Möglichkeit, die Anzahl der Wiederholungen der „Repeat“-Phasen auf 0 zu ändern, um nur „Listen“-Phasen im Listen/Repeat-Modus zu haben. Beispielsweise ist es möglich, „Listen x2“ und „Repeat x0“ so einzustellen, dass alle ausgewählten Loops nacheinander zweimal abgespielt werden.\n"+
"\n";
_ret = _ret+"- Neue L/R-Taste: - Durch einmaliges Drücken werden die Listen-/Wiederholungsoptionen angezeigt, durch langes Drücken wird der Hör-/Wiederholungsmodus aktiviert oder deaktiviert.\n"+
"\n";
_ret = _ret+"- Der Liedtext (.lrc-Datei) kann nun je nach eingestellter Transparenz auf einem dunklen Hintergrund oder über dem Video angezeigt werden.\n"+
"\n";
_ret = _ret+"- Verbesserter Benachrichtigungsbereich";
 break; }
case 3: {
_ret = _ret+"- Nueva interfaz con tema oscuro.\n"+
"\n";
_ret = _ret+"- Ajuste de transparencia por parte del usuario.\n"+
"\n";
_ret = _ret+"- Visualización de miniaturas de vídeo y audio.\n"+
"\n";
_ret = _ret+"- Visualización de forma de onda dividida en modo Backing Track: si utilizas una pista de acompañamiento para las fases 'Repeat' (ver pestaña 'repeat') la forma de onda de los dos audios se muestra simultáneamente para poder realizar la sincronización más fácilmente.\n"+
"\n";
_ret = _ret+"- Desplazamiento mejorado por la línea de tiempo.\n"+
"\n";
_ret = _ret+"- Selección/deseleccionación de bucle global\n"+
"\n";
_ret = _ret+"- Posibilidad de hacer zoom y mover video. Para activar el zoom o la panorámica, haga suficiente movimiento en la superficie de visualización de video.\n"+
"\n";
_ret = _ret+"- Posibilidad de modificar el número de repeticiones de las fases 'repeat' a 0 para tener únicamente fases 'Listen' en modo Escuchar/Repetir. Por ejemplo, es posible configurar Escuchar x2 y Repetir x0 para reproducir sucesivamente todos los bucles seleccionados dos veces.\n"+
"\n";
_ret = _ret+"- Nuevo botón L/R: - Una sola pulsación muestra las opciones de Escuchar/Repetir, una pulsación larga activa o desactiva el modo Escuchar/Repetir.\n"+
"\n";
_ret = _ret+"- La letra (archivo .lrc) ahora se puede mostrar sobre un fondo oscuro o encima del vídeo, dependiendo de la transparencia configurada.\n"+
"\n";
_ret = _ret+"- Área de notificación mejorada";
 break; }
case 4: {
_ret = _ret+"- Nova interface com tema escuro\n"+
"\n";
_ret = _ret+"- Ajuste de transparência do usuário\n"+
"\n";
_ret = _ret+"- Exibição de miniaturas de vídeo e áudio\n"+
"\n";
_ret = _ret+"- Exibição da forma de onda dividida no modo Backing Track: se você usar uma backing track para as fases 'Repeat' (ver aba 'repeat') a forma de onda dos dois áudios é exibida simultaneamente para poder realizar a sincronização com mais facilidade.\n"+
"\n";
_ret = _ret+"- Rolagem melhorada pela linha do tempo\n"+
"\n";
_ret = _ret+"- Seleção/desseleção de loop global\n"+
"\n";
_ret = _ret+"- Capacidade de ampliar e mover vídeo. Para aplicar zoom ou panorâmica, faça movimentos suficientes na superfície de exibição do vídeo.\n"+
"\n";
_ret = _ret+"- Possibilidade de modificar o número de repetições das fases 'repeat' para 0 para ter apenas fases 'Listen' no modo Listen / Repeat. Por exemplo, é possível definir Listen x2 e Repeat x0 para reproduzir sucessivamente todos os loops selecionados duas vezes.\n"+
"\n";
_ret = _ret+"- Novo botão L/R: - Um único toque exibe as opções Ouvir/Repetir, um toque longo ativa ou desativa o modo Ouvir/Repetir.\n"+
"\n";
_ret = _ret+"- A letra (arquivo .lrc) agora pode ser exibida em fundo escuro ou na parte superior do vídeo, dependendo da transparência definida.\n"+
"\n";
_ret = _ret+"- Área de notificação aprimorada";
 break; }
default: {
_ret = _ret+"";
 break; }
}
;
// The result is never null: _ret starts as the empty string and only grows by concatenation with
// non-null literals.
return _ret;
}
/**
 * Declares no globals and returns the empty string. It assigns nothing, so the fields of
 * mostCurrent keep their initial null values.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
