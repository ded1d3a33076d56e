package app.session;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

/**
 * Subclasses resolve an incoming intent into a task yielding a session starter.
 */
public abstract class IntentTaskSource {

	/**
	 * Resolves the given intent into a task yielding its session starter.
	 */
	public abstract Task<SessionStarter> load(Intent intent);
}
