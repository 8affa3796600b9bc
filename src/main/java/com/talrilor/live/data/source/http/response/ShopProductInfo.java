package com.talrilor.live.data.source.http.response;

import java.util.List;

/** A product of the shop: a diamond pack, or a VIP plan (subTime × subUnit) with its diamonds. */
public class ShopProductInfo {

    private int packageId;
    private int gold;
    private double price;
    /** The price before a discount; 0 when the product is not discounted. */
    private double originalPrice;
    /** 1 for the pack marked hot. */
    private int isHot;
    private String currencySymbol;
    private String animation;
    private String image;
    private int maxExtraGold;
    private int subTime;
    /** "week" or "month" for a VIP plan. */
    private String subUnit = "";
    /** VIP: diamonds given at purchase, and every day after. */
    private int presentedGoldNum;
    private int edRewardGoldNum;
    private List<ProductChannels> productChannels;
    /** A placeholder row shown while loading. */
    private transient boolean anim;
    /** The VIP row in a diamond list. */
    private transient boolean isVip;

    public int getPackageId() {
        return packageId;
    }

    public int getGold() {
        return gold;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public int getIsHot() {
        return isHot;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getAnimation() {
        return animation;
    }

    public String getImage() {
        return image;
    }

    public int getMaxExtraGold() {
        return maxExtraGold;
    }

    public int getSubTime() {
        return subTime;
    }

    public String getSubUnit() {
        return subUnit == null ? "" : subUnit;
    }

    public int getPresentedGoldNum() {
        return presentedGoldNum;
    }

    public int getEdRewardGoldNum() {
        return edRewardGoldNum;
    }

    public List<ProductChannels> getProductChannels() {
        return productChannels;
    }

    public boolean isAnim() {
        return anim;
    }

    public void setAnim(boolean anim) {
        this.anim = anim;
    }

    public boolean getIsVip() {
        return isVip;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }
}
