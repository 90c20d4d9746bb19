/*
 * Serializable Lombok data holder pairing a name with a list of Plan entries.
 */
package net.obmelin.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import unnamed.StatusProvider;

@Data
public class PlanTitle implements Serializable, StatusProvider {
    private String name;
    private List<Plan> option;

    /**
     * Returns false whatever the fields hold.
     */
    @Override
    public boolean getStatus() {
        return false;
    }
}
