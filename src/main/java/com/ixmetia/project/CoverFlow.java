package com.ixmetia.project;

import android.content.Context;
import android.widget.Gallery;

/**
 * Le carrousel des styles de lettres de ParametersStyleActivity.
 */
@SuppressWarnings("deprecation")
public class CoverFlow extends Gallery {

	public CoverFlow(Context context) {
		super(context);
	}
}
