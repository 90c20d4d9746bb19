/*
 * Public fields pairing a boxed contact id with an int type.
 */
package net.obmelin.model;

public class ContactUpdate {
    public Long contactId;
    public int contactType;
}
