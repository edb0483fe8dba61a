/*
 * Stores the caller's BA, then opens the shared content chooser with a filter that accepts any
 * MIME type. When the chooser answers, its success flag, folder and file name are wrapped in a
 * _loadresult and raised on the caller's BA.
 */
package ixroza.abmusictrainer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

// Picks a file through the phone's content chooser (starter._phonecontentchooser) and raises
// "complete" with a _loadresult to the caller's ba, its sender being getCompleteTarget().
public class filehandler extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public BA _callerba = null;
/**
 * Result handed to the caller. Initialize sets failure with empty folder and name, so these are
 * the values any field keeps unless it is copied from the chooser.
 */
public static class _loadresult{
public boolean IsInitialized;
public boolean Success;
public String Dir;
public String FileName;
public void Initialize() {
this.IsInitialized = true;
Success = false;
Dir = "";
FileName = "";
}
@Override
public String toString() {
return BA.TypeToString(this, false);}
}
public String _initialize(BA _ba) throws Exception{
// The module's own BA is built once, so calling _initialize again reuses it and only reopens the
// chooser.
if (this.ba == null) {
this.ba = new BA(_ba, this, null, "ixroza.abmusictrainer.filehandler");
this.ba.loadHtSubs(getClass());
}
_callerba = _ba;
// The "CChooser" event prefix routes the chooser's answer to _cchooser_result below.
starter._phonecontentchooser.Initialize("CChooser");
starter._phonecontentchooser.Show(ba, "*/*", "Choose File");
return "";
}
public Object getCompleteTarget() {
return this;
}
public String _cchooser_result(boolean _success, String _dir, String _filename) throws Exception{
_loadresult _result = new _loadresult();
_result.Initialize();
_result.Success = _success;
_result.Dir = _dir;
_result.FileName = _filename;
// The result reaches the caller through the UI message queue, after this method has returned.
_callerba.raiseEventFromUI(this, "complete", _result);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
