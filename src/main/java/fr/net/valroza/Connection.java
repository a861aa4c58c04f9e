package fr.net.valroza;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

/**
 * A socket to a host, with the executors that read from it, write to it and time it, and the
 * callbacks that hear of its closing.
 */
public final class Connection {
	
	public String host;
	public int port;
	public Socket socket;
	/** Set while the connection is being ended on purpose: then no callback hears of the close. */
	public boolean closing;
	/** Set once an error of this connection has been handled, so that it is handled once. */
	public boolean errorDispatched;
	public final List<Callback> callbacks = new ArrayList<Callback>();
	/** The listeners that the reader reports to. */
	public List<fr.a.b.a_2> listeners;
	/** Read timeout in milliseconds; 0 means none. */
	public int readTimeout;
	public ExecutorService readerExecutor;
	public ExecutorService writerExecutor;
	public ScheduledExecutorService scheduler;
	public fr.a.b.f testMode;
	
	/**
	 * Writes the data at once: 0 when it went out, -1 when it did not.
	 */
	public final int write( byte[] data ) {
		return new SocketWriteCallable( this, data ).call();
	}
	
	public final void closeSocket() {
		if( socket == null ) {
			return;
		}
		try {
			socket.close();
		} catch (IOException e) {
		}
	}
	
	/**
	 * Ends the connection: closing is set, the socket closed and the executors stopped, the
	 * scheduler's pending tasks with them.
	 */
	public final void disconnect() {
		closing = true;
		closeSocket();
		for( ExecutorService executor : new ExecutorService[] { readerExecutor, writerExecutor, scheduler } ) {
			if( executor != null ) {
				executor.shutdownNow();
			}
		}
	}

}
