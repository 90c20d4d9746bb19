/*
 * Has no fields or methods, so its type is all it carries.
 */
package net.obmelin.model.event;

public class CallRecordEvent {
}
