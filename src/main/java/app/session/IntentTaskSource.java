package app.session;

import android.content.Intent;

import com.google.android.gms.tasks.c_2;

/**
 * Subclasses resolve an incoming intent into a task yielding a session starter.
 */
public abstract class IntentTaskSource {

	/**
	 * Resolves the given intent into a task yielding its session starter.
	 */
	public abstract c_2<SessionStarter> load(Intent intent);
}
