package net.obmelin.model;

import lombok.Data;

/**
 * Reply of policy: the privacy policy as HTML.
 */
@Data
public class GetPolicyResponse {
    private int status;
    private String msg;
    private String data;
}
