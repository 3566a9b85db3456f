/*
 * Activity whose creation does nothing beyond the superclass; no layout is set.
 */
package com.dorletec.iconpack;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
