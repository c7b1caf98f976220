/*
 * Holds one paid user's name, mobile number, amount, image and transaction id as plain strings,
 * filled through setters; only the name and the amount can be read back.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Modelcls;

/**
 * One entry of assets/paid_user.json, shown in the home screen's ticker.
 */
public class PayedUser {
    private String name;
    private String mobileNumber;
    private String amount;
    private String userImage;
    private String transactionId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    /**
     * The amount is kept as the string given, so it is returned exactly as stored.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
