/*
 * A Lombok wrapper around one map with string keys and untyped values; it is null until set.
 */
package net.obmelin.model.event;

import java.util.Map;

import lombok.Data;

@Data
public class BehaviorsEvent {

    private Map<String, Object> data;

}
