package com.renvanex.base.entry;

import android.content.Context;

/**
 * Keeps the AppContext that init built, for the parts of the SDK that ask for it later.
 */
class EnvironmentHolder {

	private static EnvironmentHolder instance;

	private final Context context;
	private AppContext appContext;

	private EnvironmentHolder(Context context) {
		this.context = context;
	}

	static synchronized EnvironmentHolder getInstance(Context context) {
		if (instance == null) {
			instance = new EnvironmentHolder(context.getApplicationContext());
		}
		return instance;
	}

	void bind(AppContext appContext) {
		this.appContext = appContext;
	}
}
