package net.obmelin.model;

import lombok.Data;

/**
 * Reply of GET profile.
 */
@Data
public class GetProfileResponse {
    private int status;
    private String msg;
    private Profile data;

    @Data
    public static class Profile {
        private String name;
        private String birthdate;
        private String gender;
        private String email;
    }
}
