package fr.net.valroza;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Callable that writes a byte array to the owner connection's socket output stream and flushes it,
 * returning 0 on success and -1 on IOException.
 */
final class SocketWriteCallable implements Callable<Integer> {
	
	final Connection owner;
	final byte[] data;
	
	SocketWriteCallable( Connection owner, byte[] data ) {
		this.owner = owner;
		this.data = data;
	}
	
	/**
	 * Flush sits inside the try too, so a failed flush also yields -1.
	 */
	private final Integer write2() {
		// sync write output stream
		try {
			owner.socket.getOutputStream().write(data);
			owner.socket.getOutputStream().flush();
		} catch (IOException e) {
			return -1;
		}
		return 0;
	}
	
	@Override
	public final Integer call() {
		return (Integer) write2();
	}

}
