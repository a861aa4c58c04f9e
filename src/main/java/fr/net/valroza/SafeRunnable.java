package fr.net.valroza;

/**
 * Runnable wrapper holding a Connection that runs its task and does nothing when the task is null.
 */
public final class SafeRunnable implements Runnable {
	
	final Connection owner;
	final Runnable task;
	
	public SafeRunnable( Connection owner, Runnable task ) {
		this.owner = owner;
		this.task = task;
	}

	@Override
	public final void run() {
		if (task != null)
			task.run();
	}

}
