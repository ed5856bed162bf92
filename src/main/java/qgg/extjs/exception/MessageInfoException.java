/*
 * Unchecked exception that carries only a message, thrown when a service-level check fails.
 */
package qgg.extjs.exception;

public class MessageInfoException extends RuntimeException{
	private static final long serialVersionUID = 4275724798901968978L;
	
	public MessageInfoException(String msg){
		super(msg);
	}
	
}
