/*
 * Activity with no members of its own; all of its behaviour comes from android.app.Activity.
 */
package com.eltara.martin;

import android.app.Activity;

public class TraceShowActivity extends Activity{

}
