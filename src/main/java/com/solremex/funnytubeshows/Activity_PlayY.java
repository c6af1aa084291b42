/*
 * Fills the screen with a WebView and loads the YouTube embed page for the video id; JavaScript is
 * switched on before loading because that page's player runs in script.
 */
package com.solremex.funnytubeshows;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays the YouTube video of the extra "yid" in its embedded player.
 */
public class Activity_PlayY extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra("yid"));
    }
}
