/*
 * Declares no state or behaviour; an instance means something only through its class.
 */
package net.obmelin.model.event;

public class CouponGoHomeEvent {
}
