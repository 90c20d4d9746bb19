/*
 * Has no fields, constructors or methods beyond the ones Java supplies by default.
 */
package net.obmelin.model.event;

public class ProfileEvent {
}
