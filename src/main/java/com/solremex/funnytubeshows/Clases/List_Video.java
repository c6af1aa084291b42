/*
 * Holds one video's id, title, video id, duration and description as strings, built from a server
 * JSON object by fromJson. Title and description pass through FirstCap when set, so only their
 * first character is upper-cased and the rest is kept as sent.
 */
package com.solremex.funnytubeshows.Clases;

import org.json.JSONException;
import org.json.JSONObject;

public class List_Video {
    private String l_id;
    private String l_title;
    private String l_videoid;
    private String l_duration;
    private String l_description;

    /**
     * Reads one video of the API's H* keys; a missing key throws, so the caller can skip that
     * element alone.
     */
    public static List_Video fromJson(JSONObject jsonObject) throws JSONException {
        List_Video list_Video = new List_Video();
        list_Video.setId(jsonObject.getString("Hid"));
        list_Video.setTitle(jsonObject.getString("Htitle"));
        list_Video.setVideoId(jsonObject.getString("Hyid"));
        list_Video.setDuration(jsonObject.getString("Htime"));
        list_Video.setDescription(jsonObject.getString("Hdetail"));
        return list_Video;
    }

    public void setId(String id) {
        this.l_id = id;
    }

    public void setTitle(String title) {
        // Capitalised on the way in, so getTitle already returns the display form.
        this.l_title = FirstCap(title);
    }

    public void setVideoId(String videoid) {
        this.l_videoid = videoid;
    }

    public void setDuration(String duration) {
        this.l_duration = duration;
    }

    public void setDescription(String description) {
        this.l_description = FirstCap(description);
    }

    public String getId() {
        return l_id;
    }

    public String getTitle() {
        return l_title;
    }

    public String getVideoid() {
        return l_videoid;
    }

    public String getDuration() {
        return l_duration;
    }

    public String getDescription() {
        return l_description;
    }

    /**
     * Empty input comes back unchanged, since taking its first character would throw. For example,
     * "cat show" becomes "Cat show", and "a" becomes "A".
     */
    public String FirstCap(String title) {
        if (title.isEmpty()) {
            return title;
        }
        return title.substring(0,1).toUpperCase() + title.substring(1);
    }

}
