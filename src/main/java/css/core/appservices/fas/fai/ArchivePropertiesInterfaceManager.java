package css.core.appservices.fas.fai;

import css.core.util.CSSException;
import css.core.util.CssConstants;
import css.core.util.CssLogger;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import pnm.util.PnmDocumentBuilder;

/**
 * The ArchivePropertiesInterfaceManager object provides services to read the
 * archive xml file and extract information about the supported archive types
 * and corresponding information about the helper classes.
 */
public class ArchivePropertiesInterfaceManager implements CssConstants
{
    /*
     * Define logger object
     */
    private static final CssLogger LOG =
      CssLogger.getCssLogger( ArchivePropertiesInterfaceManager.class );

    /*
     * Keep track of the properties interface objects
     */
    private Map m_mapArchiveTypeToInterfaceObjectClassName;

    /*
     * Keep track of the descriptions for the interfaces
     */
    private Map m_mapArchiveTypeToDescription;

   /**
    * Construct the ArchivePropertiesInterfaceManager object
    */
    public ArchivePropertiesInterfaceManager( )
    {
        // Reads the recipe file once at construction; a missing or malformed file is only logged,
        // leaving both maps empty so every later lookup fails instead of the constructor.
        LOG.enter( "ArchivePropertiesInterfaceManager" );
        Document retrievedDocument = null;

        //Get the name of the recipe file
        File recipeFile = new File(System.getProperty(
                 "css.core.deviceifcfactory.recipefile",
                 "InterfaceObjectSpecification.xml" ) );

        //Open the recipe file
        try
        {
            // The recipe path comes from the system property css.core.deviceifcfactory.recipefile,
            // or InterfaceObjectSpecification.xml relative to the working directory when the
            // property is unset.
            retrievedDocument = PnmDocumentBuilder.
                getDocumentBuilder().parse( recipeFile );
        }
        catch ( IOException ioException )
        {
            LOG.error( "ArchivePropertiesInterfaceManager - " +
              "Problems loading recipe file", ioException );
        }
        catch ( SAXException saxException )
        {
            LOG.error( "ArchivePropertiesInterfaceManager - " +
              "Problems parsing recipe file:", saxException );
        }

        //Initialize our maps
        m_mapArchiveTypeToInterfaceObjectClassName = new HashMap( );
        // Both maps are created even when parsing failed, so getKnownArchiveTypes returns an empty
        // set rather than null.
        m_mapArchiveTypeToDescription = new HashMap( );

        //If we successfully loaded the document
        if ( null != retrievedDocument )
        {
            //Get the tag element
            NodeList nodeList =
                    retrievedDocument.
                    getDocumentElement( ).
                    getElementsByTagName( "Archive" );

            //For each element
            for ( int i = 0; i < nodeList.getLength( ); i++ )
            {
                //Retrieve element i
                Element element = (Element) nodeList.item( i );

                //Retrieve attributes and relate them
                String sArchiveType =
                       element.getAttribute( "archiveType" );

                //Retrieve the name of the Interface Class
                String sInterfaceObjectClassName =
                    element.getAttribute( "className" );

                //Retrieve Description
                String sDescription =
                    element.getAttribute( "description" );

                //Bind relationships
                m_mapArchiveTypeToInterfaceObjectClassName.
                    put( sArchiveType, sInterfaceObjectClassName );

                // Both maps are keyed by the same archiveType; a repeated archiveType overwrites
                // the earlier entry in each map, so the last Archive element wins. A missing
                // attribute is stored as an empty string, not null.
                m_mapArchiveTypeToDescription.
                    put( sArchiveType, sDescription );
            }
        }

        LOG.exit( "ArchivePropertiesInterfaceManager" );
    }

    /**
     * Get Known Archive Types
     * @return A set of Strings indicating known archive types
     */
    public Set getKnownArchiveTypes( )
    {
        LOG.enter( "getKnownArchiveTypes" );
        // Returns the live key view of the map, so callers see later changes and removing from the
        // set removes the mapping.
        Set retrievedSet =
            m_mapArchiveTypeToInterfaceObjectClassName.keySet( );
        LOG.exit( "getKnownArchiveTypes", retrievedSet );
        return retrievedSet;
    }

    /**
     * Get the description for the type
     * @param sArchiveType The archive type
     * @return The description for the Archive Type
     */
    public String getArchiveTypeDescritpion( String sArchiveType )
    {
        LOG.enter( "getArchiveTypeDescription", new Object[]
            { sArchiveType } );
        // Returns null for an unknown archive type; no exception is raised here.
        String sDescription =
            (String) m_mapArchiveTypeToDescription.get( sArchiveType );
        LOG.exit( "getArchiveTypeDescription", sDescription );
        return sDescription;
    }

    /**
     * Get the properties interface object for the archive type
     * @param sArchiveType The archive type
     * @return The properties interface object for the archive type
     * @throws CSSException Thrown if any problem occurs during retrieval
     */
    public ArchivePropertiesInterface getPropertiesObject(
      String sArchiveType )
        throws CSSException
    {
        LOG.enter( "getPropertiesObject", new Object[]
          { sArchiveType } );

        //Initialize to null
        ArchivePropertiesInterface archivePropertiesInterface = null;

        //Attempt to load the Archive Type
        try
        {
            // Any failure, including an unknown type, a class that cannot be instantiated or one
            // that does not implement ArchivePropertiesInterface, is reported as the same
            // failed_to_load_interface_object_for_archive_properties exception.
            archivePropertiesInterface =
                (ArchivePropertiesInterface)loadInterfaceObjectByName(
                    getArchivePropertiesInterfaceObjectClassName( sArchiveType ));
        }
        catch( Exception exception )
        {
           //We have an error condition
           LOG.error("getPropertiesObject - Failed to load interface " +
               "object for archive properties, type: " + sArchiveType,
               exception );

           // The original cause is only logged; it is not attached to the thrown exception.
           LOG.exit( "getPropertiesObject" );
           throw new CSSException( true,
               "failed_to_load_interface_object_for_archive_properties" );
        }

        //Return the located Interface Object reference
        LOG.exit( "getPropertiesObject",
            archivePropertiesInterface );
        return archivePropertiesInterface;
    }


    /**
     * Get the InterfaceObjectClassName from the recipe xml file.
     * @param sArchiveType The type of archive
     * @return The class name of the object to load to manage the type
     * @throws CSSException Thrown if there is a problem
     */
    private String getArchivePropertiesInterfaceObjectClassName(
        String sArchiveType )
        throws CSSException
    {
        LOG.enter( "getArchivePropertiesInterfaceObjectClassName",
            new Object[] { sArchiveType } );

        //Initialize to null
        String sInterfaceObjectClassName = null;

        //Attempt to retrieve archive type
        sInterfaceObjectClassName =
          (String)m_mapArchiveTypeToInterfaceObjectClassName.get(
          sArchiveType );

        //If we are unable to look up the archiveType then fail
        if ( null ==  sInterfaceObjectClassName )
        {
             CSSException cssException = new CSSException( true,
                 "no_interface_object_name_found" );
             LOG.error("getArchivePropertiesInterfaceObjectClassName - " +
                 "InterfaceObjectClassName is null",
                 cssException );
             LOG.exit( "getArchivePropertiesInterfaceObjectClassName" );
             throw cssException;
        }

        //Return the class name
        LOG.exit( "getArchivePropertiesInterfaceObjectClassName",
            sInterfaceObjectClassName );

        return sInterfaceObjectClassName;
    }

    /**
     * Load the Interface Object for the name provided.
     * @param sInterfaceObjectName The name of the interface object to instantiate
     * @return The interface object class
     * @throws CSSException Thrown if there is a problem
     */
    private Object loadInterfaceObjectByName( String sInterfaceObjectName )
        throws CSSException
    {
        LOG.enter( "loadInterfaceObjectByName",
            new Object[] { sInterfaceObjectName } );

        //Initialize to null
        Object interfaceObject = null;

        //Try to load the interface object
        try
        {
            //Attempt to instantiate the mechanism
            interfaceObject =
                Class.forName( sInterfaceObjectName ).newInstance( );
        }
         catch( Exception exception )
        {
           //We have an error condition
           LOG.error("loadInterfaceObjectByName - Failed to load interface " +
               "object: " + sInterfaceObjectName , exception );

           LOG.exit( "loadInterfaceObjectByName" );
           throw new CSSException( true,
               "failed_to_load_interface_object" );
        }

        //Return the interface object that was loaded
        LOG.exit( "loadInterfaceObjectByName" );
        return interfaceObject;
    }

}
