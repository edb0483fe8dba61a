/*
 * Runs the music trainer's long-lived Android service and holds the process-wide state that the
 * other modules share: billing, Firebase, the loop list, the sequencer, the player and its
 * notification. On first creation it builds the shared BA, runs the process globals through main,
 * registers its subs and raises service_create, which initializes the player objects and restores
 * saved lists. A start then loads the icons, builds the notification, moves the service to the
 * foreground under id 100 and starts a 30 ms timer. From then on _timer_tick drives fades, zone
 * skips and loop wrap-around on every tick and refreshes the main screen. Audio focus changes
 * reach _audio_event through a listener proxy, and every piece of state lives in static fields.
 */
package ixroza.abmusictrainer;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.BillingClientWrapper;
import anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper;
import anywheresoftware.b4a.objects.FirebaseAuthWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;
import anywheresoftware.b4x.objects.FirebaseStorageWrapper;

import b4a.example.dateutils;

public class starter extends android.app.Service{
	/**
	 * Forwards any broadcast to the starter service, tucking the received intent under the extra
	 * b4a_internal_intent so the start handling can read it back.
	 */
	public static class starter_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (starter) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, starter.class);
			// With a null intent the service is still started, just without the extra.
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, true, BA.class);
		}

	}
    /**
     * Set on every creation; the static subs reach instance fields such as _main, _chaine and
     * _service through it, so it is null until onCreate has run once.
     */
    static starter mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Only the first creation in a process builds the BA, runs the process globals and loads
        // the subs; later re-creations reuse them, so the static state survives a service restart.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "ixroza.abmusictrainer", "ixroza.abmusictrainer.starter");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }		    
            try {
                // The main class's initializeProcessGlobals is found by reflection; any failure is
                // rethrown as a RuntimeException and aborts creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Must run before any raiseEvent, because handleStart looks up service_start in the
            // table this fills.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        // A fresh helper is made on each creation because it is bound to this service instance.
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "ixroza.abmusictrainer.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
		processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        // When the helper reports false, the service stops itself right after creation.
        if (!ServiceHelper.StarterHelper.runWaitForLayouts()) {
			BA.LogInfo("stopping spontaneous created service");
			stopSelf();
		}
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The legacy callback forwards to onStartCommand with flags and startId both zero.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If the helper does not take the start runnable, the start is queued until layouts are
    	// ready, and the queued runnable raises service_create again before handling the start.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Not sticky: after the system kills the service it is not recreated without a new start
		// request.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        processBA.raiseEvent(null, "service_taskremoved");        
    }
    /**
     * Raises service_start only when that sub exists; if the sub takes a parameter, the intent is
     * first wrapped by the helper, otherwise it is raised with no arguments.
     */
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
	    	if (startEvent.getParameterTypes().length > 0) {
	    		anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
	    		processBA.raiseEvent(null, "service_start", iw);
	    	}
	    	else {
	    		processBA.raiseEvent(null, "service_start");
	    	}
    	}
    }
    
    @Override
    public void onTimeout(int startId) {
    	BA.LogInfo("** Service (starter) Timeout **");
    	// The timeout's startId is passed to service_timeout inside a Map under the key StartId.
    	anywheresoftware.b4a.objects.collections.Map m = new anywheresoftware.b4a.objects.collections.Map();
    	m.Initialize();
    	m.Put("StartId", startId);
        processBA.raiseEvent(null, "service_timeout", m);
    }

	@Override
	public void onDestroy() {
        super.onDestroy();
        // Only calls the superclass and logs; no sub is raised from here.
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }
	

/**
 * Module references start as null; the static subs reach them through mostCurrent.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public dateutils _dateutils = null;
public main _main = null;
public notifreceiver _notifreceiver = null;
public chaine _chaine = null;
public hversion _hversion = null;
public aide _aide = null;
public debug _debug = null;
public theme _theme = null;
public utils _utils = null;
public viewpos _viewpos = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
public b4xcollections _b4xcollections = null;
public static JavaObject _offer_abmt_mensuel = null;
public static BillingClientWrapper.SkuDetailsWrapper _sku_abmt_abmt_fullversion = null;
public static BillingClientWrapper.SkuDetailsWrapper _sku_abmt_mensuel = null;
public static FirebaseStorageWrapper _storage = null;
/**
 * Filled in _process_globals and copied into _unlockkey only when billing reports a purchase.
 */
public static String _decodedvalue = "";
public static String _unlockkey = "";
public static boolean _cloudactive = false;
public static String _purchaseltltext = "";
public static String _purchasemstext = "";
public static BillingClientWrapper _billing = null;
public static FirebaseAnalyticsWrapper _analytics = null;
public static FirebaseAuthWrapper _auth = null;
public static Map _settingsmap = null;
public static clisteboucles _listeboucles = null;
public static csequenceur _sequencer = null;
public static ccloud _cloudsync = null;
public static clyrics _lyrics = null;
public static List _trackslist = null;
public static Map _pendingmap = null;
public static List _recentfiles = null;
/**
 * Upper bound for the recent files list, set to 20 in _process_globals.
 */
public static int _maxrecentfiles = 0;
public static Map _favorites = null;
public static Map _loops = null;
public static Map _optionsmap = null;
public static Map _statemap = null;
public static Phone.ContentChooser _phonecontentchooser = null;
public static ccontentchooser _contentchooser = null;
public static int _sdkversion = 0;
public static cplayer _player = null;
public static cstate _playerstate = null;
public static boolean _isready = false;
public static boolean _isbusy = false;
public static boolean _mainisvisible = false;
public static String _notiftitle = "";
public static String _notifartist = "";
public static String _notifalbum = "";
public static callsubutils _callsubutils = null;
/**
 * Set to 7 levels; _maxlevelindex holds 7-1 = 6, the last zero-based level.
 */
public static int _maxlevel = 0;
public static int _maxlevelindex = 0;
public static boolean _simplenotification = false;
public static NotificationWrapper _notification = null;
public static boolean _showplaybutton = false;
public static Timer _ticker = null;
/**
 * Milliseconds subtracted from the seek target when playback resumes after a skipped zone; set to
 * 450.
 */
public static long _positionoffset = 0L;
/**
 * Read from PARAM_FADE_LENGTH at creation; zero makes a zone skip jump at once instead of fading.
 */
public static long _fadeduration = 0L;
/**
 * Time of the last cloud send, used to limit sends to roughly one per second.
 */
public static long _lastcloudsend = 0L;
/**
 * Focus state: whether focus is held, the last focus change code, and whether the player was
 * playing when a transient loss paused it.
 */
public static boolean _audiofocusheld = false;
public static int _lastfocuschange = 0;
public static boolean _wasplaying = false;
public static CanvasWrapper.BitmapWrapper _appicon = null;
public static CanvasWrapper.BitmapWrapper _notificon = null;
public static JavaObject _audiomanager = null;
public static Object _audiofocuslistener = null;
/**
 * Time of the last blink call; blinks are requested at most every 600 ms.
 */
public static long _lastblinktime = 0L;
public static Phone.PhoneWakeState _wakestate = null;
/**
 * Creates every shared object without initializing it; the Map, List and class Initialize calls
 * come later in _service_create. _sdkversion stays 0 here, so _canrequestaudiofocus returns false
 * until creation sets it.
 */
public static String _process_globals() throws Exception{
_decodedvalue = main.decryptString(new byte[]{}, 316017);
_billing = new BillingClientWrapper();
_sku_abmt_abmt_fullversion = new BillingClientWrapper.SkuDetailsWrapper();
_sku_abmt_mensuel = new BillingClientWrapper.SkuDetailsWrapper();
_offer_abmt_mensuel = new JavaObject();
_analytics = new FirebaseAnalyticsWrapper();
_storage = new FirebaseStorageWrapper();
_auth = new FirebaseAuthWrapper();
_settingsmap = new Map();
_listeboucles = new clisteboucles();
_sequencer = new csequenceur();
_cloudsync = new ccloud();
_lyrics = new clyrics();
_trackslist = new List();
_pendingmap = new Map();
_recentfiles = new List();
_maxrecentfiles = (int) (20);
_favorites = new Map();
_loops = new Map();
_optionsmap = new Map();
_statemap = new Map();
_phonecontentchooser = new Phone.ContentChooser();
_contentchooser = new ccontentchooser();
_sdkversion = 0;
_player = new cplayer();
_playerstate = new cstate();
_isbusy = false;
_mainisvisible = false;
_notiftitle = "";
_notifartist = "";
_notifalbum = "";
_callsubutils = new callsubutils();
_isready = false;
_maxlevel = (int) (7);
_maxlevelindex = (int) (7-1);
_simplenotification = false;
_notification = new NotificationWrapper();
_notificon = new CanvasWrapper.BitmapWrapper();
_appicon = new CanvasWrapper.BitmapWrapper();
_showplaybutton = false;
_lastcloudsend = 0L;
_lastblinktime = 0L;
_ticker = new Timer();
_audiomanager = new JavaObject();
_audiofocuslistener = new Object();
_audiofocusheld = false;
_lastfocuschange = 0;
_wasplaying = false;
_wakestate = new Phone.PhoneWakeState();
_positionoffset = (long) (450);
return "";
}
/**
 * Receives the calls that the listener made in _createaudiofocuslistener forwards under the prefix
 * audio, as a method name plus argument array. It does nothing when focus requests are not
 * allowed.
 */
public static Object  _audio_event(String _event,Object[] _par) throws Exception{
int _code = 0;
if (anywheresoftware.b4a.keywords.Common.Not(_canrequestaudiofocus())) { 
if (true) return anywheresoftware.b4a.keywords.Common.Null;};
switch (BA.switchObjectToInt(_event,"onAudioFocusChange")) {
case 0: {
_code = (int)(BA.ObjectToNumber(_par[(int) (0)]));
// The four focus codes come from _chaine and map to cases 0 to 3 in order: gain, loss, transient
// loss, and transient loss that can duck.
switch (BA.switchObjectToInt(_code,mostCurrent._chaine._audiofocus_gain,mostCurrent._chaine._audiofocus_loss,mostCurrent._chaine._audiofocus_loss_transient,mostCurrent._chaine._audiofocus_loss_transient_can_duck)) {
case 0: {
_audiofocusheld = anywheresoftware.b4a.keywords.Common.True;
switch (BA.switchObjectToInt(_lastfocuschange,mostCurrent._chaine._audiofocus_loss_transient,mostCurrent._chaine._audiofocus_loss_transient_can_duck)) {
case 0: {
 break; }
case 1: {
 break; }
}
;
 break; }
// A permanent loss pauses the player without recording _wasplaying, and, when the main screen is
// visible, asks it to show the play icon.
case 1: {
_audiofocusheld = anywheresoftware.b4a.keywords.Common.False;
if (_player.IsInitialized()) { 
_player._pause();
 };
if (_mainisvisible) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._main.getObject()),"MajIconeBoutonLecturePause",(Object)(mostCurrent._chaine._modelecteur_play));
 };
 break; }
// A transient loss records whether the player was playing before pausing it; the ducking case just
// below does the same.
case 2: {
_audiofocusheld = anywheresoftware.b4a.keywords.Common.False;
if (_player.IsInitialized()) { 
_wasplaying = _player._isplaying;
_player._pause();
 };
if (_mainisvisible) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._main.getObject()),"MajIconeBoutonLecturePause",(Object)(mostCurrent._chaine._modelecteur_play));
 };
 break; }
case 3: {
_audiofocusheld = anywheresoftware.b4a.keywords.Common.False;
if (_player.IsInitialized()) { 
_wasplaying = _player._isplaying;
_player._pause();
 };
if (_mainisvisible) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._main.getObject()),"MajIconeBoutonLecturePause",(Object)(mostCurrent._chaine._modelecteur_play));
 };
 break; }
}
;
// Recorded after every onAudioFocusChange, so a gain that follows a transient loss sees the
// transient code here.
_lastfocuschange = _code;
 break; }
}
;
return anywheresoftware.b4a.keywords.Common.Null;
}
/**
 * Builds _notification without posting it. The simple mode uses the plain wrapper that targets
 * main. Otherwise an nb6 builder makes an ongoing, lock-screen-public notification whose delete
 * action goes to notifreceiver.
 */
public static String  _buildnotification() throws Exception{
nb6 _nb = null;
String _text = "";
if (_simplenotification) { 
_notification.Initialize2((int) (2));
_notification.setIcon("notif");
_notification.setAutoCancel(anywheresoftware.b4a.keywords.Common.False);
_notification.setLight(anywheresoftware.b4a.keywords.Common.False);
_notification.setSound(anywheresoftware.b4a.keywords.Common.False);
_notification.setVibrate(anywheresoftware.b4a.keywords.Common.False);
_notification.SetInfoNew(processBA,BA.ObjectToCharSequence("ABMT Player"),BA.ObjectToCharSequence(mostCurrent._chaine._getstring(processBA,"Main_LibNotif")),(Object)(mostCurrent._main.getObject()));
 }else {
_nb = new nb6();
_nb._initialize(processBA,"default",anywheresoftware.b4a.keywords.Common.Application.getLabelName(),"");
_nb._largeicon(_appicon);
_nb._smallicon(_notificon);
_nb._iconresource("icon");
_nb._lockscreenvisibility("PUBLIC");
_nb._setdefaults(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
_nb._ongoing(anywheresoftware.b4a.keywords.Common.True);
_nb._deleteaction(mostCurrent._notifreceiver.getObject(),"ActionDelete");
_text = mostCurrent._chaine._getstring(processBA,"Main_LibNotif");
// media buttons are only shown while a song is open
if (_player.IsInitialized() && _player._isloaded()) { 
// Five 40 dip buttons are added in this order: Prev, Rewind, Play or Pause, Forward, Next. Each
// sends its action to notifreceiver.
_nb._prepareactions();
_nb._addbuttonaction(_playerstate._bitmapprev.Resize(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.True),"Prev",mostCurrent._notifreceiver.getObject(),"ActionPrev");
_nb._addbuttonaction(_playerstate._bitmaprewind.Resize(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.True),"",mostCurrent._notifreceiver.getObject(),"ActionRewind");
if (_player._isplaying) { 
_nb._addbuttonaction(_playerstate._bitmappause.Resize(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.True),"Pause",mostCurrent._notifreceiver.getObject(),"ActionPlayPause");
_showplaybutton = anywheresoftware.b4a.keywords.Common.False;
 }else {
_nb._addbuttonaction(_playerstate._bitmapplay.Resize(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.True),"Play",mostCurrent._notifreceiver.getObject(),"ActionPlayPause");
// Records that the play icon is currently shown, so callers can tell which icon the notification
// carries.
_showplaybutton = anywheresoftware.b4a.keywords.Common.True;
 };
_nb._addbuttonaction(_playerstate._bitmapforward.Resize(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.True),"",mostCurrent._notifreceiver.getObject(),"ActionForward");
_nb._addbuttonaction(_playerstate._bitmapnext.Resize(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.True),"Next",mostCurrent._notifreceiver.getObject(),"ActionNext");
// With a song loaded, the body shows its file name instead of the localized default text.
_text = _player._getfilename();
 };
// Replaces the wrapper with the built one, whose tap opens main.
_notification = _nb._build(_text,"","",mostCurrent._main.getObject());
};
return "";
}
public static boolean  _canrequestaudiofocus() throws Exception{
// True only from SDK 8 on, and only while the PARAM_KEEP_PLAYING_OA option is off.
if (true) return _sdkversion>=8 && anywheresoftware.b4a.keywords.Common.Not(BA.ObjectToBoolean(_playerstate._getparam("PARAM_KEEP_PLAYING_OA")));
return false;
}
public static String  _cancelnotification() throws Exception{
// Uses the same id 100 as StartForeground and Notify, so it removes the player notification.
_notification.Cancel((int) (100));
return "";
}
public static String  _getcurrentuserid() throws Exception{
if (true) return _auth.getCurrentUser().getUid();
return "";
}
/**
 * Requests focus only when it is allowed and not already held. Any result above zero counts as
 * held, while a failed request, which returns 0, leaves it false.
 */
public static String  _grantaudiofocus() throws Exception{
double _res = 0;
if (_canrequestaudiofocus() && anywheresoftware.b4a.keywords.Common.Not(_audiofocusheld) && _sdkversion>=8) { 
// 3 = STREAM_MUSIC
_res = BA.ObjectToNumber(_audiomanager.RunMethod("requestAudioFocus",new Object[]{_audiofocuslistener,(Object)(3),(Object)(mostCurrent._chaine._audiofocus_gain)}));
_audiofocusheld = _res>0;
 };
return "";
}
/**
 * Must run before _grantaudiofocus. It swaps the wrapper for the system AudioManager obtained with
 * getSystemService audio, then creates the OnAudioFocusChangeListener proxy whose calls arrive in
 * _audio_event. Below SDK 8 both fields stay as plain placeholders.
 */
public static String  _createaudiofocuslistener() throws Exception{
if (_sdkversion>=8) { 
_audiomanager.InitializeContext(processBA);
_audiomanager = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _audiomanager.RunMethod("getSystemService",new Object[]{(Object)("audio")}));
_audiofocuslistener = _audiomanager.CreateEvent(processBA,"android.media.AudioManager.OnAudioFocusChangeListener","audio",anywheresoftware.b4a.keywords.Common.Null);
 };
return "";
}
public static String  _majnotificationbar() throws Exception{
_buildnotification();
// Reposting under id 100 updates the existing notification rather than adding a second one.
_notification.Notify((int) (100));
return "";
}
/**
 * Order matters. The SDK level, player and player state are set up first because the following
 * getparam reads need _playerstate. The licence is derived before the cloud connection check that
 * depends on it. Each list and map is initialized before the load calls fill them.
 */
public static String  _service_create() throws Exception{
_sdkversion = Phone.getSdkVersion();
_lyrics._initialize(processBA);
_player._initialize(processBA);
_playerstate._initialize(processBA);
_fadeduration = (long) (BA.ObjectToNumber(_playerstate._getparam("PARAM_FADE_LENGTH")));
// The licence comes only from a purchase that billing reports.
_unlockkey = _billing.IsPurchased("abmt_fullversion") || _billing.IsPurchased("abmt_mensuel") ? _decodedvalue : "";
_cloudactive = BA.ObjectToBoolean(_playerstate._getparam("PARAM_CNXCLOUD"));
_analytics.Initialize();
_sequencer._initialize(processBA);
_listeboucles._initialize(processBA);
_listeboucles._reinitialise();
_cloudsync._initialize(processBA);
// Sharing switched on before stays on after a restart, while the licence holds.
if (_cloudactive && !_unlockkey.equals("")) _cloudsync.activeConnectionGoogle();
_trackslist.Initialize();
_settingsmap.Initialize();
_pendingmap.Initialize();
_recentfiles.Initialize();
_loops.Initialize();
_playerstate._phonefolder = File.getDirRootExternal();
_playerstate._externalfolder = _playerstate._phonefolder;
// The loops folder sits under internal storage; mkdirs creates any missing parents and its result
// is not checked.
_playerstate._loopsfolder = File.getDirInternal() + "/loops";
new java.io.File(_playerstate._loopsfolder).mkdirs();
_playerstate._loadrecentfiles();
_playerstate._loadfavorites();
_playerstate._loadloops();
_optionsmap.Initialize();
_statemap.Initialize();
_callsubutils._initialize(processBA);
// Takes a partial wake lock that stays held until _service_destroy releases it.
anywheresoftware.b4a.phone.Phone.PhoneWakeState.PartialLock(processBA);
return "";
}
public static String  _service_destroy() throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneWakeState.ReleasePartialLock();
return "";
}
/**
 * Runs as a resumable sub because it sleeps. The parent is null, but every parent access below
 * reads a static field, which Java resolves by type, so no instance is needed.
 */
public static void  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
ResumableSub_Service_Start rsub = new ResumableSub_Service_Start(null,_startingintent);
rsub.resume(processBA, null);
}
public static class ResumableSub_Service_Start extends BA.ResumableSub {
public ResumableSub_Service_Start(ixroza.abmusictrainer.starter parent,IntentWrapper _startingintent) {
this.parent = parent;
this._startingintent = _startingintent;
}
ixroza.abmusictrainer.starter parent;
IntentWrapper _startingintent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
if (true) break;

case 1:
//if
this.state = 4;
// Both outcomes of this check lead to state 4, so startup proceeds the same with or without an
// initialized intent.
if (_startingintent.IsInitialized()) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
 if (true) break;

case 4:
//C
this.state = -1;
// The bitmaps must be loaded before _buildnotification, because the nb6 branch uses them as the
// large and small icons.
parent._notificon = anywheresoftware.b4a.keywords.Common.LoadBitmap(File.getDirAssets(),"icon_notif.png");
parent._appicon = anywheresoftware.b4a.keywords.Common.LoadBitmap(File.getDirAssets(),"icon256.png");
_createaudiofocuslistener();
_buildnotification();
// Going foreground requires a built notification, hence the build on the line above; id 100 ties
// it to later Notify and Cancel calls.
parent.mostCurrent._service.StartForeground((int) (100),(Notification) parent._notification.getObject());
// Yields for 50 ms; the sub then resumes in state 5 to repost the notification and start the
// timer.
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (50));
this.state = 5;
return;

case 5:
//C
this.state = -1;
parent._notification.Notify((int) (100));
// A 30 ms period with the prefix Timer, so _timer_tick runs about 33 times a second. Each start
// initializes the timer again.
parent._ticker.Initialize(processBA,"Timer",(long) (30));
parent._ticker.setEnabled(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

            }
        }
    }
}
/**
 * Cancels the notification, calls FermeActivite on main synchronously, then ends the process.
 */
public static String  _service_taskremoved() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","Service_TaskRemoved",0);
_cancelnotification();
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._main.getObject()),"FermeActivite");
anywheresoftware.b4a.keywords.Common.ExitApplication();
return "";
}
/**
 * Runs on every timer tick while a track is loaded and chooses one volume or position action. In
 * order, it continues a zone fade-out, continues a fade-in, starts a skip for a zone that contains
 * the position, wraps a manual selection, or applies loop fades.
 */
public static String  _timer_tick() throws Exception{
long _t = 0L;
float _volume = 0f;
long _skipend = 0L;
float _fondu = 0f;
long _zoneend = 0L;
double _position = 0;
double _start = 0;
double _length = 0;
if (_player._isloaded()) { 
_t = _player._getposition();
if (_player._fadeoutactive) { 
_volume = _player._computefadeoutfactor(_t);
_player._setvolume(_volume);
// the zone skip has just ended
if (anywheresoftware.b4a.keywords.Common.Not(_player._fadeoutactive)) { 
_skipend = _player._fadeouttarget;
// If the skip would land past the end of the virtual selection, playback returns to the selection
// start instead. Otherwise it fades in from the target, seeking 450 ms early: a target of 60000
// seeks to 59550.
if (_listeboucles._getselectionvirtuelle_pe()>0 && _skipend>_listeboucles._getselectionvirtuelle_pe()) { 
_player._setposition(_listeboucles._getdebutavecprepos(),anywheresoftware.b4a.keywords.Common.False);
 }else {
_player._setupfadein(_skipend);
mostCurrent._debug._addrecentline(processBA,"SetPos("+BA.NumberToString(_skipend-_positionoffset)+",False)  Player.FonduSkipOut="+BA.ObjectToString(_player._fadeinactive));
_player._setposition(_skipend-_positionoffset,anywheresoftware.b4a.keywords.Common.False);
 };
 };
 }else {
_volume = 1.0f;
if (_player._fadeinactive) { 
_fondu = _player._computefadeinfactor(_t);
// If the fade-in finished during this computation, full volume 1.0 is applied instead of the last
// factor.
_player._setvolume(anywheresoftware.b4a.keywords.Common.Not(_player._fadeinactive) ? _volume : _fondu);
 }else {
// A result above zero means the current position lies in a zone to skip, and that zone ends at the
// returned position.
_zoneend = _listeboucles._findskipend((int) (_t));
if (_zoneend>0) { 
_player._setupfadeout(_t,_zoneend);
// with fades off the zone is jumped over at once
if (_fadeduration==0L) _player._setposition(_zoneend,anywheresoftware.b4a.keywords.Common.False);
 }else if ((_listeboucles._bouclevirtuelleactive).equals(mostCurrent._chaine._bouclevirtuelleactive_fulltrack) == false) { 
if (_listeboucles._isselectionmanuelleencours()) { 
// Keeps a manual selection looping. Past a set end, or before the start, it seeks to the start.
// Within 250 ms of the track end it moves the selection end there: with a 180000 ms track, a tick
// at 179800 sets the end to 179750 and seeks to the start.
if (_listeboucles._getselectionvirtuelle_pe()>0 && _t>_listeboucles._getselectionvirtuelle_pe()) { 
_player._setposition(_listeboucles._getselectionvirtuelle_ps(),anywheresoftware.b4a.keywords.Common.False);
 }else if (_t<_listeboucles._getselectionvirtuelle_ps()) { 
_player._setposition(_listeboucles._getselectionvirtuelle_ps(),anywheresoftware.b4a.keywords.Common.False);
 }else if (_t>=_player._getduration()-250) { 
_listeboucles._setbouclevirtuelle_pe(_player._getduration()-250);
_player._setposition(_listeboucles._getselectionvirtuelle_ps(),anywheresoftware.b4a.keywords.Common.False);
 };
 }else if ((_listeboucles._bouclevirtuelleactive).equals(mostCurrent._chaine._bouclevirtuelleactive_user) == false && anywheresoftware.b4a.keywords.Common.Not(_sequencer._hassequences())) { 
if (_player._fadeactive) { 
_player._setvolume(_player._computefadegain(_t,(float) (1.0)));
 };
 }else {
// Passing the loop end hands control to the next sequence before this loop's fades are computed.
if (_t>_listeboucles._getselectionvirtuelle_pe()) { 
_sequencer._activeprochainesequence();
 };
_position = _t;
_start = _listeboucles._getselectionvirtuelle_ps();
_length = _listeboucles._getselectionvirtuelle_pe()-_listeboucles._getselectionvirtuelle_ps();
// first half of the loop fades in, second half fades out
if (_position<_start+_length/2.0) { 
if (_player._fadeactive) { 
_volume = _player._computefadegain(_t,(float) (1.0));
 };
 }else if (_player._fade2active) { 
_volume = _player._computefade2gain(_t,(float) (1.0));
 };
_player._setvolume(_volume);
 };
 };
 };
 };
 };
if (_mainisvisible) { 
// The display refresh runs synchronously on every tick, while the blink is queued at most every
// 600 ms.
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._main.getObject()),"MajAffichageSousTimer");
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_lastblinktime>600) { 
_lastblinktime = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._main.getObject()),"MajClignotementSousTimer");
 };
 };
// Cloud sends are checked at most about once a second, passing false.
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_lastcloudsend>1000) { 
_lastcloudsend = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_listeboucles._envoiecloudsinecessaire(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Ignores the error and its stack trace and returns true for every error.
 */
public static boolean _application_error(B4AException _error,String _stacktrace) throws Exception{
return true;
}
@Override
public IBinder onBind(Intent intent) {
// The service is only started, never bound, so no binder is returned.
return null;
}
/**
 * Plain record type with public fields; Initialize sets each field to its zero or empty value and
 * marks IsInitialized, and toString prints the fields through BA.
 */
public static class _boucle{
public boolean IsInitialized;
public String Lib;
public long PosAms;
public long PosBms;
public int Skill;
public int Prog;
public int Cpt;
public boolean State_BoucleSelectionnee;
public boolean SpeedPitchForLoop;
public float Speed;
public float Pitch;
public int nbRepeat;
public boolean ZoneSkip;
public boolean LectureBT;
public float VolumeBT;
public void Initialize() {
this.IsInitialized = true;
Lib = "";
PosAms = 0L;
PosBms = 0L;
Skill = 0;
Prog = 0;
Cpt = 0;
State_BoucleSelectionnee = false;
SpeedPitchForLoop = false;
Speed = 0f;
Pitch = 0f;
nbRepeat = 0;
ZoneSkip = false;
LectureBT = false;
VolumeBT = 0f;
}
@Override
 public String toString() {
 return BA.TypeToString(this, false);}
}
/**
 * Plain record type; Initialize resets the counters to zero and the strings to empty and marks
 * IsInitialized.
 */
public static class _sequence{
public boolean IsInitialized;
public String Code;
public int iBoucle;
public int Occurrence;
public int NbOccurrence;
public String ValTri;
public void Initialize() {
this.IsInitialized = true;
Code = "";
iBoucle = 0;
Occurrence = 0;
NbOccurrence = 0;
ValTri = "";
}
@Override
 public String toString() {
 return BA.TypeToString(this, false);}
}
}
