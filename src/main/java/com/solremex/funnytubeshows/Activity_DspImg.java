/*
 * Stands in for the player: a bare ImageView fills the screen, and Glide loads into it the 0.jpg
 * thumbnail that YouTube serves for the video id passed in.
 */
package com.solremex.funnytubeshows;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

/**
 * Shows the image of the video of the extra "yid", where playing is not allowed.
 */
public class Activity_DspImg extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        setContentView(imageView);
        Glide.with(this).load("https://img.youtube.com/vi/" + getIntent().getStringExtra("yid") + "/0.jpg").into(imageView);
    }
}
