/*
 * Parcelable holder for the success and token strings of a verification-code response. It is
 * filled either from a VerCodeModel.DataBean or from a Parcel. writeToParcel writes success then
 * token, and the Parcel constructor reads them back in that order.
 */
package net.obmelin.model.enity;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivorio.base_api.php.model.VerCodeModel;

public class VerCodeBean implements Parcelable {
    private String success;
    private String token;

    public VerCodeBean() {
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Reads in the order writeToParcel writes: success, then token.
     */
    public VerCodeBean(Parcel in) {
        success = in.readString();
        token = in.readString();
    }

    public static final Creator<VerCodeBean> CREATOR = new Creator<VerCodeBean>() {
        @Override
        public VerCodeBean createFromParcel(Parcel in) {
            return new VerCodeBean(in);
        }

        @Override
        public VerCodeBean[] newArray(int size) {
            return new VerCodeBean[size];
        }
    };

    /**
     * Copies the two response fields.
     */
    public VerCodeBean(VerCodeModel.DataBean dataBean) {
        success = dataBean.getSuccess();
        token = dataBean.getToken();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(success);
        dest.writeString(token);
    }
}
