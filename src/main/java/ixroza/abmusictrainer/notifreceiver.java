/*
 * Receives broadcast intents and turns the known action strings into commands for the starter's
 * player and loop list. The first broadcast in the process builds the shared processBA, runs
 * main's initializeProcessGlobals and loads the subs. Every broadcast wraps its intent and raises
 * receiver_receive, passing whether this is the first broadcast. That handler ignores the intent
 * unless the intent and the player are initialized and the player is prepared.
 */
package ixroza.abmusictrainer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ReceiverHelper;

import b4a.example.dateutils;

public class notifreceiver extends android.content.BroadcastReceiver {

	/**
	 * Set at the start of each onReceive; _receiver_receive reaches the other modules through it.
	 */
	static notifreceiver mostCurrent;

	public static Class<?> getObject() {
		return notifreceiver.class;
	}

	@Override
	public void onReceive(android.content.Context context,
			android.content.Intent intent) {
		mostCurrent = this;
        // processBA is static, so this setup runs only for the first broadcast while the process
        // lives.
        if (processBA == null) 
		{
		    processBA = new BA(context, null, null, 
				BA.SharedProcessBA.ModuleType.RECEIVER, "ixroza.abmusictrainer.notifreceiver");
            if (BA.isShellModeRuntimeCheck(processBA)) 
			{
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // A failure here is rethrown unchecked, so onReceive fails instead of going on
                // without process globals.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
        }
		_receiver = new anywheresoftware.b4a.objects.ReceiverHelper(this);
		if (BA.isShellModeRuntimeCheck(processBA))
			processBA.raiseEvent2(null, true, "CREATE", true, "ixroza.abmusictrainer.notifreceiver", processBA, _receiver, anywheresoftware.b4a.keywords.Common.Density);
		processBA.setActivityPaused(false);
		BA.LogInfo("*** Receiver (notifreceiver) Receive " + (firstTime ? "(first time)" : "") + " ***");
        anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
        iw.setObject(intent);
		// Raised with the firstTime value from before the reset just below, so the handler sees
		// true only on the first broadcast.
		processBA.raiseEvent(null, "receiver_receive", firstTime, iw);
		firstTime = false;
		
	}
    /**
     * Static, so it stays false for every later broadcast in the same process.
     */
    static private boolean firstTime = true;


	//handler class
	private anywheresoftware.b4a.objects.ReceiverHelper _receiver;
public static BA processBA;
public Common __c = null;
public ReceiverHelper _receiverhelper = null;
public dateutils _dateutils = null;
public ixroza.abmusictrainer.main _main = null;
public ixroza.abmusictrainer.starter _starter = null;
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




public static String  _process_globals() throws Exception{
return "";
}
public static String  _receiver_receive(boolean _firsttime,anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
// Returns without acting if the intent is uninitialized, or if the player is uninitialized or not
// prepared, so no command reaches a player that cannot take it.
if (_intent.IsInitialized()==anywheresoftware.b4a.keywords.Common.False || mostCurrent._starter._player.IsInitialized()==anywheresoftware.b4a.keywords.Common.False || mostCurrent._starter._player._isprepared()==anywheresoftware.b4a.keywords.Common.False) {
if (true) return "";};
// Each action string maps to its position in this list, for example "ActionNext" gives 2 and
// "ActionDelete" gives 5.
switch (anywheresoftware.b4a.BA.switchObjectToInt(_intent.getAction(),"ActionPlayPause","ActionPrev","ActionNext","ActionRewind","ActionForward","ActionDelete")) {
case 0: {
// Toggles between play and pause based on _isplaying, then has main refresh its play/pause icon
// through MajIconePlayPauseSelonModeCourant.
if (mostCurrent._starter._player._isplaying) { 
mostCurrent._starter._player._pause();}
else {
mostCurrent._starter._player._play();};
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,mostCurrent._main.getObject(),"MajIconePlayPauseSelonModeCourant");
 break; }
case 1: {
// "Prev" acts as the previous button of the loops panel.
mostCurrent._starter._listeboucles._actionprevious();
mostCurrent._starter._playerstate._vib_touch();
 break; }
case 2: {
// Like Prev, this moves through the starter's loop list and then calls the player state's
// _vib_touch.
mostCurrent._starter._listeboucles._actionnext();
mostCurrent._starter._playerstate._vib_touch();
 break; }
case 3: {
mostCurrent._starter._player._fastrewind();
 break; }
case 4: {
mostCurrent._starter._player._fastforward();
 break; }
case 5: {
// Delete runs the same starter sub that handles task removal.
mostCurrent._starter._service_taskremoved();
 break; }
}
;
return "";
}
}
