package net.obmelin.model.enity;

/**
 * A user found near a location.
 */
public class NearbyBean {
}
