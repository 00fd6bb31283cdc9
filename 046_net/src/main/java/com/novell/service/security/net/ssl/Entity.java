package com.novell.service.security.net.ssl;

/**
 * Named entity whose name is stored as bytes in the platform default charset.
 */
class Entity {
    protected String name;

/**
 * Sets the name to the one in input parameter -  name
 *
 * @param name the new entity name
 */
    public void setName(String name) {
        this.name = name;
    }

/**
 * Creates and returns this entity name in bytes.
 *
 * @return  the name in bytes
 */
    public byte[] save() throws KeyManagementException {
        // Uses the platform default charset, so save and initialize round-trip only on the same
        // platform encoding; a null name throws NullPointerException.
        return name.getBytes();
    }

/**
 * Sets the name of this entity from the specified array of bytes.
 *
 * @param name a byte array containing the name for the entity.
 */
    public void initialize(byte[] name) throws KeyManagementException {
        this.name = new String(name);
    }

/**
 * Returns the name of the entity.
 *
 * @return the entity name.
 */
    public String getName() {
        return name;
    }

/**
 * Compares this entity name to the name of the specified entity to test
 * for equality.
 *
 * @param name the compared entity
 * @return true if the names are equivalent; false otherwise.
 */
    public boolean equals(Entity name) {
        // Overloads rather than overrides Object.equals, so collections still compare by identity;
        // throws if either name is null.
        return this.name.equals(name.getName());        
    }
}
