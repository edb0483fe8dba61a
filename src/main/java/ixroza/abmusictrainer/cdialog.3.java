package ixroza.abmusictrainer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.streams.File;

public class cdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public ActivityWrapper activity = null;
	public String dialogKey = "";
	public PanelWrapper backgroundPanel = null;
	public PanelWrapper _dlg_panel = null;
	public PanelWrapper _dlg_panel_header = null;
	public PanelWrapper _dlg_panel_dialog = null;
	public String directoryPath = "";
	public String fileName = "";
	public ConcreteViewWrapper backgroundPanel2 = null;
	public LabelWrapper _dlg_lbl_info = null;
	public LabelWrapper _dlg_lbl_titre = null;
	public ScrollViewWrapper _dlg_sv_versionlocale = null;
	public ScrollViewWrapper _dlg_sv_versioncloud = null;
	public LabelWrapper _dlg_lbl_versionlocale = null;
	public LabelWrapper _dlg_lbl_versioncloud = null;
	public ButtonWrapper _dlg_bt_valideconflit = null;
	public ButtonWrapper _dlg_bt_renomme = null;
	public LabelWrapper _dlg_lbl_fichier = null;
	public LabelWrapper _dlg_lbl_rep = null;
	public LabelWrapper _dlg_lbl_size_duration = null;
	public ButtonWrapper _dlg_bt_ajoutfavoris = null;
	public ButtonWrapper _dlg_bt_deplace = null;
	public ButtonWrapper _dlg_bt_setasbacktrack = null;
	public LabelWrapper _dlg_lbl_imgtypefile = null;
	public ButtonWrapper _dlg_bt_thumbrefresh = null;
	public LabelWrapper _dlg_lbl_rep_mi = null;
	public LabelWrapper _dlg_lbl_rep_sd = null;
	public LabelWrapper _dlg_ico_ajoutfavoris = null;
	public LabelWrapper _dlg_ico_setasbacktrack = null;
	public LabelWrapper _dlg_ico_renomme = null;
	public PanelWrapper _dlg_panel_header_fond = null;
	
	public String showConflictDialog(ActivityWrapper _activity) throws Exception{
		clearDialogState();
		activity = _activity;
		dialogKey = chaine.cloudStatusKey;
		
		// Every size and position read below comes from the views this layout creates, so it must
		// be loaded before anything else touches them.
		backgroundPanel.Initialize(ba, "fondDLG"); //Fond
		activity.AddView(backgroundPanel.getObject(), 0,0,Common.PerXToCurrent(100,ba),Common.PerYToCurrent(100,ba));
		backgroundPanel.LoadLayout("dialogConflitVersion",ba);
		
		// In landscape the panel grows by 40% of its width, and the button moves right by half
		// that growth so it stays centred. For example, a 300 px panel gets delta 120 and becomes
		// 420 px wide, and the button shifts 60 px.
		if (Common.PerXToCurrent(100,ba)>Common.PerYToCurrent(100,ba)){ //Ecran plus large que haut
			//Elargir le panel et ses labels de 40%, decaler le bouton de la moitie
			int delta = (int)(0.4 * _dlg_panel.getWidth());
			_dlg_panel.setWidth(_dlg_panel.getWidth() + delta);
			_dlg_panel_dialog.setWidth(_dlg_panel.getWidth());
			_dlg_panel_header.setWidth(_dlg_panel.getWidth());
			_dlg_panel_header_fond.setWidth(_dlg_panel.getWidth());
			_dlg_lbl_titre.setWidth(_dlg_lbl_titre.getWidth() + delta);
			_dlg_lbl_info.setWidth(_dlg_lbl_info.getWidth() + delta);
			_dlg_bt_valideconflit.setLeft((int)(_dlg_bt_valideconflit.getLeft() + delta/2.0));
		}
		_prepositionne_dlgpanel();
		_dlg_lbl_titre.setTextSize(dialogTextSize() + 4);
		_dlg_lbl_titre.setTextColor(theme.radioColor);
		_dlg_lbl_titre.setText(BA.ObjectToCharSequence(chaine.getString(ba,"Cloud_Conflit")));
		_dlg_lbl_info.setTextSize(dialogTextSize());
		_dlg_lbl_info.setTextColor(theme.badgeColor);
		_dlg_lbl_info.setText(BA.ObjectToCharSequence(chaine.getString(ba,"Cloud_Conflit_lib") + "\n" + chaine.getString(ba,"Cloud_Conflit_choisir")));
		_dlg_bt_valideconflit.setText(BA.ObjectToCharSequence(chaine.getString(ba,"Cloud_Conflit_choisir")));
		_dlg_bt_valideconflit.setTextSize(dialogTextSize()); 
		_dlg_bt_valideconflit.setTextColor(theme.badgeColor);
		
		_dlg_bt_valideconflit.setVisible(true);
		// The confirm button is shown but starts disabled.
		_dlg_bt_valideconflit.setEnabled(false);
		

		
		//Largeur des 2 blocs cote a cote, marge de 10dp de chaque cote et 10dp entre les 2
		int zone_ecran = _dlg_panel.getWidth() - Common.DipToCurrent(20);
		int inter_zone = Common.DipToCurrent(10);
		int zone_saisie = (int)(( zone_ecran - inter_zone) / 2.0);
		
		//Aligne les 2 blocs a gauche et a droite
		_dlg_sv_versionlocale.setWidth(zone_saisie);
		_dlg_sv_versionlocale.setLeft(Common.DipToCurrent(10));
		
		_dlg_sv_versioncloud.setWidth(zone_saisie);
		_dlg_sv_versioncloud.setLeft(Common.DipToCurrent(10) + zone_saisie + inter_zone);
		
		CSBuilder _text =new CSBuilder();
		
		_text.Initialize().Color(Colors.White).Bold().Append(BA.ObjectToCharSequence(" Local version")).Pop().Pop();
		_text.Append(BA.ObjectToCharSequence(
			"\n " + DateTime.Date(starter.loopList._ts_current) + " " + DateTime.Time(starter.loopList._ts_current)));
		_text.Append(BA.ObjectToCharSequence(
			 "\n\n" + starter.loopList.localLoopDetails)).PopAll();

		CSBuilder _text2 =new CSBuilder();
		_text2.Initialize().Color(Colors.White).Bold().Append(BA.ObjectToCharSequence(" Cloud version")).Pop().Pop();
		_text2.Append(BA.ObjectToCharSequence( 
			"\n " + DateTime.Date(starter.loopList._cloud_ts_cloud) + " " + DateTime.Time(starter.loopList._cloud_ts_cloud)));
		_text2.Append(BA.ObjectToCharSequence(
			 "\n\n" + starter.loopList._cloud_detaillisteboucles)).PopAll();
		
		StringUtils su=new StringUtils();
		
		//Creer un label dans chacun des 2 scrollviews
		_dlg_lbl_versionlocale.Initialize(ba,"dlg_lbl_VersionLocale");
		_dlg_lbl_versionlocale.setTextSize(dialogTextSize());
		_dlg_lbl_versionlocale.setTag("N");
		_dlg_lbl_versionlocale.setGravity(Gravity.CENTER);
		_dlg_lbl_versionlocale.setText(BA.ObjectToCharSequence(_text.getObject()));
		// The label starts at the scrollview's size, and its height is replaced below by the
		// measured text height.
		_dlg_sv_versionlocale.getPanel().AddView(_dlg_lbl_versionlocale.getObject(),
						0,0,_dlg_sv_versionlocale.getWidth(),_dlg_sv_versionlocale.getHeight());
		_dlg_sv_versionlocale.setColor(Colors.Transparent);
	
		_dlg_lbl_versioncloud.Initialize(ba,"dlg_lbl_VersionCloud");
		_dlg_lbl_versioncloud.setTextSize(dialogTextSize());
		_dlg_lbl_versioncloud.setTag("N");
		_dlg_lbl_versioncloud.setGravity(Gravity.CENTER);
		_dlg_lbl_versioncloud.setText(BA.ObjectToCharSequence(_text2.getObject()));
		_dlg_sv_versioncloud.getPanel().AddView(_dlg_lbl_versioncloud.getObject(),
			0,0, _dlg_sv_versioncloud.getWidth(),_dlg_sv_versioncloud.getHeight());
		_dlg_sv_versioncloud.setColor(Colors.Transparent);
		_dlg_sv_versioncloud.getPanel().setColor(0xFF626262);  //gris
		_dlg_sv_versionlocale.getPanel().setColor(0xFF626262);  //gris

		//Calcule Max de hauteur des 2 labels - 15dp
		int _max =(int) (Common.Max(
				su.MeasureMultilineTextHeight(_dlg_lbl_versionlocale.getObject(), BA.ObjectToCharSequence(_dlg_lbl_versionlocale.getText())),
				su.MeasureMultilineTextHeight(_dlg_lbl_versioncloud.getObject(), BA.ObjectToCharSequence(_dlg_lbl_versioncloud.getText()))) 
				- Common.DipToCurrent(15)); 

		//Ajuster la hauteur des labels et des panels
		_dlg_lbl_versionlocale.setHeight(_max);
		_dlg_sv_versionlocale.getPanel().setHeight(_max);
		_dlg_lbl_versioncloud.setHeight(_max);
		_dlg_sv_versioncloud.getPanel().setHeight(_max);

		//Ajuste le panel a la taille du label avec les 2 scrollview
		int diff = (int) Common.Max(0,_max -_dlg_sv_versionlocale.getHeight());
		
		//Limite Panel sur 90%
		int restant = Common.PerYToCurrent(90,ba) - _dlg_panel.getHeight();
		if (diff>0){ //Hauteur scrollview < hauteur label : agrandir dans la limite restante
			// The panel grows only by the smaller of diff and restant. For example, with diff 200
			// and restant 120 it grows by 120, and the remaining text scrolls inside the two
			// scrollviews.
			int _agrandir = (int) Common.Min(diff, restant);
			 _dlg_panel.setHeight(_dlg_panel.getHeight() + (int)_agrandir);
			 _dlg_panel_dialog.setHeight(_dlg_panel_dialog.getHeight() + (int)_agrandir);
			 _dlg_sv_versionlocale.setHeight(_dlg_sv_versionlocale.getHeight() + (int)_agrandir);
			 _dlg_sv_versioncloud.setHeight(_dlg_sv_versioncloud.getHeight() + (int)_agrandir);
			 _dlg_bt_valideconflit.setTop(_dlg_bt_valideconflit.getTop() + (int)_agrandir);
			 // Moving the top up by half the growth keeps the panel vertically centred.
			 _dlg_panel.setTop((int)(_dlg_panel.getTop()- _agrandir/2.0)); //Recentrage en hauteur
		}

		refreshDialogViews();

		return "";
	}
	
	
	public String showFileDetails(ActivityWrapper _activity, 	ConcreteViewWrapper _fond,
	String _rep, String _fichier, boolean _bt_ajoutfavoris, boolean _existfavoris, boolean _bt_renomme, boolean _bt_deplace, boolean _bt_setasbacktrack ) throws Exception{
		
		clearDialogState();
		activity = _activity;
		directoryPath = _rep;
		fileName = _fichier;
		backgroundPanel2 = _fond;
		
		clearFileDetails();
		// Both storage icons are put at the same spot. Exactly one of them is set visible below,
		// depending on whether the path starts with the SD card path.
		_dlg_lbl_rep_sd.setTop(_dlg_lbl_rep_mi.getTop()); //Replacer icone SD au bon endroit
		
		if (_rep.startsWith(starter.playerState.sdCardPath)){
			_dlg_lbl_rep_sd.setVisible(true);
		} else {
			_dlg_lbl_rep_mi.setVisible(true);
		}
		
		// An empty file name means the entry is a directory, so both labels show the shortened
		// path.
		if (_fichier.equals(""))
		{	//Fichier vide donc c'est un répertoire
			_dlg_lbl_rep.setText(BA.ObjectToCharSequence(utils.stripStoragePrefix(ba,_rep)));
			_dlg_lbl_fichier.setText(BA.ObjectToCharSequence(_dlg_lbl_rep.getText())); //Pour répertoire texte identique
		}
		else
		{
			_dlg_lbl_rep.setText(BA.ObjectToCharSequence(utils.stripStoragePrefix(ba,_rep)));
			_dlg_lbl_fichier.setText(BA.ObjectToCharSequence(_fichier));
		}

		_dlg_lbl_imgtypefile.setBackground(_fond.getBackground());
		
		// The thumbnail refresh button is offered only for video files.
		_dlg_bt_thumbrefresh.setVisible(utils.getFileTypeFromPath(ba,_fichier).equals(chaine._typefile_video));
		
		// Date, duration and size are filled in only for files, never for directories.
		if (_fichier.equals("")==false)
		{ //Ficher connu, on ajoute Date fichier + durée en cache + taille en Mb
			long f_dateFichier = File.LastModified(_rep, _fichier);
			String carac1=DateTime.Date(f_dateFichier) + " " + DateTime.Time(f_dateFichier) + "\n";
			
			String statlabel[] = new String[2];
			statlabel[0] = BA.ObjectToString(Common.CallSubNew2(ba,main.getObject(),"Thumbs_DonneRepCache",_fichier)); //Cache Repertoire
			statlabel[1] = BA.ObjectToString(Common.CallSubNew2(ba,main.getObject(),"DonneFicCache_Inf",_fichier)); //Cache NomCache
			// The cache file holds a duration as text. "null" or empty content adds no duration.
			// The text is parsed as a double and truncated to int, so "125000.0" becomes 125000.
			// Any other non-numeric text makes parseDouble throw.
			if (File.Exists(statlabel[0], statlabel[1])){
				String d = File.ReadString(statlabel[0], statlabel[1]);
				if (d.equals("null") == false && d.equals("") == false){
					carac1 = carac1 + BA.ObjectToString(Common.CallSubNew3(ba,main.getObject(),"TempsMsVersChaine",(int)(long)Double.parseDouble(d),false)) + " - ";
				}
			}
			double filesize=File.Size(_rep, _fichier);
			// Size is in decimal megabytes with at most 2 decimals: 3,456,789 bytes shows "3.46
			// Mb" and 500,000 bytes shows "0.5 Mb".
			carac1 = carac1 + Common.NumberFormat((filesize/1000000.0),1,2) + " Mb";
			_dlg_lbl_size_duration.setText(BA.ObjectToCharSequence(carac1));
		}
		
		//Gestion des boutons de la fenetre
		//Bouton favoris : ajout, suppression ou désactivé
		if (_bt_ajoutfavoris)
		{
			_dlg_bt_ajoutfavoris.setText(BA.ObjectToCharSequence(chaine.getString(ba,"Menu_AddFav")));
			_dlg_bt_ajoutfavoris.setTag("ADD"); //Pour ajout
		}
		else
		{
			if (_existfavoris)
			{
				_dlg_bt_ajoutfavoris.setText(BA.ObjectToCharSequence(chaine.getString(ba,"Menu_RemFav")));
				_dlg_bt_ajoutfavoris.setTag("REM"); //Pour suppression
			}
			else
			{
				_dlg_bt_ajoutfavoris.setText(BA.ObjectToCharSequence(chaine.getString(ba,"Menu_AddFav")));
				_dlg_bt_ajoutfavoris.setEnabled(false);
				_dlg_bt_ajoutfavoris.setTextColor(theme.scrollbarColor);
				_dlg_ico_ajoutfavoris.setTextColor(theme.scrollbarColor);
			}
		}
		
		_dlg_bt_renomme.setText(BA.ObjectToCharSequence(chaine.getString(ba,"Menu_RenFile")));
		// Disabled actions are dimmed with the scrollbar colour, and their icon too where one
		// exists.
		if (_bt_renomme==false) {
			_dlg_bt_renomme.setEnabled(false);
			_dlg_bt_renomme.setTextColor(theme.scrollbarColor);
			_dlg_ico_renomme.setTextColor(theme.scrollbarColor);
		}
		
		_dlg_bt_deplace.setText(BA.ObjectToCharSequence(chaine.getString(ba,"Menu_MoveFile")));
		if (_bt_deplace==false) {
			_dlg_bt_deplace.setEnabled(false);
			_dlg_bt_deplace.setTextColor(theme.scrollbarColor);
		}
		
		_dlg_bt_setasbacktrack.setText(BA.ObjectToCharSequence(chaine.getString(ba,"Menu_SetAsBackingTrack")));
		if (_bt_setasbacktrack==false) {
			_dlg_bt_setasbacktrack.setEnabled(false);
			_dlg_bt_setasbacktrack.setTextColor(theme.scrollbarColor);
			_dlg_ico_setasbacktrack.setTextColor(theme.scrollbarColor);
		}

		refreshDialogViews();

		return ""; 
	}
}
