/*
 * Stores four strings: a name, a number to match, a prefix to remove and a prefix to add. They are
 * set through the constructor or the setters and read back through the matching getters, and the
 * class implements Serializable so instances can pass through Java object serialization.
 */
package com.obnelia.voipservice.utils;

import java.io.Serializable;

public class CallRuleModel implements Serializable {

    private String name;
    private String match_nember;
    private String remove_prefix;
    private String Add_prefix;

    /**
     * Leaves every field null until the setters fill it in.
     */
    public CallRuleModel(){

    }


    public CallRuleModel(String name, String match_nember, String remove_prefix, String add_prefix) {
        this.name = name;
        this.match_nember = match_nember;
        this.remove_prefix = remove_prefix;
        Add_prefix = add_prefix;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMatch_nember() {
        return match_nember;
    }

    public void setMatch_nember(String match_nember) {
        this.match_nember = match_nember;
    }

    public String getRemove_prefix() {
        return remove_prefix;
    }

    public void setRemove_prefix(String remove_prefix) {
        this.remove_prefix = remove_prefix;
    }

    public String getAdd_prefix() {
        return Add_prefix;
    }

    public void setAdd_prefix(String add_prefix) {
        Add_prefix = add_prefix;
    }
}
