// Stand-in for the B4A runtime's WebViewWrapper (a WebView raising <event>_pagefinished), written from its callers.
package anywheresoftware.b4a.objects;

import android.webkit.WebView;

import anywheresoftware.b4a.BA;

public class WebViewWrapper extends ViewWrapper<WebView> {
    public void Initialize(BA ba, String eventName) {
        // JavaScript stays off here, as Android's default, while B4A's WebView turns it on at
        // Initialize.
        init(ba, new WebView(ba.context), eventName);
    }

    public void setJavaScriptEnabled(boolean enabled) {
        getObject().getSettings().setJavaScriptEnabled(enabled);
    }

    public void setZoomEnabled(boolean enabled) {
        getObject().getSettings().setSupportZoom(enabled);
        getObject().getSettings().setBuiltInZoomControls(enabled);
    }

    public void LoadUrl(String url) {
        getObject().loadUrl(url);
    }
}
