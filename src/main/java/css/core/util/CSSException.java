package css.core.util;

/**
 * Exception class that carries all different types of Exceptions within CSS.
 */
public class CSSException extends Exception
{
  private boolean m_isFatal;
  
  /*
   * Set to false if we do not want this exception to be displayed on the screen  (it
   * would be dealt with another way).
   */
  private boolean m_display = true;

  /**
   * Constructor
   */
  public CSSException( String message )
  {
    this( true, message );
  }

  /**
   * Constructor
   */
  public CSSException( boolean isFatal, String message )
  {
    super( message );
    m_isFatal = isFatal;
  }
  
  /**
   * Constructor
   */
  public CSSException( boolean isFatal, boolean display, String message )
  {
    super( message );
    m_isFatal = isFatal;
    m_display = display;
  }

  /**
   * Method returns true when exception is fatal.
   */
  public boolean isFatal()
  {
    return m_isFatal;
  }
  
  /**
   * Method returns true when exception needs to be displayed on the screen (false would mean it is dealt with at another level)
   */
  public boolean isShown()
  {
    return m_display;
  }
}
