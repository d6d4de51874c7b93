/*
 * A plain mutable holder filled through setters: name and number are read back through getters,
 * and every field stays null until it is set.
 */
package com.fennetor.MyFreePoints.model;

/**
 * A phone-book contact offered for invitations.
 */
public class ContactsInfo {
    private String contactId;
    private String contactName;
    private String contactNo;

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }
}
