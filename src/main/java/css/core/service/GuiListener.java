/*
 * Connects the public component fields of a screen object to a GUI rules table and turns their
 * action events, and the closing of the window frame, into requests for a CmdHandler. The
 * constructor resolves each component row's dotted field path by reflection, adds this listener
 * and records the component's first row in m_hashTable. On an event, processRequestForTableRow
 * runs that row and the following rows with the same component name, testing conditions, calling
 * GUI methods for parameters and passing row keys on. A wait row ends the run and updateDone
 * resumes at the next row; startProcess and the closing adapters run the INI and X rows.
 */
package css.core.service;

import css.core.util.CssLogger;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.AbstractButton;
import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * This class implements ActionListener
 **/

@Deprecated
public class GuiListener implements ActionListener
{

    private static final CssLogger LOG = CssLogger.getCssLogger(GuiListener.class);

	/** saves GUI screen . */
	private Object m_screen;
	 
	/** saves GUI windowFrame . */
	private Object m_windowFrame;

	/** passing clicks to this class . */
	private CmdHandler m_cmdHdlr;
	
	/** interface for accessing GUI rules. */
	private GuiListenerRules m_rules;
	
	/** store components and corresponding rows . */
	private Hashtable<Object, Integer> m_hashTable;
/** Constructor*/
	public GuiListener(Object      g_screen,
                       Object      g_windowFrame,
                       CmdHandler  g_cmdHdlr,
                       GuiListenerRules  g_rules)
    {
		LOG.enter("GuiListener",new Object[]{g_screen, g_windowFrame, g_cmdHdlr, g_rules});

        // Null arguments are only logged; construction still goes on and the fields below take
        // whatever was passed.
        if(g_screen == null || g_cmdHdlr == null || g_rules == null ||
           g_windowFrame == null)
        { LOG.error(new Object[]{"GuiListener: passing null in constructor ",
                " g_screen =",g_screen,
                 " g_windowFrame =" ,g_windowFrame,
                 " g_cmdHdlr =" ,g_cmdHdlr,
                 " g_rules = " ,g_rules });
	    }
	
        // The fields must be set before registerAllComponents and validateGuiScreen run, because
        // both read them.
        m_screen = g_screen;
        m_cmdHdlr = g_cmdHdlr;
        m_rules = g_rules;
		m_windowFrame = g_windowFrame;

		// Registration happens here; each further call of the public registerAllComponents adds
		// the closing and action listeners a second time.
		registerAllComponents();
		// Validation is applied to the window frame, not to m_screen.
		validateGuiScreen();
		
		LOG.exit("GuiListener");
    }
/** Reads rules, finds matching components on GUI screen, registers them
 * using java.lang.reflect package 
 */
	public void registerAllComponents()
	{
	  LOG.enter("registerAllComponents");

	  Object  fieldClassInstance=null;
      Class   args [];
      Object  params[];
	  // Holds the previous row's name so that consecutive rows of one component are resolved and
	  // registered only once.
	  String  fullComponentName=""; // full name of component
	    
	  // set parameters to be used in Method invoke()
	  args = new Class[1];
	  params = new Object[1];
	  // args is the parameter-type list for the reflective lookup of
	  // addActionListener(ActionListener), and params passes this listener as its single argument;
	  // both are built once and reused for every row.
	  args[0] = ActionListener.class;
	  params [0] = this;
	 
	  // With no rules nothing is registered, not even the closing listener.
	  if(m_rules!=null)
	  { 		
		  // The closing listener is added even when the table has no component rows.
		  registerForWindowClosingEvent();

		  // Starts at the first ordinary component row; when setTableIndexes found none the index
		  // is -1 and the body never runs. Example: rows INI, X, okBtn, okBtn, cancelBtn start at
		  // row 2.
		  for(int i = m_rules.getTableComponentsIndex();
				(m_rules.getTableComponentsIndex() >= 0) &&
				 i < m_rules.getTotalNumberOfComponents(); i++)
		  {
              try
              {
                   String tempFullComponentName = fullComponentName;
                   // The name is updated before the lookup, so a row whose lookup fails still
                   // makes the following rows of the same name be skipped.
                   fullComponentName = m_rules.getComponentName(i);
                   
                   // With rows 2 and 3 both okBtn, row 3 is skipped here and okBtn keeps row 2 in
                   // m_hashTable. A repeat of a name that is not adjacent differs from the
                   // previous name, so it is registered again and its stored row replaced.
                   if(fullComponentName.equals(tempFullComponentName))
                   {
                       continue;
                   }

                   // The path is walked through public fields starting from m_screen.
                   fieldClassInstance = getFieldClassInstance(m_rules.getComponentName(i),
                                                               m_screen);
                   
              }
              catch (NoSuchFieldException e)
              {
                 // A failed lookup only logs and moves to the next row; the other components are
                 // still registered.
                 LOG.error(new Object[]{"registerAllComponents:NoSuchFieldException ",
                       m_rules.getComponentName(i),
                       " in row:"  , Integer.valueOf(i)});
	             continue;
			  }
			  catch (SecurityException e)
			  { LOG.error(new Object[]{"registerAllComponents: can't access ",
							 m_rules.getComponentName(i),
					  	           "in row:" ,Integer.valueOf(i)});
				continue;
			  }
			  catch (IllegalAccessException e)
			  { LOG.error(new Object[]{"registerAllComponents:IllegalAccessException ",
						    m_rules.getComponentName(i),
						    "in row:",Integer.valueOf(i)});
 			    continue;
			  }
                  
			  // Null means the final field, or a field on the path, is unset on the screen, so
			  // there is nothing to register.
			  if(fieldClassInstance == null)
			  {
				LOG.error(new Object[]{"registerAllComponents: field is null ",
						    m_rules.getComponentName(i),
						    " in row:", Integer.valueOf(i)});
				continue;
			  }

			  try
			  {
              // AbstractButton subclasses get the listener directly; any other component needs a
              // public addActionListener(ActionListener), found by reflection, or
              // NoSuchMethodException is logged below.
              if(fieldClassInstance instanceof AbstractButton )
              {
                   ((AbstractButton)fieldClassInstance).addActionListener(this);
              }
              else
              {
  			      fieldClassInstance.
  			      getClass().
  			      getMethod("addActionListener",
  	   					          args).invoke(fieldClassInstance,params);
              }              
                  // The map is created on the first successful registration and sized to the row
                  // count; if no component registers it stays null.
                  if(m_hashTable == null)
                  {
                      m_hashTable = new Hashtable<Object,Integer>(m_rules.
                                                         getTotalNumberOfComponents());
                  }
				  // Stored only after the listener was added; actionPerformed uses this row as the
				  // start of the run.
				  m_hashTable.put(fieldClassInstance,Integer.valueOf(i));
	            
			  }
			  catch (NoSuchMethodException e)
		      {
                LOG.error(new Object[]{"registerAllComponents: NoSuchMethodException: field ",
					     m_rules.getComponentName(i),
					     "doesn't have Method addActionListener in row:",
					     Integer.valueOf(i),
                         " screen:", 
                         m_screen.getClass().getName()});
			  }
			  catch(IllegalAccessException e)
			  {
				LOG.error(new Object[]{
						     "registerAllComponents: IllegalAccessException: field ",
					          m_rules.getComponentName(i), " in row:", Integer.valueOf(i),
                              " screen:", m_screen.getClass().getName()});
			  }
			  catch(InvocationTargetException e)
			  {
				  LOG.error(new Object[]{"registerAllComponents: InvocationTargetException: field ",
					                     m_rules.getComponentName(i),
                                         " Exception has been invoked inside addActionListener method in row:",
                                          Integer.valueOf(i), " screen:", 
                                          m_screen.getClass().getName()
                                         });
			  }
		  }
	  }
	  LOG.exit("registerAllComponents");
	}
	/*
	 * This utility method accepts fieldName, searches for this field on m_screen
	 * in case of search for sub-field passes it on.
	 * Method returns object reference to that field
	 */
	private Object getFieldClassInstance(String fieldName, Object objectRef)
		throws NoSuchFieldException, SecurityException,
		   IllegalAccessException
	{
		LOG.enter("getFieldClassInstance",new Object[]{fieldName, objectRef});

		Object fieldClassInstance = objectRef; 		
		Object auxObj=null;
		String subFieldName=null;

        // Each dot-separated token is a public field, found with Class.getField so inherited
        // public fields count, read from the object reached so far. Example: "panel.okButton"
        // reads m_screen.panel, then panel.okButton. An empty name yields no tokens and returns
        // objectRef itself.
        StringTokenizer st = new  StringTokenizer(fieldName,".");

        try
        {
            while (st.hasMoreTokens())
	    	{
	        	subFieldName = st.nextToken();

                auxObj = fieldClassInstance.getClass().
	        	 getField(subFieldName).
		        get(fieldClassInstance);
				    
		        fieldClassInstance = auxObj;

		        // Stops before dereferencing a null intermediate object, so the method returns
		        // null instead of throwing; a null final field is returned as null without a log
		        // entry.
		        if (fieldClassInstance == null && st.hasMoreTokens())
		        {
				  LOG.error(new Object[]{"fieldInstance: on the screen equals to null (",
						   subFieldName,
						  ")Full Path:" ,
						  fieldName});
				  break;
				}
		        auxObj = null;
    	    } // while
		}
		catch (NoSuchFieldException e)
		{
			// Each reflection failure is logged with the failing token and the full path, then
			// rethrown to the caller.
			LOG.error(new Object[]{"getFieldClassInstance: ", e," ", subFieldName,
                                " Full Path:",fieldName});
			throw e;
		}
		catch(IllegalAccessException e )
		{
		  LOG.error(new Object[]{"getFieldClassInstance:" , e," ", subFieldName,
                         " Full Path:", fieldName});
		  throw e;
		}
		
		catch (SecurityException e1)
		{

			LOG.error(new Object[]{"getFieldClassInstance:", e1, " ", subFieldName,
                                " Full Path:",fieldName});
		  throw e1;
		}

		LOG.exit("getFieldClassInstance",fieldClassInstance);

		return fieldClassInstance;
	}  
/** Callback function . */
	public void actionPerformed(ActionEvent e)
	{
		LOG.enter("actionPerformed",new Object[]{e});
		
		Integer row;
		
		// Only sources stored by registerAllComponents map to a row; any other source is ignored,
		// and the return code of the run is dropped.
		row = m_hashTable.get(e.getSource());
		if(row != null)
		{
		    processRequestForTableRow(row.intValue());  		  
		}
		LOG.exit("actionPerformed");
	}

/** ProcessRequestFor  events occured on the screen . */
  int processRequestForTableRow( int iRow)
  {
	LOG.enter("processRequestForTableRow", new Object[]{iRow});
	  
	int retCode =0;
	Object objReference=null;
	
	String methodName = null;

	// Stays -1 until a row requiring a wait is seen; it then holds the row to resume at and also
	// ends the loop.
	int iParam = -1;
	// Keeps the result of the last GUI method called in this run, so a later row of the same group
	// without a GUI method passes that earlier result on.
	Object param[]=null;

	int i = iRow;		  
	// Both names start equal so the first row is always processed; afterwards fullCompName holds
	// the next row's name and tempFullComponentName the current one.
	String tempFullComponentName="";
	String fullCompName="";
	  
	try
	{
		  // process consecutive rows of the same component
		  while(	fullCompName.equals(tempFullComponentName) &&
				iParam == -1 && i < m_rules.getTotalNumberOfComponents())
		  {
			  boolean b_conditionResult = true;
			  tempFullComponentName = m_rules.getComponentName(i);
      
			  // Example: rows 5 and 6 both name okBtn and row 5 needs a wait: iParam becomes 6,
			  // row 5 is still processed, the loop then stops, and updateDone(6) later runs row 6.
			  if(m_rules.isWaitRequired(i))
			  {
				  iParam = i + 1;
			  }				
				  
			  // A null condition makes the row unconditional; otherwise the condition method's
			  // result must equal the stored Boolean. A row with a condition but no condition
			  // method counts the result as false, so it runs only when the stored value is FALSE.
			  Boolean b_guiCond = m_rules.getCondition(i);
				  
			  if(b_guiCond != null)
			  {
				  boolean b_methodResult = false;
				  methodName = m_rules.getConditionalMethod(i);
					  
				  if(null != methodName)
				  {
					  // The method name may carry a dotted field path naming the object that owns
					  // the method; getMethodParent resolves it from m_screen.
					  objReference = getMethodParent(methodName);
					  b_methodResult = invokeCondtionMethod(objReference,
							  methodName);
				  }
					  
				  if(b_methodResult != b_guiCond.booleanValue())
				  {
					  b_conditionResult = false;
				  }
			  }
				  
			  if(b_conditionResult == true)
			  {
				  methodName = m_rules.getGuiMethod(i);
					  
				  if(methodName != null)
				  {
					  objReference = getMethodParent(methodName);
					  // The GUI method must return an Object[] or null; any other type fails the
					  // cast and ends the run through the general catch.
					  param = (Object[])invokeGuiMethod(objReference,methodName);
				  }
					  	  
				  // Gets the row key (-1 when missing), the parameters and the resume row, or -1
				  // when no wait applies.
				  m_cmdHdlr.processRequest(m_rules.getKey(i),
						  param,
						  iParam);
			  }
			  i++;
			  // Avoids reading past the last row; the loop condition on i then ends the run.
			  if(i != m_rules.getTotalNumberOfComponents())
			  {
				  fullCompName = m_rules.getComponentName(i);
			  }
		  } // end of while loop
	}
	catch(NoSuchFieldException e)
	{
	  // Any failure ends the whole run at row i, leaving later rows of the group unprocessed, and
	  // -1 is returned; exceptions thrown by the CmdHandler land in the final general handler.
	  LOG.error(formatError("processRequestForTableRow: can't find field in row",
		        i,
 			    methodName,
		        e,
		        m_screen,
		        objReference));
      retCode =-1;		  
  	}
	catch (NoSuchMethodException e)
	{
	  LOG.error(formatError("processRequestForTableRow: can't find method in row ",
		        i,
			    methodName,
			    e,
			    m_screen,
			    objReference));
      retCode =-1;		  
	 }
	catch (SecurityException e)
	{
	  LOG.error(formatError("processRequestForTableRow: can't access method or field in row ",
	          i,
		      methodName,
		      e,
		      m_screen,
		      objReference));	
      retCode =-1;		  
	}
	catch (IllegalAccessException e)
	{
	  LOG.error(formatError("processRequestForTableRow: Illegal Access in row",
		          i,
	  	      methodName,
	  	      e,
	  	      m_screen,
	  	      objReference));		  	
      retCode =-1;		  
	}
	catch(InvocationTargetException e)
	{
	   LOG.error(formatError("processRequestForTableRow: Invocation Target error in row ",
	          i,
	  	      methodName,
	  	      e,
	  	      m_screen,
	  	      objReference));		  		  	
	  retCode =-1;		  
	}
	catch(Exception e)
	{
	   LOG.error(formatError("processRequestForTableRow: general error in row  ",
	          i,
	  	      methodName,
	  	      e,
	  	      m_screen,
	  	      objReference));		  		  		  	
	   retCode =-1;		  
	}

	LOG.exit("processRequestForTableRow",Integer.valueOf(retCode));

    return(retCode);
   
}  

/**Format error message */	 
   private Object[] formatError(	String   msg,
						   		int      row,
						   		String   fullname,
						   		Object   e,
						   		Object   screen,
						   		Object   objRef)
   {
	  LOG.enter("formatError", new Object[]{msg, Integer.valueOf(row), fullname, e, screen, objRef});
	 
	  String parent = null;
	  
	  // A null objRef leaves the parent entry null in the message.
	  if(objRef != null)
	  {
		 parent = objRef.getClass().getName();	
	  }
	  LOG.exit("formatError");

	  // The parts reach LOG.error as one Object[]; row and exception are turned into text here.
	  String errObj[] = new String[] 
				            {msg
			                 ," " + row
			                 ,"\n Full Name: "
			                 ,fullname
			                 ,"\n Exception: " + e
			                 ,"\n screen: "
			                 ,screen.getClass().getName()
			                 ,"\n parent: "
			                 ,parent							 
				            };
	  return errObj;
   }	 

/** determines the result of the conditional method
 * returns true if  conditional method has been returned true
 *		   false in all other cases	
 */
	
	boolean invokeCondtionMethod(Object objReference,
                                     String methodName)
		throws NoSuchMethodException, InvocationTargetException,
		       IllegalAccessException
	{
		LOG.enter("invokeCondtionMethod",new Object[]{objReference, methodName});

		Object retResultObj = null;
		boolean conditionResult = false;
		
		// Only the last segment is the method name; its owner was already resolved by
		// getMethodParent.
		methodName = extractName(methodName);

        // Looks up a public method with no parameters; the null arrays stand for empty
        // parameter-type and argument lists.
        retResultObj = objReference.getClass().
		                                        		getMethod(methodName, (Class[]) null).
		                                        		invoke(objReference,
		                                                       (Object[]) null); 
	
		// A null or non-Boolean result counts as false.
		if(retResultObj instanceof Boolean)
		{
			conditionResult = ((Boolean)retResultObj).booleanValue();   			
		}
 		 
		LOG.exit("invokeCondtionMethod",Boolean.valueOf(conditionResult));
        return conditionResult;
 	}
	Object invokeGuiMethod(Object objReference,
                            String methodName)
		throws NoSuchMethodException, InvocationTargetException,
		       IllegalAccessException
	{
		LOG.enter("invokeGuiMethod",new Object[]{objReference, methodName});

		Object retResultObj = null;
		
			methodName = extractName(methodName);

        // Same no-argument reflective call as invokeCondtionMethod; the raw result, possibly null,
        // is returned for the caller to cast.
        retResultObj = objReference.getClass().
			                                       		getMethod(methodName, (Class[]) null).
			                                       		invoke(objReference,
			                                                   (Object[]) null); 
		LOG.exit("invokeGuiMethod",retResultObj);		  
        return retResultObj;
 	}		
/** determine parent object to invoke method */
	Object getMethodParent(String fullName)
		throws NoSuchFieldException, SecurityException,
		       IllegalAccessException
	{
		LOG.enter("getMethodParent",new Object[]{fullName});

		String className = extractPath(fullName);
		Object parent = null;
		

        // A bare name such as "getData" has no path, so it is called on m_screen;
        // "panel.table.getRows" first resolves panel.table.
        if(className == null)
		{
			parent = m_screen;			
		}
		else
		{
			parent = getFieldClassInstance(className,m_screen);
		}
		 
		LOG.exit("getMethodParent",parent);
        return parent;
	}
	
/**  extracts Name of parent field (on the GUI screen)
	for which method is suppose to be invoked */
	
	String extractPath(String methodName)
	{
		LOG.enter("extractPath",new Object[]{methodName});

		int iLastChar = -1;
		String className = null;
		
		iLastChar = methodName.lastIndexOf(".");

		// The dot must come after position 0: ".load" yields null, so that method is looked up on
		// m_screen.
		if(iLastChar > 0)
		{
			className = methodName.substring(0, iLastChar);
		}
				
		LOG.exit("extractPath",className);
        return className;
	}

/**  extracts Name of method  */	

	String extractName(String methodName)
	{	
		LOG.enter("extractName",new Object[]{methodName});
		int iLastChar = -1;
		String method = methodName;
		
		iLastChar = methodName.lastIndexOf(".");

		// Takes everything after the last dot, so "panel.load" and ".load" both give "load"; a
		// name without a dot is returned unchanged.
		if(iLastChar >= 0)
		{
			method = methodName.substring(iLastChar + 1);					
		}
				
		LOG.exit("extractName",method);	
        return method;		
	}	

/** Resumes processing of the rules table from the specified row
 * returns following Values
 *            			0          - Request has been processed
 *						negative   - Error
 */   
	public int updateDone(int iRow)
	{
		
		LOG.enter("updateDone", new Object[]{Integer.valueOf(iRow)});
		
		int iParam = 0;		

        // Passing the resume row that processRequest received runs that row and the rest of its
        // group; the result is 0 or -1.
        iParam = processRequestForTableRow(iRow);
        LOG.exit("updateDone",Integer.valueOf(iParam));

		return(iParam);
	}
	
	/*
	 * This function is called to start processing
	 * method returns 0 if all the method has been invoked successfuly,
	 * or -1 if some exception has been generated during method
	 */
	public int startProcess()
	{
		LOG.enter("startProcess");
		int iRetCode = 0;
        int iStartRow =m_rules.getTableIniIndex(); 
        
        // With no INI row nothing runs and 0 is returned; otherwise the first INI row and any INI
        // rows directly after it run.
        if(iStartRow != -1)
        {           
          iRetCode = processRequestForTableRow(iStartRow);        
        }	
		LOG.exit("startProcess",Integer.valueOf(iRetCode));
        return iRetCode;
	}
	
	private void registerForWindowClosingEvent()
	{
	  LOG.enter("registerForWindowClosingEvent");
	
	  // Without an X row no closing listener is added.
	  if(m_rules.getTableExitIndex() >= 0)
	  {
		// Window covers frames and dialogs, JInternalFrame needs its own listener type, and any
		// other frame object only gets an error log.
		if(m_windowFrame instanceof Window)
		{
		  ((Window)m_windowFrame).addWindowListener(new GuiWindowAdapter());		    
		}
		else if(m_windowFrame instanceof JInternalFrame)
		{
		  ((JInternalFrame)m_windowFrame).  addInternalFrameListener(
                                                        new GuiInternalFrameAdapter());
		}
		else
		{
		  LOG.error(new Object[]
					    {"can't register Closing window event for ",
						  m_windowFrame.toString()
						  });
		}				
	  }
	  LOG.exit("registerForWindowClosingEvent");
	}

	public void validateGuiScreen()
	{
	  LOG.enter("validateGuiScreen");
	    
	  // Window and JInternalFrame are both Components, so either supported frame type is
	  // validated.
	  if(m_windowFrame instanceof Component)
	  {
		((Component)m_windowFrame).validate();
	  }
      else
      {
        LOG.error(new Object[]{"validateGuiScreen: ", 
                        "m_windowFrame is not valid AWT Component"});
      }
	  
	  LOG.exit("validateGuiScreen");
	}
	 

	class GuiWindowAdapter extends WindowAdapter
	{
	  public void windowClosing(WindowEvent we)
	  {
		  LOG.enter("windowClosing",new Object[]{we});

		  // Runs the X row and any X rows directly after it when the window is closing; the return
		  // code is not used.
		  processRequestForTableRow(m_rules.getTableExitIndex());
		  LOG.exit("windowClosing");
	  } 
	}

	class GuiInternalFrameAdapter extends InternalFrameAdapter
	{
	  public void internalFrameClosing (InternalFrameEvent e)
	  {
		  LOG.enter("internalFrameClosing", new Object[]{e});
		  
		  // Same exit run as for a Window, for internal frames.
		  processRequestForTableRow(m_rules.getTableExitIndex());
		  LOG.exit("internalFrameClosing");
	  }
	}
	
}  // end of class
