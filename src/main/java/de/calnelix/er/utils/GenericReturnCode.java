package de.calnelix.er.utils;

/**
 * Mutable status holder: code 0 means success, and any other code counts as an error.
 */
public class GenericReturnCode
{
	public static final int ERROR_SUCCESS_VALUE = 0;
	public static final String ERROR_SUCCESS_TEXT = "No error";
	public static final int ERROR_GENERIC_VALUE = -1;
	
	/**
	 * These initial values make the no-argument constructor's assignments redundant.
	 */
	private String fErrorMessage = ERROR_SUCCESS_TEXT;
	private int fErrorCode = ERROR_SUCCESS_VALUE;

	/**
	 * standard Constructor
	 */
	public GenericReturnCode()
	{
		this.fErrorMessage = ERROR_SUCCESS_TEXT;
		this.fErrorCode = ERROR_SUCCESS_VALUE;
	}
    
    /**
	 * Constructor for the GenericReturnCode object which will assign the error
	 * code as a generic one, because none was explicitly defined
	 * 
	 * @param errorMessage
	 *            the Error Message to set
	 */
	public GenericReturnCode(String errorMessage)
	{
		// A message alone always marks the code as a generic error, -1, even when the message
		// describes success.
		this.fErrorMessage = errorMessage;
		this.fErrorCode = ERROR_GENERIC_VALUE;
	}
    
    /**
	 * Constructor for the GenericReturnCode object
	 * 
	 * @param errorMessage
	 *            the Error Message to set
	 * @param intReturnCode
	 *            the Error Code to set
	 */
	public GenericReturnCode(String errorMessage, int intReturnCode)
	{
		this.fErrorMessage = errorMessage;
		this.fErrorCode = intReturnCode;
	}
    
    /**
	 * Assigns a new ReturnCode object to the current code, variables get
	 * overwritten
	 * 
	 * @param objReturnCode
	 *            ReturnCode object to copy over
	 */
	public void setReturnCode(GenericReturnCode objReturnCode)
	{
		// Copies the code and message by value; later changes to the source object do not affect
		// this one.
		this.fErrorCode = objReturnCode.getErrorCode();
		this.fErrorMessage = objReturnCode.getErrorMessage();
	}
    
    /**
	 * Sets the ErrorMessage Text for an error (code gets set to generic since
	 * none was given)
	 * 
	 * @param strErrorMessage
	 *            Message to set
	 */
	public void setErrorMessage(String strErrorMessage)
	{
		// Calling this always turns the code into an error (-1). Use the two-argument form to keep
		// another code.
		this.fErrorMessage = strErrorMessage;
		this.fErrorCode = ERROR_GENERIC_VALUE;
	}
    
    /**
	 * Sets the ErrorMessage Text and the ErrorCode for an error
	 * 
	 * @param strErrorMessage
	 *            Message to set
	 * @param strErrorCode
	 *            Code to set
	 */
	public void setErrorMessage(String strErrorMessage, int strErrorCode)
	{
		this.fErrorMessage = strErrorMessage;
		this.fErrorCode = strErrorCode;
	}
    
    /**
	 * Checks if there is an error (ErrorCode != 0)
	 * 
	 * @return true if an error has occured, false otherwise
	 */
	public boolean hasError()
	{
        // Any nonzero code is an error, including positive ones.
        if (this.fErrorCode != ERROR_SUCCESS_VALUE)
        {
            return true;
        }
		return false;
	}
    
    /**
	 * Returns the Text for the Error
	 * 
	 * @return the ErrorMessage Text
	 */
	public String getErrorMessage()
	{
		return this.fErrorMessage;
	}
    
    /**
	 * Returns the Code for the Error (0 means no error)
	 * 
	 * @return the Error Code
	 */
	public int getErrorCode()
	{
		return this.fErrorCode;
	}
}
