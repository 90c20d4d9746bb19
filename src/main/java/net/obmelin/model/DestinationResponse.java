package net.obmelin.model;

import java.util.List;

import lombok.Data;

/**
 * Reply of featureDestination and popularDestination.
 */
@Data
public class DestinationResponse {
    private int status;
    private String msg;
    private List<DestinationData> data;
}
