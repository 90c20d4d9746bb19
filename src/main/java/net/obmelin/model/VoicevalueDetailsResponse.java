package net.obmelin.model;

import java.util.List;

import lombok.Data;

/**
 * Reply of user/voiceplan/queue.
 */
@Data
public class VoicevalueDetailsResponse {
    private int status;
    private String msg;
    private List<VoicevalueDetailsData> data;
}
