package com.novell.application.console.snapin;

import com.novell.admin.ns.AdminNamespace;

import java.io.Serializable;

/**
 * Represents an object type within a namespace.
 * <p>
 * An object type defines the unique combination of namespace and class name for an object.
 */
public class  ObjectType implements Serializable
{
        // The class name to use when checking for containment.
        private String m_className;
    
        // The namespace that instances of this object are created in.
        private NamespaceSnapin m_nameSpace;
        
        // The flag to determine if this object is a container.
        protected boolean m_container;
        
        // An array of parent object types of this object type
        protected ObjectType m_parentType[];    //may contain many parent OTs
                                                    
        // A flag to determine if this is just a shortcut.               
        protected boolean m_shortcut = false;    //this is a shortcut; don't set if none other than default

        /**
         * Set only by the constructor that takes no class name. That constructor uses an empty
         * class name, so its key ends in "%".
         */
        protected boolean m_isNull = false;
        /**
         * The hidden flag is not part of the key, so it can change after the type is used in a
         * hash map without breaking equals or hashCode.
         */
        protected boolean m_isHidden = false;
        
        // The generated key.
        private String key = null;


        /**
         * Instantiates a new object type from a class name, namespace, and parent object type.
         */
        public ObjectType( String name, NamespaceSnapin space, boolean container, ObjectType parentType )
        {
                m_className = name;
                m_nameSpace = space;
                m_container = container;
                if ( parentType == null )
                {
                        m_parentType = null;
                }
                else
                {
                        // A single parent is wrapped in a one-element array. A null parent leaves
                        // the array null.
                        m_parentType = new ObjectType[1];
                        m_parentType[0] = parentType;   //one element holding
                }
                // The key must be built last because it reads the namespace and class name. A null
                // namespace makes createKey throw NullPointerException, so every constructor needs
                // a non-null namespace.
                createKey();
        }
        
        
        /**
         * Instantiates a new object type from a namespace and parent object type.
         */
        public ObjectType( NamespaceSnapin space, boolean container, ObjectType parentType[])
        {
                m_className = "";
                m_nameSpace = space;
                m_container = container;
                // The caller's array is kept by reference, and getParentTypes hands out this same
                // array, so changes on either side show through.
                m_parentType = parentType;
                m_isNull = true;
                createKey();
        }


        /**
        * Instantiates a new object type from a class name, namespace
        * array of parent object types
        */
        public ObjectType( String name, NamespaceSnapin space, boolean container, ObjectType parentTypes[])
        {
                m_className = name;
                m_nameSpace = space;
                m_container = container;
                m_parentType = parentTypes;
                createKey();
        }
        
        
        /**
         * Instantiates a new object type from a class name and namespace.
         */
        public ObjectType( String name, NamespaceSnapin space, boolean container)
        {
                m_className = name;
                m_nameSpace = space;
                m_container = container;
                m_parentType = null;
                createKey();
        }
        
        
        /**
         * Instantiates a new object type.
         */
        public ObjectType( String name, NamespaceSnapin space, boolean container, ObjectType parentType, boolean shortcut )
        {
                m_className = name;
                // The shortcut flag is not in the key, so a shortcut type equals the plain type
                // with the same namespace and class name.
                m_shortcut = shortcut;
                m_nameSpace = space;
                m_container = container;
                if ( parentType == null )
                {
                        m_parentType = null;
                }
                else
                {
                        m_parentType = new ObjectType[1];
                        m_parentType[0] = parentType;   //one element holding
                }
                createKey();
        }
        
        
        /**
         * Instantiates a new object type.
         */
        public ObjectType( String name, NamespaceSnapin space, boolean container,ObjectType parentTypes[],boolean shortcut )
        {
                m_className = name;
                m_shortcut = shortcut;
                m_nameSpace = space;
                m_container = container;
                m_parentType = parentTypes;
                createKey();
        }


        /**
         * Returns the parents for the object type.
         *
         * @return The array of parent object types, or null if has no
         * parents.  The array is the one maintained internally.
         */
        public ObjectType[] getParentTypes()
        {
                // Null and empty arrays both come back as null, so callers need to test only for
                // null.
                if ( ( m_parentType != null ) && ( m_parentType.length != 0 ) )
                        return m_parentType;
                else
                        return null;
        }
        

        /**
         * Returns a boolean which indicates whether its a shortcut.
         *
         * @return <code>true</code> if it is a shortcut.
         */
        public boolean isShortcut()
        {
                return m_shortcut;
        }
        
        
        /**
         * Returns the class name of the object type.
         *
         * @return The class name.
         */
        public final String getName()
        {
                return m_className;
        }
        
        
        /**
         * Returns a Boolean indicating if this object type can contain other objects.
         *
         * @return <code>true</code> if the object can contain other objects.
         */
        public boolean isContainer()
        {
                return m_container;
        }

        /**
         * Returns the Admin Namespace for the object type.
         *
         * @return The namespace.
         */
        public final AdminNamespace getAdminNamespace()
        {
                // Throws ClassCastException unless the namespace snapin also implements
                // AdminNamespace.
                return (AdminNamespace)m_nameSpace;
        }
        
        
        /**
         * Retrieves the namespace snapin.
         */
        public final NamespaceSnapin getNamespace()
        {
                return m_nameSpace;
        }
        
        
        /**
         * Compares two object types to determine if they are equal.
         * @param object the object to compare with
         */
        public boolean equals(Object object)
        {
                if ( ( object == null ) || !( object instanceof ObjectType ) )
                        return false;
                ObjectType ot = (ObjectType)object;
                // Equality rests on the key alone. The container flag, parents, shortcut and
                // hidden flags are ignored.
                if ( getKey().equals(ot.getKey()) )
                        return true;
                else
                        return false;
        }

        /**
         * Provides a hash code based on the unique key.
         * @return The hash code
         */
        public int hashCode()
        {
                // Agrees with equals because both use the key, which is fixed once construction
                // ends.
                return key.hashCode();
        }


        /**
         * Retrieves the unique key for the object type.
        */
        public final String getKey()
        {
                return key;
        }


        /**
         * Determines if this object type has not been initialized.
        * @return true if the object type has not been initialized.
         */
        public boolean isNull()
        {
                return m_isNull;
        }


        /**
         * Set to true to specify not to show.
        * @param hide if set to true, will not display
         */
        public void setHidden(boolean hide)
        {
                m_isHidden = hide;
        }
        
        /**
        * Get set value
        * @return true when not being displayed
         */
        public boolean isHidden()
        {
                return m_isHidden;
        }
        
        /**
        * Sets the unique key for the object type.
         */
        private final void createKey()
        {
            // A namespace with unique ID "ns1" and class "User" gives the key "ns1%User". A
            // namespace ID containing "%" could make two different pairs produce the same key.
            key = m_nameSpace.getUniqueID() + "%" + m_className;
        }
        
        /**
         * Returns an allocated string representing this object type's info
                 * Used for debugging purposes.
         *
        * @return the object type's info
         */
        public String toString()
        {
                String ret = "OTName = '"+  m_className +
                                        "',  Namespace = '" + m_nameSpace.getUniqueID() +
                                        "',  Container = " +    m_container;

                // Only the parents' names are printed, so this does not recurse into grandparents.
                // The index is shown only when there are several parents.
                if ( m_parentType != null )
                {
                        for (int i=0; i< m_parentType.length; i++)
                        {
                                if ( m_parentType.length > 1)
                                        ret = ret + "\n  Parent " + i + " = '" +    m_parentType[i].getName() + "'";
                                else
                                        ret = ret + "\n  Parent = '" +    m_parentType[i].getName() + "'";
                                                                        
                        }
                }

                return ret;
        }
        
        
}
