/*
 * Mutable holder for one card's type, number, holder name, expiry and CVV, all kept as plain
 * strings, plus a selection flag. It has no logic: each getter returns exactly what its setter
 * stored, and no field is checked or formatted.
 */
package net.obmelin.model;

public class CardDetails {
    private String CardType;
    private String CardNumber;
    private String CardHolderName;
    private String CardExpiryDate;
    private String CardCVV;
    /**
     * Starts false and changes only through setIschecked; it is unrelated to the card fields.
     */
    private boolean ischecked =false;

    public boolean isIschecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }

    public String getCardType() {
        return CardType;
    }

    public void setCardType(String cardType) {
        CardType = cardType;
    }

    public String getCardNumber() {
        return CardNumber;
    }

    public void setCardNumber(String cardNumber) {
        CardNumber = cardNumber;
    }

    public String getCardHolderName() {
        return CardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        CardHolderName = cardHolderName;
    }

    public String getCardExpiryDate() {
        return CardExpiryDate;
    }

    public void setCardExpiryDate(String cardExpiryDate) {
        CardExpiryDate = cardExpiryDate;
    }

    public String getCardCVV() {
        return CardCVV;
    }

    public void setCardCVV(String cardCVV) {
        CardCVV = cardCVV;
    }
}
