package fr.net.valroza;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;

/**
 * Runnable that sends bytes through the owner Connection's write and, on failure, closes its
 * callbacks and disconnects.
 */
public final class SocketWriteTask implements Runnable {
	
	final Connection owner;
	final byte[] data;
	
	public SocketWriteTask( Connection owner, byte[] data ) {
		this.owner = owner;
		this.data = data;
	}

	@Override
	public final void run() {
		// A missing or closed socket makes the task return without writing or notifying.
		if (owner.socket == null || owner.socket.isClosed())
			return;

		// sync write output stream
		try {
			if (!(owner.socket.getOutputStream() == null)) {
				// A nonzero write result is turned into a SocketTimeoutException so it takes the
				// timeout path: callbacks closed, socket closed, then disconnect.
				if (owner.write(data) != 0) {
					throw new SocketTimeoutException();
				}
			}
		} catch (SocketTimeoutException e) {
			ListNotifier.closeAll(owner.closing, owner.callbacks);
			owner.closeSocket();
			owner.disconnect();
		} catch (IOException e) {
			boolean closing = owner.closing;
			List callbacks = owner.callbacks;
			e.getMessage();
			// Flag true means callbacks close unless the connection is already closing.
			ListNotifier.closeAllIfFlag(closing, callbacks, true);
			owner.disconnect();
		}
	}

}
