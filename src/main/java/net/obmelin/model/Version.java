/*
 * Lombok generates the accessors, equals, hashCode and toString; the package-private fields still
 * get public getters and setters.
 */
package net.obmelin.model;

import lombok.Data;

@Data
public class Version {

    String type;
    String version;
    String url;
    String package_name;
    boolean forceUpdate;

}
