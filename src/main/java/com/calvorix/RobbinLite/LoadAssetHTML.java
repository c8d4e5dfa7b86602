/*
 * Shows a help page from the app's assets folder in a WebView. The file name comes from
 * GV.getHelpPage(), so it must be set before this activity starts.
 */
package com.calvorix.RobbinLite;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class LoadAssetHTML extends Activity {
    WebView mWebView;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assetview_main);
       
        String pageToGet = GV.getHelpPage();
        String spPathToUrl= "file:///android_asset/" + pageToGet;
        
        
    	
        mWebView = findViewById(R.id.webview);
    	// JavaScript is turned on before the page loads.
    	mWebView.getSettings().setJavaScriptEnabled(true);
    	mWebView.loadUrl(spPathToUrl);
    }
}
