/*
 * Lets the user pick a file through the phone's content chooser, then reads its display name, MIME
 * type, size and date from the content provider into public fields. _initialize must run first: it
 * builds the BA runtime, runs class_globals, then sets _size to -1. _selectionnefichier starts a
 * resumable sub that shows the chooser and waits for the cchooser_result event. On success it
 * calls _loadfiledetails, which calls _queryColumn once per field and logs the results. Each field
 * gets its own fallback value when its query throws.
 */
package ixroza.abmusictrainer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ContentResolverWrapper;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class ccontentchooser extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Shared by every instance; it is filled from the first instance's reflected methods and
	 * reused by later ones.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public String _displayname = "";
	public String _mimetype = "";
	public String _lastmodified = "";
	public int _size = 0;
	public dateutils _dateutils = null;
	public main _main = null;
	public starter _starter = null;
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

	private void innerInitialize(BA _ba) throws Exception {
		if (this.ba == null) {
			this.ba = new BA(_ba, this, htSubs, "ixroza.abmusictrainer.ccontentchooser");
			if (htSubs == null) {
				this.ba.loadHtSubs(getClass());
				htSubs = this.ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			getClass().getMethod("_class_globals", ccontentchooser.class).invoke(this, new Object[]{null});
		} else {
			this.ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

	/**
	 * Clears the fields, but _initialize then overrides _size with -1.
	 */
	public String _class_globals() throws Exception {
		_displayname = "";
		_mimetype = "";
		_lastmodified = "";
		_size = 0;
		return "";
	}
	// Returns the value of the given column for the content uri, or "" if not found
	public String  _queryColumn(String _column,String _uri) throws Exception{
		SQL.CursorWrapper _cursor = new SQL.CursorWrapper();
		ContentResolverWrapper.UriWrapper _urimedia = new ContentResolverWrapper.UriWrapper();
		ContentResolverWrapper _cr = new ContentResolverWrapper();
		String _fileid = "";
		String _result = "";
		_cr.Initialize("");
		if ((_uri.startsWith("content://media/"))) { 
			_fileid = _uri.substring((int) (_uri.lastIndexOf("/")+1));
			_urimedia.Parse(_uri);
			_cursor = _cr.Query(_urimedia, (String[])(__c.Null), "_id = ?", new String[]{_fileid}, BA.ObjectToString(__c.Null));
			// Only the first row is read.
			_cursor.setPosition((int) (0));
			if (_cursor.getRowCount()!=0) { 
				// Columns are matched by exact name and the first match wins; with no match or no
				// rows the result stays "".
				for (int _i = 0;_i<=_cursor.getColumnCount()-1;_i++) {
					if (_cursor.GetColumnName(_i)!= null && _cursor.GetColumnName(_i).equals(_column)) { 
						_result = _cursor.GetString2(_i);
						break;
					};
				}
			};
			_cursor.Close();
		}else {
			// Other uris are queried with no projection or selection, and every column of the
			// first row is logged while scanning.
			_urimedia.Parse(_uri);
			_cursor = _cr.Query(_urimedia, (String[])(__c.Null), BA.ObjectToString(__c.Null), (String[])(__c.Null), BA.ObjectToString(__c.Null));
			_cursor.setPosition((int) (0));
			if (_cursor.getRowCount()!=0) { 
				__c.LogImpl("559441181", "---------------------", 0);
				for (int _i = 0;_i<=_cursor.getColumnCount()-1;_i++) {
					if (_cursor.GetColumnName(_i)!= null) { 
						__c.LogImpl("559441184", _cursor.GetColumnName(_i)+" == "+_cursor.GetString2(_i), 0);
						if (_cursor.GetColumnName(_i).equals(_column)) { 
							_result = _cursor.GetString2(_i);
							break;
						};
					};
				}
			};
			_cursor.Close();
		};
		return _result;
	}
	public String  _initialize(BA _ba) throws Exception{
		innerInitialize(_ba);
		_displayname = "";
		_mimetype = "";
		_lastmodified = "";
		// -1 marks an unknown size, the same value _loadfiledetails stores when the size cannot be
		// read.
		_size = (int) (-1);
		return "";
	}
	// Fills name, mime type, size and date fields for the given uri
	public String  _loadfiledetails(String _uri) throws Exception{
		double _size1 = 0;
		try {
			_displayname = _queryColumn("_display_name",_uri);
		} catch (Exception e6) {
			ba.setLastException(e6);
			_displayname = "";
		}
		try {
			_mimetype = _queryColumn("mime_type",_uri);
		} catch (Exception e12) {
			ba.setLastException(e12);
			_mimetype = "error";
		}
		try {
			// An empty result from _queryColumn makes parseDouble throw, so _size falls to -1;
			// values beyond the int range are clamped by Java's double-to-int conversion.
			_size1 = (double)(Double.parseDouble(_queryColumn("_size",_uri)));
			_size = (int) (_size1);
		} catch (Exception e18) {
			ba.setLastException(e18);
			_size = (int) (-1);
		}
		try {
			// The column value is parsed as a number and formatted by DateTime.Date; a missing or
			// non-numeric value throws and leads to the datetaken fallback.
			_lastmodified = DateTime.Date((long)(Double.parseDouble(_queryColumn("last_modified",_uri))));
		} catch (Exception e22) {
			ba.setLastException(e22);
			// fall back to the date the media was taken
			try {
				_lastmodified = DateTime.Date((long)(Double.parseDouble(_queryColumn("datetaken",_uri))));
			} catch (Exception e26) {
				ba.setLastException(e26);
				_lastmodified = "error";
			}
		}
		return "";
	}
	public void  _selectionnefichier() throws Exception{
ResumableSub_SelectionneFichier rsub = new ResumableSub_SelectionneFichier(this);
rsub.resume(ba, null);
	}
/**
 * Runs the chooser flow as a state machine; each call to resume advances through the states until
 * WaitFor suspends it or state -1 ends it.
 */
public static class ResumableSub_SelectionneFichier extends BA.ResumableSub {
ccontentchooser parent;
boolean _success = false;
String _dir = "";
String _filename = "";
	public ResumableSub_SelectionneFichier(ccontentchooser parent ) {
		this.parent = parent ;
	}
@Override
public void resume(BA ba, Object[] result) throws Exception{
// state machine: shows the content chooser and waits for cchooser_result
while (true) {
switch (state) {
case -1:
return;
// Shows the chooser, registers the wait, and sets state 5 so the next resume unpacks the event
// arguments.
case 0: {
this.state = 1;
starter._phonecontentchooser.Initialize("CChooser");
starter._phonecontentchooser.Show(ba, "*/*", "Choose File");
Common.WaitFor("cchooser_result", ba, this, null);
this.state = 5;
return;
}
case 1:
this.state = 4;
// Only a successful choice reaches state 3; otherwise state 4 ends the sub.
if (_success) {
this.state = 3;
}
break;
case 3:
this.state = 4;
// _filename carries the content uri passed by the event, not a plain file name.
parent._loadfiledetails(_filename);
parent.__c.LogImpl("559310086", "Uri = " + _filename, 0);
parent.__c.LogImpl("559310087", "Name = " + parent._displayname, 0);
parent.__c.LogImpl("559310088", "MimeType = " + parent._mimetype, 0);
parent.__c.LogImpl("559310089", "LastModified = " + parent._lastmodified, 0);
parent.__c.LogImpl("559310090", "Size = " + BA.NumberToString(parent._size), 0);
break;
case 4:
this.state = -1;
break;
// The result array holds the event's success flag, directory and uri in that order.
case 5:
this.state = 1;
_success = (Boolean) result[0];
_dir = (String) result[1];
_filename = (String) result[2];
break;
}
}
}
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Records the sender, then reports each sub as not found.
return BA.SubDelegator.SubNotFound;}
/**
 * Left empty; the event's values reach the resumable sub through its WaitFor.
 */
public void  _cchooser_result(boolean _success,String _directory,String _filename) throws Exception{
}
}
