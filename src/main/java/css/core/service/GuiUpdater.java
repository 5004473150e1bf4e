package css.core.service;

import css.core.util.CssLogger;

import java.awt.Component;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.StringTokenizer;

/**
 * @deprecated 
 * Class describes an object which maps data object to GUI methods.
 * Used to update GUI screen components with the data received from the CSS. 
 * Object of the class should be constructed for each GUI screen object. 
 * In constructor, the object is passed with a set of rules (see {@link GuiUpdaterRules} describing which method 
 * of the GUI screen should be invoked, and what arguments are passed.<BR>
 * The selection of a method for processing of the resulting data object is done according to the Key
 * specified in the data object key.<BR>
 * Invoke method name and arguments should be specified for each screen object method in the GuiUpdaterRules table.<BR>
 * 
 * For public API see also {@link GuiUpdaterRules} described above.
 * 
 */

@Deprecated
public class GuiUpdater 
{
  static final String REALTIME_UPDATE_METHOD = "realTimeUpdate";

  private static final CssLogger LOG = CssLogger.getCssLogger (GuiUpdater.class);
  private Object m_screen;
  private GuiListener m_guiListener;
  private GuiUpdaterRules m_rules;  

  /** GuiUpdater constructor . 
   * <p>Passing GUI screen object into the service. Also, passed GuiListener object.
   * 
   * <p>GuiUpdater uses update method invocation on screen object. See {@link #updateRealTime(RealTimeDataObject object)} update(..) method.
   * Also, uses {@link GuiListener#updateDone(int fixResponseIndex)} method to notify listener 
   * about end of processing the response for the wait index of the DataObject.
   * @param rules set of rules to use 
   * @param g_screen GUI screen object. It is a target for update method call.
   * @param g_guiListener GUI listener object. It used by GuiUpdater to inform listener 
   * for end of processing the response. 
   */
  public GuiUpdater (GuiUpdaterRules rules, Object g_screen,GuiListener g_guiListener)
  {
    LOG.enter ("GuiUpdater", new Object[] {rules, g_screen, g_guiListener});
    if (null == g_screen || null == g_guiListener || null == rules) {
      LOG.error (new Object[] {"update - GuiUpdater: passing null in constructor ", "g_screen =", g_screen,
                                 " g_guiListener =", g_guiListener," g_rules = ", rules});
    }
    m_screen = g_screen;
    m_guiListener = g_guiListener;
    m_rules = rules;
    LOG.exit ("GuiUpdater");
  }
  
  
  
  /** Method called when there is data coming from CSS to be updated.
   * 
   * <p>It attempts to update the screen via a
   *  method invocation on the screen object. The name of the method and the arguments 
   * passed in the method invocation are obtained fro the set of rules table.<br>
   * <p>
   * Implementation :<br>
   * 1. get data object key <br>
   * 2. based on key, get method and arguments from the set of rules table<br>
   * 3. invoke screen method<br>
   * 4. on error, report it to the GUI error method<br>
   * 5. if no errors, report no error to listener.<br>
   * 
   * 
   * @param g_dataObject result coming from CSS.
   */
  
  public void update (DataObject g_dataObject) 
	{
      LOG.enter ("update", new Object[] {g_dataObject});
      Class[] argsType = null;
      int rowIndex = -1; 
      int methodError = 0;
      // The error is read once here and reused below. It may be raised to the method error later,
      // and it decides whether the listener is notified.
      int error = g_dataObject.getError (); // may also be -50
	  
      boolean isKeyInTable = true;

	  
	  // The screen must be a java.awt.Component, or this cast throws ClassCastException. A hidden
	  // screen drops the update entirely, so no error is reported and the listener is not
	  // notified.
	  if(!((Component) m_screen).isVisible ()) 
	  {
	        LOG.exit ("update - Associated screen object is not visible");
	        return;
	  }
	      
 	
      try 
      {
		// getIndex returns the first row whose key matches. An unknown key leaves rowIndex at -1
		// and skips the invocation, so methodError stays 0.
		rowIndex = m_rules.getIndex (g_dataObject.getKey ());
 	  }  
    	
      catch (NotFoundException notFound)
      {
         isKeyInTable = false;
      }
  	  if(isKeyInTable) 
  	  {
		
	  	  // Conversion to default types runs only for error 0 and -50. For any other error the
	  	  // parameters are passed to the screen as they arrived.
	  	  if (g_dataObject.getError () == 0 || g_dataObject.getError () == -50) {
 			g_dataObject.convertAllTypeToDefault ();
         }
  		 
	  	  // This is a two-element array, with the argument types at 0 and the values at 1, built
	  	  // from the row's argument sequence.
	  	  Object [] argsThree =  getMethodArguments (g_dataObject, rowIndex);
  		 
	  	  argsType = (Class[])argsThree[0]; 		 
  		 
	  	  Object[] argsValue = (Object[])argsThree[1];
		
	  	  methodError = processTableRow (rowIndex, argsValue, argsType);
  	  }
  	  
	  // in case update method returned error, or the data object carries an error for a row that takes the error code
  	  if (methodError != 0 || (error != 0 && m_rules.checkForAddErrorArg (rowIndex) >= 0)) {
  	      // report error to the user

          if (methodError != 0 && error == 0) {
              // A data-object error takes priority over a method error. The method error is shown
              // only when the data object itself reported none.
              error = methodError;
          }
          
  	      if (isKeyInTable) {
      	    // The row's method name goes in as the message text of the generic error method. A
      	    // return of -1 means there is no error row or that method's own invocation failed.
      	    if (reportErrorToGui (error, m_rules.getMethodName (rowIndex)) != 0) {
      	      LOG.error (new Object[] {"update - Failed to report error to GUI screen method :", m_rules.getMethodName (rowIndex), "\n and to the generic error method:", m_rules.getMethodName (0)});
      	    }
  	      } else {
  	        LOG.error ("update - Can't report error to GUI screen: generic error method is not defined..");  	        
  	      }
  	  } 

      // If no errors, notify the listener that processing of the response is finished
      // for the current wait index. Index set for the current processing request.
      if (methodError == 0 && error == 0 && g_dataObject.getWaitIndex () != -1) {
          m_guiListener.updateDone (g_dataObject.getWaitIndex ());
      }
  	  	  
      LOG.exit ("update");
	}
	

  /** Method reports to the GUI screen error that occurred.
   *  The data object that caused the error is not used in such reporting.
   * The name of the method is specified in the row of the generic error key.
   * 
   *  
   * @param errorCode code of the error.
   * @param controllerMsg error message coming from controller .
   * @return 0 on success, -1 on failure.
   */
  public int reportErrorToGui (int errorCode, String controllerMsg)
  {
	// The arguments are always (int errorCode, String message), so the method in the generic error
	// row must declare exactly those parameter types.
	LOG.enter ("reportErrorToGui", new Object[] {new Integer(errorCode),controllerMsg});
   
    int result = 0;
    Object[] argsValue = null;
    Class[] argsType = null;

    // The error row index is fixed when the rules are constructed, from the row with key 0. It is
    // -1 if the table has no such row.
    if (m_rules.getTableErrorIndex () == -1) {
       LOG.error ("update - GuiUpdaterRules does not have error method specified in table");
       result = -1;
    } else {        
      argsValue = new Object[] {new Integer (errorCode), controllerMsg};
      argsType = new Class[] {int.class, String.class};
      result = processTableRow (m_rules.getTableErrorIndex (),  argsValue, argsType);    	
    }
    LOG.exit ("reportErrorToGui", new Integer (result));
	return result;
  }
	

  /**
   * Every failure is caught and logged here, and turned into -1. A row whose method name is null
   * returns 0 even though nothing was invoked.
   */
  int processTableRow (int rowIndex, Object[] argsValue, Class[] argsType) 
  {
      LOG.enter ("processTableRow", new Object[] {new Integer (rowIndex), argsValue, argsType});
	
      int result = 0;
      Object methodParent = null;
      String fullMethodName = null;

      try 
      {
        // The name may carry a dotted path of public fields before the method name. For example,
        // "panel.grid.setRows" invokes setRows on m_screen.panel.grid.
        fullMethodName = m_rules.getMethodName (rowIndex);
       
        if (fullMethodName != null) {
          methodParent = getMethodParent (fullMethodName);
          invokeGuiMethod (methodParent,  fullMethodName, argsValue, argsType);
        } else {
           LOG.error ("update - processTableRow: Error fullMethodName must not equals to null");
        }
      }
         		    
      catch (NoSuchMethodException nsm) 
      {
	     LOG.error (new Object[] {"update - ", formatError ("processTableRow: can't find method in row ",rowIndex, fullMethodName,
                                       nsm, m_screen, methodParent)});    	  
 	     result = -1;
      }
          
      catch (SecurityException se) 
      {
	     LOG.error (new Object[] {"update - ", formatError ("processTableRow: can't access method or field in row ",rowIndex, 
                                        fullMethodName, se, m_screen, methodParent)});
 	     result = -1;
      }
      
      catch (IllegalAccessException ie)    	  
      {
          LOG.error (new Object[] {"update - ", formatError ("processTableRow: Illegal Access in row",rowIndex, fullMethodName, 
                                        ie, m_screen, methodParent)});
 	      result = -1;
          }
      catch (InvocationTargetException ite) 	  
      {
  	      LOG.error (new Object[] {"update - ", formatError ("processTableRow: Invocation Target error in row ",rowIndex, 
                                          fullMethodName, ite, m_screen, methodParent)});
  	      result = -1;
      }
      catch (Exception e) 	  
      {
    	  LOG.error (new Object[] {"update - ", formatError ("processTableRow: general error in row  ",rowIndex, 
                                         fullMethodName, e, m_screen, methodParent)});
  	      result = -1;
      }    	    	  
    	  
      LOG.exit ("processTableRow", new Integer (result));	  
      return result;
  }


  Object invokeGuiMethod (Object methodParent, String fullMethodName, Object[] argsValue, Class[] argsType)
                          throws NoSuchMethodException, InvocationTargetException, IllegalAccessException 
  {
      LOG.enter ("invokeGuiMethod", new Object[] {methodParent, fullMethodName, argsValue, argsType});
      Method method;
      Object returnValue = null;
        String methodName = null;
        methodName = extractName (fullMethodName);
        // getMethod finds public methods only, and needs an exact match on parameter types. An int
        // slot must be declared as int, not Integer, or NoSuchMethodException follows.
        method = methodParent.getClass ().getMethod (methodName, argsType);
        // Exceptions thrown by the screen method arrive wrapped in InvocationTargetException.
        returnValue = method.invoke (methodParent, argsValue);
        
      LOG.exit ("invokeGuiMethod", returnValue);
      return returnValue;
  }



  /** Method is invoked when RealTimeDataObject arrives.
   * 
   * <p>It invokes the method {@value #REALTIME_UPDATE_METHOD} of the screen object,
   * passing the real time data object as its single argument.
   * 
   * @param realTimeDataObj real time data object passed to the screen.
   */
  public void updateRealTime (RealTimeDataObject realTimeDataObj)
  {    	
    LOG.enter ("updateRealTime", new Object[] {realTimeDataObj});
    Object[] argsValue = null;
    Class[] argsType = null;
    
    try {
	    	
        argsValue = new Object[] {realTimeDataObj};
        // Failures are logged only. The caller gets no status, unlike processTableRow.
        argsType = new Class[] {Object.class};
        invokeGuiMethod (m_screen, REALTIME_UPDATE_METHOD, argsValue, argsType);      
    }
       
	
    catch (NoSuchMethodException nsm) 
    {
      LOG.error (new Object[] {"update - ", formatError ("updateRealTime: can't find method ", -1, REALTIME_UPDATE_METHOD,
                                               nsm, m_screen, null)});    	  
 	}
	  
    catch (SecurityException se) 
    {
      LOG.error (new Object[] {"update - ", formatError ("updateRealTime: can't access method  ",-1,
                                           REALTIME_UPDATE_METHOD, se, m_screen, null)});
    }
	  
    catch (IllegalAccessException ie)	  
    {
      LOG.error (new Object[] {"update - ", formatError ("updateRealTime: Illegal Access in row", -1, REALTIME_UPDATE_METHOD,
                                           ie, m_screen, null)});
    }
    catch (InvocationTargetException ite) 	  
    {
      LOG.error (new Object[] {"update - ", formatError ("updateRealTime: Invocation Target error in row ", 
                                           -1, REALTIME_UPDATE_METHOD, ite, m_screen, null)});
    }
    catch (Exception e) 	  
    {
      LOG.error (new Object[] {"update - ", formatError ("updateRealTime: general error in row  ",
                                           -1, REALTIME_UPDATE_METHOD, e, m_screen, null)});
    }    	    	  
    	  
    LOG.exit ("updateRealTime");    	  
  }
    
  
  /** Prepare method invocation arguments by data object. 
   * 
   * <p>Takes the values and types from the data object slots listed in the argument
   * sequence of the rules table row, optionally preceded by the error code.
   * @param g_dateObject data object providing the argument values and types
   * @param index index of the rules table row whose update method will be invoked.
   * @return two-element array: the argument types at 0 and the argument values at 1.
   */
  
  Object[] getMethodArguments (DataObject g_dateObject, int index)
  {
    LOG.enter ("getMethodArguments", new Object[] {g_dateObject,new Integer (index)});
    // Number of GUI's method arguments.
    int numberOfArgs = -1; //arguments number
    int doSize = g_dateObject.getTotalNumOfParameters ();//arguments number in the data object
    Object[] args = null;
    Class[] argsType= null;
    String[] argIndexArray = null;
    int g_indexTo = index;
    int g_indexFrom = 0;
    
    Object[] result = new Object[2];
    
    
    // With the -2 marker any further entries are ignored. The target method must take a single
    // int.
    if (m_rules.checkForAddErrorArg (g_indexTo) == -2) {
        // only the error code is passed
        args = new Object[1];
        args[0] = new Integer (g_dateObject.getError ());
        argsType = new Class[1];
        argsType[0] = int.class;
    } else {
    
        argIndexArray = m_rules.getArgumentSequence (g_indexTo);
        
        if (m_rules.checkForAddErrorArg (g_indexTo) == -1) {
            // error code is passed as the first argument
            int inc = 1;
            
            if (null == argIndexArray) {
                LOG.error ("getMethodArguments - argIndexArray == null");
            } else if (argIndexArray.length == 1) {
                numberOfArgs = doSize+1;
                args = new Object[numberOfArgs];
                //Add Error 
                args[0] = new Integer (g_dateObject.getError ());
                argsType = new Class[numberOfArgs];
                argsType[0] = int.class;
                // Add others 
                for (int i = 0;i<doSize;i++) {
                    args[i+inc] = g_dateObject.getParameterValue (i);
                    argsType[i+inc] = getClassType (g_dateObject.getParameterType (i));
                }
                
            } else {
                // Entry 0 is the marker, and its position is reused for the error code. Sequence
                // {"-1","3","0"} yields arguments (error, slot3, slot0).
                numberOfArgs = argIndexArray.length;
                args = new Object[numberOfArgs];
                //add Error code to 0 place of the args array 
                args[0] = new Integer (g_dateObject.getError ());
                argsType = new Class[numberOfArgs];
                argsType[0] = int.class;
               
                // Sequence entries must parse as ints. If a slot index is bad, it is logged and
                // its value and type stay null.
                for (int i = g_indexFrom+inc; i<numberOfArgs; i++) {
                    try {
                        int arr2 = Integer.parseInt (argIndexArray[i]);
                        args[i] = g_dateObject.getParameterValue (arr2);
                        argsType[i] = getClassType (g_dateObject.getParameterType (arr2));
                    } catch (Exception e) {
                    
                        LOG.error (new Object[] {"getMethodArguments - ", "\n getArguments: accessing error in Data Object value for i=  ", new Integer (i), 
                                                   "check Sequence array in GuiUpdaterTable of index:  ", new Integer (index), "DObj=", g_dateObject});
                    }
                } //for (int i = g_indexFrom; i<numberOfArgs; i++)
            } // else
        } else if (argIndexArray == null){
            // no sequence: pass all data object parameters
            numberOfArgs = g_dateObject.getTotalNumOfParameters ();
            args = new Object[numberOfArgs];
            argsType = new Class[numberOfArgs];
            for (int i = 0; i<numberOfArgs; i++) {
                args[i] = g_dateObject.getParameterValue (i);
                argsType[i] = getClassType (g_dateObject.getParameterType (i));
            }
            
        } else {// no added error code: pass only the listed slots
            // Sequence {"2","0"} yields (slot2, slot0). Slots may repeat, and any slot may be left
            // out.
            numberOfArgs = argIndexArray.length;
            args = new Object[numberOfArgs];
            argsType = new Class[numberOfArgs];
            for (int i = g_indexFrom; i<numberOfArgs; i++) {
                try {
                    int arr2 = Integer.parseInt (argIndexArray[i]);
                    args[i] = g_dateObject.getParameterValue (arr2);
                    argsType[i] = getClassType (g_dateObject.getParameterType (arr2));
                } catch (Exception e) {
                    LOG.error (new Object[] {"getMethodArguments - ", "\n getArguments: accessing error in Data Object value/Type for i=  ", new Integer (i), 
                                               "check Sequence array in GuiUpdaterTable of index:  ", new Integer (index), "DObj=", g_dateObject});
                }
            } //for (int i = g_indexFrom; i<numberOfArgs; i++)
        }
    }
    // Both entries stay null when the -1 marker comes with a null sequence.
    result[0] = argsType;
    result[1] = args;
      
    LOG.exit ("getMethodArguments", result);
    return result;
  }


  /** From full method name , not only the method name is extracted
   * but also object class type through which method is accessed.
   * @return The object throug which method is accessed, or the screen object
   * when method does not contain path.*/
  Object getMethodParent (String fullMethodName) throws NoSuchFieldException, SecurityException, IllegalAccessException
  {
    LOG.enter ("getMethodParent", new Object[] {fullMethodName});
    String path = null;

    path = extractPath (fullMethodName);
    Object methodParent = null;
    
    // When there is no path the method is invoked on the screen itself.
    if (path == null) {
       methodParent = m_screen;
    }
    else {
       methodParent = getFieldClassInstance (path, m_screen);
    }
    
	LOG.exit ("getMethodParent", methodParent);
	return methodParent;

  }	


  /**
   * Each dotted token is looked up as a public field with getField, starting from the screen. It
   * is read on the object found for the previous token. A null field value along the way stops the
   * walk with NullPointerException.
   */
  private Object getFieldClassInstance (String path, Object methodParent) throws NoSuchFieldException, SecurityException, IllegalAccessException	
  {
    LOG.enter ("getFieldClassInstance", new Object[] {path, methodParent});
    StringTokenizer st = new StringTokenizer (path, "."); //$NON-NLS-1$
    Object g_methodParent;
    Field field;
    String token = null;
          
    g_methodParent = methodParent;
      
    try {
      while (st.hasMoreTokens ()) {
    		 token = st.nextToken ();
    		 field = g_methodParent.getClass ().getField (token);
    		 g_methodParent = field.get (g_methodParent);

      }
    } catch (NoSuchFieldException e) {
      LOG.error (new Object[] {"update - getFieldClassInstance: ", e, " ", 
                                 token, " Full Path:", path});
      // The exception is rethrown after logging, so processTableRow can still log it with the row
      // context.
      throw e;
    }  
    catch (IllegalAccessException e) {
      LOG.error (new Object[] {"update - getFieldClassInstance:", e,
                                 " ", token, " Full Path:", path});
      throw e;
    }
    catch (SecurityException  e) {
        LOG.error (new Object[] {"update - getFieldClassInstance:", e,
                                   " ", token, " Full Path:", path});          
      throw e;
    }
    LOG.exit ("getFieldClassInstance", g_methodParent);
    return g_methodParent;
			
 }
   
  /**
   * The screen must be non-null here, or building the message throws NullPointerException. A null
   * parent is printed as "null".
   */
  private String formatError (String message, int row, String methodName, Object exp, Object screen, Object methodParent) 
  {
    String parentName = null;

    if (methodParent != null) {
      parentName = methodParent.getClass ().getName ();
    }
    return new String (message + " " + row + "\n Full Name: " + methodName + "\n Exception: " + exp + "\n screen: "+ screen.getClass ().getName () + "\n parent: " + parentName);
  }


  /** Extracts  from the full name of the method - name itself,
   *  omitting the path to the method or to the component on which this method will be invoked.
   * @param fullMethodName - full method name, may includes method name and path to it.
   * @return method name without path.  
   */
  
   String extractName (String fullMethodName) 
   {
      LOG.enter ("extractName", new Object[] {fullMethodName});
      String methodName = fullMethodName;
    	
      // The split happens at the last dot, so "a.b.set" gives the name "set". A name that starts
      // with a dot loses it, so ".set" gives "set".
      int dotIndex = fullMethodName.lastIndexOf (".");
    	
      if (dotIndex >= 0) {
        methodName = fullMethodName.substring (dotIndex+1);
      }
      LOG.exit ("extractName", methodName);
      return methodName;
   }    	
   
   String extractPath (String fullMethodName) 
   {
     LOG.enter ("extractPath", new Object[] {fullMethodName});
     String path = null;	    	
     // This mirrors extractName. "a.b.set" gives the path "a.b", and a name with no dot gives
     // null.
     int dotIndex = fullMethodName.lastIndexOf (".");
	    	
     if (dotIndex > 0) {
       path = fullMethodName.substring (0, dotIndex);
     }
     LOG.exit ("extractPath", path);
     return path;
   }    	
   
  

  /**@param argShortType argument type in short (type in string manner) e.g. String, int, String[].
   * @return argument whole class type, Object for unknown types 
   * @see String
   */
  public static Class<?> getClassType (String argShortType) {
    LOG.enter ("getClassType", new Object[] {argShortType});
    Class result = null;

    if (argShortType.equals ("String")) {
      result = java.lang.String.class;
    }else if (argShortType.equals ("String[]")) {
      result = (new java.lang.String[] {}).getClass ();
    } else
    if (argShortType.equals ("int")) {
      result = Integer.TYPE;
    } else
    if (argShortType.equals ("int[]")) {
      result = (new int[] {1}).getClass ();
    } else
    if (argShortType.equals ("Integer")) {
      result = java.lang.Integer.class;
    } else
    if (argShortType.equals ("Integer[]")) {
      result = (new java.lang.Integer[] {}).getClass ();
    } else
    if (argShortType.equals ("boolean")) {
      result = Boolean.TYPE;
    } else
    if (argShortType.equals ("boolean[]")) {
      result = (new boolean[] {true}).getClass ();
    } else
    if (argShortType.equals ("Boolean")) {
      result = java.lang.Boolean.class;
    } else
    if (argShortType.equals ("Boolean[]")) {
      result = (new java.lang.Boolean[] {}).getClass ();
    } else
    if (argShortType.equals ("Float")) {
      result = java.lang.Float.class;
    } else
    if (argShortType.equals ("Float[]")) {
      result = (new java.lang.Float[] {}).getClass ();
    } else
    if (argShortType.equals ("float")) {
      result = Float.TYPE;
    } else
    if (argShortType.equals ("float[]")) {
      result = (new float[] {1}).getClass ();
    } else
    if (argShortType.equals ("Double")) {
      result = java.lang.Double.class;
    } else
    if (argShortType.equals ("Double[]")) {
      result = (new java.lang.Double[] {}).getClass ();
    } else
    if (argShortType.equals ("double")) {
      result = Double.TYPE;
    } else
    if (argShortType.equals ("double[]")) {
      result = (new double[] {1}).getClass ();
    } else
    if (argShortType.equals ("Long")) {
      result = java.lang.Long.class;
    } else
    if (argShortType.equals ("Long[]")) {
      result = (new java.lang.Long[] {}).getClass ();
    } else
    if (argShortType.equals ("long")) {
      result = Long.TYPE;
    } else
    if (argShortType.equals ("long[]")) {
      result = (new long[] {1}).getClass ();
    } else
    if (argShortType.equals ("Short")) {
      result = java.lang.Short.class;
    } else
    if (argShortType.equals ("Short[]")) {
      result = (new java.lang.Short[] {}).getClass ();
    } else
    if (argShortType.equals ("short")) {
      result = Short.TYPE;
    } else
    if (argShortType.equals ("short[]")) {
      result = (new short[] {1}).getClass ();
    } else
    if (argShortType.equals ("Character")) {
      result = java.lang.Character.class;
    } else
    if (argShortType.equals ("Character[]")) {
      result = (new java.lang.Character[] {}).getClass ();
    } else
    if (argShortType.equals ("char")) {
      result = Character.TYPE;
    } else
    if (argShortType.equals ("char[]")) {
      result = (new char[] {'1'}).getClass ();
    } else
    if (argShortType.equals ("Byte")) {
      result = java.lang.Byte.class;
    } else
    if (argShortType.equals ("Byte[]")) {
      result = (new java.lang.Byte[] {}).getClass ();
    } else
    if (argShortType.equals ("byte")) {
      result = Byte.TYPE;
    } else
    if (argShortType.equals ("byte[]")) {
      result = (new byte[] {1}).getClass ();
    } else
    if (argShortType.equals ("Object")) {
      result = java.lang.Object.class;
    } else
    if (argShortType.equals ("Object[]")) {
      result = (new java.lang.Object[] {}).getClass ();
    } else	{
      // Unknown names fall back to Object. A target method would then need an Object parameter at
      // that position.
      result = java.lang.Object.class;		
    } 	  
    LOG.exit ("getClassType", result);
    return result;
  }
  
}
