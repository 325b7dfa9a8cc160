/*
 * An empty activity that adds nothing to Activity's default behaviour.
 */
package com.soltevex.videomovieslideshowmaker;

import android.app.Activity;

public class CacheActivity extends Activity {
}
