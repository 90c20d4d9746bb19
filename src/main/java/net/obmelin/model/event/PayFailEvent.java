/*
 * An empty class, so only its type, not any payload, tells it apart.
 */
package net.obmelin.model.event;

public class PayFailEvent {
}
