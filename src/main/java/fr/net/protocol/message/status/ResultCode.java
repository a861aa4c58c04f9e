/*
 * Holds the result code that means success, which is zero.
 */
package fr.net.protocol.message.status;

public final class ResultCode {

	public static final int SUCCESS = 0;

}
