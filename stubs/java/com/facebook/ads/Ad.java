// Stand-in for the Facebook Audience Network SDK (not served by any registry): only what the app calls.
package com.facebook.ads;

public interface Ad {
}
