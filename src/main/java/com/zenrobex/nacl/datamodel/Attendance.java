/*
 * Holds a title and a description string, each public and also reachable through plain getters and
 * setters.
 */
package com.zenrobex.nacl.datamodel;

public class Attendance {
    public String text_title, text_des;

    public String getText_title() {
        return text_title;
    }

    public void setText_title(String text_title) {
        this.text_title = text_title;
    }

    public String getText_des() {
        return text_des;
    }

    public void setText_des(String text_des) {
        this.text_des = text_des;
    }
}
