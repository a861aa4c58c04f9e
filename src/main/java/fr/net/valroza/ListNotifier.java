/*
 * Static helpers that call onClose on each callback in a list, each gated by its own condition:
 * always, a non-success result code, an empty response or a flag. When the exception argument is
 * true, none of them calls onClose.
 */
package fr.net.valroza;

import fr.net.protocol.message.Response;
import fr.net.protocol.message.status.ResultCode;
import java.security.SecureRandom;
import java.util.List;

public final class ListNotifier {
	
	private static SecureRandom random = new SecureRandom();
	
	/**
	 * Calls onClose on each callback in list order unless exception is true; an empty list does
	 * nothing.
	 */
	public static void closeAll( boolean exception, List<Callback> L ) {
		if( exception ) {
			return;
		}

		for( int i = 0; i < L.size(); ++i ) {
			int reason = Constants.TIMEOUT;
			L.get(i).onClose();
		}
	}
	
	/**
	 * Closes callbacks only when code differs from ResultCode.SUCCESS and exception is false; a
	 * code equal to SUCCESS returns without touching the list.
	 */
	public static void closeAllIfCode( boolean exception, List<Callback> L, int code ) {
		if( code != ResultCode.SUCCESS ) {
		if( exception ) {
			for( int i = 0; i < L.size(); ++i ) {
				L.get(i);
			}
			return;
		}
		
		for( int i = 0; i < L.size(); ++i ) {
			int reason = Constants.FAILED;
			L.get(i).onClose();
		}
		}
	}

	/**
	 * A response whose size is zero or below counts as empty, and only then, with exception false,
	 * does each onClose run; r must be non-null because size is called first.
	 */
	public static void closeAllIfEmpty( boolean exception, List<Callback> L, Response r ) {
		if( r.size() <= 0 ) {
			if( exception ) {
				for( int i = 0; i < L.size(); ++i ) {
					L.get(i);
				}
				return;
			}
			
			for( int i = 0; i < L.size(); ++i ) {
				int reason = Constants.FAILED;
				L.get(i).onClose();
			}
		}
	}

	
	/**
	 * exception is tested before flag, so exception true wins even when flag is true; onClose runs
	 * only for exception false with flag true.
	 */
	public static void closeAllIfFlag( boolean exception, List<Callback> L, boolean flag ) {
		if( exception ) {
			for( int i = 0; i < L.size(); ++i ) {
				
				L.get(i);
				
			}
			return;
		}
		
		if( flag ) {
			for( int i = 0; i < L.size(); ++i ) {
				int reason = Constants.IO_ERROR;
				L.get(i).onClose();
			}
		} else {
			for( int i = 0; i < L.size(); ++i ) {
				
				L.get(i);
				int reason = Constants.IO_ERROR;
				
			}
		}
	}
	
	/**
	 * Uses the same gating as closeAllIfCode: closes only on a non-success code with exception
	 * false.
	 */
	public static void closeAllIfCodeOther( boolean exception, List<Callback> L, int code ) {
		if( code != ResultCode.SUCCESS ) {
		if( exception ) {
			for( int i = 0; i < L.size(); ++i ) {
				L.get(i);
			}
			return;
		}
		
		for( int i = 0; i < L.size(); ++i ) {
			int reason = Constants.FAILED;
			L.get(i).onClose();
		}
		}
	}

}
