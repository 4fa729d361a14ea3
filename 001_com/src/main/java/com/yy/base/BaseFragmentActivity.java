/*
 * A plain Activity subclass that adds no behavior of its own.
 */
package com.yy.base;

import android.app.Activity;

public class BaseFragmentActivity extends Activity {

}
