/*
 * Manages a per-user cloud folder in Firebase Storage that holds the app's loop files, and reports
 * every cloud result to the loop list and the main screen. `activeConnectionGoogle` sets the user
 * path and starts an asynchronous probe that sets `_cloudconnected` and `_cloudready`.
 * `envoiBouclesLocalesVersCloud` uploads each local loop one at a time, driving a progress dialog,
 * and then writes the `CNX_OK` marker. `demandeFichierBoucle` requests a download and treats a
 * missing answer after five seconds as not ready. `_uploadtimestamps` links each upload start to
 * its completion event, and `_initialize` must run first because it sets up storage and that map.
 */
package ixroza.abmusictrainer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4x.objects.FirebaseStorageWrapper;

public class ccloud extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub lookup table is loaded once by the first instance and reused by every
     * later one.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * `ba` is created only once, but `class_globals` runs on every call, so calling this again
     * resets every field below to its default.
     */
    private void innerInitialize(BA _ba) throws Exception {
      if (ba == null) {
          ba = new BA(_ba, this, htSubs, "ixroza.abmusictrainer.ccloud");
          if (htSubs == null) {
              ba.loadHtSubs(this.getClass());
              htSubs = ba.htSubs;
          }
          
      }
      if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", ixroza.abmusictrainer.ccloud.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public anywheresoftware.b4a.keywords.Common __c = null;
    /**
     * `_cnx_no` and `_cnx_google` are the two values `_activecnx` can take; `resetConnection` sets
     * the first and `activeConnectionGoogle` the second.
     */
    public String _cnx_no = "";
    public String _cnx_google = "";
    public String _cloudbucket = "";
    public String _activecnx = "";
    public boolean _cloudconnected = false;
    public String _userpath = "";
    /**
     * Set to true by any completed download and by a successful probe or upload; set to false by
     * probe failures, failed uploads and download timeouts.
     */
    public boolean _cloudready = false;
    public boolean _syncrunning = false;
    /**
     * Set before a download and cleared in `storage_DownloadCompleted`; `demandeFichierBoucle`
     * reads it after its pause.
     */
    public boolean _downloadpending = false;
    public boolean _uploadbusy = false;
    /**
     * Maps a file name to the timestamp given when its upload started; a second upload of the same
     * name overwrites the first entry.
     */
    public anywheresoftware.b4a.objects.collections.Map _uploadtimestamps = null;
    public b4a.example.dateutils _dateutils = null;
    public ixroza.abmusictrainer.main _main = null;
    public ixroza.abmusictrainer.starter _starter = null;
    public ixroza.abmusictrainer.notifreceiver _notifreceiver = null;
    public ixroza.abmusictrainer.chaine _chaine = null;
    public ixroza.abmusictrainer.hversion _hversion = null;
    public ixroza.abmusictrainer.aide _aide = null;
    public ixroza.abmusictrainer.debug _debug = null;
    public ixroza.abmusictrainer.theme _theme = null;
    public ixroza.abmusictrainer.utils _utils = null;
    public ixroza.abmusictrainer.viewpos _viewpos = null;
    public ixroza.abmusictrainer.httputils2service _httputils2service = null;
    public ixroza.abmusictrainer.xuiviewsutils _xuiviewsutils = null;
    public ixroza.abmusictrainer.b4xcollections _b4xcollections = null;

/**
 * Clears both flags before probing, so the state reads not connected until the probe answers; the
 * probe runs as a resumable sub, so this returns before the result is known.
 */
public String  activeConnectionGoogle() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("558523649","ActiveConnectionGoogle ----------------------------------------",0);
_activecnx = _cnx_google;
_cloudconnected = anywheresoftware.b4a.keywords.Common.False;
_cloudready = anywheresoftware.b4a.keywords.Common.False;
_userpath = "/user/"+_starter._getcurrentuserid();
_threadattenteconnexionok();
return "";
}
public String  _class_globals() throws Exception{
_cnx_no = "";
_cnx_google = "GOOGLE";
_cloudbucket = "gs://YOUR_FIREBASE_BUCKET";
_activecnx = "";
_cloudconnected = anywheresoftware.b4a.keywords.Common.False;
_userpath = "";
_cloudready = anywheresoftware.b4a.keywords.Common.False;
_syncrunning = anywheresoftware.b4a.keywords.Common.False;
_downloadpending = anywheresoftware.b4a.keywords.Common.False;
_uploadbusy = anywheresoftware.b4a.keywords.Common.False;
_uploadtimestamps = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
/**
 * Needs both the probe result and a user path; after `resetConnection` it is false even if the
 * flag was never cleared elsewhere.
 */
public boolean  isConnected() throws Exception{
return _cloudconnected && (_userpath).equals("") == false;
}
/**
 * Downloads the remote file into the internal cache under the same name; the result arrives
 * through `storage_DownloadCompleted`, not through this method.
 */
public void  demandeFichierBoucle(String _xfichier) throws Exception{
ResumableSub_DemandeFichierBoucle rsub = new ResumableSub_DemandeFichierBoucle(this,_xfichier);
rsub.resume(ba, null);
}
public static class ResumableSub_DemandeFichierBoucle extends BA.ResumableSub {
public ResumableSub_DemandeFichierBoucle(ixroza.abmusictrainer.ccloud parent,String _xfichier) {
this.parent = parent;
this._xfichier = _xfichier;
}
ixroza.abmusictrainer.ccloud parent;
String _xfichier;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;

case 1:
this.state = 10;
// When not connected, control jumps straight to state 10 and the sub ends without any request.
if (parent.isConnected()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._starter._storage.DownloadFile(ba,(parent._userpath)+"/"+_xfichier,anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),_xfichier);
// Cleared by Storage_DownloadCompleted; still set after the pause means no answer came
parent._downloadpending = anywheresoftware.b4a.keywords.Common.True;
// Example: if the answer comes after 2 s, the flag is false on resume and case 8 does nothing;
// after 6 s, case 6 marks not ready, though the late answer still sets `_cloudready` back to true.
anywheresoftware.b4a.keywords.Common.Sleep(parent.getActivityBA(),this,5000);
this.state = 11;
return;
case 11:
this.state = 4;

case 4:
this.state = 9;
if (parent._downloadpending) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
parent._cloudready = anywheresoftware.b4a.keywords.Common.False;
parent._majindicateurcloud();
 if (true) break;

case 8:
this.state = 9;
 if (true) break;

case 9:
this.state = 10;
 if (true) break;

case 10:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Leaves `_syncrunning`, `_downloadpending` and `_uploadtimestamps` untouched.
 */
public String  resetConnection() throws Exception{
_activecnx = _cnx_no;
_cloudconnected = anywheresoftware.b4a.keywords.Common.False;
_cloudready = anywheresoftware.b4a.keywords.Common.False;
_userpath = "";
return "";
}
public void  envoiBouclesLocalesVersCloud() throws Exception{
ResumableSub_EnvoiBouclesLocalesVersCloud rsub = new ResumableSub_EnvoiBouclesLocalesVersCloud(this);
rsub.resume(ba, null);
}
public static class ResumableSub_EnvoiBouclesLocalesVersCloud extends BA.ResumableSub {
public ResumableSub_EnvoiBouclesLocalesVersCloud(ixroza.abmusictrainer.ccloud parent) {
this.parent = parent;
}
ixroza.abmusictrainer.ccloud parent;
int limit10;
int step10;
String _serverpath = "";
boolean _success = false;
int _i = 0;
int _pct = 0;
String _xfic = "";
long _timestamp = 0L;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;

case 1:
this.state = 6;
// With no loops it returns before opening the dialog, so no `CNX_OK` marker is written.
if (parent._starter._loops.getSize()<=0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.LogImpl("559113476","EnvoiBouclesLocalesVersCloud",0);
parent._syncrunning = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(parent._main.getObject()),"OuvreDialogueSuiviSynchro");
_i = (int) (0);
_pct = (int) (0);
_xfic = "";
// One timestamp is taken at the start and stored for every file sent in this run.
_timestamp = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
anywheresoftware.b4a.keywords.Common.LogImpl("559113484","Starter.Cloud.ConnexionEtablie="+BA.ObjectToString(parent._starter._cloudsync._cloudconnected),0);
if (true) break;

case 7:
this.state = 24;
step10 = 1;
// Loop runs `_i` from 0 to size-1 in steps of 1: case 25 tests the bound, case 26 increments, case
// 24 runs after the last pass.
limit10 = (int) (parent._starter._loops.getSize()-1);
_i = (int) (0) ;
this.state = 25;
if (true) break;

case 9:
this.state = 10;
_xfic = BA.ObjectToString(parent._starter._loops.GetKeyAt(_i))+".loop";

case 10:
this.state = 23;
// Checked for each file, so if the connection drops midway, later files are skipped and their
// progress step is not sent.
if (parent._starter._cloudsync._cloudconnected==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 22;
// A key with no matching `.loop` file on disk is skipped, again without a progress update.
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent._starter._playerstate._loopsfolder,_xfic)) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
parent._uploadtimestamps.Put((Object)(_xfic),(Object)(_timestamp));
parent._starter._storage.UploadFile(ba,parent._starter._playerstate._loopsfolder,_xfic,parent._starter._cloudsync._userpath+"/"+_xfic);
// Each upload is awaited before the next starts, so uploads never overlap; resuming at state 27
// reads the server path and success flag.
anywheresoftware.b4a.keywords.Common.WaitFor("storage_uploadcompleted", ba, this, null);
this.state = 27;
return;
case 27:
this.state = 16;
_serverpath = (String) result[0];
_success = (Boolean) result[1];
if (true) break;

case 16:
this.state = 21;
// Both branches are empty: progress advances whether or not the upload succeeded.
if (_success) { 
this.state = 18;
}else {
this.state = 20;
}if (true) break;

case 18:
this.state = 21;
 if (true) break;

case 20:
this.state = 21;
 if (true) break;

case 21:
this.state = 22;
// Progress in percent, capped at 100
_pct = (int) (anywheresoftware.b4a.keywords.Common.Min(((_i+1)/(double)parent._starter._loops.getSize())*100,100));
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(parent._main.getObject()),"MajDialogueSuiviSynchro",(Object)(_pct));
 if (true) break;

case 22:
this.state = 23;
 if (true) break;

case 23:
this.state = 26;
 if (true) break;

case 24:
this.state = -1;
// Marker file telling that the user folder exists in the cloud
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"CNX_OK","CNX_OK");
// Uploaded whatever the individual results were; this is the same `userpath/CNX_OK` object the
// connection probe checks in its second step.
parent._starter._storage.UploadFile(ba,anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"CNX_OK",parent._starter._cloudsync._userpath+"/CNX_OK");
anywheresoftware.b4a.keywords.Common.WaitFor("storage_uploadcompleted", ba, this, null);
this.state = 28;
return;
case 28:
this.state = -1;
_serverpath = (String) result[0];
_success = (Boolean) result[1];
anywheresoftware.b4a.keywords.Common.LogImpl("559113508",parent._chaine._getstring(parent.getActivityBA(),"Cloud_SynchroTermineeOk"),0);
parent._syncrunning = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(parent._main.getObject()),"FermeDialogueSuiviSynchro");
// Clears the saved dialog name before the end-of-sync dialog is opened.
parent._starter._playerstate._save_dialogueaffiche = "";
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(parent._main.getObject()),"OuvreDialogueFinDeSynchro");
 if (true) break;

case 25:
this.state = 24;
if ((step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10)) this.state = 9;
if (true) break;

case 26:
this.state = 25;
_i = ((int)(0 + _i + step10)) ;
if (true) break;

            }
        }
    }
}
/**
 * Fire-and-forget upload; it does nothing when not connected or when the file is missing, and its
 * outcome arrives in `storage_UploadCompleted`.
 */
public String  envoieFichier(String _dossier,String _nom,long _timestamp) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("558785793","EnvoieFichier("+_dossier+","+_nom+","+BA.NumberToString(_timestamp)+")",0);
if (isConnected() && anywheresoftware.b4a.keywords.Common.File.Exists(_dossier,_nom)) { 
_uploadtimestamps.Put((Object)(_nom),(Object)(_timestamp));
_starter._storage.UploadFile(ba,_dossier,_nom,_userpath+"/"+_nom);
 };
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
// The event prefix "storage" routes Firebase callbacks to the `storage_` subs of this class; the
// map is initialized after it, before any upload can record a timestamp.
_starter._storage.Initialize("storage",_cloudbucket);
_uploadtimestamps.Initialize();
return "";
}
public String  _majindicateurcloud() throws Exception{
// The main screen is notified only when cloud use is on; `CallSubDelayed` queues the call instead
// of running it now.
if (_starter._cloudactive) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,(Object)(_main.getObject()),"MajIndicateurCloud");
 };
return "";
}
/**
 * Marks the cloud ready even on failure, and passes only the file name to the loop list, which
 * gets a separate callback when the file is absent.
 */
public String  _storage_downloadcompleted(String _serverpath,boolean _success) throws Exception{
_downloadpending = anywheresoftware.b4a.keywords.Common.False;
_cloudready = anywheresoftware.b4a.keywords.Common.True;
if (_success) { 
_starter._listeboucles._surreceptionfichierbouclescloud(_utils._getfilename(getActivityBA(),_serverpath));
 }else {
_starter._listeboucles._surreceptionfichierbouclesabsentcloud(_utils._getfilename(getActivityBA(),_serverpath));
 };
return "";
}
public void  _storage_metadatacompleted(FirebaseStorageWrapper.StorageMetadataWrapper _metadata,boolean _success) throws Exception{
}
public String  _storage_uploadcompleted(String _serverpath,boolean _success) throws Exception{
String _fichier = "";
long _oldtimestamp = 0L;
anywheresoftware.b4a.keywords.Common.LogImpl("558982401","storage_UploadCompleted("+_serverpath+","+BA.ObjectToString(_success)+")",0);
if (_success) { 
_fichier = _utils._getfilename(getActivityBA(),_serverpath);
// Reads the timestamp stored when this upload started, so the loop list gets the value it was sent
// with.
_oldtimestamp = BA.ObjectToLongNumber(_uploadtimestamps.Get((Object)(_fichier)));
_cloudready = anywheresoftware.b4a.keywords.Common.True;
_starter._listeboucles._surenvoifichierbouclesverscloud(_fichier,_oldtimestamp);
 }else {
_cloudready = anywheresoftware.b4a.keywords.Common.False;
// On failure no file name or timestamp is passed, so the callee cannot tell which file failed.
_starter._listeboucles._surerreurenvoifichierbouclesverscloud("",(long) (0));
 };
// Only cleared here.
_uploadbusy = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Two-step probe: root marker to test the connection, then the user marker to test whether the
 * user folder exists.
 */
public void  _threadattenteconnexionok() throws Exception{
ResumableSub_ThreadAttenteConnexionOk rsub = new ResumableSub_ThreadAttenteConnexionOk(this);
rsub.resume(ba, null);
}
public static class ResumableSub_ThreadAttenteConnexionOk extends BA.ResumableSub {
public ResumableSub_ThreadAttenteConnexionOk(ixroza.abmusictrainer.ccloud parent) {
this.parent = parent;
}
ixroza.abmusictrainer.ccloud parent;
FirebaseStorageWrapper.StorageMetadataWrapper _metadata = null;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("558916866","On regarde pour la racine",0);
// First probe the root marker to test the connection itself
parent._starter._storage.GetMetadata(ba,"/CNX_OK");
anywheresoftware.b4a.keywords.Common.WaitFor("storage_metadatacompleted", ba, this, null);
this.state = 13;
return;
case 13:
this.state = 1;
_metadata = (FirebaseStorageWrapper.StorageMetadataWrapper) result[0];
_success = (Boolean) result[1];
if (true) break;

case 1:
this.state = 12;
// A failed root probe goes to state 11 and never checks the user folder.
if (_success) { 
this.state = 3;
}else {
this.state = 11;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.LogImpl("558916871","Connexion cloud ok",0);
// The connection is marked up after the root probe alone, before the user folder check.
parent._cloudconnected = anywheresoftware.b4a.keywords.Common.True;
parent._cloudready = anywheresoftware.b4a.keywords.Common.True;
parent._majindicateurcloud();
anywheresoftware.b4a.keywords.Common.LogImpl("558916876","GetMetadata("+parent._userpath+"/CNX_OK)",0);
// Then check that the user folder already holds its marker
parent._starter._storage.GetMetadata(ba,parent._userpath+"/CNX_OK");
anywheresoftware.b4a.keywords.Common.WaitFor("storage_metadatacompleted", ba, this, null);
this.state = 14;
return;
case 14:
this.state = 4;
_metadata = (FirebaseStorageWrapper.StorageMetadataWrapper) result[0];
_success = (Boolean) result[1];
if (true) break;

case 4:
this.state = 9;
// A missing user marker keeps the connection up and only asks the main screen to offer a first
// sync.
if (_success) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
if (true) break;

case 8:
this.state = 9;
anywheresoftware.b4a.keywords.Common.LogImpl("558916885","Connexion ok MAIS rép user inexistant",0);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,(Object)(parent._main.getObject()),"ChoixSynchroInitialeSiConfirmation");
 if (true) break;

case 9:
this.state = 12;
 if (true) break;

case 11:
this.state = 12;
anywheresoftware.b4a.keywords.Common.LogImpl("558916891","Pas de connexion",0);
parent._cloudconnected = anywheresoftware.b4a.keywords.Common.False;
parent._cloudready = anywheresoftware.b4a.keywords.Common.False;
parent._majindicateurcloud();
 if (true) break;

case 12:
this.state = -1;
if (true) break;

            }
        }
    }
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "MAJINDICATEURCLOUD"))
	return _majindicateurcloud();
return BA.SubDelegator.SubNotFound;
}
}
