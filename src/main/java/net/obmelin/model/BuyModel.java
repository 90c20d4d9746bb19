/*
 * String constants that name the order modes VoIP recharge, data plan, voice plan, eSIM and eSIM
 * plan.
 */
package net.obmelin.model;

/*订单模式*/
public class BuyModel {

    public static final String VOIP_RECHARGE = "VOIP_RECHARGE";

    /*数据包*/
    public static final String DATA_PLAN = "DATA_PLAN";

    /*语音*/
    public static final String VOICE_PLAN = "VOICE_PLAN";

    /*esim 模式~*/
    public static final String ESIM = "E_SIM";

    /*esim 套餐*/
    public static final String ESIM_PLAN = "E_SIM_PLAN";
}
