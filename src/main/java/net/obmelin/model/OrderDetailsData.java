/*
 * Gson model pairing one order data object with a list of wallet transfers.
 */
package net.obmelin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderDetailsData {

    @SerializedName("order_data")
    @Expose
    private OrderDataObject orderData;
    /**
     * Starts null and stays null when wallet_transfer is absent, so callers must check it before
     * iterating.
     */
    @SerializedName("wallet_transfer")
    @Expose
    private List<WalletTransferList> walletTransfer = null;

    public OrderDataObject getOrderData() {
        return orderData;
    }

    public void setOrderData(OrderDataObject orderData) {
        this.orderData = orderData;
    }

    public List<WalletTransferList> getWalletTransfer() {
        return walletTransfer;
    }

    public void setWalletTransfer(List<WalletTransferList> walletTransfer) {
        this.walletTransfer = walletTransfer;
    }
}
