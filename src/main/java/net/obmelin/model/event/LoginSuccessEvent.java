/*
 * Holds no data at all, so receivers can only tell it apart by its type.
 */
package net.obmelin.model.event;

public class LoginSuccessEvent {
}
