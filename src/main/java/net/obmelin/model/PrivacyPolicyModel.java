/*
 * Public title and description strings, with no accessors or logic.
 */
package net.obmelin.model;

public class PrivacyPolicyModel {
    public String desc;
    public String title;
}
