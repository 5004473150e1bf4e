/*
 * Checked exception type whose four constructors pass an optional message and cause straight to
 * Exception.
 */
package css.metadata.common_br.wildcard.model;

public class CodePlugParseError extends Exception {

	public CodePlugParseError(String s){
		super(s);
	}

	public CodePlugParseError(){}

	public CodePlugParseError(String message, Throwable cause)
	{
		super(message, cause);
	}

	public CodePlugParseError(Throwable cause)
	{
		super(cause);
	}






}
