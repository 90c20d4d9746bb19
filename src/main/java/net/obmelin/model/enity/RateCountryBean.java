package net.obmelin.model.enity;

import com.brivorio.base_api.php.model.RateCountryModel;

/**
 * A call rate of a destination, as the rate lists show it.
 */
public class RateCountryBean {
    private final String voiceRate;
    private final String description;

    public RateCountryBean(RateCountryModel.DataBean dataBean) {
        voiceRate = dataBean.getVoiceRate();
        description = dataBean.getDescription();
    }

    public String getVoiceRate() {
        return voiceRate;
    }

    public String getDescription() {
        return description;
    }
}
