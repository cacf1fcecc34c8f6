/*
 * Holds one contact as two strings, a number and a name, set together by the constructor and
 * afterwards read or replaced through getters and setters that check nothing.
 */
package com.ixrotec.gushpush.model.buyer;

public class DataModelContact {
    String Contactno;
    String Contactname;

    public DataModelContact(String contactno, String contactname) {
        Contactno = contactno;
        Contactname = contactname;
    }

    public String getContactno() {
        return Contactno;
    }

    public void setContactno(String contactno) {
        Contactno = contactno;
    }

    public String getContactname() {
        return Contactname;
    }

    public void setContactname(String contactname) {
        Contactname = contactname;
    }
}
